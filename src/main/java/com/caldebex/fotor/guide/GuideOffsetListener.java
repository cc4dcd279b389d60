/*
 * Callback through which a guide page reports a vertical offset to its host.
 */
package com.caldebex.fotor.guide;

public interface GuideOffsetListener {
    void onOffsetChanged(float dy);
}
