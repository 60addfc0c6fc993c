#!/usr/bin/env bash
# Build step (exec-maven-plugin, generate-sources): unpacks the AARs that Maven copied to
# target/aars, puts their classes into target/classes, runs aapt over the app's and the AARs'
# resources (R sources and target/resources.ap_), merges the app's and the AARs' assets into
# target/assets and writes Robolectric's test_config.properties.
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
aars=$target/aars unpacked=$target/aar gen=$target/generated-sources/r
mkdir -p "$unpacked" "$target/classes" "$gen" "$target/test-classes/com/android/tools"
res_args=() packages=()
for aar in "$aars"/*.aar; do
  dir=$unpacked/$(basename "$aar" .aar)
  if [[ ! -f $dir/.done || $aar -nt $dir/.done ]]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [[ -f $jar ]]; then unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true; fi
    done
    touch "$dir/.done"
  fi
  if [[ -d $dir/res && -n $(ls -A "$dir/res") ]]; then res_args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [[ -n $pkg ]] && packages+=("$pkg")
done
# AARs that only the tests use (Robolectric's androidx.test): classes only
for aar in "$target"/test-aars/*.aar; do
  [[ -f $aar ]] || continue
  unzip -q -o -p "$aar" classes.jar > "$target/test-aar.jar"
  unzip -q -o "$target/test-aar.jar" -d "$target/test-classes" -x 'META-INF/*' 2>/dev/null || true
done
packages+=(com.selratra.pagelement)
# the app's assets and the AARs' (fonts of the date picker ...), merged
assets=$target/assets
rm -rf "$assets"; mkdir -p "$assets"
for dir in "$base/src/main" "$unpacked"/*; do
  if [[ -d $dir/assets ]]; then cp -r "$dir/assets/." "$assets/"; fi
done
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" -A "$assets" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.zalneno.gzoncloud
EOF
