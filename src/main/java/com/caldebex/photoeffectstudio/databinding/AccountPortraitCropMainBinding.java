/*
 * Binds a FrameLayout-rooted layout holding two image buttons and a crop image view to typed
 * fields. inflate creates the view hierarchy and hands it to bind. bind looks up each child by id
 * in a fixed order and either builds the binding with all three or throws, naming the first id it
 * could not find. Fields are final and set once in the private constructor, so a binding can only
 * be obtained through bind or inflate.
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

import com.caldebex.fotorsdk.widget.FotorCropImageView;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.photoeffectstudio.R;

/**
 * Generated implementation of ViewBinding for {@code res/layout/account_portrait_crop_main.xml}.
 */
public final class AccountPortraitCropMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FotorImageButton portraitCropApply;

  @NonNull
  public final FotorImageButton portraitCropBack;

  @NonNull
  public final FotorCropImageView portraitCropImageview;

  private AccountPortraitCropMainBinding(@NonNull FrameLayout rootView,
      @NonNull FotorImageButton portraitCropApply, @NonNull FotorImageButton portraitCropBack,
      @NonNull FotorCropImageView portraitCropImageview) {
    this.rootView = rootView;
    this.portraitCropApply = portraitCropApply;
    this.portraitCropBack = portraitCropBack;
    this.portraitCropImageview = portraitCropImageview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountPortraitCropMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountPortraitCropMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.account_portrait_crop_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountPortraitCropMainBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup break out to the shared error path, and id always
    // holds the id of the lookup that just failed. For example, if the back button is absent, id
    // is R.id.portrait_crop_back when the block exits.
    missingId: {
      id = R.id.portrait_crop_apply;
      FotorImageButton portraitCropApply = ViewBindings.findChildViewById(rootView, id);
      if (portraitCropApply == null) {
        break missingId;
      }

      id = R.id.portrait_crop_back;
      FotorImageButton portraitCropBack = ViewBindings.findChildViewById(rootView, id);
      if (portraitCropBack == null) {
        break missingId;
      }

      id = R.id.portrait_crop_imageview;
      FotorCropImageView portraitCropImageview = ViewBindings.findChildViewById(rootView, id);
      if (portraitCropImageview == null) {
        break missingId;
      }

      return new AccountPortraitCropMainBinding((FrameLayout) rootView, portraitCropApply,
          portraitCropBack, portraitCropImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
