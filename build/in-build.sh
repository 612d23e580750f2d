#!/usr/bin/env bash
# Lays out target/in-build (and target/in-build-test, see below): links to the parts of src/main/java that the build compiles
# (the in-build list, the pom's property in-build). An entry is a folder (its files),
# a folder ending in /** (everything below it), or one file; "!" before an entry leaves it out.
set -euo pipefail
cd "$(dirname "$0")/.."
SRC=src/main/java
T=$1; shift
OUT=$T/in-build
rm -rf $OUT; mkdir -p $OUT
files=$(mktemp); skip=$(mktemp)
for e in $1; do
  list=$files; case $e in '!'*) list=$skip; e=${e#!};; esac
  case $e in
    *'/**') find "$SRC/${e%/**}" -type f \( -name '*.java' -o -name '*.kt' \) >> $list ;;
    *.java|*.kt) echo "$SRC/$e" >> $list ;;
    *) find "$SRC/$e" -maxdepth 1 -type f \( -name '*.java' -o -name '*.kt' \) >> $list ;;
  esac
done
sort -u $files | comm -23 - <(sort -u $skip) | while read -r f; do
  rel=${f#$SRC/}; mkdir -p "$OUT/$(dirname "$rel")"; ln -s "$PWD/$f" "$OUT/$rel"
done
rm -f $files $skip
# Tests follow: a test file is compiled when the build holds main code of its package
# (or of a package below it), so a test waits for the part it tests.
TOUT=$T/in-build-test
rm -rf $TOUT; mkdir -p $TOUT
find src/test/java -type f \( -name '*.java' -o -name '*.kt' \) | while read -r f; do
  rel=${f#src/test/java/}; pkg=$(dirname "$rel")
  if [ -d "$OUT/$pkg" ]; then mkdir -p "$TOUT/$pkg"; ln -s "$PWD/$f" "$TOUT/$rel"; fi
done
