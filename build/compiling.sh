#!/usr/bin/env bash
# Prints (to build/../target/compiling.txt) the largest set of src/main/java files that compile
# together: javac over all of them, dropping the files with errors until none is left. The pom's
# left-out list is then rewritten with: python3 build/leftout.py target/compiling.txt
# Needs a `mvn generate-sources` first (the R classes and the unpacked AARs).
set -eu
cd "$(dirname "$0")/.."
T=target/compiling; rm -rf $T; mkdir -p $T/out $T/empty
mvn -q dependency:build-classpath -Dmdep.outputFile=$T/cp.txt -Dmdep.includeScope=compile >/dev/null
cp="$(tr ':' '\n' < $T/cp.txt | grep -v '\.aar$' | paste -sd:):$(ls target/aar/*/classes.jar target/aar/*/libs/*.jar 2>/dev/null | paste -sd:)"
find src/main/java -name '*.java' ! -name 'R$id.java' ! -name 'R$drawable.java' | sort > $T/keep.txt
find target/generated-sources/r stubs -name '*.java' > $T/gen.txt 2>/dev/null || true
for i in $(seq 1 60); do
  rm -rf $T/out; mkdir -p $T/out
  javac -nowarn -proc:none -Xmaxerrs 1000000 -encoding UTF-8 -d $T/out -cp "$cp" -sourcepath $T/empty @$T/keep.txt @$T/gen.txt > $T/errors.txt 2>&1 || true
  grep -oP '^src/main/java/\S+\.java(?=:\d+: error)' $T/errors.txt | sort -u > $T/bad.txt || true
  n=$(wc -l < $T/bad.txt)
  echo "round $i: $(wc -l < $T/keep.txt) files, $n with errors"
  [ "$n" -eq 0 ] && break
  [ $i -eq 1 ] && cp $T/errors.txt target/all-errors.txt
  comm -23 $T/keep.txt $T/bad.txt > $T/k2.txt; mv $T/k2.txt $T/keep.txt
done
grep ' error' $T/errors.txt | head -5 || true
cp $T/keep.txt target/compiling.txt
echo "target/compiling.txt: $(wc -l < target/compiling.txt) files compile; first-round errors in target/all-errors.txt"
