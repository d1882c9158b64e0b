#!/usr/bin/env bash
# Packages src/main/res with Debian's aapt into target/resources.ap_ for Robolectric, with every
# resource id pinned to the one the given R.java names (the code compiles against that file).
set -euo pipefail
fw=${1:-/usr/share/android-framework-res/framework-res.apk}
r=src/main/java/com/welsatra/vcjob/R.java
t=target; scan=$t/aapt-scan; pins=$t/aapt-pins/values; cfg=$t/res-config/com/android/tools
rm -rf "$scan" "$pins"; mkdir -p "$scan" "$pins" "$cfg"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
# 1. Which names does res/ define?
aapt package -f -m -J "$scan" -M src/main/AndroidManifest.xml -S src/main/res -I "$fw" --auto-add-overlay
# 2. Pin each of them to the id R.java gives it.
awk '
  FNR == NR { if (match($0, /class [a-z]+ /)) type = substr($0, RSTART + 6, RLENGTH - 7)
              else if ($0 ~ /int [A-Za-z0-9_]+ *= *0x7f/) { n = $0; sub(/.*int /, "", n); sub(/ *=.*/, "", n)
                  v = $0; sub(/.*= */, "", v); sub(/;.*/, "", v); if (type != "styleable") have[type "/" n] = v }
              next }
  /class [a-z]+ / { match($0, /class [a-z]+ /); type = substr($0, RSTART + 6, RLENGTH - 7) }
  /int [A-Za-z0-9_]+ *= *0x7f/ { n = $0; sub(/.*int /, "", n); sub(/ *=.*/, "", n)
      if ((type "/" n) in have) { print "  <public type=\"" type "\" name=\"" n "\" id=\"" have[type "/" n] "\"/>"
          if (type == "id") print "  <item type=\"id\" name=\"" n "\"/>" }
      else { print "aapt: " type "/" n " is not in R.java" > "/dev/stderr"; bad = 1 } }
  BEGIN { print "<resources>" } END { print "</resources>"; exit bad }
' "$r" "$scan/com/welsatra/vcjob/R.java" > "$pins/public.xml"
# 3. Package.
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S "$t/aapt-pins" --auto-add-overlay \
  -I "$fw" "${assets[@]}" -F "$t/resources.ap_"
cat > "$cfg/test_config.properties" <<CFG
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.welsatra.vcjob
CFG
