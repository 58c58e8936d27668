/*
 * Rewrites compiled classes in place so that references to the old support-library packages and
 * classes point at their AndroidX names. Each directory named after the classes root is walked,
 * and every .class file under it is read with ASM. The file is passed through a ClassRemapper that
 * uses one Remapper, which looks a name up in CLASSES first and then in PACKAGES. The result is
 * written back over the same file, and directories that do not exist are skipped.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Build step (what the Android Gradle plugin's Jetifier does): rewrites the references to the old
 * support library in the classes of the AARs built before AndroidX (material-dialogs 0.9.6.0,
 * materialprogressbar 1.4.2, slidinguppanel 3.4.0) to the AndroidX classes the app ships.
 * Usage: java -cp asm.jar:asm-commons.jar build/Jetify.java CLASSES_DIR PACKAGE_DIR...
 */
public class Jetify {
    /**
     * Prefix renames on slash-separated internal names; a key also matches deeper subpackages, and
     * no key is a prefix of another, so HashMap iteration order cannot change the result.
     */
    static final Map<String, String> PACKAGES = new HashMap<>();
    static {
        PACKAGES.put("android/support/annotation/", "androidx/annotation/");
        PACKAGES.put("android/support/v4/content/", "androidx/core/content/");
        PACKAGES.put("android/support/v4/graphics/", "androidx/core/graphics/");
        PACKAGES.put("android/support/v4/view/", "androidx/core/view/");
        PACKAGES.put("android/support/v4/util/", "androidx/collection/");
    }
    /**
     * Exact outer-class renames for classes whose package is not moved as a whole; these are
     * checked before PACKAGES.
     */
    static final Map<String, String> CLASSES = new HashMap<>();
    static {
        CLASSES.put("android/support/v7/widget/AppCompatEditText", "androidx/appcompat/widget/AppCompatEditText");
        CLASSES.put("android/support/v7/widget/TintTypedArray", "androidx/appcompat/widget/TintTypedArray");
        CLASSES.put("android/support/v4/widget/ScrollerCompat", "androidx/core/widget/ScrollerCompat");
        CLASSES.put("android/support/v7/widget/GridLayoutManager", "androidx/recyclerview/widget/GridLayoutManager");
        CLASSES.put("android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager");
        CLASSES.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
    }

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // Inner classes keep their suffix:
                // "android/support/v7/widget/RecyclerView$Adapter" has outer
                // "android/support/v7/widget/RecyclerView" and becomes
                // "androidx/recyclerview/widget/RecyclerView$Adapter".
                String outer = name.contains("$") ? name.substring(0, name.indexOf('$')) : name;
                String mapped = CLASSES.get(outer);
                if (mapped != null) return mapped + name.substring(outer.length());
                for (Map.Entry<String, String> e : PACKAGES.entrySet()) {
                    // For example, "android/support/v4/util/ArrayMap" becomes
                    // "androidx/collection/ArrayMap"; names matching neither map are returned
                    // unchanged.
                    if (name.startsWith(e.getKey())) return e.getValue() + name.substring(e.getKey().length());
                }
                return name;
            }
        };
        // The first argument is required and the remaining ones are resolved against it.
        Path root = Paths.get(args[0]);
        for (int i = 1; i < args.length; i++) {
            Path dir = root.resolve(args[i]);
            if (!Files.isDirectory(dir)) continue;
            List<Path> classes;
            try (Stream<Path> s = Files.walk(dir)) {
                // The paths are collected and the walk stream is closed before any file is
                // rewritten.
                classes = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path p : classes) {
                ClassReader reader = new ClassReader(Files.readAllBytes(p));
                // Flags 0 recompute neither frames nor max values; the reader's frames are written
                // with only their type names renamed.
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                // Running the tool again leaves files unchanged, since AndroidX names match no
                // key.
                Files.write(p, writer.toByteArray());
            }
        }
    }
}
