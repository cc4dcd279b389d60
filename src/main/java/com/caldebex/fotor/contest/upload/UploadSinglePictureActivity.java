/*
 * Runs the single-picture upload screen: the image Uri comes from the launch intent, and a
 * background DecodeTask measures it, swapping width and height for 90 or 270 degree EXIF rotation.
 * The same task reads EXIF coordinates into latLng and caches a medium and a small preview, then
 * stores a FileEntity in uploadEntity and enables the upload option. Submitting copies the title,
 * tags, description and session credentials into the entity, then queues a copy with UploadManager
 * and finishes, or sends the user to log in when no session is open. uploadEntity and releaseIds
 * survive recreation through the saved-state bundle.
 */
package com.caldebex.fotor.contest.upload;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import android.media.ExifInterface;

import com.caldebex.fotor.contest.detail.location.LocationEditActivity;
import com.caldebex.fotor.contest.upload.entity.FileEntity;
import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotor.contest.upload.entity.UploadMarketPicEntity;
import com.caldebex.fotor.picturemarket.portraiture_right.AssociatePortraitRightLocalActivity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.ExifUtils;
import com.caldebex.fotorsdk.utils.FoLocation;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.UilFileCacheProxy;
import com.caldebex.fotorsdk.widget.LargePreviewActivity;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.account.utils.AccountNavigator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 单个上传页面的Activity
 */
