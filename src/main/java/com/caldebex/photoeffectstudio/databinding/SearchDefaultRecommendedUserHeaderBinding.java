/*
 * Binds the recommended-user header of the default search screen, whose LinearLayout root is also
 * exposed as layoutRecommend, to an inner recommended layout and a title text. bind takes the root
 * by cast, requires both children by ID and otherwise throws a NullPointerException naming the
 * missing one; the inflate overloads feed their inflated root into bind.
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

public final class SearchDefaultRecommendedUserHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutRecommend;

  /**
   * A separate LinearLayout found under the root, distinct from layoutRecommend.
   */
  @NonNull
  public final LinearLayout recommendedLayout;

  @NonNull
  public final FotorTextView tvRecommendTitle;

  private SearchDefaultRecommendedUserHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRecommend, @NonNull LinearLayout recommendedLayout,
      @NonNull FotorTextView tvRecommendTitle) {
    this.rootView = rootView;
    this.layoutRecommend = layoutRecommend;
    this.recommendedLayout = recommendedLayout;
    this.tvRecommendTitle = tvRecommendTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDefaultRecommendedUserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDefaultRecommendedUserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent is added to by hand below and must not be null.
    View root = inflater.inflate(R.layout.search_default_recommended_user_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDefaultRecommendedUserHeaderBinding bind(@NonNull View rootView) {
    // The root view itself is the layoutRecommend view.
    LinearLayout layoutRecommend = (LinearLayout) rootView;
    int id;
    missingId: {
      // If this view is absent, id already holds its ID when the break leaves the block, so the
      // title is never looked up.
      id = R.id.recommended_layout;
      LinearLayout recommendedLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendedLayout == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      FotorTextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      // The root is passed twice: once as the binding's root and once as layoutRecommend.
      return new SearchDefaultRecommendedUserHeaderBinding((LinearLayout) rootView, layoutRecommend,
          recommendedLayout, tvRecommendTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
