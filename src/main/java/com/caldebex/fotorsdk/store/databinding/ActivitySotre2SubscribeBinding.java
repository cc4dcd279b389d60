/*
 * Wraps a layout whose root is a single FrameLayout. inflate builds it, and bind exposes that root
 * twice, as getRoot and as store2SubscribeFl, both referring to the same object.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.store.R;

public final class ActivitySotre2SubscribeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout store2SubscribeFl;

  private ActivitySotre2SubscribeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout store2SubscribeFl) {
    this.rootView = rootView;
    this.store2SubscribeFl = store2SubscribeFl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySotre2SubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySotre2SubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sotre2_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySotre2SubscribeBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java and there are no child lookups to fail, so without this check
    // a null root would produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done because the root itself is the named view. A root that is not a
    // FrameLayout fails here with ClassCastException.
    FrameLayout store2SubscribeFl = (FrameLayout) rootView;

    return new ActivitySotre2SubscribeBinding((FrameLayout) rootView, store2SubscribeFl);
  }
}
