/*
 * Wraps one inflated feed tile whose root is a RatioFrameLayout holding a single
 * FotorSquareImageView, and gives callers typed access to both. The inflate overloads build the
 * view tree from the layout resource and pass it to bind, which finds the child by id and throws
 * at once if it is absent.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorSquareImageView;
import com.caldebex.fotorsdk.widget.RatioFrameLayout;
import com.caldebex.photoeffectstudio.R;

public final class FeedInspireTopicImageLayoutBinding implements ViewBinding {
  @NonNull
  private final RatioFrameLayout rootView;

  @NonNull
  public final FotorSquareImageView feedMultipleImageView;

  private FeedInspireTopicImageLayoutBinding(@NonNull RatioFrameLayout rootView,
      @NonNull FotorSquareImageView feedMultipleImageView) {
    this.rootView = rootView;
    this.feedMultipleImageView = feedMultipleImageView;
  }

  @Override
  @NonNull
  public RatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedInspireTopicImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedInspireTopicImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater apply layout parameters
    // from parent without adding the view, so attaching stays under the caller's control on the
    // next line.
    View root = inflater.inflate(R.layout.feed_inspire_topic_image_layout, parent, false);
    // parent must be non-null when attachToParent is true; the one-argument overload always passes
    // null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedInspireTopicImageLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.feed_multiple_image_view;
      FotorSquareImageView feedMultipleImageView = ViewBindings.findChildViewById(rootView, id);
      if (feedMultipleImageView == null) {
        break missingId;
      }

      return new FeedInspireTopicImageLayoutBinding((RatioFrameLayout) rootView,
          feedMultipleImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
