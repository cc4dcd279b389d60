package com.tradplus.ads;

/** EventBus event: the new sound state of feed videos (true: sound on), shared by all players. */
public class MuteEvent {
    private final boolean voiceOn;

    public MuteEvent(boolean voiceOn) {
        this.voiceOn = voiceOn;
    }

    public boolean isVoiceOn() {
        return voiceOn;
    }
}
