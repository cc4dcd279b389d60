/*
 * Maps the activity_ai_cartoon_image_share_v1 layout onto typed final fields. It adds a blur view,
 * an avatar, a nickname text and a second QR image, and uses a ConstraintLayout bottom card and a
 * LinearLayout bottom bar. inflate always goes through bind. bind checks thirty IDs in a fixed
 * sequence, and the first one it cannot find ends the call with an exception that names it. A
 * returned binding therefore never has an unset field, and its root is always a FrameLayout.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.createchance.imageeditor.IEPreviewView;
import com.caldebex.fotor.widget.AutoVideoView;
import com.caldebex.photoeffectstudio.R;
import com.kennyc.view.MultiStateView;
import com.makeramen.roundedimageview.RoundedImageView;

import eightbitlab.com.blurview.BlurView;

public final class ActivityAiCartoonImageShareV1Binding implements ViewBinding {
  /**
   * Returned by getRoot. It is the FrameLayout that bind was given.
   */
  @NonNull
  private final FrameLayout rootView_;

  /**
   * Declared as BlurView from the external blurview library, so the view under this ID must be
   * that class. Any other class fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout cardViewContainer;

  @NonNull
  public final ImageView cardViewImage;

  @NonNull
  public final CardView cardViewImageParent;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final MultiStateView flImageView;

  @NonNull
  public final MultiStateView flVideoView;

  @NonNull
  public final RoundedImageView imageQrCodeView;

  /**
   * This field and the two other RoundedImageView fields all require that class from the
   * roundedimageview library. A plain ImageView under these IDs would fail the typed assignment in
   * bind.
   */
  @NonNull
  public final RoundedImageView ivAvatarImage;

  @NonNull
  public final ImageView ivWater;

  @NonNull
  public final LinearLayout llImageContent;

  @NonNull
  public final LinearLayout llTopTypeTitle;

  @NonNull
  public final FrameLayout llblurView;

  /**
   * Typed as ConstraintLayout, so the layout's bottom card under this ID must be a
   * ConstraintLayout for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout llcardBottomView;

  @NonNull
  public final ImageView lvShareCopy;

  @NonNull
  public final IEPreviewView previewView;

  @NonNull
  public final RoundedImageView qrCodeView;

  @NonNull
  public final RelativeLayout rltImageTitle;

  /**
   * Refers to the same FrameLayout as rootView_. bind fills both from one cast of its argument.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvPersonWork;

  @NonNull
  public final RecyclerView shareActivityList;

  @NonNull
  public final LinearLayout shareBottomLayout;

  @NonNull
  public final TextView tabImage;

  @NonNull
  public final TextView tabVideo;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvUserNickname;

  @NonNull
  public final AutoVideoView videoView;

  private ActivityAiCartoonImageShareV1Binding(@NonNull FrameLayout rootView_,
      @NonNull BlurView blurView, @NonNull CardView cardView,
      @NonNull FrameLayout cardViewContainer, @NonNull ImageView cardViewImage,
      @NonNull CardView cardViewImageParent, @NonNull ImageView closeView,
      @NonNull MultiStateView flImageView, @NonNull MultiStateView flVideoView,
      @NonNull RoundedImageView imageQrCodeView, @NonNull RoundedImageView ivAvatarImage,
      @NonNull ImageView ivWater, @NonNull LinearLayout llImageContent,
      @NonNull LinearLayout llTopTypeTitle, @NonNull FrameLayout llblurView,
      @NonNull ConstraintLayout llcardBottomView, @NonNull ImageView lvShareCopy,
      @NonNull IEPreviewView previewView, @NonNull RoundedImageView qrCodeView,
      @NonNull RelativeLayout rltImageTitle, @NonNull FrameLayout rootView,
      @NonNull RecyclerView rvPersonWork,
      @NonNull RecyclerView shareActivityList, @NonNull LinearLayout shareBottomLayout,
      @NonNull TextView tabImage, @NonNull TextView tabVideo, @NonNull TextView tvTip1,
      @NonNull TextView tvTip2, @NonNull TextView tvUserNickname, @NonNull AutoVideoView videoView) {
    this.rootView_ = rootView_;
    this.blurView = blurView;
    this.cardView = cardView;
    this.cardViewContainer = cardViewContainer;
    this.cardViewImage = cardViewImage;
    this.cardViewImageParent = cardViewImageParent;
    this.closeView = closeView;
    this.flImageView = flImageView;
    this.flVideoView = flVideoView;
    this.imageQrCodeView = imageQrCodeView;
    this.ivAvatarImage = ivAvatarImage;
    this.ivWater = ivWater;
    this.llImageContent = llImageContent;
    this.llTopTypeTitle = llTopTypeTitle;
    this.llblurView = llblurView;
    this.llcardBottomView = llcardBottomView;
    this.lvShareCopy = lvShareCopy;
    this.previewView = previewView;
    this.qrCodeView = qrCodeView;
    this.rltImageTitle = rltImageTitle;
    this.rootView = rootView;
    this.rvPersonWork = rvPersonWork;
    this.shareActivityList = shareActivityList;
    this.shareBottomLayout = shareBottomLayout;
    this.tabImage = tabImage;
    this.tabVideo = tabVideo;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvUserNickname = tvUserNickname;
    this.videoView = videoView;
  }

  /**
   * Fulfils the ViewBinding contract by returning the root that bind received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  /**
   * Calls the three-argument inflate with a null parent and no attachment, so the root is created
   * without parent layout params. The caller must attach getRoot() somewhere.
   */
  @NonNull
  public static ActivityAiCartoonImageShareV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCartoonImageShareV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps root as the layout's own top view. With true, inflate would return the
    // parent instead, and bind would search the wrong tree. A non-null parent still shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_ai_cartoon_image_share_v1, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached at this point, so if bind throws, the parent is left holding a
    // view that has no binding.
    return bind(root);
  }

  @NonNull
  public static ActivityAiCartoonImageShareV1Binding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // Falling out of this labeled block by break is the only way to reach the exception after it.
    // The return at the end of the block runs only when no lookup returned null.
    missingId: {
      // Every lookup first stores its ID in id, which is the only state the error path reads.
      // Reordering the lines or skipping an assignment would make the message name the wrong view.
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_view_container;
      FrameLayout cardViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardViewContainer == null) {
        break missingId;
      }

      id = R.id.cardViewImage;
      ImageView cardViewImage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImage == null) {
        break missingId;
      }

      id = R.id.cardViewImageParent;
      CardView cardViewImageParent = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImageParent == null) {
        break missingId;
      }

      id = R.id.close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.flImageView;
      MultiStateView flImageView = ViewBindings.findChildViewById(rootView, id);
      if (flImageView == null) {
        break missingId;
      }

      id = R.id.flVideoView;
      MultiStateView flVideoView = ViewBindings.findChildViewById(rootView, id);
      if (flVideoView == null) {
        break missingId;
      }

      id = R.id.imageQrCodeView;
      RoundedImageView imageQrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (imageQrCodeView == null) {
        break missingId;
      }

      id = R.id.iv_avatar_image;
      RoundedImageView ivAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarImage == null) {
        break missingId;
      }

      id = R.id.ivWater;
      ImageView ivWater = ViewBindings.findChildViewById(rootView, id);
      if (ivWater == null) {
        break missingId;
      }

      id = R.id.llImageContent;
      LinearLayout llImageContent = ViewBindings.findChildViewById(rootView, id);
      if (llImageContent == null) {
        break missingId;
      }

      id = R.id.llTopTypeTitle;
      LinearLayout llTopTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTopTypeTitle == null) {
        break missingId;
      }

      id = R.id.llblurView;
      FrameLayout llblurView = ViewBindings.findChildViewById(rootView, id);
      if (llblurView == null) {
        break missingId;
      }

      id = R.id.llcardBottomView;
      ConstraintLayout llcardBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llcardBottomView == null) {
        break missingId;
      }

      id = R.id.lvShareCopy;
      ImageView lvShareCopy = ViewBindings.findChildViewById(rootView, id);
      if (lvShareCopy == null) {
        break missingId;
      }

      id = R.id.previewView;
      IEPreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.qrCodeView;
      RoundedImageView qrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      id = R.id.rltImageTitle;
      RelativeLayout rltImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (rltImageTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, between two lookups. A root of another class raises
      // ClassCastException at this point instead of a missing-view error.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.rvPersonWork;
      RecyclerView rvPersonWork = ViewBindings.findChildViewById(rootView, id);
      if (rvPersonWork == null) {
        break missingId;
      }

      id = R.id.share_activity_list;
      RecyclerView shareActivityList = ViewBindings.findChildViewById(rootView, id);
      if (shareActivityList == null) {
        break missingId;
      }

      id = R.id.share_bottom_layout;
      LinearLayout shareBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareBottomLayout == null) {
        break missingId;
      }

      id = R.id.tabImage;
      TextView tabImage = ViewBindings.findChildViewById(rootView, id);
      if (tabImage == null) {
        break missingId;
      }

      id = R.id.tabVideo;
      TextView tabVideo = ViewBindings.findChildViewById(rootView, id);
      if (tabVideo == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_user_nickname;
      TextView tvUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickname == null) {
        break missingId;
      }

      id = R.id.videoView;
      AutoVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The explicit cast supplies the private root, and rootLayout supplies the public rootView.
      // Both are the same view.
      return new ActivityAiCartoonImageShareV1Binding((FrameLayout) rootView, blurView, cardView,
          cardViewContainer, cardViewImage, cardViewImageParent, closeView, flImageView, flVideoView,
          imageQrCodeView, ivAvatarImage, ivWater, llImageContent, llTopTypeTitle, llblurView,
          llcardBottomView, lvShareCopy, previewView, qrCodeView, rltImageTitle, rootLayout,
          rvPersonWork, shareActivityList, shareBottomLayout, tabImage, tabVideo, tvTip1, tvTip2,
          tvUserNickname, videoView);
    }
    // Example: if llblurView is missing, the thirteen earlier lookups pass, id is left at
    // R.id.llblurView, and getResourceName turns it into that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required ID. bind does not catch it, so it propagates to the
    // code that called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
