/*
 * Prepares an Android app for a plain Java build. Each main AAR is unpacked once under
 * target/aars, its resources are patched, and its jars are extracted into target/classes;
 * test-only AARs go to target/test-classes. aapt then compiles the app's and the AARs' resources
 * into R sources and resources.ap_. The app's R is parsed and reused to write an R for every other
 * library package named in the AARs' manifests, with values taken from the merged app R so that
 * all packages share one id space. The static fields base and target are set first in main and
 * read by the helpers.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec-maven-plugin, generate-sources) in place of the Android Gradle plugin:
 * unpacks the AARs and puts their classes on the class path, makes R with Debian's aapt from the app's resources and
 * the AARs', writes one R per library package, rewrites the support-library names in arouter-api's and
 * SmartRefreshLayout's classes to AndroidX (what Jetifier does) and writes Robolectric's test_config.properties.
 * Usage: java tools/PrepareAndroid.java <basedir> <main AAR class path file> <test AAR class path file>
 */
public class PrepareAndroid {
    /**
     * Package that aapt writes the merged R into; it is also written to the test config as the
     * custom package.
     */
    static final String APP_PACKAGE = "com.drabeza.business";
    /**
     * Colon-separated list handed to aapt's --extra-packages, so aapt itself writes identical R
     * copies for these packages and main skips them when writing library R classes.
     */
    static final String EXTRA_PACKAGES = "com.drabeza.core:com.drabeza.mvvm:com.drabeza.bookread";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Insertion order matters because jetify applies the entries in turn by plain substring
     * replacement. Each specific class comes before its package prefix: ActivityCompat moves to
     * androidx/core/app before the android/support/v4/app/ prefix could send it to
     * androidx/fragment/app.
     */
    static final Map<String, String> JETIFY = new LinkedHashMap<>();
    static {
        JETIFY.put("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat");
        JETIFY.put("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat");
        JETIFY.put("android/support/v4/app/", "androidx/fragment/app/");
        JETIFY.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        JETIFY.put("android/support/v4/view/", "androidx/core/view/");
        JETIFY.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        JETIFY.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        JETIFY.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
        JETIFY.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        JETIFY.put("android/support/design/widget/CoordinatorLayout",
                "androidx/coordinatorlayout/widget/CoordinatorLayout");
        JETIFY.put("android/support/annotation/", "androidx/annotation/");
    }
    // attributes newer than the framework-res.apk that aapt reads (API 29), put back into R with their real ids
    static final Map<String, Integer> NEW_ANDROID_ATTRS = Map.of("lStar", 0x01010647);

