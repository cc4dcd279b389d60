/*
 * Shows a full-screen introduction for one recommended feature, built from a
 * FeatureRecommendConfig passed in the launching intent under "data". onCreate checks that config,
 * and initView picks one preview kind (Lottie, video, animated webp, before/after slider or still
 * image), hiding the other preview views, then fills in the texts and the start button. A video
 * preview is downloaded through HomeResLoader first, and a load listener re-enters playVideo when
 * the file arrives. release cancels those listeners and frees the player. The start button jumps
 * to the config's scheme and finishes, and onDestroy saves the checkbox's "don't remind" choice.
 */
package com.caldebex.fotor.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;
import androidx.emoji2.viewsintegration.ngD.mdfvc;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.caldebex.fotor.aigc.api.pojo.FeatureRecommendConfig;
import com.caldebex.fotor.main.widget.HomeResLoader;
import com.caldebex.fotor.utils.MainEntranceManager;
import com.caldebex.fotorsdk.FotorBaseActivity;
import com.caldebex.fotorsdk.editor.art.ExperienceDiffView;
import com.caldebex.fotorsdk.exoplayer.MediaPlayerFactory;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.fotorsdk.utils.EnvironmentSwitch;
import com.caldebex.fotorsdk.editor.widget.BlurTransformation;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.photoeffectstudio.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tradplus.ads.AnalyticsHelper;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MainRecommendDetailActivity extends FotorBaseActivity {

    LottieAnimationView lottieView;
    ImageView backgroundView;
    CheckBox checkBox;
    FeatureRecommendConfig recommendConfig;
    TextView startButton;
    TextView titleView;
    TextView subTitleView;
    ExperienceDiffView diffView;
    SimpleDraweeView webpView;
    private View guideContainer;
    private PlayerView videoView;
    private ImageView imageView;
    private LottieAnimationView loadingView;
    /**
     * The single live player. playVideo calls stopVideo, which releases and nulls it, before
     * creating a new one, so at most one player exists at a time.
     */
    private Player player;
    /**
     * Allows one automatic replay after a playback error for the whole activity. It is cleared on
     * the first error and never set back to true.
     */
    private boolean retryAllowed = true;

    /**
     * Returns true when the URL is already in the recommend cache. Otherwise it starts a download,
     * registers a listener under the tag "recommend_load" that calls onResourceLoaded, and returns
     * false so the caller stops. release uses that tag to cancel these listeners.
     */
    private boolean ensureResourceReady(String url) {
        if (HomeResLoader.getInstance().isRecommendCached(url)) {
            return true;
        }
        HomeResLoader.getInstance().loadRecommend(this, url);
        HomeResLoader.getInstance().addListener(url, "recommend_load", (id, filePath) -> onResourceLoaded(url, id, filePath));
        return false;
    }

    /**
     * The config travels as a Parcelable extra under "data", the key onCreate reads back.
     */
    public static Intent createIntent(Context context, FeatureRecommendConfig config) {
        Intent intent = new Intent(context, MainRecommendDetailActivity.class);
        intent.putExtra("data", config);
        return intent;
    }

    /**
     * A null output path means there is no file, so nothing is played. The destroyed check keeps a
     * late download from touching a torn-down activity. On success playVideo runs again and checks
     * the cache afresh.
     */
    private void onResourceLoaded(String url, String id, String output) {
        if (output != null && !this._destroyed()) {
            playVideo(url);
        }
    }

    @Override
    protected View onCreateActionBarView(ViewGroup container) {
        View view = LayoutInflater.from(this).inflate(R.layout.fotor_actionbar_custom_center_view, container);
        mActionBarBack = (ImageButton) view.findViewById(R.id.fotor_actionbar_back);
        mActionBarBack.setOnClickListener(this::onActionBarBackButtonClick);
        mActionBarTitle = (TextView) view.findViewById(R.id.fotor_actionbar_title);
        return view;
    }

    @Override
    protected int getDefaultSystemUIOptions() {
        return mOrgSystemUIOptions;
    }

    @Override
    public boolean needInterceptBackPressed() {
        return true;
    }

    @Override
    protected void onActionBarBackClick() {
        super.onActionBarBackClick();
        onBackPressed();
    }

    @Override
    public void onBackInvoke() {
        // While the back button exists but is hidden, for example during the delay after a
        // deep-link launch, back is ignored entirely and no event is logged.
        if (mActionBarBack != null) {
            if (!mActionBarBack.isShown()) {
                return;
            }
        }
        super.onBackInvoke();
        addSaEvent(mdfvc.xPhf);
    }

    private void onEditNowClick(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (recommendConfig.getRecommendData() != null) {
            AnalyticsHelper.logSingleParam("guide_home_feature_start_click", "item", recommendConfig.getRecommendData().getFrom());
        }
        String scheme = recommendConfig.getScheme();
        if (recommendConfig.getRecommendData() != null && !TextUtils.isEmpty(recommendConfig.getRecommendData().getResourceId())) {
            Uri uri = Uri.parse(scheme);
            Uri uri1 = uri.buildUpon().appendQueryParameter("packageId", recommendConfig.getRecommendData().getResourceId())
                    .appendQueryParameter("bg_color", recommendConfig.getRecommendData().getBgColor()).build();
            JumpHelper.jump(this, uri1.toString());
        } else {
            JumpHelper.jump(this, recommendConfig.getScheme());
        }
        addSaEvent("editor_now");
        finish();
    }

    /**
     * Forces guideContainer to a width:height ratio of 0.9051724 by shrinking one side. It is
     * posted from initView so the measured size is already known. A 900x1200 container (0.75) gets
     * height 900 / 0.905 ≈ 994. A 1080x1000 container (1.08) gets width 1000 × 0.905 ≈ 905. The
     * diff view's divider line is then set to half the container width.
     */
    private void adjustPreviewSize() {
        final float ratio = 0.9051724f;
        int width = guideContainer.getWidth();
        int height = guideContainer.getHeight();
        float previewWidth = width / ratio;
        float previewHeight = height * ratio;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) guideContainer.getLayoutParams();
        if (ratio > width * 1f / height) {
            layoutParams.height = (int) previewWidth;
        } else {
            layoutParams.width = (int) previewHeight;
        }
        guideContainer.setLayoutParams(layoutParams);
        diffView.updateLinePosition(guideContainer.getWidth() / 2f);
    }

    /**
     * Runs 3 s after a deep-link launch, so it first checks that the activity is still alive.
     */
    private void showActionBarBack() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mActionBarBack != null) {
            mActionBarBack.setVisibility(View.VISIBLE);
        }
    }

    private void onActionBarBackButtonClick(View view) {
        onActionBarBackClick();
    }

    /**
     * Logs every Lottie load failure. Only debug builds also show a toast.
     */
    private void onLottieError(Throwable throwable) {
        Log.e(getClass().getSimpleName(), "setLottie: ", throwable);
        if (EnvironmentSwitch.isDebug()) {
            ToastUtils.showShort("DEBUG: lottie播放错误");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_recommend_detail);
        // A missing config or scheme ends the activity before initView, and the methods reached
        // from initView rely on the config being present.
        recommendConfig = getIntent().getParcelableExtra("data");
        if (recommendConfig == null || recommendConfig.getScheme() == null) {
            Log.e(getClass().getSimpleName(), "onCreate: illegal arg");
            finish();
            return;
        }
        initView();
    }

    public static void start(Context context, FeatureRecommendConfig config) {
        context.startActivity(createIntent(context, config));
    }

    /**
     * The diff view receives the after URL first and the before URL second. The preview is clipped
     * to 10 dp rounded corners.
     */
    private void showSlide(String beforUrl, String afterUrl) {
        lottieView.setVisibility(View.GONE);
        webpView.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        diffView.setVisibility(View.VISIBLE);
        diffView.setClipToOutline(true);
        diffView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), SizeUtils.dp2px(10f));
            }
        });
        diffView.loadImages(afterUrl, beforUrl);
    }

    /**
     * The fallback preview: the source URL loaded as a still image through Glide.
     */
    private void showImage(String sourceUrl) {
        diffView.setVisibility(View.GONE);
        lottieView.setVisibility(View.GONE);
        webpView.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        Glide.with(this).load(sourceUrl).into(imageView);

        imageView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), SizeUtils.dp2px(10f));
            }
        });
    }

    /**
     * release also runs in onPause when finishing, so it may run twice here. stopVideo's null
     * checks make the second pass a no-op for the player. A checked box stores the feature id as
     * not to be shown again. A webp source is evicted from Fresco's memory cache, and any failure
     * during eviction is swallowed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        release();
        if (checkBox != null && checkBox.isChecked()) {
            if (recommendConfig != null) {
                MainEntranceManager.addNotRemindMainRecommend(recommendConfig.getFeatureIdNotNull());
                AnalyticsHelper.logSingleParam("guide_home_feature_not_show_apply", "item", "apply");
            }
        }
        if (recommendConfig != null) {
            if (recommendConfig.isWebp()) {
                if (!TextUtils.isEmpty(recommendConfig.getSourceUrl())) {
                    try {
                        Fresco.getImagePipeline().evictFromMemoryCache(Uri.parse(recommendConfig.getSourceUrl()));
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
    }

    /**
     * A non-empty button text from the config wins, and initView has already set it. Otherwise the
     * first matching rule picks the label: map id "3", videoRemover or videoEnhancer (same
     * string), the batch super-resolution or background remover schemes (same string as map id
     * "3"), textToVideo or imageToVideo, and finally a default. For example, a scheme containing
     * "imageToVideo" gets video_generator_recommend_btn.
     */
    private void updateButtonText() {
        if (!TextUtils.isEmpty(recommendConfig.getBtnText())) {
            return;
        }
        if (recommendConfig.getRecommendData() != null && recommendConfig.getRecommendData().getMapId().equals("3")) {
            startButton.setText(R.string.recommend_guide_start_long_pic);
        } else if (recommendConfig.getScheme() != null && recommendConfig.getScheme().contains("videoRemover")) {
            startButton.setText(R.string.video_remove_recommend_btn);
        } else if (recommendConfig.getScheme() != null && recommendConfig.getScheme().contains("videoEnhancer")) {
            startButton.setText(R.string.video_remove_recommend_btn);
        } else if (recommendConfig.getScheme() != null && (recommendConfig.getScheme().contains("batchSuperResolution")
                || recommendConfig.getScheme().contains("batchBackgroundRemover"))) {
            startButton.setText(R.string.recommend_guide_start_long_pic);
        } else if (recommendConfig.getScheme() != null && (recommendConfig.getScheme().contains("textToVideo")
                || recommendConfig.getScheme().contains("imageToVideo"))) {
            startButton.setText(R.string.video_generator_recommend_btn);
        } else {
            startButton.setText(R.string.start_marking);
        }
    }

    /**
     * Loops the animation from the config's source URL indefinitely. Load errors go to
     * onLottieError instead of being thrown. onPause and onResume pause and resume it, and release
     * cancels it.
     */
    private void showLottie() {
        diffView.setVisibility(View.GONE);
        webpView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        lottieView.setVisibility(View.VISIBLE);
        String lottieUrl = recommendConfig.getSourceUrl();
        LogUtils.d("setLottie() called lottieUrl=" + lottieUrl);
        lottieView.setFailureListener(this::onLottieError);
        lottieView.setAnimationFromUrl(lottieUrl);
        lottieView.setRepeatCount(LottieDrawable.INFINITE);
        lottieView.playAnimation();
        lottieView.setClipToOutline(true);
        lottieView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), SizeUtils.dp2px(10f));
            }
        });
    }

    /**
     * The video view is shown and the old player stopped before the cache check, so a pending
     * download leaves an empty video view. The loading view is hidden only by
     * onRenderedFirstFrame. Once the file is cached, the player plays it from disk automatically
     * and repeats it forever.
     */
    private void playVideo(String url) {
        diffView.setVisibility(View.GONE);
        lottieView.setVisibility(View.GONE);
        webpView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        videoView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), SizeUtils.dp2px(10f));
            }
        });
        stopVideo();
        if (!ensureResourceReady(url)) {
            return;
        }
        File file = HomeResLoader.getInstance().getRecommendFile(url);
        if (file == null) {
            return;
        }
        player = MediaPlayerFactory.INSTANCE.createPlayer(getApplication(), null);
        videoView.setPlayer((ExoPlayer) player);
        player.setPlayWhenReady(true);
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.setMediaItem(MediaItem.fromUri(file.getPath()));
        player.prepare();
        // On an error, replay runs 100 ms later and rebuilds everything through playVideo, but
        // only while retryAllowed is still set.
        player.addListener(new Player.Listener() {

            // The call is delayed, so it is skipped if the activity has been destroyed in the
            // meantime.
            private void replay(String url) {
                if (_destroyed()) {
                    return;
                }
                playVideo(url);
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                Log.e(getClass().getSimpleName(), "onPlayerError: ", error);
                if (retryAllowed) {
                    retryAllowed = false;
                    ThreadUtils.runOnUiThreadDelayed(() -> replay(url), 100);
                }
            }

            @Override
            public void onRenderedFirstFrame() {
                if (loadingView != null) {
                    loadingView.cancelAnimation();
                    loadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * An empty URL returns before any visibility change, leaving the layout's defaults in place.
     * Tap-to-retry is disabled, so a failed load stays failed.
     */
    private void showWebp(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        diffView.setVisibility(View.GONE);
        lottieView.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        webpView.setVisibility(View.VISIBLE);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setAutoPlayAnimations(true)//webp和GIF必须设置
                .setTapToRetryEnabled(false)
                .build();
        webpView.setController(controller);
    }

    /**
     * features_name is added only when recommend data exists. button_position is always sent.
     */
    private void addSaEvent(String buttonPosition) {
        Map<String, Object> params = new HashMap<>();
        if (recommendConfig != null) {
            if (recommendConfig.getRecommendData() != null) {
                params.put("features_name", recommendConfig.getRecommendData().getFrom());
            }
        }
        params.put("button_position", buttonPosition);
        AnalyticsHelper.trackEvent("fotor_mobile$click_up$index_features_introduce", params);
    }

    private void initView() {
        webpView = findViewById(R.id.view_webp);
        videoView = findViewById(R.id.video_view);
        lottieView = findViewById(R.id.lottie_view);
        backgroundView = findViewById(R.id.background);
        diffView = findViewById(R.id.diff_view);
        guideContainer = findViewById(R.id.guide_view_container);
        checkBox = findViewById(R.id.checkbox);
        startButton = findViewById(R.id.start);
        titleView = findViewById(R.id.title);
        subTitleView = findViewById(R.id.sub_title);
        imageView = findViewById(R.id.ivImage);
        loadingView = findViewById(R.id.lottieLoading);
        // Posted so auto-sizing is set up after layout, letting the text shrink from 16 sp to 10
        // sp in 1 sp steps.
        startButton.post(() -> {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(startButton, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(startButton, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
        });
        startButton.setOnClickListener(this::onEditNowClick);
        // Video previews blur the still sourceImageUrl. Non-webp images and GIFs blur the source
        // itself. Other kinds get no blurred background here.
        if (recommendConfig.isVideoMedia()) {
            Glide.with(this).asBitmap().load(recommendConfig.getSourceImageUrl()).transform(new BlurTransformation())
                    .into(backgroundView);
        } else {
            if ((recommendConfig.isImageMedia() && !recommendConfig.isWebp()) || recommendConfig.isGifMedia()) {
                Glide.with(this).asBitmap().load(recommendConfig.getSourceUrl()).transform(new BlurTransformation()).into(backgroundView);
            }
        }


        guideContainer.post(this::adjustPreviewSize);
        // The first match wins: Lottie, video, webp, the slide flag (sourceUrl as before,
        // sourceImageUrl as after), recommend function data with both URLs, and otherwise a still
        // image.
        if (recommendConfig.isLottieMedia()) {
            showLottie();
        } else if (recommendConfig.isVideoMedia()) {
            playVideo(recommendConfig.getSourceUrl());
        } else if (recommendConfig.isWebp()) {
            showWebp(recommendConfig.getSourceUrl());
        } else if (recommendConfig.isSlideMedia()) {
            showSlide(recommendConfig.getSourceUrl(), recommendConfig.getSourceImageUrl());
        } else if (recommendConfig.getRecommendData() != null && recommendConfig.getRecommendData().function != null && recommendConfig.getRecommendData().function.getAfterUrl() != null && recommendConfig.getRecommendData().function.getBeforUrl() != null) {
            showSlide(recommendConfig.getRecommendData().function.getBeforUrl(), recommendConfig.getRecommendData().function.getAfterUrl());
        } else {
            showImage(recommendConfig.getSourceUrl());
        }
        updateActionBarTitle(recommendConfig.getFunctionTitle());
        titleView.setText(recommendConfig.getFunctionDesc());
        // Set first so that updateButtonText only has to replace it when it is empty.
        startButton.setText(recommendConfig.getBtnText());

        updateButtonText();

        // 从深链进入时，右上角关闭按钮延迟3s出现
        if (recommendConfig.getRecommendData() != null) {
            // The back button is made INVISIBLE, keeping its space, and onBackInvoke ignores back
            // presses until showActionBarBack reveals it.
            if (recommendConfig.getFormDeepLink()) {
                if (mActionBarBack != null) {
                    mActionBarBack.setVisibility(View.INVISIBLE);
                }
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    showActionBarBack();
                }, 3000);
            }
        }
    }

    /**
     * Cancels every "recommend_load" listener so a finishing download cannot restart playback. It
     * also frees the player and stops both Lottie animations.
     */
    private void release() {
        HomeResLoader.getInstance().cancelListeners("recommend_load", null);
        stopVideo();
        if (lottieView != null) {
            lottieView.cancelAnimation();
        }
        if (loadingView != null) {
            loadingView.cancelAnimation();
        }
    }

    /**
     * Detaches the player from the view before stopping it. An exception from stop is logged, and
     * release still runs.
     */
    private void stopVideo() {
        if (videoView != null) {
            videoView.setPlayer(null);
        }
        if (player != null) {
            try {
                player.stop();
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), "stopVideo: ", e);
            }
            player.release();
            player = null;
        }
    }

    /**
     * When finishing, release runs here instead of waiting for onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (lottieView != null) {
            lottieView.pauseAnimation();
        }
        if (isFinishing()) {
            release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (lottieView != null) {
            lottieView.resumeAnimation();
        }
    }
}
