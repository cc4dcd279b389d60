package com.caldebex.fotorsdk.paid.subscribe;

import com.caldebex.fotorsdk.paid.PurchaseInfo;

import java.util.Comparator;

/**
 * Stateless shared comparator for PurchaseInfo items, oldest purchase first. Elements of any other type throw
 * ClassCastException.
 */
public final class PaidItemComparator
  implements Comparator
{
  public static final PaidItemComparator INSTANCE = new PaidItemComparator();

  private PaidItemComparator() {}

  @Override
  public final int compare(Object first, Object second)
  {
    return Long.compare(((PurchaseInfo) first).getPurchaseTime(), ((PurchaseInfo) second).getPurchaseTime());
  }
}
