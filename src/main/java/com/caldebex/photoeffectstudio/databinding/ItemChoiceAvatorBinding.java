/*
 * Binds the two image children of the item_choice_avator layout, under a FrameLayout root, to
 * final fields. inflate creates the layout and passes its root to bind, which requires both views
 * and throws a NullPointerException naming the first one it cannot find.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

/**
 * Data Binding文件<br>
 * Comment: item_choice_avator视图绑定对象
 * <p>视图文件名: item_choice_avator<p/>
 */public final class ItemChoiceAvatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAvator;

  /**
   * Found under the ID iv_close, unlike ivAvator, whose ID matches the field name.
   */
  @NonNull
  public final ImageView ivClose;

  private ItemChoiceAvatorBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAvator,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivAvator = ivAvator;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoiceAvatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoiceAvatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the root is added below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_choice_avator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceAvatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAvator;
      ImageView ivAvator = ViewBindings.findChildViewById(rootView, id);
      if (ivAvator == null) {
        break missingId;
      }

      // Reached only if ivAvator was found; if both are missing, the message names ivAvator alone.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemChoiceAvatorBinding((FrameLayout) rootView, ivAvator, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
