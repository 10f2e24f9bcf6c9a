#!/usr/bin/env python3
"""The Android build step that Maven cannot do itself (run by exec-maven-plugin in generate-sources).

Run from the project root after `maven-dependency-plugin:copy-dependencies` (includeTypes=aar) has put
the AARs into target/aars/ (main) and target/test-aars/ (test scope, e.g. androidx.test:monitor).
It
  1. unpacks each AAR's classes.jar into target/classes (test AARs: target/test-classes), which puts
     them on javac's and surefire's class path;
  2. copies each AAR's res/ to target/aar-res/<aar>/res, adapted to Debian's aapt (aapt1) and API 29's
     framework-res.apk: drops -v30+ folders, inlines <macro>, rewrites <id name=..>, % dimens,
     forward @id references, android:attr formats and duplicates, and android:lStar (API 31);
  3. runs aapt over src/main/res plus those folders: R.java for the app's package and every
     --extra-packages package into target/generated-sources/r, and target/resources.ap_;
  4. writes com/android/tools/test_config.properties, which points Robolectric's default (binary)
     resource mode at the manifest and resources.ap_.
"""
import glob, io, os, re, shutil, subprocess, zipfile

T = 'target'
FW = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = 'src/main/AndroidManifest.xml'
APP_PACKAGE = 'ar.gob.telvizo.mobile.android.contribuyentes.mi_afip'
# the project's other packages whose code uses R
EXTRA = ['ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents',
         'ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo',
         'ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe',
         'ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer',
         'ar.gob.telvizo.mobile.android.contribuyentes.libs.pdfviewer',
         'ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf',
         'ar.gob.telvizo.mobile.android.contribuyentes.libwsportalciudadano',
         'ar.gob.telvizo.mobile.android.library.dnidigital',
         'ar.gob.telvizo.mobile.android.library.liblogin']


def api(folder):
    m = re.search(r'-v(\d+)(?:-|$)', folder)
    return int(m.group(1)) if m else 0


def dedupe_android_attrs(m):
    seen, out = set(), []
    for line in m.group(0).split('\n'):
        a = re.search(r'<attr name="(android:[^"]+)"\s*/>', line)
        if a and a.group(1) in seen:
            continue
        if a:
            seen.add(a.group(1))
        out.append(line)
    return '\n'.join(out)


def adapt(xml, folder, macros):
    xml = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), xml)
    if not folder.startswith('values'):
        return xml.replace('"@id/', '"@+id/')
    xml = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', xml)
    xml = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', xml)
    xml = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', xml)
    xml = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', xml)
    xml = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', xml)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe_android_attrs, xml, flags=re.S)


def main():
    work = os.path.join(T, 'aar-res')
    shutil.rmtree(work, ignore_errors=True)
    aars = [(a, os.path.join(T, 'classes')) for a in sorted(glob.glob(os.path.join(T, 'aars', '*.aar')))]
    aars += [(a, os.path.join(T, 'test-classes')) for a in sorted(glob.glob(os.path.join(T, 'test-aars', '*.aar')))]
    macros, packages, resdirs = {}, set(), []
    for aar, _ in aars:
        z = zipfile.ZipFile(aar)
        for n in z.namelist():
            if n.startswith('res/values') and n.endswith('.xml'):
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', z.read(n).decode('utf-8')))
    for aar, classes in aars:
        z, name = zipfile.ZipFile(aar), os.path.basename(aar)[:-4]
        if 'classes.jar' in z.namelist():
            zipfile.ZipFile(io.BytesIO(z.read('classes.jar'))).extractall(classes)
        packages.add(re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode('utf-8')).group(1))
        res = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/') and api(n.split('/')[1]) <= 29]
        for n in res:
            target = os.path.join(work, name, n)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            data = z.read(n)
            if n.endswith('.xml'):
                data = adapt(data.decode('utf-8'), n.split('/')[1], macros).encode('utf-8')
            open(target, 'wb').write(data)
        if res:
            resdirs.append(os.path.join(work, name, 'res'))
    gen = os.path.join(T, 'generated-sources', 'r')
    os.makedirs(gen, exist_ok=True)
    subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST, '-I', FW, '-S', 'src/main/res']
                   + [x for d in resdirs for x in ('-S', d)]
                   + (['-A', 'src/main/assets'] if os.path.isdir('src/main/assets') else [])
                   + ['-J', gen, '-F', os.path.join(T, 'resources.ap_'),
                      '--extra-packages', ':'.join(sorted((packages | set(EXTRA)) - {APP_PACKAGE}))], check=True)
    # API 29 has no android:lStar: androidx.core's ColorStateListItem_android_lStar falls back to its own lStar.
    for r in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        s = open(r).read()
        s = re.sub(r'(public static (?:final )?int ColorStateListItem_lStar\s*=\s*(\d+);)',
                   r'\1 public static final int ColorStateListItem_android_lStar=\2;', s)
        open(r, 'w').write(s)
    cfg = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={os.path.abspath(MANIFEST)}\n'
                f'android_resource_apk={os.path.abspath(os.path.join(T, "resources.ap_"))}\n'
                f'android_custom_package={APP_PACKAGE}\n')


if __name__ == '__main__':
    main()
