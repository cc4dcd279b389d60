/*
 * Binds a FrameLayout-rooted tab layout and exposes a rounded image, a LinearLayout and a text
 * view from inside it. Both inflate overloads end in bind, which looks up the three children by ID
 * and throws if any is missing, so every returned binding has non-null fields.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.store.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutTabProBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView iconProLine;

  @NonNull
  public final LinearLayout layoutPro;

  @NonNull
  public final TextView textPro;

  private LayoutTabProBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView iconProLine, @NonNull LinearLayout layoutPro,
      @NonNull TextView textPro) {
    this.rootView = rootView;
    this.iconProLine = iconProLine;
    this.layoutPro = layoutPro;
    this.textPro = textPro;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters; adding
    // happens in the next step and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tab_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabProBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID to id before the lookup, so a break carries the failing ID out of
    // the block.
    missingId: {
      id = R.id.icon_pro_line;
      RoundedImageView iconProLine = ViewBindings.findChildViewById(rootView, id);
      if (iconProLine == null) {
        break missingId;
      }

      id = R.id.layout_pro;
      LinearLayout layoutPro = ViewBindings.findChildViewById(rootView, id);
      if (layoutPro == null) {
        break missingId;
      }

      id = R.id.text_pro;
      TextView textPro = ViewBindings.findChildViewById(rootView, id);
      if (textPro == null) {
        break missingId;
      }

      // Requires the layout's root element to be a FrameLayout; the cast throws ClassCastException
      // otherwise.
      return new LayoutTabProBinding((FrameLayout) rootView, iconProLine, layoutPro, textPro);
    }
    // Only reached when a lookup returned null; the exception message names the missing view by
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
