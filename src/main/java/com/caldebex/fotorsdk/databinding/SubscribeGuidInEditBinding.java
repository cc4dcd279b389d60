/*
 * Inflates the in-editor subscribe guide, a LinearLayout root with four TextViews, and binds them
 * in one holder. Both inflate overloads end in bind. bind looks up join_text, the problem text,
 * the title and tv_head in that order and builds the holder only after all four are found. The
 * first missing id is reported by resource name in a NullPointerException.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;

public final class SubscribeGuidInEditBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView joinText;

  @NonNull
  public final TextView subscribeGuideEditProblem;

  @NonNull
  public final TextView subscribeGuideEditTitle;

  @NonNull
  public final TextView tvHead;

  /**
   * Private, so instances only come from bind with every child already resolved.
   */
  private SubscribeGuidInEditBinding(@NonNull LinearLayout rootView, @NonNull TextView joinText,
      @NonNull TextView subscribeGuideEditProblem, @NonNull TextView subscribeGuideEditTitle,
      @NonNull TextView tvHead) {
    this.rootView = rootView;
    this.joinText = joinText;
    this.subscribeGuideEditProblem = subscribeGuideEditProblem;
    this.subscribeGuideEditTitle = subscribeGuideEditTitle;
    this.tvHead = tvHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeGuidInEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeGuidInEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the explicit addView below controls attachment;
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.subscribe_guid_in_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeGuidInEditBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the error path; reaching the return means every lookup
    // succeeded.
    missingId: {
      id = R.id.join_text;
      TextView joinText = ViewBindings.findChildViewById(rootView, id);
      if (joinText == null) {
        break missingId;
      }

      id = R.id.subscribe_guide_edit_problem;
      TextView subscribeGuideEditProblem = ViewBindings.findChildViewById(rootView, id);
      if (subscribeGuideEditProblem == null) {
        break missingId;
      }

      id = R.id.subscribe_guide_edit_title;
      TextView subscribeGuideEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscribeGuideEditTitle == null) {
        break missingId;
      }

      id = R.id.tv_head;
      TextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new SubscribeGuidInEditBinding((LinearLayout) rootView, joinText,
          subscribeGuideEditProblem, subscribeGuideEditTitle, tvHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
