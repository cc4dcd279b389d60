/*
 * Uploads one picture to the market. A background task decodes the picture from the intent URI,
 * caches medium and small copies, and starts the file upload through the shared UploadManager
 * while the user edits the title, description, tags, selling right, model releases and position.
 * Submitting copies the form into the UploadMarketPicEntity and then, depending on its status,
 * starts, resumes or skips the file upload. Once the file upload has succeeded and a submit is
 * pending, AssociateApi.submitPicture sends the entity and the activity finishes with RESULT_OK.
 * The activity listens to UploadManager state from onCreate until onDestroy, and the entity and
 * release ids survive recreation through the saved state bundle.
 */
package com.caldebex.fotor.picturemarket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.caldebex.fotor.account.utils.AccountLoginHelper;
import com.caldebex.fotor.account.utils.ErrorDialogUtils;
import com.caldebex.fotor.api.AssociateApi;
import com.caldebex.fotor.contest.ContestReporter;
import com.caldebex.fotor.contest.detail.location.LocationEditActivity;
import com.caldebex.fotor.contest.upload.FileEntity;
import com.caldebex.fotor.contest.upload.UploadCallback;
import com.caldebex.fotor.contest.upload.UploadEntity;
import com.caldebex.fotor.contest.upload.UploadFileUtils;
import com.caldebex.fotor.contest.upload.UploadManager;
import com.caldebex.fotor.contest.upload.UploadResult;
import com.caldebex.fotor.contest.upload.s3.models.IUploader;
import com.caldebex.fotor.picturemarket.entity.UploadMarketPicEntity;
import com.caldebex.fotor.picturemarket.portraiture_right.AssociatePortraitRightActivity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiErrorUtils;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.ExifUtils;
import com.caldebex.fotorsdk.utils.FoLocation;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.UilFileCacheProxy;
import com.caldebex.photoeffectstudio.R;

import java.io.File;
import java.util.ArrayList;

public class UploadMarketPicActivity extends PictureMarketBaseActivity implements UploadManager.UploadStateListener {

    private static final String TAG = UploadMarketPicActivity.class.getSimpleName();

    private static final FotorLoggerFactory.Logger LOG = FotorLoggerFactory.createLogger(TAG, FotorLoggerFactory.LoggerType.CONSOLE);

    private Uri pictureUri;

    private PreviewLoadTask previewTask;

    private UploadMarketPicEntity entity;

    private String releaseIds;

    /**
     * Set by submit and cleared when the metadata submission starts or the file upload fails;
     * onUploadSuccess sends the picture only while it is true, so a submit pressed during a
     * running upload completes by itself when the upload ends.
     */
    private boolean submitPending = false;

    private UploadManager uploadManager;

    /**
     * Latitude and longitude read from the picture's EXIF on the preview task's background thread;
     * if either value stays 0, onLocationClick opens the editor without a starting point.
     */
    private double[] location = new double[2];

    /**
     * The 300-pixel preview built by PreviewLoadTask; onDestroy recycles it only after
     * previewImageView has let go of it.
     */
    private Bitmap previewBitmap;

    /**
     * Where the picture came from, defaulting to 1: source 0 locks the selling-right switch, and
     * source 1 selects the "my photo" page title.
     */
    private int pictureSource;

    /**
     * Becomes true once a file entity exists, either from the preview task or from an uploader
     * found on restore; both upload buttons follow it.
     */
    private boolean uploadReady = false;

    /**
     * Starts this screen for result with request code 1006, which UploadPhotoConfirmActivity
     * checks so it can pass RESULT_OK back to its own caller.
     */
    public static void start(Activity activity, Uri pictureUri, int pictureSource) {
        Intent intent = new Intent(activity, UploadMarketPicActivity.class);
        intent.putExtra("upload_pic_uri", pictureUri);
        intent.putExtra("key_upload_picture_source", pictureSource);
        activity.startActivityForResult(intent, 1006);

    }

