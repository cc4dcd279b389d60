/*
 * Wraps the view tree of the fragment_ai_creative_detail layout in an object with one final field
 * per child view it needs, so callers reach those views without repeated lookups. Both inflate
 * overloads create the tree and pass it to bind. bind looks up thirty-four children by ID in a
 * fixed order, wraps two included sub-layouts in their own binding classes, and builds the
 * instance only after every lookup has succeeded. If any lookup returns null, bind stops there and
 * throws with the resource name of the first missing ID, so a half-filled binding is never
 * returned.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotor.aigc.view.PixSwipeRefreshLayout;
import com.caldebex.fotor.widget.DefaultPlayerController;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.Image2VideoFloating;
import com.caldebex.fotorsdk.widget.LongPressImageView;
import com.caldebex.photoeffectstudio.R;
import com.kennyc.view.MultiStateView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every public field is
 * final and set once in the private constructor, so the references stay fixed for the life of the
 * instance.
 */
public final class FragmentAiCreativeDetailBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; the only way out is getRoot, which returns it with
   * that narrower type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView comparisonView;

  @NonNull
  public final RoundedImageView faceMimicCover;

  @NonNull
  public final TextView failedDes2;

  @NonNull
  public final ConstraintLayout failedLayout;

  @NonNull
  public final ImageView faliedIcon;

  @NonNull
  public final TextView faliedText;

  /**
   * Holds the binding of the included bottom sub-layout, not its root view; reach that view
   * through galleryBottomView.getRoot().
   */
  @NonNull
  public final LayoutGalleryDetailBottomViewBinding galleryBottomView;

  @NonNull
  public final LongPressImageView imageView;

  @NonNull
  public final FrameLayout includeBottomLayout;

  @NonNull
  public final ImageButton ivShowOrigin;

  /**
   * Like galleryBottomView, this is a nested binding built from the included view found under
   * layout_ai_text_info.
   */
  @NonNull
  public final LayoutAiTextInfoBinding layoutAiTextInfo;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutInfoError;

  @NonNull
  public final LinearLayout layoutInfoSpace;

  @NonNull
  public final ConstraintLayout llImageContainer;

  @NonNull
  public final LinearLayout llStyle;

  @NonNull
  public final ImageView loadingBackground;

  @NonNull
  public final TextView loadingDes;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final FotorTextView loadingTitle;

  @NonNull
  public final DefaultPlayerController playerController;

  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final TextView quickTimeStr;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final PixSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FotorTextView tvChangeToQuick;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateError;

  @NonNull
  public final TextView tvFaceMimicButton;

  @NonNull
  public final Image2VideoFloating tvImg2VideoButton;

  @NonNull
  public final TextView tvStyle;

  @NonNull
  public final TextView tvStyleError;

  @NonNull
  public final PlayerView viewPlayer;

  private FragmentAiCreativeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView comparisonView, @NonNull RoundedImageView faceMimicCover,
      @NonNull TextView failedDes2, @NonNull ConstraintLayout failedLayout,
      @NonNull ImageView faliedIcon, @NonNull TextView faliedText,
      @NonNull LayoutGalleryDetailBottomViewBinding galleryBottomView,
      @NonNull LongPressImageView imageView, @NonNull FrameLayout includeBottomLayout,
      @NonNull ImageButton ivShowOrigin, @NonNull LayoutAiTextInfoBinding layoutAiTextInfo,
      @NonNull LinearLayout layoutInfo, @NonNull LinearLayout layoutInfoError,
      @NonNull LinearLayout layoutInfoSpace, @NonNull ConstraintLayout llImageContainer,
      @NonNull LinearLayout llStyle, @NonNull ImageView loadingBackground,
      @NonNull TextView loadingDes, @NonNull FrameLayout loadingLayout,
      @NonNull FotorTextView loadingTitle, @NonNull DefaultPlayerController playerController,
      @NonNull LottieAnimationView progressBar, @NonNull TextView quickTimeStr,
      @NonNull NestedScrollView scrollView, @NonNull MultiStateView stateView,
      @NonNull PixSwipeRefreshLayout swipeRefreshLayout, @NonNull FotorTextView tvChangeToQuick,
      @NonNull TextView tvDate, @NonNull TextView tvDateError, @NonNull TextView tvFaceMimicButton,
      @NonNull Image2VideoFloating tvImg2VideoButton, @NonNull TextView tvStyle,
      @NonNull TextView tvStyleError, @NonNull PlayerView viewPlayer) {
    this.rootView = rootView;
    this.comparisonView = comparisonView;
    this.faceMimicCover = faceMimicCover;
    this.failedDes2 = failedDes2;
    this.failedLayout = failedLayout;
    this.faliedIcon = faliedIcon;
    this.faliedText = faliedText;
    this.galleryBottomView = galleryBottomView;
    this.imageView = imageView;
    this.includeBottomLayout = includeBottomLayout;
    this.ivShowOrigin = ivShowOrigin;
    this.layoutAiTextInfo = layoutAiTextInfo;
    this.layoutInfo = layoutInfo;
    this.layoutInfoError = layoutInfoError;
    this.layoutInfoSpace = layoutInfoSpace;
    this.llImageContainer = llImageContainer;
    this.llStyle = llStyle;
    this.loadingBackground = loadingBackground;
    this.loadingDes = loadingDes;
    this.loadingLayout = loadingLayout;
    this.loadingTitle = loadingTitle;
    this.playerController = playerController;
    this.progressBar = progressBar;
    this.quickTimeStr = quickTimeStr;
    this.scrollView = scrollView;
    this.stateView = stateView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvChangeToQuick = tvChangeToQuick;
    this.tvDate = tvDate;
    this.tvDateError = tvDateError;
    this.tvFaceMimicButton = tvFaceMimicButton;
    this.tvImg2VideoButton = tvImg2VideoButton;
    this.tvStyle = tvStyle;
    this.tvStyleError = tvStyleError;
    this.viewPlayer = viewPlayer;
  }

  /**
   * Returns the same view that was passed to bind, the top of the inflated tree; every other field
   * refers to a view beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attaching, so the root gets no layout params from
   * a parent until something adds it to one.
   */
  @NonNull
  public static FragmentAiCreativeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and then binds it; passing a parent without attaching still lets the
   * inflater build layout params that suit that parent type.
   */
  @NonNull
  public static FragmentAiCreativeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false so that root is the layout's own root and not the
    // parent; inflating with attach set to true would return the parent, and bind would then
    // search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_ai_creative_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView, then builds the binding; rootView must be a
   * ConstraintLayout holding all thirty-four IDs, or this throws instead of returning.
   */
  @NonNull
  public static FragmentAiCreativeDetailBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it still names the ID whose view was not
    // found.
    int id;
    // Labelled block used as a forward jump: any failed lookup breaks out to the error path below,
    // while full success returns from inside the block.
    missingId: {
      // Example: if comparisonView is found but the faceMimicCover lookup returns null, the break
      // happens with id equal to R.id.faceMimicCover, and only that first missing ID is reported
      // even if later ones are missing too.
      id = R.id.comparisonView;
      // findChildViewById searches beneath rootView and returns null when nothing matches; each
      // following check turns that null into a break.
      ImageView comparisonView = ViewBindings.findChildViewById(rootView, id);
      if (comparisonView == null) {
        break missingId;
      }

      id = R.id.faceMimicCover;
      RoundedImageView faceMimicCover = ViewBindings.findChildViewById(rootView, id);
      if (faceMimicCover == null) {
        break missingId;
      }

      id = R.id.failed_des_2;
      TextView failedDes2 = ViewBindings.findChildViewById(rootView, id);
      if (failedDes2 == null) {
        break missingId;
      }

      id = R.id.failed_layout;
      ConstraintLayout failedLayout = ViewBindings.findChildViewById(rootView, id);
      if (failedLayout == null) {
        break missingId;
      }

      id = R.id.falied_icon;
      ImageView faliedIcon = ViewBindings.findChildViewById(rootView, id);
      if (faliedIcon == null) {
        break missingId;
      }

      id = R.id.falied_text;
      TextView faliedText = ViewBindings.findChildViewById(rootView, id);
      if (faliedText == null) {
        break missingId;
      }

      id = R.id.gallery_bottom_view;
      // An included layout is looked up as a plain View because only its root is needed here; its
      // own binding class resolves the children inside it.
      View galleryBottomView = ViewBindings.findChildViewById(rootView, id);
      if (galleryBottomView == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind receives a non-null view.
      LayoutGalleryDetailBottomViewBinding binding_galleryBottomView = LayoutGalleryDetailBottomViewBinding.bind(galleryBottomView);

      id = R.id.image_view;
      LongPressImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.include_bottom_layout;
      FrameLayout includeBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomLayout == null) {
        break missingId;
      }

      id = R.id.iv_show_origin;
      ImageButton ivShowOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivShowOrigin == null) {
        break missingId;
      }

      id = R.id.layout_ai_text_info;
      // Same pattern as the bottom view: the include's root is checked for null first and then
      // wrapped in LayoutAiTextInfoBinding.
      View layoutAiTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAiTextInfo == null) {
        break missingId;
      }
      LayoutAiTextInfoBinding binding_layoutAiTextInfo = LayoutAiTextInfoBinding.bind(layoutAiTextInfo);

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_info_error;
      LinearLayout layoutInfoError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoError == null) {
        break missingId;
      }

      id = R.id.layoutInfoSpace;
      LinearLayout layoutInfoSpace = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoSpace == null) {
        break missingId;
      }

      id = R.id.ll_image_container;
      ConstraintLayout llImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llImageContainer == null) {
        break missingId;
      }

      id = R.id.llStyle;
      LinearLayout llStyle = ViewBindings.findChildViewById(rootView, id);
      if (llStyle == null) {
        break missingId;
      }

      id = R.id.loading_background;
      ImageView loadingBackground = ViewBindings.findChildViewById(rootView, id);
      if (loadingBackground == null) {
        break missingId;
      }

      id = R.id.loading_des;
      TextView loadingDes = ViewBindings.findChildViewById(rootView, id);
      if (loadingDes == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_title;
      FotorTextView loadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitle == null) {
        break missingId;
      }

      id = R.id.playerController;
      DefaultPlayerController playerController = ViewBindings.findChildViewById(rootView, id);
      if (playerController == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.quick_time_str;
      TextView quickTimeStr = ViewBindings.findChildViewById(rootView, id);
      if (quickTimeStr == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.state_view;
      MultiStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      PixSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_change_to_quick;
      FotorTextView tvChangeToQuick = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeToQuick == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_error;
      TextView tvDateError = ViewBindings.findChildViewById(rootView, id);
      if (tvDateError == null) {
        break missingId;
      }

      id = R.id.tvFaceMimicButton;
      TextView tvFaceMimicButton = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceMimicButton == null) {
        break missingId;
      }

      id = R.id.tvImg2VideoButton;
      Image2VideoFloating tvImg2VideoButton = ViewBindings.findChildViewById(rootView, id);
      if (tvImg2VideoButton == null) {
        break missingId;
      }

      id = R.id.tvStyle;
      TextView tvStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle == null) {
        break missingId;
      }

      id = R.id.tvStyleError;
      TextView tvStyleError = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleError == null) {
        break missingId;
      }

      // This is the last of the thirty-four lookups; reaching the return below means every field
      // has a non-null view.
      id = R.id.view_player;
      PlayerView viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type would raise
      // a ClassCastException here, after all lookups had passed.
      return new FragmentAiCreativeDetailBinding((ConstraintLayout) rootView, comparisonView,
          faceMimicCover, failedDes2, failedLayout, faliedIcon, faliedText, binding_galleryBottomView,
          imageView, includeBottomLayout, ivShowOrigin, binding_layoutAiTextInfo, layoutInfo,
          layoutInfoError, layoutInfoSpace, llImageContainer, llStyle, loadingBackground, loadingDes,
          loadingLayout, loadingTitle, playerController, progressBar, quickTimeStr, scrollView,
          stateView, swipeRefreshLayout, tvChangeToQuick, tvDate, tvDateError, tvFaceMimicButton,
          tvImg2VideoButton, tvStyle, tvStyleError, viewPlayer);
    }
    // Turns the numeric ID into its full resource name so the message names the view rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException to mark a required view that is absent; the message is the
    // fixed prefix joined with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
