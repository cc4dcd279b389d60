/*
 * Binds the tilt-shift float layout: a FrameLayout root containing an aperture display
 * LinearLayout, a prompt ImageView, a FotorTextView and a FotorTiltShiftView. Inflation builds the
 * tree from the layout resource and passes it to bind. bind resolves the four children by id in a
 * fixed order and constructs the binding only after all of them are found. A missing child stops
 * the search at that id and raises an exception naming it, so callers never see a binding with
 * null fields.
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
import com.caldebex.fotorsdk.editor.widget.FotorTiltShiftView;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorFeatureShiftFloatLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout fotorTiltShiftApertureDisplayer;

  @NonNull
  public final ImageView fotorTiltShiftAperturePromptImageview;

  @NonNull
  public final FotorTextView fotorTiltShiftApertureTextview;

  @NonNull
  public final FotorTiltShiftView fotorTiltShiftDrawView;

  /**
   * Private, so every instance has passed bind's four null checks.
   */
  private FotorFeatureShiftFloatLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout fotorTiltShiftApertureDisplayer,
      @NonNull ImageView fotorTiltShiftAperturePromptImageview,
      @NonNull FotorTextView fotorTiltShiftApertureTextview,
      @NonNull FotorTiltShiftView fotorTiltShiftDrawView) {
    this.rootView = rootView;
    this.fotorTiltShiftApertureDisplayer = fotorTiltShiftApertureDisplayer;
    this.fotorTiltShiftAperturePromptImageview = fotorTiltShiftAperturePromptImageview;
    this.fotorTiltShiftApertureTextview = fotorTiltShiftApertureTextview;
    this.fotorTiltShiftDrawView = fotorTiltShiftDrawView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureShiftFloatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller places getRoot where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureShiftFloatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the FrameLayout root rather than the parent.
    View root = inflater.inflate(R.layout.fotor_feature_shift_float_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureShiftFloatLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // The lookup order is displayer, prompt image, text view, then draw view. If the text view is
    // missing, the first two lookups succeed, id is set to fotor_tilt_shift_aperture_textview, the
    // break fires and the draw view is never searched for.
    missingId: {
      id = R.id.fotor_tilt_shift_aperture_displayer;
      LinearLayout fotorTiltShiftApertureDisplayer = ViewBindings.findChildViewById(rootView, id);
      if (fotorTiltShiftApertureDisplayer == null) {
        break missingId;
      }

      id = R.id.fotor_tilt_shift_aperture_prompt_imageview;
      // findChildViewById infers its return type from the local variable, so a view of another
      // class under this id fails with ClassCastException here instead of producing null.
      ImageView fotorTiltShiftAperturePromptImageview = ViewBindings.findChildViewById(rootView, id);
      if (fotorTiltShiftAperturePromptImageview == null) {
        break missingId;
      }

      id = R.id.fotor_tilt_shift_aperture_textview;
      FotorTextView fotorTiltShiftApertureTextview = ViewBindings.findChildViewById(rootView, id);
      if (fotorTiltShiftApertureTextview == null) {
        break missingId;
      }

      id = R.id.fotor_tilt_shift_draw_view;
      FotorTiltShiftView fotorTiltShiftDrawView = ViewBindings.findChildViewById(rootView, id);
      if (fotorTiltShiftDrawView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new FotorFeatureShiftFloatLayoutBinding((FrameLayout) rootView,
          fotorTiltShiftApertureDisplayer, fotorTiltShiftAperturePromptImageview,
          fotorTiltShiftApertureTextview, fotorTiltShiftDrawView);
    }
    // Uses the id that was current at the break, in package:type/name form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
