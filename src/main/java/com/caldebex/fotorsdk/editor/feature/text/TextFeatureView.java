/*
 * Renders one editable text item as lines drawn through a matrix built from the item's centre,
 * rotation and scale. When selected, it adds a border and three corner buttons (delete, reset,
 * zoom), and it turns touch events into drags, rotate-and-scale gestures and listener callbacks.
 * Text and style live in a TextItemModel copy, and setters that change the text, typeface or box
 * sizes rebuild or re-measure the TextLineLayout2 lines, which read the paint and sizes back
 * through the TextLayoutProvider methods. Each draw rebuilds the matrix, paints the lines, then
 * recomputes the padded corner box that hit tests and button positions rely on, so touches use the
 * geometry of the latest draw.
 */
package com.caldebex.fotorsdk.editor.feature.text;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.text.TextFeatureOptionController.ShadowType;
import com.caldebex.fotorsdk.editor.feature.utils.FontResourceManager;
import com.caldebex.fotorsdk.editor.widget.BaseWidget;
import com.caldebex.fotorsdk.entity.TypefaceInfo;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.plugins.PluginHost;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.utils.TypefaceUtils;
import com.caldebex.fotorsdk.widget.utils.PolygonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Most TextItem getters and setters delegate to the model; TextLayoutProvider lets each line
 * measure itself with this view's paint, spacing and layout direction.
 */
public class TextFeatureView extends BaseWidget implements TextItem, TextLayoutProvider {

    /**
     * One entry per newline-separated segment in text order; refilled by rebuildLines and measured
     * by measureLines.
     */
    private final List<TextLineLayout2> lines;
    private TextPaint textPaint;
    /**
     * Paint for the shadow pass: a copy of textPaint at construction, later given textPaint's
     * typeface before every line draw and its own shadow layer and colour.
     */
    private TextPaint shadowPaint;
    private TextItemModel model;
    /**
     * Padded local box of the text in pre-matrix coordinates, set by updateHandles and stroked as
     * the selection border.
     */
    private RectF boundsRect;
    private Paint borderPaint;
    private Drawable deleteDrawable;
    private Drawable resetDrawable;
    private Drawable zoomDrawable;

    /**
     * Constant zero, used as a neutral offset in translations, in the shadow's vertical offset and
     * in the y adjustment of hit tests.
     */
    private final float baseOffset = 0F;
    /**
     * Set when a down lands inside an item that could not yet be manipulated; while set, the
     * following up is not reported as a tap.
     */
    private boolean pendingTap = false;
    private int animDuration;
    /**
     * Scale bounds, stored as ratios of the minimum and maximum text size dimensions to the
     * default text size.
     */
    private float minScaleRatio;
    private float maxScaleRatio;
    /**
     * lastScale is the scale at the previous zoom move; initialScale is the scale at the down
     * event and is the base that the distance ratio multiplies.
     */
    private float lastScale;
    private float initialScale;
    private float lastX;
    private float lastY;
    /**
     * Touch position at ACTION_DOWN, used for the 5px tap-versus-drag threshold and as the
     * reference distance for zooming.
     */
    private float downX;
    private float downY;
    private BitmapShader shader;
    private PluginHost plugin;
    private int deleteSize;
    private int resetSize;
    private int zoomSize;
    /**
     * Width of the widest line, sum of line thicknesses, and total spacing between lines;
     * getTotalHeight adds the last two.
     */
    private int maxLineWidth;
    private int totalLineHeight;
    private int extraHeight;
    /**
     * Top-left screen positions of the buttons, set by updateHandles so that each button is
     * centred on a corner of the transformed box.
     */
    private float deleteX;
    private float deleteY;
    private float resetX;
    private float resetY;
    private float zoomX;
    private float zoomY;
    private int shadowColor;
    private float shadowOffsetX;
    private float shadowRadius;
    private float shadowOffsetYRes;
    /**
     * Shadow radius dimension; applyShadowAndOpacity interpolates between 1 and this value by
     * letter spacing.
     */
    private float shadowRadiusRes;

    private float shadowDy;
    private float defaultTextSize;
    /**
     * Change bits 2, 4 and 8 are set by setters. Starting at 15 makes the first measureLines
     * recompute extraHeight, and measureLines resets the value to 1.
     */
    private int stateFlags = 15;
    /**
     * Bit 1 means selected (border and buttons shown) and bit 2 means the text may be empty;
     * setSelected overwrites both bits.
     */
    private int interactionFlags;
    /**
     * Each held flag is true while a down that landed on that button is in progress; it drives the
     * pressed drawable state and is checked again at the up.
     */
    private boolean deleteHeld = false;
    private boolean resetHeld = false;
    private boolean zoomHeld = false;
    private boolean boldEnabled = false;
    private boolean italicEnabled = false;
    private int itemPadding;
    private int lineSpacingStep;
    private int letterSpacingStep;
    /**
     * Chosen by setLetterSpacing: ST_BOTTOM for a positive value, ST_NONE otherwise.
     */
    private ShadowType shadowType = ShadowType.ST_NONE;
    public boolean locked;

    /**
     * The order matters: the model and resources come first because the paints read the default
     * size and model colour, and the lines need the paint to measure. With relayout true,
     * measureLines may shrink the scale so the widest line fits the screen.
     */
    public TextFeatureView(Context context, TextItem sourceModel, boolean relayout) {
        super(context);
        interactionFlags = 0;

        initModelAndResources(sourceModel);
        initPaints();

        lines = new ArrayList<>();
        rebuildLines();

        measureLines(relayout);
    }

