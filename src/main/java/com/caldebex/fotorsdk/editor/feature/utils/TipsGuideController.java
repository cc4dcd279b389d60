/*
 * Singleton that routes tip and guide requests to the editor's tips-guide layer, a FrameLayout
 * obtained only when the host context is a FotorEditorActivity. Most tips go to the first
 * FOTipsGuideView child of that layer, and those calls do nothing when the layer or that view is
 * absent. The long-press guide is handled here directly: showLongPressGuide checks two preference
 * values, then adds a cached or inflated view and slides it down, and hideLongPressGuide animates
 * it back and removes it. The guideView field carries the long-press view across these calls.
 */
package com.caldebex.fotorsdk.editor.feature.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.EditorHost;
import com.caldebex.fotorsdk.editor.FotorEditorActivity;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.widget.FOTipsGuideView;
import com.caldebex.fotorsdk.widget.utils.AnimationEndListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TipsGuideController {
    /**
     * The holder class loads on the first call, so the instance is created lazily and only once,
     * with thread safety from JVM class initialization.
     */
    public static TipsGuideController getInstance()
    {
        return SingletonHolder.INSTANCE;
    }
    private static class SingletonHolder{
        public static final TipsGuideController INSTANCE = new TipsGuideController();
    }
    private Context appContext;

    /**
     * Keeps the application context rather than the one passed in, so the singleton holds no
     * Activity.
     */
    public void initContext(Context context)
    {
        if(!this.contextReady) {
            appContext = context.getApplicationContext();
        }
    }
    private void showGuideTipIfViewPresent(View view, String tipsGuideText, EditorHost editorHost, String name)
    {
        if(view !=null)
        {
            showTip(view, tipsGuideText, editorHost);
        }
    }
    boolean contextReady = false;
    /**
     * A null runnable is ignored; otherwise it runs synchronously on the caller's thread.
     */
    public static void invokeAction(Runnable runnable, String tag)
    {
        runIfNotNull(runnable, tag);
    }
    private static void runIfNotNull(Runnable runnable, String tag)
    {
        if(runnable!=null)
        {
            runnable.run();
        }
    }

    /**
     * Cached long-press guide view. It is reused by later calls on this singleton until it
     * detaches from its window.
     */
    public View guideView;
    /**
     * Returns null unless the host and its context exist and that context is a
     * FotorEditorActivity; callers check for null and then do nothing.
     */
    public FrameLayout getGuideContainer(EditorHost editorHost) {
        if (editorHost != null && editorHost.getContext() != null) {
            // The editor screen (FotorEditorActivity) holds the tips guide layer.
            FrameLayout guideContainer = editorHost.getContext() instanceof FotorEditorActivity
                    ? ((FotorEditorActivity) editorHost.getContext()).getTipsGuideLayout() : null;
            if (guideContainer != null) {
                return guideContainer;
            }
        }
        return null;
    }
    public void closeTips(EditorHost editorHost)
    {
        FOTipsGuideView tipsGuideView = findTipsGuideView(editorHost);
        if(tipsGuideView!=null)
        {
            tipsGuideView.hide();
        }
    }
    /**
     * A child of the layer tagged longPressGuideTag takes precedence over the cached field, and a
     * new view is inflated only when neither exists.
     */
    protected View getLongPressGuideView(EditorHost editorHost)
    {
        ViewGroup guideContainer = getGuideContainer(editorHost);
        if (guideContainer != null) {
            int count = guideContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                View tempView = guideContainer.getChildAt(i);
                // Calling equals on the constant tag lets children with a null tag fail the match
                // without a separate null check.
                if (longPressGuideTag.equals(tempView.getTag())) {
                    guideView = tempView;
                    break;
                }
            }
        }
        if (guideView == null) {
            // Inflated with no parent, so showLongPressGuide supplies its layout params when it
            // adds the view.
            guideView = LayoutInflater.from(ToastUtils2.context).inflate(R.layout.layout_long_press_guide, null);
            guideView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Clears the cache only if it still points at this view, so a view cached
                    // later is kept.
                    if (guideView == v) {
                        guideView = null;
                    }
                }
            });
        }
        return guideView;
    }
    /**
     * Static wrapper that shows the tip on the given controller only when view is non-null; a null
     * view skips the tip silently.
     */
    public static void showGuideTip(TipsGuideController tipsGuideController,View view, String tipsGuideText, EditorHost editorHost, String name)
    {
        tipsGuideController.showGuideTipIfViewPresent(view, tipsGuideText, editorHost,name);
    }
    /**
     * Returns the first FOTipsGuideView child of the layer, or null when there is no layer or no
     * such child.
     */
    public FOTipsGuideView findTipsGuideView(EditorHost editorHost)
    {
        FOTipsGuideView tipsGuideView = null;
        ViewGroup guideContainer = getGuideContainer(editorHost);
        if(guideContainer!=null)
        {
            int count = guideContainer.getChildCount();
            for(int i=0;i<count;i++)
            {
                if(guideContainer.getChildAt(i) instanceof FOTipsGuideView)
                {
                    tipsGuideView = (FOTipsGuideView)guideContainer.getChildAt(i);
                    break;
                }
            }
        }

        return tipsGuideView;
    }
    /**
     * Shows the guide only when key_need_show_pop_tips is true and the comma list in
     * tip_guide_read lacks id 20. For example, "3,20,7" splits to a list containing "20", so the
     * method returns early.
     */
    public void showLongPressGuide(boolean fromOpenEditExit,EditorHost editorHost)
    {
        String guideReaded = SPUtils.getInstance().getString("tip_guide_read");
        boolean needShowPopTip = SPUtils.getInstance().getBoolean("key_need_show_pop_tips",false);
        // id of the long-press guide in the list of read tips
        String longPressGuideTipId = String.valueOf(20);
        String[] guideIds = guideReaded.split(",");
        if(!needShowPopTip || Arrays.asList(guideIds).contains(longPressGuideTipId))
        {
            return;
        }
        if(editorHost==null || editorHost.getContext()==null)
        {
            return;
        }
        ViewGroup guideContainer = getGuideContainer(editorHost);
        // The flag is cleared before the layer check, so a missing layer still uses up this
        // showing.
        SPUtils.getInstance().put("key_need_show_pop_tips",false);
        if (guideContainer != null) {
            View guideView = getLongPressGuideView(editorHost);
            // The view may sit in this layer or under another parent; it is detached from both so
            // addView does not throw for a view that already has a parent.
            guideContainer.removeView(guideView);
            if (guideView.getParent() != null) {
                ((ViewGroup) guideView.getParent()).removeView(guideView);
            }
            // If detaching did not work, return without adding rather than let addView throw.
            if (guideView.getParent() != null) {
                return;
            }
            guideContainer.addView(guideView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            View knowView = guideView.findViewById(R.id.know);

            // The logging listener makes the guide clickable, so taps on it are consumed instead
            // of reaching the views beneath.
            guideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.d("TipsGuideController", "onClick() called with: v = [" + v + "]");
                }
            });
            knowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.d("TipsGuideController", "closeLongpressGuideView() called with: v = [" + v + "]");
                    hideLongPressGuide(editorHost);
                }
            });
            // 75 dp when fromOpenEditExit is true, else 32 dp.
            int translateY = fromOpenEditExit ? 75 : 32;
            ObjectAnimator o1 = ObjectAnimator.ofFloat(guideView, View.TRANSLATION_Y, 0, SizeUtils.dp2px(translateY));
            o1.setInterpolator(new AccelerateDecelerateInterpolator());
            o1.start();
        }
    }
    protected static String longPressGuideTag = "long_press_guide";
    /**
     * Finds the first child whose tag string matches the guide view's tag, treating a null tag as
     * an empty string. It then slides that child back to 0 while fading its alpha to 0.5, and only
     * this first match is handled.
     */
    public void hideLongPressGuide(EditorHost editorHost)
    {
        ViewGroup guideContainer = getGuideContainer(editorHost);
        if (guideContainer != null) {
            int count = guideContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                View tempView = getGuideContainer(editorHost).getChildAt(i);
                boolean isLongPressGuide = getLongPressGuideView(editorHost) != null && TextUtils.equals((tempView.getTag() == null) ? "" : tempView.getTag().toString(), getLongPressGuideView(editorHost).getTag().toString());
                if (isLongPressGuide) {
                    ObjectAnimator o1 = ObjectAnimator.ofFloat(getLongPressGuideView(editorHost), View.TRANSLATION_Y, getLongPressGuideView(editorHost).getTranslationY(), 0);
                    o1.setInterpolator(new AccelerateDecelerateInterpolator());

                    ObjectAnimator oa = ObjectAnimator.ofFloat(getLongPressGuideView(editorHost), View.ALPHA, 1, 0.5f);
                    AnimatorSet animatorSet = new AnimatorSet();
                    // Cleanup waits for the slide to finish, so the view is removed only once it
                    // is back in place.
                    o1.addListener(new AnimationEndListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {

                            // With no feature open, the general tips guide is shown as the
                            // long-press guide leaves.
                            if(editorHost.getFeatureController().getCurrentFeature()==null) {
                                editorHost.getFeatureController().showTipsGuide();
                            }
                            // The layer is looked up and scanned again, since its children may
                            // have changed during the animation.
                            ViewGroup container = getGuideContainer(editorHost);
                            if (container != null) {
                                int count = container.getChildCount();
                                for (int i = 0; i < count; i++) {
                                    View tempView = container.getChildAt(i);
                                    boolean isLongPressGuide = getLongPressGuideView(editorHost) != null && TextUtils.equals((tempView.getTag() == null) ? "" : tempView.getTag().toString(), getLongPressGuideView(editorHost).getTag().toString());
                                    if (isLongPressGuide) {
                                        container.removeView(tempView);
                                        break;
                                    }
                                }
                            }
                        }
                    });
                    animatorSet.playTogether(oa, o1);
                    animatorSet.start();
                    break;
                }
            }
        }

    }
    /**
     * Does nothing when the layer has no FOTipsGuideView.
     */
    public void setNeedShowApplyTip(EditorHost editorHost,boolean isNeedShow)
    {
        FOTipsGuideView fotipsGuideView = findTipsGuideView(editorHost);
        if(fotipsGuideView!=null)
        {
            fotipsGuideView.setNeedShowApplyTip(isNeedShow);
        }
    }

    /**
     * Empty or null text shows nothing.
     */
    public void showTip(View appView,String tipStr,EditorHost editorHost){
        if (TextUtils.isEmpty(tipStr)) {
            return;
        }

        FOTipsGuideView fotipsGuideView = findTipsGuideView(editorHost);
        if(fotipsGuideView!=null) {
            List<List<View>> anchors = new ArrayList<>();
            // One anchor becomes a single group, the nested form showTipsView takes.
            anchors.add(Collections.singletonList(appView));
            fotipsGuideView.showTipsView(tipStr, anchors, false);
        }
    }
    /**
     * Returns false for empty text or a missing guide view; otherwise returns whatever showHelpTip
     * reports.
     */
    public boolean showTipWithDismiss(View appView,String tipStr,EditorHost editorHost,View view)
    {
        if (TextUtils.isEmpty(tipStr)) {
            return false;
        }
        boolean success = false;
        FOTipsGuideView fotipsGuideView = findTipsGuideView(editorHost);
        if(fotipsGuideView!=null) {
            // The listener is set before showHelpTip so it is in place when the tip appears; it
            // receives view, tipStr and editorHost.
            fotipsGuideView.setDismissListener(new TipsGuideCallback(this,view,tipStr,editorHost));
            success  = fotipsGuideView.showHelpTip(appView,tipStr);
        }
        return success;
    }

    /**
     * Wraps the single view as one group in one list, the nested shape showTipById takes. The
     * runnable is handed to the dismiss listener.
     */
    public void showHighlight(int level, View view,EditorHost editorHost, Rect rectF,Runnable runnable)
    {
        FOTipsGuideView fotipsGuideView = findTipsGuideView(editorHost);
        List<List<View>> viewLists = new ArrayList<>();
        List<View> views = new ArrayList<>();
        views.add(view);
        viewLists.add(views);
        if (fotipsGuideView == null) {
            return;
        }
        // The runnable is wrapped only once the guide view is known to exist; with no guide view,
        // nothing is shown.
        fotipsGuideView.setDismissListener(new RunnableTipsCallback(runnable));
        fotipsGuideView.showTipById(level, viewLists, rectF);
    }
    /**
     * The caller supplies the anchor groups directly, and the text is not checked for emptiness
     * here, unlike showTip.
     */
    public void showTipsList(String tipStr,List<List<View>> viewLists,EditorHost editorHost)
    {
        FOTipsGuideView fotipsGuideView = findTipsGuideView(editorHost);
        if(fotipsGuideView!=null)
        {
            fotipsGuideView.showTipsView(tipStr,viewLists,false);
        }

    }
}
