/*
 * Shows account-related toasts and fragment dialogs. Each dialog method looks up a fixed fragment
 * tag in the given FragmentManager and shows nothing while a fragment with that tag exists, so
 * repeated calls produce one dialog. Every showAlertDialog overload ends in the six-argument one,
 * which fills in null listeners and an empty button text; the empty text becomes the platform OK
 * label. requireLogin chooses between running the caller's code, restoring an earlier non-tourist
 * session and asking the user to sign in.
 */
package com.caldebex.fotor.account.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.caldebex.fotor.account.fragments.AccountTermsCheckedDialog;
import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.caldebex.photoeffectstudio.R;

public class AccountAlertUtils {

    public static void showNetworkError(Context context) {
        showToast(context, R.string.fotor_dialog_alert_message_network_exception);
    }

    /**
     * A null context is ignored, so callers need not check it first.
     */
    public static void showToast(Context context, int resourceId) {
        if (context == null) return;
        EToast.makeText(context, resourceId, Toast.LENGTH_SHORT).show();
    }

    public static void showSessionExpiredDialog(final Context context, FragmentManager fm,
                                                final DialogCallback dialogCallback) {
        // Without a FragmentManager there is nowhere to attach the dialog, so the call is dropped.
        if (fm == null) return;
        // Any exception thrown while building or showing the dialog is caught and dropped, leaving
        // no dialog and no error for the caller.
        try {
            // Looks for the tag it shows under, "dlg_tag_session_expired", so an earlier
            // session-expired dialog suppresses this one.
            if (fm.findFragmentByTag("dlg_tag_session_expired") == null) {
                FotorAlertDialog dialog = FotorAlertDialog.newInstance();
                // setCancelable(false) stops back presses and outside taps from dismissing it.
                dialog.setCancelable(false);
                Bundle args = new Bundle();
                args.putCharSequence("MESSAGE", context.getText(R.string.response_error_code_403));
                args.putCharSequence("POSITIVE_BUTTON_TEXT", context.getText(R.string.accounts_re_login));
                dialog.setArguments(args);
                // Negative and neutral clicks do nothing here; only the positive click reaches
                // dialogCallback, which may be null.
                dialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
                    @Override
                    public void onNegativeClick(FotorAlertDialog dialog) {
                    }

                    @Override
                    public void onNeutralClick(FotorAlertDialog dialog) {
                    }

                    @Override
                    public void onPositiveClick(FotorAlertDialog dialog) {
                        if (dialogCallback != null) {
                            dialogCallback.onPositiveClick();
                        }
                    }
                });
                dialog.show(fm, "dlg_tag_session_expired", true);
            }
        } catch (Exception ignore) {
        }
    }

    /** An alert with the text of messageRes, in the activity's fragment manager. */
    public static void showAlert(FragmentActivity activity, int messageRes) {
        showAlertDialog(activity, activity.getSupportFragmentManager(), activity.getString(messageRes));
    }

    public static void showAlertDialog(Context context, FragmentManager fm, CharSequence message) {
        showAlertDialog(context, fm, message, null);
    }

    public static void showAlertDialog(Context context, FragmentManager fm, CharSequence message,
                                       FotorAlertDialog.AlertActionListener listener) {
        showAlertDialog(context, fm, message, listener, null);
    }

    /**
     * Passes an empty button text, which the six-argument overload replaces with
     * android.R.string.ok.
     */
    public static void showAlertDialog(Context context, FragmentManager fm, CharSequence message,
                                       FotorAlertDialog.AlertActionListener listener,
                                       DialogInterface.OnCancelListener cancelListener) {
        showAlertDialog(context, fm, message, "", listener, cancelListener);
    }

    public static void showAlertDialog(Context context, FragmentManager fm, CharSequence message,
                                       CharSequence positiveBtnTxt, FotorAlertDialog.AlertActionListener listener,
                                       DialogInterface.OnCancelListener cancelListener) {
        if (fm == null) return;
        try {
            // All alerts share the tag "dlg_tag_alert", the login alerts included, so while any of
            // them is on screen another one is silently skipped, even with a different message.
            if (fm.findFragmentByTag("dlg_tag_alert") == null) {
                FotorAlertDialog dialog = FotorAlertDialog.newInstance();
                dialog.setAlertActionListener(listener);
                dialog.setOnCancelListener(cancelListener);
                Bundle args = new Bundle();
                args.putCharSequence("MESSAGE", message);
                // TextUtils.isEmpty treats null and "" alike, so either gives the OK label; for
                // example, showAlertDialog(context, fm, message) reaches here with "" and shows
                // android.R.string.ok.
                if (TextUtils.isEmpty(positiveBtnTxt)) {
                    args.putCharSequence("POSITIVE_BUTTON_TEXT", context.getText(android.R.string.ok));
                } else {
                    args.putCharSequence("POSITIVE_BUTTON_TEXT", positiveBtnTxt);
                }
                dialog.setArguments(args);
                dialog.show(fm, "dlg_tag_alert", true);
            }
        } catch (Exception ignore) {
        }
    }

    public static void showErrorToast(Context context, String errorCode) {
        if (context == null) return;
        // ResponseCodes maps the server error code to a string resource id, which the int overload
        // of showToast then displays.
        showToast(context, ResponseCodes.getErrorStringId(context, errorCode));
    }

    public static void showLoginAlert(final FragmentActivity activity, final int requestCode) {
        showAlertDialog(activity, activity.getSupportFragmentManager(),
                activity.getString(R.string.accounts_login_alert), new FotorAlertDialog.AlertActionListener() {
                    @Override
                    public void onNegativeClick(FotorAlertDialog dialog) {
                    }

                    @Override
                    public void onNeutralClick(FotorAlertDialog dialog) {
                    }

                    @Override
                    public void onPositiveClick(FotorAlertDialog dialog) {
                        // Confirming opens the account entrance with showTourist false and no
                        // contest tag, under the caller's requestCode, so the result returns to
                        // this activity's onActivityResult with that code.
                        AccountNavigator.startAccountEntranceForResult(activity, false, null, requestCode);
                    }
                });
    }

    public interface LoginAlertCallback {

        void onConfirm();
    }

    public static void requireLogin(final FragmentActivity activity, final SessionCallback sessionCallback) {
        // Shorthand with no cancel listener and no extra alert listener.
        requireLogin(activity, sessionCallback, null, null);
    }

    public interface SessionCallback {

        void onSessionOpen();

        void onSessionRestored();
    }

    public static void requireLogin(final FragmentActivity activity, final SessionCallback sessionCallback, DialogInterface.OnCancelListener cl,
                                    final FotorAlertDialog.AlertActionListener alertListener) {
        // Three outcomes: an open session runs onSessionOpen at once; a stored non-tourist session
        // is handed to AccountNavigator.loginWithSession and onSessionRestored runs straight
        // after, without looking at that call's result; otherwise the login alert is shown and
        // neither callback runs.
        if (Session.isSessionOpend()) {
            if (sessionCallback != null) {
                sessionCallback.onSessionOpen();
            }
        } else {
            if (Session.getActiveSession() != null && !Session.getActiveSession().getAccessToken().isTouristToken()) {
                // 已经登录过且不是游客
                AccountNavigator.loginWithSession(activity, Session.getActiveSession(), Session.getActiveSession().getAccessToken().access_token);
                if (sessionCallback != null) {
                    sessionCallback.onSessionRestored();
                }
            } else {
                // cl becomes the dialog's cancel listener, so the caller also hears of a cancel
                // that is not a button click.
                showAlertDialog(activity, activity.getSupportFragmentManager(),
                        activity.getString(R.string.accounts_login_alert),
                        new FotorAlertDialog.AlertActionListener() {
                            @Override
                            public void onPositiveClick(FotorAlertDialog dialog) {
                                // Sign-in is launched before the caller's alertListener hears the
                                // click; each button is forwarded only when alertListener is
                                // non-null.
                                LoginHelper.launchSignIn(activity);
                                if (alertListener != null) {
                                    alertListener.onPositiveClick(dialog);
                                }
                            }

                            @Override
                            public void onNegativeClick(FotorAlertDialog dialog) {
                                if (alertListener != null) {
                                    alertListener.onNegativeClick(dialog);
                                }
                            }

                            @Override
                            public void onNeutralClick(FotorAlertDialog dialog) {
                                if (alertListener != null) {
                                    alertListener.onNeutralClick(dialog);
                                }
                            }
                        }, cl);
            }
        }
    }

    public static void showLoginAlert(final FragmentActivity activity,
                                      @NonNull final LoginAlertCallback callback) {
        showAlertDialog(activity, activity.getSupportFragmentManager(),
                activity.getString(R.string.accounts_login_alert),
                new FotorAlertDialog.AlertActionListener() {
                    @Override
                    public void onNegativeClick(FotorAlertDialog dialog) {
                    }

                    @Override
                    public void onNeutralClick(FotorAlertDialog dialog) {
                    }

                    @Override
                    public void onPositiveClick(FotorAlertDialog dialog) {
                        // callback is marked @NonNull and called without a check; only the
                        // positive button reaches it.
                        callback.onConfirm();
                    }
                });
    }

    /**
     * Shows the terms dialog under "dlg_tag_terms_checked"; a call while one is showing is dropped.
     */
    public static void showTermsCheckedDialog(FragmentManager fm, AccountTermsCheckedDialog.Listener listener) {
        if (fm == null) return;
        try {
            // Uses its own tag, so a terms dialog is not blocked by an open alert; as elsewhere,
            // any exception while showing is swallowed.
            if (fm.findFragmentByTag("dlg_tag_terms_checked") == null) {
                AccountTermsCheckedDialog dialog = AccountTermsCheckedDialog.newInstance();
                dialog.setListener(listener);
                dialog.show(fm, "dlg_tag_terms_checked");
            }
        } catch (Exception ignore) {
        }
    }

    public interface DialogCallback {

        void onPositiveClick();
    }

    public static void showToast(Context context, String text) {
        // Text variant of showToast; a null context again makes it a no-op.
        if (context == null) return;
        EToast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

}
