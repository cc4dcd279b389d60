#!/usr/bin/env python3
"""aapt writes the whole R (some 50,000 fields) once per package: javac runs out of memory on ~100
copies. Keep the app package's R whole, and make every other package's R a set of empty subclasses
of it: a field read through a subclass finds the same static field, and stays a constant in Java.
usage: r-split.py GEN_DIR APP_PACKAGE"""
import os, re, sys
gen, app = sys.argv[1], sys.argv[2]
main = os.path.join(gen, app.replace('.', '/'), 'R.java')
text = open(main).read()
text = text.replace('public static final class ', 'public static class ')
open(main, 'w').write(text)
inner = re.findall(r'public static class (\w+) \{', text)
for root, _, files in os.walk(gen):
    for f in files:
        p = os.path.join(root, f)
        if f != 'R.java' or p == main:
            continue
        pkg = os.path.relpath(root, gen).replace('/', '.')
        body = ''.join(f'    public static class {n} extends {app}.R.{n} {{}}\n' for n in inner)
        open(p, 'w').write(f'package {pkg};\n\npublic final class R {{\n{body}}}\n')
