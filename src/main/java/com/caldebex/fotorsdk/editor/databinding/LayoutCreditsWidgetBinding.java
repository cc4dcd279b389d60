/*
 * Holds typed references to the views of the layout_credits_widget layout: a LinearLayoutCompat
 * root with two ImageViews, a LottieAnimationView and a RollingTextView. Both inflate paths end in
 * bind, which requires all four children and builds the binding from them in one step.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.editor.R;
import com.yy.mobile.rollingtextview.RollingTextView;

public final class LayoutCreditsWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView creditCountIcon;

  @NonNull
  public final LottieAnimationView creditCountLottie;

  @NonNull
  public final ImageView cretisAdd;

  @NonNull
  public final RollingTextView reditsCount;

  /**
   * Field names mirror the ids looked up in bind; for example, redits_count becomes reditsCount.
   */
  private LayoutCreditsWidgetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView creditCountIcon, @NonNull LottieAnimationView creditCountLottie,
      @NonNull ImageView cretisAdd, @NonNull RollingTextView reditsCount) {
    this.rootView = rootView;
    this.creditCountIcon = creditCountIcon;
    this.creditCountLottie = creditCountLottie;
    this.cretisAdd = cretisAdd;
    this.reditsCount = reditsCount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreditsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreditsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching, when requested, is done by
    // addView afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_credits_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreditsWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order credit_count_icon, credit_count_lottie, cretisAdd, redits_count.
    // The first one that returns null ends the block with id still holding its id, so if both the
    // Lottie view and redits_count were absent, the error names credit_count_lottie.
    missingId: {
      id = R.id.credit_count_icon;
      ImageView creditCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (creditCountIcon == null) {
        break missingId;
      }

      id = R.id.credit_count_lottie;
      LottieAnimationView creditCountLottie = ViewBindings.findChildViewById(rootView, id);
      if (creditCountLottie == null) {
        break missingId;
      }

      id = R.id.cretisAdd;
      ImageView cretisAdd = ViewBindings.findChildViewById(rootView, id);
      if (cretisAdd == null) {
        break missingId;
      }

      id = R.id.redits_count;
      RollingTextView reditsCount = ViewBindings.findChildViewById(rootView, id);
      if (reditsCount == null) {
        break missingId;
      }

      return new LayoutCreditsWidgetBinding((LinearLayoutCompat) rootView, creditCountIcon,
          creditCountLottie, cretisAdd, reditsCount);
    }
    // Reaching this line means a lookup failed; getResourceName turns the numeric id into its
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
