/*
 * Binds a challenge category item whose RoundConstraintLayout root holds a RecyclerView and two
 * text views. bind looks these up by ID after either inflate overload builds the tree from
 * R.layout.item_discover_challenge_category. A missing child makes bind throw NullPointerException
 * naming the first absent ID, so a returned object has no null field.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.RoundConstraintLayout;
import com.caldebex.photoeffectstudio.R;

public final class ItemDiscoverChallengeCategoryBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvChallengeCategoryItems;

  @NonNull
  public final TextView tvChallengeCategoryAll;

  @NonNull
  public final FotorTextView tvChallengeCategoryName;

  /**
   * Reached only from bind after all three lookups succeed.
   */
  private ItemDiscoverChallengeCategoryBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RecyclerView rvChallengeCategoryItems, @NonNull TextView tvChallengeCategoryAll,
      @NonNull FotorTextView tvChallengeCategoryName) {
    this.rootView = rootView;
    this.rvChallengeCategoryItems = rvChallengeCategoryItems;
    this.tvChallengeCategoryAll = tvChallengeCategoryAll;
    this.tvChallengeCategoryName = tvChallengeCategoryName;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverChallengeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverChallengeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root comes back itself; parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_discover_challenge_category, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverChallengeCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.rv_challenge_category_items;
      // Only the reference is kept. This class sets no adapter or layout manager on the list; that
      // is left to the caller.
      RecyclerView rvChallengeCategoryItems = ViewBindings.findChildViewById(rootView, id);
      if (rvChallengeCategoryItems == null) {
        break missingId;
      }

      id = R.id.tv_challenge_category_all;
      TextView tvChallengeCategoryAll = ViewBindings.findChildViewById(rootView, id);
      if (tvChallengeCategoryAll == null) {
        break missingId;
      }

      id = R.id.tv_challenge_category_name;
      FotorTextView tvChallengeCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvChallengeCategoryName == null) {
        break missingId;
      }

      // The root cast happens after the lookups, so a wrong root type surfaces only when all
      // children exist.
      return new ItemDiscoverChallengeCategoryBinding((RoundConstraintLayout) rootView,
          rvChallengeCategoryItems, tvChallengeCategoryAll, tvChallengeCategoryName);
    }
    // Lookup order is list, "all" text, then name text. If the first two are both missing, the
    // list's ID is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
