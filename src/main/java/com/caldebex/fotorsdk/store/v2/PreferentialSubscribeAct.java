/*
 * Shows one promoted subscription offer and lets the user buy it or switch to it. onCreate
 * registers with both subscription managers and the event bus, binds the views, then fetches the
 * promotion by id. That response fills the title, body, date range and product template, and its
 * product goes to the view model for a store price query. The view model's productsData answer
 * copies store prices onto the shared selectedProduct and binds the template again. The subscribe
 * button either buys through the view model or, when the promotion reports an active subscription,
 * switches through SubscribeManager with a computed mode.
 */
package com.caldebex.fotorsdk.store.v2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldebex.fotorsdk.FotorBaseActivity;
import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.api.WebUrls;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.fotorsdk.connectivity.NetworkManager;
import com.caldebex.fotorsdk.entity.BaseData;
import com.caldebex.fotorsdk.paid.PaidClient;
import com.caldebex.fotorsdk.paid.PaymentResult;
import com.caldebex.fotorsdk.paid.ProductInfo;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.paid.subscribe.ServerWebActivity;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeHelpDialog;
import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.store.api.StoreApi;
import com.caldebex.fotorsdk.api.pojo.PromoteData;
import com.caldebex.fotorsdk.account.PromoteResp;
import com.caldebex.fotorsdk.api.pojo.Store2Product;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.fotorsdk.utils.PlaceHolderHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import com.tradplus.ads.AnalyticsHub;
import com.tradplus.ads.ob2;
import com.tradplus.ads.xa2;

import org.simple.eventbus.EventBus;

/**
 * Acts as listener and UI provider for both subscription managers. Callbacks from them, from the
 * fetch and from the view model write the dialogs and price fields below, and the button handler
 * reads them.
 */
