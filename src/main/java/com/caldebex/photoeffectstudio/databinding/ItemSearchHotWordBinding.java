/*
 * Binds the item_search_hot_word layout, a ConstraintLayout root around one required
 * LinearGradientTextView with id tvSearchHot. The inflate overloads funnel into bind, which throws
 * with the id's resource name if that view is absent.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.caldebex.photoeffectstudio.R;

public final class ItemSearchHotWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearGradientTextView, so a plain TextView under this id would fail the cast in
   * bind.
   */
  @NonNull
  public final LinearGradientTextView tvSearchHot;

  private ItemSearchHotWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearGradientTextView tvSearchHot) {
    this.rootView = rootView;
    this.tvSearchHot = tvSearchHot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHotWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHotWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The addView below attaches when asked and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_search_hot_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHotWordBinding bind(@NonNull View rootView) {
    // Set before the lookup so the error path can report it.
    int id;
    missingId: {
      id = R.id.tvSearchHot;
      LinearGradientTextView tvSearchHot = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHot == null) {
        break missingId;
      }

      return new ItemSearchHotWordBinding((ConstraintLayout) rootView, tvSearchHot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
