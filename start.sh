#!/usr/bin/env bash
# The start: the replacement server from stubs/ on this machine, then the app as Android starts it (App, then the
# launcher LoadingAcivity) under Robolectric. Prints the screen it settles on; saves build/app/target/start.png.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q -pl stubs/server -am compile
mvn -B -q -pl stubs/server exec:java > stubs/server/target/server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
until grep -q "18080" stubs/server/target/server.log 2>/dev/null; do sleep 1; done
base=http://127.0.0.1:18080/
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dtemper.baseUrl=$base -Dtemper.im=127.0.0.1:18081 \
  -Dtemper.ossEndpoint=$base -Dtemper.analyticsUrl=${base}analytics -Dgetui.server=$base \
  -Damap.searchServer=${base}amap/ "$@"
