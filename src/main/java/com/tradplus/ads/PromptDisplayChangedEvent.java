package com.tradplus.ads;

/** EventBus event: the prompt display setting of a work changed. */
public class PromptDisplayChangedEvent {
}
