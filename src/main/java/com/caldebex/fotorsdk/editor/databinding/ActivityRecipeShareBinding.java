/*
 * Wraps the recipe share layout, rooted at a RelativeLayout, and exposes its bottom bar, card
 * container, close icon, share list, and image and QR-code switches as typed fields. inflate
 * builds the view tree and hands it to bind. bind checks six ids in order before calling the
 * private constructor, so a returned binding never holds a null view. The two switch fields share
 * the SwitchCompat type and differ only by id. switch_image feeds switchImage and switch_qrcode
 * feeds switchQrcode, and the constructor argument order must keep that pairing.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class ActivityRecipeShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final FrameLayout cardContent;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView shareRecycler;

  @NonNull
  public final SwitchCompat switchImage;

  @NonNull
  public final SwitchCompat switchQrcode;

  private ActivityRecipeShareBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull FrameLayout cardContent,
      @NonNull ImageView close, @NonNull RecyclerView shareRecycler,
      @NonNull SwitchCompat switchImage, @NonNull SwitchCompat switchQrcode) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cardContent = cardContent;
    this.close = close;
    this.shareRecycler = shareRecycler;
    this.switchImage = switchImage;
    this.switchQrcode = switchQrcode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecipeShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecipeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind expects.
    // Attaching happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_recipe_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecipeShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it holding the first id in field order whose
    // view is absent.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.card_content;
      FrameLayout cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.share_recycler;
      RecyclerView shareRecycler = ViewBindings.findChildViewById(rootView, id);
      if (shareRecycler == null) {
        break missingId;
      }

      id = R.id.switch_image;
      SwitchCompat switchImage = ViewBindings.findChildViewById(rootView, id);
      if (switchImage == null) {
        break missingId;
      }

      id = R.id.switch_qrcode;
      SwitchCompat switchQrcode = ViewBindings.findChildViewById(rootView, id);
      if (switchQrcode == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; another root type throws
      // ClassCastException here, only after all six lookups have passed.
      return new ActivityRecipeShareBinding((RelativeLayout) rootView, bottomLayout, cardContent,
          close, shareRecycler, switchImage, switchQrcode);
    }
    // Converts the int id of the first missing view into its resource name, in package:type/entry
    // form, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
