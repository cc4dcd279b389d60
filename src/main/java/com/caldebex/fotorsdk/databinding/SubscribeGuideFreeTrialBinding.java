/*
 * Holds the root FrameLayout and the five required children of the subscribe_guide_free_trial
 * layout. Both inflate methods end in bind, which looks up each child by id in a fixed order and
 * either builds the binding or throws, naming the first id it could not find.
 */
package com.caldebex.fotorsdk.databinding;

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
import com.caldebex.fotorsdk.R;

/**
 * Typed references to the views of the subscribe_guide_free_trial layout.
 */
public final class SubscribeGuideFreeTrialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView leftProIcon;

  @NonNull
  public final ImageView rightBlueIcon;

  @NonNull
  public final TextView joinText;

  @NonNull
  public final LinearLayout guideProView;

  @NonNull
  public final TextView subscribeGuideEditTitle;

  private SubscribeGuideFreeTrialBinding(@NonNull FrameLayout rootView, @NonNull ImageView leftProIcon, @NonNull ImageView rightBlueIcon, @NonNull TextView joinText, @NonNull LinearLayout guideProView, @NonNull TextView subscribeGuideEditTitle) {
    this.rootView = rootView;
    this.leftProIcon = leftProIcon;
    this.rightBlueIcon = rightBlueIcon;
    this.joinText = joinText;
    this.guideProView = guideProView;
    this.subscribeGuideEditTitle = subscribeGuideEditTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeGuideFreeTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeGuideFreeTrialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, because inflate would then return the parent instead of this
    // layout's root, which bind needs; attaching is done just below, and a null parent there fails
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.subscribe_guide_free_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeGuideFreeTrialBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that was
    // missing.
    missingId: {
      id = R.id.left_pro_icon;
      // findChildViewById searches the root's descendants, not the root itself.
      ImageView leftProIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftProIcon == null) {
        break missingId;
      }

      id = R.id.right_blue_icon;
      ImageView rightBlueIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightBlueIcon == null) {
        break missingId;
      }

      id = R.id.join_text;
      TextView joinText = ViewBindings.findChildViewById(rootView, id);
      if (joinText == null) {
        break missingId;
      }

      id = R.id.guide_pro_view;
      LinearLayout guideProView = ViewBindings.findChildViewById(rootView, id);
      if (guideProView == null) {
        break missingId;
      }

      id = R.id.subscribe_guide_edit_title;
      TextView subscribeGuideEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscribeGuideEditTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root is another type fails here with a
      // ClassCastException.
      return new SubscribeGuideFreeTrialBinding((FrameLayout) rootView, leftProIcon, rightBlueIcon, joinText, guideProView, subscribeGuideEditTitle);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
