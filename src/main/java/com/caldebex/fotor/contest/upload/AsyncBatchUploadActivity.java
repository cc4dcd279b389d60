/*
 * Lets the user review a batch of picked photos before they are returned for upload. On creation
 * the list comes from the intent or saved state, and source mode 0 first loads server terms. Each
 * image then runs through a background task that reads its size, rotation and location and caches
 * a 960-pixel preview plus a 300-pixel thumbnail, moving its state from 0 (working) to 2 (ready)
 * or 1 (failed). The adapter's taps, the picker's results and task completions all end in
 * updateSubmitButton. Submitting needs an open session, and the list is returned only when every
 * item reached state 2.
 */
package com.caldebex.fotor.contest.upload;

import com.tradplus.ads.BatchUploadListener;
import com.caldebex.fotorsdk.jump.JumpHelper;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.caldebex.fotor.contest.term.TermData;
import com.caldebex.fotor.contest.term.TermManager;
import com.caldebex.fotor.contest.upload.entity.FileEntity;
import com.caldebex.fotor.contest.upload.entity.LocalTermData;
import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotor.picturemarket.UploadImagePickerActivity;
import com.caldebex.fotor.webview.WebViewActivity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.imagepicker.utils.ImageSelectionManager;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.ExifUtils;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.UilFileCacheProxy;
import com.caldebex.fotorsdk.widget.FotorButton;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.LargePreviewActivity;
import com.caldebex.photoeffectstudio.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AsyncBatchUploadActivity extends BaseActivity implements View.OnClickListener, UploadPageView {
    private static final String TAG = AsyncBatchUploadActivity.class.getSimpleName();
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(TAG, FotorLoggerFactory.LoggerType.CONSOLE);

    private RecyclerView recyclerView;
    private AsyncBatchUploadAdapter adapter;
    private FotorButton submitButton;
    /**
     * The working list shared by the adapter, the tasks and saved state; each entity's image state
     * is 0 while processing, 1 after a failed processing and 2 once both previews are cached.
     */
    private ArrayList<UploadEntity> uploadList;
    /**
     * Tasks still running; each removes itself in onUploadTaskFinished, and onDestroy cancels
     * whatever is left.
     */
    private List<FotorAsyncTask> uploadTasks;
    /**
     * Serializes the bitmap decode and cache step across tasks, so only one task at a time holds
     * decoded bitmaps even though the tasks run on a thread pool.
     */
    private final Object lock = new Object();
    /**
     * Cleared in onDestroy; term-load callbacks and task results check it and return early, so
     * they never touch views after the page is gone.
     */
    private boolean activityAlive;
    private GridLayoutManager gridLayoutManager;
    private View placeHolderLayout;
    private View loadingPlaceHolder;
    private View exceptionLayout;
    private FotorTextButton refreshButton;
    /**
     * Starts at -1 so the first setViewState call always applies, whichever state it asks for.
     */
    private int viewState = -1;
    private int source;
    private int contestId;
    private int uploadButtonMargin;
    /**
     * Set once by the scroll listener and never reset, so a submit tap scrolls the list at most
     * until its end has been seen.
     */
    private boolean reachedBottom = false;
    private TermData termData;
    private LocalTermData localTermData;

    /**
     * The first tap on the confirm button may only scroll the list to its end. For example, with
     * range 2000, extent 1000 and offset 800 it scrolls by 200. Later taps attach the session
     * token, user id and term choices to every item, then return the items or show the prompt
     * dialog.
     */
    private void submitUploads() {
        // 列表尚未滚到底部，滚到底部
        if (hasMoreBelow() && !reachedBottom) {
            int scrollRange = recyclerView.computeVerticalScrollRange();
            int extent = recyclerView.computeVerticalScrollExtent();
            int offset = recyclerView.computeVerticalScrollOffset();
            recyclerView.smoothScrollBy(0, scrollRange - (extent + offset));
        } else {
            if (Session.isSessionOpend()) {
                String token = Session.tryToGetAccessToken();
                ArrayList<UploadEntity> resultList = new ArrayList<>();
                List<UploadItem> itemList = adapter.getUploadedItems();
                UploadItem footer = adapter.getFooterItem();
                for (UploadItem item : itemList) {
                    UploadEntity upload = (UploadEntity) item;
                    upload.setAccessToken(token);
                    upload.setUserId(Session.tryToGetUsingUid());
                    boolean checked = true;
                    if (footer instanceof LocalTermData) {
                        LocalTermData footerData = (LocalTermData) footer;
                        upload.setSellingRight(footerData.isSellingRight());
                    } else {
                        TermData footerData = (TermData) footer;
                        upload.setSellingRight(footerData.isSellingRight());
                        checked = footerData.isHasCopyright();
                    }
                    upload.setHasCopyright(checked);
                    // Only items in state 2 are returned; if any item failed processing,
                    // resultList comes up short and the prompt dialog is shown instead of
                    // finishing.
                    if (upload.getImageState() == 2) {
                        resultList.add(upload);
                    }
                }
                if (resultList.size() < itemList.size()) {
                    showErrorDialog();
                } else {
                    finishWithResult(resultList);
                }
            } else {
                // Either login path returns through onActivityResult, where handleLoginResult
                // consumes it. The user must press submit again.
                Session session = Session.getActiveSession();
                if (session != null) {
                    AccountNavigator.loginWithSession(this, session, session.getAccessToken().access_token);
                } else {
                    AccountNavigator.startAccountEntrance(this, false);
                }
            }
        }
    }

    /**
     * Counts the list as having more below while the visible bottom plus the button margin is
     * short of the full height. For example, 1000 + 800 + 100 = 1900 < 2000 gives true; at offset
     * 900 the sum is 2000, which gives false.
     */
    private boolean hasMoreBelow() {
        int scrollRange = recyclerView.computeVerticalScrollRange();
        int extent = recyclerView.computeVerticalScrollExtent();
        int offset = recyclerView.computeVerticalScrollOffset();
        int totalHeight = extent + offset + uploadButtonMargin;
        return totalHeight < scrollRange;
    }

    private void updateSubmitButton() {
        if (source != 0) {
            if (uploadList == null || uploadList.size() == 0) {
                submitButton.setEnabled(false);
                return;
            }
            submitButton.setEnabled(allImagesReady());
        } else {
            if (uploadList == null || uploadList.size() == 0) {
                submitButton.setEnabled(false);
                return;
            }
            TermData data = adapter.getServerTermData();
            boolean selected = data != null ? data.isHasCopyright() : false;
            boolean allReady = allImagesReady();
            submitButton.setEnabled(allReady && selected);
        }
    }

    @StringRes
    private int getTitleRes() {
        int titleRes = R.string.async_batch_upload_join_contest;
        // Source 2 and sources 1, 4 and 5 get their own titles; 0, 3 and any other value keep the
        // contest title.
        switch (source) {
            case 2:
                titleRes = R.string.upload_picture_page_title_my_market;
                break;
            case 1:
            case 4:
            case 5:
                titleRes = R.string.upload_picture_page_title_my_photo;
                break;
        }
        return titleRes;
    }

    /**
     * A LinkedHashMap keeps the list's order keyed by image id; a repeated id keeps its first
     * position and the later URI.
     */
    private Map<Integer, Uri> collectImageUris() {
        Map<Integer, Uri> resultMap = new LinkedHashMap<>();
        List<UploadItem> items = adapter.getUploadedItems();
        for (UploadItem item : items) {
            if (item instanceof UploadEntity) {
                UploadEntity entity = (UploadEntity) item;
                resultMap.put(entity.getImageId(), entity.getLocalImageUri());
            }
        }
        return resultMap;
    }

    @StringRes
    private int getConfirmTextRes() {
        // Only source 5 gets the confirm wording; every other source shows the upload wording.
        if (source == 5)
            return R.string.fotor_my_uploaded_confirm_text;
        return R.string.upload_picture_page_upload;
    }

    /**
     * Items in state 2 are skipped, so after a merge only new items are processed and failed ones
     * (state 1) are retried. The button is refreshed before the tasks start.
     */
    private void startUploadTasks() {
        updateSubmitButton();
        for (UploadEntity localData : uploadList) {
            int state = localData.getImageState();
            if (state == 0 || state == 1) {
                ImageProcessTask task = new ImageProcessTask(this, localData);
                task.executeOnExecutor(FotorAsyncTask.THREAD_POOL_EXECUTOR);
                uploadTasks.add(task);
            }
        }
    }

    private void initData() {
        // Mode 0 needs server terms before the list is shown. Every other mode builds local terms
        // for the footer, reusing any restored from saved state, and starts processing at once.
        if (source == 0) {
            loadServerTerm();
        } else {
            setViewState(0);
            if (localTermData == null) {
                localTermData = new LocalTermData(source);
            }
            adapter.setFooterItem(localTermData);
            adapter.setUploadItems(uploadList);
            startUploadTasks();
        }
    }

    private void loadServerTerm() {
        // Terms restored from saved state skip the network request. Otherwise the page shows the
        // loading placeholder and, on failure, the error view whose refresh button calls this
        // again.
        if (termData != null) {
            setViewState(0);
            adapter.setFooterItem(termData);
            adapter.setUploadItems(uploadList);
            startUploadTasks();
        } else {
            setViewState(1);
            TermManager.getInstance().getTerm(contestId, new ApiClient.ResponseCallback<TermData>() {
                @Override
                public void onSuccessed(TermData obj) {
                    if (!activityAlive) {
                        return;
                    }
                    setViewState(0);
                    // Keeps a copy of the server's terms so that onSaveInstanceState can store it
                    // and a recreated page can skip this request.
                    termData = new TermData(obj);
                    adapter.setFooterItem(termData);
                    adapter.setUploadItems(uploadList);
                    startUploadTasks();
                }

                @Override
                public void onFailure(String error) {
                    if (!activityAlive) {
                        return;
                    }
                    setViewState(2);
                }
            });
        }
    }

    private void setupActionBar() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View customView = inflater.inflate(R.layout.fotor_actionbar_custom_view_textbutton, null);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT);
        Toolbar toolbar = (Toolbar) findViewById(R.id.async_batch_tool_bar);
        toolbar.addView(customView, layoutParams);
        this.setSupportActionBar(toolbar);
        customView.findViewById(R.id.fotor_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        FotorTextView title = (FotorTextView) customView.findViewById(R.id.fotor_actionbar_title);
        title.setText(getTitleRes());

        // The confirm button lives in the custom toolbar view, so it is looked up here rather than
        // in the activity layout.
        submitButton = (FotorButton) customView.findViewById(R.id.fotor_action_option);
        submitButton.setText(getConfirmTextRes());
        submitButton.setOnClickListener(this);
    }

    private void initViews() {
        setupActionBar();
        placeHolderLayout = findViewById(R.id.place_holder_layout);
        loadingPlaceHolder = findViewById(R.id.place_holder_loading);
        exceptionLayout = findViewById(R.id.exception_layout);
        refreshButton = (FotorTextButton) findViewById(R.id.exception_refresh_btn);
        refreshButton.setOnClickListener(this);
        gridLayoutManager = new GridLayoutManager(this, 3);
        adapter = new AsyncBatchUploadAdapter(this, gridLayoutManager);
        // The list's taps go to this page: preview, remove, add photos, a link of the terms, the term checks.
        adapter.setListener(new BatchUploadListener() {
            @Override
            public void onPhotoClick(UploadEntity entity, ImageView imageView) {
                bindPreview(entity, imageView);
            }

            @Override
            public void onRemoveClick(UploadEntity entity) {
                setActionListener(entity);
            }

            @Override
            public void onAddPhotosClick() {
                onUploadStarted();
            }

            @Override
            public void onLinkClick(String url) {
                JumpHelper.jump(AsyncBatchUploadActivity.this, url);
            }

            @Override
            public void onTermsChanged() {
                onUploadFinished();
            }
        });
        final int itemSpacing = getResources().getDimensionPixelSize(R.dimen.fotor_design_margin_medium);
        recyclerView = (RecyclerView) findViewById(R.id.async_batch_recycler_view);
        recyclerView.setLayoutManager(gridLayoutManager);
        // No item animator; each task completion redraws the whole list through
        // notifyDataSetChanged.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        // Marks the bottom as reached once a scroll brings the list end into view, which lets the
        // next submit tap submit instead of scrolling.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!hasMoreBelow()) {
                    reachedBottom = true;
                }
            }
        });
        recyclerView.addItemDecoration(new AsyncBatchItemDecoration(itemSpacing, itemSpacing, itemSpacing, 3));
    }

    /**
     * Looks up the dialog by tag first, so repeated submit taps never stack a second dialog.
     */
    private void showErrorDialog() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment dialog = fm.findFragmentByTag("error_dialog");
        if (dialog == null) {
            FotorAlertDialog errorDialog = FotorAlertDialog.newInstance();
            Bundle dialogParams = new Bundle();
            dialogParams.putCharSequence("MESSAGE", getString(R.string.async_batch_upload_page_prompt_message));
            dialogParams.putCharSequence("POSITIVE_BUTTON_TEXT", getString(R.string.async_batch_upload_page_prompt_OK));
            errorDialog.setArguments(dialogParams);
            errorDialog.setCancelable(true);
            if (!errorDialog.isAdded()) {
                errorDialog.show(fm, "error_dialog", true);
            }
        }
    }

    /**
     * Opens the page for a result with request code 1100. On success the caller receives the ready
     * items under "upload_result_data".
     */
    public static void start(FragmentActivity activity, ArrayList<UploadEntity> uploadDataList, int from, int contestId) {
        Intent intent = new Intent(activity, AsyncBatchUploadActivity.class);
        intent.putParcelableArrayListExtra("params_upload_data", uploadDataList);
        intent.putExtra("params_from_source", from);
        intent.putExtra("params_contest_id", contestId);
        activity.startActivityForResult(intent, 1100);
    }

    @Override
    public void onUploadStarted() {
        Map<Integer, Uri> uriMap = collectImageUris();
        ImageSelectionManager.setSelection(uriMap);
        UploadImagePickerActivity.start(this, false, false, false, null, 3, contestId);
    }

    /**
     * Removes the item from the shared selection, the working list and the adapter, then re-checks
     * the button, since the list may now be empty or have no pending item.
     */
    @Override
    public void setActionListener(UploadItem obj) {
        if (obj instanceof UploadEntity) {
            UploadEntity uploadEntity = (UploadEntity) obj;
            ImageSelectionManager.removeImage(uploadEntity.getImageId());
            uploadList.remove(uploadEntity);
            adapter.removeItem(uploadEntity);
            updateSubmitButton();
        }
    }

    @Override
    public void onUploadFinished() {
        updateSubmitButton();
    }

    /**
     * Processes one image off the main thread. The results stay in its fields until onPostExecute
     * copies them into the entity.
     */
    private class ImageProcessTask extends FotorAsyncTask<Void, Void, Boolean> {
        /**
         * Latitude and longitude from EXIF, if the image has them; both entries stay 0 otherwise.
         */
        private final double[] position;
        private final Context context;
        private final UploadEntity entity;
        private final Uri localImageUri;
        private int imageWidth;
        private int imageHeight;
        private String mediumCacheKey;
        private String smallCacheKey;

        public ImageProcessTask(Context context, UploadEntity entity) {
            this.context = context;
            this.entity = entity;
            localImageUri = entity.getLocalImageUri();
            position = new double[2];
        }

        /**
         * Skips all work once the page is destroyed. On success the entity gets a file entity
         * built from the two cache keys and its dimensions, plus a position only when both
         * coordinates are non-zero.
         */
        @Override protected void onPostExecute(Boolean aBoolean) {
            if (!activityAlive) {
                return;
            }
            if (aBoolean) {
                FileEntity fileEntity = new FileEntity(localImageUri, mediumCacheKey, smallCacheKey, imageWidth, imageHeight);
                entity.setImageState(2);
                entity.setFileEntity(fileEntity);
                if (position[0] != 0 && position[1] != 0) {
                    entity.setPosition(position[0] + "," + position[1]);
                }
            } else {
                entity.setImageState(1);
            }
            onUploadTaskFinished(entity, this);
        }

        /**
         * Returns false if the bounds can't be read or either cache write fails, and also on any
         * exception. The caller treats false as state 1.
         */
        @Override protected Boolean doInBackground(Void... params) {
            boolean allSaved = true;
            // Evaluates to 960 for the medium preview; previewHeight below is 300, the box the
            // thumbnail is fitted into.
            final int previewWidth = Math.max(640, 960);
            final int previewHeight = Math.max(300, 300);
            try {
                int[] imageBounds = BitmapDecodeUtils.decodeImageBounds(context, localImageUri);
                if (imageBounds == null) {
                    return false;
                }
                imageWidth = imageBounds[0];
                imageHeight = imageBounds[1];
                ExifInterface exif = ExifUtils.getExif(localImageUri, context, "r");
                int rotation = ExifUtils.getExifOrientation(exif);
                ExifUtils.getLatLong(exif, position);
                // Bounds are for the stored pixels, so a quarter-turn orientation swaps them; a
                // 4000x3000 image with rotation 90 is recorded as 3000x4000.
                if (rotation == 90 || rotation == 270) {
                    imageWidth = imageBounds[1];
                    imageHeight = imageBounds[0];
                }
                Bitmap previewBitmap;
                Bitmap smallBitmap;
                synchronized (lock) {
                    previewBitmap = BitmapDecodeUtils.decode(context, localImageUri, previewWidth, previewWidth);
                    smallBitmap = null;
                    if (previewBitmap != null) {
                        // The thumbnail is resized from the preview, so this must run before the
                        // preview is recycled below.
                        smallBitmap = BitmapUtils.resizeBitmap(previewBitmap, previewHeight, previewHeight, BitmapUtils.ResizeMode.ASPECT_FIT);
                    }
                    if (previewBitmap != null) {
                        // Cache keys are the image URI plus a fixed suffix, so reprocessing the
                        // same URI writes to the same keys.
                        String mediumKey = localImageUri.toString() + "_preview_cache_medium";
                        File file = UilFileCacheProxy.cacheImage(mediumKey, previewBitmap);
                        if (!previewBitmap.isRecycled()) {
                            previewBitmap.recycle();
                        }
                        if (file != null && file.exists()) {
                            mediumCacheKey = mediumKey;
                        } else {
                            allSaved = false;
                            logger.error("medium file is not exists");
                        }
                    } else {
                        allSaved = false;
                        logger.error("previewBitmap is null");
                    }
                    if (smallBitmap != null) {
                        String smallKey = localImageUri.toString() + "_preview_cache_small";
                        File file = UilFileCacheProxy.cacheImage(smallKey, smallBitmap);
                        if (!smallBitmap.isRecycled()) {
                            smallBitmap.recycle();
                        }
                        if (file != null && file.exists()) {
                            smallCacheKey = smallKey;
                        } else {
                            allSaved = false;
                            logger.error("small file is not exists");
                        }
                    } else {
                        allSaved = false;
                        logger.error("smallBitmap is null");
                    }
                }
            } catch (Exception e) {
                allSaved = false;
                logger.error("process image decode image bounds error : " + e.getMessage());
                e.printStackTrace();
            }
            return allSaved;
        }

        @Override
        protected void onPreExecute() {
            // Marks the item as processing before the background work starts, so the adapter and
            // allImagesReady treat it as pending.
            entity.setImageState(0);
            refreshAdapter(entity);
        }
    }

    /**
     * Runs when a task's result has been applied: the task is removed from the running list, the
     * grid is redrawn, and the button is re-checked, because this may have been the last pending
     * image.
     */
    private void onUploadTaskFinished(UploadEntity entity, FotorAsyncTask task) {
        uploadTasks.remove(task);
        refreshAdapter(entity);
        updateSubmitButton();
    }

    /**
     * Merges a fresh pick into the list. Items picked again keep their existing entity and its
     * processing state, new items are added at the end, and earlier items not picked again are
     * dropped. For example, existing ids [1,2,3] and picked [2,3,4] give [old 2, old 3, new 4].
     * The passed list is modified.
     */
    private void mergeUploadResults(List<UploadEntity> reselectedList) {
        List<UploadEntity> removeList = new ArrayList<>();
        for (UploadEntity reselected : reselectedList) {
            for (UploadEntity existed : uploadList) {
                if (reselected.getImageId() == existed.getImageId()) {
                    removeList.add(existed);
                }
            }
        }
        Iterator<UploadEntity> iterator = reselectedList.iterator();
        while (iterator.hasNext()) {
            UploadEntity reselected = iterator.next();
            for (UploadEntity existed : removeList) {
                if (reselected.getImageId() == existed.getImageId()) {
                    iterator.remove();
                    break;
                }
            }
        }
        // Entries matching existing items have been taken out of reselectedList, so only new items
        // are added here.
        removeList.addAll(reselectedList);
        uploadList.clear();
        uploadList.addAll(removeList);
    }

    private void refreshAdapter(UploadEntity entity) {
        // Task callbacks can run off the UI thread, so the redraw is posted to the UI thread; it
        // redraws the whole list, not just this entity.
        AsyncBatchUploadActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void bindPreview(UploadEntity entity, ImageView imageView) {
        // Items with no file entity are still processing or have failed, so a tap on them does
        // nothing.
        if (entity.getFileEntity() == null) {
            return;
        }
        openPreview(entity, imageView);
    }

    private void openPreview(UploadEntity entity, ImageView imageView) {
        Rect screenRect = new Rect();
        // The thumbnail's rectangle on screen is passed to the preview page with its scale type.
        imageView.getGlobalVisibleRect(screenRect);
        String previewUri = entity.getFileEntity().getMediumTempUri();
        ImageView.ScaleType scaleType = imageView.getScaleType();
        Intent intent = LargePreviewActivity.createIntent(this, screenRect, scaleType, previewUri);
        if (intent != null) {
            startActivity(intent);
            // Turns off the default transition animation for the preview page.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void showError(String error) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("extra_web_url", error);
        startActivity(intent);
    }

    private void finishWithResult(ArrayList<UploadEntity> resultList) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("upload_result_data", resultList);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * States: 0 shows the list; 1 shows the loading placeholder; 2 shows the error view with its
     * refresh button. Repeated calls with the current state return early.
     */
    private void setViewState(int viewStatus) {
        if (viewState == viewStatus) {
            return;
        }
        switch (viewStatus) {
            case 0:
                recyclerView.setVisibility(View.VISIBLE);
                placeHolderLayout.setVisibility(View.GONE);
                break;
            case 1:
                recyclerView.setVisibility(View.INVISIBLE);
                placeHolderLayout.setVisibility(View.VISIBLE);
                loadingPlaceHolder.setVisibility(View.VISIBLE);
                exceptionLayout.setVisibility(View.GONE);
                break;
            case 2:
                recyclerView.setVisibility(View.INVISIBLE);
                placeHolderLayout.setVisibility(View.VISIBLE);
                loadingPlaceHolder.setVisibility(View.GONE);
                exceptionLayout.setVisibility(View.VISIBLE);
                break;
        }
        viewState = viewStatus;
    }

    /**
     * Only state 0 blocks readiness; failed items (state 1) count as done, and submitUploads
     * catches them. An empty list returns true.
     */
    private boolean allImagesReady() {
        boolean allReady = true;
        for (UploadEntity data : uploadList) {
            int state = data.getImageState();
            if (state == 0) {
                allReady = false;
                break;
            }
        }
        return allReady;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results under request code 1200 carry a list under "upload_result_data" that is merged
        // into the working list, shown, and processed where needed.
        if (requestCode == 1200) {
            if (resultCode == RESULT_OK && data != null) {
                List<UploadEntity> additionalList = data.getParcelableArrayListExtra("upload_result_data");
                mergeUploadResults(additionalList);
                adapter.setUploadItems(uploadList);
                startUploadTasks();
            }
        }
        // Login results also arrive here; both callbacks are empty, so after logging in the user
        // presses submit again.
        AccountNavigator.handleLoginResult(this, requestCode, resultCode, data, new AccountNavigator.LoginResultCallback() {
            @Override public void onResultOk() {

            }

            @Override public void onResultCancel() {

            }
        });
    }

    @Override public void onBackPressed() {
        // Writes the list's current images to the shared selection before leaving, so removals
        // made here carry over to the previous page.
        Map<Integer, Uri> uriMap = collectImageUris();
        ImageSelectionManager.setSelection(uriMap);
        super.onBackPressed();
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fotor_action_option:
                submitUploads();
                break;
            case R.id.exception_refresh_btn:
                // The refresh button is on the error view, so it retries the server term request.
                loadServerTerm();
                break;
            default:
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.async_batch_upload_activity);
        activityAlive = true;
        Intent fromIntent = getIntent();
        TermData savedTerm = null;
        LocalTermData localTerm = null;
        // A fresh start reads the list from the intent; after recreation the list and both term
        // objects come from saved state. Source and contest id are always read from the intent.
        if (savedInstanceState == null) {
            uploadList = fromIntent.getParcelableArrayListExtra("params_upload_data");
        } else {
            uploadList = savedInstanceState.getParcelableArrayList("bundle_upload_data");
            savedTerm = savedInstanceState.getParcelable("bundle_server_term_data");
            localTerm = savedInstanceState.getParcelable("bundle_local_term_data");
        }
        termData = savedTerm;
        localTermData = localTerm;

        source = fromIntent.getIntExtra("params_from_source", 0);
        contestId = fromIntent.getIntExtra("params_contest_id", 0);
        uploadTasks = new ArrayList<>();
        uploadButtonMargin = getResources().getDimensionPixelSize(R.dimen.picture_upload_btn_margin);
        // Views and the adapter must exist before initData, which sets the footer and items on the
        // adapter and may change view state.
        initViews();
        initData();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Cancels every running task and empties the list; clearing activityAlive makes any
        // callback that still arrives return early.
        Iterator<FotorAsyncTask> iterator = uploadTasks.iterator();
        while (iterator.hasNext()) {
            FotorAsyncTask task = iterator.next();
            task.cancel(true);
            iterator.remove();
        }
        activityAlive = false;
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones onCreate reads back, so the list and the loaded terms survive
        // recreation without reloading.
        outState.putParcelableArrayList("bundle_upload_data", uploadList);
        outState.putParcelable("bundle_server_term_data", termData);
        outState.putParcelable("bundle_local_term_data", localTermData);
    }
}
