/*
 * Wraps one inflated item_redeem_product layout whose root is a CardView, and exposes its four
 * required child views as final fields. Callers either use an inflate overload, which always ends
 * in bind, or call bind on a view they already have. bind looks up each id in a fixed order and
 * fails on the first one that is absent, so a constructed instance always holds every view.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.photoeffectstudio.R;

public final class ItemRedeemProductBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. It is not the public rootView field, which is a
   * ConstraintLayout found by id inside this card.
   */
  @NonNull
  private final CardView rootView_;

  @NonNull
  public final TextView discountPrecent;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView price;

  /**
   * Child view with id root_view, not the binding's root; use getRoot to get the CardView.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private ItemRedeemProductBinding(@NonNull CardView rootView_,
      @NonNull TextView discountPrecent, @NonNull LottieAnimationView lottieView,
      @NonNull TextView price, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.discountPrecent = discountPrecent;
    this.lottieView = lottieView;
    this.price = price;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemRedeemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedeemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout params. Attaching is done
    // by hand below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_redeem_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedeemProductBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first missing view in
    // the message below.
    int id;
    missingId: {
      id = R.id.discountPrecent;
      TextView discountPrecent = ViewBindings.findChildViewById(rootView, id);
      if (discountPrecent == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.root_view;
      ConstraintLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CardView.
      return new ItemRedeemProductBinding((CardView) rootView, discountPrecent, lottieView, price,
          rootView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
