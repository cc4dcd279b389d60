package com.caldebex.photoeffectstudio;

import org.junit.rules.ExternalResource;
import server.StandInServer;

/** Starts the stand-in web API server (stubs/server) on a free port and points the app at it. */
public class StandInServerRule extends ExternalResource {
    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        server = StandInServer.start(0);
        System.setProperty("fotor.api.baseUrl", server.baseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty("fotor.api.baseUrl");
        server.stop();
    }
}
