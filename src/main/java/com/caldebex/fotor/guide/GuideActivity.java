/*
 * Runs a four-step launch guide in which the step counter held by GuideViewModel drives showStep,
 * which swaps the Lottie animation, icon and texts for each step. On step 4, the remote-config
 * value android_launch_guide decides the page's role: a subscription offer for type B users who
 * are not subscribed, otherwise a plain start screen. The activity registers itself with
 * SubscribeManager in initView2 and unregisters in onDestroy. Every exit goes to MainActivity
 * after clearing the guide and first-launch flags.
 */
package com.caldebex.fotor.guide;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.lifecycle.ViewModelProviders;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotor.MainActivity;
import com.caldebex.fotor.preference.AppPreferences;
import com.caldebex.fotorsdk.EventTracker;
import com.caldebex.fotorsdk.FotorBaseActivity;
import com.caldebex.fotorsdk.api.ApiUrls;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.fotorsdk.paid.subscribe.ServerWebActivity;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager;
import com.caldebex.fotorsdk.api.pojo.Store2Product;
import com.caldebex.fotorsdk.utils.AbTestConstant;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.photoeffectstudio.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class GuideActivity extends FotorBaseActivity implements SubscribeManager.PurchaseListener, SubscribeManager.SubscribeStateListener {
    LottieAnimationView hslView;
    LottieAnimationView templateView;
    LottieAnimationView filmView;
    TextView nextButton;
    View termsLayout;
    GuideViewModel guideViewModel;
    LottieAnimationView enhanceView;
    TextView titleText;
    TextView subTitleText;
    TextView priceText;
    ImageView guideIcon;
    ImageView closeButton;
    ImageView tempImage;
    /**
     * Stays empty until step 4 reads remote config; only the exact value
     * android_launch_guide_type_B turns on the subscription offer.
     */
    String guideType = "";

    Store2Product product;
    FotorProgressDialog progressDialog;

    /**
     * Subscription state captured each time a step is shown; -1 means no step has been shown yet,
     * and onSubscribeStateChanged ignores changes while it holds -1.
     */
    protected int savedGuideState = -1;

    @Override
    protected int getThemeType() {
        return themeType;
    }

    /**
     * Sizes the subtitle from the trial description text, whatever text the subtitle currently
     * shows, and caps it at three lines.
     */
    private void fitSubTitleLines() {
        String text = getString(R.string.guide_trial_des);
        TextPaint paint = new TextPaint();
        paint.setTextSize(SizeUtils.sp2px(16));
        float width = paint.measureText(text);

        int maxWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(60);
        // For example, a 700px text width against a 300px maxWidth gives 2.33, rounded up to 3
        // lines; 1000px gives 4, which is capped to 3.
        double lines = width * 1d / maxWidth;
        int ln = (int) Math.ceil(lines);
        if (ln > 3) {
            ln = 3;
        }

        subTitleText.setLines(ln);
    }

    private void updatePageContent() {
        // A subscribed user, or any guide type other than B, gets the start screen; this also
        // hides the price, terms and close button that showStep made visible for step 4.
        if (SubscribeManager.getInstance().isSubscribed() || !TextUtils.equals(guideType, "android_launch_guide_type_B")) {
            titleText.setText(R.string.guide_more_title);
            subTitleText.setText(R.string.guide_more_des);
            closeButton.setVisibility(View.GONE);
            nextButton.setText(R.string.guide_start);
            termsLayout.setVisibility(View.INVISIBLE);
            priceText.setVisibility(View.INVISIBLE);
            return;
        }

        // Only the offer path sets the subscribe source and logs the page show.
        EventTracker.subscribeSource = "launch_page_4";
        EventTracker.track("pro_sub_page_show", "show", "launch_page_4");
        if (SubscribeManager.getInstance().hasFreeTrial()) {
            nextButton.setText(getString(R.string.guide_trial_start));
            titleText.setText(R.string.guide_trial_title);
            subTitleText.setText(R.string.guide_trial_des);
        } else {
            nextButton.setText(getString(R.string.subscribe_act_button_subs));
            titleText.setText(R.string.subscribe_c_title);
            subTitleText.setText(R.string.guide_trial_des);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_launch);
        // The view model must exist before initView2, which observes its LiveData and loads
        // products.
        guideViewModel = ViewModelProviders.of(this).get(GuideViewModel.class);
        initView2();

    }

    @Override
    protected void onDestroy() {
        // The casts pick the matching removeListener overload, undoing both registrations made in
        // initView2.
        SubscribeManager.getInstance().removeListener((SubscribeManager.PurchaseListener) this);
        SubscribeManager.getInstance().removeListener((SubscribeManager.SubscribeStateListener) this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the animation view belonging to the current step gets its c() call; onResume
        // mirrors this with e().
        if (guideViewModel != null && guideViewModel.step != null) {
            int step = guideViewModel.step.getValue();
            if (step == 1) {
                enhanceView.c();
            } else if (step == 2) {
                hslView.c();
            } else if (step == 3) {
                filmView.c();
            } else if (step == 4) {
                templateView.c();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (guideViewModel != null && guideViewModel.step != null) {
            int step = guideViewModel.step.getValue();
            if (step == 1) {
                enhanceView.e();
            } else if (step == 2) {
                hslView.e();
            } else if (step == 3) {
                filmView.e();
            } else if (step == 4) {
                templateView.e();
            }
        }
    }

    private void resetPreferences() {
        AppPreferences.setShowGuide(this, false);
        AppPreferences.setFirstLaunch(this, false);
    }

    private void goToMainWithSubscribe() {
        // Falls back to subscribe type B when remote config is not available.
        String subscribeType = AbTestConstant.VALUE_SUBSCRIBE_TYPE_B;
        if (RemoteConfigManager.getInstance().getRemoteConfig() != null) {
            subscribeType = RemoteConfigManager.getInstance().getRemoteConfig().getString(AbTestConstant.KEY_SUBSCRIBE_TYPE);
        }
        resetPreferences();
        Intent i = new Intent(this, MainActivity.class);
        // MainActivity receives a subscribe deep-link action plus the chosen subscribe type, even
        // when leaving from the plain start screen.
        i.putExtra("extra_push_jump_action", "fotor://subscribe");
        i.putExtra(AbTestConstant.KEY_SUBSCRIBE_TYPE, subscribeType);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);

        // Calls the superclass back handling directly to close this activity after MainActivity is
        // started.
        super.onBackPressed();
    }

    /**
     * Each animation reads its images and JSON from its own assets folder; only the HSL one uses a
     * file other than data.json.
     */
    private void loadAnimations() {
        String base = "anims/start_guide/enhance/";
        String images = base + "images";
        String animData = base + "data.json";

        enhanceView.setImageAssetsFolder(images);
        enhanceView.setAnimation(animData);

        base = "anims/start_guide/hsl/";
        images = base + "images";
        animData = base + "HSL.json";

        hslView.setImageAssetsFolder(images);
        hslView.setAnimation(animData);

        base = "anims/start_guide/film/";
        images = base + "images";
        animData = base + "data.json";

        filmView.setImageAssetsFolder(images);
        filmView.setAnimation(animData);

        base = "anims/start_guide/template/";
        images = base + "images";
        animData = base + "data.json";

        templateView.setImageAssetsFolder(images);
        templateView.setAnimation(animData);
    }

    private void initView2() {
        // Both listener interfaces are registered separately, which is why onDestroy removes each
        // one.
        SubscribeManager.getInstance().addListener((SubscribeManager.PurchaseListener) this);
        SubscribeManager.getInstance().addListener((SubscribeManager.SubscribeStateListener) this);

        enhanceView = (LottieAnimationView) findViewById(R.id.lottie_view1);
        hslView = (LottieAnimationView) findViewById(R.id.lottie_view2);
        filmView = (LottieAnimationView) findViewById(R.id.lottie_view3);
        templateView = (LottieAnimationView) findViewById(R.id.lottie_view4);

        nextButton = findViewById(R.id.next_button);
        termsLayout = findViewById(R.id.terms_layout);

        titleText = findViewById(R.id.title);
        priceText = findViewById(R.id.price_text);
        subTitleText = findViewById(R.id.sub_title);
        guideIcon = findViewById(R.id.guide_icon);
        closeButton = findViewById(R.id.close);
        tempImage = findViewById(R.id.temp_image);

        loadAnimations();

        TextView privacyPolicy = findViewById(R.id.store2_privacy_policy);
        TextView userService = findViewById(R.id.store2_user_service);
        privacyPolicy.setOnClickListener(v -> {
            openPrivacyPolicy();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        userService.setOnClickListener(v -> {
            openTermsOfService();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The title auto-sizes between 16 and 24sp in 2sp steps, and the subtitle between 12 and
        // 16sp in 1sp steps.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(titleText, 16, 24, 2, TypedValue.COMPLEX_UNIT_SP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(subTitleText, 12, 16, 1, TypedValue.COMPLEX_UNIT_SP);
        // These bounds come from r.b and are therefore given in pixels, not sp.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(privacyPolicy, SizeUtils.sp2px(8), SizeUtils.sp2px(12), 1, TypedValue.COMPLEX_UNIT_PX);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(userService, SizeUtils.sp2px(8), SizeUtils.sp2px(12), 1, TypedValue.COMPLEX_UNIT_PX);

        // The initial step value of 1 is delivered as soon as the activity starts, so showStep(1)
        // needs no explicit call.
        guideViewModel.step.observe(this, step -> this.showStep(step));

        // Each product update is stored and reflected in the price text, which is visible only on
        // step 4.
        guideViewModel.getProductLiveData().observe(this, product -> {
            LogUtils.d("获取价格", "initView() called" + product);
            GuideActivity.this.product = product;
            updatePriceText();
        });
        // Steps 1 to 3 only advance the counter; step 4 either purchases or leaves, depending on
        // guide type and subscription.
        nextButton.setOnClickListener(v -> {
            Integer step = guideViewModel.step.getValue();
            if (step == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (step < 4) {
                guideViewModel.nextStep();
            } else {
                if (TextUtils.equals(guideType, "android_launch_guide_type_B")) {
                    if (SubscribeManager.getInstance().isSubscribed()) {
                        goToMainWithSubscribe();
                    } else {
                        // Taps within 1000ms of the previous purchase tap are dropped, so only one
                        // purchase starts per burst.
                        if (FastClickUtils.safeClick(1000)) {
                            guideViewModel.purchase(this);
                        } else {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                    }
                } else {
                    goToMainWithSubscribe();
                }
            }

            // Every path through the handler reports the click, including the early returns.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        closeButton.setOnClickListener(v -> {
            // Closing skips the subscribe deep link and finishes this activity instead of relying
            // on back handling.
            resetPreferences();
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The products fetched here reach this activity through the product observer registered
        // above.
        guideViewModel.loadProducts();

        // Posting defers the measurement until the views have been laid out.
        titleText.post(() -> fitSubTitleLines());
    }

    /**
     * Builds the trial or regular price line, using "--" placeholders while no product has loaded
     * yet.
     */
    private void updatePriceText() {
        String price = getString(R.string.guide_trial_price_des, "--", "--");
        if (product == null) {
            price = SubscribeManager.getInstance().hasFreeTrial() ? price : getString(R.string.guide_price_des, "--", "--");
        } else {
            String money = product.getMonthPriceString();
            price = SubscribeManager.getInstance().hasFreeTrial() ? getString(R.string.guide_trial_price_des, product.money, money) : getString(R.string.guide_price_des, product.money, money);
        }

        // The text is shown only on step 4, so a product that arrives during steps 1 to 3 waits
        // until showStep(4) calls this method again.
        if (guideViewModel != null && guideViewModel.step != null && guideViewModel.step.getValue() == 4 && !TextUtils.isEmpty(price)) {
            priceText.setText(price);
            priceText.setVisibility(View.VISIBLE);
        } else {
            priceText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets step-4-only controls first, then the page content, and finally starts that step's
     * animation.
     */
    private void showStep(int step) {
        termsLayout.setVisibility(step == 4 ? View.VISIBLE : View.INVISIBLE);
        priceText.setVisibility(step == 4 ? View.VISIBLE : View.INVISIBLE);
        closeButton.setVisibility(step == 4 ? View.VISIBLE : View.INVISIBLE);

        // Refreshing the snapshot on every step makes onSubscribeStateChanged compare against the
        // state at the most recent step.
        savedGuideState = getSubscribeState();

        if (step == 4) {
            FirebaseRemoteConfig remoteConfig = RemoteConfigManager.getInstance().getRemoteConfig();
            if (remoteConfig != null) {
                guideType = remoteConfig.getString("android_launch_guide");
            }
            if (TextUtils.isEmpty(guideType)) {
            }
            // The price runs before the page content so that updatePageContent can still hide it
            // for the start screen.
            updatePriceText();
            updatePageContent();
        } else {
            nextButton.setText(R.string.fotor_next);
        }

        switch (step) {
            case 1:
                guideIcon.setImageResource(R.drawable.guide_icon_1);
                titleText.setText(R.string.fotor_feature_tony_enhance);
                subTitleText.setText(R.string.guide_enhance_des);

                // The placeholder image stays in place until the first animation's composition has
                // loaded.
                enhanceView.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
                    @Override
                    public void onCompositionLoaded(LottieComposition composition) {
                        tempImage.setVisibility(View.GONE);
                    }
                });
                enhanceView.d();

                enhanceView.setVisibility(View.VISIBLE);
                break;
            case 2:
                hslView.d();
                hslView.setVisibility(View.VISIBLE);
                // Each later step starts its own view and clears the previous step's view
                // animation.
                enhanceView.clearAnimation();
                titleText.setText(R.string.main_recommend_hsl);
                subTitleText.setText(R.string.guide_hsl_des);
                guideIcon.setImageResource(R.drawable.guide_icon_2);
                break;
            case 3:
                filmView.d();
                filmView.setVisibility(View.VISIBLE);
                hslView.clearAnimation();
                guideIcon.setImageResource(R.drawable.guide_icon_3);
                titleText.setText(R.string.fotor_adjust_film_grain);
                subTitleText.setText(R.string.guide_film_des);
                break;
            case 4:
                guideIcon.setImageResource(R.drawable.guide_icon_4);
                templateView.d();
                templateView.setVisibility(View.VISIBLE);
                filmView.clearAnimation();
                break;
        }
    }

    @Override
    public void onPurchaseFailed(String message) {
    }

    @Override
    public void onSubscribeStateChanged() {
        // Leaves for MainActivity only when the state actually changed since the last step and the
        // user is now subscribed.
        if (savedGuideState != -1 && savedGuideState != getSubscribeState() && SubscribeManager.getInstance().isSubscribed()) {
            goToMainWithSubscribe();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        // A single dialog is created lazily and reused for every loading phase.
        if (progressDialog == null) {
            progressDialog = new FotorProgressDialog(this);
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void refreshProducts() {
        if (guideViewModel != null) {
            guideViewModel.loadProducts();
        }
    }

    /**
     * Returns 0 when not subscribed, 1 when subscribed without premium and 2 when premium.
     */
    protected int getSubscribeState() {
        if (!SubscribeManager.getInstance().isSubscribed()) {
            return 0;
        } else {
            if (SubscribeManager.getInstance().isSubscribed() && !SubscribeManager.getInstance().isPremium()) {
                return 1;
            }

            if (SubscribeManager.getInstance().isPremium()) {
                return 2;
            }
        }
        // Reached only if none of the SubscribeManager checks above match.
        return -1;
    }

    /**
     * 打开隐私政策网址
     */
    public void openPrivacyPolicy() {
        // The page address and its title are passed to ServerWebActivity as the url and title
        // extras.
        Intent intent = new Intent(this, ServerWebActivity.class);
        intent.putExtra("url", ApiUrls.getPrivacyPolicyUrl());
        intent.putExtra("title", getString(R.string.string_privacy_policy));
        startActivity(intent);
    }

    /**
     * 打开服务条款网址
     */
    public void openTermsOfService() {
        Intent intent = new Intent(this, ServerWebActivity.class);
        intent.putExtra("url", ApiUrls.getTermsOfServiceUrl());
        intent.putExtra("title", getString(R.string.string_terms_of_service));
        startActivity(intent);
    }
}