    /**
     * Offset that aligns a line of length target inside source: code 1 centres, code 2 aligns to
     * the far end, and any other code gives 0. With source 300 and target 200, code 1 gives 50 and
     * code 2 gives 100.
     */
    private static float computeAlignOffset(int align, int source, int target) {
        switch (align) {
        case 1:
            return (source - target) * 0.5F;
        case 2:
            return source - target;
        default:
            return 0F;
        }
    }

    /**
     * Horizontal layout draws top to bottom, stepping down by each line's thickness plus the
     * spacing and aligning along x. Otherwise the lines go from last to first, stepping right and
     * aligning along y. The alignment code is the value of model.getShadowType().
     */
    private void drawLines(Canvas canvas) {
        float lineSpacing = getLineSpacingPx();
        int align = model.getShadowType();

        if (isHorizontal()) {
            for (int i = 0; i < lines.size(); i++) {
                TextLineLayout2 line = lines.get(i);
                drawLine(canvas, line, computeAlignOffset(align, maxLineWidth, line.getLength()), baseOffset);
                canvas.translate(baseOffset, line.getThickness() + lineSpacing);
            }
        } else {
            for (int i = lines.size() - 1; i >= 0; i--) {
                TextLineLayout2 line = lines.get(i);
                drawLine(canvas, line, baseOffset, computeAlignOffset(align, maxLineWidth, line.getLength()));
                canvas.translate(line.getThickness() + lineSpacing, baseOffset);
            }
        }
    }

    private void drawLine(Canvas canvas, TextLineLayout2 line, float dx, float dy) {
        // The save/restore keeps each line's alignment shift out of the translation that drawLines
        // accumulates between lines; the shadow pass runs only when shadowType is not ST_NONE.
        canvas.save();
        canvas.translate(dx, dy);

        shadowPaint.setTypeface(textPaint.getTypeface());
        line.draw(canvas, textPaint, shadowPaint, shadowType != ShadowType.ST_NONE);

        canvas.restore();
    }

    private void drawContent(Canvas canvas, Matrix matrix) {
        canvas.save();
        // setMatrix replaces any transform already on the canvas, so the content is placed by the
        // item matrix alone until restore.
        canvas.setMatrix(matrix);
        applyShadowAndOpacity(canvas, matrix);
        drawLines(canvas);
        canvas.restore();
    }

    private void rebuildLines() {
        lines.clear();

        String rawText = model.getText();
        // When empty text is allowed, null becomes an empty string; otherwise null or
        // whitespace-only text is replaced by the default-text string resource.
        if (isTextAllowedEmpty()) {
            if (rawText == null) {
                rawText = "";
            }
        } else {
            String defaultText = context.getString(R.string.fotor_text_default_text);
            if (rawText == null || TextUtils.isEmpty(rawText.trim())) {
                rawText = defaultText;
            }
        }

        // The lookahead split keeps each newline at the start of the next segment, so empty lines
        // survive. "ab\n\ncd" gives "ab", "\n", "\ncd", which become "ab", " ", "cd" below; a
        // trailing newline still yields a final blank line.
        String[] parts = rawText.split("(?=\n)");
        for (String segment : parts) {
            String safeText = segment.replace("\n", "");
            // A blank segment becomes one space so that an empty line still measures to a line's
            // thickness.
            if (TextUtils.isEmpty(safeText)) {
                safeText = " ";
            }

            TextLineLayout2 layout = new TextLineLayout2(safeText, this);
            lines.add(layout);
        }
    }

    private void initModelAndResources(TextItem source) {
        model = new TextItemModel(source);

        Resources res = context.getResources();
        animDuration = res.getInteger(R.integer.fotor_anim_short_duration);

        // Each button uses its intrinsic width for both sides; the hit tests and bounds treat it
        // as a square.
        deleteDrawable = res.getDrawable(R.drawable.fotor_sticker_text_delete_button);
        deleteSize = deleteDrawable.getIntrinsicWidth();

        zoomDrawable = res.getDrawable(R.drawable.fotor_sticker_text_zoom_button);
        zoomSize = zoomDrawable.getIntrinsicWidth();

        resetDrawable = res.getDrawable(R.drawable.fotor_sticker_text_reset_button);
        resetSize = resetDrawable.getIntrinsicWidth();

        defaultTextSize = res.getDimension(R.dimen.fotor_text_textsize_default);
        float maxPixel = res.getDimension(R.dimen.fotor_text_textsize_maximum);
        float minPixel = res.getDimension(R.dimen.fotor_text_textsize_minimum);
        // With a 40px default, a 20px minimum and a 120px maximum, the ratios are 0.5 and 3.
        minScaleRatio = minPixel / defaultTextSize;
        maxScaleRatio = maxPixel / defaultTextSize;

        shadowColor = res.getColor(R.color.fotor_text_shadow_color);
        shadowOffsetX = res.getDimension(R.dimen.fotor_text_shadow_offset_x);
        shadowRadiusRes = res.getDimension(R.dimen.fotor_text_shadow_radius);
        shadowOffsetYRes = res.getDimension(R.dimen.fotor_text_shadow_offset_y);
        shadowDy = baseOffset;
        shadowRadius = 1F;

        itemPadding = res.getDimensionPixelOffset(R.dimen.fotor_text_item_padding);
        lineSpacingStep = res.getDimensionPixelSize(R.dimen.text_line_spacing_step);
        letterSpacingStep = res.getDimensionPixelOffset(R.dimen.text_letter_spacing_step);
        boundsRect = new RectF();
    }

