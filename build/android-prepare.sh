#!/usr/bin/env bash
# Android build step for Maven (run by exec-maven-plugin in generate-sources).
#  1. unpacks each AAR that maven-dependency-plugin copied to target/aar-files/{main,test}
#  2. puts each AAR's classes.jar (and libs/*.jar) into target/classes (through the cache target/aar-classes,
#     target/classes is rebuilt from it each time: kapt has target/classes on its class path, and Hilt takes
#     a previous build's classes there for "already processed") or target/test-classes
#  3. links src/main/res + every AAR's res/ with aapt (v1) into target/app-resources.apk,
#     generating R.java for the app package and for every AAR package
#  4. writes com/android/tools/test_config.properties for Robolectric
#  5. stages AndroidManifest.xml (adds package=, ${applicationId}, <uses-sdk> as AGP would) and BuildConfig.java
# Args: <basedir> <app package> <framework resources for aapt -I: an apk, or a folder holding resources.arsc>
#       <minSdk> <targetSdk> <versionCode> <versionName> <BuildConfig.API_BASE_URL>
#       <BuildConfig.ENABLE_CRASHLYTICS> <BuildConfig.ENABLE_ANALYTICS> <more R packages, colon-separated>
#       <BuildConfig.AUTH_CLIENT_ID> <BuildConfig.AUTH_CLIENT_SECRET> [<NAME>=<value>: more BuildConfig strings]...
set -euo pipefail
BASE=$1 APP_PKG=$2 FRAMEWORK_RES=$3 MIN_SDK=$4 TARGET_SDK=$5 VERSION_CODE=$6 VERSION_NAME=$7 API_BASE_URL=$8
ENABLE_CRASHLYTICS=$9 ENABLE_ANALYTICS=${10} MORE_R_PACKAGES=${11:-}
AUTH_CLIENT_ID=${12:-} AUTH_CLIENT_SECRET=${13:-}
MORE_STRINGS=""
for pair in "${@:14}"; do
  MORE_STRINGS+="  public static final String ${pair%%=*} = \"${pair#*=}\";"$'\n'
done
T=$BASE/target
GEN=$T/generated-sources/aapt
GEN_TEST=$T/generated-test-sources/aapt
OUT_APK=$T/app-resources.apk
MANIFEST=$T/staged-manifest/AndroidManifest.xml
CONFIG_DIR=$T/test-classes/com/android/tools

if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null; then
  echo "android-prepare: aapt or unzip missing, running build/install-deps.sh" >&2
  bash "$BASE/build/install-deps.sh" >&2
fi

# AGP-style manifest: namespace as package=, placeholders, <uses-sdk> (aapt needs package=, Robolectric reads
# targetSdkVersion from this text file)
mkdir -p "$(dirname "$MANIFEST")"
perl -0pe '
  s/\$\{applicationId\}/'"$APP_PKG"'/g;
  s/<manifest\b(?![^>]*\bpackage=)/<manifest package="'"$APP_PKG"'"/;
  s/(<manifest\b[^>]*>)/$1\n    <uses-sdk android:minSdkVersion="'"$MIN_SDK"'" android:targetSdkVersion="'"$TARGET_SDK"'"\/>/ unless /<uses-sdk\s/;
' "$BASE/src/main/AndroidManifest.xml" > "$MANIFEST"

