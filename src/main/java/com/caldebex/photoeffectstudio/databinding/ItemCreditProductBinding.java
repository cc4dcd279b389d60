/*
 * Exposes the ten child views of the item_credit_product layout, whose root is a CardView, as
 * final fields. bind looks up each child in a fixed order and builds the object only when every
 * one is found; otherwise it throws a NullPointerException naming the first missing ID. inflate
 * creates the layout and delegates to bind. The layout has a child with ID root_view, so the field
 * rootView is that inner ConstraintLayout, while the real root lives in rootView_ and is what
 * getRoot returns.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

/**
 * Data Binding文件<br>
 * Comment: item_credit_product视图绑定对象
 * <p>视图文件名: item_credit_product<p/>
 */public final class ItemCreditProductBinding implements ViewBinding {
  /**
   * The CardView root; the trailing underscore keeps it apart from the public rootView field,
   * which is a child.
   */
  @NonNull
  private final CardView rootView_;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final FotorTextView countText;

  @NonNull
  public final ImageView creditIcon;

  /**
   * Declared as a plain View, so any view type with this ID is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final LottieAnimationView lottieViewPlaceHolder;

  @NonNull
  public final LottieAnimationView lottieViewPrice1;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView price1;

  /**
   * Inner ConstraintLayout found by R.id.root_view, not the root; use getRoot for the CardView.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private ItemCreditProductBinding(@NonNull CardView rootView_,
      @NonNull LinearLayout countLayout, @NonNull FotorTextView countText,
      @NonNull ImageView creditIcon, @NonNull View divider, @NonNull LottieAnimationView lottieView,
      @NonNull LottieAnimationView lottieViewPlaceHolder,
      @NonNull LottieAnimationView lottieViewPrice1, @NonNull TextView price,
      @NonNull TextView price1, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.countLayout = countLayout;
    this.countText = countText;
    this.creditIcon = creditIcon;
    this.divider = divider;
    this.lottieView = lottieView;
    this.lottieViewPlaceHolder = lottieViewPlaceHolder;
    this.lottieViewPrice1 = lottieViewPrice1;
    this.price = price;
    this.price1 = price1;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView, not the field named rootView.
    return rootView_;
  }

  @NonNull
  public static ItemCreditProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreditProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent needs a non-null parent for addView below.
    View root = inflater.inflate(R.layout.item_credit_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreditProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the same order as the fields and stop at the first miss; if count_layout is
      // absent, id stays at R.id.count_layout and the rest are skipped.
      id = R.id.count_layout;
      LinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.count_text;
      FotorTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.credit_icon;
      ImageView creditIcon = ViewBindings.findChildViewById(rootView, id);
      if (creditIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.lottie_view_place_holder;
      LottieAnimationView lottieViewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewPlaceHolder == null) {
        break missingId;
      }

      id = R.id.lottie_view_price1;
      LottieAnimationView lottieViewPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewPrice1 == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price1;
      TextView price1 = ViewBindings.findChildViewById(rootView, id);
      if (price1 == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Named rootView2 because the parameter rootView already holds the CardView root being
      // searched.
      ConstraintLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      // The parameter is cast to CardView for the root, while rootView2 fills the inner rootView
      // field; a root of another type throws ClassCastException.
      return new ItemCreditProductBinding((CardView) rootView, countLayout, countText, creditIcon,
          divider, lottieView, lottieViewPlaceHolder, lottieViewPrice1, price, price1, rootView2);
    }
    // Reached only by a break, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
