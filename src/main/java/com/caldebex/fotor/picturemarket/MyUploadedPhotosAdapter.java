/*
 * Feeds a load-more RecyclerView with the user's uploaded ContestPhotoData and lets each photo be
 * picked or opened. getDataViewType decides for each photo, from mode and contestId, whether it
 * gets a checkbox holder (type 1) or a plain holder (type 0). createItemViewHolder inflates the
 * matching layout, and onBindItem hands the photo to that holder's bind. Both holders read the
 * shared selectionEnabled flag, and the checkbox holder also reads SelectedPhotos, so
 * setSelectionEnabled redraws every row. Taps and checkbox changes go out through
 * PhotoActionListener; the adapter itself stores no selection state.
 */
package com.caldebex.fotor.picturemarket;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotor.contest.utils.IDetailPhotosData;
import com.caldebex.fotorsdk.account.pojo.PhotoContestData;
import com.caldebex.fotorsdk.imagepicker.utils.SelectedPhotos;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.etsy.staggeredgrid.util.DynamicHeightImageView;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.utils.ImageChangeBitmapDisplayer;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.utils.TimeUtils;
import java.util.ArrayList;
import java.util.List;

public class MyUploadedPhotosAdapter extends LoadMoreRecycleAdapter {
    protected static final LoggerFactory.Logger logger = LoggerFactory.createLogger(MyUploadedPhotosAdapter.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);
    /**
     * Backing list for every row: addPhotos appends to it, setPhotos replaces its contents, and
     * this same instance is handed to onPhotoClick.
     */
    protected final List<ContestPhotoData> photos = new ArrayList<>();
    protected PhotoActionListener listener;
    protected BaseActivity activity;
    /**
     * When false, only photos already in SelectedPhotos stay tappable, and the rest are covered by
     * their no-selection layout. Starts true.
     */
    private boolean selectionEnabled = true;

    private final UilAutoFitHelper imageLoader;
    /**
     * Used only in mode 0, where a photo whose contests list holds a PhotoContestData built from
     * this id gets no checkbox.
     */
    private final int contestId;
    /**
     * Picks the rule in getDataViewType and the hint text in NoSelectionViewHolder. Only 0 and 2
     * are handled specially; any other value makes every photo selectable.
     */
    private final int mode;

