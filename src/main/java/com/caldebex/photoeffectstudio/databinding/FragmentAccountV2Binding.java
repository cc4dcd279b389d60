/*
 * Binds the account fragment layout, whose top view is a NestedScrollView holding three included
 * sub-layouts for email account creation, the entrance home and login. bind finds each included
 * root by id and at once hands it to that sub-layout's own binding class. The outer holder is
 * built only after all three lookups and nested binds complete.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class FragmentAccountV2Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AccountCreateByEmailBinding layoutCreate;

  @NonNull
  public final AccountEntranceHomeBinding layoutHome;

  @NonNull
  public final AccountEntranceLoginBinding layoutLogin;

  /**
   * Holds the same NestedScrollView object as the private rootView, so both names reach one view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  private FragmentAccountV2Binding(@NonNull NestedScrollView rootView,
      @NonNull AccountCreateByEmailBinding layoutCreate,
      @NonNull AccountEntranceHomeBinding layoutHome,
      @NonNull AccountEntranceLoginBinding layoutLogin, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.layoutCreate = layoutCreate;
    this.layoutHome = layoutHome;
    this.layoutLogin = layoutLogin;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // On a break, id names the include whose root view was not found. For example, a missing
    // layout_home leaves id at R.id.layout_home.
    missingId: {
      id = R.id.layout_create;
      View layoutCreate = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreate == null) {
        break missingId;
      }
      // The include is bound before layout_home is looked up, so anything this nested bind does
      // with its children happens before the later lookups. If it fails, the remaining includes
      // are never checked.
      AccountCreateByEmailBinding binding_layoutCreate = AccountCreateByEmailBinding.bind(layoutCreate);

      id = R.id.layout_home;
      View layoutHome = ViewBindings.findChildViewById(rootView, id);
      if (layoutHome == null) {
        break missingId;
      }
      AccountEntranceHomeBinding binding_layoutHome = AccountEntranceHomeBinding.bind(layoutHome);

      id = R.id.layout_login;
      View layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }
      AccountEntranceLoginBinding binding_layoutLogin = AccountEntranceLoginBinding.bind(layoutLogin);

      // No lookup is needed because the root itself is the scroll view. A root that is not a
      // NestedScrollView throws ClassCastException here.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new FragmentAccountV2Binding((NestedScrollView) rootView, binding_layoutCreate,
          binding_layoutHome, binding_layoutLogin, scrollView);
    }
    // The message carries the resource name of the missing include, such as its package:id/entry
    // form, and not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
