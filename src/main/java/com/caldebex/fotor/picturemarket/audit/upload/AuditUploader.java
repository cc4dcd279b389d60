/*
 * Uploads the audit's local document photos, then submits the personal audit and reports the
 * outcome to an UploadListener. startUpload creates one PhotoUploadTask per local file, with this
 * object as its callback, and starts them all. Each success writes its URL into the audit info,
 * and once every task has succeeded the audit is submitted with the same access token. An upload
 * failure cancels the remaining tasks and restores the optional URL field; a failed submission
 * also restores that field. release detaches task callbacks, dismisses the progress dialog and
 * drops the activity and listener.
 */
package com.caldebex.fotor.picturemarket.audit.upload;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.ProgressDialogHelper;
import com.caldebex.fotor.picturemarket.audit.entity.PersonalAuditInfo;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotor.api.SimpleModel;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.log.FotorLoggerFactory.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AuditUploader implements PhotoUploadTask.UploadCallback {

    private static final Logger LOG = FotorLoggerFactory.createLogger(AuditUploader.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
    /**
     * Type given to the required file's task. Its URL fills the front image field, and every other
     * type counts as optional.
     */
    private static final int UPLOAD_REQUIRED_PHOTO_TYPE = 12002;
    private static final int UPLOAD_OPTIONAL_PHOTO_TYPE = 12003;
    private FragmentActivity activity;
    private final PersonalAuditInfo auditInfo;
    private UploadListener listener;
    private ProgressDialogHelper loadingDialog;

    private final List<PhotoUploadTask> uploaders;
    /**
     * The optional URLs the audit held before this attempt; a failed attempt puts them back, so a
     * retry does not submit this attempt's URLs twice.
     */
    private String keptImageBack;

    public AuditUploader(FragmentActivity act, PersonalAuditInfo info) {
        this.activity = act;
        this.auditInfo = info;
        this.loadingDialog = new ProgressDialogHelper(act);
        this.uploaders = new ArrayList<>();
    }

    private void submitAudit(final String accessToken) {
        // The selected country code and calling code are copied into the fields sent with the
        // request just before it is made.
        auditInfo.setPhoneCountryCode(auditInfo.getSelectedPhoneCountryCode());
        auditInfo.setCallingCode(auditInfo.getSelectedCallingCode());
        ApiRequests.submitPersonalAudit(activity, auditInfo, accessToken, new ApiClient.ResponseCallback<SimpleModel>() {
            @Override
            public void onSuccessed(SimpleModel data) {
                if (loadingDialog != null) {
                    loadingDialog.dismissProgress();
                }
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(String error) {
                auditInfo.setIdImageBack(keptImageBack);
                if (loadingDialog != null) {
                    loadingDialog.dismissProgress();
                }
                if (listener != null) {
                    listener.onFailure(error, accessToken);
                }
            }
        });
    }

    /**
     * Callbacks are detached before cancelling, so any failure that a cancelled task still reports
     * reaches no callback here.
     */
    private void cancelUploads() {
        for (PhotoUploadTask uploader : uploaders) {
            uploader.setCallback(null);
            uploader.cancel();
        }
    }

    /**
     * Any task that is still pending or has failed makes this false.
     */
    private boolean allUploaded() {
        for (PhotoUploadTask uploader : uploaders) {
            if (!uploader.isSuccess()) {
                return false;
            }
        }
        return true;
    }

    public void release() {
        cancelUploads();
        if (loadingDialog != null) {
            loadingDialog.dismissProgress();
            loadingDialog = null;
        }
        this.activity = null;
        this.listener = null;
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }


    @Override
    public void onUploadSuccess(String url, int uploadType, String accessToken) {
        // release clears the activity, so results that arrive after release are dropped.
        if (activity == null) {

            return;
        }
        if (uploadType == UPLOAD_REQUIRED_PHOTO_TYPE) {
            auditInfo.setIdImageFront(url);
        } else {
            // Optional URLs build up in one semicolon-separated field, in the order the uploads
            // finish rather than file order. If the field starts empty, URLs u1 then u2 give "u1"
            // and then "u1;u2".
            String currentUrl = auditInfo.getIdImageBack();
            if (TextUtils.isEmpty(currentUrl)) {
                auditInfo.setIdImageBack(url);
            } else {
                auditInfo.setIdImageBack(currentUrl + ";" + url);
            }
        }

        // Each task marks itself successful before calling back. So the callback for the last
        // outstanding upload is the one that finds all tasks done and submits.
        if (allUploaded()) {
            LOG.debug("upload photo success!");
            submitAudit(accessToken);
        }
    }

    @Override
    public void onUploadFailure(String errMsg, String accessToken) {
        LOG.error("upload photo error and error code : " + errMsg);
        loadingDialog.dismissProgress();

        cancelUploads();
        // Drops any optional URLs that this attempt's uploads had already appended.
        auditInfo.setIdImageBack(keptImageBack);

        if (listener != null) {
            listener.onFailure(errMsg, accessToken);
        }
    }

    public void startUpload() {
        if (Session.isSessionOpend()) {
            loadingDialog.showProgressCancelable(false);
            uploaders.clear();
            // Snapshot taken before any upload can append to the field.
            keptImageBack = auditInfo.getIdImageBack();

            String accessToken = Session.tryToGetAccessToken();
            String requiredFilePath = auditInfo.getLocalRequiredFilePath();
            if (!TextUtils.isEmpty(requiredFilePath)) {
                PhotoUploadTask requiredUploader = new PhotoUploadTask(accessToken, new File(requiredFilePath), UPLOAD_REQUIRED_PHOTO_TYPE);
                requiredUploader.setCallback(this);
                uploaders.add(requiredUploader);
            }

            String optionalFilePathStr = auditInfo.getLocalOptionalFilePath();
            if (!TextUtils.isEmpty(optionalFilePathStr)) {
                // Optional paths are separated by semicolons, with one task each. For example,
                // "a.jpg;b.jpg" plus a required path gives three tasks.
                String[] optionalFilePath = optionalFilePathStr.split(";");
                for (String item : optionalFilePath) {
                    PhotoUploadTask optionalUploader = new PhotoUploadTask(accessToken, new File(item), UPLOAD_OPTIONAL_PHOTO_TYPE);
                    optionalUploader.setCallback(this);
                    uploaders.add(optionalUploader);
                }
            }

            // With no local files, the audit is submitted at once with the URLs it already holds.
            if (uploaders.size() > 0) {
                for (PhotoUploadTask uploader : uploaders) {
                    uploader.start();
                }
            } else {
                submitAudit(accessToken);
            }
        } else {
            // Without an open session nothing is uploaded. The user is sent to log in, reusing the
            // active session's token when a session object exists.
            if (Session.getActiveSession() != null) {
                String accessToken = Session.getActiveSession().getAccessToken().access_token;
                AccountNavigator.loginWithSession(activity, Session.getActiveSession(), accessToken);
            } else {
                AccountNavigator.startAccountEntrance(activity, false);
            }
        }
    }

    public interface UploadListener {
        void onSuccess();

        void onFailure(String errorMsg, String accessToken);
    }
}
