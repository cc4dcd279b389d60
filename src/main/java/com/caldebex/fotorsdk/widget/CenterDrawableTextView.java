/*
 * Builds an icon-over-label control: a vertical, centered LinearLayout with an ImageView above a
 * TextView. The constructor reads the XML attributes into fields, then initViews creates both
 * children from them. The label is centered, padded left and right, capped at maxLines with an end
 * ellipsis, and set to auto-size evenly from 2sp up to the configured size. Later setters change
 * the children directly, and some of them apply the auto-size again.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.caldebex.fotorsdk.R;

public class CenterDrawableTextView extends LinearLayout {
    private Drawable drawable = null;
    private int textColor = -1;
    private float textSize = 14;
    private float textPaddingHorizontal = 0f;
    private float drawablePadding = 0f;
    private int maxLines = Integer.MAX_VALUE;
    private String text = "";

    private TextView textView;
    private ImageView imageView;

    private boolean autoSizeText = true;

    public CenterDrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterDrawableTextView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);

        // defaultStyle is passed as the default style attribute, so a theme style can supply
        // values the XML leaves out.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CenterDrawableTextView, defaultStyle, 0);
        drawable = a.getDrawable(R.styleable.CenterDrawableTextView_drawableTop);
        textColor = a.getColor(R.styleable.CenterDrawableTextView_textColor, -1);
        // getDimension returns pixels, so textSize and its fallback of 14 are pixel values, not
        // sp.
        textSize = a.getDimension(R.styleable.CenterDrawableTextView_textSize, 14);
        textPaddingHorizontal = a.getDimension(R.styleable.CenterDrawableTextView_textPaddingHorizontal, 0);
        drawablePadding = a.getDimension(R.styleable.CenterDrawableTextView_drawablePadding, 0);
        maxLines = a.getInteger(R.styleable.CenterDrawableTextView_maxLines, Integer.MAX_VALUE);
        text = a.getString(R.styleable.CenterDrawableTextView_text);
        a.recycle();

        initViews();
    }

    /**
     * Configures uniform auto-sizing between 2sp and the configured size in steps of 1sp. The
     * constructor always applies it, because autoSizeText starts as true. Turning the flag off
     * later only stops it being applied again.
     */
    private void applyAutoSize() {
        if (!autoSizeText) return;

        TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        // The pixel size is turned back into sp for the upper bound. Example: 42 px at a
        // scaledDensity of 3 gives Math.round(14.0) = 14sp.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                textView,
                2, // 最小字号 2sp
                Math.round(textSize / getResources().getDisplayMetrics().scaledDensity),
                1,
                TypedValue.COMPLEX_UNIT_SP
        );

        //如果字号太大，不能调整，则直接走Textview 的 maxLines ＋ Ellipsis 的逻辑
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        imageView = new ImageView(getContext());
        imageView.setImageDrawable(drawable);

        LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(imageView, imageParams);

        textView = new TextView(getContext());
        textView.setTextColor(textColor);
        // Pixel unit, because the stored size came from getDimension in pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding((int)textPaddingHorizontal, 0, (int)textPaddingHorizontal, 0);
        textView.setMaxLines(maxLines);
        textView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        textView.setText(text);
        // Full width lets the horizontal padding and centered gravity act across the whole
        // control, and gives auto-size that width to fit into.
        LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER;
        // drawablePadding becomes the gap between the icon and the text as the text's top margin.
        textParams.topMargin = (int)drawablePadding;
        addView(textView, textParams);

        applyAutoSize();
    }

    public TextView getTextView() {
        return textView;
    }

    public void setAutoSizeText(boolean autoSizeText) {
        this.autoSizeText = autoSizeText;
    }

    /**
     * 设置icon
     * @param drawableId
     */
    public void setImage(int drawableId) {
        if (imageView != null) {
            imageView.setImageResource(drawableId);
        }
    }

    /**
     * 设置最大行数
     * @param maxLines
     */
    public void setMaxLines(int maxLines) {
        // Only the TextView is updated; the maxLines field keeps its constructor value.
        if (textView != null) {
            textView.setMaxLines(maxLines);
            applyAutoSize();
        }
    }

    public void setText(int resId) {
        // Unlike setText(CharSequence), this overload does not call applyAutoSize again.
        if (textView != null)
            textView.setText(getContext().getString(resId));
    }

    public void setText(CharSequence txt) {
        if (textView != null) {
            textView.setText(txt);
            applyAutoSize();
        }
    }

}
