/*
 * Keeps one process-wide instance holding the application context, idfd and delegate given to the
 * static init, and returns them through its getters. Before init runs each getter returns null,
 * and a later init replaces all three.
 */
package com.caldebex.base.fomediation.manager;

import android.content.Context;

import com.caldebex.base.fomediation.ISDKDelegate;

/**
 * Holds what FOMediationSdk.init was given: the application context, the project id (idfd) and
 * the app's delegate.
 */
public class FOSdkManager {
    private static final FOSdkManager INSTANCE = new FOSdkManager();

    private Context context;
    private String idfd;
    private ISDKDelegate delegate;

    private FOSdkManager() {
    }

    public static FOSdkManager getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String idfd, ISDKDelegate delegate) {
        // Stores the application context rather than the one passed in, so an activity handed to
        // init is not held.
        INSTANCE.context = context.getApplicationContext();
        INSTANCE.idfd = idfd;
        INSTANCE.delegate = delegate;
    }

    public Context getContext() {
        return context;
    }

    public String getIdfd() {
        return idfd;
    }

    public ISDKDelegate getDelegate() {
        return delegate;
    }
}
