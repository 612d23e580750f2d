#!/usr/bin/env bash
# Lays out target/in-build (and target/in-build-test, see below): links to every file of src/main/java
# but those build/left-out.txt names (one path below src/main/java a line, a file or a folder with
# all below it; "#" starts a comment). The README says why each stays out.
set -euo pipefail
cd "$(dirname "$0")/.."
SRC=src/main/java
T=$1
OUT=$T/in-build
rm -rf $OUT; mkdir -p $OUT
cp -rs "$PWD/$SRC"/* $OUT/
sed 's/#.*//' build/left-out.txt | while read -r e; do
  [ -z "$e" ] && continue
  [ -e "$OUT/$e" ] || { echo "build/left-out.txt: no $SRC/$e" >&2; exit 1; }
  rm -rf "${OUT:?}/$e"
done
find $OUT -type d -empty -delete
# Tests follow: a test file is compiled when the build holds main code of its package
# (or of a package below it), so a test waits for the part it tests.
TOUT=$T/in-build-test
rm -rf $TOUT; mkdir -p $TOUT
find src/test/java -type f \( -name '*.java' -o -name '*.kt' \) | while read -r f; do
  rel=${f#src/test/java/}; pkg=$(dirname "$rel")
  if [ -d "$OUT/$pkg" ]; then mkdir -p "$TOUT/$pkg"; ln -s "$PWD/$f" "$TOUT/$rel"; fi
done
