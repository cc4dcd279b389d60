/*
 * Binds the activity_setting_password layout. inflate builds the tree and passes its root to bind.
 * bind finds three EditText children and one more child, which it wraps in a nested
 * SettingsCommonTitleBinding, then returns an immutable holder or throws naming the first id not
 * found. Lookups run in declaration order, so the toolBar child is checked last.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ActivitySettingPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText accountsChangePwdNew;

  @NonNull
  public final EditText accountsChangePwdNewConfirm;

  @NonNull
  public final EditText accountsChangePwdOld;

  /**
   * Holds the nested binding built from the toolBar child, not the child view itself.
   */
  @NonNull
  public final SettingsCommonTitleBinding toolBar;

  private ActivitySettingPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText accountsChangePwdNew, @NonNull EditText accountsChangePwdNewConfirm,
      @NonNull EditText accountsChangePwdOld, @NonNull SettingsCommonTitleBinding toolBar) {
    this.rootView = rootView;
    this.accountsChangePwdNew = accountsChangePwdNew;
    this.accountsChangePwdNewConfirm = accountsChangePwdNewConfirm;
    this.accountsChangePwdOld = accountsChangePwdOld;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_password, parent, false);
    // The parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPasswordBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.accounts_change_pwd_new;
      EditText accountsChangePwdNew = ViewBindings.findChildViewById(rootView, id);
      if (accountsChangePwdNew == null) {
        break missingId;
      }

      id = R.id.accounts_change_pwd_new_confirm;
      EditText accountsChangePwdNewConfirm = ViewBindings.findChildViewById(rootView, id);
      if (accountsChangePwdNewConfirm == null) {
        break missingId;
      }

      id = R.id.accounts_change_pwd_old;
      EditText accountsChangePwdOld = ViewBindings.findChildViewById(rootView, id);
      if (accountsChangePwdOld == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Typed as plain View because the only use is handing it to the nested bind, which happens
      // after the null check below.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Anything the nested bind throws propagates out of this method unchanged and is not turned
      // into the missing-view error below.
      SettingsCommonTitleBinding binding_toolBar = SettingsCommonTitleBinding.bind(toolBar);

      // The LinearLayout cast happens only after every child, including the nested binding, was
      // found.
      return new ActivitySettingPasswordBinding((LinearLayout) rootView, accountsChangePwdNew,
          accountsChangePwdNewConfirm, accountsChangePwdOld, binding_toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
