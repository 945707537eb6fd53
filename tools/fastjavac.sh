#!/bin/bash
# Fast full-mode javac (10-20 s) with flow analysis even when other errors exist.
# Needs one `mvn -B -q -o compile -Dpending.file=/dev/null` before (it fills target/app-sources with
# every file and compiles the Kotlin classes into target/classes). usage: fastjavac.sh <checkout>
cd "$1" || exit 1
[ -s target/cp.txt ] || mvn -B -q -o dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null 2>&1
{ find target/app-sources target/generated-sources stubs/android -name '*.java'; } \
  | grep -v -E '/app/selection/(Default|Null|SelectionColors|SelectionHandleMath|SelectionSupport|SingleSelectionLayout)|ContentImageSingletons' > target/fast-srcs.txt
rm -rf target/fast-out && mkdir -p target/fast-out
javac --release 17 -nowarn -Xmaxerrs 5000 -XDshould-stop.ifError=FLOW -d target/fast-out \
  -cp "target/classes:$(cat target/cp.txt)" @target/fast-srcs.txt > target/fast-javac.log 2>&1
echo "errors: $(grep -c 'error:' target/fast-javac.log)"
grep 'error:' target/fast-javac.log | sed 's/:[0-9]*: error:.*//' | sort | uniq -c | sort -rn | head -40
