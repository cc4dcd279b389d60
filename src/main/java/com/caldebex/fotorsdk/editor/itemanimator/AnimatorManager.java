/*
 * Keeps a list of animator sets; cancelAll cancels each one, then empties the list.
 */
package com.caldebex.fotorsdk.editor.itemanimator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;

import java.util.ArrayList;
import java.util.List;

public class AnimatorManager {
    private List<AnimatorSet> animators = new ArrayList<AnimatorSet>();

    public void cancelAll() {
        for (Animator item : animators) {
            item.cancel();
        }

        animators.clear();
    }
}
