#!/usr/bin/env bash
# Starts the stand-in for the tax agency's remote services (stubs/server) on
# www.tax-agency.example:443 (this work tree's loopback address), unless one already answers, and
# waits until it answers.
# Also makes target/stub/hosts and target/stub/truststore.p12, which the JVM settings
#   -Djdk.net.hosts.file=target/stub/hosts -Djavax.net.ssl.trustStore=target/stub/truststore.p12
# use to point the host at this machine and to trust the stand-in's certificate.
#   bash stubs/start-server.sh                      runs until stopped
#   bash stubs/start-server.sh <pid>                ends once that process (and any other run using it) ends
#   bash stubs/start-server.sh --parent-of-caller   the same for the process that runs this script (Maven)
set -euo pipefail
parent="${1:-}"
[ "$parent" = "--parent-of-caller" ] && parent=$PPID
cd "$(dirname "$0")/.."
out=target/stub
mkdir -p "$out/classes"

# Each work tree gets a loopback address of its own (from its path), so that runs in other clones
# use their own server and data.
if [ ! -f "$out/hosts" ]; then
  sum=$(pwd | cksum | cut -d' ' -f1)
  echo "127.$((sum / 65536 % 256)).$((sum / 256 % 256)).$((sum % 254 + 1)) www.tax-agency.example portal.tax-agency.example" > "$out/hosts"
fi
[ -f "$out/truststore.p12" ] || keytool -importcert -noprompt -alias stand-in -file stubs/server/server.crt \
  -keystore "$out/truststore.p12" -storetype PKCS12 -storepass changeit >/dev/null 2>&1

# The server ends when no registered run is alive any more; a run that reuses it registers too.
registry="${TMPDIR:-/tmp}/tax-agency-stand-in"
if [ -n "$parent" ]; then mkdir -p "$registry" && : > "$registry/$parent"; fi

address=$(cut -d' ' -f1 "$out/hosts")
answers() { (exec 3<>"/dev/tcp/$address/443") 2>/dev/null; }
answers && exit 0

if [ ! -f "$out/classes/StandInServer.class" ] || [ -n "$(find stubs/server -newer "$out/classes/StandInServer.class" -name '*.java')" ]; then
  javac -encoding UTF-8 -d "$out/classes" stubs/server/*.java
fi
setsid java -Djava.io.tmpdir="${TMPDIR:-/tmp}" -Daddress="$address" -cp "$out/classes" StandInServer stubs/server/server.p12 $parent \
  </dev/null >"$out/server.log" 2>&1 &
for _ in $(seq 100); do
  answers && exit 0
  sleep 0.1
done
echo "The stand-in server did not start; see $out/server.log" >&2
exit 1
