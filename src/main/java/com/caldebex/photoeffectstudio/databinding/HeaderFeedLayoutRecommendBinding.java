/*
 * Binds a ConstraintLayout-rooted layout holding a single TextView with id title. bind looks that
 * view up under the root and casts the root, and both inflate overloads inflate the layout and
 * pass the result to bind.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.svg.strings.StringConstants;
import com.caldebex.photoeffectstudio.R;

/**
 * A view binding class for the layout resource {@code R.layout.header_feed_layout_recommend}.
 */
public final class HeaderFeedLayoutRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  private HeaderFeedLayoutRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderFeedLayoutRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFeedLayoutRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_feed_layout_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFeedLayoutRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // title is the only required child; if it is missing, the block is left with id set to
      // R.id.title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the view passed in is not a
      // ConstraintLayout.
      return new HeaderFeedLayoutRecommendBinding((ConstraintLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message prefix comes from StringConstants.missingViewIdMessage rather than a literal,
    // and is followed by the resource name of the missing id.
    throw new NullPointerException(StringConstants.missingViewIdMessage.concat(missingId));
  }
}
