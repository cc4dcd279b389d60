/*
 * Gives typed access to the account_home_page_list_layout views: a LoadMoreRecyclerView and a
 * FrameLayout, both under a FrameLayout root. The inflate overloads create the tree and pass its
 * root to bind. bind resolves both ids and builds the binding, or throws, naming the first one
 * absent.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.photoeffectstudio.R;

public final class AccountHomePageListLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadMoreRecyclerView accountRecyclerView;

  @NonNull
  public final FrameLayout statusContainer;

  private AccountHomePageListLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LoadMoreRecyclerView accountRecyclerView, @NonNull FrameLayout statusContainer) {
    this.rootView = rootView;
    this.accountRecyclerView = accountRecyclerView;
    this.statusContainer = statusContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountHomePageListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountHomePageListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root. parent only lends layout
    // params, and attachToParent true needs it non-null for addView.
    View root = inflater.inflate(R.layout.account_home_page_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountHomePageListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The recycler view is looked up first, so if both ids are missing only account_recycler_view
    // is reported.
    missingId: {
      id = R.id.account_recycler_view;
      LoadMoreRecyclerView accountRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (accountRecyclerView == null) {
        break missingId;
      }

      id = R.id.status_container;
      FrameLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout.
      return new AccountHomePageListLayoutBinding((FrameLayout) rootView, accountRecyclerView,
          statusContainer);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
