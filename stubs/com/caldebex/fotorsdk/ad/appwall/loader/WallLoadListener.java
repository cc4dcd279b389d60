// Stand-in for the ad network of the app wall (an ad stack of another version; ads are a service): hears of a wall page's load; no load ever ends.
package com.caldebex.fotorsdk.ad.appwall.loader;

public interface WallLoadListener {
}
