/*
 * Draws a list of text tags as rounded, outlined boxes that flow left to right and wrap onto new
 * lines, and reports which tag was tapped. onMeasure runs layoutTags to group the texts into the
 * lines and lineHeights arrays, keyed by line number, then sums those heights for the view height.
 * onDraw walks the same arrays, paints each tag and stores its rect in view coordinates.
 * onTouchEvent hit-tests those rects through the tags list, so drawing and touch both reflect the
 * last measure pass and the last draw.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.utils.TypefaceUtils;

import java.util.ArrayList;
import java.util.List;

public class FotorFrameTagView extends View {

    private final String TAG = FotorFrameTagView.class.getSimpleName();
    private final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(TAG, FotorLoggerFactory.LoggerType.CONSOLE);

    /**
     * text content
     */
    private List<String> tagTexts;

    /**
     * tags of each line
     */
    private SparseArray<List<FrameTag>> lines;

    /**
     * line height
     */
    private SparseArray<Float> lineHeights;

    /**
     * all tags, used for touch lookup
     */
    private List<FrameTag> tags;

    /**
     * The tag hit by the last ACTION_DOWN, or null when the press missed every tag; a click is
     * reported on ACTION_UP only while this is set.
     */
    private FrameTag selectedTag;

    private int defaultColor; //default bg color
    private int pressedColor;  // press bg color

    private int defaultStrokeColor;
    private int pressedStrokeColor;

    private float strokeWidth;

    private int textDefaultColor;
    private int textPressedColor;

    /**
     * Inner text padding inside each tag box, separate from the View's own padding read through
     * getPaddingLeft() and the others.
     */
    private float paddingLeft;
    private float paddingRight;
    private float paddingTop;
    private float paddingBottom;

    /**
     * horizontalPadding is the gap between tags on one line, and verticalPadding is the gap
     * between lines.
     */
    private float horizontalPadding;
    private float verticalPadding;

    private float roundRadius;
    private Paint strokePaint;
    private Paint fillPaint;
    private TextPaint textPaint;

    private float textSize;

    private TagItemClickListener itemClickListener;

    /**
     * action down value
     */
    private float downX;
    private float downY;

    public FotorFrameTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FotorFrameTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Sums line heights in ascending key order and adds verticalPadding only between lines. It
     * then adds the stroke on top and bottom and the view padding. With defaults, two lines of 100
     * px each give 100 + 24 + 100 + 16 = 240 plus padding. With no lines it returns 0 before
     * padding is added, so an empty view measures zero high.
     */
    private float measureContentHeight() {
        float contentHeight = 0;
        int lineCount = lineHeights.size();
        if (lineCount <= 0) {
            return 0;
        }
        for (int i = 0; i < lineCount; i++) {
            int lineIndex = lineHeights.keyAt(i);
            contentHeight += lineHeights.get(lineIndex);
            if (i < lineCount - 1) {
                contentHeight += verticalPadding;
            }
        }
        contentHeight += strokeWidth * 2;
        return contentHeight + getPaddingTop() + getPaddingBottom();
    }

    /**
     * return the height of a tag whose text wraps within the given width, including the vertical text padding
     */
    private float measureTextHeight(String tag, int width) {
        // Text wraps to the given width, with spacing multiplier 1 and no extra spacing. The
        // result adds no stroke width, unlike the single-line tag height.
        StaticLayout staticLayout = new StaticLayout(tag, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        return staticLayout.getHeight() + paddingTop + paddingBottom;
    }

    /**
     * lay the tags out into lines
     */
    private void layoutTags(float widthSize) {
        // All three collections are rebuilt from scratch, so each measure pass replaces the
        // previous layout. tags holds the same FrameTag objects that lines does.
        lines.clear();
        lineHeights.clear();
        tags.clear();
        if (tagTexts == null || tagTexts.size() <= 0) {
            return;
        }
        // Starts at the full width and shrinks by each placed tag's width plus horizontalPadding,
        // so it can go negative once a line is full.
        float tempLineWidth = widthSize;//remaining width of the current line
        int lineCount = 0;// line
        List<FrameTag> tempTags = new ArrayList<>();
        for (int i = 0; i < tagTexts.size(); i++) {
            // A single-line tag's height uses textSize itself as the text height, plus the top and
            // bottom padding and the stroke on both sides. With defaults that is 36 + 24 + 24 + 16
            // = 100.
            String tag = tagTexts.get(i);
            // measure tag text width
            float tagWidth = textPaint.measureText(tag) + paddingLeft + paddingRight;
            //tag height
            float tagHeight = textSize + paddingTop + paddingBottom + strokeWidth * 2;
            //calculate layout
            if (i == 0) {//first
                // A first tag at least as wide as the line gets a line of its own, with the full
                // width and a wrapped height. lineCount becomes 1, so the next tag starts a new
                // line. That tag lands in the still-empty tempTags list through the common path.
                if (tagWidth >= widthSize) {//over line
                    List<FrameTag> lineTags = new ArrayList<>();
                    float textHeight = measureTextHeight(tag, (int) (widthSize - paddingLeft - paddingRight));
                    lineTags.add(addTag(tag, widthSize, textHeight));
                    lines.put(lineCount, lineTags);
                    lineHeights.put(lineCount, textHeight);
                    lineCount++;
                    tempLineWidth = widthSize;
                    continue;// skip
                }
            } else {
                // A later tag too wide for any line moves past the current line, is stored alone
                // at the new key, and lineCount is bumped again. The following tag then starts a
                // fresh list with the full width.
                if (tagWidth >= widthSize) {//over line
                    tempTags = new ArrayList<>();
                    float textHeight = measureTextHeight(tag, (int) (widthSize - paddingLeft - paddingRight));
                    tempTags.add(addTag(tag, widthSize, textHeight));
                    lineCount++;
                    lines.put(lineCount, tempTags);
                    lineHeights.put(lineCount, textHeight);
                    lineCount++;
                    tempTags = new ArrayList<>();
                    tempLineWidth = widthSize;
                    continue;// skip
                } else if (tagWidth >= tempLineWidth) {//over temp width
                    lineCount++;
                    tempTags = new ArrayList<>();
                    tempLineWidth = widthSize - tagWidth - horizontalPadding;
                    tempTags.add(addTag(tag, tagWidth, tagHeight));
                    lineHeights.put(lineCount, tagHeight);
                    lines.put(lineCount, tempTags);
                    continue;
                }
            }
            // Appends to the current line. The put calls repeat for every tag on the line, and the
            // height stored is the last tag's, which is the same value for all single-line tags.
            tempTags.add(addTag(tag, tagWidth, tagHeight));
            lines.put(lineCount, tempTags);
            lineHeights.put(lineCount, tagHeight);
            //calculate remain width
            tempLineWidth = tempLineWidth - tagWidth - horizontalPadding;
        }
    }

    /**
     * Copies the current padding and text colours into the new tag and registers it in tags for
     * hit testing. The returned instance is the one the caller places in lines.
     */
    private FrameTag addTag(String name, float width, float height) {
        FrameTag frameTag = new FrameTag();
        frameTag.text = name;
        frameTag.width = width;
        frameTag.height = height;
        frameTag.paddingLeft = paddingLeft;
        frameTag.paddingRight = paddingRight;
        frameTag.paddingTop = paddingTop;
        frameTag.pressedTextColor = textPressedColor;
        frameTag.defaultTextColor = textDefaultColor;
        tags.add(frameTag);
        return frameTag;
    }

    /**
     * The collections are created first so that measure and draw never meet null. Attribute
     * defaults are raw pixel values, not dp.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        tagTexts = new ArrayList<>();
        lines = new SparseArray<>();
        lineHeights = new SparseArray<>();
        tags = new ArrayList<>();
        //resolve custom attributes
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FotorFrameTagView, defStyleAttr, 0);
        defaultColor = typedArray.getColor(R.styleable.FotorFrameTagView_region_default_color, getResources().getColor(R.color.fotor_tag_default_color));
        pressedColor = typedArray.getColor(R.styleable.FotorFrameTagView_region_pressed_color, getResources().getColor(R.color.fotor_tag_pressed_color));

        defaultStrokeColor = typedArray.getColor(R.styleable.FotorFrameTagView_region_default_stroke_color, getResources().getColor(R.color.fotor_tag_stroke_default_color));
        pressedStrokeColor = typedArray.getColor(R.styleable.FotorFrameTagView_region_pressed_stroke_color, getResources().getColor(R.color.fotor_tag_stroke_pressed_color));

        textDefaultColor = typedArray.getColor(R.styleable.FotorFrameTagView_tag_text_default_color, getResources().getColor(R.color.fotor_tag_default_text_color));
        textPressedColor = typedArray.getColor(R.styleable.FotorFrameTagView_tag_text_pressed_color, getResources().getColor(R.color.fotor_tag_pressed_text_color));

        paddingLeft = (float) typedArray.getDimensionPixelSize(R.styleable.FotorFrameTagView_text_paddingLeft, 24);
        paddingRight = (float) typedArray.getDimensionPixelSize(R.styleable.FotorFrameTagView_text_paddingRight, 24);
        paddingTop = (float) typedArray.getDimensionPixelSize(R.styleable.FotorFrameTagView_text_paddingTop, 24);
        paddingBottom = (float) typedArray.getDimensionPixelSize(R.styleable.FotorFrameTagView_text_paddingBottom, 24);

        verticalPadding = (float) typedArray.getDimensionPixelSize(R.styleable.FotorFrameTagView_v_padding, 24);
        horizontalPadding = (float) typedArray.getDimensionPixelSize(R.styleable.FotorFrameTagView_h_padding, 24);

        strokeWidth = (float) typedArray.getDimensionPixelSize(R.styleable.FotorFrameTagView_tag_strokeWidth, 8);
        textSize = (float) typedArray.getDimensionPixelSize(R.styleable.FotorFrameTagView_tag_textSize, 36);

        roundRadius = (float) typedArray.getDimensionPixelSize(R.styleable.FotorFrameTagView_tag_roundRadius, 4);
        String typeface = typedArray.getString(R.styleable.FotorFrameTagView_tag_text_typeface);

        // All attributes, including the typeface path, are read before the array is recycled.
        typedArray.recycle();

        textPaint = new TextPaint();
        textPaint.setColor(textDefaultColor);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(textSize);
        // textPaint must already exist here, because setTypeface writes to it.
        setTypeface(typeface);

        strokePaint = new Paint();
        strokePaint.setColor(defaultStrokeColor);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        fillPaint = new Paint();
        fillPaint.setColor(defaultColor);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Number of lines from the last layout pass; 0 before the first measure.
     */
    public int getTagLines() {
        return lines.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int lineCount = lines.size();
        if (lineCount <= 0) {
            return;
        }
        // The start position sits inside the stroke and the view padding, matching the width
        // removed in onMeasure.
        float tempWidth = strokeWidth + getPaddingLeft();
        float tempHeight = strokeWidth + getPaddingTop();
        for (int i = 0; i < lineCount; i++) { //render each line
            canvas.save();
            canvas.translate(0, tempHeight);
            List<FrameTag> lineTags = lines.get(lines.keyAt(i));
            for (FrameTag frameTag : lineTags) {
                canvas.save();
                // The canvas origin is moved to the tag's corner so the box is drawn at 0,0.
                canvas.translate(tempWidth, 0);
                RectF rectF = new RectF();
                rectF.left = tempWidth;
                rectF.top = tempHeight;
                rectF.right = rectF.left + frameTag.width;//width
                rectF.bottom = rectF.top + frameTag.height;//height
                // Rects are assigned only here, so touches hit-test against the positions from the
                // last draw.
                frameTag.rect = rectF;
                // The paints are shared by all tags, so colours are set again for every tag.
                if (frameTag.pressed) {
                    strokePaint.setColor(pressedStrokeColor);
                    fillPaint.setColor(pressedColor);
                } else {
                    strokePaint.setColor(defaultStrokeColor);
                    fillPaint.setColor(defaultColor);
                }
                RectF frameRect = new RectF(0, 0, frameTag.width, frameTag.height);
                canvas.drawRoundRect(frameRect, roundRadius, roundRadius, strokePaint);
                canvas.drawRoundRect(frameRect, roundRadius, roundRadius, fillPaint);
                frameTag.draw(canvas, textPaint);
                canvas.restore();
                // Advance x by this tag's width plus the horizontal gap.
                tempWidth = tempWidth + frameTag.width + horizontalPadding;
            }
            canvas.restore();
            //reset
            tempWidth = strokeWidth + getPaddingLeft();// reset tempX
            // Advance y by this line's stored height plus the gap. lines and lineHeights are
            // always written with the same keys, so keyAt(i) gives the same line in both.
            tempHeight = tempHeight + lineHeights.get(lineHeights.keyAt(i)) + verticalPadding;// change Y when line increased
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Layout must run here because onDraw and onTouchEvent use its results. The width given
        // excludes the stroke on both sides and the horizontal view padding.
        layoutTags(widthSize - strokeWidth * 2 - getPaddingLeft() - getPaddingRight());
        int heightSize = (int) measureContentHeight();
        // Width follows the spec through getDefaultSize. Height comes only from the content, and
        // heightMeasureSpec is ignored.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), heightSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // View coordinates, the same space as the rects stored in onDraw.
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        // Selection is cleared first so an earlier press cannot carry over. The first tag in list
        // order whose rect holds the point is marked pressed.
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            selectedTag = null;
            for (FrameTag tag : tags) {
                if (tag.contains(x, y)) {
                    tag.pressed = true;
                    selectedTag = tag;
                    break;
                }
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Pressed state is cleared on both UP and CANCEL, but only UP can produce a click.
            for (FrameTag tag : tags) {
                tag.pressed = false;
            }
            // A click needs an up event and the pointer to have moved less than 10 px on each
            // axis since the press.
            if (action == MotionEvent.ACTION_UP && selectedTag != null
                    && Math.abs(x - downX) < 10 && Math.abs(y - downY) < 10) {
                logger.d("select tag info : " + selectedTag.toString());
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(selectedTag.text);
                }
            }
        }
        // Redraws on every event so the pressed colours follow the touch.
        invalidate();
        // Later events such as UP only arrive if DOWN returns true, so a press on a tag is kept
        // even when the view is not clickable.
        boolean handled = super.onTouchEvent(event);
        return handled || selectedTag != null;
    }

    /**
     * The listener receives the tapped tag's text; passing null stops notifications.
     */
    public void setItemClickListener(TagItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * A null path is ignored, and any failure while loading leaves the current typeface in place.
     * No layout is requested here, so measured widths change only on the next measure pass.
     */
    public void setTypeface(String typeface) {
        if (typeface != null) {
            try {
                Typeface tf = TypefaceUtils.createFromAssetPath(getContext(), typeface);
                textPaint.setTypeface(tf);
            } catch (Throwable ignored) {
            }
        }
    }
}
