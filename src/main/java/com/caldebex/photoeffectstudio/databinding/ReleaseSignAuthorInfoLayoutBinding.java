/*
 * Binds four author info text views that are added straight into a parent supplied by the caller.
 * The only inflate overload attaches the layout's content to parent and then binds parent itself,
 * so getRoot returns that parent. The text views are found among parent's descendants. bind throws
 * naming the first of the four ids it cannot find.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ReleaseSignAuthorInfoLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because it holds whatever view bind receives, which for inflate is the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FotorTextView tvAuthorAddress;

  @NonNull
  public final FotorTextView tvAuthorIdNumber;

  @NonNull
  public final FotorTextView tvAuthorName;

  @NonNull
  public final FotorTextView tvAuthorPhone;

  private ReleaseSignAuthorInfoLayoutBinding(@NonNull View rootView,
      @NonNull FotorTextView tvAuthorAddress, @NonNull FotorTextView tvAuthorIdNumber,
      @NonNull FotorTextView tvAuthorName, @NonNull FotorTextView tvAuthorPhone) {
    this.rootView = rootView;
    this.tvAuthorAddress = tvAuthorAddress;
    this.tvAuthorIdNumber = tvAuthorIdNumber;
    this.tvAuthorName = tvAuthorName;
    this.tvAuthorPhone = tvAuthorPhone;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReleaseSignAuthorInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here: the content has nowhere else to go, and parent becomes the root
    // passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent when parent is non-null, so the layout's views
    // end up inside parent.
    inflater.inflate(R.layout.release_sign_author_info_layout, parent);
    // Binding parent means the lookups search all of parent's children, including any that were
    // already there, so a view already in parent with the same id could be found first.
    return bind(parent);
  }

  @NonNull
  public static ReleaseSignAuthorInfoLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.tv_author_address;
      FotorTextView tvAuthorAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorAddress == null) {
        break missingId;
      }

      id = R.id.tv_author_id_number;
      FotorTextView tvAuthorIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorIdNumber == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      FotorTextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_author_phone;
      FotorTextView tvAuthorPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorPhone == null) {
        break missingId;
      }

      // No cast is needed, since rootView is kept as a View of any type.
      return new ReleaseSignAuthorInfoLayoutBinding(rootView, tvAuthorAddress, tvAuthorIdNumber,
          tvAuthorName, tvAuthorPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
