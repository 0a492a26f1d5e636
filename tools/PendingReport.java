/*
 * Gathers every .kt and .java file under the three source roots and optionally narrows the pending
 * ones to the list named by only. It then compiles the Kotlin in shrinking rounds until what is
 * left builds, and compiles all Java in one javac task with kotlinc's output first on the class
 * path. Errors from both compilers are tallied per file, keyed by path relative to base. Kotlin
 * errors count only from the first round. The map, the log and the file lists are shared by every
 * step, so the Kotlin pass must run before javac reads ktOut.
 */
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import javax.tools.*;

/**
 * The pending report: compiles src/pending/java together with the build (src/main/java, stubs) and
 * prints the error count of each pending file, then the total. Kotlin goes through kotlinc (the
 * compiler the Maven plugin uses), Java through javac against the build's classes. Nothing is
 * written outside the output folder (target/pending); every error goes to errors.txt there. Run by `mvn -Ppending process-classes` (exec-maven-plugin).
 *
 * Arguments: base=<project dir> out=<output folder> m2=<local repository> kotlin=<kotlin version> [list=1]
 * [only=<file listing the pending files to compile, paths under src/pending/java>]
 * The class path of the run is the project's compile class path.
 */
public class PendingReport {
    public static void main(String[] args) throws Exception {
        Map<String, String> a = new HashMap<>();
        // Each argument splits at its first '=', so "a=b=c" gives key "a" and value "b=c". An
        // argument that ends in '=' is skipped, so "only=" leaves only unset.
        for (String s : args) { int i = s.indexOf('='); if (i < s.length() - 1) a.put(s.substring(0, i), s.substring(i + 1)); }
        Path base = Paths.get(a.get("base")).toAbsolutePath();
        Path m2 = Paths.get(a.get("m2"));
        String kv = a.get("kotlin");
        String cp = System.getProperty("java.class.path");
        // Without out=, the output folder is base/target/pending.
        Path out = Paths.get(a.getOrDefault("out", base.resolve("target/pending").toString()));
        // The reverse order puts deeper paths before their parents, so files go before the folders
        // that hold them. The output folder itself is removed too and recreated below.
        if (Files.exists(out)) try (Stream<Path> s = Files.walk(out)) { // no classes left from an earlier run
            s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
        }
        Files.createDirectories(out);
        // The order matters: roots.subList(0, 2) further down means src/main/java and stubs.
        List<Path> roots = List.of(base.resolve("src/main/java"), base.resolve("stubs"), base.resolve("src/pending/java"));
        Path pending = base.resolve("src/pending/java");
        // A TreeMap keeps the printed report sorted by relative path.
        TreeMap<String, Integer> errors = new TreeMap<>();
        StringBuilder log = new StringBuilder(); // every error, written to target/pending/errors.txt
        List<Path> kt = new ArrayList<>(), java = new ArrayList<>();
        for (Path r : roots) {
            if (!Files.isDirectory(r)) continue;
            try (Stream<Path> s = Files.walk(r)) {
                s.filter(Files::isRegularFile).forEach(p -> {
                    // Files with any other extension are not compiled.
                    if (p.toString().endsWith(".kt")) kt.add(p); else if (p.toString().endsWith(".java")) java.add(p);
                });
            }
        }
        if (a.containsKey("only")) { // only the pending files the list names (paths under src/pending/java)
            // Lines are trimmed and resolved against the pending folder without normalizing, so
            // they must be plain relative paths such as "a/B.java". Files of src/main/java and
            // stubs are never removed by this filter.
            Set<Path> only = Files.readAllLines(Paths.get(a.get("only"))).stream().map(String::trim)
                .filter(s -> !s.isEmpty()).map(pending::resolve).collect(Collectors.toSet());
            kt.removeIf(p -> p.startsWith(pending) && !only.contains(p));
            java.removeIf(p -> p.startsWith(pending) && !only.contains(p));
        }
        List<Path> pendingFiles = Stream.concat(kt.stream(), java.stream()).filter(p -> p.startsWith(pending)).sorted().collect(Collectors.toList());
        // Every pending file starts at 0, so a file without errors still appears and counts as
        // clean. Files of the build only get an entry once they have an error.
        for (Path p : pendingFiles) errors.put(base.relativize(p).toString(), 0);

        // Kotlin: every .kt file, with the Java sources as Java roots
        Path ktOut = out.resolve("kotlin");
        if (!kt.isEmpty()) {
            String[] jars = {
                "org/jetbrains/kotlin/kotlin-compiler/" + kv + "/kotlin-compiler-" + kv + ".jar",
                "org/jetbrains/kotlin/kotlin-stdlib/" + kv + "/kotlin-stdlib-" + kv + ".jar",
                "org/jetbrains/kotlin/kotlin-script-runtime/" + kv + "/kotlin-script-runtime-" + kv + ".jar",
                "org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar",
                "org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar",
                "org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar",
                "org/jetbrains/annotations/13.0/annotations-13.0.jar",
            };
            List<URL> urls = new ArrayList<>();
            for (String j : jars) {
                Path p = m2.resolve(j);
                // The grandparent is the artifact's folder with all its versions. The first jar
                // the walk meets, other than a sources jar, is used. If there is none, the missing
                // path stays and still goes into the URLs.
                if (!Files.exists(p)) { // any version present will do for the helpers
                    Path dir = p.getParent().getParent();
                    try (Stream<Path> s = Files.walk(dir)) {
                        p = s.filter(x -> x.toString().endsWith(".jar") && !x.toString().endsWith("-sources.jar")).findFirst().orElse(p);
                    }
                }
                urls.add(p.toUri().toURL());
            }
            // The platform loader as parent keeps the compiler's classes apart from the class path
            // of this run. So K2JVMCompiler is reached only by reflection below.
            ClassLoader cl = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader());
            Object compiler = cl.loadClass("org.jetbrains.kotlin.cli.jvm.K2JVMCompiler").getConstructor().newInstance();
            // With -no-stdlib and -no-reflect, kotlinc takes its libraries only from cp. The
            // compose plugin path uses kv exactly, with no fallback to another version.
            List<String> kargs = new ArrayList<>(List.of("-no-stdlib", "-no-reflect", "-jvm-target", "17", "-d", ktOut.toString(),
                "-classpath", cp, "-Xplugin=" + m2.resolve("org/jetbrains/kotlin/kotlin-compose-compiler-plugin/" + kv
                    + "/kotlin-compose-compiler-plugin-" + kv + ".jar"), "-Xnullability-annotations=@android.annotation:warn"));
            // With only set, the Java roots are src/main/java, stubs and just the listed pending
            // Java files, so kotlinc never sees unlisted pending Java sources.
            kargs.add("-Xjava-source-roots=" + (a.containsKey("only")
                ? Stream.concat(roots.subList(0, 2).stream().filter(Files::isDirectory), java.stream().filter(x -> x.startsWith(pending)))
                : roots.stream().filter(Files::isDirectory)).map(Path::toString).collect(Collectors.joining(",")));
            // kotlinc writes nothing when any file fails, so the failing files are left out and the rest
            // compiled again, until what is left compiles: javac then sees those Kotlin classes.
            Pattern line = Pattern.compile("^(?:e: )?(?:file://)?(/?[^:\\s]+\\.kt):\\d+:\\d+:? (?:error: )?");
            Set<Path> left = new LinkedHashSet<>(kt);
            // Each round drops the files that failed, so at most 40 rounds run.
            for (int round = 0; round < 40 && !left.isEmpty(); round++) {
                List<String> args1 = new ArrayList<>(kargs);
                for (Path f : left) args1.add(f.toString());
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                compiler.getClass().getMethod("exec", PrintStream.class, String[].class)
                    .invoke(compiler, new PrintStream(buf, true, "UTF-8"), (Object) args1.toArray(new String[0]));
                Set<Path> failed = new HashSet<>();
                for (String l : buf.toString("UTF-8").split("\n")) {
                    Matcher m = line.matcher(l);
                    // Only lines with the "e: " prefix or " error: " count; warnings also match
                    // the pattern and are skipped here.
                    if (!m.find() || !(l.startsWith("e: ") || l.contains(" error: "))) continue;
                    Path f = base.resolve(m.group(1)).normalize();
                    failed.add(f);
                    // In later rounds, errors also come from references to the files just dropped,
                    // so counting them would inflate the totals.
                    if (round > 0) continue; // the first round, with every file, gives the counts
                    errors.merge(base.relativize(f).toString(), 1, Integer::sum);
                    log.append(l.replace(base + "/", "")).append('\n');
                }
                // A round with no failing file means left compiled and ktOut holds its classes.
                if (failed.isEmpty()) break;
                left.removeAll(failed);
                if (left.isEmpty()) { // nothing compiles: javac sees no Kotlin classes
                    break;
                }
            }
            System.out.println("Kotlin files that compile with the rest: " + left.size() + " of " + kt.size());
        }

