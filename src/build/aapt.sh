#!/usr/bin/env bash
# Unpacks the AARs Maven copied to target/aar-files: classes go to target/classes, res to aapt.
# Then aapt makes R.java (app + library packages) and target/app.ap_ for Robolectric.
set -euo pipefail
base="$1"; target="$2"
aars="$target/aar-files"; unpacked="$target/aar"
mkdir -p "$unpacked" "$target/classes" "$target/generated-sources/r"
# AARs whose res need libraries left out of the build (appcompat, material); their used classes read no R.
no_res="com.qmuiteam.qmui"
res_args=(-S "$base/src/main/res"); pkgs=()
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar); dir="$unpacked/$name"
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"; done
    case " $no_res " in *" $name "*) continue;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1: <id name=".."/> -> <item type="id" ../>; drop API 31 android:lStar
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g' \
            -e '/<attr name="android:lStar"[[:space:]]*\/>/d' {} +
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && pkgs+=("$pkg")
    fi
done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
    ${extra:+--extra-packages "$extra"} -F "$target/app.ap_" "${assets[@]}"
# core >= 1.7 styleables name android:lStar, which framework-res (API 29) lacks: alias it to core's own lStar
find "$target/generated-sources/r" -name R.java -exec sed -i -E \
    's/public static final int ([A-Za-z0-9_]+)_lStar=([0-9]+);/&\n    public static final int \1_android_lStar=\2;/' {} +
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs; R.java for the app + ${#pkgs[@]} library packages"
