package com.tradplus.ads;

/** EventBus event: whether a custom style is being submitted (read by the style creation screen). */
public class StyleSubmittingEvent {
    private final boolean submitting;

    public StyleSubmittingEvent(boolean submitting) {
        this.submitting = submitting;
    }

    public boolean isSubmitting() {
        return submitting;
    }
}
