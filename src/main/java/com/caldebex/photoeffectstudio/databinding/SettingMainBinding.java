/*
 * Binds the setting_main resource, a LinearLayout holding a FrameLayout container and an included
 * toolbar. bind wraps the toolbar view through SettingsCommonTitleBinding.bind, so callers use the
 * title layout's own fields through toolBar. inflate builds the tree and returns bind's result,
 * and bind throws a NullPointerException naming the first required id it cannot find.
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

public final class SettingMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SettingsCommonTitleBinding toolBar;

  private SettingMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull SettingsCommonTitleBinding toolBar) {
    this.rootView = rootView;
    this.container = container;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // This nested bind is reached only when the toolBar view exists; any exception it throws
      // passes out unchanged rather than through this method's missing-id message.
      SettingsCommonTitleBinding binding_toolBar = SettingsCommonTitleBinding.bind(toolBar);

      return new SettingMainBinding((LinearLayout) rootView, container, binding_toolBar);
    }
    // For example, with container present and toolBar absent, id is R.id.toolBar and the message
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
