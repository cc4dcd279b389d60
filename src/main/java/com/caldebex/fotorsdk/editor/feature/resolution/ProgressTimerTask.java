/*
 * Advances a progress value by step on each timer run, clamps it into a band picked by the last
 * status, and reports the clamped value to the listener if one is set. Status 10, 20, 65, 99 and
 * 100 each set a band whose upper end is that status and whose lower end is the previous one in
 * that list. Any other status is stored but leaves the band as it was. The nested interfaces let a
 * caller receive onProgress as progressUpdate or onProgressUpdate instead.
 */
package com.caldebex.fotorsdk.editor.feature.resolution;

import com.blankj.utilcode.util.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

public class ProgressTimerTask extends TimerTask {
    int upperBound = 10;
    int lowerBound = 0;
    int step = 1;
    int currentProgress = 0;
    ProgressListener listener = null;
    int status = 10;

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Example: after status 65 the band is 20..65, so a currentProgress of 12 becomes 13 on the
     * next run and is then raised to 20.
     */
    public void setStatus2(int status) {
        this.status = status;

        LogUtils.d("setStatus() called with: status = [" + status + "]");
        if(status == 10){
            lowerBound = 0;
            upperBound = 10;
        }

        else if(status == 20){
            lowerBound = 10;
            upperBound = 20;
        }

        else if(status == 65){
            lowerBound = 20;
            upperBound = 65;
        }

        else if(status == 99){
            lowerBound = 65;
            upperBound = 99;
        }

        else if(status == 100){
            lowerBound = 99;
            upperBound = 100;
        }

    }

    /** The name the features use for setStatus2. */
    public void setTargetProgress(int status) {
        setStatus2(status);
    }

    @Override
    public void run() {
        currentProgress += step;
        if(currentProgress < lowerBound){
            currentProgress = lowerBound;
        }

        // Once the value reaches upperBound it stays there on every run, because this clamp undoes
        // the step, until a higher status widens the band.
        if(currentProgress > upperBound){
            currentProgress = upperBound;
        }
        // Without a listener the value still advances and is logged, but nothing is reported.
        if (listener != null) {
            listener.onProgress(currentProgress);
        }

        LogUtils.dTag("MintProgressTimer", "currentProgress = $" + currentProgress);
    }

    public interface ProgressListener {
        /**
         * @param progress 0-100
         */
        void onProgress(int progress);
    }

    /** Progress as progressUpdate(int). */
    public interface IProgressUpdateListener extends ProgressListener {
        void progressUpdate(int progress);

        @Override
        default void onProgress(int progress) {
            progressUpdate(progress);
        }
    }

    /**
     * Progress as progressUpdate(int) or onProgressUpdate(task, timer, progress); the task and timer
     * are not known here and are passed as null. Nothing is passed on once isCancel() is true.
     */
    public interface ProgressTimerTaskListener extends ProgressListener {
        default boolean isCancel() {
            return false;
        }

        default void progressUpdate(int progress) {
        }

        default void onProgressUpdate(ProgressTimerTask task, Timer timer, int progress) {
        }

        @Override
        default void onProgress(int progress) {
            if (!isCancel()) {
                progressUpdate(progress);
                onProgressUpdate(null, null, progress);
            }
        }
    }
}
