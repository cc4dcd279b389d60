/*
 * Binds the fotor_value_display_vetical_seek_bar_layout_v2 resource, a LinearLayout root with the
 * same two ids, value_display_slide and value_display_tv. It follows the inflate-then-bind path
 * used by FotorValueDisplayVeticalSeekBarLayoutBinding. Only the inflated layout resource differs,
 * so each class must be paired with its own layout.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.GradientSeekBar;

public final class FotorValueDisplayVeticalSeekBarLayoutV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GradientSeekBar valueDisplaySlide;

  @NonNull
  public final FotorTextView valueDisplayTv;

  private FotorValueDisplayVeticalSeekBarLayoutV2Binding(@NonNull LinearLayout rootView,
      @NonNull GradientSeekBar valueDisplaySlide, @NonNull FotorTextView valueDisplayTv) {
    this.rootView = rootView;
    this.valueDisplaySlide = valueDisplaySlide;
    this.valueDisplayTv = valueDisplayTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorValueDisplayVeticalSeekBarLayoutV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorValueDisplayVeticalSeekBarLayoutV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but attachToParent false, and addView does the attaching. A null
    // parent is fine only while attachToParent stays false.
    View root = inflater.inflate(R.layout.fotor_value_display_vetical_seek_bar_layout_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorValueDisplayVeticalSeekBarLayoutV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids are resolved against whatever view is passed in. This means bind also accepts a
      // tree from another layout, as long as it holds both ids under a LinearLayout root.
      id = R.id.value_display_slide;
      GradientSeekBar valueDisplaySlide = ViewBindings.findChildViewById(rootView, id);
      if (valueDisplaySlide == null) {
        break missingId;
      }

      id = R.id.value_display_tv;
      FotorTextView valueDisplayTv = ViewBindings.findChildViewById(rootView, id);
      if (valueDisplayTv == null) {
        break missingId;
      }

      return new FotorValueDisplayVeticalSeekBarLayoutV2Binding((LinearLayout) rootView,
          valueDisplaySlide, valueDisplayTv);
    }
    // getResourceName turns the stored numeric id into its package:type/entry name for the
    // message. For example, a missing text view yields a name ending in id/value_display_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
