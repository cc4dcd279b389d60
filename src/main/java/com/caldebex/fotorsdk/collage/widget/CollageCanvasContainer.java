/*
 * Hosts the collage canvas. setTemplateParam and size changes both go through refreshLayout:
 * layoutSlots fits the canvas view to the template's ratio, builds one path per slot by template
 * type, reuses, adds or removes slot views to match and updates background and shadow, then
 * loadSlotImages applies ImageInfoCache's pictures. Pictures not decoded yet are read on one
 * background thread and posted back to the main thread, and a generation counter drops results of
 * superseded loads. The spacing, margin and roundness setters write into the template and lay out
 * again, while shadow only redraws the background. swapSource links highlightSlot to swapSlotTo.
 */
package com.caldebex.fotorsdk.collage.widget;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.caldebex.fotorsdk.collage.CollageHost;
import com.caldebex.fotorsdk.collage.ImageInfoCache;
import com.caldebex.fotorsdk.collage.entity.ImageInfo;
import com.caldebex.fotorsdk.collage.entity.Template;
import com.caldebex.fotorsdk.collage.params.BackgroundParam;
import com.caldebex.fotorsdk.collage.params.CollageParam;
import com.caldebex.fotorsdk.collage.params.CollageSlotItemParam;
import com.caldebex.fotorsdk.collage.params.TemplateParam;
import com.caldebex.fotorsdk.collage.utils.TemplatePathUtils;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.plugins.PackDataSource;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The collage canvas in the screen: it sizes a CollageCanvasView to the template's ratio, centred,
 * lays one CollageSlotItemView on each slot path of the template (spacing, margin and roundness
 * applied), reads the slots' pictures from ImageInfoCache (decoding those not read yet, with load
 * progress), and gives the collage back as a bitmap or a CollageParam. Slot swapping: highlightSlot
 * marks the slot whose picture moves, swapSlotTo moves it.
 */
public class CollageCanvasContainer extends FrameLayout {

    /** Set when the template's pack was deleted while the collage was open. */
    public boolean packDeleted;

    /**
     * Added once in the constructor at zero size; layoutSlots gives it its real size.
     */
    private final CollageCanvasView canvasView;
    /**
     * Created in index order and trimmed only from the end, so slotViews.get(i) holds slot index
     * i.
     */
    private final List<CollageSlotItemView> slotViews = new ArrayList<>();
    /**
     * The last computed paths; a copy also goes to the shadow drawing.
     */
    private final List<Path> slotPaths = new ArrayList<>();
    /**
     * One thread, so decodes run one at a time in the order they are submitted.
     */
    private final ExecutorService loader = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CollageCanvasView.OnSlotViewClickListener slotClickListener;
    private CollageCanvasView.OnLoadSlotImageListener loadListener;
    private CollageHost session;
    private TemplateParam templateParam;
    private BackgroundParam backgroundParam;
    /**
     * -1 means no slot is marked; getSlotView(-1) gives null, so swapSlotTo then does nothing.
     */
    private int swapSource = -1;
    /**
     * Raised by each loadSlotImages; posted results from an older load see a different value and
     * are dropped.
     */
    private int loadGeneration;
    /**
     * Kept so renderBitmap can put the axis back after hiding it.
     */
    private boolean axisVisible;

    public CollageCanvasContainer(Context context) {
        super(context);
        canvasView = new CollageCanvasView(context);
        // Gravity.CENTER keeps the canvas centred when its ratio leaves free space on one side.
        addView(canvasView, new LayoutParams(0, 0, Gravity.CENTER));
    }

    public void setOnSlotViewClickListener(CollageCanvasView.OnSlotViewClickListener listener) {
        this.slotClickListener = listener;
    }

    public void setOnLoadSlotImageListener(CollageCanvasView.OnLoadSlotImageListener listener) {
        this.loadListener = listener;
    }

    public void setCurrentSession(CollageHost session) {
        this.session = session;
    }

    public void setTemplateParam(TemplateParam param) {
        this.templateParam = param;
        // With a null template, layoutSlots returns early but loadSlotImages still runs over the
        // existing slots.
        refreshLayout();
    }

    public void setBackgroundParam(BackgroundParam param) {
        this.backgroundParam = param;
        updateBackground();
    }

    public void setBorderSpacing(float spacing) {
        if (getTemplate() != null) {
            getTemplate().setBorderSpacing(spacing);
            // Laying out again rebuilds the slot paths with the new value.
            layoutSlots();
        }
    }

    public void setBorderMargin(float margin) {
        if (getTemplate() != null) {
            getTemplate().setBorderMargin(margin);
            layoutSlots();
        }
    }

    public void setRoundness(float roundness) {
        if (getTemplate() != null) {
            getTemplate().setRoundness(roundness);
            layoutSlots();
        }
    }

