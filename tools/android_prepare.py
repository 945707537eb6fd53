#!/usr/bin/env python3
"""Does what the Android Gradle plugin would do before javac, for a plain Maven build.

1. Copies src/main/java to target/app-sources, leaving out the files named in pending-sources.txt
   (first-commit files not yet in the build).
2. Unpacks the AARs that Maven copied to target/aars: their classes.jar and libs/*.jar go to
   target/classes (test-only AARs to target/test-classes), their res/ to target/aar-res after the
   rewrites that aapt v1 needs.
3. Runs Debian's aapt over src/main/res and the AARs' res with framework-res.apk: R.java for the
   app (core.monkeysphone, app) and every library package, and target/resources.ap_.
4. Writes com/android/tools/test_config.properties for Robolectric.
Usage: android_prepare.py <project dir> [pending list]
pending-new.txt lists files written since the first commit that cannot compile yet; it ends empty.
"""
import filecmp
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
TARGET = os.path.join(ROOT, 'target')
SRC = os.path.join(ROOT, 'src', 'main', 'java')
APP_SOURCES = os.path.join(TARGET, 'app-sources')
R_SOURCES = os.path.join(TARGET, 'generated-sources', 'r')
AARS = os.path.join(TARGET, 'aars')
AAR_RES = os.path.join(TARGET, 'aar-res')
CLASSES = os.path.join(TARGET, 'classes')
TEST_CLASSES = os.path.join(TARGET, 'test-classes')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
RES = os.path.join(ROOT, 'src', 'main', 'res')
ASSETS = os.path.join(ROOT, 'src', 'main', 'assets')
TEST_ONLY_AARS = ('monitor-', 'espresso-idling-resource-')
ANDROID_NS = 'http://schemas.android.com/apk/res/android'


def sync_sources():
    pending = set()
    lists = [sys.argv[2] if len(sys.argv) > 2 else os.path.join(ROOT, 'pending-sources.txt')]
    if len(sys.argv) <= 2 or sys.argv[2].endswith('pending-sources.txt'):
        lists.append(os.path.join(ROOT, 'pending-new.txt'))
    for path in lists:
        if not os.path.exists(path):
            continue
        with open(path, encoding='utf-8') as f:
            for line in f:
                line = line.strip()
                if line and not line.startswith('#'):
                    pending.add(line)
    wanted = set()
    for folder, _, files in os.walk(SRC):
        for name in files:
            rel = os.path.relpath(os.path.join(folder, name), SRC)
            if rel in pending or not name.endswith(('.java', '.kt')):
                continue
            wanted.add(rel)
            src, dst = os.path.join(SRC, rel), os.path.join(APP_SOURCES, rel)
            if not os.path.exists(dst) or not filecmp.cmp(src, dst, shallow=False):
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copy2(src, dst)
    for folder, _, files in os.walk(APP_SOURCES):
        for name in files:
            rel = os.path.relpath(os.path.join(folder, name), APP_SOURCES)
            if rel not in wanted:
                os.remove(os.path.join(folder, name))
    print(f'android_prepare: {len(wanted)} sources in the build, {len(pending)} pending')


def framework_names():
    """Attribute and resource names that framework-res.apk holds, as 'type/name'."""
    cache = os.path.join(TARGET, 'framework-names.txt')
    if not os.path.exists(cache):
        out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True,
                             text=True).stdout
        names = sorted(set(re.findall(r'spec resource 0x[0-9a-f]+ android:(\w+/\w+)', out)))
        with open(cache, 'w') as f:
            f.write('\n'.join(names))
    with open(cache) as f:
        return set(f.read().split())


