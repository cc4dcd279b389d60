/*
 * Draws a full-view coaching overlay: a dimmed layer with a dashed, rounded window cut out near
 * the bottom of the parent, an arrow image above the window, wrapped tip text and an outlined OK
 * button. onSizeChanged builds the text layouts and the window rectangle that onDraw reads, so
 * drawing needs a size change first. onDraw also places the OK button, and onTouchEvent repeats
 * that placement to hit-test touches. The listener fires when a press both starts and ends on the
 * button. Every touch is consumed, so views beneath the overlay receive none.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotorsdk.editor.R;

public class ScenesGuideView extends View {
    private OnGuideClickListener listener;
    private int arrowOffset;
    /**
     * The window area, cleared to transparent in onDraw so the content below shows through.
     */
    private RectF guideRect;
    private Paint fillPaint;
    private PorterDuffXfermode clearXfermode;

    private Bitmap arrowBitmap;
    private TextPaint textPaint;
    private StaticLayout tipLayout;
    private StaticLayout okLayout;
    private Rect tipTextBounds;
    private Rect okTextBounds;
    private Paint strokePaint;

    private DashPathEffect dashEffect;
    private int navigationBarHeight;
    /**
     * Button outline relative to its own origin. Its left edge is negative so the text is padded
     * on both sides.
     */
    private RectF okButtonRect;
    private int tipMarginLeft;
    private int spareMargin;
    private int recipeLayoutWidth;
    /**
     * True after a press began inside the button; any ACTION_UP clears it.
     */
    private boolean touchStarted = false;

    public ScenesGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void updateLayouts(int w, int h) {
        // The parent must be a FrameLayout, or the cast fails. The window spans from 4dp to 2dp
        // short of the app screen width, and from 140dp to 44dp above the parent's bottom, so it
        // is 96dp tall.
        FrameLayout parent = (FrameLayout) getParent();
        guideRect.set((int) SizeUtils.dp2px(4), parent.getBottom() - SizeUtils.dp2px(140), ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(2), parent.getBottom() - SizeUtils.dp2px(44));
        String tipText = getContext().getString(R.string.scenes_guide_tip);
        // The tip wraps within the view width minus the margin on both sides. A 1080 px wide view
        // with a 27dp margin, which is 81 px at 3x density, gives 918 px.
        tipLayout = new StaticLayout(tipText, textPaint, w - tipMarginLeft * 2, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
        textPaint.getTextBounds(tipText, 0, tipText.length(), tipTextBounds);

        String okText = getContext().getString(R.string.stirngOk);
        TextPaint okButtonPaint = new TextPaint(textPaint);
        okButtonPaint.setTextSize(SizeUtils.sp2px(12));
        okLayout = new StaticLayout(okText, okButtonPaint, w, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
        // The measured text bounds are shifted by 10 px; onDraw derives the button height from
        // them.
        okButtonPaint.getTextBounds(okText, 0, okText.length(), okTextBounds);
        okTextBounds.offset(10, 10);
        // Allocated here, so onDraw and onTouchEvent must not run before the first size change.
        okButtonRect = new RectF();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLayouts(w, h);
    }

    private void init() {
        navigationBarHeight = getResources().getDimensionPixelSize(R.dimen.fotor_navigation_bar_height);
        arrowOffset = SizeUtils.dp2px(11);
        guideRect = new RectF();
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        arrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.scenes_guide_arrow);
        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(SizeUtils.sp2px(14));
        tipTextBounds = new Rect();
        okTextBounds = new Rect();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(5f);
        strokePaint.setColor(Color.WHITE);
        dashEffect = new DashPathEffect(new float[]{15, 5}, 0);
        tipMarginLeft = SizeUtils.dp2px(27);
        spareMargin = SizeUtils.dp2px(60);

    }

    public void setListener(OnGuideClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setBackgroundColor(0);
        // Drawing into an offscreen layer lets the CLEAR mode below erase only this overlay's
        // pixels, making the window transparent instead of black.
        int saveCount = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        canvas.drawColor(Color.parseColor("#B0141414"));
        // The arrow sits 8dp above the window, with its left edge at 30dp.
        canvas.drawBitmap(arrowBitmap, SizeUtils.dp2px(30), guideRect.top - arrowBitmap.getHeight() - SizeUtils.dp2px(8), fillPaint);
        strokePaint.setPathEffect(null);
        int saveCount2 = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        // Top of the OK button: the window top, minus the arrow height, minus one measured text
        // height per line. onTouchEvent repeats this formula and must stay in step with it.
        float okY = guideRect.top - arrowBitmap.getHeight() - okTextBounds.height() * okLayout.getLineCount();
        // The button extends 18dp left and right of the text and is 20 px taller than the text
        // lines.
        okButtonRect.set(-SizeUtils.dp2px(18), 0, okTextBounds.width() + SizeUtils.dp2px(18), okTextBounds.height() * okLayout.getLineCount() + 20);
        // Right-aligns the button with the centred tip block. Because rect.left is negative,
        // subtracting both width and left puts the button's right edge at W minus half the spare
        // width. For W 1080 and 800 px of text, the right edge lands at 1080 - 140 = 940. The
        // layout width replaces the text width when the text is wider, since the text then wraps.
        if (tipTextBounds.width() > tipLayout.getWidth()) {
            okButtonOffsetX = (int) (getWidth() - (getWidth() - tipLayout.getWidth()) / 2 - okButtonRect.width() - okButtonRect.left);
        } else {
            okButtonOffsetX = (int) (getWidth() - (getWidth() - tipTextBounds.width()) / 2 - okButtonRect.width() - okButtonRect.left);
            Log.d("RecipeGuideView", "onDraw() called with: tipTextBound = [" + tipTextBounds.width() + "]" + "okTextButtonRectF" + okButtonRect.width() + "offsetx" + okButtonOffsetX);
        }
        canvas.translate(okButtonOffsetX, okY);
        canvas.drawRoundRect(okButtonRect, SizeUtils.dp2px(16), SizeUtils.dp2px(16), strokePaint);
        okLayout.draw(canvas);
        canvas.restoreToCount(saveCount2);

        int tipSaveCount = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        // The tip sits 30 px above the button, moved up by one text height per line.
        float offsetY = okY - tipTextBounds.height() * tipLayout.getLineCount() - 30;
        canvas.translate(tipMarginLeft, offsetY);
        tipLayout.draw(canvas);
        canvas.restoreToCount(tipSaveCount);

        // The dashed outline is drawn before the clear, so the clear fill removes its inner half
        // and only the part outside the window stays.
        strokePaint.setPathEffect(dashEffect);
        canvas.drawRoundRect(guideRect, SizeUtils.dp2px(12), SizeUtils.dp2px(12), strokePaint);
        fillPaint.setXfermode(clearXfermode);
        canvas.drawRoundRect(guideRect, SizeUtils.dp2px(12), SizeUtils.dp2px(12), fillPaint);
        // Resetting the mode keeps the arrow, which is drawn with this paint, opaque on the next
        // frame.
        fillPaint.setXfermode(null);


        canvas.restoreToCount(saveCount);
    }

    /**
     * Set in onDraw and read by onTouchEvent; it is 0 before the first draw.
     */
    int okButtonOffsetX;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps the touch into the button's own coordinates by undoing the translation used in
        // onDraw.
        float dx = okButtonOffsetX;
        float dy = guideRect.top - arrowBitmap.getHeight() - okTextBounds.height() * okLayout.getLineCount();
        float translatedX = event.getX() - dx;
        float translatedY = event.getY() - dy;
        if (translatedX >= okButtonRect.left && translatedX <= okButtonRect.right
                && translatedY >= okButtonRect.top && translatedY <= okButtonRect.bottom
                ) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touchStarted = true;
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP && touchStarted) {
                if (listener != null) {
                    listener.onGuideClick(this);
                }
            }
        }
        // Any release ends the press, so a press released off the button does not carry over to a
        // later gesture.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            touchStarted = false;
        }
        // Returning true for every event keeps the whole gesture here and blocks touches to views
        // underneath.
        return true;
    }

    public void setRecipeLayoutWidth(int recipeLayoutWidth) {
        this.recipeLayoutWidth = recipeLayoutWidth;
        postInvalidate();
    }

    public interface OnGuideClickListener {
        void onGuideClick(View view);
    }
}
