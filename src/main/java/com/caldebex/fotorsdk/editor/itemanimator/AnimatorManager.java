package com.caldebex.fotorsdk.editor.itemanimator;

import d.c.a.a;
import d.c.a.c_2;

import java.util.ArrayList;
import java.util.List;

public class AnimatorManager {
    private List<c_2> animators = new ArrayList<c_2>();

    /**
     * Cancels every tracked entry, then empties the list so none gets cancelled twice.
     */
    public void cancelAll() {
        for (a item : animators) {
            item.cancel();
        }

        animators.clear();
    }
}
