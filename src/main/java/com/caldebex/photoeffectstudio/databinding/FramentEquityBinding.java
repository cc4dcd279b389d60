/*
 * Wraps a layout whose root is itself a MultifunctionalImageView, so binding needs no child
 * lookups. bind casts the given view and stores it both as the root and as multiFunImageView, and
 * the inflate overloads inflate the layout and route the result through bind.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotor.widget.MultifunctionalImageView;
import com.caldebex.photoeffectstudio.R;

/**
 * A view binding class for the layout resource {@code R.layout.frament_equity}.
 */
public final class FramentEquityBinding implements ViewBinding {
  @NonNull
  private final MultifunctionalImageView rootView;

  /**
   * Same object as rootView, because the layout root is the image view itself.
   */
  @NonNull
  public final MultifunctionalImageView multiFunImageView;

  private FramentEquityBinding(@NonNull MultifunctionalImageView rootView,
      @NonNull MultifunctionalImageView multiFunImageView) {
    this.rootView = rootView;
    this.multiFunImageView = multiFunImageView;
  }

  @Override
  @NonNull
  public MultifunctionalImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FramentEquityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramentEquityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frament_equity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramentEquityBinding bind(@NonNull View rootView) {
    // An explicit guard is needed because casting null yields null rather than failing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a MultifunctionalImageView, for example when
    // bind is handed the root of another layout.
    MultifunctionalImageView multiFunImageView = (MultifunctionalImageView) rootView;

    return new FramentEquityBinding((MultifunctionalImageView) rootView, multiFunImageView);
  }
}
