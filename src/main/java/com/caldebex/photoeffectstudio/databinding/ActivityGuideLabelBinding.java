/*
 * Binds the label guide screen: a ConstraintLayout root with a skip TextView, a
 * CirclePageIndicator2 and a ViewPager2 for the guide pages. Callers get an instance from either
 * inflate overload or from bind on an already inflated view; bind resolves the three children in
 * order and throws NullPointerException naming the first one it cannot find.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.caldebex.fotorsdk.widget.CirclePageIndicator2;
import com.caldebex.photoeffectstudio.R;

public final class ActivityGuideLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final CirclePageIndicator2 vpIndicator;

  @NonNull
  public final ViewPager2 vpPages;

  private ActivityGuideLabelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvSkip,
      @NonNull CirclePageIndicator2 vpIndicator, @NonNull ViewPager2 vpPages) {
    this.rootView = rootView;
    this.tvSkip = tvSkip;
    this.vpIndicator = vpIndicator;
    this.vpPages = vpPages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the next step adds the root itself, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_guide_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideLabelBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before each lookup, a break leaves it pointing at the missing view;
    // if tv_skip and vp_indicator resolve but vp_pages does not, the message names vp_pages.
    missingId: {
      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.vp_indicator;
      CirclePageIndicator2 vpIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vpIndicator == null) {
        break missingId;
      }

      id = R.id.vp_pages;
      ViewPager2 vpPages = ViewBindings.findChildViewById(rootView, id);
      if (vpPages == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new ActivityGuideLabelBinding((ConstraintLayout) rootView, tvSkip, vpIndicator,
          vpPages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
