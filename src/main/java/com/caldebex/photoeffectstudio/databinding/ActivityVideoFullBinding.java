/*
 * Binds the full-screen video layout, exposing a back button, a player controller and a player
 * view besides the root. Both inflate overloads finish in bind, which looks up the three children
 * by id and throws an exception naming the first one that is absent.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.DefaultPlayerController;
import com.caldebex.fotorsdk.widget.XConstraintLayout;
import com.caldebex.photoeffectstudio.R;

public final class ActivityVideoFullBinding implements ViewBinding {
  @NonNull
  private final XConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * This is the same object as the root returned by getRoot; bind takes it from the root itself
   * rather than searching for it.
   */
  @NonNull
  public final XConstraintLayout main;

  @NonNull
  public final DefaultPlayerController playerController;

  @NonNull
  public final PlayerView viewPlayer;

  private ActivityVideoFullBinding(@NonNull XConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull XConstraintLayout main, @NonNull DefaultPlayerController playerController,
      @NonNull PlayerView viewPlayer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.main = main;
    this.playerController = playerController;
    this.viewPlayer = viewPlayer;
  }

  @Override
  @NonNull
  public XConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind always receives the layout root. Attaching to parent, which
    // must then be non-null, happens explicitly below.
    View root = inflater.inflate(R.layout.activity_video_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoFullBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // No lookup or null check is needed, because the layout root is this view. A root of another
      // class fails this cast with ClassCastException before the remaining lookups run.
      XConstraintLayout main = (XConstraintLayout) rootView;

      id = R.id.playerController;
      DefaultPlayerController playerController = ViewBindings.findChildViewById(rootView, id);
      if (playerController == null) {
        break missingId;
      }

      id = R.id.viewPlayer;
      PlayerView viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      return new ActivityVideoFullBinding((XConstraintLayout) rootView, ivBack, main,
          playerController, viewPlayer);
    }
    // This is reached only through a break, with id still holding the failed lookup. For example,
    // it holds R.id.viewPlayer when the player view is the only one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
