/*
 * Binds the video share layout: a player card with watermark and background, close and copy
 * controls, a share list, tip texts, spacing views and two included sub-layouts for error and
 * loading states, each wrapped in its own binding. Inflation through either overload ends in bind.
 * bind looks up all eighteen non-root children by id in declaration order and constructs the
 * object only when every one is found. The layout root is held twice, privately for getRoot and as
 * the public rootView field, and bind passes the same ConstraintLayout to both.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.databinding.ErrorNetWorkCommonBinding;
import com.caldebex.photoeffectstudio.R;

public final class ActivityVideoShareBinding implements ViewBinding {
  /**
   * Backs getRoot. The trailing underscore keeps it apart from the public rootView field, which
   * bind fills with the same view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView blurImageView;

  @NonNull
  public final CardView cardPlayer;

  @NonNull
  public final ImageView cardWatermark;

  @NonNull
  public final ImageView closeView;

  /**
   * Binding for the included error layout. It is built from the include's root view, so that
   * layout's inner views are reachable through it.
   */
  @NonNull
  public final ErrorNetWorkCommonBinding includeError;

  /**
   * Built the same way for the included loading-state layout.
   */
  @NonNull
  public final LayoutStateLoadingBinding includeLoading;

  @NonNull
  public final FrameLayout llCopyParent;

  @NonNull
  public final ImageView lvShareCopy;

  /**
   * Public handle on the layout root, identical to what getRoot returns; bind assigns it from the
   * root itself, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView shareActivityList;

  @NonNull
  public final View shareBottomLayout;

  @NonNull
  public final Space spaceCardBottom;

  @NonNull
  public final Space spaceCardTop;

  @NonNull
  public final Space spaceShareListTop;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final AppCompatTextView tvTip2;

  @NonNull
  public final View tvTipsDivdier;

  @NonNull
  public final View viewCardBg;

  @NonNull
  public final PlayerView viewPlayer;

  /**
   * Several parameters share a type, such as three Space and four ImageView arguments, so the call
   * in bind must keep this exact order or views would land in the wrong fields without any error.
   */
  private ActivityVideoShareBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView blurImageView, @NonNull CardView cardPlayer,
      @NonNull ImageView cardWatermark, @NonNull ImageView closeView,
      @NonNull ErrorNetWorkCommonBinding includeError,
      @NonNull LayoutStateLoadingBinding includeLoading, @NonNull FrameLayout llCopyParent,
      @NonNull ImageView lvShareCopy, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView shareActivityList, @NonNull View shareBottomLayout,
      @NonNull Space spaceCardBottom, @NonNull Space spaceCardTop,
      @NonNull Space spaceShareListTop, @NonNull TextView tvTip1, @NonNull AppCompatTextView tvTip2,
      @NonNull View tvTipsDivdier, @NonNull View viewCardBg, @NonNull PlayerView viewPlayer) {
    this.rootView_ = rootView_;
    this.blurImageView = blurImageView;
    this.cardPlayer = cardPlayer;
    this.cardWatermark = cardWatermark;
    this.closeView = closeView;
    this.includeError = includeError;
    this.includeLoading = includeLoading;
    this.llCopyParent = llCopyParent;
    this.lvShareCopy = lvShareCopy;
    this.rootView = rootView;
    this.shareActivityList = shareActivityList;
    this.shareBottomLayout = shareBottomLayout;
    this.spaceCardBottom = spaceCardBottom;
    this.spaceCardTop = spaceCardTop;
    this.spaceShareListTop = spaceShareListTop;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTipsDivdier = tvTipsDivdier;
    this.viewCardBg = viewCardBg;
    this.viewPlayer = viewPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityVideoShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. A non-null parent then only
    // provides layout params, and attaching is done by hand below when requested.
    View root = inflater.inflate(R.layout.activity_video_share, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoShareBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so a break leaves id pointing at the first
    // missing view. For example, it holds R.id.share_activity_list if the list is the first one
    // absent.
    missingId: {
      id = R.id.blurImageView;
      ImageView blurImageView = ViewBindings.findChildViewById(rootView, id);
      if (blurImageView == null) {
        break missingId;
      }

      // Several resource ids use snake_case names such as card_player while the fields are
      // camelCase. The exception reports the resource name, not the field name.
      id = R.id.card_player;
      CardView cardPlayer = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayer == null) {
        break missingId;
      }

      id = R.id.card_watermark;
      ImageView cardWatermark = ViewBindings.findChildViewById(rootView, id);
      if (cardWatermark == null) {
        break missingId;
      }

      id = R.id.close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.includeError;
      View includeError = ViewBindings.findChildViewById(rootView, id);
      if (includeError == null) {
        break missingId;
      }
      // The include is first located as a plain view, then handed to
      // ErrorNetWorkCommonBinding.bind to resolve its inner views.
      ErrorNetWorkCommonBinding binding_includeError = ErrorNetWorkCommonBinding.bind(includeError);

      id = R.id.includeLoading;
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      LayoutStateLoadingBinding binding_includeLoading = LayoutStateLoadingBinding.bind(includeLoading);

      id = R.id.llCopyParent;
      FrameLayout llCopyParent = ViewBindings.findChildViewById(rootView, id);
      if (llCopyParent == null) {
        break missingId;
      }

      id = R.id.lvShareCopy;
      ImageView lvShareCopy = ViewBindings.findChildViewById(rootView, id);
      if (lvShareCopy == null) {
        break missingId;
      }

      // The root itself becomes the public rootView field, so no lookup or null check applies. A
      // root that is not a ConstraintLayout fails here with ClassCastException before any later
      // lookup.
      ConstraintLayout rootViewLayout = (ConstraintLayout) rootView;

      id = R.id.share_activity_list;
      RecyclerView shareActivityList = ViewBindings.findChildViewById(rootView, id);
      if (shareActivityList == null) {
        break missingId;
      }

      id = R.id.share_bottom_layout;
      View shareBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareBottomLayout == null) {
        break missingId;
      }

      id = R.id.space_card_bottom;
      Space spaceCardBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceCardBottom == null) {
        break missingId;
      }

      id = R.id.space_card_top;
      Space spaceCardTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceCardTop == null) {
        break missingId;
      }

      id = R.id.space_share_list_top;
      Space spaceShareListTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceShareListTop == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      AppCompatTextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tvTipsDivdier;
      View tvTipsDivdier = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsDivdier == null) {
        break missingId;
      }

      id = R.id.view_card_bg;
      View viewCardBg = ViewBindings.findChildViewById(rootView, id);
      if (viewCardBg == null) {
        break missingId;
      }

      id = R.id.view_player;
      PlayerView viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      // The root is cast again for rootView_, which yields the same instance as rootViewLayout.
      return new ActivityVideoShareBinding((ConstraintLayout) rootView, blurImageView, cardPlayer,
          cardWatermark, closeView, binding_includeError, binding_includeLoading, llCopyParent,
          lvShareCopy, rootViewLayout, shareActivityList, shareBottomLayout, spaceCardBottom,
          spaceCardTop, spaceShareListTop, tvTip1, tvTip2, tvTipsDivdier, viewCardBg, viewPlayer);
    }
    // Converts the failed numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
