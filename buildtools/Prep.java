// Build step run by Maven (exec-maven-plugin) before compiling: does what Android's Gradle plugin
// would do for this Maven build.
//  1. unzips each AAR's classes.jar (and libs/*.jar) into target/classes;
//  2. copies src/main/java into target/src, less the files named in build-excluded.txt;
//  3. compiles the app's and the AARs' resources with Debian's aapt v1 into target/resources.ap_,
//     writes R for the app, the catalog and each AAR package, and the merged manifest;
//  4. writes com/android/tools/test_config.properties for Robolectric.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.*;
import javax.xml.transform.stream.*;
import org.w3c.dom.*;

public class Prep {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "com.dornevia.pa";
    static final String[] EXTRA_R = {"com.dornevia.ui.catalog"};
    static final Set<String> TREE_R = Set.of("androidx.lifecycle.process", "androidx.savedstate.ktx");
    static Path base, target;
    static Set<String> knownAndroidAttrs = new HashSet<>();

    public static void main(String[] a) throws Exception {
        base = Paths.get(a[0]).toAbsolutePath();
        target = base.resolve("target");
        Path classes = target.resolve("classes");
        deleteTree(classes);
        Files.createDirectories(classes);
        List<Lib> libs = new ArrayList<>();
        Path aars = target.resolve("aars");
        if (Files.isDirectory(aars)) {
            try (Stream<Path> s = Files.list(aars)) {
                for (Path p : s.sorted().collect(Collectors.toList())) libs.add(unpackAar(p, classes));
            }
        }
        copySources();
        resources(libs, classes);
    }

    static class Lib { String pkg; Path res; Path rtxt; Path manifest; String name; }

