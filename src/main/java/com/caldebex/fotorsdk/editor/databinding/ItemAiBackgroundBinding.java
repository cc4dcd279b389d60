/*
 * Binds the item_ai_background layout, rooted at a LinearLayout, to seven required child views.
 * The inflate overloads produce an unattached root and pass it to bind. bind looks each id up
 * among the root's descendants in field order and stops at the first failure with a
 * NullPointerException naming that id. Two children, itemArtSelector and ivHasResult, are held as
 * plain View, so any view class with those ids is accepted.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemAiBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final FrameLayout flItemContent;

  /**
   * Typed as View, so callers must cast to use any subclass method.
   */
  @NonNull
  public final View itemArtSelector;

  @NonNull
  public final ImageView ivCollected;

  @NonNull
  public final View ivHasResult;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final FotorTextView title;

  private ItemAiBackgroundBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView cover,
      @NonNull FrameLayout flItemContent, @NonNull View itemArtSelector,
      @NonNull ImageView ivCollected, @NonNull View ivHasResult, @NonNull ImageView ivNew,
      @NonNull FotorTextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.flItemContent = flItemContent;
    this.itemArtSelector = itemArtSelector;
    this.ivCollected = ivCollected;
    this.ivHasResult = ivHasResult;
    this.ivNew = ivNew;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and added to parent only when attachToParent is true. In that
    // case parent must not be null.
    View root = inflater.inflate(R.layout.item_ai_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiBackgroundBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw at its end. The return inside is
    // reached only when all seven views were found.
    missingId: {
      id = R.id.cover;
      RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.flItemContent;
      FrameLayout flItemContent = ViewBindings.findChildViewById(rootView, id);
      if (flItemContent == null) {
        break missingId;
      }

      id = R.id.item_art_selector;
      // Because the target type is View, this lookup can only fail by returning null, never by a
      // class mismatch.
      View itemArtSelector = ViewBindings.findChildViewById(rootView, id);
      if (itemArtSelector == null) {
        break missingId;
      }

      id = R.id.ivCollected;
      ImageView ivCollected = ViewBindings.findChildViewById(rootView, id);
      if (ivCollected == null) {
        break missingId;
      }

      id = R.id.ivHasResult;
      View ivHasResult = ViewBindings.findChildViewById(rootView, id);
      if (ivHasResult == null) {
        break missingId;
      }

      id = R.id.ivNew;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.title;
      FotorTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new ItemAiBackgroundBinding((LinearLayout) rootView, cover, flItemContent,
          itemArtSelector, ivCollected, ivHasResult, ivNew, title);
    }
    // Example: when only ivNew is missing, cover through ivHasResult are found, id is left at
    // R.id.ivNew, the message names :id/ivNew, and title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
