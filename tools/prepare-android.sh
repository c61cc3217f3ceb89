#!/bin/bash
# Build helper run by Maven (exec-maven-plugin, generate-sources) after the AARs are copied to
# target/aars: puts each AAR's classes in target/classes, links all resources with aapt into
# target/resources.ap_ and R.java, and tells Robolectric where the resources and manifest are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target APP=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | cut -d'"' -f2)
rm -rf "$T/aar" "$T/generated-sources/aapt" && mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/aapt"
res=() pkgs=()
for f in "$T"/aars/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  if [ -s "$d/R.txt" ]; then pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"); fi
  if [ -d "$d/res" ]; then
    # aapt v1 reads neither aapt2's <id name=…/> nor a format on a styleable's android: attr, and
    # wants @+id/ where an id is first used.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    res+=(-S "$d/res")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -J "$T/generated-sources/aapt" -F "$T/resources.ap_"
# One R for the app, holding every id; each library's R only extends its nested classes, which
# is what --extra-packages would give at a fraction of the compile time.
R=$T/generated-sources/aapt/${APP//.//}/R.java
sed -i 's/public static final class/public static class/' "$R"
nested=$(grep -o 'public static class [a-z_]*' "$R" | awk '{print $4}')
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$APP"); do
  mkdir -p "$T/generated-sources/aapt/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for n in $nested; do echo "  public static class $n extends $APP.R.$n {}"; done
    echo "}"; } > "$T/generated-sources/aapt/${p//.//}/R.java"
done
mkdir -p "$T/test-classes/com/android/tools"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
  > "$T/test-classes/com/android/tools/test_config.properties"
