/*
 * Binds the views of the fragment_ai_tools_check_photo layout, whose root is a LinearLayout, to
 * typed fields. Callers can inflate the layout through either inflate method, and both end in
 * bind, or they can pass a view that is already inflated straight to bind. bind looks up thirteen
 * required children by ID in a fixed order and builds the instance only when every lookup
 * succeeds. Otherwise it throws a NullPointerException that names the first missing ID. The fields
 * are final and set once, so each keeps the same view for the life of the binding.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotor.widget.DrawableCenterTextView;
import com.caldebex.fotorsdk.widget.CircleImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.caldebex.photoeffectstudio.R;

public final class FragmentAiToolsCheckPhotoBinding implements ViewBinding {
  /**
   * The inflated top-level view. It is private and reached only through getRoot, while callers
   * read the child fields directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView checkLottie;

  @NonNull
  public final CircleImageView ivUpdatePhoto;

  @NonNull
  public final ConstraintLayout layoutImage;

  @NonNull
  public final RecyclerView rvGoodExpample;

  @NonNull
  public final Space spaceBottomBarPadding;

  @NonNull
  public final DrawableCenterTextView tvNext;

  @NonNull
  public final FotorTextView tvReupload;

  @NonNull
  public final AppCompatTextView tvUpdatePhotoDesc;

  @NonNull
  public final AppCompatTextView tvUpdatePhotoSubtitle;

  @NonNull
  public final DrawableCenterTextView tvUpload;

  @NonNull
  public final TextView tvUploadTip;

  @NonNull
  public final LinearGradientTextView updatePhotoTitle;

  @NonNull
  public final View viewBottomBarBg;

  private FragmentAiToolsCheckPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView checkLottie, @NonNull CircleImageView ivUpdatePhoto,
      @NonNull ConstraintLayout layoutImage, @NonNull RecyclerView rvGoodExpample,
      @NonNull Space spaceBottomBarPadding, @NonNull DrawableCenterTextView tvNext,
      @NonNull FotorTextView tvReupload, @NonNull AppCompatTextView tvUpdatePhotoDesc,
      @NonNull AppCompatTextView tvUpdatePhotoSubtitle, @NonNull DrawableCenterTextView tvUpload,
      @NonNull TextView tvUploadTip, @NonNull LinearGradientTextView updatePhotoTitle,
      @NonNull View viewBottomBarBg) {
    this.rootView = rootView;
    this.checkLottie = checkLottie;
    this.ivUpdatePhoto = ivUpdatePhoto;
    this.layoutImage = layoutImage;
    this.rvGoodExpample = rvGoodExpample;
    this.spaceBottomBarPadding = spaceBottomBarPadding;
    this.tvNext = tvNext;
    this.tvReupload = tvReupload;
    this.tvUpdatePhotoDesc = tvUpdatePhotoDesc;
    this.tvUpdatePhotoSubtitle = tvUpdatePhotoSubtitle;
    this.tvUpload = tvUpload;
    this.tvUploadTip = tvUploadTip;
    this.updatePhotoTitle = updatePhotoTitle;
    this.viewBottomBarBg = viewBottomBarBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root comes back detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentAiToolsCheckPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attach set to false. The inflater then builds layout params
   * from the parent, and the attach itself happens in the explicit addView below.
   */
  @NonNull
  public static FragmentAiToolsCheckPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ai_tools_check_photo, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Routes through bind so that freshly inflated views and existing views get the same
    // required-view checks.
    return bind(root);
  }

  @NonNull
  public static FragmentAiToolsCheckPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and leaves the labeled block on a null result, so after a break id
    // names exactly the view that was missing. Reaching the return means all thirteen were found.
    missingId: {
      id = R.id.checkLottie;
      LottieAnimationView checkLottie = ViewBindings.findChildViewById(rootView, id);
      if (checkLottie == null) {
        break missingId;
      }

      id = R.id.ivUpdatePhoto;
      CircleImageView ivUpdatePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdatePhoto == null) {
        break missingId;
      }

      id = R.id.layoutImage;
      ConstraintLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.rvGoodExpample;
      RecyclerView rvGoodExpample = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodExpample == null) {
        break missingId;
      }

      id = R.id.space_bottom_bar_padding;
      Space spaceBottomBarPadding = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottomBarPadding == null) {
        break missingId;
      }

      id = R.id.tv_next;
      DrawableCenterTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_reupload;
      FotorTextView tvReupload = ViewBindings.findChildViewById(rootView, id);
      if (tvReupload == null) {
        break missingId;
      }

      id = R.id.tvUpdatePhotoDesc;
      AppCompatTextView tvUpdatePhotoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePhotoDesc == null) {
        break missingId;
      }

      id = R.id.tvUpdatePhotoSubtitle;
      AppCompatTextView tvUpdatePhotoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePhotoSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      DrawableCenterTextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.tv_upload_tip;
      TextView tvUploadTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTip == null) {
        break missingId;
      }

      id = R.id.updatePhotoTitle;
      LinearGradientTextView updatePhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (updatePhotoTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom_bar_bg;
      View viewBottomBarBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBarBg == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type fails here with a
      // ClassCastException instead of the missing-view error.
      return new FragmentAiToolsCheckPhotoBinding((LinearLayout) rootView, checkLottie,
          ivUpdatePhoto, layoutImage, rvGoodExpample, spaceBottomBarPadding, tvNext, tvReupload,
          tvUpdatePhotoDesc, tvUpdatePhotoSubtitle, tvUpload, tvUploadTip, updatePhotoTitle,
          viewBottomBarBg);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form, for example one
    // ending in id/tv_next if that lookup failed, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