    /**
     * Set once at the start of main; unpack reads target, so it must not run before that.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        List<Path> mainAars = readList(Paths.get(args[1]));
        List<Path> allAars = readList(Paths.get(args[2]));
        // Test-only AARs are those on the test class path but not on the main one; their resources
        // are never given to aapt.
        List<Path> testAars = new ArrayList<>(allAars);
        testAars.removeAll(mainAars);

        List<Path> resDirs = new ArrayList<>();
        Map<Path, String> packages = new LinkedHashMap<>();
        // Only main AARs contribute res directories and R.txt files; a package is recorded only
        // when the AAR has both a manifest package and an R.txt.
        for (Path aar : mainAars) {
            Path dir = unpack(aar, target.resolve("classes"));
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            if (pkg != null && Files.exists(dir.resolve("R.txt"))) packages.put(dir.resolve("R.txt"), pkg);
        }
        for (Path aar : testAars) unpack(aar, target.resolve("test-classes"));

        Path rDir = target.resolve("generated-sources/r");
        // Cleared first so that R files from earlier runs, for packages no longer present, do not
        // linger.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        // -m puts R.java under package directories, -f overwrites, and --auto-add-overlay lets
        // later -S directories add resources that the first lacks; the app's own res is listed
        // first.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-S", base.resolve("src/main/res").toString()));
        for (Path res : resDirs) { cmd.add("-S"); cmd.add(res.toString()); }
        cmd.addAll(List.of("--custom-package", APP_PACKAGE, "--extra-packages", EXTRA_PACKAGES,
                "-J", rDir.toString(), "-F", target.resolve("resources.ap_").toString()));
        // aapt output goes to this process's console; a non-zero exit aborts the build.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Only the app package's R.java is parsed, since it holds every id aapt assigned,
        // including the AARs' ids.
        Map<String, Map<String, String>> merged = parseR(rDir.resolve(APP_PACKAGE.replace('.', '/') + "/R.java"));
        // done.add returns false for a package already seen, so neither the packages aapt wrote
        // nor duplicates among the AARs get a second R; the first AAR in class path order wins.
        Set<String> done = new HashSet<>(List.of(APP_PACKAGE));
        done.addAll(List.of(EXTRA_PACKAGES.split(":")));
        for (Map.Entry<Path, String> e : packages.entrySet()) {
            if (done.add(e.getValue())) writeLibraryR(e.getKey(), e.getValue(), merged, rDir);
        }

        // Placed on the test class path under the name and keys Robolectric reads to find the
        // merged resources.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    static List<Path> readList(Path file) throws IOException {
        // An empty or blank list file yields an empty list rather than one empty path.
        String s = Files.readString(file).trim();
        if (s.isEmpty()) return new ArrayList<>();
        return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    /** Unpacks an AAR once, mends its resources for aapt v1, and copies its classes into classesDir. */
    static Path unpack(Path aar, Path classesDir) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = target.resolve("aars").resolve(name);
        Path marker = dir.resolve(".unpacked");
        // The marker is written only after unzipping and mending finish. A run that is cut short
        // therefore leaves no marker, and the next run deletes the partial directory and starts
        // over; otherwise mending happens once, not on every build.
        if (!Files.exists(marker)) {
            deleteTree(dir);
            unzip(Files.newInputStream(aar), dir, n -> true, b -> b);
            if (Files.isDirectory(dir.resolve("res"))) mendResources(dir.resolve("res"));
            Files.writeString(marker, "");
        }
        // A separate marker per classes directory records that the jars were extracted there; it
        // lasts until that directory is cleaned.
        Path copied = classesDir.resolve(".aar-" + name);
        if (!Files.exists(copied)) {
            // Only these artifacts get class rewriting; all others are copied byte for byte.
            boolean jetify = name.startsWith("arouter-api") || name.startsWith("refresh-");
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                    s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add);
                }
            }
            for (Path jar : jars) {
                // Each jar's manifest and signature files are left out, since they would overwrite
                // one another in the shared classes directory.
                unzip(Files.newInputStream(jar), classesDir,
                        n -> !n.equals("META-INF/MANIFEST.MF") && !n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)"),
                        jetify ? PrepareAndroid::jetify : b -> b);
            }
            Files.createDirectories(classesDir);
            Files.writeString(copied, "");
        }
        return dir;
    }

    interface Filter { boolean accept(String name); }
    interface Transform { byte[] apply(byte[] bytes) throws IOException; }

    /**
     * Later entries, or later jars, overwrite files of the same name already in dest; directory
     * entries are skipped because parent directories are created as needed.
     */
    static void unzip(InputStream in, Path dest, Filter filter, Transform transform) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(in))) {
            ZipEntry e;
            while ((e = zip.getNextEntry()) != null) {
                if (e.isDirectory() || !filter.accept(e.getName())) continue;
                Path out = dest.resolve(e.getName()).normalize();
                // An entry whose normalized path falls outside dest, such as ../x.class, is
                // skipped rather than written.
                if (!out.startsWith(dest.normalize())) continue;
                Files.createDirectories(out.getParent());
                byte[] bytes = zip.readAllBytes();
                // transform sees only .class entries; all other entries are written as stored.
                if (e.getName().endsWith(".class")) bytes = transform.apply(bytes);
                Files.write(out, bytes);
            }
        }
    }

    /** aapt v1 with an API 29 framework does not read today's AAR resources as shipped. */
    static void mendResources(Path res) throws IOException {
        // Macros are gathered from all files in a first pass, so a reference still resolves when
        // its definition lies in a file read later.
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path f : files) {
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String folder = f.getParent().getFileName().toString();
            String s = Files.readString(f), o = s;
            // Definitions are removed, and each @macro/name reference is replaced by its text
            // where it ends an element body (followed by <) or an attribute value (followed by ").
            s = macro.matcher(s).replaceAll("");
            for (Map.Entry<String, String> m : macros.entrySet()) {
                s = s.replace("@macro/" + m.getKey() + "<", m.getValue() + "<")
                        .replace("@macro/" + m.getKey() + "\"", m.getValue() + "\"");
            }
            // A bare <id name="x"/> becomes the item form that aapt v1 accepts.
            s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // Declarations of framework attributes inside a styleable lose their format attribute,
            // whichever order the two attributes appear in.
            s = s.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");
            // lStar is absent from the API 29 framework, so both its declarations and its uses are
            // dropped; restoreNewAttributes later puts its index back into the library R classes.
            s = s.replaceAll("\\s*<attr name=\"android:lStar\"\\s*/>", "");
            s = s.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
            // Percentage dimens, such as 50%, become fraction items.
            s = s.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%)</dimen>",
                    "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
            // A folder such as values-night-v31 yields 31; from 31 up, system color references are
            // replaced with a fixed grey because the older framework defines no such colors.
            Matcher v = Pattern.compile("-v(\\d+)").matcher(folder);
            if (v.find() && Integer.parseInt(v.group(1)) >= 31) {
                s = s.replaceAll("@android:color/system_[a-z_0-9]+", "#ff808080");
            }
            // In layouts, id references become declarations, so an id that is used but defined
            // nowhere else is still created.
            if (folder.startsWith("layout")) s = s.replace("\"@id/", "\"@+id/");
            if (!s.equals(o)) Files.writeString(f, s);
        }
    }

    /**
     * Returns the first package attribute in the manifest, or null when the file or the attribute
     * is missing.
     */
    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** type -> (name -> value) of the app's R, with values as the Java source gives them. */
    static Map<String, Map<String, String>> parseR(Path r) throws IOException {
        Map<String, Map<String, String>> types = new HashMap<>();
        String src = Files.readString(r);
        // A class body ends at a newline followed by four spaces and a brace, which matches the
        // indentation of aapt's nested R classes; the lazy match stops at the first such close.
        Matcher cls = Pattern.compile("public static final class (\\w+) \\{(.*?)\\n    \\}", Pattern.DOTALL).matcher(src);
        // Matches int and int[] fields, final or not. Array values keep their braces, and inner
        // whitespace is collapsed so that a multi-line array becomes one line.
        Pattern field = Pattern.compile("public static (?:final )?int(\\[\\])? (\\w+)\\s*=\\s*(\\{[^}]*\\}|[^;]+);");
        while (cls.find()) {
            Map<String, String> fields = types.computeIfAbsent(cls.group(1), k -> new HashMap<>());
            Matcher f = field.matcher(cls.group(2));
            while (f.find()) fields.put(f.group(2), f.group(3).replaceAll("\\s+", " ").trim());
        }
        return types;
    }

    static void writeLibraryR(Path rTxt, String pkg, Map<String, Map<String, String>> merged, Path rDir)
            throws IOException {
        // The TreeMap writes the type classes in alphabetical order.
        Map<String, List<String>> byType = new TreeMap<>();
        Map<String, List<String>> styleableIndexes = new HashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            // R.txt lines read like "int attr name 0x7f010000" or "int[] styleable Name { ... }".
            // The limit of 4 keeps the value, including an array's spaces, in one unused part, and
            // lines with fewer than three parts are skipped.
            String[] parts = line.trim().split("\\s+", 4);
            if (parts.length < 3) continue;
            byType.computeIfAbsent(parts[1], k -> new ArrayList<>()).add(parts[0] + " " + parts[2]);
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, List<String>> t : byType.entrySet()) {
            // The map is copied so that restoring attributes for this library leaves the shared
            // merged map unchanged.
            Map<String, String> values = new HashMap<>(merged.getOrDefault(t.getKey(), Map.of()));
            if (t.getKey().equals("styleable")) restoreNewAttributes(t.getValue(), values);
            sb.append("    public static final class ").append(t.getKey()).append(" {\n");
            for (String entry : t.getValue()) {
                String[] kn = entry.split(" ");
                String value = values.get(kn[1]);
                // Names that the merged R lacks are left out instead of being given a value.
                if (value == null) continue;
                // Fields are written without final, with their kind (int or int[]) taken from
                // R.txt.
                sb.append("        public static ").append(kn[0]).append(' ').append(kn[1]).append(" = ")
                        .append(value).append(";\n");
            }
            sb.append("    }\n");
        }
        sb.append("}\n");
        Path out = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString());
    }

    /** Puts attributes that the API 29 framework lacks (removed for aapt) back into the library's styleables. */
    static void restoreNewAttributes(List<String> entries, Map<String, String> values) {
        for (String entry : entries) {
            String name = entry.split(" ")[1];
            for (Map.Entry<String, Integer> attr : NEW_ANDROID_ATTRS.entrySet()) {
                String suffix = "_android_" + attr.getKey();
                // Acts only on entries the library declares but the merged R lacks, such as
                // Foo_android_lStar after mendResources stripped lStar.
                if (!name.endsWith(suffix) || values.containsKey(name)) continue;
                String styleable = name.substring(0, name.length() - suffix.length());
                String array = values.get(styleable);
                if (array == null) continue;
                List<Integer> ids = new ArrayList<>();
                // The array's ids are parsed back from its source text with Integer.decode, which
                // accepts hex or decimal.
                for (String id : array.replaceAll("[{}\\s]", "").split(",")) {
                    if (!id.isEmpty()) ids.add(Integer.decode(id));
                }
                // For example, ids {0x010101a5, 0x7f030000} with lStar 0x01010647 give at = 1,
                // because the first id is smaller and the second is larger. Comparing unsigned
                // keeps any id of 0x80000000 and up in order.
                int at = 0;
                while (at < ids.size() && Integer.compareUnsigned(ids.get(at), attr.getValue()) < 0) at++;
                ids.add(at, attr.getValue());
                // Index fields of the styleable at or past the insertion point move up by one, so
                // Foo_bar = 1 becomes 2; array values, which start with a brace, are skipped.
                for (Map.Entry<String, String> v : values.entrySet()) {
                    if (v.getKey().startsWith(styleable + "_") && !v.getValue().startsWith("{")
                            && Integer.parseInt(v.getValue()) >= at) {
                        v.setValue(String.valueOf(Integer.parseInt(v.getValue()) + 1));
                    }
                }
                // The restored attribute takes the freed index, and the array is rewritten in hex,
                // e.g. { 0x010101a5, 0x01010647, 0x7f030000 }.
                values.put(name, String.valueOf(at));
                values.put(styleable, ids.stream().map(i -> String.format("0x%08x", i))
                        .collect(Collectors.joining(", ", "{ ", " }")));
            }
        }
    }

    /** Rewrites support-library class names in a class file's CONSTANT_Utf8 entries to their AndroidX names. */
    static byte[] jetify(byte[] bytes) throws IOException {
        // Walks the class file's constant pool entry by entry, copying every byte except
        // CONSTANT_Utf8 strings, which hold class names and descriptors and are rewritten.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buf);
        // Copies the magic number, then the minor and major versions.
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // Pool indexes run from 1 to count - 1.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    // Class file strings use the same modified UTF-8 with a two-byte length as
                    // readUTF and writeUTF, so a replacement that pushes a string past 65535 bytes
                    // makes writeUTF throw. For example, Landroid/support/v4/app/Fragment; becomes
                    // Landroidx/fragment/app/Fragment;.
                    String s = in.readUTF();
                    for (Map.Entry<String, String> e : JETIFY.entrySet()) s = s.replace(e.getKey(), e.getValue());
                    out.writeUTF(s);
                    break;
                }
                case 3: case 4: out.writeInt(in.readInt()); break;
                // Long and double entries take two pool slots, so the index skips one.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                // A method handle holds a one-byte kind, then a two-byte reference.
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                // The remaining tags defined by the format (field, method and interface method
                // refs, name-and-type, dynamic and invokedynamic) are four bytes each.
                default: out.writeInt(in.readInt()); break;
            }
        }
        // Everything after the pool refers to strings only by index, so it is copied unchanged.
        out.write(in.readAllBytes());
        return buf.toByteArray();
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts each path's children before the path itself, so directories are
            // already empty when deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
