/*
 * A full-screen coach overlay: a dark translucent layer with a transparent rounded hole over the
 * lower-right tool area, a dashed outline around the hole, an arrow at its top-left, a guide text
 * and an outlined ok button whose tap goes to OnGuideClickListener. layoutGuides computes
 * guideRect, the text layouts and their bounds from the view size in onSizeChanged. onDraw then
 * places the button and fills touchRect, and onTouchEvent hit-tests against those same values, so
 * drawing needs a size change first and touch needs a completed draw. Every touch is consumed, so
 * nothing under the overlay reacts while it is shown.
 */
package com.caldebex.fotorsdk.editor.art;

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
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotorsdk.editor.R;

public class PainterGuideView extends View {

    public interface OnGuideClickListener{
        void onGuideClicked(View view);
    }

    private Paint fillPaint;
    private Paint strokePaint;
    private Bitmap arrowBitmap;
    private PorterDuffXfermode clearXfermode;

    private RectF guideRect, touchRect;
    private StaticLayout firstGuideLayout, okLayout;
    private TextPaint textPaint;
    private DashPathEffect dashEffect;
    private Rect firstTextBounds, okTextBounds;
    private int bottomPadding, navigationBarHeight;
    private int leftOffset, rightOffset;
    private boolean pressed = false;

    private OnGuideClickListener listener;
    public PainterGuideView(Context context) {
        super(context);
        initPaints();
    }

    public PainterGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        navigationBarHeight = getResources().getDimensionPixelSize(R.dimen.fotor_navigation_bar_height);
        bottomPadding = getResources().getDimensionPixelSize(R.dimen.fotor_art_bottom_padding);
        guideRect = new RectF();
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        arrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.art_guid_arrow);
        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(SizeUtils.sp2px(14));
        firstTextBounds = new Rect();
        okTextBounds = new Rect();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(5);
        strokePaint.setColor(Color.WHITE);

        dashEffect = new DashPathEffect(new float[]{15, 5}, 0);

        leftOffset = SizeUtils.dp2px(36);
        rightOffset = SizeUtils.dp2px(44);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setBackgroundColor(Color.TRANSPARENT);
        // The offscreen layer lets the later CLEAR draw erase only this overlay's pixels, which
        // opens a see-through hole onto the content below instead of punching black into the
        // window.
        int count = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        //容器最底层逻辑：半透明遮罩,
        canvas.drawColor(Color.parseColor("#B0141414"));
        // The bitmap is offset by its own size, so its bottom-right corner sits on guideRect's
        // top-left corner.
        canvas.drawBitmap(arrowBitmap, guideRect.left - arrowBitmap.getWidth(), guideRect.top - arrowBitmap.getHeight(), fillPaint);
        int ok_level = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        strokePaint.setPathEffect(null);
        // The ok text sits above the arrow. Its block height is estimated as the one-line
        // text-bounds height times the layout's line count.
        float okLayoutTop = guideRect.top - arrowBitmap.getHeight() - okTextBounds.height()*okLayout.getLineCount();
        canvas.translate(getWidth() - rightOffset - okTextBounds.width(), okLayoutTop);
        // touchRect is in the translated frame: the text area plus 30 px on each side and 20 px
        // below. It is both the visible outline and the tap target.
        touchRect.set(-30, 0, okTextBounds.width() + 30, okTextBounds.height()*okLayout.getLineCount() + 20);
        canvas.drawRoundRect(touchRect, SizeUtils.dp2px(16), SizeUtils.dp2px(16), strokePaint);
        okLayout.draw(canvas);
        canvas.restoreToCount(ok_level);

        int first_guide_level = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        // The guide text block is stacked 30 px above the ok button, using the same
        // one-line-height × line-count estimate.
        float guideTop = okLayoutTop - firstTextBounds.height()*firstGuideLayout.getLineCount() - 30;
        canvas.translate(leftOffset, guideTop);
        firstGuideLayout.draw(canvas);
        canvas.restoreToCount(first_guide_level);

        strokePaint.setPathEffect(dashEffect);
        canvas.drawRoundRect(guideRect, 10, 10, strokePaint);
        fillPaint.setXfermode(clearXfermode);
        // The dashed outline is stroked first and then the same round rect is cleared. This wipes
        // the stroke's inner half together with the hole, leaving the outer half visible.
        canvas.drawRoundRect(guideRect, 10, 10, fillPaint);
        fillPaint.setXfermode(null);

        canvas.restoreToCount(count);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutGuides(w,h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This repeats onDraw's translation, so the touch is tested in touchRect's own frame. The
        // two formulas must stay identical, or taps will miss the drawn button.
        float start_x = getWidth() - rightOffset - okTextBounds.width();
        float start_y = guideRect.top - arrowBitmap.getHeight() - okTextBounds.height()*okLayout.getLineCount();
        float x = event.getX() - start_x;
        float y = event.getY() - start_y;
        if(x >= touchRect.left && x <= touchRect.right && y >= touchRect.top
                && y <= touchRect.bottom){
            switch (event.getActionMasked()){
                case MotionEvent.ACTION_DOWN:
                    // A tap counts only if both DOWN and UP land inside touchRect. An UP anywhere
                    // clears pressed, so a press that leaves the button is dropped.
                    pressed = true;
                    break;
                case MotionEvent.ACTION_UP:
                    if(pressed && listener != null){
                        listener.onGuideClicked(this);
                    }
                    break;
            }
        }
        if(event.getActionMasked() == MotionEvent.ACTION_UP){
            pressed = false;
        }

        return true;
    }

    private void layoutGuides(int w,int h){
        // The hole skips the first third of the padded width and runs down to just above the
        // navigation bar. For example, with w=1080 and bottomPadding=30 it spans x 30+1020/3=370
        // to 1050, using integer division.
        guideRect.set(bottomPadding + (w - bottomPadding * 2)/3, h - SizeUtils.dp2px(138), w - bottomPadding, h - navigationBarHeight);
        String firstGuide = getContext().getString(R.string.art_frist_guide_des);
        // The guide text wraps between leftOffset and rightOffset. The ok text gets the full
        // width, so it normally stays on one line.
        firstGuideLayout = new StaticLayout(firstGuide, textPaint,
                w - leftOffset - rightOffset, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, true);
        textPaint.getTextBounds(firstGuide, 0 ,firstGuide.length(), firstTextBounds);

        String okText = getContext().getString(R.string.art_tfl_frist_ok);
        TextPaint tp = new TextPaint(textPaint);
        tp.setTextSize(SizeUtils.sp2px(12));
        okLayout = new StaticLayout(okText, tp,
                w, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, true);
        tp.getTextBounds(okText, 0 ,okText.length(), okTextBounds);
        // Shifting by (10,10) moves the measured bounds off the glyph baseline origin. Only their
        // width and height are used later, and an offset changes neither.
        okTextBounds.offset(10, 10);
        // touchRect is replaced on every size change and is filled only by the next onDraw.
        touchRect = new RectF();
        invalidate();
    }

    public void setListener(OnGuideClickListener listener) {
        this.listener = listener;
    }
}
