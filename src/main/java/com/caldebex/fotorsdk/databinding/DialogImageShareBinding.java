/*
 * Binds twelve child views of the dialog_image_share layout under a ConstraintLayout root, among
 * them two RoundedImageView images, a RecyclerView for shares, a Lottie loading view and hashtag
 * text views. Both inflate overloads pass through bind, which looks up each id in declaration
 * order and constructs the binding only when all twelve are present. A missing id stops the search
 * at once and throws a NullPointerException naming it, so later ids are not checked. Fields are
 * final references taken once at bind time, and the class adds nothing beyond getRoot.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogImageShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivBgImage;

  @NonNull
  public final ImageView ivBgShareList;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final RecyclerView rvShares;

  /**
   * Typed as the androidx.legacy Space; findChildViewById returns an unchecked generic result, so
   * a view of another class under spaceBottom throws ClassCastException when assigned in bind.
   */
  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final TextView tvHashtags;

  @NonNull
  public final TextView tvHashtagsTitle;

  @NonNull
  public final TextView tvShareHint;

  /**
   * A plain View, so bind only checks that the id exists; any view class satisfies it.
   */
  @NonNull
  public final View viewBgHashtags;

  @NonNull
  public final LottieAnimationView viewLottieLoading;

  @NonNull
  public final View viewSeparateLine;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument.
   */
  private DialogImageShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivBgImage, @NonNull ImageView ivBgShareList,
      @NonNull ImageView ivClose, @NonNull RoundedImageView ivImage,
      @NonNull RecyclerView rvShares, @NonNull Space spaceBottom, @NonNull TextView tvHashtags,
      @NonNull TextView tvHashtagsTitle, @NonNull TextView tvShareHint,
      @NonNull View viewBgHashtags, @NonNull LottieAnimationView viewLottieLoading,
      @NonNull View viewSeparateLine) {
    this.rootView = rootView;
    this.ivBgImage = ivBgImage;
    this.ivBgShareList = ivBgShareList;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.rvShares = rvShares;
    this.spaceBottom = spaceBottom;
    this.tvHashtags = tvHashtags;
    this.tvHashtagsTitle = tvHashtagsTitle;
    this.tvShareHint = tvShareHint;
    this.viewBgHashtags = viewBgHashtags;
    this.viewLottieLoading = viewLottieLoading;
    this.viewSeparateLine = viewSeparateLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching happens below, and a true flag with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_image_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageShareBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.ivBgImage;
      RoundedImageView ivBgImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBgImage == null) {
        break missingId;
      }

      id = R.id.ivBgShareList;
      ImageView ivBgShareList = ViewBindings.findChildViewById(rootView, id);
      if (ivBgShareList == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImage;
      RoundedImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rvShares;
      RecyclerView rvShares = ViewBindings.findChildViewById(rootView, id);
      if (rvShares == null) {
        break missingId;
      }

      id = R.id.spaceBottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tvHashtags;
      TextView tvHashtags = ViewBindings.findChildViewById(rootView, id);
      if (tvHashtags == null) {
        break missingId;
      }

      id = R.id.tvHashtagsTitle;
      TextView tvHashtagsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHashtagsTitle == null) {
        break missingId;
      }

      id = R.id.tvShareHint;
      TextView tvShareHint = ViewBindings.findChildViewById(rootView, id);
      if (tvShareHint == null) {
        break missingId;
      }

      id = R.id.viewBgHashtags;
      View viewBgHashtags = ViewBindings.findChildViewById(rootView, id);
      if (viewBgHashtags == null) {
        break missingId;
      }

      id = R.id.viewLottieLoading;
      LottieAnimationView viewLottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLottieLoading == null) {
        break missingId;
      }

      id = R.id.viewSeparateLine;
      View viewSeparateLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparateLine == null) {
        break missingId;
      }

      // The root cast runs after all twelve lookups, so a root of another class throws
      // ClassCastException rather than the missing-view error.
      return new DialogImageShareBinding((ConstraintLayout) rootView, ivBgImage, ivBgShareList,
          ivClose, ivImage, rvShares, spaceBottom, tvHashtags, tvHashtagsTitle, tvShareHint,
          viewBgHashtags, viewLottieLoading, viewSeparateLine);
    }
    // If rvShares is absent after the first four views were found, id holds rvShares, the message
    // names it, and the seven later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
