/*
 * Binds a topic feed entry into a card with a type label, a title, relative time and a cover
 * image. The whole card is the click target, and a tap passes the topic id and description to
 * detailListener. The cover loads the first photo's medium image and is reloaded only when the
 * item field is empty or holds an entry with a different id. Impressions call bindExtras, which
 * does nothing.
 */
package com.caldebex.fotor.post.holder;

import android.content.Context;
import android.view.View;

import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.post.entities.feed.FeedTopicContentEntity;
import com.caldebex.fotor.post.entities.feed.FeedTopicEntity;
import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.post.ImageLoader;
import com.caldebex.fotor.utils.TimeUtils;
import java.util.List;

public class TopicViewHolder extends FeedBasicViewHolder<FeedTopicEntity> implements View.OnClickListener {
    private FotorTextView titleView;
    private FotorTextView descriptionView;

    private FotorTextView timeView;

    private DynamicHeightCardImageView coverImage;

    /**
     * 0.5625 equals 9/16; it is handed to the cover view once in the constructor.
     */
    private final float imageRatio = 0.5625F;

    public TopicViewHolder(Context context, View itemView, ImageLoader imageLoader) {
        super(context, itemView, imageLoader);
        itemView.setOnClickListener(this);
        coverImage = (DynamicHeightCardImageView) itemView.findViewById(R.id.feed_single_equal_ratio_image);
        coverImage.setHeightRatio(imageRatio);
        descriptionView = (FotorTextView) itemView.findViewById(R.id.fotor_item_des);
        titleView = (FotorTextView) itemView.findViewById(R.id.feed_item_title);
        timeView = (FotorTextView) itemView.findViewById(R.id.feed_item_time);
    }

    @Override
    public void onBind(FeedTopicEntity item, int position) {
        // The text fields are set on every bind, unlike the cover below.
        titleView.setText(item.getContent().getTypeDesc());
        descriptionView.setText(item.getContent().getTitle());

        timeView.setText(TimeUtils.formatTimeAgo(context, item.getCreatedTime(), itemId));

        // Rebinding the same entry id skips the reload; an empty photo list loads nothing.
        if (this.item == null || !this.item.getId().equals(item.getId())) {
            List<ContestJsonObjects.InsipiationPhotoData> photos = item.getContent().getPhotos();
            if (photos.size() > 0) {
                displayImage(photos.get(0).photoMedium, coverImage);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == itemView) {
            // content may be null, in which case detailListener is skipped but onTopicClicked
            // still runs.
            FeedTopicContentEntity content = item.getContent();
            if (detailListener != null && content != null) {
                detailListener.onTopicClick(content.getTopicId(), content.getDesc());
            }
            onTopicClicked(item);
        }
    }

    private void onTopicClicked(FeedTopicEntity item) {
    }

    @Override
    public void onImpressed(FeedTopicEntity item, int position) {
        bindExtras(item);
    }

    private void bindExtras(FeedTopicEntity item) {
    }
}
