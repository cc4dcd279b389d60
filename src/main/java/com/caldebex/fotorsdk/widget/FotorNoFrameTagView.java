/*
 * Lays out a list of strings as borderless tags that flow left to right and wrap onto new lines,
 * draws them, and reports a tap on a tag through TagItemClickListener. Each measure pass clears
 * and rebuilds three shared structures from tagTexts: lineTags holds the tags for each line key,
 * lineHeights holds the height for each line key, and tagItems is a flat list used for hit
 * testing. onDraw walks the lines in key order and stores each tag's on-screen rectangle.
 * onTouchEvent tests touches against those rectangles, so hit testing uses the positions from the
 * most recent draw.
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
import java.util.Iterator;
import java.util.List;

/**
 * 标签View, 一般用于标签的实现，且不带框
 */
public class FotorNoFrameTagView extends View {
    private final String TAG = FotorNoFrameTagView.class.getSimpleName();
    private final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(TAG,
            FotorLoggerFactory.LoggerType.CONSOLE);

    private List<String> tagTexts; // 标签内容列表
    /**
     * Keyed by line index from 0; layoutTags always adds the key one above the current last key,
     * so keyAt order is line order.
     */
    private SparseArray<List<FrameTag>> lineTags; // 每一行的标签内容项
    private SparseArray<Float> lineHeights; // 每一行的行高度
    /**
     * Every tag in creation order, filled by createTagItem and searched front to back by
     * onTouchEvent.
     */
    private List<FrameTag> tagItems;

    private int defaultColor; // 文本默认颜色
    private int pressedColor; // 文本选中颜色

    /**
     * These four are insets inside each tag, read from the tag_text_padding attributes. They are
     * separate from the view's own padding, which is returned by getPaddingLeft() and the related
     * getters.
     */
    private float paddingLeft; // 标签内容左内边距值
    private float paddingRight; // 每个标签内容右内边距值
    private float paddingTop; // 标签内容上内边距值
    private float paddingBottom; // 标签内容下内边距值

    private float verticalSpacing; // 标签内容之间的纵向距离，影响行与行之间的距离
    private float horizontalSpacing; // 标签内容之间的横向间隔值， 影响一行内每个标签的距离

    /*
     * 文本属性
     */
    private float tagTextSize;
    private TextPaint textPaint;
    private boolean textUnderline; // 文本是否添加下划线
    private Paint borderPaint;

    /*
     * 用于触摸事件
     */
    private float downX;
    private float downY;
    private FrameTag pressedTag;

    private TagItemClickListener itemClickListener;

    public FotorNoFrameTagView(Context context) {
        this(context, null);
    }

