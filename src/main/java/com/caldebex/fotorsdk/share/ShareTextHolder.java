/*
 * Mutable box for one share text, replaceable in place.
 */
package com.caldebex.fotorsdk.share;

public class ShareTextHolder {
    public String text;

    public ShareTextHolder(String text) {
        this.text = text;
    }
}
