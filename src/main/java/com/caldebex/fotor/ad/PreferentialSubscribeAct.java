/*
 * Shows one promotional subscription offer and lets the user buy it through one of two payment
 * channels. onCreate registers this activity with the SubscribeManager singleton. It then either
 * loads the promotion right away, when a session is open, or starts login, whose result in
 * onActivityResult triggers the load or closes the screen. loadPromoteData fetches the promotion
 * by id, fills the title, body, date range and product views, and keeps the product that the buy
 * button later subscribes to. A subscribeChanged callback from the manager finishes the activity,
 * and onDestroy removes both registrations.
 */
package com.caldebex.fotor.ad;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.caldebex.fotorsdk.FotorBaseActivity;
import com.caldebex.fotorsdk.account.AccountUtils;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiErrorHelper;
import com.caldebex.fotorsdk.api.ApiRequest;
import com.caldebex.fotorsdk.api.WebUrls;
import com.caldebex.fotorsdk.app.LoadingDialog;
import com.caldebex.fotorsdk.connectivity.NetworkManager;
import com.caldebex.fotorsdk.paid.subscribe.ServerWebActivity;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.store.api.PromoteApiHelper;
import com.caldebex.fotorsdk.api.pojo.PromoteData;
import com.caldebex.fotorsdk.account.PromoteResp;
import com.caldebex.fotorsdk.store.v2.Store2ProViewModel;
import com.caldebex.fotorsdk.api.pojo.Store2Product;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.photoeffectstudio.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 特惠活动订阅页面
 */
public class PreferentialSubscribeAct extends FotorBaseActivity implements SubscribeManager.SubscribeCallback, SwipeRefreshLayout.OnRefreshListener, SubscribeManager.SubscribeStateListener {
    private static final String TAG = "PreferentialSubscribeAc";
    /**
     * Filled only by a successful loadPromoteData whose response has non-null productInfo; its id
     * is what the buy button passes to the view model's subscribe call.
     */
    Store2Product subscribeProduct;
    PromoteData promoteData;
    TextView titleView, bodyView, expireDateView;
    LoadingDialog loadingDialog;
    Store2ProViewModel viewModel;
    com.caldebex.fotor.collection.widget.LoadStateController stateView;
    View contentLayout, wechatLayout, alipayLayout;
    TextView productTagView, productTitleView, priceView, averagePriceView, trailView, buyButton, productDescView;
    ImageView alipayCheckedIcon, wechatCheckedIcon;

