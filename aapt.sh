#!/bin/bash
# Unpacks the AAR libraries (target/aar) into target/classes and makes R for the app and each library with aapt v1.
set -e
cd "$(dirname "$0")"
T=target
rm -rf $T/aar-res $T/generated-sources/r && mkdir -p $T/aar-res $T/classes $T/generated-sources/r
RES=() PKGS=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aar-res/$name
  mkdir -p "$dir" && unzip -qo "$aar" classes.jar AndroidManifest.xml R.txt 'res/*' -d "$dir" 2>/dev/null || true
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -exec sed -i -E \
      -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|(<attr name="android:[^"]*")\s+format="[^"]*"|\1|g' -e 's|<attr format="[^"]*"\s+(name="android:)|<attr \1|g' \
      -e 's|"@id/|"@+id/|g' {} +
    RES+=(-S "$dir/res")
  fi
  [ -s "$dir/R.txt" ] && PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
