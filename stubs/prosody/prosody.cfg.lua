-- Real prosody configuration (not a stand-in): the chat's XMPP server, loopback only. Files go under $PROSODY_DIR (default target/prosody).
local dir = os.getenv("PROSODY_DIR") or "target/prosody"
data_path = dir
pidfile = dir.."/prosody.pid"
log = { info = dir.."/prosody.log" }
run_as_root = true
certificates = dir
interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
s2s_ports = { }
authentication = "internal_plain"
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
allow_registration = true
modules_enabled = { "disco", "roster", "saslauth", "presence", "vcard", "ping", "register", "posix" }
VirtualHost "127.0.0.1"
