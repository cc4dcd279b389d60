/*
 * Subscription guide page that plays a looping Lottie animation, shows a price line from
 * SubscribeInstallViewModel, and offers subscribe, close, terms and privacy actions. onCreateView
 * binds the views. onViewCreated registers with SubscribeManager as state listener and UI
 * provider, and onDestroyView undoes that. showGuide runs only after both onActivityCreated and a
 * visible user hint have reached initPrepare. A subscribe tap starts a purchase through the view
 * model, and a later subscribed state reported by SubscribeManager closes the guide. Each close
 * clears the new-user flag and notifies the host's GuideActionListener when there is one.
 */
package com.caldebex.fotor.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.api.WebUrls;
import com.caldebex.fotorsdk.api.pojo.Store2Product;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.fotorsdk.paid.SubscribeVisibilityManager;
import com.caldebex.fotorsdk.paid.subscribe.ServerWebActivity;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.store.v2.SubscribeInstallViewModel;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.AnalyticsHelper;
import com.tradplus.ads.AppPrefs;
import com.tradplus.ads.AnalyticsHub;

@Deprecated
public class SubscribeGuideFragment extends Fragment implements SubscribeManager.StateListener, SubscribeManager.UiProvider {
    private LottieAnimationView animationView;
    private TextView priceText;
    private View termsLayout;
    private FotorTextButton subscribeButton;
    private View closeButton;
    private GuideActionListener guideListener;
    private FotorProgressDialog progressDialog;
    private SubscribeInstallViewModel viewModel;

    /**
     * Set true by onActivityCreated and cleared when the guide is first shown, so only a visible
     * hint arriving while it is true goes through initPrepare.
     */
    protected boolean isViewCreated = false;

    /**
     * Set by the first initPrepare call; the call after it is the one that shows the guide.
     */
    protected Boolean hasPrepared = false;

    /**
     * Marks that the user tapped subscribe here, so refreshSubscription closes the guide only
     * after such a tap.
     */
    boolean pendingSubscribe = false;

    boolean waitingResult = false;

    private void onServiceClick(View view) {
        openTermsOfService();
    }

    private void onPrivacyClick(View view) {
        openPrivacyPolicy();
    }

