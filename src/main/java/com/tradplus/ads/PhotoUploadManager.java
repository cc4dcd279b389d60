/*
 * Uploads the local images of a personal audit and then submits the audit. startUpload needs an
 * open session; without one it starts a login or a token refresh instead. It makes one
 * PhotoUploader for the required file, tagged 12002, and one for each semicolon-separated optional
 * path, tagged 12003. It then starts them all with this object as the callback. Each success
 * writes its URL into auditInfo, and the audit is submitted once no uploader reports being
 * unfinished. An upload error cancels the other uploaders and restores the optional URL field.
 * release detaches the dialog, the uploaders, the activity and the listener.
 */
package com.tradplus.ads;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.picturemarket.audit.entity.PersonalAuditInfo;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotor.api.SimpleModel;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoUploadManager implements PhotoUploader.Callback {
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(PhotoUploadManager.class.getSimpleName(),
            FotorLoggerFactory.LoggerType.CONSOLE);
    private FragmentActivity activity;
    private final PersonalAuditInfo auditInfo;
    private ProgressDialogHelper loadingDialog;
    private UploadListener listener;

    private final List<PhotoUploader> uploaders;
    /**
     * The optional URLs the audit held before this attempt; a failed attempt puts them back, so a
     * retry does not submit this attempt's URLs twice.
     */
    private String keptImageBack;

    public PhotoUploadManager(FragmentActivity activity, PersonalAuditInfo auditInfo) {
        this.activity = activity;
        this.auditInfo = auditInfo;
        this.loadingDialog = new ProgressDialogHelper(activity);
        this.uploaders = new ArrayList<>();
    }

    /**
     * On success it dismisses the dialog and notifies the listener. On failure it also restores
     * the optional URL field to its value from before the attempt.
     */
    private void submitAudit(final String accessToken) {
        // The selected country and calling codes are copied into the fields the request sends.
        auditInfo.setPhoneCountryCode(auditInfo.getSelectedPhoneCountryCode());
        auditInfo.setCallingCode(auditInfo.getSelectedCallingCode());
        FotorApi.submitPersonalAudit(activity, auditInfo, accessToken, new ApiRequests.ResponseCallback<SimpleModel>() {
            @Override
            public void onSuccessed(SimpleModel responseData) {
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
     * Each callback is detached before cancelling, so this manager no longer receives that
     * uploader's results.
     */
    private void cancelUploaders() {
        for (PhotoUploader uploader : uploaders) {
            uploader.setCallback(null);
            uploader.cancel();
        }
    }

    /**
     * An empty list counts as finished; the first unfinished uploader ends the scan with false.
     */
    private boolean allUploadsFinished() {
        boolean isAllFinished = true;
        for (PhotoUploader uploader : uploaders) {
            if (!uploader.isFinished()) {
                isAllFinished = false;
                break;
            }
        }
        return isAllFinished;
    }

    /**
     * Tag 12002 replaces the front image URL. Any other tag appends to the optional URLs with ";".
     * For example, a held value "x" followed by uploads "u1" and "u2" gives "x;u1;u2". After
     * release, activity is null, so late results are ignored.
     */
    @Override
    public void onUploadSuccess(String fileUrl, int fileTag, String accessToken) {
        if (activity == null) {
            return;
        }
        if (fileTag == 12002) {
            auditInfo.setIdImageFront(fileUrl);
        } else {
            String backImage = auditInfo.getIdImageBack();
            if (TextUtils.isEmpty(backImage)) {
                auditInfo.setIdImageBack(fileUrl);
            } else {
                auditInfo.setIdImageBack(backImage + ";" + fileUrl);
            }
        }

        if (allUploadsFinished()) {
            logger.info("upload photo success!");
            submitAudit(accessToken);
        }

    }

    /**
     * Dismisses the dialog, stops the remaining uploads and restores the optional URLs. It then
     * passes the error code and the url to the listener's second parameter, which submitAudit
     * fills with an access token.
     */
    @Override
    public void onUploadError(String errorCode, String url) {
        logger.error("upload photo error and error code : " + errorCode);
        loadingDialog.dismissProgress();
        cancelUploaders();
        auditInfo.setIdImageBack(keptImageBack);
        if (listener != null) {
            listener.onFailure(errorCode, url);
        }
    }

    /**
     * After this, onUploadSuccess returns early because activity is null, and listener calls are
     * skipped.
     */
    public void release() {
        cancelUploaders();
        if (loadingDialog != null) {
            loadingDialog.dismissProgress();
            loadingDialog = null;
        }
        activity = null;
        listener = null;
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    public void startUpload() {
        if (Session.isSessionOpend()) {
            loadingDialog.showProgressCancelable(false);
            // Clears uploaders left over from an earlier attempt, so allUploadsFinished only sees
            // this attempt's uploaders.
            uploaders.clear();
            // The snapshot is taken before any upload appends to the field, so a failure can put
            // the old value back.
            keptImageBack = auditInfo.getIdImageBack();
            final String accessToken = Session.tryToGetAccessToken();
            final String requiredFiles = auditInfo.getLocalRequiredFilePath();
            if (!TextUtils.isEmpty(requiredFiles)) {
                PhotoUploader uploader = new PhotoUploader(accessToken, new File(requiredFiles), 12002);
                uploader.setCallback(this);
                uploaders.add(uploader);
            }
            final String optionalFiles = auditInfo.getLocalOptionalFilePath();
            if (!TextUtils.isEmpty(optionalFiles)) {
                // For example, "a.jpg;b.jpg" yields two uploaders tagged 12003.
                String[] optionalPaths = optionalFiles.split(";");
                for (String path : optionalPaths) {
                    PhotoUploader uploader = new PhotoUploader(accessToken, new File(path), 12003);
                    uploader.setCallback(this);
                    uploaders.add(uploader);
                }
            }
            if (uploaders.size() > 0) {
                // Uploads start only after the list is complete, so an early success cannot find
                // every uploader finished while others are still being added.
                for (PhotoUploader uploader : uploaders) {
                    uploader.start();
                }
            } else {
                // With no files to upload, the audit is submitted at once.
                submitAudit(accessToken);
            }

        } else {
            // Without an open session, an existing session is refreshed with its token and
            // otherwise a fresh login starts; the upload is not resumed here.
            if (Session.getActiveSession() != null) {
                String accessToken = Session.getActiveSession().getAccessToken().access_token;
                LoginLauncher.refreshLogin(activity, Session.getActiveSession(), accessToken);
            } else {
                LoginLauncher.startLogin(activity, false);
            }
        }
    }

    public interface UploadListener {
        void onSuccess();

        void onFailure(String error, String accessToken);
    }
}
