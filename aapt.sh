#!/usr/bin/env bash
# Run by pom.xml before compiling: unpacks the AARs that Maven copied to target/aar (their classes
# into target/classes, as Maven puts no AAR on a class path), then packages the app's, Capacitor's
# and the AARs' resources with Debian's aapt, writes the R classes, and tells Robolectric where
# the resources, manifest and assets are.
set -euo pipefail
cd "$(dirname "$0")"
out=$PWD/target
cap=node_modules/@capacitor/android/capacitor/src/main
res=(-S src/main/res -S $cap/res)
packages=com.getcapacitor.android:com.vk.id.pb.plugin

for aar in "$out"/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d "$out/classes"
  if [ -n "$(find "$dir/res" -type f 2>/dev/null)" ]; then
    # aapt v1 rejects <id name="x"/>; it takes the same id written as an item.
    find "$dir/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$dir/res")
    packages+=:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
  fi
done

rm -rf "$out/assets" "$out/generated-sources/r"
mkdir -p "$out/assets" "$out/generated-sources/r" "$out/classes/com/android/tools"
cp -r src/main/assets/. $cap/assets/. "$out/assets/"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A "$out/assets" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_" \
  -J "$out/generated-sources/r" --extra-packages "$packages" --non-constant-id

cat > "$out/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$out/assets
android_resource_apk=$out/resources.ap_
android_custom_package=ru.rensaza.milimonrelease
EOF
