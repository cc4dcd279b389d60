package com.tradplus.ads;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotorsdk.utils.ISyncToServerListener;

/**
 * What the SDK code asks of the application object (it casts getApplication() to this type);
 * implemented by com.caldebex.fotor.App.
 */
public interface xa2 {

    /** Record of the store packs this install holds. */
    interface PackStore {

        /** Records that the pack was installed. */
        void a(long packId);

        /** Whether the pack is recorded for this install. */
        boolean b(long packId);

        /** Whether the product of that id is recorded for this install. */
        boolean c(long poid);
    }

    /** Purchase and promotion tracker. */
    ob2 p();

    /** Startup data loader (credits, AI limits, configs). */
    rb2 j();

    PackStore w();

    /** Marks whether an editor screen is open. */
    void h(boolean editing);

    /** The app's URI scheme. */
    String D();

    /** The version name. */
    String x();

    /** A new path for saving a picture. */
    String s();

    /** Whether the store must skip its network request and use its cached resources. */
    boolean v();

    /** Starts the ad SDKs, once the user agreed to data use. */
    void u();

    /** Called once a new session has been made active. */
    void z();

    /** Goes back to the home screen. */
    void E(Context context);

    /** Reports a share to the named app. */
    void b(Application application, String appName);

    /** Asks the user to rate the app. */
    void C(FragmentActivity activity);

    /** Turns on syncing of edited projects to the server. */
    void d(FragmentActivity activity, String position);

    /** Asks before turning off syncing of edited projects; the answer goes to the listener. */
    void o(FragmentActivity activity, ISyncToServerListener listener, String position);

    /** Explains syncing of edited projects. */
    void f(FragmentActivity activity);

    Context getAppContext();

    void reportException(Throwable e);
}
