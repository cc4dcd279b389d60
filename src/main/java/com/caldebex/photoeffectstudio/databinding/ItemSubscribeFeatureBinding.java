/*
 * Binds a layout whose FrameLayout root is exposed twice, through getRoot and as
 * layoutFeatureTitle, along with seven required descendants: two ImageViews, two TextViews, a
 * custom text view, a LinearLayout and a plain View. bind resolves them in field order and throws
 * an exception naming the first id it cannot find. The constructor is private, so every instance
 * comes through bind with all fields set.
 */
package com.caldebex.photoeffectstudio.databinding;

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

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ItemSubscribeFeatureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView lastIcon;

  @NonNull
  public final TextView lastText;

  /**
   * Refers to the same object as rootView rather than to a separate child view.
   */
  @NonNull
  public final FrameLayout layoutFeatureTitle;

  @NonNull
  public final LinearLayout layoutProIcon;

  @NonNull
  public final View line;

  @NonNull
  public final FotorTextView subContent;

  @NonNull
  public final ImageView subIcon;

  @NonNull
  public final TextView tvContent;

  /**
   * The argument order here must match the call in bind. lastIcon/subIcon and lastText/tvContent
   * share types, so a swap would compile.
   */
  private ItemSubscribeFeatureBinding(@NonNull FrameLayout rootView, @NonNull ImageView lastIcon,
      @NonNull TextView lastText, @NonNull FrameLayout layoutFeatureTitle,
      @NonNull LinearLayout layoutProIcon, @NonNull View line, @NonNull FotorTextView subContent,
      @NonNull ImageView subIcon, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.lastIcon = lastIcon;
    this.lastText = lastText;
    this.layoutFeatureTitle = layoutFeatureTitle;
    this.layoutProIcon = layoutProIcon;
    this.line = line;
    this.subContent = subContent;
    this.subIcon = subIcon;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribeFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscribeFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_subscribe_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribeFeatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lastIcon;
      ImageView lastIcon = ViewBindings.findChildViewById(rootView, id);
      if (lastIcon == null) {
        break missingId;
      }

      id = R.id.lastText;
      TextView lastText = ViewBindings.findChildViewById(rootView, id);
      if (lastText == null) {
        break missingId;
      }

      // Assigned between lookups without touching id, because it is just the root cast and cannot
      // be missing. A root of another type throws ClassCastException here, before the later
      // lookups run.
      FrameLayout layoutFeatureTitle = (FrameLayout) rootView;

      // The layout uses snake_case ids here and for tv_content, unlike the camelCase ids of the
      // other children, so the field names do not match the ids one to one.
      id = R.id.layout_pro_icon;
      LinearLayout layoutProIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutProIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.subContent;
      FotorTextView subContent = ViewBindings.findChildViewById(rootView, id);
      if (subContent == null) {
        break missingId;
      }

      id = R.id.subIcon;
      ImageView subIcon = ViewBindings.findChildViewById(rootView, id);
      if (subIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. rootView is passed both as the root and,
      // through layoutFeatureTitle, as a field.
      return new ItemSubscribeFeatureBinding((FrameLayout) rootView, lastIcon, lastText,
          layoutFeatureTitle, layoutProIcon, line, subContent, subIcon, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
