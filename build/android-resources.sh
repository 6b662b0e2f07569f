#!/usr/bin/env bash
# Does what the Android Gradle plugin would for this build:
#  1. unpacks every AAR in target/aar; its classes.jar and libs/*.jar go into target/classes;
#  2. runs Debian's aapt over the app's res/ and every AAR's res/, writing R.java for the app's
#     package and each AAR's package (target/generated-sources/r) and the resource table
#     (target/android-test-config/resources.ap_);
#  3. writes com/android/tools/test_config.properties, which Robolectric reads to find them.
set -euo pipefail
target=$1; framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
unpacked=$target/aars; classes=$target/classes; gen=$target/generated-sources/r; cfg=$target/android-test-config
mkdir -p "$unpacked" "$classes" "$gen" "$cfg/com/android/tools"

attrs=$target/framework-attrs.txt
[ -s "$attrs" ] || aapt dump resources "$framework" | grep -oE 'android:attr/[A-Za-z_]+' | sed 's|android:attr/||' | sort -u > "$attrs"
res_args=(); packages=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar); dir=$unpacked/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$classes" && jar xf "$j")
    done
    touch "$dir"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -d "$dir/res-aapt" ] && [ "$dir/res-aapt" -nt "$dir" ] || python3 "$base/build/aar-res.py" "$dir/res" "$dir/res-aapt" "$attrs"
    res_args+=(-S "$dir/res-aapt")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
rm -rf "$classes/META-INF/"*.kotlin_module.tmp 2>/dev/null || true

# This aapt has no "navigation" type: the graphs go in as xml resources, and R.navigation names them.
nav=$target/navigation-res; rm -rf "$nav"; mkdir -p "$nav/xml"
[ -d "$base/src/main/res/navigation" ] && cp "$base"/src/main/res/navigation/*.xml "$nav/xml/"
res_args+=(-S "$nav")

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$extra" --ignore-assets "!.svn:!.git:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*.scc:*~:<dir>navigation" \
  -F "$cfg/resources.ap_"
python3 "$base/build/navigation-r.py" "$gen/mm/cws/telenor/app/R.java" "$nav/xml"
python3 "$base/build/newer-attrs.py" "$gen" "$base/build/newer-attrs.txt"

cat > "$cfg/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$cfg/resources.ap_
android_custom_package=mm.cws.telenor.app
PROPS
