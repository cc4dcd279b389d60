/*
 * Binds the contest_detail_toggler_text_layout layout, a FrameLayout root with a multiline
 * ellipsizing text view and an image view, to typed fields. Besides being inflated on its own, its
 * bind is called from ContestDetailHeaderViewBinding.bind with the view found under
 * contest_detail_detail_toggler_layout. The same lookups therefore serve both the standalone and
 * the included case.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.MultilineEllipsizeTextView;
import com.caldebex.photoeffectstudio.R;

public final class ContestDetailTogglerTextLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MultilineEllipsizeTextView contestDetailDetailContentId;

  @NonNull
  public final ImageView contestDetailDetailToggler;

  private ContestDetailTogglerTextLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull MultilineEllipsizeTextView contestDetailDetailContentId,
      @NonNull ImageView contestDetailDetailToggler) {
    this.rootView = rootView;
    this.contestDetailDetailContentId = contestDetailDetailContentId;
    this.contestDetailDetailToggler = contestDetailDetailToggler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestDetailTogglerTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestDetailTogglerTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is attached below when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.contest_detail_toggler_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestDetailTogglerTextLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // id is set before each lookup, so the error names the first absent view, the text view before
    // the image. When bound as an included section, this error is thrown out of the header
    // binding's bind.
    missingId: {
      id = R.id.contest_detail_detail_content_id;
      MultilineEllipsizeTextView contestDetailDetailContentId = ViewBindings.findChildViewById(rootView, id);
      if (contestDetailDetailContentId == null) {
        break missingId;
      }

      id = R.id.contest_detail_detail_toggler;
      ImageView contestDetailDetailToggler = ViewBindings.findChildViewById(rootView, id);
      if (contestDetailDetailToggler == null) {
        break missingId;
      }

      // The root passed in must be a FrameLayout, including the included view handed over by the
      // header binding; another type throws a ClassCastException here.
      return new ContestDetailTogglerTextLayoutBinding((FrameLayout) rootView,
          contestDetailDetailContentId, contestDetailDetailToggler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
