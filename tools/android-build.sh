#!/usr/bin/env bash
# The project's Android build step, run by Maven at generate-sources:
# opens each AAR that Maven copied to target/aar (Maven puts no AAR on a class path),
# puts its classes on the class path and hands its res/ to Debian's aapt, which makes R and the resource package.
#   $1: Maven's target directory   $2: framework-res.apk to link against
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
open="$target/aar/open"
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$open"

res_args=()
packages=()
for aar in "$target"/aar/main/*.aar "$target"/aar/test/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  into="$target/classes"
  if [[ $aar == */aar/test/* ]]; then
    [ -e "$target/aar/main/$name.aar" ] && continue
    into="$target/test-classes"
  fi
  dir="$open/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -e "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$into"
  done
  if [[ $into == "$target/classes" && -d "$dir/res" ]]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -J "$target/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -I "$framework" \
  -F "$target/resources.ap_"
