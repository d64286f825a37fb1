#!/usr/bin/env bash
# Android resource step for the Maven build (called by exec-maven-plugin in
# generate-sources, after maven-dependency-plugin copied every AAR in initialize
# to target/aars/main/*.aar (compile scope) and target/aars/test/*.aar (test only)).
# Usage: tools/aapt.sh <basedir> <build-dir>
#
#  1. unzips each AAR into target/aars/<scope>/<name>/, then puts each compile-scope
#     AAR's classes.jar (+ libs/*.jar) and each test-only AAR's into target/classes,
#     so that javac and surefire see them (Maven itself
#     puts no AAR on a class path);
#  2. runs Debian's aapt over the app's res/ plus every AAR's res/ (app first, so it
#     wins), generating R.java for the app package and, via --extra-packages, for
#     every library package that has resources (read from its AndroidManifest.xml);
#  3. writes target/aapt/resources.ap_ (the resource apk Robolectric loads) and
#     copies the manifest to target/aapt/AndroidManifest.xml.
set -euo pipefail

BASEDIR=${1:?basedir}
TARGET=${2:?build dir}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

if ! command -v "$AAPT" >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "aapt.sh: need Debian's aapt and $FRAMEWORK_RES;" \
       "run as root: apt-get update && apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

MAIN_AARS=$TARGET/aars/main   # compile-scope AARs (copied by maven-dependency-plugin)
TEST_AARS=$TARGET/aars/test   # test-only AARs
OUT=$TARGET/aapt
GEN=$TARGET/generated-sources/r
CLASSES=$TARGET/classes
TEST_CLASSES=$TARGET/test-classes

rm -rf "$OUT" "$GEN"
mkdir -p "$OUT/assets" "$GEN" "$CLASSES" "$TEST_CLASSES"

# Unzip each <dir>/X.aar into <dir>/X/ (idempotent).
explode_aars() {
  local f d
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    d=${f%.aar}
    rm -rf "$d"
    mkdir -p "$d"
    unzip -qo "$f" -d "$d"
  done
}
explode_aars "$MAIN_AARS"
explode_aars "$TEST_AARS"

# The package attribute of an AAR's (or the app's) AndroidManifest.xml.
manifest_package() {
  sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n 1
}

unpack_jars() {  # <aar dir> <dest>
  local jar
  for jar in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -d "$2"
  done
}

APP_PKG=$(manifest_package "$BASEDIR/src/main/AndroidManifest.xml")
RES_ARGS=(-S "$BASEDIR/src/main/res")
EXTRA_PKGS=()
[ -d "$BASEDIR/src/main/assets" ] && cp -R "$BASEDIR/src/main/assets/." "$OUT/assets/"

for aar in "$MAIN_AARS"/*/; do
  [ -d "$aar" ] || continue
  aar=${aar%/}
  unpack_jars "$aar" "$CLASSES"
  has_res=false
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    has_res=true
    RES_ARGS+=(-S "$aar/res")
  fi
  # A library needs its own R class when its R.txt (the symbols its classes were
  # compiled against) is non-empty, or, lacking an R.txt, when it has resources.
  if [ -s "$aar/R.txt" ] || { [ ! -e "$aar/R.txt" ] && $has_res; }; then
    pkg=$(manifest_package "$aar/AndroidManifest.xml")
    if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then EXTRA_PKGS+=("$pkg"); fi
  fi
  [ -d "$aar/assets" ] && cp -R "$aar/assets/." "$OUT/assets/"
done

# Test-only AARs (androidx.test:monitor, espresso-idling-resource from Robolectric), into
# target/classes: surefire loads every class of target/test-classes whose name looks like a
# test's (androidx.test's TestDirCalculator needs Kotlin, which is not on the class path).
for aar in "$TEST_AARS"/*/; do
  [ -d "$aar" ] || continue
  unpack_jars "${aar%/}" "$CLASSES"
done

EXTRA=$(printf '%s\n' "${EXTRA_PKGS[@]}" | sort -u | paste -sd: -)

# The H5 bundle: src/main/h5 packed into assets/wx2.zip (tools/h5bundle.sh).
[ -f "$BASEDIR/tools/h5bundle.sh" ] && bash "$BASEDIR/tools/h5bundle.sh" "$BASEDIR" "$TARGET" "$OUT/assets"

ASSET_ARGS=()
[ -n "$(ls -A "$OUT/assets")" ] && ASSET_ARGS=(-A "$OUT/assets")

cp "$BASEDIR/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml"

"$AAPT" package -f -m --auto-add-overlay --no-crunch \
  -M "$OUT/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -J "$GEN" \
  -F "$OUT/resources.ap_"

echo "aapt.sh: R for $APP_PKG + $(printf "%s" "$EXTRA" | tr ":" "\n" | grep -c .) library packages; $(( ${#RES_ARGS[@]} / 2 )) res dirs -> $OUT/resources.ap_"
