/*
 * Pro+ variant of the subscription page: it reuses the base fragment's views and lists, but reads
 * its data under "proPlus", treats shouldClearDiscount as its subscribed test and shows the Pro+
 * card. Purchases are routed by the existing subscription's channel. Users without pro, the web
 * and domestic_android channels, android without a stored product id, and a null channel all fall
 * back to the base purchase. Android with a product id calls
 * SubscriptionManager.startSubscribeFlow with 5, and mac or ios show ProPlusTipsDialog.
 */
package com.caldebex.fotorsdk.store.v2;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.pojo.Store2Product;
import com.caldebex.fotorsdk.entity.SubscribeStateResp;
import com.caldebex.fotorsdk.event.EventBaseV;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.store.R;
import com.tradplus.ads.ob2;
import com.tradplus.ads.xa2;

import org.simple.eventbus.EventBus;

public class ProPlusDesignFragment extends ProDesignFragment {

    @Override
    public String getArgumentKey() {
        return "proPlus";
    }

    @Override
    public String getTitleName() {
        return "Pro+";
    }

    /**
     * Unlike the base version, it does not check the subscription first. It updates the activity's
     * restore visibility and fills the Pro+ card the same way as the base card. When rootView2's
     * first child is a FrameLayout, it asks the activity to refresh the pro fragment before hiding
     * the purchase container.
     */
    @Override
    public void showSubscribedState() {
        StoreDesignProActivity activity = (StoreDesignProActivity) getActivity();
        if (activity != null) {
            activity.updateRestoreVisibility();
        }

        TextView endTime = proPlusSubscribeLayout.findViewById(R.id.endtimeplus);
        TextView title = proPlusSubscribeLayout.findViewById(R.id.titleplus);
        ImageView userIcon = proPlusSubscribeLayout.findViewById(R.id.avatarplus_icon);
        ImageView proIcon = proPlusSubscribeLayout.findViewById(R.id.proplus_icon);

        if (Session.isSessionOpend()) {
            try {
                String imageUrl = Session.getActiveSession().getUserInfo().getProfile().getHeaderUrl();

                Glide.with(this)
                        .load(imageUrl)
                        .error(R.drawable.left_drawer_account_unlogin)
                        .into(userIcon);
            } catch (Exception e) {
                e.printStackTrace();
            }


            title.setText(Session.getActiveSession().getUserInfo().getProfile().getNickname());
            proIcon.setVisibility(View.GONE);

        } else {
            title.setText("Fotor Pro+ Member");
            proIcon.setVisibility(View.VISIBLE);
            title.setCompoundDrawables(null, null, null, null);
        }

        endTime.setText(getString(R.string.dialog_subscribe_state_time, SubscriptionManager.getInstance().getProExpireDateText()));

        if (rootView2.getChildAt(0) instanceof FrameLayout) {
            activity.refreshProFragment();
        }
        rootView2.setVisibility(View.GONE); // 移除不需要的视图
        proPlusSubscribeLayout.setVisibility(View.VISIBLE);
        proSubscribeLayout.setVisibility(View.GONE);// 移除不需要的视图
        Log.d("ProPlusDesignFragment", "onSubscribeStateChanged() 换入新的布局");
    }

    /**
     * Same setup as the base initView, but the subscribed card is chosen by shouldClearDiscount
     * rather than isProUser, so a plain pro user sees the purchase UI here. The purchase branch
     * also applies the Pro+ button background and replaces the tip text that initPolicyText set.
     */
    @Override
    protected void initView() {
        Bundle args = getArguments();

        if (args == null) {
            return;
        }

        initPolicyText();

        SubscriptionManager.getInstance().addStateListener(this);

        viewModel = ViewModelProviders.of(this).get(Store2ProViewModel.class);

        subscribeButton.setEnabled(false);

        //默认pro会员点击菜单进去直接显示已订阅状态
        if (SubscriptionManager.getInstance().shouldClearDiscount()) {
            initProductView();
            showSubscribedState();
        } else { // 普通用户
            initProductView();
            initListener();
            subscribeButton.setBackground(getResources().getDrawable(R.drawable.proplus_subscribe_button));
            tipsText.setText(R.string.subProPlusDesc);
        }
    }

