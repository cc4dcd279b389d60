/*
 * Introduction screen for one cutout art feature, built from the MainRecommendData that
 * createIntent finds in the home page's cutout list. onCreate fills the title, description and
 * template name from that data and blurs its cover into the background. It then shows either a
 * looping Lottie animation or a before/after comparison, and sizes the guide area once layout is
 * known. Leaving by back or by the use button stores the "don't show" checkbox in SPUtils under
 * the type plus theme, and sends click analytics. The use button also opens ArtImagePickerActivity
 * and closes this screen.
 */
package com.caldebex.fotorsdk.editor.art;

import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.Glide;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotorsdk.FotorBaseActivity;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.album.ArtImagePickerActivity;
import com.caldebex.fotorsdk.entity.MainRecommendData;
import com.caldebex.fotorsdk.editor.widget.BlurTransformation;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.fotor.utils.MainEntranceManager;
import com.tradplus.ads.AnalyticsHub;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArtGuideActivity extends FotorBaseActivity {

    /**
     * Opens the guide of the cutout art whose type and theme are given: its home entry (text,
     * cover, animation) is looked up among the cutout entries the home page loaded.
     */
    public static Intent createIntent(Context context, String type, String theme) {
        Intent intent = new Intent(context, ArtGuideActivity.class);
        // With no live-data value or no matching entry, the intent carries no "recommendData";
        // onCreate dereferences that extra unchecked, so callers must pass a type and theme the
        // home page has already loaded.
        List<MainRecommendData> cutouts = MainEntranceManager.cutoutLiveData.getValue();
        if (cutouts != null) {
            for (MainRecommendData data : cutouts) {
                if (TextUtils.equals(type, data.getCutoutType()) && TextUtils.equals(theme, data.getCutoutTheme())) {
                    // The first entry matching both type and theme wins; it travels as a
                    // Parcelable and is read back by getParcelableExtra in onCreate.
                    intent.putExtra("recommendData", data);
                    break;
                }
            }
        }
        return intent;
    }

    private LottieAnimationView lottieView;
    private ExperienceDiffView diffView;
    private View guideViewContainer;
    private MainRecommendData recommendData;
    private CheckBox dontShowCheckBox;

    @Override
    protected int getDefaultSystemUIOptions() {
        return super.getDefaultSystemUIOptions() ^ View.SYSTEM_UI_FLAG_LOW_PROFILE;
    }

    @Override
    public boolean needInterceptBackPressed() {
        return true;
    }

    @Override
    public void onBackInvoke() {
        if (dontShowCheckBox.isChecked()) {
            // The key is the type followed directly by the theme, so type "a" and theme "b" give
            // "ab"; startCutoutEditor writes the same key, so either exit records the choice.
            String ss = recommendData.getCutoutType() + recommendData.getCutoutTheme();
            SPUtils.getInstance().put(ss, true);
        }
        super.onBackInvoke();
        addSaEvent("close");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_art_guide_2);
        lottieView = findViewById(R.id.lottie_view);
        diffView = findViewById(R.id.diff_view);
        guideViewContainer = findViewById(R.id.guide_view_container);
        TextView title = findViewById(R.id.title);
        View use = findViewById(R.id.use_now);
        TextView desc = findViewById(R.id.desc);
        ImageView backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this::onBackClick);
        recommendData = getIntent().getParcelableExtra("recommendData");
        TextView title_template = findViewById(R.id.title_template);
        dontShowCheckBox = findViewById(R.id.checkbox);
        title.setText(recommendData.text.official);
        desc.setText(String.format("%s%s", getString(R.string.arg_guide_desc_pre), recommendData.text.cutoutElements));
        title_template.setText(recommendData.getName());
        use.setOnClickListener(this::startCutoutEditor);
        // Posted so the sizing runs after the first layout pass, when the container's width and
        // height have been measured.
        guideViewContainer.post(this::adjustGuideViewSize);
        ImageView background = findViewById(R.id.background);
        ((RequestBuilder) Glide.with(this)
                .asBitmap()
                .load(recommendData.getCompleteCover())
                .transform(new BlurTransformation()))
                .into(background);
        // "lottie" picks the animation; any other type, including null (which TextUtils.equals
        // handles), picks the image comparison.
        if (TextUtils.equals("lottie" , recommendData.function.getType())) {
            setupLottieAnimation();
        } else {
            setupImageGuide();
        }
    }

    private void setupLottieAnimation() {
        diffView.setVisibility(View.GONE);
        String lottieFileUrl = recommendData.function.getLottieFileUrl();
        LogUtils.i("下载lottie：" + lottieFileUrl);
        lottieView.setFailureListener(ArtGuideActivity::logLottieLoadError);
        lottieView.setAnimationFromUrl(lottieFileUrl);
        // INFINITE makes the animation loop until onDestroy cancels it.
        lottieView.setRepeatCount(ValueAnimator.INFINITE);
        // Start the animation.
        lottieView.playAnimation();
        // Clipping to the outline rounds the corners by 10dp; the outline is computed from the
        // view's current size each time it is requested.
        lottieView.setClipToOutline(true);
        lottieView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), SizeUtils.dp2px(10));
            }
        });
    }

    private void setupImageGuide() {
        lottieView.setVisibility(View.GONE);
        diffView.setClipToOutline(true);
        diffView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), SizeUtils.dp2px(10));
            }
        });
        diffView.loadImages(recommendData.function.getAfterUrl(), recommendData.function.getBeforUrl());
    }

    private static void logLottieLoadError(Throwable t) {
        LogUtils.e("lottie 加载 url 失败");
        t.printStackTrace();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Stops the endlessly repeating animation so it does not keep running after the activity
        // is destroyed.
        if (lottieView != null) {lottieView.cancelAnimation();}
    }

    private void adjustGuideViewSize() {
        int guideContainerWidth = guideViewContainer.getWidth();
        int guideContainerHeight = guideViewContainer.getHeight();
        // Width / height ratio of the guide content
        float originAspectRatio = 0.9051724F;

        float w1 = (float)guideContainerWidth;
        float h1 = w1 / originAspectRatio;
        float h2 = (float)guideContainerHeight;
        float w2 = h2 * originAspectRatio;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)guideViewContainer.getLayoutParams();
        float ppp = originAspectRatio;
        float ggg = 1.0F * (float)guideContainerWidth;
        float hhh = ggg / (float)guideContainerHeight;
        // Fits the fixed ratio inside the container. If the container is narrower than the ratio,
        // the width is kept and the height becomes width / ratio; otherwise the height is kept and
        // the width becomes height * ratio. A 900x1200 container (ratio 0.75) gets height 994; a
        // 1000x1000 container (ratio 1.0) gets width 905.
        if (ppp > hhh) {
            layoutParams.height = (int)h1;
        } else {
            layoutParams.width = (int)w2;
        }

        this.guideViewContainer.setLayoutParams(layoutParams);
        // Posted again so the line position uses the width after the new layout params apply,
        // placing the line at the horizontal centre.
        guideViewContainer.post(() -> diffView.updateLinePosition(guideViewContainer.getWidth() / 2f));
    }

    private void startCutoutEditor(View view) {
        if (dontShowCheckBox.isChecked()) {
            String ss = recommendData.getCutoutType() + recommendData.getCutoutTheme();
            SPUtils.getInstance().put(ss, true);
        }

        // Request code 342 goes with the picker launch, but finish() follows at once, so this
        // screen leaves the back stack.
        startActivityForResult(ArtImagePickerActivity.buildAlbumIntentFull(
                this,
                null,
                null,
                Boolean.TRUE,
                null,
                recommendData.getCutoutType(),
                recommendData.getCutoutTheme(),
                recommendData.text.cutoutElements,
                recommendData.getFrom(),
                recommendData.getName(),
                recommendData.getResourceId()
        ), 342);
        finish();

        addSaEvent("editor_now");

        // Besides the generic click event, a single report carries the cutout theme.
        AnalyticsHub.reportSingle("guide_home_feature_start_click", "cutout",recommendData.getCutoutTheme());
    }

    private void onBackClick(View view) {
        if (FastClickUtils.safeClick()) {
            onBackPressed();
        }
    }

    private void addSaEvent(String buttonPosition) {
        Map<String, Object> props = new HashMap<>();
        // features_name is added only when recommendData exists; button_position is "close" or
        // "editor_now", depending on which exit was used.
        if (recommendData != null) {
            props.put("features_name", recommendData.getFrom());
        }
        props.put("button_position", buttonPosition);
        AnalyticsHub.dispatchEvent("fotor_mobile$click_up$index_features_introduce", props);
    }

}