        // Java: every .java file, against the build's classes and what kotlinc wrote
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        DiagnosticCollector<JavaFileObject> diags = new DiagnosticCollector<>();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(diags, null, null)) {
            Path jOut = out.resolve("java");
            Files.createDirectories(jOut);
            // -Xmaxerrs keeps javac from dropping errors after its default limit. The should-stop
            // option lets analysis go on through flow after an error, so more errors per file are
            // reported. ktOut comes before cp.
            List<String> jargs = List.of("-proc:none", "-nowarn", "-Xmaxerrs", "1000000", "-XDshould-stop.ifError=FLOW",
                "--release", "17", "-encoding", "UTF-8", "-d", jOut.toString(), "-cp", ktOut + File.pathSeparator + cp);
            // Files of src/main/java and stubs are compiled in the same task, so their errors are
            // gathered too.
            javac.getTask(null, fm, diags, jargs, null, fm.getJavaFileObjectsFromPaths(java)).call();
        }
        for (Diagnostic<? extends JavaFileObject> d : diags.getDiagnostics()) {
            // Errors without a source file are left out of the counts and the log.
            if (d.getKind() != Diagnostic.Kind.ERROR || d.getSource() == null) continue;
            Path f = Paths.get(d.getSource().toUri()).normalize();
            errors.merge(base.relativize(f).toString(), 1, Integer::sum);
            log.append(base.relativize(f)).append(':').append(d.getLineNumber()).append(": ")
                .append(d.getMessage(Locale.ROOT).replace('\n', ' ')).append('\n');
        }

        // errors.txt is written even when there are no errors.
        Files.writeString(out.resolve("errors.txt"), log);
        int total = 0, clean = 0, building = 0;
        for (Map.Entry<String, Integer> e : errors.entrySet()) {
            // Keys not under src/pending/ are build files, summed apart from the pending total.
            boolean isPending = e.getKey().startsWith("src/pending/");
            if (!isPending) { building += e.getValue(); continue; }
            total += e.getValue();
            if (e.getValue() == 0) clean++;
            // list=1 also prints the pending files with 0 errors.
            if (e.getValue() > 0 || "1".equals(a.get("list"))) System.out.printf("%6d  %s%n", e.getValue(), e.getKey());
        }
        if (building > 0) System.out.println("errors in files of the build (seen with pending beside them): " + building);
        System.out.println("pending files: " + pendingFiles.size() + ", without errors: " + clean);
        System.out.println("pending errors total: " + total);
    }
}
