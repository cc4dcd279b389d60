/*
 * Wraps item_subscribe_testc, a LinearLayout root holding one TextView, itemSubscribeTestcText.
 * Both inflate overloads pass the new tree to bind, which verifies that view before creating the
 * holder.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.store.R;

public final class ItemSubscribeTestcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemSubscribeTestcText;

  private ItemSubscribeTestcBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemSubscribeTestcText) {
    this.rootView = rootView;
    this.itemSubscribeTestcText = itemSubscribeTestcText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribeTestcBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_* attributes give it no LayoutParams yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscribeTestcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true the addView below runs,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_subscribe_testc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribeTestcBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing, it is reported by its resource name.
    int id;
    // Only R.id.item_subscribe_testc_text is checked, so a failure always names that id.
    missingId: {
      id = R.id.item_subscribe_testc_text;
      TextView itemSubscribeTestcText = ViewBindings.findChildViewById(rootView, id);
      if (itemSubscribeTestcText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, or it throws ClassCastException.
      return new ItemSubscribeTestcBinding((LinearLayout) rootView, itemSubscribeTestcText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a returned binding always has its TextView set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
