#!/usr/bin/env bash
# Unpacks the AARs' classes onto the class paths and builds R and resources.ap_ with aapt.
set -euo pipefail
t=target
unpack() { # $1 aar, $2 output folder
  local d=$t/aar/x/$(basename "$1" .aar)
  mkdir -p "$d" && unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d "$2"; done
}
if [ ! -f $t/aar/.done ]; then
  for a in $t/aar/main/*.aar; do unpack "$a" $t/classes; done
  for a in $t/aar/test/*.aar; do [ -f "$t/aar/main/$(basename "$a")" ] || unpack "$a" $t/test-classes; done
  touch $t/aar/.done
fi
# Library resources that Debian's aapt (API 29) can read, and their packages.
res=() pkgs=()
for d in $t/aar/x/*; do
  [ -s "$d/R.txt" ] && [ -d "$d/res" ] || continue
  find "$d/res" -name '*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"/>|<item name="\1" type="id"/>|g' -e '/<attr name="android:lStar"\/>/d' {} +
  res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
gen=$t/generated-sources/aapt
rm -rf $gen && mkdir -p $gen
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -J $gen -F $t/resources.ap_
rm $gen/com/elmezo/tools/qrcreator/R.java
core=$gen/androidx/core/R.java
sed -i 's|\(public static final int ColorStateListItem\)_lStar = \([0-9]*\);|&\n        \1_android_lStar = \2;|' $core
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.elmezo.tools.qrcreator
P
