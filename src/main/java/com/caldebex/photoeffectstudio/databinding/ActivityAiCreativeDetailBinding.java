/*
 * Gives typed access to the views of the activity_ai_creative_detail layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each required view by id
 * and wraps the titleBar subtree in its own binding. It constructs the instance only when every
 * lookup succeeds, so no public field of a returned binding is null.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.aigc.view.FloatAdView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityAiCreativeDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FloatAdView popAdView;

  @NonNull
  public final ToolbarLayoutAiGeneratorBinding titleBar;

  @NonNull
  public final FrameLayout titleLayout;

  private ActivityAiCreativeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull FloatAdView popAdView,
      @NonNull ToolbarLayoutAiGeneratorBinding titleBar, @NonNull FrameLayout titleLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.popAdView = popAdView;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCreativeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCreativeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root layout params from parent
    // while still returning the root itself rather than parent. Attaching is done by hand below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ai_creative_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCreativeDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.popAdView;
      FloatAdView popAdView = ViewBindings.findChildViewById(rootView, id);
      if (popAdView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Found as a plain View because it is handed to ToolbarLayoutAiGeneratorBinding.bind, which
      // binds that nested layout before title_layout is even looked up.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ToolbarLayoutAiGeneratorBinding binding_titleBar = ToolbarLayoutAiGeneratorBinding.bind(titleBar);

      id = R.id.title_layout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root class throws
      // ClassCastException here instead of the missing-view exception.
      return new ActivityAiCreativeDetailBinding((ConstraintLayout) rootView, fragmentContainer,
          popAdView, binding_titleBar, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
