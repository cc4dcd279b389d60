package com.caldebex.fotor.account.fragments;

import android.animation.Animator;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.caldebex.fotor.animation.ClickGuard;
import com.caldebex.fotor.log.LoggerFactory;

/**
 * 登录页基类
 */
public abstract class AccountBaseFragment extends Fragment {
    /**
     * TAG and LOGGER are private, so subclasses each declare their own logger.
     */
    private static final String TAG = AccountBaseFragment.class.getSimpleName();
    private static final LoggerFactory.Logger LOGGER = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);

    private Animator animator;
    private BackHandledInterface backHandledInterface;

    protected ClickGuard clickGuard;
    /**
     * Interface to be implemented by any Activity that wants to propagate
     * {@link #onBackPressed()} calls to its fragments.
     */
    public interface BackHandledInterface {
        /**
         * This is the delegate method that the Fragment calls on its host Activity
         * to set itself as the currently selected Fragment to receive the
         * {@link #onBackPressed()} invocation.
         *
         * @param selectedFragment the fragment calling this method, or <code>null</code> if the
         *                         fragment wants to disclaim itself.
         */
        void setBackHandledFragment(AccountBaseFragment selectedFragment);
    }

    public void cancelAnimator() {
        LOGGER.info("cancelAnimator");
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    /**
     * Keeps only the latest animator, so cancelAnimator reaches only that one. It also registers
     * clickGuard as its listener. The caller starts the animator.
     */
    protected void startAnimator(Animator animator) {
        this.animator = animator;
        this.animator.addListener(clickGuard);
    }

    /**
     * Cancels the running animator.
     * <br/>Return <code>true</code> to intercept the back press, otherwise
     * make sure you return <code>false</code>
     */
    public boolean onBackPressed() {
        // Stops any running animation and never intercepts the press, because this always returns
        // false.
        cancelAnimator();
        LOGGER.info(this + "onBackPressed ");
        return false;
    }

    protected void playEnterAnimation() {
        // Subclasses call this first, before building their animations, so the guard is switched
        // on.
        clickGuard.setGuardActive(true);
    }

    protected void playExitAnimation() {
        clickGuard.setGuardActive(true);
    }

    /**
     * 当退出动画播放完成，实现子类会在次方法中做出回调
     */
    protected abstract void onExitFinished();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The host must implement BackHandledInterface. Any other host fails here with
        // ClassCastException.
        if (!(getActivity() instanceof BackHandledInterface)) {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        } else {
            this.backHandledInterface = (BackHandledInterface) getActivity();
        }

        // Created in onCreate. Subclasses read it in onCreateView and onClick, which run after
        // this.
        clickGuard = new ClickGuard();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Mark this fragment as the selected Fragment.
        backHandledInterface.setBackHandledFragment(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the registration so the host no longer routes back presses to a detached
        // fragment.
        backHandledInterface.setBackHandledFragment(null);
    }
}
