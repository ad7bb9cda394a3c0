// Maven puts no AAR on a class path. This step, run by the pom in generate-sources:
// 1. unpacks each AAR's classes.jar (and libs/*.jar) into target/classes, or target/test-classes for test AARs,
//    with the Kotlin module maps (META-INF/*.kotlin_module);
// 2. copies each AAR's res/ to target/aar-res, leaving out what Debian's aapt (Android 10) can't read:
//    android:lStar attributes, res folders for API levels past 29, and Material's <macro> (inlined);
//    aapt2's <id> tags become <item type="id">, and formats given again for android: attributes go,
//    fraction dimens take aapt 1's form, and ids named before they are declared in a layout are declared there;
// 3. runs aapt over src/main/res and the libraries' res: the app's R.java and the resource APK that
//    Robolectric reads; each library's R holds the names in its R.txt with the app's values, and each
//    other R package that the sources import gets the app's whole R;
// 4. writes com/android/tools/test_config.properties, which tells Robolectric where they are.
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream

def base = project.basedir
def target = new File(project.build.directory)
def classes = new File(project.build.outputDirectory)
def testClasses = new File(project.build.testOutputDirectory)
def aarRes = new File(target, 'aar-res')
def rDir = new File(target, 'generated-sources/r')
def apk = new File(target, 'resources.ap_')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def appRes = new File(base, 'src/main/res')
def frameworkRes = project.properties['android.framework.res']

def aars = project.artifacts.findAll { it.type == 'aar' }.sort { it.id }
def stamp = new File(target, 'aars.stamp')
def stampText = aars.collect { it.id + ':' + it.scope }.join('\n')

def unzipJar = { InputStream input, File into ->
    def zip = new ZipInputStream(input)
    def entry
    while ((entry = zip.nextEntry) != null) {
        // Classes, and the Kotlin module maps through which Kotlin finds a library's top-level functions
        def wanted = entry.name.endsWith('.class') || (entry.name.startsWith('META-INF/') && entry.name.endsWith('.kotlin_module'))
        if (entry.directory || !wanted || entry.name.startsWith('META-INF/versions/')) continue
        def out = new File(into, entry.name)
        out.parentFile.mkdirs()
        out.withOutputStream { it << zip }
    }
}

def packages = [] as LinkedHashSet
if (!stamp.exists() || stamp.text != stampText || !classes.exists() || !testClasses.exists()) {
    aarRes.deleteDir()
    aars.each { a ->
        def into = a.scope == 'test' ? testClasses : classes
        def zip = new ZipFile(a.file)
        def dir = new File(aarRes, "${a.groupId}_${a.artifactId}")
        dir.mkdirs()
        zip.entries().each { e ->
            if (e.name == 'R.txt') {
                new File(dir, 'R.txt').bytes = zip.getInputStream(e).bytes
            } else if (e.name == 'classes.jar' || (e.name.startsWith('libs/') && e.name.endsWith('.jar'))) {
                zip.getInputStream(e).withCloseable { unzipJar(it, into) }
            } else if (e.name == 'AndroidManifest.xml') {
                new File(dir, 'AndroidManifest.xml').bytes = zip.getInputStream(e).bytes
            } else if (e.name.startsWith('res/') && !e.directory) {
                def folder = e.name.split('/')[1]
                def api = (folder =~ /-v(\d+)$/)
                if (api.find() && api.group(1).toInteger() > 29) return
                def out = new File(dir, e.name)
                out.parentFile.mkdirs()
                out.bytes = zip.getInputStream(e).bytes
            }
        }
        zip.close()
    }
    // Material's <macro> values: aapt 1 knows no such tag, so each @macro/x reference takes its value.
    def macros = [:]
    def xmlFiles = []
    aarRes.eachFileRecurse { f -> if (f.name.endsWith('.xml') && f.path.contains('/res/')) xmlFiles << f }
    xmlFiles.each { f ->
        def text = f.getText('UTF-8')
        if (text.contains('<macro')) {
            (text =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
            f.setText(text.replaceAll(/(?s)\s*<macro name="[^"]+">.*?<\/macro>/, ''), 'UTF-8')
        }
    }
    xmlFiles.each { f ->
        def text = f.getText('UTF-8')
        def changed = text.replaceAll(/\s+android:lStar="[^"]*"/, '').replaceAll(/\s*<attr name="android:lStar"\s*\/>/, '')
                .replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                .replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')
                .replaceAll(/<attr name="(android:[^"]+)" format="[^"]*"/, '<attr name="$1"')
                .replaceAll(/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/, '<item name="$1" type="dimen">$2</item>')
        if (!f.parentFile.name.startsWith('values')) changed = changed.replace('"@id/', '"@+id/')
        for (int i = 0; i < 3 && changed.contains('@macro/'); i++) {
            changed = changed.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, name -> macros[name] ?: all }
        }
        if (changed != text) f.setText(changed, 'UTF-8')
    }
    stamp.text = stampText
}
aarRes.eachDir { dir ->
    def m = new File(dir, 'AndroidManifest.xml')
    if (m.exists()) {
        def p = (m.getText('UTF-8') =~ /package="([^"]+)"/)
        if (p.find()) packages << p.group(1)
    }
}
def appPackage = (manifest.getText('UTF-8') =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null }
// R classes that the sources import from packages other than the app's and the libraries'
def sourceRoots = [new File(base, 'src/main/java'), new File(base, 'stubs')]
sourceRoots.findAll { it.exists() }.each { root ->
    root.eachFileRecurse { f ->
        if (f.name.endsWith('.kt') || f.name.endsWith('.java')) {
            (f.getText('UTF-8') =~ /(?m)^import\s+([a-zA-Z0-9_.]+)\.R;?\s*$/).each { m -> packages << m[1] }
        }
    }
}
packages.remove(appPackage)

