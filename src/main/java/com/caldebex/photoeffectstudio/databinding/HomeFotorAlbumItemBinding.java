/*
 * Binds the home_fotor_album_item layout, a FrameLayout holding one FotorSquareImageView, so an
 * album item can reach its image view directly. inflate builds the tree and passes it to bind,
 * which looks up the single child and constructs the binding.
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

import com.caldebex.fotorsdk.widget.FotorSquareImageView;
import com.caldebex.photoeffectstudio.R;

public final class HomeFotorAlbumItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FotorSquareImageView homeAlbumItemImageview;

  private HomeFotorAlbumItemBinding(@NonNull FrameLayout rootView,
      @NonNull FotorSquareImageView homeAlbumItemImageview) {
    this.rootView = rootView;
    this.homeAlbumItemImageview = homeAlbumItemImageview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFotorAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFotorAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent, if given, only supplies layout params unless
    // attachToParent asks for addView below.
    View root = inflater.inflate(R.layout.home_fotor_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFotorAlbumItemBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block; the missing case throws right here
    // with the resolved id name.
    int id = R.id.home_album_item_imageview;
    FotorSquareImageView homeAlbumItemImageview = ViewBindings.findChildViewById(rootView, id);
    if (homeAlbumItemImageview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fails with ClassCastException if the layout root is not a FrameLayout.
    return new HomeFotorAlbumItemBinding((FrameLayout) rootView, homeAlbumItemImageview);
  }
}
