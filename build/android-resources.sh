#!/usr/bin/env bash
# Links the app's and the AARs' resources with Debian's aapt (R classes + resource package for Robolectric)
# and puts each unpacked AAR's classes.jar on the class path (test-only AARs on the test class path).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
AAR=$T/aar
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGES="com.common:com.pelroza.home:com.pelroza.user:com.pelroza.avchat:com.pelroza.secondary:com.tencent.liteav.demo.play:com.photo:com.share"
TEST_ONLY="androidx.test.*"

mkdir -p $T/classes $T/test-classes $T/generated-sources/r $AAR
for f in $T/aar-files/*.aar; do
  d=$AAR/$(basename "$f" .aar)
  [ -d "$d" ] || unzip -qo "$f" -d "$d"
done
res_args=(-S src/main/res)
packages=$APP_PACKAGES
for dir in "$AAR"/*/; do
  name=$(basename "$dir")
  if [ -f "$dir/classes.jar" ]; then
    case "$name" in
      $TEST_ONLY) out=$T/test-classes ;;
      *) out=$T/classes ;;
    esac
    (cd "$out" && unzip -qqo "../../$dir/classes.jar" -x "META-INF/*" 2>/dev/null || [ $? -eq 11 ])
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I "$FRAMEWORK" --extra-packages "$packages" \
  -J $T/generated-sources/r -F $T/app-resources.ap_