    public void setShadowStrength(float strength) {
        if (getTemplate() != null) {
            getTemplate().setShadowStrength(strength);
            // Shadow changes only the background drawing, so the slots are not laid out again.
            updateBackground();
        }
    }

    public float getTemplateSpacing() {
        return getTemplate() != null ? getTemplate().getBorderSpacing() : 0f;
    }

    public float getTemplateMargin() {
        return getTemplate() != null ? getTemplate().getBorderMargin() : 0f;
    }

    public float getTemplateRoundness() {
        return getTemplate() != null ? getTemplate().getRoundness() : 0f;
    }

    public float getTemplateShadowStrenth() {
        return getTemplate() != null ? getTemplate().getShadowStrength() : 0f;
    }

    public void setAxisVisible(boolean visible) {
        axisVisible = visible;
        canvasView.setAxisVisible(visible);
    }

    /** Lays the slots out again and shows the pictures ImageInfoCache holds now. */
    public void refreshLayout() {
        layoutSlots();
        loadSlotImages();
    }

    public CollageSlotItemView getSlotView(int index) {
        return index >= 0 && index < slotViews.size() ? slotViews.get(index) : null;
    }

    /** The canvas's place on the screen. */
    public void getCanvasBounds(Rect bounds) {
        int[] location = new int[2];
        canvasView.getLocationOnScreen(location);
        bounds.set(location[0], location[1], location[0] + canvasView.getWidth(), location[1] + canvasView.getHeight());
    }

    /** Each slot's area (canvas coordinates) by slot index. */
    public SparseArray<Region> getSlotItemRegions() {
        SparseArray<Region> regions = new SparseArray<>();
        for (CollageSlotItemView slot : slotViews) {
            regions.put(slot.getSlotIndex(), slot.getOrgRegion());
        }
        return regions;
    }

    /** Marks the slot whose picture a swap moves. */
    public void highlightSlot(int index) {
        swapSource = index;
        for (CollageSlotItemView slot : slotViews) {
            // Every slot except the marked one gets a mask; marking slot 1 of 3 masks slots 0 and
            // 2.
            slot.setShowMask(slot.getSlotIndex() != index);
        }
    }

    public void clearSwapSelection() {
        swapSource = -1;
        for (CollageSlotItemView slot : slotViews) {
            slot.setShowMask(false);
        }
    }

    /** Swaps the marked slot's picture with the given slot's (the cache entries too). */
    public void swapSlotTo(int target) {
        CollageSlotItemView from = getSlotView(swapSource);
        CollageSlotItemView to = getSlotView(target);
        // With no marked slot, an index out of range or the same slot twice, nothing changes and
        // the marking stays.
        if (from == null || to == null || from == to) {
            return;
        }
        ImageInfoCache cache = ImageInfoCache.getInstance();
        ImageInfo fromInfo = cache.getImage(swapSource);
        ImageInfo toInfo = cache.getImage(target);
        // The cache is swapped first; an empty side removes the entry, so moving a picture into an
        // empty slot leaves the source slot with no entry.
        putOrRemove(cache, toInfo, swapSource);
        putOrRemove(cache, fromInfo, target);
        // Both params are read before either apply, since applying overwrites a slot's param.
        CollageSlotItemParam fromParam = from.getSlotItemParam();
        CollageSlotItemParam toParam = to.getSlotItemParam();
        from.applySlotParam(toParam, toInfo);
        to.applySlotParam(fromParam, fromInfo);
    }

    private static void putOrRemove(ImageInfoCache cache, ImageInfo info, int index) {
        if (info != null) {
            cache.putImage(info, index);
        } else {
            cache.removeImage(index);
        }
    }

    /** A template is set and at least one slot shows a picture. */
    public boolean canSave() {
        if (templateParam == null || templateParam.getTemplate() == null) {
            return false;
        }
        for (CollageSlotItemView slot : slotViews) {
            // Slots without a picture do not count, so a template with only empty slots cannot be
            // saved.
            if (slot.hasSourceBitmap()) {
                return true;
            }
        }
        return false;
    }

    public CollageParam getCollageParam() {
        if (templateParam == null) {
            return null;
        }
        // Stores the current canvas size in the template param before it is packed.
        templateParam.setPreviewCanvasSize(canvasView.getWidth(), canvasView.getHeight());
        List<CollageSlotItemParam> params = new ArrayList<>();
        for (CollageSlotItemView slot : slotViews) {
            CollageSlotItemParam param = slot.getSlotItemParam();
            // Slots with no param are left out, so the list can be shorter than the slot count.
            if (param != null) {
                params.add(param);
            }
        }
        return new CollageParam(templateParam, backgroundParam, params);
    }

