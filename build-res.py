#!/usr/bin/env python3
"""Compiles src/main/res (with menudrawer's res) into target/resources.ap_ with Debian's aapt.

Every resource keeps the id that src/main/java/ir/daldara/taghvimm/R.java gives it: a first pass
finds the names that res defines, a res/values/public.xml (written into a copy of res) pins those
of R.java, and a second pass writes the apk and net.simonvt.menudrawer.R with the same ids.
Usage: build-res.py FRAMEWORK_RES_APK
"""
import os, re, shutil, subprocess, sys

base = os.path.dirname(os.path.abspath(__file__))
target = os.path.join(base, 'target')
res = os.path.join(base, 'src', 'main', 'res')
aar_res = os.path.join(target, 'aar', 'menudrawer', 'res')
manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
work = os.path.join(target, 'res')


def aapt(out, *extra):
    subprocess.run(['aapt', 'package', '-f', '--auto-add-overlay', '-M', manifest, '-S', work, '-S', aar_res,
                    '-A', os.path.join(base, 'src', 'main', 'assets'), '-I', sys.argv[1], '-F', out] + list(extra), check=True)


def main():
    shutil.rmtree(work, ignore_errors=True)
    shutil.copytree(res, work)
    aapt(os.path.join(target, 'unpinned.ap_'))
    dump = subprocess.run(['aapt', 'dump', 'resources', os.path.join(target, 'unpinned.ap_')],
                          capture_output=True, text=True, check=True).stdout
    defined = {(t, n.replace('.', '_')): n for t, n in re.findall(r'spec resource 0x\w+ [\w.]+:(\w+)/([\w.]+):', dump)}
    kind = None
    pins = []
    for line in open(os.path.join(base, 'src', 'main', 'java', 'ir', 'daldara', 'taghvimm', 'R.java'), encoding='utf-8'):
        m = re.search(r'class (\w+) \{', line)
        if m:
            kind = m.group(1)
        m = re.search(r'int (\w+)=(0x[0-9a-f]+);', line)
        if m and (kind, m.group(1)) in defined:
            pins.append('    <public type="%s" name="%s" id="%s"/>' % (kind, defined[(kind, m.group(1))], m.group(2)))
    with open(os.path.join(work, 'values', 'public.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' % '\n'.join(pins))
    gen = os.path.join(target, 'generated-sources', 'r')
    os.makedirs(gen, exist_ok=True)
    aapt(os.path.join(target, 'resources.ap_'), '-m', '-J', gen, '--custom-package', 'net.simonvt.menudrawer')


main()
