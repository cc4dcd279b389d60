/*
 * Holds the views of one fotor_appwall_list_item card: action text, icon, ratings text, star image
 * and title. Each inflate overload creates the layout and hands its root to bind. bind looks up
 * all five children in a fixed order and builds the binding only when every one is found;
 * otherwise it throws, naming the first id that is missing. The card root is kept privately and
 * returned by getRoot.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.RatioImageView;

public final class FotorAppwallListItemBinding implements ViewBinding {
  /**
   * The inflated root, cast to CardView in bind, so a root of any other class throws
   * ClassCastException when binding.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FotorTextView fotorAppwallItemAction;

  @NonNull
  public final RatioImageView fotorAppwallItemIcon;

  @NonNull
  public final FotorTextView fotorAppwallItemRatings;

  @NonNull
  public final ImageView fotorAppwallItemStar;

  @NonNull
  public final FotorTextView fotorAppwallItemTitle;

  private FotorAppwallListItemBinding(@NonNull CardView rootView,
      @NonNull FotorTextView fotorAppwallItemAction,
      @NonNull RatioImageView fotorAppwallItemIcon,
      @NonNull FotorTextView fotorAppwallItemRatings, @NonNull ImageView fotorAppwallItemStar,
      @NonNull FotorTextView fotorAppwallItemTitle) {
    this.rootView = rootView;
    this.fotorAppwallItemAction = fotorAppwallItemAction;
    this.fotorAppwallItemIcon = fotorAppwallItemIcon;
    this.fotorAppwallItemRatings = fotorAppwallItemRatings;
    this.fotorAppwallItemStar = fotorAppwallItemStar;
    this.fotorAppwallItemTitle = fotorAppwallItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorAppwallListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent for correct layout params but does not attach during inflation, so
   * the returned view is the card itself; when attachToParent is true, parent must be non-null or
   * addView throws.
   */
  @NonNull
  public static FotorAppwallListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fotor_appwall_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorAppwallListItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Lookups run as action, icon, ratings, star, title. If both icon and title are missing, id
    // still holds fotor_appwall_item_icon at the break, so only the icon is reported.
    missingId: {
      id = R.id.fotor_appwall_item_action;
      FotorTextView fotorAppwallItemAction = ViewBindings.findChildViewById(rootView, id);
      if (fotorAppwallItemAction == null) {
        break missingId;
      }

      id = R.id.fotor_appwall_item_icon;
      RatioImageView fotorAppwallItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (fotorAppwallItemIcon == null) {
        break missingId;
      }

      id = R.id.fotor_appwall_item_ratings;
      FotorTextView fotorAppwallItemRatings = ViewBindings.findChildViewById(rootView, id);
      if (fotorAppwallItemRatings == null) {
        break missingId;
      }

      id = R.id.fotor_appwall_item_star;
      // findChildViewById is generic, so its result is cast to the type of the local; a view of
      // another class under this id fails with ClassCastException here rather than returning null.
      ImageView fotorAppwallItemStar = ViewBindings.findChildViewById(rootView, id);
      if (fotorAppwallItemStar == null) {
        break missingId;
      }

      id = R.id.fotor_appwall_item_title;
      FotorTextView fotorAppwallItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (fotorAppwallItemTitle == null) {
        break missingId;
      }

      return new FotorAppwallListItemBinding((CardView) rootView, fotorAppwallItemAction,
          fotorAppwallItemIcon, fotorAppwallItemRatings, fotorAppwallItemStar, fotorAppwallItemTitle
          );
    }
    // The error message carries the full resource name of id, for example
    // com.caldebex.fotorsdk:id/fotor_appwall_item_title when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
