#!/usr/bin/env python3
"""Puts back into every R.java the framework attributes newer than Debian's aapt knows (aar-res.py
leaves them out of the styleables it reads): each listed styleable gets the attribute's id, in id
order, and its index field, as a newer aapt would have written them. Robolectric's framework (API 35)
defines these attributes, and the AARs' classes read the fields."""
import os, re, sys
gen, table = sys.argv[1], sys.argv[2]
rows = [line.split() for line in open(table) if line.strip() and not line.startswith('#')]
for root, _, files in os.walk(gen):
    if 'R.java' not in files:
        continue
    path = os.path.join(root, 'R.java')
    text = open(path).read()
    for styleable, attr, attr_id in rows:
        m = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % styleable, text)
        if not m or re.search(r'int %s_android_%s\b' % (styleable, attr), text):
            continue
        old = [int(x, 16) for x in re.findall(r'0x[0-9a-f]+', m.group(1))]
        new = sorted(old + [int(attr_id, 16)])
        text = text[:m.start(1)] + ' ' + ', '.join('0x%08x' % i for i in new) + ' ' + text[m.end(1):]
        text = re.sub(r'(public static final int %s_\w+ = )(\d+);' % styleable,
                      lambda f: '%s%d;' % (f.group(1), new.index(old[int(f.group(2))])), text)
        text = text.replace('public static final int[] %s = {' % styleable,
                            'public static final int %s_android_%s = %d;\n        public static final int[] %s = {'
                            % (styleable, attr, new.index(int(attr_id, 16)), styleable), 1)
    open(path, 'w').write(text)
