/*
 * Supplies unit-id strings per placement and a fixed show-type key. Placements are compared with
 * TextUtils.equals, so a null location falls through to the final return instead of throwing.
 */
package com.caldebex.fotorsdk.ad.admob;

import android.text.TextUtils;

public class AdUnitIds {
    public static String getShowTypeKey() {
        return "androidSaveADShowType";
    }

    static String getInterstitialUnitId(String location) {
        if (TextUtils.equals(location, "home")) {
            return "";
        }
        return "";
    }

    static String getNativeUnitId(String location) {
        if (TextUtils.equals(location, "home")) {
            return "";
        }
        return "";
    }
}
