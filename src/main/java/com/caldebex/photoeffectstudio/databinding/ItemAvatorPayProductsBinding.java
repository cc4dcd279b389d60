/*
 * Keeps direct references to the views of the item_avator_pay_products layout so a product row can
 * be filled without repeated lookups. Both inflate overloads create the layout and pass its root
 * to bind. bind finds each required child by ID in a fixed order before calling the private
 * constructor, and it also works on a view that is already inflated. A returned object therefore
 * never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.photoeffectstudio.R;

/**
 * Data Binding文件<br>
 * Comment: item_avator_pay_products视图绑定对象
 * <p>视图文件名: item_avator_pay_products<p/>
 */public final class ItemAvatorPayProductsBinding implements ViewBinding {
  /**
   * The FrameLayout root given to bind; getRoot returns it, and it is never looked up by ID.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final FrameLayout llItem;

  @NonNull
  public final LottieAnimationView lottiePlaceHolder;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvAvatarPrice;

  @NonNull
  public final TextView tvAvatarSubPrice;

  @NonNull
  public final TextView tvAvatarSubTitle;

  @NonNull
  public final TextView tvAvatarTitle;

  private ItemAvatorPayProductsBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivHot,
      @NonNull FrameLayout llItem, @NonNull LottieAnimationView lottiePlaceHolder,
      @NonNull LottieAnimationView lottieView, @NonNull TextView tvAvatarPrice,
      @NonNull TextView tvAvatarSubPrice, @NonNull TextView tvAvatarSubTitle,
      @NonNull TextView tvAvatarTitle) {
    this.rootView = rootView;
    this.ivHot = ivHot;
    this.llItem = llItem;
    this.lottiePlaceHolder = lottiePlaceHolder;
    this.lottieView = lottieView;
    this.tvAvatarPrice = tvAvatarPrice;
    this.tvAvatarSubPrice = tvAvatarSubPrice;
    this.tvAvatarSubTitle = tvAvatarSubTitle;
    this.tvAvatarTitle = tvAvatarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatorPayProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout params are dropped, since LayoutInflater needs
    // a parent to build them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatorPayProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attachment is asked for, so the returned View is always the
    // layout root; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_avator_pay_products, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatorPayProductsBinding bind(@NonNull View rootView) {
    // Keeps the ID being checked so the error path below names the exact missing view.
    int id;
    missingId: {
      // Lookups stop at the first miss: if ivHot is found but llItem is not, id is left at
      // R.id.llItem and only that name appears in the exception.
      id = R.id.ivHot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.llItem;
      FrameLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.lottiePlaceHolder;
      LottieAnimationView lottiePlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (lottiePlaceHolder == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tvAvatarPrice;
      TextView tvAvatarPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarPrice == null) {
        break missingId;
      }

      id = R.id.tvAvatarSubPrice;
      TextView tvAvatarSubPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarSubPrice == null) {
        break missingId;
      }

      id = R.id.tvAvatarSubTitle;
      TextView tvAvatarSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarSubTitle == null) {
        break missingId;
      }

      id = R.id.tvAvatarTitle;
      TextView tvAvatarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a FrameLayout.
      return new ItemAvatorPayProductsBinding((FrameLayout) rootView, ivHot, llItem,
          lottiePlaceHolder, lottieView, tvAvatarPrice, tvAvatarSubPrice, tvAvatarSubTitle,
          tvAvatarTitle);
    }
    // Converts the numeric ID to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
