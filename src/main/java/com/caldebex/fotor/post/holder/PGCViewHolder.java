/*
 * Binds an article feed card showing a type label, a title, a relative time and a cover image, and
 * opens the article URL in ShareableWebViewActivity when the card is tapped.
 */
package com.caldebex.fotor.post.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.caldebex.fotor.post.entities.feed.FeedPGCEntity;
import com.caldebex.fotor.webview.ShareableWebViewActivity;
import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.post.ImageLoader;
import com.caldebex.fotor.utils.TimeUtils;
public class PGCViewHolder extends FeedBasicViewHolder<FeedPGCEntity> implements View.OnClickListener {

    private FotorTextView titleView;
    private FotorTextView descView;
    private FotorTextView timeView;

    private DynamicHeightCardImageView imageView;

    public PGCViewHolder(Context context, View itemView, ImageLoader imageLoader) {
        super(context, itemView, imageLoader);
        // The whole card is the click target, which is why onClick checks v == itemView.
        itemView.setOnClickListener(this);
        imageView = itemView.findViewById(R.id.feed_single_equal_ratio_image);
        imageView.setHeightRatio(0.5625);

        descView = itemView.findViewById(R.id.fotor_item_des);
        titleView = itemView.findViewById(R.id.feed_item_title);
        timeView = itemView.findViewById(R.id.feed_item_time);

    }

    private void openArticle() {

    }

    private void bindExtra(FeedPGCEntity entity) {
    }

    @Override
    public void onBind(FeedPGCEntity item, int position) {
        titleView.setText(item.getContent().getTypeDesc());
        descView.setText(item.getContent().getTitle());

        timeView.setText(TimeUtils.formatTimeAgo(context, item.getCreatedTime(), itemId));
        // The texts refresh on every bind, but the cover reload is skipped when the image URL
        // equals the one in this.item.
        if (this.item != null && item.getContent().getImageUrl().equals(this.item.getContent().getImageUrl())) {
            return;
        }
        displayImage(item.getContent().getImageUrl(), imageView);
    }

    @Override
    public void onClick(View v) {
        if (v == itemView) {
            if (item != null) {
                // The article URL and title travel as extras under extra_web_url and extra_title.
                // Nothing starts until an item is bound.
                Intent intent = new Intent(context, ShareableWebViewActivity.class);
                intent.putExtra("extra_web_url", item.getContent().getArticleUrl());
                intent.putExtra("extra_title", item.getContent().getTitle());
                context.startActivity(intent);
            }
            openArticle();
        }
    }

    @Override
    public void onImpressed(FeedPGCEntity item, int position) {
        bindExtra(item);
    }
}
