/*
 * Runs the portrait-right network calls for the current session and wraps the destructive ones in
 * confirmation dialogs. Each fetch or action reads the access token from the active session, fires
 * onStart on the caller's listener, then starts an ApiRequests call whose callback forwards
 * success or failure to that listener. The latest request is kept in one field so cancelRequest
 * can stop it. The three show*Dialog methods share one fragment tag, build a FotorAlertDialog, and
 * run the matching action from the positive button; disableRetry changes only the associate
 * dialog.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.release;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Request;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.PlainUrlDataResponse;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.ReleaseDetailResponse;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.RightListResponseData;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.photoeffectstudio.R;

public class PortraitRightRequester {

    /**
     * Read only by the associate dialog: when true, confirming skips the network call and reports
     * success directly.
     */
    private boolean disableRetry;

    /**
     * Most recent request started by any method; each call overwrites it, so earlier requests stay
     * running and can no longer be cancelled here.
     */
    private Request request;

    public void setDisableRetry(boolean disableRetry) {
        this.disableRetry = disableRetry;
    }

    public void cancelRequest() {
        // Only a live request is cancelled and cleared; an already cancelled one stays referenced,
        // and a null field makes this a no-op.
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
    }

    public void fetchRightList(Context context, String photoId, final DataListener<RightListResponseData> listener) {
        // The token is read on every call, so it reflects the session at the moment the request is
        // made.
        String token = Session.getActiveSession().getAccessToken().access_token;

        // onStart runs synchronously before the request is created, so callers can show progress
        // before any callback; a null listener is allowed and every callback is then skipped.
        if (listener != null) {
            listener.onStart();
        }

        // The returned request replaces the stored one; the anonymous callback only forwards
        // results, adding no parsing or retry.
        request = ApiRequests.fetchRightListData(context, token, photoId, new ApiClient.ResponseCallback<RightListResponseData>() {
            @Override
            public void onSuccessed(RightListResponseData result) {
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFailure(String error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }

    /**
     * Same flow as fetchRightList, keyed by a numeric release id and typed to
     * ReleaseDetailResponse.
     */
    public void fetchReleaseDetail(Context context, int id, final DataListener<ReleaseDetailResponse> listener) {
        String token = Session.getActiveSession().getAccessToken().access_token;

        if (listener != null) {
            listener.onStart();
        }

        request = ApiRequests.fetchReleaseDetail(context, token, id, new ApiClient.ResponseCallback<ReleaseDetailResponse>() {
            @Override
            public void onSuccessed(ReleaseDetailResponse result) {
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFailure(String error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }

    public void showDeleteDialog(final FragmentActivity activity, final FragmentManager fm, final int id, final RequestListener listener) {
        // Without a fragment manager there is nowhere to host the dialog, so nothing is shown and
        // the listener is never called.
        if (fm == null) {
            return;
        }
        // Any exception while looking up, building or showing the dialog is caught and dropped,
        // leaving no dialog and no listener call.
        try {
            // The tag is shared with the other two dialogs, so while any of them is showing, a
            // second request to show one is silently ignored.
            if (fm.findFragmentByTag("dlg_tag_portrait_right_alert") == null) {
                FotorAlertDialog alertDialog = FotorAlertDialog.newInstance();
                Bundle args = new Bundle();
                args.putCharSequence("MESSAGE", activity.getString(R.string.alert_delete_right_text));
                args.putCharSequence("NEGATIVE_BUTTON_TEXT", activity.getText(android.R.string.cancel));
                args.putCharSequence("POSITIVE_BUTTON_TEXT", activity.getText(R.string.portrait_right_delete_text));
                args.putBoolean("CANCEL_ON_TOUCH_OUTSIDE", true);
                alertDialog.setArguments(args);
                // The cancel listener only cancels the dialog, so backing out never reaches the
                // caller's listener.
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.cancel();
                    }
                });
                alertDialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
                    // Negative and neutral clicks do nothing here, so the caller's listener hears
                    // only about a confirmed delete.
                    @Override
                    public void onNegativeClick(FotorAlertDialog fotorAlertDialog) {

                    }

                    @Override
                    public void onNeutralClick(FotorAlertDialog fotorAlertDialog) {

                    }

                    @Override
                    public void onPositiveClick(FotorAlertDialog fotorAlertDialog) {
                        // The activity doubles as the Context for the request, so the delete runs
                        // only after the user confirms.
                        deleteRight(activity, id, listener);
                    }
                });
                alertDialog.show(fm, "dlg_tag_portrait_right_alert", true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same start, success and error flow, but reports through RequestListener, since the BaseModel
     * body is not passed on.
     */
    public void deleteRight(Context context, int id, final RequestListener listener) {
        String token = Session.getActiveSession().getAccessToken().access_token;

        if (listener != null) {
            listener.onStart();
        }
        // Sends the id through ApiRequests.fetchAuthorizedBase; the result model is ignored beyond
        // signalling success.
        request = ApiRequests.fetchAuthorizedBase(context, token, id, new ApiClient.ResponseCallback<BaseModel>() {
            @Override
            public void onSuccessed(BaseModel result) {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(String error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }

    /**
     * The photo id is an int here, whereas fetchRightList takes it as a String.
     */
    public void fetchPlainUrl(Context context, int photoId, final DataListener<PlainUrlDataResponse> listener) {
        String token = Session.getActiveSession().getAccessToken().access_token;
        if (listener != null) {
            listener.onStart();
        }
        request = ApiRequests.fetchPlainUrlData(context, token, photoId, new ApiClient.ResponseCallback<PlainUrlDataResponse>() {
            @Override
            public void onSuccessed(PlainUrlDataResponse result) {
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFailure(String error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }

    /**
     * Besides the dialog, id, photoId and releaseId are handed unchanged to associateRight on
     * confirmation.
     */
    public void showAssociateDialog(final FragmentActivity activity, final FragmentManager fm,
                                    final int id, final int photoId, final int releaseId, final RequestListener listener) {
        if (fm == null) {
            return;
        }
        try {
            // Same shared tag check as the delete dialog.
            if (fm.findFragmentByTag("dlg_tag_portrait_right_alert") == null) {
                FotorAlertDialog alertDialog = FotorAlertDialog.newInstance();
                Bundle args = new Bundle();
                args.putCharSequence("MESSAGE", activity.getString(R.string.alert_associate_right_text));
                args.putCharSequence("NEGATIVE_BUTTON_TEXT", activity.getText(android.R.string.cancel));
                args.putCharSequence("POSITIVE_BUTTON_TEXT", activity.getText(R.string.portrait_right_dialog_associate_text));
                args.putBoolean("CANCEL_ON_TOUCH_OUTSIDE", true);
                alertDialog.setArguments(args);
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.cancel();
                    }
                });
                alertDialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
                    @Override
                    public void onNegativeClick(FotorAlertDialog fotorAlertDialog) {
                    }

                    @Override
                    public void onNeutralClick(FotorAlertDialog fotorAlertDialog) {

                    }

                    @Override
                    public void onPositiveClick(FotorAlertDialog fotorAlertDialog) {
                        // With disableRetry set, confirming dismisses the dialog and calls
                        // onSuccess at once, without onStart or any request.
                        if (disableRetry) {
                            if (fotorAlertDialog!= null) {
                                fotorAlertDialog.dismiss();
                            }
                            listener.onSuccess();
                        } else {
                            // Otherwise the association request runs, which calls onStart before
                            // its own result.
                            associateRight(activity, id, photoId, releaseId, listener);
                        }
                    }
                });
                alertDialog.show(fm, "dlg_tag_portrait_right_alert", true);
            }
        } catch (Exception e) {
        }
    }

    public void associateRight(Context context, int id, int photoId, int releaseId, final RequestListener listener) {
        String token = Session.getActiveSession().getAccessToken().access_token;
        // A releaseId of -1 gives associate false, any other value true; for example releaseId 12
        // sends associate true together with releaseId 12.
        boolean associate = releaseId != -1;

        if (listener != null) {
            listener.onStart();
        }

        // All four values go to the same ApiRequests call; the flag, not a separate method,
        // chooses between the two cases.
        request = ApiRequests.reassociateModelRelease(context, token, id, photoId, releaseId, associate,
                new ApiClient.ResponseCallback<BaseModel>() {
                    @Override
                    public void onSuccessed(BaseModel result) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        if (listener != null) {
                            listener.onError(error);
                        }
                    }
                });
    }

    /**
     * Mirrors the delete dialog but with its own message and button labels, and confirms into
     * removeAssociation.
     */
    public void showRemoveAssociationDialog(final FragmentActivity activity, final FragmentManager fm,
                                            final int id, final RequestListener listener) {
        if (fm == null) {
            return;
        }
        try {
            if (fm.findFragmentByTag("dlg_tag_portrait_right_alert") == null) {
                FotorAlertDialog alertDialog = FotorAlertDialog.newInstance();
                Bundle args = new Bundle();
                args.putCharSequence("MESSAGE", activity.getString(R.string.alert_cancel_associate_right_text));
                // The negative label here is a custom string rather than the platform cancel text
                // used by the other two dialogs.
                args.putCharSequence("NEGATIVE_BUTTON_TEXT", activity.getText(R.string.right_remove_association_cancel_text));
                args.putCharSequence("POSITIVE_BUTTON_TEXT", activity.getText(R.string.right_remove_association_text));
                args.putBoolean("CANCEL_ON_TOUCH_OUTSIDE", true);
                alertDialog.setArguments(args);
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.cancel();
                    }
                });
                alertDialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
                    @Override
                    public void onNegativeClick(FotorAlertDialog fotorAlertDialog) {

                    }

                    @Override
                    public void onNeutralClick(FotorAlertDialog fotorAlertDialog) {

                    }

                    @Override
                    public void onPositiveClick(FotorAlertDialog fotorAlertDialog) {
                        // Confirming forwards the activity as Context and the same listener.
                        removeAssociation(activity, id, listener);
                    }
                });
                alertDialog.show(fm, "dlg_tag_portrait_right_alert", true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Uses ApiRequests.fetchAccountBase with the given id and reports only success or the error
     * message.
     */
    public void removeAssociation(Context context, int id, final RequestListener listener) {
        String token = Session.getActiveSession().getAccessToken().access_token;
        if (listener != null) {
            listener.onStart();
        }
        request = ApiRequests.fetchAccountBase(context, token, id, new ApiClient.ResponseCallback<BaseModel>() {
            @Override
            public void onSuccessed(BaseModel result) {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(String error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }
}
