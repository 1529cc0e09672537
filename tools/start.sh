#!/usr/bin/env bash
# Starts the program: the stand-in server on 127.0.0.1:8686, then the app in Robolectric from the
# manifest's launcher activity (StartApp), which saves a PNG of each screen to target/screens.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -cp "target/classes:$(cat target/classpath.txt)" com.melnelio.dwjx.standin.StandInServer 8686 &
server=$!
trap 'kill $server' EXIT
sleep 1
mvn -q -B surefire:test -Dtest=StartApp -Ddwjx.base_url=http://127.0.0.1:8686/
