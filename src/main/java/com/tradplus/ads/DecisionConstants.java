/*
 * Holds one shared NamedMarker sentinel labelled NO_DECISION.
 */
package com.tradplus.ads;

public final class DecisionConstants {
  public static final Object NO_DECISION = new NamedMarker("NO_DECISION");
}
