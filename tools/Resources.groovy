// Build step (generate-sources): links the app's and the libraries' resources with Debian's aapt into
// target/<finalName>.ap_ (Robolectric reads it). The first commit's R.java stays the app's R class: a
// public.xml made from it pins each app resource to its id, and the build fails where aapt disagrees.
// Each library gets an R class from its R.txt with aapt's ids (target/generated-sources/r).
import groovy.io.FileType

def copyDir = { File from, File to ->
    from.eachFileRecurse(FileType.FILES) { f ->
        def t = new File(to, from.toPath().relativize(f.toPath()).toString()); t.parentFile.mkdirs(); t.bytes = f.bytes
    }
}
def fail = { String msg -> throw new org.apache.maven.plugin.MojoExecutionException(msg) }

def target = new File(project.build.directory)
def base = project.basedir
def work = new File(target, 'res'); work.deleteDir(); work.mkdirs()

// --- the app's res, with public.xml and ids.xml from R.java
def appRes = new File(work, 'app')
copyDir(new File(base, 'src/main/res'), appRes)
def rIds = [:]   // "type/field" -> id
def type = null
new File(base, 'src/main/java/com/ralmetor/wangfou/R.java').eachLine { l ->
    def m = l =~ /class (\w+)\s*\{/
    if (m.find()) type = m.group(1)
    m = l =~ /public static (?:final )?int (\w+) = (\d+|0x[0-9a-fA-F]+);/
    if (m.find()) rIds["$type/${m.group(1)}"] = Integer.decode(m.group(2))
}
def held = [:]   // "type/field" -> resource name
appRes.eachFileRecurse(FileType.FILES) { f ->
    def dirType = f.parentFile.name.split('-')[0]
    if (dirType != 'values') held["$dirType/${f.name.replaceFirst(/\..*$/, '')}"] = f.name.replaceFirst(/\..*$/, '')
    if (f.name.endsWith('.xml')) {
        def text = f.text
        (text =~ /@\+id\/(\w+)/).each { held["id/${it[1]}"] = it[1] }
        if (dirType == 'values') {
            (text =~ /<(color|string|dimen|style|array|string-array|integer|bool|plurals)\s+name="([^"]+)"/).each {
                def t = it[1] == 'string-array' ? 'array' : it[1]
                held["$t/${it[2].replace('.', '_')}"] = it[2]
            }
            (text =~ /<item\s+[^>]*type="(\w+)"[^>]*name="([^"]+)"|<item\s+[^>]*name="([^"]+)"[^>]*type="(\w+)"/).each {
                def t = it[1] ?: it[4]; def n = it[2] ?: it[3]
                held["$t/${n.replace('.', '_')}"] = n
            }
        }
    }
}
def pins = held.findAll { k, v -> rIds.containsKey(k) }
new File(appRes, 'values').mkdirs()
new File(appRes, 'values/ids.xml').text = '<resources>\n' +
    pins.keySet().findAll { it.startsWith('id/') }.collect { "  <item type=\"id\" name=\"${it.substring(3)}\"/>" }.join('\n') + '\n</resources>\n'
new File(appRes, 'values/public.xml').text = '<resources>\n' +
    pins.collect { k, v -> "  <public type=\"${k.split('/')[0]}\" name=\"$v\" id=\"0x${Integer.toHexString(rIds[k])}\"/>" }.join('\n') + '\n</resources>\n'

