#!/bin/bash
# Unpacks the AARs and makes R with Debian's aapt: aapt.sh TARGET_DIR FRAMEWORK_RES_APK
set -e
T="$1"; FW="$2"
mkdir -p "$T/aars" "$T/generated-sources/r"
RES=(); PKGS=()
for a in "$T"/aar/*.aar; do
    n=$(basename "$a" .aar)
    rm -rf "$T/aars/$n"; mkdir -p "$T/aars/$n"
    unzip -q -o "$a" -d "$T/aars/$n"
    # The old support libraries' attrs clash with AndroidX core's; their resources are left out.
    case "$n" in support-*) continue ;; esac
    if [ -d "$T/aars/$n/res" ] && [ -n "$(ls -A "$T/aars/$n/res")" ]; then
        RES+=(-S "$T/aars/$n/res")
        PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/aars/$n/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
    -A src/main/assets -I "$FW" -J "$T/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -F "$T/resources.ap_"
