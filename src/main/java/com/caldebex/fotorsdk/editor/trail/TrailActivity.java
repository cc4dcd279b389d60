/*
 * Hosts a trial editor that applies one downloadable resource to one photo. The launch intent
 * carries the image Uri, feature type and resource id, and parseIntent turns them into a
 * TrailPresenterImpl. setupPresenter then places the feature's preview and operation views and
 * starts the load. The activity serves as the presenter's TrailView: the presenter calls back to
 * show progress, the title, errors and the finish menu, and to start the image load, save and
 * share work that the activity owns. Picking a new image replaces the presenter but keeps the same
 * TrailParams, and lifecycle callbacks go to whichever presenter is current.
 */
package com.caldebex.fotorsdk.editor.trail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.caldebex.fotorsdk.FotorBaseActivity;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.fotorsdk.editor.FotorHDFilter;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.album.EditorImagePickerActivity;
import com.caldebex.fotorsdk.editor.trail.factory.TrailFactory;
import com.caldebex.fotorsdk.editor.trail.factory.TrailFactoryProvider;
import com.caldebex.fotorsdk.editor.trail.features.TrailFeature;
import com.caldebex.fotorsdk.editor.trail.features.TrailFeatureType;
import com.caldebex.fotorsdk.editor.widget.EditorValueDisplayer;
import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.share.ShareActivity;
import com.caldebex.fotorsdk.share.ShareFileUtils;
import com.caldebex.fotorsdk.share.executor.ShareParams;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.LoadImageTask;
import com.caldebex.fotorsdk.utils.QFileUtils;
import com.caldebex.fotor.aigc.utils.Utils;
import com.caldebex.fotorsdk.widget.etoast2.EToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class TrailActivity extends FotorBaseActivity implements TrailView, View.OnClickListener, FinMenu.FinMenuListener {
    private static final FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(TrailActivity.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
    private static final String EXTRA_TYPE_ORDINAL = "extra_type_ordinal";
    private static final String EXTRA_RESOURCE_ID = "extra_res_item_id";
    private static final String EXTRA_ALBUM_ID = "extra_album_id";

    /**
     * While the compare button is held, the feature shows the unprocessed image, and lifting or
     * cancelling the touch restores the processed one. Returning false leaves the event
     * unconsumed, so the view's own touch handling still runs.
     */
    private final View.OnTouchListener compareTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                trailPresenter.getFeature().showOriginalImage();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                trailPresenter.getFeature().showProcessedImage();
            }
            return false;
        }
    };

    /**
     * Dialog callbacks. Finish (cancel on the failed dialog) exits at once. Retry repeats only the
     * resource download, since the image is already loaded. Exit (the progress cancelled) stops
     * loading and releases the presenter before exiting.
     */
    private final TrailDialogs.TrailDialogCallback featureListener = new TrailDialogs.TrailDialogCallback() {

        @Override
        public void onFinish() {
            finish();
        }

        @Override
        public void onRetry() {
            trailPresenter.retryLoad();
        }

        @Override
        public void onExit() {
            finishEditing();
        }
    };

    // view
    private TextView titleView;
    private ImageView backButton;
    private ImageView applyButton;
    private EditorValueDisplayer valueDisplayer;   // 效果值查看器
    private FrameLayout previewContainer;
    private View compareButton;
    private View reselectImageButton;
    private FrameLayout operationPanel;
    /**
     * Created anew on each setupPresenter call for the current type and resource. showLoading,
     * hideLoading and showError all use it, so it must exist before the presenter starts loading.
     */
    private TrailDialogs trailFeatureController;

    /**
     * Kept so showExitDialog can tell whether a confirmation is already on screen.
     */
    private AlertDialog exitDialog;

    //Task
    private LoadImageTask loadImageTask;
    /**
     * Non-null only while a save runs. It blocks a second save and hides the finish menu until
     * onPostExecute or onCancelled clears it.
     */
    private SaveImageTask saveImageTask;

    private TrailPresenter trailPresenter;
    /**
     * Set once from the launch intent and reused when a new image is picked, so the feature type
     * and resource stay the same.
     */
    private TrailParams trailParams;
    /**
     * Starts as the intent extra, or an empty string when that is absent, and is replaced by the
     * picker's result so the next reselect opens the same album.
     */
    private String albumId;


    public static void start(Context context, TrailFeatureType type, Uri uri, int resItemId, String albumId) {
        Intent intent = createIntent(context, type, uri, resItemId, albumId);
        context.startActivity(intent);
    }

    /**
     * The load task is cancelled first, which also clears its listener, so the released presenter
     * gets no load callbacks afterwards.
     */
    private void finishEditing() {
        cancelLoadTask();
        trailPresenter.release();
        finish();
    }

    private void setupPresenter(TrailPresenter trailPresenter) {
        // Null means the intent was unusable or no factory exists for the type, so the activity
        // closes.
        if (trailPresenter == null) {
            finish();
            return;
        }
        TrailFeature feature = trailPresenter.getFeature();
        // Clearing both containers lets this run again after a new image is picked without
        // stacking the old presenter's views on top.
        previewContainer.removeAllViews();
        previewContainer.addView(feature.createDrawPanelView(previewContainer));

        operationPanel.removeAllViews();
        operationPanel.addView(feature.createOperationView(operationPanel));

        compareButton.setVisibility(feature.isApplicable() ? View.VISIBLE : View.GONE);

        trailFeatureController = new TrailDialogs(TrailActivity.this, getSupportFragmentManager(), trailPresenter.getType(), trailPresenter.getResItemId(), featureListener);


        // Views are bound only after they are attached. onCreate comes last because it starts the
        // image load, and the load's start callback needs trailFeatureController.
        feature.bindViews();
        trailPresenter.onCreate();
    }

    /**
     * Must run before setupPresenter, which fills previewContainer and operationPanel.
     */
    private void initViews() {
        previewContainer = (FrameLayout) findViewById(R.id.trail_preview_container);
        compareButton = findViewById(R.id.trail_compare_btn);
        compareButton.setOnTouchListener(compareTouchListener);
        reselectImageButton = findViewById(R.id.trail_reselect_image_btn);
        reselectImageButton.setOnClickListener(this);
        operationPanel = (FrameLayout) findViewById(R.id.trail_operation_panel);

        backButton = (ImageView) findViewById(R.id.fotor_navigation_back);
        backButton.setImageResource(R.drawable.fotor_editor_feature_close);
        backButton.setOnClickListener(this);
        applyButton = (ImageView) findViewById(R.id.fotor_navigation_apply);
        applyButton.setImageResource(R.drawable.fotor_apply_default);
        applyButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.fotor_navigation_title);
        valueDisplayer = (EditorValueDisplayer) findViewById(R.id.fotor_editor_value_displayer);

    }

    /**
     * 显示退出确认对话框
     */
    private void showExitDialog() {
        // Prevents a second confirmation from stacking when back is pressed repeatedly.
        if (exitDialog != null && exitDialog.isShowing()) {
            return;
        }

        exitDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.fotor_trial_exit_msg)
                .setPositiveButton(R.string.fotor_exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    // Cancel does nothing beyond the dialog's own dismissal, so editing continues.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    // ============================= lifecycle ================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fotor_trail_activity);
        initViews();
        // parseIntent may return null, in which case setupPresenter finishes the activity; this is
        // why the lifecycle methods below check for null.
        trailPresenter = parseIntent(getIntent());
        setupPresenter(trailPresenter);
        onInitExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both tasks are stopped before the presenter is destroyed.
        cancelLoadTask();
        cancelSaveTask();
        if (trailPresenter != null) {
            trailPresenter.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (trailPresenter != null) {
            trailPresenter.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (trailPresenter != null) {
            trailPresenter.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (trailPresenter != null) {
            trailPresenter.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (trailPresenter != null) {
            trailPresenter.onStop();
        }
    }

    // ============================= end lifecycle ================================
    private void onInitExtras() {
    }

    private void cancelSaveTask() {
        if (saveImageTask != null) {
            saveImageTask.cancel(true);
            saveImageTask = null;
        }
    }

    private void cancelLoadTask() {
        if (loadImageTask != null) {
            // The listener is detached before cancelling, so a load that completes anyway does not
            // reach the presenter.
            loadImageTask.setOnLoadListener(null);
            loadImageTask.cancel(true);
            loadImageTask = null;
        }
    }

    private TrailPresenter parseIntent(Intent intent) {
        // An image Uri plus both the type and resource extras are required. If any is missing, the
        // method returns null and the activity finishes.
        if (intent != null && intent.getData() != null && intent.hasExtra(EXTRA_TYPE_ORDINAL) && intent.hasExtra(EXTRA_RESOURCE_ID)) {
            // The type travels as its enum ordinal (see createIntent) and is mapped back through
            // values(). After the hasExtra check, the 0 default is never used.
            TrailFeatureType type = TrailFeatureType.values()[intent.getIntExtra(EXTRA_TYPE_ORDINAL, 0)];
            int resItemId = intent.getIntExtra(EXTRA_RESOURCE_ID, -1);
            // A negative resource id is rejected in the same way as a bad intent.
            if (resItemId < 0) {
                return null;
            }
            Uri uri = intent.getData();
            albumId = intent.getStringExtra(EXTRA_ALBUM_ID);
            if (TextUtils.isEmpty(albumId)) {
                albumId = "";
            }
            trailParams = new TrailParams(type, resItemId);
            return createPresenter(trailParams, uri);
        }
        return null;
    }

    private TrailPresenter createPresenter(TrailParams trailParams, Uri uri) {
        // No factory for the type means no presenter, and callers treat null as a reason to
        // finish.
        TrailFactory trailFactory = TrailFactoryProvider.create(this, trailParams.getType());
        if (trailFactory != null) {
            return new TrailPresenterImpl(this, trailFactory, this.trailParams, uri);
        }
        return null;
    }

    private static Intent createIntent(Context context, TrailFeatureType type, Uri uri, int resItemId, String albumId) {
        Intent intent = new Intent(context, TrailActivity.class);
        // The type is stored as its ordinal rather than as the enum. parseIntent reverses this, so
        // both rely on the order of TrailFeatureType staying the same.
        intent.putExtra(EXTRA_TYPE_ORDINAL, type.ordinal());
        intent.putExtra(EXTRA_RESOURCE_ID, resItemId);
        intent.putExtra(EXTRA_ALBUM_ID, albumId);
        intent.setData(uri);
        return intent;
    }

    @Override
    public void showLoading() {
        trailFeatureController.showProgress();
    }

    @Override
    public void showCollectSuccess() {
        EToast.makeText(getBaseContext(), R.string.fotor_trial_collect_res_success, 0).setGravity(Gravity.CENTER, 0, 0).show();
    }

    @Override
    public void startSave(Uri uri, List<BaseParams> params) {
        // Only one save runs at a time, so a save request made during a save is ignored.
        if (saveImageTask != null) {
            return;
        }
        saveImageTask = new SaveImageTask(uri, params);
        saveImageTask.execute();
    }

    @Override
    public void hideLoading() {
        trailFeatureController.dismissProgress();
    }

    @Override
    public void startLoadImage(Uri imageUri, LoadImageTask.OnLoadImageListener listener) {
        // Any earlier load is cancelled and detached first, so only the newest image reports back.
        cancelLoadTask();
        loadImageTask = new LoadImageTask(getApplicationContext(), imageUri, DeviceUtils.getRecommendPreviewSize());
        loadImageTask.setOnLoadListener(listener);
        loadImageTask.execute();
    }

    @Override
    public void onFavoriteClick() {
        trailPresenter.collectResource();
    }

    // ============================= view listener ================================

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code onClick uses for the image picker. Cancelled picks and other
        // codes leave the current presenter in place.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            albumId = data.getStringExtra("current_album_id");
            boolean isCamera = data.getBooleanExtra("is_from_camera", false);
            if (uri != null) {
                // The old presenter is destroyed before the new one is built with the same
                // TrailParams, so the same resource is tried on the new image.
                if (trailPresenter != null) {
                    trailPresenter.onDestroy();
                }
                trailPresenter = createPresenter(trailParams, uri);
                setupPresenter(trailPresenter);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An active feature counts as unsaved work and needs confirmation before exit. Otherwise
        // back proceeds directly.
        if (trailPresenter.hasChanges()) {
            showExitDialog();
        } else {
            super.onBackInvoke();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == reselectImageButton) {
            // The result arrives in onActivityResult under request code 1000.
            startActivityForResult(EditorImagePickerActivity.createIntent(this, null, null, true, albumId), 1000);
        } else if (view == backButton) {
            onBackPressed();
        } else if (view == applyButton) {
            trailPresenter.onApplyClick();
        }
    }

    @Override
    public void onSaveClick() {
        trailPresenter.onSaveClick();
    }

    @Override
    public void onShareClick() {
        trailPresenter.shareResult();
    }

    @Override
    public void showFileCorrupted() {
        // The tag check stops repeated load errors from stacking dialogs. The dialog cannot be
        // cancelled, so OK, which finishes the activity, is the only way out.
        if (getSupportFragmentManager().findFragmentByTag("file_corrupted_tag") == null) {
            FotorAlertDialog alertDialog = FotorAlertDialog.newInstance();
            alertDialog.setCancelable(false);
            Bundle args = new Bundle();
            args.putString("MESSAGE", getString(R.string.fotor_image_picker_breaking_file));
            args.putString("POSITIVE_BUTTON_TEXT", getString(android.R.string.ok));
            alertDialog.setArguments(args);
            alertDialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
                @Override
                public void onPositiveClick(FotorAlertDialog dialog) {
                    TrailActivity.this.finish();
                }
            });
            alertDialog.show(getSupportFragmentManager(), "file_corrupted_tag", true);
        }
    }

    @Override
    public void showTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void showFinMenu(boolean showSaveButton) {
        // The menu is shown only if it is not already showing and no save is running.
        if (getSupportFragmentManager().findFragmentByTag("fin_menu") == null && saveImageTask == null) {
            FinMenu menu = FinMenu.newInstance(showSaveButton);
            menu.show(getSupportFragmentManager(), "fin_menu");
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 90 to the share temp file and returns its absolute
     * path. It returns null when no temp file is available, when compression fails or when opening
     * throws, and the stream is closed in every case.
     */
    private String saveBitmapToTempFile(Bitmap bitmap) {
        String path = null;
        FileOutputStream fos = null;
        try {
            File image = ShareFileUtils.getTempShareFile(getApplicationContext());
            if (image != null) {
                fos = new FileOutputStream(image);
            }
            if (fos != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                path = image.getAbsolutePath();
            }
        } catch (IOException e) {
            LOGGER.e("Cannot open share tmp file", e);
        } finally {
            com.nostra13.universalimageloader.utils.IoUtils.closeSilently(fos);
        }
        return path;
    }

    @Override
    public void shareBitmap(Bitmap bitmap) {
        String sourcePath = saveBitmapToTempFile(bitmap);
        // A failed write leaves nothing to share, so the request is dropped without a message.
        if (TextUtils.isEmpty(sourcePath)) {
            return;
        }
        Uri fileUri = Uri.fromFile(new File(sourcePath));
        // The content Uri comes from the FileProvider registered under the package name plus
        // ".fileprovider". Both the file Uri and this content Uri go to the share screen.
        Uri shareUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(fileUri.getPath()));
        ShareActivity.launchSimple(this, new ShareParams(fileUri, shareUri));
    }

    @Override
    public void showError() {
        trailFeatureController.showDownloadFailedDialog();
    }

    /**
     * Saves the edited image off the main thread and falls back to the unedited source if
     * filtering fails. A toast reports the outcome.
     */
    private class SaveImageTask extends FotorAsyncTask<Void, Void, String> implements FotorHDFilter.FilterListener {
        private final Context context;
        private final Uri uri;
        private final List<BaseParams> params;

        private String savedPath;
        private FotorProgressDialog progressDialog;

        SaveImageTask(Uri uri, List<BaseParams> params) {
            this.uri = uri;
            this.params = params;
            context = getApplicationContext();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Rebuilds the result from the original Uri with the feature's params instead of
            // reusing the preview bitmap, with the megapixel cap set to MpNone.
            FotorHDFilter saveFilter = new FotorHDFilter(context, uri.toString(), DeviceUtils.getRecommendPreviewSize(), params, this);
            boolean success = false;
            saveFilter.setMaxMegaPixels(FotorHDFilter.MegaPixels.MpNone);
            if (saveFilter.loadImage()) {
                try {
                    if (saveFilter.executeFilter()) {
                        savedPath = saveFilter.save();
                    }
                    // An empty path counts as failure even when the filter ran, and any exception
                    // from filtering or saving also counts as failure.
                    success = !TextUtils.isEmpty(savedPath);
                } catch (Exception e) {
                    success = false;
                }
            }

            // The filter is disposed on every path before the outcome is checked.
            saveFilter.dispose();
            if (success) {
                Utils.notifyScan(context, savedPath);
            } else {
                // Fallback: decodes the original image and saves it without the params, so a file
                // is still written. The task returns null only if this also fails.
                Bitmap source = BitmapDecodeUtils.decode(context, uri);
                boolean bRet = source != null && !TextUtils.isEmpty(savedPath = QFileUtils.saveBitmap(context, source));
                if (bRet) {
                    Utils.notifyScan(context, savedPath);
                } else {
                    return null;
                }
            }
            return savedPath;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Clearing the field allows another save and lets the finish menu show again.
            saveImageTask = null;
            progressDialog.dismiss();
            String toastText = getString(R.string.share_saving_faild);
            // A null or empty result keeps the failure message.
            if (!TextUtils.isEmpty(result)) {
                toastText = getString(R.string.share_saving_successfully);
            }
            EToast.makeText(context, toastText, 0).setGravity(Gravity.CENTER, 0, 0).show();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // A cancelled task also clears the field, so saving can be started again.
            saveImageTask = null;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = FotorProgressDialog.show(TrailActivity.this, "", TrailActivity.this.getString(R.string.share_saving_message));
            // Drops the image loader's in-memory cache before the background decode starts.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        }

        /**
         * The filter callbacks are left empty, and only the final result is reported to the user.
         */
        @Override
        public void onFilterProgress(FotorHDFilter fotorHDFilter, int i, int i1, BaseParams baseParams) {

        }

        @Override
        public void onFilterFinish(FotorHDFilter f) {

        }

        @Override
        public void onFilterStart(FotorHDFilter fotorHDFilter) {

        }
    }
}