    private void trackEvent(String label) {
        reportEvent("upload_photo_submit", "event", label);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate so that pictureSource already holds the intent
        // value if base creation calls an override that reads it, such as getPageTitle.
        final Intent intent = getIntent();
        pictureUri = intent.getParcelableExtra("upload_pic_uri");
        pictureSource = intent.getIntExtra("key_upload_picture_source", 1);
        super.onCreate(savedInstanceState);
        uploadManager = UploadManager.getInstance();
        uploadManager.addStateListener(this);
        IUploader mUploader;
        if (savedInstanceState == null) {
            entity = new UploadMarketPicEntity();
            tags = new ArrayList<>();
            uploadReady = false;
        } else {
            // On recreation the entity and release ids come back from the bundle. If the
            // UploadManager still holds an uploader for this upload id, the entity takes that
            // uploader's current status, and the preview is reloaded from the cached small image
            // instead of decoding the picture again.
            String tag = savedInstanceState.getString("save_key_release_ids");
            releaseIds = tag;
            entity = savedInstanceState.getParcelable("key_upload_entity");
            tags = (ArrayList<String>) savedInstanceState.getSerializable("picture_tag");
            mUploader = uploadManager.getUploader(entity.getUploadId());
            if (mUploader != null) {
                UploadEntity uploadEntity = mUploader.getUploadEntity();
                if (uploadEntity != null) {
                    entity.setStatus(uploadEntity.getStatus());
                }
                FileEntity fileEntity = entity.getFileEntity();
                ImageLoader.getInstance().displayImage(fileEntity.getSmallTempUri(), previewImageView, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        thumbnailBitmap = loadedImage;
                    }
                });
                // With a live uploader the file is already in flight or finished, so upload can be
                // enabled at once; loadPreview then skips decoding because it finds the same
                // uploader.
                uploadReady = true;
                bottomUploadButton.setEnabled(uploadReady);
            }
        }
        refreshViews();
        setupTopBar();
        loadPreview();
    }

    private void loadPreview() {
        // Decoding runs only when there is a picture URI and no uploader for this entity yet,
        // which keeps a restored screen from starting a second upload; any running task is
        // cancelled first so only one task writes the preview fields.
        IUploader mUploader = uploadManager.getUploader(entity.getUploadId());
        if (pictureUri != null && mUploader == null) {
            if (previewTask != null) {
                previewTask.cancel(true);
                previewTask = null;
            }
            previewTask = new PreviewLoadTask(this, pictureUri);
            previewTask.execute();
        }
    }

    private void refreshViews() {
        // The selling right always starts on; the listener is attached after setChecked, so this
        // initial change does not reach onCheckedChanged and mark the data as changed.
        entity.setSellingRight(true);
        sellingRightSwitch.setChecked(true);
        sellingRightSwitch.setOnCheckedChangeListener(this);
        if (pictureSource == 0) {
            sellingRightSwitch.setEnabled(false);
            sellingRightLabel.setEnabled(false);
        } else {
            sellingRightSwitch.setEnabled(true);
            sellingRightLabel.setEnabled(true);
        }

        // Model release views are usable only once the account's audit info has been submitted;
        // otherwise the audit hint is shown.
        final boolean canAssociatePortrait = Session.tryToGetAuditInfoIsSubmit();
        auditHintView.setVisibility(canAssociatePortrait ? View.VISIBLE : View.GONE);
        modelReleaseView.setEnabled(canAssociatePortrait);
        modelReleaseAddView.setEnabled(canAssociatePortrait);

        String[] contentTags = new String[tags.size()];
        tagInput.setTags(tags.toArray(contentTags));
        // An empty tag list shows the no-tags view in place of the tag list.
        if (tags.size() < 1) {
            noTagsView.setVisibility(View.VISIBLE);
            tagsView.setVisibility(View.GONE);
        } else {
            noTagsView.setVisibility(View.GONE);
            tagsView.setVisibility(View.VISIBLE);
        }
        uploadButton.setEnabled(uploadReady);
        bottomUploadButton.setEnabled(uploadReady);
        uploadButton.setText(R.string.upload_picture_page_upload);
    }

    /**
     * Starts the file upload using the session's token, with the uid stored as the contest id.
     * Without an open session it only starts a login, through the active session when one exists,
     * and no upload begins.
     */
    private void startUpload() {
        if (Session.isSessionOpend()) {
            String accessToken = Session.tryToGetAccessToken();
            String uId = Session.tryToGetUsingUid();
            entity.setAccessToken(accessToken);
            entity.setContestId(uId);
            uploadManager.upload(this, entity);
        } else {
            Session session = Session.getActiveSession();
            if (session != null) {
                AccountLoginHelper.loginWithSession(this, session, Session.getActiveSession().getAccessToken().access_token);
            } else {
                AccountLoginHelper.login(this, false);
            }
        }
    }

    /**
     * Copies the form into the entity, with tags joined by commas ([sky, sea] becomes "sky,sea"),
     * marks a submit as pending and then acts on the upload status: ERROR resumes the file upload,
     * COMPLETION sends the picture at once, and PRE_UPLOAD starts the file upload. Any other
     * status just waits, because onUploadSuccess sends the picture while submitPending is true.
     */
    private void submit() {
        String title = titleInput.getText().toString().trim();
        String[] tagContents = new String[tags.size()];
        tagContents = tags.toArray(tagContents);
        entity.setTags(TextUtils.join(",", tagContents));
        entity.setTitle(title);
        String description = descriptionInput.getText().toString().trim();
        entity.setDescribe(description);
        submitPending = true;
        if (Session.isSessionOpend()) {
            progressDialog.show(false);
            String accessToken = Session.getActiveSession().getAccessToken().access_token;
            entity.setAccessToken(accessToken);
            UploadEntity.Status status = entity.getStatus();
            if (status == UploadEntity.Status.ERROR) {
                // The status is set back to PRE_UPLOAD before the manager resumes the failed
                // upload.
                entity.setStatus(UploadEntity.Status.PRE_UPLOAD);
                uploadManager.resume(entity.getUploadId(), this);
            } else if (status == UploadEntity.Status.COMPLETION) {
                uploadPicture();
            } else if (status == UploadEntity.Status.PRE_UPLOAD) {
                startUpload();
            }
            LOG.info("upload status values : " + status.name());
            boolean isHasAuth = !TextUtils.isEmpty(entity.getModelReleaseIds());
            // Reports "1" when model release ids are attached and "0" otherwise.
            reportEvent("upload_photo_submit", "has_portrait", isHasAuth ? "1" : "0");
        } else {
            // Without an open session only a login is started, and the entity is not sent.
            Session session = Session.getActiveSession();
            if (session != null) {
                AccountLoginHelper.loginWithSession(this, session, session.getAccessToken().access_token);
            } else {
                AccountLoginHelper.login(this, false);
            }
        }
    }

    /**
     * Sends the entity's metadata after the file upload has finished. submitPending is cleared
     * first so that a later onUploadSuccess does not send it twice. The file key uses the
     * extension of the entity's file path and falls back to jpg when there is no path or the
     * extension is empty.
     */
    private void uploadPicture() {
        submitPending = false;
        // Nothing is sent until PreviewLoadTask has set the file entity.
        if (entity.getFileEntity() != null) {
            String extension = "";
            String filePath = entity.getFilePath(this);
            if (filePath != null) {
                extension = UploadFileUtils.getExtension(filePath);
            }
            if (TextUtils.isEmpty(extension)) {
                extension = "jpg";
            }
            AssociateApi.submitPicture(this, entity, entity.getUploadFileKey(extension), new UploadCallback() {
                @Override
                public void onSuccess(UploadEntity entity, UploadResult uploadResult) {
                    // Callbacks that arrive after the activity is gone do nothing.
                    if (activityAlive) {
                        IUploader uploader = uploadManager.getUploader(entity.getUploadId());
                        if (uploader != null) {
                            // The manager is told of the success so its uploader and listeners see
                            // the final result; the screen then closes with RESULT_OK.
                            uploadManager.notifySuccess(uploader, uploadResult);
                        }
                        progressDialog.dismiss();
                        ContestReporter.reportUpload(UploadMarketPicActivity.this, uploadResult);
                        setResult(RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void onError(UploadEntity entity, String errorCode) {
                    if (activityAlive) {
                        progressDialog.dismiss();
                        // A token error starts a login with the stored token; any other code shows
                        // an error dialog and leaves the screen open for another submit.
                        if (ApiErrorUtils.isTokenError(errorCode)) {
                            AccountLoginHelper.loginWithSession(UploadMarketPicActivity.this, Session.getActiveSession(), UploadMarketPicActivity.this.entity.getAccessToken());
                        } else {
                            ErrorDialogUtils.showError(UploadMarketPicActivity.this, errorCode);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The entity carries the upload id, which lets onCreate find its uploader again after
        // recreation.
        outState.putParcelable("key_upload_entity", entity);
        outState.putString("save_key_release_ids", releaseIds);
    }

    @Override
    protected String getPageTitle() {
        return pictureSource == 1 ? getString(R.string.upload_picture_page_title_my_photo) : getString(R.string.upload_picture_page_title_my_market);
    }

    @Override
    protected String getExitMessage() {
        return getString(R.string.upload_picture_page_exit_msg);
    }

    @Override
    protected String getNegativeText() {
        return getString(R.string.upload_picture_page_negative);
    }

    @Override
    protected String getPositiveText() {
        return getString(R.string.upload_picture_page_positive);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uploadManager.removeStateListener(this);
        if (previewTask != null) {
            previewTask.cancel(true);
            previewTask = null;
        }
        if (previewImageView != null) {
            previewImageView.setImageDrawable(null);
        }
        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            previewBitmap.recycle();
        }
        previewBitmap = null;
    }

    @Override
    protected void onTopRightClick() {
        if (tagInput != null && tagInput.isEditing()) {
            tagInput.finishEditing();
        }
        submit();
        trackEvent("righttop");
    }

    @Override
    protected CharSequence getRightButtonText() {
        return getString(R.string.upload_picture_page_upload);
    }

    @Override
    protected void onPageScan() {
        reportEvent("upload_photo_scan", "type", "upload");
    }

    @Override
    protected void onRelatedAction() {
        super.onRelatedAction();
        AssociatePortraitRightActivity.startForNewPic(this, pictureUri.toString(), releaseIds, 1008);
    }

    @Override
    protected void onLocationClick() {
        // A location counts as known only when both coordinates are non-zero; only then does the
        // editor open at that point.
        if (location[0] != 0 && location[1] != 0) {
            FoLocation foLocation = new FoLocation();
            foLocation.setLat(location[0]);
            foLocation.setLng(location[1]);
            LocationEditActivity.start(this, foLocation, 4);
        } else {
            LocationEditActivity.start(this, 4);
        }
    }

    @Override
    public void onPositionChanged(String positionDesc, String position) {
        // Both the readable description and the coded position are stored in the entity for
        // submission.
        entity.setPositionDesc(positionDesc);
        entity.setPosition(position);
    }

    @Override
    public void onUploadProgress(IUploader uploader, int percentage) {
        LOG.info("upload market pic upload progress : " + percentage);
    }

    @Override
    public void onUploadSuccess(IUploader uploader, UploadResult uploadResult) {
        LOG.info("upload market pic success!");
        // Marks the entity complete and, if the user has already pressed submit, sends the
        // metadata now.
        entity.setStatus(UploadEntity.Status.COMPLETION);
        if (submitPending) {
            uploadPicture();
        }
    }

    @Override
    public void onUploadError(IUploader uploader, String errorCode) {
        LOG.info("upload market pic error and errorCode is : " + errorCode);
        // Clears the pending submit and sets ERROR, so the next submit resumes the upload instead
        // of starting a new one.
        progressDialog.dismiss();
        entity.setStatus(UploadEntity.Status.ERROR);
        submitPending = false;
        if (ApiErrorUtils.isTokenError(errorCode)) {
            AccountLoginHelper.loginWithSession(this, Session.getActiveSession(), entity.getAccessToken());
        } else {
            ErrorDialogUtils.showError(this, errorCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1008 is the model-release picker opened by onRelatedAction. Its ids go into
        // releaseIds, for the saved state and the next picker launch, and into the entity.
        if (requestCode == 1008) {
            if (resultCode == RESULT_OK) {
                releaseIds = data.getStringExtra("key_associated_releases");
                entity.setModelReleaseIds(releaseIds);
                dataChanged = true;
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning the selling right off also disables the model release views.
        modelReleaseView.setEnabled(isChecked);
        modelReleaseAddView.setEnabled(isChecked);
        entity.setSellingRight(isChecked);
        dataChanged = true;
    }

    /**
     * Decodes the picture off the main thread and builds the FileEntity that the upload needs.
     * Fields written in doInBackground are read in onPostExecute, and location and previewBitmap
     * are written into the outer activity.
     */
    private class PreviewLoadTask extends FotorAsyncTask<Void, Void, Boolean> {
        private Context context;
        private Uri uri;
        private String mediumCacheKey;
        private String smallCacheKey;
        private int imageWidth;
        private int imageHeight;

        protected PreviewLoadTask(Context context, Uri uri) {
            super();
            this.context = context;
            this.uri = uri;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            int[] dimens;
            try {
                // A decode exception or missing bounds returns false, which onPostExecute reports
                // as error 999.
                dimens = BitmapDecodeUtils.decodeImageBounds(context, uri);
            } catch (Exception e) {
                LOG.error("process image decode image bounds error : " + e.getMessage());
                e.printStackTrace();
                return false;
            }
            if (dimens == null) {
                return false;
            }
            imageWidth = dimens[0];
            imageHeight = dimens[1];

            ExifInterface exif = ExifUtils.getExif(uri, context);
            int degree = ExifUtils.getExifOrientation(exif);
            ExifUtils.getLatLong(exif, location);

            // Rotated pictures report width and height swapped
            if (degree == 90 || degree == 270) {
                // For example, bounds of 4000x3000 with an EXIF rotation of 90 give imageWidth
                // 3000 and imageHeight 4000.
                imageWidth = dimens[1];
                imageHeight = dimens[0];
            }
            try {
                // Math.max(640, 960) is 960, so the medium copy fits a 960x960 box; it becomes the
                // thumbnail and is cached under the URI plus a medium suffix.
                int mediumSize = Math.max(640, 960);
                Bitmap bitmap = BitmapDecodeUtils.decode(context, uri, mediumSize, mediumSize);
                if (bitmap != null) {
                    thumbnailBitmap = bitmap;
                    String key = uri.toString() + "_preview_cache_medium";
                    File file = UilFileCacheProxy.cacheImage(key, bitmap);
                    if (file != null && file.exists()) {
                        // A cache key is kept only if the file was written; otherwise the
                        // FileEntity receives a null key.
                        mediumCacheKey = key;
                    }
                    // The small copy is the medium bitmap fitted into 300x300 with its aspect
                    // ratio kept; it becomes the preview and is cached under a small suffix.
                    int smallSize = Math.max(300, 300);
                    bitmap = BitmapUtils.resizeBitmap(bitmap, smallSize, smallSize, BitmapUtils.ResizeMode.ASPECT_FIT);
                    if (bitmap != null) {
                        previewBitmap = bitmap;
                        key = uri.toString() + "_preview_cache_small";
                        file = UilFileCacheProxy.cacheImage(key, bitmap);
                        if (file != null && file.exists()) {
                            smallCacheKey = key;
                        }
                    }
                }
            } catch (Exception ex) {
                LOG.error("process image parse image error : " + ex.getMessage());
                ex.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            if (activityAlive) {
                if (success) {
                    previewImageView.setImageBitmap(previewBitmap);
                    FileEntity fileEntity = new FileEntity(uri, mediumCacheKey, smallCacheKey, imageWidth, imageHeight);
                    entity.setFileEntity(fileEntity);
                    startUpload();
                    uploadReady = true;
                    uploadButton.setEnabled(uploadReady);
                    bottomUploadButton.setEnabled(uploadReady);
                } else {
                    LOG.error("Parse bitmap error in upload market picture page.");
                    ErrorDialogUtils.showError(UploadMarketPicActivity.this, "999");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.upload_picture_btn:
                if (tagInput != null && tagInput.isEditing()) {
                    tagInput.finishEditing();
                }
                submit();
                trackEvent("bottom");
                break;

            default:
                break;
        }
    }
}
