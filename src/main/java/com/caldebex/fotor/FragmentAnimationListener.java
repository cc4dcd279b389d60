/*
 * Callbacks a fragment host receives when fragment animations start and end, in four pairs: the
 * fragment's own animation, its view's animation, and separate enter and exit animations. An
 * implementer must supply all eight.
 */
package com.caldebex.fotor;

import android.view.animation.Animation;

import androidx.fragment.app.Fragment;

public interface FragmentAnimationListener {

    void onFragmentAnimationStart(Fragment fragment, Animation animation);

    void onFragmentAnimationEnd(Fragment fragment, Animation animation);

    void onFragmentViewAnimationStart(Fragment fragment, Animation animation);

    void onFragmentViewAnimationEnd(Fragment fragment, Animation animation);

    /** Start of the fragment's enter animation (HomeBaseFragment.onCreateAnimation). */
    void onEnterAnimationStart(Fragment fragment, Animation animation);

    void onExitAnimationStart(Fragment fragment, Animation animation);

    void onEnterAnimationEnd(Fragment fragment, Animation animation);

    void onExitAnimationEnd(Fragment fragment, Animation animation);
}
