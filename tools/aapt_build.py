#!/usr/bin/env python3
"""Packs the app's resources with aapt so that every id equals its number in the given R.java.

Usage: aapt_build.py <build dir> <framework-res.apk>
Writes <build dir>/aapt-values/values/public.xml (and ids.xml) pinning each resource that the
resource folders define to its id in src/main/java/com/solrofen/activity/R.java, then runs aapt,
which writes <build dir>/app.apk and com.solrofen.R / com.app.frame.R under
<build dir>/generated-sources/aapt.
"""
import os, re, shutil, subprocess, sys

RES_DIRS = ["src/main/res", "stubs/res"]
R_JAVA = "src/main/java/com/solrofen/activity/R.java"
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style",
              "array": "array", "string-array": "array", "integer-array": "array",
              "drawable": "drawable", "attr": "attr", "bool": "bool", "integer": "integer"}


def read_r():
    ids, kind = {}, None
    for line in open(R_JAVA, encoding="utf-8"):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r"\s*public static final int (\w+) = (\d+);", line)
        if m and kind != "styleable":
            ids[(kind, m.group(1))] = int(m.group(2))
    return ids


def defined(res_dirs):
    found, new_ids = set(), set()
    for res in res_dirs:
        if not os.path.isdir(res):
            continue
        for folder in sorted(os.listdir(res)):
            kind = folder.split("-")[0]
            path = os.path.join(res, folder)
            for name in sorted(os.listdir(path)):
                text = ""
                if name.endswith(".xml"):
                    text = open(os.path.join(path, name), encoding="utf-8").read()
                    new_ids.update(re.findall(r'"@\+id/(\w+)"', text))
                if kind != "values":
                    found.add((kind, name.split(".")[0]))
                    continue
                for tag, attrs in re.findall(r"<([\w-]+)\s([^>]*)>", text):
                    m = re.search(r'\bname="([\w.]+)"', attrs)
                    if not m:
                        continue
                    if tag == "item":
                        t = re.search(r'\btype="(\w+)"', attrs)
                        if t:
                            found.add((t.group(1), m.group(1)))
                    elif tag in VALUE_TAGS:
                        found.add((VALUE_TAGS[tag], m.group(1).replace(".", "_")))
    return found, new_ids


def main():
    build, framework = sys.argv[1], sys.argv[2]
    r_ids = read_r()
    res_dirs = [d for d in RES_DIRS if os.path.isdir(d)]
    found, new_ids = defined(res_dirs)
    found |= {("id", n) for n in new_ids}
    missing = sorted(k for k in found if k not in r_ids)
    if missing:
        sys.exit("resources not in R.java: %s" % missing)
    values = os.path.join(build, "aapt-values", "values")
    os.makedirs(values, exist_ok=True)
    with open(os.path.join(values, "public.xml"), "w", encoding="utf-8") as out:
        out.write("<resources>\n")
        for kind, name in sorted(found):
            out.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, r_ids[(kind, name)]))
        out.write("</resources>\n")
    with open(os.path.join(values, "ids.xml"), "w", encoding="utf-8") as out:
        out.write("<resources>\n")
        for name in sorted(new_ids):
            out.write('  <item type="id" name="%s"/>\n' % name)
        out.write("</resources>\n")
    gen = os.path.join(build, "generated-sources", "aapt")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "-J", gen, "-M", "src/main/AndroidManifest.xml",
           "-S", os.path.join(build, "aapt-values")]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    cmd += ["-I", framework, "--auto-add-overlay", "--custom-package", "com.solrofen",
            "--extra-packages", "com.app.frame", "-F", os.path.join(build, "app.apk")]
    subprocess.run(cmd, check=True)
    stray = os.path.join(gen, "com", "solrofen", "activity", "R.java")
    if os.path.exists(stray):
        os.remove(stray)


if __name__ == "__main__":
    main()
