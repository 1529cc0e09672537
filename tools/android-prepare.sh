#!/usr/bin/env bash
# Android build steps Maven has no plugin for: puts the AARs' classes on the class path (into
# target/classes) and runs Debian's aapt to write R.java and the resource package Robolectric loads.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/aars"
res_args=(-S "$root/src/main/res")
packages=com.melnelio.dwjx.base
for file in "$target"/aar-files/*.aar; do
  aar="$target/aars/$(basename "$file" .aar)"
  [ "$aar" -nt "$file" ] || { rm -rf "$aar"; unzip -qo "$file" -d "$aar"; }
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -x "META-INF/*" -d "$target/classes" >/dev/null 2>&1 || [ $? = 11 ]
  for lib in "$aar"/libs/*.jar; do [ -f "$lib" ] && { unzip -qo "$lib" -x "META-INF/*" -d "$target/classes" >/dev/null 2>&1 || [ $? = 11 ]; }; done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
    packages+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$root/src/main/assets" \
  -I "$framework" --extra-packages "$packages" -F "$target/resources.ap_"
# where Robolectric finds the manifest, assets and the resource package
config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<END
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.melnelio.dwjx
END