public class PreferentialSubscribeAct extends FotorBaseActivity implements SubscribeManager.SubscribeStateListener, SwipeRefreshLayout.OnRefreshListener, SubscribeManager.PurchaseProgressListener,
        SubscribeManager.UiProvider, SubscribeManager.SubscribeListener, SubscriptionManager.UiProvider {

    TextView titleView;
    TextView bodyView;
    TextView expireDateView;

    TextView tagView;
    TextView productTitleView;
    TextView priceView;
    TextView avgPriceView;
    TextView trailView;
    TextView subscribeButton;
    TextView descView;
    PromoteData promoteData;
    View contentLayout;

    /**
     * Promotion id sent with the fetch. The intent extra replaces this default and may be null,
     * which loadPromoteData turns back into "0".
     */
    String promotionsId = "0";
    FotorProgressDialog loadingDialog;
    /**
     * Created on the first showSubscribeLoading call and reused after that; dismissLoading copes
     * with it still being null.
     */
    FotorProgressDialog paymentDialog;
    PlaceHolderHelper placeHolderHelper;

    /**
     * Runs store price queries and plain purchases; its productsData is observed in initViews.
     */
    Store2ProViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferential_subscribe);

        viewModel = ViewModelProviders.of(this).get(Store2ProViewModel.class);

        loadingDialog = new FotorProgressDialog(this);
        // Listeners are added before the first load so that purchase progress and state changes
        // reach this screen; onDestroy removes each of them again.
        SubscribeManager.getInstance().addListener(this);
        SubscribeManager.getInstance().addPurchaseProgressListener((SubscribeManager.PurchaseProgressListener) this);
        // the purchase (SubscriptionManager's) tells its failure to its UI providers
        SubscriptionManager.getInstance().addUiProvider2(this);

        EventBus.getDefault().register(this);

        promotionsId = getIntent().getStringExtra("_promotionsId");

        // initViews must run before the load because the fetch callback writes to the views and
        // placeHolderHelper, and the productsData observer is attached there.
        initViews();
        loadPromoteData();
    }

    @Override
    protected void onDestroy() {
        SubscribeManager.getInstance().removeListener(this);
        SubscribeManager.getInstance().removePurchaseProgressListener((SubscribeManager.PurchaseProgressListener) this);
        SubscriptionManager.getInstance().removeUiProvider2(this);

        EventBus.getDefault().unregister(this);
        // The close event is reported on every destroy, whether the user closed the screen or it
        // finished after a subscription.
        AnalyticsHub.reportEvent("fotor_mobile$close$payment_dialog");
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh repeats the whole fetch, including the store price query that follows
        // it.
        loadPromoteData();
    }

    /**
     * Product of the current promotion. It is assigned in the fetch callback, filled in place by
     * setPriceData and read by the button handler.
     */
    Store2Product selectedProduct;

    /**
     * Handles the view model's price answer. Only the first ProductInfo is used; a null or empty
     * list leaves the product and the views as they are.
     */
    private void setPriceData(BaseData<List<ProductInfo>> listBaseData) {
        try {
            if (null != listBaseData && null != listBaseData.getData() && listBaseData.getData().size() > 0) {
                ProductInfo pmd = listBaseData.getData().get(0);
                // Store values map onto the product as follows: period to free, currency to money,
                // price to googlePrice, description to introductoryMoney and original price to
                // introductoryPrice. buildPriceText reads them back through these fields.
                selectedProduct.free = pmd.getPeriod();
                selectedProduct.money = pmd.getCurrency();
                selectedProduct.googlePrice = pmd.getPrice();
                // Kept apart so it can be compared with subscribedPrice when the switch mode is
                // chosen.
                originalPrice = pmd.getPrice();

                selectedProduct.introductoryMoney = pmd.getDescription();
                selectedProduct.introductoryPrice = pmd.getOriginalPrice();

                // Binding again replaces the text bound from the server response with the store
                // prices.
                bindProductTemplate(selectedProduct);

                JSONArray plan_Product_List_str = new JSONArray();
                JSONObject plan_Product_dict = new JSONObject();
                plan_Product_dict.put("name", selectedProduct.productId);
                // The reported price is the introductory one when present and the regular one
                // otherwise.
                plan_Product_dict
                        .put("plan_acutual_price", TextUtils.isEmpty(selectedProduct.introductoryMoney) ? selectedProduct.money : selectedProduct.introductoryMoney);
                plan_Product_List_str.put(plan_Product_dict);
                ((xa2) this.getApplicationContext()).p().i(plan_Product_List_str);

                Log.d("PreferentialSubscribeAc", "setPrice() called with: listBaseData = [" + pmd + "]");
            }
        } catch (Exception e) {
            // Any failure here, including a JSON error or the cast, is only logged, and the views
            // keep what was already bound.
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindProductTemplate(Store2Product product) {
        // Only the first template is used; with no templates nothing is bound at all.
        List<Store2Product.Templates> templates = product.subscribeProductTemplates;
        if (templates == null || templates.size() <= 0) {
            return;
        }

        Store2Product.Templates temp = product.subscribeProductTemplates.get(0);

        boolean hasFree = !TextUtils.isEmpty(product.free);
        // showAverage is false only when there is neither introductory money nor a free period.
        // For example, money "$9.99" with an empty free gives false.
        boolean showAverage = !(TextUtils.isEmpty(product.introductoryMoney) && !hasFree);

        String money = "";
        if (!TextUtils.isEmpty(product.introductoryMoney)) {
            money = product.introductoryMoney;
        } else {
            money = product.money;
        }
        // Falls back to "--" so that the price line shows a placeholder instead of only the
        // template suffix.
        if (TextUtils.isEmpty(money)) {
            money = "--";
        }

        priceView.setText(money + temp.priceText);
        productTitleView.setText(temp.regularText);

        // The tag is hidden when there is no banner, but its text is still set.
        if (TextUtils.isEmpty(temp.recoBanner)) {
            tagView.setVisibility(View.GONE);
        }

        tagView.setText(temp.recoBanner);

        if (!TextUtils.isEmpty(temp.productDesc)) {
            trailView.setText(temp.productDesc);
        } else {
            trailView.setVisibility(View.GONE);
        }

        subscribeButton.setText(temp.buttonText);

        descView.setText(temp.subscribeDesc);

        // The average line is hidden when showAverage is false and priceDesc is empty. Otherwise
        // it is shown only if money is non-empty.
        if (!showAverage && TextUtils.isEmpty(temp.priceDesc)) {
            avgPriceView.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(product.money)) {
                avgPriceView.setVisibility(View.GONE);
            } else {
                avgPriceView.setVisibility(View.VISIBLE);
                avgPriceView.setText(buildPriceText(selectedProduct, temp));
            }
        }

        // An active subscription (status 1) to this same product disables the button and replaces
        // the date range with the welcome text.
        if (promoteData.subscribeStatus.status == 1
                && TextUtils.equals(promoteData.subscribeStatus.productId, promoteData.productInfo.productId)) {
            subscribeButton.setEnabled(false);
            expireDateView.setText(R.string.welcome_to_fotor_pro);
        }
    }

    // Replaces each "{id}" or "{id/months}" placeholder with the currency-prefixed price divided by months
    private String buildPriceText(Store2Product savedProduct, Store2Product.Templates temp) {

        String priceText = temp.priceDesc;

        StringBuilder average = new StringBuilder(priceText);
        // Matches one brace pair with no braces inside, so "{}" is never treated as a placeholder.
        Matcher matcher = Pattern.compile("\\{[^{}]+\\}").matcher(average);

        int from = 0;
        // find(from) resets the matcher, which then reads the builder's edited text. Starting at
        // from skips values that were already substituted.
        while (matcher.find(from)) {
            String group = matcher.group();
            String id = "";
            int month = 1;

            int index = group.indexOf("/");
            // A slash splits the id from the month count. An unparsable count keeps month at 1, so
            // "{p1/x}" shows the full price.
            if (index > 0) {
                id = group.substring(1, index);
                String monthStr = group.substring(index + 1).replace("}", "");

                try {
                    month = Integer.parseInt(monthStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            } else {
                id = group.substring(1, group.length() - 1);
            }

            double price = 0;
            // The id p2 selects the introductory price and currency text; any other id selects the
            // regular ones.
            if ("p2".equals(id)) {
                price = savedProduct.introductoryPrice;
            } else {
                price = savedProduct.googlePrice;
            }

            String currency = "";
            if ("p2".equals(id)) {
                currency = savedProduct.introductoryMoney;
            } else {
                currency = savedProduct.money;
            }

            // The prefix is whatever comes before the number inside the currency text: money
            // "$59.99" with price 59.99 gives "$". If the String.valueOf form of the price is not
            // found in that text, no prefix is used.
            if (!TextUtils.isEmpty(currency)) {
                String priceStr = String.valueOf(price);
                int idx = currency.indexOf(priceStr);
                if (idx > -1) {
                    currency = currency.substring(0, idx);
                } else {
                    currency = "";
                }
            } else {
                currency = "";
            }
            price = price / month;

            // Worked case for "{p1/12}" with 59.99: 59.99 / 12 = 4.9991…, formatted to two places
            // in the default locale as "5.00", which gives "$5.00".
            String realValue = currency + String.format(Locale.getDefault(), "%.2f", price);

            // indexOf returns the first occurrence of the matched text. Earlier identical
            // placeholders have already been replaced, so this is the one just found.
            index = average.indexOf(group);
            average.replace(index, index + group.length(), realValue);
            from = index + realValue.length();
        }
        return average.toString();
    }

    /**
     * Shows the loading dialog. On success it stays up until the productsData observer dismisses
     * it; an empty response or a failure dismisses it right away.
     */
    private void loadPromoteData() {
        loadingDialog.show();
        if (null == promotionsId) {
            promotionsId = "0";
        }

        loadingDialog.show();
        // Type 1 asks for the promotion of the given id (sent as associatedPromotion).
        StoreApi.fetchPromote(this, 1, promotionsId, new ApiRequests.ResponseCallback<PromoteResp>() {
            @Override
            public void onSuccessed(PromoteResp data) {
                Log.d("PreferentialSubscribeAc", "onSuccessed() called with: data = [" + data + "]");
                // A response without data or without a product counts as no content: the content
                // is hidden and the placeholder is switched to type -1, as on failure.
                if (null == data || null == data.data || null == data.data.productInfo) {
                    loadingDialog.dismiss();
                    contentLayout.setVisibility(View.INVISIBLE);
                    placeHolderHelper.changePlaceHolderType(-1);
                    return;
                }
                titleView.setText(data.data.title);
                bodyView.setText(data.data.body);
                promoteData = data.data;

                // An offer whose endTime is not later than the server's currentDate is shown as
                // ended instead of as a date range.
                if (promoteData.currentDate >= promoteData.endTime) {
                    expireDateView.setText(R.string.subscribe_time_end);
                } else {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(data.data.startTime);

                    String startYear = "" + calendar.get(Calendar.YEAR);
                    // Calendar months are zero-based, hence the +1, so a March date gives "3".
                    // Both dates are read in the device's default time zone.
                    String startMonth = "" + (calendar.get(Calendar.MONTH) + 1);
                    String startDay = "" + calendar.get(Calendar.DAY_OF_MONTH);

                    calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(data.data.endTime);
                    String endYear = "" + calendar.get(Calendar.YEAR);
                    String endMonth = "" + (calendar.get(Calendar.MONTH) + 1);
                    String endDay = "" + calendar.get(Calendar.DAY_OF_MONTH);

                    expireDateView.setText(getString(R.string.subscribe_time, startYear, startMonth, startDay, endYear, endMonth, endDay));
                }

                // Stored before binding so that setPriceData later updates this same object.
                selectedProduct = data.data.productInfo;

                ArrayList<Store2Product> products = new ArrayList<>();
                products.add(data.data.productInfo);

                // Binding errors are caught so that the content still appears and the store price
                // query still runs.
                try {
                    bindProductTemplate(data.data.productInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Answers arrive through productsData, which is observed in initViews.
                viewModel.queryProductDetails(products);

                contentLayout.setVisibility(View.VISIBLE);
                placeHolderHelper.changePlaceHolderType(0);
            }

            @Override
            public void onFailure(String errorCode) {
                loadingDialog.dismiss();
                placeHolderHelper.changePlaceHolderType(-1);
                contentLayout.setVisibility(View.INVISIBLE);
                // An expired login opens sign-in. onActivityResult then either reloads the
                // promotion or closes the screen.
                if (ResponseCodes.isLoginExpired(errorCode)) {
                    LoginHelper.launchSignIn(PreferentialSubscribeAct.this);
                }
                Log.d("PreferentialSubscribeAc", "onFailure() called with: errorCode = [" + errorCode + "]");
            }
        });
    }

    private void initViews() {
        titleView = findViewById(R.id.title);
        bodyView = findViewById(R.id.body);
        expireDateView = findViewById(R.id.expiredate);

        tagView = findViewById(R.id.item_store2_product_tag);
        productTitleView = findViewById(R.id.item_store2_product_title);
        priceView = findViewById(R.id.item_store2_product_price);
        avgPriceView = findViewById(R.id.item_store2_product_avg);
        trailView = findViewById(R.id.item_store2_product_trail);
        subscribeButton = findViewById(R.id.store2_pro_product_btn);
        descView = findViewById(R.id.store2_pro_product_desc);

        contentLayout = findViewById(R.id.layout_content);

        placeHolderHelper = new PlaceHolderHelper(this, this, "nodata");

        findViewById(R.id.store2_user_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PreferentialSubscribeAct.this, ServerWebActivity.class);
                intent.putExtra("url", WebUrls.getTermsOfServiceUrl());
                intent.putExtra("title", getString(com.caldebex.fotorsdk.R.string.string_terms_of_service));
                PreferentialSubscribeAct.this.startActivity(intent);
            }
        });

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // safeClick filters rapid repeat taps before the screen is closed.
                if (FastClickUtils.safeClick()) {
                    PreferentialSubscribeAct.this.finish();
                }

            }
        });

        findViewById(R.id.store2_privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PreferentialSubscribeAct.this, ServerWebActivity.class);
                intent.putExtra("url", WebUrls.getPrivacyPolicyUrl());
                intent.putExtra("title", getString(com.caldebex.fotorsdk.R.string.string_privacy_policy));
                PreferentialSubscribeAct.this.startActivity(intent);
            }
        });

        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These calls run before the network check, so they happen even when no purchase
                // starts.
                ob2 sdkSettings = ((xa2) ToastUtils2.context.getApplicationContext()).p();
                sdkSettings.o(selectedProduct.productId);
                sdkSettings.m(selectedProduct.productId, selectedProduct.money, selectedProduct.introductoryMoney, selectedProduct.isFreeTrail(), "");

                if (!NetworkManager.getInstance().isConnected()) {
                    // An offline tap shows the error dialog for code "1000" and stops there.
                    SubscribeManager.getInstance().showErrorDialog(PreferentialSubscribeAct.this, "1000");
                    return;
                }

                // Without loaded promotion data or a subscription status, the tap does nothing
                // further.
                if (promoteData != null && promoteData.subscribeStatus != null) {

                    // An active subscription with a known product id takes the switch path; any
                    // other case buys through the view model.
                    if (!TextUtils.isEmpty(promoteData.subscribeStatus.productId) && promoteData.subscribeStatus.status == 1) {
                        List<String> productIds = new ArrayList<>();
                        productIds.add(promoteData.subscribeStatus.productId);
                        // The listener writes subscribedPrice and isFreeEmpty from the first
                        // returned product. The mode below is computed from those fields.
                        SubscribeManager.getInstance().queryProducts(productIds, new PaidClient.SkuQueryListener() {
                            @Override
                            public void onQueryFinished(PaymentResult result, @Nullable List<ProductInfo> list) {
                                if (null != list && list.size() > 0) {
                                    subscribedPrice = list.get(0).getPrice();
                                    isFreeEmpty = TextUtils.isEmpty(list.get(0).getPeriod());
                                }
                            }
                        });

                        // Mode passed when switching from the current subscription to the promoted product
                        int upDownFlag;
                        String oldPermDt;
                        oldPermDt = promoteData.subscribeStatus.productId;
                        // Mode 2 when the current price exceeds originalPrice. Otherwise the mode
                        // is 3 if the current product has no free period and the promoted one has
                        // one, else 4. For example, 59.99 against 39.99 gives 2, and 29.99 against
                        // 39.99 with a free period only on the promoted product gives 3.
                        if (isFreeEmpty && !TextUtils.isEmpty(selectedProduct.free)) {
                            upDownFlag = subscribedPrice > originalPrice ? 2 : 3;
                        } else {
                            upDownFlag = subscribedPrice > originalPrice ? 2 : 4;
                        }

                        SubscribeManager.getInstance().subscribe(PreferentialSubscribeAct.this, selectedProduct.productId, upDownFlag, false);
                    } else {
                        viewModel.purchaseProduct(PreferentialSubscribeAct.this, selectedProduct.productId, false);
                    }
                }
            }
        });

        // Each price answer binds the product again and ends the loading that loadPromoteData
        // started.
        viewModel.productsData.observe(this, new Observer<BaseData<List<ProductInfo>>>() {
            @Override
            public void onChanged(@Nullable BaseData<List<ProductInfo>> listBaseData) {
                setPriceData(listBaseData);
                loadingDialog.dismiss();
            }
        });

    }

    /**
     * Price of the active subscription and whether it lacks a free period, both written by the
     * query in the button handler; originalPrice comes from setPriceData.
     */
    double subscribedPrice;
    double originalPrice;
    boolean isFreeEmpty;

    @Override
    public void onSubscribeStateChanged() {
        Log.d("PreferentialSubscribeAc", "onSubscribeStateChanged() called");
        // Closes the screen as soon as either check reports a subscription or a membership.
        if (SubscribeManager.getInstance().isSubscribed() || SubscribeManager.getInstance().isMember()) {
            finish();
        }
    }

    @Override
    public void onShowSubscribeDialog() {
        new SubscribeHelpDialog().show(getSupportFragmentManager(), "subscribe_help");
    }

    @Override
    public void showSubscribeLoading(int type, boolean flag) {
        // The dialog is created lazily, and both type and flag are ignored.
        if (null == paymentDialog) {
            paymentDialog = new FotorProgressDialog(this);
        }

        // Showing is skipped while the activity is finishing or destroyed, since its window can no
        // longer host a dialog.
        if (!isFinishing() && !isDestroyed()) {
            paymentDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (null != paymentDialog && paymentDialog.isShowing()) {
            paymentDialog.dismiss();
        }
    }

    @Override
    public void showToast(String message) {
        SubscriptionManager.getInstance().showToastByCode2(this, message);
    }

    @Override
    public void onPurchaseError(String s) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to LoginHelper. Its OK callback reloads the promotion after sign-in,
        // and its cancel callback closes the screen.
        LoginHelper.handleSignInOnActivityResult(this, requestCode, resultCode, data, new LoginHelper.HandleCallback() {
            @Override
            public void onResultOk() {
                loadPromoteData();
            }

            @Override
            public void onResultCancel() {
                PreferentialSubscribeAct.this.finish();
            }
        });
    }
}
