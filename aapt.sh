#!/bin/bash
# Build step (run by the pom in generate-sources): unpacks the AARs that copy-dependencies put in
# target/aars, puts their classes in target/classes, and compiles the app's and the libraries'
# resources with Debian's aapt into target/livewidget.ap_ and the libraries' R classes.
set -e
cd target
rm -rf aar generated-sources/r && mkdir -p aar classes generated-sources/r
res=() pkgs=()
for f in aars/*.aar; do
  d=aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d classes; fi
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
done
# aapt v1 with the API 29 framework: older syntax, and no newer framework attributes or values
find aar -path '*/res/*' -name '*.xml' -exec sed -i -E \
  -e 's/<id name=/<item type="id" name=/g' \
  -e '/<item name="android:clipToOutline">/d' -e '/<attr name="android:lStar"/d' \
  -e 's/@android:color\/system_[a-z0-9_]+/#FF808080/g' \
  -e 's/@android:dimen\/system_app_widget_background_radius/16dp/g' {} +
aapt package -f -m --auto-add-overlay --non-constant-id -M ../src/main/AndroidManifest.xml \
  -S ../src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J generated-sources/r -F livewidget.ap_
# the committed R.java stands for the app's own package
rm generated-sources/r/com/zenvivik/livewidget/R.java
