/*
 * Shows a coach-mark overlay made of pulsing dots placed over anchor views and one text bubble set
 * next to the first dot. showTipById looks up a TipItem from the list built in initViews, may
 * store a highlight rectangle on it, and passes its first anchor list to showTips. showTips clears
 * old dots, adds one animated dot per anchor and calls positionTips for the first one.
 * positionTips ties the bubble to the dot with id tips_anchor_view_0 on the side facing the screen
 * centre, then shifts it once after layout if it runs off screen. Each ACTION_DOWN is reported to
 * the listener.
 */
package com.caldebex.fotorsdk.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotorsdk.R;

import java.util.ArrayList;
import java.util.List;

public class NoInterceptTipsGuideView extends ConstraintLayout {
    public enum TIP_TYPE {
        ai_background_best_location
    }

    /**
     * Returning false means this layout never consumes a touch itself, so touches that its
     * children don't take fall through to the views underneath.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public interface OnTouchedListener {
        void onTouched();
    }

    /**
     * Static tip description; only the text, id, highlightRect and dotAtTop are read by this view.
     */
    public static class TipItem {
        String tips;
        String from;
        int id;
        boolean needSlide;
        int toProgress = 100;
        /**
         * When set, every dot for this item is placed over this rectangle instead of its anchor's
         * visible bounds; it stays on the item for later calls.
         */
        Rect highlightRect;
        /**
         * Places the dot 5dp below the anchor's top instead of centring it vertically.
         */
        boolean dotAtTop;

        public TipItem() {


        }

        public TipItem(String tips, String from, int id) {
            this.tips = tips;
            this.from = from;
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public String getTips() {
            return tips;
        }

        @Override
        public String toString() {
            return "TipsList{" +
                    "tips='" + tips + '\'' +
                    ", from='" + from + '\'' +
                    ", id=" + id +
                    ", needSlide=" + needSlide +
                    ", toProgress=" + toProgress +
                    '}';
        }
    }

    private OnTouchedListener touchListener = null;
    private List<TipItem> tipItems;
    TextView tipText;
    FrameLayout tipsContainer;
    /**
     * Bounds of the anchor handled last by showTips; positionTips reads it while the first anchor
     * is being processed.
     */
    Rect anchorRect;

