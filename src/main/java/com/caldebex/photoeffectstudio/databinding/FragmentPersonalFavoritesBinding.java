/*
 * Binds six descendant views of R.layout.fragment_personal_favorites, including a ConstraintLayout
 * Group and a legacy Space, into final fields over a ConstraintLayout root. inflate builds the
 * tree and passes its root to bind, while bind alone can wrap a tree inflated elsewhere. A binding
 * is created only after every id has been found, and the first absent id is reported in a
 * NullPointerException.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotorsdk.widget.DiscoverTabLayout;
import com.caldebex.photoeffectstudio.R;

public final class FragmentPersonalFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgFavoriteBatch;

  /**
   * Group is a ConstraintLayout helper; changing its visibility applies to every view it
   * references in the layout.
   */
  @NonNull
  public final Group groupFavoriteBatch;

  @NonNull
  public final DiscoverTabLayout layoutFavoritesTabs;

  @NonNull
  public final Space spaceFavoriteBatch;

  @NonNull
  public final TextView tvFavoriteBatch;

  /**
   * Held without an adapter; this class never configures it.
   */
  @NonNull
  public final ViewPager vpFavoritesTabs;

  /**
   * Only bind calls this, after all six lookups succeeded, so no argument is ever null.
   */
  private FragmentPersonalFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgFavoriteBatch, @NonNull Group groupFavoriteBatch,
      @NonNull DiscoverTabLayout layoutFavoritesTabs, @NonNull Space spaceFavoriteBatch,
      @NonNull TextView tvFavoriteBatch, @NonNull ViewPager vpFavoritesTabs) {
    this.rootView = rootView;
    this.bgFavoriteBatch = bgFavoriteBatch;
    this.groupFavoriteBatch = groupFavoriteBatch;
    this.layoutFavoritesTabs = layoutFavoritesTabs;
    this.spaceFavoriteBatch = spaceFavoriteBatch;
    this.tvFavoriteBatch = tvFavoriteBatch;
    this.vpFavoritesTabs = vpFavoritesTabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root afterwards, so bind always gets the layout
    // root, never parent; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_personal_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the missing view's id; the block can only
    // be left by a break or by the return at its end.
    missingId: {
      id = R.id.bg_favorite_batch;
      View bgFavoriteBatch = ViewBindings.findChildViewById(rootView, id);
      if (bgFavoriteBatch == null) {
        break missingId;
      }

      id = R.id.group_favorite_batch;
      // Group, DiscoverTabLayout, Space and ViewPager are resolved like plain views; the declared
      // type fixes the cast, so a mismatched class throws ClassCastException.
      Group groupFavoriteBatch = ViewBindings.findChildViewById(rootView, id);
      if (groupFavoriteBatch == null) {
        break missingId;
      }

      id = R.id.layout_favorites_tabs;
      DiscoverTabLayout layoutFavoritesTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavoritesTabs == null) {
        break missingId;
      }

      id = R.id.space_favorite_batch;
      Space spaceFavoriteBatch = ViewBindings.findChildViewById(rootView, id);
      if (spaceFavoriteBatch == null) {
        break missingId;
      }

      id = R.id.tv_favorite_batch;
      TextView tvFavoriteBatch = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteBatch == null) {
        break missingId;
      }

      id = R.id.vp_favorites_tabs;
      ViewPager vpFavoritesTabs = ViewBindings.findChildViewById(rootView, id);
      if (vpFavoritesTabs == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a ConstraintLayout fails here after every lookup has
      // passed.
      return new FragmentPersonalFavoritesBinding((ConstraintLayout) rootView, bgFavoriteBatch,
          groupFavoriteBatch, layoutFavoritesTabs, spaceFavoriteBatch, tvFavoriteBatch,
          vpFavoritesTabs);
    }
    // Example: with tv_favorite_batch missing, the first four lookups succeed, id is left at
    // R.id.tv_favorite_batch, and the message ends with its resource name, id/tv_favorite_batch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
