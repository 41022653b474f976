#!/usr/bin/env bash
# Unpacks the .aar dependencies (classes to the class folders, res to aapt) and runs Debian's aapt:
# it makes R for the app and the AndroidX packages and the resource package that Robolectric loads.
set -euo pipefail
out="$1"; here="$(cd "$(dirname "$0")/.." && pwd)"
work="$out/aar"; rm -rf "$work"; mkdir -p "$work" "$out/classes" "$out/test-classes"
res_args=(); packages=()
unpack() { # list-file class-dir
  local list; list="$(cat "$1")"
  IFS=: read -ra aars <<< "$list"
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    local d="$work/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$2"; fi
    for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi; done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      { grep -rlZ '<id name=' "$d/res" || true; } | xargs -0 -r sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g'
      res_args+=(-S "$d/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
}
unpack "$out/aars.txt" "$out/classes"
if [ -f "$out/test-aars.txt" ]; then unpack "$out/test-aars.txt" "$out/test-classes"; fi
# aapt2 (Debian's aapt package) compiles each res folder, then links them: the libraries first, the
# app last so that its values override theirs; res/values/public.xml pins the ids that the code uses
# by number.
flat="$out/aapt"; rm -rf "$flat"; mkdir -p "$flat" "$out/generated-sources/r"
overlays=()
for ((i = 1; i < ${#res_args[@]}; i += 2)); do
  aapt2 compile --dir "${res_args[$i]}" -o "$flat/lib$i.zip"; overlays+=(-R "$flat/lib$i.zip")
done
aapt2 compile --dir "$here/src/main/res" -o "$flat/app.zip"
assets=(); if [ -d "$here/src/main/assets" ]; then assets=(-A "$here/src/main/assets"); fi
extra="$(IFS=:; echo "${packages[*]}")"
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest "$here/src/main/AndroidManifest.xml" \
  --auto-add-overlay "${overlays[@]}" -R "$flat/app.zip" "${assets[@]}" --extra-packages "$extra" \
  --java "$out/generated-sources/r" -o "$out/resources.ap_"