    /**
     * The canvas as a bitmap, width x height (0, 0: the canvas's own size); clean: without the
     * slots' selection and swap marks.
     */
    public Bitmap renderBitmap(int width, int height, boolean clean) {
        int w = canvasView.getWidth();
        int h = canvasView.getHeight();
        // Gives null until the canvas has been laid out.
        if (w <= 0 || h <= 0) {
            return null;
        }
        // A zero dimension keeps the canvas's own size, not its aspect: canvas 500x750 with width
        // 1000 and height 0 gives 1000x750, scaled 2.0 by 1.0.
        int outW = width > 0 ? width : w;
        int outH = height > 0 ? height : h;
        List<CollageSlotItemView> selected = new ArrayList<>();
        if (clean) {
            for (CollageSlotItemView slot : slotViews) {
                // Selection is cleared only for this draw and put back after it, so the screen
                // state is unchanged.
                if (slot.isSelected()) {
                    selected.add(slot);
                    slot.setSlotSelected(false);
                }
            }
            canvasView.setAxisVisible(false);
        }
        Bitmap bitmap = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(outW / (float) w, outH / (float) h);
        canvasView.draw(canvas);
        for (CollageSlotItemView slot : selected) {
            slot.setSlotSelected(true);
        }
        if (clean) {
            canvasView.setAxisVisible(axisVisible);
        }
        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            // Posted so the layout runs after the current layout pass, once getWidth and getHeight
            // hold the new size.
            post(this::refreshLayout);
        }
    }

    private Template getTemplate() {
        return templateParam != null ? templateParam.getTemplate() : null;
    }

    /** Width over height of the canvas: the ratio for polygon layouts, the original size for the others. */
    private float canvasRatio(Template template) {
        // A Polygon with ratio 0 gives 1; another type with original size 600x900 gives about
        // 0.667.
        if (template.getType() == Template.LayoutType.Polygon || template.getOriginalHeight() <= 0) {
            return template.getRatio() > 0 ? template.getRatio() : 1f;
        }
        return template.getOriginalWidth() / (float) template.getOriginalHeight();
    }

    private void layoutSlots() {
        Template template = getTemplate();
        if (template == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        float ratio = canvasRatio(template);
        int w = getWidth();
        // Fits by width first, then by height if too tall: frame 1080x1500 with ratio 0.5 gives h
        // 2160, over 1500, so h becomes 1500 and w 750.
        int h = Math.round(w / ratio);
        if (h > getHeight()) {
            h = getHeight();
            w = Math.round(h * ratio);
        }
        LayoutParams params = (LayoutParams) canvasView.getLayoutParams();
        params.width = w;
        params.height = h;
        canvasView.setLayoutParams(params);
        // Keeps the param's preview size in step with the canvas.
        templateParam.setPreviewCanvasSize(w, h);

        slotPaths.clear();
        slotPaths.addAll(computeSlotPaths(template, w, h));
        // Existing views are reused by index and new ones made for extra paths; each gets its path
        // and its z-order.
        for (int i = 0; i < slotPaths.size(); i++) {
            CollageSlotItemView slot = getSlotView(i);
            if (slot == null) {
                slot = new CollageSlotItemView(getContext());
                slot.setSlotIndex(i);
                // The listener field is read at click time, so a listener set later still applies
                // to existing slots.
                slot.setOnSlotClickListener(view -> {
                    if (slotClickListener != null) {
                        slotClickListener.onSlotClick(view);
                    }
                });
                slotViews.add(slot);
                canvasView.addView(slot);
            }
            slot.setZIndex(i);
            slot.setOrgDrawPath(slotPaths.get(i));
        }
        // Drops surplus views from the end when the new template has fewer slots.
        while (slotViews.size() > slotPaths.size()) {
            CollageSlotItemView extra = slotViews.remove(slotViews.size() - 1);
            canvasView.removeView(extra);
        }
        updateBackground();
    }

    private List<Path> computeSlotPaths(Template template, int w, int h) {
        // Spacing and margin are fractions of the shorter side: 600x900 with spacing 0.02 gives 12
        // px.
        float min = Math.min(w, h);
        float spacing = min * template.getBorderSpacing();
        float margin = min * template.getBorderMargin();
        PackDataSource.FeaturePluginHandle handle = templateParam.getFeaturePack() != null
                ? PackDataSource.create(getContext(), templateParam.getFeaturePack()) : null;
        PackDataSource.AssetSource assets = handle instanceof PackDataSource.AssetSource ? (PackDataSource.AssetSource) handle : null;
        List<Path> paths = null;
        switch (template.getType()) {
            case Polygon:
                paths = TemplatePathUtils.createPolygonPaths(template, w, h, margin, spacing, template.getRoundness());
                break;
            case Poster:
                if (assets != null && template.getOriginalWidth() > 0) {
                    // Poster paths scale by width over original width: original 1200 and w 600
                    // give 0.5.
                    paths = TemplatePathUtils.createSvgPaths(template, assets, w / (float) template.getOriginalWidth());
                }
                break;
            case SVG:
                if (assets != null) {
                    paths = TemplatePathUtils.createScaledSvgPaths(template, assets, w, h, margin);
                }
                break;
            default:
                break;
        }
        // An empty list rather than null; layoutSlots then removes every slot view.
        return paths != null ? paths : new ArrayList<>();
    }

    private void updateBackground() {
        Template template = getTemplate();
        if (template == null) {
            return;
        }
        canvasView.setBackground(backgroundParam, template.getOriginalWidth(), template.getOriginalHeight());
        // Poster layouts get no shadow, strength 0 and null paths; the others get a fresh copy of
        // the list, so the next slotPaths.clear does not change it.
        boolean shadow = template.getType() != Template.LayoutType.Poster;
        canvasView.setShadow(shadow ? template.getShadowStrength() : 0f, shadow ? new ArrayList<>(slotPaths) : null);
    }

    /** Shows each slot's cached picture; those not decoded yet are read off the main thread. */
    private void loadSlotImages() {
        // Each call makes every earlier load stale.
        final int generation = ++loadGeneration;
        final ImageInfoCache cache = ImageInfoCache.getInstance();
        final List<Integer> pending = new ArrayList<>();
        for (CollageSlotItemView slot : slotViews) {
            ImageInfo info = cache.getImage(slot.getSlotIndex());
            // Only entries with a picture and no decoded bitmap wait; the others, a missing entry
            // as null, are applied at once.
            if (info != null && info.getSourceBitmap() == null && info.getPicture() != null) {
                pending.add(slot.getSlotIndex());
            } else {
                slot.applyImageInfo(info, true);
            }
        }
        // With nothing to decode no begin, progress or end callback is sent.
        if (pending.isEmpty()) {
            return;
        }
        if (loadListener != null) {
            loadListener.onLoadBegin();
        }
        final Context context = getContext();
        // Read on the main thread before the task, since the task must not query the view's size.
        final int maxSide = Math.max(getWidth(), getHeight());
        loader.execute(() -> {
            for (int n = 0; n < pending.size(); n++) {
                final int index = pending.get(n);
                final ImageInfo info = cache.getImage(index);
                // Checked again because the entry may have been decoded or replaced meanwhile; the
                // task uses the cache's current entry for that index.
                if (info != null && info.getSourceBitmap() == null) {
                    info.setSourceBitmap(decode(context, info.getPicture(), maxSide));
                }
                // With 4 pending entries, progress goes 25, 50, 75, 100.
                final float progress = 100f * (n + 1) / pending.size();
                mainHandler.post(() -> {
                    // A stale load skips the view updates, though its decoded bitmaps stay set on
                    // the ImageInfo objects.
                    if (generation != loadGeneration) {
                        return;
                    }
                    CollageSlotItemView slot = getSlotView(index);
                    if (slot != null) {
                        slot.applyImageInfo(info, true);
                    }
                    if (loadListener != null) {
                        loadListener.onLoadProgress(progress);
                    }
                });
            }
            // Posted after every progress post of this task, so on the main looper onLoadEnd comes
            // after them.
            mainHandler.post(() -> {
                if (generation == loadGeneration && loadListener != null) {
                    loadListener.onLoadEnd();
                }
            });
        });
    }

    /** The picture, sampled down so its longer side stays near maxSide; null when it can't be read. */
    public static Bitmap decode(Context context, Picture picture, int maxSide) {
        if (picture == null) {
            return null;
        }
        // The URI wins; otherwise the path becomes a file URI, and neither gives null.
        Uri uri = picture.getImageUri() != null ? picture.getImageUri()
                : (picture.getImagePath() != null ? Uri.fromFile(new java.io.File(picture.getImagePath())) : null);
        if (uri == null) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // First pass reads only the image size, without pixels.
            try (InputStream in = resolver.openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            int longer = Math.max(bounds.outWidth, bounds.outHeight);
            // Doubles the sample while the halved side still reaches maxSide: longer side 4000 and
            // maxSide 1000 give 2 then 4, and stop at 8 since 500 < 1000, so the result is 1000
            // px. If the size can't be read, outWidth is -1 and the sample stays 1.
            while (maxSide > 0 && longer / (sample * 2) >= maxSide) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception | OutOfMemoryError e) {
            // Any exception or out-of-memory error gives null; try-with-resources closes each
            // stream.
            return null;
        }
    }
}
