/*
 * Advances the loading bar by one point per timer tick on the UI thread, held between the
 * activity's progressMin and progressMax. For example, at 30 during stage one it stays at 30 until
 * the next stage raises the cap.
 */
package com.caldebex.fotorsdk.editor.art;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {

    private final IBaseArtActivity activity;

    ProgressTimerTask(IBaseArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(this::updateProgress);
    }

    private void updateProgress() {
        int max = activity.progressBar.getProgress() + 1;
        if (max < activity.progressMin) {
            max = activity.progressMin;
        }
        if (max > activity.progressMax) {
            max = activity.progressMax;
        }
        activity.loadingTipsText.setText(activity.loadingTips);
        activity.progressBar.setProgress(max);
        activity.progressText.setText(max+"%");
    }
}
