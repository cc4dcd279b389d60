/*
 * Binds fotor_player_control_view_preview_page, a ConstraintLayout whose only required child is
 * the ImageView with id exo_play_pause. bind is the single place that checks the tree, reached
 * either directly or through inflate. It throws NullPointerException naming exo_play_pause when
 * that child is absent.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class FotorPlayerControlViewPreviewPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView exoPlayPause;

  private FotorPlayerControlViewPreviewPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView exoPlayPause) {
    this.rootView = rootView;
    this.exoPlayPause = exoPlayPause;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorPlayerControlViewPreviewPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorPlayerControlViewPreviewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true the explicit
    // addView does, and a null parent then causes NullPointerException.
    View root = inflater.inflate(R.layout.fotor_player_control_view_preview_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorPlayerControlViewPreviewPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.exo_play_pause;
      // Only descendants of rootView are searched, so the root carrying this id itself would not
      // satisfy the lookup.
      ImageView exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      // A rootView that is not a ConstraintLayout causes ClassCastException here.
      return new FotorPlayerControlViewPreviewPageBinding((ConstraintLayout) rootView,
          exoPlayPause);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
