/*
 * View model that fills Store2Product entries with store price details and reports whether the
 * lookup worked. queryProductDetails gathers the non-null product IDs and asks the
 * SubscriptionManager singleton for their details, passing a QueryResultListener that remembers
 * the original list. When the query finishes, the listener routes the result through
 * handleQueryResult into updateProductDetails, which writes the matching details into those same
 * product objects and posts the success flag to querySuccess for observers.
 */
package com.caldebex.fotorsdk.paid.subscribe;

import kotlin.collections.CollectionsKt;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.caldebex.fotorsdk.api.pojo.Store2Product;
import com.caldebex.fotorsdk.basemvvm.BaseViewModel;
import com.caldebex.fotorsdk.paid.PaymentResult;
import com.caldebex.fotorsdk.paid.ProductInfo;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public class SubscribeBaseViewModel extends BaseViewModel {
    /**
     * Written with postValue, so the query callback may deliver from any thread.
     */
    private final MutableLiveData<Boolean> querySuccess = new MutableLiveData<>();

    public SubscribeBaseViewModel(Application app) {
        super(app);
    }

    public final MutableLiveData<Boolean> getQuerySuccess() {
        return querySuccess;
    }

    public final void queryProductDetails(List<Store2Product> producetList) {
        // Null or empty input starts no query and posts nothing, so querySuccess keeps its
        // previous value.
        if (producetList == null || producetList.isEmpty()) {
            return;
        }
        List<String> productIds = new ArrayList<>();
        for (Store2Product product : producetList) {
            String productId = product != null ? product.productId : null;

            if (productId != null) {
                productIds.add(productId);
            }
        }
        // If every entry is null or lacks an ID, no query is made either.
        if (productIds.isEmpty()) {
            return;
        }
        // The whole list, nulls included, goes to the listener so results are written back into
        // these same objects.
        QueryResultListener queryResultlistener = new QueryResultListener(this, producetList);
        SubscriptionManager.getInstance().queryProducts(productIds, queryResultlistener);
    }

    public static void handleQueryResult(SubscribeBaseViewModel model, List productList, PaymentResult result,
            List infos) {
        updateProductDetails(model, productList, result, infos);
    }

    private static void updateProductDetails(SubscribeBaseViewModel this$0, List productList, PaymentResult result,
            List<ProductInfo> infos) {
        int curIndex;
        boolean isMatch;

        Intrinsics.checkNotNullParameter(this$0, "this$0");

        if (infos != null) {
            for (ProductInfo info : infos) {
                curIndex = 0;
                // Each returned detail is compared with every product by ID, so a detail matching
                // two entries updates both; the index counter only guards against int overflow and
                // is not otherwise used.
                for (Object obj : productList) {
                    int i2 = curIndex + 1;
                    if (curIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    Store2Product product = (Store2Product) obj;
                    // A null entry is skipped, and areEqual treats two null IDs as equal.
                    isMatch = product != null &&
                            Intrinsics.areEqual(info.getKey(), product.productId);

                    if (isMatch) {

                        // The mapping goes by position in this block, not by name: for example the
                        // detail's title lands in price_currency_code and its currency in money.
                        product.introductoryMoney = info.getDescription();
                        product.introductoryPrice = info.getOriginalPrice();
                        product.googlePrice = info.getPrice();
                        product.price_currency_code = info.getTitle();
                        product.free = info.getPeriod();
                        product.money = info.getCurrency();
                    }
                    curIndex = i2;
                }
            }
        }

        // Posted even when infos is null, so observers also learn of a failed query while products
        // stay untouched.
        this$0.querySuccess.postValue(Boolean.valueOf(result.isSuccess()));
    }

}
