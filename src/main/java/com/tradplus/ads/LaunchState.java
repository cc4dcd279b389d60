package com.tradplus.ads;

/**
 * Process-wide launch state: 0 once the home screen has been reached (set by the install guide
 * when it hands over to MainActivity).
 */
public class LaunchState {
    private static final LaunchState INSTANCE = new LaunchState();

    private int state = -1;

    public static LaunchState getInstance() {
        return INSTANCE;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
