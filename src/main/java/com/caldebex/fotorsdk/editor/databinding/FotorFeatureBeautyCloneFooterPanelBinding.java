/*
 * Binds the clone footer panel layout to typed fields: two GradientSeekBar sliders, one for alpha
 * and one for size, and a value text view, all under a ConstraintLayout root. Both inflate
 * overloads end in bind. bind resolves the sliders and then the text view by ID, and throws a
 * NullPointerException naming the first one absent, so a returned binding never holds a null view.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.GradientSeekBar;

public final class FotorFeatureBeautyCloneFooterPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GradientSeekBar valueDisplaySlideAlpha;

  @NonNull
  public final GradientSeekBar valueDisplaySlideSize;

  @NonNull
  public final FotorTextView valueDisplayTv;

  private FotorFeatureBeautyCloneFooterPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull GradientSeekBar valueDisplaySlideAlpha,
      @NonNull GradientSeekBar valueDisplaySlideSize, @NonNull FotorTextView valueDisplayTv) {
    this.rootView = rootView;
    this.valueDisplaySlideAlpha = valueDisplaySlideAlpha;
    this.valueDisplaySlideSize = valueDisplaySlideSize;
    this.valueDisplayTv = valueDisplayTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureBeautyCloneFooterPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root is left detached without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureBeautyCloneFooterPanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params during inflation; the add happens below
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fotor_feature_beauty_clone_footer_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureBeautyCloneFooterPanelBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor, and id still holds the ID that failed.
    missingId: {
      id = R.id.value_display_slide_alpha;
      GradientSeekBar valueDisplaySlideAlpha = ViewBindings.findChildViewById(rootView, id);
      if (valueDisplaySlideAlpha == null) {
        break missingId;
      }

      id = R.id.value_display_slide_size;
      GradientSeekBar valueDisplaySlideSize = ViewBindings.findChildViewById(rootView, id);
      if (valueDisplaySlideSize == null) {
        break missingId;
      }

      id = R.id.value_display_tv;
      FotorTextView valueDisplayTv = ViewBindings.findChildViewById(rootView, id);
      if (valueDisplayTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FotorFeatureBeautyCloneFooterPanelBinding((ConstraintLayout) rootView,
          valueDisplaySlideAlpha, valueDisplaySlideSize, valueDisplayTv);
    }
    // Example: with both sliders present but no text view, id is R.id.value_display_tv here, and
    // its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
