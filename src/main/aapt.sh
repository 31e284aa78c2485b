#!/bin/bash
# Run by the build: unzips each AAR that Maven resolved (listed in target/aars) and puts its
# classes into target/classes, then makes R (target/r) and target/app.ap_ with Debian's aapt.
set -e
cd target
rm -rf aar r
mkdir -p aar r classes
n=0 res=() pkgs=()
for f in $(sed -n 's/^[^=]*:aar=//p' aars); do
  n=$((n + 1))
  unzip -qo "$f" -d aar/$n
  [ ! -f aar/$n/classes.jar ] || unzip -qo aar/$n/classes.jar -d classes
  [ ! -d aar/$n/res ] || res+=(-S aar/$n/res)
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar/$n/AndroidManifest.xml))
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M ../src/main/AndroidManifest.xml -A ../src/main/assets -S ../src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J r -F app.ap_
