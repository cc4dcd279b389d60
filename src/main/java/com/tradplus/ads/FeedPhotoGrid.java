package com.tradplus.ads;

import android.content.Context;
import android.widget.LinearLayout;

import com.caldebex.fotor.post.ImageLoader;
import com.caldebex.fotor.post.PhotoGridBuilder;
import com.caldebex.fotor.post.entities.feed.PhotoBean;

import java.util.List;

/**
 * Photo grid of a feed card: setContainer() takes the container, bind() lays the photos out in it through
 * PhotoGridBuilder, with the columns (getMaxColumns()), rows (getMaxRows()) and spacing (getTileSpacing()) that the host card gives.
 */
public class FeedPhotoGrid {

    public interface Host extends PhotoGridBuilder.OnPhotoClickListener {
        /** Photos per row at most. */
        int getMaxColumns();

        /** Rows at most. */
        int getMaxRows();

        /** Gap between tiles, in px. */
        int getTileSpacing();
    }

    private final PhotoGridBuilder builder;
    private LinearLayout container;

    public FeedPhotoGrid(Context context, Host host, ImageLoader imageLoader) {
        builder = new PhotoGridBuilder(context, host, imageLoader, host.getMaxColumns(), host.getMaxRows(), host.getTileSpacing());
    }

    public void setContainer(LinearLayout container) {
        this.container = container;
    }

    public void bind(List<? extends PhotoBean> photos) {
        if (container != null) {
            builder.bind(container, photos);
        }
    }
}
