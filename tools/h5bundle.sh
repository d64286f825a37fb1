#!/usr/bin/env bash
# Packs the H5 pages (src/main/h5) with jQuery (taken from the npm registry, not committed) into
# <assets>/wx2.zip, whose entries sit under wx2/ as the app unpacks them into its files folder.
# Usage: tools/h5bundle.sh <basedir> <build-dir> <assets-dir>
set -euo pipefail
BASEDIR=${1:?basedir}; TARGET=${2:?build dir}; ASSETS=${3:?assets dir}
JQUERY_VERSION=3.7.1
NPM=$TARGET/npm
STAGE=$TARGET/h5/wx2
JQ=$NPM/package/dist/jquery.min.js
if [ ! -f "$JQ" ]; then
  mkdir -p "$NPM"
  tarball=$(cd "$NPM" && npm pack --silent "jquery@$JQUERY_VERSION")
  tar -xzf "$NPM/$tarball" -C "$NPM"
fi
rm -rf "$STAGE"; mkdir -p "$STAGE" "$ASSETS"
cp -R "$BASEDIR/src/main/h5/." "$STAGE/"
cp "$JQ" "$STAGE/js/jquery.min.js"
rm -f "$ASSETS/wx2.zip"
(cd "$TARGET/h5" && zip -qr -X "$ASSETS/wx2.zip" wx2)
