/*
 * Bottom navigation button built from an icon, a label and a badge view, inflated from a layout.
 * Each selection change reaching dispatchSetSelected animates the label between a default and a
 * selected text size, both read from dimension resources. A single reusable ValueAnimator does the
 * animation, and its duration shrinks with the distance left to travel. Label text and icon come
 * from styled attributes at construction, while colours, typeface and badge are set through the
 * public setters.
 */
package com.caldebex.fotorsdk.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import com.caldebex.fotorsdk.R;

/**
 * 底部导航按钮
 */
public class FotorBottomNavBtn extends RelativeLayout {

    private float defaultTextSize;
    private float selectedTextSize;

    private int animDuration;

    private FotorImageButton iconButton;
    private FotorTextView nameText;
    private View newIndicator;
    private ValueAnimator textSizeAnimator;

    /**
     * Delegates with the library's default style attribute; the three-argument constructor also
     * passes the FotorWidget_BottomNavBtn style as the fallback.
     */
    public FotorBottomNavBtn(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.fotorDefaultBottomNavBtnStyle);
    }

    public FotorBottomNavBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context, attrs, defStyleAttr, R.style.FotorWidget_BottomNavBtn);
    }

    /**
     * Cancelling first lets a new selection restart from the current, partly animated size. The
     * animator and its update listener are created only once and then reused.
     */
    private void animateTextSize(boolean isSelected) {
        if(textSizeAnimator != null && textSizeAnimator.isRunning()) {
            textSizeAnimator.cancel();
        }

        if(textSizeAnimator == null) {
            textSizeAnimator = new ValueAnimator();
            textSizeAnimator.setInterpolator(new DecelerateInterpolator());
            textSizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((Float) animation.getAnimatedValue()));
                }
            });
        }

        float textSize = isSelected ? selectedTextSize : defaultTextSize;
        float currentTextSize = nameText.getTextSize();

        // Duration is proportional to the remaining distance. With 200 ms, a default of 12 px and
        // a selected size of 16 px, going from a current 14 px to 16 px takes 200 × 2 / 4 = 100
        // ms; if the label is already at the target, it takes 0 ms.
        int duration = (int) (animDuration * (Math.abs(currentTextSize - textSize) / Math.abs(defaultTextSize - selectedTextSize)));

        textSizeAnimator.setDuration(duration);
        textSizeAnimator.setFloatValues(currentTextSize, textSize);
        textSizeAnimator.start();
    }

    /**
     * Only text and icon come from attributes; a missing icon leaves whatever icon the inflated
     * layout already shows.
     */
    private void initAttributes(Context context, AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FotorBottomNavBtn, defStyleAttr, defStyleRes);

        CharSequence text = array.getString(R.styleable.FotorBottomNavBtn_fotorBottomNavBtn_text);
        setText(text);

        Drawable drawable = array.getDrawable(R.styleable.FotorBottomNavBtn_fotorBottomNavBtn_icon);
        if(drawable != null) {
            setImageDrawable(drawable);
        }

        array.recycle();
    }

    private void initViews(Context context, AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        inflate(context, R.layout.fotor_bottom_nav_btn_layout, this);
        this.iconButton = (FotorImageButton) findViewById(R.id.fotor_bottom_nav_btn_icon);
        this.nameText = (FotorTextView) findViewById(R.id.fotor_bottom_nav_btn_name);
        this.newIndicator = findViewById(R.id.fotor_bottom_nav_btn_new_indicator);

        Resources res = getResources();
        // Both sizes are pixel values from dimension resources, not from attributes, so a style
        // cannot change them.
        defaultTextSize = res.getDimension(R.dimen.fotor_bottom_nav_btn_textsize_default);
        selectedTextSize = res.getDimension(R.dimen.fotor_bottom_nav_btn_textsize_selected);

        animDuration = res.getInteger(R.integer.fotor_anim_short_duration);

        initAttributes(context, attrs, defStyleAttr, defStyleRes);

        nameText.getPaint().setSubpixelText(true);
        nameText.getPaint().setLinearText(true);
        // The label starts at the unselected size, and the first selection dispatch animates from
        // here.
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
    }

    /**
     * Runs on every selection dispatch, even when the value did not change; in that case the label
     * usually sits at its target already and the duration works out to 0.
     */
    @Override
    public void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);

        animateTextSize(selected);
    }

    public void setIconColorStateList(ColorStateList colorStateList) {
        iconButton.setTintColorStateList(colorStateList);
    }

    public void setImageDrawable(Drawable drawable) {
        iconButton.setImageDrawable(drawable);
    }

    public void setImageResource(@DrawableRes int resId) {
        iconButton.setImageResource(resId);
    }

    public void setIsShowBadge(boolean show) {
        // INVISIBLE rather than GONE keeps the badge's space in the layout when it is hidden.
        newIndicator.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void setText(@StringRes int resId) {
        nameText.setText(resId);
    }

    public void setText(CharSequence text) {
        nameText.setText(text);
    }

    public void setTextColor(ColorStateList colorStateList) {
        nameText.setTextColor(colorStateList);
    }

    public void setTypeface(String path) {
        nameText.setTypeface(path);
    }
}
