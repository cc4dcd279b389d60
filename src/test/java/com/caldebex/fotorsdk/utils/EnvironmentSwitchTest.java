/*
 * Checks how the system properties fotor.api.baseUrl and fotor.env choose the server. A setup step
 * saves and clears the base URL property, and a teardown step restores it and clears the env
 * property, so no value carries over between runs.
 */
package com.caldebex.fotorsdk.utils;

import static org.junit.Assert.assertEquals;

import com.caldebex.fotorsdk.api.ApiUrls;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Which server the app talks to: the build's choice unless the run names another. */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentSwitchTest {

    private String given;

    @Before
    public void unset() {
        // The run's own value is kept so that it can be put back afterwards.
        given = System.getProperty("fotor.api.baseUrl");
        System.clearProperty("fotor.api.baseUrl");
    }

    @After
    public void restore() {
        if (given != null) System.setProperty("fotor.api.baseUrl", given);
        else System.clearProperty("fotor.api.baseUrl");
        System.clearProperty("fotor.env");
    }

    @Test
    public void apiBaseUrlSettingOverridesTheDefaultAndEndsWithASlash() {
        // With no property set, the default passed in comes back unchanged.
        assertEquals("https://api.example/", EnvironmentSwitch.getApiBaseUrl("https://api.example/"));
        // The padded value without a trailing slash is expected to come back trimmed, with a slash
        // added.
        System.setProperty("fotor.api.baseUrl", " http://localhost:8080/api ");
        assertEquals("http://localhost:8080/api/", EnvironmentSwitch.getApiBaseUrl("https://api.example/"));
    }

    @Test
    public void envSettingPicksTheStaticHost() {
        System.setProperty("fotor.env", "release");
        assertEquals("https://pub-static.assets.example", ApiUrls.getStaticHost());
        System.setProperty("fotor.env", "DEBUG");
        assertEquals("https://test-pub-static.assets.example", ApiUrls.getStaticHost());
        // The base URL outranks the env setting for the static host, and its trailing slash is
        // dropped.
        System.setProperty("fotor.api.baseUrl", "http://localhost:8080/");
        assertEquals("http://localhost:8080", ApiUrls.getStaticHost());
    }
}
