/*
 * Binds the views of the activity_ai_cartoon_image_share layout to typed final fields, so callers
 * can use them without looking each one up. Both inflate overloads inflate the layout and pass its
 * root to bind. bind resolves every required child by ID in a fixed order and calls the private
 * constructor only after all of them are found. If any lookup comes back empty, bind throws
 * instead of returning a partly filled object. The root must be a FrameLayout, because bind casts
 * it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.createchance.imageeditor.IEPreviewView;
import com.caldebex.fotor.widget.AutoVideoView;
import com.caldebex.photoeffectstudio.R;
import com.kennyc.view.MultiStateView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityAiCartoonImageShareBinding implements ViewBinding {
  /**
   * Backs getRoot. It is the same view that was passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ImageView blurImageView;

  @NonNull
  public final CardView cardVideoView;

  @NonNull
  public final FrameLayout cardViewContainer;

  @NonNull
  public final ImageView cardViewImage;

  @NonNull
  public final CardView cardViewImageParent;

  @NonNull
  public final ImageView closeView;

  /**
   * The lookup result is assigned to a MultiStateView variable, so a view of another class under
   * this ID makes bind fail with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final MultiStateView flImageView;

  @NonNull
  public final MultiStateView flVideoView;

  @NonNull
  public final RoundedImageView imageQrCodeView;

  @NonNull
  public final ImageView ivWater;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llCopyParent;

  @NonNull
  public final LinearLayout llTopTypeTitle;

  @NonNull
  public final RelativeLayout llcardBottomView;

  @NonNull
  public final ImageView lvShareCopy;

  @NonNull
  public final IEPreviewView previewView;

  /**
   * Holds the same FrameLayout as rootView_, because bind supplies that one cast root for both
   * parameters. Changes made through either field therefore affect the same view.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvPersonWork;

  @NonNull
  public final RecyclerView rvTemplate;

  @NonNull
  public final RecyclerView shareActivityList;

  @NonNull
  public final FrameLayout shareBottomLayout;

  @NonNull
  public final TextView tabImage;

  @NonNull
  public final TextView tabVideo;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  /**
   * Typed as plain View, so any view class under this ID passes the lookup without a cast failure.
   */
  @NonNull
  public final View tvTipsDivdier;

  @NonNull
  public final AutoVideoView videoView;

  private ActivityAiCartoonImageShareBinding(@NonNull FrameLayout rootView_,
      @NonNull ImageView blurImageView, @NonNull CardView cardVideoView,
      @NonNull FrameLayout cardViewContainer, @NonNull ImageView cardViewImage,
      @NonNull CardView cardViewImageParent, @NonNull ImageView closeView,
      @NonNull MultiStateView flImageView, @NonNull MultiStateView flVideoView,
      @NonNull RoundedImageView imageQrCodeView, @NonNull ImageView ivWater,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llCopyParent,
      @NonNull LinearLayout llTopTypeTitle, @NonNull RelativeLayout llcardBottomView,
      @NonNull ImageView lvShareCopy, @NonNull IEPreviewView previewView,
      @NonNull FrameLayout rootView, @NonNull RecyclerView rvPersonWork,
      @NonNull RecyclerView rvTemplate,
      @NonNull RecyclerView shareActivityList, @NonNull FrameLayout shareBottomLayout,
      @NonNull TextView tabImage, @NonNull TextView tabVideo, @NonNull TextView tvTip1,
      @NonNull TextView tvTip2, @NonNull View tvTipsDivdier, @NonNull AutoVideoView videoView) {
    this.rootView_ = rootView_;
    this.blurImageView = blurImageView;
    this.cardVideoView = cardVideoView;
    this.cardViewContainer = cardViewContainer;
    this.cardViewImage = cardViewImage;
    this.cardViewImageParent = cardViewImageParent;
    this.closeView = closeView;
    this.flImageView = flImageView;
    this.flVideoView = flVideoView;
    this.imageQrCodeView = imageQrCodeView;
    this.ivWater = ivWater;
    this.llContent = llContent;
    this.llCopyParent = llCopyParent;
    this.llTopTypeTitle = llTopTypeTitle;
    this.llcardBottomView = llcardBottomView;
    this.lvShareCopy = lvShareCopy;
    this.previewView = previewView;
    this.rootView = rootView;
    this.rvPersonWork = rvPersonWork;
    this.rvTemplate = rvTemplate;
    this.shareActivityList = shareActivityList;
    this.shareBottomLayout = shareBottomLayout;
    this.tabImage = tabImage;
    this.tabVideo = tabVideo;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTipsDivdier = tvTipsDivdier;
    this.videoView = videoView;
  }

  /**
   * Implements ViewBinding by returning the FrameLayout root that bind received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params derived from a parent and is not
   * attached. The caller has to place getRoot() on screen itself.
   */
  @NonNull
  public static ActivityAiCartoonImageShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCartoonImageShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given. With true, LayoutInflater
    // would return the parent instead of the layout's own root. The parent is still used to build
    // the root's layout params.
    View root = inflater.inflate(R.layout.activity_ai_cartoon_image_share, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the view is attached, so a missing view still throws even though the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAiCartoonImageShareBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // Inside this labeled block, each successful lookup falls through to the next one. The final
    // return is reached only when every view exists, and any break skips it and goes to the error
    // path after the block.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the ID that was not
      // found.
      id = R.id.blurImageView;
      ImageView blurImageView = ViewBindings.findChildViewById(rootView, id);
      if (blurImageView == null) {
        break missingId;
      }

      id = R.id.cardVideoView;
      CardView cardVideoView = ViewBindings.findChildViewById(rootView, id);
      if (cardVideoView == null) {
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

      id = R.id.ivWater;
      ImageView ivWater = ViewBindings.findChildViewById(rootView, id);
      if (ivWater == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llCopyParent;
      LinearLayout llCopyParent = ViewBindings.findChildViewById(rootView, id);
      if (llCopyParent == null) {
        break missingId;
      }

      id = R.id.llTopTypeTitle;
      LinearLayout llTopTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTopTypeTitle == null) {
        break missingId;
      }

      id = R.id.llcardBottomView;
      RelativeLayout llcardBottomView = ViewBindings.findChildViewById(rootView, id);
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

      // The cast happens partway through the lookups. If rootView is not a FrameLayout, it throws
      // ClassCastException here, after the earlier lookups have already succeeded.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.rvPersonWork;
      RecyclerView rvPersonWork = ViewBindings.findChildViewById(rootView, id);
      if (rvPersonWork == null) {
        break missingId;
      }

      id = R.id.rv_template;
      RecyclerView rvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplate == null) {
        break missingId;
      }

      id = R.id.share_activity_list;
      RecyclerView shareActivityList = ViewBindings.findChildViewById(rootView, id);
      if (shareActivityList == null) {
        break missingId;
      }

      id = R.id.share_bottom_layout;
      FrameLayout shareBottomLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tvTipsDivdier;
      View tvTipsDivdier = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsDivdier == null) {
        break missingId;
      }

      id = R.id.videoView;
      AutoVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // rootView is cast again for the private root, and rootLayout, which is the same object,
      // fills the public rootView field.
      return new ActivityAiCartoonImageShareBinding((FrameLayout) rootView, blurImageView,
          cardVideoView, cardViewContainer, cardViewImage, cardViewImageParent, closeView,
          flImageView, flVideoView, imageQrCodeView, ivWater, llContent, llCopyParent,
          llTopTypeTitle, llcardBottomView, lvShareCopy, previewView, rootLayout, rvPersonWork,
          rvTemplate, shareActivityList, shareBottomLayout, tabImage, tabVideo, tvTip1, tvTip2,
          tvTipsDivdier, videoView);
    }
    // Example: if close_view is absent, the five lookups before it succeed, id still holds
    // R.id.close_view, and this turns it into that ID's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in bind catches this exception, so it reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
