#!/bin/bash
# Unpacks the AARs that Maven copied into target/aars, puts their classes on the class path
# (target/classes, test AARs into target/test-classes) and runs Debian's aapt to make the
# final-id R classes and the resource package (target/app.ap_) that Robolectric reads.
set -e
BASE="$1"; TARGET="$2"
AARS="$TARGET/aars"; AARS_TEST="$TARGET/aars-test"
mkdir -p "$TARGET/classes" "$TARGET/test-classes" "$TARGET/generated-sources/r"
RES_SKIP=" core "   # androidx.core's res clashes with support-compat's: its classes only

explode() { # aar-file classes-dir
  local aar="$1" out="$2" dir="${1%.aar}"
  if [ ! -f "$dir/.stamp" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$out" && jar xf "$j")
    done
    rm -rf "$out/META-INF"
    touch "$dir/.stamp"
  fi
}
for a in "$AARS"/*.aar; do explode "$a" "$TARGET/classes"; done
for a in "$AARS_TEST"/*.aar; do [ -f "$a" ] && explode "$a" "$TARGET/test-classes"; done

RES_ARGS=(-S "$BASE/src/main/res")
PKGS="com.calravo.chuchutui:com.calravo.core:com.calravo.imlib:com.calravo.uilib:com.priletor.basebusiness:com.priletor.imgroupchat:com.priletor.microshop:com.priletor.networkdiagnose:com.priletor.photopicker"
for a in "$AARS"/*.aar; do
  name=$(basename "${a%.aar}"); dir="${a%.aar}"
  case "$RES_SKIP" in *" $name "*) continue;; esac
  [ -d "$dir/res" ] && RES_ARGS+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS="$PKGS:$pkg"
  fi
done
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
rm -rf "$TARGET/generated-sources/r"; mkdir -p "$TARGET/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$TARGET/generated-sources/r" --extra-packages "$PKGS" \
  -F "$TARGET/app.ap_"

# The socket protocol's messages (src/main/proto) with Debian's protoc (protobuf-java 3.21.12 matches it)
rm -rf "$TARGET/generated-sources/proto"; mkdir -p "$TARGET/generated-sources/proto"
if ls "$BASE"/src/main/proto/*.proto >/dev/null 2>&1; then
  protoc -I"$BASE/src/main/proto" --java_out="$TARGET/generated-sources/proto" "$BASE"/src/main/proto/*.proto
fi
