#!/bin/bash
# Starts the chat's XMPP server (prosody) on 127.0.0.1:5222 in the background, with the test accounts.
cd "$(dirname "$0")/../.."
CFG=stubs/prosody/prosody.cfg.lua
export PROSODY_DIR="${PROSODY_DIR:-$PWD/target/prosody}"
mkdir -p "$PROSODY_DIR"
up() { (: </dev/tcp/127.0.0.1/5222) 2>/dev/null; }
for u in test1 test2 test3 test4; do prosodyctl --config $CFG register $u 127.0.0.1 123456; done
up || nohup prosody --config $CFG >"$PROSODY_DIR/out.log" 2>&1 &
for i in $(seq 50); do up && exit 0; sleep 0.2; done
echo "prosody did not start" >&2; exit 1
