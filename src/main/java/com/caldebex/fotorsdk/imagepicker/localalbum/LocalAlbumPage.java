/*
 * Shows the pictures of one local album in a three-column grid and passes taps, check changes, and
 * the camera and AI-text entries to the page listener. loadPictures cancels any running
 * PictureListTask and starts a new one on the shared thread pool. onResult then hands the list to
 * bindPictures, which prepends optional entries, creates the adapter matching pickerMode on first
 * use, and restores a saved scroll position once. Tapping a picture saves the grid's first visible
 * row and its top offset to preferences from a background job. A banner ad may fill adContainer,
 * whose height and visibility follow ad callbacks, subscription state and activation.
 */
package com.caldebex.fotorsdk.imagepicker.localalbum;

import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PinkiePie;
import com.blankj.utilcode.util.ScreenUtils;
import com.caldebex.fotorsdk.ad.AdmobEEASettingHelper;
import com.caldebex.fotorsdk.event.NotifyMainEvent;
import com.caldebex.fotorsdk.imagepicker.AlbumGridItemDecoration;
import com.caldebex.fotorsdk.imagepicker.ImagePickerBaseActivity;
import com.caldebex.fotorsdk.imagepicker.ImagePickerHost;
import com.caldebex.fotorsdk.imagepicker.PickerSection;
import com.caldebex.fotorsdk.imagepicker.R;
import com.caldebex.fotorsdk.imagepicker.adapter.AIAavatarMultiplePhotoGridAdapter;
import com.caldebex.fotorsdk.imagepicker.adapter.BasePhotoGridAdapter;
import com.caldebex.fotorsdk.imagepicker.adapter.CollageMultiplePhotoGridAdapter;
import com.caldebex.fotorsdk.imagepicker.adapter.IndexMultiplePhotoGridAdapter;
import com.caldebex.fotorsdk.imagepicker.adapter.MultiplePhotoGridAdapter;
import com.caldebex.fotorsdk.imagepicker.adapter.SimpleMultiplePhotoGridAdapter;
import com.caldebex.fotorsdk.imagepicker.adapter.SinglePhotoGridAdapter;
import com.caldebex.fotorsdk.imagepicker.adapter.SingleVideoPhotoGridAdapter;
import com.caldebex.fotorsdk.imagepicker.entity.CreateAiTextItem;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.imagepicker.pref.ImagePickerPreferences;
import com.caldebex.fotorsdk.imagepicker.task.LoadCallback;
import com.caldebex.fotorsdk.imagepicker.task.PictureListTask;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.utils.AndroidPermissionUtils;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.JavaLifeScope;
import com.caldebex.fotorsdk.utils.TradPlusUtils;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.banner.BannerAdListener;
import com.tradplus.ads.AnalyticsHub;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Serves both as the grid adapter's listener and as the load task's callback, so load results and
 * item events both come back to this object.
 */
