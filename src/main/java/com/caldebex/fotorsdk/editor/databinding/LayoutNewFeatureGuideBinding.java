/*
 * Binds the new-feature guide layout: an animation view, a title, a description and a dismiss
 * text, all inside a LinearLayout root. The inflate overloads build the tree and pass it to bind.
 * bind finds the four children in order and only then calls the private constructor. Every field
 * of a returned binding is therefore non-null, and a missing view stops binding with an exception
 * naming its id.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.editor.R;

public final class LayoutNewFeatureGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lottieGuide;

  /**
   * Found under tv_got_it; the dismiss handling is left to the caller, since the binding only
   * holds the reference.
   */
  @NonNull
  public final TextView tvGotIt;

  /**
   * Description and title are separate TextViews; the constructor takes the description before the
   * title, so argument order must be kept when editing.
   */
  @NonNull
  public final TextView tvGuideDesc;

  @NonNull
  public final TextView tvGuideTitle;

  private LayoutNewFeatureGuideBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottieGuide, @NonNull TextView tvGotIt,
      @NonNull TextView tvGuideDesc, @NonNull TextView tvGuideTitle) {
    this.rootView = rootView;
    this.lottieGuide = lottieGuide;
    this.tvGotIt = tvGotIt;
    this.tvGuideDesc = tvGuideDesc;
    this.tvGuideTitle = tvGuideTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewFeatureGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root's layout_ attributes from XML take effect only
    // once the caller adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewFeatureGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's LinearLayout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_new_feature_guide, parent, false);
    // A true flag with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewFeatureGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // The animation view is checked first; with several children absent, only lottie_guide is
      // reported.
      id = R.id.lottie_guide;
      LottieAnimationView lottieGuide = ViewBindings.findChildViewById(rootView, id);
      if (lottieGuide == null) {
        break missingId;
      }

      id = R.id.tv_got_it;
      // The lookup's return type follows this variable, so a non-TextView under tv_got_it throws
      // ClassCastException instead of reaching the break.
      TextView tvGotIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGotIt == null) {
        break missingId;
      }

      id = R.id.tv_guide_desc;
      TextView tvGuideDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideDesc == null) {
        break missingId;
      }

      id = R.id.tv_guide_title;
      TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups have returned views.
      return new LayoutNewFeatureGuideBinding((LinearLayout) rootView, lottieGuide, tvGotIt,
          tvGuideDesc, tvGuideTitle);
    }
    // For example, a missing tv_guide_title gives a message ending in id/tv_guide_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