    /**
     * Attaches the bubble to the first dot, which must already be added with id
     * tips_anchor_view_0, choosing sides from where the anchor sits on screen.
     */
    private void positionTips(View anchorView) {

        // Copied so the deferred layout listener keeps this anchor's bounds even after showTips
        // reassigns the field.
        final Rect anchorRect = new Rect(this.anchorRect);
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();
        int margin = SizeUtils.dp2px(30);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tipsContainer.getLayoutParams();
        // Clears margins from an earlier call, because a side whose constraint is now -1 would
        // otherwise keep its old margin.
        layoutParams.setMargins(0, 0, 0, 0);
        // An anchor in the lower half gets the bubble above the dot (bottom aligned, 30dp up);
        // otherwise the bubble hangs 30dp below it.
        if (anchorRect.top > screenHeight / 2) {
            LogUtils.d("在下半屏幕");
            layoutParams.bottomToBottom = R.id.tips_anchor_view_0;
            layoutParams.bottomMargin = margin;
            layoutParams.topToTop = -1;
        } else {
            LogUtils.d("在上半屏幕");
            layoutParams.bottomToBottom = -1;
            layoutParams.topToTop = R.id.tips_anchor_view_0;
            layoutParams.topMargin = margin;
        }

        float anchorCenterX;
        float marginHorizontal;

        // For a SeekBar the sum below is the right end of the track (right minus right padding);
        // for other views it is the horizontal centre.
        if (anchorView instanceof SeekBar) {
            anchorCenterX = anchorRect.left + anchorView.getPaddingLeft() ;
            marginHorizontal = anchorRect.width() * 1f- anchorView.getPaddingLeft()-anchorView.getPaddingRight();

        } else {
            anchorCenterX = anchorRect.left ;
            marginHorizontal = anchorRect.width() * 1f / 2;
        }

        // Example: screen width 1080, anchor left 600 and width 200 gives 700 ≥ 540, so the
        // bubble's right edge is tied to the dot and it grows leftwards.
        if (anchorCenterX+marginHorizontal >= screenWidth / 2f) {
            LogUtils.d("在右半屏幕");
            layoutParams.rightToRight = R.id.tips_anchor_view_0;
            layoutParams.rightMargin = margin;
            layoutParams.leftToLeft = -1;
        } else {
            LogUtils.d("在左半屏幕");
            layoutParams.leftToLeft = R.id.tips_anchor_view_0;
            layoutParams.leftMargin = margin;
            layoutParams.rightToRight = -1;
        }
        // Lets a wrap-content bubble shrink to fit within its one-sided constraint.
        layoutParams.constrainedWidth = true;
        tipsContainer.setLayoutParams(layoutParams);


        //布局完成后，提示框超出屏幕时水平平移
        tipsContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // f is how far the right edge passes 90% of screen width, f1 how far the left edge
                // falls short of 3%; with width 1000 and right 950, f is 50 and the bubble moves
                // 50px left.
                float f = tipsContainer.getRight() - ScreenUtils.getScreenWidth() * 0.9f;
                float f1 = ScreenUtils.getScreenWidth() * 0.03f - tipsContainer.getLeft();
                if (anchorRect.left + anchorRect.width() / 2 <= screenWidth / 2 && f > 0) {
                    LogUtils.d(TAG, "onGlobalLayout() called 左移 " + (-f));
                    tipsContainer.setTranslationX(-f);
                } else if (anchorRect.left + anchorRect.width() / 2 >= screenWidth / 2 && f1 > 0) {

                    tipsContainer.setTranslationX(f1);
                    LogUtils.d(TAG, "onGlobalLayout() called 右移 " + (-f1));
                } else {
                    LogUtils.d(TAG, "onGlobalLayout() called 移动到0");
                    tipsContainer.setTranslationX(0);
                }

                // Removing itself makes the correction run only on the first layout pass after
                // this call.
                tipsContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void initViews() {

        // Stays hidden until showTips runs.
        this.setVisibility(GONE);
        tipItems = new ArrayList<>();
        tipItems.add(new TipItem(getResources().getString(R.string.ai_background_tips3), TIP_TYPE.ai_background_best_location.name()
                .toLowerCase(), 53));

        // Inflated without a parent and added as child 0; showTips keeps this child and removes
        // everything after it.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_tips_guide, null);
        tipsContainer = rootView.findViewById(R.id.tips_container);
        tipText = rootView.findViewById(R.id.tiptext);

        this.addView(rootView);
    }


    public NoInterceptTipsGuideView(Context paramContext) {
        super(paramContext);
        initViews();
    }

    /**
     * Rebuilds the dots for one tip; the string parameter is not read.
     */
    private void showTips(String paramString, TipItem tipItem, List<View> anchorView) {
        this.setVisibility(View.VISIBLE);
        int childCount = this.getChildCount();
        // Removes dots from a previous call, leaving only the inflated bubble layout.
        if (childCount > 1) {
            this.removeViews(1, childCount - 1);
        }
        tipText.setText(tipItem.getTips());

        //构造引导点
        for (int i = 0; i < anchorView.size(); i++) {
            View anchor = anchorView.get(i);
            anchorRect = new Rect();
            // A null anchor gets no dot; if it is the first one, no dot has the reference id and
            // positionTips is not called.
            if (anchor == null) {
                continue;
            }
            if (tipItem.highlightRect != null) {
                anchorRect = tipItem.highlightRect;
            } else {
                // Screen coordinates are used directly as margins from this view's top-left, so
                // dots line up only when this view starts at the screen origin.
                anchor.getGlobalVisibleRect(anchorRect);
            }
            ImageView dotView = new ImageView(getContext());
            dotView.setImageResource(R.drawable.icon_tips_guide_dot);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                //第0个为标杆view ，根据标杆定位tips位置
                dotView.setId(R.id.tips_anchor_view_0);
            }
            // Measuring with unspecified specs gives the drawable's own size, needed to centre the
            // dot before any layout pass.
            dotView.measure(0, 0);

            //accord the anchorRect to locate the dot view
            layoutParams.leftMargin = (int) (anchorRect.left + anchorRect.width() / 2 - dotView.getMeasuredWidth() / 2);
            getResources().getIdentifier("status_bar_height", "dimen", "android");
            // Example: anchor top 300, height 80 and a 20px dot give a top margin of 300 + 40 − 10
            // = 330.
            layoutParams.topMargin = (int) (anchorRect.top + anchorRect.height() / 2 - dotView.getMeasuredHeight() / 2);
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            if (tipItem.dotAtTop) {
                layoutParams.topMargin = (int) (anchorRect.top + SizeUtils.dp2px(5));
            }
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            addView(dotView, layoutParams);

            LogUtils.d(TAG, "anchorView() called with: dotRect = [" + anchorRect + "]= anchorView[" + anchorView + "]");

            /**
             * 引入一个放大缩小动画
             */
            final ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(dotView, View.SCALE_X, 1f, 1.5f, 1f);
            final ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(dotView, View.SCALE_Y, 1f, 1.5f, 1f);
            objectAnimatorX.setDuration(2000);
            objectAnimatorY.setDuration(2000);
            objectAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimatorY.setRepeatCount(ValueAnimator.INFINITE);

            // Both axes pulse 1 → 1.5 → 1 every 2 seconds, repeating forever.
            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(objectAnimatorX, objectAnimatorY);
            animSet.start();
            //构造顶部文字
            if (i == 0) {
                // Runs while the field anchorRect still holds the first anchor's bounds.
                positionTips(anchor);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener runs before children get the event and must be set before any touch
        // arrives.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchListener.onTouched();
        }
        boolean c = super.dispatchTouchEvent(ev);
        return c;
    }

    /**
     * Scans every item, so with duplicate ids the last match wins; an unknown id does nothing and
     * only the first anchor list is used.
     */
    public void showTipById(int id, List<List<View>> anchorViews, Rect rect) {
        int index = -1;
        for (int i = 0; i < tipItems.size(); i++) {
            TipItem tipItem = tipItems.get(i);
            if (tipItem.getId() == id) {
                index = i;
            }
        }
        if (index < 0) {
            return;
        }
        TipItem tipItem = tipItems.get(index);

        // A null or zero-height rect leaves any rect stored by an earlier call in place.
        if (rect != null && rect.height() > 0) {
            tipItem.highlightRect = rect;
        }
        showTips("", tipItem, anchorViews.get(0));
    }

    private static final String TAG = "NoInterceptTipsGuideView";

    public void setOnTouchedListener(OnTouchedListener touchedListener) {
        this.touchListener = touchedListener;
    }
}
