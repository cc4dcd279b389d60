/*
 * Maps the activity_post_reward layout, whose root is a LinearLayout, to typed fields for a cover
 * image, a list, a title, a view button and an included toolbar. inflate builds the view tree and
 * hands it to bind, which looks up the five children in field order, turns the toolbar view into a
 * nested binding, and either returns a complete instance or throws with the name of the first id
 * it could not find. The fields are final and set once, so each instance refers to the views of a
 * single root.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.ImageViewWithChessBord;
import com.caldebex.photoeffectstudio.R;

public final class ActivityPostRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewWithChessBord cover;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * Holds a nested binding rather than a view; the toolbar's own children are reached through it,
   * and the toolbar view itself through its getRoot.
   */
  @NonNull
  public final AigcToolbarBinding toolBar;

  @NonNull
  public final TextView viewBtn;

  private ActivityPostRewardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewWithChessBord cover, @NonNull RecyclerView recyclerView,
      @NonNull TextView title, @NonNull AigcToolbarBinding toolBar, @NonNull TextView viewBtn) {
    this.rootView = rootView;
    this.cover = cover;
    this.recyclerView = recyclerView;
    this.title = title;
    this.toolBar = toolBar;
    this.viewBtn = viewBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for callers that attach the returned root themselves; it passes no parent, so no
    // container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_post_reward, parent, false);
    // Attaching after inflation keeps the layout params derived from parent while giving bind the
    // same detached-or-attached root either way; parent must be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostRewardBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cover;
      // Each lookup searches only below rootView, so an id carried by the root itself is not
      // matched; a null result leaves id set to this view's id for the message below.
      ImageViewWithChessBord cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar is bound before viewBtn is checked, so a layout missing only viewBtn still
      // runs the toolbar bind before the exception is thrown.
      AigcToolbarBinding binding_toolBar = AigcToolbarBinding.bind(toolBar);

      id = R.id.viewBtn;
      TextView viewBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewBtn == null) {
        break missingId;
      }

      return new ActivityPostRewardBinding((LinearLayout) rootView, cover, recyclerView, title,
          binding_toolBar, viewBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the full resource name, for example ending in id/viewBtn
    // when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
