/*
 * Renders a collage at the template's full original size into one ARGB bitmap, then lets callers
 * save it. renderCollage reads the template, background and slot parameters from the CollageParam.
 * It narrows the output size for polygon layouts and computes a scale from the original size to
 * the preview size. It then builds the slot outline paths and creates background, slot and
 * attachment painters, sorts them by z-index, and draws them in turn onto a canvas over the result
 * bitmap. Fields filled during renderCollage are shared by the later steps, so computeSlotPaths
 * must run before buildPainters.
 */
package com.caldebex.fotorsdk.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.collage.entity.Attachment;
import com.caldebex.fotorsdk.collage.entity.Template;
import com.caldebex.fotorsdk.collage.painter.AttachmentPainter;
import com.caldebex.fotorsdk.collage.painter.BackgroundPainter;
import com.caldebex.fotorsdk.collage.painter.ICollagePainter;
import com.caldebex.fotorsdk.collage.painter.SlotPainter;
import com.caldebex.fotorsdk.collage.params.BackgroundParam;
import com.caldebex.fotorsdk.collage.params.CollageParam;
import com.caldebex.fotorsdk.collage.params.CollageSlotItemParam;
import com.caldebex.fotorsdk.collage.params.TemplateParam;
import com.caldebex.fotorsdk.collage.utils.TemplatePathUtils;
import com.caldebex.fotorsdk.collage.utils.ZIndexPainterComparator;
import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.plugins.FeatureInternalPack;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.share.ShareFileUtils;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.QFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as the FilterCallback handed to each SlotPainter, which reads the context through
 * getContext.
 */
public class FotorCollageHDFilter implements BaseFilter.FilterCallback {
    private final static String TAG = FotorCollageController.class.getSimpleName();
    private final static FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(TAG,
            FotorLoggerFactory.LoggerType.CONSOLE);

    private final Context context;
    private final CollageParam collageParam;

    private TemplateParam templateParam;
    private BackgroundParam backgroundParam;
    private List<CollageSlotItemParam> slotItemParams;

    /**
     * Output size in pixels; it starts as the template's original size and is narrowed for polygon
     * layouts to match the template ratio.
     */
    private int originalWidth, originalHeight;
    /**
     * Smaller of the preview-to-original width and height ratios; it is set before the painters
     * are built, because the slot painters and the shadow strength depend on it.
     */
    private float scale;
    /**
     * One outline per template slot, indexed by slot index; slotClipPaths holds the same Path
     * objects, picked out in slot item order, for the background shadow.
     */
    private List<Path> slotPaths;
    private List<Path> slotClipPaths;

    private List<ICollagePainter> painters;

    private Bitmap resultBitmap;

    private FotorCollageHDFilterListener listener;

    public FotorCollageHDFilter(Context context, CollageParam param) {

        this.context = context;
        this.collageParam = param;
    }

    /**
     * Draws the painters in list order and stops at the first whose draw returns true, passing
     * that true back as the failure flag; false means every painter drew, and a null or empty list
     * also gives false.
     */
    private boolean drawPainters(Canvas canvas) {

        boolean ret = false;
        if (painters != null && painters.size() > 0) {

            for (ICollagePainter painter : painters) {

                switch (painter.getPainterType()) {

                    case Canvas:
                        BackgroundPainter backgroundPainter = (BackgroundPainter) painter;
                        ret = backgroundPainter.draw(canvas, originalWidth, originalHeight);
                        break;

                    case Slot:
                        SlotPainter slotPainter = (SlotPainter) painter;
                        ret = slotPainter.draw(canvas, scale);
                        break;

                    case Attachment:
                        AttachmentPainter attachmentPainter = (AttachmentPainter) painter;
                        // Each attachment's source is loaded just before it draws and reset right
                        // after.
                        attachmentPainter.loadSource();
                        ret = attachmentPainter.draw(canvas, false);
                        attachmentPainter.reset();
                        break;
                }

                if (ret) {
                    break;
                }

                // Runs only after a painter that did not fail, since a failure breaks out of the
                // loop first.
                System.gc();
            }
        }

        return ret;
    }

    /**
     * Sorting after all three adds puts the painters in z-index order; the background gets
     * Integer.MIN_VALUE, the lowest possible z-index.
     */
    private void buildPainters() {

        painters = new ArrayList<ICollagePainter>();

        addCanvasPainter();

        addSlotPainters();

        addAttachmentPainters();

        Collections.sort(painters, new ZIndexPainterComparator());
    }


