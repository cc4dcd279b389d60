/*
 * Draws a dimmed overlay that points at other views with pulsing dots and a text bubble, showing
 * one first-time tip at a time and remembering which tips were shown. A feature tag picks matching
 * entries from a fixed catalogue through filterTips. showTipsView then drops entries already
 * recorded in the shared-preference string "tip_guide_read", and showTip puts a dot on each
 * anchor, lays the bubble beside the first one and marks the entry read. A click on the overlay
 * calls showTipsView again, so the next unread entry appears until none remain and the
 * DismissListener is told. In experience mode a caller's list replaces the catalogue and
 * featureStep walks it through showStep and onTouchEvent, with animated hand and arrow hints on
 * SeekBar anchors.
 */
package com.caldebex.fotorsdk.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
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
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotorsdk.FotorCompatBaseActivity;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.utils.FotorResUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class FOTipsGuideView extends ConstraintLayout {
    /**
     * Catalogue of tips in display order; filterTips keeps this order, so the earliest unread
     * match is shown first. In experience mode it holds the caller's list and featureStep indexes
     * it.
     */
    private List<TipItem> tipItems;
    /**
     * Bubble holding tipText, inflated in initTips and kept as child 0 of this layout; showTip
     * removes every other child but never this one, and layoutBubble re-anchors it for each tip.
     */
    FrameLayout container;
    TextView tipText;
    /**
     * Text colours read from the inflated layout before any change, restored whenever a tip has no
     * colour of its own.
     */
    private ColorStateList defaultTipColors;
    /**
     * The arrow's running animation, kept so that a restart can cancel the previous loop instead
     * of stacking a second one on the same arrow.
     */
    private AnimatorSet arrowAnimator;
    /**
     * Bounds of the anchor last handled by showTip, in global coordinates; addSeekBarHints,
     * layoutBubble, startArrowAnimation and updateSeekHints read it afterwards, so it must be set
     * by showTip before they run.
     */
    Rect anchorRect;
    /**
     * Anchor groups for the current showTipsView call, indexed in step with the list filterTips
     * returns for fromTag: group i belongs to filtered tip i.
     */
    private List<List<View>> anchorViews;

    private DismissListener dismissListener;
    private String fromTag;
    FeatureStepListener featureStepListener;

    Paint clearPaint;

    /**
     * When false, getTopStatusBarHeight returns 0, so no status-bar shift is applied between
     * global and local coordinates.
     */
    private boolean hasStatusBar = true;
    /**
     * Reused by onTouchEvent on each touch, so hit tests on the anchor and on the skip view
     * allocate no new Rect.
     */
    Rect tmpRect = new Rect();
    Rect skipRect = new Rect();
    /**
     * Usable SeekBar range (max minus min on API 26+), taken from the latest SeekBar anchor in
     * showTip; it defaults to 100 and is shared by seekOffset, addSeekBarHints, layoutBubble and
     * updateSeekHints.
     */
    int seekMax = 100;

    /**
     * Cleared by showTipsView when next is false, filled by showTip and read by isPending; ids
     * here are left out of showTipsView's candidates until the set is cleared.
     */
    HashSet<Integer> pendingIds = new HashSet<>(); // 将被弹窗mask的提示加入待显示

    /**
     * These flags widen filterTips: each one lets tips of its type join any feature's list, and
     * only HELP is on by default.
     */
    private boolean needDefaultHelp = true;
    private boolean needShowCustomRes = false;
    private boolean needShowCustomResDelete = false;
    private boolean needShowSaveTip = false;
    private boolean needShowLongPressTip = false;
    private boolean needShowApplyTip = false;
    /**
     * While false, a click on the overlay moves on to the next tip; once true, a click hides the
     * overlay and calls the DismissListener with an empty tag.
     */
    public boolean stepsDone = false; // experience 全部完成，需要隐藏时设置标志

    /**
     * Index of the current experience step in tipItems, moved forward by onTouchEvent, nextStep
     * and advanceToStep.
     */
    int featureStep = 0;

    public FOTipsGuideView(Context context) {
        super(context);
        initTips();
    }

    public FOTipsGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTips();
    }

    /**
     * Shows one tip. A hidden first anchor defers the tip instead. Otherwise the overlay is
     * cleared down to the bubble, the tip is recorded as read, and a dot is added for every
     * non-null anchor. Only the first anchor gets the fixed id and positions the bubble.
     */
    private void showTip(String from, TipItem tip, List<View> anchors){
        // 当anchor不可见时，记录该提示并跳到下一个
        if (anchors!= null && !anchors.isEmpty()
                && anchors.get(0).getVisibility() != View.VISIBLE){
            // The id goes into pendingIds so that the next showTipsView call skips it.
            // performClick runs onContainerClick, which calls showTipsView with next set to true,
            // so the following unread tip is shown without clearing this id.
            pendingIds.add(tip.id);
            this.performClick();
            return;
        }

        // Children past index 0 are the previous tip's dots and hints; removing them keeps only
        // the bubble.
        this.setVisibility(View.VISIBLE);
        int childCount = getChildCount();
        if (childCount > 1)  // 0 永远是提示容器
            this.removeViews(1, childCount - 1);

        // The tip is recorded as read as soon as it appears, which is why the next showTipsView
        // call, triggered by a click, moves past it. This overload appends the id without first
        // checking whether it is already stored.
        markTipRead(tip);

        tipText.setText(tip.getTips());
        // A colour of 0 means the tip has none of its own, so the layout's original colours
        // return; otherwise a colour left by an earlier tip would stay.
        if (tip.color != 0) {
            tipText.setTextColor(tip.color);
        } else {
            tipText.setTextColor(defaultTipColors);
        }
        for (int i = 0; i < anchors.size(); i++) {
            View anchor = anchors.get(i);
            // A new Rect per anchor, so getGlobalVisibleRect never writes into a rect that
            // layoutBubble's listener or a TipItem still holds.
            anchorRect = new Rect();
            if (anchor == null) {
                continue;
            }
            // A preset tip.rect replaces the anchor's real bounds, for instance a region set by
            // setTipRects or showTipById.
            if (tip.rect != null) {
                anchorRect = tip.rect;
            } else {
                anchor.getGlobalVisibleRect(anchorRect);
            }

            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.icon_tips_guide_dot);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

            // Only the first dot gets this id, and layoutBubble constrains the bubble to it.
            if (i == 0){
                imageView.setId(R.id.tips_anchor_view_0);
            }

            // An unspecified measure gives the drawable's natural size, which the centring below
            // needs before any layout has happened.
            imageView.measure(0, 0);

            boolean b = anchor instanceof SeekBar;

            if (b){
                SeekBar seekBar = (SeekBar) anchor;

                // The range is counted from the SeekBar's minimum, and getMin exists only from API
                // 26, so on older versions the minimum is taken as zero.
                seekMax = seekBar.getMax();
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // 8.0 之后getMin才可用
                    seekMax -= seekBar.getMin();
                }

                // In experience mode the dot sits on the target value the user should drag to, not
                // on the current thumb.
                int progress = featureExperience ? tip.toProgress : seekBar.getProgress(); //体验模式下设置为预置值

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    progress -= seekBar.getMin();
                }

                int offset = seekOffset(progress);

                // The dot is centred over the progress point on the padded track, then nudged by
                // seekOffset. Example: anchor left 100, padding 20 on each side, width 600,
                // progress 25 of 100 and dot width 30 give 100+20+560*25/100-15 = 245, plus the
                // offset. The multiplication comes before the integer division, so the fraction is
                // not lost.
                params.leftMargin = anchorRect.left + anchor.getPaddingLeft() + (anchorRect.width() - anchor.getPaddingRight() - anchor.getPaddingLeft()) * progress / seekMax - imageView.getMeasuredWidth() / 2 + offset;
            } else {
                params.leftMargin = anchorRect.left + anchorRect.width() / 2 - imageView.getMeasuredWidth() / 2;
            }

            // Centres the dot vertically on the anchor. Subtracting the status bar height turns
            // the global top into this view's coordinates.
            params.topMargin = anchorRect.top + anchorRect.height() / 2 - imageView.getMeasuredHeight()  / 2 - getTopStatusBarHeight();
            // 0 is ConstraintLayout's parent id, so the margins here are measured from this view's
            // left and top edges.
            params.leftToLeft = 0;  //添加位置引用
            Log.d("TipsGuideView", "showTipView() called with: from = [" + from + "], tipsList = [" + tip + "], dotAnchorView = [" + anchors + "] topMargin="+params.topMargin);

            // Tips given a rect place the dot near the rect's top instead of its centre. After
            // setTipRects has moved the top up by 7dp and down by the status bar, the net dot top
            // is the original rect top minus 2dp.
            if (tip.rectFlag){
                params.topMargin = anchorRect.top + SizeUtils.dp2px(5) - getTopStatusBarHeight();
            }

            params.topToTop = 0;
            addView(imageView, params);

            // Hand and arrow hints are added only in experience mode (addSeekBarHints returns at
            // once otherwise). They are based on the SeekBar's current progress, while the dot
            // above may show the target.
            if (b) {
                SeekBar seekBar = (SeekBar) anchor;
                addSeekBarHints(seekBar.getProgress(), tip.toProgress, anchor);
            }

            LogUtils.d("TipsGuideView", "anchorView() called with: dotRect = [" + anchorRect + "]= anchorView[" + anchors + "]");

            // Each dot pulses from full size to 1.5 times and back every 2 seconds, repeating
            // until its view is removed with the next tip.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, View.SCALE_X, 1, 1.5f, 1); //设置伸缩的比例
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 1, 1.5f, 1);
            scaleX.setDuration(2000); //设置动画时间
            scaleY.setDuration(2000);
            scaleX.setRepeatCount(ValueAnimator.INFINITE); //设置动画重复次数
            scaleY.setRepeatCount(ValueAnimator.INFINITE);
            AnimatorSet animatorSet = new AnimatorSet(); //组合动画
            animatorSet.playTogether(scaleX, scaleY); //设置动画
            animatorSet.start(); //启动

            // The bubble is constrained to the dot with the fixed id, which only the first
            // anchor's dot carries.
            if (i == 0) {//以第一个为主
                layoutBubble(anchor);
            }
        }
    }

    /**
     * Loops the arrow sliding toward the target and fading to 30% alpha. left is true when the
     * target lies to the right of the thumb. The slide is at most 30dp, and less when less room
     * remains before the anchor's edge. It reads currentAnchor, which showStep sets before showTip
     * reaches here.
     */
    private void startArrowAnimation(boolean left, ImageView arrow) {
        ConstraintLayout.LayoutParams arrowParams;
        arrowParams = (ConstraintLayout.LayoutParams) arrow.getLayoutParams();

        //箭头动画
        int canTransX;

        if (left) {
            // Room left between the arrow and the anchor's right edge. Right after addView, before
            // layout, the arrow's width is still 0. A negative room is clamped to 0 so the arrow
            // never slides the wrong way.
            int canUserWidth =  anchorRect.right - arrowParams.leftMargin - arrow.getWidth() - currentAnchor.getPaddingLeft();
            canTransX = Math.min(SizeUtils.dp2px(30), canUserWidth);
            if (canTransX < 0) {
                canTransX = 0;
            }
            LogUtils.d("TipsGuideView", "startArrowAnimation() called with: canUserWidth = [" + canUserWidth + "], canTransX = [" + canTransX + "]");

        } else {
            // The mirror case measures from the screen's left using the right margin, and the
            // slide is negated so the arrow moves left. This branch has no clamp at zero.
            int canUserWidth = ScreenUtils.getScreenWidth() - arrowParams.rightMargin  - arrow.getWidth() - anchorRect.left - currentAnchor.getPaddingRight();
            canTransX = Math.min(SizeUtils.dp2px(30), canUserWidth) * (-1);
            LogUtils.d("TipsGuideView", "startArrowAnimation() called with: canUserWidth = [" + canUserWidth + "], canTransX = [" + canTransX + "]");

        }

        // Cancelling the old set first keeps one arrow animation running; updateSeekHints calls
        // this again on each slide update.
        if (arrowAnimator != null) {
            arrowAnimator.cancel();
        }
        ValueAnimator transXAnim = ObjectAnimator.ofFloat(arrow, View.TRANSLATION_X, 0, canTransX);
        ValueAnimator alphaAnim = ObjectAnimator.ofFloat(arrow, View.ALPHA, 1, 0.3f);

        transXAnim.setRepeatCount(ValueAnimator.INFINITE); //设置动画重复次数
        alphaAnim.setRepeatCount(ValueAnimator.INFINITE); //设置动画重复次数

        AnimatorSet animatorSet = new AnimatorSet(); //组合动画
        animatorSet.playTogether(transXAnim, alphaAnim);
        animatorSet.setDuration(600);
        animatorSet.start(); //启动
        arrowAnimator = animatorSet;
    }

    /**
     * Adds a hand image and a small arrow next to the SeekBar thumb, pointing from the current
     * progress toward toProgress. Both views are tagged so updateSeekHints can find and move them
     * later.
     */
    private void addSeekBarHints(int progress, int toProgress, View seekBarView) {
        if (!featureExperience) return;

        // true means the target is greater than the current progress, so the hand and arrow point
        // right; equal values count as pointing left.
        boolean left = progress < toProgress;

        //手势图
        ImageView imageView = new ImageView(getContext());
        // updateSeekHints finds these views by tag, so the tags must match the strings it looks
        // up.
        imageView.setTag("image_tips_seekbar");
        imageView.setImageResource(left ? R.drawable.tips_hand_right : R.drawable.tips_hand_left);

        // seekbar箭头
        ImageView ArrowImageView = new ImageView(getContext());
        ArrowImageView.setTag("image_tips_seekbar_arrow");
        ArrowImageView.setImageResource(left ? R.drawable.tips_arrow_right : R.drawable.tips_arrow_left);

        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        // A right-pointing hint is placed from the parent's left edge, a left-pointing one from
        // the parent's right edge, so the hand always leads toward the target.
        if (left) {
            params.leftToLeft = 0;
            // At progress 0 the hand sits 5dp before the track start, skipping seekOffset.
            // Otherwise it sits 12.5dp left of the progress point, about half its 35dp width minus
            // a little.
            if (progress == 0){
                params.leftMargin = seekBarView.getPaddingLeft() + anchorRect.left - SizeUtils.dp2px(5);
            }else {
                params.leftMargin = (int) (seekBarView.getPaddingLeft() + (anchorRect.width() - seekBarView.getPaddingRight() - seekBarView.getPaddingLeft()) * 1.f * progress / seekMax + anchorRect.left - SizeUtils.dp2px(12.5f)) + seekOffset(progress);
            }

        } else {
            float f = 1.f * progress / seekMax;

            // The margin is measured from the screen's right edge. At full range the hand sits 5dp
            // past the track end. Otherwise it is the remaining track (1 - fraction) plus the
            // right padding and the anchor's distance to the screen edge, less 12.5dp and the
            // offset.
            params.rightMargin = progress == seekMax
                    ? ScreenUtils.getScreenWidth() - anchorRect.right - seekBarView.getPaddingRight() - SizeUtils.dp2px(5)
                    : (int) ((1.f - f) * (anchorRect.width() - seekBarView.getPaddingRight() - seekBarView.getPaddingLeft()) + seekBarView.getPaddingRight() - SizeUtils.dp2px(12.5f) + ScreenUtils.getScreenWidth() - anchorRect.right) - seekOffset(progress);
            params.rightToRight = 0;
        }

        params.topToTop = 0;

        // Fixed hand size of 35 by 41dp, so the half-width offsets above line up whatever the
        // image's natural size is.
        params.width = SizeUtils.dp2px(35);
        params.height = SizeUtils.dp2px(41);
        // Vertically the hand starts 8.5dp above the track centre (dotOffsetDp plus 1), less the
        // status bar height that converts from global coordinates.
        params.topMargin = anchorRect.top + anchorRect.height() / 2 - SizeUtils.dp2px(dotOffsetDp + 1) - getTopStatusBarHeight();
        addView(imageView, params);

        //箭头
        ConstraintLayout.LayoutParams arrowParams;
        arrowParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        // The arrow trails the hand by 20dp on the left side, or by 15dp (twice dotOffsetDp) on
        // the right side.
        if (left){
            arrowParams.leftToLeft = 0;
            arrowParams.leftMargin = params.leftMargin + SizeUtils.dp2px(20);
        } else {
            arrowParams.rightMargin = params.rightMargin + SizeUtils.dp2px(dotOffsetDp * 2);
            arrowParams.rightToRight = 0;
        }

        arrowParams.topToTop = 0;
        // The arrow is centred on the track: 7dp is half its 14dp height.
        arrowParams.topMargin = anchorRect.top + anchorRect.height() / 2 - SizeUtils.dp2px(7) - getTopStatusBarHeight();
        arrowParams.width = SizeUtils.dp2px(15);
        arrowParams.height = SizeUtils.dp2px(14);
        addView(ArrowImageView, arrowParams);

        // Starts the loop for the arrow just added; it replaces any loop left from an earlier
        // step.
        startArrowAnimation(left, ArrowImageView);
    }
    /**
     * Half-size in dp used for hint offsets: 7.5dp for the hand's vertical offset and 15dp for the
     * arrow's right-hand spacing.
     */
    float dotOffsetDp = 7.5f;

    /**
     * Puts the bubble above or below the first dot, and aligned to its left or right, on the half
     * of the screen away from the anchor. After the next layout it shifts the bubble sideways once
     * so it stays between 3% and 90% of the screen width.
     */
    private void layoutBubble(View anchorView) {
        int screenW = ScreenUtils.getScreenWidth();
        // The usable height excludes the status bar so that it matches the coordinates of
        // anchorRect after the status bar has been subtracted elsewhere.
        int screenH = ScreenUtils.getAppScreenHeight() - getTopStatusBarHeight();
        int margin = SizeUtils.dp2px(30);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) container.getLayoutParams();

        params.setMargins(0,0,0,0);

        // An anchor whose top is in the lower half gets the bubble above it, with its bottom 30dp
        // from the dot; otherwise the bubble goes below, with its top 30dp from the dot.
        if (anchorRect.top > (screenH / 2)) { //在下半屏幕，气泡在view上方
            LogUtils.d("在下半屏幕");

            params.bottomToBottom = R.id.tips_anchor_view_0;
            params.bottomMargin = margin;
            // -1 is ConstraintLayout's unset value. The opposite constraint must be cleared
            // because the same params object is reused from the previous tip.
            params.topToTop = -1;//重置
        } else {// 在上半屏幕, 显示气泡到view下方
            LogUtils.d("在上半屏幕");
            params.bottomToBottom = -1;//重置
            params.topToTop = R.id.tips_anchor_view_0;
            params.topMargin = margin;
        }

        //左右位置
        float p = 1;

        // In experience mode the horizontal reference is the target fraction of the current step,
        // e.g. toProgress 80 of seekMax 100 gives p = 0.8.
        if (featureExperience){
            p = tipItems.get(featureStep).toProgress * 1.f / seekMax; // 体验特殊处理
        }

        float width = 0;
        // For a SeekBar the reference point is the target's x on the padded track. For other views
        // it is left plus width times p over 2, which is the centre when p is 1.
        if(anchorView instanceof SeekBar){
            width = anchorRect.left + anchorView.getPaddingLeft() + (anchorRect.width() - anchorView.getPaddingLeft() - anchorView.getPaddingRight()) * p;
        }else {
            width = anchorRect.left + anchorRect.width() * p / 2;
        }

        // A reference point on or past the screen's midpoint puts the bubble's right edge on the
        // dot's right edge with a 30dp margin, so the bubble extends leftward; otherwise it
        // extends rightward.
        if (width >= (screenW / 2.f)) {
            LogUtils.d("在右半屏幕");

            params.rightToRight = R.id.tips_anchor_view_0;
            params.rightMargin = margin;
            params.leftToLeft = -1;
        } else {// 显示气泡到view右方
            LogUtils.d("在左半屏幕");

            params.leftToLeft = R.id.tips_anchor_view_0;
            params.leftMargin = margin;
            params.rightToRight = -1;
        }

        // 主动约束
        params.constrainedWidth = true;

        // With constrainedWidth set, a wrap_content bubble is held within its constraints instead
        // of growing past them.
        container.setLayoutParams(params);
        // The rect is captured now because showTip replaces anchorRect for any further anchors
        // before this listener runs.
        final Rect bubbleRect = anchorRect;
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // l is how far the bubble's right edge passes 90% of the screen width; l1 is how
                // far its left edge falls short of 3%. With a width of 1080, a right edge at 1000
                // gives l = 28 and a shift of -28; a left edge at 10 gives l1 = 22.4 and a shift
                // of 22.4.
                float l = container.getRight() - ScreenUtils.getScreenWidth() * 0.9f;
                float l1 = ScreenUtils.getScreenWidth() * 0.03f - container.getLeft();
                // An anchor centred exactly on the midpoint satisfies both tests, and the
                // left-half test is checked first.
                if(bubbleRect.left + (bubbleRect.width() / 2) <= screenW/2 && l > 0){//在屏幕左半屏,向左移动
                    LogUtils.d("TipsGuideView", "onGlobalLayout() called 左移 " + -l);
                    container.setTranslationX(-l);
                }else if(bubbleRect.left + (bubbleRect.width() / 2) >= screenW /2 && l1 > 0){//在屏幕右半屏,向右移动
                    container.setTranslationX(l1);
                    LogUtils.d("TipsGuideView", "onGlobalLayout() called 右移 " + -l1);
                }else{//在屏幕中间移动到0
                    LogUtils.d("TipsGuideView", "onGlobalLayout() called 移动到" + 0);
                    container.setTranslationX(0);
                }

                // The listener removes itself so the shift is applied once per layoutBubble call,
                // not on every later layout.
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    //根据from过滤tips
    private List<TipItem> filterTips(String from) {
        // Builds the candidate tips for a feature tag in catalogue order. The tag itself is
        // matched exactly, with case; some tags also bring tips of related types, and each enabled
        // flag adds its type's tips ignoring case. For the five AI tags in the inner test, only
        // tips whose own tag equals the caller's are kept. Example: cutout_bg_remover with
        // needShowCustomRes and the default help flag yields that tag's tips, art_person_button,
        // art_custom_res and help.
        List<TipItem> filtered = new ArrayList<>();

        List<String> fromList = new ArrayList<>();
        fromList.add(from);

        // The catalogue stores lowercase enum names, so extra tags are added lowercase to match
        // the exact contains test below.
        if (from.equalsIgnoreCase(TIP_TYPE.CUTOUT_BG_REMOVER.name().toLowerCase())) {
            fromList.add(TIP_TYPE.ART_PERSON_BUTTON.name().toLowerCase());
            if (needShowCustomRes) {
                fromList.add(TIP_TYPE.ART_CUSTOM_RES.name().toLowerCase());
            }
        } else if (from.equalsIgnoreCase(TIP_TYPE.CUTOUT_DOUBLE_EXPOSURE.name().toLowerCase())) {
            fromList.add(TIP_TYPE.ART_PERSON_BUTTON.name().toLowerCase());
            fromList.add(TIP_TYPE.ART_CUSTOM_RES.name().toLowerCase());
        }else if (from.equalsIgnoreCase(TIP_TYPE.CUTOUT_DOUBLE_FILTER.name().toLowerCase())) {
            fromList.add(TIP_TYPE.ART_PERSON_BUTTON.name().toLowerCase());
            fromList.add(TIP_TYPE.DOUBLE_FILTER_SWAP_BUTTON.name().toLowerCase());
        }else if (from.equalsIgnoreCase(TIP_TYPE.CUTOUT_DUO_TONE.name().toLowerCase())) {
            fromList.add(TIP_TYPE.ART_PERSON_BUTTON.name().toLowerCase());
        } else if(from.equalsIgnoreCase(TIP_TYPE.profile_pics.name().toLowerCase())){
            fromList.add(TIP_TYPE.ART_PERSON_BUTTON.name().toLowerCase());
        }else if (from.equalsIgnoreCase(TIP_TYPE.bg_blur.name().toLowerCase())){
            fromList.add(TIP_TYPE.ART_PERSON_BUTTON.name().toLowerCase());
        }

        // Entries without a tag are skipped, so they never appear in any list.
        for (TipItem tipItem : tipItems) {
            if (tipItem.getFrom() != null) {
                if (fromList.contains(tipItem.getFrom())
                        || (needShowCustomResDelete && tipItem.getFrom().equalsIgnoreCase(TIP_TYPE.ART_CUSTOM_RES_DELETE.name()))
                        || (needDefaultHelp && tipItem.getFrom().equalsIgnoreCase(TIP_TYPE.HELP.name()))
                        || (needShowApplyTip && tipItem.getFrom().equalsIgnoreCase(TIP_TYPE.APPLY.name()))
                        || (needShowLongPressTip && tipItem.getFrom().equalsIgnoreCase(TIP_TYPE.LONG_PRESS_TIPS.name()))
                        || (needShowSaveTip && tipItem.getFrom().equalsIgnoreCase(TIP_TYPE.SAVE.name()))
                ) {
                // For these tags every extra type added by the flags (help, apply and the others)
                // is discarded again, keeping only the feature's own tips.
                if(from.equalsIgnoreCase(TIP_TYPE.ai_beauty_img_ad.name().toLowerCase()) ||
                        from.equalsIgnoreCase(TIP_TYPE.ai_face_swap_template.name().toLowerCase()) ||
                        from.equalsIgnoreCase(TIP_TYPE.ai_change_hair.name().toLowerCase()) ||
                        from.equalsIgnoreCase(TIP_TYPE.ai_text2video.name().toLowerCase()) ||
                        from.equalsIgnoreCase(TIP_TYPE.ai_image2video.name().toLowerCase())){//这些from需要单独判断，过滤掉不满足 from条件的tip
                    if (tipItem.getFrom().equalsIgnoreCase(from)){
                        filtered.add(tipItem);
                    }

                } else {
                    filtered.add(tipItem);
                }

                }
            }
        }

        return filtered;
    }

    /**
     * Prepares the overlay: hidden at first, a translucent black background, the built-in tip
     * catalogue, the inflated bubble as child 0 and a click handler that advances through tips.
     * Tip texts are read from resources here, so later resource or language changes are not
     * reflected.
     */
    private void initTips() {
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        //初始不可见
        this.setVisibility(View.GONE);

        //背景色
        this.setBackgroundColor(Color.parseColor("#4d000000"));

        // The list order decides display order within a feature. Ids are the keys stored in
        // "tip_guide_read", so an id shared by several entries is read or unread for all of them
        // at once.
        tipItems = new ArrayList<>();
        tipItems.add(new TipItem(getResources().getString(R.string.tips_guide_effect_seekbar), TIP_TYPE.Effect.name().toLowerCase(), 52));
        tipItems.add(new TipItem(getResources().getString(R.string.tips_guide_effect_fav), TIP_TYPE.Effect.name().toLowerCase(), 53));
        tipItems.add(new TipItem(getResources().getString(R.string.tips_guide_background_ratio), TIP_TYPE.BACKGROUND.name().toLowerCase(), 3));
        tipItems.add(new TipItem(getResources().getString(R.string.tips_guide_text_edit), TIP_TYPE.Text.name().toLowerCase(), 4));
        tipItems.add(new TipItem(getResources().getString(R.string.tips_guide_text_add), TIP_TYPE.Text.name().toLowerCase(), 5));
        tipItems.add(new TipItem(getResources().getString(R.string.tips_guide_sticker), TIP_TYPE.Sticker.name().toLowerCase(), 6));
        tipItems.add(new TipItem(getResources().getString(R.string.tip_guide_collage_ratio), TIP_TYPE.COLLAGE.name().toLowerCase(), 7));
        tipItems.add(new TipItem(getResources().getString(FotorResUtils.getStringId(getContext(), "splicing_guid_drag")), TIP_TYPE.SPLICING.name().toLowerCase(), 9));
        tipItems.add(new TipItem(getResources().getString(FotorResUtils.getStringId(getContext(), "tips_guide_effect_seekbar")), TIP_TYPE.bg_blur.name().toLowerCase(), 30));
        tipItems.add(new TipItem(getResources().getString(R.string.art_tips_person_button), TIP_TYPE.ART_PERSON_BUTTON.name().toLowerCase(), 10));
        tipItems.add(new TipItem(getResources().getString(R.string.art_tips_tfl), TIP_TYPE.ART_PAINT.name().toLowerCase(), 11));
        tipItems.add(new TipItem(getResources().getString(R.string.collage_tips_guide_canvas), TIP_TYPE.COLLAGE_CANVAS.name().toLowerCase(), 12));
        tipItems.add(new TipItem(getResources().getString(R.string.collage_design_guide_dialog_title), TIP_TYPE.COLLAGE_DESIGN_GUIDE.name().toLowerCase(), 13));
        tipItems.add(new TipItem(getResources().getString(FotorResUtils.getStringId(getContext(), "art_tips_swap_filter")), TIP_TYPE.DOUBLE_FILTER_SWAP_BUTTON.name().toLowerCase(), 16));
        tipItems.add(new TipItem(getResources().getString(R.string.background_remover_ratio_tips), TIP_TYPE.BG_REMOVER_CROP_BUTTON.name().toLowerCase(), 17));
        tipItems.add(new TipItem(getResources().getString(FotorResUtils.getStringId(getContext(), "art_custom_res_tip")), TIP_TYPE.ART_CUSTOM_RES.name().toLowerCase(), 14));
        tipItems.add(new TipItem(getResources().getString(FotorResUtils.getStringId(getContext(), "art_custom_res_tip_delete")), TIP_TYPE.ART_CUSTOM_RES_DELETE.name().toLowerCase(), 15));
        tipItems.add(new TipItem(getResources().getString(R.string.tools_manage_guide_tips), TIP_TYPE.TOOLS.name().toLowerCase(), 18));
        // Checked once at construction: while tip 22 is unread, the object_remove feature shows
        // tip 27 before it, and later instances built after 22 is read leave 27 out.
        if (!isTipRead(22)) {
            // 首次进入，有2个tips
            tipItems.add(new TipItem(getResources().getString(FotorResUtils.getStringId(getContext(), "magic_remove_tips_paint")), TIP_TYPE.object_remove.name().toLowerCase(), 27));
        }
        tipItems.add(new TipItem(getResources().getString(FotorResUtils.getStringId(getContext(), "magic_remove_tips_start")), TIP_TYPE.object_remove.name().toLowerCase(), 22));
        tipItems.add(new TipItem(getResources().getString(FotorResUtils.getStringId(getContext(), "shape_tips_1")), TIP_TYPE.shape.name().toLowerCase(), 23));
        tipItems.add(new TipItem(getResources().getString(FotorResUtils.getStringId(getContext(), "shape_tips_2")), TIP_TYPE.shape.name().toLowerCase(), 24));
        tipItems.add(new TipItem(getResources().getString(FotorResUtils.getStringId(getContext(), "fotor_feature_overlay_tips_add")), TIP_TYPE.overlay.name().toLowerCase(), 25));
        tipItems.add(new TipItem(getResources().getString(FotorResUtils.getStringId(getContext(), "fotor_feature_overlay_tips_zoom")), TIP_TYPE.overlay.name().toLowerCase(), 26));

        tipItems.add(new TipItem(getResources().getString(R.string.aichanger_tips_1), TIP_TYPE.ai_changer.name().toLowerCase(), 31));
        tipItems.add(new TipItem(getResources().getString(R.string.aichanger_tips_2), TIP_TYPE.ai_changer.name().toLowerCase(), 32));
        tipItems.add(new TipItem(getResources().getString(R.string.aichanger_tips_3), TIP_TYPE.ai_changer.name().toLowerCase(), 33));
        tipItems.add(new TipItem(getResources().getString(R.string.aichanger_tips_4), TIP_TYPE.ai_changer.name().toLowerCase(), 34));
        tipItems.add(new TipItem(getResources().getString(R.string.aichanger_tips_6), TIP_TYPE.ai_changer_segment.name().toLowerCase(), 35));
        tipItems.add(new TipItem(getResources().getString(R.string.aichanger_tips_7), TIP_TYPE.ai_changer_segment.name().toLowerCase(), 36));
        tipItems.add(new TipItem(getResources().getString(R.string.aichanger_tips_8), TIP_TYPE.ai_changer_preview.name().toLowerCase(), 37));
        tipItems.add(new TipItem(getResources().getString(R.string.aigc_result_page_post_tips), TIP_TYPE.ai_result_page_post_guide.name().toLowerCase(), 39));
        tipItems.add(new TipItem(getResources().getString(R.string.ai_extender_tips1), TIP_TYPE.ai_extender.name().toLowerCase(), 40));
        tipItems.add(new TipItem(getResources().getString(R.string.ai_extender_tips2), TIP_TYPE.ai_extender.name().toLowerCase(), 41));

        tipItems.add(new TipItem(getResources().getString(R.string.check_avatar_title), TIP_TYPE.ai_face_swap.name().toLowerCase(), 42));
        tipItems.add(new TipItem(getResources().getString(R.string.face_swap_tips_2), TIP_TYPE.ai_face_swap.name().toLowerCase(), 43));

        tipItems.add(new TipItem(getResources().getString(R.string.ai_replace_toast_empty), TIP_TYPE.ai_replace.name().toLowerCase(), 44));
        tipItems.add(new TipItem(getResources().getString(R.string.ai_replace_tips2), TIP_TYPE.ai_replace.name().toLowerCase(), 45));
        // Reuses id 41, also given to the ai_extender and ai_background entries, so showing any
        // one of these records all three as read; updateExtenderTitle changes the text of all of
        // them.
        tipItems.add(new TipItem(getResources().getString(R.string.ai_extender_tips2), TIP_TYPE.ai_replace.name().toLowerCase(), 41));
        tipItems.add(new TipItem(getResources().getString(R.string.ai_background_tips1), TIP_TYPE.ai_background.name().toLowerCase(), 47));
        tipItems.add(new TipItem(getResources().getString(R.string.ai_background_tips2), TIP_TYPE.ai_background.name().toLowerCase(), 41));
        // Shares id 52 with the Effect seekbar tip, so either being shown marks both read.
        tipItems.add(new TipItem(getResources().getString(R.string.magc_scene_tips_1), TIP_TYPE.makeup_ai.name().toLowerCase(), 52));

        tipItems.add(new TipItem(getResources().getString(R.string.tips_guide_help), TIP_TYPE.HELP.name().toLowerCase(), 8));
        tipItems.add(new TipItem(getResources().getString(R.string.tips_guide_longpress), TIP_TYPE.ai_replace.name().toLowerCase(), 49));
        tipItems.add(new TipItem(getResources().getString(R.string.ai_background_tips3), TIP_TYPE.ai_background.name().toLowerCase(), 50));//ai-abg
        tipItems.add(new TipItem(getResources().getString(R.string.ai_img_ad), TIP_TYPE.ai_beauty_img_ad.name().toLowerCase(), 51));
        tipItems.add(new TipItem(getResources().getString(R.string.ai_change_hair_pick_color), TIP_TYPE.ai_change_hair.name().toLowerCase(), 54));
        tipItems.add(new TipItem(getResources().getString(R.string.ai_text_to_video_prompt), TIP_TYPE.ai_text2video.name().toLowerCase(), 55));
        tipItems.add(new TipItem(getResources().getString(R.string.ai_image_to_video_strength), TIP_TYPE.ai_image2video.name().toLowerCase(), 56));
        tipItems.add(new TipItem(getResources().getString(R.string.ai_image_to_video_prompt), TIP_TYPE.ai_image2video.name().toLowerCase(), 57));


        tipItems.add(new TipItem(getResources().getString(R.string.ai_avatars_gender), TIP_TYPE.ai_face_swap_template.name().toLowerCase(), 58));
        tipItems.add(new TipItem(getResources().getString(R.string.ai_face_swap_template_custom), TIP_TYPE.ai_face_swap_template.name().toLowerCase(), 59));
        // This tag matches no enum value; only a caller passing exactly this string to filterTips
        // reaches it.
        tipItems.add(new TipItem(getResources().getString(R.string.ai_extender_generate_first_success_tip), "ai_extender_1".toLowerCase(), 60));

        // The apply tip joins the catalogue only when that preference is set at construction. Its
        // tag keeps the enum's uppercase name, which works because it is only compared ignoring
        // case.
        if (SPUtils.getInstance().getBoolean("need_show_apply_guide_tips", false)) {
            tipItems.add(new TipItem(getResources().getString(R.string.apply_guide_tips), TIP_TYPE.APPLY.name(), 21));
        }
        tipItems.add(new TipItem(getResources().getString(FotorResUtils.getStringId(getContext(), "tips_guide_longpress")), TIP_TYPE.LONG_PRESS_TIPS.name().toLowerCase(), 20));
        tipItems.add(new TipItem(getResources().getString(FotorResUtils.getStringId(getContext(), "save_tips_str")), TIP_TYPE.SAVE.name().toLowerCase(), 19));

        // Inflated without a parent, then added as the first child; showTip relies on it staying
        // at index 0.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_tips_guide, null);

        container =  view.findViewById(R.id.tips_container);
        tipText = view.findViewById(R.id.tiptext);
        defaultTipColors = tipText.getTextColors();

        addView(view);

        // Clicks anywhere on the overlay advance to the next tip or dismiss; showStep clears this
        // handler in experience mode.
        setOnClickListener(v -> {
            onContainerClick(v);
        });
    }

    /**
     * Looks the id up in the comma-joined preference string, comparing whole entries, so 2 does
     * not match 22.
     */
    public static boolean isTipRead(int id) {
        String tipGuideRead = SPUtils.getInstance().getString("tip_guide_read");
        List<String> list = Arrays.asList(tipGuideRead.split(","));
        return list.contains(String.valueOf(id));
    }


    /**
     * Skips ids already counted as done, so repeated calls add no duplicate to the stored string.
     */
    private void markTipRead(int id){
        if(isTipDone(id)){
            return;
        }

        TipItem tipsList = new TipItem();
        tipsList.id = id;
        markTipRead(tipsList);
    }

    /**
     * Appends the id to the stored comma-joined string. Ids below 0, the Builder's default, are
     * never stored, so such tips can be shown again.
     */
    private void markTipRead(TipItem tipsList) {
        if (tipsList.getId() >= 0) {
            String tipGuideRead = SPUtils.getInstance().getString("tip_guide_read");
            tipGuideRead = tipGuideRead + "," + tipsList.getId();
            SPUtils.getInstance().put("tip_guide_read", tipGuideRead);
        }
    }

    /**
     * The tip just shown was marked read by showTip, so calling showTipsView again with next set
     * to true shows the following unread tip or dismisses when none remain.
     */
    private void onContainerClick(View view) {
        if (!stepsDone) {
            showTipsView(fromTag, anchorViews, true);
        } else {
            this.setVisibility(View.GONE);

            if (dismissListener != null) {
                dismissListener.onDismiss("");
            }
        }
    }

    /**
     * State of the experience walk set by showStep: the anchor of the current step, the tag and
     * the full anchor list, indexed by featureStep, that nextStep and onTouchEvent pass back to
     * showStep.
     */
    View currentAnchor;
    String currentFrom;
    List<View> currentAnchors;

    // 体验滑动
    public void updateSeekHints(boolean needSlide) {
        // Only experience mode has slide hints. Passing false hides both hint views. Passing true
        // re-reads the SeekBar's progress and moves the existing hand and arrow to point from it
        // toward the current step's target, restarting the arrow loop. Views missing by tag are
        // skipped, so this does nothing before addSeekBarHints has run.
        if (!featureExperience) return;

        ImageView imageUX = (ImageView) findViewWithTag("image_tips_seekbar");
        ImageView imageUX1 = (ImageView) findViewWithTag("image_tips_seekbar_arrow");
        // dispatchTouchEvent calls this with false on every ACTION_DOWN, so the hints vanish while
        // the user touches the screen.
        if (!needSlide) {
            if (imageUX != null)
                imageUX.setVisibility(View.GONE);

            if (imageUX1 != null)
                imageUX1.setVisibility(View.GONE);
        } else {
            // Guards against an index past the last step and a non-SeekBar anchor; currentAnchor
            // is cast to SeekBar below.
            if(featureStep >= tipItems.size()) return;

            if(!(currentAnchor instanceof SeekBar)) return;

            int toProgress = tipItems.get(featureStep).toProgress; // 寄存要划动到的位置

            SeekBar seekBar = (SeekBar) currentAnchor;
            int progress = seekBar.getProgress();

            boolean left = progress < toProgress;

            ConstraintLayout.LayoutParams params = null;
            ConstraintLayout.LayoutParams arrowParams = null;

            if (imageUX != null) {
                imageUX.setImageResource(left ? R.drawable.tips_hand_right : R.drawable.tips_hand_left);
                imageUX.setVisibility(View.VISIBLE);
                params = (ConstraintLayout.LayoutParams) imageUX.getLayoutParams();

                // The same view may switch sides between calls, so each branch sets its own
                // constraint and unsets the other with -1.
                if (left) {
                    params.leftToLeft = 0;
                    params.rightToRight = -1;
                    if (progress == 0){
                        params.leftMargin = currentAnchor.getPaddingLeft() + anchorRect.left - SizeUtils.dp2px(5);
                    }else {
                        float f = progress * 1.f / seekMax;
                        int offset = seekOffset(progress);
                        params.leftMargin = (int) (currentAnchor.getPaddingLeft() + (anchorRect.width() - currentAnchor.getPaddingRight() - currentAnchor.getPaddingLeft()) * 1.f * f + anchorRect.left - SizeUtils.dp2px(12.5f)) + offset;
                    }
                } else {
                    // Full range pins the hand 5dp past the track end, mirroring addSeekBarHints;
                    // otherwise the margin is computed from the remaining fraction of the track.
                    if(progress == seekMax){
                        params.rightToRight = 0;
                        params.leftToLeft = -1;
                        params.rightMargin = ScreenUtils.getScreenWidth() - anchorRect.right - currentAnchor.getPaddingRight() - SizeUtils.dp2px(5);
                    }else {
                        int offset = seekOffset(progress);

                        params.rightMargin = (int) (currentAnchor.getPaddingRight() + (anchorRect.width() - currentAnchor.getPaddingRight() - currentAnchor.getPaddingLeft()) * 1.f * (1 - progress * 1.f / seekMax) + (ScreenUtils.getScreenWidth() - anchorRect.right) - SizeUtils.dp2px(12.5f)) - offset;
                        params.rightToRight = 0;
                        params.leftToLeft = -1;
                    }
                }

                imageUX.setLayoutParams(params);
            }

            if (imageUX1 != null) {
                imageUX1.setImageResource(left ? R.drawable.tips_arrow_right : R.drawable.tips_arrow_left);

                arrowParams = (ConstraintLayout.LayoutParams) imageUX1.getLayoutParams();

                // The arrow is repositioned only when the hand was found and repositioned too,
                // because its margin follows the hand's.
                if (arrowParams != null && params != null) {

                    if (left) {
                        arrowParams.leftToLeft = 0;
                        arrowParams.rightToRight = -1;
                        arrowParams.leftMargin = params.leftMargin + SizeUtils.dp2px(20);
                    } else {
                        arrowParams.rightMargin = params.rightMargin + SizeUtils.dp2px(dotOffsetDp * 2);
                        arrowParams.rightToRight = 0;
                        arrowParams.leftToLeft = -1;
                    }

                    imageUX1.setLayoutParams(arrowParams);
                }

                // Restarting replaces the earlier loop, whose direction and slide length may no
                // longer fit.
                startArrowAnimation(left, imageUX1);

                imageUX1.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the next unread tip for a feature. next false starts a new pass and clears deferred
     * ids, true continues from a click. Candidates come from filterTips minus read and deferred
     * tips. The first one is shown on the anchor group at its index in the unfiltered list. An
     * empty anchor list, no candidates or any exception from showTip hide the overlay and call the
     * DismissListener with the tag.
     */
    public void showTipsView(String from, List<List<View>> view, boolean next) {
        Log.d("TipsGuideView", "showTipsView() called with: from = [" + from + "], view = [" + view + "], isNext = [" + next + "]");

        try {
            // Only a fresh start forgets deferred tips; a continuation keeps them skipped so a
            // hidden anchor does not cause the same tip to be tried again.
            if(!next){
                pendingIds.clear();
            }

            fromTag = from;
            anchorViews = view;

            // The tag and anchors are stored before this check, so a later click or showMaskViews
            // uses these values even when nothing is shown now.
            if (view == null || view.isEmpty()) {
                this.setVisibility(View.GONE);

                if (dismissListener != null) {
                    dismissListener.onDismiss(from);
                }

                return;
            }

            // tipsList keeps the full filtered order because anchor groups are matched to it by
            // index, while finalList only decides which tip is next.
            List<TipItem> tipsList = filterTips(from);
            List<TipItem> finalList = new ArrayList<>();
            for (TipItem bean : tipsList) {
                if(!isTipDone(bean.getId()) && !pendingIds.contains(bean.id)){
                    finalList.add(bean);
                }
            }

            // On a fresh start with help first in line, a read help tip returns without hiding the
            // overlay or calling the listener.
            if(!next && !finalList.isEmpty() &&  finalList.get(0).getFrom().equalsIgnoreCase(TIP_TYPE.HELP.name()) ){
                if (isHelpTipRead())
                    return;

                try {
                    // indexOf finds the tip by identity in the unfiltered list; too few anchor
                    // groups make get throw, which the catch turns into a dismiss.
                    showTip(from, finalList.get(0), anchorViews.get(tipsList.indexOf(finalList.get(0))));
                } catch (Exception err) {
                    this.setVisibility(View.GONE);
                    err.printStackTrace();

                    if (dismissListener != null) {
                        dismissListener.onDismiss(from);
                    }
                }
            }else if (!finalList.isEmpty()) {
                try {
                    showTip(from, finalList.get(0), anchorViews.get(tipsList.indexOf(finalList.get(0))));
                } catch (Exception err) {
                    this.setVisibility(View.GONE);
                    err.printStackTrace();

                    if (dismissListener != null) {
                        dismissListener.onDismiss(from);
                    }
                }
            } else {
                this.setVisibility(View.GONE);
                if (dismissListener != null) {
                    dismissListener.onDismiss(from);
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /** True while tips wait because their anchor was hidden (see showTip). */
    public boolean isPending() {
        return !pendingIds.isEmpty();
    }

    /**
     * Shows the last shown group's tips again, each anchored on the given views: used when the
     * views that hid the anchors are gone.
     */
    public void showMaskViews(List<View> maskViews) {
        if (fromTag == null || maskViews == null) {
            return;
        }
        // One entry per filtered tip, each the same list of views, because showTipsView picks an
        // anchor group by the tip's index in that list.
        List<List<View>> anchors = new ArrayList<>();
        for (int i = 0, n = filterTips(fromTag).size(); i < n; i++) {
            anchors.add(maskViews);
        }
        showTipsView(fromTag, anchors, false);
    }

    /**
     * Same lookup as isTipRead, with one extra rule: the long-press tip (id 20) also counts as
     * done when the preference "key_need_show_pop_tips" is false; it defaults to true.
     */
    public boolean isTipDone(int id){
        String tipGuideRead = SPUtils.getInstance().getString("tip_guide_read");
        LogUtils.d("TipsGuideView", "tipRead() called with: tipGuideRead = [" + tipGuideRead + "]");
        List<String> list = Arrays.asList(tipGuideRead.split(","));

        if (id == 20){
            // 这个显示开关的优先级在最后
            return list.contains(String.valueOf(id)) || (!SPUtils.getInstance().getBoolean("key_need_show_pop_tips", true));
        }

        return list.contains(String.valueOf(id));
    }

    /**
     * Gives the feature's filtered tips, in order, the caller's rects; extra rects beyond the tip
     * count are ignored. Each Rect is changed in place and stored, so passing the same Rect again
     * shifts it again. Example: at density 3 with a 72px status bar, top 500 and height 100 become
     * top 551 and bottom 651.
     */
    public void setTipRects(String from, List<Rect> rects) {
        List<TipItem> tipsList = filterTips(from);
        for (int i = 0; i< rects.size(); i++){
            if (tipsList.size() > i) {
                Rect rect = rects.get(i);
                TipItem tipsList1 = tipsList.get(i);
                tipsList1.rect = rect;

                int height = rect.height();
                // Height is kept before moving the top so the bottom can be rebuilt from it,
                // keeping the rect's size.
                rect.top = rect.top - SizeUtils.dp2px(7) + getTopStatusBarHeight();
                rect.bottom = rect.top + height; //防止缩小
                tipsList1.rectFlag = true;
            }
        }
    }

    /**
     * Changes the text of every catalogue entry with id 41; the bubble shows the new text the next
     * time that entry is shown.
     */
    public void updateExtenderTitle(boolean isPro) {
        for (int i = 0; i < tipItems.size(); i++) {
            TipItem tipsList = tipItems.get(i);
            if (tipsList.id == 41) {
                tipsList.tips = getResources().getString(isPro? R.string.join_pro_continue: R.string.ai_extender_tips2);
            }
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.d("TipsGuideView", "dispatchTouchEvent() called with: event = [" + ev + "]");

        // Hides the slide hints at the start of any touch, before children or onTouchEvent see the
        // event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            updateSeekHints(false);
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns the experience entry at featureStep, or null once the step has passed the end of
     * tipItems.
     */
    public TipItem getCurrentTips(){
        if(featureStep <= tipItems.size() - 1) {
            return tipItems.get(featureStep);
        }

        return null;
    }

    /**
     * get status bar height.
     */
    public int getTopStatusBarHeight() {
        // Height used to convert global coordinates to this view's: 0 when disabled, the
        // activity's top inset when the context is FotorCompatBaseActivity, otherwise the system
        // status_bar_height dimension.
        if(!hasStatusBar) {
            return 0;
        }
        if(container.getContext() instanceof FotorCompatBaseActivity){
            return ((FotorCompatBaseActivity)(container.getContext())).getInsetsRect().top;
        }

        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (hasStatusBar) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Shows the apply tip on the given view only when the overlay is hidden, the apply tip is
     * unread and it is first among the feature's unread tips. filterTips includes it only if
     * needShowApplyTip is set.
     */
    public void showApplyTip(View applyView, String from) {
        if(getVisibility() == View.VISIBLE) return;

        List<TipItem> tipsList = filterTips(from);
        List<TipItem> finalList = new ArrayList<>();
        for (TipItem bean : tipsList) {
            if(!isTipDone(bean.getId())){
                finalList.add(bean);
            }
        }

        // This runs after the list is built, so an already-read apply tip returns before anything
        // is shown.
        if (isApplyTipRead()) return;

        if (!finalList.isEmpty()) {
            if (finalList.get(0).getFrom().equalsIgnoreCase(TIP_TYPE.APPLY.name())) {
                    showTip(TIP_TYPE.APPLY.name(), finalList.get(0), Arrays.asList(applyView));
            }
        }
    }

    /**
     * Like showApplyTip for the help tip, returning true only when the tip was actually shown; a
     * visible overlay, a read help tip or another tip ahead of help gives false.
     */
    public boolean showHelpTip(View view, String from) {
        if(getVisibility() == View.VISIBLE) return false;

        List<TipItem> tipsList = filterTips(from);
        List<TipItem> finalList = new ArrayList<>();
        for (TipItem bean : tipsList) {
            if(!isTipDone(bean.getId())){
                finalList.add(bean);
            }
        }

        if (isHelpTipRead())
            return false;

        if (!finalList.isEmpty()) {
            if (finalList.get(0).getFrom().equalsIgnoreCase(TIP_TYPE.HELP.name())) {
                showTip(TIP_TYPE.HELP.name(), finalList.get(0), Arrays.asList(view));
                return true;
            }
        }

        return false;
    }

    public void hide() {
        this.setVisibility(View.GONE);
    }

    /**
     * Lowercased names of these values are the feature tags stored in TipItem.from and passed to
     * filterTips; APPLY is the one catalogue entry kept in uppercase.
     */
    public enum TIP_TYPE {
        Effect,
        Text,
        Sticker,
        BACKGROUND,
        COLLAGE,
        HELP,
        AdvanceAdjust,
        Frame, Crop, Distort, Enhance, Scene, Mosaic, TiltShift,
        Rotate, TonyEnhance, RECIPE, SPLICING, SPLICING_INTELLIGENT, SEGMENT,

        ART_PERSON_BUTTON, DOUBLE_FILTER_SWAP_BUTTON, BG_REMOVER_CROP_BUTTON, ART_PAINT, COLLAGE_CANVAS, COLLAGE_DESIGN_GUIDE,
        ART_CUSTOM_RES, ART_CUSTOM_RES_DELETE,
        FEATURE_EXPERIENCE,
        TOOLS,
        SAVE,
        LONG_PRESS_TIPS,
        CUTOUT_BG_REMOVER,CUTOUT_DOUBLE_EXPOSURE,CUTOUT_DOUBLE_FILTER,CUTOUT_DUO_TONE,
        APPLY,
        profile_pics,
        object_remove,
        shape,
        overlay,
        resize,
        bg_blur,

        ai_changer, ai_changer_segment, ai_changer_preview, ai_result_page_post_guide, ai_extender,
        ai_face_swap, ai_replace, ai_background, ai_beauty_img_ad, makeup_ai, ai_change_hair, ai_text2video, ai_image2video,ai_face_swap_template,

        };

    public void setDismissListener(DismissListener dimissListener) {
        this.dismissListener = dimissListener;
    }

    boolean featureExperience;

    /**
     * Replaces the whole catalogue with the caller's list and switches experience mode on; no
     * method shown here switches it off again.
     */
    public void setFeatureExperience(ArrayList<TipItem> list){
        tipItems.clear();
        featureExperience = true;
        tipItems.addAll(list);
    }

    //for experience feature
    public void setFeatureStep(int featureStep) {
        this.featureStep = featureStep;
    }

    public int getFeatureStep(){
        return featureStep;
    }

    public void setFeatureStepClickListener(FeatureStepListener featureStepClickListener) {
        this.featureStepListener = featureStepClickListener;
    }

    public void setHasStatusBar(boolean hasStatusBar) {
        this.hasStatusBar = hasStatusBar;
    }

    public void setNeedDefaultHelp(boolean needHelp) {
        this.needDefaultHelp = needHelp;
    }

    public void setNeedShowApplyTip(boolean needShowApplyTip) {
        this.needShowApplyTip = needShowApplyTip;
    }

    public void setNeedShowCustomRes(boolean needShowCustomRes) {
        this.needShowCustomRes = needShowCustomRes;
    }

    public void setNeedShowCustomResDelete(boolean needShowCustomResDelete) {
        this.needShowCustomResDelete = needShowCustomResDelete;
    }

    public void setNeedShowLongPressTip(boolean needShowLongPressTip) {
        this.needShowLongPressTip = needShowLongPressTip;
    }

    public void setNeedShowSaveTip(boolean needShowSaveTip) {
        this.needShowSaveTip = needShowSaveTip;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Returns a small horizontal correction that grows toward the track ends: positive in the left
     * half, negative from the middle on, scaled by the distance from the middle. Example: seekMax
     * 100 at density 3 gives about 54 * 0.4 = 21 for progress 10, -21 for progress 90 and 0 for
     * progress 50; it peaks near 9dp at the ends.
     */
    public int seekOffset(int progress) {
        int s = (progress * 2 < seekMax ? 1 : 0) * 2 - 1;

        int dp2px = SizeUtils.dp2px(s * 18);

        float f = Math.abs(progress * 1.f / seekMax - 0.5f);

        return (int)(dp2px * f);
    }

    // 由于体验中需要加载多个提示，需要先移除已经存在的，再加载下一个
    public void nextStep(){
        // Shows the entry after the current one using the tag and anchors saved by the last
        // showStep; past the end, showStep hides and reports completion.
        featureStep ++;
        showStep(currentFrom, currentAnchors);
    }

    /**
     * Records every collage canvas tip as read without showing it; entries already read are
     * skipped.
     */
    public void markCollageCanvasRead() {
        for (TipItem tipsList : tipItems) {
            if (TIP_TYPE.COLLAGE_CANVAS.name().toLowerCase().equals(tipsList.getFrom()) && !isTipDone(tipsList.id)){
                markTipRead(tipsList);
            }
        }
    }

    /**
     * Goes through the checking overload, so the id is stored only if it is not already counted as
     * done.
     */
    public void markAiTipRead() {
        markTipRead(57);
    }

    public interface DismissListener {
        void onDismiss(String from);
    }


    /**
     * Shows experience step featureStep on anchors.get(featureStep), so the anchor list must run
     * in step with tipItems. When the step passes the end, the overlay hides and the listener's
     * stepDone runs.
     */
    public void showStep(String from, List<View> anchors){

        // With no click handler, taps are handled only by onTouchEvent's step logic rather than by
        // onContainerClick.
        setOnClickListener(null);

        currentFrom = from;
        currentAnchors = anchors;

        if(featureStep >= tipItems.size()){
            this.setVisibility(View.GONE);

            if(featureStepListener!=null) featureStepListener.stepDone();
            return;
        }

        View view = anchors.get(featureStep);
        currentAnchor = view;

        TipItem tipsList = tipItems.get(featureStep);

        ArrayList<View> viewList = new ArrayList<>();
        viewList.add(view);
        showTip(from, tipsList, viewList);
    }

    /**
     * Shows the save tip when it is unread and no other tip is visible, bypassing filterTips and
     * picking the catalogue's last entry directly.
     */
    public void showSaveTip(List<View> anchors) {
        if (!isSaveTipRead() && getVisibility() != View.VISIBLE) {
            // Setting the flag lets later filterTips calls also include save tips for any feature.
            setNeedShowSaveTip(true);
            String from = TIP_TYPE.SAVE.name().toLowerCase();
            // 保存提示总是列表中的最后一个
            showTip(from, tipItems.get(tipItems.size() - 1), anchors);
        }
    }

    /**
     * Callbacks of the experience walk: featureStepClick receives the new step index after a tap
     * on the anchor, and stepDone runs once the steps are exhausted.
     */
    public interface FeatureStepListener {
        void featureStepClick(int featureStep);
        void stepDone();
    }

    /**
     * One tip: its text, feature tag, persistent id, and options for placement, target progress
     * and colour.
     */
    public static class TipItem {
        /**
         * When set, replaces the anchor's measured bounds both for placing the dot and for the tap
         * test in onTouchEvent.
         */
        Rect rect;

        String tips;
        String from;
        int id;
        /**
         * In experience mode, lets touches inside the anchor pass through this overlay so the user
         * can drag it.
         */
        boolean needSlide;
        /**
         * Places the dot near the top of rect instead of centring it on the anchor.
         */
        boolean rectFlag;

        /**
         * Target SeekBar value for experience mode, used for the dot position, the bubble side and
         * the hint direction; defaults to 100.
         */
        int toProgress = 100;

        /**
         * Only stored and returned here; none of the overlay's own methods read it.
         */
        boolean enabled;
        /** The tip text's colour; 0 keeps the layout's. */
        int color;

        public void setToProgress(int toProgress) {
            this.toProgress = toProgress;
        }

        public int getToProgress() {
            return toProgress;
        }

        /**
         * Catalogue entries use this constructor; tags are the lowercased enum names.
         */
        public TipItem(String tips, String from, int id) {
            this.tips = tips;
            this.from = from;
            this.id = id;
        }

        /**
         * Used only in log messages.
         */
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

        public TipItem() {
        }

        public void setRectFlag(boolean rectFlag) {
            this.rectFlag = rectFlag;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public String getFrom() {
            return from;
        }

        public int getId() {
            return id;
        }

        public String getTips() {
            return tips;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isNeedSlide() {
            return needSlide;
        }

        public void setNeedSlide(boolean needSlide) {
            this.needSlide = needSlide;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        /**
         * Collects options and copies them into a new TipItem in build. The tag is never set by
         * this builder, so a built item matches no feature unless setFrom is called afterwards.
         */
        public static class Builder {
            String tips;
            String from;
            /**
             * Defaults to -1, which markTipRead refuses to store, so a built tip without an id is
             * never recorded as read.
             */
            int id = -1;
            boolean rectFlag;
            boolean needSlide;
            boolean enabled;
            int toProgress = 100;
            int color;

            Rect rect;

            public TipItem build() {
                TipItem tipsList = new TipItem();
                tipsList.setTips(tips);
                tipsList.setId(id);
                tipsList.setFrom(from);
                tipsList.setNeedSlide(needSlide);
                tipsList.setToProgress(toProgress);
                tipsList.setRectFlag(rectFlag);
                tipsList.setEnabled(enabled);
                tipsList.rect = rect;
                tipsList.color = color;

                return tipsList;
            }

            public Builder setRectFlag(boolean rectFlag) {
                this.rectFlag = rectFlag;
                return this;
            }

            public Builder setId(int id) {
                this.id = id;
                return this;
            }

            public Builder setNeedSlide(boolean needSlide) {
                this.needSlide = needSlide;
                return this;
            }

            public Builder setRect(Rect rect) {
                this.rect = rect;
                return this;
            }

            public Builder setEnabled(boolean enabled) {
                this.enabled = enabled;
                return this;
            }

            public Builder setTips(String tips) {
                this.tips = tips;
                return this;
            }

            public Builder setColor(int color) {
                this.color = color;
                return this;
            }

            public Builder setToProgress(int toProgress) {
                this.toProgress = toProgress;
                return this;
            }
        }
    }

    /**
     * Fixed id of the apply entry in initTips; the help and save checks below use ids 8 and 19 the
     * same way.
     */
    public boolean isApplyTipRead() {
        String tipGuideRead = SPUtils.getInstance().getString("tip_guide_read");
        List<String> list = Arrays.asList(tipGuideRead.split(","));
        return list.contains(String.valueOf(21));
    }

    public boolean isHelpTipRead() {
        String tipGuideRead = SPUtils.getInstance().getString("tip_guide_read");
        List<String> list = Arrays.asList(tipGuideRead.split(","));
        return list.contains(String.valueOf(8));
    }

    public boolean isSaveTipRead() {
        String tipGuideRead = SPUtils.getInstance().getString("tip_guide_read");
        List<String> list = Arrays.asList(tipGuideRead.split(","));
        return list.contains(String.valueOf(19));
    }

    /**
     * Shows one catalogue tip by id, on the first anchor group, when it is unread. A rect with a
     * positive height is stored on the tip and used instead of the anchor's bounds, here and in
     * later shows.
     */
    public void showTipById(int tipId, List<List<View>> view, Rect standardRect) {
        if (isTipRead(tipId))
            return;

        int index = -1;

        // The loop does not stop at the first match, so with duplicate ids the last entry wins; id
        // 41 resolves to the ai_background entry.
        for (int i = 0; i < tipItems.size(); i++) {
            if (tipItems.get(i).getId() == tipId) {
                index = i;
            }
        }

        if(index < 0) return;

        TipItem tipItem = tipItems.get(index);
        if (standardRect != null && standardRect.height() > 0) {
            tipItem.rect = standardRect;
        }

        // An empty tag is passed as from, so only log output sees which feature asked.
        showTip("", tipItem, view.get(0));
    }

    /**
     * Sets the step and then calls nextStep, which adds one: advanceToStep(2) shows entry 3.
     */
    public void advanceToStep(int step) {
        featureStep = step;
        nextStep();
    }

    /**
     * Experience touch rules. Touches inside the anchor of a sliding or experience_touch step are
     * not consumed. Touches on the skip view are not consumed either. An ACTION_UP inside the
     * current anchor, or the step's preset rect, advances the step and notifies the listener.
     * Touch coordinates are local, so the status bar height is added before testing the global
     * rects.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // The && binds before ||, so either a sliding step in experience mode or an anchor tagged
        // experience_touch qualifies. tipItems.get(featureStep) is read first on every touch, so
        // featureStep must index tipItems while this view takes touches.
        if (tipItems.get(featureStep).needSlide && featureExperience || (currentAnchor != null && "experience_touch".equals(currentAnchor.getTag()))){
            setOnTouchListener(null);

            if(currentAnchor != null){
                currentAnchor.getGlobalVisibleRect(tmpRect);
                // Returning false leaves the event unconsumed, so views under the overlay can take
                // the drag on the anchor.
                if (tmpRect.contains(x, y + getTopStatusBarHeight())) {

                    return false;
                }
            }
        }

        // Keeps the skip control reachable through the overlay during the walk.
        if(featureExperience && skipView != null){
            skipView.getGlobalVisibleRect(skipRect);

            if(skipRect.contains(x,y + getTopStatusBarHeight())){
                return false;
            }
        }

        // Only the release counts as a tap on the anchor, so a step advances once per touch.
        if(event.getAction() == MotionEvent.ACTION_UP) {
            Rect rect = new Rect();

            if(currentAnchor != null && currentAnchor.getTag() != "experience_touch"){
                currentAnchor.getGlobalVisibleRect(rect);

                if(tipItems.get(featureStep).rect != null){
                    rect = tipItems.get(featureStep).rect;
                }

                // A hit moves featureStep first, so the listener receives the index of the step
                // about to be shown.
                if(rect.contains(x, y + getTopStatusBarHeight())){
                    featureStep ++;

                    if(featureStepListener != null)
                        featureStepListener.featureStepClick(featureStep);
                    showStep(currentFrom, currentAnchors);
                }
            }
        }
        // Touches not returned early go to the normal view handling, so clicks are still detected.
        return super.onTouchEvent(event);
    }

    public void setSkipView(View skipView) {
        this.skipView = skipView;
    }

    /**
     * Control exempted from interception in experience mode; stays null, and is ignored, until
     * setSkipView is called.
     */
    View skipView;
}
