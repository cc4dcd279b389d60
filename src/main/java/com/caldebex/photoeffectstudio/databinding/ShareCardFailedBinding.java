/*
 * Binds the share_card_failed layout, a FrameLayout with one retry label, to typed fields. inflate
 * builds the view tree, and bind checks for the retry_btn child before wrapping it with the root.
 * If retry_btn is absent, bind throws a NullPointerException carrying that ID's resource name.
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

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ShareCardFailedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FotorTextView retryBtn;

  private ShareCardFailedBinding(@NonNull FrameLayout rootView, @NonNull FotorTextView retryBtn) {
    this.rootView = rootView;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareCardFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareCardFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_card_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareCardFailedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required view, id is always R.id.retry_btn when the failure path is reached.
      id = R.id.retry_btn;
      FotorTextView retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      // The cast requires the bound view to be a FrameLayout; otherwise ClassCastException is
      // thrown.
      return new ShareCardFailedBinding((FrameLayout) rootView, retryBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
