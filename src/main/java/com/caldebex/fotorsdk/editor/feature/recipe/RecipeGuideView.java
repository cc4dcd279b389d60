/*
 * Draws a full-screen dimmed overlay. It highlights a rounded area near the bottom with a dashed
 * outline and a cut-out hole, places an arrow bitmap beside it, and shows a tip message and an OK
 * button above. init builds the paints and bitmap once, and onSizeChanged calls layoutTexts to
 * place the guide rectangle and build text layouts for the new size. onDraw composes everything in
 * an offscreen layer. onTouchEvent recomputes where the OK button sits and reports a press and
 * release inside it to the listener; every touch is consumed, so views underneath receive none.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.content.Context;
import android.content.res.Resources;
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

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotorsdk.editor.R;

public class RecipeGuideView extends View {

    private static final String TAG = "RecipeGuideView";

    private Paint paint;
    private Bitmap arrowBitmap;
    private TextPaint tipTextPaint;
    /**
     * Set by a down inside the OK button and cleared on every up, so a click needs both the down
     * and the up inside the button.
     */
    private boolean pressed = false;
    private StaticLayout tipLayout;
    private RectF guideRect;
    private Rect tipTextBounds;
    private DashPathEffect dashEffect;
    private Paint strokePaint;
    private int padding; // text padding
    private PorterDuffXfermode clearXfermode;

    private RectF okButtonRect; // ok button bounds
    private StaticLayout okLayout;
    private Rect okTextBounds;
    /**
     * Feeds the right edge of guideRect, which layoutTexts computes when the size changes.
     */
    private int recipeLayoutWidth;
    private OkButtonListener listener;

    public interface OkButtonListener {
        void onClickOkButton(View v);
    }

    public void setListener(OkButtonListener listener) {
        this.listener = listener;
    }

    private void init() {
        final Resources resources = getResources();
        int navigation = resources.getDimensionPixelSize(R.dimen.fotor_navigation_bar_height);

        int recipeTabRightPadding = SizeUtils.dp2px(11);

        guideRect = new RectF();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);

        // CLEAR erases the pixels the paint covers; it is used to punch the highlighted area out
        // of the dim layer.
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

        arrowBitmap = BitmapFactory.decodeResource(resources, R.drawable.recipe_guid_arrow);
        tipTextPaint = new TextPaint();
        tipTextPaint.setColor(Color.WHITE);
        tipTextPaint.setTextSize(SizeUtils.sp2px(14));
        tipTextBounds = new Rect();
        okTextBounds = new Rect();

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(5);
        strokePaint.setColor(Color.WHITE);
        // Dashes are 15 px on and 5 px off, starting at phase 0.
        dashEffect = new DashPathEffect(new float[]{15f, 5f}, 0f);

        padding = SizeUtils.dp2px(27);

        final int shadowSize = SizeUtils.dp2px(60);
    }

    public RecipeGuideView(Context context) {
        super(context);
        init();
    }

    public RecipeGuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void layoutTexts(int w, int h) {
        float guideLeft = SizeUtils.dp2px(4);

        // guideRect starts 4 dp from the left and 136 dp (48 + 6 + 74 + 8) above the bottom. It is
        // 48 dp tall and recipeLayoutWidth plus 24 dp wide. For example, with h = 2000 px at 3x
        // density, the top is 2000 - 408 = 1592 px.
        float guideTop = h - SizeUtils.dp2px(48 + 6 + 74 + 8);
        guideRect.set(guideLeft,
                guideTop,
                guideLeft + recipeLayoutWidth + SizeUtils.dp2px(18 + 6),
                guideTop + SizeUtils.dp2px(48));

        final String tipString = getContext().getString(R.string.recipe_guide_tips_content);

        // The tip wraps to the view width minus padding on both sides and is centered in that
        // width. Its bounds are measured on the unwrapped string, so tipTextBounds.width() can
        // exceed the layout width when the text wraps.
        tipLayout = new StaticLayout(
                tipString,
                tipTextPaint,
                w - padding * 2,
                Layout.Alignment.ALIGN_CENTER,
                1.0f,
                0.0f,
                true);
        tipTextPaint.getTextBounds(tipString, 0, tipString.length(), tipTextBounds);

        final String okString = getContext().getString(R.string.feedback_ok);
        // ok text paint
        TextPaint textPaint = new TextPaint(tipTextPaint);
        textPaint.setTextSize(SizeUtils.sp2px(12));
        okLayout = new StaticLayout(
                okString,
                textPaint,
                w,
                Layout.Alignment.ALIGN_NORMAL,
                1.0f,
                0.0f,
                true);
        textPaint.getTextBounds(okString, 0, okString.length(), okTextBounds);
        okTextBounds.offset(10, 10);

        okButtonRect = new RectF();

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setBackgroundColor(0);
        // Drawing goes into an offscreen layer so the final CLEAR draw erases only this layer's
        // dim color. Content behind the view then shows through the hole when the layer is
        // restored.
        final int layerId = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        canvas.drawColor(Color.parseColor("#B0141414"));
        RectF guideRect = this.guideRect;
        canvas.drawBitmap(arrowBitmap, guideRect.right - SizeUtils.dp2px(5), guideRect.top - arrowBitmap.getHeight() + SizeUtils.dp2px(8), paint);
        strokePaint.setPathEffect(null);

        // ok button begin
        int layer = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        // The button sits above the arrow: its top is guideRect.top, minus the arrow height, minus
        // one text-bounds height per OK line.
        float offsetY = guideRect.top - arrowBitmap.getHeight() - okTextBounds.height() * okLayout.getLineCount();

        okButtonRect.set(
                -SizeUtils.dp2px(18),
                0,
                okTextBounds.width() + SizeUtils.dp2px(18),
                okTextBounds.height() * okLayout.getLineCount() + 20);
        // center ok button begin
        if (tipTextBounds.width() > tipLayout.getWidth()) {
            offsetX = (int) (getWidth() - (getWidth() - tipLayout.getWidth()) / 2 - okButtonRect.width() - okButtonRect.left);
        } else {
            offsetX = (int) (getWidth() - (getWidth() - tipTextBounds.width()) / 2 - okButtonRect.width() - okButtonRect.left);
            Log.d(TAG, "onDraw() called with: tipTextBound = [" + tipTextBounds.width() + "]okTextButtonRectF" + okButtonRect.width() + "offsetx" + offsetX);
        }
        // offsetX is stored in the field so onTouchEvent maps touches into button coordinates the
        // same way.
        canvas.translate(offsetX, offsetY);
        canvas.drawRoundRect(okButtonRect, SizeUtils.dp2px(16), SizeUtils.dp2px(16), strokePaint);
        okLayout.draw(canvas);
        canvas.restoreToCount(layer);
        // ok button end

        // alert tip text begin
        layer = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);

        // The tip goes above the button, raised by one text-bounds height per wrapped line plus 30
        // px.
        offsetY = offsetY - tipTextBounds.height() * tipLayout.getLineCount() - 30;

        canvas.translate(padding, offsetY);
        tipLayout.draw(canvas);
        canvas.restoreToCount(layer);
        // alert tip text end

        strokePaint.setPathEffect(dashEffect);
        // The dashed outline is drawn first. Then the same rounded rect is drawn with CLEAR, which
        // erases the interior and the inner half of the stroke, leaving the outer half around the
        // hole.
        canvas.drawRoundRect(guideRect, SizeUtils.dp2px(12), SizeUtils.dp2px(12), strokePaint);

        paint.setXfermode(clearXfermode);
        canvas.drawRoundRect(guideRect, SizeUtils.dp2px(12), SizeUtils.dp2px(12), paint);
        paint.setXfermode(null);
        canvas.restoreToCount(layerId);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both the layouts and guideRect depend on width and height, so they are rebuilt on every
        // size change. onDraw and onTouchEvent assume this has run.
        layoutTexts(w, h);
    }

    int offsetX;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float offsetX = this.offsetX;
        // Repeats onDraw's vertical offset formula so hit testing matches where the button was
        // drawn. x uses the offsetX saved by the last draw.
        float offsetY = guideRect.top - arrowBitmap.getHeight() - okTextBounds.height() * okLayout.getLineCount();

        float x = event.getX() - offsetX;
        float y = event.getY() - offsetY;

        if (x >= okButtonRect.left && x <= okButtonRect.right && y >= okButtonRect.top && y <= okButtonRect.bottom) {
            // click start
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                pressed = true;
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP && pressed) {
                // click finish
                if (listener != null) {
                    listener.onClickOkButton(this);
                }
            }
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            pressed = false;
        }
        return true;
    }

    public void setRecipeLayoutWidth(int recipeLayoutWidth) {
        this.recipeLayoutWidth = recipeLayoutWidth;
        // Only triggers a redraw; guideRect takes up the new width the next time layoutTexts runs.
        postInvalidate();
    }
}
