// Unpacks every resolved AAR: classes.jar and libs/*.jar into a folder that javac (main) or surefire
// (test) sees, res/ into target/aar-res/<groupId>_<artifactId>, then makes R with Debian's aapt.
// The androidx AARs (brought by utilcode) give no res/: theirs clash with the support library's
// same-named attributes; their R classes are made from the support library's resources.
import java.util.zip.ZipFile

def target = new File(project.build.directory)
def mainOut = new File(project.build.outputDirectory)
def testOut = new File(target, 'aar-test-classes')
def resRoot = new File(target, 'aar-res')
def rOut = new File(target, 'generated-sources/r')
[mainOut, testOut, resRoot, rOut].each { it.mkdirs() }

def unzip = { InputStream input, File dest ->
    def zin = new java.util.zip.ZipInputStream(input)
    def e
    while ((e = zin.nextEntry) != null) {
        if (e.directory || e.name.startsWith('META-INF/')) continue
        def f = new File(dest, e.name)
        f.parentFile.mkdirs()
        f.withOutputStream { it << zin }
    }
}

def resDirs = []
def packages = []
project.artifacts.findAll { it.type == 'aar' }.sort { it.groupId + ':' + it.artifactId }.each { a ->
    def test = a.scope == 'test'
    def name = a.groupId + '_' + a.artifactId
    def done = new File(target, 'aar-done/' + name)
    def zip = new ZipFile(a.file)
    if (!done.exists() || done.text != a.version) {
        new File(resRoot, name).deleteDir()
        zip.entries().each { e ->
            if (e.name == 'classes.jar' || (e.name.startsWith('libs/') && e.name.endsWith('.jar'))) {
                unzip(zip.getInputStream(e), test ? testOut : mainOut)
            } else if (!test && !a.groupId.startsWith('androidx') && e.name.startsWith('res/') && !e.directory) {
                def f = new File(resRoot, name + '/' + e.name)
                f.parentFile.mkdirs()
                f.withOutputStream { it << zip.getInputStream(e) }
            }
        }
        done.parentFile.mkdirs()
        done.text = a.version
    }
    if (!test) {
        def res = new File(resRoot, name + '/res')
        if (res.exists()) resDirs << res.path
        def rTxt = zip.getEntry('R.txt')
        def manifest = zip.getEntry('AndroidManifest.xml')
        if (rTxt != null && zip.getInputStream(rTxt).text.trim() && manifest != null) {
            def m = zip.getInputStream(manifest).text =~ /package="([^"]+)"/
            def pkg = m.find() ? m.group(1) : null
            if (pkg && !packages.contains(pkg)) packages << pkg
        }
    }
    zip.close()
}
new File(target, 'aar-res.txt').text = resDirs.join('\n')

def manifest = new File(properties['manifest.file'] ?: project.properties['manifest.file'])
if (!manifest.exists()) {
    log.warn('No AndroidManifest.xml yet: R is not made')
    return
}
packages += ['com.aldemex.ntv.core', 'com.aldemex.plugin.update']
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path,
           '-I', project.properties['framework.res'], '-J', rOut.path, '-F', project.properties['resource.apk'],
           '-S', new File(project.basedir, 'src/main/res').path]
resDirs.each { cmd += ['-S', it] }
cmd += ['--extra-packages', packages.join(':')]
def p = cmd.execute()
def err = new StringBuffer()
p.consumeProcessOutput(new StringBuffer(), err)
if (p.waitFor() != 0) throw new RuntimeException('aapt failed:\n' + err)
// the app's Manifest.java is committed
new File(rOut, 'com/aldemex/sy/care/org/Manifest.java').delete()
