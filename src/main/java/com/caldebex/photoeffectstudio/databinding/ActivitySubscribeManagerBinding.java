/*
 * Binds the activity_subscribe_manager layout, a ConstraintLayout root, to eight typed
 * descendants: an ImageView, a RelativeLayout, five TextViews and a media3 PlayerView. Both
 * inflate overloads end in bind, which resolves the IDs in a fixed order and passes the views to
 * the private constructor. Binding stops at the first absent ID with a NullPointerException naming
 * it. A view whose class differs from its field type throws ClassCastException instead.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ActivitySubscribeManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAppStore;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTopTips;

  /**
   * Only the view is bound here; a Player has to be set on it with setPlayer before it shows any
   * media.
   */
  @NonNull
  public final PlayerView viewPlayer;

  private ActivitySubscribeManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull RelativeLayout layoutTitle, @NonNull TextView title,
      @NonNull TextView tvAppStore, @NonNull TextView tvEdit, @NonNull TextView tvMore,
      @NonNull TextView tvTopTips, @NonNull PlayerView viewPlayer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutTitle = layoutTitle;
    this.title = title;
    this.tvAppStore = tvAppStore;
    this.tvEdit = tvEdit;
    this.tvMore = tvMore;
    this.tvTopTips = tvTopTips;
    this.viewPlayer = viewPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscribeManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached; the caller places it, for example with
    // setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscribeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_subscribe_manager, parent, false);
    // attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscribeManagerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // id tracks the current lookup, so a break lands at the throw with the failing ID. Example: if
    // tvEdit is absent, four lookups succeed, id is R.id.tvEdit, and the message names tvEdit.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvAppStore;
      TextView tvAppStore = ViewBindings.findChildViewById(rootView, id);
      if (tvAppStore == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvTopTips;
      TextView tvTopTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTips == null) {
        break missingId;
      }

      id = R.id.viewPlayer;
      PlayerView viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type fails this cast after all lookups
      // have passed.
      return new ActivitySubscribeManagerBinding((ConstraintLayout) rootView, ivBack, layoutTitle,
          title, tvAppStore, tvEdit, tvMore, tvTopTips, viewPlayer);
    }
    // getResourceName yields package:type/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
