/*
 * Holds a long time together with a from and a to TimeZoneRule, all final and set by the
 * constructor. Getters expose only time and to, while toString prints all three as "time=…,
 * from={…}, to={…}".
 */
package com.tradplus.ads;

import com.ibm.icu.util.TimeZoneRule;

public class RuleTransition{

    private final long time;
    private final TimeZoneRule from;
    private final TimeZoneRule to;

    public RuleTransition(long time, TimeZoneRule from, TimeZoneRule to) {
        this.time = time;
        this.from = from;
        this.to = to;
    }

    public long getTime() {
        return time;
    }

    public TimeZoneRule getTo() {
        return to;
    }

    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("time=").append(time);
        buf.append(", from={").append(from).append("}");
        buf.append(", to={").append(to).append("}");
        return buf.toString();
    }
}
