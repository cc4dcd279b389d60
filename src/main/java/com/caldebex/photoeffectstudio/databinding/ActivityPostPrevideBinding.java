/*
 * Wraps the activity_post_previde layout so that its player view and its included toolbar can be
 * reached as typed fields instead of repeated lookups. Callers either inflate the layout here or
 * pass an already inflated root to bind. Both paths end in bind, which finds each child by id,
 * wraps the toolbar in its own binding, and builds the instance only when every required view is
 * present.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.main.discover.FotorPlayerView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityPostPrevideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FotorPlayerView playerView;

  @NonNull
  public final AigcToolbarBinding toolBar;

  /**
   * Private, so instances come only from bind, which has already rejected a null result for each
   * of these views.
   */
  private ActivityPostPrevideBinding(@NonNull ConstraintLayout rootView,
      @NonNull FotorPlayerView playerView, @NonNull AigcToolbarBinding toolBar) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostPrevideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostPrevideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params from parent; attaching is then done separately below. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_post_previde, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostPrevideBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.playerView;
      FotorPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so it is exposed as its own binding built from the
      // found view rather than as a plain view.
      AigcToolbarBinding binding_toolBar = AigcToolbarBinding.bind(toolBar);

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ActivityPostPrevideBinding((ConstraintLayout) rootView, playerView,
          binding_toolBar);
    }
    // id still holds the value set just before the failed lookup, so a missing toolbar gives a
    // message ending in id/toolBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
