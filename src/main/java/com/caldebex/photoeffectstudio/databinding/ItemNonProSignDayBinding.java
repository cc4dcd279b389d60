/*
 * Binds the item_non_pro_sign_day card, holding a ConstraintLayout container, two image views, a
 * Lottie animation and two AppCompatTextViews. Both inflate methods end in bind, which looks up
 * all six children by id and refuses to build a binding if any is absent. The returned object
 * exposes the views as final fields, with getRoot giving back the CardView.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.photoeffectstudio.R;

public final class ItemNonProSignDayBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivSignCredits;

  @NonNull
  public final ImageView ivSignedBottom;

  /**
   * A Lottie animation view; it is looked up like the other children, and bind does not start or
   * configure the animation.
   */
  @NonNull
  public final LottieAnimationView lottieSignCredits;

  @NonNull
  public final AppCompatTextView tvSignCredits;

  @NonNull
  public final AppCompatTextView tvSignDay;

  private ItemNonProSignDayBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivSignCredits,
      @NonNull ImageView ivSignedBottom, @NonNull LottieAnimationView lottieSignCredits,
      @NonNull AppCompatTextView tvSignCredits, @NonNull AppCompatTextView tvSignDay) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivSignCredits = ivSignCredits;
    this.ivSignedBottom = ivSignedBottom;
    this.lottieSignCredits = lottieSignCredits;
    this.tvSignCredits = tvSignCredits;
    this.tvSignDay = tvSignDay;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNonProSignDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNonProSignDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the card root; when attachToParent is true the
    // card is added to the parent afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.item_non_pro_sign_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNonProSignDayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this order, and the first one that returns null ends the search; for
      // example, with clContainer present but ivSignCredits absent, the exception names
      // ivSignCredits even if later views are also missing.
      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.ivSignCredits;
      ImageView ivSignCredits = ViewBindings.findChildViewById(rootView, id);
      if (ivSignCredits == null) {
        break missingId;
      }

      id = R.id.ivSignedBottom;
      ImageView ivSignedBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivSignedBottom == null) {
        break missingId;
      }

      id = R.id.lottieSignCredits;
      LottieAnimationView lottieSignCredits = ViewBindings.findChildViewById(rootView, id);
      if (lottieSignCredits == null) {
        break missingId;
      }

      id = R.id.tvSignCredits;
      AppCompatTextView tvSignCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvSignCredits == null) {
        break missingId;
      }

      id = R.id.tvSignDay;
      AppCompatTextView tvSignDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView, for example when bind is
      // given a view inflated from another layout.
      return new ItemNonProSignDayBinding((CardView) rootView, clContainer, ivSignCredits,
          ivSignedBottom, lottieSignCredits, tvSignCredits, tvSignDay);
    }
    // Turns the failing id into its full resource name so the error says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
