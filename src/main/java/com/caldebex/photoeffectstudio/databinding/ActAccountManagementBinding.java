/*
 * Binds the act_account_management layout, whose LinearLayout root holds three plain views and one
 * nested layout. bind finds the nested layout as a View and wraps it in its own
 * SettingsCommonTitleBinding. The inflate overloads feed bind, which throws for the first id it
 * cannot resolve.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ActAccountManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout layoutDelete;

  @NonNull
  public final TextView settingAccountManageDelete;

  /**
   * A nested binding rather than a view, so the title layout's children are reached through
   * toolBar and its root through toolBar.getRoot().
   */
  @NonNull
  public final SettingsCommonTitleBinding toolBar;

  private ActAccountManagementBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull RelativeLayout layoutDelete,
      @NonNull TextView settingAccountManageDelete, @NonNull SettingsCommonTitleBinding toolBar) {
    this.rootView = rootView;
    this.container = container;
    this.layoutDelete = layoutDelete;
    this.settingAccountManageDelete = settingAccountManageDelete;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAccountManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActAccountManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_account_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAccountManagementBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break skips the constructor and reports the id last assigned. Lookups after the failing
    // one do not run.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      RelativeLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.setting_account_manage_delete;
      TextView settingAccountManageDelete = ViewBindings.findChildViewById(rootView, id);
      if (settingAccountManageDelete == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Typed as View because only its presence is checked here. The nested bind call resolves the
      // views inside it.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Runs only after the toolBar view is found, handing that view to the nested binding's own
      // bind.
      SettingsCommonTitleBinding binding_toolBar = SettingsCommonTitleBinding.bind(toolBar);

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ActAccountManagementBinding((LinearLayout) rootView, container, layoutDelete,
          settingAccountManageDelete, binding_toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
