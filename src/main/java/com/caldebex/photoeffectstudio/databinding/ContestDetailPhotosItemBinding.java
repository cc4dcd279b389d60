/*
 * Binds the contest_detail_photos_item layout, a FrameLayout root around one square image view, to
 * a single typed field. inflate creates the layout and delegates to bind. bind finds the image by
 * id or throws a NullPointerException naming that id.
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

public final class ContestDetailPhotosItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FotorSquareImageView contestDetailPhotoImageview;

  private ContestDetailPhotosItemBinding(@NonNull FrameLayout rootView,
      @NonNull FotorSquareImageView contestDetailPhotoImageview) {
    this.rootView = rootView;
    this.contestDetailPhotoImageview = contestDetailPhotoImageview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestDetailPhotosItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestDetailPhotosItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is attached below when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.contest_detail_photos_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestDetailPhotosItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.contest_detail_photo_imageview;
      FotorSquareImageView contestDetailPhotoImageview = ViewBindings.findChildViewById(rootView, id);
      if (contestDetailPhotoImageview == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the image was found.
      // ContestDetailMyphotosItemBinding looks up the same image id but expects a RelativeLayout
      // root.
      return new ContestDetailPhotosItemBinding((FrameLayout) rootView,
          contestDetailPhotoImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
