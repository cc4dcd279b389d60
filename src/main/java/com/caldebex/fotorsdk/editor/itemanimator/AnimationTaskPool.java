package com.caldebex.fotorsdk.editor.itemanimator;

import com.tradplus.ads.fs;
import com.tradplus.ads.is;

import java.util.ArrayList;
import java.util.List;

public class AnimationTaskPool {
    private List<is> tasks = new ArrayList<is>();
    private int progress = 0;
    private int maxProgress = 100;

    /**
     * Cancels every queued task, then empties the list and sets progress back to 0. maxProgress is
     * left unchanged.
     */
    public void cancelAll() {
        for (fs task : tasks) {
            task.cancel();
        }
        tasks.clear();
        progress = 0;
    }
}
