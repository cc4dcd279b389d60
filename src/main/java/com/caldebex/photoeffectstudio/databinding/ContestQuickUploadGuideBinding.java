/*
 * Binds a small layout rooted in a LinearLayout with a single required text view, exposed as
 * contestKnowButton. The inflate overloads build the view and call bind. bind looks up that one id
 * and throws a NullPointerException carrying its resource name when it is absent.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ContestQuickUploadGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextView contestKnowButton;

  private ContestQuickUploadGuideBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextView contestKnowButton) {
    this.rootView = rootView;
    this.contestKnowButton = contestKnowButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestQuickUploadGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestQuickUploadGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params; addView below does the attaching, so
    // the binding still wraps the inflated LinearLayout rather than the parent.
    View root = inflater.inflate(R.layout.contest_quick_upload_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestQuickUploadGuideBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.contest_know_button;
      FotorTextView contestKnowButton = ViewBindings.findChildViewById(rootView, id);
      if (contestKnowButton == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root passed in is not a LinearLayout.
      return new ContestQuickUploadGuideBinding((LinearLayout) rootView, contestKnowButton);
    }
    // Reached only when contest_know_button is missing, since that is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
