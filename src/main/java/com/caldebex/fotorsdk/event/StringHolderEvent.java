/*
 * Wraps one text string, possibly null, read through getText.
 */
package com.caldebex.fotorsdk.event;

public final class StringHolderEvent {
    private String text;

    public StringHolderEvent(String text) {
        this.text = text;
    }

    public final String getText() {
        return text;
    }

}
