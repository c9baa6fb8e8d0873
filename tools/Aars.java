// Build step, run by exec-maven-plugin as `java tools/Aars.java <basedir> <target>`.
// 1. Unpacks each AAR that maven-dependency-plugin copied to target/aars/{main,test}: the classes of its
//    classes.jar and libs/*.jar go to target/classes (test ones to target/test-classes). An AAR whose classes
//    still name android.support classes is first rewritten to androidx by Jetifier, as Gradle's build would.
// 2. Copies each library's res/ (and the app's) to target/res/, rewritten to what aapt v1 reads.
// 3. Runs Debian's aapt once for one resource table (target/resources.ap_) and R.java, then writes a copy of
//    R.java for every package that the compiled code takes R from and for every AAR package.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class Aars {
    static Path base, target;
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(-|$)");

    public static void main(String[] args) throws Exception {
        // Only the main AARs become resource libraries; the test AARs just have their classes
        // extracted into target/test-classes, and the returned list is dropped.
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        List<Lib> libs = new ArrayList<>();
        libs.addAll(unpack(target.resolve("aars/main"), target.resolve("classes"), true));
        unpack(target.resolve("aars/test"), target.resolve("test-classes"), false);
        resources(libs);
    }

    /**
     * One unpacked AAR. name is its file name without ".aar" and also names its folders under
     * target. pkg is the manifest's package attribute, or null. rSize is the byte size of its
     * R.txt, 0 when it has none; it decides both whether pkg gets an R copy and where the library
     * falls in aapt's -S order.
     */
    static class Lib {
        String name, pkg;
        Path dir;
        long rSize;
    }

    /**
     * Returns one Lib per AAR in the folder, sorted by file name, or an empty list when the folder
     * is missing. Each AAR's classes are extracted and its res/, assets/, R.txt and manifest land
     * in target/aar-x/{name}. Later AARs overwrite same-named classes from earlier ones.
     */
    static List<Lib> unpack(Path aars, Path classes, boolean main) throws Exception {
        List<Lib> out = new ArrayList<>();
        if (!Files.isDirectory(aars)) return out;
        List<Path> files;
        try (Stream<Path> s = Files.list(aars)) {
            files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : files) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = target.resolve("aar-x").resolve(name);
            // The stamp is per destination (main or test), so an AAR present in both sets is
            // re-extracted from scratch by the second call. Work is redone only when the stamp is
            // absent.
            Path stamp = dir.resolve(".done-" + (main ? "main" : "test"));
            if (!Files.exists(stamp)) {
                // Clears whatever a run that stopped before the stamp was written left behind.
                deleteTree(dir);
                Files.createDirectories(dir);
                Path source = namesSupportLibrary(aar) ? jetify(aar) : aar;
                try (ZipFile zip = new ZipFile(source.toFile())) {
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        if (e.isDirectory()) continue;
                        String n = e.getName();
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            try (InputStream in = zip.getInputStream(e)) {
                                extractJar(in, classes);
                            }
                        } else if (n.startsWith("res/") || n.startsWith("assets/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                            Path to = dir.resolve(n);
                            Files.createDirectories(to.getParent());
                            try (InputStream in = zip.getInputStream(e)) {
                                Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                    }
                }
                // Written only after every entry is copied, so an exception leaves no stamp and
                // the next run starts over.
                Files.createFile(stamp);
            }
            Lib lib = new Lib();
            lib.name = name;
            lib.dir = dir;
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                // A plain regex, not an XML parse: the first package="..." in the manifest text
                // wins.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) lib.pkg = m.group(1);
            }
            Path rtxt = dir.resolve("R.txt");
            lib.rSize = Files.exists(rtxt) ? Files.size(rtxt) : 0;
            out.add(lib);
        }
        return out;
    }

    /**
     * True when any class outside android/support/ holds the bytes "android/support/" anywhere in
     * its class file. Constant pool strings are UTF-8-like, so a class that references such a type
     * contains that byte run.
     */
    static boolean namesSupportLibrary(Path aar) throws IOException {
        byte[] needle = "android/support/".getBytes(StandardCharsets.UTF_8);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            ZipEntry manifest = zip.getEntry("AndroidManifest.xml");
            if (manifest != null) {
                String text = new String(zip.getInputStream(manifest).readAllBytes(), StandardCharsets.UTF_8);
                // androidx and Google's own libraries keep a few android.support names on purpose (AIDL, actions)
                if (text.contains("package=\"androidx.") || text.contains("package=\"com.google.")) return false;
            }
            ZipEntry jar = zip.getEntry("classes.jar");
            if (jar == null) return false;
            ZipInputStream zin = new ZipInputStream(zip.getInputStream(jar));
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                if (!e.getName().endsWith(".class") || e.getName().startsWith("android/support/")) continue;
                byte[] b = zin.readAllBytes();
                // Naive byte search: at each start offset, compare the needle and move on at the
                // first mismatch; a full match returns at once.
                outer:
                for (int i = 0; i + needle.length <= b.length; i++) {
                    for (int j = 0; j < needle.length; j++) if (b[i + j] != needle[j]) continue outer;
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs jetifier-processor (copied to target/jetifier by the pom) on one AAR. */
    static Path jetify(Path aar) throws Exception {
        // The result goes to target/aar-jetified under the same file name, and unpack extracts
        // from it instead of the AAR.
        Path out = target.resolve("aar-jetified").resolve(aar.getFileName());
        Files.createDirectories(out.getParent());
        List<java.net.URL> urls = new ArrayList<>();
        try (Stream<Path> s = Files.list(target.resolve("jetifier"))) {
            for (Path j : s.collect(Collectors.toList())) urls.add(j.toUri().toURL());
        }
        // Its parent is the platform loader, so the Jetifier classes are resolved only from the
        // jars in target/jetifier and not from whatever classpath runs this script. Everything
        // below is reached by reflection for that reason.
        ClassLoader cl = new java.net.URLClassLoader(urls.toArray(new java.net.URL[0]), ClassLoader.getPlatformClassLoader());
        Class<?> parser = cl.loadClass("com.android.tools.build.jetifier.core.config.ConfigParser");
        Object config = parser.getMethod("loadDefaultConfig").invoke(parser.getField("INSTANCE").get(null));
        Class<?> processor = cl.loadClass("com.android.tools.build.jetifier.processor.Processor");
        Object companion = processor.getField("Companion").get(null);
        Class<?> configClass = cl.loadClass("com.android.tools.build.jetifier.core.config.Config");
        // The boolean arguments and the null are passed to createProcessor3 positionally, so their
        // order must match that method's parameter list.
        Object p = companion.getClass().getMethod("createProcessor3", configClass, boolean.class, boolean.class,
                boolean.class, boolean.class, boolean.class, String.class)
                .invoke(companion, config, false, false, true, false, false, null);
        Class<?> mapping = cl.loadClass("com.android.tools.build.jetifier.processor.FileMapping");
        Object m = mapping.getConstructor(File.class, File.class).newInstance(aar.toFile(), out.toFile());
        processor.getMethod("transform", Set.class, boolean.class).invoke(p, Set.of(m), true);
        return out;
    }

    /**
     * Copies each remaining entry under its own path below classes. The caller closes the stream
     * it passes in.
     */
    static void extractJar(InputStream in, Path classes) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Kotlin finds top-level functions (viewModelScope, ...) through META-INF/*.kotlin_module.
            if (e.isDirectory() || (n.startsWith("META-INF/") && !n.endsWith(".kotlin_module")) || n.equals("module-info.class")) continue;
            Path to = classes.resolve(n);
            Files.createDirectories(to.getParent());
            Files.copy(zin, to, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // ---- resources ----

    static void resources(List<Lib> libs) throws Exception {
        // A TreeSet keeps packages sorted, which makes the hash input and the order of R copies
        // stable between runs.
        Set<String> packages = new TreeSet<>(codeRPackages());
        List<Lib> withRes = new ArrayList<>();
        for (Lib lib : libs) {
            // A library package gets an R copy only when its R.txt is non-empty, even if no source
            // names that R.
            if (lib.pkg != null && lib.rSize > 0) packages.add(lib.pkg);
            if (Files.isDirectory(lib.dir.resolve("res"))) withRes.add(lib);
        }
        // Largest R.txt first, then by name, fixes the order of the -S folders on aapt's command
        // line. Example: sizes 900, 40, 40 give the 900 one first, then the two 40s
        // alphabetically.
        withRes.sort(Comparator.comparingLong((Lib l) -> -l.rSize).thenComparing(l -> l.name));
        Path appRes = base.resolve("src/main/res");
        // Runs before the hash is taken, so the public.xml it may rewrite is part of the hashed
        // app res.
        writePublicXml(appRes);
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        String appPkg = "com.belvelix.realtor";
        // Deleted and regenerated only when aapt actually runs; a cache hit keeps the previous
        // run's R sources.
        Path rDir = target.resolve("generated-sources/r");
        Path apk = target.resolve("resources.ap_");

        // The hash covers the R package list, the names and order of resource libraries, and the
        // path and bytes of every file under the app's res, its manifest, its assets and this
        // script. The contents of library folders are not read here.
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(String.join(",", packages).getBytes(StandardCharsets.UTF_8));
        for (Lib l : withRes) digest.update(l.name.getBytes(StandardCharsets.UTF_8));
        for (Path p : List.of(appRes, manifest, base.resolve("src/main/assets"), base.resolve("tools/Aars.java"))) {
            if (!Files.exists(p)) continue;
            try (Stream<Path> s = Files.walk(p)) {
                for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                    digest.update(f.toString().getBytes(StandardCharsets.UTF_8));
                    digest.update(Files.readAllBytes(f));
                }
            }
        }
        String hash = HexFormat.of().formatHex(digest.digest());
        Path stamp = target.resolve("res-stamp");
        // The cache hit skips aapt, the assets merge and the R copies together, and it needs
        // resources.ap_ to still exist.
        if (Files.exists(stamp) && Files.readString(stamp).equals(hash) && Files.exists(apk)) return;

        Path resOut = target.resolve("res");
        deleteTree(resOut);
        // -m makes aapt create package folders under -J; --auto-add-overlay lets later -S folders
        // add resources, not just override existing ones.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK));
        if (Files.isDirectory(appRes)) {
            // The app's rewritten res goes first on the -S list, before every library.
            Path to = resOut.resolve("_app");
            rewriteRes(appRes, to);
            cmd.add("-S");
            cmd.add(to.toString());
        }
        for (Lib l : withRes) {
            Path to = resOut.resolve(l.name);
            rewriteRes(l.dir.resolve("res"), to);
            cmd.add("-S");
            cmd.add(to.toString());
        }
        // aapt v1 takes one assets folder: the app's assets, then each library's (the app's win)
        Path assets = target.resolve("assets");
        deleteTree(assets);
        List<Path> assetDirs = new ArrayList<>(List.of(base.resolve("src/main/assets")));
        // Libraries follow in unpack order, meaning their file names sorted.
        for (Lib l : libs) assetDirs.add(l.dir.resolve("assets"));
        for (Path from : assetDirs) {
            if (!Files.isDirectory(from)) continue;
            try (Stream<Path> s = Files.walk(from)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    Path to = assets.resolve(from.relativize(f).toString());
                    // The first source to supply a relative path keeps it, so a later library
                    // never replaces a file already copied.
                    if (Files.exists(to)) continue;
                    Files.createDirectories(to.getParent());
                    Files.copy(f, to);
                }
            }
        }
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        deleteTree(rDir);
        Files.createDirectories(rDir);
        cmd.addAll(List.of("-J", rDir.toString(), "-F", apk.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // The exit code is the only check; aapt's output goes straight to this process's console
        // through inheritIO.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // aapt writes one R.java, under the manifest package given by appPkg; every other package
        // gets a copy of that file.
        Path appR = rDir.resolve(appPkg.replace('.', '/')).resolve("R.java");
        String r = Files.readString(appR);
        for (String pkg : packages) {
            if (pkg.equals(appPkg)) continue;
            Path to = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(to.getParent());
            // Only the package line changes, so every copy shares the same resource numbers.
            // Example: for package a.b the line "package " + appPkg + ";" becomes "package a.b;".
            Files.writeString(to, r.replaceFirst("package " + Pattern.quote(appPkg) + ";", "package " + pkg + ";"));
        }
        // Written last, so a failure anywhere above leaves the old or missing stamp and the next
        // run repeats the work.
        Files.writeString(stamp, hash);
    }

    /** The first commit's pieces of R: their numbers stay for each name that the app's res defines. */
    static final String[][] R_PIECES = {
        {"com/obdato/android/lib/R$string.java", "string"}, {"com/obdato/android/lib/R$id.java", "id"},
        {"com/obdato/android/lib/R$style.java", "style"}, {"com/belvelix/location/R$string.java", "string"},
        {"com/belvelix/googleads/R$id.java", "id"}, {"com/belvelix/googleads/R$array.java", "array"}};

    /**
     * Writes values/public.xml pinning R numbers read from the listed R source pieces, for names
     * the app's res still defines. It gathers the defined names per type, maps flattened style
     * names back to dotted ones, then filters each piece's fields.
     */
    static void writePublicXml(Path appRes) throws Exception {
        if (!Files.isDirectory(appRes)) return;
        Map<String, Set<String>> defined = new HashMap<>();
        Set<String> valuesIds = new HashSet<>();
        Pattern plusId = Pattern.compile("@\\+id/(\\w+)");
        try (Stream<Path> s = Files.walk(appRes)) {
            for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                if (f.getFileName().toString().equals("public.xml")) continue;
                String text = Files.readString(f);
                // Any XML counts for @+id, layouts included, and names collect under type "id".
                for (Matcher m = plusId.matcher(text); m.find(); ) defined.computeIfAbsent("id", k -> new HashSet<>()).add(m.group(1));
                if (!f.getParent().getFileName().toString().startsWith("values")) continue;
                for (Element e : children(parse(text).getDocumentElement())) {
                    String tag = e.getTagName();
                    // An item takes its type attribute; any tag ending in -array counts as array,
                    // for example string-array; any other tag is its own type. Names are flattened
                    // as R flattens them, so "Theme.App" becomes "Theme_App".
                    String type = tag.equals("item") ? e.getAttribute("type") : tag.endsWith("-array") ? "array" : tag;
                    defined.computeIfAbsent(type, k -> new HashSet<>()).add(e.getAttribute("name").replace('.', '_'));
                    if (type.equals("id")) valuesIds.add(e.getAttribute("name"));
                }
            }
        }
        Map<String, String> realName = new HashMap<>();
        try (Stream<Path> s = Files.walk(appRes)) {
            for (Path f : s.filter(x -> x.toString().endsWith(".xml") && x.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
                // Recovers the dotted style name from its flattened form, since public.xml must
                // name a style as res declares it.
                Matcher m = Pattern.compile("<style name=\"([^\"]+)\"").matcher(Files.readString(f));
                while (m.find()) realName.put(m.group(1).replace('.', '_'), m.group(1));
            }
        }
        // Matches "name = 0x7f120034;" or a decimal value, so a whole R piece can be scanned as
        // text.
        Pattern field = Pattern.compile("\\b(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<!-- Written by tools/Aars.java: the first commit's R numbers for the names that res defines. -->\n<resources>\n");
        Set<String> seen = new HashSet<>();
        Set<Long> used = new HashSet<>();
        // The pieces give R$string and R$style the same type byte (0x12), and location's R$string
        // another (0x11): the first type to claim a type byte keeps its numbers, and a type keeps the
        // first type byte it takes; names outside that get new numbers.
        Map<Long, String> typeOwner = new HashMap<>();
        Map<String, Long> typeByteOf = new HashMap<>();
        for (String[] piece : R_PIECES) {
            Path f = base.resolve("src/main/java").resolve(piece[0]);
            if (!Files.exists(f)) continue;
            Set<String> names = defined.getOrDefault(piece[1], Set.of());
            TreeMap<String, Long> ids = new TreeMap<>();
            for (Matcher m = field.matcher(Files.readString(f)); m.find(); ) {
                String v = m.group(2);
                // putIfAbsent keeps the first value when a name appears twice in one file.
                ids.putIfAbsent(m.group(1), v.startsWith("0x") ? Long.parseLong(v.substring(2), 16) : Long.parseLong(v));
            }
            for (Map.Entry<String, Long> e : ids.entrySet()) {
                // Bits 16 to 23 of the resource number. Example: 0x7f120034 gives 0x12.
                long typeByte = (e.getValue() >> 16) & 0xff;
                // Short-circuiting matters: type bytes are claimed only by names the res defines.
                // Example: string 0x7f120005 claims 0x12; a later style 0x7f12000a fails the owner
                // test. Location's string 0x7f110003 claims 0x11 for string, but string is already
                // bound to 0x12, so it is skipped. A repeated type/name or a repeated number is
                // skipped too.
                if (!names.contains(e.getKey()) || !piece[1].equals(typeOwner.computeIfAbsent(typeByte, k -> piece[1]))
                        || typeByteOf.computeIfAbsent(piece[1], k -> typeByte) != typeByte
                        || !seen.add(piece[1] + "/" + e.getKey()) || !used.add(e.getValue())) continue;
                String name = piece[1].equals("style") ? realName.getOrDefault(e.getKey(), e.getKey()) : e.getKey();
                // aapt v1 takes a public id only from a values definition, not from a layout's @+id
                if (piece[1].equals("id") && !valuesIds.contains(name)) out.append(String.format("    <item type=\"id\" name=\"%s\" />%n", name));
                out.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\" />%n", piece[1], name, e.getValue()));
            }
        }
        out.append("</resources>\n");
        Path to = appRes.resolve("values/public.xml");
        // The file is left untouched when its content already matches, so an unchanged result does
        // not alter the hashed res.
        if (!Files.exists(to) || !Files.readString(to).equals(out.toString())) Files.writeString(to, out.toString());
    }

    /** Packages whose R the built sources name: imports of p.R, and the own package of a file that uses R bare. */
    static Set<String> codeRPackages() throws IOException {
        Set<String> out = new TreeSet<>();
        // Takes the package before .R from "import a.b.R;" and from "import a.b.R.string;"; the
        // trailing semicolon is optional, so Kotlin imports match too.
        Pattern imp = Pattern.compile("^import\\s+([\\w.]+)\\.R(?:\\.\\w+)?;?\\s*$", Pattern.MULTILINE);
        // A fully qualified use such as a.b.R.string gives "a.b." and then a.b. Only
        // lower-case-led package segments and the listed resource types count.
        Pattern full = Pattern.compile("\\b((?:[a-z_][\\w]*\\.)+)R\\.(?:string|id|layout|drawable|color|dimen|style|styleable|attr|array|plurals|raw|anim|integer|bool|menu|xml|font|mipmap|animator|interpolator|fraction|transition)\\b");
        Pattern pkg = Pattern.compile("^package\\s+([\\w.]+)", Pattern.MULTILINE);
        // "R." preceded by neither a word character nor a dot, so a.b.R.id is not taken as a bare
        // use.
        Pattern bare = Pattern.compile("(?<![\\w.])R\\.\\w+\\.");
        for (Path root : List.of(target.resolve("filtered-src/main/java"), base.resolve("stubs"))) {
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> s = Files.walk(root)) {
                for (Path f : s.filter(x -> x.toString().endsWith(".java") || x.toString().endsWith(".kt"))
                        .collect(Collectors.toList())) {
                    String text = Files.readString(f);
                    boolean imported = false;
                    for (Matcher m = imp.matcher(text); m.find(); ) {
                        out.add(m.group(1));
                        imported = true;
                    }
                    for (Matcher m = full.matcher(text); m.find(); ) {
                        String p = m.group(1);
                        out.add(p.substring(0, p.length() - 1));
                    }
                    // A bare R counts as the file's own package only when the file imports no R at
                    // all.
                    if (!imported && bare.matcher(text).find()) {
                        Matcher m = pkg.matcher(text);
                        if (m.find()) out.add(m.group(1));
                    }
                }
            }
        }
        // Framework R classes already come from the framework, so no copy is written for android
        // or its subpackages.
        out.removeIf(p -> p.equals("android") || p.startsWith("android."));
        return out;
    }

    /**
     * Copies one res tree to a form aapt v1 accepts. Macros are collected from every values folder
     * before any file is rewritten, because a file in any folder may use them.
     */
    static void rewriteRes(Path from, Path to) throws Exception {
        List<Path> dirs;
        try (Stream<Path> s = Files.list(from)) {
            dirs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList());
        }
        Map<String, String> macros = new HashMap<>();
        for (Path d : dirs) {
            if (!d.getFileName().toString().startsWith("values")) continue;
            try (Stream<Path> s = Files.list(d)) {
                for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    // Macro bodies are taken as raw text with no nested tags and are trimmed; for
                    // duplicate names, the last folder in sorted order wins.
                    Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(Files.readString(f));
                    while (m.find()) macros.put(m.group(1), m.group(2).trim());
                }
            }
        }
        for (Path d : dirs) {
            String dn = d.getFileName().toString();
            Matcher v = VERSION_QUALIFIER.matcher(dn);
            // Folders qualified for a version above 29 are dropped whole. Example: values-v31 is
            // skipped, drawable-v24 is kept, and values-night has no -vN so it is kept.
            if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;
            Path outDir = to.resolve(dn);
            Files.createDirectories(outDir);
            List<Path> files;
            try (Stream<Path> s = Files.list(d)) {
                files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
            }
            for (Path f : files) {
                String fn = f.getFileName().toString();
                Path out = outDir.resolve(fn);
                if (!fn.endsWith(".xml")) {
                    Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
                    continue;
                }
                String text = Files.readString(f);
                for (Map.Entry<String, String> e : macros.entrySet()) {
                    // Only whole attribute values ("@macro/x") and whole element text (>@macro/x<)
                    // are replaced.
                    text = text.replace("\"@macro/" + e.getKey() + "\"", "\"" + e.getValue() + "\"")
                            .replace(">@macro/" + e.getKey() + "<", ">" + e.getValue() + "<");
                }
                if (dn.startsWith("values")) {
                    text = rewriteValues(text);
                } else {
                    // "@id/" becomes "@+id/", so each referenced id is also declared in that file;
                    // lStar attributes are removed from non-values XML.
                    text = text.replace("\"@id/", "\"@+id/").replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
                    if (text.contains("<aapt:attr")) {
                        text = extractInline(text, outDir, fn.replaceAll("\\.xml$", ""));
                    }
                }
                Files.writeString(out, text);
            }
        }
    }

    static String rewriteValues(String text) throws Exception {
        // Files with none of these markers go through untouched and are never reparsed.
        if (!(text.contains("<macro") || text.contains("<id ") || text.contains("%</dimen>")
                || text.contains("declare-styleable") || text.contains("android:lStar"))) return text;
        Document doc = parse(text);
        Element root = doc.getDocumentElement();
        // children returns a snapshot list, so replacing or removing elements inside the loop does
        // not disturb the iteration.
        for (Element e : children(root)) {
            switch (e.getTagName()) {
                case "macro":
                    root.removeChild(e);
                    break;
                case "id": {
                    Element item = doc.createElement("item");
                    item.setAttribute("type", "id");
                    item.setAttribute("name", e.getAttribute("name"));
                    root.replaceChild(item, e);
                    break;
                }
                case "dimen":
                    // A percentage dimen such as "50%" becomes an item of type dimen with format
                    // fraction.
                    if (e.getTextContent().trim().endsWith("%")) {
                        Element item = doc.createElement("item");
                        item.setAttribute("type", "dimen");
                        item.setAttribute("format", "fraction");
                        item.setAttribute("name", e.getAttribute("name"));
                        item.setTextContent(e.getTextContent().trim());
                        root.replaceChild(item, e);
                    }
                    break;
                case "declare-styleable": {
                    Set<String> seen = new HashSet<>();
                    for (Element a : children(e)) {
                        String n = a.getAttribute("name");
                        // Within one styleable, a second attr with the same name is removed.
                        if (!seen.add(n)) {
                            e.removeChild(a);
                        } else if (n.equals("android:lStar")) {
                            a.setAttribute("name", "android_lStar");
                            a.setAttribute("format", "float");
                        } else if (n.startsWith("android:")) {
                            a.removeAttribute("format");
                            for (Element c : children(a)) a.removeChild(c);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // getElementsByTagName reaches items at any depth, so lStar items inside styles are
        // removed too.
        for (Element item : elements(root, "item")) {
            if ("android:lStar".equals(item.getAttribute("name"))) item.getParentNode().removeChild(item);
        }
        return write(doc);
    }

    /** Moves each inline <aapt:attr name="ns:x"> block into a file of its own, as aapt2 would. */
    static String extractInline(String text, Path outDir, String baseName) throws Exception {
        Document doc = parse(text);
        int[] n = {0};
        // The resource type is the folder name before its first dash. Example: drawable-v24 gives
        // drawable.
        String type = outDir.getFileName().toString().split("-")[0];
        extractFrom(doc.getDocumentElement(), outDir, baseName, type, n);
        return write(doc);
    }

    /**
     * n is shared across one file's walk, so sibling and nested blocks at the same level get
     * distinct numbers. Example: two blocks in ic_x give ic_x__0 and ic_x__1; a block inside
     * ic_x__0 gets ic_x__0__0 with its own counter.
     */
    static void extractFrom(Element el, Path outDir, String baseName, String type, int[] n) throws Exception {
        for (Element c : children(el)) {
            if (c.getTagName().equals("aapt:attr")) {
                // Only the first element child of an aapt:attr is moved out.
                Element inner = children(c).get(0);
                String file = baseName + "__" + (n[0]++);
                Document sub = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                Element copy = (Element) sub.importNode(inner, true);
                sub.appendChild(copy);
                NamedNodeMap rootAttrs = el.getOwnerDocument().getDocumentElement().getAttributes();
                for (int i = 0; i < rootAttrs.getLength(); i++) {
                    Attr a = (Attr) rootAttrs.item(i);
                    // The new file copies each xmlns declaration from the source root that it
                    // lacks, so prefixes such as android: still resolve.
                    if (a.getName().startsWith("xmlns:") && !copy.hasAttribute(a.getName())) copy.setAttribute(a.getName(), a.getValue());
                }
                extractFrom(copy, outDir, file, type, new int[] {0});
                Files.writeString(outDir.resolve(file + ".xml"), write(sub));
                // The attribute named by aapt:attr is set on its parent element, for example
                // android:drawable="@drawable/ic_x__0".
                el.setAttribute(c.getAttribute("name"), "@" + type + "/" + file);
                el.removeChild(c);
            } else {
                extractFrom(c, outDir, baseName, type, n);
            }
        }
    }

    /**
     * The factory is not namespace-aware, so tag and attribute names keep their prefixes
     * ("aapt:attr", "xmlns:android"), which the string comparisons above rely on.
     */
    static Document parse(String text) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        return f.newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
    }

    static String write(Document doc) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(doc), new StreamResult(w));
        return w.toString();
    }

    static List<Element> children(Element e) {
        List<Element> out = new ArrayList<>();
        // Only element children, skipping text and comments; the list is a copy, so callers may
        // change the DOM while looping.
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) out.add((Element) c);
        return out;
    }

    static List<Element> elements(Element e, String tag) {
        NodeList l = e.getElementsByTagName(tag);
        List<Element> out = new ArrayList<>();
        // NodeList is live, so it is copied before any caller removes nodes.
        for (int i = 0; i < l.getLength(); i++) out.add((Element) l.item(i));
        return out;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order sorts deeper paths before their parents, so each folder is already
            // empty when it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
