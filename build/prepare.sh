#!/bin/bash
# Run by Maven in generate-sources: makes the filtered source tree, unpacks the AARs' classes and
# links the resources with Debian's aapt2 into target/resources.apk and the R classes.
# Usage: EXCLUDED="paths under src/main/java" build/prepare.sh <target sdk>
set -eo pipefail
T=target G=target/generated-sources R=target/res FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$G/src" "$G/r" "$R/app.zip"
mkdir -p "$G/src" "$G/r" "$R/lib" "$R/aar" target/classes target/test-classes
cp -r src/main/java/. "$G/src/"
(cd "$G/src" && rm -rf $EXCLUDED)

[ -s "$R/fw.txt" ] || aapt2 dump resources "$FW" | perl -ne 'print "$1\n" if /resource 0x\S+ (\S+)/' > "$R/fw.txt"
for aar in "$T"/aars/main/*.aar; do
  name=$(basename "$aar" .aar) dir="$R/aar/$name"
  if [ ! -f "$dir/done" ]; then
    rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d target/classes; fi
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      perl build/fixres.pl "$R/fw.txt" "$dir/res"
      aapt2 compile --dir "$dir/res" -o "$R/lib/$name.zip"
    fi
    touch "$dir/done"
  fi
done
for aar in "$T"/aars/test/*.aar; do
  if [ ! -f "$T/aars/main/$(basename "$aar")" ]; then
    unzip -qo "$aar" classes.jar -d "$R/test"
    unzip -qo "$R/test/classes.jar" -d target/test-classes
  fi
done

aapt2 compile --dir src/main/res -o "$R/app.zip"
libs=(); for z in "$R"/lib/*.zip; do libs+=(-R "$z"); done
aapt2 link -I "$FW" --manifest src/main/AndroidManifest.xml --min-sdk-version 24 \
  --target-sdk-version "$1" --auto-add-overlay "${libs[@]}" -R "$R/app.zip" --java "$G/r" \
  --output-text-symbols "$R/R.txt" -o "$T/resources.apk"

# Each library reads its own <package>.R: write it from the library's R.txt with the final ids.
for dir in "$R"/aar/*/; do
  if [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ]; then
    pkg=$(perl -ne 'if (/package="([^"]+)"/) { print $1; exit }' "$dir/AndroidManifest.xml")
    perl build/libr.pl "$pkg" "$R/R.txt" "$dir/R.txt" "$G/r"
  fi
done

mkdir -p target/test-classes/com/android/tools
printf "android_resource_apk=%s\nandroid_merged_manifest=%s\n" "$PWD/$T/resources.apk" "$PWD/src/main/AndroidManifest.xml" \
    > target/test-classes/com/android/tools/test_config.properties
