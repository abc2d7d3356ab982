#!/usr/bin/env bash
# Unpacks the androidx AARs that Maven copied to target/aar (their classes into target/classes, the
# test-only ones into target/test-classes), then compiles the app's and the AARs' resources with
# Debian's aapt into target/vezinf.ap_ and the androidx R classes. The app's own R.java is committed.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar/ki $t/generated-sources/aapt
mkdir -p $t/classes $t/test-classes $t/generated-sources/aapt
res=(-S src/main/res)
csomagok=()
for aar in $t/aar/main/*.aar $t/aar/test/*.aar; do
    d=$t/aar/ki/$(basename "$aar" .aar)
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    case $aar in */test/*) cel=$t/test-classes ;; *) cel=$t/classes ;; esac
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$cel" -x 'META-INF/*'; fi
    done
    if [ -d "$d/res" ]; then
        # aapt v1 takes neither the <id name=""/> shorthand nor a format on a redeclared android: attr.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*"[[:space:]]+(name="android:)#<attr \1#g' {} +
        res+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
        csomagok+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${csomagok[*]}")" \
    -J $t/generated-sources/aapt -F $t/vezinf.ap_
rm $t/generated-sources/aapt/hu/welvolix/vezinf/R.java
