/*
 * Holds typed references to the views of the pay-start layout so callers reach them without
 * repeated id lookups. Either inflate overload inflates the layout and passes its root to bind,
 * and callers that already have an inflated root call bind directly. bind finds eighteen child
 * views by id in a fixed order and calls the private constructor only once every one is present;
 * otherwise it throws, naming the first id it could not find. An instance keeps no state beyond
 * these views, and getRoot returns the CoordinatorLayout they were found under.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.MultiStateView;
import com.caldebex.fotorsdk.widget.ImageViewWithChessBord;
import com.caldebex.photoeffectstudio.R;

public final class ActivityCommunityPayStartBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the view handed to bind, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is assigned once in the constructor, and since bind constructs only after
   * every lookup succeeds, none is null on a returned instance.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView costFC;

  @NonNull
  public final TextView costFcTitle;

  @NonNull
  public final ImageViewWithChessBord cover;

  @NonNull
  public final TextView enableFcTitle;

  @NonNull
  public final TextView infoError;

  @NonNull
  public final ConstraintLayout layoutPay;

  @NonNull
  public final LinearLayout layoutcostFc;

  @NonNull
  public final LinearLayout layoutuserFc;

  @NonNull
  public final LinearLayout llContentLayout;

  @NonNull
  public final TextView payBtn;

  @NonNull
  public final TextView payStartDownloadTips;

  @NonNull
  public final ProgressBar payloading;

  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView userFC;

  /**
   * Private, so bind is the only way to build an instance; it stores its arguments and checks
   * nothing itself.
   */
  private ActivityCommunityPayStartBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull ImageView closeIcon,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView costFC,
      @NonNull TextView costFcTitle, @NonNull ImageViewWithChessBord cover,
      @NonNull TextView enableFcTitle, @NonNull TextView infoError,
      @NonNull ConstraintLayout layoutPay, @NonNull LinearLayout layoutcostFc,
      @NonNull LinearLayout layoutuserFc, @NonNull LinearLayout llContentLayout,
      @NonNull TextView payBtn, @NonNull TextView payStartDownloadTips,
      @NonNull ProgressBar payloading, @NonNull MultiStateView stateView, @NonNull TextView tvTitle,
      @NonNull TextView userFC) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.costFC = costFC;
    this.costFcTitle = costFcTitle;
    this.cover = cover;
    this.enableFcTitle = enableFcTitle;
    this.infoError = infoError;
    this.layoutPay = layoutPay;
    this.layoutcostFc = layoutcostFc;
    this.layoutuserFc = layoutuserFc;
    this.llContentLayout = llContentLayout;
    this.payBtn = payBtn;
    this.payStartDownloadTips = payStartDownloadTips;
    this.payloading = payloading;
    this.stateView = stateView;
    this.tvTitle = tvTitle;
    this.userFC = userFC;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers get the root's own type
   * without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunityPayStartBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching gives a detached tree, and the root then gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityPayStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the inflater returns the layout's root rather than the parent;
    // parent only supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_community_pay_start, parent, false);
    // parent must be non-null when attachToParent is true, as it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityPayStartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if bottomSheet and closeIcon are found but contentLayout is not, the break
    // leaves id equal to R.id.contentLayout, and that is the name the exception reports.
    missingId: {
      id = R.id.bottomSheet;
      // findChildViewById searches the root's descendants through its children, not the root
      // itself, and returns null when nothing matches. Its result takes the declared variable
      // type, so a view of another class under this id fails here with ClassCastException.
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.costFC;
      TextView costFC = ViewBindings.findChildViewById(rootView, id);
      if (costFC == null) {
        break missingId;
      }

      id = R.id.costFcTitle;
      TextView costFcTitle = ViewBindings.findChildViewById(rootView, id);
      if (costFcTitle == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageViewWithChessBord cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.enableFcTitle;
      TextView enableFcTitle = ViewBindings.findChildViewById(rootView, id);
      if (enableFcTitle == null) {
        break missingId;
      }

      id = R.id.infoError;
      TextView infoError = ViewBindings.findChildViewById(rootView, id);
      if (infoError == null) {
        break missingId;
      }

      id = R.id.layoutPay;
      ConstraintLayout layoutPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPay == null) {
        break missingId;
      }

      id = R.id.layoutcostFc;
      LinearLayout layoutcostFc = ViewBindings.findChildViewById(rootView, id);
      if (layoutcostFc == null) {
        break missingId;
      }

      id = R.id.layoutuserFc;
      LinearLayout layoutuserFc = ViewBindings.findChildViewById(rootView, id);
      if (layoutuserFc == null) {
        break missingId;
      }

      id = R.id.ll_content_layout;
      LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContentLayout == null) {
        break missingId;
      }

      id = R.id.payBtn;
      TextView payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.pay_start_download_tips;
      TextView payStartDownloadTips = ViewBindings.findChildViewById(rootView, id);
      if (payStartDownloadTips == null) {
        break missingId;
      }

      id = R.id.payloading;
      ProgressBar payloading = ViewBindings.findChildViewById(rootView, id);
      if (payloading == null) {
        break missingId;
      }

      id = R.id.stateView;
      MultiStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.userFC;
      TextView userFC = ViewBindings.findChildViewById(rootView, id);
      if (userFC == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. Arguments must follow the constructor's
      // parameter order; many share the type TextView, so a swap would still compile and bind the
      // wrong views.
      return new ActivityCommunityPayStartBinding((CoordinatorLayout) rootView, bottomSheet,
          closeIcon, contentLayout, costFC, costFcTitle, cover, enableFcTitle, infoError, layoutPay,
          layoutcostFc, layoutuserFc, llContentLayout, payBtn, payStartDownloadTips, payloading,
          stateView, tvTitle, userFC);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // if these resources do not know the id it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
