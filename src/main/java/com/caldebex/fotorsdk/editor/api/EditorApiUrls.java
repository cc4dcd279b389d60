/*
 * Host lookup for editor requests: getBaseUrl passes the test or production host to
 * EnvironmentSwitch.getApiHost, chosen by the debug switch, and getContestUrl2 builds the contest
 * mobile domain used for trail resources.
 */
package com.caldebex.fotorsdk.editor.api;

import com.caldebex.fotorsdk.api.WebUrls;
import com.caldebex.fotorsdk.utils.EnvironmentSwitch;

public class EditorApiUrls extends WebUrls {

    public static String getBaseUrl() {
        if (EnvironmentSwitch.isDebug()) {
            return EnvironmentSwitch.getApiHost("https://test-www.photo-studio.example");
        }
        return EnvironmentSwitch.getApiHost("https://www.photo-studio.example");
    }



    public static final String getContestUrl2() {
        return buildMobiDomain("contest");
    }


}
