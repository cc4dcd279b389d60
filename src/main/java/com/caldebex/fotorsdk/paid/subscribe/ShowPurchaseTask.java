/*
 * Packs the arguments of a subscription launch into a Runnable, so launchSubscribeWithType can run
 * later with exactly the values captured at construction.
 */
package com.caldebex.fotorsdk.paid.subscribe;

import android.app.Activity;

public final class ShowPurchaseTask
  implements Runnable
{
  private final SubscribeManager owner;
  private final Activity activity;
  private final String productId;
  private final String price;
  private final String currency;
  private final int requestCode;

  public ShowPurchaseTask(SubscribeManager owner, Activity activity, String productId, String price, String currency, int requestCode)
  {
    this.owner = owner;
    this.activity = activity;
    this.productId = productId;
    this.price = price;
    this.currency = currency;
    this.requestCode = requestCode;
  }

  @Override
  public final void run()
  {
    // Arguments keep the constructor's order, and price and currency stay strings, so nothing is
    // parsed or checked at this point.
    this.owner.launchSubscribeWithType(this.activity, this.productId, this.price, this.currency, this.requestCode);
  }
}
