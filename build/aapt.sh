#!/usr/bin/env bash
# Unpacks the AndroidX/material AARs (classes into target/classes, test ones into
# target/test-aar-classes) and runs Debian's aapt over the app's and the AARs'
# resources: R classes for the app and each library package, and target/resources.ap_
# that Robolectric reads.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
unpack() { # folder of AARs, where their classes go
  mkdir -p "$2"
  for aar in "$1"/*/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    if [ ! -d "$dir" ]; then mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"; fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -qo "$jar" -d "$2" -x "META-INF/*"; fi
    done
  done
}
unpack "$target/aars" "$target/classes"
unpack "$target/test-aars" "$target/test-aar-classes"
res=(); pkgs=()
for dir in "$target"/aars/*/*/; do
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
done
mkdir -p "$target/generated-sources/aapt" "$base/src/main/assets"
pkgs+=(com.zj.lib.recipes)  # the meal-plan library reads its own R
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${res[@]}" -A "$base/src/main/assets" \
  --extra-packages "$extra" \
  -J "$target/generated-sources/aapt" -F "$target/resources.ap_"
