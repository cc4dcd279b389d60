package com.caldebex.fotor;

import android.view.animation.Animation;

import androidx.fragment.app.Fragment;

/**
 * Callbacks for the start and end of a fragment's animation and of its view's animation.
 */
public interface FragmentAnimationListener {

    void onFragmentAnimationStart(Fragment fragment, Animation animation);

    void onFragmentAnimationEnd(Fragment fragment, Animation animation);

    void onFragmentViewAnimationStart(Fragment fragment, Animation animation);

    void onFragmentViewAnimationEnd(Fragment fragment, Animation animation);
}
