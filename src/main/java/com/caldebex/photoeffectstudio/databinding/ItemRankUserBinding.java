/*
 * Binds a ranking row layout, rooted in a ConstraintLayout, to eight final child-view fields: an
 * avatar, a divider view, a rank number, a right-hand container, three text views and a nickname
 * view. Callers get it through an inflate overload, which inflates item_rank_user and calls bind,
 * or by calling bind on a view they inflated themselves. bind resolves the children one at a time
 * and records each id before its lookup, so the first absent child can be named in the exception.
 * The private constructor runs only when all eight are found.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.CommunityNickNameView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemRankUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  /**
   * Typed as a plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View div;

  @NonNull
  public final FotorTextView rankNum;

  @NonNull
  public final LinearLayout rightcontainer;

  @NonNull
  public final TextView totalActivity;

  @NonNull
  public final TextView totalActivityType;

  @NonNull
  public final TextView totalCoins;

  @NonNull
  public final CommunityNickNameView tvNickName;

  /**
   * Private, and reached only from bind. Three parameters share the TextView type, so a swapped
   * argument would still compile.
   */
  private ItemRankUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull View div, @NonNull FotorTextView rankNum,
      @NonNull LinearLayout rightcontainer, @NonNull TextView totalActivity,
      @NonNull TextView totalActivityType, @NonNull TextView totalCoins,
      @NonNull CommunityNickNameView tvNickName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.div = div;
    this.rankNum = rankNum;
    this.rightcontainer = rightcontainer;
    this.totalActivity = totalActivity;
    this.totalActivityType = totalActivityType;
    this.totalCoins = totalCoins;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only to build layout params during inflation. It is attached later by
    // addView, and only when asked.
    View root = inflater.inflate(R.layout.item_rank_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankUserBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Checks run in the order avatar, div, rankNum, rightcontainer, totalActivity,
    // totalActivityType, totalCoins, tvNickName. For example, if both totalCoins and tvNickName
    // are absent, id still holds totalCoins when the block is left, so totalCoins is reported and
    // tvNickName is never searched.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.div;
      View div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }

      id = R.id.rankNum;
      FotorTextView rankNum = ViewBindings.findChildViewById(rootView, id);
      if (rankNum == null) {
        break missingId;
      }

      id = R.id.rightcontainer;
      // The generic lookup result is cast to LinearLayout on assignment. A view of another class
      // with this id throws ClassCastException rather than breaking out.
      LinearLayout rightcontainer = ViewBindings.findChildViewById(rootView, id);
      if (rightcontainer == null) {
        break missingId;
      }

      id = R.id.totalActivity;
      TextView totalActivity = ViewBindings.findChildViewById(rootView, id);
      if (totalActivity == null) {
        break missingId;
      }

      id = R.id.totalActivityType;
      TextView totalActivityType = ViewBindings.findChildViewById(rootView, id);
      if (totalActivityType == null) {
        break missingId;
      }

      id = R.id.totalCoins;
      TextView totalCoins = ViewBindings.findChildViewById(rootView, id);
      if (totalCoins == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      CommunityNickNameView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A layout with a different root throws
      // ClassCastException here rather than during the lookups.
      return new ItemRankUserBinding((ConstraintLayout) rootView, avatar, div, rankNum,
          rightcontainer, totalActivity, totalActivityType, totalCoins, tvNickName);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
