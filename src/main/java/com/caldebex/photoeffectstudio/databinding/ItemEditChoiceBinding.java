/*
 * Binds an inflated edit-choice item to seventeen required descendant views plus its
 * ConstraintLayout root, so callers can reach each one through a public final field. Both inflate
 * methods funnel into bind. bind looks the views up one at a time in a fixed order, and the first
 * miss jumps out of the labeled block to a single shared error path. Every field is set once in
 * the private constructor and never reassigned, so a binding always reflects the view tree it was
 * built from.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotor.main.discover.FotorPlayerView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.LongPressImageView;
import com.caldebex.photoeffectstudio.R;

public final class ItemEditChoiceBinding implements ViewBinding {
  /**
   * The same object getRoot returns. The cast in bind guarantees it is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView blurImageView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final View bottopMarginLayout;

  @NonNull
  public final ImageView comparisonView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FotorTextView desc;

  @NonNull
  public final View div;

  @NonNull
  public final LongPressImageView imageView;

  @NonNull
  public final ImageButton ivShowOrigin;

  @NonNull
  public final ConstraintLayout layoutLike;

  @NonNull
  public final ImageView likeIv;

  @NonNull
  public final TextView likeNumTv;

  @NonNull
  public final LottieAnimationView lottieAnim;

  /**
   * A separate view from lottieAnim with its own id, although both share the same type.
   */
  @NonNull
  public final LottieAnimationView lottieLike;

  @NonNull
  public final FotorTextView nickName;

  @NonNull
  public final FotorPlayerView playerView;

  @NonNull
  public final TextView remix;

  /**
   * Argument order must match the call at the end of bind. Several parameters share a type (three
   * ConstraintLayouts, two Views, two LottieAnimationViews, two FotorTextViews, two TextViews), so
   * a swapped pair would still compile but bind the wrong views.
   */
  private ItemEditChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView blurImageView, @NonNull ConstraintLayout bottomLayout,
      @NonNull View bottopMarginLayout, @NonNull ImageView comparisonView,
      @NonNull ConstraintLayout contentLayout, @NonNull FotorTextView desc, @NonNull View div,
      @NonNull LongPressImageView imageView, @NonNull ImageButton ivShowOrigin,
      @NonNull ConstraintLayout layoutLike, @NonNull ImageView likeIv, @NonNull TextView likeNumTv,
      @NonNull LottieAnimationView lottieAnim, @NonNull LottieAnimationView lottieLike,
      @NonNull FotorTextView nickName, @NonNull FotorPlayerView playerView,
      @NonNull TextView remix) {
    this.rootView = rootView;
    this.blurImageView = blurImageView;
    this.bottomLayout = bottomLayout;
    this.bottopMarginLayout = bottopMarginLayout;
    this.comparisonView = comparisonView;
    this.contentLayout = contentLayout;
    this.desc = desc;
    this.div = div;
    this.imageView = imageView;
    this.ivShowOrigin = ivShowOrigin;
    this.layoutLike = layoutLike;
    this.likeIv = likeIv;
    this.likeNumTv = likeNumTv;
    this.lottieAnim = lottieAnim;
    this.lottieLike = lottieLike;
    this.nickName = nickName;
    this.playerView = playerView;
    this.remix = remix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that attachment happens only through the explicit
    // addView, and only when attachToParent is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.item_edit_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditChoiceBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it names the one view that was not found.
    int id;
    missingId: {
      id = R.id.blurImageView;
      // findChildViewById searches rootView's children and their descendants, not rootView itself.
      // Its generic return is cast to the declared type, so a view with this id but another class
      // fails with ClassCastException rather than the missing-view error.
      ImageView blurImageView = ViewBindings.findChildViewById(rootView, id);
      if (blurImageView == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottopMarginLayout;
      View bottopMarginLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottopMarginLayout == null) {
        break missingId;
      }

      id = R.id.comparisonView;
      ImageView comparisonView = ViewBindings.findChildViewById(rootView, id);
      if (comparisonView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.desc;
      FotorTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.div;
      View div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }

      // Typed as LongPressImageView, so the layout entry with this id must be that class or a
      // subclass.
      id = R.id.imageView;
      LongPressImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_show_origin;
      ImageButton ivShowOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivShowOrigin == null) {
        break missingId;
      }

      id = R.id.layoutLike;
      ConstraintLayout layoutLike = ViewBindings.findChildViewById(rootView, id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.likeIv;
      ImageView likeIv = ViewBindings.findChildViewById(rootView, id);
      if (likeIv == null) {
        break missingId;
      }

      id = R.id.likeNumTv;
      TextView likeNumTv = ViewBindings.findChildViewById(rootView, id);
      if (likeNumTv == null) {
        break missingId;
      }

      id = R.id.lottieAnim;
      LottieAnimationView lottieAnim = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnim == null) {
        break missingId;
      }

      id = R.id.lottieLike;
      LottieAnimationView lottieLike = ViewBindings.findChildViewById(rootView, id);
      if (lottieLike == null) {
        break missingId;
      }

      id = R.id.nickName;
      FotorTextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.playerView;
      FotorPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The last check. Reaching the return below means all seventeen lookups succeeded.
      id = R.id.remix;
      TextView remix = ViewBindings.findChildViewById(rootView, id);
      if (remix == null) {
        break missingId;
      }

      // rootView is cast only here, so a root that is not a ConstraintLayout is detected after
      // every child lookup has passed.
      return new ItemEditChoiceBinding((ConstraintLayout) rootView, blurImageView, bottomLayout,
          bottopMarginLayout, comparisonView, contentLayout, desc, div, imageView, ivShowOrigin,
          layoutLike, likeIv, likeNumTv, lottieAnim, lottieLike, nickName, playerView, remix);
    }
    // Only the first missing id in lookup order is reported. If both desc and remix are absent,
    // the message names desc, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
