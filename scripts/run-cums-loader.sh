#!/usr/bin/env bash
# Starts what CumsLoader.main needs (MariaDB, Redis and the operator stand-in of stubs/), then runs
# it. The stand-in is stopped at the end when this script started it.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/services.sh
port=$(sed -n 's#^boss.authurl.hz=http://[^:/]*:\([0-9]*\)/.*#\1#p' src/main/resources/cums_config.properties)
listening() { (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; }
if ! listening; then
	java stubs/standin/OperatorStandIn.java &
	standin=$!
	trap 'kill $standin' EXIT
	for _ in $(seq 60); do
		listening && break
		sleep 1
	done
fi
mvn -B -q compile exec:exec
