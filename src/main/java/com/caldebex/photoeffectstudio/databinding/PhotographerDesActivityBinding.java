/*
 * Inflates the photographer_des_activity layout, or wraps a view already inflated from it, and
 * binds two FrameLayout children and one FotorTextButton under a RelativeLayout root. Both inflate
 * overloads hand the root to bind, which checks photographer_des_view, photographer_join_btn and
 * photographer_join_container in that order and either builds the binding or throws naming the
 * first missing id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.photoeffectstudio.R;

public final class PhotographerDesActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout photographerDesView;

  @NonNull
  public final FotorTextButton photographerJoinBtn;

  @NonNull
  public final FrameLayout photographerJoinContainer;

  /**
   * Private, so an instance exists only once bind has found all three views.
   */
  private PhotographerDesActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout photographerDesView, @NonNull FotorTextButton photographerJoinBtn,
      @NonNull FrameLayout photographerJoinContainer) {
    this.rootView = rootView;
    this.photographerDesView = photographerDesView;
    this.photographerJoinBtn = photographerJoinBtn;
    this.photographerJoinContainer = photographerJoinContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotographerDesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotographerDesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root; parent, which may be null, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.photographer_des_activity, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotographerDesActivityBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the code after the block reports the right view.
    int id;
    // A null result from any lookup breaks out here; the return inside the block runs only when
    // all three exist.
    missingId: {
      id = R.id.photographer_des_view;
      FrameLayout photographerDesView = ViewBindings.findChildViewById(rootView, id);
      if (photographerDesView == null) {
        break missingId;
      }

      id = R.id.photographer_join_btn;
      FotorTextButton photographerJoinBtn = ViewBindings.findChildViewById(rootView, id);
      if (photographerJoinBtn == null) {
        break missingId;
      }

      id = R.id.photographer_join_container;
      FrameLayout photographerJoinContainer = ViewBindings.findChildViewById(rootView, id);
      if (photographerJoinContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new PhotographerDesActivityBinding((RelativeLayout) rootView, photographerDesView,
          photographerJoinBtn, photographerJoinContainer);
    }
    // For example, if photographer_join_btn is missing, the chain stops there and
    // R.id.photographer_join_btn is named, even if photographer_join_container is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
