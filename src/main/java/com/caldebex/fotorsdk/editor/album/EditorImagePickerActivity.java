/*
 * Image picker screen for the editor that returns one chosen picture to its caller and then
 * finishes. Choices arrive through onItemSelected. Local pictures, and web pictures that already
 * pass isPictureValid, go straight to a handler that writes the result intent, logs analytics and
 * finishes. Other web pictures are first downloaded by DownloadWebPicTask behind a progress
 * dialog. A subscription guide view is built in onCreate, updated on each onResume according to
 * pro status, and released in onDestroy.
 */
package com.caldebex.fotorsdk.editor.album;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.fotorsdk.editor.FotorEditorActivity;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.event.IntentEvent;
import com.caldebex.fotorsdk.imagepicker.ImagePickerBaseActivity;
import com.caldebex.fotorsdk.imagepicker.ImagePickerBaseFragment;
import com.caldebex.fotorsdk.imagepicker.ImagePickerDialogs;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.paid.SubscribeGuideInEdit;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;

import java.util.List;

import org.simple.eventbus.EventBus;

public class EditorImagePickerActivity extends ImagePickerBaseActivity {
    /**
     * Created in onCreate by initGuideInEdit. onResume uses it without a null check, so it must
     * exist by then; onDestroy does check for null.
     */
    protected SubscribeGuideInEdit guideInEdit;

    // Downloads a web picture behind a cancelable progress dialog, then picks it.
    class DownloadWebPicTask extends FotorAsyncTask<Void, Void, Boolean> {
        /**
         * Cancelling the progress dialog, whether by back press or by the negative button, ends in
         * cancel(true) on this task.
         */
        private final DialogInterface.OnCancelListener cancelListener = new PickerCancelListener(this);
        private final Picture picture;
        private final FotorProgressDialog progressDialog = new FotorProgressDialog(EditorImagePickerActivity.this);

        public DownloadWebPicTask(Picture picture) {
            this.picture = picture;
            this.progressDialog.setMessage(getText(R.string.fotor_loading));
            // Button id -2 is the dialog's negative button; its click calls dialog.cancel, which
            // fires the cancel listener set on the next line.
            this.progressDialog.setButton(-2, getText(android.R.string.cancel), new PickerNegativeClickListener());
            this.progressDialog.setOnCancelListener(this.cancelListener);
        }

        public static void cancelFromDialog(DownloadWebPicTask task, DialogInterface dialog) {
            task.cancelTask(dialog);
        }

        public static void onCancelButtonClick(DialogInterface dialog, int which) {
            cancelDialog(dialog, which);
        }

        private static void cancelDialog(DialogInterface dialog, int which) {
            dialog.cancel();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return syncDownloadWebPic(this.picture);
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            super.onPostExecute(isSuccess);
            this.progressDialog.dismiss();
            // On success the picture goes to handleSinglePictureSelected with resetAlbum true,
            // which sets the result and finishes; on failure an error dialog is shown and the
            // picker stays open.
            if (isSuccess.equals(Boolean.TRUE)) {
                handleSinglePictureSelected(this.picture, true);
            } else {
                ImagePickerDialogs.showDownloadErrorDialog(getSupportFragmentActivity(), null);
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog.show();
        }

        private void cancelTask(DialogInterface dialog) {
            cancel(true);
        }
    }

    /**
     * Each option is added only when it is non-null, or non-empty for the album id, so a null
     * argument leaves that extra absent from the intent.
     */
    public static Intent createIntentWithOptions(Context context, Boolean isHideWebAlbum, Boolean expandAlbum, Boolean showCameraItem, String selectedAlbumID, Boolean needRecordAlbum) {
        Intent intent = new Intent(context, EditorImagePickerActivity.class);
        if (isHideWebAlbum != null) {
            intent.putExtra("extra_fotor_is_hide_web_album", isHideWebAlbum);
        }
        if (expandAlbum != null) {
            intent.putExtra("extra_fotor_is_expand_album_first", expandAlbum);
        }
        if (showCameraItem != null) {
            intent.putExtra("extra_fotor_show_camera_item", showCameraItem);
        }
        if (!TextUtils.isEmpty(selectedAlbumID)) {
            intent.putExtra("extra_fotor_select_album_id", selectedAlbumID);
        }
        if (needRecordAlbum != null) {
            intent.putExtra("extra_fotor_need_record_album", needRecordAlbum);
        }
        return intent;
    }

    /**
     * Same as createIntentWithOptions, with needRecordAlbum fixed to TRUE.
     */
    public static Intent createIntent(Context context, Boolean isHideWebAlbum, Boolean expandAlbum, Boolean showCameraItem, String selectedAlbumID) {
        return createIntentWithOptions(context, isHideWebAlbum, expandAlbum, showCameraItem, selectedAlbumID, Boolean.TRUE);
    }

