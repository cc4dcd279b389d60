/*
 * Builds a subscription page. initContentView binds the views and reads the "extra_done_close" and
 * "extra_show_trial" arguments, then initView either shows the subscribed card or loads the
 * product and benefit lists. Product details are requested through Store2ProViewModel, whose
 * productsData LiveData fills the product adapter and enables the subscribe button; picking a
 * product rewrites the button and description text. SubscriptionManager calls back through
 * onSubscribeStateChanged, which swaps in the subscribed card or finishes the activity when the
 * subscribe state differs from the one captured at bind time. Lifecycle and visibility callbacks
 * start and stop the auto-polling benefits list.
 */
package com.caldebex.fotorsdk.store.v2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.WebUrls;
import com.caldebex.fotorsdk.api.pojo.Store2Product;
import com.caldebex.fotorsdk.connectivity.NetworkManager;
import com.caldebex.fotorsdk.entity.BaseData;
import com.caldebex.fotorsdk.event.EventBaseV;
import com.caldebex.fotorsdk.paid.ProductInfo;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.paid.subscribe.ServerWebActivity;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.store.adapter.ProBenefitsAdapter;
import com.caldebex.fotorsdk.store.api.pojo.DesignProPageData;
import com.caldebex.fotorsdk.store.v2.adapter.Store2ProductAdapter;
import com.caldebex.fotorsdk.store.widget.AutoPollRecyclerView;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.fotorsdk.utils.LinearItemDivider;
import com.caldebex.fotorsdk.utils.LinearItemDividerPro;
import com.caldebex.fotor.aigc.utils.Utils;
import com.caldebex.fotorsdk.widget.ClickableMovementMethod;
import com.google.firebase.abt.component.Myb.xkLRy;
import com.tradplus.ads.ob2;
import com.tradplus.ads.AnalyticsHub;
import com.tradplus.ads.xa2;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Registers itself as a SubscriptionManager state listener in initView and unregisters in
 * onDestroyView, and also serves as the product adapter's selection listener.
 * ProPlusDesignFragment extends it, overriding the argument key, the subscribed card, the purchase
 * routing and the state callback.
 */
@Deprecated
public class ProDesignFragment extends BaseStore2Fragment implements SubscriptionManager.StateListener, Store2ProductAdapter.ProductSelectListener {
    private static final String TAG = "ProDesignFragment";
    RecyclerView productRecyclerView;
    Store2ProductAdapter productAdapter;
    AutoPollRecyclerView benefitsRecyclerView;
    ProBenefitsAdapter benefitsAdapter;
    TextView subscribeButton;
    TextView subscribeDescText;
    Store2ProViewModel viewModel;
    /**
     * Purchase container, hidden whenever a subscribed card is shown.
     */
    ViewGroup rootView2;
    TextView tipsText;

    TextView customerSupportText;
    TextView userServiceText;
    TextView privacyPolicyText;
    TextView bottomText;
    /**
     * Subscribed-state cards; both start GONE in initContentView and showSubscribedState makes one
     * of them visible while hiding the other.
     */
    ViewGroup proSubscribeLayout;
    ViewGroup proPlusSubscribeLayout;
    /**
     * When true, becoming subscribed posts EventBaseV and finishes the activity instead of showing
     * the subscribed card.
     */
    protected boolean doneCloseOnSubscribe = false; // 完成后关闭当前页面
    /**
     * Captured once in initContentView, before any purchase, so onSubscribeStateChanged can tell
     * whether the state moved; stays -1 when the fragment has no arguments.
     */
    protected int initialSubscribeState = -1; // 0 未订阅 ； 1订阅（非proplus）；2订阅(proplus)
    /**
     * Forwarded to every purchase call this page makes.
     */
    protected boolean showTrial;

    @Override
    int getLayoutId() {
        return R.layout.fragment_pro_design;
    }

