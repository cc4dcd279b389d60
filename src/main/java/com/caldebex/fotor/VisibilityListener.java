/*
 * Single callback reporting that something became shown (true) or hidden (false).
 */
package com.caldebex.fotor;

public interface VisibilityListener {
    void notifyVisibilityChanged(boolean show);
}
