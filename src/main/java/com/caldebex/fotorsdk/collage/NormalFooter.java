/*
 * Builds the collage editor's bottom tool bar and turns taps and seek bar moves into calls on a
 * NormalFooterCallback. createView takes the template button from the layout and adds one button
 * for each adjustable operation, wiring up a seek bar and value label that live in the host's
 * bottom bar. Tapping spacing, margin, roundness or shadow toggles that button and loads its
 * current value into the seek bar; background toggles without the seek bar, and template only
 * reports the tap. selectedView and selectedType hold the current choice between clicks, and seek
 * bar changes go to the type of selectedView.
 */
package com.caldebex.fotorsdk.collage;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotorlongpicturesplicing.util.text.TextConstants;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager;
import com.caldebex.fotorsdk.widget.FotorNavigationButton;

public class NormalFooter extends FooterBase implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private final static FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(NormalFooter.class.getSimpleName(),
            FotorLoggerFactory.LoggerType.CONSOLE);

    /**
     * Each method is keyed by operation type; isSingle is true only for seek bar operations, and
     * onOperationFinished fires when a seek bar drag ends.
     */
    public interface NormalFooterCallback {
        boolean isEnabled(OperationType type);

        int getProgress(OperationType type);

        void setValue(OperationType type, int value);

        void onOperationChanged(OperationType type, boolean enabled, boolean isSingle);

        void onOperationFinished(OperationType type);
    }

    private final NormalFooterCallback callback;

    private LinearLayout container;
    private SeekBar seekBar;
    private TextView valueDisplay;
    /**
     * Last background or value button tapped; seek bar changes are applied to its tagged type.
     */
    private View selectedView;
    /**
     * Type of the last tap, compared on the next tap to spot a repeat tap that de-selects.
     */
    private OperationType selectedType;

    public NormalFooter(CollageHost host, NormalFooterCallback callback) {
        super(host);

        this.callback = callback;
    }

    @Override
    public FooterType getFooterType() {
        return FooterType.NORMAL;
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fotor_collage_normal_footer, null);
        // init seekbar
        View collageBottomBar = host.getCollageViewHolder().getBottomBar();
        seekBar = collageBottomBar.findViewById(R.id.sbValue);
        valueDisplay = collageBottomBar.findViewById(R.id.value_display_tv);
        seekBar.setOnSeekBarChangeListener(this);

        // init tab bar
        container = root.findViewById(R.id.fotor_collage_normal_footer_container);

        // The first matching state wins: a selected button takes the first colour, a disabled one
        // the second, and any other white.
        int[][] states = {new int[]{android.R.attr.state_selected}, new int[]{-android.R.attr.state_enabled}, new int[0]};
        int[] colors = new int[]{Color.parseColor("#1884FC"), Color.parseColor("#585858"), Color.WHITE};
        ColorStateList colorStateList = new ColorStateList(states, colors);

        // template
        FotorNavigationButton templateBtn = root.findViewById(R.id.fotor_collage_normal_footer_tmp);
        OperationType type = OperationType.TEMPLATE;
        templateBtn.setImageResource(type.getIconId());
        templateBtn.setTag(type);
        templateBtn.setOnClickListener(this);
        templateBtn.setButtonNameResource(type.getStringId());
        templateBtn.setTintColorStateList(colorStateList);
        templateBtn.setTextColorStateList(colorStateList);
        templateBtn.setNameAllCaps(false);

        // Each button gets a 60dp-wide slot; the margins leave 10dp at both outer ends and 5 + 5 =
        // 10dp between neighbours.
        OperationType[] types = defaultOperationTypes();
        for (int i = 0; i < types.length; ++i) {
            FotorNavigationButton btn = new FotorNavigationButton(context);
            OperationType type1 = types[i];
            btn.setImageResource(type1.getIconId());
            btn.setTag(types[i]);
            btn.setOnClickListener(this);
            btn.setButtonNameResource(type1.getStringId());

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(60), LinearLayout.LayoutParams.MATCH_PARENT);
            btn.setTintColorStateList(colorStateList);
            btn.setTextColorStateList(colorStateList);
            btn.setNameAllCaps(false);
            if (i == 0) {
                layoutParams.leftMargin = SizeUtils.dp2px(10);
                layoutParams.rightMargin = SizeUtils.dp2px(5);
            } else if (i == types.length - 1) {
                layoutParams.leftMargin = SizeUtils.dp2px(5);
                layoutParams.rightMargin = SizeUtils.dp2px(10);
            } else {
                layoutParams.leftMargin = SizeUtils.dp2px(5);
                layoutParams.rightMargin = SizeUtils.dp2px(5);
            }

            // Enabled state comes from the callback at creation and is read again in
            // refreshToolbar.
            btn.setEnabled(callback.isEnabled(types[i]));

            // Spacing shows a pro badge only when the preference flag is set, with its weak style
            // taken from remote config.
            if (types[i] == OperationType.SPACING && PreferenceUtils.isCollageAndCutCustomPro()) {
                btn.setNeedProIcon(true);
                btn.setWeakProIcon(RemoteConfigManager.getInstance().isWeakProIcon());
                btn.setProInIconCenter(true);
                btn.setProAndIconMarginEnd(SizeUtils.dp2px(4));
                btn.setProAndIconMarginTop(SizeUtils.dp2px(8));
            }

            container.addView(btn, layoutParams);
        }

        // The seek bar stays disabled until a value operation is selected.
        seekBar.setEnabled(false);

        return root;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Clears the selection, reads every enabled state again and zeroes the seek bar.
     */
    public void resetToolbar() {
        refreshToolbar();
    }

    /**
     * Clears only the selected type and the selected look; selectedView stays set, so later seek
     * bar changes still go to its type.
     */
    public void resetSelection() {
        clearSelectedView(true);
    }

    private void refreshToolbar() {
        clearSelectedView(true);
        selectedView = null;

        // Only tagged children of the container are updated, which covers the operation buttons
        // added in createView.
        for (int i = 0; i < container.getChildCount(); ++i) {
            View view = container.getChildAt(i);
            if (view != null && view.getTag() != null) {
                OperationType type = (OperationType) view.getTag();
                boolean enabled = callback.isEnabled(type);

                LOGGER.debug("feature " + view.getTag() + ",enable:" + enabled);
                view.setEnabled(enabled);
            }
        }

        // setProgress(0) can fire onProgressChanged, but selectedView was nulled above, so no
        // value reaches the callback.
        seekBar.setProgress(0);
        seekBar.setEnabled(false);
    }

    private void clearSelectedView(boolean clearSelectedType) {
        if (clearSelectedType) {
            selectedType = null;
        }

        if (selectedView != null) {
            selectedView.setSelected(false);
        }
    }


    private OperationType[] defaultOperationTypes() {
        return new OperationType[]{
                OperationType.BACKGROUND,
                OperationType.SPACING,
                OperationType.MARGIN,
                OperationType.ROUNDNESS,
                OperationType.SHADOW
        };
    }

    private String getLabel(OperationType type) {
        int id = type.getStringId();

        return context.getString(id);
    }

    @Override
    public void onClick(View v) {
        OperationType type = (OperationType) v.getTag();

        // Un-highlights the previous view but keeps selectedType, so tapping the same type again
        // takes the de-select branch below.
        clearSelectedView(false);

        if (selectedType == type) {
            // de-select
            callback.onOperationChanged(type, false, false);
            selectedType = null;
            return;
        }

        // Template reports the tap as not enabled and leaves selectedView alone, yet selectedType
        // becomes TEMPLATE, so a second template tap de-selects.
        if (type == OperationType.TEMPLATE) {
            callback.onOperationChanged(type, false, false);
        } else if (type == OperationType.BACKGROUND) {
            boolean selected = !v.isSelected();
            selectedView = v;

            v.setSelected(selected);

            // Background reports enabled true with isSingle false and leaves the seek bar
            // untouched.
            callback.onOperationChanged(type, true, false);
        } else {
            // display value
            String text = getLabel(type);
            // The label first shows the seek bar's old value; if setProgress below changes it,
            // onProgressChanged rewrites the label, since selectedView is already v.
            valueDisplay.setText(text + " " + seekBar.getProgress());

            boolean vSelected = v.isSelected();
            boolean sel = !vSelected;
            selectedView = v;
            v.setSelected(sel);

            if (sel) {
                // setup seekbar value
                seekBar.setProgress(callback.getProgress(type));
            }
            seekBar.setEnabled(sel);

            LOGGER.debug("type:" + type, TextConstants.currentSelectLabel + selectedView, "vSele:" + vSelected);

            // Reports enabled when the button was not selected before this tap.
            callback.onOperationChanged(type, !vSelected, true);
        }

        selectedType = type;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (selectedView != null) {
            OperationType type = (OperationType) selectedView.getTag();
            String text = getLabel(type);
            valueDisplay.setText(text + " " + seekBar.getProgress());

            callback.setValue(type, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A finished drag is reported only while a view is selected, under that view's type.
        if (selectedView != null) {
            OperationType type = (OperationType) selectedView.getTag();

            callback.onOperationFinished(type);
        }
    }

    /**
     * Pairs each operation with its icon and label resources; TEMPLATE is bound to the layout's
     * button, and the other five are created in defaultOperationTypes order.
     */
    enum OperationType {
        TEMPLATE(R.drawable.fotor_icon_template, R.string.fotor_collage_template),
        BACKGROUND(R.drawable.fotor_icon_background, R.string.fotor_collage_background),
        SPACING(R.drawable.fotor_collage_tool_icon_spacing, R.string.fotor_collage_spacing),
        MARGIN(R.drawable.fotor_collage_tool_icon_margin, R.string.fotor_collage_margin),
        ROUNDNESS(R.drawable.fotor_collage_tool_icon_roundness, R.string.fotor_collage_roundness),
        SHADOW(R.drawable.fotor_collage_tool_icon_shadow, R.string.fotor_collage_shadow);


        private final int iconId;
        private final int stringId;

        OperationType(int iconId, int stringId) {
            this.iconId = iconId;
            this.stringId = stringId;
        }

        int getIconId() {
            return iconId;
        }

        int getStringId() {
            return stringId;
        }
    }
}
