/*
 * Lets a signed-in user replace their account picture from a settings entry. A click opens the
 * system image chooser (request 1) or sends the user to sign in. The chosen image goes to
 * AccountPortraitCropActivity (request 4), and the cropped result is uploaded with the session's
 * access token. A successful upload caches the file under the new URL, stores the URL in the
 * session's profile, broadcasts the session change and posts an AvatarChangedEvent. The hosting
 * activity must pass its results to onActivityResult2 for these steps to follow one another, and
 * loadingListener is told when each upload starts and ends.
 */
package com.caldebex.fotor.preference.provider;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.caldebex.fotor.account.AccountPortraitCropActivity;
import com.caldebex.fotor.account.utils.AccountUploadImgType;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.SessionChangedReceiver;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotor.api.SimpleModel;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.fotorsdk.utils.UilFileCacheProxy;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.AvatarChangedEvent;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.FotorApi;

import java.io.File;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

public class AvatarProvider extends PreferenceProvider {
    public FragmentActivity activity;
    /**
     * Default loading listener, which shows or hides the dialog held in progressDialog.
     */
    private final Consumer<Boolean> loadingToggle = new Consumer<Boolean>() {
        @Override
        public final void accept(Boolean show) {
            AvatarProvider.this.updateLoading(show);
        }
    };
    /**
     * setLoadingListener can replace it, and uploads then no longer show the built-in progress
     * dialog.
     */
    private Consumer<Boolean> loadingListener = this.loadingToggle;
    private FotorProgressDialog progressDialog = null;
    /**
     * The latest upload request, kept so cancelUpload can stop it; an earlier request is no longer
     * reachable once a new upload starts.
     */
    private Call uploadCall = null;

    public AvatarProvider(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * A dialog still showing is closed first, so repeated starts leave only one open. Back can
     * cancel it, but a touch outside can't.
     */
    private void updateLoading(Boolean show) {
        if (show.booleanValue()) {
            AppCompatDialog appCompatDialog2 = this.progressDialog;
            if (appCompatDialog2 != null) {
                appCompatDialog2.dismiss();
            }
            this.progressDialog = FotorProgressDialog.show(this.activity, "", "");
            this.progressDialog.setCancelable(true);
            this.progressDialog.setCanceledOnTouchOutside(false);
            return;
        }
        AppCompatDialog appCompatDialog3 = this.progressDialog;
        if (appCompatDialog3 != null) {
            appCompatDialog3.dismiss();
        }
    }

    /**
     * Takes the image picked under request 1 and starts cropping under request 4, whose result
     * onActivityResult2 then uploads.
     */
    private void handleCropResult(Intent data) {
        if (data != null) {
            Uri cropImgUri = data.getData();
            startCropActivity(4, cropImgUri);
        }
    }

    private void openSession(String accessToken) {
        Session session = Session.getActiveSession();
        AccountNavigator.loginWithSession(this.activity, session, accessToken);
    }

    /**
     * No crop activity starts when the chooser returned no URI.
     */
    private void startCropActivity(int requestCode, Uri cropImgUri) {
        if (cropImgUri != null) {
            Intent intent = new Intent(this.activity, AccountPortraitCropActivity.class);
            intent.setData(cropImgUri);
            this.activity.startActivityForResult(intent, requestCode);
        }
    }

    private void showNetworkError() {
        showToast(this.activity.getText(R.string.fotor_dialog_alert_message_network_exception));
    }

    private void showToast(CharSequence message) {
        EToast toast = EToast.makeText(this.activity, message, 1);
        // 17 is Gravity.CENTER, so the toast appears in the middle of the screen with no offset.
        toast.setGravity(17, 0, 0);
        toast.show();
    }

    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; cancelled results are ignored for both steps.
        if (resultCode == -1) {
            if (requestCode == 1) {
                handleCropResult(data);
            } else if (requestCode == 4) {
                uploadFromIntent(data);
            }
        }
    }

