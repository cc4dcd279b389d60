/*
 * Binds a FrameLayout-rooted tab layout and exposes an image view, a LinearLayout and a text view
 * found inside it. Inflating through either overload or calling bind on an existing tree gives the
 * same result: bind finds the three children by ID and throws at the first one missing.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.store.R;

public final class LayoutTabProPlusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconProPlusLine;

  @NonNull
  public final LinearLayout layoutProPlus;

  @NonNull
  public final TextView textProPlus;

  private LayoutTabProPlusBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iconProPlusLine, @NonNull LinearLayout layoutProPlus,
      @NonNull TextView textProPlus) {
    this.rootView = rootView;
    this.iconProPlusLine = iconProPlusLine;
    this.layoutProPlus = layoutProPlus;
    this.textProPlus = textProPlus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabProPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabProPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the view can be added by hand; when attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.layout_tab_pro_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabProPlusBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so when a view is missing, the code after the block still
    // knows which ID failed.
    missingId: {
      id = R.id.icon_pro_plus_line;
      ImageView iconProPlusLine = ViewBindings.findChildViewById(rootView, id);
      if (iconProPlusLine == null) {
        break missingId;
      }

      id = R.id.layout_pro_plus;
      LinearLayout layoutProPlus = ViewBindings.findChildViewById(rootView, id);
      if (layoutProPlus == null) {
        break missingId;
      }

      id = R.id.text_pro_plus;
      TextView textProPlus = ViewBindings.findChildViewById(rootView, id);
      if (textProPlus == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's root element must be one.
      return new LayoutTabProPlusBinding((FrameLayout) rootView, iconProPlusLine, layoutProPlus,
          textProPlus);
    }
    // Builds the error message from the resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
