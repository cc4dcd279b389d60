/*
 * Runnable that, each time it runs, asks its SubscribeManager to showSubscribePage, carrying no
 * other state.
 */
package com.caldebex.fotorsdk.paid.subscribe;

public final class RefreshHelperTask
  implements Runnable
{
  private final SubscribeManager owner;

  public RefreshHelperTask(SubscribeManager owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    this.owner.showSubscribePage();
  }
}
