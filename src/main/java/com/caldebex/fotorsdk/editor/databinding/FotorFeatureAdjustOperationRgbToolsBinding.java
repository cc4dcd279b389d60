/*
 * Binds the RGB adjust tool layout to typed fields: a type chooser, a hue color bar and two
 * progress text views, all under a LinearLayout root. Both inflate overloads finish in bind, and
 * bind can also take a view that was inflated elsewhere. bind looks up each child by ID in a fixed
 * order and throws a NullPointerException naming the first ID it cannot find, so a returned
 * binding never holds a null widget.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.widget.HueColorBar;
import com.caldebex.fotorsdk.editor.widget.RGBTypeChooser;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorFeatureAdjustOperationRgbToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RGBTypeChooser fotorAdjustRgbTypeChooser;

  @NonNull
  public final HueColorBar fotorAdjustSliderRgbHue;

  @NonNull
  public final FotorTextView tvHueProgress;

  @NonNull
  public final FotorTextView tvRgbProgress;

  private FotorFeatureAdjustOperationRgbToolsBinding(@NonNull LinearLayout rootView,
      @NonNull RGBTypeChooser fotorAdjustRgbTypeChooser,
      @NonNull HueColorBar fotorAdjustSliderRgbHue, @NonNull FotorTextView tvHueProgress,
      @NonNull FotorTextView tvRgbProgress) {
    this.rootView = rootView;
    this.fotorAdjustRgbTypeChooser = fotorAdjustRgbTypeChooser;
    this.fotorAdjustSliderRgbHue = fotorAdjustSliderRgbHue;
    this.tvHueProgress = tvHueProgress;
    this.tvRgbProgress = tvRgbProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureAdjustOperationRgbToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflated root gets no layout params from a parent and
    // is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureAdjustOperationRgbToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the add below stays explicit. If attachToParent is true with a null parent,
    // parent.addView throws.
    View root = inflater.inflate(R.layout.fotor_feature_adjust_operation_rgb_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureAdjustOperationRgbToolsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still holding the ID that was not found.
    missingId: {
      id = R.id.fotor_adjust_rgb_type_chooser;
      RGBTypeChooser fotorAdjustRgbTypeChooser = ViewBindings.findChildViewById(rootView, id);
      if (fotorAdjustRgbTypeChooser == null) {
        break missingId;
      }

      id = R.id.fotor_adjust_slider_rgb_hue;
      HueColorBar fotorAdjustSliderRgbHue = ViewBindings.findChildViewById(rootView, id);
      if (fotorAdjustSliderRgbHue == null) {
        break missingId;
      }

      id = R.id.tv_hue_progress;
      FotorTextView tvHueProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvHueProgress == null) {
        break missingId;
      }

      id = R.id.tv_rgb_progress;
      FotorTextView tvRgbProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvRgbProgress == null) {
        break missingId;
      }

      // All four lookups succeeded; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new FotorFeatureAdjustOperationRgbToolsBinding((LinearLayout) rootView,
          fotorAdjustRgbTypeChooser, fotorAdjustSliderRgbHue, tvHueProgress, tvRgbProgress);
    }
    // Example: if the chooser is found but the hue bar is not, id is
    // R.id.fotor_adjust_slider_rgb_hue at this point, and the message ends with that ID's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