    /**
     * Builds a RESULT_OK (-1) intent carrying the picture uri, is_from_camera false, the album id
     * when it is given, and the launch intent's editor type (0 when that extra is missing).
     */
    public static void setPickedResult(Activity activity, Uri uri, String currentAlbumId) {
        Intent result = new Intent();
        result.setData(uri);
        result.putExtra("is_from_camera", false);
        if (currentAlbumId != null) {
            result.putExtra("current_album_id", currentAlbumId);
        }
        Intent intent = activity.getIntent();
        result.putExtra("extra_image_editor_type", intent.getIntExtra("extra_image_editor_type", 0));
        // Only a launch with has_jumper true copies the jumper extras. The finished intent is then
        // also posted as an IntentEvent on the default EventBus before setResult.
        if (intent.getBooleanExtra("has_jumper", false)) {
            result.putExtra("subType", intent.getStringExtra("subType"));
            result.putExtra("has_jumper", true);
            result.putExtra("resouce", intent.getBooleanExtra("resouce", false));
            result.putExtra("subDetailType", intent.getStringExtra("subDetailType"));
            result.putExtra("tid", intent.getStringExtra("tid"));
            result.putExtra("from", intent.getStringExtra("from"));
            copyJumperExtras(result, intent);
            EventBus.getDefault().post(new IntentEvent(result));
        }
        activity.setResult(-1, result);
    }

    /**
     * Copies four string extras under the same keys; any that are missing are copied as null.
     */
    private static void copyJumperExtras(Intent targetIntent, Intent sourceIntent) {
        String prompt = sourceIntent.getStringExtra("prompt");
        String motion = sourceIntent.getStringExtra("strength");
        String presetId = sourceIntent.getStringExtra("presetId");
        String modelVersion = sourceIntent.getStringExtra("modelVersion");
        targetIntent.putExtra("prompt", prompt);
        targetIntent.putExtra("modelVersion", modelVersion);
        targetIntent.putExtra("strength", motion);
        targetIntent.putExtra("presetId", presetId);
    }

    protected void initGuideInEdit() {
        this.guideInEdit = new SubscribeGuideInEdit(this, false, "edit_album", SubscribeGuideInEdit.FeatureLocationType.GUIDE_ALBUM_EDIT.toString());
    }

    protected boolean handleSinglePictureSelected(Picture picture, boolean resetAlbum) {
        if (!isPictureValid(picture, resetAlbum)) {
            return false;
        }
        // The album id is recorded only when mNeedRecordAlbum is set; otherwise null is passed and
        // current_album_id is omitted from the result.
        setPickedResult(this, picture.getImageUri(), this.mNeedRecordAlbum ? obtainLocalAlbumId() : null);
        if (isDefaultAlbumId()) {
            analyticsImageSingleClick("single_default");
        } else {
            analyticsImageSingleClick("single_other");
        }
        analyticsPickerExit();
        // Finishes only after the result is set, so the caller receives the uri.
        finish();
        return true;
    }

    /**
     * Same flow as handleSinglePictureSelected, but the picture is read from pictureList, so
     * clickIndex must be a valid position in that list.
     */
    protected boolean handlePictureAtIndex(List<Picture> pictureList, int clickIndex, boolean resetAlbum) {
        Picture picture = pictureList.get(clickIndex);
        if (!isPictureValid(picture, resetAlbum)) {
            return false;
        }
        setPickedResult(this, picture.getImageUri(), this.mNeedRecordAlbum ? obtainLocalAlbumId() : null);
        if (isDefaultAlbumId()) {
            analyticsImageSingleClick("single_default");
        } else {
            analyticsImageSingleClick("single_other");
        }
        analyticsPickerExit();
        finish();
        return true;
    }

    protected void showEditGuide() {
        this.guideInEdit.updateFeature("edit");
    }

    @Override
    protected int getDefaultSystemUIOptions() {
        // XOR with 1 flips the lowest bit of the base flags: for example, 5 becomes 4 and 4
        // becomes 5.
        return super.getDefaultSystemUIOptions() ^ 1;
    }

    @Override
    public SubscribeGuideInEdit getGuideInEdit() {
        return this.guideInEdit;
    }

    @Override
    protected int getMainFragmentContainerId() {
        return R.id.edit_imagepicker_main_container;
    }

    @Override
    public boolean needShowAiCreateItem() {
        // The AI create item is offered only when no FotorEditorActivity is already in the
        // activity stack.
        return !ActivityUtils.isActivityExistsInStack(FotorEditorActivity.class);
    }

    @Override
    public void onAlbumTapped() {
        super.onAlbumTapped();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup guideContainer = (LinearLayout) findViewById(R.id.edit_imagepicker_main_ll);
        // The guide must be created before the next line reads its view; it is added at full width
        // (-1) and wrap-content height (-2).
        initGuideInEdit();
        guideContainer.addView(this.guideInEdit.getGuideView(), new LinearLayout.LayoutParams(-1, -2));
    }

    @Override
    protected void onDestroy() {
        if (this.guideInEdit != null) {
            this.guideInEdit.release();
        }
        super.onDestroy();
    }

    @Override
    public void onItemSelected(ImagePickerBaseFragment fragment, List<Picture> pictureList, Picture picture) {
        if (picture.getPicType() == Picture.PictureType.Local) {
            // A local picture is handled through its position in the list, found with indexOf.
            handlePictureAtIndex(pictureList, pictureList != null ? pictureList.indexOf(picture) : 0, true);
        } else if (isPictureValid(picture, false)) {
            handleSinglePictureSelected(picture, true);
        } else {
            new DownloadWebPicTask(picture).execute(new Void[0]);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pro users get refreshGuide, others get the "edit" feature update; checkShowGuideInEdit
        // runs in both cases.
        if (SubscriptionManager.getInstance().isProUser()) {
            this.guideInEdit.refreshGuide();
        } else {
            showEditGuide();
        }
        checkShowGuideInEdit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupView() {
        setContentView(R.layout.album_picker_main);
        com.caldebex.fotorsdk.editor.EditorInitializer.initialize(this);
    }
}
