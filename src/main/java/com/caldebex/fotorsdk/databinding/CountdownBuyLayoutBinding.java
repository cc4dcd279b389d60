/*
 * Binds the countdown_buy_layout, a ConstraintLayout root with thirteen required children: five
 * text views, six images, a nested ConstraintLayout and a LottieAnimationView. Both inflate
 * overloads lead into bind, which looks the children up in a fixed order and constructs the
 * binding only when every one is present. At the first absent child it stops and throws a
 * NullPointerException naming that child's resource, so later children are never looked up. An
 * instance therefore always holds non-null references to all thirteen views and to the root it was
 * built from.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.R;

public final class CountdownBuyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buySubText;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final ImageView countdownBgHours;

  @NonNull
  public final ImageView countdownBgMins;

  @NonNull
  public final ImageView countdownBgSeconds;

  @NonNull
  public final TextView countdownHoursTv;

  @NonNull
  public final ImageView countdownLayoutBg;

  @NonNull
  public final TextView countdownMinsTv;

  @NonNull
  public final TextView countdownSecondTv;

  @NonNull
  public final ImageView divHours;

  @NonNull
  public final ImageView divMins;

  /**
   * This is a ConstraintLayout found among the root's descendants, separate from the root even
   * though both have the same type.
   */
  @NonNull
  public final ConstraintLayout layoutSubscribe;

  @NonNull
  public final LottieAnimationView lottieViewUiTestB;

  /**
   * The constructor is private, so instances come only from bind, which has found each argument in
   * the view tree.
   */
  private CountdownBuyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buySubText, @NonNull TextView buyText, @NonNull ImageView countdownBgHours,
      @NonNull ImageView countdownBgMins, @NonNull ImageView countdownBgSeconds,
      @NonNull TextView countdownHoursTv, @NonNull ImageView countdownLayoutBg,
      @NonNull TextView countdownMinsTv, @NonNull TextView countdownSecondTv,
      @NonNull ImageView divHours, @NonNull ImageView divMins,
      @NonNull ConstraintLayout layoutSubscribe,
      @NonNull LottieAnimationView lottieViewUiTestB) {
    this.rootView = rootView;
    this.buySubText = buySubText;
    this.buyText = buyText;
    this.countdownBgHours = countdownBgHours;
    this.countdownBgMins = countdownBgMins;
    this.countdownBgSeconds = countdownBgSeconds;
    this.countdownHoursTv = countdownHoursTv;
    this.countdownLayoutBg = countdownLayoutBg;
    this.countdownMinsTv = countdownMinsTv;
    this.countdownSecondTv = countdownSecondTv;
    this.divHours = divHours;
    this.divMins = divMins;
    this.layoutSubscribe = layoutSubscribe;
    this.lottieViewUiTestB = lottieViewUiTestB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountdownBuyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is created without parent-derived layout params
    // and is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountdownBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot set to false gives the root layout params that
    // suit parent, while the flag below decides whether to attach it.
    View root = inflater.inflate(R.layout.countdown_buy_layout, parent, false);
    // An attachToParent value of true needs a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountdownBuyLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Example: if the view with R.id.countdownBgMins is absent, the first three lookups succeed
    // and the block is exited with id still holding that id. The message then names that resource,
    // and nothing after it is looked up.
    missingId: {
      id = R.id.buySubText;
      TextView buySubText = ViewBindings.findChildViewById(rootView, id);
      if (buySubText == null) {
        break missingId;
      }

      id = R.id.buyText;
      TextView buyText = ViewBindings.findChildViewById(rootView, id);
      if (buyText == null) {
        break missingId;
      }

      id = R.id.countdownBgHours;
      ImageView countdownBgHours = ViewBindings.findChildViewById(rootView, id);
      if (countdownBgHours == null) {
        break missingId;
      }

      id = R.id.countdownBgMins;
      ImageView countdownBgMins = ViewBindings.findChildViewById(rootView, id);
      if (countdownBgMins == null) {
        break missingId;
      }

      id = R.id.countdownBgSeconds;
      ImageView countdownBgSeconds = ViewBindings.findChildViewById(rootView, id);
      if (countdownBgSeconds == null) {
        break missingId;
      }

      id = R.id.countdownHoursTv;
      TextView countdownHoursTv = ViewBindings.findChildViewById(rootView, id);
      if (countdownHoursTv == null) {
        break missingId;
      }

      id = R.id.countdownLayoutBg;
      ImageView countdownLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (countdownLayoutBg == null) {
        break missingId;
      }

      id = R.id.countdownMinsTv;
      TextView countdownMinsTv = ViewBindings.findChildViewById(rootView, id);
      if (countdownMinsTv == null) {
        break missingId;
      }

      id = R.id.countdownSecondTv;
      TextView countdownSecondTv = ViewBindings.findChildViewById(rootView, id);
      if (countdownSecondTv == null) {
        break missingId;
      }

      id = R.id.divHours;
      ImageView divHours = ViewBindings.findChildViewById(rootView, id);
      if (divHours == null) {
        break missingId;
      }

      id = R.id.divMins;
      ImageView divMins = ViewBindings.findChildViewById(rootView, id);
      if (divMins == null) {
        break missingId;
      }

      id = R.id.layoutSubscribe;
      // The generic lookup is typed by the assignment target. A view with this id that is not a
      // ConstraintLayout therefore fails with a ClassCastException rather than the missing-view
      // message.
      ConstraintLayout layoutSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubscribe == null) {
        break missingId;
      }

      id = R.id.lottieViewUiTestB;
      LottieAnimationView lottieViewUiTestB = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewUiTestB == null) {
        break missingId;
      }

      // The root is cast last, so a root of another type throws a ClassCastException only after
      // all thirteen children were found.
      return new CountdownBuyLayoutBinding((ConstraintLayout) rootView, buySubText, buyText,
          countdownBgHours, countdownBgMins, countdownBgSeconds, countdownHoursTv, countdownLayoutBg,
          countdownMinsTv, countdownSecondTv, divHours, divMins, layoutSubscribe, lottieViewUiTestB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
