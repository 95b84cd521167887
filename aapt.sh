#!/bin/bash
# Runs at generate-sources (exec-maven-plugin), after maven-dependency-plugin wrote the AAR paths to
# <build-dir>/aars.txt and copied jarjar to <build-dir>/jarjar. Unpacks every AAR, puts its classes.jar
# into <build-dir>/classes (that is how the AAR classes reach the compile and test class paths; a
# classes.jar still built against the old support library is first relocated to androidx by jarjar
# with jetify.rules), compiles the app's res/ together with the AARs' res/ with Debian's aapt into a
# binary resource apk, generates R.java for the manifest package, every AAR package and the extra app
# packages, and writes Robolectric's test_config.properties.
# usage: aapt.sh <build-dir> <extra:app:packages>
set -euo pipefail
F=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $F ] || { echo "needs: apt-get install -y aapt android-framework-res" >&2; exit 1; }
T=$(realpath -m "$1"); X=$T/aar; R=$T/generated-sources/r; M=$PWD/src/main/AndroidManifest.xml
rm -rf "$X" "$R" "$T/classes"; mkdir -p "$X" "$R" "$T/classes/com/android/tools"
S=(); P=()
for aar in $(tr ':' ' ' < "$T/aars.txt"); do
  d=$X/$(basename "$aar" .aar); unzip -qo "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then
    if [ "$(unzip -p "$d/classes.jar" | grep -caE 'android/support/(v4|v7|annotation|design)/')" != 0 ]; then
      java -cp "$T/jarjar/*" org.pantsbuild.jarjar.Main process jetify.rules "$d/classes.jar" "$d/classes-x.jar"
      mv "$d/classes-x.jar" "$d/classes.jar"
    fi
    unzip -qo "$d/classes.jar" -d "$T/classes"
  fi
  if [ -d "$d/res" ]; then
    # aapt 1 knows neither the <id name=".."/> shorthand (lifecycle >= 2.3, savedstate >= 1.1) nor a
    # format on a framework attr inside a styleable (constraintlayout 2.x): rewrite both, same meaning
    find "$d/res" -path '*/values*/*.xml' -exec perl -pi -e 's{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g' {} +
    S+=(-S "$d/res")
  fi
  P+=($(grep -o -m1 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2))
done
A=(); if [ -d src/main/assets ]; then A=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay -M "$M" -I $F \
  -S src/main/res "${S[@]}" "${A[@]}" -J "$R" -F "$T/resources.ap_" --extra-packages "$(IFS=:; echo "${P[*]}"):$2"
cat > "$T/classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$M
android_resource_apk=$T/resources.ap_
android_custom_package=$(grep -o -m1 'package="[^"]*"' "$M" | cut -d'"' -f2)
P
