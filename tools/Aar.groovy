// Build step (initialize): Maven puts no AAR on a class path. Each resolved AAR is unpacked to
// target/aar/<groupId>-<artifactId>; its classes.jar (and libs/*.jar) then stand for it on every class
// path. Also lays target/src-main: the main sources (src/main/java and the stubs/ replacements) as links,
// less the files that the property app.excludes keeps out of the build.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.nio.file.*

def target = new File(project.build.directory)
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
def all = new LinkedHashSet(project.artifacts)
def order = []
project.artifacts.each { a ->
    if (a.type != 'aar') return
    def dir = new File(target, "aar/${a.groupId}-${a.artifactId}")
    if (!new File(dir, 'AndroidManifest.xml').exists()) {
        new java.util.zip.ZipFile(a.file).withCloseable { z ->
            z.entries().findAll { !it.directory }.each { e ->
                def f = new File(dir, e.name); f.parentFile.mkdirs()
                f.withOutputStream { it << z.getInputStream(e) }
            }
        }
    }
    order << dir
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) new java.util.zip.ZipOutputStream(new FileOutputStream(classes)).close()
    a.file = classes
    a.artifactHandler = jarHandler
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.eachWithIndex { jar, i ->
        def extra = new DefaultArtifact(a.groupId, "${a.artifactId}-lib$i", a.version, a.scope, 'jar', null, jarHandler)
        extra.file = jar
        all << extra
    }
}
project.artifacts = all
new File(target, 'aar').mkdirs()
new File(target, 'aar/order.txt').text = order.collect { it.name }.join('\n')

def excludes = (project.properties['app.excludes'] ?: '').split(',')*.trim().findAll { it }
def out = new File(target, 'src-main').toPath()
if (Files.exists(out)) out.toFile().deleteDir()
['src/main/java', 'stubs/xpopup', 'stubs/magicindicator', 'stubs/panel'].each { root ->
    def base = new File(project.basedir, root)
    if (!base.exists()) return
    base.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = base.toPath().relativize(f.toPath()).toString()
        if (rel in excludes || !(rel.endsWith('.kt') || rel.endsWith('.java'))) return
        def link = out.resolve(rel)
        Files.createDirectories(link.parent)
        Files.createSymbolicLink(link, f.toPath().toAbsolutePath())
    }
}
project.compileSourceRoots.clear()
project.addCompileSourceRoot(out.toString())
// Room's generated code from an earlier kapt run, for builds that skip kapt (-Dkapt.phase=none)
def kaptOut = new File(target, 'generated-sources/kapt/compile')
if (kaptOut.exists()) project.addCompileSourceRoot(kaptOut.path)
