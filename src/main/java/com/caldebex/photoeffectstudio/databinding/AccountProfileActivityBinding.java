/*
 * Binds a layout whose FrameLayout root contains a single RecyclerView and exposes that list as a
 * typed field. inflate inflates the layout and passes the result to bind. bind finds the list by
 * id and either returns a binding holding the root and the list, or throws naming the missing id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

/**
 * Generated implementation of ViewBinding for {@code res/layout/account_profile_activity.xml}.
 */
public final class AccountProfileActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView accountProfileRecyclerview;

  private AccountProfileActivityBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView accountProfileRecyclerview) {
    this.rootView = rootView;
    this.accountProfileRecyclerview = accountProfileRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.account_profile_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountProfileActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.account_profile_recyclerview;
      RecyclerView accountProfileRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (accountProfileRecyclerview == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout, so any other view passed to
      // bind fails here with ClassCastException.
      return new AccountProfileActivityBinding((FrameLayout) rootView, accountProfileRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
