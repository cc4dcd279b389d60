/*
 * Binds a challenge item layout whose root is a RoundConstraintLayout. It holds eight child views
 * plus a nested binding for the admin section. inflate builds the tree from
 * R.layout.item_discover_challenge and passes it to bind. bind looks up each ID in turn and
 * constructs the object only when all are found. Otherwise it throws, naming the first absent ID.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.RoundConstraintLayout;
import com.caldebex.photoeffectstudio.R;

public final class ItemDiscoverChallengeBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * A binding wrapping the adminView subtree rather than the raw view, so the admin section's
   * children are reached through it.
   */
  @NonNull
  public final DiscoverAdminViewBinding adminView;

  @NonNull
  public final TextView ivChallengeItemCountdown;

  @NonNull
  public final ImageView ivChallengeItemCover;

  @NonNull
  public final FotorTextView ivChallengeItemJoin;

  @NonNull
  public final FotorTextView ivChallengeItemName;

  @NonNull
  public final FotorTextView ivChallengeItemReward;

  @NonNull
  public final FotorTextView ivChallengeItemTime;

  @NonNull
  public final TextView supportType;

  @NonNull
  public final View viewBottomBg;

  /**
   * Called only from bind once every lookup has succeeded; each argument is stored as given.
   */
  private ItemDiscoverChallengeBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull DiscoverAdminViewBinding adminView, @NonNull TextView ivChallengeItemCountdown,
      @NonNull ImageView ivChallengeItemCover, @NonNull FotorTextView ivChallengeItemJoin,
      @NonNull FotorTextView ivChallengeItemName, @NonNull FotorTextView ivChallengeItemReward,
      @NonNull FotorTextView ivChallengeItemTime, @NonNull TextView supportType,
      @NonNull View viewBottomBg) {
    this.rootView = rootView;
    this.adminView = adminView;
    this.ivChallengeItemCountdown = ivChallengeItemCountdown;
    this.ivChallengeItemCover = ivChallengeItemCover;
    this.ivChallengeItemJoin = ivChallengeItemJoin;
    this.ivChallengeItemName = ivChallengeItemName;
    this.ivChallengeItemReward = ivChallengeItemReward;
    this.ivChallengeItemTime = ivChallengeItemTime;
    this.supportType = supportType;
    this.viewBottomBg = viewBottomBg;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root itself comes back; parent is used only for
    // LayoutParams, and attaching happens below.
    View root = inflater.inflate(R.layout.item_discover_challenge, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverChallengeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.adminView;
      // Looked up as a plain View because it is handed to DiscoverAdminViewBinding.bind rather
      // than stored. The null check must come first, since that call takes this view as its root.
      View adminView = ViewBindings.findChildViewById(rootView, id);
      if (adminView == null) {
        break missingId;
      }
      // The nested binding is built here, ahead of the remaining lookups. Anything this call
      // throws therefore happens before any later ID of this layout is checked.
      DiscoverAdminViewBinding binding_adminView = DiscoverAdminViewBinding.bind(adminView);

      id = R.id.iv_challenge_item_countdown;
      TextView ivChallengeItemCountdown = ViewBindings.findChildViewById(rootView, id);
      if (ivChallengeItemCountdown == null) {
        break missingId;
      }

      id = R.id.iv_challenge_item_cover;
      ImageView ivChallengeItemCover = ViewBindings.findChildViewById(rootView, id);
      if (ivChallengeItemCover == null) {
        break missingId;
      }

      id = R.id.iv_challenge_item_join;
      FotorTextView ivChallengeItemJoin = ViewBindings.findChildViewById(rootView, id);
      if (ivChallengeItemJoin == null) {
        break missingId;
      }

      id = R.id.iv_challenge_item_name;
      FotorTextView ivChallengeItemName = ViewBindings.findChildViewById(rootView, id);
      if (ivChallengeItemName == null) {
        break missingId;
      }

      id = R.id.iv_challenge_item_reward;
      FotorTextView ivChallengeItemReward = ViewBindings.findChildViewById(rootView, id);
      if (ivChallengeItemReward == null) {
        break missingId;
      }

      id = R.id.iv_challenge_item_time;
      FotorTextView ivChallengeItemTime = ViewBindings.findChildViewById(rootView, id);
      if (ivChallengeItemTime == null) {
        break missingId;
      }

      id = R.id.supportType;
      TextView supportType = ViewBindings.findChildViewById(rootView, id);
      if (supportType == null) {
        break missingId;
      }

      id = R.id.view_bottom_bg;
      // Typed only as View, so a view of any class under this ID is accepted.
      View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg == null) {
        break missingId;
      }

      // The root is cast only after all lookups. A root that is not a RoundConstraintLayout
      // therefore throws ClassCastException only when every child is present.
      return new ItemDiscoverChallengeBinding((RoundConstraintLayout) rootView, binding_adminView,
          ivChallengeItemCountdown, ivChallengeItemCover, ivChallengeItemJoin, ivChallengeItemName,
          ivChallengeItemReward, ivChallengeItemTime, supportType, viewBottomBg);
    }
    // Reports the first absent ID in lookup order. For example, if supportType and view_bottom_bg
    // are both missing, the message names supportType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
