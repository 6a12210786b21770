#!/usr/bin/env bash
# Puts the AARs that Maven copied to target/aars on the class paths (Maven puts no AAR there) and makes
# R with Debian's aapt from the app's resources and those of the main AARs.
set -euo pipefail
framework_res=$1
t=target
unpack() { # $1: main or test, $2: the class folder their classes go to
  mkdir -p "$2"
  find "$t/aars/$1" -name '*.aar' 2>/dev/null | sort | while read -r aar; do
    dir=$t/aar-x/$1/${aar#$t/aars/$1/}
    dir=${dir%.aar}
    [ -f "$dir/.done" ] && [ -f "$2/.aars-$1" ] && continue
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    touch "$dir/.done"
  done
  touch "$2/.aars-$1"
}
unpack main "$t/classes"
unpack test "$t/test-classes"

res_args=(-S src/main/res)
for res in $(find "$t/aar-x/main" -mindepth 1 -type d -name res -path '*/res' | sort); do
  [ -n "$(ls -A "$res")" ] && res_args+=(-S "$res")
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework_res" "${res_args[@]}" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages com.facebook.drawee:android.support.v7.recyclerview:android.support.compat:android.support.coordinatorlayout:android.support.mediacompat
