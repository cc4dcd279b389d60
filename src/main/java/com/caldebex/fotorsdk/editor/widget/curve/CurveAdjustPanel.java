/*
 * Builds two inflated view trees for editing tone curves: a layer holding the curve view with
 * reset and close buttons, and an operation strip holding four channel tabs. A tab click sets
 * curveChannel, moves the pressed text color to that tab's label and tells the curve view which
 * curve to edit. Point edits from the curve view are written to the AdjustParams setter for the
 * current channel, then the change listener is told. The close button hides or shows the curve
 * view and informs the visibility listener. The constructor must inflate both trees before it
 * selects a channel, because that step uses their views.
 */
package com.caldebex.fotorsdk.editor.widget.curve;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;
import com.caldebex.fotorsdk.filter.params.AdjustParams;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorTextView;

public class CurveAdjustPanel implements View.OnClickListener {
    private final Context context;
    private ViewGroup layerView;
    private FotorCurveView curveView;
    // 1 = RGB, 2 = red, 3 = green, 4 = blue
    private int curveChannel;
    private FotorImageButton resetButton;
    private FotorImageButton closeButton;

    private LinearLayout rgbTab;
    private LinearLayout redTab;
    private LinearLayout greenTab;
    private LinearLayout blueTab;
    private FotorTextView rgbText;
    private FotorTextView redText;
    private FotorTextView greenText;
    private FotorTextView blueText;

    /**
     * Tab clicked last; it starts as rgbTab and lets onTabSelected tell a repeat click from a new
     * one.
     */
    private LinearLayout selectedTab;
    private FotorTextView selectedText;
    /**
     * Label now drawn in the pressed color; onTabSelected sets it back to the default color before
     * it colors the new label, so one label is highlighted at a time.
     */
    private FotorTextView highlightedText;

    private AdjustParams adjustParams;
    private ViewGroup operationView;

    private CurveChangeListener changeListener;
    private CurveVisibilityListener visibilityListener;

    /**
     * Relays curve view events into this panel: the enabled state drives the reset button, and new
     * points go into adjustParams.
     */
    private final FotorCurveView.CurveChangeListener curveListener = new FotorCurveView.CurveChangeListener() {
        @Override
        public void onModeChanged(boolean enabled) {
            resetButton.setEnabled(enabled);
        }

        @Override
        public void onReset() {
        }

        @Override
        public void onPointsChanged(float[] points) {
            // Points are stored only when both setAdjustParams and setCurveChangeListener have
            // been called with non-null values; otherwise the edit is not written. A channel
            // outside 1 to 4 writes nothing but still notifies the listener.
            if (changeListener != null && adjustParams != null) {
                if (curveChannel == 1) {
                    adjustParams.setCurveRGBPoints(points);
                } else if (curveChannel == 2) {
                    adjustParams.setCurveRPoints(points);
                } else if (curveChannel == 3) {
                    adjustParams.setCurveGPoints(points);
                } else if (curveChannel == 4) {
                    adjustParams.setCurveBPoints(points);
                }
                changeListener.onCurveChanged();
            }
        }
    };

    /**
     * initViews must run first because setCurveChannel reads curveView and resetButton, and
     * initOperationView must run before rgbTab is read, since rgbTab is null until then.
     */
    public CurveAdjustPanel(Context context) {
        this.context = context;
        initViews(context);
        initOperationView();
        curveChannel = 1;
        selectedTab = rgbTab;
        setCurveChannel(curveChannel);
    }

    /**
     * Shows the curve view again if the close button hid it. The reset button takes its enabled
     * state from the curve view before the new channel is selected.
     */
    private void setCurveChannel(int channel) {
        if (curveView.getVisibility() == View.GONE) {
            curveView.setVisibility(View.VISIBLE);
        }
        resetButton.setEnabled(curveView.isCurveEnabled());
        curveChannel = channel;
        curveView.selectCurveItem(curveChannel);
    }

    private void initViews(Context context) {
        // Inflated with no parent; the host gets it from getLayerView and attaches it.
        layerView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.fotor_feature_adjust_curve_layer, null);

        curveView = (FotorCurveView) layerView.findViewById(R.id.fotor_adjust_curve_view);
        curveView.setOnCurveChangedListener(curveListener);

        resetButton = (FotorImageButton) layerView.findViewById(R.id.fotor_curve_reset);
        resetButton.setOnClickListener(this);
        resetButton.setTag("reset");
        resetButton.setEnabled(false);

