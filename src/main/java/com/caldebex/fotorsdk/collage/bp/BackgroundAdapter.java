/*
 * Builds the thumbnail grid for one background category. Each item's background becomes a
 * Drawable, either a tiled bitmap decoded from the category's plugin assets or a solid color, and
 * it is kept on the item. That drawable is painted into an off-screen bitmap with a shared overlay
 * bitmap drawn over it. Finished thumbnails go into the shared ImageMemoryCache, keyed by the
 * item's hash code. A per-position flag list decides whether a bind must rebuild the thumbnail or
 * can reuse the cached one.
 */
package com.caldebex.fotorsdk.collage.bp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.collage.CollageState;
import com.caldebex.fotorsdk.collage.R;
import com.caldebex.fotorsdk.collage.entity.BackgroundInfo;
import com.caldebex.fotorsdk.collage.entity.ui.BackgroundCategory;
import com.caldebex.fotorsdk.collage.entity.ui.BackgroundItem;
import com.caldebex.fotorsdk.collage.utils.ImageMemoryCache;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.FotorIOUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BGViewHolder> {

    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(BackgroundAdapter.class.getSimpleName(),
            FotorLoggerFactory.LoggerType.CONSOLE);

    public static class BGViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView, flagView;

        public BGViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.fotor_collage_background_item_image);
            flagView = (ImageView) itemView.findViewById(R.id.fotor_collage_background_item_flag);
        }
    }

    private Context context;
    private LayoutInflater inflater;
    private ImageMemoryCache bitmapCache;
    private BackgroundCategory category;
    private List<BackgroundItem> items;
    /**
     * One flag per item, in the same order as items. True means the thumbnail must be rebuilt on
     * the next bind; false means the cached bitmap may be reused.
     */
    private List<Boolean> drawnFlags;

    /**
     * Drawn on top of every thumbnail; its width and height also set the size of each thumbnail
     * bitmap.
     */
    private Bitmap backgroundBitmap;

    public BackgroundAdapter(Context context, BackgroundCategory category, Bitmap backgroundBitmap) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        bitmapCache = ImageMemoryCache.getInstance();
        this.category = category;
        items = category.getBackgrounds();
        // All flags start true, so every thumbnail is drawn fresh the first time it is shown.
        drawnFlags = new ArrayList<>(Collections.nCopies(items.size(), true));
        this.backgroundBitmap = backgroundBitmap;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(BGViewHolder holder, int position) {
        BackgroundItem item = items.get(position);
        // The drawable is built once per item and stored on it, so later binds skip the asset
        // decoding and color parsing below.
        Drawable drawable = item.getDrawable();
        if (drawable == null) {
            BackgroundInfo bgInfo = item.getBackgroundInfo();
            if (bgInfo != null) {
                if (bgInfo.isTexture()) {
                    // Requires the category's plugin to be an asset-backed source. The texture is
                    // tiled in both directions so that it fills the whole thumbnail rather than
                    // being stretched.
                    InputStream stream = ((PackDataSource.AssetSource) category.getRefPlugin())
                            .openStream(bgInfo.getResName());
                    Bitmap bitmap = BitmapDecodeUtils.decodeStream(stream);
                    BitmapDrawable bDrawable = new BitmapDrawable(context.getResources(), bitmap);
                    bDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    FotorIOUtils.closeSilently(stream);
                    drawable = bDrawable;
                } else {
                    // A value such as 0xFF3366CC becomes #FF3366CC, a form Color.parseColor
                    // accepts.
                    String colorStr = bgInfo.getColor().replace("0x", "#");
                    drawable = new ColorDrawable(Color.parseColor(colorStr));
                }
            }
            // With no BackgroundInfo the stored drawable stays null, so this branch runs again on
            // every bind of that item.
            item.setDrawable(drawable);
        }

        Bitmap bitmap = bitmapCache.get(String.valueOf(item.hashCode()));
        // Rebuilds when the cache has dropped the bitmap or when this position has not been drawn
        // since the adapter was created; otherwise the cached thumbnail is shown as is.
        if (bitmap == null || drawnFlags.get(position)) {
            logger.debug("bitmap is null will draw bitmap:");
            // Paint the background first, then the overlay bitmap on top of it
            bitmap = BitmapUtils.createBitmap(backgroundBitmap.getWidth(), backgroundBitmap.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            if (drawable != null) {
                drawable.setBounds(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
                drawable.draw(canvas);
            }
            // Drawn unscaled at the origin onto a bitmap of the overlay's own size, so the overlay
            // covers the whole thumbnail.
            canvas.drawBitmap(backgroundBitmap, 0, 0, null);
            bitmapCache.put(String.valueOf(item.hashCode()), bitmap);
            // Cleared only after the bitmap is cached, so later binds of this position reuse it
            // for as long as the cache keeps it.
            drawnFlags.set(position, false);
        }

        // Matches by BackgroundInfo.isSameBackground against the global CollageState selection
        // rather than by item identity. A null selection or an item without info shows as
        // unselected.
        boolean isSelected = CollageState.backgroundParam != null && item.getBackgroundInfo() != null && item.getBackgroundInfo().isSameBackground(CollageState.backgroundParam.getBackgroundInfo());
        holder.imageView.setSelected(isSelected);
        holder.imageView.setImageBitmap(bitmap);
        holder.imageView.setTag(position);
        holder.flagView.setImageDrawable(drawable);

    }

    @Override
    public BGViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = inflater.inflate(R.layout.fotor_collage_background_grid_item, parent, false);
        return new BGViewHolder(view);
    }
}
