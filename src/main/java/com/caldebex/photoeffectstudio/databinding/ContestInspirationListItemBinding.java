/*
 * Binds an inspiration list card: a CardView root containing a contest-name row with its text, a
 * user-name text and a DynamicHeightCardImageView. inflate builds the view tree from its layout.
 * bind then looks up the four children by id in field order. The private constructor is reached
 * only once all four are found, so each public field holds a non-null view.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ContestInspirationListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout contestInspirationItemContestnameLayout;

  @NonNull
  public final FotorTextView contestInspirationItemContestnameTextview;

  @NonNull
  public final FotorTextView contestInspirationItemUsernameTextview;

  @NonNull
  public final DynamicHeightCardImageView discoveryInspirationItemImageview;

  /**
   * Private, so every instance comes from bind, with all four lookups already checked.
   */
  private ContestInspirationListItemBinding(@NonNull CardView rootView,
      @NonNull LinearLayout contestInspirationItemContestnameLayout,
      @NonNull FotorTextView contestInspirationItemContestnameTextview,
      @NonNull FotorTextView contestInspirationItemUsernameTextview,
      @NonNull DynamicHeightCardImageView discoveryInspirationItemImageview) {
    this.rootView = rootView;
    this.contestInspirationItemContestnameLayout = contestInspirationItemContestnameLayout;
    this.contestInspirationItemContestnameTextview = contestInspirationItemContestnameTextview;
    this.contestInspirationItemUsernameTextview = contestInspirationItemUsernameTextview;
    this.discoveryInspirationItemImageview = discoveryInspirationItemImageview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestInspirationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestInspirationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets it supply layout params while the attach step
    // stays under attachToParent. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.contest_inspiration_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestInspirationListItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Every null result breaks to the throw below with id left at the view just searched. For
    // example, if the layout and the contest-name text are found but the user-name text is not,
    // the message names contest_inspiration_item_username_textview and the image view is never
    // looked up.
    missingId: {
      id = R.id.contest_inspiration_item_contestname_layout;
      LinearLayout contestInspirationItemContestnameLayout = ViewBindings.findChildViewById(rootView, id);
      if (contestInspirationItemContestnameLayout == null) {
        break missingId;
      }

      id = R.id.contest_inspiration_item_contestname_textview;
      FotorTextView contestInspirationItemContestnameTextview = ViewBindings.findChildViewById(rootView, id);
      if (contestInspirationItemContestnameTextview == null) {
        break missingId;
      }

      id = R.id.contest_inspiration_item_username_textview;
      FotorTextView contestInspirationItemUsernameTextview = ViewBindings.findChildViewById(rootView, id);
      if (contestInspirationItemUsernameTextview == null) {
        break missingId;
      }

      id = R.id.discovery_inspiration_item_imageview;
      DynamicHeightCardImageView discoveryInspirationItemImageview = ViewBindings.findChildViewById(rootView, id);
      if (discoveryInspirationItemImageview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new ContestInspirationListItemBinding((CardView) rootView,
          contestInspirationItemContestnameLayout, contestInspirationItemContestnameTextview,
          contestInspirationItemUsernameTextview, discoveryInspirationItemImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
