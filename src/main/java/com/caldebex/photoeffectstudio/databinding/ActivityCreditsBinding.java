/*
 * Holds typed references to the views of the credits layout, so callers can reach them without
 * repeated id lookups. Both inflate overloads end in bind, and bind can also be given a root that
 * is already inflated. bind finds fourteen children by id in a fixed order, wraps the tool bar
 * child in its own AigcToolbarBinding, and passes everything to the private constructor. If any
 * child is absent, bind throws rather than return a partial object.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.CountDownBuyLayout;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.yy.mobile.rollingtextview.RollingTextView;

public final class ActivityCreditsBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot. bind casts the given root to
   * ConstraintLayout, so a layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomMask;

  @NonNull
  public final TextView bottomTips;

  @NonNull
  public final RollingTextView creditCount;

  @NonNull
  public final FotorTextView des;

  @NonNull
  public final ConstraintLayout detailPage;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView expireTips;

  @NonNull
  public final ImageView iconCreditsCard;

  @NonNull
  public final CountDownBuyLayout layoutBuy;

  @NonNull
  public final FotorTextView proButton;

  @NonNull
  public final FotorTextView productTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not a view but the nested binding for the included tool bar, so that tool bar's own children
   * are reached through this object.
   */
  @NonNull
  public final AigcToolbarBinding toolBar;

  @NonNull
  public final ImageView topBg;

  /**
   * Private, so that instances come only from bind, which has already checked every argument for
   * null. The constructor only stores the references.
   */
  private ActivityCreditsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bottomMask,
      @NonNull TextView bottomTips, @NonNull RollingTextView creditCount,
      @NonNull FotorTextView des, @NonNull ConstraintLayout detailPage, @NonNull TextView details,
      @NonNull TextView expireTips, @NonNull ImageView iconCreditsCard,
      @NonNull CountDownBuyLayout layoutBuy, @NonNull FotorTextView proButton,
      @NonNull FotorTextView productTitle, @NonNull RecyclerView recyclerView,
      @NonNull AigcToolbarBinding toolBar, @NonNull ImageView topBg) {
    this.rootView = rootView;
    this.bottomMask = bottomMask;
    this.bottomTips = bottomTips;
    this.creditCount = creditCount;
    this.des = des;
    this.detailPage = detailPage;
    this.details = details;
    this.expireTips = expireTips;
    this.iconCreditsCard = iconCreditsCard;
    this.layoutBuy = layoutBuy;
    this.proButton = proButton;
    this.productTitle = productTitle;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
    this.topBg = topBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout params and the root stays detached, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container, while false keeps
    // the inflater from adding the view. Adding is left to the check below.
    View root = inflater.inflate(R.layout.activity_credits, parent, false);
    // When this is true, parent must be non-null, since parent.addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null breaks out of this block with id still holding that view's id, so later views
    // are never looked up. For example, if credit_count is absent, bottomMask and bottom_tips are
    // found, and id equals R.id.credit_count at the break, so the message names credit_count.
    missingId: {
      id = R.id.bottomMask;
      ImageView bottomMask = ViewBindings.findChildViewById(rootView, id);
      if (bottomMask == null) {
        break missingId;
      }

      id = R.id.bottom_tips;
      TextView bottomTips = ViewBindings.findChildViewById(rootView, id);
      if (bottomTips == null) {
        break missingId;
      }

      id = R.id.credit_count;
      RollingTextView creditCount = ViewBindings.findChildViewById(rootView, id);
      if (creditCount == null) {
        break missingId;
      }

      id = R.id.des;
      FotorTextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.detail_page;
      ConstraintLayout detailPage = ViewBindings.findChildViewById(rootView, id);
      if (detailPage == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.expire_tips;
      TextView expireTips = ViewBindings.findChildViewById(rootView, id);
      if (expireTips == null) {
        break missingId;
      }

      id = R.id.icon_credits_card;
      ImageView iconCreditsCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCreditsCard == null) {
        break missingId;
      }

      id = R.id.layoutBuy;
      CountDownBuyLayout layoutBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuy == null) {
        break missingId;
      }

      id = R.id.pro_button;
      FotorTextView proButton = ViewBindings.findChildViewById(rootView, id);
      if (proButton == null) {
        break missingId;
      }

      id = R.id.product_title;
      FotorTextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Found as a plain View and handed to AigcToolbarBinding.bind as that binding's root. The
      // nested bind runs before top_bg is checked.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      AigcToolbarBinding binding_toolBar = AigcToolbarBinding.bind(toolBar);

      id = R.id.top_bg;
      ImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      return new ActivityCreditsBinding((ConstraintLayout) rootView, bottomMask, bottomTips,
          creditCount, des, detailPage, details, expireTips, iconCreditsCard, layoutBuy, proButton,
          productTitle, recyclerView, binding_toolBar, topBg);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