# The app's res are staged under target/ too, so that aapt2-only syntax can be rewritten there.
rm -rf "$T/staged-res"; mkdir -p "$T/staged-res"; cp -r "$BASE/src/main/res" "$T/staged-res/main"
res_dirs=("$T/staged-res/main")   # first -S wins on a clash, so the app's own res go first
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args+=(-A "$BASE/src/main/assets")
main_pkgs=() test_pkgs=()
# a changed set of main AARs empties the class cache
sig=$(ls "$T"/aar-files/main 2>/dev/null | md5sum | cut -d' ' -f1)
if [ "$(cat "$T/aar-classes.sig" 2>/dev/null)" != "$sig" ]; then
  rm -rf "$T/aar-classes" "$T"/aars/main/*/.done; echo "$sig" > "$T/aar-classes.sig"
fi
for scope in main test; do
  classes_dir=$T/aar-classes; [ $scope = test ] && classes_dir=$T/test-classes
  mkdir -p "$classes_dir" "$T/aars/$scope"
  for aar_file in "$T"/aar-files/$scope/*.aar; do
    [ -f "$aar_file" ] || continue
    name=$(basename "$aar_file" .aar)
    dir=$T/aars/$scope/$name
    if [ ! -f "$dir/.done" ] || [ "$aar_file" -nt "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar_file" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -d "$classes_dir"
      done
      rm -f "$classes_dir/module-info.class" "$classes_dir/META-INF/MANIFEST.MF"
      touch "$dir/.done"
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_dirs+=("$dir/res")
      if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then
        if [ $scope = main ]; then main_pkgs+=("$pkg"); else test_pkgs+=("$pkg"); fi
      fi
    fi
    [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
  done
done
# target/classes = the AAR classes and nothing from an earlier build (see 2. above)
rm -rf "$T/classes"; mkdir -p "$T/classes"; cp -a "$T/aar-classes/." "$T/classes/"
IDS_DIR=$T/generated-res/ids
NAV_NAMES=$T/generated-res/navigation-names.txt
java "$BASE/build/AarResCompat.java" "$IDS_DIR/values/ids.xml" "$NAV_NAMES" "${res_dirs[@]}"
res_args=()
for d in "${res_dirs[@]}" "$IDS_DIR"; do res_args+=(-S "$d"); done
extra=$(printf '%s\n' "${main_pkgs[@]}" "${test_pkgs[@]}" ${MORE_R_PACKAGES//:/ } | sort -u | paste -sd: -)

# copy_changed SRC DST: copy files whose content changed, delete those gone (timestamps stay put otherwise)
copy_changed() {
  mkdir -p "$2"
  (cd "$1" && find . -type f) | while read -r f; do
    cmp -s "$1/$f" "$2/$f" || { mkdir -p "$(dirname "$2/$f")"; cp "$1/$f" "$2/$f"; }
  done
  (cd "$2" && find . -type f) | while read -r f; do [ -f "$1/$f" ] || rm -f "$2/$f"; done
}

TMP_GEN=$T/aapt-tmp; rm -rf "$TMP_GEN"; mkdir -p "$TMP_GEN/main" "$TMP_GEN/test" "$CONFIG_DIR"
echo "aapt: linking app + $(echo "$extra" | tr ':' '\n' | grep -c .) library packages against $FRAMEWORK_RES"
if ! aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$MANIFEST" "${res_args[@]}" "${asset_args[@]}" \
    -I "$FRAMEWORK_RES" \
    -J "$TMP_GEN/main" --extra-packages "$extra" \
    -F "$OUT_APK" 2>"$T/aapt.log"; then
  sed "s|$T/staged-res/main/|$BASE/src/main/res/|g" "$T/aapt.log" >&2   # point at the file under src/
  exit 1
fi
# R classes of AARs that only tests use (androidx.test...) go to the test sources
for pkg in "${test_pkgs[@]}"; do
  printf '%s\n' "${main_pkgs[@]}" "$APP_PKG" | grep -qxF "$pkg" && continue
  d=${pkg//.//}; mkdir -p "$TMP_GEN/test/$d"; mv "$TMP_GEN/main/$d/R.java" "$TMP_GEN/test/$d/R.java"
done
# aapt's javadoc makes R.java 4x larger: drop it (faster kotlinc and javac)
find "$TMP_GEN" -name R.java -print0 | xargs -0 perl -0pi -e 's{/\*.*?\*/}{}gs; s{\n\s*\n}{\n}g'
# res/navigation went in as res/xml (see AarResCompat): R.navigation.x = R.xml.x
find "$TMP_GEN" -name R.java -print0 | xargs -0 java "$BASE/build/AarResCompat.java" --navigation-r "$NAV_NAMES"
copy_changed "$TMP_GEN/test" "$GEN_TEST"

# BuildConfig, as AGP writes it for a debug build
bc=$TMP_GEN/main/${APP_PKG//.//}/BuildConfig.java
mkdir -p "$(dirname "$bc")"
cat > "$bc" <<JAVA
package $APP_PKG;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "$APP_PKG";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = $VERSION_CODE;
  public static final String VERSION_NAME = "$VERSION_NAME";
  /** Default API base URL (pom property app.api.baseUrl); the system property app.api.baseUrl overrides it. */
  public static final String API_BASE_URL = "$API_BASE_URL";
  public static final boolean ENABLE_CRASHLYTICS = $ENABLE_CRASHLYTICS;
  public static final boolean ENABLE_ANALYTICS = $ENABLE_ANALYTICS;
  /** Client credentials of the token service (pom properties app.auth.clientId / app.auth.clientSecret). */
  public static final String AUTH_CLIENT_ID = "$AUTH_CLIENT_ID";
  public static final String AUTH_CLIENT_SECRET = "$AUTH_CLIENT_SECRET";
  /** The strings given as NAME=value (the pom: the backend environments' hosts, read by environment.Environment). */
${MORE_STRINGS}}
JAVA
copy_changed "$TMP_GEN/main" "$GEN"
rm -rf "$TMP_GEN"

cat > "$CONFIG_DIR/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT_APK
android_custom_package=$APP_PKG
PROPS