public class LocalAlbumPage extends PickerSection implements BasePhotoGridAdapter.PhotoGridListener,
        LoadCallback<List<Picture>> {

    /**
     * Picks the adapter class in bindPictures and the task form in loadPictures. Mode 6 also marks
     * permission requests as video, and mode 3 changes which list onItemClick passes on.
     */
    private final int pickerMode;

    private final Handler mainHandler;
    private     BasePhotoGridAdapter       photoAdapter;
    private     LoadMoreRecyclerView       recyclerView;
    private     PictureListTask            pictureTask;
    private     View                       selectMorePanel;
    private     View                       noPhotoPanel;
    private     GridLayoutManager          gridLayoutManager;
    private     List<String>               selectedIds;
    /**
     * Album last passed to loadPictures; bindPictures reads its saved restore position, so a
     * result is only expected after loadPictures has set it.
     */
    private     Picture                    albumPicture;
    ViewGroup adContainer;
    /**
     * Runs on every non-empty bind, not only the first.
     */
    private Runnable onLoadedAction = null;
    public boolean saveScrollEnabled = true;
    /**
     * Starts true so the first non-empty bind jumps to the saved position, and is cleared after
     * that jump; while it is false, loadPictures no longer resets the grid to the top.
     */
    boolean shouldRestoreScroll = true;
    /**
     * Set by the ad load and impression callbacks and cleared on close; onActivated shows the
     * container again only while this is true.
     */
    boolean adShown = false;
    /**
     * Set when the select-more panel is tapped, so the next onActivated posts one storage event
     * and then clears it.
     */
    boolean permissionRequested = false;
    private int lastFirstVisiblePosition = 0;
    private Picture lastSavedPicture = null;

    public LocalAlbumPage(ImagePickerHost mHost, int pickerMode) {
        super(mHost);
        this.pickerMode = pickerMode;
        mainHandler = new Handler(context.getMainLooper());
        // Inflated without a parent; the host gets rootView through createView.
        rootView = LayoutInflater.from(context).inflate(R.layout.fotor_imagepicker_sub_photo_grid_page, null);
        initViews(rootView);
    }

    /**
     * Stores the first visible position and, when that item's view exists, the view's top in
     * pixels into the given picture, then saves the picture as the selected album. For example,
     * position 12 with its view's top at -40 stores 12 and -40. Pictures that are not of the Local
     * type are not saved.
     */
    private void savePageScrollPosition(Picture picture) {
        if (picture.getPicType() != Picture.PictureType.Local ) {
            return;
        }
        int position = gridLayoutManager.findFirstVisibleItemPosition();
        if (lastFirstVisiblePosition == position && picture.equals(lastSavedPicture)) {
            return;
        }
        lastFirstVisiblePosition = position;
        // Returns null when no view is laid out at that position, for example position -1 on an
        // empty grid; the stored offset is then left as it was.
        View view = gridLayoutManager.findViewByPosition(position);
        if (view != null) {
            int top = view.getTop();
            picture.setRestoreScrollOffset(top);
        }
        picture.setRestorePositionInRecyclerView(position);
        ImagePickerPreferences.setSelectedAlbum(context, picture);
    }

    private void initViews(View root) {
        // Three columns, matching the span count given to the item decoration below.
        gridLayoutManager = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);
        recyclerView = (LoadMoreRecyclerView) root.findViewById(R.id.fotor_imagepicker_photo_grid_recyclerview);
        adContainer = root.findViewById(R.id.adContainer);
        // Called before the grid is set up; it only needs adContainer, which is looked up on the
        // line above.
        loadBannerAd();
        recyclerView.setHasFixedSize(true);
        // With no item animator, rebinding a whole new list does not animate each cell.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setClipToPadding(false);
        int spacing = context.getResources().getDimensionPixelOffset(R.dimen.fotor_image_picker_album_item_decoration);
        recyclerView.addItemDecoration(new AlbumGridItemDecoration(spacing, spacing, 3));

        noPhotoPanel = root.findViewById(R.id.fotor_imagepicker_no_photo_panel);
        selectMorePanel = root.findViewById(R.id.layoutSelectMore);
    }

    /**
     * Shows either the grid or the no-photo panel. The panel is hidden as INVISIBLE rather than
     * GONE, so it keeps its layout space while the grid is up.
     */
    private void setEmptyState(boolean isEmpty) {
        recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        noPhotoPanel.setVisibility(isEmpty ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Turns a load result into the grid contents. Entries inserted at index 0 stack, so with both
     * optional entries the AI-text item ends up first and the camera entry second. A null result
     * with no camera entry shows the empty panel; a camera entry alone makes the list non-empty,
     * so the grid still appears.
     */
    private void bindPictures(List<Picture> pictures) {
        if (host != null) {
            if (host.isShowCameraItem()) {
                // Placeholder item shown as the camera entry at the top of the grid
                Picture cameraPicture = new Picture();
                cameraPicture.setAlbumType(3);
                cameraPicture.setImageId(-10000);
                pictures = pictures == null ? new ArrayList<Picture>() : pictures;
                // Inserts into the list object the task returned instead of copying it.
                pictures.add(0, cameraPicture);
            }
        }

        if (pictures != null && !pictures.isEmpty()) {
            // The adapter is created once per page, and later loads reuse it even for a new album.
            if (photoAdapter == null) {
                // Modes map to adapters as follows: 1 plain multiple, 2 indexed, 3 collage, 4, 5
                // and 7 share one, 8 simple multiple, 6 single video, and any other value single
                // photo.
                if (pickerMode == 1) {
                    photoAdapter = new MultiplePhotoGridAdapter(context, recyclerView, gridLayoutManager);
                } else if (pickerMode == 2) {
                    photoAdapter = new IndexMultiplePhotoGridAdapter(context, gridLayoutManager);
                } else if (pickerMode == 3) {
                    photoAdapter = new CollageMultiplePhotoGridAdapter(context, gridLayoutManager);
                } else if (pickerMode == 4 ||
                        pickerMode == 7 ||
                        pickerMode == 5) {
                    photoAdapter = new AIAavatarMultiplePhotoGridAdapter(context, gridLayoutManager);
                }else if (pickerMode == 8){
                    photoAdapter = new SimpleMultiplePhotoGridAdapter(context, gridLayoutManager);
                }else if ( pickerMode == 6) {
                    photoAdapter = new SingleVideoPhotoGridAdapter(context,gridLayoutManager);
                } else {
                    photoAdapter = new SinglePhotoGridAdapter(context, gridLayoutManager);
                }
                photoAdapter.setListener(this);
                recyclerView.setAdapter(photoAdapter);
            }
            // Added after the camera entry, so it goes in front of it.
            if (context instanceof ImagePickerBaseActivity
                    && ((ImagePickerBaseActivity)context).needShowAiCreateItem()) {
                CreateAiTextItem aiCreateItem = new CreateAiTextItem();
                pictures.add(0, aiCreateItem);
            }
            // Runs before setPictures, so the action still sees the adapter's previous list.
            if(onLoadedAction != null){
                onLoadedAction.run();
            }
            photoAdapter.setPictures(pictures);
            // A saved position of 0 needs no jump, because loadPictures already scrolled to the
            // top. Any other position is restored only once per page, because shouldRestoreScroll
            // is cleared afterwards.
            if (albumPicture.getRestorePositionInRecyclerView() != 0) {
                if (shouldRestoreScroll) {
                    gridLayoutManager.scrollToPositionWithOffset(albumPicture.getRestorePositionInRecyclerView(), albumPicture.getRestoreScrollOffset());
                    shouldRestoreScroll = false;
                }
            }
            setEmptyState(false);
        } else {
            setEmptyState(true);
        }
    }

    /**
     * Whether the banner ad should be shown on this picker page
     */
    private boolean isAdEnabledForPicker() {
        // Three checks in order: the ad consent helper, then no subscription, then the host
        // activity's simple class name must be one of the four listed. Any other host returns
        // false.
        if (AdmobEEASettingHelper.getInstance().canInitAd2(context)) {
            if (!SubscriptionManager.getInstance().isProUser()) {
                String clazzName = context.getClass().getSimpleName();
                if ("EditorImagePickerActivity".equals(clazzName)) return true;
                if ("BeauTyImagePickerAct".equals(clazzName)) return true;
                if ("AvatarImagePickerActivity".equals(clazzName)) return true;
                if ("ArtImagePickerActivity".equals(clazzName)) return true;
            }
        }
        return false;
    }

    @Override
    public View createView() {
        return rootView;
    }

    @Override
    public boolean isSelectable() {
        // Only the album whose id is the custom-album key can be selected; before the first load,
        // albumPicture is null and this returns false.
        return albumPicture != null && "key_custom_album".equals(albumPicture.getAlbumId());
    }

    @Override
    public boolean isMultiSelect() {
        return false;
    }

    public void setMultiSelectMode(boolean isMultiMode) {
        if (photoAdapter != null && photoAdapter instanceof MultiplePhotoGridAdapter) {
            ((MultiplePhotoGridAdapter) photoAdapter).setMultiSelectMode(isMultiMode);
        }
    }


    @Override
    public void onDeactivated() {
        super.onDeactivated();
        // Reloads the current album with its selected ids each time the page goes inactive; with a
        // null album, loadPictures only shows the empty panel.
        loadPictures(albumPicture, selectedIds);
    }

    @Override
    public void onActivated() {
        super.onActivated();
        boolean showVideoTab = false;
        if (this.context instanceof ImagePickerBaseActivity) {
            showVideoTab = ((ImagePickerBaseActivity) this.context).isVideoType();
        }
        // The select-more panel is shown only when the permission helper asks for it for the
        // current media type, and a tap on it goes to requestMorePermissions.
        selectMorePanel.setVisibility(AndroidPermissionUtils.needShowPermissionMoreBanner((FragmentActivity) this.context, showVideoTab) ? View.VISIBLE : View.GONE);
        selectMorePanel.setOnClickListener(this::requestMorePermissions);
        // Runs on the first activation after a select-more tap. It posts one storage-request event
        // and clears the flag so the event is not posted again.
        if (permissionRequested) {
            NotifyMainEvent event = new NotifyMainEvent(NotifyMainEvent.HandleType.REQ_STORAGE);
            EventBus.getDefault().post(event);
            permissionRequested = false;
        }
        // Subscribers never see the banner, even if one was shown earlier; for everyone else, the
        // container is restored only if an ad has already loaded or shown.
        if (SubscriptionManager.getInstance().isProUser()) {
            updateAdContainer(false);
            if (adContainer != null) {
                adContainer.setVisibility(View.GONE);
            }
        } else if (adShown) {
            if (adContainer != null) {
                adContainer.setVisibility(View.VISIBLE);
            }
            updateAdContainer(true);
        }
    }

    private void requestMorePermissions(View v) {
        permissionRequested = true;
        // Mode 6 uses the video adapter, so the extra-access request is flagged as video for it.
        boolean isVideo = pickerMode == 6;
        AndroidPermissionUtils.requestMoreImagesPermission((FragmentActivity) this.context, isVideo);
    }

    public void saveScrollPosition(Picture picture) {
        if (saveScrollEnabled) {
            // Runs off the calling thread under the host's lifecycle scope; the context must be a
            // LifecycleOwner, or the cast throws.
            JavaLifeScope.launchBg((LifecycleOwner) context, () -> savePageScrollAsync(picture));
        }
    }

    private void savePageScrollAsync(Picture picture) {
        // Skips the save once the page is inactive, and logs any exception instead of letting it
        // escape the background job.
        try {
            if (!active) {
                return;
            }
            savePageScrollPosition(picture);
        } catch (Exception e) {
            Log.e("LocalAlbumPage", "savePageScrollPositionAndOffsetAsync: ", e);
        }
    }

    /**
     * Replaces the current album and starts a fresh load, whose result comes back through
     * onResult.
     */
    public void loadPictures(Picture picture, List<String> selectedIds) {
        if (picture != null) {
            this.selectedIds = selectedIds;
            this.albumPicture = picture;
            if (pictureTask != null) {
                // Cancels the previous load before the new one replaces it.
                pictureTask.cancel(true);
            }
            if (gridLayoutManager != null && shouldRestoreScroll) {
                // Resets to the top only while a saved position is still to be restored; after
                // that restore, reloads keep the current scroll.
                gridLayoutManager.scrollToPosition(0);
            }
            if (pickerMode == 6) {
                pictureTask = new PictureListTask(context, albumPicture, 1);
            } else {
                pictureTask = new PictureListTask(context, albumPicture);
            }
            pictureTask.setSelectedIds(selectedIds);
            pictureTask.setCallback(this);
            pictureTask.executeOnExecutor(FotorAsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            setEmptyState(true);
        }
    }

    public void notifyDataSetChanged() {
        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
        }
    }

    public void notifyItemChanged(int position) {
        if (photoAdapter != null) {
            photoAdapter.notifyItemChanged(position);
        }
    }

    public void release() {
    }


    @Override
    public void onPreExecute() {
    }

    /** A cancelled load (a newer album was asked for) leaves the grid as it is. */
    @Override
    public void onCancelled() {
    }

    @Override
    public void onResult(List<Picture> result) {
        // Clears the finished task so a later loadPictures has nothing to cancel.
        pictureTask = null;
        bindPictures(result);
    }

    public Picture getAlbumPicture() {
        return albumPicture;
    }


    public void setOnLoadedAction(Runnable onLoadedAction) {
        this.onLoadedAction = onLoadedAction;
    }

    /**
     * Has no effect until a collage adapter exists.
     */
    public void setCollageEnabled(boolean isEnabled) {
        if (photoAdapter != null) {
            if (photoAdapter instanceof CollageMultiplePhotoGridAdapter) {
                ((CollageMultiplePhotoGridAdapter) photoAdapter).setEnabled(isEnabled);
            }
        }
    }

    /**
     * Only the simple multiple adapter supports this. Any other adapter, or no adapter yet, only
     * logs.
     */
    public void setShowCheckBox(boolean isShow){
        if (photoAdapter instanceof SimpleMultiplePhotoGridAdapter){
            ((SimpleMultiplePhotoGridAdapter) photoAdapter).setMultiSelectMode(isShow);
        }else{
            Log.e("LocalAlbumPage", "setShowCheckBox: unsupported");
        }
    }

    @Override
    public void onCheckChanged(AppCompatCheckBox view, Picture picture, boolean checked) {
        // Forwarded only when a listener is set; otherwise the change is dropped.
        if(listener != null){
            listener.onPictureChecked(view, picture, checked);
        }
    }

    @Override
    public void onItemClick(List<Picture> pictures,List<Picture> mSelectableImages, int position) {
        // A negative position, or no listener, ignores the tap without saving scroll state.
        if (listener != null && position > -1) {
            saveScrollPosition(pictures.get(position));
            // Collage mode passes the adapter's selectable list instead of the full list it shows.
            if(pickerMode == 3){
                listener.onPictureListSelected(this, mSelectableImages, pictures.get(position));
            }else {
                listener.onPictureListSelected(this, pictures, pictures.get(position));
            }
        }
    }

    @Override
    public void onCameraClick() {
        if (listener != null) {
            listener.onCameraClicked();
        }
    }

    public List<Picture> getCurrentPictures() {
        // Null until the first non-empty result creates an adapter.
        return photoAdapter != null ? photoAdapter.getPictures() : null;
    }

    @Override
    public void onAiTextClick() {
        if (listener != null) {
            listener.onAiTextCreateClicked();
        }
    }

    public void onReset() {

    }

    public void loadBannerAd() {
        if (context != null) {
            if (!isAdEnabledForPicker()) return;
            if (adContainer != null) {
                int screenWidth = ScreenUtils.getScreenWidth();
                // The listener keeps adShown and the container in step: load and impression show
                // the container, and close hides it.
                TradPlusUtils.getInstance().showTpBannerAd(false, context, adContainer, "YOUR_TRADPLUS_BANNER_UNIT_ID", new BannerAdListener() {
                    @Override
                    public void onAdClosed(TPAdInfo tpAdInfo) {
                        super.onAdClosed(tpAdInfo);
                        updateAdContainer(false);
                        adShown = false;
                    }

                    @Override
                    public void onAdImpression(TPAdInfo tpAdInfo) {
                        super.onAdImpression(tpAdInfo);
                        Log.d("LocalAlbumPage", "onAdImpression() called");
                        updateAdContainer(true);
                        adShown = true;
                        // A show is reported on impression, not on load.
                        AnalyticsHub.reportAdvertiseShow("album");
                    }

                    @Override
                    public void onAdLoaded(TPAdInfo tpAdInfo) {
                        PinkiePie.DianePie();
                        updateAdContainer(true);
                        adShown = true;
                    }
                });
            }
        }
    }

    /**
     * Sizes the container to the screen width at a 320 by 50 ratio, then shows or hides it. For
     * example, a 1080 px wide screen gives 1080 * 50 / 320 = 168 px with integer division.
     */
    protected void updateAdContainer(boolean show) {
        if (show && adContainer == null) {
            return;
        }
        int screenWidth = ScreenUtils.getScreenWidth();
        int height = screenWidth * 50 / 320;
        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        layoutParams.height = height;
        adContainer.setLayoutParams(layoutParams);
        if (!show) {
            adContainer.setVisibility(View.GONE);
        } else {
            adContainer.setVisibility(View.VISIBLE);
        }
    }
}
