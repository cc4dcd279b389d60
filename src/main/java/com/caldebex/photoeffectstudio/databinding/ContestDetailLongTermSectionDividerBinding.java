/*
 * Binds the contest_detail_long_term_section_divider layout, a FrameLayout root holding a text
 * view and a text button, to typed fields. inflate creates the layout and delegates to bind. bind
 * finds both children by id in order and builds the instance, or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ContestDetailLongTermSectionDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FotorTextView contestLongTermSectionDivider;

  @NonNull
  public final FotorTextButton contestLongTermSectionMoreBtn;

  private ContestDetailLongTermSectionDividerBinding(@NonNull FrameLayout rootView,
      @NonNull FotorTextView contestLongTermSectionDivider,
      @NonNull FotorTextButton contestLongTermSectionMoreBtn) {
    this.rootView = rootView;
    this.contestLongTermSectionDivider = contestLongTermSectionDivider;
    this.contestLongTermSectionMoreBtn = contestLongTermSectionMoreBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestDetailLongTermSectionDividerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestDetailLongTermSectionDividerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent.
    // addView then attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.contest_detail_long_term_section_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestDetailLongTermSectionDividerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // id is set before each lookup, so the error after the block names the absent view. The
    // divider text is checked before the button, so if both are missing only the divider's id is
    // reported.
    missingId: {
      id = R.id.contest_long_term_section_divider;
      FotorTextView contestLongTermSectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (contestLongTermSectionDivider == null) {
        break missingId;
      }

      id = R.id.contest_long_term_section_more_btn;
      FotorTextButton contestLongTermSectionMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (contestLongTermSectionMoreBtn == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after both children were found; any other root
      // type throws a ClassCastException.
      return new ContestDetailLongTermSectionDividerBinding((FrameLayout) rootView,
          contestLongTermSectionDivider, contestLongTermSectionMoreBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
