/*
 * Plays a first-run guide. A looping frame animation on a first layer waits for a tap; the tap
 * records the guide as shown, fades the layer out and starts a bundled raw video. During playback
 * a touch overlay toggles a skip button that hides itself after four seconds, and skipping seeks
 * the video toward its end. When the video completes, or cannot play, the video layer is hidden
 * and top text, bottom text and the begin and share buttons fade in one after another. Lifecycle
 * callbacks pause and resume the video at its saved position and roll back an unfinished fade-out,
 * and the host receives the begin tap through BeginListener.
 */
package com.caldebex.fotor;

import com.nineoldandroids.view.ViewHelper;
import android.animation.ObjectAnimator;
import android.animation.Animator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.settings.AppSettings;
import com.caldebex.fotorsdk.utils.FotorResUtils;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.utils.SimpleAnimatorListener;
import com.caldebex.photoeffectstudio.R;

public class SplashGuideFragment extends Fragment implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, View.OnClickListener {
    private static final String TAG = SplashGuideFragment.class.getSimpleName();
    private static final LoggerFactory.Logger logger = LoggerFactory.getLogger(TAG, LoggerFactory.LoggerType.CONSOLE);
    private ImageView videoPlayView;
    private View videoLayer;

    private VideoView videoView;
    private View firstLayer;
    private View touchView;
    private View launchContentLayer;
    private TextView skipView;
    private ObjectAnimator firstLayerFadeOut;
    private ObjectAnimator skipFadeIn;
    private ObjectAnimator skipFadeOut;

    private AnimationDrawable frameAnimation;
    private View launchButtonLayer;
    private FotorTextButton beginButton;
    private BeginListener listener;
    private TextView topText;
    private TextView bottomText;
    private FotorTextButton shareButton;
    private boolean videoPrepared;
    /**
     * True while the skip button is shown and enabled; the touch-view branch of onClick reads it
     * to choose between hiding and showing.
     */
    private boolean skipVisible;
    private Handler handler = new Handler();
    /**
     * Starts true and is cleared when the error listener fires, when setting the video URI throws,
     * or when start throws; once it is false, startVideoPlayback goes straight to the launch
     * content.
     */
    private boolean videoPlayable = true;
    private boolean isResumed;
    private boolean needResumeButtonVideo;
    /**
     * wasVideoPlaying and videoPosition are written together in onPause, and only when the video
     * was playing; onResume uses them once to seek back and restart, then clears the flag.
     */
    private boolean wasVideoPlaying;
    private int videoPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(
                R.layout.splash_guide_fragment, container, false);

        firstLayer = root.findViewById(R.id.splash_guide_anima_layer_first);
        videoPlayView = (ImageView) root.findViewById(R.id.splash_guide_video_play_view);
        firstLayer.setOnClickListener(this);

        // Builds a looping play-button animation from the odd indexes 1 to 87, which gives 44
        // frames at 45 ms each, so one loop lasts 1980 ms; indexes below 10 get a leading zero to
        // form a two-digit suffix.
        frameAnimation = new AnimationDrawable();
        for (int i = 0; i < 88; i++) {
            if (i % 2 != 0) {
                final String NAME = "";
                String telStr = NAME + ((i < 10) ? ("0" + i) : i);
                Drawable animFrame = FotorResUtils.getDrawable(getActivity(), "splash_guide_button_video_frame_" + telStr);
                frameAnimation.addFrame(animFrame, 45);
            }
        }
        frameAnimation.setOneShot(false);
        videoPlayView.setImageDrawable(frameAnimation);
        // Deferred with post so the animation starts after onCreateView returns and the view is
        // attached.
        videoPlayView.post(new Runnable() {
            @Override
            public void run() {
                frameAnimation.start();
            }
        });

