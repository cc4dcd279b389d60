/*
 * Holds one Store2Product for the annual plan, fills in its price from a billing query, and
 * publishes it through LiveData. onSubscribeClick checks remote config purchase flags and the
 * login session before calling startPurchase. startPurchase resets the product id, reports it to
 * the application's tracker and starts the purchase, posting NotifyMainSubSuccessEvent from the
 * callback. The same product object is changed in place by every method and released through
 * SubscribeManager in onCleared.
 */
package com.caldebex.fotorsdk.store.v2;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.pojo.Store2Product;
import com.caldebex.fotorsdk.paid.PaidClient;
import com.caldebex.fotorsdk.paid.PaymentResult;
import com.caldebex.fotorsdk.paid.ProductInfo;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager;
import com.caldebex.fotorsdk.store.event.NotifyMainSubSuccessEvent;
import com.tradplus.ads.ob2;
import com.tradplus.ads.xa2;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class SubscribeTestBViewModel extends AndroidViewModel {

    private final MutableLiveData<Store2Product> productLiveData = new MutableLiveData<>();
    /**
     * A single instance that is changed in place, so each postValue hands observers the same
     * reference.
     */
    private final Store2Product product = new Store2Product();

    public SubscribeTestBViewModel(@NonNull Application application) {
        super(application);
        resetProductId();
    }

    /**
     * purchaseWithPlan can switch the id to the ".original" plan, so startPurchase calls this
     * first to get back to the annual plan id.
     */
    private void resetProductId(){
        product.productId = "fotor.subscribe.pro.annualplan";
    }

    public void startPurchase(Activity activity) {
        resetProductId();
        // The application context must be an xa2, or this cast throws ClassCastException; p()
        // supplies the ob2 that receives the id before the purchase starts.
        ob2 tracker = ((xa2) ToastUtils2.context.getApplicationContext()).p();
        tracker.o(product.productId);
        tracker.a(product.productId,product.money,product.money,"a_s38",product.isFreeTrail(),"");
        SubscribeManager.getInstance().startPurchaseWithCallback(activity, product.productId, new Runnable() {
            @Override
            public void run() {
                try{
                    // The cast throws if the top activity is not a FragmentActivity. The catch
                    // then swallows it, and no NotifyMainSubSuccessEvent is posted.
                    NotifyMainSubSuccessEvent event=new NotifyMainSubSuccessEvent((FragmentActivity) ActivityUtils.getTopActivity(),true,true);
                    EventBus.getDefault().post(event);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, true);
    }

    public LiveData<Store2Product> getProductLiveData() {
        return productLiveData;
    }

    public void queryProductPrice() {
        // Queries whichever id the product holds at call time, as a one-element list.
        SubscribeManager.getInstance().queryProducts(Collections.singletonList(product.productId), new PaidClient.SkuQueryListener() {
            @Override
            public void onQueryFinished(PaymentResult result, @Nullable List<ProductInfo> details) {
                LogUtils.d("获取价格", "onQueryFinished() called with: result = [" + result + "], details = [" + details + "]product=" + product);
                // A failed result or an empty or null detail list leaves the product and the
                // LiveData unchanged.
                if (result.isSuccess()) {
                    if (details != null && details.size() > 0) {
                        // Only the first returned detail is used, matching the single id that was
                        // queried.
                        ProductInfo detail = details.get(0);
                        product.money = detail.getCurrency();
                        product.googlePrice = detail.getPrice();
                        product.free = detail.getPeriod();
                        // postValue rather than setValue, so this is allowed from the listener's
                        // thread.
                        productLiveData.postValue(product);
                        JSONArray jsonArray = new JSONArray();
                        JSONObject object = new JSONObject();
                        try {
                            object.put("name", product.productId);
                            object.put("plan_acutual_price", TextUtils.isEmpty(product.introductoryMoney) ? product.money : product.introductoryMoney);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    public void onSubscribeClick(Activity activity) {
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        // Any one of the direct, guest or quick flags starts the purchase at once. If only the
        // login flag is on, a signed-out user is sent to the login screen instead. With none of
        // the four flags set, the click does nothing.
        if (remoteConfigManager.isDirectPurchaseEnabled() || remoteConfigManager.isGuestPurchaseEnabled() || remoteConfigManager.isQuickPurchaseEnabled()) {
            startPurchase(activity);
        } else if (remoteConfigManager.isLoginPurchaseEnabled()) {
            if (Session.isSessionOpend()) {
                startPurchase(activity);
            } else {
                // Implicit intent resolved by action string alone; no result is awaited, so the
                // user has to tap subscribe again after signing in.
                activity.startActivity(new Intent("com.caldebex.fotor.login.LoginInstallActivity"));
            }
        }
    }

    public void purchaseWithPlan(Activity activity, boolean isFreeTrail) {
        if (!isFreeTrail) {
            product.productId = "fotor.subscribe.pro.annualplan.original";
        }
        ob2 tracker = ((xa2) ToastUtils2.context.getApplicationContext()).p();
        tracker.o(product.productId);
        tracker.a(product.productId,product.getPrice(),product.getPrice(),"a_s38",product.isFreeTrail(),"");
        // The callback is empty, so this path posts no NotifyMainSubSuccessEvent, unlike
        // startPurchase.
        SubscribeManager.getInstance().startPurchaseWithCallback(activity, product.productId, new Runnable() {
            @Override
            public void run() {
            }
        }, true);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Ties the manager's release to this ViewModel's lifetime.
        SubscribeManager.getInstance().release();
    }
}
