/*
 * Subscription screen that lists products from the server, adds store details to them and starts a
 * purchase for the selected one. onCreate registers this activity as callback and state listener
 * on the SubscribeManager singleton and calls loadProducts; the server list fills the adapter, its
 * ids go to queryProductDetails, and onProductDetailsResult hands the details to the adapter and
 * enables the subscribe button. A click runs purchaseSelectedProduct, which calls
 * SubscribeManager.subscribe, and onPurchaseComplete closes the screen once the manager reports a
 * subscription. The manager drives the loading dialog and errors through showLoading, hideLoading
 * and showError, and onDestroy unregisters both listeners and logs whether the button was pressed.
 */
package com.caldebex.fotorsdk.paid.subscribe;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.caldebex.fotorsdk.BaseActivity;
import com.caldebex.fotorsdk.EventTracker;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotorsdk.api.ApiRequest;
import com.caldebex.fotorsdk.api.ApiUrls;
import com.caldebex.fotorsdk.api.ErrorMessages;
import com.caldebex.fotorsdk.app.LoadingDialog;
import com.caldebex.fotorsdk.connectivity.NetworkManager;
import com.caldebex.fotorsdk.entity.SubscribeProduct;
import com.caldebex.fotorsdk.entity.SubscribeProductResp;
import com.caldebex.fotorsdk.paid.BillingResponse;
import com.caldebex.fotorsdk.paid.ProductDetail;
import com.caldebex.fotorsdk.paid.ProductDetailsQuery;
import com.caldebex.fotorsdk.utils.AppsflyerUtil;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.fotorsdk.utils.PackageManagerUtils;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.etoast2.EToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscribeActivity extends BaseActivity implements ProductAdapter.OnProductSelectedListener, ProductDetailsQuery.Callback, SubscribeManager.Callback, SubscribeManager.StateListener {

    private RecyclerView listView;
    private FotorTextView trialText;
    private FotorTextButton subscribeButton;
    private SubscribeHelpDialog helpDialog;
    private ProductAdapter productAdapter;
    /**
     * Set whenever a click passes the debounce, even if purchaseSelectedProduct returns early;
     * logged in onDestroy.
     */
    private boolean subscribeClicked = false;
    private LoadingDialog loadingDialog;

    private void loadProducts() {

        ApiClient.requestSubscribeProducts(this, new ApiRequest.ResultCallback<SubscribeProductResp>() {
            @Override
            public void onSuccessed(SubscribeProductResp data) {
                List<SubscribeProduct> datas = data.getData().getProducts();
                // The adapter gets the server products first; their ids, in server order, then go
                // to the store lookup whose answer arrives in onProductDetailsResult.
                productAdapter.setProducts(datas);
                List<String> productIds = new ArrayList<String>();
                for (final SubscribeProduct product : datas) {
                    productIds.add(product.productId);
                }
                SubscribeManager.getInstance().queryProductDetails(productIds, SubscribeActivity.this);
            }

            @Override
            public void onFailure(String message) {
                // The failure message is passed through ErrorMessages to get the text shown.
                EToast.makeText(SubscribeActivity.this, ErrorMessages.getMessage(SubscribeActivity.this, message), 0).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        listView = (RecyclerView) findViewById(R.id.fotor_subscribe_product_list);
        trialText = (FotorTextView) findViewById(R.id.fotor_subscribe_trial_txt);
        subscribeButton = (FotorTextButton) findViewById(R.id.fotor_subscribe_btn);

        productAdapter = new ProductAdapter(this);
        productAdapter.setOnProductSelectedListener(this);

        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(productAdapter);
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // safeClick filters rapid repeated taps; only a passing click purchases and sets
                // the flag.
                if (FastClickUtils.safeClick()) {
                    purchaseSelectedProduct();
                    subscribeClicked = true;
                }
            }
        });

        helpDialog = new SubscribeHelpDialog();
        Bundle args = new Bundle();
        // Tells the help dialog which screen opened it.
        args.putString("key_location", "subscribe_page");
        helpDialog.setArguments(args);
        helpDialog.setOnPrimaryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both help buttons only forward to the manager.
                SubscribeManager.getInstance().onHelpPrimaryClick();
            }
        });
        helpDialog.setOnSecondaryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubscribeManager.getInstance().onHelpSecondaryClick();
            }
        });

        // Both registrations are undone in onDestroy so the singleton does not keep calling or
        // holding the finished activity.
        SubscribeManager.getInstance().addCallback(this);
        SubscribeManager.getInstance().addStateListener(this);
        loadProducts();

        // Either extra may be absent; from_page is stored even when null, while an empty content
        // id is left out.
        logViewEvent(getIntent().getStringExtra("location"), getIntent().getStringExtra("contentId"));

        // Created last in onCreate, after the manager callbacks are registered, which is why
        // showLoading and hideLoading check it for null.
        loadingDialog = new LoadingDialog(this);
    }

    private void logViewEvent(String fromPage, String fromSourceId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("from_page", fromPage);
        if (!TextUtils.isEmpty(fromSourceId)) {
            params.put("from_source_id", fromSourceId);
        }
        PackageInfo info = PackageManagerUtils.getPackageInfo(this);
        // Falls back to an empty version name when package info cannot be read.
        String versionName = "";
        if (info != null) {
            versionName = info.versionName;
        }
        params.put("af_content_id", versionName);
        AppsflyerUtil.logEvent("subscribe_view", params);
    }

    @Override
    protected void onDestroy() {
        SubscribeManager.getInstance().removeCallback(this);
        SubscribeManager.getInstance().removeStateListener(this);
        // Boxed to Boolean for the logging call.
        Boolean subed = subscribeClicked;
        AppsflyerUtil.logEvent("subscribe_view", "subscribe_click", subed);
        super.onDestroy();
    }

    @Override
    protected boolean isDefaultBehaviorEnabled() {
        return false;
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String errorMessage) {
        // The manager decides how an error code is shown, using this activity as context.
        SubscribeManager.getInstance().showErrorMessage(this, errorMessage);
    }

    /**
     * Takes a View so it matches a click-handler signature.
     */
    public void exit(View v) {
        onBackPressed();
    }

    public void showHelp(View v) {
        helpDialog.show(getSupportFragmentManager(), "helpDialog");
    }

    @Override
    public void onPurchaseComplete() {
        // A completed purchase closes the screen only if the manager now reports an active
        // subscription.
        if (SubscribeManager.getInstance().isSubscribed()) {
            finish();
        }
    }

    @Override
    public void onProductDetailsResult(BillingResponse result, List<ProductDetail> products) {
        // Details are used only if billing succeeded and the adapter accepts them; otherwise the
        // same error code as for a missing network is shown and the button is left as it was.
        if (result.isSuccessful() && productAdapter != null && productAdapter.isProductDetailsValid(products)) {
            productAdapter.setProductDetails(products);
            subscribeButton.setEnabled(true);
        } else {
            showError("1000");
        }
    }

    @Override
    public void onProductSelected(SubscribeProduct product) {
        // Trial products show the trial length and the trial button label; others hide the text
        // and use the subscribe label.
        if (product.trial) {
            trialText.setVisibility(View.VISIBLE);
            trialText.setText(getString(R.string.subscribe_act_trial_text, String.valueOf(product.trialDay)));
            subscribeButton.setText(R.string.subscribe_act_button_trial);
        } else {
            trialText.setVisibility(View.GONE);
            subscribeButton.setText(R.string.subscribe_act_button_subs);
        }

        EventTracker.trackSortEvent("subscribe_introduce_product_click_sort",  "options", product.productId);
        EventTracker.trackEvent("subscribe_introduce_product_click", "item", product.productId);
    }

    public void purchaseSelectedProduct() {
        SubscribeProduct product = productAdapter.getSelectedProduct();
        // With no selection the click does nothing beyond the flag set by the caller.
        if (product == null) {
            return;
        }
        // Connectivity is checked before handing the purchase to the manager.
        if (!NetworkManager.getInstance().isConnected()) {
            showError("1000");
            return;
        }
        SubscribeManager.getInstance().subscribe(SubscribeActivity.this, product.productId) ;
        EventTracker.trackSortEvent("subscribe_introduce_subscibe_click_sort",  "request", product.productId);
        EventTracker.trackEvent("subscribe_introduce_subscibe_click", "item", product.productId);
    }

    public void toPrivacyPolicy(View view) {
        // The page address and a localized title travel as extras to the in-app web screen.
        Intent intent = new Intent(this, ServerWebActivity.class);
        intent.putExtra("url", "https://www.photoapp.example/privacy.html");
        intent.putExtra("title", getString(R.string.string_privacy_policy));
        startActivity(intent);
    }

    public void toTermsOfService(View view) {
        Intent intent = new Intent(this, ServerWebActivity.class);
        // The terms page address comes from ApiUrls rather than a fixed value.
        intent.putExtra("url", ApiUrls.getTermsOfServiceUrl());
        intent.putExtra("title", getString(R.string.string_terms_of_service));
        startActivity(intent);
    }
}
