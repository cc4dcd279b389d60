/*
 * Handles follow and unfollow for a user. showUnfollowConfirm shows a confirmation dialog
 * fragment, and its positive button calls requestFollow with isFollow false. requestFollow posts
 * the change with the active session's token. On success it updates FollowsManager under the
 * current session's uid. On failure it notifies FollowsManager listeners, then either starts a
 * re-login for a 403 or shows an error toast. FollowCallback hears of each stage: cancelled,
 * started, then succeeded or failed.
 */
package com.caldebex.fotor.post;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.caldebex.fotor.contest.follows.FollowsManager;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.photoeffectstudio.R;

public class FollowActions {

    public static void showUnfollowConfirm(final FragmentActivity activity, final FragmentManager fm,
                                           CharSequence confirmMessage, final String uid, final FollowCallback callback) {
        // A null manager returns silently; no dialog is shown and no callback fires.
        if (fm == null) return;

        try {
            final Fragment fragment = fm.findFragmentByTag("dlg_tag_alert");
            // Any fragment already holding this tag blocks a second dialog, including one added by
            // other code under the same tag.
            if (fragment == null) { // only one
                final FotorAlertDialog alertDialog = FotorAlertDialog.newInstance();
                final Bundle args = new Bundle();
                args.putCharSequence("MESSAGE", confirmMessage);
                args.putCharSequence("NEGATIVE_BUTTON_TEXT", activity.getText(android.R.string.cancel));
                args.putCharSequence("POSITIVE_BUTTON_TEXT", activity.getText(R.string.accounts_unfollow));
                args.putBoolean("CANCEL_ON_TOUCH_OUTSIDE", true);
                alertDialog.setArguments(args);
                // `callback` is used here without a null check, so this method needs a non-null
                // callback, unlike requestFollow.
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.onFollowCancelled();
                    }
                });
                alertDialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
                    @Override
                    public void onPositiveClick(FotorAlertDialog dialog) {
                        // Started fires before the request is sent; success or failure arrives
                        // later from the response callback.
                        callback.onFollowStarted();
                        final boolean isFollow = false;

                        requestFollow(activity, isFollow, uid, callback);
                    }

                    @Override
                    public void onNeutralClick(FotorAlertDialog dialog) {
                        // nothing
                    }

                    @Override
                    public void onNegativeClick(FotorAlertDialog dialog) {
                        callback.onFollowCancelled();
                        alertDialog.dismiss();
                    }
                });
                final FragmentTransaction ft = fm.beginTransaction();
                ft.add(alertDialog, "dlg_tag_alert");
                // The commit runs synchronously, so a call made right afterwards finds the tag and
                // adds no duplicate. It also proceeds after the activity's state has been saved.
                ft.commitNowAllowingStateLoss();
            }
        } catch (Exception e) {
            // ignored
        }
    }

    public static void requestFollow(final FragmentActivity activity, final boolean isFollow,
                                     final String uid, final FollowCallback callback) {
        // This needs an active session with a token. The token is read once and reused for the
        // re-login on a 403.
        final String accessToken = Session.getActiveSession().getAccessToken().access_token;
        // Maps isFollow to "1" for follow and "0" for unfollow.
        ApiRequests.postUserType(activity, uid, accessToken, isFollow ? "1" : "0",
                new ApiClient.ResponseCallback<BaseModel>() {
                    @Override
                    public void onSuccessed(BaseModel model) {
                        if (callback != null) {
                            callback.onFollowSucceeded();
                        }
                        // The active uid is read when the response arrives; with no session, the
                        // follow change is recorded under an empty string.
                        final String changedActiveUid = (Session.getActiveSession() != null) ?
                                Session.getActiveSession().getUID() : "";
                        if (isFollow) {
                            FollowsManager.getInstance().addFollow(changedActiveUid, uid);
                        } else {
                            FollowsManager.getInstance().removeFollow(changedActiveUid, uid);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        if (callback != null) {
                            callback.onFollowFailed();
                        }
                        // Listeners are notified on failure too, even though the follow set is
                        // left unchanged.
                        FollowsManager.getInstance().notifyListeners();

                        // A 403 error leads to a re-login with the captured token and no toast;
                        // every other error is shown as a toast.
                        if (ResponseCodes.isCode403(error)) {
                            AccountNavigator.loginWithSession(activity,
                                    Session.getActiveSession(), accessToken);
                            return;
                        }
                        AccountAlertUtils.showErrorToast(activity, error);
                    }
                });
    }
}
