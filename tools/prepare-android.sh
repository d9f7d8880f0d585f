#!/usr/bin/env bash
# Turns the AARs that maven-dependency-plugin copied into target/aar-files (main scope) and
# target/aar-test-files (test scope) into what javac, surefire and Robolectric need:
#   1. each AAR exploded into target/aar/<groupId>.<artifactId>-<version>/ (classes.jar, libs/, res/, assets/, manifest, R.txt)
#   2. classes.jar + libs/*.jar unzipped into target/classes (main AARs) or target/test-classes (test AARs)
#   3. aapt: R.java for the app package and every AAR package that has resources -> target/generated-sources/r,
#      and the compiled resources + manifest + assets -> target/resources.ap_   (one aapt run, so ids agree)
#   4. target/test-classes/com/android/tools/test_config.properties for Robolectric
# Usage: prepare-android.sh <basedir> <app package> <framework-res.apk> <build directory>
# Needs: bash, unzip, aapt (Debian: apt-get install -y aapt android-framework-res unzip). Paths must not contain spaces.
set -euo pipefail
base=$1 pkg=$2 framework=$3
t=$4
aar=$t/aar gen=$t/generated-sources/r apk=$t/resources.ap_

rm -rf "$aar" "$gen"
mkdir -p "$aar" "$gen" "$t/classes" "$t/test-classes/com/android/tools"

explode() {  # explode <aar file> <where its classes go>
  local d=$aar/$(basename "$1" .aar) j
  mkdir -p "$d"
  unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  rm -f "$2/META-INF/MANIFEST.MF"
  return 0
}
shopt -s nullglob
for f in "$t"/aar-files/*.aar;      do explode "$f" "$t/classes"; done
for f in "$t"/aar-test-files/*.aar; do explode "$f" "$t/test-classes"; done

# -S order = priority: the app's own res first, then the libraries (sorted, for a stable result)
res_args=(-S "$base/src/main/res")
packages=()
for d in $(ls -d "$aar"/*/res 2>/dev/null | sort); do
  [ -n "$(find "$d" -type f -print -quit)" ] || continue     # some AARs ship an empty res/
  res_args+=(-S "$d")
  p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$(dirname "$d")/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && packages+=("$p")
done
extra_args=()
[ ${#packages[@]} -gt 0 ] && extra_args+=(--extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)")

asset_args=()
for d in "$base/src/main/assets" $(ls -d "$aar"/*/assets 2>/dev/null | sort); do
  [ -d "$d" ] && asset_args+=(-A "$d")
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$gen" "${extra_args[@]}" \
  -F "$apk"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
# written by tools/prepare-android.sh; read by Robolectric (DefaultManifestFactory)
android_merged_manifest=$base/src/main/AndroidManifest.xml
# Robolectric 4.18.1 ignores android_merged_assets (assets are read from the resource apk); kept for older versions
android_merged_assets=$base/src/main/assets
android_resource_apk=$apk
android_custom_package=$pkg
PROPS
echo "prepare-android: $(ls "$aar" | wc -l) AARs; R classes for $pkg ${extra_args[*]}"
