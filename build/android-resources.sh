#!/usr/bin/env bash
# Part of the Maven build (generate-sources): unpacks the AARs that maven-dependency-plugin copied to
# target/aars, puts their classes where javac, kotlinc and the tests see them, then has Debian's aapt
# make com.gallaren.treasure.R (and the R classes of the linked libraries) and the resource package that
# Robolectric loads, named in com/android/tools/test_config.properties.
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
classes=$target/classes
mkdir -p "$classes" "$target/aar"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then
        unzip -q -o "$jar" -x "META-INF/*" -d "$classes" > /dev/null
        # Kotlin finds a library's top-level functions (the -ktx extensions) through its module file
        unzip -q -o "$jar" "META-INF/*.kotlin_module" -d "$classes" > /dev/null 2>&1 || true
      fi
    done
  fi
done
# ARouter's classes name the old support library: point them at AndroidX, as Jetifier would.
python3 "$root/build/jetify-classes.py" "$classes/com/alibaba/android/arouter"

# Resources: the app's own and those of every AAR that has any, linked into one package.
libres=$target/aar-res
rm -rf "$libres"; mkdir -p "$libres"
args=(); packages=()
for dir in "$target"/aar/*/; do
  dir=${dir%/}
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    name=$(basename "$dir")
    python3 "$root/build/fix-library-res.py" "$dir/res" "$libres/$name"
    args+=(-S "$libres/$name")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
assets=()
if [ -d "$root/src/main/assets" ]; then assets=(-A "$root/src/main/assets"); fi
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${args[@]}" "${assets[@]}" --extra-packages "$extra" \
  -I "$framework" -F "$target/resources.ap_"
find "$gen" -name R.java -exec sed -i \
  's/^\( *\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' {} +

# Where Robolectric finds the manifest, the resource package and the assets.
mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.gallaren.treasure
PROPS
