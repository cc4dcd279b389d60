/*
 * Binds an all-recommendations item layout to nine final fields: a comparison view, a rounded
 * image, a Lottie animation view, a media3 PlayerView, two image views, a prompt text with its
 * mask view, and a title. Both inflate overloads inflate item_recommend_all and delegate to bind.
 * bind resolves the nine children in declaration order, keeps the current id in a local, and
 * leaves the labelled block on the first null. The constructor is reached only after every lookup
 * returns a view, so callers can use every field without null checks.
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
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.widget.ShowComparisonView;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemRecommendAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShowComparisonView comparisonView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final LottieAnimationView ivLottie;

  @NonNull
  public final ImageView proIcon;

  @NonNull
  public final TextView prompt;

  /**
   * Typed as a plain View, so this id accepts any view class.
   */
  @NonNull
  public final View promptMask;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final TextView title;

  /**
   * The binding only holds this reference and never sets a player on it. Anything played through
   * it must be wired up by the caller.
   */
  @NonNull
  public final PlayerView viewPlayer;

  /**
   * Private, and called only from bind. The argument order must match the call there: several
   * parameters share a type, such as the two ImageViews and the two TextViews, and a swap would
   * still compile.
   */
  private ItemRecommendAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShowComparisonView comparisonView, @NonNull RoundedImageView image,
      @NonNull LottieAnimationView ivLottie, @NonNull ImageView proIcon, @NonNull TextView prompt,
      @NonNull View promptMask, @NonNull ImageView tagIcon, @NonNull TextView title,
      @NonNull PlayerView viewPlayer) {
    this.rootView = rootView;
    this.comparisonView = comparisonView;
    this.image = image;
    this.ivLottie = ivLottie;
    this.proIcon = proIcon;
    this.prompt = prompt;
    this.promptMask = promptMask;
    this.tagIcon = tagIcon;
    this.title = title;
    this.viewPlayer = viewPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the layout params, but attaching is left to the explicit addView
    // below. A true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.item_recommend_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendAllBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Nine checks run in field order. A layout missing both pro_icon and title reports pro_icon,
    // because it is checked fourth and title eighth, and nothing after the first miss is searched.
    missingId: {
      id = R.id.comparisonView;
      ShowComparisonView comparisonView = ViewBindings.findChildViewById(rootView, id);
      if (comparisonView == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_lottie;
      LottieAnimationView ivLottie = ViewBindings.findChildViewById(rootView, id);
      if (ivLottie == null) {
        break missingId;
      }

      id = R.id.pro_icon;
      // The generic result is cast to ImageView on assignment. A view of an unrelated class with
      // this id throws ClassCastException here instead of being reported as missing.
      ImageView proIcon = ViewBindings.findChildViewById(rootView, id);
      if (proIcon == null) {
        break missingId;
      }

      id = R.id.prompt;
      TextView prompt = ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      id = R.id.promptMask;
      View promptMask = ViewBindings.findChildViewById(rootView, id);
      if (promptMask == null) {
        break missingId;
      }

      id = R.id.tag_icon;
      ImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewPlayer;
      PlayerView viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine children exist, so a mismatched
      // root type shows up as ClassCastException here.
      return new ItemRecommendAllBinding((ConstraintLayout) rootView, comparisonView, image,
          ivLottie, proIcon, prompt, promptMask, tagIcon, title, viewPlayer);
    }
    // id still holds the value set just before the failed lookup, and getResourceName converts it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
