#!/bin/bash
# Stand-in for the module hardware, for development and tests: creates a pseudo-terminal pair
# with socat and runs modulebus.py (a simulated module bus) on one end. The Java program opens
# the other end, <pc-port-path> (default /tmp/ttyCP0), which is printed on stdout.
# Usage: start-modulebus.sh [pc-port-path]
# SIGUSR1/SIGUSR2 sent to this script are passed on to modulebus.py (bus silent / state dump).
# Stopping this script (or modulebus.py) stops socat too.
PC="${1:-/tmp/ttyCP0}"
BUS="$PC-bus"
DIR="$(cd "$(dirname "$0")" && pwd)"
command -v socat >/dev/null || { echo "socat missing (apt-get install -y socat)" >&2; exit 1; }
for l in "$PC" "$BUS"; do [ -L "$l" ] && rm -f "$l"; done

socat -d pty,raw,echo=0,link="$PC" pty,raw,echo=0,link="$BUS" &
SOCAT=$!
PY=
trap '[ -n "$PY" ] && kill "$PY" 2>/dev/null; kill "$SOCAT" 2>/dev/null; wait "$SOCAT" 2>/dev/null' EXIT
trap 'exit 143' TERM INT HUP
for _ in $(seq 100); do [ -e "$PC" ] && [ -e "$BUS" ] && break; sleep 0.05; done
[ -e "$PC" ] && [ -e "$BUS" ] || { echo "socat did not create $PC / $BUS" >&2; exit 1; }
echo "$PC"

python3 "$DIR/modulebus.py" "$BUS" &
PY=$!
trap 'kill -USR1 "$PY"' USR1
trap 'kill -USR2 "$PY"' USR2
# wait returns early when a trapped signal arrives, so wait until the program has really ended
while kill -0 "$PY" 2>/dev/null; do wait "$PY"; done
PY=
