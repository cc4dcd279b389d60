/*
 * Wraps the upload_single_pic_footer_layout view tree, whose root is a LinearLayout, and exposes
 * the portrait button, its RelativeLayout container and the portrait text view. inflate creates
 * the tree and hands it to bind. bind checks the three ids in order and returns a populated
 * binding, or throws naming the first id it could not find.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class UploadSinglePicFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextView picPortraitBtn;

  @NonNull
  public final RelativeLayout picPortraitContainer;

  @NonNull
  public final FotorTextView picPortraitView;

  /**
   * Both text views are FotorTextView, so swapping picPortraitBtn and picPortraitView here would
   * still compile but would bind the wrong views.
   */
  private UploadSinglePicFooterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextView picPortraitBtn, @NonNull RelativeLayout picPortraitContainer,
      @NonNull FotorTextView picPortraitView) {
    this.rootView = rootView;
    this.picPortraitBtn = picPortraitBtn;
    this.picPortraitContainer = picPortraitContainer;
    this.picPortraitView = picPortraitView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadSinglePicFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent returns the root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadSinglePicFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. Any attaching is done
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.upload_single_pic_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadSinglePicFooterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id equal to the view that was absent.
    // For example, if only pic_portrait_view is missing, the first two lookups succeed and the
    // break happens at the third.
    missingId: {
      id = R.id.pic_portrait_btn;
      FotorTextView picPortraitBtn = ViewBindings.findChildViewById(rootView, id);
      if (picPortraitBtn == null) {
        break missingId;
      }

      id = R.id.pic_portrait_container;
      RelativeLayout picPortraitContainer = ViewBindings.findChildViewById(rootView, id);
      if (picPortraitContainer == null) {
        break missingId;
      }

      id = R.id.pic_portrait_view;
      FotorTextView picPortraitView = ViewBindings.findChildViewById(rootView, id);
      if (picPortraitView == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other type throws ClassCastException.
      return new UploadSinglePicFooterLayoutBinding((LinearLayout) rootView, picPortraitBtn,
          picPortraitContainer, picPortraitView);
    }
    // The numeric id is turned into its resource name so the NullPointerException message shows
    // which required view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
