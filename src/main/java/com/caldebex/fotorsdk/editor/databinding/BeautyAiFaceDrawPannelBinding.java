/*
 * Gives typed access to the two views of the beauty_ai_face_draw_pannel layout: an
 * AutoFitImageView and a MakeUpAnimationView under a ConstraintLayout root. inflate builds the
 * tree and passes its root to bind. bind finds both views by id and returns them together, or
 * throws naming the first one missing.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.beauty.ai_face.MakeUpAnimationView;
import com.caldebex.fotorsdk.widget.AutoFitImageView;

public final class BeautyAiFaceDrawPannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoFitImageView autoFitImageView;

  @NonNull
  public final MakeUpAnimationView makeUpAnimationView;

  private BeautyAiFaceDrawPannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoFitImageView autoFitImageView,
      @NonNull MakeUpAnimationView makeUpAnimationView) {
    this.rootView = rootView;
    this.autoFitImageView = autoFitImageView;
    this.makeUpAnimationView = makeUpAnimationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeautyAiFaceDrawPannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeautyAiFaceDrawPannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment, when asked for, happens through the
    // addView below, so inflate still returns the new root.
    View root = inflater.inflate(R.layout.beauty_ai_face_draw_pannel, parent, false);
    // Needs a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeautyAiFaceDrawPannelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // autoFitImageView is looked up first, so if both views are missing the error names
      // autoFitImageView and makeUpAnimationView is never searched for.
      id = R.id.autoFitImageView;
      AutoFitImageView autoFitImageView = ViewBindings.findChildViewById(rootView, id);
      if (autoFitImageView == null) {
        break missingId;
      }

      id = R.id.makeUpAnimationView;
      // The found view must be a MakeUpAnimationView for this assignment to hold.
      MakeUpAnimationView makeUpAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (makeUpAnimationView == null) {
        break missingId;
      }

      // An unchecked cast: a root that is not a ConstraintLayout fails here with
      // ClassCastException, not the missing-view error.
      return new BeautyAiFaceDrawPannelBinding((ConstraintLayout) rootView, autoFitImageView,
          makeUpAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
