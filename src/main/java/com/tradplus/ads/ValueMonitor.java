/*
 * Keeps one ValueAccumulator per component id and adds each recorded value to it, but only while
 * enabled; a new monitor starts disabled. Values for the id "__container" are also passed to every
 * registered listener.
 */
package com.tradplus.ads;

import androidx.collection.ArraySet;
import androidx.core.util.Pair;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ValueMonitor {
    private final Map<String, ValueAccumulator> values;
    private final Set<ValueListener> listeners;
    private final Comparator<Pair<String,Float>> scoreComparator = new ScoreComparator();
    private boolean enabled;

    public ValueMonitor() {
        enabled = false;
        listeners = new ArraySet<>();
        values = new HashMap<>();
    }

    /**
     * While disabled, the value is dropped without creating an accumulator. The first value
     * recorded for an id creates that id's accumulator.
     */
    public void record(String componentID, float value) {
        if (!enabled) {
            return;
        }
        ValueAccumulator record = values.get(componentID);
        if (record == null) {
            record = new ValueAccumulator();
            values.put(componentID, record);
        }
        record.add(value);
        // Only the "__container" id notifies listeners. A null componentID passes the HashMap
        // lookup but throws here.
        if (componentID.equals("__container")) {
            for (ValueListener listener : listeners) {
                listener.onValueChanged(value);
            }
        }
    }
    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public interface ValueListener {
        void onValueChanged(float scrollY);
    }

    /**
     * Orders pairs by descending score. With p1 scored 5 and p2 scored 2 it returns -1, so higher
     * scores sort first and equal scores return 0.
     */
    private class ScoreComparator implements Comparator<Pair<String,Float>> {
        @Override
        public int compare(Pair<String,Float> p1, Pair<String,Float> p2) {
            float s1 = p1.second;
            float s2 = p2.second;
            if (s2 > s1) {
                return 1;
            }
            if (s1 > s2) {
                return -1;
            }
            return 0;
        }
    }
}