    private void addAttachmentPainters() {

        Template template = templateParam.getTemplate();
        FeatureInternalPack featurePack = templateParam.getFeaturePack();
        // The data source is cast to AssetSource, so a feature pack that yields another type
        // throws ClassCastException here.
        PackDataSource.AssetSource assetSource = (PackDataSource.AssetSource) PackDataSource.create(context, featurePack);

        // attachments
        List<Attachment> attachments = template.getAttachments();
        if (attachments != null && attachments.size() > 0) {

            for (Attachment attachment : attachments) {
                // Attachments are built at scale 1f, while slots receive the preview scale at draw
                // time.
                AttachmentPainter painter = new AttachmentPainter(context, attachment, assetSource, 1f);
                painter.setZIndex(attachment.getzIndex());

                painters.add(painter);
            }
        }
    }

    private void addSlotPainters() {

        if (slotItemParams != null && slotItemParams.size() > 0) {

            for (CollageSlotItemParam param : slotItemParams) {
                // Each slot item picks its outline by slot index; an index outside slotPaths
                // throws IndexOutOfBoundsException.
                Path slotPath = slotPaths.get(param.getSlotIndex());
                SlotPainter painter = new SlotPainter(this, param, slotPath, originalWidth, originalHeight);
                painter.setZIndex(param.getZIndex());

                painters.add(painter);
            }
        }
    }

    private void addCanvasPainter() {

        Template template = collageParam.getTemplateParam().getTemplate();
        // Dividing by the preview scale carries the shadow to full size: strength 10 at scale 0.5
        // gives 20.
        float shadowScale = template.getShadowStrength() / scale;
        boolean isManualShadow = false;
        Template.LayoutType layoutType = template.getType();
        // Poster layouts get no manual shadow; every other layout type passes the slot clip paths
        // to the background painter.
        switch (layoutType) {
            case Poster:
                isManualShadow = false;
                break;
            default:
                isManualShadow = true;
                break;
        }

        BackgroundPainter painter = new BackgroundPainter(context);
        // The background is set up with the preview canvas size, while its draw call later
        // receives the original size.
        painter.setParam(backgroundParam, templateParam.getPreviewCanvasW(),
                templateParam.getPreviewCanvasH());
        if (isManualShadow) {
            painter.setShadow(shadowScale, slotClipPaths);
        }

        painter.setZIndex(Integer.MIN_VALUE);

        painters.add(painter);
    }

    private boolean isParamMissing() {

        return collageParam == null;
    }

