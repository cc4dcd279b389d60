/*
 * Shows the app update prompt and sends the user to the app market. showUpdateDialog reuses the
 * dialog fragment already registered under dialogTag, or builds a new one. It attaches listeners
 * that record the user's choice as an update check type in PreferenceUtils2, shows the dialog and
 * then clears the stored update info. The positive choice also calls openMarketRating, which opens
 * the market rating URL of App.marketType.
 */
package com.caldebex.fotor.settings.update.Utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.App;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.preference.PreferenceUtils2;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.photoeffectstudio.R;

public class AppUpdateHelper {
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(AppUpdateHelper.class.getSimpleName(),
            LoggerFactory.LoggerType.CONSOLE);

    /**
     * 跳转应用市场评分
     */
    public static void openMarketRating(Context context) {
        logger.debug("start app market");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets this start an activity from a context that is not an Activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(App.marketType.getMarketRateURL()));
        context.startActivity(intent);
    }

    public static void showUpdateDialog(FragmentActivity activity, String versionName, String dialogTag) {
        FotorAlertDialog alertDialog = (FotorAlertDialog) activity.getSupportFragmentManager().findFragmentByTag(dialogTag);
        if (alertDialog == null) {
            alertDialog = FotorAlertDialog.newInstance(activity.getString(R.string.setting_update_dialog_title), activity.getString(R.string.setting_update_dialog_message, versionName), activity.getString(R.string.setting_update_dialog_neg_button_text),
                    activity.getString(R.string.setting_update_dialog_pos_button_text), false);
            // The cancel listener is attached only to a newly built dialog; a reused one keeps
            // whatever listener it already had.
            alertDialog.setOnCancelListener((new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    logger.debug("later : set type never");
                    PreferenceUtils2.setUpdateCheckType(activity, 2);
                }
            }));
        }
        // The action listener is set on every call, so a reused dialog gets listeners bound to the
        // current activity.
        alertDialog.setAlertActionListener((new FotorAlertDialog.AlertActionListener() {

            @Override
            public void onNegativeClick(FotorAlertDialog paramFotorAlertDialog) {
            }

            @Override
            public void onNeutralClick(FotorAlertDialog paramFotorAlertDialog) {
                logger.debug("later : set type seven day");
                PreferenceUtils2.setUpdateCheckType(activity, 1);
            }

            @Override
            public void onPositiveClick(FotorAlertDialog paramFotorAlertDialog) {
                logger.debug("later : set type one day");
                PreferenceUtils2.setUpdateCheckType(activity, 0);
                openMarketRating(activity);
            }
        }));
        alertDialog.show(activity.getSupportFragmentManager(), dialogTag, true);
        // Runs right after show is requested, not after the user answers, so the stored update
        // info is cleared whatever choice is made.
        PreferenceUtils2.clearAppUpdateInfo(activity);
    }
}
