/*
 * Binds one effect tile. Its FrameLayout root holds twelve child views: a circular download
 * progress view, installed and update icons, a favorite icon, the effect image, a progress bar, a
 * label, a new-state icon, and frames for not-selected, pro, selected and downloading states.
 * inflate creates the tile and bind resolves all twelve children by id. bind builds the binding
 * only when every lookup succeeds and otherwise throws, naming the first missing view. The public
 * final fields then give direct access to every part of the tile without further searches.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.app.FotorProgressBar;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.widget.CircularProgressView;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorFeatureFxEffectItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final CircularProgressView downloadProgress;

  public final ImageView effectInstalled;

  public final ImageView effectUpdate;

  public final ImageView fotorFavoriteIcon;

  public final ImageView fotorFxEffectImageview;

  public final FotorProgressBar fotorFxEffectProgressbar;

  public final FotorTextView fotorFxEffectTextview;

  public final ImageView fxEffectStateNew;

  public final FrameLayout fxEffectStateNoSelected;

  public final FrameLayout fxEffectStatePro;

  public final FrameLayout fxEffectStateSelected;

  public final FrameLayout itemDownloading;

  /**
   * Private and called only at the end of bind, so all twelve fields are guaranteed non-null and
   * never change afterward.
   */
  private FotorFeatureFxEffectItemBinding(FrameLayout rootView,
      CircularProgressView downloadProgress, ImageView effectInstalled, ImageView effectUpdate,
      ImageView fotorFavoriteIcon, ImageView fotorFxEffectImageview,
      FotorProgressBar fotorFxEffectProgressbar, FotorTextView fotorFxEffectTextview,
      ImageView fxEffectStateNew, FrameLayout fxEffectStateNoSelected,
      FrameLayout fxEffectStatePro, FrameLayout fxEffectStateSelected,
      FrameLayout itemDownloading) {
    this.rootView = rootView;
    this.downloadProgress = downloadProgress;
    this.effectInstalled = effectInstalled;
    this.effectUpdate = effectUpdate;
    this.fotorFavoriteIcon = fotorFavoriteIcon;
    this.fotorFxEffectImageview = fotorFxEffectImageview;
    this.fotorFxEffectProgressbar = fotorFxEffectProgressbar;
    this.fotorFxEffectTextview = fotorFxEffectTextview;
    this.fxEffectStateNew = fxEffectStateNew;
    this.fxEffectStateNoSelected = fxEffectStateNoSelected;
    this.fxEffectStatePro = fxEffectStatePro;
    this.fxEffectStateSelected = fxEffectStateSelected;
    this.itemDownloading = itemDownloading;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FotorFeatureFxEffectItemBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attachment, the tile is returned detached, without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  public static FotorFeatureFxEffectItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and then calling addView separately lets parent provide
    // layout params in both cases. The attach path requires a non-null parent.
    View root = inflater.inflate(R.layout.fotor_feature_fx_effect_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FotorFeatureFxEffectItemBinding bind(View rootView) {
    int id;
    // The twelve lookups run in alphabetical order of their id names. id is updated before each
    // search, so the first missing view is the one reported. For example, if both effect_update
    // and item_downloading are missing, the block breaks at the third lookup, and only
    // effect_update appears in the message.
    missingId: {
      id = R.id.download_progress;
      CircularProgressView downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.effect_installed;
      ImageView effectInstalled = ViewBindings.findChildViewById(rootView, id);
      if (effectInstalled == null) {
        break missingId;
      }

      id = R.id.effect_update;
      ImageView effectUpdate = ViewBindings.findChildViewById(rootView, id);
      if (effectUpdate == null) {
        break missingId;
      }

      id = R.id.fotor_favorite_icon;
      ImageView fotorFavoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (fotorFavoriteIcon == null) {
        break missingId;
      }

      id = R.id.fotor_fx_effect_imageview;
      ImageView fotorFxEffectImageview = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxEffectImageview == null) {
        break missingId;
      }

      id = R.id.fotor_fx_effect_progressbar;
      FotorProgressBar fotorFxEffectProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxEffectProgressbar == null) {
        break missingId;
      }

      id = R.id.fotor_fx_effect_textview;
      FotorTextView fotorFxEffectTextview = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxEffectTextview == null) {
        break missingId;
      }

      id = R.id.fx_effect_state_new;
      ImageView fxEffectStateNew = ViewBindings.findChildViewById(rootView, id);
      if (fxEffectStateNew == null) {
        break missingId;
      }

      id = R.id.fx_effect_state_no_selected;
      FrameLayout fxEffectStateNoSelected = ViewBindings.findChildViewById(rootView, id);
      if (fxEffectStateNoSelected == null) {
        break missingId;
      }

      id = R.id.fx_effect_state_pro;
      FrameLayout fxEffectStatePro = ViewBindings.findChildViewById(rootView, id);
      if (fxEffectStatePro == null) {
        break missingId;
      }

      id = R.id.fx_effect_state_selected;
      FrameLayout fxEffectStateSelected = ViewBindings.findChildViewById(rootView, id);
      if (fxEffectStateSelected == null) {
        break missingId;
      }

      id = R.id.item_downloading;
      FrameLayout itemDownloading = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloading == null) {
        break missingId;
      }

      // The cast requires this layout's root to be a FrameLayout; any other root type throws
      // ClassCastException before a binding exists.
      return new FotorFeatureFxEffectItemBinding((FrameLayout) rootView, downloadProgress,
          effectInstalled, effectUpdate, fotorFavoriteIcon, fotorFxEffectImageview,
          fotorFxEffectProgressbar, fotorFxEffectTextview, fxEffectStateNew,
          fxEffectStateNoSelected, fxEffectStatePro, fxEffectStateSelected, itemDownloading);
    }
    // This line is reached only by a break from the block above, so id is one of the twelve ids
    // and the message reports its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
