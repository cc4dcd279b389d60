/*
 * Binds the activity_msg_main_setting_layout layout. bind looks up only msg_main_container by id
 * and takes msgRootView from the root itself. So getRoot and msgRootView return the same
 * LinearLayout, and a missing container is the only case that throws the named-id
 * NullPointerException.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ActivityMsgMainSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout msgMainContainer;

  @NonNull
  public final LinearLayout msgRootView;

  private ActivityMsgMainSettingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout msgMainContainer, @NonNull LinearLayout msgRootView) {
    this.rootView = rootView;
    this.msgMainContainer = msgMainContainer;
    this.msgRootView = msgRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgMainSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgMainSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that bind receives the root; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_msg_main_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgMainSettingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so whenever the error path runs, id holds
      // R.id.msg_main_container.
      id = R.id.msg_main_container;
      FrameLayout msgMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (msgMainContainer == null) {
        break missingId;
      }

      // msgRootView is the root view itself, cast rather than looked up, so it needs no null
      // check.
      LinearLayout msgRootView = (LinearLayout) rootView;

      return new ActivityMsgMainSettingLayoutBinding((LinearLayout) rootView, msgMainContainer, msgRootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
