/*
 * FrameLayout that inflates a layout holding a ViewSwitcher with a text view and an image view. It
 * flips between the switcher's two children every 3 seconds with in and out animations. Flipping
 * starts only after the image loads through Universal Image Loader: setImageViewUrl cancels
 * pending flips and clears imageLoaded, and onLoadingComplete schedules the first flip.
 * switchRunnable reposts itself, giving one repeating chain on a main-looper handler. Attaching
 * restarts the chain if the image has loaded, and detaching removes it.
 */
package com.caldebex.fotor.recommend.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.caldebex.photoeffectstudio.R;

public class RecommendWidget extends FrameLayout {

    private static final String TAG = RecommendWidget.class.getSimpleName();
    private static final FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(TAG, FotorLoggerFactory.LoggerType.CONSOLE);

    /**
     * Delay before the first flip. The runnable repeats with a literal 3000, which currently
     * matches this value.
     */
    private static final long PLAY_INTERVAL_DELAY = 3000;

    private Context context;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set only after a successful load. onAttachedToWindow checks it, so flipping never starts
     * before an image is shown.
     */
    private boolean imageLoaded;
    private Runnable switchRunnable = new Runnable() {
        @Override
        public void run() {
            LOGGER.debug("switcher is playing!");
            // Toggles between children 0 and 1, so the switcher is expected to hold two children.
            if (switcher.getDisplayedChild() == 0) {
                switcher.setDisplayedChild(1);
            } else {
                switcher.setDisplayedChild(0);
            }
            // Reposts itself, so flips continue every 3 seconds until removeCallbacks is called.
            handler.postDelayed(switchRunnable, 3000);
        }
    };

    public RecommendWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Views are looked up here, so setText and setImageViewUrl may be called right after
        // construction.
        initViews();
    }

    private TextView textView;
    private ImageView imageView;
    private ViewSwitcher switcher;

    private void initViews() {
        removeAllViews();
        // Inflated with attachToRoot false and then added with MATCH_PARENT, so the root fills the
        // widget whatever its own layout params say.
        View rootView = LayoutInflater.from(context).inflate(R.layout.recommend_goart_ad_layout, this, false);
        addView(rootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        Animation inAnim = AnimationUtils.loadAnimation(context, R.anim.recommend_in_bottom);
        Animation outAnim = AnimationUtils.loadAnimation(context, R.anim.recommend_out_top);

        switcher = (ViewSwitcher) rootView.findViewById(R.id.recommend_switcher);
        switcher.setInAnimation(inAnim);
        switcher.setOutAnimation(outAnim);
        textView = (TextView) rootView.findViewById(R.id.recommend_text);
        imageView = (ImageView) rootView.findViewById(R.id.recommend_image);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Marks decoded bitmaps as 480 dpi.
        options.inDensity = 480;

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Memory and disk caching let a repeated URL load without fetching again.
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.decodingOptions(options);
        builder.bitmapConfig(Bitmap.Config.ARGB_8888);

        displayOptions = builder.build();
    }

    public void setImageViewUrl(String url) {
        // Cancelling first stops an earlier image's flip chain from running alongside the new one.
        // Clearing imageLoaded keeps onAttachedToWindow from restarting flips until the new image
        // arrives.
        handler.removeCallbacks(switchRunnable);
        imageLoaded = false;
        imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(url, new ImageViewAware(imageView, true), displayOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                imageLoaded = true;
                // Starts the chain after the first delay; switchRunnable keeps it going from
                // there.
                handler.postDelayed(switchRunnable, PLAY_INTERVAL_DELAY);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    public void setText(String text) {
        textView.setText(text);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (imageLoaded) {
            // Removing before posting keeps a repeated attach from starting a second chain.
            handler.removeCallbacks(switchRunnable);
            handler.postDelayed(switchRunnable, PLAY_INTERVAL_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed on detach, so no flips run while the view is off screen and the handler queue no
        // longer holds the runnable.
        handler.removeCallbacks(switchRunnable);
        super.onDetachedFromWindow();
    }
}
