/*
 * Gives typed access to the children of a FrameLayout-rooted layout: a photo view, a loading
 * indicator, a Toolbar, two LinearLayout containers, three text views and one untyped main_layout
 * view. inflate builds the view tree and hands its root to bind. bind looks up each id in
 * declaration order and passes the results to the private constructor. It throws a
 * NullPointerException naming the first id that is absent.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.app.FotorProgressBar;
import com.caldebex.fotorsdk.widget.FotorImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityDuplicateConPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FotorImageView ivPhoto;

  /**
   * Typed only as View, so callers must cast it before using any subclass method.
   */
  @NonNull
  public final View mainLayout;

  @NonNull
  public final FotorProgressBar pbLoading;

  /**
   * The appcompat Toolbar, found directly by id rather than through a nested binding as the tool
   * bars in the credits and edit choice layouts are.
   */
  @NonNull
  public final Toolbar photoDetailToolBar;

  @NonNull
  public final LinearLayout photoInfoContainer;

  @NonNull
  public final LinearLayout photoToolBarContainer;

  @NonNull
  public final FotorTextView tvOwnerName;

  @NonNull
  public final FotorTextView tvPhotoId;

  @NonNull
  public final FotorTextView tvUploadDate;

  /**
   * Stores references only. Every argument was already checked for null by bind, its only caller.
   */
  private ActivityDuplicateConPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull FotorImageView ivPhoto, @NonNull View mainLayout, @NonNull FotorProgressBar pbLoading,
      @NonNull Toolbar photoDetailToolBar, @NonNull LinearLayout photoInfoContainer,
      @NonNull LinearLayout photoToolBarContainer, @NonNull FotorTextView tvOwnerName,
      @NonNull FotorTextView tvPhotoId, @NonNull FotorTextView tvUploadDate) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.mainLayout = mainLayout;
    this.pbLoading = pbLoading;
    this.photoDetailToolBar = photoDetailToolBar;
    this.photoInfoContainer = photoInfoContainer;
    this.photoToolBarContainer = photoToolBarContainer;
    this.tvOwnerName = tvOwnerName;
    this.tvPhotoId = tvPhotoId;
    this.tvUploadDate = tvUploadDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDuplicateConPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDuplicateConPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. With attach set to false, the inflater does not add
    // the view and leaves that to the check below.
    View root = inflater.inflate(R.layout.activity_duplicate_con_photo, parent, false);
    // When this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDuplicateConPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order matters for error reporting. With ivPhoto and main_layout present but pbLoading
    // absent, id equals R.id.pbLoading at the break, so that name appears in the message and the
    // later six ids are never searched.
    missingId: {
      id = R.id.ivPhoto;
      FotorImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.main_layout;
      View mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      FotorProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.photo_detail_tool_bar;
      Toolbar photoDetailToolBar = ViewBindings.findChildViewById(rootView, id);
      if (photoDetailToolBar == null) {
        break missingId;
      }

      id = R.id.photo_info_container;
      LinearLayout photoInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoInfoContainer == null) {
        break missingId;
      }

      id = R.id.photo_tool_bar_container;
      LinearLayout photoToolBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoToolBarContainer == null) {
        break missingId;
      }

      id = R.id.tv_owner_name;
      FotorTextView tvOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerName == null) {
        break missingId;
      }

      id = R.id.tv_photo_id;
      FotorTextView tvPhotoId = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoId == null) {
        break missingId;
      }

      id = R.id.tv_upload_date;
      FotorTextView tvUploadDate = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadDate == null) {
        break missingId;
      }

      return new ActivityDuplicateConPhotoBinding((FrameLayout) rootView, ivPhoto, mainLayout,
          pbLoading, photoDetailToolBar, photoInfoContainer, photoToolBarContainer, tvOwnerName,
          tvPhotoId, tvUploadDate);
    }
    // Reached only through a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
