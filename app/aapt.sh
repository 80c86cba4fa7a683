# Makes R.java for the app and for each unpacked AAR's package, the resource table Robolectric
# loads, and the test config that tells Robolectric where both are. $1: the build directory.
set -e
B=${1:-target}
A=../libs/target/aar
rm -rf $B/generated-sources/r; mkdir -p $B/generated-sources/r $B/res $B/test-config/com/android/tools
RES=""; PKGS=""
for d in $A/*/; do
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
  [ -d "$d/res" ] || [ -s "$d/R.txt" ] && PKGS="$PKGS:$p"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -J $B/generated-sources/r \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res $RES --extra-packages "${PKGS#:}" \
  -I /usr/share/android-framework-res/framework-res.apk -F $B/res/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.evlelia.qmeiw\n' \
  "$(cd ../src/main && pwd)/AndroidManifest.xml" "$(cd $B/res && pwd)/resources.ap_" > $B/test-config/com/android/tools/test_config.properties
