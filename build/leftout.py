#!/usr/bin/env python3
"""Writes the pom's left-out list: every Java file under src/main/java that is not named in the
keep list (argv[1], paths as src/main/java/...). A folder whose files are all left out is named
as folder/**. Run by hand when a part brings files into the build."""
import os
import re
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
ALWAYS = {'com/brirebex/smarthome/wifiapp/R$id.java', 'com/brirebex/smarthome/wifiapp/R$drawable.java'}
keep = {l.strip()[len('src/main/java/'):] for l in open(sys.argv[1]) if l.strip()}
files = {}
for d, _, fs in os.walk(SRC):
    rel = os.path.relpath(d, SRC).replace(os.sep, '/')
    files[rel] = [(rel + '/' + f if rel != '.' else f) for f in fs if f.endswith('.java')]


def all_out(rel):
    # a folder that stubs/ or the generated R classes share keeps its files named one by one:
    # rel/** would leave those out too
    if os.path.isdir(os.path.join(ROOT, 'stubs', rel)) or os.path.isdir(os.path.join(ROOT, 'target/generated-sources/r', rel)):
        return False
    for d, fs in files.items():
        if d == rel or d.startswith(rel + '/'):
            if any(f in keep for f in fs):
                return False
    return True


out = []


def walk(rel):
    if rel != '.' and all_out(rel):
        out.append(rel + '/**')
        return
    for f in sorted(files[rel]):
        if f not in keep and f not in ALWAYS:
            out.append(f)
    for d in sorted(x for x in files if x != rel and os.path.dirname(x) == (rel if rel != '.' else '')):
        walk(d)


walk('.')
pom = os.path.join(ROOT, 'pom.xml')
s = open(pom).read()
block = ''.join('            <exclude>%s</exclude>\n' % p for p in out)
s = re.sub(r'(            <!--LEFT-OUT-->\n)(.*?)(          </excludes>)', lambda m: m.group(1) + block + m.group(3), s, flags=re.S)
open(pom, 'w').write(s)
print(len(out), 'left-out entries')
