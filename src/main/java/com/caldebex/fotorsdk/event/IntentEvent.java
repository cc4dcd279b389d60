/*
 * Pairs a public, mutable Intent with a public boolean flag.
 */
package com.caldebex.fotorsdk.event;

import android.content.Intent;

public class IntentEvent {

    public Intent intent;
    public boolean flag;

    /**
     * This constructor leaves flag at its default of false.
     */
    public IntentEvent(Intent intent) {
        this.intent = intent;
    }

    public IntentEvent(Intent intent, boolean flag) {
        this.intent = intent;
        this.flag = flag;
    }

}
