#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources): unpacks the AARs' classes into the class paths, makes
# R for the app and every library package with Debian's aapt, links the resources for Robolectric,
# writes BuildConfig and Robolectric's test_config.properties.
# Arguments: the build directory, the app's versionCode and versionName.
set -euo pipefail
T=$1; CODE=$2; NAME=$3
PKG=com.braderio.voicegpt
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/aar-x"

# 1. classes of each AAR (main ones into target/classes, test ones into target/test-classes)
extras=()
resdirs=()
for kind in main test; do
  out="$T/classes"; [ $kind = test ] && out="$T/test-classes"
  for aar in "$T/aars/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); x="$T/aar-x/$name"
    if [ ! -e "$x/.done" ]; then
      mkdir -p "$x"; unzip -q -o "$aar" -d "$x"
      for j in "$x/classes.jar" "$x"/libs/*.jar; do
        if [ -e "$j" ]; then unzip -q -o "$j" -d "$out"; fi
      done
      # aapt v1 can't read some newer resource forms: patch the copy
      if [ -d "$x/res" ]; then
        find "$x/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
          -e '/android:lStar/d' \
          -e 's#<id name="([^"]*)"( ?)/>#<item name="\1" type="id"/>#g' \
          -e '/<macro /d'
      fi
      touch "$x/.done"
    fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && extras+=("$p")
    [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ] && resdirs+=(-S "$x/res")
  done
done

# 2. R for the app and the libraries, and the linked resources Robolectric reads
resdirs=($(printf '%s\n' "${resdirs[@]}" | grep -v '^-S$' | sort -u | sed 's/^/-S\n/'))
ex=$(printf '%s\n' "${extras[@]}" | sort -u | grep -v "^$PKG\$" | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" $( [ -d src/main/assets ] && echo -A src/main/assets ) \
  -I "$FW" --extra-packages "$ex" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --version-code "$CODE" --version-name "$NAME" > "$T/aapt.log"

# 3. BuildConfig with the app's version
mkdir -p "$T/generated-sources/r/com/braderio/voicegpt"
cat > "$T/generated-sources/r/com/braderio/voicegpt/BuildConfig.java" <<EOF
package $PKG;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "$PKG";
  public static final int VERSION_CODE = $CODE;
  public static final String VERSION_NAME = "$NAME";
}
EOF

# 4. what Robolectric reads to find the manifest and resources
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
EOF
