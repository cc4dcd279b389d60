/*
 * Provides page data and SKU details for a subscription test page. loadDesignPage builds the Pro
 * product list locally for two config cases and otherwise fetches it from StoreApi. The result is
 * posted to pageLiveData, and null is posted on failure. When the login has expired, a tourist
 * login is tried and the load is retried, or the session-expired flow is started.
 * queryProductDetails collects product and compare ids into one query, whose result lands in
 * skuLiveData, and purchases go straight to SubscriptionManager.
 */
package com.caldebex.fotorsdk.store.v2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.api.pojo.Store2Product;
import com.caldebex.fotorsdk.entity.BaseData;
import com.caldebex.fotorsdk.paid.PaidClient;
import com.caldebex.fotorsdk.paid.PaymentResult;
import com.caldebex.fotorsdk.paid.ProductInfo;
import com.caldebex.fotorsdk.paid.subscribe.FreeTrailCountDownUtils;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.store.api.StoreApi;
import com.caldebex.fotorsdk.store.api.pojo.DesignPageInfoResp;
import com.caldebex.fotorsdk.store.api.pojo.DesignProPageData;
import com.caldebex.fotorsdk.utils.FOSubscribeHelper;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class SubscribeTestCViewModel extends AndroidViewModel {

    private boolean isAvatarType() {
        return FOSubscribeHelper.isAvatarTypePage(getApplication());
    }

    /**
     * Observers must handle null, which is posted whenever the fetch fails.
     */
    MutableLiveData<DesignProPageData> pageLiveData = new MutableLiveData<>();
    /**
     * A success posts BaseData(list); a failure posts BaseData(2, response code as string, order
     * id).
     */
    MutableLiveData<BaseData<List<ProductInfo>>> skuLiveData = new MutableLiveData<>();
    private PaidClient.SkuQueryListener queryListener;

    public SubscribeTestCViewModel(Application application) {
        super(application);
    }

    private void handleQueryResult(PaymentResult result, List<ProductInfo> list) {
        if (result.isSuccess()) {
            skuLiveData.postValue(new BaseData<>(list));
        } else {
            skuLiveData.postValue(new BaseData<>(2, String.valueOf(result.getResponseCode()), result.getOrderId()));
        }
    }

    public void loadDesignPage(Context context, int pageType) {
        // The first case wins: pageType 7 with isShowWeekProAndOriginYearPro() true still gets the
        // week and original-year list. Both local cases fill only the vip part of the page data.
        if (!isAvatarType() && pageType != 4 && FOSubscribeHelper.isShowWeekProAndOriginYearPro()) {
            DesignProPageData designProPageData = new DesignProPageData();
            DesignProPageData.VipDTO vipDTO = new DesignProPageData.VipDTO();
            vipDTO.setProducts(FOSubscribeHelper.getWeekProAndOriginYearPro());
            designProPageData.setVip(vipDTO);
            pageLiveData.postValue(designProPageData);
            return;
        } else if (!isAvatarType() && pageType == 7) {
            DesignProPageData designProPageData = new DesignProPageData();
            DesignProPageData.VipDTO vipDTO = new DesignProPageData.VipDTO();
            vipDTO.setProducts(FOSubscribeHelper.getYearAndWeekProducts());
            designProPageData.setVip(vipDTO);
            pageLiveData.postValue(designProPageData);
            return;
        }
        StoreApi.fetchPageInfo(context, new ApiRequests.ResponseCallback<DesignPageInfoResp>() {
            @Override
            public void onSuccessed(DesignPageInfoResp data) {
                Log.d("SubscribeTestCViewModel", "onSuccessed() called with: data = [" + data + "]");
                // The page is posted only after refreshFirstSight calls back, with the flag true
                // for pages that are not the avatar type.
                FreeTrailCountDownUtils.getInstance().refreshFirstSight(!isAvatarType(), () -> {
                    pageLiveData.postValue(data.data);
                });
            }

            // Lets the retry lambda call loadDesignPage again with the original context and
            // pageType.
            private void retryLoadDesignPage(Context context, int pageType) {
                loadDesignPage(context, pageType);
            }

            @Override
            public void onFailure(String errorCode) {
                // Null is posted before any login handling, so observers see the failure even
                // while a retry is in progress.
                pageLiveData.postValue(null);
                if (ResponseCodes.isLoginExpired(errorCode)) {
                    if (Session.getActiveSession() == null || Session.getActiveSession().getAccessToken() == null
                            || Session.getActiveSession().getAccessToken().isTouristToken()) {
                        SubscriptionManager.getInstance().loginTouristThen(context, () -> retryLoadDesignPage(context, pageType));
                    } else {
                        // This branch casts context to FragmentActivity, so the caller must pass
                        // one or this throws ClassCastException.
                        LoginHelper.sessionExpired((FragmentActivity) context,
                                Session.getActiveSession(),
                                Session.tryToGetAccessToken());
                    }

                }
                Log.d("SubscribeTestCViewModel", "onFailure() called with: errorCode = [" + errorCode + "]");
            }
        });
    }

    /**
     * Main ids are always added, while compare ids are skipped when already present; [A with
     * compare C, C] gives [A, C, C].
     */
    public void queryProductDetails(List<Store2Product> productIds) {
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

    public void purchaseProductId(Activity activity, String productId, boolean isWeek) {
        // Starts the purchase with no completion callback.
        SubscriptionManager.getInstance().startPurchaseFlow(activity, productId, isWeek);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Dropping the listener reference means this ViewModel no longer holds it after clearing.
        queryListener = null;
    }
}
