/*
 * Lets a RelativeLayout act as a RoundedViewDelegate; each rounded-view method calls the matching
 * RoundedViewHelper method with this view as its first argument. The two-argument constructor
 * chains to the three-argument one, which creates the RoundedViewConfig and then passes attributes
 * to the helper. The view keeps that config and a nullable temporary config. Its draw runs the
 * helper's begin step, RelativeLayout's normal drawing and the helper's end step, in that order.
 */
package com.mivavik.fast.view.rounded;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RoundedRelativeLayout extends RelativeLayout implements RoundedViewDelegate {

    /**
     * One config per instance, created in the constructor and later replaceable through
     * set_config.
     */
    private RoundedViewConfig config;

    public RoundedRelativeLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        // Chaining keeps a single place where the config is created and attributes are read.
        this(context, attrs, 0);
    }

    /**
     * The two-argument constructor delegates here with a defStyleAttr of 0.
     */
    public RoundedRelativeLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must stay ahead of initRoundedAttributes, which receives this; otherwise get_config
        // would still return null during that call.
        this.config = new RoundedViewConfig();
        // There is no null check on attrs here, so the helper also receives null.
        initRoundedAttributes(context, attrs);
    }

    /**
     * Unset, and therefore null, until set_temporarilyConfig is called; nothing in this class lets
     * it replace config.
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
        // Nullable values are passed through without defaults or checks, in the order received.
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
        // The result comes straight from the helper.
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
        // setRoundedRadius(16f) resolves here; a RoundedRadius argument selects the overload below
        // instead.
        RoundedViewDelegate.RoundedViewHelper.setRoundedRadius(this, radius);
    }

    public void setRoundedRadius(@NotNull RoundedRadius radius) {
        RoundedViewDelegate.RoundedViewHelper.setRoundedRadius(this, radius);
    }

    public void set_config(@NotNull RoundedViewConfig config) {
        // Only the reference changes: the caller's object is shared, not copied, and this method
        // schedules no redraw.
        this.config = config;
    }

    @Override
    public void draw(@NotNull Canvas canvas) {
        // no offset given: the helper uses its default offset
        RoundedViewDelegate.RoundedViewHelper.beginRoundedDraw(this, canvas);
        // Children of the RelativeLayout are drawn inside the bracket formed by the two helper
        // calls.
        super.draw(canvas);
        RoundedViewDelegate.RoundedViewHelper.endRoundedDraw(this, canvas);
    }

}
