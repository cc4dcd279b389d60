/*
 * Decides whether the China server-protocol consent dialog is needed, and holds back an action
 * until that consent exists. On Android N and later the region comes from the first entry of the
 * default locale list; on older versions it comes from the default locale. That region is compared
 * with Locale.CHINA's country. Both methods repeat this check, so a change to one must be made in
 * the other. Outside that region the action runs at once; inside it, the stored consent flag in
 * PreferenceUtils2 decides.
 */
package com.caldebex.fotor.utils;

import android.os.Build;
import android.os.LocaleList;

import androidx.appcompat.app.AppCompatActivity;

import com.caldebex.fotor.App;
import com.caldebex.fotor.main.ServerProtocolChinaDialog;
import com.caldebex.fotor.preference.PreferenceUtils2;
import com.caldebex.fotorsdk.paid.ToastUtils;

import java.util.Locale;

public class ChinaProtocolGate {
    private final AppCompatActivity activity;

    public ChinaProtocolGate(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * True only for the China region when no consent is stored. It reads the flag through
     * ToastUtils.context, so that context must already be set.
     */
    public static boolean shouldShowChinaProtocol() {
        boolean isChina = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList list = LocaleList.getDefault();
            // An empty locale list leaves isChina false, so the gate is skipped.
            if (!list.isEmpty()) {
                isChina = Locale.CHINA.getCountry().equals(list.get(0).getCountry());
            }
        } else {
            isChina = Locale.CHINA.getCountry().equals(Locale.getDefault().getCountry());
        }
        if(isChina) {
            return !PreferenceUtils2.isServerProtocolApplied(ToastUtils.context);
        }
        return false;
    }
    /**
     * Runs the action synchronously when no consent is needed or consent is already stored.
     * Otherwise it shows the dialog and returns before the action runs, so callers cannot rely on
     * the action having run when this method returns.
     */
    public void runAfterProtocolCheck(Runnable runnable) {
        boolean isChina = false;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList list = LocaleList.getDefault();
            if (!list.isEmpty()) {
                isChina = Locale.CHINA.getCountry().equals(list.get(0).getCountry());
            }
        } else {
            isChina = Locale.CHINA.getCountry().equals(Locale.getDefault().getCountry());
        }
        if(isChina) {
            if(PreferenceUtils2.isServerProtocolApplied(activity)) {
                runnable.run();
                return;
            }
            ServerProtocolChinaDialog dialog = new ServerProtocolChinaDialog();
            // When consent is missing, the runnable is not run here. The dialog runs it once the
            // user applies.
            dialog.callback = applied -> {
                // If the dialog reports not applied, the action is dropped; it is not queued or
                // retried.
                if (applied) {
                    runnable.run();
                }
            };
            dialog.show(activity.getSupportFragmentManager(), "ServerProtocolChinaDialog");
            App.instance.debugFlag = true;
        } else {
            runnable.run();
        }
    }
}
