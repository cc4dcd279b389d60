/*
 * Keeps AnimatorSet tasks and a progress count; cancelAll cancels each task, empties the list and
 * sets progress back to 0.
 */
package com.caldebex.fotorsdk.editor.itemanimator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;

import java.util.ArrayList;
import java.util.List;

public class AnimationTaskPool {
    private List<AnimatorSet> tasks = new ArrayList<AnimatorSet>();
    private int progress = 0;
    private int maxProgress = 100;

    public void cancelAll() {
        for (Animator task : tasks) {
            task.cancel();
        }
        // Cleared after the loop, because removing from the ArrayList while iterating over it
        // would throw ConcurrentModificationException.
        tasks.clear();
        progress = 0;
    }
}
