/*
 * Picker screen for the editor that hands the chosen picture back to the calling activity as the
 * data URI of a RESULT_OK Intent. Local pictures are returned at once. Other pictures that are not
 * ready are prepared by PictureLoadTask in the background behind a cancellable loading dialog, and
 * are then returned the same way. initData also sends an error report listing the launch extras'
 * keys whenever the inherited saveAlbumName is empty.
 */
package com.caldebex.fotor.picture.album;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.caldebex.fotor.App;
import com.caldebex.fotor.ErrorReporter;
import com.caldebex.fotor.log.LoggerFactory;
import com.tradplus.ads.AnalyticsHelper;
import com.caldebex.fotorsdk.app.LoadingDialog;
import com.caldebex.fotorsdk.imagepicker.BaseImagePickerActivity;
import com.caldebex.fotorsdk.imagepicker.ImagePickerBaseFragment;
import com.caldebex.fotorsdk.imagepicker.ImagePickerHelper;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.photoeffectstudio.R;

import java.util.HashMap;
import java.util.Iterator;

public class EditorImagePickerActivity extends BaseImagePickerActivity {

    private static final String logTag = EditorImagePickerActivity.class.getSimpleName();

    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(logTag, LoggerFactory.LoggerType.CONSOLE);

    @Override
    protected void initContentView() {
        setContentView(R.layout.album_picker_main);
    }

    @Override
    protected int getContainerId() {
        return R.id.edit_imagepicker_main_container;
    }

    @Override
    protected void initData() {
        super.initData();
        // Report an empty save album name together with the launch extras.
        if (TextUtils.isEmpty(saveAlbumName)) {
            String albumName = App.getAlbumName();
            albumName = "Static album name: " + (TextUtils.isEmpty(albumName) ? "empty" : albumName);
            Bundle bundle = null;
            if (this.getIntent() != null) {
                bundle = getIntent().getExtras();
            }
            albumName = albumName + "; Bundle extra: ";
            if (bundle != null) {
                if (bundle.keySet() != null) {
                    Iterator<String> iterator = bundle.keySet().iterator();
                    while(iterator.hasNext()) {
                        albumName += iterator.next() + ", ";
                    }
                }
            } else {
                albumName += "null";
            }
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("info", albumName);
            ErrorReporter.report(this.getApplicationContext(), "ERROR_EDITOR_SAVE_ALBUM_NAME_EMPTY", map);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected int getPickMode() {
        return 0;
    }

    @Override
    public void onPictureSelected(ImagePickerBaseFragment ImagePickerBaseFragment, Picture pic) {
        if (pic.getPicType() == Picture.PictureType.Local) {
            // If a local picture fails checkPictureReady, finishWithPicture returns false and the
            // picker stays open with no message.
            finishWithPicture(pic, true);
        } else {
            if (!checkPictureReady(pic, false)) {
                new PictureLoadTask(pic).execute(new Void[0]);
            } else {
                finishWithPicture(pic, true);
            }
        }
    }

    /**
     * Returns true only when the picture passes checkPictureReady. In that case it is added to
     * pictureStore and committed, its URI is set as the result data, the activity finishes, and
     * the click event is logged. On false nothing changes.
     */
    private boolean finishWithPicture(Picture pic, boolean isRenewCache) {
        boolean state = false;
        if (checkPictureReady(pic, isRenewCache)) {
            pictureStore.add(pic);
            pictureStore.commit();
            Uri uri = pic.getImageUri();

            Intent intent = new Intent();
            intent.setData(uri);
            setResult(RESULT_OK, intent);
            finish();
            AnalyticsHelper.logEvent("edit_image_click");
            state = true;
        }
        return state;
    }

    @Override
    public void onAlbumClick() {
        super.onAlbumClick();
        AnalyticsHelper.logEvent("edit_album_click");
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

    }

    /**
     * Runs preparePicture off the main thread while a loading dialog is shown. Afterwards it
     * either finishes with the picture or shows the load-failed message.
     */
    private class PictureLoadTask extends FotorAsyncTask {

        private Picture picture;
        private LoadingDialog loadingDialog;

        /**
         * The dialog's cancel button calls dialog.cancel, which reaches this listener, and the
         * listener then calls cancel(true) on the task.
         */
        private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                cancel(true);
            }
        };

        public PictureLoadTask(Picture pic) {
            picture = pic;
            loadingDialog = new LoadingDialog(EditorImagePickerActivity.this);
            loadingDialog.setMessageText(EditorImagePickerActivity.this.getText(com.caldebex.fotorsdk.store.R.string.fotor_loading));
            loadingDialog.setButtonAction(DialogInterface.BUTTON_NEGATIVE, getText(android.R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            loadingDialog.setOnCancelListener(cancelListener);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        protected Boolean isPictureReady(Void... params) {
            return preparePicture(picture);
        }

        /**
         * Dismisses the dialog before acting on the result. A false from preparePicture leaves the
         * picker open and shows the load-failed message through the picker host.
         */
        protected void handleResult(Boolean isReady) {
            super.onPostExecute(isReady);
            loadingDialog.dismiss();
            if (isReady.equals(true)) {
                finishWithPicture(picture, true);
            } else {
                ImagePickerHelper.showLoadFailed(getPickerHost(), null);
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return isPictureReady((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((Boolean) result);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }


}
