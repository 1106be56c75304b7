#!/usr/bin/env python3
"""The Android resource step of the Maven build (run at generate-sources).

Unpacks each AAR that Maven resolved (target/aars-main.txt, target/aars-test.txt): its classes.jar
and libs/*.jar go into target/classes (test-only AARs into target/test-classes), its res/ is
rewritten to aapt v1 spellings under target/aar/<name>/res. aapt v1 then links src/main/res with
the libraries' res against Debian's framework-res.apk, writes the app's R classes (the manifest's
package plus APP_R_PACKAGES), a resources APK for Robolectric, and R.txt; each library gets an R
holding the symbols of its own R.txt with the app's values, as Android's build does.
"""
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
RES = os.path.join(ROOT, 'src/main/res')
GEN = os.path.join(T, 'generated-sources/r')
# Hidden Android methods that android-all holds and an SDK's android.jar does not: the app declares
# its own methods of the same name with another return type (AppApplication.getUser() returns the
# account's User). javac compiles against copies of these classes without them, put first on the
# class path (target/classes) and removed again after compiling (process-classes).
HIDDEN = {'android/content/Context.class': [('getUser', '()Landroid/os/UserHandle;')],
          'android/content/ContextWrapper.class': [('getUser', '()Landroid/os/UserHandle;')]}
# packages whose R the code imports besides the manifest's own
APP_R_PACKAGES = ['rsd.main.lib', 'com.brirebex.smarthome', 'com.iflytek.voicedemo', 'res',
                  'com.brirebex.smarthome.app', 'com.brirebex.smarthome.resources',
                  'com.brirebex.smarthome.res', 'com.brirebex.smarthome.cateyeplugin']


R2_PACKAGES = ['rsd.main.lib']


def read_list(name):
    path = os.path.join(T, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p]


def unpack(aar, dest_classes):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(T, 'aar', name)
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
        for j in jars:
            with zipfile.ZipFile(io.BytesIO(z.read(j))) as cj:
                for n in cj.namelist():
                    if n.endswith('.class') or (not n.endswith('/') and not n.startswith('META-INF/')):
                        cj.extract(n, dest_classes)
        shutil.rmtree(out, ignore_errors=True)
        for n in z.namelist():
            if n.startswith('res/') or n.startswith('libs/') or n in ('R.txt', 'AndroidManifest.xml', 'classes.jar'):
                z.extract(n, out)
    res = os.path.join(out, 'res')
    if os.path.isdir(res):
        for d, _, files in os.walk(res):
            for f in files:
                if f.endswith('.xml'):
                    p = os.path.join(d, f)
                    s = open(p, encoding='utf-8').read()
                    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                    if '/values' in d:
                        t = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:)', r'<attr \1', t)
                        t = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', t)
                    else:
                        t = t.replace('"@id/', '"@+id/')
                    if t != s:
                        open(p, 'w', encoding='utf-8').write(t)
    package = None
    mf = os.path.join(out, 'AndroidManifest.xml')
    if os.path.exists(mf):
        m = re.search(r'package="([^"]+)"', open(mf, encoding='utf-8').read())
        package = m and m.group(1)
    rtxt = os.path.join(out, 'R.txt')
    return out, package, rtxt if os.path.exists(rtxt) else None


