/*
 * Binds one effect-manage store item to typed fields: a LinearLayout root with two ImageViews and
 * a text label. bind resolves the three children in order. It either returns a complete binding or
 * throws, naming the first missing ID.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorFeatureFxEffectManageStoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fxEffectNewResouceIcon;

  @NonNull
  public final ImageView fxManageStoreIcon;

  @NonNull
  public final FotorTextView fxManageStoreTv;

  private FotorFeatureFxEffectManageStoreItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fxEffectNewResouceIcon, @NonNull ImageView fxManageStoreIcon,
      @NonNull FotorTextView fxManageStoreTv) {
    this.rootView = rootView;
    this.fxEffectNewResouceIcon = fxEffectNewResouceIcon;
    this.fxManageStoreIcon = fxManageStoreIcon;
    this.fxManageStoreTv = fxManageStoreTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureFxEffectManageStoreItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureFxEffectManageStoreItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot stays false lets its layout params apply without
    // attaching. The optional addView below does the attaching, and it fails if parent is null.
    View root = inflater.inflate(R.layout.fotor_feature_fx_effect_manage_store_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureFxEffectManageStoreItemBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that the failure path reports the right view.
    int id;
    missingId: {
      id = R.id.fx_effect_new_resouce_icon;
      ImageView fxEffectNewResouceIcon = ViewBindings.findChildViewById(rootView, id);
      if (fxEffectNewResouceIcon == null) {
        break missingId;
      }

      id = R.id.fx_manage_store_icon;
      ImageView fxManageStoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (fxManageStoreIcon == null) {
        break missingId;
      }

      id = R.id.fx_manage_store_tv;
      FotorTextView fxManageStoreTv = ViewBindings.findChildViewById(rootView, id);
      if (fxManageStoreTv == null) {
        break missingId;
      }

      // Reached only once all three lookups succeed; a root that is not a LinearLayout fails the
      // cast.
      return new FotorFeatureFxEffectManageStoreItemBinding((LinearLayout) rootView,
          fxEffectNewResouceIcon, fxManageStoreIcon, fxManageStoreTv);
    }
    // For example, if fx_manage_store_icon is missing: the first lookup has passed, id holds the
    // icon's ID, and the third lookup is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
