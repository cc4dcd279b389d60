/*
 * Interface marked with Activity as its target type. It declares an abstract setter tagged with
 * the field name mDecor and a family of attach overloads, one for each range of API levels. The
 * default attach method reads the level from TestEnvironment, fills the arguments that differ
 * between levels with fixed values, and forwards the call to exactly one abstract attachVxx
 * overload. Each overload keeps the parameters of the smallest one and appends more, so the lists
 * grow from 13 to 18 parameters.
 */
package com.tradplus.ads;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.Window;

@TargetType(Activity.class)
public interface ActivityAttachHook {

    @FieldAccessor("mDecor")
    void setDecorView(View view);

    /**
     * Callers pass only the values common to every level. Token, parent, voice interactor, window,
     * config callback and assist token go out as null, ident as 0, id as the literal "id" and
     * referrer as the literal "referrer". The configuration always comes from the application's
     * resources, so application must be non-null on every branch.
     */
    default void attach(
            Context context,
            ActivityThread aThread,
            Instrumentation instr,
            Application application,
            Intent intent,
            ActivityInfo info,
            CharSequence title,
            @ParamType(
                    value = "android.app.Activity$NonConfigurationInstances"
            ) Object lastNonConfigurationInstances
    ) {
        // The branch taken follows the level TestEnvironment reports, not the value read from
        // Build.VERSION.SDK_INT.
        int version = TestEnvironment.getApiLevel();

        // Branches are tested in ascending order and the first match wins, so each range is
        // bounded only from above. Example: a level of 22 fails the KITKAT and LOLLIPOP tests and
        // lands in the M branch, which calls attachV23.
        if (version <= Build.VERSION_CODES.KITKAT) {
            // 19
            attachV19(context, aThread, instr, null, 0, application, intent, info, title, null, "id", lastNonConfigurationInstances, application.getResources().getConfiguration());
        } else if (version <= Build.VERSION_CODES.LOLLIPOP) {
            // 21
            attachV21(context, aThread, instr, null, 0, application, intent, info, title, null, "id", lastNonConfigurationInstances, application.getResources().getConfiguration(), null);
        } else if (version <= Build.VERSION_CODES.M) {
            // 23
            attachV23(context, aThread, instr, null, 0, application, intent, info, title, null, "id", lastNonConfigurationInstances, application.getResources().getConfiguration(), "referrer", null);
        } else if (version <= Build.VERSION_CODES.N_MR1) {
            // 25
            attachV25(context, aThread, instr, null, 0, application, intent, info, title, null, "id", lastNonConfigurationInstances, application.getResources().getConfiguration(), "referrer", null, null);
        } else if (version <= Build.VERSION_CODES.Q &&
                Integer.parseInt(Build.VERSION.INCREMENTAL.substring(Build.VERSION.INCREMENTAL.lastIndexOf(".") + 1)) < 5515639) {
            // up to API 29, builds before incremental 5515639 have no assist token parameter
            attachV24(context, aThread, instr, null, 0, application, intent, info, title, null, "id", lastNonConfigurationInstances, application.getResources().getConfiguration(), "referrer", null, null, null);
        } else {
            // Reached for levels above Q, where the && short-circuits and the incremental string
            // is never parsed. Also reached for levels 26 to 29 whose incremental suffix parses to
            // 5515639 or more. The suffix is the text after the last dot, or the whole string when
            // there is no dot, because lastIndexOf then returns -1 and substring starts at 0.
            attachV26(context, aThread, instr, null, 0, application, intent, info, title, null, "id", lastNonConfigurationInstances, application.getResources().getConfiguration(), "referrer", null, null, null, null);
        }
    }

    /**
     * The smallest overload, with 13 parameters, chosen for levels up to KITKAT; every overload
     * below repeats this list as its prefix.
     */
    void attachV19(Context context, ActivityThread aThread, Instrumentation instr, IBinder token, int ident, Application application, Intent intent, ActivityInfo info, CharSequence title, Activity parent, String id, @ParamType(
            value = "android.app.Activity$NonConfigurationInstances"
    ) Object lastNonConfigurationInstances, Configuration configuration);

    /**
     * Adds an untyped voice interactor object after the configuration; chosen for levels 20 and
     * 21.
     */
    void attachV21(Context context, ActivityThread aThread, Instrumentation instr, IBinder token, int ident, Application application, Intent intent, ActivityInfo info, CharSequence title, Activity parent, String id, @ParamType(
            value = "android.app.Activity$NonConfigurationInstances"
    ) Object lastNonConfigurationInstances, Configuration configuration, @ParamType(
            value = "com.android.internal.app.IVoiceInteractor"
    ) Object mVoiceInteractor);

    /**
     * Inserts a referrer string before the voice interactor; chosen for levels 22 and 23.
     */
    void attachV23(Context context, ActivityThread aThread, Instrumentation instr, IBinder token, int ident, Application application, Intent intent, ActivityInfo info, CharSequence title, Activity parent, String id, @ParamType(
            value = "android.app.Activity$NonConfigurationInstances"
    ) Object lastNonConfigurationInstances, Configuration configuration, String referrer, @ParamType(
            value = "com.android.internal.app.IVoiceInteractor"
    ) Object mVoiceInteractor);

    /**
     * Appends a Window; chosen for levels 24 and 25.
     */
    void attachV25(Context context, ActivityThread aThread, Instrumentation instr, IBinder token, int ident, Application application, Intent intent, ActivityInfo info, CharSequence title, Activity parent, String id, @ParamType(
            value = "android.app.Activity$NonConfigurationInstances"
    ) Object lastNonConfigurationInstances, Configuration configuration, String referrer, @ParamType(
            value = "com.android.internal.app.IVoiceInteractor"
    ) Object mVoiceInteractor, Window mWindow);

    /**
     * Despite its number, this 17-parameter overload serves levels 26 to 29 on builds whose
     * incremental suffix is below the threshold. It appends a config callback object after the
     * Window.
     */
    void attachV24(Context context, ActivityThread aThread, Instrumentation instr, IBinder token, int ident, Application application, Intent intent, ActivityInfo info, CharSequence title, Activity parent, String id, @ParamType(
            value = "android.app.Activity$NonConfigurationInstances"
    ) Object lastNonConfigurationInstances, Configuration configuration, String referrer, @ParamType(
            value = "com.android.internal.app.IVoiceInteractor"
    ) Object mVoiceInteractor, Window mWindow, @ParamType(
            value = "android.view.ViewRootImpl$ActivityConfigCallback"
    ) Object mActivityConfigCallback);


    /**
     * The widest overload, taking an IBinder as its 18th parameter, and the fallback for every
     * level the earlier branches reject.
     */
    void attachV26(
            Context context,
            ActivityThread aThread,
            Instrumentation instr,
            IBinder token,
            int ident,
            Application application,
            Intent intent,
            ActivityInfo info,
            CharSequence title,
            Activity parent,
            String id,
            @ParamType(
                    value = "android.app.Activity$NonConfigurationInstances"
            ) Object lastNonConfigurationInstances,
            Configuration configuration,
            String referrer,
            @ParamType(
                    value = "com.android.internal.app.IVoiceInteractor"
            ) Object mVoiceInteractor,
            Window mWindow,
            @ParamType(
                    value = "android.view.ViewRootImpl$ActivityConfigCallback"
            ) Object mActivityConfigCallback,
            IBinder mAssistToken
    );

}
