/*
 * Binds the contest_imagepreview_fans_fragment layout to five typed fields under a FrameLayout
 * root. They are a LinearLayout container, a text view for the fan count, a LoadMoreRecyclerView,
 * a SlidingUpPanelLayout and a plain View named as a touch view. Inflation and binding follow the
 * same path as the other holders: inflate detached, optionally add to the parent, then bind. bind
 * looks up each id in turn and throws on the first absent one. A holder therefore only exists with
 * all five views present.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.slidingup.SlidingUpPanelLayout;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.photoeffectstudio.R;

public final class ContestImagepreviewFansFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contestImagepreviewFansContainer;

  @NonNull
  public final FotorTextView contestImagepreviewFansCount;

  @NonNull
  public final LoadMoreRecyclerView contestImagepreviewFansRv;

  /**
   * Typed as SlidingUpPanelLayout, so the view under this id must be that class or a subclass.
   */
  @NonNull
  public final SlidingUpPanelLayout contestImagepreviewSlidingpanel;

  /**
   * Held as a plain View, so any view class is accepted for this id and only View methods are
   * reachable through it.
   */
  @NonNull
  public final View contestImagepreviewTouchview;

  /**
   * Private and called only from bind after all five lookups succeeded; it stores the references
   * without further checks.
   */
  private ContestImagepreviewFansFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contestImagepreviewFansContainer,
      @NonNull FotorTextView contestImagepreviewFansCount,
      @NonNull LoadMoreRecyclerView contestImagepreviewFansRv,
      @NonNull SlidingUpPanelLayout contestImagepreviewSlidingpanel,
      @NonNull View contestImagepreviewTouchview) {
    this.rootView = rootView;
    this.contestImagepreviewFansContainer = contestImagepreviewFansContainer;
    this.contestImagepreviewFansCount = contestImagepreviewFansCount;
    this.contestImagepreviewFansRv = contestImagepreviewFansRv;
    this.contestImagepreviewSlidingpanel = contestImagepreviewSlidingpanel;
    this.contestImagepreviewTouchview = contestImagepreviewTouchview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestImagepreviewFansFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestImagepreviewFansFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root; with attachToParent true it
    // is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.contest_imagepreview_fans_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestImagepreviewFansFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id names the view that was not found.
    int id;
    // Checks run container, count, list, sliding panel, touch view, so with several missing the
    // message names the earliest; for example, a missing list and touch view reports
    // contest_imagepreview_fans_rv.
    missingId: {
      id = R.id.contest_imagepreview_fans_container;
      LinearLayout contestImagepreviewFansContainer = ViewBindings.findChildViewById(rootView, id);
      if (contestImagepreviewFansContainer == null) {
        break missingId;
      }

      id = R.id.contest_imagepreview_fans_count;
      FotorTextView contestImagepreviewFansCount = ViewBindings.findChildViewById(rootView, id);
      if (contestImagepreviewFansCount == null) {
        break missingId;
      }

      id = R.id.contest_imagepreview_fans_rv;
      LoadMoreRecyclerView contestImagepreviewFansRv = ViewBindings.findChildViewById(rootView, id);
      if (contestImagepreviewFansRv == null) {
        break missingId;
      }

      id = R.id.contest_imagepreview_slidingpanel;
      SlidingUpPanelLayout contestImagepreviewSlidingpanel = ViewBindings.findChildViewById(rootView, id);
      if (contestImagepreviewSlidingpanel == null) {
        break missingId;
      }

      id = R.id.contest_imagepreview_touchview;
      View contestImagepreviewTouchview = ViewBindings.findChildViewById(rootView, id);
      if (contestImagepreviewTouchview == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; every child was already found
      // non-null to reach this point.
      return new ContestImagepreviewFansFragmentBinding((FrameLayout) rootView,
          contestImagepreviewFansContainer, contestImagepreviewFansCount, contestImagepreviewFansRv,
          contestImagepreviewSlidingpanel, contestImagepreviewTouchview);
    }
    // Converts the id of the failed lookup into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
