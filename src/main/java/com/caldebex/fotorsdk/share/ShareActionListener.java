/*
 * Callback with a single hook, onShareFinished, for when sharing ends.
 */
package com.caldebex.fotorsdk.share;

interface ShareActionListener {
    void onShareFinished();

}
