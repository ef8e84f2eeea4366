#!/usr/bin/env bash
# Build step (run by the pom at generate-sources): unpacks the AAR dependencies, links all
# resources with Debian's aapt2 into target/resources.ap_, generates and compiles the R classes,
# writes the class path the compilers and tests use, and Robolectric's test_config.properties.
#   $1: the dependency class path file written by maven-dependency-plugin (AARs included)
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
DEPS=$1
FW=/usr/share/android-framework-res/framework-res.apk
IDS=src/main/stable-ids.txt
mkdir -p $T/aars $T/classes $T/generated-test-resources/com/android/tools

# 1. AARs: classes.jar and libs/*.jar go on the class path; res/, assets/ are linked below.
cp=(); resdirs=(); assetdirs=(); pkgs=()
for f in $(tr ':' '\n' < "$DEPS"); do
  case "$f" in
    *.aar)
      d=$T/aars/$(basename "$f" .aar)
      if [ ! -f "$d/.done" ]; then rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$f") || true; touch "$d/.done"; fi
      [ -f "$d/classes.jar" ] && cp+=("$PWD/$d/classes.jar")
      for j in "$d"/libs/*.jar; do [ -f "$j" ] && cp+=("$PWD/$j"); done
      if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        resdirs+=("$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
      fi
      [ -d "$d/assets" ] && assetdirs+=("$d/assets")
      ;;
    *) cp+=("$f");;
  esac
done
(IFS=:; echo "${cp[*]}") > $T/classpath.txt
(IFS=,; echo "${cp[*]}") > $T/classpath-list.txt

# 2. Up to date? (inputs: app resources, manifest, stable ids, dependencies, this script)
stamp=$T/resources.ap_
if [ -f $stamp ] && [ -f $T/classes/skr/susanta/uxled/R.class ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml $IDS "$DEPS" "$0" -newer $stamp 2>/dev/null | head -1)" ]; then
  exit 0
fi
# R constants are inlined into compiled classes: relinking starts them all afresh.
rm -rf $T/res-build $T/generated-sources/r $T/classes $T/test-classes; mkdir -p $T/res-build/zips $T/res-build/ext/res/values $T/generated-sources/r $T/classes

# 3. An extension package 'android' for the platform symbols newer than framework-res.apk (API 29),
#    at their real ids, read from android-all.
AA=$(tr ':' '\n' < "$DEPS" | grep '/android-all-' | head -1)
aapt2 dump resources $FW | sed -n 's/.*resource 0x[0-9a-f]* \^\{0,1\}\(attr\|attr-private\|color\)\/\([A-Za-z0-9_]*\).*/\2/p' | sort -u > $T/res-build/fw-names.txt
symbols() { # TYPE LAST: the platform's TYPE symbols past LAST that framework-res.apk lacks, as "name id"
  javap -constants -cp "$AA" "android.R\$$1" | sed -n 's/.*int \([A-Za-z0-9_]*\) = \([0-9]*\);/\1 \2/p' |
    while read -r n v; do [ "$v" -le $(($2)) ] || grep -qx "$n" $T/res-build/fw-names.txt || echo "$n $v"; done
}
symbols attr 0x01010606 > $T/res-build/attrs.txt
symbols color 0x0106001c > $T/res-build/colors.txt
{
  echo '<resources>'
  while read -r n v; do
    fmt="reference|string|integer|boolean|color|float|dimension|fraction"; [ "$n" = lStar ] && fmt=float
    echo "<attr name=\"$n\" format=\"$fmt\"/>"
  done < $T/res-build/attrs.txt
  while read -r n v; do echo "<color name=\"$n\">#ff000000</color>"; done < $T/res-build/colors.txt
  echo '</resources>'
} > $T/res-build/ext/res/values/values.xml
{
  echo '<resources>'
  while read -r n v; do printf '<public type="attr" name="%s" id="0x%08x"/>\n' "$n" "$v"; done < $T/res-build/attrs.txt
  while read -r n v; do printf '<public type="color" name="%s" id="0x%08x"/>\n' "$n" "$v"; done < $T/res-build/colors.txt
  echo '</resources>'
} > $T/res-build/ext/res/values/public.xml
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $T/res-build/ext/AndroidManifest.xml
aapt package -f -x -M $T/res-build/ext/AndroidManifest.xml -S $T/res-build/ext/res -I $FW -F $T/res-build/ext.apk > /dev/null

# 4. Compile each library's resources (material's <macro> entries inlined first), then the app's.
i=0; zips=()
for r in "${resdirs[@]}"; do
  i=$((i + 1)); src=$r
  if grep -rlq '<macro ' "$r"; then
    src=$T/res-build/res$i; cp -r "$r" "$src"
    grep -rh '<macro ' "$src" | sed -n 's/.*<macro name="\([^"]*\)">\([^<]*\)<\/macro>.*/s#@macro\/\1\\b#\2#g/p' > $T/res-build/macros$i.sed
    echo '/<macro /d' >> $T/res-build/macros$i.sed
    find "$src" -name '*.xml' -print0 | xargs -0 sed -i -f $T/res-build/macros$i.sed
  fi
  aapt2 compile --dir "$src" -o $T/res-build/zips/lib$i.zip
  zips+=($T/res-build/zips/lib$i.zip)
done
app_zip=()
if [ -d src/main/res ]; then aapt2 compile --dir src/main/res -o $T/res-build/zips/app.zip; app_zip=(-R $T/res-build/zips/app.zip); fi

# 5. Link: the first library zip is the plain input, every other an overlay (the app's last).
overlays=(); for z in "${zips[@]:1}"; do overlays+=(-R "$z"); done
assets=(); for a in "${assetdirs[@]}"; do assets+=(-A "$a"); done
[ -d src/main/assets ] && assets=(-A src/main/assets "${assets[@]}")
extra=$(IFS=:; echo "${pkgs[*]}:skr.susanta.frames:skr.susanta.blueprint:skr.susanta.kuper")
aapt2 link -I $T/res-build/ext.apk -I $FW --manifest src/main/AndroidManifest.xml \
  --java $T/generated-sources/r --extra-packages "$extra" --auto-add-overlay \
  --stable-ids $IDS "${assets[@]}" -o $T/resources.ap_.tmp "${zips[0]}" "${overlays[@]}" "${app_zip[@]}"

# 6. The R classes, compiled once here so app changes don't recompile them.
find $T/generated-sources/r -name R.java > $T/res-build/r-sources.txt
javac -nowarn -encoding UTF-8 --release 17 -d $T/classes @$T/res-build/r-sources.txt
mv $T/resources.ap_.tmp $T/resources.ap_

# 7. Robolectric's binary resources.
cat > $T/generated-test-resources/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=skr.susanta.uxled
PROPS
