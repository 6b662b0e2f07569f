#!/usr/bin/env python3
"""Copies an AAR's res/ folder so that Debian's aapt (the older aapt of Android 10) reads it:
<id name=".."/> becomes <item type="id" ..>, an attribute named twice in one styleable is kept once,
and what names framework attributes or versions newer than that aapt's framework is left out."""
import os, re, shutil, sys

src, dst, known = sys.argv[1], sys.argv[2], sys.argv[3]
framework_attrs = set(open(known).read().split())
max_api = 29

def version_ok(folder):
    m = re.search(r'-v(\d+)$', folder)
    return not m or int(m.group(1)) <= max_api

def unknown_android_attr(text):
    return any(a not in framework_attrs for a in re.findall(r'android:([A-Za-z_]+)', text))

def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', text)
    def styleable(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr name="([^"]+)"', line)
            if a and line.strip().endswith('/>'):
                if a.group(1) in seen or (a.group(1).startswith('android:') and unknown_android_attr(line)):
                    continue
                seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)
    # <item name="android:newAttr"> in styles, which that framework does not know
    text = re.sub(r'\s*<item name="android:([A-Za-z_]+)"[^>]*>[^<]*</item>',
                  lambda m: '' if m.group(1) not in framework_attrs else m.group(0), text)
    return text

shutil.rmtree(dst, ignore_errors=True)
ids = set()
for folder in sorted(os.listdir(src)):
    if not version_ok(folder):
        continue
    os.makedirs(os.path.join(dst, folder), exist_ok=True)
    for name in os.listdir(os.path.join(src, folder)):
        s, d = os.path.join(src, folder, name), os.path.join(dst, folder, name)
        if name.endswith('.xml'):
            text = open(s, encoding='utf-8').read()
            if folder.startswith('values'):
                text = fix_values(text)
            else:
                ids.update(re.findall(r'"@id/([A-Za-z0-9_]+)"', text))
                text = re.sub(r'\s+android:([A-Za-z_]+)="[^"]*"',
                              lambda m: '' if m.group(1) not in framework_attrs else m.group(0), text)
            open(d, 'w', encoding='utf-8').write(text)
        else:
            shutil.copyfile(s, d)
os.makedirs(os.path.join(dst, 'values'), exist_ok=True)
with open(os.path.join(dst, 'values', 'aapt-ids.xml'), 'w') as f:
    f.write('<resources>\n%s</resources>\n' % ''.join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)))
