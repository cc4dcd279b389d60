/*
 * Wraps the inflated beauty-makeup footer layout so callers can reach its style list directly
 * instead of repeating lookups. Both inflate overloads build the view tree from the layout
 * resource and pass it to bind. bind finds the single RecyclerView, or throws with the resource
 * name if it is absent. getRoot hands back the top-level ConstraintLayout for the caller to
 * display.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class LayoutFooterBeautyMakeupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set only through the private constructor after bind has found it, so it is never null on a
   * built instance.
   */
  @NonNull
  public final RecyclerView rvStyles;

  private LayoutFooterBeautyMakeupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvStyles) {
    this.rootView = rootView;
    this.rvStyles = rvStyles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFooterBeautyMakeupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes from XML take effect only once the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFooterBeautyMakeupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the new root rather than the parent;
    // the parent is still passed so layout params are resolved against it.
    View root = inflater.inflate(R.layout.layout_footer_beauty_makeup, parent, false);
    // A true flag with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFooterBeautyMakeupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.rvStyles;
      RecyclerView rvStyles = ViewBindings.findChildViewById(rootView, id);
      if (rvStyles == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new LayoutFooterBeautyMakeupBinding((ConstraintLayout) rootView, rvStyles);
    }
    // Resource names take the package:type/entry form, so a missing rvStyles gives a message
    // ending in id/rvStyles.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
