/*
 * Registers a MeasurementEventForwarder, built around this registry, with the measurement SDK as
 * soon as the registry is constructed. It also keeps the connector listener reachable through a
 * static package-level accessor that takes the registry.
 */
package com.tradplus.ads;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.HashSet;
import java.util.Set;

public final class AnalyticsEventListenerRegistry {
  private final MeasurementEventForwarder eventListener;
  private final AppMeasurementSdk measurementSdk;
  private final AnalyticsConnector.AnalyticsConnectorListener listener;
  /**
   * Raw set, created empty only after the forwarder has been registered.
   */
  final Set listeners;

  public AnalyticsEventListenerRegistry(
      AppMeasurementSdk measurementSdk, AnalyticsConnector.AnalyticsConnectorListener listener) {
    this.listener = listener;
    this.measurementSdk = measurementSdk;
    this.eventListener = new MeasurementEventForwarder(this);
    measurementSdk.registerOnMeasurementEventListener(this.eventListener);
    this.listeners = new HashSet();
  }

  static AnalyticsConnector.AnalyticsConnectorListener getListener(AnalyticsEventListenerRegistry registry) {
    return registry.listener;
  }
}