    public FotorNoFrameTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FotorNoFrameTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // The collections are created before any attribute is read because every other method
        // expects them to be non-null. Absent dimension attributes fall back to raw pixel values:
        // 24 px for the spacings and 36 px for the text size.
        tagTexts = new ArrayList<>();
        lineTags = new SparseArray<>();
        lineHeights = new SparseArray<>();
        tagItems = new ArrayList<>();

        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FotorNoFrameTagView,
                defStyleAttr, 0);

        defaultColor = ta.getColor(R.styleable.FotorNoFrameTagView_default_color,
                getResources().getColor(R.color.fotor_tag_default_text_color));
        pressedColor = ta.getColor(R.styleable.FotorNoFrameTagView_pressed_color,
                getResources().getColor(R.color.fotor_tag_pressed_text_color));
        paddingLeft = ta
                .getDimensionPixelSize(R.styleable.FotorNoFrameTagView_tag_text_paddingLeft, 0);
        paddingRight = ta.getDimensionPixelSize(
                R.styleable.FotorNoFrameTagView_tag_text_paddingRight, 0);
        paddingTop = ta.getDimensionPixelSize(R.styleable.FotorNoFrameTagView_tag_text_paddingTop,
                0);
        paddingBottom = ta.getDimensionPixelSize(
                R.styleable.FotorNoFrameTagView_tag_text_paddingBottom, 0);

        verticalSpacing = ta.getDimensionPixelSize(R.styleable.FotorNoFrameTagView_tag_v_padding,
                24);
        horizontalSpacing = ta.getDimensionPixelSize(R.styleable.FotorNoFrameTagView_tag_h_padding,
                24);
        tagTextSize = ta.getDimensionPixelSize(R.styleable.FotorNoFrameTagView_tag_text_size, 36);
        textUnderline = ta.getBoolean(R.styleable.FotorNoFrameTagView_tag_text_underline, false);

        String fontPath = ta.getString(R.styleable.FotorNoFrameTagView_tag_text_typeFace);

        ta.recycle();

        textPaint = new TextPaint();
        textPaint.setColor(defaultColor);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(tagTextSize);
        textPaint.setUnderlineText(textUnderline);

        // Must run after textPaint is created, because setTypeface writes to it; a null path keeps
        // the paint's default typeface.
        setTypeface(fontPath);

        borderPaint = new Paint();
        borderPaint.setColor(getResources().getColor(R.color.fotor_tag_default_text_color));
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    private float computeContentHeight() {
        // Adds every line height plus one verticalSpacing between each pair of adjacent lines,
        // then the view's top and bottom padding. Example: lines of 50 and 60 with spacing 24 and
        // padding of 8 at top and bottom give 50 + 24 + 60 + 16 = 150. With no lines the result is
        // 0 and the padding is not added.
        float totalHeight = 0;
        int lines = lineHeights.size();
        if (lines <= 0) {
            return 0;
        }
        for (int i = 0; i < lines; i++) {
            int line = lineHeights.keyAt(i);
            totalHeight += lineHeights.get(line);
            if (i < lines - 1) {
                totalHeight += verticalSpacing;
            }
        }
        totalHeight += getPaddingTop() + getPaddingBottom();
        return totalHeight;
    }

    /**
     * 获取指定行的高度值
     * 
     * @param line 行号
     * @return 该行高度
     */
    public float getLineHeight(int line) {
        // Only meaningful for a key created by the last layout pass, 0 to getTagLines() - 1; any
        // other key has no stored Float to unbox.
        return lineHeights.get(line);
    }

    /**
     * 清除所有已添加的标签
     */
    public void clearAll() {
        lineTags.clear();
        lineHeights.clear();
        tagItems.clear();

        tagTexts.clear();

        // Besides scheduling a new layout, this also invalidates, so the emptied view is redrawn
        // even when its size stays the same.
        requestLayout();
        invalidate();
    }

    /**
     * 设置标签内容
     * 
     * @param tags 标签文本列表
     */
    public void setTags(List<String> tags) {
        // A null list is ignored and the previous tags stay. A non-null list is copied into
        // tagTexts, so later changes to the caller's list are not seen.
        if (tags == null) {
            return;
        }

        // The derived line data is dropped here and rebuilt by the onMeasure that requestLayout
        // schedules.
        lineTags.clear();
        lineHeights.clear();
        tagItems.clear();

        tagTexts.clear();
        tagTexts.addAll(tags);

        requestLayout();
    }

    public int getTagLines() {
        // Counts lines from the last measure pass, so the result is 0 before the view has been
        // measured.
        return lineTags.size();
    }

    /**
     * 计算绘制每个标签
     * 
     * @param mW 需要绘制的标签内容的总宽度
     */
    private void layoutTags(float mW) {
        if (tagTexts != null && tagTexts.size() > 0) {

            int row = 0; // 当前标签所在行
            float lastTagW = mW; // 当前行剩余可用宽度
            List<FrameTag> tags = new ArrayList<>();
            for (int i = 0; i < tagTexts.size(); i++) {
                String tag = tagTexts.get(i);
                float txtW = textPaint.measureText(tag);
                float tagW = txtW + paddingLeft + paddingRight;
                float tagH = 0;
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                // Every single-line tag gets this same height: font bottom minus ascent, plus the
                // tag's top and bottom insets.
                tagH = fm.bottom - fm.ascent + paddingTop + paddingBottom;

                if (i == 0) { // 第一个内容
                    // A tag at least as wide as the whole line gets a line of its own at width mW.
                    // Its height is measured again with the text wrapped inside the tag's
                    // horizontal insets.
                    if (tagW >= mW) {
                        row++;
                        List<FrameTag> ts = new ArrayList<>();
                        tagH = measureTextHeight(tag, (int) (mW - paddingLeft - paddingRight));
                        ts.add(createTagItem(tag, mW, tagH));
                        lineTags.put(0, ts);
                        lineHeights.put(0, tagH);
                        // The next line starts with the full width free; continue skips the shared
                        // subtraction at the end of the loop.
                        lastTagW = mW;
                        continue;
                    } else {
                        tags.add(createTagItem(tag, tagW, tagH));
                        lineTags.put(0, tags);
                        lineHeights.put(0, tagH);
                    }
                } else { // 非第一个标签
                    // Same full-width case for a later tag: it takes the line after the last
                    // existing key. row and a fresh list are then prepared so that the following
                    // tag opens the next line.
                    if (tagW >= mW) {
                        List<FrameTag> ts = new ArrayList<>();
                        tagH = measureTextHeight(tag, (int) (mW - paddingLeft - paddingRight));
                        ts.add(createTagItem(tag, mW, tagH));
                        int key = lineTags.keyAt(lineTags.size() - 1) + 1;
                        lineTags.put(key, ts);
                        lineHeights.put(key, tagH);
                        row = key + 1;
                        tags = new ArrayList<>();
                        lastTagW = mW;
                        continue;
                    } else if (tagW >= lastTagW) {
                        lastTagW = mW - tagW - horizontalSpacing;
                        tags = new ArrayList<>();
                        tags.add(createTagItem(tag, tagW, tagH));

                        int key = lineTags.keyAt(lineTags.size() - 1) + 1;
                        row = key;
                        lineHeights.put(key, tagH);
                        lineTags.put(key, tags);
                        continue;
                    } else {
                        tags.add(createTagItem(tag, tagW, tagH));
                        // The same list object is put back on each add, and the height is
                        // overwritten with an equal value because single-line tags share one
                        // height.
                        lineTags.put(row, tags);
                        lineHeights.put(row, tagH);
                    }
                }
                lastTagW = lastTagW - tagW - horizontalSpacing;
            }
        }
    }

    /**
     * 测量文本所占用的高度
     * 
     * @param text 文本内容
     * @param width 文本可用宽度
     * @return 最大占用高度
     */
    private float measureTextHeight(String text, int width) {
        // Wraps the text at the given width and counts the resulting lines. Height = (lines - 1) ×
        // (descent - ascent) + (bottom - ascent) + the tag's vertical insets. Example: 3 lines
        // with descent - ascent 40, bottom - ascent 44 and zero insets give 2 × 40 + 44 = 124.
        StaticLayout sl = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL,
                1.0f, 0, true);
        float tagH = textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent;
        tagH *= (sl.getLineCount() - 1);
        tagH = tagH + (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().ascent)
                + paddingTop + paddingBottom;
        return tagH;
    }

    /**
     * 根据标签内容创建标签项
     * 
     * @param tag 标签文本
     * @param tagW 标签宽度
     * @param tagH 标签高度
     * @return 新建的标签项
     */
    private FrameTag createTagItem(String tag, float tagW, float tagH) {
        FrameTag item = new FrameTag();
        item.text = tag;
        item.width = tagW;
        item.height = tagH;

        item.paddingLeft = paddingLeft;
        item.paddingRight = paddingRight;
        item.paddingTop = paddingTop;

        item.pressedTextColor = pressedColor;
        item.defaultTextColor = defaultColor;

        // Each new item is also registered for hit testing, which is why onMeasure clears tagItems
        // before every layout pass.
        tagItems.add(item);

        return item;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Lines are drawn in key order. lineY starts at the top padding and advances by each
        // line's height plus verticalSpacing, and lineX restarts at the left padding on every
        // line.
        final int lines = lineTags.size();
        if (lines <= 0) {
            return;
        }
        float lineX = getPaddingLeft();
        // 移动canvas的y值
        float lineY = getPaddingTop();
        for (int i = 0; i < lines; i++) {
            // The canvas is translated to the line's top and then to each tag's left, so item.draw
            // receives a canvas whose origin is the tag's top-left corner. rect holds the same
            // position in view coordinates.
            canvas.save();
            canvas.translate(0, lineY);
            List<FrameTag> items = lineTags.get(lineTags.keyAt(i));
            Iterator<FrameTag> it = items.iterator();
            while (it.hasNext()) {
                FrameTag item = it.next();
                canvas.save();
                canvas.translate(lineX, 0);

                RectF rect = new RectF();
                rect.left = lineX;
                rect.top = lineY;
                rect.right = lineX + item.width;
                rect.bottom = lineY + item.height;

                // rect is assigned only here, so touches are tested against the positions from the
                // most recent draw.
                item.rect = rect;

                item.draw(canvas, textPaint);
                canvas.restore();
                lineX = lineX + item.width + horizontalSpacing;
            }
            canvas.restore();
            lineX = getPaddingLeft(); // 重置X坐标

            lineY = lineY + lineHeights.get(lineHeights.keyAt(i)) + verticalSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The derived data is cleared first because layoutTags and createTagItem only ever add
        // entries. The width given to the tags is the spec size minus the view's left and right
        // padding.
        lineTags.clear();
        lineHeights.clear();
        tagItems.clear();
        layoutTags(MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight());
        int contentH = (int)computeContentHeight();
        final int measuredW = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The measured height is always the computed content height; the mode and size of the
        // height spec are not consulted.
        final int measuredH = contentH;
        setMeasuredDimension(measuredW, measuredH);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();

        int action = event.getAction();
        // On down, the start point is remembered, and the first tag in tagItems whose rect
        // contains the touch is marked as pressed.
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();

            pressedTag = null;
            Iterator<FrameTag> it = tagItems.iterator();
            while (it.hasNext()) {
                FrameTag item = it.next();
                if (item.contains(touchX, touchY)) {
                    item.pressed = true;
                    pressedTag = item;
                    break;
                }
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {

            // On up or cancel, every tag's pressed flag is cleared, whether or not a click
            // follows.
            Iterator<FrameTag> it = tagItems.iterator();
            while (it.hasNext()) {
                FrameTag item = it.next();
                item.pressed = false;
            }

            // A click needs an up event, a pressed tag and less than 10 px of movement on each
            // axis between down and this event.
            if (action == MotionEvent.ACTION_UP && pressedTag != null
                    && Math.abs(touchX - downX) < 10
                    && Math.abs(touchY - downY) < 10) {
                // select
                logger.d("select tag info : " + pressedTag.toString());

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(pressedTag.text);
                }

            }
        }
        // Invalidates on every event, including moves.
        invalidate();
        boolean handled = super.onTouchEvent(event);
        // Returning true when a down lands on a tag keeps the rest of the gesture coming to this
        // view, so the matching up event can complete the click.
        return handled || pressedTag != null;
    }

    public void setItemClickListener(TagItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setTypeface(String fontPath) {
        // The font is loaded from the given asset path through TypefaceUtils; a null path changes
        // nothing.
        if (fontPath != null) {
            try {
                Typeface tf = TypefaceUtils.createFromAssetPath(getContext(), fontPath);
                textPaint.setTypeface(tf);
            } catch (Throwable e) {
                // 字体加载失败时保留当前字体
            }

        }
    }
}
