/*
 * Binds the fotor_share_simple_fragment_layout layout, a RelativeLayout root exposed through
 * thirteen public view fields, among them a RecyclerView, a LottieAnimationView and a
 * ConstraintLayout. Both inflate overloads build the tree and call bind, which resolves every
 * child in one pass and builds the binding only when all are present. The root is exposed twice:
 * through getRoot() and through the public mainLayout field, both pointing to the same
 * RelativeLayout.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorShareSimpleFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView fotorSharePlatformRecyclerView;

  @NonNull
  public final FotorTextView fotorSharePlatformTitle;

  @NonNull
  public final LinearLayout fotorShareToolbar;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final ImageView lvShareCopy;

  /**
   * Same object as rootView; bind assigns it from the root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * Typed as plain View, so callers get only the base View API for it without a cast.
   */
  @NonNull
  public final View markView;

  @NonNull
  public final RelativeLayout shareActivityImgaeContent;

  @NonNull
  public final ImageView shareCommenImageView;

  @NonNull
  public final ImageView shareCommenShowImage;

  @NonNull
  public final ConstraintLayout shareContentView;

  @NonNull
  public final TextView tvTip2;

  /**
   * Called only from bind, after every argument has been checked for null, so each field is set
   * for the life of the binding.
   */
  private FotorShareSimpleFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView close, @NonNull RecyclerView fotorSharePlatformRecyclerView,
      @NonNull FotorTextView fotorSharePlatformTitle, @NonNull LinearLayout fotorShareToolbar,
      @NonNull LottieAnimationView loadingView, @NonNull ImageView lvShareCopy,
      @NonNull RelativeLayout mainLayout, @NonNull View markView,
      @NonNull RelativeLayout shareActivityImgaeContent, @NonNull ImageView shareCommenImageView,
      @NonNull ImageView shareCommenShowImage, @NonNull ConstraintLayout shareContentView,
      @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.close = close;
    this.fotorSharePlatformRecyclerView = fotorSharePlatformRecyclerView;
    this.fotorSharePlatformTitle = fotorSharePlatformTitle;
    this.fotorShareToolbar = fotorShareToolbar;
    this.loadingView = loadingView;
    this.lvShareCopy = lvShareCopy;
    this.mainLayout = mainLayout;
    this.markView = markView;
    this.shareActivityImgaeContent = shareActivityImgaeContent;
    this.shareCommenImageView = shareCommenImageView;
    this.shareCommenShowImage = shareCommenShowImage;
    this.shareContentView = shareContentView;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorShareSimpleFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorShareSimpleFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so parent provides layout params only; the manual addView
    // that follows runs just when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fotor_share_simple_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a RelativeLayout, since it is cast below; a different root type fails
   * with ClassCastException once the first six lookups succeed.
   */
  @NonNull
  public static FotorShareSimpleFragmentLayoutBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource that was not found.
    int id;
    // Lookups run top to bottom and stop at the first null, so with both close and tvTip2 missing
    // only close is reported.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.fotor_share_platform_recycler_view;
      // The id fotor_share_platform_recycler_view is also used by
      // FotorShareUploadPictureLayoutBinding; each binding searches only its own root, so the two
      // do not clash.
      RecyclerView fotorSharePlatformRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fotorSharePlatformRecyclerView == null) {
        break missingId;
      }

      id = R.id.fotor_share_platform_title;
      FotorTextView fotorSharePlatformTitle = ViewBindings.findChildViewById(rootView, id);
      if (fotorSharePlatformTitle == null) {
        break missingId;
      }

      id = R.id.fotor_share_toolbar;
      LinearLayout fotorShareToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fotorShareToolbar == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.lvShareCopy;
      ImageView lvShareCopy = ViewBindings.findChildViewById(rootView, id);
      if (lvShareCopy == null) {
        break missingId;
      }

      // mainLayout is the root itself, and findChildViewById searches only descendants, so the
      // root is cast rather than looked up and gets no null check.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.markView;
      View markView = ViewBindings.findChildViewById(rootView, id);
      if (markView == null) {
        break missingId;
      }

      id = R.id.share_activity_imgae_content;
      RelativeLayout shareActivityImgaeContent = ViewBindings.findChildViewById(rootView, id);
      if (shareActivityImgaeContent == null) {
        break missingId;
      }

      id = R.id.share_commen_imageView;
      ImageView shareCommenImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareCommenImageView == null) {
        break missingId;
      }

      id = R.id.share_commen_show_image;
      ImageView shareCommenShowImage = ViewBindings.findChildViewById(rootView, id);
      if (shareCommenShowImage == null) {
        break missingId;
      }

      id = R.id.share_content_view;
      ConstraintLayout shareContentView = ViewBindings.findChildViewById(rootView, id);
      if (shareContentView == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // The same root reference is passed as both rootView and mainLayout.
      return new FotorShareSimpleFragmentLayoutBinding((RelativeLayout) rootView, close,
          fotorSharePlatformRecyclerView, fotorSharePlatformTitle, fotorShareToolbar, loadingView,
          lvShareCopy, mainLayout, markView, shareActivityImgaeContent, shareCommenImageView,
          shareCommenShowImage, shareContentView, tvTip2);
    }
    // getResourceName turns the int id into a name such as package:id/markView, so the message
    // names the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
