/*
 * Binds a layout made of a single FotorSquareImageView that serves as both the root and the
 * addItemBtn field. inflate creates that view and passes it to bind. bind only checks for a null
 * root and casts it, with no id lookups.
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

public final class ContributorSelectImageAddItemBinding implements ViewBinding {
  @NonNull
  private final FotorSquareImageView rootView;

  @NonNull
  public final FotorSquareImageView addItemBtn;

  private ContributorSelectImageAddItemBinding(@NonNull FotorSquareImageView rootView,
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
  public static ContributorSelectImageAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContributorSelectImageAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contributor_select_image_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContributorSelectImageAddItemBinding bind(@NonNull View rootView) {
    // The only check here; with no children to find, there is no missing-view error path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object as the root, so getRoot() and addItemBtn refer to one view; a root of any
    // other type throws ClassCastException at this cast.
    FotorSquareImageView addItemBtn = (FotorSquareImageView) rootView;

    return new ContributorSelectImageAddItemBinding((FotorSquareImageView) rootView, addItemBtn);
  }
}
