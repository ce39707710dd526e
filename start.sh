#!/bin/sh
# The start: builds Tiger, then runs it in its host, Robolectric (start/naveen/Tiger/Start.java),
# reading what a finger or key does from standard input.
set -e
cd "$(dirname "$0")"
mvn -q -B process-test-classes dependency:build-classpath -Dmdep.outputFile=target/classpath < /dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false \
    -cp "target/test-classes:target/classes:$(cat target/classpath)" naveen.Tiger.Start
