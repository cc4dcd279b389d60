/*
 * Draws each template preview as a fresh bitmap when the item is bound. renderPreview sizes a
 * white canvas from the height and the ratio, and gets the slot outlines from slotPaths according
 * to the template type. It fills slot i with the thumbnail of picture i in ImageInfoCache,
 * centre-cropped to the slot's bounds and clipped to its path. A slot with no usable thumbnail is
 * painted grey. setRatio and setLoading redraw every item, because both fields are read on each
 * bind.
 */
package com.caldebex.fotorsdk.collage.adapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.caldebex.fotorsdk.collage.ImageInfoCache;
import com.caldebex.fotorsdk.collage.R;
import com.caldebex.fotorsdk.collage.entity.ImageInfo;
import com.caldebex.fotorsdk.collage.entity.Template;
import com.caldebex.fotorsdk.collage.entity.ui.TemplateInfo2;
import com.caldebex.fotorsdk.collage.utils.TemplatePathUtils;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of template previews of the collage picker: each template at the chosen ratio, its
 * slots filled in order with the thumbnails of the chosen pictures (CollageThumbnailTask), empty
 * slots grey. A tap on the cover (R.id.iv_cover) is an item child click. While loading the
 * previews show a progress mark.
 */
public class CollagePreviewAdapter extends BaseQuickAdapter<TemplateInfo2, BaseViewHolder> {

    /** Height in pixels the previews are drawn at. */
    private static final int PREVIEW_SIZE = 300;

    /**
     * Width divided by height of the previews. 1 draws them square.
     */
    private float ratio = 1f;
    private boolean loading;

    public CollagePreviewAdapter() {
        this(R.layout.fotor_collage_preview_item);
    }

    protected CollagePreviewAdapter(int layoutResId) {
        // Starts with an empty list, to be filled through the base adapter.
        super(layoutResId, new ArrayList<>());
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        notifyDataSetChanged();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateInfo2 item) {
        // Registers the cover for item child clicks, so a tap on it goes to the base adapter's
        // child-click listener.
        helper.addOnClickListener(R.id.iv_cover);
        helper.setImageBitmap(R.id.iv_cover, renderPreview(item.getTemplate(),
                item.category != null ? item.category.getRefPlugin() : null, ratio, PREVIEW_SIZE));
        helper.getView(R.id.fotor_collage_preview_loading).setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /** The template drawn at the ratio (width / height), height pixels high, with the pictures' thumbnails in its slots. */
    static Bitmap renderPreview(Template template, PackDataSource.FeaturePluginHandle pack, float ratio, int height) {
        int h = height;
        // A ratio of zero or less is treated as 1, and the width is never below 1. Example: height
        // 300 at ratio 0.75 gives 225 × 300; at ratio 1.5 it gives 450 × 300.
        int w = Math.max(1, Math.round(height * (ratio > 0 ? ratio : 1f)));
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        List<Path> paths = slotPaths(template, pack, w, h);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        ImageInfoCache cache = ImageInfoCache.getInstance();
        RectF bounds = new RectF();
        for (int i = 0; i < paths.size(); i++) {
            Path path = paths.get(i);
            // Slot i takes picture i. Slots past the cache's size get no picture.
            ImageInfo info = i < cache.size() ? cache.getImage(i) : null;
            Bitmap thumb = info != null ? info.getThumbnail() : null;
            // A missing or recycled thumbnail leaves the slot as a solid grey path.
            if (thumb == null || thumb.isRecycled()) {
                paint.setColor(0xFFD0D0D0);
                canvas.drawPath(path, paint);
                continue;
            }
            path.computeBounds(bounds, true);
            // save, clip and restore keep each slot's clip from reaching the slots drawn after it.
            canvas.save();
            canvas.clipPath(path);
            canvas.drawBitmap(thumb, centerCrop(thumb, bounds), bounds, paint);
            canvas.restore();
        }
        return bitmap;
    }

    private static List<Path> slotPaths(Template template, PackDataSource.FeaturePluginHandle pack, int w, int h) {
        List<Path> paths = null;
        // Border margin and spacing are fractions of the shorter side. Example: at 225 × 300, min
        // is 225, so a margin of 0.02 gives 4.5 px.
        float min = Math.min(w, h);
        switch (template.getType()) {
            case Polygon:
                paths = TemplatePathUtils.createPolygonPaths(template, w, h, min * template.getBorderMargin(),
                        min * template.getBorderSpacing(), template.getRoundness());
                break;
            case SVG:
                // SVG and Poster outlines need the pack as an AssetSource, and Poster also needs
                // an original width. Without them, and for any other type, the list is empty and
                // the preview stays plain white.
                if (pack instanceof PackDataSource.AssetSource) {
                    paths = TemplatePathUtils.createScaledSvgPaths(template, (PackDataSource.AssetSource) pack, w, h, 0);
                }
                break;
            case Poster:
                if (pack instanceof PackDataSource.AssetSource && template.getOriginalWidth() > 0) {
                    // The SVG is scaled by preview width over the template's original width.
                    // Example: 450 / 900 = 0.5.
                    paths = TemplatePathUtils.createSvgPaths(template, (PackDataSource.AssetSource) pack, w / (float) template.getOriginalWidth());
                }
                break;
            default:
                break;
        }
        return paths != null ? paths : new ArrayList<>();
    }

    /** The centred part of the picture with the slot's aspect. */
    private static Rect centerCrop(Bitmap bitmap, RectF slot) {
        // The slot height is floored at 1, so a zero-height slot cannot divide by zero.
        float slotRatio = slot.width() / Math.max(1f, slot.height());
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        // A picture wider than the slot is cut at the sides; otherwise it is cut at the top and
        // bottom. Example: a 400 × 300 picture in a square slot gives cw = 300, left = 50, so the
        // crop is (50, 0, 350, 300). A 300 × 400 picture in a slot of ratio 1.5 gives ch = 200,
        // top = 100, so the crop is (0, 100, 300, 300).
        if (bw / (float) bh > slotRatio) {
            int cw = Math.round(bh * slotRatio);
            int left = (bw - cw) / 2;
            return new Rect(left, 0, left + cw, bh);
        }
        int ch = Math.round(bw / Math.max(0.0001f, slotRatio));
        int top = (bh - ch) / 2;
        return new Rect(0, top, bw, top + ch);
    }
}
