/*
 * Gives typed access to the AI avatar detail screen's views: a long-press image view, a style
 * label inside its layout, and a loading overlay made of a Group, a plain View, a text view and a
 * Lottie animation. inflate builds the tree from the layout resource and delegates to bind. bind
 * resolves all seven children by id in a fixed order and returns the holder only when none is
 * missing. The root must be a ConstraintLayout, the container in which a Group helper sets the
 * visibility of the views it lists together.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.widget.LongPressImageView;
import com.caldebex.photoeffectstudio.R;

public final class FragmentAiAvatarDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper. Changing its visibility applies to every view it references, so the
   * loading views can be shown or hidden as one.
   */
  @NonNull
  public final Group genLoadingGroup;

  @NonNull
  public final LongPressImageView imageView;

  @NonNull
  public final LinearLayout layoutStyle;

  /**
   * Bound as a plain View, so callers get only View methods from this field unless they cast it.
   */
  @NonNull
  public final View loadingFram;

  @NonNull
  public final TextView loadingTv;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvStyleName;

  private FragmentAiAvatarDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group genLoadingGroup, @NonNull LongPressImageView imageView,
      @NonNull LinearLayout layoutStyle, @NonNull View loadingFram, @NonNull TextView loadingTv,
      @NonNull LottieAnimationView lottieView, @NonNull TextView tvStyleName) {
    this.rootView = rootView;
    this.genLoadingGroup = genLoadingGroup;
    this.imageView = imageView;
    this.layoutStyle = layoutStyle;
    this.loadingFram = loadingFram;
    this.loadingTv = loadingTv;
    this.lottieView = lottieView;
    this.tvStyleName = tvStyleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiAvatarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is neither attached nor given a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiAvatarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the attach step under this method's control. The parent still shapes the root's
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ai_avatar_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiAvatarDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in field order. For example, if only tv_style_name is absent, six lookups succeed
    // and are discarded, and the break leaves id at R.id.tv_style_name.
    missingId: {
      id = R.id.genLoadingGroup;
      // The Group is found by id like any other child, even though it is a layout helper and not a
      // visible widget.
      Group genLoadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (genLoadingGroup == null) {
        break missingId;
      }

      id = R.id.imageView;
      LongPressImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_style;
      LinearLayout layoutStyle = ViewBindings.findChildViewById(rootView, id);
      if (layoutStyle == null) {
        break missingId;
      }

      id = R.id.loadingFram;
      View loadingFram = ViewBindings.findChildViewById(rootView, id);
      if (loadingFram == null) {
        break missingId;
      }

      id = R.id.loadingTv;
      TextView loadingTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTv == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tv_style_name;
      TextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleName == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout. Another root type throws
      // ClassCastException after all lookups have passed.
      return new FragmentAiAvatarDetailBinding((ConstraintLayout) rootView, genLoadingGroup,
          imageView, layoutStyle, loadingFram, loadingTv, lottieView, tvStyleName);
    }
    // The integer id is converted into its full resource name so the NullPointerException message
    // says which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
