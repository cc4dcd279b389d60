/*
 * Collapses long text to a line limit with an end ellipsis, expands it on demand, and optionally
 * shows an indicator view. Each measure first lays out with unlimited lines to count every line,
 * then remeasures with the collapsed limit when needed. A measuring flag suppresses layout
 * requests raised during that measure.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * 文本折叠展开的view
 */
public class EllipsizeTextView extends FotorTextView {

    private boolean expanded = false;
    private boolean measuring;
    private View indicatorView;


    private int standardLines = 6;
    /**
     * Limit applied while collapsed; the unlimited pass calls the superclass directly so it never
     * overwrites this.
     */
    private int currentMaxLines = 6;

    public EllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configureEllipsize();
    }

    /**
     * 设置末尾省略
     */
    private void configureEllipsize() {
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuring = true;

        //必须一开始设置最大行为默认值，才能获取到全部的行数
        super.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Counted from the unlimited pass, so this is the full line count.
        int lineCount = getLineCount();
        if (!expanded && lineCount > standardLines) {
            //当收起时候文字行数大于标准行数则设置最大行数，默认为6行
            setMaxLines(currentMaxLines);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        if (null != indicatorView) {
            // INVISIBLE rather than GONE keeps the indicator's space, so layout does not shift.
            indicatorView.setVisibility(lineCount > standardLines ? View.VISIBLE : View.INVISIBLE);
        }
        measuring = false;
    }

    @Override
    public void requestLayout() {
        // Drops the requests raised by setMaxLines and the indicator's visibility change inside
        // onMeasure, which would otherwise schedule layout again.
        if (measuring) {
            return;
        }
        super.requestLayout();
    }

    public void setExpand(boolean b) {
        if (expanded == b) {
            return;
        }
        expanded = b;
        requestLayout();
        invalidate();
    }

    public void setIndicatorView(View v) {
        this.indicatorView = v;
    }

    @Override
    public void setMaxLines(int maxlines) {
        this.currentMaxLines = maxlines;
        super.setMaxLines(maxlines);
    }

    public void setStandardLines(int value) {
        // Also resets the collapsed limit; for example, a value of 3 collapses a 5-line text to 3
        // lines.
        this.standardLines = value;
        this.currentMaxLines = value;
        requestLayout();
        invalidate();
    }
}
