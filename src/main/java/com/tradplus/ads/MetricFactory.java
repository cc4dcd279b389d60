/*
 * Builds OpMetric wrappers around a counter metric or a timer metric. Each inner metric is stamped
 * with the current wall-clock time, split into whole seconds and nanoseconds.
 */
package com.tradplus.ads;

import com.snap.corekit.metrics.models.CounterMetric;
import com.snap.corekit.metrics.models.OpMetric;
import com.snap.corekit.metrics.models.TimerMetric;
import com.snap.corekit.metrics.models.Timestamp;

import java.util.concurrent.TimeUnit;

public class MetricFactory {
    /**
     * These constants are 1000 milliseconds per second and 1,000,000 nanoseconds per millisecond.
     */
    private static final long MILLIS_PER_SECOND = TimeUnit.SECONDS.toMillis(1L);
    private static final int NANOS_PER_MILLI =
            (int) TimeUnit.NANOSECONDS.convert(1L, TimeUnit.MILLISECONDS);

    private static Timestamp currentTimestamp() {
        long currentTimeMillis = System.currentTimeMillis();
        // Example: 1234567 ms gives 1234 seconds and 567 times 1,000,000, that is 567,000,000
        // nanos. Precision stops at milliseconds.
        return new Timestamp.Builder()
                .seconds(currentTimeMillis / MILLIS_PER_SECOND)
                .nanos(((int) (currentTimeMillis % MILLIS_PER_SECOND)) * NANOS_PER_MILLI)
                .build();
    }

    /**
     * Each call reads the clock again, so metrics built one after another can carry different
     * timestamps.
     */
    public static OpMetric counterOp(String name, long count) {
        return new OpMetric.Builder()
                .counter_metric(
                        new CounterMetric.Builder()
                                .name(name)
                                .count(count)
                                .timestamp(currentTimestamp())
                                .build())
                .build();
    }

    /**
     * The latency is stored as given in milliseconds; only the timestamp comes from the clock.
     */
    public static OpMetric timerOp(String name, long latencyMillis) {
        return new OpMetric.Builder()
                .timer_metric(
                        new TimerMetric.Builder()
                                .name(name)
                                .latency_millis(latencyMillis)
                                .timestamp(currentTimestamp())
                                .build())
                .build();
    }
}
