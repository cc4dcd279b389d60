/*
 * Wraps the dialog_subscribe_loading_c_install layout: a ConstraintLayout root with seventeen
 * required child views. These include layout containers, icons, text views, a Lottie animation, a
 * RecyclerView and two plain View dividers. inflate only produces the root view and hands it to
 * bind, which resolves every ID before the private constructor runs. The first missing ID aborts
 * with a NullPointerException naming it, so a layout that drops any one of these views cannot be
 * bound.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * ViewBinding for {@code dialog_subscribe_loading_c_install.xml}.
 */
public final class DialogSubscribeLoadingCInstallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain TextView here, while the field of the same name in
   * DialogSubscribeLoadingCBinding is a FotorTextView, so code shared between the two bindings
   * cannot assume one type.
   */
  @NonNull
  public final TextView bottomLoadingBtn;

  /**
   * Plain View with no narrower type, so only base View operations are available on it without a
   * cast.
   */
  @NonNull
  public final View dividerLeft;

  @NonNull
  public final View dividerRight;

  /**
   * Containers are exposed as fields alongside other views; findChildViewById searches below each
   * direct child of the root, so nested views are found by ID at any depth.
   */
  @NonNull
  public final ConstraintLayout layoutInstallTitle;

  @NonNull
  public final RelativeLayout layoutPayment;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final ConstraintLayout loadingContainer;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final ImageView payIcon;

  @NonNull
  public final ImageView productIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titletvProduct;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final TextView tvInstallTitle;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvPaymentPrice;

  /**
   * Only this product text is a FotorTextView; titletvProduct, tvInstallTitle, tvPayment and
   * tvPaymentPrice are plain TextViews.
   */
  @NonNull
  public final FotorTextView tvProduct;

  /**
   * Parameter order must match the argument order in bind. Several parameters share a type, such
   * as TextView, ImageView and ConstraintLayout, so a swap would still compile and wire the wrong
   * view to a field.
   */
  private DialogSubscribeLoadingCInstallBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomLoadingBtn, @NonNull View dividerLeft, @NonNull View dividerRight,
      @NonNull ConstraintLayout layoutInstallTitle, @NonNull RelativeLayout layoutPayment,
      @NonNull ConstraintLayout layoutTop, @NonNull ConstraintLayout loadingContainer,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull ImageView payIcon,
      @NonNull ImageView productIcon, @NonNull RecyclerView recyclerView,
      @NonNull TextView titletvProduct, @NonNull ImageView topIcon,
      @NonNull TextView tvInstallTitle, @NonNull TextView tvPayment,
      @NonNull TextView tvPaymentPrice, @NonNull FotorTextView tvProduct) {
    this.rootView = rootView;
    this.bottomLoadingBtn = bottomLoadingBtn;
    this.dividerLeft = dividerLeft;
    this.dividerRight = dividerRight;
    this.layoutInstallTitle = layoutInstallTitle;
    this.layoutPayment = layoutPayment;
    this.layoutTop = layoutTop;
    this.loadingContainer = loadingContainer;
    this.lottieAnimationView = lottieAnimationView;
    this.payIcon = payIcon;
    this.productIcon = productIcon;
    this.recyclerView = recyclerView;
    this.titletvProduct = titletvProduct;
    this.topIcon = topIcon;
    this.tvInstallTitle = tvInstallTitle;
    this.tvPayment = tvPayment;
    this.tvPaymentPrice = tvPaymentPrice;
    this.tvProduct = tvProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscribeLoadingCInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscribeLoadingCInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflation contract as the other bindings: the parent only informs layout params, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_subscribe_loading_c_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscribeLoadingCInstallBinding bind(@NonNull View rootView) {
    int id;
    // Seventeen lookups run in field order, and a null at any step breaks out with id holding that
    // step's ID. If topIcon is absent, the first twelve succeed, id is R.id.topIcon, and
    // tvInstallTitle through tvProduct are never searched.
    missingId: {
      id = R.id.bottomLoadingBtn;
      TextView bottomLoadingBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomLoadingBtn == null) {
        break missingId;
      }

      id = R.id.dividerLeft;
      // The dividers are requested as View, so any view class at these IDs is accepted; the other
      // lookups assign to narrower types and throw ClassCastException if the ID resolves to a
      // different class.
      View dividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (dividerLeft == null) {
        break missingId;
      }

      id = R.id.dividerRight;
      View dividerRight = ViewBindings.findChildViewById(rootView, id);
      if (dividerRight == null) {
        break missingId;
      }

      id = R.id.layoutInstallTitle;
      ConstraintLayout layoutInstallTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutInstallTitle == null) {
        break missingId;
      }

      id = R.id.layoutPayment;
      RelativeLayout layoutPayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayment == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      ConstraintLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.payIcon;
      ImageView payIcon = ViewBindings.findChildViewById(rootView, id);
      if (payIcon == null) {
        break missingId;
      }

      id = R.id.productIcon;
      ImageView productIcon = ViewBindings.findChildViewById(rootView, id);
      if (productIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titletvProduct;
      TextView titletvProduct = ViewBindings.findChildViewById(rootView, id);
      if (titletvProduct == null) {
        break missingId;
      }

      id = R.id.topIcon;
      ImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      id = R.id.tvInstallTitle;
      TextView tvInstallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallTitle == null) {
        break missingId;
      }

      id = R.id.tvPayment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tvPaymentPrice;
      TextView tvPaymentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentPrice == null) {
        break missingId;
      }

      id = R.id.tvProduct;
      FotorTextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all seventeen lookups succeed.
      return new DialogSubscribeLoadingCInstallBinding((ConstraintLayout) rootView, bottomLoadingBtn,
          dividerLeft, dividerRight, layoutInstallTitle, layoutPayment, layoutTop, loadingContainer,
          lottieAnimationView, payIcon, productIcon, recyclerView, titletvProduct, topIcon,
          tvInstallTitle, tvPayment, tvPaymentPrice, tvProduct);
    }
    // Reached only through a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
