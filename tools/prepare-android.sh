#!/usr/bin/env bash
# Prepare Android bits that Gradle/AGP would normally do, for a plain Maven build:
#  - unpack every AAR's classes.jar (+ libs/*.jar) into target/classes (main scope) or target/test-classes (test-only AARs)
#    (kotlin_module files are renamed per AAR so they don't overwrite each other)
#  - aapt2-compile each AAR's res/ and the app's res/, aapt2-link them into target/android/resources.ap_
#    and generate R.java for the app package plus every AAR package (--extra-packages)
#  - write com/android/tools/test_config.properties so Robolectric uses that resource apk
set -euo pipefail
T=${1:?target dir}; APPRES=${2:-}; MANIFEST=${3:?manifest}
APP_PKG=${APP_PKG:-com.zaltafen.june}
AAPT2=${AAPT2:-aapt2}
W=$T/android; rm -rf "$W" "$T/generated-sources/r"; mkdir -p "$W/x" "$W/compiled" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
pkgs=(); rargs=()
unpack_jar() { # jar dest prefix
  local jar=$1 dest=$2 pre=$3 tmp=$W/jx
  rm -rf "$tmp"; mkdir -p "$tmp"; unzip -q -o "$jar" -d "$tmp" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' || true
  if [ -d "$tmp/META-INF" ]; then
    for m in "$tmp"/META-INF/*.kotlin_module; do [ -e "$m" ] && mv "$m" "$tmp/META-INF/${pre}__$(basename "$m")"; done
    if [ -d "$tmp/META-INF/services" ]; then mkdir -p "$dest/META-INF/services"; for s in "$tmp"/META-INF/services/*; do cat "$s" >> "$dest/META-INF/services/$(basename "$s")"; echo >> "$dest/META-INF/services/$(basename "$s")"; done; rm -rf "$tmp/META-INF/services"; fi
  fi
  cp -r "$tmp"/. "$dest"/
}
for aar in "$T"/aars/all/*.aar; do
  n=$(basename "$aar" .aar)
  if [ -e "$T/aars/main/$n.aar" ]; then dest=$T/classes; else dest=$T/test-classes; fi
  d=$W/x/$n; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unpack_jar "$d/classes.jar" "$dest" "$n"
  for j in "$d"/libs/*.jar; do [ -e "$j" ] && unpack_jar "$j" "$dest" "$n-$(basename "$j" .jar)"; done
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs+=("$p")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    if "$AAPT2" compile --dir "$d/res" -o "$W/compiled/$n.zip" 2> "$W/compiled/$n.log"; then rargs+=(-R "$W/compiled/$n.zip"); else echo "WARN: aapt2 compile failed for $n (see $W/compiled/$n.log)"; fi
  fi
done
if [ -n "$APPRES" ] && [ -d "$APPRES" ]; then "$AAPT2" compile --dir "$APPRES" -o "$W/compiled/app.zip"; rargs+=(-R "$W/compiled/app.zip"); fi
sed "s/\${applicationId}/$APP_PKG/g" "$MANIFEST" > "$W/AndroidManifest.xml"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
"$AAPT2" link -I "$T/aars/android-link.jar" --manifest "$W/AndroidManifest.xml" -o "$W/resources.ap_" \
  --java "$T/generated-sources/r" --extra-packages "$extra" --auto-add-overlay --no-version-vectors "${rargs[@]}"
mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$W/resources.ap_
android_merged_manifest=$W/AndroidManifest.xml
android_merged_assets=$W/assets
android_custom_package=$APP_PKG
P
mkdir -p "$W/assets"
echo "prepare-android: $(ls "$T"/aars/all/*.aar | wc -l) AARs, $(echo "$extra" | tr : '\n' | wc -l) extra R packages, R.java files: $(find "$T/generated-sources/r" -name R.java | wc -l)"
