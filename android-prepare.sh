#!/usr/bin/env bash
# Build step (Maven generate-sources): unpacks the AARs onto the class paths, builds the resources with aapt,
# writes BuildConfig, and copies the sources that build-excludes.txt does not list into target/src-main.
set -euo pipefail
BUILD_TYPE=${1:-debug}
T=target
FRES=/usr/share/android-framework-res/framework-res.apk

# 1. AARs: classes into the class dirs, res and manifests kept for aapt
stamp=$(ls $T/aar/main $T/aar/test 2>/dev/null | md5sum | cut -d' ' -f1)
if [ "$(cat $T/aar.stamp 2>/dev/null)" != "$stamp" ]; then
  rm -rf $T/classes $T/test-classes $T/aar-x
  for scope in main test; do
    out=$T/classes; [ $scope = test ] && out=$T/test-classes
    mkdir -p $out
    for aar in $T/aar/$scope/*.aar; do
      [ -e "$aar" ] || continue
      d=$T/aar-x/$scope/$(basename "$aar" .aar); mkdir -p "$d"
      unzip -qo "$aar" -d "$d" || [ $? -eq 11 ]
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && { unzip -qo "$j" -d $out || [ $? -eq 11 ]; }
      done
      if [ -d "$d/res" ]; then
        # Debian's framework-res is API 29: resources for API 30+ name attributes it lacks
        find "$d/res" -maxdepth 1 -type d -regex '.*-v3[0-9]\(-.*\)?' -exec rm -rf {} +
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
          -e 's#<id name=#<item type="id" name=#g' -e '/<attr name="android:lStar"\s*\/>/d' {} +
      fi
    done
  done
  echo "$stamp" > $T/aar.stamp
fi

# 2. Resources: the app's res first (highest priority), then each AAR's
gen=$T/generated-sources/aapt; rm -rf $gen; mkdir -p $gen
manifest=src/main/AndroidManifest.xml
if [ ! -f $manifest ] || [ -n "${NO_APP_RES:-}" ]; then
  mkdir -p $T/bootstrap; manifest=$T/bootstrap/AndroidManifest.xml
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="com.solnerio.android"/>' > $manifest
fi
args=(); pkgs=com.solnerio.data
[ -d src/main/res ] && [ -z "${NO_APP_RES:-}" ] && args+=(-S src/main/res)
for d in $T/aar-x/main/* $T/aar-x/test/*; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && [ -d "$d/res" -o -f "$d/R.txt" ] && pkgs="$pkgs:$p"
done
[ -d src/main/assets ] && args+=(-A src/main/assets)
aapt package -f --auto-add-overlay --no-version-vectors -M $manifest -I $FRES "${args[@]}" \
  -F $T/android-resources.ap_ -m -J $gen --extra-packages "$pkgs" --min-sdk-version 24 --target-sdk-version 34

# 3. BuildConfig, in the packages the code names
for pkg in com.solnerio.android city.solnerio.core.helper; do
  d=$T/generated-sources/buildconfig/${pkg//.//}; mkdir -p $d
  printf 'package %s;\n\npublic final class BuildConfig {\n  public static final String BUILD_TYPE = "%s";\n}\n' "$pkg" "$BUILD_TYPE" > $d/BuildConfig.java
done

# 4. Sources: all of src/main/java but what build-excludes.txt lists (a path, or a folder ending in /)
rm -rf $T/src-main; mkdir -p $T/src-main
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' build-excludes.txt > $T/excludes.txt
(cd src/main/java && find . -type f | sed 's#^\./##' | sort) | awk 'FILENAME==ARGV[1] { if ($0 ~ /\/$/) d[$0]=1; else f[$0]=1; next }
  { if ($0 in f) next; n=split($0, a, "/"); p=""; for (i=1;i<n;i++) { p=p a[i] "/"; if (p in d) next }; print }' $T/excludes.txt - > $T/sources.txt
(cd src/main/java && tar -cf - -T ../../../$T/sources.txt) | tar -C $T/src-main -xf -
# the app's R comes from aapt once R.java is out of the build
grep -qx 'com/solnerio/android/R.java' $T/excludes.txt || rm -f $gen/com/solnerio/android/R.java

# 5. Robolectric reads the resources from aapt's output
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/android-resources.ap_
android_merged_manifest=$PWD/$manifest
android_custom_package=com.solnerio.android
P