    /**
     * Both subscribed cards are hidden before anything else so that only later calls can reveal
     * them. Without arguments it stops after binding views: initView never runs, so no listeners,
     * view model or lists are set up.
     */
    @Override
    void initContentView(View view) {
        productRecyclerView = view.findViewById(R.id.recyclerview_product);
        benefitsRecyclerView = view.findViewById(R.id.recyclerview_pro_benefits);
        subscribeButton = view.findViewById(R.id.button_subscribe);
        subscribeDescText = view.findViewById(R.id.subscribe_des);
        rootView2 = view.findViewById(R.id.rootView);
        tipsText = view.findViewById(R.id.tips_text);

        customerSupportText = view.findViewById(R.id.tv_customer_support);
        userServiceText = view.findViewById(R.id.store2_user_service);
        privacyPolicyText = view.findViewById(R.id.store2_privacy_policy);
        proSubscribeLayout = view.findViewById(R.id.layout_pro_subscribe);
        proSubscribeLayout.setVisibility(View.GONE);
        bottomText = view.findViewById(R.id.bottom_text);

        proPlusSubscribeLayout = view.findViewById(R.id.layout_pro_plus_subscribe);
        proPlusSubscribeLayout.setVisibility(View.GONE);

        Bundle args = getArguments();

        if (args == null) {
            return;
        }

        // Read before initView so it records the state as it was when the page opened.
        initialSubscribeState = getSubscribeState();

        doneCloseOnSubscribe = args.getBoolean("extra_done_close", false);
        showTrial = args.getBoolean("extra_show_trial", false);
        initView();
        onViewBound();
    }

    /**
     * Checks in order: a non-pro user gives 0; a pro user for whom shouldClearDiscount is false
     * gives 1; otherwise a true shouldClearDiscount gives 2. For example, isProUser true and
     * shouldClearDiscount true fails the second test and returns 2.
     */
    protected int getSubscribeState() {
        if (!SubscriptionManager.getInstance().isProUser()) {
            return 0;
        }

        if (SubscriptionManager.getInstance().isProUser() && !SubscriptionManager.getInstance().shouldClearDiscount()) {
            return 1;
        }

        if (SubscriptionManager.getInstance().shouldClearDiscount()) {
            return 2;
        }
        return -1;
    }

    /**
     * Bundle key under which this page's DesignProPageData.VipDTO is read in initProductView.
     */
    public String getArgumentKey() {
        return "pro";
    }

    public String getTitleName() {
        return "Pro";
    }

