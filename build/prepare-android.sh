#!/bin/bash
# Prepares what Maven cannot do for an Android app: unpacks the support library's AARs onto the
# class path, runs aapt over the app's and the AARs' resources (R classes and the resource package
# that Robolectric reads), and compiles the empty stand-in for the photo-filter native library.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-unpacked && mkdir -p $T/aar-unpacked $T/classes $T/test-classes $T/generated-sources/r $T/native
RES_ARGS=(); PKGS=()
for aar in $T/aars/main/*.aar $T/aars/test/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aar-unpacked/$name
  unzip -q -o "$aar" -d "$dir"
  case "$aar" in */test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*'
  done
  case "$aar" in */test/*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  if [ -f "$dir/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${RES_ARGS[@]}" -A src/main/assets \
  --extra-packages "$EXTRA" -J $T/generated-sources/r -F $T/resources.ap_
cc -shared -o $T/native/libNativeImageProcessor.so -x c /dev/null
