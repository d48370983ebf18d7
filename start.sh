#!/usr/bin/env bash
# Starts the stand-in API server and the app under Robolectric (stubs/server/stubhost/AppHost.java).
# Type a visible text or a view id to tap it, "back", "up" or "down" to swipe, or text to type into the focused
# field. Its arguments go to the JVM as options, e.g. bash start.sh -Dstubs.ads.fill=true -Dhost.location=北京市
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt >&2
exec java "$@" -Drobolectric.usePreinstrumentedJars=false -Dfile.encoding=UTF-8 \
  -cp "target/test-classes:target/classes:$(cat target/cp.txt)" org.junit.runner.JUnitCore stubhost.AppHost
