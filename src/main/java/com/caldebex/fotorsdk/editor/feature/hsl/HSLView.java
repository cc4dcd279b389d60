/*
 * Lets the user pick one color from a horizontal strip and tune its hue, saturation and lightness
 * with three gradient seek bars. Selecting a swatch makes its ToneParams the current color, loads
 * its gradients and maps its stored model values to bar progress. Moving a bar maps progress back
 * to a model value, writes it into the current ToneParams, relabels the bar and forwards it with
 * the color's label to the HSLMappingListener. The ToneParams list is shared with the adapter and
 * edited in place. Set the listener before setColorData so the bars load, and call setColorData
 * before any bar moves while a listener is attached, since that path reads currentColor.
 */
package com.caldebex.fotorsdk.editor.feature.hsl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.filter.params.utils.ToneParams;
import com.caldebex.fotorsdk.widget.GradientSeekBar;

import java.util.List;

public class HSLView extends LinearLayout implements
        SeekBar.OnSeekBarChangeListener, ColorViewHolder.ColorItemListener {


    private final RecyclerView.LayoutManager layoutManager;
    private final LoopAdapter adapter;
    /**
     * Set by onItemSelected; onProgressChanged writes into it, so it must be non-null once a
     * listener is attached and a bar changes.
     */
    private ToneParams currentColor;
    RecyclerView recyclerView;
    private final GradientSeekBar hueSeek;
    private final GradientSeekBar satSeek;
    private final GradientSeekBar lightSeek;

    private final TextView hueText;
    private final TextView satText;
    private final TextView lightText;
    private HSLMappingListener mappingListener;
    /**
     * Index of the last clicked swatch; setdefaultValue reselects it after loading defaults.
     */
    int selectedIndex = 0;
    public HSLView(Context context, AttributeSet attrs) {
        super(context, attrs);


        recyclerView = new RecyclerView(context);

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.ic_hsl_cursor);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        adapter = new LoopAdapter();

        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        adapter.setItemClickListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.setMargins(SizeUtils.dp2px(20), SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10));
        addView(recyclerView, layoutParams);
        setClipChildren(false);
        setClipToPadding(false);

        View view = LayoutInflater.from(context).inflate(R.layout.view_hsl_seek, this, false);


        hueSeek = view.findViewById(R.id.view_hsl_seek_hue);
        satSeek = view.findViewById(R.id.view_hsl_seek_sat);
        lightSeek = view.findViewById(R.id.view_hsl_seek_lig);
        hueText = view.findViewById(R.id.view_hsl_tv_hue);
        satText = view.findViewById(R.id.view_hsl_tv_sat);
        lightText = view.findViewById(R.id.view_hsl_tv_lig);

        hueSeek.setOnSeekBarChangeListener(this);
        satSeek.setOnSeekBarChangeListener(this);
        lightSeek.setOnSeekBarChangeListener(this);

        // Progress 100 is the neutral point, paired with displayed value 0 below, so each bar gets
        // 100 as its adsorb value.
        hueSeek.setAdsorbValue(100);
        hueSeek.setNeedAbsorb(true);
        satSeek.setAdsorbValue(100);
        satSeek.setNeedAbsorb(true);
        lightSeek.setAdsorbValue(100);
        lightSeek.setNeedAbsorb(true);

        hueLabel = context.getString(R.string.fotor_adjust_hsl_hue);
        satLabel = context.getString(R.string.fotor_adjust_hsl_sat);
        lightLabel = context.getString(R.string.fotor_adjust_hsl_light);


        // The bar listener is already attached, but mappingListener is still null, so any change
        // callback these calls trigger returns early.
        applySeekValue(100, 0, hueSeek, hueText, hueLabel);
        applySeekValue(100, 0, satSeek, satText, satLabel);
        applySeekValue(100, 0, lightSeek, lightText, lightLabel);

        addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT));

    }

    private void applySeekValue(int progress, int value, SeekBar seekBar, TextView textView,
                                String label) {
        seekBar.setProgress(progress);
        setLabelText(textView, value, label);
    }
    /**
     * Positive values get an explicit plus sign, while zero and negative values print as they are:
     * 25 gives "<label> +25", 0 gives "<label> 0", -30 gives "<label> -30".
     */
    private void setLabelText(TextView textView, int value, String label) {
        String valueText = String.valueOf(value);
        valueText = value > 0 ? "+" + value : valueText;
        String labelResult = String.format("%s %s",label,valueText);
        textView.setText(labelResult);
    }

    private final String hueLabel;
    private final String satLabel;
    private final String lightLabel;

    public void onItemSelected(int p) {
        // The adapter loops, so positions wrap around the data size
        ToneParams toneEntity = adapter.getData().get(p % adapter.getData().size());
        currentColor = toneEntity;
        hueSeek.setGradientModel(toneEntity.first);
        satSeek.setGradientModel(toneEntity.second);
        lightSeek.setGradientModel(toneEntity.third);
        if (mappingListener != null) {
            int uiHue = mappingListener.toProgressValue(toneEntity.first.value);
            int uiSat = mappingListener.toProgressValue(toneEntity.second.value);
            int uiLig = mappingListener.toProgressValue(toneEntity.third.value);
            // Until setdefaultValue runs, a color whose three values all map to progress 100 is
            // pushed through onProgressChanged directly: if the bars already sit at 100,
            // setProgress would report no change and the listener would never receive these
            // values.
            if (defaultPending && uiHue == 100 && uiSat == 100 && uiLig == 100) {
                onProgressChanged(hueSeek, uiHue, false);
                onProgressChanged(satSeek, uiSat, false);
                onProgressChanged(lightSeek, uiLig, false);
            } else {
                // setProgress calls onProgressChanged when the progress actually moves, which
                // writes the mapped value back into currentColor; the label then shows the stored
                // model value.
                applySeekValue(uiHue, toneEntity.first.value, hueSeek, hueText, hueLabel);
                applySeekValue(uiSat, toneEntity.second.value, satSeek, satText, satLabel);
                applySeekValue(uiLig, toneEntity.third.value, lightSeek, lightText, lightLabel);
            }
        }
    }


    /**
     * Zeroes the stored values of every color but leaves the bars and labels untouched;
     * resetSeekBars handles those.
     */
    public void resetValues() {
        for (ToneParams toneParams : adapter.getData()) {
            toneParams.first.value = 0;
            toneParams.second.value = 0;
            toneParams.third.value = 0;
        }
    }

    public void resetSeekBars() {
        // Moving a bar back to 100 fires onProgressChanged, which stores toModelValue(100) into
        // the current color and reports it with fromUser false.
        applySeekValue(100, 0, hueSeek, hueText, hueLabel);
        applySeekValue(100, 0, satSeek, satText, satLabel);
        applySeekValue(100, 0, lightSeek, lightText, lightLabel);
    }

    public RecyclerView getColorRecyclerView() {
        return recyclerView;
    }

    public GradientSeekBar getHueSeekbar() {
        return hueSeek;
    }

    public GradientSeekBar getSeekSat() {
        return satSeek;
    }


    @Override
    public void itemClick(int position) {
        // Walks the whole list so only the clicked color stays enabled, and rebinds each changed
        // item so its border updates. A position outside the list, such as
        // RecyclerView.NO_POSITION, only clears the previous selection.
        for (int i = 0; i < adapter.getData().size(); i++) {
            ToneParams data = adapter.getData().get(i);
            if (position != i && data.enabled) {
                data.enabled = false;
                adapter.notifyItemChanged(i);
            } else if (position == i) {
                data.enabled = true;
                adapter.notifyItemChanged(i);
                onItemSelected(position);
                selectedIndex = position;
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Without a listener the bar moves, but nothing is stored or relabeled.
        if (mappingListener != null) {
            int realValue = mappingListener.toModelValue(progress);
            if (seekBar == hueSeek) {
                mappingListener.setHueValue(currentColor.label, realValue, fromUser);
                setLabelText(hueText, realValue, hueLabel);
                currentColor.first.value = realValue;
            } else if (seekBar == satSeek) {
                mappingListener.setSatValue(currentColor.label, realValue, fromUser);
                setLabelText(satText, realValue, satLabel);
                currentColor.second.value = realValue;
            } else {
                mappingListener.setLightValue(currentColor.label, realValue, fromUser);
                setLabelText(lightText, realValue, lightLabel);
                currentColor.third.value = realValue;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The touch-end callbacks do nothing by default, so a listener overrides only the ones it
        // needs.
        if (seekBar == hueSeek) {
            mappingListener.onHueTouchEnd(seekBar);
        } else if (seekBar == satSeek) {
            mappingListener.onSatTouchEnd(seekBar);
        } else {
            mappingListener.onLightTouchEnd(seekBar);
        }
    }


    public void setColorData(List<ToneParams> data) {
        adapter.setNewData(data);
        // Selecting index 0 sets currentColor and loads the first color into the bars.
        itemClick(0);
    }

    /** Drops the mapping listener once the adjust feature closes, so no change reaches it after. */
    public void release() {
        mappingListener = null;
    }

    public void setMappingListener(HSLMappingListener listener) {
        this.mappingListener = listener;
    }

    boolean defaultPending = true;

    /**
     * Each entry is matched to a color by comparing the map key with the ToneParams label. Its
     * hue, saturation and brightness fractions are scaled by 100 and truncated, so 0.257 becomes
     * 25. The selected color is then reloaded while defaultPending is still true, and only after
     * that is the flag cleared.
     */
    public void setdefaultValue(ArrayMap<String, ArrayMap<String, Float>> parameterMap) {
        if (parameterMap == null) return;
        for (int i = 0; i < parameterMap.size(); i++) {
            ToneParams item = adapter.getData().get(i);
            for (int j = 0; j < parameterMap.size(); j++) {
                if (parameterMap.keyAt(j).equals(item.label)) {
                    ArrayMap<String, Float> hsl = parameterMap.valueAt(j);
                    item.first.value = (int) (hsl.get("hue") * 100);
                    item.second.value = (int) (hsl.get("saturation") * 100);
                    item.third.value = (int) (hsl.get("brightness") * 100);
                }
            }
        }
        onItemSelected(selectedIndex);
        defaultPending = false;
    }

    public interface HSLMappingListener {

        /**
         * Converts bar progress to the model value stored in ToneParams; toProgressValue maps the
         * other way, and the view pairs progress 100 with model value 0.
         */
        int toModelValue(int progress);

        int toProgressValue(int modelValue);

        /**
         * Receives the color's label, the model value and whether the user dragged the bar;
         * programmatic updates pass false.
         */
        void setHueValue(String label, int hueValue, boolean fromUser);

        void setSatValue(String label, int satValue, boolean fromUser);

        void setLightValue(String label, int lumValue, boolean fromUser);

        default void onHueTouchEnd(SeekBar seekBar) {

        }

        default void onSatTouchEnd(SeekBar seekBar) {

        }

        default void onLightTouchEnd(SeekBar seekBar) {

        }
    }


}
