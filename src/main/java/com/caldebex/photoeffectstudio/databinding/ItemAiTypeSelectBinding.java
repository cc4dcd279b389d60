/*
 * Ties the item_ai_type_select layout to typed fields, so callers reach its text, image and
 * gradient children without repeated lookups. Both inflate overloads end in bind, which finds each
 * required child under the root. If one is absent, bind throws a NullPointerException naming the
 * first id it cannot find. The object only holds view references, and its fields never change
 * after construction.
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

import com.caldebex.fotorsdk.widget.GradientView;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemAiTypeSelectBinding implements ViewBinding {
  /**
   * Holds the view returned by getRoot, which is the same object as aiTypeSelectBack.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout aiTypeSelectBack;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final GradientView frontBg;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ImageView ivLocalStyle;

  @NonNull
  public final LinearLayout llLocalStyle;

  @NonNull
  public final TextView title;

  private ItemAiTypeSelectBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout aiTypeSelectBack, @NonNull TextView centerTitle,
      @NonNull GradientView frontBg, @NonNull RoundedImageView image,
      @NonNull ImageView ivLocalStyle, @NonNull LinearLayout llLocalStyle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.aiTypeSelectBack = aiTypeSelectBack;
    this.centerTitle = centerTitle;
    this.frontBg = frontBg;
    this.image = image;
    this.ivLocalStyle = ivLocalStyle;
    this.llLocalStyle = llLocalStyle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ItemAiTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the item root as the returned view, since
    // LayoutInflater returns the parent instead when it attaches.
    View root = inflater.inflate(R.layout.item_ai_type_select, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiTypeSelectBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The root itself doubles as this view, so it is cast rather than searched for; a root that
      // is not a FrameLayout throws ClassCastException here.
      FrameLayout aiTypeSelectBack = (FrameLayout) rootView;

      // Children are checked in this order, and the first absent one decides the message: if
      // center_title is present but front_bg is absent, id still holds front_bg when the block is
      // left.
      id = R.id.center_title;
      TextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.front_bg;
      GradientView frontBg = ViewBindings.findChildViewById(rootView, id);
      if (frontBg == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_local_style;
      ImageView ivLocalStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivLocalStyle == null) {
        break missingId;
      }

      id = R.id.ll_local_style;
      LinearLayout llLocalStyle = ViewBindings.findChildViewById(rootView, id);
      if (llLocalStyle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemAiTypeSelectBinding((FrameLayout) rootView, aiTypeSelectBack, centerTitle,
          frontBg, image, ivLocalStyle, llLocalStyle, title);
    }
    // getResourceName turns the int id back into its full resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
