/*
 * Shows and hides the effect management screen as a fragment placed in effect_manage_frame,
 * sliding the panel view up from below and back down over 400 ms. show creates a fresh fragment
 * and slides in. Back presses first close the fragment's preview and otherwise slide out, and the
 * fragment is removed only once the slide-out ends. The visible flag stops show and slideOut from
 * running twice.
 */
package com.caldebex.fotorsdk.editor.feature.fxeffect.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.EditorHost;
import com.caldebex.fotorsdk.editor.feature.fxeffect.FxEffectManageFragment;
import com.caldebex.fotorsdk.widget.utils.AnimationEndListener;

public class FxEffectManagePanel {

    /**
     * True from show until slideOut begins, not until any animation ends.
     */
    private boolean visible;
    /**
     * The one running slide; each new slide cancels the previous one.
     */
    private ObjectAnimator animator;
    private final Context context;
    private final FragmentActivity activity;

    private View view;

    private final EditorHost host;

    private FxEffectManageFragment manageFragment;

    public FxEffectManagePanel(EditorHost host) {
        this.host = host;
        context = host.getContext().getContext();
        activity = host.getSupportFragmentActivity();

        initViews();
    }

    private void initViews() {

    }

    /**
     * Consumes the press whenever a fragment exists, including during a slide-out, because
     * manageFragment is cleared only when removal runs at animation end. A second press during the
     * slide-out hits slideOut's visible guard and does nothing.
     */
    public boolean handleBackPress() {
        if (manageFragment != null) {
            if (manageFragment.isPreviewShowing()) {
                manageFragment.closePreview();
            } else {
                slideOut();
            }
            return true;
        }

        return false;
    }

    public void show() {
        if (visible) return;

        visible = true;
        manageFragment = new FxEffectManageFragment();
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.effect_manage_frame, manageFragment);
        // Allows the commit after the activity has saved state, at the cost of the transaction
        // possibly being lost on restore.
        ft.commitAllowingStateLoss();

        slideIn();
    }

    private void slideIn() {
        // Starts one view-height below the resting position, so the animation slides up to 0.
        view.setTranslationY(view.getHeight());
        if (animator != null && animator.isRunning()) {
            // Listeners are removed before cancelling, so the end listener of a running slide-out
            // cannot hide the view or remove the new fragment.
            animator.removeAllListeners();
            animator.cancel();
        }

        animator = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0);
        animator.setDuration(400);
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The view becomes visible only once the slide starts, with the view already moved
                // off screen.
                view.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }

    private void slideOut() {
        if (!visible) return;
        visible = false;

        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // Starts from the current translation, so an interrupted slide-in reverses from where it
        // stopped.
        animator = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), view.getHeight());
        animator.setDuration(400);
        animator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
                removeFragment();
            }
        });
        animator.start();
    }

    private void removeFragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (manageFragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(manageFragment);
            ft.commitAllowingStateLoss();
        }
        manageFragment = null;
    }
}
