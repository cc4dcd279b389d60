/*
 * Binds picture_market_prompt_activity, a FrameLayout-rooted layout, to its FotorTextButton and
 * ImageView. bind requires confirm_btn and then picture_prompt_close_btn below the root. It
 * constructs the binding only when both are found; otherwise a NullPointerException names the
 * first missing id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.photoeffectstudio.R;

public final class PictureMarketPromptActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FotorTextButton confirmBtn;

  @NonNull
  public final ImageView picturePromptCloseBtn;

  /**
   * Private, so both fields are only ever set by bind after their null checks.
   */
  private PictureMarketPromptActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FotorTextButton confirmBtn, @NonNull ImageView picturePromptCloseBtn) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.picturePromptCloseBtn = picturePromptCloseBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureMarketPromptActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached, and the caller must attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureMarketPromptActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false yields fitting layout params without attaching; the explicit
    // addView below fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.picture_market_prompt_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureMarketPromptActivityBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception below.
    int id;
    // Each id is stored before its lookup so the message can name it. If both views are missing,
    // it names confirm_btn, since that check runs first.
    missingId: {
      id = R.id.confirm_btn;
      FotorTextButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.picture_prompt_close_btn;
      ImageView picturePromptCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (picturePromptCloseBtn == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which throws ClassCastException for any other root type.
      return new PictureMarketPromptActivityBinding((FrameLayout) rootView, confirmBtn,
          picturePromptCloseBtn);
    }
    // Reached only after a break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