    /**
     * uri.getPath() gives only the path part of the URI, so the File points at the image only when
     * the crop result is a file URI. The activity is not finished afterwards.
     */
    protected void uploadFromIntent(Intent data) {
        if (data != null && data.getData() != null) {
            Uri uri = data.getData();
            uploadAvatar(uri.getPath(), AccountUploadImgType.portrait, false);
        }
    }

    /**
     * Hook for subclasses, called with the new URL after the profile has been updated; it does
     * nothing here.
     */
    public void onAvatarUpdated(String url) {
    }

    /**
     * Cancels only the most recent upload, and does nothing if none was started.
     */
    public void cancelUpload() {
        Call call = this.uploadCall;
        if (call != null) {
            call.cancel();
        }
    }

    public void setLoadingListener(Consumer<Boolean> loadingListener) {
        this.loadingListener = loadingListener;
    }

    @Override
    public boolean onPreferenceClick(@androidx.annotation.Nullable Preference preference) {
        // An open session goes to the image chooser. With no session, AccountNavigator.startAccountEntrance is called. A session
        // that exists but isn't open is reopened with its stored token.
        if (Session.isSessionOpend()) {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("image/*");
            Intent chooseIntent = Intent.createChooser(intent, this.activity.getText(com.tradplus.ads.core.R.string.app_name));
            this.activity.startActivityForResult(chooseIntent, 1);
        } else if (Session.getActiveSession() == null) {
            AccountNavigator.startAccountEntrance(this.activity, false);
        } else {
            openSession(Session.getActiveSession().getAccessToken().access_token);
        }
        return true;
    }

    /**
     * Ignores info without a profile. The info is saved to the active session only when isChanged
     * is true, but the session-changed broadcast with code 4 is sent in either case.
     */
    protected void updateUserInfo(UserInfo userInfo, boolean isChanged) {
        if (userInfo == null || userInfo.getProfile() == null) {
            return;
        }
        if (isChanged) {
            Session.getActiveSession().setUserInfo(this.activity, userInfo);
        }
        SessionChangedReceiver.sendToTarget(this.activity, Session.getActiveSession(), 4);
    }

    /**
     * Needs an active session, since the token is read before the request. finishAfter closes the
     * activity after any onSuccessed response, even one whose result failed, but not after
     * onFailure.
     */
    public void uploadAvatar(String filePath, AccountUploadImgType type, final boolean finishAfter) {
        this.loadingListener.accept(true);
        final File file = new File(filePath);
        final String token = Session.getActiveSession().getAccessToken().access_token;
        this.uploadCall = FotorApi.uploadAccountImage(this.activity, file, type, token, new ApiRequests.ResponseCallback<SimpleModel>() {
            @Override
            public void onSuccessed(SimpleModel result) {
                String url = result.getData();
                // An error result or an empty URL changes nothing, but loading still ends below.
                if (result.isSuccess() && !TextUtils.isEmpty(url)) {
                    UilFileCacheProxy.cacheImage(url, file, null);
                    UserInfo userInfo = Session.getActiveSession().getUserInfo();
                    // Edits the session's own UserInfo, which updateUserInfo then saves because
                    // isChanged is true.
                    userInfo.getProfile().setHeaderUrl(url);
                    AvatarProvider.this.updateUserInfo(userInfo, true);
                    AvatarProvider.this.onAvatarUpdated(url);
                    EventBus.getDefault().post(new AvatarChangedEvent(url));
                }
                AvatarProvider.this.loadingListener.accept(false);
                if (finishAfter) {
                    AvatarProvider.this.activity.finish();
                }
            }

            @Override
            public void onFailure(String message) {
                // Loading ends first, so every failure branch below runs with the dialog already
                // closed.
                AvatarProvider.this.loadingListener.accept(false);
                if (ResponseCodes.isCode110(message)) {
                    AvatarProvider avatarProvider = AvatarProvider.this;
                    avatarProvider.showToast(avatarProvider.activity.getText(R.string.response_error_code_110));
                } else if (ResponseCodes.isLoginExpired(message)) {
                    // An expired login runs sign-in again with the same token this upload used.
                    AvatarProvider.this.openSession(token);
                } else {
                    AvatarProvider.this.showNetworkError();
                }
            }
        });
    }
}
