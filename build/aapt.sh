#!/usr/bin/env bash
# Build step (generate-sources): puts the AARs' classes on the class path, links their res/ with
# the app's own through aapt (R for the app and each library), and writes Robolectric's config.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
t=$base/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar" "$t/assets"
res=()
pkgs=()
# unpack DIR CLASSES: each AAR in DIR once; its classes.jar and libs/*.jar into CLASSES
unpack() {
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        x=$t/aar/$(basename "$aar" .aar)
        if [ ! -f "$x.done" ]; then
            rm -rf "$x"
            unzip -q -o "$aar" -d "$x"
            for jar in "$x"/classes.jar "$x"/libs/*.jar; do
                [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
            done
            touch "$x.done"
        fi
        if [ "$2" = "$t/classes" ] && [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
            res+=(-S "$x/res")
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)")
        fi
    done
}
unpack "$t/aars" "$t/classes"
unpack "$t/test-aars" "$t/test-classes"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A "$t/assets" -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.selrono.badmintont
PROPS
