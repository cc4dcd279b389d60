/*
 * Binds the two children of the likes list layout, a FrameLayout container and an included
 * toolbar, to fields on a LinearLayout root. inflate produces the root from
 * R.layout.activity_work_likes_list, and bind looks up each ID and either returns a complete
 * instance or throws.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ActivityWorkLikesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AigcToolbarBinding toolBar;

  private ActivityWorkLikesListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull AigcToolbarBinding toolBar) {
    this.rootView = rootView;
    this.container = container;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkLikesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument overload reaches here with a null parent, so in that case the root gets no
   * parent layout params and stays detached.
   */
  @NonNull
  public static ActivityWorkLikesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_work_likes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkLikesListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar lookup returns a plain View; wrapping it in AigcToolbarBinding gives typed
      // access to its children.
      AigcToolbarBinding binding_toolBar = AigcToolbarBinding.bind(toolBar);

      return new ActivityWorkLikesListBinding((LinearLayout) rootView, container, binding_toolBar);
    }
    // Reached only through a break; getResourceName turns the failed numeric id into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
