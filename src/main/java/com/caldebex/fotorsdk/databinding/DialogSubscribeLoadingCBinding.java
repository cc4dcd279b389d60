/*
 * Wraps the dialog_subscribe_loading_c layout under a FrameLayout root, exposing a FotorTextView,
 * an ImageView, a LottieAnimationView, a RecyclerView and a TextView. Callers get an instance from
 * inflate or bind, and bind checks the five IDs in field order. The private constructor only
 * receives views that were all found. The RecyclerView field is the bare view: no adapter or
 * layout manager is set here.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

/**
 * ViewBinding for {@code dialog_subscribe_loading_c.xml}.
 */
public final class DialogSubscribeLoadingCBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FotorTextView bottomLoadingBtn;

  @NonNull
  public final ImageView iconPro;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBenefits;

  private DialogSubscribeLoadingCBinding(@NonNull FrameLayout rootView,
      @NonNull FotorTextView bottomLoadingBtn, @NonNull ImageView iconPro,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvBenefits) {
    this.rootView = rootView;
    this.bottomLoadingBtn = bottomLoadingBtn;
    this.iconPro = iconPro;
    this.lottieAnimationView = lottieAnimationView;
    this.recyclerView = recyclerView;
    this.tvBenefits = tvBenefits;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscribeLoadingCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscribeLoadingCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take the parent's layout
    // params; attachment happens only through addView when requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_subscribe_loading_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscribeLoadingCBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null. If bottomLoadingBtn and iconPro
    // exist but lottieAnimationView does not, id stays at R.id.lottieAnimationView and
    // recyclerView and tvBenefits are never searched.
    missingId: {
      id = R.id.bottomLoadingBtn;
      FotorTextView bottomLoadingBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomLoadingBtn == null) {
        break missingId;
      }

      id = R.id.iconPro;
      ImageView iconPro = ViewBindings.findChildViewById(rootView, id);
      if (iconPro == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvBenefits;
      TextView tvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefits == null) {
        break missingId;
      }

      // The root cast to FrameLayout happens only after all five lookups succeed, and throws
      // ClassCastException for any other root type.
      return new DialogSubscribeLoadingCBinding((FrameLayout) rootView, bottomLoadingBtn, iconPro,
          lottieAnimationView, recyclerView, tvBenefits);
    }
    // Reached only through a break; the message carries the resource name of the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