    public MyUploadedPhotosAdapter(BaseActivity activity, int contestId, int mode, PhotoActionListener listener, RecyclerView.LayoutManager layoutManager) {
        super(activity, layoutManager, false);
        this.activity = activity;
        this.listener = listener;
        this.contestId = contestId;
        this.mode = mode;
        setHasStableIds(true);

        // Both holders share this one loader and its ImageChangeBitmapDisplayer options.
        final DisplayImageOptions displayOptions = UilConfig.getDefaultDisplayOptionsBuilder()
                .displayer(new ImageChangeBitmapDisplayer(context))
                .build();
        imageLoader = new UilAutoFitHelper(displayOptions);
        setIdle();
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        // getDataViewType fixed the holder type for this position, so the cast in the else branch
        // matches the holder createItemViewHolder built.
        if (holder instanceof SelectableViewHolder) {
            ((SelectableViewHolder) holder).bind(photos.get(position));
        } else {
            ((NoSelectionViewHolder) holder).bind(photos.get(position));
        }
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int viewType) {
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // View type 0 means no checkbox; any other value, which in practice is 1, gets the
        // selectable layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.uploaded_staggerd_imags_no_selection_item, parent, false);
            return new NoSelectionViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.uploaded_staggerd_imags_item, parent, false);
            return new SelectableViewHolder(view);
        }
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // No header holder is built, and onBindHeader does nothing.
        return null;
    }

    public void addPhotos(List<ContestPhotoData> photos) {
        // A null or empty list is ignored, so no redraw is triggered.
        if (photos != null && photos.size() > 0) {
            this.photos.addAll(photos);
            notifyDataSetChanged();
        }
    }

    public ContestPhotoData getLastPhoto() {
        ContestPhotoData photo = null;
        // Returns null for an empty list instead of throwing.
        if (this.photos.size() > 0) {
            photo = this.photos.get(this.photos.size() - 1);
        }
        return photo;
    }

    public boolean isEmpty() {
        return this.photos == null || this.photos.size() == 0;
    }

    /**
     * Replaces every row; passing an empty list clears the grid.
     */
    public void setPhotos(List<ContestPhotoData> photos) {
        this.photos.clear();
        this.photos.addAll(photos);
        notifyDataSetChanged();
    }

    public void setSelectionEnabled(boolean value) {
        this.selectionEnabled = value;
        // A full redraw is needed because each holder reads selectionEnabled only while binding.
        notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params != null && params instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) params;
            int type = holder.getItemViewType();
            // Items of view type -1 or -2, which getDataViewType never returns, stretch across all
            // columns; every photo row stays in a single column.
            layoutParams.setFullSpan(type == -1 || type == -2);
        }
    }

    @Override
    public int getDataCount() {
        return photos.size();
    }

    @Override
    protected int getDataViewType(int position) {
        // 0：不显示选择框，1：可选择
        if (mode == 2) {
            // Mode 2: a photo with sellingRight set gets type 0 (no checkbox); any other photo
            // gets type 1.
            return !photos.get(position).sellingRight ? 1 : 0;
        } else if (mode == 0) {
            // Mode 0: the match depends on PhotoContestData.equals comparing against one built
            // from contestId, and a match gives type 0.
            return !photos.get(position).contests.contains(new PhotoContestData(contestId)) ? 1 : 0;
        }
        return 1;
    }

    /**
     * Row holder with a checkbox. It acts as its own click and check listener and keeps the last
     * bound photo so that rebinding the same image can skip the reload.
     */
    private class SelectableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

        private final DynamicHeightImageView photoView;
        private final TextView dateView;
        private final AppCompatCheckBox checkBox;
        private final FrameLayout noSelectionLayout;

        private ContestPhotoData photo;

        public SelectableViewHolder(View itemView) {
            super(itemView);
            photoView = (DynamicHeightImageView) itemView.findViewById(R.id.iv_photo);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            checkBox = (AppCompatCheckBox) itemView.findViewById(R.id.cb_image);
            // Attached once here, so any later setChecked that flips the box reports to the
            // listener, including calls made while binding.
            checkBox.setOnCheckedChangeListener(this);
            noSelectionLayout = (FrameLayout) itemView.findViewById(R.id.no_selection_layout);
        }

        /**
         * Three outcomes. With selection enabled, everything is active and the box mirrors
         * SelectedPhotos. With it disabled but this photo selected, the row stays active and
         * checked, so it can still be unchecked. With it disabled and the photo unselected, the
         * overlay shows and both the photo and the box are inert.
         */
        private void updateSelectionState() {
            final boolean isSelected = SelectedPhotos.isSelected(photo.getPhotoId());

            if (MyUploadedPhotosAdapter.this.selectionEnabled) {
                checkBox.setEnabled(true);
                noSelectionLayout.setVisibility(View.INVISIBLE);
                checkBox.setChecked(isSelected);
                photoView.setClickable(true);
            } else {
                if (isSelected) {
                    noSelectionLayout.setVisibility(View.INVISIBLE);
                    photoView.setClickable(true);
                    checkBox.setEnabled(true);
                    checkBox.setChecked(true);
                } else {
                    photoView.setClickable(false);
                    noSelectionLayout.setVisibility(View.VISIBLE);
                    checkBox.setEnabled(false);
                    checkBox.setChecked(false);
                }
            }
        }

        protected void bind(IDetailPhotosData idata) {
            final ContestPhotoData photo = (ContestPhotoData) idata;

            // 图片未修改则不需要刷新
            if (this.photo == null || !TextUtils.equals(this.photo.photoMedium, photo.photoMedium)) {
                // The first bind, when this.photo is null, always loads. The float cast keeps the
                // fraction: a 400-wide, 600-high photo gives 1.5, where integer division would
                // give 1.
                final float ratio = photo.photoHeight / (float) photo.photoWidth;
                photoView.setHeightRatio(ratio);
                // The checkbox is hidden in onLoadingStarted and made visible again when loading
                // completes, fails or is cancelled.
                MyUploadedPhotosAdapter.this.imageLoader.displayImage(photo.photoUri, photoView, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        super.onLoadingStarted(imageUri, view);
                        checkBox.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        checkBox.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                        checkBox.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        super.onLoadingCancelled(imageUri, view);
                        checkBox.setVisibility(View.VISIBLE);
                    }
                });
                dateView.setText(TimeUtils.formatDate(photo.uploadTime, "yyyy-MM-dd"));
            }
            // Set before updateSelectionState because setOnClickListener makes the view clickable
            // again. This order lets updateSelectionState switch clicking off for unselectable
            // photos.
            photoView.setOnClickListener(this);
            // Must be assigned before updateSelectionState, which reads its id. That method's
            // setChecked may fire onCheckedChanged, which reports this.photo, so the new photo is
            // what gets reported.
            this.photo = photo;
            updateSelectionState();
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (listener != null) {
                // Runs both on user taps and when updateSelectionState flips the box during
                // binding.
                listener.onPhotoCheckedChange(photo, isChecked);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Passes the adapter's own live list, not a copy.
                listener.onPhotoClick(photo, photos);
            }
        }
    }

    /**
     * 不显示选择框的
     */
    private class NoSelectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final DynamicHeightImageView photoView;
        private final TextView dateView;
        private final TextView hintView;
        private ContestPhotoData photo;
        private final FrameLayout noSelectionLayout;

        public NoSelectionViewHolder(View itemView) {
            super(itemView);
            photoView = (DynamicHeightImageView) itemView.findViewById(R.id.iv_photo);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            hintView = (TextView) itemView.findViewById(R.id.tv_hint);
            noSelectionLayout = (FrameLayout) itemView.findViewById(R.id.no_selection_layout);
            // The hint is set once per holder from mode. These holders exist only for type 0,
            // which only modes 0 and 2 produce, so one of the two branches always applies.
            if (MyUploadedPhotosAdapter.this.mode == 0) {
                hintView.setText(R.string.fotor_my_uploaded_in_contest_text);
            } else if (MyUploadedPhotosAdapter.this.mode == 2) {
                hintView.setText(R.string.fotor_my_uploaded_on_sale_text);
            }
        }

        protected void bind(IDetailPhotosData idata) {
            // Unlike the selectable holder, the overlay here follows selectionEnabled alone,
            // because these rows have no checkbox to keep active.
            if (MyUploadedPhotosAdapter.this.selectionEnabled) {
                noSelectionLayout.setVisibility(View.INVISIBLE);
            } else {
                noSelectionLayout.setVisibility(View.VISIBLE);
            }
            final ContestPhotoData photo = (ContestPhotoData) idata;

            // 图片未修改则不需要刷新
            if (this.photo == null || !TextUtils.equals(this.photo.photoMedium, photo.photoMedium)) {
                final float ratio = photo.photoHeight / (float) photo.photoWidth;
                photoView.setHeightRatio(ratio);
                // No loading listener is needed here because there is no checkbox to hide.
                MyUploadedPhotosAdapter.this.imageLoader.displayImage(photo.photoUri, photoView);
                dateView.setText(TimeUtils.formatDate(photo.uploadTime, "yyyy-MM-dd"));
            }
            photoView.setOnClickListener(this);
            this.photo = photo;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Same callback as the selectable holder, again with the adapter's live list.
                listener.onPhotoClick(photo, photos);
            }
        }
    }

    /**
     * Callbacks to the hosting screen. onPhotoClick comes from both holders; onPhotoCheckedChange
     * comes only from SelectableViewHolder.
     */
    public interface PhotoActionListener {
        void onPhotoClick(ContestPhotoData photo, List<ContestPhotoData> photos);

        void onPhotoCheckedChange(ContestPhotoData photo, boolean selected);
    }
}
