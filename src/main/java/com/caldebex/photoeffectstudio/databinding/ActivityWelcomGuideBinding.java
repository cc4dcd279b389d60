/*
 * Binds the four required child views of activity_welcom_guide to typed fields. inflate creates
 * the layout and passes its root to bind. bind finds each child by id, throws on the first one
 * missing, and otherwise builds the binding around the ConstraintLayout root.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityWelcomGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * Despite its name, this is an ImageView child found under the id rootView, not the layout root.
   * The layout root is returned by getRoot().
   */
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final FotorTextView tvNext;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityWelcomGuideBinding(@NonNull ConstraintLayout root,
      @NonNull LottieAnimationView lottieView, @NonNull ImageView rootView,
      @NonNull FotorTextView tvNext, @NonNull AppCompatTextView tvTitle) {
    this.root = root;
    this.lottieView = lottieView;
    this.rootView = rootView;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWelcomGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from that parent
    // without attaching it. The separate addView then does the attaching, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_welcom_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Named rootView_ because the parameter rootView is the root being searched. This local
      // holds the child ImageView.
      ImageView rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.tvNext;
      FotorTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The layout id is tv_title while the field is tvTitle. If either name changes, this lookup
      // must still match the id in the layout.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, and only after all four lookups have passed.
      return new ActivityWelcomGuideBinding((ConstraintLayout) rootView, lottieView, rootView_,
          tvNext, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
