/*
 * Binds the comment item layout, whose root view is itself a FotorTextView, so getRoot hands back
 * the text view directly. It holds no child fields. bind does no lookup, only a null check and a
 * cast.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ConPhotoDetailCommentItemBinding implements ViewBinding {
  @NonNull
  private final FotorTextView rootView;

  private ConPhotoDetailCommentItemBinding(@NonNull FotorTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FotorTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConPhotoDetailCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConPhotoDetailCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.con_photo_detail_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConPhotoDetailCommentItemBinding bind(@NonNull View rootView) {
    // The null check runs before the cast, so a null argument is reported as "rootView" and not as
    // a failure inside the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the layout wraps the text view in a container instead of
    // making it the root.
    return new ConPhotoDetailCommentItemBinding((FotorTextView) rootView);
  }
}
