/*
 * Shows one background category as a grid of preview thumbnails and reports a tap to a
 * PageListener as a BackgroundParam. Each thumbnail is a bitmap the size of the shared background
 * bitmap: it is filled with the item's texture or color, the background bitmap is drawn on top,
 * and the result is cached by item. Setting a new background bitmap marks every position dirty, so
 * the next bind redraws them. onCreateView must run before the grid exists; saveState and
 * restoreState carry the grid's scroll state across view recreation.
 */
package com.caldebex.fotorsdk.collage.bp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.caldebex.fotorsdk.collage.CollageHost;
import com.caldebex.fotorsdk.collage.CollageState;
import com.caldebex.fotorsdk.collage.R;
import com.caldebex.fotorsdk.collage.entity.BackgroundInfo;
import com.caldebex.fotorsdk.collage.entity.ui.BackgroundCategory;
import com.caldebex.fotorsdk.collage.entity.ui.BackgroundItem;
import com.caldebex.fotorsdk.collage.params.BackgroundParam;
import com.caldebex.fotorsdk.collage.templatepicker.BaseCollageFragment;
import com.caldebex.fotorsdk.collage.utils.ImageMemoryCache;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.plugins.FeatureInternalPack;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.plugins.PluginHost;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.FotorIOUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BackgroundPageView extends BaseCollageFragment implements AdapterView.OnItemClickListener {
    private static final FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(
            BackgroundPageView.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    private int index;
    private GridView gridView;
    private BackgroundGridAdapter adapter;
    private PageListener listener;
    private BackgroundCategory category;
    /**
     * Drawn over every thumbnail, and its width and height set the thumbnail size, so it must be
     * non-null by the time the grid binds a row.
     */
    private Bitmap background;
    /**
     * Grid state captured by saveState and applied once by restoreState.
     */
    private Parcelable listState;

    public interface PageListener {
        void onBackgroundSelected(BackgroundParam param);
    }

    /**
     * The index is only stored here and read or replaced through getIndex and setIndex.
     */
    public BackgroundPageView(CollageHost host, BackgroundCategory category, Bitmap background, int index) {
        super(host);
        this.category = category;
        this.background = background;
        this.index = index;
    }

    /**
     * A new adapter is built each time the view is inflated, so its dirty flags start true and
     * every thumbnail is redrawn for the new grid.
     */
    private void setupGrid() {
        gridView.setOnItemClickListener(this);
        adapter = new BackgroundGridAdapter(category.getBackgrounds());
        gridView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fotor_collage_bp_fragment, null);
        gridView = (GridView)view.findViewById(R.id.fotor_collage_background_grid);
        setupGrid();

        return view;
    }

    /**
     * Identifies the page by the pack id of the plugin behind its category.
     */
    public long getCategoryId() {
        return category.getRefPlugin().getPackId();
    }

    public int getIndex() {
        return index;
    }

    /**
     * Does nothing before the grid is inflated or when nothing was saved; the state is cleared
     * after use, so a second call is a no-op.
     */
    public void restoreState() {
        if (listState != null && gridView != null) {
            gridView.onRestoreInstanceState(listState);
            listState = null;
        }
    }

    /**
     * Overwrites any earlier saved state that was not yet restored.
     */
    public void saveState() {
        if (gridView != null) {
            listState = gridView.onSaveInstanceState();
        }
    }

    public void setListener(PageListener l) {
        listener = l;
    }

    /**
     * Keeps one dirty flag per position beside the item list; a true flag forces the thumbnail to
     * be redrawn even when a cached bitmap exists.
     */
    class BackgroundGridAdapter extends BaseAdapter {
        private List<BackgroundItem> items;
        private List<Boolean> checked;

        /**
         * A shared cache keyed by the item's hashCode as a string, so thumbnails can outlive this
         * adapter.
         */
        private ImageMemoryCache imageCache;

        public BackgroundGridAdapter(List<BackgroundItem> items) {
            this.items = items;
            imageCache = ImageMemoryCache.getInstance();
            initChecked();
        }

        /**
         * getCount reads items, so the constructor must assign items before calling this.
         */
        private void initChecked() {
            checked = new ArrayList<>();
            for (int i = 0; i < getCount(); i++) {
                checked.add(true);
            }
        }

        @Override
        public BackgroundItem getItem(int position) {
            return items.get(position);
        }

        /**
         * Marks every position dirty without dropping cached bitmaps, so each one is replaced the
         * next time its row is bound.
         */
        public void invalidate() {
            if (checked != null) {
                int size = getCount();
                for (int i = 0; i < size; i++) {
                    checked.set(i, true);
                }
            } else {
                initChecked();
            }
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class GridItemHolder {
            ImageView imageView;
            ImageView flagView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BackgroundItem item = items.get(position);

            GridItemHolder holder;
            if (convertView == null) {
                holder = new GridItemHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.fotor_collage_background_grid_item,
                        null);
                holder.imageView = (ImageView)convertView.findViewById(R.id.fotor_collage_background_item_image);
                holder.flagView = (ImageView)convertView.findViewById(R.id.fotor_collage_background_item_flag);
                convertView.setTag(holder);
            } else {
                holder = (GridItemHolder)convertView.getTag();
            }

            // The drawable is built once and stored on the item, so decoding or color parsing is
            // not repeated on later binds.
            Drawable drawable = item.getDrawable();
            if (drawable == null) {
                BackgroundInfo info = item.getBackgroundInfo();
                if (info != null) {
                    // Textures are decoded from the category plugin's asset stream, which this
                    // cast requires, and tiled with REPEAT in both directions so they fill the
                    // thumbnail instead of stretching.
                    if (info.isTexture()) {
                        InputStream is = ((PackDataSource.AssetSource)category.getRefPlugin()).openStream(info.getResName());
                        Bitmap bitmap = BitmapDecodeUtils.decodeStream(is);
                        BitmapDrawable d = new BitmapDrawable(context.getResources(), bitmap);
                        d.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                        drawable = d;
                        FotorIOUtils.closeSilently(is);
                    } else {
                        // Color strings written with a 0x prefix are turned into the # form
                        // Color.parseColor reads; for example 0xFF336699 becomes #FF336699. A
                        // string in neither form makes parseColor throw.
                        String colorString = info.getColor().replace("0x", "#");
                        int color = Color.parseColor(colorString);
                        drawable = new ColorDrawable(color);
                    }

                }
                // When the item has no info the stored drawable stays null, so the lookup runs
                // again on the next bind.
                item.setDrawable(drawable);
            }

            Bitmap cachedBitmap = imageCache.get(String.valueOf(item.hashCode()));
            // Redraws when nothing is cached for the item or its position is dirty.
            if (cachedBitmap == null || checked.get(position) == true) {
                LOGGER.debug("bitmap is null will draw bitmap:");
                // RGB_565 holds no alpha; the item's drawable is painted first and the background
                // bitmap over it, so the drawable shows through wherever the background bitmap is
                // transparent.
                cachedBitmap = BitmapUtils.createBitmap(background.getWidth(), background.getHeight(),
                        Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(cachedBitmap);
                if (drawable != null) {
                    drawable.setBounds(new Rect(0, 0, cachedBitmap.getWidth(), cachedBitmap.getHeight()));
                    drawable.draw(canvas);
                }
                canvas.drawBitmap(background, 0, 0, null);
                imageCache.put(String.valueOf(item.hashCode()), cachedBitmap);
                // Clearing the flag lets later binds reuse the cached bitmap until invalidate
                // marks it again.
                checked.set(position, false);
            }
            // The item is shown selected when its info matches the background currently stored in
            // CollageState.
            boolean flag = false;
            if (CollageState.backgroundParam != null && item.getBackgroundInfo() != null
                    && item.getBackgroundInfo().isSameBackground(CollageState.backgroundParam.getBackgroundInfo())) {
                flag = true;
            }

            // Caps the view at the bitmap's size so the thumbnail is never scaled up past it.
            holder.imageView.setAdjustViewBounds(true);
            holder.imageView.setMaxWidth(cachedBitmap.getWidth());
            holder.imageView.setMaxHeight(cachedBitmap.getHeight());
            holder.imageView.setSelected(flag);
            holder.imageView.setImageBitmap(cachedBitmap);
            holder.imageView.setTag(position);
            // The flag view shows the bare texture or color, without the background bitmap.
            holder.flagView.setImageDrawable(drawable);

            return convertView;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LOGGER.debug("");
        if (listener != null) {
            BackgroundItem item = adapter.getItem(position);
            PluginHost plugin = (PluginHost)category.getRefPlugin();
            FeatureInternalPack pack = plugin.getFeaturePack();
            BackgroundParam param = new BackgroundParam();
            param.setBackgroundInfo(new BackgroundInfo(item.getBackgroundInfo()));
            param.setFeatureInternalPack(pack.copy());

            listener.onBackgroundSelected(param);
        }
    }

    /** Rebinds the grid of a page put back in the pager, so the current background shows selected. */
    public void bind() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setIndex(int idx) {
        index = idx;
    }

    /**
     * A null bitmap or the same bitmap is ignored. Before the adapter exists the bitmap is only
     * stored, and the grid uses it once it is created.
     */
    public void setBackground(Bitmap b) {
        // The comparison is by reference, so passing the current bitmap again does not trigger a
        // redraw.
        if (b != null && b != background) {
            background = b;
            if (adapter != null) {
                // Marking positions dirty first makes the following rebind redraw the thumbnails
                // instead of reusing the cache.
                adapter.invalidate();
                adapter.notifyDataSetChanged();
            }
        }
    }
}