        videoView = (VideoView) root.findViewById(R.id.splash_guide_video_view);
        videoLayer = root.findViewById(R.id.splash_guide_anima_layer_video);
        try {
            // Clearing videoPlayable here makes startVideoPlayback skip the video if the error
            // arrives before the first-layer tap.
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    videoPlayable = false;
                    return false;
                }
            });
            String videoUri = "android.resource://" + getActivity().getPackageName() + "/raw/"
                    + "splash_guide_video";
            videoView.setVideoURI(Uri.parse(videoUri));
        } catch (Exception e) {
            videoPlayable = false;
        }

        touchView = root.findViewById(R.id.splash_guide_video_touch_view);
        touchView.setOnClickListener(this);
        // Stays disabled until startVideoPlayback runs, so taps before the video starts cannot
        // reveal the skip button.
        touchView.setEnabled(false);
        skipView = (TextView) root.findViewById(R.id.splash_guide_video_skip);
        skipView.setOnClickListener(this);
        // 布局完成后将跳过按钮设为透明
        skipView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        ViewHelper.setAlpha(skipView, 0.0f);
                        // Removed after the first pass so later layouts do not reset the alpha
                        // after the button has faded in.
                        skipView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });

        launchContentLayer = root.findViewById(R.id.splash_guide_launch_content_layer);
        launchButtonLayer = root.findViewById(R.id.splash_guide_launch_button_layer);
        beginButton = (FotorTextButton) root.findViewById(R.id.splash_guide_begin);
        beginButton.setOnClickListener(this);

        topText = (TextView) root.findViewById(R.id.splash_guide_launch_top_textview);
        bottomText = (TextView) root.findViewById(R.id.splash_guide_launch_bottom_textview);

        shareButton = (FotorTextButton) root.findViewById(R.id.splash_guide_share);
        shareButton.setOnClickListener(this);

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before the fade-out below is cancelled: cancel delivers onAnimationEnd at once,
        // and the end listener checks isResumed, so the video does not start while the fragment is
        // paused.
        isResumed = false;
        if (videoView.isPlaying()) {
            videoView.pause();
            wasVideoPlaying = true;
            videoPosition = videoView.getCurrentPosition();
        }
        // An interrupted fade-out is rolled back to a fully visible, tappable first layer, so
        // after resuming the user must tap again to start the video.
        if (firstLayerFadeOut != null && firstLayerFadeOut.isRunning()) {
            firstLayerFadeOut.cancel();
            firstLayerFadeOut.removeAllListeners();
            ViewHelper.setAlpha(firstLayer, 1.0f);
            firstLayer.setVisibility(View.VISIBLE);
            firstLayer.setEnabled(true);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        videoPrepared = true;
        logger.info("video prepared:" + videoPrepared);
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        if (wasVideoPlaying) {
            videoView.seekTo(videoPosition);
            videoView.start();
            wasVideoPlaying = false;
        }

        logger.info("isNeedResumeButtonVideo :" + needResumeButtonVideo);
    }

    /**
     * Posted 4000 ms after the skip button appears; both touch-view paths remove any pending copy
     * first, so at most one hide timer is queued from them.
     */
    private Runnable hideSkipRunnable = new Runnable() {
        @Override
        public void run() {
            hideSkipButton();
        }
    };

    private Animator.AnimatorListener fadeOutListener;

    /**
     * Fades the skip button from alpha 1 to 0 over 400 ms. It reuses one animator, cancelling it
     * first once it exists, and disables the button so taps on the invisible button do nothing.
     */
    private void hideSkipButton() {

        if (skipFadeOut == null) {//hide animator
            skipFadeOut = ObjectAnimator.ofFloat(skipView, "alpha", 1f, 0f);
            skipFadeOut.setDuration(400L);
        } else {
            skipFadeOut.cancel();
        }

        skipFadeOut.start();
        skipView.setEnabled(false);
        skipVisible = false;
    }

    @Override
    public void onClick(View v) {
        if (v == firstLayer) {// 第一层动画图片的点击处理
            // The guide is marked as shown as soon as the first layer is tapped, before the video
            // plays.
            AppSettings.setSplashGuideShown(true);
            // Disabled so repeated taps during the 500 ms fade cannot restart it.
            firstLayer.setEnabled(false);
            if (firstLayerFadeOut == null) {
                firstLayerFadeOut = ObjectAnimator.ofFloat(firstLayer, "alpha", 1f, 0f);
                firstLayerFadeOut.setDuration(500L);
            } else {
                if (firstLayerFadeOut.isRunning())
                    firstLayerFadeOut.cancel();
            }

            if (fadeOutListener == null) {
                fadeOutListener = new SimpleAnimatorListener() {

                    @Override
                    public void onAnimationEnd(Animator anim) {
                        if (isResumed) {
                            startVideoPlayback();
                        }
                    }
                };
            }
            // Listeners are cleared before the shared one is added because onPause removes them
            // all, and adding without clearing would stack duplicates across taps.
            firstLayerFadeOut.removeAllListeners();
            firstLayerFadeOut.addListener(fadeOutListener);
            firstLayerFadeOut.start();
        } else if (v == touchView) {//视频播放中点击显示或隐藏跳过按钮
            if (skipVisible) {
                handler.removeCallbacks(hideSkipRunnable);// 停止以前要隐藏的动画
                hideSkipButton();
            } else {
                if (skipFadeIn == null) {
                    skipFadeIn = ObjectAnimator.ofFloat(skipView, "alpha", 0f, 1f);
                    skipFadeIn.setDuration(400L);
                } else {
                    skipFadeIn.cancel();
                }
                skipFadeIn.start();
                skipView.setEnabled(true);

                // Cancels any earlier timer so the 4 s countdown starts again from this tap.
                handler.removeCallbacks(hideSkipRunnable);
                handler.postDelayed(hideSkipRunnable, 4000);// 点击以后4秒钟无操作就隐藏
                skipVisible = true;
            }

        } else if (v == skipView) {// 点击跳过后关掉视频，直接显示启动页面内容， 第一屏的文字
            skipView.setEnabled(false);
            videoView.setEnabled(false);
            videoView.setClickable(false);
            skipView.setVisibility(View.GONE);
            // Example: a 20000 ms video seeks to 17000 on API 11 or lower and to 20000 elsewhere.
            int duration = videoView.getDuration();
            // API 11 及以下将跳转位置提前3秒
            int seekToPosition = Build.VERSION.SDK_INT <= 11 ? (duration - 3000) : duration;

            logger.info("duration:" + duration);
            videoView.seekTo(seekToPosition);
        } else if (v == beginButton) {// 显示启动按钮后，点击开始使用
            if (listener != null) {
                // The begin button always passes true as the second argument.
                listener.onBegin(this, true);
            }
        } else if (v == shareButton) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT,
                    getString(R.string.splash_guide_share_subject));
            intent.putExtra(Intent.EXTRA_TEXT,
                    getString(R.string.splash_guide_share_video_content));
            // A failed start, such as no app handling ACTION_SEND, is swallowed so the guide stays
            // on screen.
            try {
                startActivity(intent);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Also called directly with null from startVideoPlayback when the video cannot play, so it
     * must not rely on its argument.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        logger.info("###video completion###");
        showLaunchContent();
    }

    /**
     * 开始视频播放
     */
    private void startVideoPlayback() {
        // The completion listener is attached only after start succeeds; if start throws, the
        // cleared flag leads to the direct onCompletion call below.
        if (videoPlayable) {
            try {
                videoView.start();
                videoView.setOnCompletionListener(this);
            } catch (Exception e) {
                videoPlayable = false;
            }
        }

        // The first layer is hidden and the touch overlay enabled whether or not the video plays.
        firstLayer.setVisibility(View.GONE);
        touchView.setEnabled(true);

        if (!videoPlayable) {
            onCompletion(null);
        }
    }

    /**
     * 显示视频播放完毕后的启动页面内容
     */
    private void showLaunchContent() {
        // Starts a chained fade-in: top text over 2000 ms, then bottom text over 800 ms, then the
        // button layer over 800 ms, about 3.6 s in all before the share button appears.
        videoLayer.setVisibility(View.GONE);
        launchContentLayer.setVisibility(View.VISIBLE);
        showTopText();
    }

    /**
     * 显示底部开始使用布局
     */
    private void showLaunchButton() {
        // The layer is made visible in onAnimationStart, so it appears only once it is animating
        // up from alpha 0; the share button shows only after the fade ends.
        ObjectAnimator buttonFadeIn = ObjectAnimator.ofFloat(launchButtonLayer, "alpha", 0f, 1f);
        buttonFadeIn.setDuration(800L);
        buttonFadeIn.addListener(new SimpleAnimatorListener() {

            @Override
            public void onAnimationStart(Animator adm) {
                launchButtonLayer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator adm) {
                shareButton.setVisibility(View.VISIBLE);
            }
        });
        buttonFadeIn.start();
    }

    /**
     * 显示顶部的文本内容
     */
    private void showTopText() {
        topText.setVisibility(View.VISIBLE);
        ObjectAnimator textFadeIn = ObjectAnimator.ofFloat(topText, "alpha", 0f, 1f);
        textFadeIn.setDuration(2000);
        textFadeIn.addListener(new SimpleAnimatorListener() {

            @Override
            public void onAnimationStart(Animator adm) {
            }

            @Override
            public void onAnimationEnd(Animator adm) {
                showBottomText();
            }
        });
        textFadeIn.start();
    }

    /**
     * 显示底部的文本内容
     */
    private void showBottomText() {
        bottomText.setVisibility(View.VISIBLE);
        ObjectAnimator bottomFadeIn = ObjectAnimator.ofFloat(bottomText, "alpha", 0f, 1f);
        bottomFadeIn.setDuration(800);
        bottomFadeIn.addListener(new SimpleAnimatorListener() {

            @Override
            public void onAnimationStart(Animator adm) {
            }

            @Override
            public void onAnimationEnd(Animator adm) {
                showLaunchButton();
            }
        });
        bottomFadeIn.start();
    }

    /**
     * Implemented by the host to leave the guide; the fragment passes itself and a boolean flag.
     */
    public interface BeginListener {
        void onBegin(SplashGuideFragment fragment, boolean share);
    }

    /**
     * Must be set before the begin button is tapped; with no listener the tap does nothing.
     */
    public void setListener(BeginListener listener) {
        this.listener = listener;
    }
}
