/*
 * Binds a layout whose root view is itself the only bound widget. No child lookup takes place, and
 * both fields point to the same object.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.widget.FotorSquareImageView;
import com.caldebex.photoeffectstudio.R;

public final class AsyncBatchUploadAddItemBinding implements ViewBinding {
  @NonNull
  private final FotorSquareImageView rootView;

  @NonNull
  public final FotorSquareImageView addItemBtn;

  private AsyncBatchUploadAddItemBinding(@NonNull FotorSquareImageView rootView,
      @NonNull FotorSquareImageView addItemBtn) {
    this.rootView = rootView;
    this.addItemBtn = addItemBtn;
  }

  @Override
  @NonNull
  public FotorSquareImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AsyncBatchUploadAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsyncBatchUploadAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.async_batch_upload_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsyncBatchUploadAddItemBinding bind(@NonNull View rootView) {
    // Without this explicit check, a null root would pass the cast below, since casting null
    // succeeds in Java, and would yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given root is a different view type. The same view
    // then serves as both the root and addItemBtn.
    FotorSquareImageView addItemBtn = (FotorSquareImageView) rootView;

    return new AsyncBatchUploadAddItemBinding((FotorSquareImageView) rootView, addItemBtn);
  }
}
