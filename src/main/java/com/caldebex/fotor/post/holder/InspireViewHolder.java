/*
 * Binds an inspiration feed card showing a type label, a title, a relative time and the item's
 * first photo, and forwards taps on the whole card to detailListener with the item's photo list.
 */
package com.caldebex.fotor.post.holder;

import android.content.Context;
import android.view.View;

import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.post.entities.feed.FeedInspireEntity;
import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.post.ImageLoader;
import com.caldebex.fotor.utils.TimeUtils;
import java.util.List;

public class InspireViewHolder extends FeedBasicViewHolder<FeedInspireEntity> implements View.OnClickListener {
    private final float heightRatio = 0.5625f;
    private FotorTextView titleView;
    private FotorTextView descView;
    private FotorTextView timeView;

    private DynamicHeightCardImageView imageView;

    public InspireViewHolder(Context context, View itemView, ImageLoader imageLoader) {
        super(context, itemView, imageLoader);
        // The whole card is the click target, which is why onClick checks v == itemView.
        itemView.setOnClickListener(this);
        imageView = itemView.findViewById(R.id.feed_single_equal_ratio_image);
        imageView.setHeightRatio(heightRatio);

        descView = itemView.findViewById(R.id.fotor_item_des);
        titleView = itemView.findViewById(R.id.feed_item_title);
        timeView = itemView.findViewById(R.id.feed_item_time);
    }

    private void onItemClick(FeedInspireEntity item) {
    }

    private void bindExtra(FeedInspireEntity entity) {
    }

    @Override
    public void onBind(FeedInspireEntity item, int position) {
        titleView.setText(item.getContent().getTypeDesc());
        descView.setText(item.getContent().getTitle());

        timeView.setText(TimeUtils.formatTimeAgo(context, item.getCreatedTime(), itemId));
        // The text fields refresh on every bind, but the image reload is skipped when this.item
        // already has the same id.
        if (this.item != null && item.getId().equals(this.item.getId())) {
            return;
        }
        List<ContestJsonObjects.InsipiationPhotoData> photos = item.getContent().getPhotos();
        // An empty photo list leaves the view showing whatever image it showed last.
        if (photos.size() > 0) {
            displayImage(photos.get(0).photoMedium, imageView);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == itemView) {
            List<ContestJsonObjects.InsipiationPhotoData> photos = item.getContent().getPhotos();
            // Nothing is sent when the list is null or empty, but onItemClick still runs.
            if (detailListener != null && photos != null && photos.size() > 0) {
                detailListener.onInspirationClick(photos);
            }
            onItemClick(item);
        }
    }

    @Override
    public void onImpressed(FeedInspireEntity item, int position) {
        bindExtra(item);
    }
}
