/*
 * Adds a blend SeekBar and drag-to-blend on the image to the effect feature. The bar starts at the
 * effect's default blend, and both bar drags and image scrolls feed applyBlend. bindViews must run
 * before bindEntity, because onEntityBound sets the bar's progress.
 */
package com.caldebex.fotorsdk.editor.trail.features;

import android.content.Context;
import android.widget.SeekBar;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.trail.entity.TrailEffectGroup;
import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.widget.AutoFitImageView;
import com.caldebex.fotorsdk.widget.TouchProgressMapper;

public class BlendTrailFeature extends EffectTrailFeature implements SeekBar.OnSeekBarChangeListener {
    private final TouchProgressMapper blendCalculator;
    private SeekBar blendSeekBar;

    public BlendTrailFeature(Context context) {
        super(context);
        blendCalculator = new TouchProgressMapper();
    }

    @Override
    protected int getOperationLayout() {
        return R.layout.fotor_trail_effect_operation_layout;
    }

    @Override
    public void bindViews() {
        super.bindViews();

        // Needs inflateOperationView to have run first; the base bindViews likewise needs the draw
        // panel.
        blendSeekBar = (SeekBar) getOperationView().findViewById(R.id.trail_effect_blend_seekbar);
        blendSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void onEntityBound() {
        super.onEntityBound();
        TrailEffectGroup entity = getEntity();
        // Uses the same first EffectInfo the base class used for the renderer, so the bar matches
        // the rendered default blend.
        EffectInfo effectInfo = entity.getEffectInfos().get(0);
        int defaultBlend = effectInfo.getDefaultBlend();
        // A programmatic setProgress reports fromUser as false, so onProgressChanged does not
        // apply the blend again here.
        blendSeekBar.setProgress(defaultBlend);
    }

    @Override
    public void onScrolled(AutoFitImageView view, float dx, float dy) {
        super.onScrolled(view, dx, dy);

        // The mapper turns the drag distance into a new progress for this bar. setProgress alone
        // would not apply it, so applyBlend is called directly.
        int progress = blendCalculator.computeProgress(blendSeekBar, dx, dy);
        blendSeekBar.setProgress(progress);
        applyBlend(progress);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            applyBlend(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Applies the final value once more when the finger leaves the bar.
        applyBlend(seekBar.getProgress());
    }
}
