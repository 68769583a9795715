#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the unpacked AARs' classes on the class paths,
# compiles the resources with aapt into R and the .ap_ that Robolectric reads, writes Robolectric's
# test config, and makes the stub server's self-signed certificate and the app's trust store.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/stub

for kind in aar test-aar; do
  for file in $T/$kind-files/*.aar; do
    dir=$T/$kind/$(basename "$file" .aar)
    [ -d "$dir" ] || { mkdir -p "$dir" && unzip -qo "$file" -d "$dir"; }
  done
done

res_args=() packages=()
for dir in $T/aar/*/; do
  [ -f "$dir/classes.jar" ] && (cd $T/classes && unzip -qo "../../$dir/classes.jar" -x 'META-INF/*')
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$dir/res" ]; then
    # aapt takes no <id name="x"/> in values files: write them as items.
    { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g'
    # nor a format on a framework attribute,
    { grep -rl '<attr format="[^"]*" name="android:' "$dir/res" || true; } | xargs -r sed -i 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
    # nor a layout's @id/ reference to an id that the same file declares further down.
    { grep -rl '"@id/' "$dir"/res/layout* 2>/dev/null || true; } | xargs -r sed -i 's#"@id/#"@+id/#g'
    res_args+=(-S "$dir/res")
  fi
done
for dir in $T/test-aar/*/; do
  [ -f "$dir/classes.jar" ] && (cd $T/test-classes && unzip -qo "../../$dir/classes.jar" -x 'META-INF/*')
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" $(test -d src/main/assets && echo -A src/main/assets) \
  -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=teldaren.online.play
PROPS

if [ ! -f $T/stub/truststore.jks ]; then
  keytool -genkeypair -keystore $T/stub/keystore.jks -storepass changeit -keypass changeit -alias stub \
    -keyalg RSA -keysize 2048 -validity 3650 -dname CN=service.example \
    -ext SAN=dns:service.example,dns:chat.example -noprompt
  keytool -exportcert -rfc -keystore $T/stub/keystore.jks -storepass changeit -alias stub -file $T/stub/stub.crt
  keytool -importcert -keystore $T/stub/truststore.jks -storepass changeit -alias stub -file $T/stub/stub.crt -noprompt
fi
