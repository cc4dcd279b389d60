// Stand-in for the ad-call placeholder the code puts where ads were loaded or shown: it loads and shows nothing.
package com;

public final class PinkiePie {
    private PinkiePie() {
    }

    public static void DianePie() {
    }
}
