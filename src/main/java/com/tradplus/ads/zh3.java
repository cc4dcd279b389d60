package com.tradplus.ads;

import android.content.Context;
import android.widget.LinearLayout;

import com.caldebex.fotor.post.ImageLoader;
import com.caldebex.fotor.post.PhotoGridBuilder;
import com.caldebex.fotor.post.entities.feed.PhotoBean;

import java.util.List;

/**
 * Photo grid of a feed card: b() takes the container, a() lays the photos out in it through
 * PhotoGridBuilder, with the columns (b()), rows (f()) and spacing (g()) that the host card gives.
 */
public class zh3 {

    public interface a extends PhotoGridBuilder.OnPhotoClickListener {
        /** Photos per row at most. */
        int b();

        /** Rows at most. */
        int f();

        /** Gap between tiles, in px. */
        int g();
    }

    private final PhotoGridBuilder builder;
    private LinearLayout container;

    public zh3(Context context, a host, ImageLoader imageLoader) {
        builder = new PhotoGridBuilder(context, host, imageLoader, host.b(), host.f(), host.g());
    }

    public void b(LinearLayout container) {
        this.container = container;
    }

    public void a(List<? extends PhotoBean> photos) {
        if (container != null) {
            builder.bind(container, photos);
        }
    }
}
