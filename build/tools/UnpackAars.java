import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

/** Unpacks each AAR: classes.jar and libs/*.jar into one class folder; res/, assets/, R.txt and the manifest per library. */
public class UnpackAars {
    public static void main(String[] args) throws IOException {
        Path aars = Paths.get(args[0]), classes = Paths.get(args[1]), res = Paths.get(args[2]);
        Path stamp = res.resolve(".stamp");
        File[] files = aars.toFile().listFiles((d, n) -> n.endsWith(".aar"));
        if (files == null) return;
        long newest = 0;
        for (File f : files) newest = Math.max(newest, f.lastModified());
        // The run is skipped only when the stamp is at least as new as the newest AAR and
        // classes/androidx exists; otherwise every AAR is unpacked again.
        if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).toMillis() >= newest && Files.exists(classes.resolve("androidx"))) return;
        Files.createDirectories(classes);
        for (File f : files) {
            // For example, core-1.0.aar unpacks to res/core-1.0/.
            String name = f.getName().replaceAll("\\.aar$", "");
            Path lib = res.resolve(name);
            try (ZipFile zip = new ZipFile(f)) {
                for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // All AARs share one classes folder, so a class path that appears twice keeps
                    // the copy unpacked last.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(zip.getInputStream(e), classes);
                    } else if (n.startsWith("res/") || n.startsWith("assets/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                        Path out = lib.resolve(n).normalize();
                        // Entries whose normalized path leaves the library folder are skipped.
                        if (!out.startsWith(lib.normalize())) continue;
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                    }
                }
            }
        }
        Files.createDirectories(res);
        Files.write(stamp, new byte[0]);
    }

    static void unjar(InputStream raw, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(raw)) {
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            String n = e.getName();
            // Directories and META-INF files are skipped, except entries under META-INF/services/
            // and .kotlin_module files.
            if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/") && !n.endsWith(".kotlin_module")) continue;
            Path out = dir.resolve(n).normalize();
            if (!out.startsWith(dir)) continue;
            Files.createDirectories(out.getParent());
            // Copies the bytes of the current entry up to its end.
            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        }
        }
    }
}
