/*
 * Binds the HSL slider layout, whose LinearLayout root holds three GradientSeekBar views and three
 * TextViews, paired by the hue, lig and sat suffixes of their ids. Inflate produces the tree, and
 * bind resolves all six children before building the binding, so a binding always has every field
 * set.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.GradientSeekBar;

public final class ViewHslSeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GradientSeekBar viewHslSeekHue;

  @NonNull
  public final GradientSeekBar viewHslSeekLig;

  @NonNull
  public final GradientSeekBar viewHslSeekSat;

  @NonNull
  public final TextView viewHslTvHue;

  @NonNull
  public final TextView viewHslTvLig;

  @NonNull
  public final TextView viewHslTvSat;

  /**
   * Private, so bind is the only way to build a binding, which keeps every field non-null.
   */
  private ViewHslSeekBinding(@NonNull LinearLayout rootView,
      @NonNull GradientSeekBar viewHslSeekHue, @NonNull GradientSeekBar viewHslSeekLig,
      @NonNull GradientSeekBar viewHslSeekSat, @NonNull TextView viewHslTvHue,
      @NonNull TextView viewHslTvLig, @NonNull TextView viewHslTvSat) {
    this.rootView = rootView;
    this.viewHslSeekHue = viewHslSeekHue;
    this.viewHslSeekLig = viewHslSeekLig;
    this.viewHslSeekSat = viewHslSeekSat;
    this.viewHslTvHue = viewHslTvHue;
    this.viewHslTvLig = viewHslTvLig;
    this.viewHslTvSat = viewHslTvSat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHslSeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHslSeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_hsl_seek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHslSeekBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run hue, lig and sat for the sliders, then hue, lig and sat for the labels. If the
    // sat slider is absent, the message names view_hsl_seek_sat and none of the three labels are
    // searched.
    missingId: {
      id = R.id.view_hsl_seek_hue;
      GradientSeekBar viewHslSeekHue = ViewBindings.findChildViewById(rootView, id);
      if (viewHslSeekHue == null) {
        break missingId;
      }

      id = R.id.view_hsl_seek_lig;
      GradientSeekBar viewHslSeekLig = ViewBindings.findChildViewById(rootView, id);
      if (viewHslSeekLig == null) {
        break missingId;
      }

      id = R.id.view_hsl_seek_sat;
      GradientSeekBar viewHslSeekSat = ViewBindings.findChildViewById(rootView, id);
      if (viewHslSeekSat == null) {
        break missingId;
      }

      id = R.id.view_hsl_tv_hue;
      TextView viewHslTvHue = ViewBindings.findChildViewById(rootView, id);
      if (viewHslTvHue == null) {
        break missingId;
      }

      id = R.id.view_hsl_tv_lig;
      TextView viewHslTvLig = ViewBindings.findChildViewById(rootView, id);
      if (viewHslTvLig == null) {
        break missingId;
      }

      id = R.id.view_hsl_tv_sat;
      TextView viewHslTvSat = ViewBindings.findChildViewById(rootView, id);
      if (viewHslTvSat == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new ViewHslSeekBinding((LinearLayout) rootView, viewHslSeekHue, viewHslSeekLig,
          viewHslSeekSat, viewHslTvHue, viewHslTvLig, viewHslTvSat);
    }
    // id here is always the one whose lookup failed, since each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
