package com.tradplus.ads;

/** EventBus event: a custom style is (or is no longer) being submitted. */
public class lh5 {
    private final boolean loading;

    public lh5(boolean loading) {
        this.loading = loading;
    }

    public boolean a() {
        return loading;
    }
}
