/*
 * Adapts PaidService.PurchaseCallback to SubscribeManager: each purchase result, both status and
 * PurchaseInfo, goes straight to the owner's onPurchaseResult, so any checks on either value
 * happen there, not here.
 */
package com.caldebex.fotorsdk.paid.subscribe;

import com.caldebex.fotorsdk.paid.PaidProductStatus;
import com.caldebex.fotorsdk.paid.PaidService;
import com.caldebex.fotorsdk.paid.PurchaseInfo;

public final class PurchaseResultListener
  implements PaidService.PurchaseCallback
{
  private final SubscribeManager owner;

  public PurchaseResultListener(SubscribeManager owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onPurchaseResult(PaidProductStatus status, PurchaseInfo purchaseInfo)
  {
    this.owner.onPurchaseResult(status, purchaseInfo);
  }
}
