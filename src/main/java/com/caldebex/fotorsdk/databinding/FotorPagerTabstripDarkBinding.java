/*
 * Binds the dark pager tab strip layout, which is a single PagerSlidingTabStrip at its root. bind
 * checks the view for null and casts it once for the field and once for the root, so
 * fotorPagerTabstrip and getRoot return the same object. Both inflate overloads inflate the layout
 * resource and go through bind.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.lib.psts.PagerSlidingTabStrip;

public final class FotorPagerTabstripDarkBinding implements ViewBinding {
  @NonNull
  private final PagerSlidingTabStrip rootView;

  @NonNull
  public final PagerSlidingTabStrip fotorPagerTabstrip;

  private FotorPagerTabstripDarkBinding(@NonNull PagerSlidingTabStrip rootView,
      @NonNull PagerSlidingTabStrip fotorPagerTabstrip) {
    this.rootView = rootView;
    this.fotorPagerTabstrip = fotorPagerTabstrip;
  }

  @NonNull
  @Override
  public PagerSlidingTabStrip getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorPagerTabstripDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorPagerTabstripDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only contributes layout params here. With attachToParent true the view is added
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fotor_pager_tabstrip_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorPagerTabstripDarkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    PagerSlidingTabStrip fotorPagerTabstrip = (PagerSlidingTabStrip) rootView;

    return new FotorPagerTabstripDarkBinding((PagerSlidingTabStrip) rootView, fotorPagerTabstrip);
  }
}
