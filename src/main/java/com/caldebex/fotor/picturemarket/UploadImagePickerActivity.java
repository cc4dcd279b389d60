/*
 * Shows the image picker for uploading photos and routes the chosen photos according to the
 * picture source and contest id passed in through start. Tapping a local picture opens
 * UploadLocalPhotoConfirmActivity with the whole list. Confirming a multi-selection either starts
 * AsyncBatchUploadActivity or, for source 3, returns the selection to the caller as UploadEntity
 * objects. The selection lives in the shared SelectedPhotos store, which start clears for some
 * sources. A RESULT_OK coming back from the confirm screen is passed up and closes the picker, and
 * a PictureChangeReceiver callback also closes it.
 */
package com.caldebex.fotor.picturemarket;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.contest.upload.AsyncBatchUploadActivity;
import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotorsdk.ad.adforpixbe.PixbeAdManager;
import com.caldebex.fotorsdk.imagepicker.ImagePickerBaseActivity;
import com.caldebex.fotorsdk.imagepicker.ImagePickerBaseFragment;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.imagepicker.utils.SelectedPhotos;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UploadImagePickerActivity extends ImagePickerBaseActivity {

    /**
     * Read from the intent in onCreate (0 if absent) and passed on unchanged to the confirm,
     * my-uploads and batch-upload screens.
     */
    private int contestId;
    /**
     * Picture source code, read in onCreate with 1 as default; it decides button visibility,
     * button text and what confirming a selection does.
     */
    private int pictureSource;

    /**
     * Launches the picker for a result with request code 1200. The album id extra is only added
     * when selectedAlbumId is non-empty, and the picker type is always 1.
     */
    public static void start(FragmentActivity context,
                             boolean isHideWebAlbum,
                             boolean isExpandAlbumFirst,
                             boolean isShowCameraItem,
                             String selectedAlbumId,
                             int pictureSource,
                             int contestId) {
        Intent intent = new Intent(context, UploadImagePickerActivity.class);
        intent.putExtra("extra_fotor_is_hide_web_album", isHideWebAlbum);
        intent.putExtra("extra_fotor_is_expand_album_first", isExpandAlbumFirst);
        intent.putExtra("extra_fotor_show_camera_item", isShowCameraItem);
        intent.putExtra("extra_image_picker_type", 1);
        if (!TextUtils.isEmpty(selectedAlbumId)) {
            intent.putExtra("extra_fotor_select_album_id", selectedAlbumId);
        }
        intent.putExtra("key_upload_picture_source", pictureSource);
        intent.putExtra("params_contest_id", contestId);
        // these sources start with an empty selection
        if (pictureSource == 0 || pictureSource == 1 || pictureSource == 2 || pictureSource == 4) {
            SelectedPhotos.clearAll();
        }
        context.startActivityForResult(intent, 1200);
    }

    @Override
    protected void setupView() {
        setContentView(R.layout.album_picker_main_fotor);
    }

    @Override
    protected int getMainFragmentContainerId() {
        return R.id.edit_imagepicker_main_container;
    }

    @Override
    public boolean myPhotoBtnIsVisible() {
        // The my-photos button appears only for sources 2 and 0.
        return pictureSource == 2 || pictureSource == 0;
    }

    @Override
    public String getMyWorksButtonText() {
        if (pictureSource == 2) {
            return getString(R.string.fotor_my_uploaded_submit_to_pxbee);
        } else if (pictureSource == 0) {
            return getString(R.string.fotor_my_uploaded_submit_to_contest);
        } else {
            // Sources other than 2 and 0 keep the base class text.
            return super.getMyWorksButtonText();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the confirm screen, started with 1005, is forwarded unchanged and the
        // picker closes, so the result reaches whoever called start.
        if (requestCode == 1005 && resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
        // Results for request code 1100 are forwarded the same way.
        if (requestCode == 1100 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onMultiModeConfirmBtnClick() {
        // Reads the shared selection; when it is null or empty, only a log line is written.
        Map<Integer, Uri> selectedPhotoUris = SelectedPhotos.getSelectedUris();
        if (selectedPhotoUris != null && selectedPhotoUris.size() > 0) {
            // Sources 0, 1, 2, 4 and 5 all start the batch upload with the selection; any other
            // source apart from 3 does nothing. For example, source 3 with two selected photos
            // finishes with a list of two UploadEntity objects under upload_result_data.
            if (pictureSource == 0) {
                submitPictures(selectedPhotoUris);
            } else if (pictureSource == 3) {
                // hand the selection back to the caller instead of uploading
                ArrayList<UploadEntity> uploadListData = convertToEntities(selectedPhotoUris);
                Bundle args = new Bundle();
                args.putParcelableArrayList("upload_result_data", uploadListData);
                Intent result = new Intent();
                result.putExtras(args);
                setResult(Activity.RESULT_OK, result);
                finish();
            } else if (pictureSource == 2 || pictureSource == 1
                    || pictureSource == 4 || pictureSource == 5) {
                submitPictures(selectedPhotoUris);
            }

        } else {
            logger.e("no selected image uri.");
        }
    }

    @Override
    public void onMyPhotoBtnClick() {
        SelectedPhotos.getSelectedCount();
        // Clears the shared selection before opening the uploaded-photos screen, so that screen
        // starts with nothing picked.
        SelectedPhotos.clearAll();
        MyUploadedPhotosActivity.start(this, contestId, pictureSource);
    }

    @Override
    public void onItemSelected(ImagePickerBaseFragment fragment, List<Picture> dataList, Picture item) {
        // Only local pictures open the confirm screen; other picture types are ignored here. The
        // position is the tapped item's index in the full list, so the confirm pager opens on that
        // picture.
        if (item.getPicType() == Picture.PictureType.Local) {
            int position = dataList == null ? 0 : dataList.indexOf(item);
            openConfirm(dataList, position, true);
        }
    }

    private void openConfirm(List<Picture> pictures, int position, boolean useCheck) {
        Picture pictureData = pictures.get(position);
        // isPictureValid, from the base class, can veto the tap, in which case nothing opens.
        if (!isPictureValid(pictureData, useCheck)) {
            return;
        }

        UploadLocalPhotoConfirmActivity.start(this, position, pictureSource, contestId, pictures);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // adListener is set by a field initializer, so it exists before onCreate; registering here
        // pairs with the unregister in onDestroy.
        adListener.registerReceiver(this);
        Intent intent = getIntent();
        contestId = intent.getIntExtra("params_contest_id", 0);
        // Missing extras default to contest 0 and source 1.
        pictureSource = intent.getIntExtra("key_upload_picture_source", 1);
        int from = getIntent().getIntExtra("key_upload_picture_source", -1);
        // The ad tag joins the class's simple name and the raw source extra (-1 when absent), e.g.
        // UploadImagePickerActivity2 for source 2.
        PixbeAdManager.getInstance().showPublishAdDialog(this, getSupportFragmentManager(), UploadImagePickerActivity.class.getSimpleName() + from);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adListener.unregisterReceiver(this);
    }

    /**
     * Closes the picker whenever a picture change is reported, after the base receiver has handled
     * it.
     */
    private final PictureChangeReceiver adListener = new PictureChangeReceiver() {
        @Override
        public void onPictureChanged() {
            super.onPictureChanged();
            finish();
        }
    };

    private void submitPictures(@NonNull Map<Integer, Uri> picturesMap) {
        // The entity list is built from the map at call time; source and contest id travel with
        // it.
        AsyncBatchUploadActivity.start(this, convertToEntities(picturesMap), pictureSource, contestId);
    }

    /**
     * Builds one UploadEntity per map entry, with the key as image id and the value as local URI,
     * in the key-set order of the given map; an empty map gives an empty list.
     */
    private ArrayList<UploadEntity> convertToEntities(@NonNull Map<Integer, Uri> picturesMap) {
        Set<Integer> keySet = picturesMap.keySet();
        ArrayList<UploadEntity> result = new ArrayList<>();
        for (Integer key : keySet) {
            Uri uri = picturesMap.get(key);
            UploadEntity entity = new UploadEntity();
            entity.setImageId(key);
            entity.setLocalImageUri(uri);
            result.add(entity);
        }
        return result;
    }
}
