#!/usr/bin/env bash
# Run by the pom before compiling: unpacks the AARs that it copied to target/aar, puts their
# classes on the class path, and links their resources with the project's into the R classes
# (target/r) and the resources file that Robolectric loads (target/resources.ap_).
set -e
cd "$(dirname "$0")/target"
res=() packages=com.quexin.pickmedialib
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
    [ -d "$dir/res" ] || continue
    # aapt 1 can't read three forms these AARs use: <id>, a format on android: attrs, and @id
    # before its @+id.
    find "$dir/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
        -e 's/<attr format="[a-z|]*" name="android:/<attr name="android:/g' -e 's/"@id\//"@+id\//g' {} +
    res+=(-S "$dir/res")
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
done
mkdir -p r
aapt package -f -m --auto-add-overlay --non-constant-id -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J r -F resources.ap_ --extra-packages "$packages"
