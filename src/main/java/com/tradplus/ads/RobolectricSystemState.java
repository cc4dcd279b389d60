/*
 * Test-side system state holding a Robolectric Scheduler, a toast list, a BluetoothAdapter object
 * from ServiceLocator and a service map. The scheduler comes from the shared test environment when
 * global scheduling is enabled, and is a new one otherwise.
 */
package com.tradplus.ads;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.util.Scheduler;

public class RobolectricSystemState extends SystemStateBase {

  private Scheduler scheduler =
      SchedulerConfig2.isGlobalSchedulingEnabled()
          ? createScheduler()
          : new Scheduler();

  private List<Toast> toasts = new ArrayList<>();
  private Object bluetoothAdapter = ServiceLocator.instantiate("android.bluetooth.BluetoothAdapter");

  private final Map<String, Object> systemServices = new HashMap<>();

  public Scheduler createScheduler() {
    return TestEnvironment.getScheduler();
  }

}
