/*
 * Lays out, draws and handles touch for one editable text item on a canvas, keeping its content
 * and placement in a TextItemModel. Text is split into TextLine objects that recalculateLayout
 * measures to get the longest line width and total height. Each draw rebuilds the model's
 * transform from its center, rotation and scale, then updateBounds turns the padded bounds into
 * screen-space control points where the delete, reset and zoom buttons sit. onTouchEvent hit-tests
 * those button positions, so they only match the item once draw has run after the last change. Bit
 * flags in stateFlags record layout changes and bit flags in editFlags hold border visibility and
 * the lock.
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
import com.caldebex.fotorsdk.editor.widget.BaseItem;
import com.caldebex.fotorsdk.entity.TypefaceInfo;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.plugins.PluginHost;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.utils.TypefaceUtils;
import com.caldebex.fotorsdk.widget.utils.PolygonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TextStickerView extends BaseItem implements TextItemData, TextStyleProvider {
    private TextItemModel model;
    private PluginHost typefacePlugin; // 字体包

    public boolean selected; // 是否被选中

    private TextPaint shadowPaint;
    private TextPaint textPaint; //画笔
    private Paint borderPaint; // 画笔

    /**
     * Tiled texture fill; when it is set, it replaces the solid text color on textPaint.
     */
    private BitmapShader shader; // 材质

    /**
     * Padded local-space rectangle that updateBounds fills and draw strokes as the selection
     * border.
     */
    private RectF bounds;
    private int maxLineWidth; // 最长一行文字的宽度
    private int textHeight; // 所有行的高度之和
    private int extraHeight; // 额外的高度用于做文字间距

    /**
     * Change bits: 2 means line spacing changed, 4 letter spacing and 8 orientation.
     * recalculateLayout resets the whole value to 1 when it finishes.
     */
    private int stateFlags;

    private Drawable deleteButton;
    /**
     * Top-left screen position of the delete button, set in updateBounds and read by the hit tests
     * in onTouchEvent; the other button coordinates follow the same rule.
     */
    private float deleteButtonX;
    private float deleteButtonY;
    private int deleteButtonWidth;
    private Drawable zoomButton;

    private float zoomButtonX;
    private float zoomButtonY;
    private int zoomButtonWidth;
    private Drawable resetButton;
    private float resetButtonX;
    private float resetButtonY;
    private int resetButtonWidth;

    /**
     * Where the current gesture began; used for the 5 px tap/drag threshold and as the reference
     * distance when zooming.
     */
    private float touchDownX;
    private float touchDownY;
    /**
     * Position at the previous event; drags and rotations apply only the change since this point.
     */
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Scale when the gesture began; the zoom scale is computed from this value and not built up
     * step by step.
     */
    private float startScale;
    /**
     * Scale limits as ratios of text sizes: with a minimum of 12, a default of 24 and a maximum of
     * 72 they are 0.5 and 3.
     */
    private float minScale;
    private float maxScale;
    /**
     * Scale applied at the previous zoom event, so each move can work out how much the size
     * changed since then.
     */
    private float previousScale;
    /**
     * Set when the press that starts a gesture also selected the item, so the release of that
     * first tap is not reported as a click.
     */
    private boolean longPressPending;
    private boolean deletePressed;
    private boolean resetPressed;
    private boolean zoomPressed;
    private boolean bold;
    private boolean italic;

    private float defaultTextSize; // 默认字体大小

    private TextFeatureOptionController.ShadowType shadowType;
    /**
     * Blur radius actually handed to the shadow layer, derived in applyShadow from the model's
     * shadow percentage.
     */
    private float shadowScale;
    private float shadowRadius;
    private int shadowColor;
    private float shadowOffsetX;
    private float shadowOffsetY;

    private int letterSpacingStep; // 单步调整的字间距 px
    private int lineSpacingStep; // 单步调整的行间距 px

    private int animDuration; // 动画持续时间
    private int padding; // 文本的padding

    /**
     * Bit 1 means the border and buttons are visible; bit 2 means the item is locked.
     */
    private int editFlags = 0; // 编辑状态

    /**
     * One entry per line of text in input order; rebuildLines refills the list and
     * recalculateLayout measures it.
     */
    private final List<TextLine> lines;

    public TextStickerView(Context context, TextItemData itemData, boolean centerCrop) {
        super(context);
        // All four bits set (1|2|4|8), so the first layout counts line spacing, letter spacing and
        // orientation as changed and computes extraHeight.
        stateFlags = 15;
        longPressPending = false;
        deletePressed = false;
        resetPressed = false;
        zoomPressed = false;
        bold = false;
        italic = false;
        shadowType = TextFeatureOptionController.ShadowType.ST_NONE;

        // initFromData runs first because initPaints needs the model's color and defaultTextSize;
        // the list must exist before rebuildLines fills it.
        initFromData(itemData);
        initPaints();
        lines = new ArrayList<>();
        rebuildLines();
        recalculateLayout(centerCrop);
    }

    private static float alignOffset(int align, int maxLineWidth, int lineWidth) {
        float offset;
        switch (align) {
            case 1: {
                offset = (maxLineWidth - lineWidth) * 0.5f;
                break;
            }
            case 2: {
                offset = maxLineWidth - lineWidth;
                break;
            }
            default: {
                offset = 0;
            }
        }
        return offset;
    }

    private void initFromData(TextItemData itemData) {
        this.model = TextItemModel.fromData(itemData);

        Resources resources = context.getResources();

        animDuration = resources.getInteger(R.integer.fotor_anim_short_duration);

        deleteButton = resources.getDrawable(R.drawable.fotor_sticker_text_delete_button);
        deleteButtonWidth = deleteButton.getIntrinsicWidth();

        zoomButton = resources.getDrawable(R.drawable.fotor_sticker_text_zoom_button);
        zoomButtonWidth = zoomButton.getIntrinsicWidth();

        resetButton = resources.getDrawable(R.drawable.fotor_sticker_text_reset_button);
        resetButtonWidth = resetButton.getIntrinsicWidth();

        defaultTextSize = resources.getDimension(R.dimen.fotor_text_textsize_default);

        float maxTextSize = resources.getDimension(R.dimen.fotor_text_textsize_maximum);
        float minTextSize = resources.getDimension(R.dimen.fotor_text_textsize_minimum);
        minScale = (minTextSize / defaultTextSize);
        maxScale = (maxTextSize / defaultTextSize);

        shadowColor = resources.getColor(R.color.fotor_text_shadow_color);
        shadowOffsetX = resources.getDimension(R.dimen.fotor_text_shadow_offset_x);
        shadowRadius = resources.getDimension(R.dimen.fotor_text_shadow_radius);
        // The vertical offset is kept at 0 here and applyShadow sets it to 0 again before every
        // draw.
        resources.getDimension(R.dimen.fotor_text_shadow_offset_y);
        shadowOffsetY = 0.0f;
        shadowScale = 1f;

        padding = resources.getDimensionPixelOffset(R.dimen.fotor_text_item_padding);

        lineSpacingStep = resources.getDimensionPixelSize(R.dimen.text_line_spacing_step);
        letterSpacingStep = resources.getDimensionPixelOffset(R.dimen.text_letter_spacing_step);

        bounds = new RectF();
    }

    private void initPaints() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setLinearText(true);
        textPaint.setSubpixelText(true);
        textPaint.setFilterBitmap(true);
        textPaint.setTextSize(defaultTextSize);
        textPaint.setColor(model.getTextColor());

        // The shadow paint starts as a copy of the text paint's settings; after that the two are
        // set up separately.
        shadowPaint = new TextPaint(textPaint);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2.0f);
    }

    @Override
    public TypefaceInfo getTypeface() {
        return model.getTypeface();
    }

    /**
     * Null is ignored. Loading a new pack resets bold and italic so the regular face is loaded,
     * and the layout is rebuilt because new glyphs change line sizes.
     */
    public void setTypeface(TypefaceInfo typeface) {
        if (typeface == null) {
            return;
        }
        this.model.setTypeface(typeface);
        typefacePlugin = PackDataSource.create(context, typeface.typefacePack);
        bold = false;
        italic = false;
        updateTypeface();
        refreshLayout();
    }


    @Override
    public String getText() {
        return model.getText();
    }

    /**
     * Skips the rebuild when the text is unchanged; TextUtils.equals also counts two nulls as
     * equal.
     */
    public void setText(String text) {
        if (!TextUtils.equals(this.model.getText(), text)) {
            this.model.setText(text);
            refreshLayout();
        }
    }

    /**
     * Rebuilds because rebuildLines substitutes the placeholder text only while unlocked.
     */
    public void setLocked(boolean isLocked) {
        if (isLocked) {
            editFlags |= 2;
        } else {
            editFlags &= ~2;
        }
        refreshLayout();
    }

    @Override
    public float getRotation() {
        return model.getRotation();
    }

    /**
     * Wraps by a single turn only: -30 becomes 330 and 370 becomes 10, but -400 is stored as -40.
     */
    public void setRotation(float angle) {
        float newRotation = angle;
        if (angle < 0) {
            newRotation += 360;
        } else if (angle >= 360) {
            newRotation -= 360;
        }
        model.setRotation(newRotation);
    }

    public int getMaxLineWidth() {
        return maxLineWidth;
    }

    public boolean isLocked() {
        return (editFlags & 2) > 0;
    }

    /**
     * Sum of the measured line heights plus the spacing gaps counted by updateExtraHeight.
     */
    public int getContentHeight() {
        return textHeight + extraHeight;
    }

    @Override
    public float getScale() {
        return model.getScale();
    }

    /**
     * No relayout here; the scale is read into the matrix on the next draw.
     */
    public void setScale(float scale) {
        model.setScale(scale);
    }

    @Override
    public float getPositionX() {
        return model.getPositionX();
    }

    public void setCenterX(float centerX) {
        model.setPositionX(centerX);
    }

    @Override
    public float getPositionY() {
        return model.getPositionY();
    }

    public void setCenterY(float centerY) {
        model.setPositionY(centerY);
    }

    @Override
    public int getLineSpacing() {
        return model.getLineSpacing();
    }

    /**
     * Bit 2 makes recalculateLayout recompute extraHeight; the lines are kept and measured again.
     */
    public void setLineSpacing(int lineSpacing) {
        model.setLineSpacing(lineSpacing);
        stateFlags |= 2;
        recalculateLayout(false);
    }

    @Override
    public int getOpacity() {
        return model.getOpacity();
    }

    public void setOpacity(int opacity) {
        model.setOpacity(opacity);
    }

    public String getTexturePath() {
        return model.getTexturePath();
    }

    @Override
    public long getItemId() {
        return model.getItemId();
    }

    /**
     * Spacing is stored as a step count: a step of 2 px at position 3 gives 6 px.
     */
    @Override
    public int getLetterSpacingPx() {
        return letterSpacingStep * model.getLetterSpacing();
    }

    /**
     * Bit 8 is set only while recalculateLayout measures the lines again; the lines are not
     * rebuilt.
     */
    public void setOrientation(int orientation) {
        this.model.setOrientation(orientation);
        stateFlags |= 8;
        recalculateLayout(false);
    }

    @Override
    public int getLetterSpacing() {
        return model.getLetterSpacing();
    }

    public void setLetterSpacing(int position) {
        this.model.setLetterSpacing(position);
        stateFlags |= 4;
        recalculateLayout(false);
    }

    @Override
    public int getTextColor() {
        return model.getTextColor();
    }

    /**
     * Zero is ignored, and zero is also the color setTextureResource stores. Any other value
     * becomes the text color and drops the texture so the solid color shows.
     */
    public void setFillType(int position) {
        if (position == 0) {
            return;
        }
        this.model.setTextColor(position);
        this.model.setTexturePath(null);
        shader = null;
        textPaint.setShader(null);
    }

    /**
     * No relayout is needed, because drawLines reads the alignment on every draw.
     */
    public void setAlignment(int alignment) {
        this.model.setAlignment(alignment);
    }

    public void setBold(boolean flag) {
        bold = flag;
        updateTypeface();
        refreshLayout();
    }

    public void setItalic(boolean flag) {
        italic = flag;
        updateTypeface();
        refreshLayout();
    }

    public int getOrientation() {
        return model.getOrientation();
    }

    @Override
    public boolean isVertical() {
        // Orientation 1 is vertical and 0 horizontal; with any other value both checks return
        // false and drawLines uses the column path.
        return model.getOrientation() == 1;
    }

    @Override
    public boolean isHorizontal() {
        return model.getOrientation() == 0;
    }

    @Override
    public boolean isLetterSpacingChanged() {
        return (stateFlags & 4) == 4;
    }

    public TextItemModel getModel() {
        return model;
    }

    @Override
    public float[] getBoundsPoints() {
        return model.getBoundsPoints();
    }

    @Override
    public float[] getControlPoints() {
        return model.getControlPoints();
    }

    @Override
    public Matrix getTransform() {
        return model.getTransform();
    }

    public float getMaxScale() {
        return this.maxScale;
    }

    public float getMinScale() {
        return this.minScale;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean isOrientationChanged() {
        return (stateFlags & 8) == 8;
    }

    /**
     * Maps the local bound corners through the item transform and then unrotateMatrix, and tests
     * the point against the resulting quad. onTouchEvent passes an identity matrix, so the test is
     * in screen space.
     */
    public boolean containsPoint(PointF point, Matrix unrotateMatrix) {
        Matrix itemMatrix = model.getTransform();
        float[] bounds = model.getBoundsPoints();
        float[] points = model.getControlPoints();
        float[] result = new float[bounds.length];
        itemMatrix.mapPoints(result, bounds);
        unrotateMatrix.mapPoints(points, result);
        PointF[] rectPoints = new PointF[4];
        // Corners are cut to whole pixels before the polygon test.
        rectPoints[0] = new PointF((int) points[0], (int) points[1]);
        rectPoints[1] = new PointF((int) points[2], (int) points[3]);
        rectPoints[2] = new PointF((int) points[4], (int) points[5]);
        rectPoints[3] = new PointF((int) points[6], (int) points[7]);
        return PolygonUtils.isPointInPolygon(point, rectPoints);
    }

    /**
     * Corner order is top-left, top-right, bottom-right, bottom-left; updateBounds relies on
     * indices 0, 2 and 4 to place the delete, reset and zoom buttons.
     */
    private void setCornerPoints(RectF rect) {
        float[] corners = model.getBoundsPoints();
        corners[0] = rect.left;
        corners[1] = rect.top;
        corners[2] = rect.right;
        corners[3] = rect.top;
        corners[4] = rect.right;
        corners[5] = rect.bottom;
        corners[6] = rect.left;
        corners[7] = rect.bottom;
        model.setBoundsPoints(corners);
    }

    @Override
    public int getShadowRadius() {
        return model.getShadowRadius();
    }

    /**
     * Any positive value switches the shadow on with the bottom style; zero or less turns it off
     * and stores 0.
     */
    public void setShadowRadius(int progress) {
        shadowType = TextFeatureOptionController.ShadowType.ST_BOTTOM;
        if (progress <= 0) {
            shadowType = TextFeatureOptionController.ShadowType.ST_NONE;
            progress = 0;
        }
        model.setShadowRadius(progress);
    }

    @Override
    public int getFontSize() {
        return model.getFontSize();
    }

    @Override
    public String getFontName() {
        return model.getFontName();
    }

    @Override
    public int getBackgroundColor() {
        return model.getBackgroundColor();
    }

    public int getAlignment() {
        return model.getAlignment();
    }

    @Override
    public TextPaint getTextPaint() {
        return textPaint;
    }

    /**
     * The matrix must be rebuilt before updateBounds, because the button positions come from
     * mapping the bounds through it.
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        updateMatrix(false, 1f);
        final Matrix matrix = this.model.getTransform();
        drawWithMatrix(canvas, matrix);
        updateBounds();

        // Border and buttons appear only while bit 1 of editFlags is set; the buttons are also
        // hidden when the item is locked.
        if (isBorderVisible()) {
            canvas.save();
            canvas.setMatrix(matrix);
            canvas.drawRect(bounds, borderPaint);
            canvas.restore();
            if (!isLocked()) {
                // 字库修改状态不显示关闭等按钮
                canvas.save();
                // Button coordinates are already in screen space, so only a translate is applied
                // and not the item matrix.
                canvas.translate(deleteButtonX, deleteButtonY);
                if (deletePressed) {
                    deleteButton.setState(new int[]{android.R.attr.state_pressed});
                } else {
                    deleteButton.setState(new int[]{});
                }
                deleteButton.draw(canvas);
                canvas.restore();

                canvas.save();
                canvas.translate(resetButtonX, resetButtonY);
                if (resetPressed) {
                    resetButton.setState(new int[]{android.R.attr.state_pressed});
                } else {
                    resetButton.setState(new int[]{});
                }
                resetButton.draw(canvas);
                canvas.restore();

                canvas.save();
                canvas.translate(zoomButtonX, zoomButtonY);
                if (zoomPressed) {
                    zoomButton.setState(new int[]{android.R.attr.state_pressed});
                } else {
                    zoomButton.setState(new int[]{});
                }
                zoomButton.draw(canvas);
                canvas.restore();
            }
        }
        canvas.restore();
    }

    /**
     * The shadow and paint setup must run before the lines are drawn, because drawLines uses the
     * paints as applyShadow left them.
     */
    private void drawWithMatrix(Canvas canvas, Matrix matrix) {
        canvas.save();
        canvas.setMatrix(matrix);
        applyShadow(canvas, matrix);
        drawLines(canvas);
        canvas.restore();
    }

    /**
     * Each line is drawn in its own translated frame and the canvas then advances by the line's
     * height plus the spacing, so later lines start after the earlier ones.
     */
    private void drawLines(Canvas canvas) {
        float step = getLineSpacingPx();
        int textAlign = this.model.getAlignment();
        if (isHorizontal()) {
            for (int i = 0; i < lines.size(); i++) {
                TextLine line = lines.get(i);
                float offsetX = alignOffset(textAlign, maxLineWidth, line.getWidth());
                drawLine(canvas, line, offsetX, 0);
                canvas.translate(0, line.getHeight() + step);
            }
        } else {
            // Vertical text draws from the last line to the first while moving in +x, so the first
            // line ends up in the rightmost column; the alignment offset then applies along y.
            for (int i = lines.size() - 1; i >= 0; i--) {
                TextLine line = lines.get(i);
                float offsetY = alignOffset(textAlign, maxLineWidth, line.getWidth());
                drawLine(canvas, line, 0, offsetY);
                canvas.translate(line.getHeight() + step, 0);
            }
        }
    }

    private void drawLine(Canvas canvas, TextLine line, float offsetX, float offsetY) {
        canvas.save();
        canvas.translate(offsetX, offsetY);
        // The shadow paint takes the text paint's current typeface on each line, so shadow glyphs
        // match after a font, bold or italic change.
        shadowPaint.setTypeface(textPaint.getTypeface());
        line.draw(canvas, textPaint, shadowPaint, shadowType != TextFeatureOptionController.ShadowType.ST_NONE);
        canvas.restore();
    }

    /**
     * Measures every line, keeps the widest width and the summed height; centerCrop can then
     * shrink the scale so the widest line fits the screen.
     */
    private void recalculateLayout(boolean centerCrop) {
        maxLineWidth = 0;
        textHeight = 0;
        for (TextLine line : lines) {
            line.measure();
            if (line.getWidth() > maxLineWidth) {
                maxLineWidth = line.getWidth();
            }
            textHeight += line.getHeight();
        }
        if (centerCrop) {
            float screenWidth = DeviceUtils.getScreenWidth();
            float margin = context.getResources().getDimensionPixelSize(R.dimen
                    .fotor_text_feature_item_margin_h) * 2.0f;
            float contentWidth = screenWidth - margin;
            if (maxLineWidth > contentWidth) {
                // Example: screen 1080, margin 24 on each side gives 1032; a widest line of 1290
                // sets scale 0.8. Narrower text keeps its scale.
                float newScale = contentWidth / maxLineWidth;
                setScale(newScale);
            }
        }

        // extraHeight is recomputed only when bit 2 is set, so a later line count change has no
        // effect on it unless the line-spacing bit is set again.
        if (isLineSpacingChanged()) {
            updateExtraHeight();
        }
        // 布局完成后清除变更标记
        stateFlags = 1;
    }

    /**
     * Same step-count rule as letter spacing: step times model value.
     */
    public int getLineSpacingPx() {
        return lineSpacingStep * model.getLineSpacing();
    }

    @Override
    public void updateBounds(RectF bounds) {
    }

    /**
     * Unlocked items show the placeholder string for null or blank text; locked items keep an
     * empty string, so they render a blank line.
     */
    private void rebuildLines() {
        lines.clear();
        String text = model.getText();
        if (!isLocked()) {
            String defText = context.getString(R.string.fotor_text_default_text);
            if (text == null || TextUtils.isEmpty(text.trim())) {
                text = defText;
            }
        } else {
            if (text == null)
                text = "";
        }

        // The lookahead keeps each newline at the start of the following piece: "ab\n\ncd" splits
        // into "ab", "\n", "\ncd", which become "ab", " ", "cd".
        String[] textLines = text.split("(?=\n)");
        for (String lineText : textLines) {
            String trim = lineText.replace("\n", "");
            // Each empty line becomes a single space, so it still yields a TextLine with a
            // character to measure.
            if (TextUtils.isEmpty(trim)) {
                trim = " ";
            }
            TextLine line = new TextLine(trim, this);
            lines.add(line);
        }
    }

    /**
     * Chooses the pack file for the current bold/italic pair, loads it from disk for a downloaded
     * pack or from the pack's assets otherwise, and logs details when no real face comes back.
     */
    private void updateTypeface() {
        String folderName = "Unknown";
        String typefacePath = "Unknown";
        Typeface typeface = null;
        if (typefacePlugin != null) {
            TypefaceInfo info = model.getTypeface();
            String temp = info.normal;
            folderName = typefacePlugin.getRootPath();
            // Only a LocalSource counts as a downloaded pack; every other source is read through
            // its AssetManager.
            boolean isDownloaded = typefacePlugin instanceof PackDataSource.LocalSource;
            if (bold && italic) {
                temp = info.boldItalic;
            } else if (bold) {
                temp = info.bold;
            } else if (italic) {
                temp = info.italic;
            } else {
                temp = info.normal;
            }
            typefacePath = temp;

            if (isDownloaded) {
                typeface = TypefaceUtils.createFromLocalPath(folderName, typefacePath);
            } else {
                typeface = TypefaceUtils.createFromAsset(typefacePlugin.getAssetManager(), folderName, typefacePath);
            }
        }

        try {
            // Typeface.DEFAULT counts as a failed load, as does null.
            if (typeface == null || typeface == Typeface.DEFAULT) {
                String message = folderName + File.separator + typefacePath;
                String error = "";
                if (typefacePlugin == null) {
                    error += "InternalPlugin: null, ";
                } else if (typefacePlugin instanceof PackDataSource.LocalSource) {
                    error += "IsDownloadedPack: true, ";
                } else {
                    error += "IsDownloadedPack: false, ";
                    if (typefacePlugin.getAssetManager() == null) {
                        error += "AssetManager: null";
                    }
                }
                TypefaceUtils.logError(message, error);
            }
        } catch (Exception e) {
            // ignore
        }
        // A null typeface is set as is, and text size goes back to the default on every typeface
        // change.
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(defaultTextSize); // 属性重置
    }

    private void refreshLayout() {
        rebuildLines();
        // Sets bits 2, 4 and 8 (0xe) so the new lines are handled as changed in spacing and
        // orientation during the layout that follows.
        stateFlags |= 0xe;
        recalculateLayout(false);
    }

    /**
     * 更新变换矩阵
     *
     * @param forBounds   是否按指定比例计算
     * @param boundsScale 指定比例
     */
    private void updateMatrix(boolean forBounds, float boundsScale) {
        // Half sizes of the unrotated content; in vertical mode they swap, because lines run as
        // columns.
        float halfWidth = getMaxLineWidth() * 0.5f;
        float halfHeight = getContentHeight() * 0.5f;
        if (isVertical()) {
            float temp = halfHeight;
            halfHeight = halfWidth;
            halfWidth = temp;
        }
        float positionX = this.model.getPositionX();
        float positionY = this.model.getPositionY();
        float scale = this.model.getScale();
        float mAngle = this.model.getRotation();
        // The top-left corner is placed so the content is centered on the model position, then it
        // is rotated and scaled about that center. Position (500,400) with 200x100 content gives a
        // corner at (400,350).
        if (!forBounds) {
            this.positionX = positionX - halfWidth;
            this.positionY = positionY - halfHeight;

            Matrix matrix = new Matrix();
            matrix.postTranslate(this.positionX, this.positionY);
            matrix.postRotate(mAngle, positionX, positionY);
            matrix.postScale(scale, scale, positionX, positionY);
            this.model.setTransform(matrix);
        } else {
            this.positionX = positionX - halfWidth;
            this.positionY = positionY - halfHeight;

            Matrix matrix = new Matrix();
            matrix.postTranslate(this.positionX / boundsScale, this.positionY / boundsScale);// 先平移
            matrix.postRotate(mAngle, positionX / boundsScale, positionY / boundsScale);// 再旋转
            matrix.postScale(scale, scale, positionX / boundsScale, positionY / boundsScale);// 最后缩放
            // preScale shrinks local coordinates first; together with the divided pivots the whole
            // normal transform ends up scaled by 1/boundsScale about the origin. boundsScale 2
            // draws the item at half size and at half its coordinates.
            matrix.preScale(1 / boundsScale, 1 / boundsScale);
            this.model.setTransform(matrix);
        }
    }

    /**
     * Works out the shadow blur and color from the model's shadow percentage and opacity, and sets
     * the text paint's color and alpha for the draw that follows.
     */
    private void applyShadow(Canvas canvas, Matrix matrix) {
        float scale = (float) model.getShadowRadius() / 100;
        shadowOffsetY = 0.0f;
        // Maps the 0 to 100 percentage onto a blur between 1 and the shadow radius resource: 50
        // with a radius of 9 gives 5.
        shadowScale = (scale) * (shadowRadius - 1.0f) + 1.0f;
        int opacity = this.model.getOpacity();
        int backgroundColor = this.shadowColor;
        // Scales the shadow color's alpha by the opacity percentage: alpha 128 at opacity 50 gives
        // 64.
        int finalColor = Color.argb((int)((float)Color.alpha(backgroundColor) * opacity / 100),
                Color.red(backgroundColor),
                Color.green(backgroundColor),
                Color.blue(backgroundColor));
        switch (shadowType) {
            case ST_NONE: {
                shadowPaint.clearShadowLayer();
                break;
            }
            case ST_LEFT: {
                shadowPaint.setShadowLayer(shadowScale, -shadowOffsetX, shadowOffsetY, finalColor);
                break;
            }
            case ST_BOTTOM: {
                shadowPaint.setShadowLayer(shadowScale, 0, shadowOffsetY, finalColor);
                break;
            }
            case ST_RIGHT: {
                shadowPaint.setShadowLayer(shadowScale, shadowOffsetX, shadowOffsetY, finalColor);
                break;
            }
            default:
                break;
        }
        if (shadowType != TextFeatureOptionController.ShadowType.ST_NONE) {
            canvas.save();
            canvas.concat(matrix);
            shadowPaint.setColor(finalColor);
            // This call replaces the alpha that setColor just applied, so the shadow alpha comes
            // from opacity alone: 50 gives 127.
            shadowPaint.setAlpha((int) (opacity * 255 / 100f));
            canvas.restore();
        }
        int saveCount = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas
                .ALL_SAVE_FLAG);
        textPaint.setColor(this.model.getTextColor());
        // Opacity is a percentage turned into 0 to 255 alpha, and it is reapplied after setColor
        // because setColor also replaces alpha.
        textPaint.setAlpha((int) (opacity * 255 / 100f));

        canvas.restoreToCount(saveCount);
    }

    /**
     * Signed angle in degrees swept around the item center when moving from the previous touch
     * point to the current one.
     */
    protected float angleBetween(float prevTouchX, float prevTouchY, float curTouchX, float curTouchY) {
        float diffX1 = prevTouchX - model.getPositionX();
        float diffY1 = prevTouchY - model.getPositionY();
        float diffX2 = curTouchX - model.getPositionX();
        float diffY2 = curTouchY - model.getPositionY();

        // The dot product over the product of the lengths is the cosine of the swept angle; for
        // prev (100,0) and cur (0,100) relative to the center it is 0, giving 90 degrees.
        float angle = (float) (diffX1 * diffX2 + diffY1 * diffY2);
        angle /= Math.sqrt(diffX1 * diffX1 + diffY1 * diffY1) *
                Math.sqrt(diffX2 * diffX2 + diffY2 * diffY2);

        float orientation = diffX1 * diffY2 - diffY1 * diffX2;
        // A cosine this close to 1 counts as no rotation, which also keeps small rounding errors
        // above 1 away from acos.
        if (angle > 0.999999f && angle < 1.000001f) {
            return 0.0F;
        }
        float radians = (float) Math.acos(angle);
        // The cross-product sign picks the turn direction.
        return (float) Math.toDegrees(orientation < 0 ? -radians : radians);
    }

    private void startRotateAnimation() {
        if (listener != null) {
            float argFrom = model.getRotation();
            // Rotation snaps toward the nearer full turn: 200 animates to 360 and 90 back to 0.
            float argTo = argFrom > 180 ? 360 : 0;
            CubicTween tween = new CubicTween(animDuration, argFrom, argTo);
            listener.onTweenUpdated(tween);
        }
    }

    private void updateExtraHeight() {
        // One gap between each pair of neighboring lines: 3 lines with 10 px spacing give 20.
        extraHeight = lines.isEmpty() ? 0 : getLineSpacingPx() * (lines.size() - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Mode is kept in the inherited flags field: 1 pressed on the body, 2 dragging, 3
        // zoom/rotate, 4 reset, 0 idle.
        float curX = ev.getX();
        float curY = ev.getY();
        // 自定义像素偏移
        curY -= 0;

        boolean hasTouchEvent = false;
        float scale = this.model.getScale();
        float mAngle = this.model.getRotation();

        // 模式 flags: 0 空闲, 1 按下, 2 拖动, 3 旋转缩放, 4 复位按钮
        boolean enabled = isBorderVisible() && !isLocked();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchDownX = curX;
                touchDownY = curY;
                lastTouchX = curX;
                lastTouchY = curY;
                // A nonzero mode means a gesture is already in progress, so only the touch points
                // are recorded.
                if (flags != 0) {
                    break;
                }
                previousScale = scale;
                startScale = scale;

                // Buttons are tested in delete, reset, zoom order and each uses its width for both
                // axes. A delete press leaves the mode at 0, so the action is decided only on
                // release.
                if (enabled
                        && curX >= deleteButtonX && curX <= deleteButtonX + deleteButtonWidth
                        && curY >= deleteButtonY && curY <= deleteButtonY + deleteButtonWidth) {
                    deletePressed = true;
                    return true;
                }

                if (enabled
                        && curX >= resetButtonX && curX <= resetButtonX + resetButtonWidth
                        && curY >= resetButtonY && curY <= resetButtonY + resetButtonWidth) {
                    flags = 4;
                    resetPressed = true;
                    return true;
                }

                if (enabled
                        && curX >= zoomButtonX && curX <= zoomButtonX + zoomButtonWidth
                        && curY >= zoomButtonY && curY <= zoomButtonY + zoomButtonWidth) {
                    flags = 3;
                    zoomPressed = true;
                    return true;
                }

                if (containsPoint(new PointF(curX, curY), new Matrix())) {
                    flags = 1;
                    // A press on an item that was not active selects it and shows the border;
                    // longPressPending keeps this first tap from also counting as a click.
                    if (!enabled) {
                        longPressPending = true;
                        if (listener != null) {
                            listener.onItemSelected(this);
                        }
                        setBorderVisible(true);
                    } else {
                        longPressPending = false;
                    }
                    hasTouchEvent = true;
                } else {
                    // A press outside the item deselects it and returns false so the event can
                    // reach other items.
                    if (listener != null) {
                        listener.onItemDeselected(this);
                    }
                    setBorderVisible(false);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Nothing moves unless the border is visible and the item is unlocked, which is
                // checked again on each event.
                if (!enabled) {
                    break;
                }
                if (!deletePressed && flags == 1) {
                    // 防止误操作
                    if (Math.sqrt((curX - touchDownX) * (curX - touchDownX) + (curY - touchDownY) * (curY - touchDownY)) >= 5) {
                        // Moving at least 5 px from the down point turns a body press into a drag.
                        flags = 2;
                    }
                }

                // Drag moves the center by the change since the previous event, not since the down
                // point.
                if (flags == 2) {
                    if (listener != null) {
                        listener.onItemMoved(this);
                    }
                    float distanceX = curX - lastTouchX;
                    float distanceY = curY - lastTouchY;

                    float newPosX = model.getPositionX() + distanceX;
                    float newPosY = model.getPositionY() + distanceY;
                    setCenterX(newPosX);
                    setCenterY(newPosY);
                    lastTouchX = curX;
                    lastTouchY = curY;
                }

                if (flags == 3) {
                    // 旋转并缩放
                    float rotate = angleBetween(lastTouchX, lastTouchY, curX, curY);
                    float rotation = mAngle + rotate;
                    setRotation(rotation);

                    // Scale follows the ratio of the current distance from the center to the down
                    // point's distance: down 100 px away, now 150, start 1 gives 1.5, then clamped
                    // to the limits.
                    float dx = touchDownX - model.getPositionX();
                    float dy = touchDownY - model.getPositionY();
                    float dd0 = (float) Math.sqrt(dx * dx + dy * dy);
                    float dx1 = curX - model.getPositionX();
                    float dy1 = curY - model.getPositionY();
                    float dd = (float) Math.sqrt(dx1 * dx1 + dy1 * dy1);
                    float newScale = startScale * (dd / dd0);
                    if (newScale > maxScale) {
                        newScale = maxScale;
                    }
                    if (newScale < minScale) {
                        newScale = minScale;
                    }
                    setScale(newScale);

                    float width = getMaxLineWidth();
                    float height = getContentHeight();

                    float deltaW = width * newScale - width * previousScale;
                    float deltaH = height * newScale - height * previousScale;
                    positionX -= deltaW / 2.0f;
                    positionY -= deltaH / 2.0f;

                    lastTouchX = curX;
                    lastTouchY = curY;

                    previousScale = newScale;// 设为最新的值
                }
                // Every move event is consumed once the item is enabled.
                return true;
            }
            // The mode is cleared before any branch; a finished drag returns false without any
            // click or button action.
            case MotionEvent.ACTION_UP: {
                if (listener != null) {
                    listener.onItemTouchUp(this);
                }
                int pressedFlag = flags;
                flags = 0;
                if (pressedFlag == 2) {
                    return false;
                }

                // Delete fires only if the release is still inside the delete button; releasing
                // elsewhere drops the press.
                if (deletePressed && enabled
                        && (curX >= deleteButtonX & curX <= deleteButtonX + deleteButtonWidth)
                        && (curY >= deleteButtonY & curY <= deleteButtonY + deleteButtonWidth)) {
                    if (listener != null) {
                        listener.onItemDeleted(this);
                    }

                    deletePressed = false;
                    resetPressed = false;
                    zoomPressed = false;
                    hasTouchEvent = true;
                    break;
                }

                // Reset likewise needs the release inside its button, and then starts the
                // snap-back rotation tween.
                if (resetPressed
                        && enabled
                        && (curX >= resetButtonX & curX <= resetButtonX + resetButtonWidth)
                        && (curY >= resetButtonY & curY <= resetButtonY + resetButtonWidth)) {
                    startRotateAnimation();
                    deletePressed = false;
                    resetPressed = false;
                    zoomPressed = false;
                    hasTouchEvent = true;
                    break;
                }

                // A zoom gesture needs no action on release beyond clearing the pressed states.
                if (zoomPressed && enabled) {
                    deletePressed = false;
                    resetPressed = false;
                    zoomPressed = false;
                    hasTouchEvent = true;
                    break;
                }

                deletePressed = false;
                resetPressed = false;
                zoomPressed = false;
                // A tap on an already selected item that moved less than 5 px is reported as a
                // click.
                if (enabled && !longPressPending) {
                    if (Math.sqrt((curX - touchDownX) * (curX - touchDownX) + (curY - touchDownY) * (curY -
                            touchDownY)) < 5) {
                        if (listener != null) {
                            listener.onItemClicked(this);
                        }
                        hasTouchEvent = true;
                        break;
                    }
                }
                break;
            }
            // Cancel drops the mode and every pressed state without notifying the listener.
            case MotionEvent.ACTION_CANCEL: {
                flags = 0;
                deletePressed = false;
                resetPressed = false;
                zoomPressed = false;
                break;
            }
            default: {
                break;
            }
        }
        return hasTouchEvent;
    }

    /**
     * 指定比例绘制
     */
    public void drawScaled(Canvas canvas, float scale) {
        canvas.save();
        // Builds the transform scaled by 1/scale (see updateMatrix), and the button positions that
        // updateBounds computes are then for that scaled matrix.
        updateMatrix(true, scale);
        final Matrix matrix = this.model.getTransform();

        drawWithMatrix(canvas, matrix);
        updateBounds();
        canvas.restore();
    }

    /**
     * Reads bit 1 of editFlags; setBorderVisible controls it.
     */
    public boolean isBorderVisible() {
        return (editFlags & 1) > 0;
    }

    public void setBorderVisible(boolean visible) {
        // Assigns the whole flag word, so setting either value also clears the lock bit 2.
        editFlags = visible ? 1 : 0;
    }

    /**
     * Draws the text with the normal transform and updates bounds, but never draws the border or
     * buttons.
     */
    public void drawPreview(Canvas canvas) {
        canvas.save();
        updateMatrix(false, 1f);
        final Matrix matrix = this.model.getTransform();
        drawWithMatrix(canvas, matrix);
        updateBounds();
        canvas.restore();
    }

    /**
     * Empty or null paths are ignored. The path is stored and the color set to 0 before parsing,
     * so a path that is not a resource id keeps those changes but gets no shader.
     */
    public void setTextureResource(String path) {
        if (path == null || path.isEmpty()) {
            return;
        }
        this.model.setTexturePath(path);
        this.model.setTextColor(0);
        try {
            // The path is read as an integer resource id; a non-numeric string throws and is
            // caught below.
            int resId = Integer.parseInt(path);
            BitmapFactory.Options option = new BitmapFactory.Options();
            // inScaled false decodes the bitmap at its stored pixel size, without density scaling,
            // and REPEAT tiles it over the glyphs.
            option.inScaled = false;
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, option);
            shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            textPaint.setShader(shader);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean isLineSpacingChanged() {
        return (stateFlags & 2) == 2;
    }

    /**
     * Builds padded local bounds, enlarges them so the on-screen size is at least one button wide,
     * stores their corners, and maps them through the transform to place the buttons.
     */
    public void updateBounds() {
        int maxWidth = getMaxLineWidth();
        int maxHeight = getContentHeight();
        if (isVertical()) {
            int temp = maxHeight;
            maxHeight = maxWidth;
            maxWidth = temp;
        }

        RectF mBound = new RectF();
        // Padding is doubled horizontally: 200x100 content with padding 10 spans -20..220 by
        // -10..110, or 240x120.
        mBound.left = 0 - padding * 2;
        mBound.top = 0 - padding;
        mBound.right = maxWidth + padding * 2;
        mBound.bottom = maxHeight + padding;

        float scale = this.model.getScale();
        float newWidth = mBound.width() * scale;
        float newHeight = mBound.height() * scale;
        // 要保证最小的宽高大于button的宽度
        // maintain minimum width and height
        float minWidth = (float) deleteButtonWidth;

        // scale up if needed
        float scaleW = newWidth < minWidth ? minWidth / newWidth : 1.0f;
        // One factor per axis lifts a side to at least one button width on screen: 240x120 at
        // scale 0.2 is 48x24; with a 60 px button that gives 1.25 and 2.5.
        float scaleH = newHeight < minWidth ? minWidth / newHeight : 1.0f;

        // The larger factor is used for both axes so the bounds keep their shape; with both sides
        // large enough it is 1 and the bounds are unchanged.
        scale = Math.max(scaleW, scaleH);

        Matrix stack = new Matrix();
        // Scaling is about the rectangle's center in local space, so the item transform still
        // applies its own scale on top.
        stack.postScale(scale, scale, mBound.left + mBound.width() / 2.0F, mBound.top + mBound.height() / 2.0F);
        stack.mapRect(mBound);
        bounds.set(mBound);
        setCornerPoints(mBound);

        Matrix transform = new Matrix();
        transform.set(this.model.getTransform());
        float[] localBounds = this.model.getBoundsPoints();
        float[] points = this.model.getControlPoints();
        // Control points are the bound corners in screen space; the border, containsPoint and the
        // buttons all rely on them.
        transform.mapPoints(points, localBounds);
        this.model.setControlPoints(points);

        // Each button is centered on its corner: delete on top-left, reset on top-right, zoom on
        // bottom-right.
        deleteButtonX = points[0] - deleteButtonWidth / 2.0f;
        deleteButtonY = points[1] - deleteButtonWidth / 2.0f;
        deleteButton.setBounds(0, 0, deleteButtonWidth, deleteButtonWidth);
        resetButtonX = points[2] - resetButtonWidth / 2.0f;
        resetButtonY = points[3] - resetButtonWidth / 2.0f;
        resetButton.setBounds(0, 0, resetButtonWidth, resetButtonWidth);
        zoomButtonX = points[4] - zoomButtonWidth / 2.0f;
        zoomButtonY = points[5] - zoomButtonWidth / 2.0f;
        zoomButton.setBounds(0, 0, zoomButtonWidth, zoomButtonWidth);
    }
}
