/*
 * Runs before compilation to prepare Android inputs for a plain-JDK build and Robolectric tests.
 * Each AAR listed in target/aars-test.txt is unpacked: its jars go into the class folders, its
 * res/ tree goes under target/aar, and its manifest package is collected. Source assets plus the
 * two pdf.js files are then copied into target/assets. aapt links every resource folder into R
 * sources and target/resources.ap_, and a properties file points Robolectric at the result.
 * args[0] must be the framework-res.apk path and args[1] the pdfjs-dist version.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step that Maven runs before compiling (plain JDK, no Android tools but Debian's aapt):
 * puts the classes of the AAR dependencies on the class path, copies pdf.js from the npm package
 * pdfjs-dist into the assets, links the resources with aapt into R and a resource package, and
 * tells Robolectric where they are.
 * Arguments: framework-res.apk, pdfjs-dist version.
 */
public class AndroidResources {
    /**
     * Relative path, so every input and output is resolved against the working directory the build
     * starts in.
     */
    private static final Path TARGET = Paths.get("target");
    /**
     * Captures the value of the first package="..." attribute in a manifest's raw text.
     */
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        // Only AARs in the test list are unpacked; the main list decides only whether an AAR's
        // classes land in classes or test-classes.
        List<String> mainAars = aars("aars-main.txt");
        List<String> resDirs = new ArrayList<>(List.of("src/main/res", "stubs/res"));
        // A TreeSet drops duplicate packages and keeps them sorted, so the joined --extra-packages
        // argument is the same on every run.
        Set<String> packages = new TreeSet<>(Set.of("com.allen.library"));
        for (String aar : aars("aars-test.txt")) {
            Path classes = TARGET.resolve(mainAars.contains(aar) ? "classes" : "test-classes");
            // Strips every ".aar" from the file name, e.g. ".../foo-1.0.aar" becomes "foo-1.0", so
            // resources land in target/aar/foo-1.0/res.
            String name = Paths.get(aar).getFileName().toString().replace(".aar", "");
            Path res = TARGET.resolve("aar").resolve(name);
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry entry : Collections.list(zip.entries())) {
                    String path = entry.getName();
                    if (entry.isDirectory()) continue;
                    // && binds tighter than ||, so this matches classes.jar, or a .jar anywhere
                    // under libs/.
                    if (path.equals("classes.jar") || path.startsWith("libs/") && path.endsWith(".jar")) {
                        unjar(zip.getInputStream(entry), classes);
                    } else if (path.startsWith("res/")) {
                        copy(zip.getInputStream(entry), res.resolve(path));
                    } else if (path.equals("AndroidManifest.xml") && hasRes(zip)) {
                        Matcher m = PACKAGE.matcher(new String(zip.getInputStream(entry).readAllBytes(), "UTF-8"));
                        if (m.find()) packages.add(m.group(1));
                    }
                }
            }
            // Each resource folder becomes its own -S argument to aapt further down.
            if (Files.isDirectory(res.resolve("res"))) resDirs.add(res.resolve("res").toString());
        }

        Path assets = TARGET.resolve("assets");
        copyTree(Paths.get("src/main/assets"), assets);
        // Must run after the asset copy, so the pdf.js files sit in assets/pdfjs alongside the
        // app's own assets.
        pdfjs(args[1], assets.resolve("pdfjs"));

        Path gen = TARGET.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -f overwrites existing output, -m writes R.java into package folders under -J, -I links
        // against the framework apk, -F names the resource package, and --extra-packages generates
        // an R class for each collected library package.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", args[0], "-J", gen.toString(),
                "-F", TARGET.resolve("resources.ap_").toString(), "-A", assets.toString(),
                "--extra-packages", String.join(":", packages)));
        for (String dir : resDirs) {
            aapt.add("-S");
            aapt.add(dir);
        }
        // Throws if aapt exits non-zero, which stops the build before compilation.
        run(aapt);

        // Robolectric reads this file from the class path at com/android/tools, so writing it into
        // test-classes makes the tests see the manifest, the resource package and the R package.
        Path config = TARGET.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + Paths.get("src/main/AndroidManifest.xml").toAbsolutePath()
                + "\nandroid_resource_apk=" + TARGET.resolve("resources.ap_").toAbsolutePath()
                + "\nandroid_custom_package=com.syredor.whcjqyproject\n");
    }

    private static boolean hasRes(ZipFile zip) {
        return zip.stream().anyMatch(e -> e.getName().startsWith("res/") && !e.isDirectory());
    }

    /**
     * Splits on the platform path separator (':' on Unix, ';' on Windows) and drops empty pieces,
     * so an empty file yields an empty list; a missing file throws.
     */
    private static List<String> aars(String file) throws IOException {
        String text = Files.readString(TARGET.resolve(file)).trim();
        List<String> list = new ArrayList<>();
        for (String path : text.split(java.io.File.pathSeparator)) {
            if (!path.isEmpty()) list.add(path);
        }
        return list;
    }

    /** pdf.js and its worker, from the npm registry's pdfjs-dist package of the given version. */
    private static void pdfjs(String version, Path dir) throws Exception {
        Path npm = TARGET.resolve("npm");
        Path tgz = npm.resolve("pdfjs-dist-" + version + ".tgz");
        // The tarball doubles as a cache marker: when it exists, both download and extraction are
        // skipped, and the build folder extracted on an earlier run is reused.
        if (!Files.exists(tgz)) {
            Files.createDirectories(npm);
            run(List.of("npm", "pack", "--silent", "--pack-destination", npm.toString(), "pdfjs-dist@" + version));
            // Extracts only the two minified files, so package/build holds just these and copyTree
            // copies only them.
            run(List.of("tar", "-xzf", tgz.toString(), "-C", npm.toString(),
                    "package/build/pdf.min.js", "package/build/pdf.worker.min.js"));
        }
        copyTree(npm.resolve("package/build"), dir);
    }

    /**
     * Reads a jar nested inside the AAR as a stream, without writing it to a temporary file first.
     */
    private static void unjar(InputStream in, Path dir) throws IOException {
        try (ZipInputStream jar = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = jar.getNextEntry()) != null; ) {
                // Files.copy reads to the end of the current entry only and leaves the stream
                // open, so the loop can move on to the next entry.
                if (!entry.isDirectory()) copy(jar, dir.resolve(entry.getName()));
            }
        }
    }

    /**
     * Does not close the input stream; closing it is the caller's job. Files already at the target
     * are overwritten.
     */
    private static void copy(InputStream in, Path to) throws IOException {
        Files.createDirectories(to.getParent());
        Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Copies regular files recursively, keeping their paths relative to from; a missing from
     * folder makes Files.walk throw.
     */
    private static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            // A for-each over the iterator, rather than forEach with a lambda, lets the
            // IOException from copy propagate.
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                try (InputStream in = Files.newInputStream(file)) {
                    copy(in, to.resolve(from.relativize(file).toString()));
                }
            }
        }
    }

    /**
     * inheritIO sends the tool's output to the build log, and waitFor blocks until the tool exits.
     */
    private static void run(List<String> command) throws Exception {
        Process process = new ProcessBuilder(command).inheritIO().start();
        if (process.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", command));
    }
}
