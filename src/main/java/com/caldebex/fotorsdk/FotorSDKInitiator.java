package com.caldebex.fotorsdk;

import android.content.Context;

import com.caldebex.fotorsdk.paid.ToastUtils;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils;

/**
 * Starts the SDK's shared state: the application context that its static helpers (toasts, string
 * lookups, working folders) read. Safe to call more than once; the app, the editor's content
 * provider and the editor and collage entry points each call it.
 */
public class FotorSDKInitiator {

    protected FotorSDKInitiator() {
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ToastUtils.context = app;
        ToastUtils2.context = app;
        FotorCommonDirUtils.init(app);
    }

    /** Same as {@link #init(Context)}. */
    public static void initialize(Context context) {
        init(context);
    }
}
