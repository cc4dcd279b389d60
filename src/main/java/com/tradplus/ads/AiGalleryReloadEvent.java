package com.tradplus.ads;

/** EventBus event: the AI gallery should reload its list. */
public class AiGalleryReloadEvent {
}