def rewrite_values(text, known):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)">([\d.]+%)</dimen>',
                  r'<item type="fraction" name="\1">\2</item>', text)
    # android: attributes inside declare-styleable take no format
    text = re.sub(r'(<attr\s+name="android:\w+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:\w+")', r'<attr \1', text)
    # lStar is newer than framework-res.apk: core declares a local lStar beside it
    text = re.sub(r'<attr\s+name="android:lStar"\s*/>', '', text)
    text = text.replace('?android:attr/lStar', '?attr/lStar').replace('@android:attr/lStar', '@attr/lStar')

    def keep_ref(m):
        kind, name = m.group(2), m.group(3)
        return m.group(0) if f'{kind}/{name}' in known else None

    # drop items and attrs that name framework resources this framework-res.apk lacks
    def drop_items(m):
        body = m.group(0)
        for ref in re.finditer(r'[@?]android:(?:(attr|style|color|dimen|drawable|string|integer|id|bool|anim|interpolator|layout)/)?(\w+)', body):
            kind = ref.group(1) or 'attr'
            if f'{kind}/{ref.group(2)}' not in known:
                return ''
        return body
    text = re.sub(r'<item\s+name="android:(\w+)"[^>]*>.*?</item>',
                  lambda m: m.group(0) if f'attr/{m.group(1)}' in known else '', text, flags=re.S)
    text = re.sub(r'<item\b[^>]*>[^<]*[@?]android:[^<]*</item>', drop_items, text)
    text = re.sub(r'<attr\s+name="android:(\w+)"\s*/>',
                  lambda m: m.group(0) if f'attr/{m.group(1)}' in known else '', text)
    return text


def expand_macros(folder):
    macros = {}
    for root, _, files in os.walk(folder):
        for name in files:
            if name.endswith('.xml') and os.path.basename(root).startswith('values'):
                with open(os.path.join(root, name), encoding='utf-8') as f:
                    text = f.read()
                for m in re.finditer(r'<macro\s+name="([^"]+)">(.*?)</macro>', text, re.S):
                    macros[m.group(1)] = m.group(2).strip()
    return macros


def rewrite_layout(text, known):
    # aapt v1 takes no forward @id/x: every @id/x becomes @+id/x
    text = re.sub(r'"@id/(\w+)"', r'"@+id/\1"', text)
    text = re.sub(r'\s+android:(\w+)="[^"]*"',
                  lambda m: m.group(0) if f'attr/{m.group(1)}' in known else '', text)
    return text


def prepare_aar_res(name, res_dir, known):
    out = os.path.join(AAR_RES, name)
    shutil.rmtree(out, ignore_errors=True)
    macros = expand_macros(res_dir)
    fractions = set()
    for root, _, files in os.walk(res_dir):
        for fname in files:
            if fname.endswith('.xml') and os.path.basename(root).startswith('values'):
                with open(os.path.join(root, fname), encoding='utf-8') as f:
                    fractions |= set(re.findall(r'<dimen\s+name="([^"]+)">[\d.]+%</dimen>', f.read()))
    for root, _, files in os.walk(res_dir):
        sub = os.path.basename(root)
        m = re.search(r'-v(\d+)', sub)
        if m and int(m.group(1)) >= 30:
            continue
        for fname in files:
            src = os.path.join(root, fname)
            dst = os.path.join(out, os.path.relpath(src, res_dir))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            if not fname.endswith('.xml'):
                shutil.copy2(src, dst)
                continue
            with open(src, encoding='utf-8') as f:
                text = f.read()
            text = re.sub(r'\s*<macro\s+name="[^"]+">.*?</macro>', '', text, flags=re.S)
            for mname, value in macros.items():
                text = text.replace(f'@macro/{mname}', value)
            for fraction in fractions:
                text = text.replace(f'@dimen/{fraction}<', f'@fraction/{fraction}<')
                text = text.replace(f'@dimen/{fraction}"', f'@fraction/{fraction}"')
            if sub.startswith('values'):
                text = rewrite_values(text, known)
            else:
                text = rewrite_layout(text, known)
            with open(dst, 'w', encoding='utf-8') as f:
                f.write(text)
    return out


LIBRARY_CLASSES = os.path.join(TARGET, 'library-classes.txt')


def prune_classes():
    """Deletes the app's class files of an earlier build, so that a file taken back into the
    pending lists can't be satisfied by its stale classes; the libraries' classes stay."""
    if not os.path.exists(LIBRARY_CLASSES) or not os.path.isdir(CLASSES):
        return
    with open(LIBRARY_CLASSES) as f:
        keep = set(f.read().split())
    for folder, _, files in os.walk(CLASSES):
        for name in files:
            rel = os.path.relpath(os.path.join(folder, name), CLASSES)
            if name.endswith('.class') and rel not in keep:
                os.remove(os.path.join(folder, name))


