/*
 * Wraps the item_beauty_ai_mouth_or_eye layout, binding a ConstraintLayout root with a cover
 * ImageView and an AppCompatTextView. The inflate overloads pass the root to bind, which finds
 * ivCover and then textView by ID. bind throws a NullPointerException naming the first one not
 * found.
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

public final class ItemBeautyAiMouthOrEyeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final AppCompatTextView textView;

  private ItemBeautyAiMouthOrEyeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCover, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeautyAiMouthOrEyeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeautyAiMouthOrEyeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and parent only provides layout params. The addView
    // call below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_beauty_ai_mouth_or_eye, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeautyAiMouthOrEyeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    // A root that has textView but no ivCover breaks at the first check, so the message names
    // ivCover even though textView would have been found.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the root is of another type.
      return new ItemBeautyAiMouthOrEyeBinding((ConstraintLayout) rootView, ivCover, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
