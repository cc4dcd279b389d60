package com.caldebex.fotorsdk.widget.lib.expandrv;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the expandable pack lists: a pack's items fade in when it opens and out when it
 * closes, the rows beside them slide; a changed row is redrawn in place (no change cross-fade).
 */
public class ExpandItemAnimator extends DefaultItemAnimator {

    private static final long DURATION_MS = 200;

    public ExpandItemAnimator() {
        setSupportsChangeAnimations(false);
        setAddDuration(DURATION_MS);
        setRemoveDuration(DURATION_MS);
        setMoveDuration(DURATION_MS);
    }
}
