/*
 * Gives typed access to the root LinearLayout of the comment header item layout, which exposes no
 * child views. inflate builds the tree and hands it to bind. bind does no child lookup and only
 * null-checks and casts, so this binding can never report a missing ID.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.photoeffectstudio.R;

public final class ConPhotoDetailCommentHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ConPhotoDetailCommentHeaderItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConPhotoDetailCommentHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConPhotoDetailCommentHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.con_photo_detail_comment_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConPhotoDetailCommentHeaderItemBinding bind(@NonNull View rootView) {
    // An explicit check replaces a bare failure with a NullPointerException whose message is
    // "rootView", raised before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    return new ConPhotoDetailCommentHeaderItemBinding((LinearLayout) rootView);
  }
}
