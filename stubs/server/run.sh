#!/bin/bash
# Runs a command while the stand-in server (Server.java) listens on 127.0.0.1:443, with a
# self-signed certificate for its host names in .server/ (the tests' trust store).
set -eo pipefail
cd "$(dirname "$0")/../.."
D=.server
if [ ! -f $D/truststore.p12 ]; then
  mkdir -p $D
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.quotes.example \
    -ext SAN=dns:api.quotes.example,dns:news.google.com,dns:localhost -storetype PKCS12 \
    -keystore $D/keystore.p12 -storepass changeit -keypass changeit
  keytool -exportcert -alias server -keystore $D/keystore.p12 -storepass changeit -file $D/server.cer
  keytool -importcert -noprompt -alias server -file $D/server.cer -storetype PKCS12 \
    -keystore $D/truststore.p12 -storepass changeit
fi
java stubs/server/Server.java $D/keystore.p12 stubs/server &
pid=$!
trap 'kill $pid' EXIT
for _ in $(seq 100); do
  if (echo > /dev/tcp/127.0.0.1/443) 2> /dev/null; then break; fi
  sleep 0.2
done
"$@"
