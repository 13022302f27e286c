/*
 * Packages the app's and the libraries' resources in one aapt run and writes an R class for each
 * library package. main clears the outputs, copies each non-empty library res through copyFixed
 * into lib-res, merges library assets and then app assets into one folder, and gathers each
 * library's symbol keys from its R.txt under its manifest package. After aapt succeeds, the merged
 * R.txt it wrote supplies the final ids for each library's R.java. list, copyTree and deleteTree
 * are the file helpers, and list's sorting keeps library order the same on every run.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Compiles the app's res/ and assets/ with the libraries' res into resources.ap_ with Debian's aapt (v1), writes the
 * app's R and one R class per library package (only that library's symbols, with the merged ids).
 * Args: aarResDir appRes appAssets manifest frameworkRes outDir
 */
public class PrepareRes {
    public static void main(String[] args) throws Exception {
        Path aarRes = Paths.get(args[0]), appRes = Paths.get(args[1]), appAssets = Paths.get(args[2]);
        Path manifest = Paths.get(args[3]), framework = Paths.get(args[4]), out = Paths.get(args[5]);
        Path libRes = out.resolve("lib-res"), gen = out.resolve("generated-sources/r"), assets = out.resolve("merged-assets");
        Path symbols = out.resolve("r-symbols");
        // Earlier outputs are deleted first because copyFixed copies non-XML files without
        // replacing them, so a leftover lib-res tree would make that copy fail.
        deleteTree(libRes); deleteTree(gen); deleteTree(assets); deleteTree(symbols);
        Files.createDirectories(gen); Files.createDirectories(assets); Files.createDirectories(symbols);

        // -m nests R.java under package folders in gen, --output-text-symbols writes the R.txt
        // that is read after the run, and -0 mp3 stores .mp3 files uncompressed.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--max-res-version", "29",
                "-M", manifest.toString(), "-I", framework.toString(), "-J", gen.toString(),
                "--output-text-symbols", symbols.toString(), "-F", out.resolve("resources.ap_").toString(), "-0", "mp3"));
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        // Maps each package to its "type name" keys; the LinkedHashSet merges libraries that share
        // a package without repeating a key.
        Map<String, Set<String>> libSymbols = new TreeMap<>();
        boolean lStar = false;
        List<Path> libs = Files.isDirectory(aarRes) ? list(aarRes) : List.of();
        for (Path lib : libs) {
            if (!Files.isDirectory(lib)) continue;
            Path res = lib.resolve("res");
            if (Files.isDirectory(res) && list(res).size() > 0) {
                Path fixed = libRes.resolve(lib.getFileName().toString());
                lStar |= copyFixed(res, fixed);
                cmd.add("-S"); cmd.add(fixed.toString());
            }
            if (Files.isDirectory(lib.resolve("assets"))) copyTree(lib.resolve("assets"), assets);
            Path rtxt = lib.resolve("R.txt"), man = lib.resolve("AndroidManifest.xml");
            if (Files.exists(rtxt) && Files.exists(man)) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(man));
                if (m.find()) {
                    Set<String> names = libSymbols.computeIfAbsent(m.group(1), k -> new LinkedHashSet<>());
                    for (String line : Files.readAllLines(rtxt)) {
                        // A line "int id title 0x1" yields the key "id title"; lines with fewer
                        // than three fields are skipped.
                        String[] p = line.split(" ", 4);
                        if (p.length >= 3) names.add(p[1] + " " + p[2]);
                    }
                }
            }
        }
        // copyFixed renamed the styleable attr to android_lStar, so this extra res folder declares
        // that attr for those references.
        if (lStar) {
            Path extra = libRes.resolve("zz-lstar/values");
            Files.createDirectories(extra);
            Files.writeString(extra.resolve("attrs.xml"), "<resources><attr name=\"android_lStar\" format=\"float\"/></resources>\n");
            cmd.add("-S"); cmd.add(libRes.resolve("zz-lstar").toString());
        }
        // App assets are copied last, so an app file replaces a library file with the same path.
        if (Files.isDirectory(appAssets)) copyTree(appAssets, assets);
        cmd.add("-A"); cmd.add(assets.toString());
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops the run before any R class is written; aapt's messages go to this
        // process's console.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Merged symbols: "int attr name 0x7f..." and "int[] styleable Name { ... }"
        Map<String, String> merged = new HashMap<>();
        // The limit of 4 keeps "{ 0x1, 0x2 }" of an int[] styleable line whole, so "styleable Foo"
        // maps to "int[]\t{ 0x1, 0x2 }", which is already a Java array initializer.
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] q = line.split(" ", 4);
            if (q.length == 4) merged.put(q[1] + " " + q[2], q[0] + "\t" + q[3]);
        }
        for (Map.Entry<String, Set<String>> e : libSymbols.entrySet()) {
            String pkg = e.getKey();
            // Skipping this package leaves any R.java at its path as aapt's -J output wrote it.
            if (pkg.equals("com.mirotro.temper")) continue;
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String key : e.getValue()) {
                String[] tn = key.split(" ");
                String v = merged.get(key);
                String decl;
                // A symbol missing from the merged table is still declared: "styleable Foo"
                // becomes int[] Foo = {}, while "styleable Foo_bar" and every other type become
                // int = 0.
                if (v == null) decl = key.startsWith("styleable") && !tn[1].contains("_") ? "int[] " + tn[1] + " = {}" : "int " + tn[1] + " = 0";
                else {
                    String[] kv = v.split("\t");
                    decl = kv[0].equals("int[]") ? "int[] " + tn[1] + " = " + kv[1] : "int " + tn[1] + " = " + kv[1];
                }
                // Declarations are grouped per resource type, and the TreeMap writes the nested
                // classes in name order, for example attr before id.
                types.computeIfAbsent(tn[0], k -> new StringBuilder()).append("    public static final ").append(decl).append(";\n");
            }
            StringBuilder java = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet())
                java.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            java.append("}\n");
            Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, java.toString());
        }
    }

    /** Copies a library's res/ with the text fixes that aapt v1 needs; returns whether android:lStar was replaced. */
    static boolean copyFixed(Path res, Path to) throws IOException {
        boolean lStar = false;
        // A -vN qualifier with N of 30 or more drops the folder: values-v31 is skipped, while
        // values-v21 and values are kept.
        Pattern newer = Pattern.compile(".*-v(\\d+).*");
        for (Path dir : list(res)) {
            Matcher m = newer.matcher(dir.getFileName().toString());
            if (m.matches() && Integer.parseInt(m.group(1)) >= 30) continue;
            Path target = to.resolve(dir.getFileName().toString());
            Files.createDirectories(target);
            boolean values = dir.getFileName().toString().startsWith("values");
            for (Path f : list(dir)) {
                if (!f.toString().endsWith(".xml")) { Files.copy(f, target.resolve(f.getFileName().toString())); continue; }
                String s = Files.readString(f, StandardCharsets.UTF_8);
                // The flag is checked before the rewrites and in any folder, so a color or layout
                // file alone can set it.
                if (s.contains("android:lStar")) lStar = true;
                s = s.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\"/>")
                     .replaceAll("\\s+android:lStar=\"[^\"]*\"", "")
                     .replaceAll("<item name=\"android:lStar\">[^<]*</item>", "");
                if (values) {
                    // Framework attr declarations lose their format in either attribute order:
                    // <attr name="android:textSize" format="dimension"/> becomes <attr
                    // name="android:textSize"/>.
                    s = s.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                         .replaceAll("<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", "<attr $1");
                    s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item name=\"$1\" type=\"id\"/>");
                    // <dimen name="w">50%</dimen> becomes <item name="w" type="dimen"
                    // format="fraction">50%</item>; dimens without % stay as they are.
                    s = s.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                    // Macros resolve within one file only: each definition is collected and
                    // removed, then @macro/name text is replaced by its value, and a repeated name
                    // keeps its last value.
                    Matcher mac = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*").matcher(s);
                    Map<String, String> macros = new HashMap<>();
                    while (mac.find()) macros.put(mac.group(1), mac.group(2));
                    s = mac.replaceAll("");
                    for (Map.Entry<String, String> e : macros.entrySet()) s = s.replace("@macro/" + e.getKey(), e.getValue());
                } else {
                    // Outside values folders, "@id/ becomes "@+id/, so aapt creates ids that files
                    // only reference.
                    s = s.replaceAll("\"@id/", "\"@+id/");
                }
                Files.writeString(target.resolve(f.getFileName().toString()), s);
            }
        }
        return lStar;
    }

    static List<Path> list(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) { return s.sorted().collect(Collectors.toList()); }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.collect(Collectors.toList())) {
                // The walk's root maps to the target folder itself, and parents are visited before
                // children, so each folder exists before its files are copied.
                Path t = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(t);
                else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each folder is already empty
            // when it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
