/*
 * Adapts PaidService.QueryCallback to SubscribeManager by handing each query status to the owner's
 * onInitResult unchanged; it keeps no state beyond the owner reference.
 */
package com.caldebex.fotorsdk.paid.subscribe;

import com.caldebex.fotorsdk.paid.PaidProductStatus;
import com.caldebex.fotorsdk.paid.PaidService;

public final class PaymentFinishedListener
  implements PaidService.QueryCallback
{
  private final SubscribeManager owner;

  public PaymentFinishedListener(SubscribeManager owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onQueryResult(PaidProductStatus status)
  {
    this.owner.onInitResult(status);
  }
}
