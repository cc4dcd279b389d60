/*
 * Paints a guide overlay: an optional background bitmap under a near-opaque dark fill, with a
 * rounded hole over the anchor view's on-screen rectangle. An inflated guide layout (Lottie
 * animation, title, description) is placed above that hole. setGuideTarget drives everything: it
 * records the anchor and bitmap, measures the anchor's global visible rect, rebuilds the guide
 * child and requests a redraw. Until setGuideTarget runs, onDraw draws nothing. Title, content and
 * asset paths must be set before that call, because addGuideView reads them then. Any touch hides
 * the overlay.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotorsdk.editor.R;

public class NewEditGuideView extends RelativeLayout {

    private String title;
    private String content;
    private String imagesPath;
    private String lottiePath;
    /**
     * Null until setGuideTarget runs; onDraw returns early while it is null.
     */
    RectF highlightRect;

    Paint clearPaint ;
    PorterDuffXfermode clearMode;
    Paint bitmapPaint;

    View anchorView;
    View targetView;
    Bitmap backgroundBitmap;
    View guideView;

    public interface CloseListener {
    }

    public NewEditGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 透明
        setBackgroundColor(Color.TRANSPARENT);
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setStyle(Paint.Style.FILL);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);

        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    }

    public void setCloseListener(CloseListener listener) {
    }

    public void setLottiePath(String lottiePath) {
        this.lottiePath = lottiePath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * This setter and setImagesPath both write imagesPath, which addGuideView uses as the Lottie
     * image assets folder.
     */
    public void setLottieImagesPath(String imagesPath){
        this.imagesPath = imagesPath;
    }

    //本地指定的皮影图片文件夹
    public void setImagesPath(String imagesPath){
        this.imagesPath = imagesPath;
    }

    private void updateHighlightRect(){
        Rect clipRect = new Rect();
        // Uses the anchor's visible area in global coordinates, so a partly clipped anchor gives a
        // smaller hole.
        anchorView.getGlobalVisibleRect(clipRect);

        highlightRect = new RectF();
        highlightRect.left = clipRect.left;
        highlightRect.top = clipRect.top;
        highlightRect.right = clipRect.right;
        highlightRect.bottom = clipRect.bottom;
    }

    /**
     * 调整引导皮影
     * 以高亮框的底部为基准,调整引导皮影布局. 顶部:下移一些。底部：下移更多
     */
    private void layoutGuideViews() {
        Log.d("MainEditGuideView", "changeLayout() called");

        // Acts only when at least two children are present, treating child 1 as the image and
        // child 0 as the text background.
        if(getChildCount() > 1) {
            View guideImageView = getChildAt(1);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) guideImageView.getLayoutParams();

            // Puts the image 72 dp below the hole's bottom. For example, bottom 400 at 3x density
            // gives topMargin 400 + 216 = 616.
            layoutParams1.topMargin = (int) (highlightRect.bottom + SizeUtils.dp2px(72));

            guideImageView.setLayoutParams(layoutParams1);

            View guideTextBgView = getChildAt(0);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) guideTextBgView.getLayoutParams();

            // The text background goes 132 dp below the hole plus the image's measured height, so
            // it follows the image downward.
            int offset = (int) (highlightRect.bottom + SizeUtils.dp2px(132) + guideImageView.getMeasuredHeight());

            layoutParams2.topMargin = offset;

            guideTextBgView.setLayoutParams(layoutParams2);
        }
    }

    private void addGuideView(Context context) {
        // Clearing first keeps repeated setGuideTarget calls from stacking copies; the inflated
        // guideView itself is reused across calls.
        this.removeAllViews();

        //从高亮矩形框，往上推算
        if(guideView == null) {
            guideView = LayoutInflater.from(context).inflate(R.layout.layout_new_feature_guide,null);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // With bottom alignment and this margin, the guide's bottom edge lands at the hole's top
        // when this view spans the app screen height. For example, screen 2000 and top 1200 give
        // 800.
        int offset = ScreenUtils.getAppScreenHeight() - (int)highlightRect.top;
        layoutParams.bottomMargin = offset;

        this.addView(guideView,layoutParams);
        LottieAnimationView lottieView = guideView.findViewById(R.id.lottie_guide);
        // The image folder is set before the animation is loaded so that the animation's image
        // assets resolve from it.
        lottieView.setImageAssetsFolder(imagesPath);
        lottieView.setAnimation(lottiePath);
        lottieView.playAnimation();
        lottieView.setRepeatCount(LottieDrawable.INFINITE);
        TextView tvTitle = guideView.findViewById(R.id.tv_guide_title);
        lottieView.postDelayed(new AnimationStarter(lottieView), 200);
        TextView tvDesc = guideView.findViewById(R.id.tv_guide_desc);
        tvTitle.setText(title);
        tvDesc.setText(content);
    }

    /**
     * Caps an animation taller than 340 dp to exactly 340 dp and drops its weight so the
     * LinearLayout parent keeps that height. It reads the measured height, so it does nothing
     * before measurement, and it expects LinearLayout params.
     */
    public static void limitLottieHeight(LottieAnimationView lottieView) {
        applyLottieHeightLimit(lottieView);
    }

    private static void applyLottieHeightLimit(LottieAnimationView lottieView) {
        if (lottieView.getMeasuredHeight() > SizeUtils.dp2px(340)) {
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) lottieView.getLayoutParams();
            layoutParams1.height = SizeUtils.dp2px(340);
            layoutParams1.weight = 0;

            lottieView.setLayoutParams(layoutParams1);
            lottieView.setVisibility(View.VISIBLE);
        }
    }

    public void setGuideTarget(View anchorView, View tagetView, Bitmap bitmap){
        this.anchorView = anchorView;
        this.targetView = tagetView;
        this.backgroundBitmap = bitmap;
        updateHighlightRect();
        addGuideView(getContext());
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(highlightRect == null)
            return;

        Log.d("MainEditGuideView", "onDraw() called with: canvas = [" + canvas + "]");
        // The offscreen layer makes the CLEAR paint below erase only the overlay drawn into this
        // layer, not what lies behind the view.
        int layerId = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        if(backgroundBitmap != null)
            canvas.drawBitmap(backgroundBitmap,0,0,bitmapPaint);
        //底色
        canvas.drawColor(Color.parseColor("#f2141414"));

        //高亮矩形框
        clearPaint.setXfermode(clearMode);
        // CLEAR punches a rounded 5 dp hole, so the anchor area is fully transparent once the
        // layer is restored.
        canvas.drawRoundRect(highlightRect,SizeUtils.dp2px(5),SizeUtils.dp2px(5),clearPaint);

        // Guide child margins are refreshed from the current hole on every draw.
        layoutGuideViews();
        canvas.restoreToCount(layerId);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // There is nothing to recompute before setGuideTarget has supplied an anchor.
        if(anchorView == null)
            return;
        updateHighlightRect();
        if(guideView != null) {
            RelativeLayout.LayoutParams guideParams = (RelativeLayout.LayoutParams) guideView.getLayoutParams();
            // Same margin rule as addGuideView, recomputed because the anchor's screen rect may
            // have moved with the resize.
            guideParams.bottomMargin = ScreenUtils.getAppScreenHeight() - (int)highlightRect.top;
            guideView.setLayoutParams(guideParams);
        }
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch hides the overlay and is consumed, so views underneath do not receive it.
        setVisibility(View.GONE);
        return true;
    }
}