// aapt runs again only when the manifest, the app's res or assets or the libraries change.
def newest = [manifest.lastModified(), stamp.lastModified(), new File(base, 'pom.xml').lastModified()]
appRes.eachFileRecurse { newest << it.lastModified() }
def assets = new File(base, 'src/main/assets')
if (assets.exists()) assets.eachFileRecurse { newest << it.lastModified() }
def pkgStamp = new File(target, 'r-packages.stamp')
def pkgText = packages.join(':')
if (!apk.exists() || apk.lastModified() < newest.max() || !pkgStamp.exists() || pkgStamp.text != pkgText) {
    def rTmp = new File(target, 'r-app')
    rTmp.deleteDir()
    rTmp.mkdirs()
    def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', manifest.path, '-I', frameworkRes, '-J', rTmp.path, '-F', apk.path, '-S', appRes.path]
    aarRes.eachDir { dir -> if (new File(dir, 'res').exists()) cmd += ['-S', new File(dir, 'res').path] }
    // The app's assets (its bundled default data) go into the APK, where Robolectric reads them.
    if (assets.exists()) cmd += ['-A', assets.path]
    def proc = cmd.execute()
    def err = new StringBuilder()
    proc.consumeProcessOutput(err, err)
    if (proc.waitFor() != 0) {
        throw new RuntimeException("aapt failed:\n" + err)
    }
    def appR = new File(rTmp, appPackage.replace('.', '/') + '/R.java').getText('UTF-8')
    rDir.deleteDir()
    def writeR = { String pkg, String text ->
        def out = new File(rDir, pkg.replace('.', '/') + '/R.java')
        out.parentFile.mkdirs()
        out.setText(text, 'UTF-8')
    }
    writeR(appPackage, appR)
    // Each field of the app's R by type and name, with its declaration.
    def fields = [:].withDefault { [:] }
    def type = null
    appR.eachLine { line ->
        def c = (line =~ /^\s*public static final class (\w+) \{/)
        if (c.find()) { type = c.group(1); return }
        def f = (line =~ /^\s*public static final int(\[\])? (\w+)\s*=/)
        if (f.find() && type) fields[type][f.group(2)] = line.trim()
    }
    // Arrays span several lines: take each whole.
    (appR =~ /(?s)public static final int\[\] (\w+) = \{.*?\};/).each { m -> fields['styleable'][m[1]] = m[0] }
    // A library's R holds the names of its R.txt with the app's values, as the Android build makes it.
    aarRes.eachDir { dir ->
        def m = new File(dir, 'AndroidManifest.xml')
        def rTxt = new File(dir, 'R.txt')
        if (!m.exists() || !rTxt.exists()) return
        def p = (m.getText('UTF-8') =~ /package="([^"]+)"/)
        if (!p.find() || p.group(1) == appPackage) return
        def byType = [:].withDefault { [] as LinkedHashSet }
        rTxt.eachLine { line ->
            def parts = line.split(' ')
            if (parts.length < 3) return
            def decl = fields[parts[1]][parts[2]]
            if (decl == null && parts[1] == 'styleable') decl = fields['styleable'][parts[2].replace('_android_', '_')]?.replace(parts[2].replace('_android_', '_'), parts[2])
            if (decl != null) byType[parts[1]] << decl
        }
        def sb = new StringBuilder("package ${p.group(1)};\n\npublic final class R {\n")
        byType.each { t, decls -> sb << "    public static final class ${t} {\n"; decls.each { sb << "        ${it}\n" }; sb << "    }\n" }
        sb << "}\n"
        writeR(p.group(1), sb.toString())
        packages.remove(p.group(1))
    }
    // Other R packages that the sources import get the app's whole R.
    packages.each { pkg -> writeR(pkg, appR.replaceFirst(/package [\w.]+;/, "package ${pkg};")) }
    pkgStamp.text = pkgText
}

def config = new File(testClasses, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${manifest.path}
android_merged_resources=${appRes.path}
android_merged_assets=${new File(base, 'src/main/assets').path}
android_resource_apk=${apk.path}
android_custom_package=${appPackage}
"""
