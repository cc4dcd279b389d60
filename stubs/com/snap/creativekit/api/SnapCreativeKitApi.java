// Stand-in for Snap Creative Kit (a sharing service not on Maven Central): sending goes nowhere.
package com.snap.creativekit.api;

import com.snap.creativekit.models.SnapContent;

public class SnapCreativeKitApi {
    /** Snapchat is not reachable: the content is dropped. */
    public void send(SnapContent content) {
    }
}
