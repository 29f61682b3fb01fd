#!/usr/bin/env bash
# Stand-in for the sound card (a device): a PulseAudio server with one null sink, the "room".
# Java Sound reaches it through ALSA's default device: what the sketch plays goes into the room,
# and its line-in, the room's monitor, hears whatever plays there (paplay some.wav).
pactl info >/dev/null 2>&1 && exit 0
pulseaudio -D --exit-idle-time=-1 -n --load="module-null-sink sink_name=room" \
	--load=module-native-protocol-unix 2>/dev/null
for i in $(seq 50); do pactl info >/dev/null 2>&1 && break; sleep 0.2; done
pactl set-default-sink room && pactl set-default-source room.monitor
