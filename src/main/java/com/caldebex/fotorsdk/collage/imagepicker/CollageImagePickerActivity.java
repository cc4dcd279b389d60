/*
 * Runs the collage photo picker, where each slot stands for one hole of the current collage
 * template, or for one of nine plain rectangles when the picker is opened first. Pictures chosen
 * in the base picker fill the selected slot, and the selection then moves on to the next empty
 * slot. The horizontal slot strip, the "n of m" description and the apply button are refreshed
 * after each change. On apply, web pictures that are not yet usable are downloaded by an inner
 * background task behind a mask view. Once all are usable, the choices are written into
 * ImageInfoCache by slot index and the activity either returns a result or opens the collage
 * editor.
 */
package com.caldebex.fotorsdk.collage.imagepicker;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.collage.CollageInitializer;
import com.caldebex.fotorsdk.collage.CollageState;
import com.caldebex.fotorsdk.collage.FotorCollageActivity;
import com.caldebex.fotorsdk.collage.ImageInfoCache;
import com.caldebex.fotorsdk.collage.R;
import com.caldebex.fotorsdk.collage.adapter.SlotListAdapter;
import com.caldebex.fotorsdk.collage.entity.ImageInfo;
import com.caldebex.fotorsdk.collage.entity.Template;
import com.caldebex.fotorsdk.collage.utils.TemplateThumbnailCreator;
import com.caldebex.fotorsdk.imagepicker.ImagePickerBaseActivity;
import com.caldebex.fotorsdk.imagepicker.ImagePickerBaseFragment;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.paid.SubscribeGuideInEdit;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.store.v2.bean.NotifyPackageDeleteEvent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.widget.FotorTextView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CollageImagePickerActivity extends ImagePickerBaseActivity implements View.OnClickListener, SubscriptionManager.StateListener {

    /**
     * Logs to the console under the simple class name; selectSlotItem uses it to trace scrolling.
     */
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(CollageImagePickerActivity.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
    private TextView applyButton;
    private FotorTextView selectedDescView;
    private RecyclerView slotRecyclerView;
    /**
     * Index of the highlighted slot that the next chosen picture goes into. It starts from the
     * "extra_in_selection" extra, which defaults to 0.
     */
    private int selectedIndex;
    /**
     * True when the picker runs before any template exists: it then builds nine rectangle slots,
     * and on apply it starts the collage editor instead of finishing.
     */
    private boolean openFirst;
    private SlotListAdapter slotAdapter;
    private DisplayImageOptions displayOptions;
    /**
     * Overlay shown while web pictures download; its visibility tells onBackInvoke whether a
     * download is under way.
     */
    View maskView;

    /**
     * Puts the picture into the selected slot, moves the selection to the next empty slot if there
     * is one, then refreshes the highlight, description and apply button.
     */
    private void onPictureChosen(Picture picture) {
        List<ImageSlot> slots = slotAdapter.getSlots();
        ImageSlot slot = slots.get(selectedIndex);
        slot.setPicture(picture);
        findNextEmptySlot(slots, selectedIndex);
        selectSlot(selectedIndex);
        updateDescription();
        updateApplyState();
    }

    /**
     * Searches to the right of currentIndex first, then wraps around to the left; the current slot
     * itself is never checked. Example: with four slots, current 1 and slot 2 filled, slot 3 is
     * chosen. With current 2 of four, slot 3 filled and slot 0 empty, slot 0 is chosen. If no slot
     * is empty, selectedIndex stays unchanged.
     */
    private void findNextEmptySlot(List<ImageSlot> slots, int currentIndex) {
        int targetIndex = currentIndex + 1;
        for (; targetIndex < slots.size(); targetIndex++) {
            ImageSlot target = slots.get(targetIndex);
            if (target.getPicture() == null) {
                // find the empty slot
                break;
            }
        }
        // The loop ran off the end without a break, so nothing empty was found to the right.
        if (targetIndex >= slots.size()) {
            targetIndex = -1;
        }
        if (targetIndex == -1) {
            // not found in the right side, find from the left
            for (int i = 0; i < currentIndex; i++) {
                ImageSlot target = slots.get(i);
                if (target.getPicture() == null) {
                    // find the empty slot
                    targetIndex = i;
                    break;
                }
            }
        }
        if (targetIndex != -1) {
            selectedIndex = targetIndex;
        }
    }

    /**
     * Null Booleans and an empty album id are left out of the Intent, so the receiving side falls
     * back to its own defaults for them. The selection index is always written.
     */
    public static Intent createIntent(Context context,
                                      Boolean hideWebAlbum, Boolean expandAlbumFirst,
                                      Boolean showCameraItem, String albumId, int selectedIndex) {
        Intent result = new Intent(context, CollageImagePickerActivity.class);
        if (hideWebAlbum != null) {
            result.putExtra("extra_fotor_is_hide_web_album", hideWebAlbum);
        }
        if (expandAlbumFirst != null) {
            result.putExtra("extra_fotor_is_expand_album_first", expandAlbumFirst);
        }
        if (showCameraItem != null) {
            result.putExtra("extra_fotor_show_camera_item", showCameraItem);
        }
        if (!TextUtils.isEmpty(albumId)) {
            result.putExtra("extra_fotor_select_album_id", albumId);
        }
        result.putExtra("extra_in_selection", selectedIndex);
        return result;
    }

    /**
     * Builds the same extras as createIntent and adds the "open_first" flag, which initSlots reads
     * to pick the rectangle-slot mode.
     */
    public static Intent createIntentWithOpenFirst(Context context, Boolean hideWebAlbum, Boolean expandAlbumFirst, Boolean showCameraItem, String albumId, int selectedIndex, boolean isOpenFirst) {
        Intent result = new Intent(context, CollageImagePickerActivity.class);
        if (hideWebAlbum != null) {
            result.putExtra("extra_fotor_is_hide_web_album", hideWebAlbum);
        }
        if (expandAlbumFirst != null) {
            result.putExtra("extra_fotor_is_expand_album_first", expandAlbumFirst);
        }
        if (showCameraItem != null) {
            result.putExtra("extra_fotor_show_camera_item", showCameraItem);
        }
        if (!TextUtils.isEmpty(albumId)) {
            result.putExtra("extra_fotor_select_album_id", albumId);
        }
        result.putExtra("extra_in_selection", selectedIndex);
        result.putExtra("open_first", isOpenFirst);
        return result;
    }

    /**
     * Counts filled slots whose web picture fails isPictureValid. confirmSelection uses a non-zero
     * count to decide that a download must run first.
     */
    private int countInvalidWebPictures() {
        List<ImageSlot> slots = slotAdapter.getSlots();
        int invalidCount = 0;
        for (ImageSlot slot : slots) {
            Picture picture = slot.getPicture();
            if (picture != null && picture.getPicType() == Picture.PictureType.Web) {
                if (!isPictureValid(picture, false)) {
                    invalidCount += 1;
                }
            }
        }
        return invalidCount;
    }

    @Override
    protected int getDefaultSystemUIOptions() {
        int i = super.getDefaultSystemUIOptions();
        // XOR flips the low-profile bit: it is cleared if the base options set it and added if
        // they do not.
        return i ^ View.SYSTEM_UI_FLAG_LOW_PROFILE;
    }

    /**
     * Relies on setupView having already run, since it uses slotRecyclerView and the layoutManager
     * that setupView creates.
     */
    private void initSlots() {
        List<ImageSlot> slots = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            selectedIndex = intent.getIntExtra("extra_in_selection", 0);
            openFirst = intent.getBooleanExtra("open_first",false);
        }
        // Template mode needs a template in CollageState. Without one the activity finishes and no
        // adapter is created.
        if(!openFirst){
            if (CollageState.templateParam == null || CollageState.templateParam.getTemplate() == null) {
                finish();
                return;
            }
            Template template = CollageState.templateParam.getTemplate();
            PackDataSource.FeaturePluginHandle handle = PackDataSource.create(getApplicationContext(), CollageState.templateParam.getFeaturePack());
            // Builds one slot per template hole, each with a normal and a selected thumbnail. A
            // slot is pre-filled from the cached ImageInfo at the same index, so reopening the
            // picker shows the earlier choices.
            for (int i = 0; i < template.getNumberOfHole(); i++) {
                ImageSlot slot = new ImageSlot();
                slot.setBitmaps(TemplateThumbnailCreator.createThumbnail(getApplicationContext(), template, handle, TemplateThumbnailCreator.ThumbnailState.HOLE_NORMAL, i, 120, 1f),
                        TemplateThumbnailCreator.createThumbnail(getApplicationContext(), template, handle, TemplateThumbnailCreator.ThumbnailState.HOLE_SELECTED, i, 120, 1f));
                ImageInfo imageInfo = ImageInfoCache.getInstance().getImage(i);
                if(imageInfo != null && imageInfo.getPicture() != null){
                    slot.setPicture(imageInfo.getPicture());
                }
                slots.add(slot);
            }
        }else{
            // Open-first mode has no template, so it builds nine empty slots with rectangle
            // thumbnails.
            for (int i = 0; i < 9; i++) {
                ImageSlot slot = new ImageSlot();
                slot.setBitmaps(TemplateThumbnailCreator.createRectThumbnail(TemplateThumbnailCreator.ThumbnailState.HOLE_NORMAL, i, 120),
                        TemplateThumbnailCreator.createRectThumbnail(TemplateThumbnailCreator.ThumbnailState.HOLE_SELECTED, i, 120));
                slots.add(slot);
            }
        }

        // A selection event refreshes the highlight, description and apply state. A focus event
        // only moves the selection and highlight.
        slotAdapter = new SlotListAdapter(this, slots, new SlotListAdapter.OnSlotClickListener() {
            @Override
            public void onSlotSelected(int index) {
                selectedIndex = index;
                selectSlot(index);
                updateDescription();
                updateApplyState();
            }

            @Override
            public void onSlotFocused(int index) {
                selectedIndex = index;
                selectSlot(index);
            }
        });
        slotRecyclerView.setAdapter(slotAdapter);
        // Waits for the first layout so the layout manager can report visible positions for the
        // initial scroll. The listener removes itself first, so this runs only once.
        slotRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                slotRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                selectSlotItem(true, selectedIndex);
                updateDescription();
                updateApplyState();
            }
        });
        // Non-pro users get a subscription guide added to the root FrameLayout. Its top margin is
        // the theme's action bar height, with 56dp used when the attribute does not resolve.
        if(!SubscriptionManager.getInstance().isProUser()) {
            guideView = new SubscribeGuideInEdit(this, false ,"collage", SubscribeGuideInEdit.FeatureLocationType.GUIDE_ALBUM_COLLAGE.toString());
            FrameLayout rootView = (FrameLayout) findViewById(R.id.fotor_collage_image_picker_main_fl);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TypedValue tv = new TypedValue();
            int actionBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            }
            params.topMargin = actionBarHeight;
            rootView.addView(guideView.getGuideView(), params);
            guideView.updateFeature("collage");
        }
    }

    @Override
    protected void setupView() {
        setContentView(R.layout.fotor_collage_image_picker_main);
        applyButton = (TextView) findViewById(R.id.fotor_collage_image_picker_main_bottom_apply);
        maskView = findViewById(R.id.fotor_collage_image_picker_mask_view);
        maskView.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        selectedDescView = (FotorTextView) findViewById(R.id.fotor_collage_image_picker_main_bottom_desc);
        slotRecyclerView = (RecyclerView) findViewById(R.id.fotor_collage_image_picker_main_bottom_slots);
        slotRecyclerView.setHasFixedSize(true);
        slotRecyclerView.setItemAnimator(null);
        // Kept in a field because selectSlotItem asks it for the first and last visible positions.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        slotRecyclerView.setLayoutManager(layoutManager);
        slotRecyclerView.setClipToPadding(false);
    }

    @Override
    protected int getMainFragmentContainerId() {
        return R.id.fotor_collage_image_picker_main_container;
    }

    @Override
    public void onBackInvoke() {
        // While the mask is visible and a download task exists, back opens the download confirm
        // dialog instead of leaving the screen.
        if (maskView.getVisibility() == View.VISIBLE && downloadTask != null) {
            downloadTask.showDownloadConfirm();
        } else {
            super.onBackInvoke();
        }
    }

    @Override
    public boolean needInterceptBackPressed() {
        return true;
    }

    @Override
    protected boolean guideOnTop(){
        return true;
    }

    @Override
    protected void onActionBarBackClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Collage setup has to be in place before initSlots creates template thumbnails.
        CollageInitializer.initOnce(getApplicationContext());
        initSlots();

        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.fotor_transparent)
                .showImageForEmptyUri(R.color.fotor_transparent)
                .showImageOnFail(R.color.fotor_transparent)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
        // Both registrations are undone in onDestroy.
        SubscriptionManager.getInstance().addStateListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkShowGuideInEdit();
    }

    /**
     * Events of any type other than 10 are ignored. Without a template the picker finishes. If the
     * deleted ids include the current template's feature pack, the template and background state
     * are cleared before finishing, so no later screen uses the removed pack.
     */
    @Subscriber
    public void onDeletePackage(NotifyPackageDeleteEvent event) {
        if (event.getType() != 10) {
            return;
        }
        if (CollageState.templateParam == null) {
            finish();
        } else if (event.getDeleteIds().contains(CollageState.templateParam.getFeaturePack().getPackID())) {
            CollageState.templateParam = null;
            CollageState.backgroundParam = null;
            finish();
        }
    }

    /**
     * The apply button is enabled when at least one slot holds a picture. Web pictures do not need
     * to be downloaded yet, because confirmSelection handles that.
     */
    private void updateApplyState() {
        List<ImageSlot> slots = slotAdapter.getSlots();
        int picCount = 0;
        for (ImageSlot slot : slots) {
            Picture picture = slot.getPicture();
            if (picture != null) {
                picCount += 1;
                Picture.PictureType type = picture.getPicType();
                if (type == Picture.PictureType.Web) {
                    isPictureValid(picture, false);
                }
            }
        }
        applyButton.setEnabled(picCount > 0);
    }

    /**
     * Uses the singular string only for exactly one picture. Example: two of four slots filled
     * gives the plural string with arguments 2 and 4.
     */
    private void updateDescription() {
        List<ImageSlot> slots = slotAdapter.getSlots();
        int picCount = 0;
        for (ImageSlot slot : slots) {
            if (slot.getPicture() != null) {
                picCount += 1;
            }
        }
        int strId = R.string.fotor_collage_image_picker_selected_desc;
        if (picCount == 1) {
            strId = R.string.fotor_collage_image_picker_selected_desc_single;
        }
        selectedDescView.setText(getString(strId, picCount, slots.size()));
    }

    private LinearLayoutManager layoutManager;
    private SubscribeGuideInEdit guideView;
    private void selectSlot(int index) {
        selectSlotItem(false, index);
    }

    /**
     * Scrolls so that one neighbour of the target slot stays visible on the side nearer the edge
     * of the visible range. Example: with positions 2 to 6 visible and index 5, |5-2|=3 > |5-6|=1,
     * so it scrolls to 6. With index 3 the distances are 1 and 3, so it scrolls to 2. The
     * neighbour is skipped at the list ends, at 0 and at the last item.
     */
    private void selectSlotItem(boolean animated, int index) {
        logger.info("selectSlotItem first:" + animated, "position:" + index);
        slotAdapter.setSelectedPosition(index);
        int min = layoutManager.findFirstVisibleItemPosition(); //可以预留min为最小的item
        int max = layoutManager.findLastVisibleItemPosition(); //可以预留max为最大的item
        int des = index;
        if (Math.abs(index - min) > Math.abs(index - max)) {
            if (index < (slotAdapter.getItemCount() -1) ) {
                des = index + 1; //可以自由调整预留位置
            }
        } else {
            if(index > 0){
                des = index - 1;
            }
        }
        slotRecyclerView.scrollToPosition(des); //跳转到des,使得des在可视区域内
    }

    @Override
    public void onClick(View v) {
        // The mask is also routed here but has no branch, so taps on it do nothing until a
        // download task replaces its listener.
        if (v == applyButton) {
            confirmSelection();
        }
    }

    /**
     * Kept after it finishes. onBackInvoke therefore also checks the mask's visibility before
     * treating a download as running.
     */
    private WebPicDownloadTask downloadTask = null;

    /**
     * If any web picture is unusable, slot highlights are cleared and a download task starts. The
     * user must tap apply again after it ends, because the task does not call back into this
     * method. Otherwise, each slot is written to ImageInfoCache at its index.
     */
    private void confirmSelection() {
        int invalidCount = countInvalidWebPictures();
        if (invalidCount > 0) {
            List<ImageSlot> slots = slotAdapter.getSlots();
            if (slots != null) {
                for (ImageSlot slot : slots) {
                    slot.setSelected(false);
                    slotAdapter.notifyDataSetChanged();
                }
                downloadTask = new WebPicDownloadTask(slots);
                downloadTask.execute();
            }
        } else {
            List<ImageSlot> slots = slotAdapter.getSlots();
            for (int i = 0; i < slots.size(); i++) {
                ImageSlot slot = slots.get(i);
                // An emptied slot removes its cached image, so the collage no longer uses that
                // hole's old picture.
                if (slot.getPicture() == null) {
                    ImageInfoCache.getInstance().removeImage(i);
                } else {
                    Picture picture = slot.getPicture();

                    ImageInfoCache imageInfoCache = ImageInfoCache.getInstance();
                    ImageInfo oldImageInfo = imageInfoCache.getImage(i);
                    // An unchanged picture keeps its existing ImageInfo rather than getting a
                    // fresh one.
                    if (oldImageInfo != null && oldImageInfo.getPicture().equals(picture)) {
                        logger.info("slot index:" + i, "is not change");
                        continue;
                    }
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setPicture(picture);
                    imageInfoCache.putImage(imageInfo, i);
                }
            }
            Intent intent = new Intent();
            // Returns the local album that is open, so the caller can reopen the picker on it.
            intent.putExtra("current_album_id", this.obtainLocalAlbumId());
            setResult(RESULT_OK, intent);
            if(isDefaultAlbumId()){
                analyticsImageSingleClick("multiple_default");
            } else {
                analyticsImageSingleClick("multiple_other");
            }
            analyticsPickerExit();
            // In open-first mode no caller is waiting for a result, so the collage editor is
            // started instead.
            if(!openFirst) {
                finish();
            }else{
                startActivity(FotorCollageActivity.createIntent(this));
            }
        }
    }

    /**
     * The fragment tag lookup keeps a second error dialog from stacking on one already showing.
     * The message carries the number of failed downloads.
     */
    private void showDownloadError(int errorCount) {
        try {
            if (getSupportFragmentManager().findFragmentByTag("alert_dlg_collage_web_photo_download_error") == null) {
                FotorAlertDialog dialog = FotorAlertDialog.newInstance();
                Bundle args = new Bundle();
                args.putCharSequence("MESSAGE", getString(R.string.fotor_collage_image_picker_web_photo_download_failed, errorCount));
                dialog.setArguments(args);
                args.putCharSequence("POSITIVE_BUTTON_TEXT", this.getText(android.R.string.ok));
                dialog.show(getSupportFragmentManager(), "alert_dlg_collage_web_photo_download_error", true);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        if(guideView != null){
            guideView.release();
        }
        guideView = null;
        // Cancels a running download so the background loop stops at its next isCancelled check.
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
        SubscriptionManager.getInstance().removeStateListener(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Local pictures that fail isPictureValid are dropped without filling a slot. Web pictures are
     * accepted here and checked only when apply is tapped.
     */
    @Override
    public void onItemSelected(ImagePickerBaseFragment fragment, List<Picture> currentList, Picture selected) {
        Picture item = selected;
        if (item.getPicType() == Picture.PictureType.Local) {
            if (!isPictureValid(item, true)) {
                return;
            }
        }

        onPictureChosen(item);
    }

    @Override
    public void onAlbumTapped() {
        super.onAlbumTapped();
    }

    /**
     * When the user has just become pro and the guide is showing, the guide is refreshed, and then
     * the base class decides whether it stays shown.
     */
    @Override
    public void onSubscribeStateChanged() {
        if (guideView != null && guideView.isGuideVisible()) {
            if (SubscriptionManager.getInstance().isProUser()) {
                guideView.refreshGuide();
            }
        }
        checkShowGuideInEdit();
    }

    @Override
    public SubscribeGuideInEdit getGuideInEdit() {
        return guideView;
    }

    /**
     * Downloads unusable web pictures one slot at a time. onPreExecute shows the mask. Each
     * attempted slot is published so the UI thread can mark failures. onPostExecute hides the mask
     * and reports the failure count.
     */
    private class WebPicDownloadTask extends FotorAsyncTask<Void, ImageSlot, Boolean> {

        private int failedCount = 0;
        private int totalCount = 0;
        private int checkedCount = 0;
        private final List<ImageSlot> slots;

        /**
         * Points the mask's clicks at the confirm dialog, so tapping the overlay during a download
         * offers to cancel it.
         */
        public WebPicDownloadTask(List<ImageSlot> slots) {
            this.slots = slots;
            maskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDownloadConfirm();
                }
            });
        }

        /**
         * Any false result shows the error dialog with failedCount. Because that count is built in
         * onProgressUpdate, it matches the slots highlighted as failed.
         */
        private void onDownloadFinished(Boolean result) {
            maskView.setVisibility(View.GONE);
            if (!result.equals(Boolean.TRUE)) {
                showDownloadError(failedCount);
            }
            updateApplyState();
        }

        /**
         * A slot counts as failed if the download call returns false or the picture still fails
         * validation afterwards. Only slots that needed downloading are published, and a cancel
         * skips every remaining slot.
         */
        @Override
        protected Boolean doInBackground(Void... params) {
            boolean success = true;
            for (int i = 0; i < slots.size(); i++) {
                ImageSlot slot = slots.get(i);
                Picture picture = slot.getPicture();
                if (picture != null && !isCancelled()) {
                    if (picture.getPicType() == Picture.PictureType.Web) {
                        if (!isPictureValid(picture, false)) {
                            // download
                            if (!syncDownloadWebPic(picture) || !isPictureValid(picture, false)) {
                                // failed
                                success = false;
                            }
                            publishProgress(slot);
                        }
                    }
                }
            }
            return success;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            onDownloadFinished(aBoolean);
        }

        /**
         * Runs on the UI thread once per published slot. It rechecks validity, and a failed slot
         * is marked selected so it stands out in the strip.
         */
        @Override
        protected void onProgressUpdate(ImageSlot... values) {
            super.onProgressUpdate(values);
            checkedCount += 1;
            if (values != null) {
                ImageSlot slot = values[0];
                if (slot != null) {
                    if (!isPictureValid(slot.getPicture(), false)) {
                        slot.setSelected(true);
                        slotAdapter.notifyDataSetChanged();
                        failedCount += 1;
                    }
                }
            }
        }

        /**
         * Only the neutral button acts: it cancels the task and hides the mask. The positive
         * button does nothing, so the download keeps running.
         */
        public void showDownloadConfirm() {
            FotorAlertDialog dialog = FotorAlertDialog.newInstance();
            Bundle args = new Bundle();
            args.putCharSequence("MESSAGE", getText(R.string.fotor_collage_image_picker_download_message));
            args.putCharSequence("POSITIVE_BUTTON_TEXT", getText(R.string.fotor_collage_image_picker_download_continue));
            args.putCharSequence("NEUTRAL_BUTTON_TEXT", getText(R.string.fotor_collage_image_picker_download_cancel));
            dialog.setArguments(args);
            dialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
                @Override
                public void onPositiveClick(FotorAlertDialog dialog) {

                }

                @Override
                public void onNegativeClick(FotorAlertDialog dialog) {

                }

                @Override
                public void onNeutralClick(FotorAlertDialog dialog) {
                    cancel(true);
                    maskView.setVisibility(View.GONE);
                }
            });
            dialog.show(getSupportFragmentManager(), "netWork_notify", false);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        /**
         * Shows the mask before the background work starts, which turns on the back-press and
         * mask-tap confirm handling.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            checkedCount = 0;
            totalCount = countInvalidWebPictures();
            maskView.setVisibility(View.VISIBLE);
        }

        private final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancel(true);
            }
        };
    }
}