    private void showCloseButton() {
        if (closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    private void onSubscribeClick(View view) {
        SubscribeManager.getInstance().setFromGuide(true);
        pendingSubscribe = true;
        // Someone who is already subscribed leaves straight away instead of starting another
        // purchase.
        if (SubscribeManager.getInstance().isSubscribed()) {
            closeGuide(false);
            return;
        }
        viewModel.purchase(getActivity());
    }

    private void onProductLoaded(Store2Product product) {
        LogUtils.d("获取价格", "initView() called" + product);
        bindPrice(product);
    }

    private void onCloseClick(View view) {
        closeGuide(false);
    }

    private void scheduleShowClose() {
        final SubscribeGuideFragment self = this;
        // The close button appears 3000 ms after each call, and onUserVisible calls this again on
        // every later visible hint. Posting on closeButton requires onCreateView to have run.
        closeButton.postDelayed(() -> self.showCloseButton(), 3 * 1000);
    }

    private void closeGuide(boolean shouldToMine) {
        // Runs on both paths. shouldToMine only selects which GuideActionListener callback follows, and without a
        // GuideActionListener host no callback runs.
        AppPrefs.setNewUser(getActivity(), false);
        if (shouldToMine) {
            if (guideListener != null) {
                guideListener.onSubscribeClicked();
            }
        } else {
            if (guideListener != null) {
                guideListener.onGuideSkipped(false);
            }
        }
    }

    private void refreshSubscription() {
        waitingResult = false;
        // A subscription change without a subscribe tap from this page only clears waitingResult.
        if (SubscribeManager.getInstance().isSubscribed()) {
            if (pendingSubscribe) {
                closeGuide(false);
            }
        }

    }

    private void bindPrice(Store2Product product) {
        // Starts from "--" placeholders, so the line reads with dashes while the product is null,
        // as on the first call from showGuide.
        String priceLabel = this.getString(R.string.guide_price_des, "--", "--");
        if (product != null) {
            String priceValue = product.getMonthPriceString();
            // The trial wording needs both trial enabled in SubscribeManager and a non-empty
            // product.free; otherwise the plain price string gets the same money and monthly-price
            // arguments.
            if (SubscribeManager.getInstance().isTrialEnabled() && !TextUtils.isEmpty(product.free)) {
                priceLabel = this.getString(R.string.guide_trial_price_des, product.money, priceValue);
            } else {
                priceLabel = this.getString(R.string.guide_price_des, product.money, priceValue);
            }
        }
        boolean shouldShow = true;
        if (viewModel == null || TextUtils.isEmpty(priceLabel)) {
            shouldShow = false;
        }
        if (shouldShow) {
            priceText.setText(priceLabel);
            priceText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the price line's space, so the layout does not
            // shift when the price arrives.
            priceText.setVisibility(View.INVISIBLE);
        }
        // Subscribers see neither price nor terms, whatever visibility was chosen above.
        if (SubscribeManager.getInstance().isSubscribed()) {
            priceText.setVisibility(View.INVISIBLE);
            termsLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void showGuide() {
        // Set before the analytics calls below, which read it to build the "launch_page_7"
        // parameter.
        AnalyticsHub.defaultPage = "page_7";

        termsLayout.setVisibility(View.VISIBLE);
        priceText.setVisibility(View.VISIBLE);
        // The button text follows the subscription state: a start label for subscribers, a trial
        // label when a trial is available, and the subscribe label otherwise. The click handler is
        // the same in every case.
        if (SubscribeManager.getInstance().isSubscribed()) {
            subscribeButton.setText(R.string.guide_start);
        } else {
            if (SubscribeManager.getInstance().isTrialAvailable()) {
                subscribeButton.setText(R.string.guide_trial_start);
            } else {
                subscribeButton.setText(R.string.subscribe_act_button_subs);
            }
        }
        subscribeButton.setOnClickListener(v -> onSubscribeClick(v));
        bindPrice(null);
        // Observing with the view lifecycle owner drops the observer with the view. LiveData hands
        // its latest value to a newly active observer, so a product set before observe still
        // reaches onProductLoaded.
        viewModel.queryProductDetails();
        viewModel.getProductLiveData().observe(getViewLifecycleOwner(),
                product -> onProductLoaded(product));

        closeButton.setOnClickListener(v -> onCloseClick(v));

        AnalyticsHelper.logSingleParam("pro_sub_page_show", "show", "launch_" + AnalyticsHub.defaultPage);
        AnalyticsHelper.logInfo("subscribe_view_show_launch_guide");

        // Repeats the subscriber check because the top of this method forced price and terms
        // visible.
        if (SubscribeManager.getInstance().isSubscribed()) {
            priceText.setVisibility(View.INVISIBLE);
            termsLayout.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void dismissLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 隐私政策
     */
    public void openPrivacyPolicy() {
        Intent intent = new Intent(getActivity(),
                ServerWebActivity.class);
        intent.putExtra("url", WebUrls.getPrivacyPolicyUrl());
        intent.putExtra("title", getString(R.string.string_privacy_policy));
        startActivity(intent);
    }

    /**
     * 使用条款
     */
    public void openTermsOfService() {
        Intent intent = new Intent(getActivity(),
                ServerWebActivity.class);
        intent.putExtra("url", WebUrls.getTermsOfServiceUrl());
        intent.putExtra("title", getString(R.string.string_terms_of_service));
        startActivity(intent);
    }

    /**
     * The first call, from onActivityCreated, only sets hasPrepared. A later
     * setUserVisibleHint(true) while isViewCreated is still true shows the guide and clears
     * isViewCreated, so further visible hints go to onUserVisible instead. synchronized keeps the
     * check and set of the two flags together.
     */
    public synchronized void initPrepare() {
        if (hasPrepared) {
            onFirstUserVisible();
            isViewCreated = false;
        } else {
            hasPrepared = true;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        initPrepare();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is notified only when the attaching context implements GuideActionListener;
        // otherwise closing has no callback.
        if (context instanceof GuideActionListener) {
            guideListener = (GuideActionListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_subscribe_guide, container, false);
        subscribeButton = (FotorTextButton) result.findViewById(R.id.fragment_subscribe_guide_btn_sub);
        final View rootView = result.findViewById(R.id.rootview);
        this.animationView = result.findViewById(R.id.lottie_view);
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it lives as long
        // as the fragment and not the view.
        viewModel = ViewModelProviders.of(this).get(SubscribeInstallViewModel.class);
        rootView.setBackgroundResource(R.drawable.shape_guide_newinstall);

        SubscribeVisibilityManager.getInstance().checkGoogleApiAvailability();

        SubscribeVisibilityManager.getInstance().logState2();

        TextView title = result.findViewById(R.id.guide_title);
        TextView msg = result.findViewById(R.id.guide_desc);
        title.setText(R.string.new_guide_title4);
        msg.setText(R.string.new_guide_desc4);

        // The image folder is set before the animation JSON so the animation's images resolve from
        // it. The animation loops until onPause or onUserInVisible pauses it.
        animationView.setImageAssetsFolder("anims/guide/user4/" + "images");
        animationView.setAnimation("anims/guide/user4/" + "user_new_4.json");
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        animationView.playAnimation();
        animationView.setVisibility(View.VISIBLE);

        termsLayout = result.findViewById(R.id.terms_layout);
        priceText = (TextView) result.findViewById(R.id.price_text);
        closeButton = result.findViewById(R.id.guide_sub_close);

        View userService = result.findViewById(R.id.store2_user_service);
        userService.setOnClickListener(v -> onServiceClick(v));
        View userServicePrivacy = result.findViewById(R.id.store2_privacy_policy);
        userServicePrivacy.setOnClickListener(v -> onPrivacyClick(v));

        return result;
    }

    @Override
    public void onDestroyView() {
        // Nulled with the view; onPause, onResume and the visibility hooks check for null before
        // touching it.
        animationView = null;
        // Pairs with the registration in onViewCreated so SubscribeManager stops calling into a
        // fragment whose views are gone.
        SubscribeManager.getInstance().unregisterStateListener(this);
        SubscribeManager.getInstance().removeUiProvider(this);
        super.onDestroyView();
    }

    public void onFirstUserVisible() {
        showGuide();
        scheduleShowClose();
    }


    @Override
    public void onPause() {
        super.onPause();
        if (animationView != null) {
            animationView.pauseAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (animationView != null) {
            animationView.resumeAnimation();
        }
    }

    @Override
    public void onSubscribeStateChanged() {
        // getActivity() is null once the fragment is detached, and refreshSubscription can reach
        // closeGuide, which hands the activity to AppPrefs.
        if (getActivity() != null) {
            refreshSubscription();
        }
    }

    public void onUserInVisible() {
        if (animationView != null) {
            animationView.pauseAnimation();
        }
    }

    public void onUserVisible() {
        if (animationView != null) {
            animationView.resumeAnimation();
        }
        scheduleShowClose();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        SubscribeManager.getInstance().registerStateListener(this);
        SubscribeManager.getInstance().addUiProvider(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On the first visible hint after view creation, initPrepare shows the guide. Later
        // visible hints resume the animation and reschedule the close button. A hidden hint pauses
        // the animation.
        if (isVisibleToUser) {
            if (isViewCreated) {
                initPrepare();
            } else if (hasPrepared) {
                onUserVisible();
            }
        } else {
            onUserInVisible();
        }
    }

    @Override
    public void showSubscribeLoading(int reason, boolean cancelable) {
        // A single progress dialog is created on first use and reused by later calls;
        // dismissLoading hides it.
        if (progressDialog == null) {
            progressDialog = new FotorProgressDialog(getActivity());
        }
        progressDialog.show();
    }

    @Override
    public void showToast(String msg) {
        SubscribeManager.getInstance().showToast(getActivity(), msg);
    }
}
