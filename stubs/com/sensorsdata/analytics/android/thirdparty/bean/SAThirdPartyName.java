// Stand-in for the SensorsData analytics SDK (no served version has all the calls the code makes): the partner SDKs it can share ids with.
package com.sensorsdata.analytics.android.thirdparty.bean;

public enum SAThirdPartyName {
    ADJUST
}