// --- the libraries' res, made readable for aapt v1
def aarDirs = new File(target, 'aar/order.txt').readLines().findAll { it }.collect { new File(target, "aar/$it") }
// consumers before what they build on: the app's own libraries first, androidx last
aarDirs = aarDirs.sort(false) { it.name.startsWith('androidx.') ? 1 : 0 }
def libRes = []
aarDirs.each { aar ->
    def res = new File(aar, 'res')
    if (!res.exists() || !res.list()) return
    def copy = new File(work, aar.name)
    res.eachDir { d ->
        def v = (d.name =~ /-v(\d+)/)
        if (v.find() && v.group(1).toInteger() >= 30) return
        copyDir(d, new File(copy, d.name))
    }
    def macros = [:]
    copy.eachFileRecurse(FileType.FILES) { f ->
        if (!f.name.endsWith('.xml')) return
        (f.text =~ /<macro name="(\w+)">([^<]*)<\/macro>/).each { macros[it[1]] = it[2] }
    }
    copy.eachFileRecurse(FileType.FILES) { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.text, o = t
        t = t.replaceAll(/\s*<macro name="\w+">[^<]*<\/macro>/, '')
        macros.each { k, v -> t = t.replace("@macro/$k", v) }
        t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
        t = t.replaceAll(/<id name="([^"]+)">\s*<\/id>/, '<item type="id" name="$1"/>')
        t = t.replaceAll(/@id\//, '@+id/')
        t = t.replaceAll(/<dimen name="([^"]+)">([\d.]+%)<\/dimen>/, '<item type="dimen" format="fraction" name="$1">$2</item>')
        t = t.replaceAll(/<attr name="android:lStar"\s*\/>/, '<attr name="android_lStar" format="float"/>')
        t = t.replaceAll(/\s+android:lStar="[^"]*"/, '')
        t = t.replaceAll(/<attr name="(android:\w+)" format="[^"]*"\s*\/>/, '<attr name="$1"/>')
        t = t.replaceAll(/<attr format="[^"]*" name="(android:\w+)"\s*\/>/, '<attr name="$1"/>')
        t = t.replaceAll(/(?s)<declare-styleable name="[^"]+">.*?<\/declare-styleable>/) { String block ->
            def seen = [] as Set
            block.replaceAll(/\s*<attr name="([^"]+)"[^>]*?(\/>|>.*?<\/attr>)/) { all, n, rest -> seen.add(n) ? all : '' }
        }
        if (t != o) f.text = t
    }
    libRes << copy
}

// --- aapt
def ap = new File(target, "${project.build.finalName}.ap_")
def gen = new File(work, 'gen'); gen.mkdirs()
def cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-F', ap.path, '-m', '-J', gen.path, '--output-text-symbols', work.path,
           '-S', appRes.path] + libRes.collectMany { ['-S', it.path] }
if (new File(base, 'src/main/assets').exists()) cmd += ['-A', new File(base, 'src/main/assets').path]
def p = cmd.execute()
def err = new StringBuffer(); p.consumeProcessOutput(err, err)
if (p.waitFor() != 0) fail("aapt failed:\n$err")

// --- aapt's ids
def ids = [:]      // "type/name" -> value text
new File(work, 'R.txt').eachLine { l ->
    def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m.find()) ids["${m.group(2)}/${m.group(3)}"] = [m.group(1), m.group(4)]
}
def wrong = pins.keySet().findAll { k -> ids[k] && Integer.decode(ids[k][1]) != rIds[k] }
if (wrong) fail("aapt gave other ids than R.java for: $wrong")

// --- one R class per library package
def rDir = new File(target, 'generated-sources/r'); rDir.deleteDir()
def byPkg = [:].withDefault { [] as LinkedHashSet }
aarDirs.each { aar ->
    def txt = new File(aar, 'R.txt')
    if (!txt.exists() || !txt.length()) return
    def pkg = (new File(aar, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    if (pkg == 'com.ralmetor.wangfou') return
    txt.eachLine { l -> def m = l =~ /^int(?:\[\])? (\w+) (\w+) /; if (m.find()) byPkg[pkg] << "${m.group(1)}/${m.group(2)}" }
}
byPkg.each { pkg, names ->
    def sb = new StringBuilder("package $pkg;\n\npublic final class R {\n")
    names.groupBy { it.split('/')[0] }.each { t, list ->
        sb << "  public static final class $t {\n"
        list.each { k ->
            def v = ids[k]
            if (!v) return
            def n = k.split('/')[1]
            sb << (v[0] == 'int[]' ? "    public static final int[] $n = ${v[1]};\n" : "    public static final int $n = ${v[1]};\n")
        }
        sb << "  }\n"
    }
    sb << "}\n"
    def f = new File(rDir, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs(); f.text = sb.toString()
}
project.addCompileSourceRoot(rDir.path)
