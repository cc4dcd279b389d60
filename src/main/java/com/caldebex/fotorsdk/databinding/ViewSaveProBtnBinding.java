/*
 * Binds the view_save_pro_btn layout, a LinearLayout root holding the pro icon and the apply text.
 * inflate leads to bind, which looks up both children and throws if either is absent.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caldebex.fotorsdk.R;

/**
 * Typed references to the views of the view_save_pro_btn layout.
 */
public final class ViewSaveProBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView proIcon;

  @NonNull
  public final TextView applyText;

  private ViewSaveProBtnBinding(@NonNull LinearLayout rootView, @NonNull ImageView proIcon, @NonNull TextView applyText) {
    this.rootView = rootView;
    this.proIcon = proIcon;
    this.applyText = applyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSaveProBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSaveProBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, because inflate would then return the parent rather than this
    // layout's root; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_save_pro_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSaveProBtnBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the missing view's id for the
    // message.
    missingId: {
      id = R.id.pro_icon;
      ImageView proIcon = ViewBindings.findChildViewById(rootView, id);
      if (proIcon == null) {
        break missingId;
      }

      id = R.id.apply_text;
      TextView applyText = ViewBindings.findChildViewById(rootView, id);
      if (applyText == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout's root is not a LinearLayout.
      return new ViewSaveProBtnBinding((LinearLayout) rootView, proIcon, applyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
