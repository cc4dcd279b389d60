/*
 * Binds R.layout.layout_home_page_album_empty, a FrameLayout root holding a LinearLayout and two
 * TextViews, each found by id in bind. The root appears twice: privately as rootView_, which
 * getRoot returns, and publicly as rootView, and both hold the same FrameLayout object. inflate
 * builds the tree and hands its root to bind, which throws NullPointerException naming the first
 * id it cannot find.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class LayoutHomePageAlbumEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final LinearLayout noPermissionContainer;

  /**
   * Same object as rootView_ and getRoot(); it is filled from the root itself, not from a child
   * lookup.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvAlbumEmpty;

  @NonNull
  public final TextView tvPermissionSetting;

  private LayoutHomePageAlbumEmptyBinding(@NonNull FrameLayout rootView_,
      @NonNull LinearLayout noPermissionContainer, @NonNull FrameLayout rootView,
      @NonNull TextView tvAlbumEmpty, @NonNull TextView tvPermissionSetting) {
    this.rootView_ = rootView_;
    this.noPermissionContainer = noPermissionContainer;
    this.rootView = rootView;
    this.tvAlbumEmpty = tvAlbumEmpty;
    this.tvPermissionSetting = tvPermissionSetting;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutHomePageAlbumEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomePageAlbumEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, if asked for, is done by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_page_album_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomePageAlbumEmptyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.no_permission_container;
      LinearLayout noPermissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionContainer == null) {
        break missingId;
      }

      // The root cast sits between lookups, so with a missing no_permission_container the
      // missing-id exception comes first, while a root that is not a FrameLayout gets past that
      // first lookup and then throws ClassCastException here.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.tv_album_empty;
      TextView tvAlbumEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumEmpty == null) {
        break missingId;
      }

      id = R.id.tv_permission_setting;
      TextView tvPermissionSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionSetting == null) {
        break missingId;
      }

      // rootView_ is passed for both root parameters, which is what makes the two root fields
      // refer to the same view.
      return new LayoutHomePageAlbumEmptyBinding(rootView_, noPermissionContainer,
          rootView_, tvAlbumEmpty, tvPermissionSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