    /**
     * Recycles only when a result exists and is not already recycled, so repeated calls do no
     * more.
     */
    public void recycle() {

        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            BitmapUtils.recycleBitmap(resultBitmap);
        }
    }

    /**
     * Returns true on failure: a missing param, a bitmap that could not be allocated, or a painter
     * reporting failure; false means the result bitmap holds the whole collage.
     */
    public boolean renderCollage() throws IllegalStateException {

        if (listener != null) {
            listener.onStart2(this);
        }

        // {0} check input
        boolean isMissingParams = isParamMissing();

        if (isMissingParams) {
            LOGGER.error("query collage param failed");
            // isMissingParams is true here, so this reports failure without calling onFinish.
            return isMissingParams;
        }

        // {1} parse params
        if (listener != null) {
            listener.onProgress(this, 0, 3, FotorCollageHDFilterListener.ProcessType.TEMPLATE);
        }
        templateParam = collageParam.getTemplateParam();
        backgroundParam = collageParam.getBackgroundParam();
        slotItemParams = collageParam.getSlotItemParams();

        // {2} parse and init template
        Template template = templateParam.getTemplate();
        this.originalWidth = template.getOriginalWidth();
        this.originalHeight = template.getOriginalHeight();
        // The shorter side is derived from the ratio and rounded: 1000x1000 with ratio 1.5 gives
        // height (int)(666.67 + 0.5) = 667, ratio 0.75 gives width 750, and ratio 1 keeps both.
        if (template.getType() == Template.LayoutType.Polygon) {
            float tmpRatio = template.getRatio();
            if (tmpRatio > 1) {
                // change height
                originalHeight = (int)((float)originalWidth / tmpRatio + 0.5f);
            } else if (tmpRatio < 1) {
                // change width
                originalWidth = (int)((float)originalHeight * tmpRatio + 0.5f);
            }
        }

        float previewCanvasW = templateParam.getPreviewCanvasW();
        float previewCanvasH = templateParam.getPreviewCanvasH();
        // The smaller ratio makes the whole template fit the preview: a 500x400 preview over
        // 1000x667 gives min(0.5, 0.6) = 0.5.
        scale = Math.min(previewCanvasW / originalWidth, previewCanvasH / originalHeight);
        if (listener != null) {
            listener.onProgress(this, 1, 3, FotorCollageHDFilterListener.ProcessType.BACKGROUND);
        }

        // {3} init painters
        computeSlotPaths();

        buildPainters();

        // A null bitmap counts as failure, and onFinish is not called.
        resultBitmap = BitmapUtils.createBitmap(originalWidth, originalHeight, Bitmap.Config.ARGB_8888);
        if (resultBitmap == null) {
            return true;
        }

        if (listener != null) {
            listener.onProgress(this, 2, 3, FotorCollageHDFilterListener.ProcessType.COLLAGE);
        }
        Canvas canvas = new Canvas(resultBitmap);
        // The draw filter adds anti-aliasing and bitmap filtering to every paint used on this
        // canvas and clears no flags.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG));
        boolean isFailed = drawPainters(canvas);

        System.gc();

        if (listener != null) {
            listener.onFinish(this);
        }

        return isFailed;
    }

    // compute the slot paths of the template
    private void computeSlotPaths() {

        Template template = templateParam.getTemplate();

        int templateW = originalWidth;
        int templateH = originalHeight;

        int minValue = Math.min(templateW, templateH);
        float templateSpacing = template.getBorderSpacing();
        float templateMargin = template.getBorderMargin();
        float spacing = minValue * templateSpacing;
        float margin = minValue * templateMargin;
        float templateRoundness = template.getRoundness();

        slotPaths = null;
        slotClipPaths = null;

        FeatureInternalPack featurePack = templateParam.getFeaturePack();
        PackDataSource.AssetSource assetSource = (PackDataSource.AssetSource) PackDataSource.create(context, featurePack);
        Template.LayoutType layoutType = template.getType();
        switch (layoutType) {
            case Polygon:
                slotPaths = TemplatePathUtils.createPolygonPaths(template,
                        templateW, templateH, margin, spacing, templateRoundness);
                break;

            case Poster:
                // Poster paths come from the SVG assets at scale 1 and use neither margin nor
                // spacing.
                slotPaths = TemplatePathUtils.createSvgPaths(template, assetSource, 1);
                break;
            case SVG:
                slotPaths = TemplatePathUtils.createScaledSvgPaths(
                        template, assetSource, templateW, templateH, margin);
                break;
        }

        // create clip paths
        slotClipPaths = new ArrayList<Path>();
        // One clip path per slot item, in slot item order; it is the same Path instance as in
        // slotPaths, so a slot used by two items appears twice.
        for (CollageSlotItemParam param : slotItemParams) {
            Path path = slotPaths.get(param.getSlotIndex());
            slotClipPaths.add(path);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    public String saveResultBitmap() {

        return QFileUtils.saveBitmap(context, resultBitmap);
    }

    public String saveForShare() {

        return saveBitmapToShareFile(context, resultBitmap);
    }

    /**
     * Writes the bitmap as JPEG at quality 90 to a new unique share file and returns its absolute
     * path, or null when the file cannot be made or opened or compression fails; the stream is
     * closed in every case.
     */
    private String saveBitmapToShareFile(Context context, Bitmap bitmap) {
        String ret = null;

        FileOutputStream fos = null;
        File shareFile = null;
        try {
            shareFile = ShareFileUtils.createUniqueShareFile(context.getApplicationContext());
            if (shareFile != null) {
                fos = new FileOutputStream(shareFile);
            }
            if (fos != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                ret = shareFile.getAbsolutePath();
            }
        } catch (IOException e) {
            LogUtils.e("Cannot open share tmp file", e);
        } finally {
            IoUtils.closeSilently(fos);
        }

        return ret;
    }

    public void setListener(FotorCollageHDFilterListener listener) {

        this.listener = listener;
    }

    /**
     * Progress always has total 3, with current 0, 1 and 2 tagged TEMPLATE, BACKGROUND and
     * COLLAGE; onStart2 comes first and onFinish only after drawing.
     */
    public interface FotorCollageHDFilterListener {

        enum ProcessType {
            TEMPLATE,
            BACKGROUND,
            COLLAGE
        }

        void onStart2(FotorCollageHDFilter filter);
        void onProgress(FotorCollageHDFilter filter, int current, int total, ProcessType processType);
        void onFinish(FotorCollageHDFilter filter);
    }
}
