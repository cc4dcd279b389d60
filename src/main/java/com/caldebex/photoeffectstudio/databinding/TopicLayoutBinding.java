/*
 * Binds the topic_layout layout, a FrameLayout root, to typed fields. The topic_loading child is
 * an included layout, so it is wrapped in its own LoadingProgressMediumBinding rather than held as
 * a bare view. bind resolves topic_loading, wraps it, and then resolves topic_recycler_view. Only
 * then does it build the holder. If either id is absent, bind throws, naming the first one
 * missing.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.databinding.LoadingProgressMediumBinding;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.photoeffectstudio.R;

public final class TopicLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding rather than a view. Reach the included layout's root and children
   * through this object.
   */
  @NonNull
  public final LoadingProgressMediumBinding topicLoading;

  @NonNull
  public final LoadMoreRecyclerView topicRecyclerView;

  private TopicLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingProgressMediumBinding topicLoading,
      @NonNull LoadMoreRecyclerView topicRecyclerView) {
    this.rootView = rootView;
    this.topicLoading = topicLoading;
    this.topicRecyclerView = topicRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.topic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.topic_loading;
      // Looked up as a plain View, because its typed form comes from the nested binding built
      // next.
      View topicLoading = ViewBindings.findChildViewById(rootView, id);
      if (topicLoading == null) {
        break missingId;
      }
      // The nested bind runs before topic_recycler_view is checked. Any exception it raises
      // therefore propagates first, and this method's own missing-id message is never reached.
      LoadingProgressMediumBinding binding_topicLoading = LoadingProgressMediumBinding.bind(topicLoading);

      id = R.id.topic_recycler_view;
      LoadMoreRecyclerView topicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topicRecyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after both lookups
      // pass.
      return new TopicLayoutBinding((FrameLayout) rootView, binding_topicLoading, topicRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
