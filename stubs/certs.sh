#!/bin/sh
# Makes the stand-in servers' self-signed certificate for every name in stubs/hosts
# (target/stubs/server.p12) and a trust store holding it (target/stubs/truststore.p12), which
# surefire's argLine gives the JVM as -Djavax.net.ssl.trustStore.
set -e
cd "$(dirname "$0")/.."
d=target/stubs
[ -f $d/truststore.p12 ] && [ $d/truststore.p12 -nt stubs/hosts ] && exit 0
rm -rf $d && mkdir -p $d
san=$(grep -v '^#' stubs/hosts | awk 'NF > 1 { printf "dns:%s,", $2 }')
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standin \
  -ext "san=${san%,}" -keystore $d/server.p12 -storetype PKCS12 -storepass standin -keypass standin
keytool -exportcert -alias standin -keystore $d/server.p12 -storepass standin -file $d/standin.cer
keytool -importcert -noprompt -alias standin -file $d/standin.cer -keystore $d/truststore.p12 \
  -storetype PKCS12 -storepass standin
