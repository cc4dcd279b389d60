// Stand-in for FFmpegKit's progress statistics of a running command (time in milliseconds).
package com.arthenica.ffmpegkit;

public class Statistics {
    private final double time;

    public Statistics(double time) {
        this.time = time;
    }

    public double getTime() {
        return time;
    }
}
