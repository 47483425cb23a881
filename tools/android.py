#!/usr/bin/env python3
"""The Android steps of the Maven build (pom.xml runs them), done with Debian's aapt2.

extract: unpacks each AAR of target/aars, puts its classes (with their Kotlin module files) into
         target/aar-classes, kept apart from the compiler's output folder, where kotlinc resolves
         no nested class, and lists the library manifests for the manifest merger
         (target/android/merger.properties).
link:    compiles each AAR's res and src/main/res, links them against framework-res.apk with the
         merged manifest into target/android/resources.ap_, writes an R class for the app, its
         in-tree libraries and every library package that has resources, and the
         test_config.properties that Robolectric reads.
sources: copies src/main/java into target/java-src less the first-commit files that are not yet
         in the build (tools/excluded.txt, one glob a line; the README says why each is out),
         and the Kotlin and Java stand-ins of stubs/.
"""
import fnmatch
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

APP = "cat.bcn.tibidabo"
IN_TREE = ["com.melbebex.morpho", "com.melbebex.narciso", "com.melbebex.navigator", "com.melbebex.hestia",
           "com.melbebex.jano", "com.melbebex.afrodita", "com.seltalio.paynal"]
AAPT2 = shutil.which("aapt2") or "/usr/lib/android-sdk/build-tools/debian/aapt2"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
TARGET = os.path.abspath("target")
OUT = os.path.join(TARGET, "android")
AARS = os.path.join(OUT, "aar")


def run(*args):
    subprocess.run(list(args), check=True)


def libraries():
    return sorted(d for d in glob.glob(os.path.join(AARS, "*")) if os.path.isdir(d))


def package_of(manifest):
    with open(manifest, encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def extract():
    classes = os.path.join(TARGET, "aar-classes")
    os.makedirs(classes, exist_ok=True)
    manifests = []
    for aar in sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar"))):
        dest = os.path.join(AARS, os.path.basename(aar)[:-4])
        if not os.path.isdir(dest):
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
        jars = [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar"))
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    for name in z.namelist():
                        if not name.startswith("META-INF/") or name.startswith("META-INF/services/") or name.endswith(".kotlin_module"):
                            z.extract(name, classes)
        manifests.append(os.path.join(dest, "AndroidManifest.xml"))
    with open(os.path.join(OUT, "merger.properties"), "w") as f:
        f.write("merger.libs=" + os.pathsep.join(manifests).replace("\\", "\\\\") + "\n")


def sources():
    with open("tools/excluded.txt", encoding="utf-8") as f:
        patterns = [l.strip() for l in f if l.strip() and not l.startswith("#")]
    dest = os.path.join(TARGET, "java-src")
    # Committed Room implementations (*_Impl.java) stay out of kapt's view, where Room writes its
    # own copy: they go to java-late, which the pom copies over Room's copy after kapt.
    late = os.path.join(TARGET, "java-late")
    shutil.rmtree(dest, ignore_errors=True)
    shutil.rmtree(late, ignore_errors=True)
    for root, _, files in os.walk("src/main/java"):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), "src/main/java").replace(os.sep, "/")
            if not any(fnmatch.fnmatch(rel, p) for p in patterns):
                out = late if name.endswith("_Impl.java") else dest
                os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(root, name), os.path.join(out, rel))
    for path in glob.glob("stubs/**/*.kt", recursive=True) + glob.glob("stubs/**/*.java", recursive=True):
        os.makedirs(os.path.join(dest, os.path.dirname(path)), exist_ok=True)
        shutil.copy2(path, os.path.join(dest, path))


def read_symbols(path):
    """R.txt lines: 'int type name value' or 'int[] styleable name { ... }'."""
    symbols = {}
    with open(path, encoding="utf-8") as f:
        for line in f:
            parts = line.split(" ", 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, keys, values, out_dir):
    types = {}
    for kind, name in keys:
        if (kind, name) in values:
            types.setdefault(kind, []).append(name)
    folder = os.path.join(out_dir, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
        f.write("package %s;\n\npublic final class R {\n" % package)
        for kind in sorted(types):
            f.write("  public static final class %s {\n" % kind)
            for name in types[kind]:
                jtype, value = values[(kind, name)]
                f.write("    public static %s %s = %s;\n" % (jtype, name, value))
            f.write("  }\n")
        f.write("}\n")


def link():
    compiled = os.path.join(OUT, "compiled")
    os.makedirs(compiled, exist_ok=True)
    overlays, assets, packages = [], [], {}
    for lib in libraries():
        res = os.path.join(lib, "res")
        if os.path.isdir(res) and os.listdir(res):
            flat = os.path.join(compiled, os.path.basename(lib) + ".zip")
            if not os.path.exists(flat):
                run(AAPT2, "compile", "--dir", res, "-o", flat)
            overlays.append(flat)
        if os.path.isdir(os.path.join(lib, "assets")):
            assets.append(os.path.join(lib, "assets"))
        r_txt = os.path.join(lib, "R.txt")
        if os.path.isfile(r_txt) and os.path.getsize(r_txt) > 0:
            packages.setdefault(package_of(os.path.join(lib, "AndroidManifest.xml")), []).append(r_txt)
    app = os.path.join(compiled, "app.zip")
    if os.path.exists(app):
        os.remove(app)
    run(AAPT2, "compile", "--dir", "src/main/res", "-o", app)

    manifest = os.path.join(OUT, "AndroidManifest.xml")
    with open(manifest, encoding="utf-8") as f:
        text = f.read().replace("${applicationId}", APP)
    with open(manifest, "w", encoding="utf-8") as f:
        f.write(text)

    apk = os.path.join(OUT, "resources.ap_")
    r_txt = os.path.join(OUT, "R.txt")
    args = [AAPT2, "link", "-o", apk, "-I", FRAMEWORK, "--manifest", manifest, "--auto-add-overlay",
            "--non-final-ids", "--warn-manifest-validation", "--custom-package", APP,
            "--output-text-symbols", r_txt]
    for a in assets:
        args += ["-A", a]
    for o in overlays + [app]:
        args += ["-R", o]
    run(*args)

    values = read_symbols(r_txt)
    r_dir = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    for package in [APP] + IN_TREE:
        write_r(package, list(values), values, r_dir)
    for package, files in packages.items():
        if package in [APP] + IN_TREE:
            continue
        keys = {}
        for path in files:
            keys.update(read_symbols(path))
        write_r(package, list(keys), values, r_dir)

    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (manifest, apk, APP))


if __name__ == "__main__":
    os.makedirs(OUT, exist_ok=True)
    {"extract": extract, "link": link, "sources": sources}[sys.argv[1]]()
