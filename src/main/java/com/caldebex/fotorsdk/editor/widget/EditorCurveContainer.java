/*
 * Shows a collapsible tone-curve editor with four channel buttons (RGB, red, green, blue) above a
 * curve view. Each channel's latest control points are stored here. Selecting a channel loads its
 * stored points into the curve view and sets its colour, and curve edits are stored back under the
 * selected channel and forwarded to a listener with a channel code from 1 to 4. The panel expands
 * and collapses by animating translationY, and the toggle button's selected flag records that it
 * is collapsed. A touch-down on the container while it is expanded collapses it.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.caldebex.fotorsdk.Analytics;
import com.caldebex.fotorsdk.editor.R;

import java.util.List;

public class EditorCurveContainer extends FrameLayout implements View.OnClickListener {

    public interface CurvePointListener {
        void onPointsChanged(int channel, float[] points);
    }

    private CurvePointListener pointChangeListener;

    private OnClickListener channelClickListener;

    /**
     * Per-channel control points, where null means the channel is unedited or was reset; they stay
     * in memory while other channels are being edited.
     */
    private List<FotorCurveView.CurvePointData> rgbPoints;
    private List<FotorCurveView.CurvePointData> redPoints;
    private List<FotorCurveView.CurvePointData> greenPoints;
    private List<FotorCurveView.CurvePointData> bluePoints;

    private View curveLayer;
    private View toggleButton;
    private View toggleLayer;
    private View contentLayer;
    private FotorCurveView curveView;
    private View rgbChannelButton;
    private View redChannelButton;
    private View greenChannelButton;
    private View blueChannelButton;
    private View resetButton;

    /**
     * The channel button now selected; it decides which points list curve edits update and which
     * channel code is reported.
     */
    private View selectedChannel;

    public EditorCurveContainer(Context context) {
        super(context);
        initViews(context);
    }

    public EditorCurveContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        channelClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectChannel(v);
            }
        };
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates into this container, so the layout root becomes child 0, which onMeasure sizes.
        inflater.inflate(R.layout.fotor_feature_adjust_curve_layer, this);

        curveLayer = findViewById(R.id.fotor_adjust_curve_layer);
        // A clickable curve layer consumes taps that land on it, so they do not reach the
        // container's touch listener, which would otherwise collapse the panel.
        curveLayer.setClickable(true);
        toggleButton = findViewById(R.id.fotor_adjust_curve_toggle);
        toggleButton.setOnClickListener(this);
        toggleLayer = findViewById(R.id.fotor_adjust_curve_toggle_layer);
        toggleLayer.setOnClickListener(this);
        contentLayer = findViewById(R.id.fotor_adjust_curve_content_layer);
        curveView = (FotorCurveView) findViewById(R.id.fotor_adjust_curve_view);
        curveView.setOnCurveChangedListener(curveChangeListener);
        setOnTouchListener(touchListener);

        rgbChannelButton = findViewById(R.id.fotor_adjust_curve_rgb);
        rgbChannelButton.setOnClickListener(channelClickListener);
        rgbChannelButton.setTag("rgb");
        redChannelButton = findViewById(R.id.fotor_adjust_curve_red);
        redChannelButton.setOnClickListener(channelClickListener);
        redChannelButton.setTag("r");
        greenChannelButton = findViewById(R.id.fotor_adjust_curve_green);
        greenChannelButton.setOnClickListener(channelClickListener);
        greenChannelButton.setTag("g");
        blueChannelButton = findViewById(R.id.fotor_adjust_curve_blue);
        blueChannelButton.setOnClickListener(channelClickListener);
        blueChannelButton.setTag("b");

        resetButton = findViewById(R.id.fotor_adjust_curve_reset_button);
        resetButton.setOnClickListener(this);
        resetButton.setTag("reset");
        // Reset starts disabled because no channel has stored points yet.
        setResetEnabled(false);

        // selectedChannel is still null here, so this first selection is not sent to analytics.
        selectChannel(rgbChannelButton);
    }

    /**
     * Re-selecting the current channel does nothing. Otherwise the selected highlight moves to the
     * new button, the curve colour and stored points are swapped in, and reset is enabled only if
     * that channel has stored points. The analytics event carries the button's tag, such as "r".
     */
    private void selectChannel(View channelButton) {
        if (channelButton == selectedChannel) return;
        if (selectedChannel != null) {
            selectedChannel.setSelected(false);
        }
        channelButton.setSelected(true);
        boolean logEvent = selectedChannel != null;
        selectedChannel = channelButton;

        if (selectedChannel == rgbChannelButton) {
            curveView.setCurveColor(Color.WHITE);
            curveView.setControlPoints(rgbPoints);
            setResetEnabled(rgbPoints != null);
        } else if (selectedChannel == redChannelButton) {
            curveView.setCurveColor(Color.RED);
            curveView.setControlPoints(redPoints);
            setResetEnabled(redPoints != null);
        } else if (selectedChannel == greenChannelButton) {
            curveView.setCurveColor(Color.GREEN);
            curveView.setControlPoints(greenPoints);
            setResetEnabled(greenPoints != null);
        } else if (selectedChannel == blueChannelButton) {
            curveView.setCurveColor(Color.BLUE);
            curveView.setControlPoints(bluePoints);
            setResetEnabled(bluePoints != null);
        }
        if (logEvent) {
            Analytics.logEvent("advanced_curvedetail_click", "item", (String) selectedChannel.getTag());
        }
    }

    private void setResetEnabled(boolean enabled) {
        resetButton.setEnabled(enabled);
    }

    private void animateContent(boolean show) {
        // Animates between 0 and the content height, always starting from one end and not from the
        // current offset. For a 300px content layer, collapsing goes 0 to 300 and expanding goes
        // 300 to 0.
        final int toHeight = show ? 0 : contentLayer.getHeight();
        final int fromHeight = show ? contentLayer.getHeight() : 0;
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "translationY", fromHeight, toHeight);
        anim.setDuration(getResources().getInteger(R.integer.fotor_anim_short_duration));
        anim.start();
    }

    private void toggleContent() {
        // A selected toggle means collapsed, so a click expands it, and the reverse.
        if (toggleButton.isSelected()) {
            show();
        } else {
            hide();
        }
    }

    public void hide() {
        toggleButton.setSelected(true);
        animateContent(false);
    }

    public void measureCurve(int widthMeasureSpec, int heightMeasureSpec) {
        curveView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Slides the whole container down by the curve layer's full height, starting from its current
     * offset, and runs onHide once the animation ends. The toggle is marked collapsed right away,
     * so isShown returns false during the animation.
     */
    public void hideAnimated(final Runnable onHide) {
        final int toHeight = curveLayer.getHeight();
        final float fromHeight = getTranslationY();
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "translationY", fromHeight, toHeight);
        anim.setDuration(getResources().getInteger(R.integer.fotor_anim_short_duration));
        toggleButton.setSelected(true);
        anim.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (onHide != null) {
                    onHide.run();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        anim.start();
    }

    public void show() {
        toggleButton.setSelected(false);
        animateContent(true);
    }

    @Override
    public boolean isShown() {
        return !toggleButton.isSelected();
    }

    @Override
    public void onClick(View v) {
        if (v == toggleButton || v == toggleLayer) {
            toggleContent();
        } else if (v == resetButton) {
            // Resets the curve view and then clears only the selected channel's stored points, so
            // the other channels keep their edits.
            curveView.refreshCurve();
            if (selectedChannel == rgbChannelButton) {
                rgbPoints = null;
            } else if (selectedChannel == redChannelButton) {
                redPoints = null;
            } else if (selectedChannel == greenChannelButton) {
                greenPoints = null;
            } else if (selectedChannel == blueChannelButton) {
                bluePoints = null;
            }
            Analytics.logEvent("advanced_curvedetail_click", "item", (String) resetButton.getTag());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Returns to the expanded, untranslated state so the panel shows fully when it is attached
        // again.
        setTranslationY(0);
        toggleButton.setSelected(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Child 0 gets the full width and a height of 80% of the smaller side; for 1080x1920 that
        // is 0.8*1080 = 864. The container's own measured size stays as the super call set it.
        height = (int) (Math.min(width, height) * 0.8f);
        View child = getChildAt(0);
        child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    private FotorCurveView.OnCurveChangedListener curveChangeListener = new FotorCurveView.OnCurveChangedListener() {

        @Override
        public void onCurveChanged(float[] params, List<FotorCurveView.CurvePointData> controlPoint) {
            // Reset follows whether the curve view reports a change from its default.
            setResetEnabled(curveView.isChanged());
            // Channel codes are 1 for RGB, 2 for red, 3 for green and 4 for blue. If no button
            // matches, code 1 is sent and no list is updated.
            int channel = 1;
            if (selectedChannel == rgbChannelButton) {
                rgbPoints = controlPoint;
                channel = 1;
            } else if (selectedChannel == redChannelButton) {
                redPoints = controlPoint;
                channel = 2;
            } else if (selectedChannel == greenChannelButton) {
                greenPoints = controlPoint;
                channel = 3;
            } else if (selectedChannel == blueChannelButton) {
                bluePoints = controlPoint;
                channel = 4;
            }
            if (pointChangeListener != null) {
                pointChangeListener.onPointsChanged(channel, params);
            }
        }
    };

    private OnTouchListener touchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN is handled. A down while expanded collapses the panel and consumes
            // the event. A down while collapsed returns false, so the listener lets the event go.
            boolean result = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    result = isShown();
                    if (result) {
                        hide();
                    }
                    break;
            }
            return result;
        }
    };

    /**
     * Only one listener is kept; a new call replaces it, and null stops forwarding.
     */
    public void setOnCurvePointChangeListener(CurvePointListener listener) {
        pointChangeListener = listener;
    }
}
