/*
 * Holds one subscription product for an install-time offer. It picks the product id from language
 * and trial A/B settings, queries that product's price details into productLiveData, and starts
 * purchases. A purchase started through either purchase path posts a NotifyMainSubSuccessEvent for
 * the top activity when it completes. It can also query a list of products, including their
 * compare products, into subscriptionLiveData.
 */
package com.caldebex.fotorsdk.store.v2;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.api.pojo.Store2Product;
import com.caldebex.fotorsdk.entity.BaseData;
import com.caldebex.fotorsdk.paid.PaidClient;
import com.caldebex.fotorsdk.paid.PaymentResult;
import com.caldebex.fotorsdk.paid.ProductInfo;
import com.caldebex.fotorsdk.paid.subscribe.TrialAbConfig;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.store.event.NotifyMainSubSuccessEvent;
import com.caldebex.fotorsdk.utils.LanguageUtils;
import com.tradplus.ads.ob2;
import com.tradplus.ads.xa2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class SubscribeInstallViewModel extends AndroidViewModel {

    /**
     * Exposed read-only through getProductLiveData. Each post carries the same mutable product
     * instance, not a copy.
     */
    private final MutableLiveData<Store2Product> productLiveData = new MutableLiveData<>();
    /**
     * A success posts BaseData(list); a failure posts BaseData(2, response code as string, order
     * id).
     */
    public final MutableLiveData<BaseData<List<ProductInfo>>> subscriptionLiveData = new MutableLiveData<>();

    /**
     * The top activity is cast to FragmentActivity; any exception, such as a ClassCastException
     * when it is not one, is printed and the event is dropped.
     */
    private static void postTopActivityEvent() {
        try {
            EventBus.getDefault().post(new NotifyMainSubSuccessEvent((FragmentActivity) ActivityUtils.getTopActivity(), true, true));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same body as postTopActivityEvent; used as the purchaseProductId callback.
     */
    private static void postTopActivityEventSecondary() {
        try {
            EventBus.getDefault().post(new NotifyMainSubSuccessEvent((FragmentActivity) ActivityUtils.getTopActivity(), true, true));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Its productId is set by chooseProductId, and its price fields are set by
     * handleDetailsResult.
     */
    public final Store2Product product = new Store2Product();
    PaidClient.SkuQueryListener queryListener;

    public SubscribeInstallViewModel(Application application) {
        super(application);
        // Sets the product id at construction so queryProductDetails has an id to query straight
        // away.
        chooseProductId();
    }

    private void handleQueryResult(PaymentResult result, List<ProductInfo> list) {
        // Uses postValue, so this may run on any thread; rapid successive posts can collapse into
        // the latest value.
        if (result.isSuccess()) {
            subscriptionLiveData.postValue(new BaseData<>(list));
        } else {
            subscriptionLiveData.postValue(new BaseData<>(2, String.valueOf(result.getResponseCode()), result.getOrderId()));
        }
    }

    private void chooseProductId() {
        // Priority is original, then 7-day trial, then default. For example, showOriginalProduct()
        // false and a non-null trial value gives "fotor.subscribe.pro.annualplan.7days".
        if (LanguageUtils.showOriginalProduct()) {
            product.productId = "fotor.subscribe.pro.annualplan.original";
        } else if (TrialAbConfig.getTrialAbValue() != null) {
            product.productId = "fotor.subscribe.pro.annualplan.7days";
        } else {
            product.productId = getDefaultProductId();
        }
    }

    private void handleDetailsResult(PaymentResult result, List<ProductInfo> details) {
        LogUtils.d("获取价格", "onQueryFinished() called with: result = [" + result + "], details = [" + details + "]" + "product=" + product);
        // Only the first detail is used. A failed or empty result posts nothing, so observers keep
        // the previous value.
        if (result.isSuccess() && details != null && !details.isEmpty()) {
            final ProductInfo productInfo = details.get(0);
            // The mapping is exactly as written: money comes from getCurrency, price_currency_code
            // from getTitle, googlePrice from getPrice, and free from getPeriod.
            product.money = productInfo.getCurrency();
            product.price_currency_code = productInfo.getTitle();
            product.googlePrice = productInfo.getPrice();
            product.free = productInfo.getPeriod();
            productLiveData.postValue(product);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("name", product.productId);
                // Uses introductoryMoney when it is non-empty, and money otherwise.
                jsonObject.put("plan_acutual_price", TextUtils.isEmpty(product.introductoryMoney) ? product.money : product.introductoryMoney);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void purchaseProduct(Activity activity) {
        // Picks the product id again first, so a language or trial setting that changed after
        // construction is reflected in the purchase.
        chooseProductId();
        // Needs ToastUtils2.context to be set and its application context to be an xa2; otherwise
        // this throws.
        ob2 ob = ((xa2) ToastUtils2.context.getApplicationContext()).p();
        ob.o(product.productId);
        // The free-trial flag is true only when the product is a free-trial product and
        // SubscriptionManager allows showing a trial.
        ob.a(
                product.productId,
                product.getPrice(),
                product.getPrice(),
                "a_s38",
                product.isFreeTrialProduct() && SubscriptionManager.getInstance().canShowFreeTrial(),
                ""
        );
        SubscriptionManager.getInstance().startPurchaseWithCallback(activity, product.productId,
                SubscribeInstallViewModel::postTopActivityEvent, true);
    }

    public LiveData<Store2Product> getProductLiveData() {
        return productLiveData;
    }

    public String getDefaultProductId() {
        return "fotor.subscribe.pro.annualplan";
    }

    public void queryProductDetails() {
        // Queries only the current product id; the result arrives in handleDetailsResult.
        SubscriptionManager.getInstance().queryProducts(Collections.singletonList(product.productId), this::handleDetailsResult);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        SubscriptionManager.getInstance().logger();
        // Dropping the listener reference means this ViewModel no longer holds it after clearing.
        queryListener = null;
    }

    /**
     * Main ids are always added, while compare ids are skipped when already present. For example,
     * [A with compare B, C with compare B] gives [A, B, C], but [A with compare C, C] gives [A, C,
     * C].
     */
    public void queryProducts(List<Store2Product> productIds) {
        final List<String> queryIds = new ArrayList<>(productIds.size());
        for (Store2Product productId : productIds) {
            queryIds.add(productId.productId);
            if (!TextUtils.isEmpty(productId.compareProductId) && !queryIds.contains(productId.compareProductId)) {
                queryIds.add(productId.compareProductId);
            }
        }

        queryListener = this::handleQueryResult;
        SubscriptionManager.getInstance().queryProducts(queryIds, queryListener);
    }

    public void purchase(Activity activity) {
        purchaseProduct(activity);
    }

    /**
     * Passes isWeek as the last purchase argument, where purchaseProduct always passes true.
     */
    public void purchaseProductId(Activity activity, String productId, boolean isWeek) {
        SubscriptionManager.getInstance().startPurchaseWithCallback(activity, productId,
                SubscribeInstallViewModel::postTopActivityEventSecondary, isWeek);
    }
}
