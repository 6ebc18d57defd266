#!/usr/bin/env python3
"""Makes R and the packaged resources with Debian's aapt, for Maven (phase generate-sources).

Unpacks each AAR that maven-dependency-plugin copied to target/aar: its classes.jar and libs/*.jar
go into target/classes, its res/ into target/aar-res after the rewrites that aapt 1 needs. Then
aapt builds target/resources.ap_ and the R classes of the app and of every library package, and
the manifest is placed where Robolectric's test_config.properties points.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

APP = sys.argv[1]
TARGET = sys.argv[2] if len(sys.argv) > 2 else "target"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
GEN = os.path.join(TARGET, "generated-sources", "aapt")
CLASSES = os.path.join(TARGET, "classes")


def unpack(aar, name):
    res_dir = os.path.join(TARGET, "aar-res", name)
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with zipfile.ZipFile(z.open(entry)) as jar:
                    for member in jar.namelist():
                        if member.endswith(".class") and not member.startswith("META-INF/") \
                                and member != "module-info.class":
                            jar.extract(member, CLASSES)
        manifest = z.read("AndroidManifest.xml").decode()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = [e for e in z.namelist() if e.startswith("res/") and not e.endswith("/")]
        for entry in res:
            path = os.path.join(res_dir, entry[len("res/"):])
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as out:
                out.write(z.read(entry))
    return package, res_dir if res else None


def macros(res_dirs):
    found = {}
    for d in res_dirs:
        for f in glob.glob(os.path.join(d, "values*", "*.xml")):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
                found[m.group(1)] = m.group(2).strip()
    return found


def rewrite(res_dir, macro_values, framework_colors):
    for f in glob.glob(os.path.join(res_dir, "*", "*.xml")):
        text = open(f, encoding="utf-8").read()
        new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
        new = re.sub(r'@macro/([\w.]+)', lambda m: macro_values[m.group(1)], new)
        new = re.sub(r'<id name=', '<item type="id" name=', new)
        new = re.sub(r'<attr (?:format="[^"]+" )?(name="android:[^"]+")(?: format="[^"]+")?', r'<attr \1', new)
        new = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>',
                     r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
        new = new.replace('<attr name="android:lStar"', '<attr name="lStar"')
        new = re.sub(r'\s+android:lStar="[^"]*"', "", new)
        new = re.sub(r'<item name="android:lStar">[^<]*</item>', "", new)
        new = re.sub(r'@android:color/(system_\w+)',
                     lambda m: m.group(0) if m.group(1) in framework_colors else "#ff808080", new)
        if os.path.basename(os.path.dirname(f)).startswith("layout"):
            new = re.sub(r'"@id/', '"@+id/', new)
        if new != text:
            open(f, "w", encoding="utf-8").write(new)


def relax_r(app_r, library_packages):
    """The app's R keeps its constants; each library R extends it, so javac reads one copy."""
    text = open(app_r, encoding="utf-8").read()
    text = re.sub(r'public static final class (\w+)', r'public static class \1', text)
    # android:lStar became the local lStar (see rewrite); libraries still read its android_ name.
    text = re.sub(r'(public static final int (\w+)_lStar = (\d+);)',
                  r'\1\n        public static final int \2_android_lStar = \3;', text)
    open(app_r, "w", encoding="utf-8").write(text)
    kinds = re.findall(r'public static class (\w+) \{', text)
    for package in library_packages:
        path = os.path.join(GEN, *package.split("."), "R.java")
        body = "".join(f"    public static final class {k} extends {APP}.R.{k} {{}}\n" for k in kinds)
        open(path, "w", encoding="utf-8").write(f"package {package};\n\npublic final class R {{\n{body}}}\n")


def main():
    os.makedirs(CLASSES, exist_ok=True)
    shutil.rmtree(os.path.join(TARGET, "aar-res"), ignore_errors=True)
    packages, res_dirs = [], []
    for aar in sorted(glob.glob(os.path.join(TARGET, "aar", "*.aar"))):
        package, res_dir = unpack(aar, os.path.basename(aar)[:-4])
        if package != APP and package not in packages:
            packages.append(package)
        if res_dir:
            res_dirs.append(res_dir)
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    framework_colors = set(re.findall(r'android:color/(\w+):', dump))
    macro_values = macros(res_dirs)
    for d in res_dirs:
        rewrite(d, macro_values, framework_colors)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    os.makedirs(os.path.join(TARGET, "android"), exist_ok=True)
    shutil.copy("src/main/AndroidManifest.xml", os.path.join(TARGET, "android", "AndroidManifest.xml"))
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-S", "src/main/res"]
    for d in res_dirs:
        command += ["-S", d]
    if os.path.isdir("src/main/assets"):
        command += ["-A", "src/main/assets"]
    command += ["--extra-packages", ":".join(packages), "-J", GEN,
                "-F", os.path.join(TARGET, "resources.ap_")]
    subprocess.run(command, check=True)
    relax_r(os.path.join(GEN, *APP.split("."), "R.java"), packages)


main()
