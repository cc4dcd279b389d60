/*
 * Shows a grid of photo items that mixes server photos (ContestPhotoData) with local uploads
 * (UploadEntity), and keeps a second list of aspect ratios at the same indices, which
 * getAspectRatio serves to the superclass layout. setPhotos, addPhotos, replaceUploadedItem and
 * removePhotoById change photos, then rebuild or extend aspectRatios, then call
 * notifyDataSetChanged. When an upload finishes, replaceUploadedItem swaps the local entry for a
 * ContestPhotoData built from the UploadResult at the same index. findHolderByUploadId searches
 * only the views on screen to reach the holder that is currently showing a given upload.
 */
package com.caldebex.fotor.contest.upload;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.contest.upload.entity.FileEntity;
import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotor.contest.upload.s3.models.IUploader;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotor.contest.utils.IDetailPhotosData;
import com.caldebex.fotorsdk.manager.AdapterWrapper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.etsy.staggeredgrid.util.DynamicHeightImageView;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.utils.FadeInBitmapDisplayer;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.UploadActionListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TileUploadPageAdapter extends LoadMoreRecycleAdapter implements AdapterWrapper.Callback {
    /**
     * Index i here matches index i in aspectRatios whenever the list was built by the methods that
     * rebuild ratios.
     */
    protected final List<IDetailPhotosData> photos = new ArrayList<>();
    protected final UilAutoFitHelper imageFitHelper;
    protected PhotoActionListener listener;
    protected final long updateDelay = 500;
    protected long timestamp;
    /**
     * Holds one width/height ratio per photo, in photo order; getAspectRatio reads it by adapter
     * position, so it has to stay the same length as photos.
     */
    private final List<Float> aspectRatios;

    public TileUploadPageAdapter(Context context, PhotoActionListener listener, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutManager, false);
        this.listener = listener;
        // Stable ids let RecyclerView match item views across the full notifyDataSetChanged
        // refreshes used throughout this adapter.
        setHasStableIds(true);
        aspectRatios = new ArrayList<Float>();

        // Default image options with a 1000 ms fade-in, shared by every holder through
        // imageFitHelper.
        final DisplayImageOptions imageOptions = UilConfig.getDefaultDisplayOptionsBuilder()
                .displayer(new FadeInBitmapDisplayer(1000))
                .build();
        imageFitHelper = new UilAutoFitHelper(imageOptions);

        setIdle();
    }

    /**
     * Appends and never clears, so callers that rebuild clear aspectRatios first; addPhotos relies
     * on appending. Uploads without a file entity, and any other item type, get 1.0, a square
     * cell.
     */
    private void updateAspectRatios(List<? extends IDetailPhotosData> data) {
        for (IDetailPhotosData photo : data) {
            if (photo instanceof ContestPhotoData) {
                ContestPhotoData photoData = (ContestPhotoData) photo;
                // The float cast comes before the division: 1200x800 gives 1.5, whereas integer
                // division would give 1.
                float aspectRatio = (float) photoData.photoWidth / photoData.photoHeight;
                aspectRatios.add(aspectRatio);
            } else if (photo instanceof UploadEntity) {
                FileEntity fileEntity = ((UploadEntity) photo).getFileEntity();
                if (fileEntity != null) {
                    float aspectRatio = (float) fileEntity.getWidth() / fileEntity.getHeight();
                    aspectRatios.add(aspectRatio);
                } else {
                    aspectRatios.add(1.0f);
                }
            } else {
                aspectRatios.add(1.0f);
            }
        }
    }

    @Override
    public void onBindItem(final RecyclerView.ViewHolder holder, final int position, int type) {
        // createItemViewHolder only makes PhotoViewHolder instances, so the cast holds; the
        // listener is set on every bind because holders are recycled.
        PhotoViewHolder pVH = (PhotoViewHolder) holder;
        pVH.setListener(listener);
        pVH.bindPhoto(photos.get(position));
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewtype) {
        // Passing parent with false takes layout params from the grid but leaves attaching the
        // view to RecyclerView.
        View convertView = LayoutInflater.from(context).inflate(R.layout.my_personal_homepage_local_item_view, parent, false);
        return new PhotoViewHolder(context, imageFitHelper, convertView);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // No header holder is ever created; onBindHeader is empty to match.
        return null;
    }

    /**
     * Adds to the end rather than replacing, and extends the ratios only for the new items so
     * existing indices keep their values; null counts as an empty list but still notifies.
     */
    public void addPhotos(List<ContestPhotoData> photos) {
        if (photos == null) {
            photos = new ArrayList<>();
        }

        this.photos.addAll(photos);
        updateAspectRatios(photos);
        notifyDataSetChanged();
    }

    /**
     * Empties both lists together so they stay aligned; it does not notify the adapter itself.
     */
    public void clearPhotos() {
        this.photos.clear();
        this.aspectRatios.clear();
    }

    public int getSpanSize2(int dataPosition, int total) {
        return 0;
    }

    @Override
    public double getAspectRatio(int position) {
        return aspectRatios.get(position);
    }

    @Override
    public boolean hasHeader() {
        return hasHeader;
    }

    @Override
    public int getDataCount() {
        return photos.size();
    }

    /**
     * The view type is the ordinal of the item's data type enum.
     */
    @Override
    protected int getDataViewType(int position) {
        return photos.get(position).getDataType().ordinal();
    }

    public List<IDetailPhotosData> getPhotos() {
        return photos;
    }

    public boolean isEmpty() {
        return photos == null || photos.size() == 0;
    }

    /**
     * Finds the upload entity with indexOf, so matching uses its equals, and puts a
     * ContestPhotoData filled from the result at the same index so grid order is kept. Ratios are
     * fully rebuilt because the new item takes its size from server data. If the entity is not in
     * the list, nothing changes.
     */
    public void replaceUploadedItem(IUploader uploader, UploadResult result) {
        int index = photos.indexOf(uploader.getUploadEntity());
        if (index > -1) {
            photos.remove(index);
            ContestPhotoData contestPhotoData = new ContestPhotoData();
            contestPhotoData.resetContestPhotoData(result);
            photos.add(index, contestPhotoData);
            aspectRatios.clear();
            updateAspectRatios(photos);
            notifyDataSetChanged();
        }
    }

    /**
     * Copies the elements of the given list into photos, so later changes to the caller's list do
     * not reach the adapter; null clears everything.
     */
    public void setPhotos(List<? extends IDetailPhotosData> photos) {
        if (photos == null) {
            photos = new ArrayList<>();
        }

        this.photos.clear();
        this.photos.addAll(photos);
        aspectRatios.clear();
        updateAspectRatios(photos);
        notifyDataSetChanged();
    }

    public interface PhotoActionListener extends UploadActionListener {
        void onPhotoSelected(ContestPhotoData photoData);

        RecyclerView getRecyclerView();

    }

    @Override
    public boolean hasFooter() {
        return hasFooter;
    }

    /**
     * Matches on photo id, and the first match wins; the new photo goes back in at the same
     * position.
     */
    public void replacePhoto(ContestPhotoData photo) {
        if (photos == null || photos.size() <= 0) {
            return;
        }
        // The value 0 is only used once selectedPhoto is found, and by then the loop has set
        // position.
        int position = 0;
        IDetailPhotosData selectedPhoto = null;
        for (int i = 0; i < photos.size(); i++) {
            IDetailPhotosData current = photos.get(i);
            if (photo.id == current.getPhotoId()) {
                position = i;
                selectedPhoto = current;
                break;
            }
        }
        if (selectedPhoto != null) {
            photos.remove(selectedPhoto);
            photos.add(position, photo);
            notifyDataSetChanged();
        }
    }

    public void removePhotoById(int id) {
        // Removing through the iterator avoids a ConcurrentModificationException; the break means
        // only the first item with that id goes. Ratios are rebuilt because later indices shift
        // down by one.
        Iterator<IDetailPhotosData> iterator = photos.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getPhotoId() == id) {
                iterator.remove();
                aspectRatios.clear();
                updateAspectRatios(photos);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Returns null for uploads that are scrolled off screen or not bound, and for a null uploadId.
     */
    public UploadItemHolder findHolderByUploadId(String uploadId) {
        if (photos == null || photos.size() == 0) {
            return null;
        }
        UploadItemHolder holder = null;
        int childCount = layoutManager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = layoutManager.getChildAt(i);
            if (childView == null) {
                continue;
            }
            // Maps each child view to its holder through the listener's RecyclerView, so listener
            // must be set.
            RecyclerView recyclerView = listener.getRecyclerView();
            RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childView);
            if (childViewHolder != null && childViewHolder instanceof UploadItemHolder) {
                UploadItemHolder uploadHolder = (UploadItemHolder) childViewHolder;
                UploadEntity entity = uploadHolder.uploadEntity;
                if (entity != null) {
                    if (uploadId != null && uploadId.equals(entity.getUploadId())) {
                        holder = uploadHolder;
                        break;
                    }
                }
            }
        }
        return holder;
    }

    /**
     * Fills the base class's uploadErrorLayout and progressLayout from this cell's layout, since
     * the base class shows and hides them but does not look them up.
     */
    private class PhotoViewHolder extends UploadItemHolder {
        private final DynamicHeightImageView imageView;

        public PhotoViewHolder(Context context, UilAutoFitHelper imageHelper, View convertView) {
            super(context, imageHelper, convertView);

            imageView = (DynamicHeightImageView) convertView.findViewById(R.id.my_homepage_local_item_view);
            uploadErrorLayout = convertView.findViewById(R.id.my_homepage_local_upload_error_layout);
            progressLayout = convertView.findViewById(R.id.my_homepage_local_upload_progress_layout);
        }

        public void bindPhoto(IDetailPhotosData photoData) {
            // Assumes every bound item is an UploadEntity.
            UploadEntity uploadEntity = (UploadEntity) photoData;
            FileEntity fileEntity = uploadEntity.getFileEntity();
            // only reload the image when the file actually changed
            if (this.fileEntity == null || !TextUtils.equals(this.fileEntity.getMediumTempUri(), fileEntity.getMediumTempUri())) {
                imageHelper.displayImage(fileEntity.getMediumTempUri(), imageView);
            }
            // Status overlays are refreshed on every bind, even when the image itself is kept.
            bindEntity(uploadEntity);
            // These are stored after the URI check, so the next bind compares against this
            // binding; onClick and findHolderByUploadId read uploadEntity.
            this.uploadEntity = uploadEntity;
            this.fileEntity = fileEntity;
        }
    }
}
