import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/** Copies src/main/java into the build, leaving out the files that build/excluded-sources.txt lists (not yet compiling). */
public class SyncSources {
    public static void main(String[] args) throws Exception {
        Path root = Paths.get(args[0]), from = root.resolve("src/main/java"), to = Paths.get(args[1]);
        Set<String> excluded = Files.readAllLines(root.resolve("build/excluded-sources.txt")).stream()
                .map(String::trim).filter(l -> !l.isEmpty() && !l.startsWith("#")).collect(Collectors.toSet());
        if (Files.exists(to)) try (Stream<Path> s = Files.walk(to)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                if (excluded.contains(root.relativize(f).toString())) continue;
                Path t = to.resolve(from.relativize(f).toString());
                Files.createDirectories(t.getParent());
                Files.copy(f, t);
            }
        }
    }
}