public class UploadSinglePictureActivity extends BasePictureActivity {
    private static final FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(UploadSinglePictureActivity.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    private UploadFooterView footerHelper;

    private UploadEntity uploadEntity;

    private Uri imageUri;

    private String releaseIds;

    /**
     * Filled by DecodeTask from EXIF as latitude then longitude; onPositionClick treats a 0 in
     * either slot as no location.
     */
    private double[] latLng = new double[2];

    /**
     * Runs off the UI thread and writes into the activity's latLng, while width, height and cache
     * keys stay on the task until onPostExecute hands them to uploadEntity.
     */
    private class DecodeTask extends FotorAsyncTask<Void, Void, Boolean> {
        private Uri imageUri;

        private Context context;

        private int width;
        private int height;

        private String mediumCacheKey;
        private String smallCacheKey;

        protected DecodeTask(Context context, Uri imageUri) {
            this.context = context;
            this.imageUri = imageUri;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            int[] size = null;
            try {
                size = BitmapDecodeUtils.decodeImageBounds(context, imageUri);
                if (size == null) {
                    return false;
                }
            } catch (Exception e) {
                LOGGER.e("process image decode image bounds error : " + e.getMessage());
                e.printStackTrace();
                return false;
            }
            width = size[0];
            height = size[1];
            ExifInterface exif = ExifUtils.getExif(imageUri, context, "r");
            int orientation = ExifUtils.getExifOrientation(exif);
            ExifUtils.getLatLong(exif, latLng);
            // A photo stored as 4000x3000 with orientation 90 is reported as width 3000 and height
            // 4000.
            if (orientation == 90 || orientation == 270) {
                width = size[1];
                height = size[0];
            }
            try {
                Bitmap mediumBmp;
                // Evaluates to 960, so the medium preview is decoded to fit within 960x960.
                int maxSize = Math.max(640, 960);
                mediumBmp = BitmapDecodeUtils.decode(context, imageUri, maxSize, maxSize);
                if (mediumBmp != null) {
                    // The cache key is the image Uri plus a suffix, and it is kept only if the
                    // cached file exists, so a failed cache write leaves mediumCacheKey null.
                    String tempMedium = imageUri.toString() + "_preview_cache_medium";
                    File cachedFile = UilFileCacheProxy.cacheImage(tempMedium, mediumBmp);
                    if (cachedFile != null && cachedFile.exists()) {
                        mediumCacheKey = tempMedium;
                    }

                    Bitmap smallBmp;
                    int smallSize = Math.max(300, 300);
                    // The small preview is scaled from the medium bitmap rather than decoded
                    // again, fitting within 300x300 with aspect kept.
                    smallBmp = BitmapUtils.resizeBitmap(mediumBmp, smallSize, smallSize, BitmapUtils.ResizeMode.ASPECT_FIT);
                    if (smallBmp != null) {
                        String tempSmall = imageUri.toString() + "_preview_cache_small";
                        cachedFile = UilFileCacheProxy.cacheImage(tempSmall, smallBmp);
                        if (cachedFile != null && cachedFile.exists()) {
                            smallCacheKey = tempSmall;
                        }
                    }
                }
            } catch (Exception e) {
                LOGGER.e("process image parse image error : " + e.getMessage());
                e.printStackTrace();
                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            // Drops the result when isCreated is false.
            if (!isCreated) {
                return;
            }
            // On success the new FileEntity both shows the small preview and enables the upload
            // option through updatePreviewState(true).
            if (success) {
                FileEntity fileEntity = new FileEntity(imageUri, mediumCacheKey, smallCacheKey, width, height);
                uploadEntity.setFileEntity(fileEntity);
                updatePreviewState(true);
            } else {
                LOGGER.e("Parse bitmap error in upload market picture page.");
                AccountAlertUtils.showErrorToast(UploadSinglePictureActivity.this, "999");
            }
        }
    }

    private DecodeTask decodeTask;

    private void startDecodeTask() {
        // Skips decoding when there is no Uri or the entity already holds a FileEntity, as after a
        // restore, and cancels any earlier task so only one runs.
        if (imageUri != null && uploadEntity.getFileEntity() == null) {
            if (decodeTask != null) {
                decodeTask.cancel(true);
                decodeTask = null;
            }
            decodeTask = new DecodeTask(this, imageUri);
            decodeTask.execute();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // imageUri is assigned before the base onCreate runs.
        imageUri = intent.getData();
        super.onCreate(savedInstanceState);
        initViews();
        updateActionBarTitle(getString(R.string.upload_picture_page_title_my_photo));
        boolean restored = false;
        // A fresh start gets an empty entity and tag list; a restore reuses the saved entity and
        // shows its cached small preview at once.
        if (savedInstanceState == null) {
            uploadEntity = new UploadMarketPicEntity();
            tagList = new ArrayList<String>();
        } else {
            releaseIds = savedInstanceState.getString("save_key_release_ids");
            uploadEntity = savedInstanceState.getParcelable("key_upload_entity");
            tagList = (ArrayList<String>) savedInstanceState.getSerializable("picture_tag");
            FileEntity entity = uploadEntity.getFileEntity();
            if (entity != null) {
                ImageLoader.getInstance().displayImage(entity.getSmallTempUri(), previewImage);
                restored = true;
            }
        }
        initData();
        // The upload option starts enabled only if a restored FileEntity exists; otherwise it
        // waits for DecodeTask to succeed.
        updatePreviewState(restored);
        startDecodeTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a pending decode from touching the screen after it is gone, and
        // clearing the drawable releases the preview bitmap.
        if (decodeTask != null) {
            decodeTask.cancel(true);
            decodeTask = null;
        }
        if (previewImage != null) {
            previewImage.setImageDrawable(null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // tagList is read back in onCreate under "picture_tag" but is not written here.
        outState.putParcelable("key_upload_entity", uploadEntity);
        outState.putString("save_key_release_ids", releaseIds);
    }

    @Override
    protected String getConfirmMessage() {
        return getString(R.string.upload_picture_page_exit_msg);
    }

    @Override
    protected CharSequence getOptionText() {
        return getString(R.string.upload_picture_page_upload);
    }

    @Override
    protected String getNegativeButtonText() {
        return getString(R.string.batch_edit_exit_confirm_dialog_negative_btn_text);
    }

    @Override
    protected String getPositiveButtonText() {
        return getString(R.string.batch_edit_exit_confirm_dialog_positive_btn_text);
    }

    /**
     * Besides setting the option's enabled state, reloads the small preview whenever a FileEntity
     * is present.
     */
    private void updatePreviewState(boolean canEdit) {
        actionOption.setEnabled(canEdit);
        if (uploadEntity != null && uploadEntity.getFileEntity() != null) {
            ImageLoader.getInstance().displayImage(uploadEntity.getFileEntity().getSmallTempUri(), previewImage);
        }
    }

    @Override
    protected void onPreviewClick() {
        if (uploadEntity != null && uploadEntity.getFileEntity() != null) {
            hideKeyboard();
            Rect rect = new Rect();
            previewImage.getGlobalVisibleRect(rect);
            // The preview's on-screen rectangle and scale type go to the large preview, which
            // opens the medium cached image; overridePendingTransition(0, 0) turns off the default
            // window animation.
            Intent intentImg = LargePreviewActivity.createIntent(this, rect, previewImage.getScaleType(),
                    uploadEntity.getFileEntity().getMediumTempUri());
            if (intentImg != null) {
                startActivity(intentImg);
                overridePendingTransition(0, 0);
            }
            onPreviewClosed();
        }
    }

    @Override
    protected void onPositionClick() {
        // Both coordinates must be non-zero to open the editor at the photo's location, so a value
        // of exactly 0 in either falls back to opening it with no location.
        if (latLng[0] != 0d && latLng[1] != 0d) {
            FoLocation foLocation = new FoLocation();
            foLocation.setLat(latLng[0]);
            foLocation.setLng(latLng[1]);
            LocationEditActivity.startWithLocation(this, foLocation, 4);
        } else {
            LocationEditActivity.start(this, 4);
        }
    }

    @Override
    protected void onOptionClick() {
        // Commits text still typed in the tag editor so it is part of tagList before submitUpload
        // joins the tags.
        if(tagEditor != null && tagEditor.hasPendingInput()) {
            tagEditor.commitPendingInput();
        }
        submitUpload(true);
    }

    protected void onPreviewClosed() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1008 is the one passed when onPortraitClick opens the portrait-right
        // screen, and only a RESULT_OK reply updates the release ids.
        if (requestCode == 1008
                && resultCode == RESULT_OK) {
            releaseIds = data.getStringExtra("key_associated_releases");
            uploadEntity.setModelReleaseIds(releaseIds);
            // Marks the form as changed.
            isModified = true;
        }
    }

    @Override
    public void onAddressSelected(String positionDesc, String position) {
        uploadEntity.setPositionDesc(positionDesc);
        uploadEntity.setPosition(position);
    }

    private void submitUpload(boolean showTagPage) {
        String title = titleEdit.getText().toString().trim();

        // Tags are joined with commas, so ["sky", "sea"] becomes "sky,sea".
        String[] tagArray = new String[tagList.size()];
        String[] copyOfList = tagList.toArray(tagArray);
        uploadEntity.setTags(TextUtils.join(",", copyOfList));
        uploadEntity.setTitle(title);
        String describe = describeEdit.getText().toString().trim();
        uploadEntity.setDescribe(describe);

        if (Session.isSessionOpend()) {
            String accessToken = Session.getActiveSession().getAccessToken().access_token;
            uploadEntity.setAccessToken(accessToken);
            uploadEntity.setUserId(Session.tryToGetUsingUid());


            // A copy of uploadEntity is queued, and it is registered with restoreEntities under
            // its upload id before setSource(4) and enqueue.
            UploadEntity entity = new UploadMarketPicEntity(uploadEntity);
            Map<String, UploadEntity> newTask = new HashMap<String, UploadEntity>();
            newTask.put(entity.getUploadId(), entity);
            UploadManager manager = UploadManager.getInstance();
            manager.restoreEntities(newTask);
            entity.setSource(4);
            manager.enqueue(this, entity);
            // RESULT_OK tells the caller the upload was queued.
            setResult(RESULT_OK);
            finish();
        } else {
            // Without an open session nothing is queued and the screen stays open; an existing
            // session is passed to the login flow, otherwise the account entrance is shown.
            Session activeSession = Session.getActiveSession();
            if (activeSession != null) {
                AccountNavigator.loginWithSession(this, activeSession, activeSession.getAccessToken().access_token);
            } else {
                AccountNavigator.startAccountEntrance(UploadSinglePictureActivity.this, false);
            }
        }
    }

    private void initData() {
        // The footer reads and edits uploadEntity; its portrait click starts the request whose
        // reply onActivityResult handles under code 1008.
        footerHelper = new UploadFooterView(this, new UploadFooterView.SellingRightListener() {
            @Override
            public void onPortraitClick() {
                AssociatePortraitRightLocalActivity.start(UploadSinglePictureActivity.this,
                        imageUri.toString(), releaseIds, 1008);
            }

            @Override
            public void onSellingRightChanged() {
                isModified = true;
            }
        });

        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.edit_info_footer_container);
        footerHelper.bind(frameLayout, uploadEntity);

        // Scroll to the bottom once the layout is measured
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the scroll run only on the first layout pass.
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // With content height 1500, viewport 1000 and scrollY 200, offset is 300, which
                // scrolls to the bottom; zero or negative offsets leave the position alone.
                int offset = scrollView.getChildAt(0).getHeight() - (scrollView.getHeight() + scrollView.getScrollY());
                if (offset > 0) {
                    scrollView.scrollBy(0, offset);
                }
            }
        });

        String[] tagArray = new String[tagList.size()];
        String[] copyOfList = tagList.toArray(tagArray);
        tagEditor.setTags(copyOfList);
        // An empty tag list shows the hint and hides the tag layout, and any tag does the reverse.
        if (tagList.size() < 1) {
            tagHint.setVisibility(View.VISIBLE);
            tagsLayout.setVisibility(View.GONE);
        } else {
            tagHint.setVisibility(View.GONE);
            tagsLayout.setVisibility(View.VISIBLE);

        }
    }
}
