/*
 * Binds the activity_msg_sub_setting_layout layout, whose only bound view is its FrameLayout root.
 * bind does no id lookups, and msgSubSettingContainer and getRoot refer to the same object. The
 * only failures are a null root or a root that is not a FrameLayout.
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

public final class ActivityMsgSubSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout msgSubSettingContainer;

  private ActivityMsgSubSettingLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout msgSubSettingContainer) {
    this.rootView = rootView;
    this.msgSubSettingContainer = msgSubSettingContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgSubSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgSubSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the root is added to parent here,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_msg_sub_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgSubSettingLayoutBinding bind(@NonNull View rootView) {
    // With no lookups there is no resource id to report, so a null root gets its own
    // NullPointerException with a fixed message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container field is the root itself, cast to FrameLayout.
    FrameLayout msgSubSettingContainer = (FrameLayout) rootView;

    return new ActivityMsgSubSettingLayoutBinding((FrameLayout) rootView, msgSubSettingContainer);
  }
}
