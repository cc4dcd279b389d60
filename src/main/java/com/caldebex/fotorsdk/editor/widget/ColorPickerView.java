/*
 * Draws an HSV color picker made of a saturation/brightness square above a shorter hue bar, and
 * keeps the chosen color in hue, saturation, brightness and alpha fields. onSizeChanged must run
 * before drawing or touch handling, because it builds contentRect and from it svRect, hueRect and
 * their larger touch rectangles, which every draw and coordinate conversion reads. Touches and
 * trackball moves turn positions into those fields through xToHue and touchToSatVal, then redraw
 * and report the new color to OnColorChangedListener. While a finger drags in the square,
 * showIndicator adds a full-screen, non-touchable ColorIndicator window that draws a tinted swatch
 * and hides the in-view circle until dismissIndicator removes it.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.utils.DeviceUtils;

/**
 * Color picker view main panel
 */
public class ColorPickerView extends View {

    private RectF hueRect;
    private RectF svRect;

    /**
     * Set in onSizeChanged to the view bounds inset by drawMargin and padding on all four sides;
     * svRect and hueRect are laid out inside it.
     */
    private RectF contentRect; // 去掉上下边距之后的矩形

    private Drawable backgroundDrawable;
    private Drawable colorsDrawable;
    private Shader verticalShader;
    private Shader horizontalShader;
    private Shader hueShader;
    private Paint svPaint;
    private Paint huePaint;
    private Paint trackerPaint;
    private Paint borderPaint;
    private Paint strokePaint;
    /**
     * Hit areas for the hue bar and the square, each grown by indicatorRadius around the drawn
     * rectangle; handleTouch tests the hue one first, so where they overlap a touch goes to hue.
     */
    private RectF hueTouchRect;
    private RectF svTouchRect;

    /**
     * These sizes are in dp until init multiplies them by the display density; hueHeight is the
     * hue bar's thickness and svBottomGap is space left under the square.
     */
    private float hueHeight = 2;
    private float svBottomGap = 20;
    // radius of the hue slider's selection button, also used as the touch margin
    private float indicatorRadius = 10f;
    private float svIndicatorRadius = 8f;
    private float hueIndicatorPadding = 2f;
    private float drawMargin = 20f;
    private float density = 1f;
    /**
     * The starting values hue 360, saturation 0 and brightness 1 give white; hue 360 and hue 0 map
     * to the same red, so both ends of the bar are valid.
     */
    private float hue = 360f;
    private float saturation = 0f;
    private float brightness = 1f;
    private int sliderTrackerColor = 0xffffffff;
    private int borderColor = 0xff6e6e6e;
    /**
     * Only setColor changes alpha; colors reported from touch are opaque, while getColor and
     * trackball reports include this alpha.
     */
    private int alpha = 0xff;
    /**
     * Set by handleTouch and read by onTrackballEvent to decide whether the trackball moves hue or
     * the square's values.
     */
    private int touchMode = 0; // 0-Saturation Value Mode,1-Hue Mode
    /**
     * Where the current gesture went down; handleTouch picks the region from this point, not from
     * the moving finger, and ACTION_UP clears it.
     */
    private Point touchPoint = null;
    /**
     * False while the floating indicator is shown, which suppresses the circle drawn in the
     * square.
     */
    private boolean showCircle = true;

    private OnColorChangedListener onColorChangedListener;
    private WindowManager windowManager;
    private ColorIndicator indicator;
    /**
     * Updated on each handled touch, and on trackball or setColor changes when a listener is set.
     */
    private int lastColor = 0xffffffff;

    /**
     * When false, touches that start in the square are refused, so only the hue bar reacts.
     */
    private boolean satRectTouchable = true;

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    /**
     * Builds 361 fully saturated, full-value colors for hues 0 through 360, so the bar's gradient
     * runs from red round to red; _count always equals z.
     */
    private int[] createHueColors() {
        int[] _colors = new int[361];
        int _count = 0;
        for (int z = 0; z < _colors.length; z++) {
            _colors[_count] = Color.HSVToColor(new float[]{z, 1f, 1f});
            _count++;
        }
        return _colors;
    }

