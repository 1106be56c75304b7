#!/usr/bin/env bash
# Prints (to build/../target/compiling.txt) the largest set of src/main/java files that compile
# together: javac over all of them, dropping the files with errors until none is left. The pom's
# left-out list is then rewritten with: python3 build/leftout.py target/compiling.txt
# Needs a `mvn compile` first (the R classes, the unpacked AARs and the Kotlin classes).
set -eu
cd "$(dirname "$0")/.."
T=target/compiling; rm -rf $T; mkdir -p $T/out $T/empty
mvn -q dependency:build-classpath -Dmdep.outputFile=$T/cp.txt -Dmdep.includeScope=compile >/dev/null
python3 build/resources.py --hide   # Context/ContextWrapper without the hidden getUser() (removed by `mvn test`)
# the Kotlin classes: those in target/classes with no .java source of the app beside them
python3 - "$T/kt" <<'PY'
import os, shutil, sys
for d, _, fs in os.walk('target/classes'):
    for f in fs:
        rel = os.path.relpath(os.path.join(d, f), 'target/classes')
        src = rel.split('$')[0].replace('.class', '') + '.java'
        if f.endswith('.class') and not os.path.exists('src/main/java/' + src) and not os.path.exists('stubs/' + src):
            os.makedirs(os.path.join(sys.argv[1], os.path.dirname(rel)), exist_ok=True)
            shutil.copy(os.path.join(d, f), os.path.join(sys.argv[1], rel))
PY
cp="$T/kt:$(tr ':' '\n' < $T/cp.txt | grep -v '\.aar$' | paste -sd:):$(ls target/aar/*/classes.jar target/aar/*/libs/*.jar 2>/dev/null | paste -sd:)"
find src/main/java -name '*.java' ! -name 'R$id.java' ! -name 'R$drawable.java' | sort > $T/keep.txt
find target/generated-sources/r stubs -name '*.java' > $T/gen.txt 2>/dev/null || true
for i in $(seq 1 "${1:-60}"); do   # `build/compiling.sh 1`: the first round only (all errors, no fixpoint)
  rm -rf $T/out; mkdir -p $T/out
  javac -J-Xmx3g -nowarn -proc:none -Xmaxerrs 1000000 -encoding UTF-8 -d $T/out -cp "$cp" -sourcepath $T/empty @$T/keep.txt @$T/gen.txt > $T/errors.txt 2>&1 || true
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