    private void initPaints() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setLinearText(true);
        textPaint.setSubpixelText(true);
        textPaint.setFilterBitmap(true);
        textPaint.setTextSize(defaultTextSize);
        // The text colour is stored in the model's orientation field; setOrientation and
        // setTexture write it.
        textPaint.setColor(model.getOrientation());

        shadowPaint = new TextPaint(textPaint);

        borderPaint = new Paint();
        int borderColor = Color.WHITE;
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2F);
    }

    /** The text follows its own matrix; a viewport change does not move it (as in TextStickerView). */
    @Override
    public void updateBounds(RectF viewportBounds) {
    }

    /**
     * Stores the rectangle as four points: top-left, top-right, bottom-right, bottom-left.
     * updateHandles places delete, reset and zoom on the first three.
     */
    private void updateOriginalCorners(RectF rect) {
        float[] corners = model.getOriginalCorners();
        corners[0] = rect.left;
        corners[1] = rect.top;
        corners[2] = rect.right;
        corners[3] = rect.top;
        corners[4] = rect.right;
        corners[5] = rect.bottom;
        corners[6] = rect.left;
        corners[7] = rect.bottom;
        model.setOriginalCorners(corners);
    }

    private void updateTypeface() {
        Typeface typeface = Typeface.DEFAULT;
        TypefaceInfo typefaceInfo = model != null ? model.getTypeface() : null;
        String packPath = "Unknown";
        String fileName = "Unknown";

        // Special typefaces load their normal file from the shared font directory; the bold and
        // italic flags are not applied to them.
        if (typefaceInfo != null && typefaceInfo.special) {
            FontResourceManager fontDir = FontResourceManager.INSTANCE;
            packPath = fontDir.getFontDirPath(context);
            fileName = typefaceInfo.normal;
            typeface = TypefaceUtils.createFromLocalPath(packPath, fileName);
        } else if (typefaceInfo != null) {
            // Without a plugin the typeface stays Typeface.DEFAULT and both names stay "Unknown",
            // which the check below reports.
            if (plugin != null) {
                packPath = plugin.getRootPath();

                PluginHost pluginHost = plugin;
                // Downloaded packs load fonts from a file path; other packs load them through
                // their asset manager.
                boolean isDownloadedPack = pluginHost instanceof PackDataSource.LocalSource;

                if (boldEnabled && italicEnabled) {
                    fileName = typefaceInfo.boldItalic;
                } else if (boldEnabled) {
                    fileName = typefaceInfo.bold;
                } else if (italicEnabled) {
                    fileName = typefaceInfo.italic;
                } else {
                    fileName = typefaceInfo.normal;
                }

                typeface = isDownloadedPack ? TypefaceUtils.createFromLocalPath(packPath, fileName)
                        : TypefaceUtils.createFromAsset(pluginHost.getAssetManager(), packPath, fileName);
            }

            // A null or default result is reported with the joined path and a description of the
            // plugin; the paint still receives that result below.
            if (typeface == null || typeface == Typeface.DEFAULT) {
                try {
                    String fontPath = packPath + File.separator + fileName;
                    String plug;
                    PluginHost host = plugin;
                    if (host == null) {
                        plug = "InternalPlugin: null, ";
                    } else if (host instanceof PackDataSource.LocalSource) {
                        plug = "IsDownloadedPack: true, ";
                    } else {
                        plug = "IsDownloadedPack: false, ";
                        if (plugin.getAssetManager() == null) {
                            plug += "AssetManager: null";
                        }
                    }
                    String constraints = plug;
                    TypefaceUtils.logError(fontPath, constraints);
                } catch (Exception e) {
                    // Failures while reporting a missing typeface are ignored.
                }
            }
        }
        textPaint.setTypeface(typeface);
        // The size returns to the default because on-screen size comes from the model scale in the
        // matrix, not from the paint.
        textPaint.setTextSize(defaultTextSize);
    }

    private void refreshLayout() {
        rebuildLines();
        // Marks bits 2, 4 and 8 so that measureLines recomputes extraHeight for the new line count
        // before resetting the flags.
        stateFlags |= (2 + 4 + 8);
        measureLines(false);
    }

    private void measureLines(boolean allowZoom) {
        maxLineWidth = 0;
        totalLineHeight = 0;

        for (TextLineLayout2 line : lines) {
            line.measure();
            if (line.getLength() > maxLineWidth) {
                maxLineWidth = line.getLength();
            }
            totalLineHeight += line.getThickness();
        }

        // Runs only on request (constructor relayout). It fits the widest line into the screen
        // width minus two horizontal margins by setting the scale directly: a 1080px screen with
        // 40px margins gives 1000, and a 1250px line gives scale 0.8.
        if (allowZoom) {
            float maxWidth = DeviceUtils.getScreenWidth()
                    - context.getResources().getDimensionPixelSize(R.dimen.fotor_text_feature_item_margin_h) * 2F;
            if (maxLineWidth > maxWidth) {
                setScale(maxWidth / maxLineWidth);
            }
        }

        // extraHeight changes only when bit 2 is set, which happens through refreshLayout,
        // setBoxWidth or the initial value 15.
        if (isBoxWidthDirty()) {
            updateExtraHeight();
        }

        stateFlags = 1;
    }

    private void startRotationAnimation() {
        if (listener == null) {
            return;
        }

        float current = model.getRotation();
        // setRotation keeps the angle in [0, 360), so the target is the nearer upright angle: 270
        // animates to 360 and 90 animates to 0. The animation is handed to the listener, and
        // nothing happens without one.
        float target = current > 180F ? 360F : baseOffset;
        CubicEaseAnimation anim = new CubicEaseAnimation(animDuration, current, target);
        listener.onAnimationFinished(anim);
    }

    private void applyShadowAndOpacity(Canvas canvas, Matrix matrix) {
        float spacing = model.getLetterSpacing() / 100F;
        shadowDy = baseOffset;
        // The radius grows linearly with the letter-spacing percentage: spacing 50 with a radius
        // dimension of 5 gives 0.5 × 4 + 1 = 3; spacing 0 gives 1.
        shadowRadius = spacing * (shadowRadiusRes - 1F) + 1F;

        int opacity = model.getOpacity();
        // Opacity is a percentage applied to both alphas: a shadow alpha of 200 at opacity 50
        // becomes 100, and the text alpha becomes (int) 127.5 = 127.
        int shadowAlpha = (int) (Color.alpha(shadowColor) * opacity / 100F);
        int combinedShadowColor = Color.argb(shadowAlpha, Color.red(shadowColor), Color.green(shadowColor),
                Color.blue(shadowColor));

        switch (shadowType) {
        case ST_NONE:
            shadowPaint.clearShadowLayer();
            break;
        case ST_LEFT:
            // ST_LEFT and ST_RIGHT shift the shadow by shadowOffsetX in opposite directions and
            // ST_BOTTOM has no horizontal shift; all three use shadowDy, which was just set to
            // zero.
            shadowPaint.setShadowLayer(shadowRadius, -shadowOffsetX, shadowDy, combinedShadowColor);
            break;
        case ST_BOTTOM:
            shadowPaint.setShadowLayer(shadowRadius, baseOffset, shadowDy, combinedShadowColor);
            break;
        case ST_RIGHT:
            shadowPaint.setShadowLayer(shadowRadius, shadowOffsetX, shadowDy, combinedShadowColor);
            break;
        default:
            break;
        }

        if (shadowType != ShadowType.ST_NONE) {
            canvas.save();
            canvas.concat(matrix);
            shadowPaint.setColor(combinedShadowColor);
            shadowPaint.setAlpha((int) (opacity * 255 / 100F));
            canvas.restore();
        }

        int saveCount = canvas.saveLayer(baseOffset, baseOffset, canvas.getWidth(), canvas.getHeight(), null,
                Canvas.ALL_SAVE_FLAG);
        // The colour is set again from the model on each draw, and setAlpha afterwards replaces
        // that colour's alpha with the current opacity.
        textPaint.setColor(model.getOrientation());
        textPaint.setAlpha((int) (opacity * 255 / 100F));
        canvas.restoreToCount(saveCount);
    }

    /**
     * Translates so that the text's centre lands on the model point, then rotates and scales about
     * that point; vertical layout swaps width and height first. For x 500, y 500, width 200 and
     * height 60, the offset is (400, 470).
     */
    private void updateMatrix(boolean considerZoomScale, float zoomScale) {
        float textWidth = getMaxLineWidth() * 0.5F;
        float textHeight = getTotalHeight() * 0.5F;

        if (isVerticalLayout()) {
            float temp = textWidth;
            textWidth = textHeight;
            textHeight = temp;
        }

        float x = model.getX();
        float y = model.getY();
        float scale = model.getScale();
        float rotation = model.getRotation();

        if (!considerZoomScale) {
            offsetX = x - textWidth;
            offsetY = y - textHeight;

            Matrix matrix = new Matrix();
            matrix.postTranslate(offsetX, offsetY);
            matrix.postRotate(rotation, x, y);
            matrix.postScale(scale, scale, x, y);
            model.setMatrix(matrix);
            return;
        }

        // The zoom variant divides the translation and the pivots by zoomScale and prepends a
        // 1/zoomScale scale.
        offsetX = x - textWidth;
        offsetY = y - textHeight;

        Matrix matrix = new Matrix();
        matrix.postTranslate(offsetX / zoomScale, offsetY / zoomScale);
        matrix.postRotate(rotation, x / zoomScale, y / zoomScale);
        matrix.postScale(scale, scale, x / zoomScale, y / zoomScale);
        matrix.preScale(1 / zoomScale, 1 / zoomScale);
        model.setMatrix(matrix);
    }

    private void updateExtraHeight() {
        if (lines.isEmpty()) {
            extraHeight = 0;
            return;
        }
        // Spacing is counted only between lines: three lines with 12px spacing give 24.
        extraHeight = getLineSpacingPx() * (lines.size() - 1);
    }

    /**
     * Draws the content with the zoom-adjusted matrix and updates the handles, without drawing the
     * border or buttons.
     */
    public void drawScaled(Canvas canvas, float zoomScale) {
        canvas.save();

        updateMatrix(true, zoomScale);
        drawContent(canvas, model.getMatrix());
        updateHandles();

        canvas.restore();
    }

    /**
     * Same as draw without the border and buttons; the handles are still recomputed for hit
     * testing.
     */
    public void drawPlain(Canvas canvas) {
        canvas.save();

        updateMatrix(false, 1F);
        drawContent(canvas, model.getMatrix());
        updateHandles();

        canvas.restore();
    }

    public int getTotalHeight() {
        return totalLineHeight + extraHeight;
    }

    public TextItemModel getModel() {
        return model;
    }

    public int getLineSpacingPx() {
        // Line spacing is the step times the model's box width: a step of 4 and a box width of 3
        // give 12px.
        return lineSpacingStep * model.getBoxWidth();
    }

    public int getMaxLineWidth() {
        return maxLineWidth;
    }

    public float getMaxScale() {
        return maxScaleRatio;
    }

    public float getMinScale() {
        return minScaleRatio;
    }

    // Signed angle in degrees between two points as seen from the item's centre.
    protected float computeAngle(float prevX, float prevY, float currX, float currY) {
        float prevVecX = prevX - model.getX();
        float prevVecY = prevY - model.getY();
        float currVecX = currX - model.getX();
        float currVecY = currY - model.getY();

        // The cosine comes from the dot product over the product of the lengths, and the sign of
        // the cross product gives the direction. Relative vectors (10, 0) to (0, 10) give cos 0
        // and cross 100, so the result is +90.
        float dotProduct = prevVecX * currVecX + prevVecY * currVecY;
        double prevLength = Math.sqrt(prevVecX * prevVecX + prevVecY * prevVecY);
        double currLength = Math.sqrt(currVecX * currVecX + currVecY * currVecY);
        float cosTheta = (float) (dotProduct / (prevLength * currLength));
        float cross = prevVecX * currVecY - prevVecY * currVecX;

        // Values within 1e-6 of 1 return 0, which keeps acos from receiving a value rounded just
        // above 1.
        if (cosTheta > 0.999999F && cosTheta < 1.000001F) {
            return 0F;
        }

        float theta = (float) Math.acos(cosTheta);
        if (cross < 0F) {
            theta = -theta;
        }
        return (float) Math.toDegrees(theta);
    }

    public boolean isTextAllowedEmpty() {
        return (interactionFlags & 2) > 0;
    }

    /**
     * Maps the unmapped box corners through the item matrix and then inverseMatrix, writing into
     * the model's current-corner array, truncates them to whole pixels and tests the point against
     * that quadrilateral, so rotation is respected. handleTouch passes an identity matrix.
     */
    public boolean isPointInside(PointF point, Matrix inverseMatrix) {
        Matrix matrix = model.getMatrix();
        float[] originalCorners = model.getOriginalCorners();

        PointF[] cornerPoints = new PointF[4];
        float[] transformedCorners = model.getCurrentCorners();
        float[] tempCorners = new float[originalCorners.length];
        matrix.mapPoints(tempCorners, originalCorners);
        inverseMatrix.mapPoints(transformedCorners, tempCorners);

        cornerPoints[0] = new PointF((int) transformedCorners[0], (int) transformedCorners[1]);
        cornerPoints[1] = new PointF((int) transformedCorners[2], (int) transformedCorners[3]);
        cornerPoints[2] = new PointF((int) transformedCorners[4], (int) transformedCorners[5]);
        cornerPoints[3] = new PointF((int) transformedCorners[6], (int) transformedCorners[7]);

        return PolygonUtils.isPointInPolygon(point, cornerPoints);
    }

    public boolean isBorderVisible() {
        return (interactionFlags & 1) > 0;
    }

    public boolean isBoxWidthDirty() {
        return (stateFlags & 2) == 2;
    }

    public void setShadowType(int shadowType) {
        model.setShadowType(shadowType);
    }

    @Override
    public int getBoxWidth() {
        return model.getBoxWidth();
    }

    public void setX(float x) {
        model.setX(x);
    }

    @Override
    public int getShadowType() {
        return model.getShadowType();
    }

    public void setY(float y) {
        model.setY(y);
    }

    @Override
    public Matrix getMatrix() {
        return model.getMatrix();
    }

    public void setRotation(float rotation) {
        // Adds or removes only one full turn: -30 becomes 330 and 400 becomes 40.
        if (rotation < 0F) {
            rotation += 360F;
        } else if (rotation >= 360F) {
            rotation -= 360F;
        }
        model.setRotation(rotation);
    }

    @Override
    public int getLetterSpacing() {
        return model.getLetterSpacing();
    }

    public void setAlignment(int alignment) {
        model.setAlignment(alignment);
        // Sets only bit 8, so extraHeight is not recomputed by the following measure.
        stateFlags |= (8);
        measureLines(false);
    }

    @Override
    public String getText() {
        return model.getText();
    }

    public void setTextAllowedEmpty(boolean allowEmpty) {
        if (isTextAllowedEmpty() == allowEmpty) {
            return;
        }
        // The early return guarantees bit 2 is set whenever the XOR runs, so the XOR clears it;
        // refreshLayout then applies the default-text rule.
        if (allowEmpty) {
            interactionFlags |= 2;
        } else {
            interactionFlags ^= 2;
        }
        refreshLayout();
    }

    @Override
    public int getOpacity() {
        return model.getOpacity();
    }

    public void setBoldEnabled(boolean enabled) {
        boldEnabled = enabled;
        // The typeface changes first because the re-measure in refreshLayout depends on glyph
        // widths.
        updateTypeface();
        refreshLayout();
    }

    public void setItalicEnabled(boolean enabled) {
        italicEnabled = enabled;
        updateTypeface();
        refreshLayout();
    }

    @Override
    public int getOrientation() {
        return model.getOrientation();
    }

    public void setBoxHeight(int height) {
        model.setBoxHeight(height);
        stateFlags |= (4);
        measureLines(false);
    }

    @Override
    public long getItemId() {
        return model.getItemId();
    }

    @Override
    public float getScale() {
        return model.getScale();
    }

    @Override
    public int getAlignment() {
        return model.getAlignment();
    }

    public void setBoxWidth(int width) {
        model.setBoxWidth(width);
        // Bit 2 makes measureLines recompute extraHeight for the new spacing.
        stateFlags |= (2);
        measureLines(false);
    }

    @Override
    public float[] getCurrentCorners() {
        return model.getCurrentCorners();
    }

    @Override
    public boolean isHorizontal() {
        return model.getAlignment() == 0;
    }

    @Override
    public boolean isVerticalLayout() {
        return model.getAlignment() == 1;
    }

    public void setOpacity(int opacity) {
        model.setOpacity(opacity);
    }

    @Override
    public int getMaxLines() {
        // letterSpacingStep multiplied by the model's box height.
        return letterSpacingStep * model.getBoxHeight();
    }

    public void setScale(float scale) {
        model.setScale(scale);
    }

    @Override
    public int getBoxHeight() {
        return model.getBoxHeight();
    }

    public void setSelected(boolean selected) {
        // Overwrites every interaction bit, so selecting or deselecting also clears the
        // allowed-empty bit.
        interactionFlags = selected ? 1 : 0;
    }

    @Override
    public float[] getOriginalCorners() {
        return model.getOriginalCorners();
    }

    public void setOrientation(int orientation) {
        // A transparent value is ignored. Any other colour replaces a texture: the font family and
        // the shader are cleared.
        if (orientation == Color.TRANSPARENT) {
            return;
        }
        model.setOrientation(orientation);
        model.setFontFamily(null);
        shader = null;
        textPaint.setShader(null);
    }

    @Override
    public String getFontFamily() {
        return model.getFontFamily();
    }

    public void setText(String text) {
        if (!TextUtils.equals(model.getText(), text)) {
            model.setText(text);
            refreshLayout();
        }
    }

    @Override
    public float getY() {
        return model.getY();
    }

    public void setLetterSpacing(int letterSpacing) {
        shadowType = ShadowType.ST_BOTTOM;
        if (letterSpacing <= 0) {
            shadowType = ShadowType.ST_NONE;
            letterSpacing = 0;
        }
        model.setLetterSpacing(letterSpacing);
    }

    @Override
    public float getX() {
        return model.getX();
    }

    public void setTexture(String textureName) {
        if (textureName == null || textureName.isEmpty()) {
            return;
        }
        // The texture name is stored as the font family and the colour is set to 0 before
        // decoding. The name is parsed as an integer resource id; a non-numeric name or a failed
        // decode is printed, and the paint keeps its previous shader.
        model.setFontFamily(textureName);
        model.setOrientation(0);

        try {
            int resId = Integer.parseInt(textureName);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
            shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            textPaint.setShader(shader);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isBoldEnabled() {
        // Reads bit 8 of stateFlags, which measureLines clears; the boldEnabled field is not
        // consulted.
        return (stateFlags & 8) == 8;
    }

    public void setTypeface(TypefaceInfo typefaceInfo) {
        if (typefaceInfo == null) {
            return;
        }
        model.setTypeface(typefaceInfo);

        // The plugin is rebuilt from the typeface's pack, and bold and italic are reset so the new
        // family starts from its normal file.
        plugin = (PluginHost) PackDataSource.create(context, typefaceInfo.typefacePack);
        boldEnabled = false;
        italicEnabled = false;
        updateTypeface();
        refreshLayout();
    }

    @Override
    public TypefaceInfo getTypeface() {
        return model.getTypeface();
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    public void updateHandles() {
        float textWidth = getMaxLineWidth();
        float textHeight = getTotalHeight();
        if (isVerticalLayout()) {
            float tmp = textWidth;
            textWidth = textHeight;
            textHeight = tmp;
        }

        RectF localRect = new RectF();
        // The box is padded by twice itemPadding horizontally and once vertically.
        localRect.left = 0 - itemPadding * 2;
        localRect.right = textWidth + itemPadding * 2;
        localRect.top = 0 - itemPadding;
        localRect.bottom = textHeight + itemPadding;

        float scale = model.getScale();
        float scaledWidth = localRect.width() * scale;
        float scaledHeight = localRect.height() * scale;
        float minTouchable = (float) deleteSize;
        // If the scaled box is smaller than the delete button, it is enlarged about its centre. A
        // 40px-wide box at scale 0.5 is 20px on screen, so with a 60px button the factor is 3 and
        // the box becomes 120px locally, 60px on screen.
        float extraWidth = scaledWidth < minTouchable ? minTouchable / scaledWidth : 1F;
        float extraHeight = scaledHeight < minTouchable ? minTouchable / scaledHeight : 1F;
        float zoomScale = Math.max(extraWidth, extraHeight);

        Matrix tempMatrix = new Matrix();
        tempMatrix.postScale(zoomScale, zoomScale, localRect.left + localRect.width() / 2F,
                localRect.top + localRect.height() / 2F);
        tempMatrix.mapRect(localRect);

        boundsRect.set(localRect);
        updateOriginalCorners(localRect);

        Matrix transformMatrix = new Matrix();
        transformMatrix.set(model.getMatrix());

        float[] originalCorners = model.getOriginalCorners();
        float[] transformedCorners = model.getCurrentCorners();
        // The screen-space corners are stored as the model's current corners for later use.
        transformMatrix.mapPoints(transformedCorners, originalCorners);
        model.setCurrentCorners(transformedCorners);

        // Each button is centred on a corner: delete on top-left, reset on top-right, zoom on
        // bottom-right. Bounds start at the origin because drawing translates to the stored
        // position.
        deleteX = transformedCorners[0] - deleteSize / 2F;
        deleteY = transformedCorners[1] - deleteSize / 2F;
        deleteDrawable.setBounds(0, 0, deleteSize, deleteSize);

        resetX = transformedCorners[2] - resetSize / 2F;
        resetY = transformedCorners[3] - resetSize / 2F;
        resetDrawable.setBounds(0, 0, resetSize, resetSize);

        zoomX = transformedCorners[4] - zoomSize / 2F;
        zoomY = transformedCorners[5] - zoomSize / 2F;
        zoomDrawable.setBounds(0, 0, zoomSize, zoomSize);
    }

    @Override
    public float getRotation() {
        return model.getRotation();
    }

    @Override
    public TextPaint getTextPaint() {
        return textPaint;
    }

    @Override
    public boolean isItalicEnabled() {
        return (stateFlags & 4) == 4;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();

        updateMatrix(false, 1F);
        Matrix matrix = model.getMatrix();
        drawContent(canvas, matrix);
        updateHandles();

        if (isBorderVisible()) {
            canvas.save();
            // The border is drawn in item space, so it rotates and scales with the text, including
            // its stroke width.
            canvas.setMatrix(matrix);
            canvas.drawRect(boundsRect, borderPaint);
            canvas.restore();

            // The buttons are hidden while empty text is allowed; they are drawn in screen space
            // at their intrinsic size.
            boolean shouldDrawButtons = !isTextAllowedEmpty();
            if (shouldDrawButtons) {
                canvas.save();
                canvas.translate(deleteX, deleteY);
                if (deleteHeld) {
                    deleteDrawable.setState(new int[]{android.R.attr.state_pressed});
                } else {
                    deleteDrawable.setState(new int[]{});
                }
                deleteDrawable.draw(canvas);
                canvas.restore();

                canvas.save();
                canvas.translate(resetX, resetY);
                if (resetHeld) {
                    resetDrawable.setState(new int[]{android.R.attr.state_pressed});
                } else {
                    resetDrawable.setState(new int[]{});
                }
                resetDrawable.draw(canvas);
                canvas.restore();

                canvas.save();
                canvas.translate(zoomX, zoomY);
                if (zoomHeld) {
                    zoomDrawable.setState(new int[]{android.R.attr.state_pressed});
                } else {
                    zoomDrawable.setState(new int[]{});
                }
                zoomDrawable.draw(canvas);
                canvas.restore();
            }
        }

        canvas.restore();
    }

    /**
     * The state field holds 0 idle, 1 pressed on the body, 2 dragging, 3 zoom handle and 4 reset
     * handle; a press on delete sets only deleteHeld. Positions are compared with the screen-space
     * button positions from the last draw.
     */
    @Override
    public boolean handleTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float currentScale = model.getScale();
        float currentRotation = model.getRotation();

        boolean hasBorder = isBorderVisible();
        boolean allowManipulations = hasBorder && !isTextAllowedEmpty();
        int action = event.getAction();

        if (action != MotionEvent.ACTION_DOWN) {
            // A cancel resets the state and all held flags and leaves the event unconsumed.
            if (action == MotionEvent.ACTION_CANCEL) {
                state = 0;
                deleteHeld = false;
                resetHeld = false;
                zoomHeld = false;
                return false;
            }
            if (action != MotionEvent.ACTION_UP) {
                // Moves are handled only while selected and while empty text is not allowed.
                if (action != MotionEvent.ACTION_MOVE || !allowManipulations) {
                    return false;
                }

                // A press on the body becomes a drag once the finger is 5px or more from the down
                // point, unless delete is held.
                if (!deleteHeld && state == 1) {
                    if (Math.sqrt((x - downX) * (x - downX) + (y - downY) * (y - downY)) >= 5F) {
                        state = 2;
                    }
                }

                if (state == 2) {
                    // The listener's onWidgetDoubleTapped is called on every drag move.
                    if (listener != null) {
                        listener.onWidgetDoubleTapped(this);
                    }

                    // The item moves by the delta since the previous event, not since the down.
                    float updatedX = model.getX() + (x - lastX);
                    float updatedY = model.getY() + (y - lastY);
                    setX(updatedX);
                    setY(updatedY);
                    lastX = x;
                    lastY = y;
                }

                if (state == 3) {
                    // Rotation is incremental: the angle between the previous and current touch,
                    // seen from the centre, is added to the current rotation.
                    float rotationDelta = computeAngle(lastX, lastY - baseOffset, x, y - baseOffset);
                    setRotation(currentRotation + rotationDelta);

                    float touchToCenterX = downX - baseOffset - model.getX();
                    float touchToCenterY = downY - baseOffset - model.getY();
                    float currentToCenterX = x - model.getX();
                    float currentToCenterY = y - model.getY();
                    float touchDistance =
                            (float) Math.sqrt(touchToCenterX * touchToCenterX + touchToCenterY * touchToCenterY);
                    float currentDistance =
                            (float) Math.sqrt(currentToCenterX * currentToCenterX + currentToCenterY * currentToCenterY);

                    // Scale follows the ratio of the current distance from the centre to the down
                    // distance: 100px growing to 150px at initial scale 1 gives 1.5, clamped to
                    // [minScaleRatio, maxScaleRatio].
                    float scaleDelta = currentDistance / touchDistance;
                    float targetScale = initialScale * scaleDelta;
                    if (targetScale > maxScaleRatio) {
                        targetScale = maxScaleRatio;
                    }
                    if (targetScale < minScaleRatio) {
                        targetScale = minScaleRatio;
                    }
                    setScale(targetScale);

                    float currentWidth = getMaxLineWidth();
                    float currentHeight = getTotalHeight();
                    offsetX -= (currentWidth * targetScale - currentWidth * lastScale) / 2F;
                    offsetY -= (currentHeight * targetScale - currentHeight * lastScale) / 2F;

                    lastX = x;
                    lastY = y;
                    lastScale = targetScale;
                }
                return true;
            }

            // Every up first calls onWidgetAdded.
            if (listener != null) {
                listener.onWidgetAdded(this);
            }

            float adjustedY = y - baseOffset;
            // The end of a drag only resets the state and returns false.
            if (state == 2) {
                state = 0;
                return false;
            }

            state = 0;
            // Delete fires only if the press began on it and the release is still inside its
            // square; the listener gets onWidgetSelected.
            if (deleteHeld && allowManipulations
                    && (x >= deleteX) & (x <= deleteX + deleteSize) & (adjustedY <= deleteY + deleteSize)
                    & (adjustedY >= deleteY)) {
                if (listener != null) {
                    listener.onWidgetSelected(this);
                }
                deleteHeld = false;
                resetHeld = false;
                zoomHeld = false;
                return true;
            }

            if (resetHeld && allowManipulations
                    && (x >= resetX) & (x <= resetX + resetSize) & (adjustedY <= resetY + resetSize)
                    & (adjustedY >= resetY)) {
                // Releasing on the reset button starts the animation back to the nearer upright
                // angle.
                startRotationAnimation();
                deleteHeld = false;
                resetHeld = false;
                zoomHeld = false;
                return true;
            }

            // Releasing after a zoom gesture is consumed with no further action.
            if (zoomHeld && allowManipulations) {
                deleteHeld = false;
                resetHeld = false;
                zoomHeld = false;
                return true;
            }

            deleteHeld = false;
            resetHeld = false;
            zoomHeld = false;

            // A tap is a release within 5px of the down point on a manipulable item whose down did
            // not set pendingTap; it calls onWidgetMoved.
            if (allowManipulations && !pendingTap && Math.sqrt((x - downX) * (x - downX) + (adjustedY - downY)
                    * (adjustedY - downY)) < 5F) {
                if (listener != null) {
                    listener.onWidgetMoved(this);
                }
                return true;
            }
            return false;
        }

        // The positions are recorded even when this down is then refused.
        downX = x;
        downY = y;
        lastX = x;
        lastY = y;

        // A down that arrives while another gesture state is still active is refused.
        if (state != 0) {
            return false;
        }
        lastScale = currentScale;
        initialScale = currentScale;

        float strippedY = y - baseOffset;
        // Hit tests run in order: delete, reset, zoom, then the body; where squares overlap, the
        // first match wins.
        if (allowManipulations && (x >= deleteX) & (x <= deleteX + deleteSize) & (strippedY <= deleteY + deleteSize)
                & (strippedY >= deleteY)) {
            deleteHeld = true;
            return true;
        }

        if (allowManipulations && (x >= resetX) & (x <= resetX + resetSize) & (strippedY <= resetY + resetSize)
                & (strippedY >= resetY)) {
            state = 4;
            resetHeld = true;
            return true;
        }

        if (allowManipulations && (x >= zoomX) & (x <= zoomX + zoomSize) & (strippedY <= zoomY + zoomSize)
                & (strippedY >= zoomY)) {
            state = 3;
            zoomHeld = true;
            return true;
        }

        if (isPointInside(new PointF(x, strippedY), new Matrix())) {
            state = 1;
            // A down on an item that cannot yet be manipulated selects it, calls onWidgetRemoved
            // and sets pendingTap, so the following up is not reported as a tap.
            if (allowManipulations) {
                pendingTap = false;
            } else {
                pendingTap = true;
                if (listener != null) {
                    listener.onWidgetRemoved(this);
                }
                setSelected(true);
            }
            return true;
        }

        // A down outside the item calls onWidgetReleased, deselects it and returns false so that
        // the event is not consumed.
        if (listener != null) {
            listener.onWidgetReleased(this);
        }
        setSelected(false);
        return false;
    }
}