    /**
     * Uses the preferred height only when the parent sets no limit; for EXACTLY and AT_MOST it
     * takes the given size as is.
     */
    private int measureHeight(int measureSpecMode, int measureSpecSize) {
        int _result;
        if (measureSpecMode == MeasureSpec.UNSPECIFIED) {
            _result = getPreferredHeight();
        } else {
            _result = measureSpecSize;
        }
        return _result;
    }

    /**
     * Same rule as measureHeight, with the preferred width taken from the screen width.
     */
    private int measureWidth(int measureSpecMode, int measureSpecSize) {
        int _result;
        if (measureSpecMode == MeasureSpec.UNSPECIFIED) {
            _result = getPreferredWidth();
        } else {
            _result = measureSpecSize;
        }
        return _result;
    }

    private void drawHueBar(Canvas canvas) {
        // Draws a border-colored rectangle, the hue gradient over it, then the tracker circle at
        // the current hue.
        RectF _rect = hueRect;
        borderPaint.setColor(borderColor);
        canvas.drawRect(_rect.left, _rect.top, _rect.right, _rect.bottom, borderPaint);

        // Built once per size and kept, so this gradient stays at the coordinates hueRect had when
        // it was built; the vertical square shader is kept the same way. The horizontal one is
        // rebuilt on every draw because its end color follows hue.
        if (hueShader == null) {
            hueShader = new LinearGradient(_rect.left, _rect.top, _rect.right, _rect.top, createHueColors(), null, Shader.TileMode.CLAMP);
            huePaint.setShader(hueShader);
        }
        canvas.drawRect(_rect, huePaint);

        // _r is symmetric around the marker x and around hueRect's vertical middle, so the circle
        // lands at (hue x, bar centre) whatever this stroke width is; only indicatorRadius sets
        // its size.
        float _markerStrokeWidth = 4.0f;
        _markerStrokeWidth *= density;

        _markerStrokeWidth /= 2;

        Point _p = hueToPoint(hue);

        RectF _r = new RectF();
        _r.left = _p.x - _markerStrokeWidth;
        _r.right = _p.x + _markerStrokeWidth;
        _r.top = _rect.top - hueIndicatorPadding;
        _r.bottom = _rect.bottom + hueIndicatorPadding;

        canvas.drawCircle(_r.left + (_r.width() / 2), _r.top + (_r.height() / 2), this.indicatorRadius, trackerPaint);
    }

    private int getPreferredHeight() {
        return (int) (200.0f * density);
    }

    /**
     * Screen width less drawMargin on both sides: 1080 px at density 3 gives 1080 - 2 * 60 = 960.
     */
    private int getPreferredWidth() {
        return (int) (DeviceUtils.getScreenWidth() - (drawMargin * 2));
    }

    private void drawSvRect(Canvas canvas) {
        RectF _rect = svRect;
        borderPaint.setColor(borderColor);

        // contentRect.left and top equal svRect's, so this border covers exactly the square.
        canvas.drawRect(contentRect.left, contentRect.top, _rect.right, _rect.bottom, borderPaint);

        if (verticalShader == null) {
            // White to black from top to bottom; multiplied with the horizontal white-to-hue
            // gradient it yields the HSV square: top left white, top right the pure hue, bottom
            // edge black.
            verticalShader = new LinearGradient(_rect.left, _rect.top, _rect.left, _rect.bottom, 0xffffffff, 0xff000000, Shader.TileMode.CLAMP);
        }

        int _hueColor = Color.HSVToColor(new float[]{hue, 1f, 1f});
        horizontalShader = new LinearGradient(_rect.left, _rect.top, _rect.right, _rect.top, 0xffffffff, _hueColor, Shader.TileMode.CLAMP);

        ComposeShader _sHader = new ComposeShader(verticalShader, horizontalShader, PorterDuff.Mode.MULTIPLY);
        svPaint.setShader(_sHader);
        canvas.drawRect(_rect, svPaint);

        // The circle is left out while the floating indicator shows the color instead.
        Point _p = satValToPoint(saturation, brightness);
        if (showCircle) {
            strokePaint.setColor(0xffdddddd);
            canvas.drawCircle((float) _p.x, (float) _p.y, svIndicatorRadius, strokePaint);
        }
    }

