#!/bin/bash
# The README's start command: builds, then runs the host (com.eltavel.yxhz.Start, Robolectric) in
# its own JVM so that it reads commands from this terminal's standard input.
set -e
cd "$(dirname "$0")/.."
mvn -q -ntp test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test < /dev/null
exec java --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" org.junit.runner.JUnitCore com.eltavel.yxhz.Start
