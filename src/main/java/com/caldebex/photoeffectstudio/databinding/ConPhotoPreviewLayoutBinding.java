/*
 * Gives typed access to a layout whose root is a single SwipeOutViewPager. Both inflate methods
 * end in bind, and bind casts the root itself rather than searching its children, so rootView and
 * previewViewPager always refer to the same object.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.widget.SwipeOutViewPager;
import com.caldebex.photoeffectstudio.R;

public final class ConPhotoPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final SwipeOutViewPager rootView;

  @NonNull
  public final SwipeOutViewPager previewViewPager;

  private ConPhotoPreviewLayoutBinding(@NonNull SwipeOutViewPager rootView,
      @NonNull SwipeOutViewPager previewViewPager) {
    this.rootView = rootView;
    this.previewViewPager = previewViewPager;
  }

  @Override
  @NonNull
  public SwipeOutViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ConPhotoPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConPhotoPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params while this method
    // decides about attaching; with attachToParent true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.con_photo_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConPhotoPreviewLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    SwipeOutViewPager previewViewPager = (SwipeOutViewPager) rootView;
    return new ConPhotoPreviewLayoutBinding((SwipeOutViewPager) rootView, previewViewPager);
  }
}