        closeButton = (FotorImageButton) layerView.findViewById(R.id.fotor_curve_close);
        closeButton.setOnClickListener(this);
        closeButton.setTag("toggle");
    }

    private void onAfterClick(View view) {

    }

    private final View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onTabSelected(v);
        }
    };

    /**
     * Maps the clicked tab to channel 1 to 4. A view that matches no tab falls back to channel 1
     * and keeps the previous label. The close icon is reset because setCurveChannel always makes
     * the curve visible again.
     */
    private void onTabSelected(View view) {
        closeButton.setImageResource(R.drawable.fotor_curve_btn_close);

        int selected = 1;
        if (view == rgbTab) {
            selected = 1;
            selectedText = rgbText;
        } else if (view == redTab) {
            selected = 2;
            selectedText = redText;
        } else if (view == greenTab) {
            selected = 3;
            selectedText = greenText;
        } else if (view == blueTab) {
            selected = 4;
            selectedText = blueText;
        }
        curveChannel = selected;
        highlightedText.setTextColor(context.getResources()
                .getColor(R.color.fotor_button_color_default_dark));
        // Must be computed before selectedTab is overwritten; comparing afterwards would always be
        // true.
        boolean repeatClick = view == selectedTab;
        // The cast holds because tabClickListener is attached only to the four LinearLayout tabs.
        selectedTab = (LinearLayout) view;

        // On a repeat click highlightedText is already this label, so the reset above is undone
        // here and the label stays in the pressed color.
        selectedText.setTextColor(context.getResources().getColor(R.color.fotor_button_color_pressed));
        highlightedText = selectedText;
        setCurveChannel(selected);
        if (!repeatClick) {
            onAfterClick(selectedTab);
        }
    }

    private void initOperationView() {
        // Inflated separately from the layer; the host places it through getOperationView.
        operationView = (ViewGroup) LayoutInflater.from(context).inflate(
                R.layout.fotor_feature_adjust_operation_curve, null);

        rgbTab = (LinearLayout) operationView.findViewById(R.id.fotor_adjust_curve_rgb);
        rgbTab.setOnClickListener(tabClickListener);
        rgbTab.setTag("curve_rgb_type");
        redTab = (LinearLayout) operationView.findViewById(R.id.fotor_adjust_curve_red);
        redTab.setOnClickListener(tabClickListener);
        redTab.setTag("curve_r_type");
        greenTab = (LinearLayout) operationView.findViewById(R.id.fotor_adjust_curve_green);
        greenTab.setOnClickListener(tabClickListener);
        greenTab.setTag("curve_g_type");
        blueTab = (LinearLayout) operationView.findViewById(R.id.fotor_adjust_curve_blue);
        blueTab.setOnClickListener(tabClickListener);
        blueTab.setTag("curve_b_type");

        rgbText = (FotorTextView) operationView.findViewById(R.id.fotor_rgb_text);
        redText = (FotorTextView) operationView.findViewById(R.id.fotor_r_text);
        greenText = (FotorTextView) operationView.findViewById(R.id.fotor_g_text);
        blueText = (FotorTextView) operationView.findViewById(R.id.fotor_b_text);

        // RGB starts highlighted, matching the channel 1 that the constructor selects.
        selectedText = rgbText;
        selectedText.setTextColor(context.getResources().getColor(R.color.fotor_button_color_pressed));
        highlightedText = selectedText;
    }

    public ViewGroup getLayerView() {
        return layerView;
    }

    /**
     * Hands recipe curve data straight to the curve view; adjustParams is not touched here.
     */
    public void applyCurveParams(RecipeData.WrapperParams.Adjusts.Curve.CurveParams params) {
        curveView.setCurveParams(params);
    }

    public void setCurveChangeListener(CurveChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setVisibilityListener(CurveVisibilityListener listener) {
        visibilityListener = listener;
    }

    public void setAdjustParams(AdjustParams adjustParams) {
        this.adjustParams = adjustParams;
    }

    public ViewGroup getOperationView() {
        return operationView;
    }

    /**
     * Acts only when the curve is hidden. Unlike the close-button path, it leaves the reset button
     * as it is and does not call the visibility listener.
     */
    public void showPanel(){
        if (curveView.getVisibility() != View.VISIBLE) {
            curveView.setVisibility(View.VISIBLE);
            closeButton.setImageResource(R.drawable.fotor_curve_btn_close);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == resetButton) {
            // Resets only the curve of the channel now selected.
            curveView.resetCurveItem(curveChannel);
        } else if (v == closeButton) {
            // Hiding disables reset; showing enables reset again according to isCurveEnabled. The
            // visibility listener is called in both directions.
            if (curveView.getVisibility() != View.GONE) {
                resetButton.setEnabled(false);
                closeButton.setImageResource(R.drawable.fotor_curve_btn_closed_default);
                curveView.setVisibility(View.GONE);
            } else {
                resetButton.setEnabled(curveView.isCurveEnabled());
                closeButton.setImageResource(R.drawable.fotor_curve_btn_close);
                curveView.setVisibility(View.VISIBLE);
            }
            if (visibilityListener != null) {
                visibilityListener.onPanelToggled();
            }
        }
        onAfterClick(v);
    }

    public interface CurveChangeListener {
        void onCurveChanged();
    }

    public interface CurveVisibilityListener {
        void onPanelToggled();
    }
}