    /**
     * Read from the "_promotionsId" intent extra, which may be absent; loadPromoteData turns null
     * into "" before the request.
     */
    String promotionId = "";
    // payment channel: 1 = Alipay, 2 = WeChat
    int subscribeState = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferential_subscribe);
        // The ViewModel is scoped to this activity, and its subscribe call starts the purchase for
        // the chosen product and channel.
        viewModel = ViewModelProviders.of(this).get(Store2ProViewModel.class);
        loadingDialog = new LoadingDialog(this);
        // Registered before any load, so purchase failures and loading show/hide calls from the
        // manager reach this activity; onDestroy undoes it.
        SubscribeManager.getInstance().registerCallback((SubscribeManager.SubscribeCallback) this);
        promotionId = getIntent().getStringExtra("_promotionsId");
        initViews();
        // With no open session the promotion is not requested here; the load waits until
        // handleLoginResult in onActivityResult reports success.
        if (Session.isSessionOpend()) {
            loadPromoteData();
        } else {
            AccountUtils.login(this);
        }
    }

    private void initViews() {
        titleView = (TextView) findViewById(androidx.core.R.id.title);
        bodyView = (TextView) findViewById(R.id.body);
        expireDateView = (TextView) findViewById(R.id.expiredate);

        productTagView = (TextView) findViewById(R.id.item_store2_product_tag);
        productTitleView = (TextView) findViewById(R.id.item_store2_product_title);
        priceView = (TextView) findViewById(R.id.item_store2_product_price);
        averagePriceView = (TextView) findViewById(R.id.item_store2_product_avg);
        trailView = (TextView) findViewById(R.id.item_store2_product_trail);
        buyButton = (TextView) findViewById(R.id.store2_pro_product_btn);
        productDescView = (TextView) findViewById(R.id.store2_pro_product_desc);
        contentLayout = findViewById(R.id.layout_content);

        alipayLayout = findViewById(R.id.layout_alipay);
        wechatLayout = findViewById(R.id.layout_wechat);

        alipayCheckedIcon = (ImageView) findViewById(R.id.checked_alipay);
        wechatCheckedIcon = (ImageView) findViewById(R.id.checeked_wechat);
        // Preselects the Alipay icon so the UI matches subscribeState's initial value of 1.
        alipayCheckedIcon.setSelected(true);
        // This activity, which implements OnRefreshListener, is passed in, so a refresh it
        // triggers reaches onRefresh and reloads the promotion.
        stateView = new com.caldebex.fotor.collection.widget.LoadStateController(this, this, "nodata");
        SubscribeManager.getInstance().registerStateListener((SubscribeManager.SubscribeStateListener) this);
        findViewById(R.id.store2_user_service).setOnClickListener(v -> {
            Intent intent = new Intent(PreferentialSubscribeAct.this, ServerWebActivity.class);
            intent.putExtra("url", WebUrls.getTermsOfServiceUrl());
            intent.putExtra("title",
                    PreferentialSubscribeAct.this.getString(R.string.string_terms_of_service));
            PreferentialSubscribeAct.this.startActivity(intent);
        });

        findViewById(R.id.close).setOnClickListener(v -> {
            // Taps rejected by FastClickUtils.safeClick are ignored, so rapid repeated taps do not
            // each call finish.
            if (FastClickUtils.safeClick()) {
                finish();
            }
        });

        findViewById(R.id.store2_privacy_policy).setOnClickListener(v -> {
            Intent intent = new Intent(PreferentialSubscribeAct.this, ServerWebActivity.class);
            intent.putExtra("url", WebUrls.getPrivacyPolicyUrl());
            intent.putExtra("title",
                    PreferentialSubscribeAct.this.getString(R.string.string_privacy_policy));
            PreferentialSubscribeAct.this.startActivity(intent);
        });

        buyButton.setOnClickListener(v -> {
            // The connectivity check comes first: when offline, only the manager's error dialog is
            // shown and no purchase starts.
            if(!NetworkManager.getInstance().isNetworkAvailable()) {
                SubscribeManager.getInstance().showErrorDialog(this, "1000");
                return;
            }
            // The chosen channel goes to the manager twice, in the extras bundle set before the
            // call and as the subscribe argument, so both carry the same value.
            Bundle bundle = new Bundle();
            bundle.putInt("_fotor_key_subscribe_state", subscribeState);
            SubscribeManager.getInstance().setSubscribeExtras(bundle);
            viewModel.subscribe(PreferentialSubscribeAct.this, String.valueOf(subscribeProduct.id), subscribeState);
        });

        // The two channel handlers keep subscribeState and the check icons in step, with exactly
        // one icon selected after each tap.
        alipayLayout.setOnClickListener(v -> {
            subscribeState = 1;
            alipayCheckedIcon.setSelected(true);
            wechatCheckedIcon.setSelected(false);
        });
        wechatLayout.setOnClickListener(v -> {
            subscribeState = 2;
            wechatCheckedIcon.setSelected(true);
            alipayCheckedIcon.setSelected(false);
        });
    }

    @Override
    protected void onDestroy() {
        // Both registrations are removed before super.onDestroy, so the singleton manager stops
        // calling back into a destroyed activity.
        SubscribeManager.getInstance().unregisterCallback((SubscribeManager.SubscribeCallback) this);
        SubscribeManager.getInstance().unregisterStateListener((SubscribeManager.SubscribeStateListener) this);
        super.onDestroy();
    }

    private void loadPromoteData() {
        // The dialog shown here is dismissed in every branch of both callbacks, whether the data
        // is good, incomplete or failed.
        loadingDialog.show();
        if (promotionId == null) {
            promotionId = "";
        }
        PromoteApiHelper.requestPromote(this, promotionId, new ApiRequest.Callback<PromoteResp>() {

            @Override
            public void onSuccessed(PromoteResp data) {
                Log.d(TAG, "onSuccessed() called with: data = [" + data + "]");
                // All three levels must be non-null to show content; otherwise the page hides
                // content and sets state -1, the same result as a network failure.
                if (data != null && data.data != null && data.data.productInfo != null) {
                    titleView.setText(data.data.title);
                    bodyView.setText(data.data.body);
                    promoteData = data.data;
                    // Expiry uses the server-sent currentDate, not the device clock, and equality
                    // counts as ended: currentDate == endTime shows the end text.
                    if (promoteData.currentDate >= promoteData.endTime) {
                        expireDateView.setText(R.string.subscribe_time_end);
                    } else {
                        TimeUtils.millis2String(data.data.startTime, new SimpleDateFormat("yyyy.MM.dd"));
                        TimeUtils.millis2String(data.data.endTime, new SimpleDateFormat("yyyy.MM.dd"));
                        // Dates are split in the device's default time zone; MONTH is zero-based,
                        // so a January date gives 0 and is shown as "1", and values are not
                        // zero-padded (day 5 shows "5").
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(data.data.startTime);
                        String startYear = "" + calendar.get(Calendar.YEAR);
                        String startMonth = "" + (calendar.get(Calendar.MONTH) + 1);
                        String startDay = "" + calendar.get(Calendar.DAY_OF_MONTH);
                        calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(data.data.endTime);
                        String endYear = "" + calendar.get(Calendar.YEAR);
                        String endMonth = "" + (calendar.get(Calendar.MONTH) + 1);
                        String endDay = "" + calendar.get(Calendar.DAY_OF_MONTH);
                        expireDateView.setText(getString(R.string.subscribe_time, startYear, startMonth, startDay, endYear, endMonth, endDay));
                    }
                    // Stored for the buy button, which sends this product's id to subscribe.
                    subscribeProduct = data.data.productInfo;
                    List<Store2Product> lists = new ArrayList<Store2Product>();
                    lists.add(data.data.productInfo);
                    bindProduct(data.data.productInfo);
                    loadingDialog.dismiss();
                    contentLayout.setVisibility(View.VISIBLE);
                    stateView.setState(0);
                } else {
                    loadingDialog.dismiss();
                    contentLayout.setVisibility(View.INVISIBLE);
                    stateView.setState(-1);
                }
            }

            @Override
            public void onFailure(String errorISsoCode) {
                // An expired token starts the account handling, but the page still falls through
                // to the failure state below.
                if(ApiErrorHelper.isTokenExpired(errorISsoCode)) {
                    String accessToken = Session.tryToGetAccessToken();
                    AccountUtils.handleTokenExpired(PreferentialSubscribeAct.this, Session.getActiveSession(), accessToken);
                }
                loadingDialog.dismiss();
                stateView.setState(-1);
                contentLayout.setVisibility(View.INVISIBLE);
                Log.d(TAG, "onFailure() called with: errorCode = [" + errorISsoCode + "]");
            }
        });
    }

    @Override
    public void onRefresh() {
        loadPromoteData();
    }

    @Override
    public void subscribeChanged() {
        Log.d(TAG, "subscribeChanged() called");
        finish();
    }

    private void bindProduct(Store2Product item) {
        // Only the first template is used; with a null or empty list the product views keep their
        // layout defaults.
        if (item.subscribeProductTemplates != null && item.subscribeProductTemplates.size() > 0) {
            Store2Product.Templates templates = item.subscribeProductTemplates.get(0);
            // The price and priceText are joined with no separator between them.
            priceView.setText(templates.getPrice() + templates.priceText);
            productTitleView.setText(templates.regularText);
            // An empty recoBanner hides the tag, and the text is still set, so it stays empty
            // while hidden.
            if (TextUtils.isEmpty(templates.recoBanner)) {
                productTagView.setVisibility(View.GONE);
            }
            productTagView.setText(templates.recoBanner);
            // productDesc feeds trailView, productDescView and averagePriceView; trailView and
            // averagePriceView are hidden when it is empty.
            if (!TextUtils.isEmpty(templates.productDesc)) {
                trailView.setText(templates.productDesc);
            } else {
                trailView.setVisibility(View.GONE);
            }
            buyButton.setText(templates.buttonText);
            productDescView.setText(templates.productDesc);
            if (TextUtils.isEmpty(templates.productDesc)) {
                averagePriceView.setVisibility(View.GONE);
            } else {
                averagePriceView.setText(templates.productDesc);
            }
        }
    }

    @Override
    public void onSubscribeFailed(String sn) {
        SubscribeManager.getInstance().showErrorDialog(this, sn);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        // Recreates the dialog if the field is still null before showing it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    public void onSubscribeStateChanged() {
        Log.d(TAG, "onSubscribeStateChanged() called");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Login results are routed through AccountUtils: success loads the promotion, and cancel
        // closes the page because it cannot show anything without a session.
        super.onActivityResult(requestCode, resultCode, data);
        AccountUtils.handleLoginResult(this, requestCode, resultCode, data, new AccountUtils.LoginCallback() {
            @Override
            public void onLoginSuccess() {
                loadPromoteData();
            }

            @Override
            public void onLoginCancel() {
                PreferentialSubscribeAct.this.finish();
            }
        });
    }
}
