/*
 * Binds a layout with a FrameLayout root to typed fields for its four children: a list container,
 * a load-more recycler view, a swipe-refresh layout and a status container. inflate builds the
 * hierarchy and hands it to bind, which resolves the four children by id in that order. A binding
 * is returned only if all four are found. Otherwise the first absent id is named in a
 * NullPointerException and later ids are not searched.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.photoeffectstudio.R;

/**
 * Generated implementation of ViewBinding for {@code res/layout/account_record_list_activity.xml}.
 */
public final class AccountRecordListActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout recordListContainer;

  @NonNull
  public final LoadMoreRecyclerView recordRecycler;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final FrameLayout statusContainer;

  private AccountRecordListActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout recordListContainer, @NonNull LoadMoreRecyclerView recordRecycler,
      @NonNull SwipeRefreshLayout refreshView, @NonNull FrameLayout statusContainer) {
    this.rootView = rootView;
    this.recordListContainer = recordListContainer;
    this.recordRecycler = recordRecycler;
    this.refreshView = refreshView;
    this.statusContainer = statusContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountRecordListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountRecordListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout params without adding the view. The add
    // is done below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.account_record_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountRecordListActivityBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the shared error path can report it. For example, if
    // refresh_view is absent, the container and recycler are found, the block exits with id at
    // R.id.refresh_view, and status_container is not checked.
    missingId: {
      id = R.id.record_list_container;
      FrameLayout recordListContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordListContainer == null) {
        break missingId;
      }

      id = R.id.record_recycler;
      LoadMoreRecyclerView recordRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recordRecycler == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.status_container;
      FrameLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, so another view type throws
      // ClassCastException.
      return new AccountRecordListActivityBinding((FrameLayout) rootView, recordListContainer,
          recordRecycler, refreshView, statusContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
