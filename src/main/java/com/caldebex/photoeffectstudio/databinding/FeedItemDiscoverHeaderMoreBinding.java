/*
 * Holds typed references to a header row: a FrameLayout root with a title text view and a second
 * text view named for a more action. Inflating reads the layout and routes the result through
 * bind, which looks up both children in a fixed order and throws, naming the first id it cannot
 * find.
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

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class FeedItemDiscoverHeaderMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FotorTextView feedDiscoverTitle;

  @NonNull
  public final FotorTextView feedItemMore;

  private FeedItemDiscoverHeaderMoreBinding(@NonNull FrameLayout rootView,
      @NonNull FotorTextView feedDiscoverTitle, @NonNull FotorTextView feedItemMore) {
    this.rootView = rootView;
    this.feedDiscoverTitle = feedDiscoverTitle;
    this.feedItemMore = feedItemMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemDiscoverHeaderMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemDiscoverHeaderMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters here even though attaching is left to the check below.
    View root = inflater.inflate(R.layout.feed_item_discover_header_more, parent, false);
    if (attachToParent) {
      // Adds root as the last child; calling with attachToParent true and a null parent fails
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemDiscoverHeaderMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.feed_discover_title;
      FotorTextView feedDiscoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedDiscoverTitle == null) {
        break missingId;
      }

      // Reached only when the title was found; if this lookup fails, id already holds this second
      // id when the break happens, so the error names this view rather than the title.
      id = R.id.feed_item_more;
      FotorTextView feedItemMore = ViewBindings.findChildViewById(rootView, id);
      if (feedItemMore == null) {
        break missingId;
      }

      return new FeedItemDiscoverHeaderMoreBinding((FrameLayout) rootView, feedDiscoverTitle,
          feedItemMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