    static Lib unpackAar(Path aar, Path classes) throws IOException {
        Lib lib = new Lib();
        lib.name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = target.resolve("aar-x").resolve(lib.name);
        deleteTree(dir);
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                if (e.isDirectory()) continue;
                String n = e.getName();
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    unzipJar(z.getInputStream(e), classes);
                } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                    Path out = dir.resolve(n);
                    Files.createDirectories(out.getParent());
                    try (InputStream in = z.getInputStream(e)) { Files.copy(in, out); }
                }
            }
        }
        lib.res = dir.resolve("res");
        lib.rtxt = dir.resolve("R.txt");
        lib.manifest = dir.resolve("AndroidManifest.xml");
        if (Files.exists(lib.manifest)) {
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(lib.manifest));
            if (m.find()) lib.pkg = m.group(1);
        }
        return lib;
    }

    static void unzipJar(InputStream in, Path classes) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory()) continue;
            if (n.startsWith("META-INF/") && !n.endsWith(".kotlin_module")) continue;
            Path out = classes.resolve(n);
            Files.createDirectories(out.getParent());
            Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void copySources() throws IOException {
        Path src = base.resolve("src/main/java"), out = target.resolve("src");
        deleteTree(out);
        Set<String> excluded = new HashSet<>();
        Path list = base.resolve("build-excluded.txt");
        if (Files.exists(list)) {
            for (String l : Files.readAllLines(list)) {
                l = l.trim();
                if (!l.isEmpty() && !l.startsWith("#")) excluded.add(l);
            }
        }
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = base.relativize(p).toString();
                if (excluded.contains(rel)) continue;
                boolean dirExcluded = false;
                for (String e : excluded) if (e.endsWith("/") && rel.startsWith(e)) dirExcluded = true;
                if (dirExcluded) continue;
                Path o = out.resolve(src.relativize(p));
                Files.createDirectories(o.getParent());
                Files.copy(p, o);
            }
        }
        // Stand-ins for outside code that can't be had (stubs/, its own source root) compile with the sources.
        Path stubs = base.resolve("stubs");
        if (Files.isDirectory(stubs)) {
            try (Stream<Path> s = Files.walk(stubs)) {
                for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    Path o = out.resolve(stubs.relativize(p));
                    Files.createDirectories(o.getParent());
                    Files.copy(p, o);
                }
            }
        }
        // The tree's DataBindingComponent names app screens; until it is in the build, the data
        // binding runtime and the catalog's bindings compile against an empty one (as a library would).
        Path dbc = out.resolve("androidx/databinding/DataBindingComponent.java");
        if (!Files.exists(dbc)) writeTo(dbc, "package androidx.databinding;\n\npublic interface DataBindingComponent {\n}\n");
    }

    static void resources(List<Lib> libs, Path classes) throws Exception {
        Process dump = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Matcher am = Pattern.compile("android:attr/([A-Za-z0-9_]+)").matcher(new String(dump.getInputStream().readAllBytes()));
        while (am.find()) knownAndroidAttrs.add(am.group(1));
        dump.waitFor();

        Path resOut = target.resolve("res");
        deleteTree(resOut);
        List<String> resDirs = new ArrayList<>();
        Path appRes = base.resolve("src/main/res");
        Set<String> ids = new TreeSet<>();
        if (Files.isDirectory(appRes)) {
            Path o = resOut.resolve("app");
            copyRes(appRes, o, false, ids);
            resDirs.add(o.toString());
        }
        int i = 0;
        for (Lib lib : libs) {
            if (!Files.isDirectory(lib.res)) continue;
            Path o = resOut.resolve(String.format("lib%03d-%s", i++, lib.name));
            copyRes(lib.res, o, true, ids);
            resDirs.add(o.toString());
        }
        // Every id named anywhere, declared up front: aapt v1 refuses forward @id references.
        Path idsDir = resOut.resolve("ids/values");
        Files.createDirectories(idsDir);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(idsDir.resolve("ids.xml"), sb.append("</resources>\n").toString());
        resDirs.add(1, resOut.resolve("ids").toString());

        Path merged = target.resolve("merged/AndroidManifest.xml");
        Files.createDirectories(merged.getParent());
        Files.writeString(merged, mergeManifest(libs));

        Path gen = target.resolve("gen"), txt = target.resolve("rtxt");
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(txt);
        Path ap = target.resolve("resources.ap_");
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "--min-sdk-version", "21",
                "-M", merged.toString(), "-I", FRAMEWORK, "-J", gen.toString(), "--custom-package", APP_PACKAGE,
                "--output-text-symbols", txt.toString(), "-F", ap.toString()));
        Path assets = target.resolve("assets");
        deleteTree(assets);
        Files.createDirectories(assets);
        Path srcAssets = base.resolve("src/main/assets");
        if (Files.isDirectory(srcAssets)) {
            try (Stream<Path> s = Files.walk(srcAssets)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    Path o = assets.resolve(srcAssets.relativize(f).toString());
                    Files.createDirectories(o.getParent());
                    Files.copy(f, o);
                }
            }
        }
        firmwareAssets(assets);
        cmd.add("-A"); cmd.add(assets.toString());
        for (String d : resDirs) { cmd.add("-S"); cmd.add(d); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path rJava = gen.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
        String r = Files.readString(rJava);
        // res/navigation went to aapt as xml: R.navigation names the same ids.
        Path navDir = base.resolve("src/main/res/navigation");
        if (Files.isDirectory(navDir)) {
            List<String> rtxt = Files.readAllLines(txt.resolve("R.txt"));
            StringBuilder nav = new StringBuilder("  public static final class navigation {\n");
            try (Stream<Path> s = Files.list(navDir)) {
                for (Path f : s.sorted().collect(Collectors.toList())) {
                    String prefix = "int xml " + f.getFileName().toString().replaceFirst("\\.xml$", "") + " ";
                    for (String l : rtxt) if (l.startsWith(prefix)) nav.append("    public static final int ")
                            .append(prefix.substring(8).trim()).append(" = ").append(l.substring(prefix.length())).append(";\n");
                }
            }
            r = r.substring(0, r.lastIndexOf('}')) + nav.append("  }\n").toString() + "}\n";
        }
        Path src = target.resolve("src");
        writeTo(src.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java"), r);
        for (String pkg : EXTRA_R) {
            writeTo(src.resolve(pkg.replace('.', '/')).resolve("R.java"),
                    r.replaceFirst("package " + Pattern.quote(APP_PACKAGE) + ";", "package " + pkg + ";"));
        }
        // Library R classes: each AAR's own symbols, valued from the app's R.txt.
        Map<String, String> values = new HashMap<>();
        for (String l : Files.readAllLines(txt.resolve("R.txt"))) {
            String[] f = l.split(" ", 4);
            if (f.length == 4) values.put(f[1] + " " + f[2], l);
        }
        Set<String> done = new HashSet<>(List.of(APP_PACKAGE));
        done.addAll(Arrays.asList(EXTRA_R));
        for (Lib lib : libs) {
            if (lib.pkg == null || TREE_R.contains(lib.pkg) || !done.add(lib.pkg) || !Files.exists(lib.rtxt)) continue;
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String l : Files.readAllLines(lib.rtxt)) {
                String[] f = l.split(" ", 4);
                if (f.length < 4) continue;
                String v = values.get(f[1] + " " + f[2]);
                if (v == null) continue;
                String[] vf = v.split(" ", 4);
                types.computeIfAbsent(f[1], k -> new StringBuilder())
                        .append("    public static final ").append(vf[0]).append(" ").append(f[2]).append(" = ")
                        .append(vf[3]).append(";\n");
            }
            StringBuilder rj = new StringBuilder("package " + lib.pkg + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> e : types.entrySet()) {
                rj.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
            }
            writeTo(src.resolve(lib.pkg.replace('.', '/')).resolve("R.java"), rj.append("}\n").toString());
        }
        Path props = classes.resolve("com/android/tools/test_config.properties");
        writeTo(props, "android_merged_manifest=" + merged + "\nandroid_resource_apk=" + ap
                + "\nandroid_custom_package=" + APP_PACKAGE + "\n");
    }

    // The app's manifest with the libraries' permissions added (their components are not needed here).
    static String mergeManifest(List<Lib> libs) throws IOException {
        String app = Files.readString(base.resolve("src/main/AndroidManifest.xml"));
        Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(app);
        String appId = pm.find() ? pm.group(1) : APP_PACKAGE;
        Set<String> perms = new LinkedHashSet<>();
        Pattern perm = Pattern.compile("<uses-permission[^>]*?/>", Pattern.DOTALL);
        for (Lib lib : libs) {
            if (!Files.exists(lib.manifest)) continue;
            Matcher x = perm.matcher(Files.readString(lib.manifest).replace("${applicationId}", appId));
            while (x.find()) {
                String name = attr(x.group(), "android:name");
                if (!app.contains(name)) perms.add("    <uses-permission android:name=" + name + " />\n");
            }
        }
        return app.replaceFirst("(\\s*<application\\b)", Matcher.quoteReplacement("\n" + String.join("", perms)) + "$1");
    }

    static String attr(String tag, String name) {
        Matcher m = Pattern.compile(Pattern.quote(name) + "=\"([^\"]*)\"").matcher(tag);
        return m.find() ? "\"" + m.group(1) + "\"" : "\u0000";
    }

    static void copyRes(Path from, Path to, boolean lib, Set<String> ids) throws Exception {
        Pattern newer = Pattern.compile(".*-v(\\d+)(-.*)?$");
        Pattern idRef = Pattern.compile("@\\+id/([A-Za-z0-9_]+)");
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path rel = from.relativize(p);
                String dir = rel.getName(0).toString();
                Matcher nm = newer.matcher(dir);
                if (nm.matches() && Integer.parseInt(nm.group(1)) >= 30) continue;
                if (dir.equals("navigation")) rel = Paths.get("xml").resolve(rel.subpath(1, rel.getNameCount()));
                Path o = to.resolve(rel);
                Files.createDirectories(o.getParent());
                if (!p.toString().endsWith(".xml")) { Files.copy(p, o); continue; }
                String text = Files.readString(p);
                Matcher im = idRef.matcher(text);
                while (im.find()) ids.add(im.group(1));
                if (!lib) { Files.writeString(o, text); continue; }
                Files.writeString(o, rewrite(text, dir.startsWith("values")));
            }
        }
    }

    // Makes a library resource file readable for aapt v1 (API 29 framework).
    static String rewrite(String text, boolean values) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(false);
        Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes("UTF-8")));
        clean(doc.getDocumentElement(), values);
        Transformer t = TransformerFactory.newInstance().newTransformer();
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(doc), new StreamResult(w));
        return w.toString();
    }

    static boolean unknownAndroid(String name) {
        return name.startsWith("android:") && !knownAndroidAttrs.contains(name.substring(8));
    }

    static void clean(Element e, boolean values) {
        NamedNodeMap attrs = e.getAttributes();
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            String n = attrs.item(i).getNodeName();
            if (unknownAndroid(n)) e.removeAttribute(n);
        }
        Set<String> seenAttrs = new HashSet<>();
        List<Node> kids = new ArrayList<>();
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) kids.add(c);
        for (Node c : kids) {
            if (!(c instanceof Element)) continue;
            Element k = (Element) c;
            String tag = k.getTagName();
            if (values) {
                if (tag.equals("id")) {
                    Element item = k.getOwnerDocument().createElement("item");
                    item.setAttribute("type", "id");
                    item.setAttribute("name", k.getAttribute("name"));
                    e.replaceChild(item, k);
                    continue;
                }
                if (tag.equals("macro")) { e.removeChild(k); continue; }
                if (tag.equals("item") && unknownAndroid(k.getAttribute("name"))) { e.removeChild(k); continue; }
                if (tag.equals("dimen") && k.getTextContent().trim().endsWith("%")) {
                    Element item = k.getOwnerDocument().createElement("item");
                    item.setAttribute("type", "dimen");
                    item.setAttribute("format", "fraction");
                    item.setAttribute("name", k.getAttribute("name"));
                    item.setTextContent(k.getTextContent());
                    e.replaceChild(item, k);
                    continue;
                }
                if (e.getTagName().equals("declare-styleable") && tag.equals("attr")) {
                    String n = k.getAttribute("name");
                    if (!seenAttrs.add(n) || unknownAndroid(n)) { e.removeChild(k); continue; }
                    if (n.startsWith("android:")) k.removeAttribute("format");
                }
            }
            clean(k, values);
        }
    }

    /**
     * The firmware files the SDK reads from its assets. No real firmware: files of the format its
     * loaders read. Hearing-aid images (named in pa/settings/FirmwareUpdateSupplier): a header whose
     * bytes 4 and 5 hold its length (high, low; WriterConfiguration 4, 5, 256), then five 8192-byte
     * blocks (the emulated aid asks for blocks 0 to 4, sdk/ble/emulator/OtaGatt). TS3 streamer images (named in sdk/firmware/FirmwareImages): 4096 bytes, whole sectors, whose
     * last 4 hold the CRC-32 of the rest (datagram/Crc32: reflected 0xEDB88320, start 0xFFFFFFFF, no final
     * XOR), little-endian.
     */
    static void firmwareAssets(Path assets) throws IOException {
        String[][] ota = {{"MMFW_03_01_0125.ota", "25"}, {"OTAFW_03_01_0125.ota", "26"},
                {"OTAUFW_05_00_0127.ota", "34"}, {"SHFW_03_01_0125.ota", "41"}};
        for (String[] f : ota) {
            byte[] data = new byte[32 + 5 * 8192];
            byte[] name = f[0].getBytes(StandardCharsets.US_ASCII);
            data[0] = 'D'; data[1] = 'F'; data[2] = 'W'; data[3] = (byte) Integer.parseInt(f[1]);
            data[4] = 0; data[5] = 32;
            System.arraycopy(name, 0, data, 6, Math.min(name.length, 26));
            for (int i = 32; i < data.length; i++) data[i] = (byte) (i * 31 + data[3]);
            Files.write(assets.resolve(f[0]), data);
        }
        for (String f : new String[] {"ts3image_p2_1_2_7.bin", "ts3image_pp_1_2_7.bin"}) {
            byte[] data = new byte[4096];
            for (int i = 0; i < 4092; i++) data[i] = (byte) (i * 7 + f.charAt(9));
            long crc = 0xFFFFFFFFL;
            for (int i = 0; i < 4092; i++) {
                crc ^= data[i] & 0xFF;
                for (int b = 0; b < 8; b++) crc = (crc >>> 1) ^ (-(crc & 1L) & 0xEDB88320L);
            }
            for (int i = 0; i < 4; i++) data[4092 + i] = (byte) (crc >>> (8 * i));
            Files.write(assets.resolve(f), data);
        }
    }

    static void writeTo(Path p, String s) throws IOException {
        Files.createDirectories(p.getParent());
        Files.writeString(p, s);
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
