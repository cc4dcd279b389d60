/*
 * Binds the eye-or-mouth footer layout, which has one required child, a RecyclerView under the id
 * recycler_view. The inflate overloads create the tree and bind checks that child before building
 * the object. A caller either gets a binding with every field set or an exception naming the
 * absent id.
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

public final class LayoutFooterChangeEyeOrMouthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name follows the recycler_view id, which other layouts in this package also use;
   * lookups stay inside this root, so those layouts do not clash.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private LayoutFooterChangeEyeOrMouthBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFooterChangeEyeOrMouthBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience for callers that add the root themselves; the returned view has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFooterChangeEyeOrMouthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.layout_footer_change_eye_or_mouth, parent, false);
    // Attaching after inflation rather than inside inflate keeps the return value the same whether
    // or not the view is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFooterChangeEyeOrMouthBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // If the layout's outer element is not a ConstraintLayout, this cast throws
      // ClassCastException instead of the missing-view error.
      return new LayoutFooterChangeEyeOrMouthBinding((ConstraintLayout) rootView, recyclerView);
    }
    // id still holds R.id.recycler_view, the only lookup, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
