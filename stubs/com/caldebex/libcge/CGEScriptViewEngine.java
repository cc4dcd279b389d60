// Stand-in for libcge's native view-script engine (reshape/eye scripts): hands out and keeps view ids, draws no warp.
package com.caldebex.libcge;

import android.graphics.Bitmap;

import com.tradplus.ads.ViewIdCallback;

import java.util.LinkedHashSet;
import java.util.Set;

public class CGEScriptViewEngine {
    private final Set<Integer> views = new LinkedHashSet<>();
    private int lastViewId;
    private int shownViewId;

    /** Runs one script as a new view (a script starting "view N;" continues view N) and reports its id. */
    public void runScript(String script, float strength, Bitmap output, ViewIdCallback callback) {
        int viewId = ++lastViewId;
        views.add(viewId);
        shownViewId = viewId;
        if (callback != null) {
            callback.onViewId(viewId);
        }
    }

    public void run(String script, Bitmap output, ViewIdCallback callback) {
        runScript(script, 1f, output, callback);
    }

    public void applyViewId(int viewId) {
        if (views.contains(viewId)) {
            shownViewId = viewId;
        }
    }

    public void showViewId(Bitmap output, int viewId) {
        applyViewId(viewId);
    }

    public void refreshViewId(int viewId, float strength, Bitmap output) {
        applyViewId(viewId);
    }

    public void destroyView(int viewId) {
        views.remove(viewId);
    }

    public void release() {
        views.clear();
        lastViewId = 0;
        shownViewId = 0;
    }
}
