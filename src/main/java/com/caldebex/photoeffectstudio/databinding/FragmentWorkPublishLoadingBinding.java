package com.caldebex.photoeffectstudio.databinding;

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
import com.caldebex.photoeffectstudio.R;

/**
 * A view binding class for the layout resource {@code R.layout.fragment_work_publish_loading}.
 */
public final class FragmentWorkPublishLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final LottieAnimationView lottieAnim;

  private FragmentWorkPublishLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTv, @NonNull LottieAnimationView lottieAnim) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.lottieAnim = lottieAnim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a view binding class for {@code R.layout.fragment_work_publish_loading} from an
   * inflated view.
   *
   * @param rootView The inflated root view for the view binding class.
   *
   * @return An instance of the binding class.
   *
   * @throws NullPointerException if any required view cannot be found from the view hierarchy.
   */
  @NonNull
  public static FragmentWorkPublishLoadingBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break the message names the first view that was
    // missing.
    int id;
    missingId: {
      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.lottieAnim;
      LottieAnimationView lottieAnim = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnim == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a root that is not a LinearLayout
      // throws ClassCastException here, not the missing-view exception.
      return new FragmentWorkPublishLoadingBinding((LinearLayout) rootView, contentTv, lottieAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentWorkPublishLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkPublishLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the layout's own root, which bind casts. Passing
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_work_publish_loading, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since attaching goes through
      // parent.addView.
      parent.addView(root);
    }
    return bind(root);
  }
}
