/*
 * Holds a SubscribeManager, a FotorSdkHost and a Context so that a later run(), on whatever thread
 * executes it, calls syncStateOnFallback with exactly those two values.
 */
package com.caldebex.fotorsdk.paid.subscribe;

import android.content.Context;

import com.caldebex.fotorsdk.FotorSdkHost;

public final class ContextCallbackTask
  implements Runnable
{
  private final SubscribeManager owner;
  private final FotorSdkHost listener;
  private final Context context;

  public ContextCallbackTask(SubscribeManager owner, FotorSdkHost listener, Context context)
  {
    this.owner = owner;
    this.listener = listener;
    this.context = context;
  }

  @Override
  public final void run()
  {
    this.owner.syncStateOnFallback(this.listener, this.context);
  }
}
