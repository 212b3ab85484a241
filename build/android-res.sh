#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes into the class output dir,
# then runs Debian's aapt (v1) over the app's res/ and every AAR's res/.
# aapt writes R.java for the app package and for each AAR's package (same ids) and the resource apk.
# usage: android-res.sh <basedir> <dir-with-.aar-files> <unpack-dir> <classes-dir> <R-java-dir> <resource-apk>
set -euo pipefail
base=$1 files=$2 aars=$3 classes=$4 gen=$5 apk=$6
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$aars"; mkdir -p "$aars" "$classes" "$gen" "$(dirname "$apk")"
for f in "$files"/*.aar; do
  d="$aars/$(basename "$f" .aar)"; mkdir -p "$d"
  (cd "$d" && jar xf "$f")                               # jar ships with the JDK
  [ -f "$d/classes.jar" ] && (cd "$classes" && jar xf "$d/classes.jar" && rm -rf META-INF)
done
res=(-S "$base/src/main/res")                            # the app's resources first: they win
for d in "$aars"/*; do
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
done
assets=()                                                # AAR assets (ThreeTenABP's TZDB.dat)
for d in "$aars"/*/assets; do
  if [ -n "$(ls -A "$d")" ]; then assets+=(-A "$d"); fi
done
pkgs=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$aars"/*/AndroidManifest.xml | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" -I "$fw" \
  -J "$gen" --extra-packages "com.ralnetra.accountsdk:$pkgs" -F "$apk"
# the tree holds its own Manifest class for the permission that the manifest declares
rm -f "$gen/com/ralnetra/android/babycam/Manifest.java"
