#!/bin/sh
# Does the work of Gradle's Android plugin, then runs the tests.
set -e
npm ci
mvn -q dependency:copy-dependencies
D=target/dependency C=node_modules/@capacitor/android/capacitor/src/main S=src/main A=com/norrefen/ciudadano/R.java
for a in $D/*.aar; do
    x=${a%.aar}
    unzip -qo $a -d $x
    unzip -qo $x/classes.jar -d target/classes
    P=$P$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $x/AndroidManifest.xml):
    if [ -d $x/res ]; then aapt2 compile --dir $x/res -o $x.zip; R="$R -R $x.zip"; fi
done
aapt2 compile --dir $C/res -o $D/capacitor.zip
aapt2 compile --dir $S/res -o $D/app.zip
awk '/class [a-z]/ {t = $5} / int / {if (t == "style") gsub("_", ".", $4); printf "com.norrefen.ciudadano:%s/%s = 0x%x\n", t, $4, $6}' $S/java/$A |
    aapt2 link -I $D/android-all-*.jar --manifest $S/AndroidManifest.xml --auto-add-overlay $R -R $D/capacitor.zip -R $D/app.zip \
    -A $S/assets -A $C/assets -o target/app.apk --java target/gen --extra-packages ${P}com.getcapacitor.android --stable-ids /dev/stdin
rm target/gen/$A
javac -d target/classes -cp "target/classes:$D/*" $(find $C/java target/gen -name '*.java')
mvn test
