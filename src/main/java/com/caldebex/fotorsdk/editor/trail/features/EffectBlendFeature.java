/*
 * Adds blend control to the effect feature through a seek bar and through scroll gestures on the
 * image. bindViews must run before bindEntity, because onEntityChanged writes to the seek bar
 * found there. Scroll gestures, user drags and touch release all end in applyBlend; setProgress
 * calls made in code only move the bar.
 */
package com.caldebex.fotorsdk.editor.trail.features;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.trail.entity.TrailEffectHolder;
import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.widget.AbsorbHelper;
import com.caldebex.fotorsdk.widget.AutoFitImageView;

public class EffectBlendFeature extends EffectFeature implements SeekBar.OnSeekBarChangeListener {
    /**
     * Turns scroll distances into a new seek bar position.
     */
    private final AbsorbHelper blendCalculator = new AbsorbHelper();

    private SeekBar blendSeekBar;

    public EffectBlendFeature(final Context context) {
        super(context);
    }

    @Override
    public void onScroll2(final AutoFitImageView view, final float dx, final float dy) {
        super.onScroll2(view, dx, dy);
        final int progress = blendCalculator.computeProgress(blendSeekBar, dx, dy);
        blendSeekBar.setProgress(progress);
        applyBlend(progress);
    }

    @Override
    public void bindViews() {
        // Calls super first so the image view from the draw panel is bound before the seek bar.
        super.bindViews();
        final View operationView = getOperationView();
        blendSeekBar = operationView.findViewById(R.id.trail_effect_blend_seekbar);
        blendSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Skips changes made in code, such as the default blend set in onEntityChanged, so they do
        // not re-render.
        if (fromUser) {
            applyBlend(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        // Applies the final position once more when the drag ends.
        applyBlend(seekBar.getProgress());
    }

    @Override
    protected int getOperationLayoutId() {
        return R.layout.fotor_trail_effect_operation_layout;
    }

    @Override
    protected void onEntityChanged() {
        // Super rebuilds params and renderer first; the seek bar then shows the first effect's
        // default blend, which the new params already hold.
        super.onEntityChanged();
        final TrailEffectHolder effectHolder = getEntity();
        blendSeekBar.setProgress(((EffectInfo) effectHolder.getEffects().get(0)).getDefaultBlend());
    }
}
