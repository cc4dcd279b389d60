/*
 * Binds the effect category item layout, a LinearLayout root holding one FotorResourceTextButton,
 * to a typed field. The inflate overloads inflate the layout detached, add it to the parent only
 * when asked, and pass the root to bind. bind finds the button by id and builds the binding, or
 * throws a NullPointerException naming the missing id's resource.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorResourceTextButton;

public final class FotorEffectCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorResourceTextButton fotorResourceTextButton;

  private FotorEffectCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull FotorResourceTextButton fotorResourceTextButton) {
    this.rootView = rootView;
    this.fotorResourceTextButton = fotorResourceTextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent, so the item comes back detached and without container layout params.
   */
  @NonNull
  public static FotorEffectCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorEffectCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item's own root for bind. When attachToParent
    // is true, addView below attaches it instead.
    View root = inflater.inflate(R.layout.fotor_effect_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorEffectCategoryItemBinding bind(@NonNull View rootView) {
    // On leaving the block by break, id holds the missing view's id.
    int id;
    missingId: {
      // The button is looked up inside the root rather than taken as the root, because the item's
      // root is a LinearLayout wrapping it.
      id = R.id.fotor_resource_text_button;
      FotorResourceTextButton fotorResourceTextButton = ViewBindings.findChildViewById(rootView, id);
      if (fotorResourceTextButton == null) {
        break missingId;
      }

      // The cast expects the item root to be a LinearLayout; another root type throws a
      // ClassCastException after the button is found.
      return new FotorEffectCategoryItemBinding((LinearLayout) rootView, fotorResourceTextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
