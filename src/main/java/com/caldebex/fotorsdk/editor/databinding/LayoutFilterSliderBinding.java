/*
 * Binds the filter slider layout and exposes its two children as typed fields. Every instance is
 * built by bind, because the constructor is private and both inflate overloads end there. bind
 * looks up fx_effect_favorite and then fx_value_displayer, and either builds the binding or throws
 * with the first missing id's name.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.NewValueDisplayerVerticalSeekBar;

/**
 * Binds the filter slider: a favorite button and a vertical seek bar under a FrameLayout root.
 */
public final class LayoutFilterSliderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView fxEffectFavorite;

  /**
   * The SDK's NewValueDisplayerVerticalSeekBar; the layout must declare this class for
   * fx_value_displayer, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NewValueDisplayerVerticalSeekBar fxValueDisplayer;

  private LayoutFilterSliderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView fxEffectFavorite,
      @NonNull NewValueDisplayerVerticalSeekBar fxValueDisplayer) {
    this.rootView = rootView;
    this.fxEffectFavorite = fxEffectFavorite;
    this.fxValueDisplayer = fxValueDisplayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so the root gets layout params from it;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_filter_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterSliderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.fx_effect_favorite;
      TextView fxEffectFavorite = ViewBindings.findChildViewById(rootView, id);
      if (fxEffectFavorite == null) {
        break missingId;
      }

      id = R.id.fx_value_displayer;
      NewValueDisplayerVerticalSeekBar fxValueDisplayer = ViewBindings.findChildViewById(rootView, id);
      if (fxValueDisplayer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, or ClassCastException is thrown.
      return new LayoutFilterSliderBinding((FrameLayout) rootView, fxEffectFavorite,
          fxValueDisplayer);
    }
    // Because fx_effect_favorite is checked first, a layout missing both views reports only
    // fx_effect_favorite.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
