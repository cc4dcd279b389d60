/*
 * Runs on the UI thread for each simulated progress tick of the experience demo. It sets the bar
 * and tip text with the same thresholds as UnblurTask. At exactly 100 it restores the controls,
 * sets the face_unblur_resolution preference that isResolutionUnlocked reads, shows the decoded
 * result as an effect, and three seconds later ends experience mode.
 */
package com.caldebex.fotorsdk.editor.feature.faceunblur;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.caldebex.fotorsdk.editor.R;

import java.util.Timer;

class ProgressUpdater implements Runnable {

    final FaceUnblurFeature feature;
    final int progress;
    final Timer timer;

    ProgressUpdater(FaceUnblurFeature os, int xp, Timer tiX) {
        this.feature = os;
        this.progress = xp;
        this.timer = tiX;
    }

    private static void refreshFeature(FaceUnblurFeature feature) {
        feature.onResolutionPreviewFinished();
    }

    @Override
    public void run() {
        // A progress of 0 or below changes nothing.
        if (this.progress > 0) {
            feature.setProgressValue(this.progress);
            if (this.progress > 65) {
                feature.showTipText(feature.getContext().getString(R.string.art_loading_tips4));
            }else if (this.progress > 20) {
                feature.showTipText(feature.getContext().getString(R.string.fotor_face_unblur_step2));
            }else if (this.progress > 10) {
                feature.showTipText(feature.getContext().getString(R.string.fotor_face_unblur_step1));
            } else {
                feature.showTipText(feature.getContext().getString(R.string.art_loading_tips1));
            }

            // The timer stops at any value of 100 or more, but the finishing steps below run only
            // at exactly 100.
            if (this.progress >= 100) {
                timer.cancel();
            }
            if (this.progress == 100) {
                feature.resetControls();
                SPUtils.getInstance().put("face_unblur_resolution", true);
                String sessionId = feature.getSessionId();
                if (!TextUtils.isEmpty(sessionId)) {
                    // The bitmap is decoded from the path returned by getSessionId. The effect is
                    // only shown when decoding gives a bitmap.
                    feature.resultBitmap = BitmapFactory.decodeFile(sessionId);
                    if (feature.resultBitmap != null) {
                        feature.previewView.showEffect(feature.getOriginalBitmap(), feature.resultBitmap, 0);
                    }
                }
                // A Handler built without a looper uses the current thread's looper; run is posted
                // with runOnUiThread, so that is the UI thread.
                Handler mHandler = new Handler();
                mHandler.postDelayed(() -> refreshFeature(feature), 3000);
            }
        }
    }
}
