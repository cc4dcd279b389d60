#!/bin/bash
# Usage: prep.sh <basedir> <android-all jar whose resources aapt links against> <build dir> <out-of-build list> <res dir>
# 1. Links every file of src/main/java that is not on out-of-build.txt into target/build-src.
# 2. Unpacks each AAR listed in target/aars.txt (dependency:build-classpath, includeTypes=aar),
#    putting its classes.jar (and libs/*.jar) into target/classes.
# 3. Runs Debian's aapt over src/main/res and every AAR's res: R.java for the app package, the
#    project's library packages (tools/r-packages.txt) and the AARs' packages, and target/resources.ap_.
# 4. Writes com/android/tools/test_config.properties, where Robolectric looks for the resources.
# 5. Compiles the native libraries' stand-ins (stubs/native/*.c) with gcc into native/lib<name>.so,
#    for this machine (the tests run with -Djava.library.path=native).
set -euo pipefail
BASE=$1; FW=$2; OUT=$3; LIST=$4; RESDIR=$5
rm -rf "$OUT/build-src" "$OUT/aars" "$OUT/generated-sources/r"
mkdir -p "$OUT/build-src" "$OUT/aars" "$OUT/classes" "$OUT/generated-sources/r" "$OUT/test-classes/com/android/tools"
(cd "$BASE/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$OUT/all-sources.txt"
grep -v '^\s*\(#\|$\)' "$LIST" | sort -u > "$OUT/out-sorted.txt" || true
comm -23 "$OUT/all-sources.txt" "$OUT/out-sorted.txt" | while read -r f; do
  mkdir -p "$OUT/build-src/$(dirname "$f")"
  ln -s "$BASE/src/main/java/$f" "$OUT/build-src/$f"
done
SARGS=(-S "$RESDIR"); PKGS=($(grep -v '^\s*\(#\|$\)' "$BASE/tools/r-packages.txt")); RES=()
IFS=: read -ra AARS < "$OUT/aars.txt" || true
for a in "${AARS[@]}"; do
  [ -f "$a" ] || continue
  d=$OUT/aars/$(basename "$a" .aar)
  unzip -q -o "$a" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -q -o "$j" -d "$OUT/classes" 2>/dev/null || true
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    SARGS+=(-S "$d/res"); RES+=("$d/res")
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
# aapt1 can't read some aapt2-era syntax (<id/>, <macro>, format= on android: attrs): rewrite the unpacked copies
python3 "$BASE/tools/aapt1-fixres.py" "${RES[@]}"
EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${SARGS[@]}" "${ASSETS[@]}" -I "$FW" \
  --extra-packages "$EXTRA" \
  -J "$OUT/generated-sources/r" -F "$OUT/resources.ap_"
python3 "$BASE/tools/r-split.py" "$OUT/generated-sources/r" com.caldebex.photoeffectstudio
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=com.caldebex.photoeffectstudio
P
mkdir -p "$OUT/native"
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
for c in "$BASE"/stubs/native/*.c; do
  gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o "$OUT/native/lib$(basename "$c" .c).so" "$c"
done
rm -rf "$OUT/classes/META-INF/MANIFEST.MF" "$OUT/classes/module-info.class" "$OUT/classes/META-INF/versions"
echo "prep: $(find "$OUT/build-src" -type l | wc -l) sources in the build, ${#AARS[@]} aars, ${#PKGS[@]} R packages"
