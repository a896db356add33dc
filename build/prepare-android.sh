#!/usr/bin/env bash
# Unpacks the AARs onto the class paths, makes R with aapt and tells Robolectric where the resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar/x
for aar in support-v4 wechat-sdk-android-without-mta; do
  rm -rf $T/aar/x/$aar && mkdir -p $T/aar/x/$aar
  unzip -qo $T/aar/$aar.aar -d $T/aar/x/$aar
  unzip -qo $T/aar/x/$aar/classes.jar -d $T/classes
  for j in $T/aar/x/$aar/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
done
rm -rf $T/classes/META-INF
rm -rf $T/aar/x/monitor && mkdir -p $T/aar/x/monitor
unzip -qo $T/aar/monitor.aar -d $T/aar/x/monitor
unzip -qo $T/aar/x/monitor/classes.jar -d $T/test-classes
rm -rf $T/test-classes/META-INF
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
P
