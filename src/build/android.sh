#!/usr/bin/env bash
# Android build step that Maven lacks, run by the pom before compiling. Argument: the build folder.
# It unpacks the AARs that maven-dependency-plugin copied under aar/main and aar/test, puts their
# classes on the main and test classpaths, makes R and the resources apk with Debian's aapt, and
# writes the test_config.properties through which Robolectric finds the app.
set -euo pipefail
base=$(cd "$(dirname "$0")/../.." && pwd)
target=$1
aar=$target/aar
res=(-S "$base/src/main/res")
packages=()
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
for f in "$aar"/main/*.aar "$aar"/test/*.aar; do
  name=$(basename "$f" .aar)
  dir=$aar/unpacked/$name
  case $f in
    */test/*) [ -e "$aar/main/$name.aar" ] && continue; classes=$target/test-classes ;;
    *) classes=$target/classes ;;
  esac
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -q -o "$f" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
  [ "$classes" = "$target/classes" ] || continue
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  if [ -d "$dir/res" ]; then
    # Debian's aapt does not read the <id name="..."/> shorthand
    sed -i -E 's#<id name="([^"]*)"\s*/>#<item name="\1" type="id"/>#g' "$dir"/res/values*/*.xml
    res+=(-S "$dir/res")
  fi
done
aapt package -f -m --auto-add-overlay --non-constant-id -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=fr.teldario
PROPERTIES
