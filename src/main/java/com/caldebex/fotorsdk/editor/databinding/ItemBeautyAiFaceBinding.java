/*
 * Wraps the item_beauty_ai_face layout, binding a ConstraintLayout root and seven required
 * children: a RoundConstraintLayout, three ImageViews, two plain Views and an AppCompatTextView.
 * Both inflate overloads create the root and hand it to bind, which looks up the IDs in field
 * order. bind returns a binding only when every ID is found. A missing child makes bind throw a
 * NullPointerException naming that ID, so callers never see a partly filled binding.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.RoundConstraintLayout;

public final class ItemBeautyAiFaceBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout clContent;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final ImageView ivTag;

  /**
   * selectView and usedPoint are bound as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View selectView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final View usedPoint;

  private ItemBeautyAiFaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout clContent, @NonNull ImageView imageView,
      @NonNull ImageView ivPro, @NonNull ImageView ivTag, @NonNull View selectView,
      @NonNull AppCompatTextView textView, @NonNull View usedPoint) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.imageView = imageView;
    this.ivPro = ivPro;
    this.ivTag = ivTag;
    this.selectView = selectView;
    this.textView = textView;
    this.usedPoint = usedPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeautyAiFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeautyAiFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, and parent only gives layout params. The addView call
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_beauty_ai_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeautyAiFaceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    // The IDs here use camelCase names such as clContent and ivPro. For example, a root lacking
    // ivTag passes the first three checks and breaks at the fourth, and the message names ivTag.
    missingId: {
      id = R.id.clContent;
      RoundConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivPro;
      ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.selectView;
      View selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.usedPoint;
      View usedPoint = ViewBindings.findChildViewById(rootView, id);
      if (usedPoint == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemBeautyAiFaceBinding((ConstraintLayout) rootView, clContent, imageView, ivPro,
          ivTag, selectView, textView, usedPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
