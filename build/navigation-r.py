#!/usr/bin/env python3
"""Adds R.navigation to the app's R.java: one field per navigation graph, with the id that aapt gave
the same file as an xml resource."""
import os, re, sys
r_java, nav_dir = sys.argv[1], sys.argv[2]
text = open(r_java).read()
xml = re.search(r'public static final class xml \{(.*?)\n    \}', text, re.S).group(1)
fields = ''
for f in sorted(os.listdir(nav_dir)):
    name = f[:-4]
    value = re.search(r'public static final int %s=(0x[0-9a-f]+);' % name, xml).group(1)
    fields += '        public static final int %s=%s;\n' % (name, value)
text = text.replace('public static final class xml {', 'public static final class navigation {\n%s    }\n    public static final class xml {' % fields, 1)
open(r_java, 'w').write(text)
