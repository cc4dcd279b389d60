/*
 * Binds one splash ad to an image and a skip label and runs a countdown that ends the splash. Each
 * tick is a handler message with what 1 and the next count in arg1, posted one second ahead by
 * resume. handleMessage shows the new count and posts the next tick until the count reaches zero,
 * then tells the listener the guide was skipped. Once registered as a lifecycle observer, pause
 * drops the pending tick, resume posts a new one and destroy drops it and releases the listener
 * and skip view. Clicks on the label or image stop the countdown and forward to the listener with
 * an analytics event.
 */
package com.caldebex.fotor.ad;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.caldebex.fotor.Analytics;
import com.caldebex.fotor.api.pojo.SplashAdInfo;
import com.caldebex.fotor.guide.GuideActionListener;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.photoeffectstudio.R;

import java.util.Locale;

public class SplashAdAdapter implements LifecycleObserver, Handler.Callback, View.OnClickListener {

    private final LoggerFactory.Logger logger = LoggerFactory.createLogger("SplashAdAdapter", LoggerFactory.LoggerType.CONSOLE);
    private GuideActionListener listener;
    private final SplashAdInfo adInfo;
    /**
     * Built with this object as its callback on the constructing thread's looper, so ticks are
     * handled on that thread.
     */
    private final Handler handler;
    private TextView skipView;
    /**
     * Seconds left as shown on the skip label, starting from the ad's own value.
     */
    private int countDown;

    public SplashAdAdapter(ImageView image, TextView skipView, @NonNull SplashAdInfo adInfo, GuideActionListener listener) {
        this.listener = listener;
        this.skipView = skipView;
        this.adInfo = adInfo;
        this.countDown = adInfo.getCountDown();
        logger.debug("currentDown = " + countDown);
        handler = new Handler(this);

        UilAutoFitHelper autoFitHelper = new UilAutoFitHelper(UilConfig.getDefaultDisplayOptions());
        autoFitHelper.displayImage(adInfo.cover, image);
        updateSkipText();
        this.skipView.setOnClickListener(this);
        image.setOnClickListener(this);
    }


    private void updateSkipText() {
        if (skipView != null) {
            String skip = skipView.getResources().getString(R.string.string_skip);
            // Shows the skip string, a space and the count, using the default locale for the
            // number.
            String text = String.format(Locale.getDefault(), "%s %d", skip, countDown);
            skipView.setText(text);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void pause() {
        handler.removeMessages(1);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void resume() {
        // Schedules the next tick with the count already lowered by one; handleMessage ignores
        // arg2.
        Message message = handler.obtainMessage(1, countDown - 1, 1);
        handler.sendMessageDelayed(message, 1000);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void stop() {
        logger.debug("stop----");
        handler.removeMessages(1);
        listener = null;
        // With skipView null, any tick that still arrives returns without updating or notifying.
        skipView = null;
    }


    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        if (what == 1) {
            if (skipView == null) {
                return true;
            }
            // Starting at 3, ticks arrive one second apart carrying 2, 1 and then 0; the first two
            // update the label and post the next tick, and the third triggers the skip.
            int count = msg.arg1;
            this.countDown = count;
            // At 0 or below, no text is updated and no further tick is posted, so onGuideSkipped
            // fires once per countdown.
            if (countDown <= 0) {
                if (listener != null) {
                    listener.onGuideSkipped(true);
                }
                return true;
            }
            updateSkipText();
            resume();
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // Any click cancels the pending tick so the countdown cannot also fire onGuideSkipped
        // after the click is handled.
        handler.removeMessages(1);
        /**
         * 点击屏幕,行为事件打点
         */
        if (view.getId() == R.id.splash_ad_skip) {
            if (listener != null) {
                // 点击跳过按钮
                listener.onGuideSkipped(true);
                Analytics.logEventParam("promotional_skip", "item", "launch" + "_" + adInfo.id);
            }
        } else if (view.getId() == R.id.splash_ad_display) {
            // Interaction values 1 and 2 both open the ad's target and log a click; any other
            // value does nothing beyond stopping the countdown.
            if (adInfo.interaction == 1) {
                if (listener != null) {
                    listener.onFeedItemSelected(adInfo.target);
                }
                Analytics.logEventParam("promotional_click", "item", "launch" + "_" + adInfo.id);
            } else if (adInfo.interaction == 2) {
                logger.debug("adInfo.interaction 2 ,action = " + adInfo.target);
                if (listener != null) {
                    listener.onFeedItemSelected(adInfo.target);
                }
                Analytics.logEventParam("promotional_click", "item", "launch" + "_" + adInfo.id);
            }
        }
    }
}
