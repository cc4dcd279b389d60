/*
 * Binds the progress dialog layout to typed view references. inflate builds the views from the
 * layout resource, and bind collects six required children by id and passes them, with the
 * ConstraintLayout root, into the private constructor. The fields are final and set once, so
 * callers read the cancel button, Lottie view, message, progress bar, progress text and inner
 * content layout directly. A missing child makes bind throw with that view's resource name.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.R;

public final class FragmentDialogWithProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final LottieAnimationView lottieAnima;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  /**
   * A second ConstraintLayout found by id among the views under the root, separate from rootView,
   * which is what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootcontent;

  private FragmentDialogWithProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelBtn, @NonNull LottieAnimationView lottieAnima,
      @NonNull TextView message, @NonNull ProgressBar progressBar,
      @NonNull TextView progressText, @NonNull ConstraintLayout rootcontent) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.lottieAnima = lottieAnima;
    this.message = message;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.rootcontent = rootcontent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogWithProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_width and layout_height attributes produce no
    // LayoutParams, so a caller that adds the root later must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogWithProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_with_progress, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogWithProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so with both message and progressBar
      // missing, only message is named.
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.lottieAnima;
      LottieAnimationView lottieAnima = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnima == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.rootcontent;
      ConstraintLayout rootcontent = ViewBindings.findChildViewById(rootView, id);
      if (rootcontent == null) {
        break missingId;
      }

      // The root cast happens after all lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentDialogWithProgressBinding((ConstraintLayout) rootView, cancelBtn,
          lottieAnima, message, progressBar, progressText, rootcontent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
