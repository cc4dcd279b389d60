package com.caldebex.fotor.aigc.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text of a list item folded to maxLine lines, ending in an ellipsis when it is longer; a large
 * maxLine (Integer.MAX_VALUE) unfolds it. A folded text can end in a "more" mark (text and icon in
 * their own colour), and a tap on the folded text goes to the listener.
 */
public class ListMoreTextView extends AppCompatTextView {

    private int maxLine = 3;
    private CharSequence fullText;
    private boolean folding;
    private String moreText = "...";
    private int moreTextIcon;
    private int moreTextColor = Color.GRAY;
    private boolean moreCanClick = true;
    private MyClickSpan.OnAllSpanClickListener allSpanClickListener;

    public ListMoreTextView(Context context) {
        this(context, null);
    }

    public ListMoreTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ListMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(maxLine);
    }

    public int getMaxLine() {
        return maxLine;
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        if (fullText != null) {
            // Back to the whole text, to be folded again to the new limit.
            folding = true;
            setText(fullText);
            folding = false;
        }
        setMaxLines(maxLine);
    }

    public void setMoreText(String moreText) {
        this.moreText = moreText == null ? "" : moreText;
        requestLayout();
    }

    /** The icon after the "more" text, or 0 for none. */
    public void setMoreTextIcon(int moreTextIcon) {
        this.moreTextIcon = moreTextIcon;
        requestLayout();
    }

    public void setMoreTextColor(int moreTextColor) {
        this.moreTextColor = moreTextColor;
        requestLayout();
    }

    /** Whether a tap on the folded text reaches the listener. */
    public void setMoreCanClick(boolean moreCanClick) {
        this.moreCanClick = moreCanClick;
        requestLayout();
    }

    public void setOnAllSpanClickListener(MyClickSpan.OnAllSpanClickListener listener) {
        this.allSpanClickListener = listener;
        requestLayout();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!folding) {
            fullText = text;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (folding || fullText == null || layout == null || maxLine <= 0 || maxLine == Integer.MAX_VALUE
                || layout.getLineCount() < maxLine) {
            return;
        }
        int last = maxLine - 1;
        if (layout.getEllipsisCount(last) <= 0) {
            return;
        }
        // Cuts the text where the ellipsis starts, less room for the "more" mark.
        int end = Math.min(fullText.length(), layout.getLineStart(last) + layout.getEllipsisStart(last));
        int cut = Math.max(0, end - moreText.length() - (moreTextIcon != 0 ? 2 : 0));
        SpannableStringBuilder builder = new SpannableStringBuilder(fullText.subSequence(0, cut));
        int moreStart = builder.length();
        builder.append(moreText);
        builder.setSpan(new ForegroundColorSpan(moreTextColor), moreStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (moreTextIcon != 0) {
            builder.append(' ');
            int iconStart = builder.length();
            builder.append(' ');
            builder.setSpan(new ImageSpan(getContext(), moreTextIcon, ImageSpan.ALIGN_BASELINE), iconStart, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (allSpanClickListener != null && moreCanClick) {
            builder.setSpan(new MyClickSpan(allSpanClickListener), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        folding = true;
        super.setText(builder, BufferType.SPANNABLE);
        folding = false;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
