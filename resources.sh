#!/bin/bash
# Unpacks the AARs that Maven resolved, puts their classes on the class path and links the app's
# and their resources with aapt into R classes and target/resources.ap_ for Robolectric.
set -e
cd "$(dirname "$0")"
out=target/aars
rm -rf "$out" target/generated-sources/r
mkdir -p "$out" target/classes/com/android/tools target/generated-sources/r
args=() packages=()
for lib in $(tr ':' '\n' < target/classpath.txt | grep '\.aar$'); do
  dir="$out/$(basename "$lib" .aar)"
  unzip -qo "$lib" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  [ -d "$dir/assets" ] && args+=(-A "$dir/assets")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  -F target/resources.ap_ --extra-packages "$extra"
echo "android_resource_apk=$PWD/target/resources.ap_" > target/classes/com/android/tools/test_config.properties
