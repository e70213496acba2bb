# Compiles, packs the resources at the ids of R.java with aapt2, then runs the tests: bash build.sh [mvn arguments]
set -e
mvn -q test-compile
m=~/.m2/repository
awk '/final class/{t=$5} /=0x/{split($4,a,"[=;]");n=a[1];if(t=="style"){sub(/Base_/,"Base.",n);sub(/Theme_/,"Theme.",n)};print "com.sellerex.books22697:"t"/"n" = "a[2]}' src/main/java/com/sellerex/books22697/R.java >target/ids.txt
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link target/res.zip -I $m/org/robolectric/android-all/14-robolectric-10818077/*.jar --manifest src/main/AndroidManifest.xml -A src/main/assets --min-sdk-version 24 --target-sdk-version 33 --stable-ids target/ids.txt -o target/app.ap_
unzip -qo $m/androidx/test/monitor/*/*.aar classes.jar -d target
unzip -qo target/classes.jar -d target/test-classes
mvn test "$@"
