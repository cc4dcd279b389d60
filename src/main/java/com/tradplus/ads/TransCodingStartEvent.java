package com.tradplus.ads;

/** EventBus event: a feed video started transcoding for playback. */
public class TransCodingStartEvent {
}
