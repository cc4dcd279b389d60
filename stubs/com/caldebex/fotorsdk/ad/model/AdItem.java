// Stand-in for the ad network of the app wall (an ad stack of another version; ads are a service): one ad of a wall; none ever arrives.
package com.caldebex.fotorsdk.ad.model;

public class AdItem {
}
