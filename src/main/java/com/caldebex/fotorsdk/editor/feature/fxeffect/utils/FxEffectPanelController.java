/*
 * Shows and hides a full-size panel that hosts the FX effect management fragment, sliding it up
 * from the bottom and back down over 400 ms. The panel view is inflated once in the constructor
 * and added to the host layer, then reused on every show. show() creates a fresh fragment and
 * starts the slide-in; the slide-out removes the fragment when it ends. The shown flag and the
 * single shared animator keep the two directions from overlapping.
 */
package com.caldebex.fotorsdk.editor.feature.fxeffect.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caldebex.fotorsdk.editor.EditorLayer;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.fxeffect.FxEffectManageFragment;
import com.caldebex.fotorsdk.widget.utils.AnimationListenerBase;

public class FxEffectPanelController {

    private final EditorLayer host;
    private final FragmentActivity activity;

    private View panelView;
    private FxEffectManageFragment manageFragment;
    private final Context context;
    /**
     * True from show() until hidePanel() starts; it guards both so repeated calls do nothing.
     */
    private boolean shown;
    /**
     * Holds whichever slide is current, so the next slide can cancel it.
     */
    private ObjectAnimator slideAnimator;

    public FxEffectPanelController(EditorLayer host) {
        this.host = host;
        this.context = host.getContext().getContext().getContext();
        this.activity = host.getContext().getContext().getSupportFragmentActivity();
        createPanelView();
    }

    /**
     * Uses commitAllowingStateLoss so removal still goes through after the activity has saved its
     * state. Nulling the reference makes handleBackPressed return false again.
     */
    private void removeManageFragment() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (manageFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(manageFragment);
            transaction.commitAllowingStateLoss();
        }
        manageFragment = null;
    }

    private void hidePanel() {
        if (shown) {
            shown = false;
            if (slideAnimator != null && slideAnimator.isRunning()) {
                slideAnimator.cancel();
            }
            // Starts from the current offset, so a slide-in that is cut short reverses from where
            // it stopped.
            slideAnimator = ObjectAnimator.ofFloat(panelView, "translationY", panelView.getTranslationY(), panelView.getHeight());
            slideAnimator.setDuration(400);
            slideAnimator.addListener(new AnimationListenerBase() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Runs only after the slide-out ends, so the fragment stays in place while the
                    // panel is moving.
                    panelView.setVisibility(View.INVISIBLE);
                    removeManageFragment();
                }
            });
            slideAnimator.start();
        }
    }

    private void createPanelView() {
        // Inflated with no parent and then attached to the host at full size; it stays invisible
        // until a slide-in starts.
        panelView = LayoutInflater.from(context).inflate(R.layout.fotor_feature_fx_effect_manage_pannel, null);
        panelView.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        host.addView2(panelView, params);
    }

    private void showPanel() {
        // Moves the panel down by its own height, which puts it just below its resting place.
        panelView.setTranslationY(panelView.getHeight());
        if (slideAnimator != null && slideAnimator.isRunning()) {
            // Listeners are removed before cancel because cancel triggers onAnimationEnd.
            // Otherwise a pending slide-out listener would hide the panel and remove the fragment
            // that show() just attached.
            slideAnimator.removeAllListeners();
            slideAnimator.cancel();
        }
        slideAnimator = ObjectAnimator.ofFloat(panelView, "translationY", panelView.getTranslationY(), 0);
        slideAnimator.setDuration(400);
        slideAnimator.addListener(new AnimationListenerBase() {
            @Override
            public void onAnimationStart(Animator animation) {
                panelView.setVisibility(View.VISIBLE);
            }
        });
        slideAnimator.start();
    }

    /**
     * Returns true when it handles the press. An open preview is closed first, and a second press
     * slides the panel out. While the slide-out runs, the fragment is still set, so presses are
     * still handled but hidePanel does nothing.
     */
    public boolean handleBackPressed() {
        if (manageFragment != null) {
            if (manageFragment.isPreviewShowing()) {
                manageFragment.closePreview();
                return true;
            }
            hidePanel();
            return true;
        }
        return false;
    }

    /**
     * Each show makes a new fragment and replaces whatever is in effect_manage_frame before the
     * slide-in starts.
     */
    public void show() {
        if (!shown) {
            shown = true;
            manageFragment = new FxEffectManageFragment();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.effect_manage_frame, manageFragment);
            transaction.commitAllowingStateLoss();

            showPanel();
        }
    }
}
