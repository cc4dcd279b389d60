package com.tradplus.ads;

/**
 * EventBus event: the state of an AI creation changed (generated, cancelled); the gallery's
 * notifyItemEvent subscribes to it.
 */
public final class AiCreationChangedEvent {
}
