/*
 * Wraps the fotor_feature_enhance_float_layout layout, whose root is a FrameLayout holding one
 * ValueDisplayerVeticalSeekBar, in a typed holder. Both inflate overloads end in bind, which looks
 * up the seek bar once and keeps it in a final field, so callers reach it later without repeated
 * findViewById calls.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.ValueDisplayerVeticalSeekBar;

public final class FotorFeatureEnhanceFloatLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ValueDisplayerVeticalSeekBar fxValueDisplayer;

  private FotorFeatureEnhanceFloatLayoutBinding(@NonNull
      FrameLayout rootView, @NonNull ValueDisplayerVeticalSeekBar fxValueDisplayer) {
    this.rootView = rootView;
    this.fxValueDisplayer = fxValueDisplayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureEnhanceFloatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureEnhanceFloatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the inflater can still use parent for
    // layout params without attaching. Attaching is done by hand below, so passing true with a
    // null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.fotor_feature_enhance_float_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureEnhanceFloatLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fx_value_displayer;
      ValueDisplayerVeticalSeekBar fxValueDisplayer = ViewBindings.findChildViewById(rootView, id);
      // A missing seek bar leaves the labelled block while id still holds R.id.fx_value_displayer,
      // so the exception message names that view.
      if (fxValueDisplayer == null) {
        break missingId;
      }

      return new FotorFeatureEnhanceFloatLayoutBinding((FrameLayout) rootView, fxValueDisplayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
