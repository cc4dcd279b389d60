/*
 * Holds the two children of the item_choice_feedback layout, a RoundedImageView and a close
 * ImageView, under a FrameLayout root. Instances come only from bind, called directly or through
 * inflate, and bind fails with a NullPointerException naming the first child ID it cannot find.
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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Data Binding文件<br>
 * Comment: item_choice_feedback视图绑定对象
 * <p>视图文件名: item_choice_feedback<p/>
 */public final class ItemChoiceFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A RoundedImageView; a view with this ID of another type fails with ClassCastException in bind
   * rather than with a missing-view error.
   */
  @NonNull
  public final RoundedImageView ivAvator;

  @NonNull
  public final ImageView ivClose;

  private ItemChoiceFeedbackBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView ivAvator, @NonNull ImageView ivClose) {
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
  public static ItemChoiceFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoiceFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself, so bind gets the layout root in both paths.
    View root = inflater.inflate(R.layout.item_choice_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAvator;
      RoundedImageView ivAvator = ViewBindings.findChildViewById(rootView, id);
      if (ivAvator == null) {
        break missingId;
      }

      // The lookup uses the ID iv_close while the field is named ivClose, so the two names must be
      // kept apart when searching the layout.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new ItemChoiceFeedbackBinding((FrameLayout) rootView, ivAvator, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