    /**
     * Reads the VipDTO for getArgumentKey, asks the view model for product details and sets up
     * both lists; with no VipDTO nothing is set up and productAdapter stays unassigned. Must run
     * after viewModel is assigned in initView.
     */
    protected void initProductView() {

        DesignProPageData.VipDTO proVipData = (DesignProPageData.VipDTO) getArguments().get(getArgumentKey());

        Log.d(TAG, "initView() called" + proVipData);

        if (proVipData != null) {
            // Results are delivered through productsData, which initListener observes.
            viewModel.queryProductDetails(proVipData.getProducts());

            productRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            benefitsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            benefitsRecyclerView.addItemDecoration(new LinearItemDividerPro(RecyclerView.HORIZONTAL, 12, SizeUtils.dp2px(12)));
            productAdapter = new Store2ProductAdapter(new ArrayList<>());
            // The same flag styles both the product and the benefit adapters.
            boolean isProPlus = this instanceof ProPlusDesignFragment;
            productAdapter.setProPlus(isProPlus);
            productRecyclerView.setAdapter(productAdapter);
            productAdapter.setSelectListener(this);
            // Products from the arguments are shown at once; initListener later merges the view
            // model's result into them with updatePaidInfo.
            productAdapter.setNewData(proVipData.getProducts());
            productRecyclerView.addItemDecoration(new LinearItemDivider(1, 16));

            // pro页面的特权信息 对应服务端数据 vip.rollInfos
            benefitsAdapter = new ProBenefitsAdapter(proVipData.getRollInfos(), getActivity());
            benefitsAdapter.setProStyle(isProPlus);
            benefitsRecyclerView.setAdapter(benefitsAdapter);

            if (proVipData.getRollInfos() != null && proVipData.getRollInfos().size() > 0) {
                // Starts from the middle of the adapter, so with getItemCount 10 it jumps to
                // position 5; resetBenefitsScroll then scrolls to the start and restarts polling
                // after 200 ms.
                benefitsRecyclerView.getLayoutManager().scrollToPosition(benefitsAdapter.getItemCount() / 2);
                resetBenefitsScroll();
                benefitsRecyclerView.setVisibility(View.VISIBLE);
            } else {
                // With no benefit entries, polling is stopped and the list is hidden.
                benefitsRecyclerView.stopPoll();
                benefitsRecyclerView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Builds one footer string "terms  |  privacy  |  help" and attaches a clickable span to each
     * segment. Offsets come from the segment lengths plus the five-character separator: with
     * lengths 16 and 14, terms covers 0–16, privacy 21–35 and help runs from 40 to the end.
     */
    protected void initPolicyText() {

        String termsOfService = getString(R.string.string_terms_of_service);
        String privacyPolicy = getString(R.string.string_privacy_policy);
        String help = getString(R.string.dialog_subscribe_help_btn_help);
        SpannableString spannableString = new SpannableString(termsOfService + "  |  " + privacyPolicy + "  |  " + help);

        ClickableSpan termsofServiceClickSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                openTermsOfService();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the color is set and super is not called, so the spans draw without the
                // default link underline.
                ds.setColor(Color.parseColor("#FF7E838E"));
            }
        };
        spannableString.setSpan(termsofServiceClickSpan, 0, termsOfService.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan privacyPolicyClickSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                openPrivacyPolicy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#FF7E838E"));
            }
        };
        spannableString.setSpan(privacyPolicyClickSpan, termsOfService.length() + "  |  ".length(), termsOfService.length() + "  |  ".length() + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        ClickableSpan customServiceClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (FastClickUtils.safeClick()) {
                    AnalyticsHub.reportSingle("pro_sub_item_click", "item", "customer_service");
                    Utils.feedbackByEmail(getActivity());
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#FF7E838E"));
            }
        };
        spannableString.setSpan(customServiceClickSpan, termsOfService.length() + "  |  ".length() + privacyPolicy.length() + "  |  ".length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        bottomText.setText(spannableString);
        // A movement method is needed for the ClickableSpans to receive taps; setText alone does
        // not dispatch them.
        bottomText.setMovementMethod(ClickableMovementMethod.getInstance());
        // Subclasses may overwrite this tip text after initPolicyText runs.
        tipsText.setText(R.string.subProDesc);
    }


    /**
     * Does nothing unless the user is pro. It then fills the pro card with the session user's
     * avatar and nickname, or a generic title and the pro icon when no session is open, sets the
     * expiry text, and replaces the purchase container with the card. Any exception is printed and
     * leaves the views as they were at the point of failure.
     */
    public void showSubscribedState() {
        String tag = xkLRy.NcAcN;
        try {
            if (SubscriptionManager.getInstance().isProUser()) {

                Log.d(tag, "onSubscribeStateChanged() called 开通pro 会员成功");

                TextView endTime = proSubscribeLayout.findViewById(R.id.endtime);
                TextView title = proSubscribeLayout.findViewById(R.id.title);
                ImageView userIcon = proSubscribeLayout.findViewById(R.id.avatar_icon);
                ImageView proIcon = proSubscribeLayout.findViewById(R.id.pro_icon);

                // The avatar load has its own try, so a failure there still lets the nickname be
                // set; the nickname lookup is covered only by the outer try.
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
                    title.setText("Fotor Pro Member");
                    proIcon.setVisibility(View.VISIBLE);
                    title.setCompoundDrawables(null, null, null, null);
                }

                endTime.setText(getString(R.string.dialog_subscribe_state_time, SubscriptionManager.getInstance().getProExpireDateText()));

                rootView2.setVisibility(View.GONE); // 移除不需要的视图
                proPlusSubscribeLayout.setVisibility(View.GONE);// 移除不需要的视图

                proSubscribeLayout.setVisibility(View.VISIBLE);
                Log.d(tag, "onSubscribeStateChanged() 移除换入新的占位布局");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * After 200 ms on a new Handler, the list is scrolled to its start and polling restarts. The
     * null check skips this when the list was never bound.
     */
    private void resetBenefitsScroll() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (benefitsRecyclerView != null) {
                    benefitsRecyclerView.scrollTo(0, 0);
                    benefitsRecyclerView.startPoll();
                }
            }
        }, 200);
    }

    /**
     * Removes this fragment's earlier observers before observing again, so repeated calls don't
     * stack callbacks. A null payload is ignored and state 2 shows toast code "1000". Otherwise
     * paid info is merged into the adapter and, when at least one product exists, the first
     * product drives the button text and the button is enabled; until then it stays disabled from
     * initView.
     */
    protected void initListener() {
        viewModel.productsData.removeObservers(this);
        viewModel.productsData.observe(this, new Observer<BaseData<List<ProductInfo>>>() {
            @Override
            public void onChanged(@Nullable BaseData<List<ProductInfo>> listBaseData) {
                Log.d(TAG, "onChanged() called with: listBaseData = [" + listBaseData + "]");
                if (listBaseData != null) {
                    FragmentActivity activity = getActivity();
                    if (activity instanceof StoreDesignProActivity) {
                        ((StoreDesignProActivity) activity).showBackView();// 初始化 完成之后 显示」返回按钮
                    }
                    if (listBaseData.getState() == 2) {
                        SubscriptionManager.getInstance().showToastByCode2(ToastUtils2.context, "1000");
                    } else {
                        productAdapter.updatePaidInfo(listBaseData.getData());

                        if (productAdapter.getData().size() > 0) {
                            updateSubscribeButton(productAdapter.getData().get(0)); // 默认选中[0]
                            subscribeButton.setEnabled(true);
                        }
                    }
                }

            }
        });

        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onSubscribeClick();

            }
        });


        userServiceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.safeClick()) {
                    openTermsOfService();
                }
            }
        });
        privacyPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.safeClick()) {
                    openPrivacyPolicy();
                }
            }
        });

        customerSupportText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.safeClick()) {
                    AnalyticsHub.reportSingle("pro_sub_item_click", "item", "customer_service");
                    Utils.feedbackByEmail(getActivity());
                }
            }
        });
    }

    /**
     * Registers the state listener, creates the view model and disables the button until product
     * data arrives. On this base page a pro user gets the product views plus the subscribed card
     * but no listeners; any other user gets the product views and the listeners.
     */
    protected void initView() {
        Bundle args = getArguments();

        if (args == null) {
            return;
        }

        initPolicyText();

        SubscriptionManager.getInstance().addStateListener(this);

        // Scoped to this fragment, so each page instance gets its own Store2ProViewModel.
        viewModel = ViewModelProviders.of(this).get(Store2ProViewModel.class);

        subscribeButton.setEnabled(false);

        //默认pro会员点击菜单进去直接显示已订阅状态
        if (SubscriptionManager.getInstance().isProUser() && !(this instanceof ProPlusDesignFragment)) { // 当前 是订阅会员 && 并且当前是pro 入口 --》显示已订阅状态

            initProductView();

            showSubscribedState();

        } else { // 普通用户

            initProductView();

            initListener();
        }
    }

    private void onViewBound() {

    }

    /**
     * Requires a checked product and a network connection; when offline it shows toast code "1000"
     * and stops. Before the view model starts the purchase with showTrial, the product's id, price
     * and trial flag are handed to calls on the application object.
     */
    protected void onSubscribeClick() {

        Store2Product subProduct = productAdapter.getCheckedProduct();

        if (subProduct == null) {
            return;
        }

        if (!NetworkManager.getInstance().isConnected()) {
            ToastUtils2.showShortText("1000");
            return;
        }

        xa2 application = (xa2) ToastUtils2.context.getApplicationContext();
        ob2 m = application.p();
        m.o(subProduct.productId);
        m.m(subProduct.productId, subProduct.getPrice(), subProduct.getPrice(), subProduct.isFreeTrail(), "");


        viewModel.purchaseProduct(getActivity(), subProduct.productId, showTrial);

    }

    /**
     * Opens ServerWebActivity with "url" and "title" extras; the title string comes from the SDK's
     * R class, not the store module's R.
     */
    public void openPrivacyPolicy() {
        Intent i = new Intent(getActivity(), ServerWebActivity.class);
        i.putExtra("url", WebUrls.getPrivacyPolicyUrl());
        i.putExtra("title", getString(com.caldebex.fotorsdk.R.string.string_privacy_policy));
        startActivity(i);
    }

    public void openTermsOfService() {
        Intent i = new Intent(getActivity(), ServerWebActivity.class);
        i.putExtra("url", WebUrls.getTermsOfServiceUrl());
        i.putExtra("title", getString(com.caldebex.fotorsdk.R.string.string_terms_of_service));
        startActivity(i);
    }

    /**
     * Pairs with addStateListener in initView so the fragment gets no state callbacks once its
     * view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SubscriptionManager.getInstance().removeStateListener(this);
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        Log.d(TAG, "onFirstUserVisible() called");
        // Polling stopped by onStop or onUserInVisible restarts here and in onResume.
        resetBenefitsScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume() called");
        resetBenefitsScroll();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (benefitsRecyclerView != null) {
            benefitsRecyclerView.stopPoll();
        }
    }


    /**
     * Acts only once the user is pro. With doneCloseOnSubscribe it posts EventBaseV and finishes.
     * Otherwise it shows the pro card and finishes only when getSubscribeState differs from the
     * value captured at bind: a free user (initial 0) who buys pro reaches 1 and the activity
     * closes, while a user already at 1 who stays at 1 keeps the page open.
     */
    @Override
    public void onSubscribeStateChanged() {
        try {
            if (SubscriptionManager.getInstance().isProUser()) { // 订阅状态变更的回调
                Log.d(TAG, "onSubscribeStateChanged() called 开通pro 会员成功");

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

    @Override
    public void onUserInVisible() {
        Log.d(TAG, "onUserInVisible() called");
        if (benefitsRecyclerView != null) {
            benefitsRecyclerView.stopPoll();
        }
    }

    /**
     * Jumps to the first item first; resetBenefitsScroll then scrolls to 0,0 and restarts polling
     * after 200 ms.
     */
    @Override
    public void onUserVisible() {
        Log.d(TAG, "onUserVisible() called");
        if (benefitsRecyclerView != null) {
            benefitsRecyclerView.scrollToPosition(0);
            resetBenefitsScroll();
        }
    }

    @Override
    public void onProductSelected(Store2Product product) {
        updateSubscribeButton(product);
    }

    /**
     * Looks up the product's template through the adapter; with no template nothing changes and no
     * event is reported. Otherwise the template's button and description text are shown and a
     * pro_sub_click event with the product id is sent, including for the automatic first-product
     * selection in initListener.
     */
    public void updateSubscribeButton(Store2Product product) {
        Store2Product.Templates templates = productAdapter.getTemplate(product);

        if (templates == null) {
            return;
        }

        subscribeButton.setText(templates.buttonText);
        subscribeDescText.setText(templates.subscribeDesc);

        AnalyticsHub.reportSingle("pro_sub_click", "item", product.productId);
    }
}
