/*
 * Exposes the player-controller layout's children as typed fields: four ImageViews, an XSeekBar,
 * three TextViews and a plain View. Its only inflate overload adds the layout's contents directly
 * into a parent the caller must supply, then binds that parent, so the binding's root is the
 * caller's ViewGroup. bind checks the nine children in declaration order and throws on the first
 * one that is missing.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.XSeekBar;
import com.caldebex.photoeffectstudio.R;

public final class LayoutPlayerControllerBinding implements ViewBinding {
  /**
   * Held as a plain View with no cast, so any view passed to bind is accepted as the root,
   * including the parent given to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayerFull;

  @NonNull
  public final ImageView ivPlayerMute;

  @NonNull
  public final ImageView ivPlayerStatus;

  @NonNull
  public final XSeekBar sbPlayer;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvTimeSeparate;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final View viewBottomBarBg;

  private LayoutPlayerControllerBinding(@NonNull View rootView, @NonNull ImageView ivPlay,
      @NonNull ImageView ivPlayerFull, @NonNull ImageView ivPlayerMute,
      @NonNull ImageView ivPlayerStatus, @NonNull XSeekBar sbPlayer,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvTimeSeparate,
      @NonNull TextView tvVideoDuration, @NonNull View viewBottomBarBg) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivPlayerFull = ivPlayerFull;
    this.ivPlayerMute = ivPlayerMute;
    this.ivPlayerStatus = ivPlayerStatus;
    this.sbPlayer = sbPlayer;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTimeSeparate = tvTimeSeparate;
    this.tvVideoDuration = tvVideoDuration;
    this.viewBottomBarBg = viewBottomBarBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation does not stop a caller from passing null; with a
    // null root, the two-argument inflate would return the views unattached and bind(parent) would
    // have no tree to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to parent and returns parent, so the
    // return value is not needed.
    inflater.inflate(R.layout.layout_player_controller, parent);
    // Binds parent rather than a separate inflated root, so getRoot returns the caller's container
    // and the lookups search everything under it.
    return bind(parent);
  }

  @NonNull
  public static LayoutPlayerControllerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivPlayerFull;
      ImageView ivPlayerFull = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerFull == null) {
        break missingId;
      }

      id = R.id.ivPlayerMute;
      ImageView ivPlayerMute = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerMute == null) {
        break missingId;
      }

      id = R.id.ivPlayerStatus;
      ImageView ivPlayerStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerStatus == null) {
        break missingId;
      }

      id = R.id.sbPlayer;
      XSeekBar sbPlayer = ViewBindings.findChildViewById(rootView, id);
      if (sbPlayer == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvTimeSeparate;
      TextView tvTimeSeparate = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSeparate == null) {
        break missingId;
      }

      id = R.id.tvVideoDuration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.viewBottomBarBg;
      // Looked up as a plain View, so a widget of any class carrying this id satisfies the check.
      View viewBottomBarBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBarBg == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new LayoutPlayerControllerBinding(rootView, ivPlay, ivPlayerFull, ivPlayerMute, ivPlayerStatus, sbPlayer, tvCurrentTime, tvTimeSeparate, tvVideoDuration, viewBottomBarBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
