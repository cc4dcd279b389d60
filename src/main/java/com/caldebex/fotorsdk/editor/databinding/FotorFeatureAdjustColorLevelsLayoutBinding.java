/*
 * Binds the colour levels adjust layout, a LinearLayout root holding two GradientSeekBars and two
 * FotorTextView titles numbered 1 and 2, to typed fields. The inflate overloads inflate the layout
 * detached, add it to the parent when asked, and pass the root to bind. bind looks up both seek
 * bars before either title and builds the binding only when all four exist. A missing view
 * produces a NullPointerException whose message carries the resource name of the first absent id.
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
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.GradientSeekBar;

public final class FotorFeatureAdjustColorLevelsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The seek bars and titles are stored as separate fields. The binding itself does not link a
   * seek bar to the title with the same number.
   */
  @NonNull
  public final GradientSeekBar fotorFeatureAdjustDoubleSeekSeek1;

  @NonNull
  public final GradientSeekBar fotorFeatureAdjustDoubleSeekSeek2;

  @NonNull
  public final FotorTextView fotorFeatureAdjustDoubleSeekTitle1;

  @NonNull
  public final FotorTextView fotorFeatureAdjustDoubleSeekTitle2;

  private FotorFeatureAdjustColorLevelsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GradientSeekBar fotorFeatureAdjustDoubleSeekSeek1,
      @NonNull GradientSeekBar fotorFeatureAdjustDoubleSeekSeek2,
      @NonNull FotorTextView fotorFeatureAdjustDoubleSeekTitle1,
      @NonNull FotorTextView fotorFeatureAdjustDoubleSeekTitle2) {
    this.rootView = rootView;
    this.fotorFeatureAdjustDoubleSeekSeek1 = fotorFeatureAdjustDoubleSeekSeek1;
    this.fotorFeatureAdjustDoubleSeekSeek2 = fotorFeatureAdjustDoubleSeekSeek2;
    this.fotorFeatureAdjustDoubleSeekTitle1 = fotorFeatureAdjustDoubleSeekTitle1;
    this.fotorFeatureAdjustDoubleSeekTitle2 = fotorFeatureAdjustDoubleSeekTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureAdjustColorLevelsLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the panel comes back detached and the caller
    // must place getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureAdjustColorLevelsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because attachToRoot is false. This keeps the
    // returned view as the LinearLayout root that bind casts.
    View root = inflater.inflate(R.layout.fotor_feature_adjust_color_levels_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureAdjustColorLevelsLayoutBinding bind(@NonNull View rootView) {
    // On leaving the block by break, id holds the first missing view's id.
    int id;
    missingId: {
      // Checks run in the order seek 1, seek 2, title 1, title 2. If seek 2 and title 1 are both
      // absent, the message names fotor_feature_adjust_double_seek_seek_2, since the seek bars are
      // checked first.
      id = R.id.fotor_feature_adjust_double_seek_seek_1;
      GradientSeekBar fotorFeatureAdjustDoubleSeekSeek1 = ViewBindings.findChildViewById(rootView, id);
      if (fotorFeatureAdjustDoubleSeekSeek1 == null) {
        break missingId;
      }

      id = R.id.fotor_feature_adjust_double_seek_seek_2;
      GradientSeekBar fotorFeatureAdjustDoubleSeekSeek2 = ViewBindings.findChildViewById(rootView, id);
      if (fotorFeatureAdjustDoubleSeekSeek2 == null) {
        break missingId;
      }

      // Both titles are found the same way as the seek bars, by id within the root's subtree.
      id = R.id.fotor_feature_adjust_double_seek_title_1;
      FotorTextView fotorFeatureAdjustDoubleSeekTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (fotorFeatureAdjustDoubleSeekTitle1 == null) {
        break missingId;
      }

      id = R.id.fotor_feature_adjust_double_seek_title_2;
      FotorTextView fotorFeatureAdjustDoubleSeekTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (fotorFeatureAdjustDoubleSeekTitle2 == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; another root type fails here only
      // after all four lookups succeed.
      return new FotorFeatureAdjustColorLevelsLayoutBinding((LinearLayout) rootView,
          fotorFeatureAdjustDoubleSeekSeek1, fotorFeatureAdjustDoubleSeekSeek2,
          fotorFeatureAdjustDoubleSeekTitle1, fotorFeatureAdjustDoubleSeekTitle2);
    }
    // getResourceName gives the package:type/entry form of the id, so the message identifies the
    // missing view by its layout id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
