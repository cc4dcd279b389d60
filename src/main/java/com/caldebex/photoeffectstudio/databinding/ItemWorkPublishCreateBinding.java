/*
 * Binds the item_work_publish_create layout, whose ConstraintLayout root holds one required
 * ImageView and one required TextView. Inflation always ends in bind, which looks up both children
 * by ID and throws a NullPointerException naming the absent one if either lookup fails.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ItemWorkPublishCreateBinding implements ViewBinding {
  /**
   * Layout root, handed back by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAIText2Text;

  @NonNull
  public final TextView tvTextImage;

  private ItemWorkPublishCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAIText2Text, @NonNull TextView tvTextImage) {
    this.rootView = rootView;
    this.ivAIText2Text = ivAIText2Text;
    this.tvTextImage = tvTextImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkPublishCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and has no container-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkPublishCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off returns the layout's own root; a true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_work_publish_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkPublishCreateBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Only two lookups guard this block. If ivAIText2Text is present but tvTextImage is missing,
    // id ends as R.id.tvTextImage and that name is reported.
    missingId: {
      id = R.id.ivAIText2Text;
      ImageView ivAIText2Text = ViewBindings.findChildViewById(rootView, id);
      if (ivAIText2Text == null) {
        break missingId;
      }

      id = R.id.tvTextImage;
      TextView tvTextImage = ViewBindings.findChildViewById(rootView, id);
      if (tvTextImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemWorkPublishCreateBinding((ConstraintLayout) rootView, ivAIText2Text,
          tvTextImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