def unpack_aars():
    """Returns [(res folder, package)] of the AARs that have resources."""
    known = framework_names()
    stamp_dir = os.path.join(TARGET, 'aar-stamps')
    os.makedirs(stamp_dir, exist_ok=True)
    result = []
    for aar in sorted(os.listdir(AARS)) if os.path.isdir(AARS) else []:
        if not aar.endswith('.aar'):
            continue
        name = aar[:-4]
        test_only = aar.startswith(TEST_ONLY_AARS)
        stamp = os.path.join(stamp_dir, name)
        path = os.path.join(AARS, aar)
        with zipfile.ZipFile(path) as z:
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            has_res = any(n.startswith('res/') and not n.endswith('/') for n in z.namelist())
            if not os.path.exists(stamp):
                dest = TEST_CLASSES if test_only else CLASSES
                for entry in z.namelist():
                    if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                        jar_path = os.path.join(TARGET, 'aar-jars', name + '-' + os.path.basename(entry))
                        os.makedirs(os.path.dirname(jar_path), exist_ok=True)
                        with open(jar_path, 'wb') as f:
                            f.write(z.read(entry))
                        with zipfile.ZipFile(jar_path) as jar:
                            for member in jar.namelist():
                                if member.endswith('.class') or not member.endswith('/') and not member.startswith('META-INF/MANIFEST'):
                                    jar.extract(member, dest)
                                    if dest == CLASSES:
                                        with open(LIBRARY_CLASSES, 'a') as f:
                                            f.write(member + '\n')
                if has_res:
                    res_tmp = os.path.join(TARGET, 'aar-raw', name)
                    shutil.rmtree(res_tmp, ignore_errors=True)
                    for entry in z.namelist():
                        if entry.startswith('res/') and not entry.endswith('/'):
                            z.extract(entry, res_tmp)
                    prepare_aar_res(name, os.path.join(res_tmp, 'res'), known)
                open(stamp, 'w').close()
        if has_res and not test_only:
            result.append((os.path.join(AAR_RES, name), package))
    return result


def run_aapt(libraries):
    os.makedirs(R_SOURCES, exist_ok=True)
    packages = ['app'] + sorted({p for _, p in libraries})
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', MANIFEST, '-I', FRAMEWORK, '-S', RES]
    # aapt v1 resolves an overlay's attributes only against the overlays before it: the base
    # libraries go first
    base = ('core-1',)
    ordered = sorted(libraries, key=lambda lib: (not os.path.basename(lib[0]).startswith(base),
                                                 os.path.basename(lib[0])))
    for res, _ in ordered:
        cmd += ['-S', res]
    if os.path.isdir(ASSETS):
        cmd += ['-A', ASSETS]
    cmd += ['--custom-package', 'core.monkeysphone', '--extra-packages', ':'.join(packages),
            '-J', R_SOURCES, '-F', os.path.join(TARGET, 'resources.ap_')]
    proc = subprocess.run(cmd, capture_output=True, text=True)
    noise = [l for l in (proc.stdout + proc.stderr).splitlines() if 'Invalid ID 0x00000000' not in l]
    if noise:
        print('\n'.join(noise), file=sys.stderr)
    if proc.returncode != 0:
        sys.exit('android_prepare: aapt failed')


def add_lstar_fields():
    """framework-res.apk predates android:lStar, so the styleables lose it; AndroidX code still
    reads X_android_lStar. Each R gets that field as the index of the local lStar beside it."""
    for folder, _, files in os.walk(R_SOURCES):
        for name in files:
            path = os.path.join(folder, name)
            with open(path, encoding='utf-8') as f:
                text = f.read()
            new = re.sub(r'(\n(\s*)public static final int (\w+)_lStar = (\d+);)',
                         lambda m: m.group(1) if f'{m.group(3)}_android_lStar' in text else
                         m.group(1) + f'\n{m.group(2)}public static final int {m.group(3)}_android_lStar = {m.group(4)};',
                         text)
            if new != text:
                with open(path, 'w', encoding='utf-8') as f:
                    f.write(new)


def write_test_config():
    folder = os.path.join(TEST_CLASSES, 'com', 'android', 'tools')
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={MANIFEST}\n')
        f.write(f'android_resource_apk={os.path.join(TARGET, "resources.ap_")}\n')
        f.write(f'android_merged_assets={ASSETS}\n')
        f.write('android_custom_package=core.monkeysphone\n')


if __name__ == '__main__':
    sync_sources()
    # With another pending list (full mode, to list what is missing) the classes of the last
    # normal build stay, so that Kotlin classes can be seen while Kotlin is left out.
    if len(sys.argv) <= 2 or sys.argv[2].endswith('pending-sources.txt'):
        prune_classes()
    run_aapt(unpack_aars())
    add_lstar_fields()
    write_test_config()
