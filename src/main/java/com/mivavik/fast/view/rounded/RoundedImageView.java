/*
 * Turns an ImageView into a RoundedViewDelegate by routing each rounded-view call to
 * RoundedViewHelper with this as the view. Construction goes through the three-argument
 * constructor, which creates the main RoundedViewConfig and reads XML attributes only when an
 * AttributeSet is present. The view also holds a nullable temporary config. Its draw wraps
 * ImageView's painting of the background and drawable between beginRoundedDraw and endRoundedDraw.
 */
package com.mivavik.fast.view.rounded;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RoundedImageView extends ImageView implements RoundedViewDelegate {

    /**
     * Created fresh for each instance in the constructor and exchanged only through set_config.
     */
    private RoundedViewConfig config;

    public RoundedImageView(@NotNull Context context, @Nullable AttributeSet attrs) {
        // Passes 0, so no theme style attribute supplies defaults; all setup lives in the
        // constructor below.
        this(context, attrs, 0);
    }

    public RoundedImageView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Assigned after super returns and before the attribute check, so the config exists
        // whether or not attributes are read.
        this.config = new RoundedViewConfig();
        // When attrs is null, as when the view is built in code, initRoundedAttributes is skipped
        // and the config keeps what the RoundedViewConfig constructor gave it; the layout classes
        // in this package call it even for null.
        if (attrs != null) {
            initRoundedAttributes(context, attrs);
        }
    }

    /**
     * Null at first; it is set and read only through the two accessors below.
     */
    private RoundedViewConfig temporarilyConfig;

    @Nullable
    @Override
    public RoundedViewConfig get_temporarilyConfig() {
        return temporarilyConfig;
    }

    @Override
    public void set_temporarilyConfig(@Nullable RoundedViewConfig roundedViewConfig) {
        temporarilyConfig = roundedViewConfig;
    }

    @Override
    public float getDefaultDrawOffset() {
        return RoundedViewDelegate.RoundedViewHelper.getDefaultDrawOffset(this);
    }

    @Override
    public boolean getEnableRoundedRadius() {
        return RoundedViewDelegate.RoundedViewHelper.getEnableRoundedRadius(this);
    }

    public float getRoundedRadiusBottomLeft() {
        return RoundedViewDelegate.RoundedViewHelper.getRoundedRadiusBottomLeft(this);
    }

    public float getRoundedRadiusBottomRight() {
        return RoundedViewDelegate.RoundedViewHelper.getRoundedRadiusBottomRight(this);
    }

    public float getRoundedRadiusTopLeft() {
        return RoundedViewDelegate.RoundedViewHelper.getRoundedRadiusTopLeft(this);
    }

    public float getRoundedRadiusTopRight() {
        return RoundedViewDelegate.RoundedViewHelper.getRoundedRadiusTopRight(this);
    }

    @Override
    public void drawShadow(@NotNull Canvas canvas, float radius) {
        RoundedViewDelegate.RoundedViewHelper.drawShadow(this, canvas, radius);
    }

    @Override
    public void drawBorder(@NotNull Canvas canvas, @NotNull RoundedViewConfig config, float radius) {
        RoundedViewDelegate.RoundedViewHelper.drawBorder(this, canvas, config, radius);
    }

    @Override
    public void drawRoundedBackground(@NotNull Canvas canvas, @NotNull RoundedViewConfig config, float radius) {
        RoundedViewDelegate.RoundedViewHelper.drawRoundedBackground(this, canvas, config, radius);
    }

    @Override
    public void setRoundedRadii(
            @Nullable Float radius,
            @Nullable Float topLeftRadius,
            @Nullable Float topRightRadius,
            @Nullable Float bottomLeftRadius) {
        // The four nullable values are handed over unchanged and in this order.
        RoundedViewDelegate.RoundedViewHelper.setRoundedRadii(
                this,
                radius,
                topLeftRadius,
                topRightRadius,
                bottomLeftRadius
        );
    }

    @Override
    public boolean applyRoundedClip(@NotNull Canvas canvas, float radius) {
        return RoundedViewDelegate.RoundedViewHelper.applyRoundedClip(this, canvas, radius);
    }

    public void initRoundedAttributes(@NotNull Context context, @Nullable AttributeSet attrs) {
        RoundedViewDelegate.RoundedViewHelper.initRoundedAttributes(this, context, attrs);
    }

    @NotNull
    @Override
    public RoundedViewConfig get_config() {
        return this.config;
    }

    @NotNull
    @Override
    public View getRoundedView() {
        return RoundedViewDelegate.RoundedViewHelper.getRoundedView(this);
    }

    public void setRoundedBackgroundColor(int color) {
        RoundedViewDelegate.RoundedViewHelper.setRoundedBackgroundColor(this, color);
    }

    public void setRoundedRadius(float radius) {
        RoundedViewDelegate.RoundedViewHelper.setRoundedRadius(this, radius);
    }

    public void setRoundedRadius(@NotNull RoundedRadius radius) {
        // Chosen over the float overload when a RoundedRadius object is passed.
        RoundedViewDelegate.RoundedViewHelper.setRoundedRadius(this, radius);
    }

    public void set_config(@NotNull RoundedViewConfig config) {
        // Takes over the caller's object by reference, so later edits to it are visible through
        // get_config; no redraw is requested.
        this.config = config;
    }

    @Override
    public void draw(@NotNull Canvas canvas) {
        // no offset given: the helper uses its default offset
        RoundedViewDelegate.RoundedViewHelper.beginRoundedDraw(this, canvas);
        // ImageView has no children, so the bracket covers its background, its drawable and its
        // foreground.
        super.draw(canvas);
        RoundedViewDelegate.RoundedViewHelper.endRoundedDraw(this, canvas);
    }

}
