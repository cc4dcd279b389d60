/*
 * Binds the layout_beauty_guide layout, with a LinearLayout root, to nine typed child references,
 * including a CheckBox, a Button, a LottieAnimationView and a RatioFrameLayout. The two inflate
 * methods create the view hierarchy and hand its root to bind. bind checks each child id in turn
 * and constructs the binding only when all nine resolve. Any missing child ends the lookup early
 * with a NullPointerException carrying that child's resource name.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.RatioFrameLayout;

public final class LayoutBeautyGuideBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it holds whatever view was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final Button close;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView gobackText;

  @NonNull
  public final ConstraintLayout layoutCheck;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final RatioFrameLayout ratioFrameLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBottomCheck;

  /**
   * Only bind calls this, after confirming every child reference is non-null.
   */
  private LayoutBeautyGuideBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull Button close, @NonNull TextView desc, @NonNull TextView gobackText,
      @NonNull ConstraintLayout layoutCheck, @NonNull LottieAnimationView lottieView,
      @NonNull RatioFrameLayout ratioFrameLayout, @NonNull TextView title,
      @NonNull TextView tvBottomCheck) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.close = close;
    this.desc = desc;
    this.gobackText = gobackText;
    this.layoutCheck = layoutCheck;
    this.lottieView = lottieView;
    this.ratioFrameLayout = ratioFrameLayout;
    this.title = title;
    this.tvBottomCheck = tvBottomCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with a null parent and no attaching.
   */
  @NonNull
  public static LayoutBeautyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBeautyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted, so the inflater returns the layout
    // root; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.layout_beauty_guide, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBeautyGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order and id is updated before each one; if goback_text is
      // missing, checkbox, close and desc are found, the loop breaks at the fourth, and id then
      // names goback_text.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.goback_text;
      TextView gobackText = ViewBindings.findChildViewById(rootView, id);
      if (gobackText == null) {
        break missingId;
      }

      id = R.id.layout_check;
      ConstraintLayout layoutCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheck == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.ratio_frame_layout;
      RatioFrameLayout ratioFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratioFrameLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_bottom_check;
      TextView tvBottomCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomCheck == null) {
        break missingId;
      }

      // All nine children exist at this point; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new LayoutBeautyGuideBinding((LinearLayout) rootView, checkbox, close, desc,
          gobackText, layoutCheck, lottieView, ratioFrameLayout, title, tvBottomCheck);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
