/*
 * Shows the pictures found under the app's save path in a RecyclerView, either as a three-column
 * grid or as a single-column list, with a guide view in place of the list when none are found.
 * Each load runs in LoadPicturesTask and is started from onActivityCreated, from a save-path
 * change or from a media store change. Starting a load cancels the previous one. The media
 * observer is unregistered while a scan runs and registered again when the scan shows its result
 * or is cancelled while still current. The grid mode sets the span count, spacing, padding and
 * thumbnail size.
 */
package com.caldebex.fotor;

import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.settings.AppSettings;
import com.caldebex.fotorsdk.imagepicker.PictureStore;
import com.caldebex.fotorsdk.imagepicker.ThumbnailLoader;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.widget.FotorGuideView;
import com.caldebex.fotorsdk.widget.RecyclerItemClickListener;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.HeaderFooterRecycleAdapter;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.fotorsdk.widget.utils.ImageLoadHelper;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

public class HomeFotorAlbumFragment extends HomeBaseFragment implements AppSettings.SavePathListener,
        RecyclerItemClickListener.ItemClickListener {

    private final static String TAG = HomeFotorAlbumFragment.class.getSimpleName();
    private final static LoggerFactory.Logger LOGGER = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);

    private FotorGuideView guideView;
    private LoadMoreRecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    /**
     * Starts at 3 so the layout manager built in onCreateView matches GRID; applyGridMode then
     * sets it to 3 or 1.
     */
    private int spanCount = 3;

    private SpacingItemDecoration spacingDecoration;
    private float spacing;

    private Handler handler = new Handler();
    private AlbumAdapter adapter;
    private ThumbnailLoader thumbnailLoader;
    /**
     * The newest scan, or null once it has shown its result or the fragment is destroyed;
     * onCancelled compares against it to tell whether a cancelled task is still current.
     */
    private LoadPicturesTask loadTask;
    private AlbumGridMode gridMode = AlbumGridMode.GRID;
    private MediaChangeObserver mediaObserver;
    /**
     * Set in onActivityCreated and never reset here; until then, reloads asked for by the observer
     * or the save-path listener are ignored, because the recycler, layout manager and decoration
     * are not ready.
     */
    private boolean created = false;

    public enum AlbumGridMode {
        GRID,
        LIST,
    }

    public void unregisterMediaObserver() {
        // Any exception from the content resolver is printed and swallowed, so this can be called
        // both when a scan starts and in onDestroy without an error reaching the caller.
        try {
            context.getContentResolver().unregisterContentObserver(mediaObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerMediaObserver() {
        try {
            // One observer instance is created and reused, so every register and unregister call
            // acts on the same object.
            if (mediaObserver == null)
                mediaObserver = new MediaChangeObserver(handler);
            // Passing true also reports changes to individual image rows below the external images
            // URI.
            context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mediaObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reloadIfCreated() {
        if (created) {
            loadData();
        }
    }

    private void loadData() {
        LOGGER.debug("loadData");
        // Any running scan is cancelled and replaced, so loadTask always names the newest one; a
        // cancelled older task then finds loadTask != this in onCancelled and leaves
        // re-registering the observer to the new task.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new LoadPicturesTask();
        // The save path is read at call time and passed as the only parameter, read back as
        // params[0] in doInBackground.
        loadTask.execute(new String[]{App.getSavePath()});
    }

    private void applyGridMode() {
        // GRID gives three columns and LIST one, each with its own spacing dimension.
        switch (gridMode) {
            case GRID:
                spanCount = 3;
                spacing = getResources().getDimension(R.dimen.home_fotor_album_item_grid_mode_spacing);
                break;
            case LIST:
                spanCount = 1;
                spacing = getResources().getDimension(R.dimen.home_fotor_album_item_list_mode_spacing);
                break;
        }

        // Created once and changed in place afterwards, because onActivityCreated adds it to the
        // recycler only once; later mode switches must update that same instance.
        if (spacingDecoration == null) {
            this.spacingDecoration = new SpacingItemDecoration(spacing, spacing, SpacingItemDecoration.GridDisplayType.V_GRID, spanCount);
        } else {
            spacingDecoration.setGridLayout(SpacingItemDecoration.GridDisplayType.V_GRID, spanCount);
            spacingDecoration.setSpacing(spacing, spacing);
        }

        layoutManager.setSpanCount(spanCount);

        // With a spacing of 10px and a padding dimension of 20px, halfSpacing is 5 and each side
        // of the recycler gets 15px; the float is truncated, so a spacing of 9.6px also gives 4.
        int halfSpacing = (int) (spacing / 2);
        int gridPadding = getResources().getDimensionPixelOffset(R.dimen.home_fotor_album_grid_pandding) - halfSpacing;
        recyclerView.setPadding(gridPadding, gridPadding, gridPadding, gridPadding);
    }

    private boolean isGridMode() {
        return gridMode == AlbumGridMode.GRID;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.home_fotor_album_page;
    }

    @Override
    public int getTitleResId() {
        return R.string.fotor_image_picker_album;
    }

    @Override
    public boolean scrollToTop(boolean withSmooth) {
        // False before onCreateView has built the recycler.
        if (recyclerView == null) {
            return false;
        }
        if (withSmooth) {
            recyclerView.smoothScrollToPosition(0);
        } else {
            recyclerView.scrollToPosition(0);
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer and save-path listener registered here stay active while the fragment
        // exists and are removed in onDestroy.
        thumbnailLoader = ThumbnailLoader.getInstance(context);
        registerMediaObserver();
        AppSettings.addSavePathListener(this);
        ImagePreviewHelper.setTouchEnabled(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.home_fotor_album_page, container, false);

        this.guideView = (FotorGuideView) root.findViewById(R.id.home_fotor_album_no_photos);

        recyclerView = (LoadMoreRecyclerView) root.findViewById(R.id.home_fotor_ablum_recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        layoutManager = new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new ScrollListener(this, headerListener));
        // Lets items scroll through the padding set in applyGridMode instead of being clipped at
        // it.
        recyclerView.setClipToPadding(false);
        RecyclerItemClickListener iitl = new RecyclerItemClickListener(context, this);
        recyclerView.addOnItemTouchListener(iitl);

        this.guideView.setIsPopupGuide(false);
        return root;
    }

    @Override
    public void scrollHeaderOffset(float offset) {
        super.scrollHeaderOffset(offset);

        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        // The list is pinned to position 0 with the header offset only while the first visible
        // position is in the first row; with 3 columns, a first visible position of 2 realigns,
        // and 3 leaves the scroll alone.
        if (firstItemPosition < spanCount) {
            layoutManager.scrollToPositionWithOffset(0, (int) offset);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run after onCreateView: applyGridMode uses the layout manager and recycler built
        // there, and the decoration it creates is added before the first load.
        created = true;
        applyGridMode();
        recyclerView.addItemDecoration(spacingDecoration);
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing loadTask before unregistering means a later onCancelled of this task finds
        // loadTask != this and does not register the observer again.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        unregisterMediaObserver();
        AppSettings.removeSavePathListener(this);
    }

    @Override
    public void onItemClick(View itemView, int adapterPos) {
        if (this.recyclerView.getAdapter() == null || adapter == null) {
            return;
        }
        // Adapter positions are mapped to list indexes; only non-negative results are treated as
        // pictures.
        int listPos = adapter.getDataPosition(adapterPos);
        if (listPos >= 0) {
            List<Picture> pictures = adapter.getPictures();
            // The preview is opened only when none is showing, so quick repeated taps do not open
            // it twice.
            if (!ImagePreviewHelper.isShowing()) {
                ImagePreviewHelper.show(this, (ArrayList<Picture>) pictures, listPos);
                ((BaseActivity) getActivity()).trackEvent("Fotor_Homepage_Preview_click");
            }
        }
    }

    public void setGridMode(AlbumGridMode mode) {
        if (this.gridMode != mode) {
            this.gridMode = mode;
            applyGridMode();
            // Detaching and reattaching the adapter makes the recycler drop its current item views
            // and bind them again under the new span count and thumbnail size.
            if (adapter != null) {
                recyclerView.setAdapter(null);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onSavePathChanged(String path) {
        LOGGER.debug("Save path chanded. Save Path:" + path);
        reloadIfCreated();
    }

    @Override
    public boolean canLoadMore() {
        // Shadows the field with the layout manager's own value.
        int spanCount = layoutManager.getSpanCount();
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

        boolean status;
        if (adapter != null) {
            // With 30 items, 3 columns and positions 0 to 11 visible, 27 > 11 allows loading; with
            // 10 items all visible, 7 > 9 fails and the pixel check below decides.
            status = adapter.getItemCount() - spanCount > lastVisiblePosition - firstItemPosition;
            if (!status) {
                try {
                    // Compares the bottom of the last child with the first child's height plus the
                    // screen height; with no children the lookups fail, the exception is logged
                    // and status stays false.
                    final View firstItemView = layoutManager.getChildAt(0);
                    final View lastItemView = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
                    int y = lastItemView.getTop();
                    int listHeight = (lastItemView.getMeasuredHeight() + y);
                    int height = DeviceUtils.getScreenHeight();
                    status = listHeight >= firstItemView.getMeasuredHeight() + height;
                } catch (Exception e) {
                    LOGGER.error("error:" + e.getMessage());
                }
            }
        } else {
            // Without an adapter nothing is shown, so loading more is off.
            status = false;
        }
        return status;
    }

    private class AlbumAdapter extends LoadMoreRecycleAdapter {

        /**
         * The same list is handed to the preview in onItemClick, so its indexes must match the
         * positions bound here.
         */
        private List<Picture> pictures;

        public AlbumAdapter(List<Picture> pictures, RecyclerView.LayoutManager layoutManager) {
            super(HomeFotorAlbumFragment.this.context, layoutManager, true, false);
            this.pictures = pictures;
            setHasStableIds(true);
        }

        public List<Picture> getPictures() {
            return pictures;
        }

        public void setPictures(List<Picture> pictures) {
            this.pictures = pictures;
            // The whole list is replaced, so every item is rebound.
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_header_placeholder, parent, false);
            return new HeaderFooterRecycleAdapter.BlankViewHolder(view);
        }

        @Override
        public void onBindHeader(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int itemType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_fotor_album_item, parent, false);
            return new PictureViewHolder(view);
        }

        @Override
        public void onBindItem(final RecyclerView.ViewHolder holder, int position, int itemType) {
            if (holder instanceof PictureViewHolder) {
                Picture picture = pictures.get(position);
                holder.itemView.setTag(position);
                LOGGER.debug("onBindViewHolder position: " + position);
                // GRID uses the smaller MIN thumbnail and LIST the MEDIUM one.
                ThumbnailLoader.Thumbnail mode = HomeFotorAlbumFragment.this.isGridMode()
                        ? ThumbnailLoader.Thumbnail.MIN : ThumbnailLoader.Thumbnail.MEDIUM;
                final PictureViewHolder pictureViewHolder = (PictureViewHolder) holder;

                // A load starts only when this holder does not already show an equal picture, so
                // rebinding the same item does not reload it; boundPicture is recorded in both
                // cases.
                if (pictureViewHolder.boundPicture == null || !pictureViewHolder.boundPicture.equals(picture)) {
                    thumbnailLoader.display(
                        new ImageViewAware(((PictureViewHolder) holder).imageView, false),
                        picture,
                        0,
                        mode,
                        new ThumbnailLoader.LoadListener() {
                            @Override
                            public void onLoadStart(View view, Picture picture) {
                                ((PictureViewHolder) holder).imageLoadHelper.onLoadStart();
                            }

                            @Override
                            public void onLoaded(View view, Picture picture, Bitmap bitmap) {
                                ((PictureViewHolder) holder).imageLoadHelper.onLoadFinish();
                            }

                            @Override
                            public void onLoadCancelled(View view, Picture picture) {
                            }
                        });
                }
                pictureViewHolder.boundPicture = picture;
            } else {
                LOGGER.debug("header view ");
            }
        }

        @Override
        public int getDataCount() {
            return pictures.size();
        }

        /**
         * Keeps the image view, its load helper and the picture last bound to it; the helper is
         * told of load start and finish by the listener in onBindItem.
         */
        public class PictureViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public ImageLoadHelper imageLoadHelper;
            public Picture boundPicture;

            public PictureViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.home_album_item_imageview);
                imageLoadHelper = new ImageLoadHelper(context, imageView);
            }
        }
    }

    /**
     * Any change under the external images URI starts a full reload once the activity is created,
     * posted through the handler given here.
     */
    class MediaChangeObserver extends ContentObserver {

        public MediaChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            LOGGER.debug("onChange:" + selfChange);
            reloadIfCreated();
        }
    }

    class LoadPicturesTask extends FotorAsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            String savePath = ((String[]) params)[0];
            List<Picture> pictures = loadPictures(savePath);
            return pictures;
        }

        protected List<Picture> loadPictures(String savePath) {
            // Null is returned when the fragment has no context; showPictures treats null like an
            // empty result.
            if (HomeFotorAlbumFragment.this.context == null) {
                return null;
            }

            LOGGER.debug("Load save path: " + savePath);
            List<Picture> pictures = PictureStore.loadPictures(HomeFotorAlbumFragment.this.context, savePath);
            return pictures;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Media changes during the scan start no further reload; the observer is registered
            // again in showPictures, or in onCancelled for the current task.
            unregisterMediaObserver();
        }

        @Override
        protected void onPostExecute(Object pictures) {
            showPictures((List<Picture>) pictures);
        }

        protected void showPictures(List<Picture> pictures) {
            // onPostExecute delegates here, so the superclass hook is called from this method.
            super.onPostExecute(pictures);
            if (pictures == null || pictures.size() == 0) {
                // With nothing to show, the guide appears and the adapter is dropped, so the next
                // non-empty result builds a new one.
                guideView.showGuide(R.raw.home_fotor_album_guide_config);
                adapter = null;
                recyclerView.setAdapter(null);
            } else {
                guideView.setVisibility(View.GONE);
                if (adapter == null) {
                    adapter = new AlbumAdapter(pictures, layoutManager);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setPictures(pictures);
                    // The existing adapter is attached again if the recycler currently has none.
                    if (recyclerView.getAdapter() == null) {
                        recyclerView.setAdapter(adapter);
                    }
                }
            }

            // Cleared before the observer comes back, marking that no scan is running.
            loadTask = null;
            registerMediaObserver();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // The observer is turned back on here as well while this is still the current scan,
            // so a cancelled scan does not leave it off.
            if (loadTask == this) {
                registerMediaObserver();
            }
        }
    }
}
