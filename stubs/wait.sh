#!/usr/bin/env bash
# Waits until the stub server (started in the background by Maven) answers on 443 and 8078.
for _ in $(seq 150); do
  (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && (exec 3<>/dev/tcp/127.0.0.1/8078) 2>/dev/null && exit 0
  sleep 0.2
done
echo "stub server did not start" >&2
exit 1
