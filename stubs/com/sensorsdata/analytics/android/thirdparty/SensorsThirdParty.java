// Stand-in for the SensorsData analytics SDK (no served version has all the calls the code makes): shares ids with a partner SDK; nothing is shared.
package com.sensorsdata.analytics.android.thirdparty;

import com.sensorsdata.analytics.android.thirdparty.bean.SAThirdPartyName;

import java.util.Map;

public class SensorsThirdParty {
    public static void share(SAThirdPartyName partner, Map<String, Object> properties) {
    }
}
