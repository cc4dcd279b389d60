/*
 * Holds references to a RatioFrameLayout root and the three ImageView children inside it. Either
 * inflate method creates the tree and passes it to bind, which can also wrap a root inflated
 * elsewhere. bind resolves normal_image_state, normal_image_view and remove_item_btn in that
 * order. It throws a NullPointerException with the resource name of the first one that is missing.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.RatioFrameLayout;
import com.caldebex.photoeffectstudio.R;

public final class AsyncBatchUploadNormalItemBinding implements ViewBinding {
  @NonNull
  private final RatioFrameLayout rootView;

  @NonNull
  public final ImageView normalImageState;

  @NonNull
  public final ImageView normalImageView;

  @NonNull
  public final ImageView removeItemBtn;

  private AsyncBatchUploadNormalItemBinding(@NonNull RatioFrameLayout rootView,
      @NonNull ImageView normalImageState, @NonNull ImageView normalImageView,
      @NonNull ImageView removeItemBtn) {
    this.rootView = rootView;
    this.normalImageState = normalImageState;
    this.normalImageView = normalImageView;
    this.removeItemBtn = removeItemBtn;
  }

  @Override
  @NonNull
  public RatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsyncBatchUploadNormalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so no layout parameters are generated for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsyncBatchUploadNormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout root rather than the parent reaches bind. A true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.async_batch_upload_normal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsyncBatchUploadNormalItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported.
    int id;
    // If all three lookups succeed, the block returns a binding. A null from any of them breaks
    // here with id naming that view, and the later lookups are skipped.
    missingId: {
      id = R.id.normal_image_state;
      ImageView normalImageState = ViewBindings.findChildViewById(rootView, id);
      if (normalImageState == null) {
        break missingId;
      }

      id = R.id.normal_image_view;
      ImageView normalImageView = ViewBindings.findChildViewById(rootView, id);
      if (normalImageView == null) {
        break missingId;
      }

      id = R.id.remove_item_btn;
      ImageView removeItemBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeItemBtn == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException when bind receives a view that is not a
      // RatioFrameLayout.
      return new AsyncBatchUploadNormalItemBinding((RatioFrameLayout) rootView, normalImageState,
          normalImageView, removeItemBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
