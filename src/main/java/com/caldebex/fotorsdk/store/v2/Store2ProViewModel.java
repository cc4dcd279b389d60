/*
 * Fetches the pro page data and the store details of its products for Store2ProFragment, and
 * forwards purchases to SubscriptionManager. loadStore2Pro first publishes a state-0 value, then
 * the fetched result or a state-2 error on resultData. A successful fetch with products chains
 * into queryProductDetails, whose outcome is published on productsData. Both streams carry
 * BaseData, with state 2 marking failure.
 */
package com.caldebex.fotorsdk.store.v2;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.pojo.Store2Product;
import com.caldebex.fotorsdk.entity.BaseData;
import com.caldebex.fotorsdk.paid.ProductInfo;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.store.api.StoreApi;
import com.caldebex.fotorsdk.store.api.pojo.Store2ProResp;
import com.caldebex.fotorsdk.store.v2.bean.Store2ProResult;

import java.util.ArrayList;
import java.util.List;

public class Store2ProViewModel extends AndroidViewModel {

    private final MutableLiveData<BaseData<Store2ProResult>> resultLiveData = new MutableLiveData<>();
    /**
     * The mutable holder stays private; observers only get the read-only view through this field.
     */
    public LiveData<BaseData<Store2ProResult>> resultData = resultLiveData;

    private final MutableLiveData<BaseData<List<ProductInfo>>> productsLiveData = new MutableLiveData<>();
    public LiveData<BaseData<List<ProductInfo>>> productsData = productsLiveData;

    public Store2ProViewModel(Application application) {
        super(application);
    }

    public final void loadStore2Pro() {
        // setValue requires the main thread; the fragment calls this from onFirstUserVisible and
        // onRetryClick.
        resultLiveData.setValue(new BaseData<Store2ProResult>(0));

        StoreApi.fetchProInfo(getApplication().getApplicationContext(),
                new ApiRequests.ResponseCallback<Store2ProResp>() {
                    @Override
                    public void onSuccessed(Store2ProResp resp) {
                        // A null response posts nothing, so resultData keeps the state-0 value.
                        if (resp == null) {
                            return;
                        }
                        if (resp.isSuccess()) {
                            // postValue is used because the callback thread is not fixed here.
                            resultLiveData.postValue(new BaseData<>(resp.data));

                            List<Store2Product> products = resp.data.products;
                            // A null or empty product list skips the details query, so
                            // productsData emits nothing for this load.
                            if (products != null && !products.isEmpty()) {
                                queryProductDetails(resp.data.products);
                            }
                        } else {
                            resultLiveData.setValue(new BaseData<Store2ProResult>(2, resp.code, resp.msg));
                        }
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        // The failure carries only the error code; the message is empty.
                        resultLiveData.postValue(new BaseData<Store2ProResult>(2, errorCode, ""));
                    }
                });
    }

    /**
     * 查询products中每个商品的状态
     */
    public final void queryProductsStatus(List<Store2Product> products) {
        // A null product or product id maps to "", so the id list stays index-aligned with
        // products.
        List<String> productIds = new ArrayList<>();
        for (Store2Product product : products) {
            String productId;
            if (product == null || (productId = product.productId) == null) {
                productId = "";
            }
            productIds.add(productId);
        }
        SubscriptionManager.getInstance().queryProductStatus(productIds, (result, list) -> {
            if (result.isSuccess()) {
                productsLiveData.postValue(new BaseData<>(list));
            } else {
                // The response code becomes the error code, and the order id fills the message
                // field.
                productsLiveData.postValue(new BaseData<>(2, String.valueOf(result.getResponseCode()), result.getOrderId()));
            }
        });
    }

    public void queryProductDetails(List<Store2Product> products) {
        // Each non-null product adds its id, and its compareProductId is added once if not already
        // present. Example: A (compare C) and B (compare C) give [A, C, B]. Product ids themselves
        // are not deduplicated.
        List<String> productIds = new ArrayList<>(products.size());
        for (Store2Product product : products) {
            if (product != null) {
                productIds.add(product.productId);
                if (!TextUtils.isEmpty(product.compareProductId) && !productIds.contains(product.compareProductId)) {
                    productIds.add(product.compareProductId);
                }
            }
        }
        SubscriptionManager.getInstance().queryProductDetails(productIds, (result, list) -> {
            if (result.isSuccess()) {
                productsLiveData.postValue(new BaseData<>(list));
            } else {
                productsLiveData.postValue(new BaseData<>(2, String.valueOf(result.getResponseCode()), result.getOrderId()));
            }
        });
    }

    /**
     * Starts the subscription purchase of the product through SubscriptionManager. The store has
     * no one-time products, so isInApp changes nothing.
     */
    public final void purchaseProduct(Activity activity, String productId, boolean isInApp) {
        SubscriptionManager.getInstance().startPurchase(activity, productId);
    }
}
