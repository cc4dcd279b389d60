/*
 * Binds the activity_aiavatars_history layout: a ConstraintLayout root with a bottom FrameLayout,
 * a container FrameLayout, a create TextView and a toolbar wrapped in AigcToolbarBinding. inflate
 * creates the views and hands them to bind. bind checks the four children in order and either
 * returns the binding or throws a NullPointerException naming the first missing ID.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ActivityAiavatarsHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final TextView createBtn;

  /**
   * Looked up by R.id.toolBar, a different ID from the R.id.toolbar used by the other screens
   * here, so the layout must keep that exact spelling.
   */
  @NonNull
  public final AigcToolbarBinding toolBar;

  private ActivityAiavatarsHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomLayout, @NonNull FrameLayout containerView,
      @NonNull TextView createBtn, @NonNull AigcToolbarBinding toolBar) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.containerView = containerView;
    this.createBtn = createBtn;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiavatarsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiavatarsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot is false; attaching happens below only
    // on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_aiavatars_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiavatarsHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so that a break leaves it naming the missing view for the
    // message below.
    missingId: {
      id = R.id.bottomLayout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.containerView;
      FrameLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.createBtn;
      TextView createBtn = ViewBindings.findChildViewById(rootView, id);
      if (createBtn == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The nested bind maps the toolbar's own children; the outer binding keeps only that
      // wrapper, not the raw toolbar View.
      AigcToolbarBinding binding_toolBar = AigcToolbarBinding.bind(toolBar);

      // The cast requires the layout's root to be a ConstraintLayout, or a ClassCastException is
      // thrown here.
      return new ActivityAiavatarsHistoryBinding((ConstraintLayout) rootView, bottomLayout,
          containerView, createBtn, binding_toolBar);
    }
    // Resolves the numeric ID to its package:type/entry name, so a missing createBtn yields a
    // message ending in ":id/createBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
