/*
 * Binds an item_search_recommend layout with a ConstraintLayout root, exposing two image views,
 * two Lottie animation views, a ConstraintLayout Group and a text view. inflate creates the tree
 * and passes it to bind. bind resolves the six ids in a fixed order and throws on the first
 * missing one, naming it by resource name. Every field of a returned binding is therefore non-null
 * and comes from the same inflated root.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.photoeffectstudio.R;

public final class ItemSearchRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSearchRecommendLeft;

  @NonNull
  public final ImageView ivSearchRecommendRight;

  /**
   * Held alongside the image views as a separate reference; nothing in this binding starts, stops
   * or hides the animation.
   */
  @NonNull
  public final LottieAnimationView loadingLottieLeft;

  @NonNull
  public final LottieAnimationView loadingLottieRight;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references. Like the other
   * fields, it is found by id below rootView.
   */
  @NonNull
  public final Group recommendContentGroup;

  @NonNull
  public final TextView tvSearchRecommendContent;

  /**
   * Private; reached only through bind after all six lookups succeed.
   */
  private ItemSearchRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSearchRecommendLeft, @NonNull ImageView ivSearchRecommendRight,
      @NonNull LottieAnimationView loadingLottieLeft,
      @NonNull LottieAnimationView loadingLottieRight, @NonNull Group recommendContentGroup,
      @NonNull TextView tvSearchRecommendContent) {
    this.rootView = rootView;
    this.ivSearchRecommendLeft = ivSearchRecommendLeft;
    this.ivSearchRecommendRight = ivSearchRecommendRight;
    this.loadingLottieLeft = loadingLottieLeft;
    this.loadingLottieRight = loadingLottieRight;
    this.recommendContentGroup = recommendContentGroup;
    this.tvSearchRecommendContent = tvSearchRecommendContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used for layout params. Attaching happens below and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRecommendBinding bind(@NonNull View rootView) {
    // Holds the current lookup id. If loadingLottieRight and the text view are both absent, the
    // search stops at loadingLottieRight, the fourth id, and that is the name reported.
    int id;
    missingId: {
      id = R.id.iv_search_recommend_left;
      ImageView ivSearchRecommendLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchRecommendLeft == null) {
        break missingId;
      }

      id = R.id.iv_search_recommend_right;
      ImageView ivSearchRecommendRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchRecommendRight == null) {
        break missingId;
      }

      id = R.id.loadingLottieLeft;
      LottieAnimationView loadingLottieLeft = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottieLeft == null) {
        break missingId;
      }

      id = R.id.loadingLottieRight;
      LottieAnimationView loadingLottieRight = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottieRight == null) {
        break missingId;
      }

      id = R.id.recommendContentGroup;
      Group recommendContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (recommendContentGroup == null) {
        break missingId;
      }

      id = R.id.tv_search_recommend_content;
      TextView tvSearchRecommendContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchRecommendContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new ItemSearchRecommendBinding((ConstraintLayout) rootView, ivSearchRecommendLeft,
          ivSearchRecommendRight, loadingLottieLeft, loadingLottieRight, recommendContentGroup,
          tvSearchRecommendContent);
    }
    // Converts the numeric id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
