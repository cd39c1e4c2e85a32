#!/usr/bin/env python3
"""Android resource + AAR step for the Maven build (runs in generate-sources).

Input: target/aars/<groupId>.<artifactId>-<version>.aar and target/test-aars/*.aar, copied there
by maven-dependency-plugin.
 1. unzips each AAR, and its classes.jar (+ libs/*.jar) into target/classes;
 2. merges src/main/res and every AAR's res/ into target/merged-res (first definition wins: the
    app, then com.android.support.*, then the rest; declare-styleables are united; an attr is
    defined once), as the Android Gradle plugin did before aapt2 -- aapt v1 itself rejects the
    same enum/flag attr defined twice (support-compat vs androidx.core, appcompat-v7 vs androidx);
 3. runs aapt v1: R.java for the app and, with the same ids, for each library package
    (target/generated-sources/r) and the compiled resources (target/resources.ap_);
 4. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
Usage: android_prepare.py <project basedir> <build directory>
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
for prefix, uri in (('android', 'http://schemas.android.com/apk/res/android'),
                    ('tools', 'http://schemas.android.com/tools'),
                    ('xliff', 'urn:oasis:names:tc:xliff:document:1.2'),
                    ('app', 'http://schemas.android.com/apk/res-auto')):
    ET.register_namespace(prefix, uri)

base, target = (os.path.abspath(a) for a in sys.argv[1:3])
if not shutil.which('aapt') or not os.path.isfile(FRAMEWORK):
    sys.exit('need: apt-get install -y aapt android-framework-res')
aars_dir = os.path.join(target, 'aars')
classes = os.path.join(target, 'classes')
gen = os.path.join(target, 'generated-sources', 'r')
merged = os.path.join(target, 'merged-res')
for d in (gen, merged):
    shutil.rmtree(d, ignore_errors=True)
os.makedirs(gen)
os.makedirs(classes, exist_ok=True)

# 1. AARs, highest priority first
res_dirs, packages = [os.path.join(base, 'src', 'main', 'res')], []
aars = sorted((f for f in os.listdir(aars_dir) if f.endswith('.aar')),
              key=lambda f: (not f.startswith('com.android.support.'), f))
for f in aars:
    d = os.path.join(aars_dir, f[:-4])
    shutil.rmtree(d, ignore_errors=True)
    with zipfile.ZipFile(os.path.join(aars_dir, f)) as z:
        z.extractall(d)
    for jar in [os.path.join(d, 'classes.jar')] + sorted(glob.glob(os.path.join(d, 'libs', '*.jar'))):
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/')])
    res = os.path.join(d, 'res')
    if os.path.isdir(res) and os.listdir(res):
        res_dirs.append(res)
        with open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8') as m:
            packages.append(re.search(r'package="([^"]+)"', m.read()).group(1))

# test-scope AARs (androidx.test:monitor, espresso-idling-resource): classes only
test_aars = os.path.join(target, 'test-aars')
for f in sorted(glob.glob(os.path.join(test_aars, '*.aar'))):
    with zipfile.ZipFile(f) as z, z.open('classes.jar') as jar, zipfile.ZipFile(jar) as cz:
        cz.extractall(os.path.join(target, 'test-classes'),
                      [n for n in cz.namelist() if not n.startswith('META-INF/')])

# 2. merge
values, seen, attrs, styleables = {}, set(), set(), {}


def kind(el):
    if el.tag == 'item':
        return el.get('type')
    if el.tag in ('string-array', 'integer-array', 'array'):
        return 'array'
    return el.tag


for rd in res_dirs:
    for sub in sorted(os.listdir(rd)):
        src = os.path.join(rd, sub)
        if not os.path.isdir(src):
            continue
        if sub != 'values' and not sub.startswith('values-'):
            os.makedirs(os.path.join(merged, sub), exist_ok=True)
            for fn in sorted(os.listdir(src)):
                key = (sub, fn.split('.')[0])
                if key not in seen:
                    seen.add(key)
                    shutil.copyfile(os.path.join(src, fn), os.path.join(merged, sub, fn))
            continue
        out = values.setdefault(sub, [])
        for fn in sorted(os.listdir(src)):
            if not fn.endswith('.xml'):
                continue
            for el in ET.parse(os.path.join(src, fn)).getroot():
                t, name = kind(el), el.get('name')
                if el.tag == 'eat-comment':
                    continue
                if el.tag == 'public':
                    out.append(el)
                elif t == 'attr':
                    if name not in attrs:
                        attrs.add(name)
                        out.append(el)
                elif t == 'declare-styleable':
                    for a in el.findall('attr'):
                        n = a.get('name')
                        if n.startswith('android:') or (a.get('format') is None and len(a) == 0):
                            continue
                        if n in attrs:   # already defined: keep only the reference
                            a.attrib.pop('format', None)
                            for c in list(a):
                                a.remove(c)
                        else:
                            attrs.add(n)
                    prev = styleables.get((sub, name))
                    if prev is None:
                        styleables[(sub, name)] = el
                        out.append(el)
                    else:
                        have = {a.get('name') for a in prev.findall('attr')}
                        prev.extend(a for a in el.findall('attr') if a.get('name') not in have)
                elif (sub, t, name) not in seen:
                    seen.add((sub, t, name))
                    out.append(el)
# public.xml: aapt v1 honours <public type=.. name=.. id=0x7fTTEEEE/>, but aborts ("First type is
# not attr!") when type id 0x01 holds anything but attr. Once the app pins a type id, give every
# other resource type a fixed id too (one pinned entry each), so that 0x01 is attr or left empty.
pinned = {el.get('type'): int(el.get('id'), 16) >> 16 & 0xff
          for el in values.get('values', []) if el.tag == 'public'}
if pinned:
    names = {}
    for sub, elements in values.items():
        for el in elements:
            if el.tag == 'declare-styleable':
                names.setdefault('attr', set()).update(
                    a.get('name') for a in el.findall('attr') if not a.get('name').startswith('android:'))
            elif el.tag != 'public':
                names.setdefault(kind(el), set()).add(el.get('name'))
    for sub in os.listdir(merged):
        for fn in os.listdir(os.path.join(merged, sub)):
            names.setdefault(sub.split('-')[0], set()).add(fn.split('.')[0])
            if fn.endswith('.xml'):
                with open(os.path.join(merged, sub, fn), encoding='utf-8', errors='replace') as x:
                    names.setdefault('id', set()).update(re.findall(r'@\+id/([\w.]+)', x.read()))
    free = [i for i in range(2, 0x100) if i not in pinned.values()]
    if 'attr' not in pinned and 1 not in pinned.values():
        free.insert(0, 1)
    for t in sorted(set(names) - set(pinned), key=lambda t: (t != 'attr', t)):
        if names[t]:
            name = sorted(names[t], key=lambda n: ('.' in n, n))[0]
            values['values'].append(ET.Element('public', type=t, name=name,
                                               id='0x7f%02x0000' % free.pop(0)))
for sub, elements in values.items():
    root = ET.Element('resources')
    root.extend(elements)
    os.makedirs(os.path.join(merged, sub), exist_ok=True)
    ET.ElementTree(root).write(os.path.join(merged, sub, 'values.xml'), encoding='utf-8',
                               xml_declaration=True)

# 3. aapt v1
assets = os.path.join(base, 'src', 'main', 'assets')
cmd = ['aapt', 'package', '-f', '-m', '--no-version-vectors',
       '-M', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'), '-I', FRAMEWORK,
       '-S', merged, '-J', gen, '-F', os.path.join(target, 'resources.ap_')]
if os.path.isdir(assets):
    cmd += ['-A', assets]
if packages:
    cmd += ['--extra-packages', ':'.join(packages)]
subprocess.run(cmd, check=True)

# 4. Robolectric's build-system properties
props = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(props, exist_ok=True)
with open(os.path.join(props, 'test_config.properties'), 'w', encoding='utf-8') as p:
    p.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n' % (
        os.path.join(base, 'src', 'main', 'AndroidManifest.xml'),
        os.path.join(target, 'resources.ap_'), assets))
