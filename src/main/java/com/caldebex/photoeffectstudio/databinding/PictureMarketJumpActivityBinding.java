/*
 * Binds picture_market_jump_activity, whose root must be a FrameLayout, to typed fields. bind
 * looks up jump_placeholder and status_content below the root and reuses the root itself as
 * jumpRootView, so getRoot() and jumpRootView return the same object. A missing child ends in a
 * NullPointerException naming it.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class PictureMarketJumpActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class for jump_placeholder.
   */
  @NonNull
  public final View jumpPlaceholder;

  @NonNull
  public final FrameLayout jumpRootView;

  @NonNull
  public final FrameLayout statusContent;

  private PictureMarketJumpActivityBinding(@NonNull FrameLayout rootView,
      @NonNull View jumpPlaceholder, @NonNull FrameLayout jumpRootView,
      @NonNull FrameLayout statusContent) {
    this.rootView = rootView;
    this.jumpPlaceholder = jumpPlaceholder;
    this.jumpRootView = jumpRootView;
    this.statusContent = statusContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureMarketJumpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureMarketJumpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params; attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.picture_market_jump_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureMarketJumpActivityBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception below.
    int id;
    // The first lookup that returns null breaks out with id still set to that view's id. For
    // example, a missing status_content leaves id equal to R.id.status_content.
    missingId: {
      id = R.id.jump_placeholder;
      View jumpPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (jumpPlaceholder == null) {
        break missingId;
      }

      // The root is taken as jumpRootView instead of being looked up, and the cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout jumpRootView = (FrameLayout) rootView;

      id = R.id.status_content;
      FrameLayout statusContent = ViewBindings.findChildViewById(rootView, id);
      if (statusContent == null) {
        break missingId;
      }

      return new PictureMarketJumpActivityBinding((FrameLayout) rootView, jumpPlaceholder,
          jumpRootView, statusContent);
    }
    // Reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