    private Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    private Drawable getColorsDrawable() {
        return colorsDrawable;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getColor() {
        // Combines the stored alpha with the HSV fields, so a color set with partial alpha keeps
        // it here.
        return Color.HSVToColor(alpha, new float[]{hue, saturation, brightness});
    }

    public float getDRAW_MARGIN() {
        return drawMargin;
    }

    public int getSliderTrackerColor() {
        return sliderTrackerColor;
    }

    /**
     * Does nothing when no indicator is shown, so ACTION_UP, ACTION_CANCEL and
     * setSatRectTouchable(false) can all call it; otherwise it removes the window, restores the
     * square's circle and redraws.
     */
    private void dismissIndicator() {
        if (indicator != null) {
            showCircle = true;
            windowManager.removeView(indicator);
            indicator = null;
            invalidate();
        }
    }

    /**
     * Maps hue linearly across the bar's width (held in _height): hue 180 on a bar at left 20 and
     * width 300 gives x = 170; y is the bar's bottom, which drawHueBar does not use.
     */
    private Point hueToPoint(float hue) {
        RectF _rect = hueRect;
        final float _height = _rect.width();
        Point _p = new Point();
        _p.x = (int) ((hue * _height / 360f) + _rect.left);
        _p.y = (int) _rect.bottom;
        return _p;
    }

    /**
     * Runs once per construction, so the dp fields are scaled by density once; calling it again
     * would scale them twice.
     */
    private void init() {
        density = getContext().getResources().getDisplayMetrics().density;
        indicatorRadius *= density;
        hueIndicatorPadding *= density;
        hueHeight *= density;
        svBottomGap *= density;
        drawMargin *= density;
        svIndicatorRadius *= density;
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        // colorsDrawable is the swatch ColorIndicator tints and backgroundDrawable is drawn over
        // it; colorsDrawable's height also places the overlay window.
        backgroundDrawable = getResources().getDrawable(R.drawable.fotor_sticker_slider_value_background);
        colorsDrawable = getResources().getDrawable(R.drawable.fotor_sticker_slider_value_colors);
        initPaints();

        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    private void initPaints() {
        svPaint = new Paint();
        strokePaint = new Paint();
        huePaint = new Paint();
        trackerPaint = new Paint();
        borderPaint = new Paint();

        // strokePaint outlines the square's circle; trackerPaint fills the hue circle with
        // sliderTrackerColor.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2.0f * density);
        strokePaint.setAntiAlias(true);

        trackerPaint.setColor(sliderTrackerColor);
        trackerPaint.setAntiAlias(true);
    }

    /**
     * Returns false with no gesture in progress, for a start point outside both touch areas, or
     * for a start in the square while satRectTouchable is false; the caller then passes the event
     * to View.
     */
    private boolean handleTouch(MotionEvent event) {
        Point _p = touchPoint;
        if (_p == null) return false;

        float _nX = 0.0f;
        float _nY = 0.0f;
        boolean _bIsInHue = false;
        boolean _bIsInSat = false;
        int _x = _p.x;
        int _y = _p.y;

        // The region comes from the down point but the value from the event's current position, so
        // a drag begun on the hue bar keeps changing hue even after the finger leaves it.
        if (hueTouchRect.contains(_x, _y)) {
            _bIsInHue = true;
            _nX = event.getX();
        } else if (svTouchRect.contains(_x, _y)) {
            if (!satRectTouchable) {
                return false;
            }

            _bIsInSat = true;
            _nX = event.getX();
            _nY = event.getY();
        } else {
            // not in interception.
            return false;
        }

        // touchMode records which control was last touched, for the trackball handler.
        if (_bIsInHue) {
            touchMode = 1;
            float _hue = xToHue(_nX);
            hue = _hue;
        } else if (_bIsInSat) {
            touchMode = 0;
            float[] _result = touchToSatVal(_nX, _nY);
            saturation = _result[0];
            brightness = _result[1];
        }
        return true;
    }

    /**
     * Clamps x to the bar, then scales: bar left 20, width 300, x 95 gives (75 * 360) / 300 = 90.
     */
    private float xToHue(float x) {
        RectF _rect = hueRect;
        final float _height = _rect.width();
        float _x = 0.0f;
        if (x < _rect.left) {
            _x = 0.0f;
        } else if (x > _rect.right) {
            _x = _height;
        } else {
            _x = x - _rect.left;
        }
        final float _hue = (_x * 360.f) / _height;

        return _hue;
    }

    /**
     * Clamps each coordinate into svRect, then turns x into saturation and y into brightness
     * counted upward: a 200 by 100 square at (0,0) touched at (50,25) gives saturation 0.25 and
     * brightness 0.75.
     */
    private float[] touchToSatVal(float x, float y) {
        RectF _rect = svRect;
        final float _width = _rect.width();
        final float _height = _rect.height();

        float _x = 0.0f;
        float _y = 0.0f;

        if (x < _rect.left) {
            _x = 0.0f;
        } else if (x > _rect.right) {
            _x = _width;
        } else {
            _x = x - _rect.left;
        }

        if (y < _rect.top) {
            _y = 0.0f;
        } else if (y > _rect.bottom) {
            _y = _height;
        } else {
            _y = y - _rect.top;
        }

        float xVal = (1.f / _width) * _x;
        float yVal = 1.f - ((1.f / _height) * _y);


        return new float[]{xVal, yVal};
    }

    /**
     * Inverse of touchToSatVal: saturation 0.25 and brightness 0.75 on that same square give (50,
     * 25).
     */
    private Point satValToPoint(float saturation, float brightness) {
        RectF _rect = svRect;
        final float _height = _rect.height();
        final float _width = _rect.width();
        Point _p = new Point();
        _p.x = (int) ((saturation * _width) + _rect.left);
        _p.y = (int) (((1.f - brightness) * _height) + _rect.top);
        return _p;
    }

    /**
     * Places a hueHeight-tall bar along the bottom of contentRect, shifted down 5 px, covering the
     * left three quarters of the width.
     */
    private void layoutHueRect() {
        float _l = contentRect.left;
        float _t = contentRect.bottom - this.hueHeight + 5f;

        float _r = contentRect.right - (contentRect.width() / 4);
        float _b = contentRect.bottom + 5f;
        hueRect = new RectF(_l, _t, _r, _b);

        // The touch area is 2 * indicatorRadius tall, centered on the bar, and reaches
        // indicatorRadius past each end so the circle can be grabbed at hue 0 or 360.
        hueTouchRect = new RectF(_l - indicatorRadius, _t + (hueRect.height() / 2) - indicatorRadius, _r + indicatorRadius, _t + (hueRect.height() / 2) + indicatorRadius);
    }

    private void layoutSvRect() {
        float _l = contentRect.left;
        float _t = contentRect.top;
        // Leaves indicatorRadius plus svBottomGap under the square for the hue bar.
        float _height = contentRect.height() - indicatorRadius - svBottomGap;
        float _b = contentRect.top + _height;
        float _r = contentRect.right;

        svRect = new RectF(_l, _t, _r, _b);
        svTouchRect = new RectF(_l - indicatorRadius, _t - indicatorRadius, _r + indicatorRadius, _b + indicatorRadius);
    }

    /**
     * x and y are view-relative pixels; SatPosition holds them in its saturation and brightness
     * fields, and clampToRect keeps them inside svRect in pixels, not in 0..1.
     */
    private void showIndicator(float x, float y, int color) {
        SatPosition _satPos = new SatPosition(x, y);
        _satPos.clampToRect();
        float _saturation = _satPos.getSaturation();
        float _brightness = _satPos.getBrightness();
        showCircle = false;

        int[] _location = new int[2];
        this.getLocationOnScreen(_location);

        int _y = _location[1];
        // The window is added once per gesture; later calls only move and recolor it.
        if (indicator == null) {
            indicator = new ColorIndicator(getContext());
            WindowManager.LayoutParams _params = new WindowManager.LayoutParams();
            _params.gravity = Gravity.LEFT | Gravity.TOP;
            _params.height = WindowManager.LayoutParams.MATCH_PARENT;
            _params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The overlay fills the screen but takes no touches or focus, so the drag keeps
            // reaching this view.
            _params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            _params.format = PixelFormat.TRANSPARENT;
            _params.windowAnimations = 0;
            // The window top sits one swatch height above the view's screen top, so the swatch,
            // centered at the view-relative y, appears one swatch height above the finger.
            _y -= getColorsDrawable().getIntrinsicHeight();
            _params.x = 0;
            _params.y = _y;

            windowManager.addView(indicator, _params);
        }
        // x is moved into screen space with the view's left edge; y stays view-relative and relies
        // on the window's y offset.
        indicator.setCenter(_saturation + _location[0], _brightness);
        indicator.setColor2(color);
        indicator.invalidate();
    }

    // Set the color of the border surrounding all panels.
    public void setBorderColor(int _color) {
        borderColor = _color;
        invalidate();
    }

    /**
     * Splits the color into alpha and HSV; lastColor is only updated when a listener is set, and
     * the listener is told even if the color is unchanged.
     */
    public void setColor(int _color) {
        int _a = Color.alpha(_color);
        float _rgbMat[] = new float[3];
        Color.colorToHSV(_color, _rgbMat);
        alpha = _a;
        hue = _rgbMat[0];
        saturation = _rgbMat[1];
        brightness = _rgbMat[2];
        if (this.onColorChangedListener != null) {
            this.lastColor = _color;
            onColorChangedListener.onColorChanged(_color);
        }

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skips drawing until onSizeChanged has given the content area a positive size.
        if (contentRect.width() <= 0.0f || contentRect.height() <= 0.0f) {
            return;
        }
        drawSvRect(canvas);
        drawHueBar(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int _widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int _heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int _widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int _heightSize = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(measureWidth(_widthMode, _widthSize), measureHeight(_heightMode, _heightSize));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // update the content area
        contentRect = new RectF();
        // With w 960, drawMargin 60 and no padding, left is 60 and right is 900.
        contentRect.left = drawMargin + getPaddingLeft();
        contentRect.right = w - drawMargin - getPaddingRight();
        contentRect.top = drawMargin + this.getPaddingTop();
        contentRect.bottom = h - drawMargin - getPaddingBottom();

        // Both layouts read contentRect, so they must follow its assignment.
        layoutSvRect();
        layoutHueRect();
        // Cleared so drawHueBar and drawSvRect rebuild them at the new coordinates on the next
        // draw.
        hueShader = null;
        verticalShader = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int _action = event.getAction();
        boolean _bIsHandled = false;

        switch (_action) {
            case MotionEvent.ACTION_DOWN:
                // Recorded before handleTouch, which decides the region from it for this and every
                // following move.
                touchPoint = new Point((int) event.getX(), (int) event.getY());

                _bIsHandled = handleTouch(event);
                break;

            case MotionEvent.ACTION_UP:
                // Cleared before handleTouch, so the up event is not handled and the color stays
                // as the last move left it; the indicator is then removed.
                touchPoint = null;

                _bIsHandled = handleTouch(event);

                dismissIndicator();
                break;
            case MotionEvent.ACTION_MOVE:

                _bIsHandled = handleTouch(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                dismissIndicator();
                break;
        }

        if (_bIsHandled) {
            // Built without alpha, so the color reported from touch is always opaque.
            int _selectedColor = Color.HSVToColor(new float[]{hue, saturation, brightness});
            lastColor = _selectedColor;

            if (event.getAction() != MotionEvent.ACTION_UP) {
                // 只有点在色饱度矩阵内时显示
                if (svTouchRect.contains((int) touchPoint.x, (int) touchPoint.y)) {
                    showIndicator(event.getX(), event.getY(), _selectedColor);
                }
            }
            if (onColorChangedListener != null) {
                onColorChangedListener.onColorChanged(_selectedColor);
            }
            invalidate();
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Trackball motion nudges whichever control touchMode names; other actions go to View.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        float _x = event.getX();
        float _y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:

                switch (touchMode) {
                    case 0:{
                            // Mode 0 adds x/50 to saturation and subtracts y/50 from brightness,
                            // each clamped to 0..1: x 0.5 raises saturation by 0.01.
                            float _newSaturation = saturation + _x / 50.f;
                            float _newBrightness = brightness - _y / 50.f;
                            if (_newSaturation < 0.0f) {
                                _newSaturation = 0.0f;
                            } else {
                                if (_newSaturation > 1.0f) {
                                    _newSaturation = 1.0f;
                                }
                            }
                            if (_newBrightness < 0.0f) {
                                _newBrightness = 0.0f;
                            } else {
                                if (_newBrightness > 1.0f) {
                                    _newBrightness = 1.0f;
                                }
                            }
                            saturation = _newSaturation;
                            brightness = _newBrightness;
                        }
                        break;

                    case 1:
                    default:{
                            // Any other mode moves hue by -10 per unit of x, clamped to 0..360: x
                            // 0.5 lowers hue by 5.
                            float _newHue = hue - (_x * 10.0f);
                            if (_newHue < 0.0f) {
                                _newHue = 0.0f;
                            } else {
                                if (_newHue > 360.f) {
                                    _newHue = 360.f;
                                }
                            }

                            hue = _newHue;
                        }
                        break;
                }

                break;

            default:
                return super.onTrackballEvent(event);
        }
        // Unlike touch, this report carries alpha, and lastColor is only updated when a listener
        // is set.
        if (onColorChangedListener != null) {
            int _color = Color.HSVToColor(alpha, new float[]{hue, saturation, brightness});
            lastColor = _color;
            onColorChangedListener.onColorChanged(_color);
        }
        invalidate();
        return true;
    }

    public void setOnColorChangedListener(OnColorChangedListener _listener) {
        onColorChangedListener = _listener;
    }

    /**
     * 设置饱和度矩阵区域是否可以触摸
     */
    public void setSatRectTouchable(boolean isTouchable) {
        // Turning it off also removes any shown indicator.
        this.satRectTouchable = isTouchable;
        if (!isTouchable) {
            dismissIndicator();
        }
    }

    /**
     * trackerPaint must be updated too, since initPaints copied the old color into it.
     */
    public void setSliderTrackerColor(int _color) {
        sliderTrackerColor = _color;
        trackerPaint.setColor(_color);
        invalidate();
    }

    /**
     * Full-screen overlay that draws colorsDrawable tinted with the picked color, then
     * backgroundDrawable on top, both centered on (centerX, centerY).
     */
    private class ColorIndicator extends TextView {

        private float centerX, centerY;
        private int color;

        public ColorIndicator(Context context) {
            super(context);
            initView();
        }

        private void initView() {
            setWillNotDraw(false);
            // Draws on a software layer; setWillNotDraw(false) makes sure onDraw runs.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        public void setColor2(int color) {
            this.color = color;
        }

        public void setCenter(float x, float y) {
            this.centerX = x;
            this.centerY = y;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int iWidth = getColorsDrawable().getIntrinsicWidth();
            int iHeight = getColorsDrawable().getIntrinsicHeight();
            Rect rect = new Rect();
            rect.left = (int) (centerX - iWidth / 2.0f);
            rect.top = (int) (centerY - iHeight / 2.0f);
            rect.right = rect.left + iWidth;
            rect.bottom = rect.top + iHeight;

            getColorsDrawable().setBounds(rect);
            getColorsDrawable().setAlpha(255);
            // SRC_IN keeps the drawable's shape and alpha but replaces its colors with the picked
            // color.
            getColorsDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            getColorsDrawable().draw(canvas);

            getBackgroundDrawable().setBounds(rect);
            getBackgroundDrawable().setAlpha(255);
            getBackgroundDrawable().draw(canvas);
        }
    }

    /**
     * Holds pixel coordinates despite its field names; clampToRect limits saturation to svRect's
     * left..right and brightness to its top..bottom.
     */
    private class SatPosition {
        private float saturation;
        private float brightness;

        public SatPosition(float sat, float bri) {
            this.saturation = sat;
            this.brightness = bri;
        }

        public float getSaturation() {
            return this.saturation;
        }

        public float getBrightness() {
            return this.brightness;
        }

        public SatPosition clampToRect() {
            final float l = svRect.left;
            final float t = svRect.top;
            final float r = svRect.right;
            final float b = svRect.bottom;
            if (brightness < t) {
                brightness = t;
            }
            if (brightness > b) {
                brightness = b;
            }
            if (saturation < l) {
                saturation = l;
            }
            if (saturation > r) {
                saturation = r;
            }
            return this;
        }
    }

    /**
     * Receives color changes from touch, from setColor, and from trackball moves.
     */
    public interface OnColorChangedListener {
        void onColorChanged(int pColor);
    }
}
