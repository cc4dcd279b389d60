/*
 * Binds a layout with a FrameLayout root containing two FrameLayout containers and exposes them as
 * typed fields. inflate builds the hierarchy and passes it to bind. bind finds the record
 * container and then the status container by id. It returns the binding only when both exist, and
 * otherwise throws with the name of the first absent id.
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

import com.caldebex.photoeffectstudio.R;

/**
 * Generated implementation of ViewBinding for {@code res/layout/account_record_detail_activity.xml}.
 */
public final class AccountRecordDetailActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout recordDetailContainer;

  @NonNull
  public final FrameLayout statusContainer;

  private AccountRecordDetailActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout recordDetailContainer, @NonNull FrameLayout statusContainer) {
    this.rootView = rootView;
    this.recordDetailContainer = recordDetailContainer;
    this.statusContainer = statusContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountRecordDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountRecordDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToParent true with a null parent throws
    // at addView below.
    View root = inflater.inflate(R.layout.account_record_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountRecordDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out here with id set to that view's id. For example, if only the
    // status container is missing, the record container is found first and the error names
    // status_container.
    missingId: {
      id = R.id.record_detail_container;
      FrameLayout recordDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordDetailContainer == null) {
        break missingId;
      }

      id = R.id.status_container;
      FrameLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      return new AccountRecordDetailActivityBinding((FrameLayout) rootView, recordDetailContainer,
          statusContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
