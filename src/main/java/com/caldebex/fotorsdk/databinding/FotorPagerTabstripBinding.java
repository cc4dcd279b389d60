/*
 * Binds the pager tab strip layout, whose only view is its root PagerSlidingTabStrip. bind checks
 * the view for null and casts it. The same object is stored both as the root and as
 * homeContestPagerTabstrip, so either reference reaches the one tab strip. inflate creates the
 * view from the layout resource and passes it to bind.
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

public final class FotorPagerTabstripBinding implements ViewBinding {
  @NonNull
  private final PagerSlidingTabStrip rootView;

  @NonNull
  public final PagerSlidingTabStrip homeContestPagerTabstrip;

  private FotorPagerTabstripBinding(@NonNull PagerSlidingTabStrip rootView,
      @NonNull PagerSlidingTabStrip homeContestPagerTabstrip) {
    this.rootView = rootView;
    this.homeContestPagerTabstrip = homeContestPagerTabstrip;
  }

  @NonNull
  @Override
  public PagerSlidingTabStrip getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorPagerTabstripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorPagerTabstripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. With attachToParent true the view is added below, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fotor_pager_tabstrip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorPagerTabstripBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the root is not a PagerSlidingTabStrip.
    PagerSlidingTabStrip homeContestPagerTabstrip = (PagerSlidingTabStrip) rootView;

    return new FotorPagerTabstripBinding((PagerSlidingTabStrip) rootView, homeContestPagerTabstrip);
  }
}
