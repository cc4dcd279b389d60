/*
 * Binds the contest_detail_winner_item layout to typed final fields so callers can reach each
 * child without their own lookups. The layout is a CardView root holding a dynamic-height card
 * image, an avatar and three text views. Either inflate overload inflates the layout and hands the
 * root to bind. bind looks up all five children by id and then either builds the holder or throws,
 * naming the first id that was absent. Fields are set once in the private constructor, so a holder
 * exists only when every child was found.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.AvatarImageView;
import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ContestDetailWinnerItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as CardView rather than
   * plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final DynamicHeightCardImageView contestDetailWinnerImageview;

  @NonNull
  public final FotorTextView contestDetailWinnerRemark;

  @NonNull
  public final FotorTextView contestDetailWinnerReward;

  @NonNull
  public final AvatarImageView contestDetailWinnerUserAvatar;

  @NonNull
  public final FotorTextView contestDetailWinnerUsername;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null before calling here.
   */
  private ContestDetailWinnerItemBinding(@NonNull CardView rootView,
      @NonNull DynamicHeightCardImageView contestDetailWinnerImageview,
      @NonNull FotorTextView contestDetailWinnerRemark, @NonNull FotorTextView contestDetailWinnerReward,
      @NonNull AvatarImageView contestDetailWinnerUserAvatar,
      @NonNull FotorTextView contestDetailWinnerUsername) {
    this.rootView = rootView;
    this.contestDetailWinnerImageview = contestDetailWinnerImageview;
    this.contestDetailWinnerRemark = contestDetailWinnerRemark;
    this.contestDetailWinnerReward = contestDetailWinnerReward;
    this.contestDetailWinnerUserAvatar = contestDetailWinnerUserAvatar;
    this.contestDetailWinnerUsername = contestDetailWinnerUsername;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestDetailWinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout params from a container; use the
    // three-argument form when the view will sit inside one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestDetailWinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build layout params
    // that match that container. Attaching is then done by hand, so bind receives the item's own
    // root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.contest_detail_winner_item, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestDetailWinnerItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block, skips the constructor call and falls
    // through to the throw with id still holding the id that failed. For example, if only the
    // remark view is missing, the image check passes, id becomes contest_detail_winner_remark, and
    // that name ends up in the message.
    missingId: {
      id = R.id.contest_detail_winner_imageview;
      DynamicHeightCardImageView contestDetailWinnerImageview = ViewBindings.findChildViewById(rootView, id);
      if (contestDetailWinnerImageview == null) {
        break missingId;
      }

      id = R.id.contest_detail_winner_remark;
      FotorTextView contestDetailWinnerRemark = ViewBindings.findChildViewById(rootView, id);
      if (contestDetailWinnerRemark == null) {
        break missingId;
      }

      id = R.id.contest_detail_winner_reward;
      FotorTextView contestDetailWinnerReward = ViewBindings.findChildViewById(rootView, id);
      if (contestDetailWinnerReward == null) {
        break missingId;
      }

      id = R.id.contest_detail_winner_user_avatar;
      AvatarImageView contestDetailWinnerUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (contestDetailWinnerUserAvatar == null) {
        break missingId;
      }

      id = R.id.contest_detail_winner_username;
      FotorTextView contestDetailWinnerUsername = ViewBindings.findChildViewById(rootView, id);
      if (contestDetailWinnerUsername == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; another root type fails here with a
      // ClassCastException rather than the missing-view error.
      return new ContestDetailWinnerItemBinding((CardView) rootView, contestDetailWinnerImageview,
          contestDetailWinnerRemark, contestDetailWinnerReward, contestDetailWinnerUserAvatar,
          contestDetailWinnerUsername);
    }
    // getResourceName turns the numeric id into its full package:type/name string, so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
