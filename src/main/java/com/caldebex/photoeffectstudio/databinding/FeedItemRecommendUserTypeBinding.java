/*
 * Binds a section of recommended users: a LinearLayout root with a title text view, a second text
 * view named for a more action, and a LinearLayout container. Both inflate overloads read the
 * layout resource and pass the root to bind, which resolves the three children by id and throws,
 * naming the first missing one, if any is absent.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class FeedItemRecommendUserTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextView feedItemMore;

  @NonNull
  public final FotorTextView feedItemTitle;

  @NonNull
  public final LinearLayout userContainer;

  private FeedItemRecommendUserTypeBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextView feedItemMore, @NonNull FotorTextView feedItemTitle,
      @NonNull LinearLayout userContainer) {
    this.rootView = rootView;
    this.feedItemMore = feedItemMore;
    this.feedItemTitle = feedItemTitle;
    this.userContainer = userContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemRecommendUserTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemRecommendUserTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters, but attachToRoot stays false so attaching happens only
    // through the check below.
    View root = inflater.inflate(R.layout.feed_item_recommend_user_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemRecommendUserTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so if every child were missing the message would name feed_item_more.
      id = R.id.feed_item_more;
      FotorTextView feedItemMore = ViewBindings.findChildViewById(rootView, id);
      if (feedItemMore == null) {
        break missingId;
      }

      id = R.id.feed_item_title;
      FotorTextView feedItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedItemTitle == null) {
        break missingId;
      }

      // Last of the three lookups; success here means the constructor below gets only non-null
      // views.
      id = R.id.user_container;
      LinearLayout userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout element, or the cast throws ClassCastException.
      return new FeedItemRecommendUserTypeBinding((LinearLayout) rootView, feedItemMore,
          feedItemTitle, userContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