def write_library_r(package, lib_rtxt, app_symbols):
    lines = ['package %s;' % package, '', 'public final class R {']
    by_type = {}
    for line in open(lib_rtxt):
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        kind, rtype, name = parts[0], parts[1], parts[2]
        key = (rtype, name)
        if key in app_symbols:
            by_type.setdefault(rtype, []).append((kind,) + app_symbols[key])
    for rtype in sorted(by_type):
        lines.append('  public static final class %s {' % rtype)
        for kind, name, value in by_type[rtype]:
            jtype = 'int[]' if kind == 'int[]' else 'int'
            lines.append('    public static %s %s = %s;' % (jtype, name, value))
        lines.append('  }')
    lines.append('}')
    d = os.path.join(GEN, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w').write('\n'.join(lines) + '\n')


def without_methods(data, drop):
    """The class file with the named methods left out."""
    u2 = lambda i: int.from_bytes(data[i:i + 2], 'big')
    u4 = lambda i: int.from_bytes(data[i:i + 4], 'big')
    utf8 = {}
    count, i, k = u2(8), 10, 1
    while k < count:
        tag = data[i]
        if tag == 1:
            n = u2(i + 1)
            utf8[k] = data[i + 3:i + 3 + n].decode('utf-8', 'replace')
            i += 3 + n
        else:
            i += {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5,
                  18: 5, 19: 3, 20: 3}[tag]
        k += 2 if tag in (5, 6) else 1
    i += 6
    i += 2 + 2 * u2(i)

    def skip_members(i):
        n = u2(i)
        i += 2
        spans = []
        for _ in range(n):
            start = i
            name, desc = utf8[u2(i + 2)], utf8[u2(i + 4)]
            i += 8
            for _ in range(u2(i - 2)):
                i += 6 + u4(i + 2)
            spans.append((start, i, name, desc))
        return i, spans
    i, _ = skip_members(i)
    methods_at = i
    _, spans = skip_members(i)
    out = bytearray(data[:methods_at])
    kept = [sp for sp in spans if (sp[2], sp[3]) not in drop]
    out += len(kept).to_bytes(2, 'big')
    for start, end, _, _ in kept:
        out += data[start:end]
    out += data[spans[-1][1] if spans else methods_at + 2:]
    return bytes(out)


def hide(classpath_file):
    """Writes the android-all classes of HIDDEN without those methods into target/classes."""
    jar = [p for p in open(classpath_file).read().strip().split(os.pathsep) if '/android-all/' in p][0]
    with zipfile.ZipFile(jar) as z:
        for name, methods in HIDDEN.items():
            out = os.path.join(T, 'classes', name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            open(out, 'wb').write(without_methods(z.read(name), set(methods)))


def main():
    if sys.argv[1:] == ['--unhide']:
        for name in HIDDEN:
            path = os.path.join(T, 'classes', name)
            if os.path.exists(path):
                os.remove(path)
        return
    hide(os.path.join(T, 'android-all.txt'))
    if sys.argv[1:] == ['--hide']:
        return
    main_aars = read_list('aars-main.txt')
    test_aars = [a for a in read_list('aars-test.txt') if a not in main_aars]
    libs = []
    for aar, dest in [(a, 'classes') for a in main_aars] + [(a, 'test-classes') for a in test_aars]:
        os.makedirs(os.path.join(T, dest), exist_ok=True)
        libs.append(unpack(aar, os.path.join(T, dest)) + (dest, aar))
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    os.makedirs(os.path.join(T, 'no-implicit-sources'), exist_ok=True)
    # support-library res clashes with androidx's: those AARs give their classes only (percent's attrs do not clash)
    lib_res = [o for o, _, _, dest, aar in libs if dest == 'classes' and os.path.isdir(os.path.join(o, 'res'))
               and ('/com/android/support/' not in aar or '/com/android/support/percent/' in aar)]
    app_package = re.search(r'package="([^"]+)"', open(MANIFEST).read()).group(1)
    no_rtxt = sorted({p for o, p, r, dest, aar in libs if p and not r and dest == 'classes' and '/com/android/support/' not in aar})
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', MANIFEST, '-I', FRAMEWORK, '-J', GEN, '-F', os.path.join(T, 'resources.ap_'),
           '--output-text-symbols', T,
           '--extra-packages', ':'.join(APP_R_PACKAGES + no_rtxt)]
    if os.path.isdir(RES):
        cmd += ['-S', RES]
    if os.path.isdir(RES.replace('/res', '/assets')):
        cmd += ['-A', RES.replace('/res', '/assets')]
    for r in lib_res:
        cmd += ['-S', os.path.join(r, 'res')]
    subprocess.run(cmd, check=True)
    app_symbols = {}
    for line in open(os.path.join(T, 'R.txt')):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) == 4:
            app_symbols[(parts[1], parts[2])] = (parts[2], parts[3])
    # ButterKnife's R2 (rsd.main.lib binds by it): the same ids as R, under the name R2
    for package in R2_PACKAGES:
        d = os.path.join(GEN, package.replace('.', '/'))
        r = open(os.path.join(d, 'R.java')).read()
        open(os.path.join(d, 'R2.java'), 'w').write(re.sub(r'\bclass R\b', 'class R2', r, count=1))
    done = set(APP_R_PACKAGES + no_rtxt + [app_package])
    for out, package, rtxt, dest, aar in libs:
        if package and rtxt and package not in done:
            done.add(package)
            write_library_r(package, rtxt, app_symbols)
    tc = os.path.join(T, 'test-classes/com/android/tools')
    os.makedirs(tc, exist_ok=True)
    with open(os.path.join(tc, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % MANIFEST)
        f.write('android_resource_apk=%s\n' % os.path.join(T, 'resources.ap_'))
        f.write('android_custom_package=%s\n' % app_package)


if __name__ == '__main__':
    sys.exit(main())
