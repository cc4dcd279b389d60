/*
 * Product query listener that remembers the view model and the product list a query was made for,
 * and on completion hands both, with the payment result and the returned details, to
 * SubscribeBaseViewModel.handleQueryResult.
 */
package com.caldebex.fotorsdk.paid.subscribe;

import com.caldebex.fotorsdk.paid.PaidClient;
import com.caldebex.fotorsdk.paid.PaymentResult;

import java.util.List;

public final class QueryResultListener implements PaidClient.SkuQueryListener
{
    public final SubscribeBaseViewModel viewModel;
    public final List products;

    public QueryResultListener(SubscribeBaseViewModel viewModel, List products)
    {
        this.viewModel = viewModel;
        this.products = products;
    }

    @Override
    public void onQueryFinished(PaymentResult paymentResult, List list)
    {
        SubscribeBaseViewModel.handleQueryResult(this.viewModel, this.products, paymentResult, list);
    }
}
