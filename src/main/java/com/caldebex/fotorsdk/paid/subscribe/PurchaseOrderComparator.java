/*
 * Raw Comparator that casts both items to PurchaseRecord and orders them by
 * SubscriptionManager.HistoryQueryCallback.compareByTime; any other element type throws
 * ClassCastException.
 */
package com.caldebex.fotorsdk.paid.subscribe;

import java.util.Comparator;

import com.caldebex.fotorsdk.paid.PurchaseRecord;

public final class PurchaseOrderComparator implements Comparator
{
    @Override
    public int compare(Object obj, Object obj2)
    {
        return SubscriptionManager.HistoryQueryCallback.compareByTime((PurchaseRecord) obj, (PurchaseRecord) obj2);
    }
}
