#!/usr/bin/env bash
# Run by Maven in generate-sources. Maven puts no AAR on a class path, so this unpacks the AARs that
# the build copied to target/aar/<scope>: their classes go to target/classes (compile) or
# target/test-classes (test). Debian's aapt2 then compiles each AAR's res/ and the app's
# src/main/res, and links them against the framework into R.java and a resource apk, which
# Robolectric finds through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aapt" "$target/generated-sources/r"
mkdir -p "$target/aapt" "$target/generated-sources/r" "$target/classes" "$target/test-classes/com/android/tools"

packages=()
overlays=()
for scope in compile test; do
    [ "$scope" = compile ] && classes=$target/classes || classes=$target/test-classes
    for aar in "$target"/aar/"$scope"/*.aar; do
        name=$(basename "$aar" .aar)
        dir=$target/aapt/$name
        unzip -q -o "$aar" -d "$dir"
        unzip -q -o "$dir/classes.jar" -d "$classes"
        for jar in "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -d "$classes"
        done
        if [ "$scope" = compile ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
            aapt2 compile --dir "$dir/res" -o "$target/aapt/$name.zip"
            overlays+=(-R "$target/aapt/$name.zip")
        fi
    done
done

aapt2 compile --dir src/main/res -o "$target/aapt/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    "${overlays[@]}" -R "$target/aapt/app.zip" \
    --java "$target/generated-sources/r" --extra-packages "$extra" \
    -o "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.alvivik.crowndeluxeapp
PROPS
