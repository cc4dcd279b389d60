/*
 * Wraps item_subscribe_testb: a LinearLayout root with one TextView, itemSubscribeTestbText.
 * inflate creates the tree and bind checks the single id before building the holder.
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

public final class ItemSubscribeTestbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemSubscribeTestbText;

  private ItemSubscribeTestbBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemSubscribeTestbText) {
    this.rootView = rootView;
    this.itemSubscribeTestbText = itemSubscribeTestbText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribeTestbBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from its layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscribeTestbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the branch below does it once, and needs a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.item_subscribe_testb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribeTestbBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing, it is reported by its resource name.
    int id;
    // With a single child, the only id that can be reported is R.id.item_subscribe_testb_text.
    missingId: {
      id = R.id.item_subscribe_testb_text;
      TextView itemSubscribeTestbText = ViewBindings.findChildViewById(rootView, id);
      if (itemSubscribeTestbText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemSubscribeTestbBinding((LinearLayout) rootView, itemSubscribeTestbText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the package:id/name form returned by getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