    @Override
    protected void onSubscribeClick() {

        // A checked product is required before any routing; super.onSubscribeClick repeats this
        // check.
        Store2Product subProduct = productAdapter.getCheckedProduct();

        if (subProduct == null) {
            return;
        }

        if (!SubscriptionManager.getInstance().isProUser()) { // Pro 非订阅用户，可以直接升级 proplus
            super.onSubscribeClick();
        } else {
            if (SubscriptionManager.getInstance().isProUser()) {
                SubscribeStateResp.SubscribeStateInfo subscribeStateInfo = SubscriptionManager.getInstance().getSubscribeStateInfo();

                if (subscribeStateInfo != null) {
                    String subscriptionChannel = subscribeStateInfo.getSubscribe().getSubscriptionChannel();
                    if (subscriptionChannel != null) {
                        switch (subscriptionChannel) {
                            case "android":

                                String productId = "";
                                // Reads the stored product id with a null guard on getSubscribe();
                                // a null or empty id sends the user through the base purchase.
                                if (SubscriptionManager.getInstance().getSubscribeStateInfo() != null &&
                                        SubscriptionManager.getInstance().getSubscribeStateInfo().getSubscribe() != null) {
                                    productId = SubscriptionManager.getInstance().getSubscribeStateInfo().getSubscribe().getProductId();
                                }
                                if (TextUtils.isEmpty(productId)) { //安卓
                                    super.onSubscribeClick();
                                } else {
                                    // Same reporting calls as the base purchase, but the
                                    // SubscriptionManager flow then starts directly, with no
                                    // network check and no view model.
                                    xa2 application = (xa2) ToastUtils2.context.getApplicationContext();
                                    ob2 m = application.p();
                                    m.o(subProduct.productId);
                                    m.m(subProduct.productId, subProduct.getPrice(), subProduct.getPrice(), subProduct.isFreeTrail(), "");

                                    SubscriptionManager.getInstance().startSubscribeFlow(getActivity(), subProduct.productId, 5, showTrial);
                                }

                                break;
                            case "web":
                            case "domestic_android": // 安卓国内版
                                super.onSubscribeClick();
                                break;
                            case "mac":
                            case "ios": // 提示信息
                                showCrossPlatformTips(subscriptionChannel);
                                break;
                        }
                    } else {
                        super.onSubscribeClick();
                    }
                }
            }
        }
    }

    /**
     * Passes the raw channel to the dialog under "subscriptionChannel"; any exception while
     * showing is printed and swallowed.
     */
    private void showCrossPlatformTips(String subscriptionChannel) {
        try {
            ProPlusTipsDialog proplusDialog = new ProPlusTipsDialog();
            Bundle bundle = new Bundle();
            bundle.putString("subscriptionChannel", subscriptionChannel);
            proplusDialog.setArguments(bundle);
            proplusDialog.show(getFragmentManager(), "pro_tips");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SubscriptionManager.getInstance().removeStateListener(this);
    }

    /**
     * Same flow as the base callback, but it waits for shouldClearDiscount instead of isProUser,
     * so a change to plain pro leaves this page unchanged. A user at initial state 1 who gains
     * Pro+ reaches 2, and the activity finishes.
     */
    @Override
    public void onSubscribeStateChanged() {
        try {
            if (SubscriptionManager.getInstance().shouldClearDiscount()) { // 订阅状态变更的回调
                Log.d("ProPlusDesignFragment", "onSubscribeStateChanged() called 开通pro+ 会员成功");

                if (doneCloseOnSubscribe) {
                    EventBus.getDefault().post(new EventBaseV());
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    showSubscribedState();
                    int newState = getSubscribeState();

                    if (initialSubscribeState != newState && getActivity() != null) { // 状态变更了 finish activity
                        getActivity().finish();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
