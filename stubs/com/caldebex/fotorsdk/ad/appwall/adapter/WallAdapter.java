// Stand-in for the ad network of the app wall (an ad stack of another version; ads are a service): the grid of a wall page's ads; with no ads it holds none.
package com.caldebex.fotorsdk.ad.appwall.adapter;

public class WallAdapter {
    public int getDataCount() {
        return 0;
    }
}
