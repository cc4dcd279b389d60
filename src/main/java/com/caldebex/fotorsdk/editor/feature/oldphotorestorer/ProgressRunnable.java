/*
 * Applies one tick of the experience-mode demo on the UI thread. It moves the progress bar and
 * picks the loading tip for the value. At exactly 100 it stops the timer, returns the panel to
 * idle, stores the flag read by hasShownResolution, shows the session image against the original,
 * and posts a follow-up step three seconds later. The static helpers end experience mode.
 */
package com.caldebex.fotorsdk.editor.feature.oldphotorestorer;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;

import com.caldebex.fotorsdk.editor.R;
import com.tradplus.ads.MmkvStore;

import java.util.Timer;

class ProgressRunnable implements Runnable {
    final OldPhotoRestorerFeature feature;
    final int progress;
    final Timer timer;

    ProgressRunnable(OldPhotoRestorerFeature feature, int progress, Timer timer) {
        this.feature = feature;
        this.progress = progress;
        this.timer = timer;
    }

    public static void refreshFeature(OldPhotoRestorerFeature feature) {
        runDeferred(feature);
    }

    private static void runDeferred(OldPhotoRestorerFeature feature) {
        feature.notifyStateChanged();
    }

    @Override
    public void run() {
        // A tick of zero or less changes nothing.
        if (progress > 0) {
            feature.setProgressValue(progress);
            if (progress > 65) {
                feature.showTip(feature.getContext().getString(R.string.art_loading_tips4));
            } else if (progress > 20) {
                feature.showTip(feature.getContext().getString(R.string.fotor_old_photo_restorer_step2));
            } else if (progress > 10) {
                feature.showTip(feature.getContext().getString(R.string.fotor_old_photo_restorer_step1));
            } else {
                feature.showTip(feature.getContext().getString(R.string.art_loading_tips1));
            }

            // Any value of 100 or more stops the timer, but the finishing work below runs only at
            // exactly 100.
            if (progress >= 100) {
                timer.cancel();
            }
            if (progress == 100) {
                feature.hideProgressAndEnable();

                MmkvStore.getInstance().putBoolean("old_photo_restorer_resolution", true);

                // The session id is used as a file path. An empty id skips the decode. A file that
                // cannot be decoded sets resultBitmap to null and leaves the preview unchanged.
                final String mSessionId = feature.getSessionId();
                if(!TextUtils.isEmpty(mSessionId))
                {
                    feature.resultBitmap = BitmapFactory.decodeFile(mSessionId);
                    if(feature.resultBitmap != null)
                    {
                        feature.previewView.showEffect(feature.getOriginalBitmap(), feature.resultBitmap, 0);
                    }
                }

                // Created on the UI thread inside run(), so the follow-up also runs there.
                Handler handler = new Handler();
                handler.postDelayed(new FeatureStateRunnable(feature), 3000);
            }
        }
    }
}
