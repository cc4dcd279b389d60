/*
 * Binds a layout whose root is itself a FrameLayout. That view is exposed both through getRoot and
 * as statusDetailContent, and the two are the same object. Both inflate methods finish in bind,
 * which does no child lookup: it rejects null and casts.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.photoeffectstudio.R;

public final class ConPhotoStatusDetailActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout statusDetailContent;

  private ConPhotoStatusDetailActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout statusDetailContent) {
    this.rootView = rootView;
    this.statusDetailContent = statusDetailContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConPhotoStatusDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConPhotoStatusDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params; when attachToParent is
    // true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.con_photo_status_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConPhotoStatusDetailActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails this cast with ClassCastException.
    FrameLayout statusDetailContent = (FrameLayout) rootView;
    return new ConPhotoStatusDetailActivityBinding((FrameLayout) rootView, statusDetailContent);
  }
}
