package com.caldebex.photoeffectstudio;

import org.junit.rules.ExternalResource;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import server.StandInServer;

/**
 * Starts the stand-in web API server (stubs/server) on a free port and points the app at it. One
 * server serves the JVM: the app's Retrofit clients keep the address they were first built with.
 * As a Robolectric plugin (META-INF/services) it also starts it before each test's Application
 * when no fotor.api.baseUrl is given, so that no test or run reaches an outside host.
 */
public class StandInServerRule extends ExternalResource implements TestEnvironmentLifecyclePlugin {
    private static StandInServer shared;
    public StandInServer server;

    private static synchronized StandInServer pointTheAppAtIt() throws java.io.IOException {
        if (shared == null) {
            shared = StandInServer.start(0);
        }
        System.setProperty("fotor.api.baseUrl", shared.baseUrl());
        return shared;
    }

    @Override
    protected void before() throws Throwable {
        server = pointTheAppAtIt();
    }

    @Override
    public void onSetupApplicationState() {
        if (System.getProperty("fotor.api.baseUrl") == null && System.getenv("FOTOR_API_BASE_URL") == null) {
            try {
                pointTheAppAtIt();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
