/*
 * Inflates or wraps the item_feedback_category layout, a LinearLayout root holding a TextView and
 * a CheckBox, and returns both through one binding. bind checks checkText before checkbox and
 * throws, naming the first one that is missing.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ItemFeedbackCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkText;

  @NonNull
  public final CheckBox checkbox;

  private ItemFeedbackCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView checkText,
      @NonNull CheckBox checkbox) {
    this.rootView = rootView;
    this.checkText = checkText;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent adds the inflated root to parent by hand, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_feedback_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkText;
      TextView checkText = ViewBindings.findChildViewById(rootView, id);
      if (checkText == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The root view passed to bind must be a LinearLayout; a root of another type fails this
      // cast even when both children are found.
      return new ItemFeedbackCategoryBinding((LinearLayout) rootView, checkText, checkbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
