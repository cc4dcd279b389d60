/*
 * Binds the contest_detail_header_view layout, whose root is a RelativeLayout, to typed fields,
 * including a nested binding for an included section. inflate creates the layout and passes its
 * root to bind. bind finds each required child by id and hands the included view to
 * ContestDetailTogglerTextLayoutBinding.bind, so that section's own children are bound as well. A
 * missing view at either level ends in a NullPointerException naming the first absent id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.fab.FloatingActionButton;
import com.caldebex.photoeffectstudio.R;

public final class ContestDetailHeaderViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a whole binding rather than a view. The included section's inner views are reached
   * through it, and its root view is that binding's getRoot.
   */
  @NonNull
  public final ContestDetailTogglerTextLayoutBinding contestDetailDetailTogglerLayout;

  @NonNull
  public final FloatingActionButton contestDetailFloatMenu;

  @NonNull
  public final RelativeLayout contestDetailHeaderLayout;

  @NonNull
  public final LinearLayout contestDetailStickyTabs;

  private ContestDetailHeaderViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ContestDetailTogglerTextLayoutBinding contestDetailDetailTogglerLayout,
      @NonNull FloatingActionButton contestDetailFloatMenu,
      @NonNull RelativeLayout contestDetailHeaderLayout,
      @NonNull LinearLayout contestDetailStickyTabs) {
    this.rootView = rootView;
    this.contestDetailDetailTogglerLayout = contestDetailDetailTogglerLayout;
    this.contestDetailFloatMenu = contestDetailFloatMenu;
    this.contestDetailHeaderLayout = contestDetailHeaderLayout;
    this.contestDetailStickyTabs = contestDetailStickyTabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestDetailHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestDetailHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.contest_detail_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestDetailHeaderViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // id is assigned before every lookup, so the error after the block names whichever view was
    // absent first, in the order written here.
    missingId: {
      id = R.id.contest_detail_detail_toggler_layout;
      View contestDetailDetailTogglerLayout = ViewBindings.findChildViewById(rootView, id);
      if (contestDetailDetailTogglerLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups and throws its own missing-view error
      // with an inner id such as contest_detail_detail_content_id. An incomplete included section
      // is therefore reported ahead of a missing float menu. The nested bind also requires the
      // found view to be a FrameLayout.
      ContestDetailTogglerTextLayoutBinding binding_contestDetailDetailTogglerLayout = ContestDetailTogglerTextLayoutBinding.bind(contestDetailDetailTogglerLayout);

      id = R.id.contest_detail_float_menu;
      FloatingActionButton contestDetailFloatMenu = ViewBindings.findChildViewById(rootView, id);
      if (contestDetailFloatMenu == null) {
        break missingId;
      }

      id = R.id.contest_detail_header_layout;
      RelativeLayout contestDetailHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (contestDetailHeaderLayout == null) {
        break missingId;
      }

      id = R.id.contest_detail_sticky_tabs;
      LinearLayout contestDetailStickyTabs = ViewBindings.findChildViewById(rootView, id);
      if (contestDetailStickyTabs == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child was found, so a root of another
      // type fails here with a ClassCastException.
      return new ContestDetailHeaderViewBinding((RelativeLayout) rootView,
          binding_contestDetailDetailTogglerLayout, contestDetailFloatMenu,
          contestDetailHeaderLayout, contestDetailStickyTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
