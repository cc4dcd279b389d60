/*
 * Shows inspiration photos with an optional title header, and acts as AdapterWrapper.Callback by
 * giving per-item aspect ratios and per-group minimum heights. appendPhotos is the only way to add
 * data. It extends photos and computes matching entries in aspectRatios and imageSizes, so index i
 * in all three lists refers to the same photo. Binding loads the image only when the holder's
 * photo URI changes, and it attaches a click handler that reports the photo's current index
 * together with the full list.
 */
package com.caldebex.fotor.contest.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.manager.AdapterWrapper;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.utils.FadeInBitmapDisplayer;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends LoadMoreRecycleAdapter implements AdapterWrapper.Callback {

    private static final LoggerFactory.Logger LOGGER3 = LoggerFactory.createLogger(TopicAdapter.class.getSimpleName(),
            LoggerFactory.LoggerType.CONSOLE);

    private final int imageWidth;
    private final String title;
    /**
     * Parallel to aspectRatios and imageSizes; all three grow together in appendPhotos.
     */
    private List<ContestJsonObjects.InsipiationPhotoData> photos;
    private final List<ImageSize> imageSizes;
    private final List<Float> aspectRatios;
    private final DisplayImageOptions displayOptions;

    private TopicItemClickListener clickListener;

    public TopicAdapter(Context context, RecyclerView.LayoutManager layoutManager, String title) {
        // The header is enabled exactly when title is non-empty.
        super(context, layoutManager, !TextUtils.isEmpty(title), true);
        setHasStableIds(true);
        this.title = title;
        // Target width for every image, two thirds of the screen; for example, 1080 pixels gives
        // 720.
        this.imageWidth = DeviceUtils.getScreenWidth() * 2 / 3;
        this.photos = new ArrayList<>();

        imageSizes = new ArrayList<>();
        aspectRatios = new ArrayList<>();
        displayOptions = UilConfig.getDefaultDisplayOptionsBuilder()
                .displayer(new FadeInBitmapDisplayer(1000))
                .build();
    }

    /**
     * The ratio is width divided by height, and the height is imageWidth divided by that ratio,
     * truncated. For example, 1200x800 gives a ratio of 1.5 and, at width 720, a height of 480. A
     * zero height gives an infinite ratio and a height of 0, and zero for both gives NaN, which
     * casts to 0.
     */
    private void computeSizes(List<ContestJsonObjects.InsipiationPhotoData> photos) {
        for (final ContestJsonObjects.InsipiationPhotoData photo : photos) {
            int width = photo.photoWidth;
            int height = photo.photoHeight;
            final float ratio = (float) width / height;

            int contentWidth = imageWidth;
            int contentHeight = (int) (contentWidth / ratio);

            aspectRatios.add(ratio);
            imageSizes.add(new ImageSize(contentWidth, contentHeight));
        }
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, final int position, int viewType) {
        final TopicPhotoHolder photoHolder = (TopicPhotoHolder) viewHolder;
        LOGGER3.debug("Photo data exist: " + (photoHolder.photoData != null));

        // position is the index into photos and the parallel lists.
        final ContestJsonObjects.InsipiationPhotoData photo = photos.get(position);
        photoHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at click time with indexOf, so equal photos resolve to
                // the first match.
                clickListener.onPhotoSelected(photos.indexOf(photo), photos);
            }
        });

        // The image is reloaded only when the holder last showed a different URI, which avoids
        // restarting the fade-in on rebinds.
        if (photoHolder.photoData == null
                || !TextUtils.equals(photoHolder.photoData.photoUri, photo.photoUri)) {
            ImageLoader.getInstance().displayImage(photo.photoUri,
                    new ImageViewAware(photoHolder.imageView, true), displayOptions);
        }
        photoHolder.photoData = photo;
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder viewHolder, int position) {
        TopicHeaderHolder headerHolder = (TopicHeaderHolder) viewHolder;
        headerHolder.titleView.setText(title);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.contest_photography_featured_item, parent, false);
        return new TopicPhotoHolder(itemView);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.topic_header_item, parent, false);
        return new TopicHeaderHolder(itemView);
    }

    public void appendPhotos(List<ContestJsonObjects.InsipiationPhotoData> photos) {
        // The count is taken before adding so the inserted range starts there; for example, 10
        // existing photos plus 5 new ones notify the range (10, 5).
        int lastCount = this.photos.size();
        this.photos.addAll(photos);
        computeSizes(photos);
        notifyItemRangeInserted(lastCount, photos.size());
    }

    @Override
    public int getDataCount() {
        return photos.size();
    }

    @Override
    public double getAspectRatio(int position) {
        // Reads the ratio computed in computeSizes for the same index.
        return aspectRatios.get(position);
    }

    @Override
    public int getMinimumHeight(int groupStart, int groupSize) {
        // Returns the smallest computed height in the group; for example, heights 480, 300 and 600
        // give 300. The first entry is read even if groupSize is 0.
        int minimumHeight = imageSizes.get(groupStart).getHeight();
        for (int i = groupStart; i < groupStart + groupSize; i++) {
            int height = imageSizes.get(i).getHeight();
            if (minimumHeight > height) {
                minimumHeight = height;
            }
        }
        return minimumHeight;
    }

    @Override
    public boolean hasHeader() {
        // Returns the flags held by the superclass, which the constructor set from the title.
        return hasHeader;
    }

    @Override
    public boolean hasFooter() {
        return hasFooter;
    }

    private class TopicPhotoHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;
        /**
         * The photo last bound to this holder, compared by URI on the next bind.
         */
        private ContestJsonObjects.InsipiationPhotoData photoData;

        public TopicPhotoHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.hotphoto_item_image);
        }
    }

    private class TopicHeaderHolder extends RecyclerView.ViewHolder {
        public FotorTextView titleView;

        public TopicHeaderHolder(View itemView) {
            super(itemView);
            this.titleView = (FotorTextView) itemView.findViewById(R.id.discovery_des);
        }
    }

    public List<ContestJsonObjects.InsipiationPhotoData> getPhotoList() {
        // Returns the live list that the click callback also passes out.
        return photos;
    }

    public void setItemClickListener(TopicItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface TopicItemClickListener {
        void onPhotoSelected(int index, List<ContestJsonObjects.InsipiationPhotoData> photos);
    }
}
