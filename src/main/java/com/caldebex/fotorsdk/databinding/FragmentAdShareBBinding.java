/*
 * Binds the fragment_ad_share_b layout, whose ConstraintLayout root holds a preview card,
 * navigation and feedback icons, cloud-save controls, a share list and a row of text-button views.
 * Callers get an instance from either inflate overload or from bind. bind resolves 22 children by
 * id in a fixed order and treats the root itself as clRoot. Because every field is required, a
 * layout change that drops or renames any of these ids makes bind throw a NullPointerException
 * naming the first missing id.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.CenterDrawableTextView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.Image2VideoFloating;
import com.caldebex.fotorsdk.widget.RoundConstraintLayout;

public final class FragmentAdShareBBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout clPreImg;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView feedback;

  @NonNull
  public final Group groupSaveCloud;

  @NonNull
  public final ImageView home;

  @NonNull
  public final ImageView ivCloudSaveFaq;

  @NonNull
  public final ImageView ivMultiPic;

  @NonNull
  public final ImageView ivPreImg;

  @NonNull
  public final RecyclerView recyclerShare;

  @NonNull
  public final CenterDrawableTextView reedit;

  @NonNull
  public final Group shareContainer;

  @NonNull
  public final FotorTextView shareTitle;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final TextView syncContainerContent;

  @NonNull
  public final Switch syncSwitchImage;

  @NonNull
  public final CenterDrawableTextView tvFeature1;

  @NonNull
  public final CenterDrawableTextView tvFeature2;

  @NonNull
  public final Image2VideoFloating tvImg2VideoButton;

  @NonNull
  public final CenterDrawableTextView tvInspiration;

  @NonNull
  public final CenterDrawableTextView tvPost;

  @NonNull
  public final CenterDrawableTextView tvRecipe;

  @NonNull
  public final TextView tvSaveTips;

  /**
   * Takes the root twice, once as rootView and once as clRoot. bind passes the same object for
   * both, so getRoot() and clRoot refer to one view.
   */
  private FragmentAdShareBBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout clPreImg, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView close, @NonNull ImageView feedback, @NonNull Group groupSaveCloud,
      @NonNull ImageView home, @NonNull ImageView ivCloudSaveFaq, @NonNull ImageView ivMultiPic,
      @NonNull ImageView ivPreImg, @NonNull RecyclerView recyclerShare,
      @NonNull CenterDrawableTextView reedit, @NonNull Group shareContainer,
      @NonNull FotorTextView shareTitle, @NonNull Space spaceBottom,
      @NonNull TextView syncContainerContent, @NonNull Switch syncSwitchImage,
      @NonNull CenterDrawableTextView tvFeature1, @NonNull CenterDrawableTextView tvFeature2,
      @NonNull Image2VideoFloating tvImg2VideoButton, @NonNull CenterDrawableTextView tvInspiration,
      @NonNull CenterDrawableTextView tvPost, @NonNull CenterDrawableTextView tvRecipe,
      @NonNull TextView tvSaveTips) {
    this.rootView = rootView;
    this.clPreImg = clPreImg;
    this.clRoot = clRoot;
    this.close = close;
    this.feedback = feedback;
    this.groupSaveCloud = groupSaveCloud;
    this.home = home;
    this.ivCloudSaveFaq = ivCloudSaveFaq;
    this.ivMultiPic = ivMultiPic;
    this.ivPreImg = ivPreImg;
    this.recyclerShare = recyclerShare;
    this.reedit = reedit;
    this.shareContainer = shareContainer;
    this.shareTitle = shareTitle;
    this.spaceBottom = spaceBottom;
    this.syncContainerContent = syncContainerContent;
    this.syncSwitchImage = syncSwitchImage;
    this.tvFeature1 = tvFeature1;
    this.tvFeature2 = tvFeature2;
    this.tvImg2VideoButton = tvImg2VideoButton;
    this.tvInspiration = tvInspiration;
    this.tvPost = tvPost;
    this.tvRecipe = tvRecipe;
    this.tvSaveTips = tvSaveTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdShareBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView, because the inflater is always told
   * not to attach.
   */
  @NonNull
  public static FragmentAdShareBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ad_share_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdShareBBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. After a break it still holds the id that failed, and
    // the exception message is built from it.
    int id;
    missingId: {
      id = R.id.clPreImg;
      RoundConstraintLayout clPreImg = ViewBindings.findChildViewById(rootView, id);
      if (clPreImg == null) {
        break missingId;
      }

      // The root view itself is the clRoot view
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // clRoot is not looked up because ViewBindings.findChildViewById searches only beneath
      // rootView, so the root's own id would never match. The cast there also throws a
      // ClassCastException before any later lookup if the root is not a ConstraintLayout.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.feedback;
      ImageView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      // groupSaveCloud and shareContainer are ConstraintLayout Group helpers. These exist as views
      // with ids, so they are found like any other child, and a layout lacking either one fails
      // bind.
      id = R.id.groupSaveCloud;
      Group groupSaveCloud = ViewBindings.findChildViewById(rootView, id);
      if (groupSaveCloud == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.ivCloudSaveFaq;
      ImageView ivCloudSaveFaq = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudSaveFaq == null) {
        break missingId;
      }

      // Ids mix snake_case (iv_multi_pic, recycler_share) and camelCase (ivPreImg), while each
      // field is the camelCase form of its id. Renaming an id in the layout therefore means
      // changing the matching R.id constant and field here.
      id = R.id.iv_multi_pic;
      ImageView ivMultiPic = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiPic == null) {
        break missingId;
      }

      id = R.id.ivPreImg;
      ImageView ivPreImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPreImg == null) {
        break missingId;
      }

      id = R.id.recycler_share;
      RecyclerView recyclerShare = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShare == null) {
        break missingId;
      }

      id = R.id.reedit;
      CenterDrawableTextView reedit = ViewBindings.findChildViewById(rootView, id);
      if (reedit == null) {
        break missingId;
      }

      id = R.id.share_container;
      Group shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.share_title;
      FotorTextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      // Even this spacer is required, so the spaceBottom id must stay on a view inside the layout
      // or binding fails.
      id = R.id.spaceBottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.sync_container_content;
      TextView syncContainerContent = ViewBindings.findChildViewById(rootView, id);
      if (syncContainerContent == null) {
        break missingId;
      }

      id = R.id.sync_switch_image;
      Switch syncSwitchImage = ViewBindings.findChildViewById(rootView, id);
      if (syncSwitchImage == null) {
        break missingId;
      }

      id = R.id.tvFeature1;
      CenterDrawableTextView tvFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature1 == null) {
        break missingId;
      }

      id = R.id.tvFeature2;
      CenterDrawableTextView tvFeature2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature2 == null) {
        break missingId;
      }

      id = R.id.tvImg2VideoButton;
      Image2VideoFloating tvImg2VideoButton = ViewBindings.findChildViewById(rootView, id);
      if (tvImg2VideoButton == null) {
        break missingId;
      }

      id = R.id.tvInspiration;
      CenterDrawableTextView tvInspiration = ViewBindings.findChildViewById(rootView, id);
      if (tvInspiration == null) {
        break missingId;
      }

      id = R.id.tvPost;
      CenterDrawableTextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.tvRecipe;
      CenterDrawableTextView tvRecipe = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipe == null) {
        break missingId;
      }

      id = R.id.tv_save_tips;
      TextView tvSaveTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveTips == null) {
        break missingId;
      }

      // All 22 looked-up children plus the root reach the constructor in declaration order.
      // Because several parameters share a type (eight ImageView or CenterDrawableTextView slots
      // in a row), swapping two arguments would still compile but bind views to the wrong fields.
      return new FragmentAdShareBBinding((ConstraintLayout) rootView, clPreImg, clRoot, close,
          feedback, groupSaveCloud, home, ivCloudSaveFaq, ivMultiPic, ivPreImg, recyclerShare,
          reedit, shareContainer, shareTitle, spaceBottom, syncContainerContent, syncSwitchImage,
          tvFeature1, tvFeature2, tvImg2VideoButton, tvInspiration, tvPost, tvRecipe, tvSaveTips);
    }
    // Only the first missing id is reported. A layout lacking both tvPost and tv_save_tips throws
    // for tvPost, and the absence of tv_save_tips appears only once tvPost is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
