/*
 * Binds the recommended-tags header of the default search screen, a LinearLayout whose root
 * doubles as the layoutRecommend field, to a tag view and a title text. bind casts the root first,
 * then looks up the two children and throws a NullPointerException naming the first one absent.
 * The inflate overloads produce a root view and hand it to bind.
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

import com.caldebex.fotorsdk.widget.FotorNoFrameTagView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class SearchDefaultRecommendedTagsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as the private root, so getRoot and this field are interchangeable.
   */
  @NonNull
  public final LinearLayout layoutRecommend;

  @NonNull
  public final FotorNoFrameTagView recommendTagView;

  @NonNull
  public final FotorTextView tvRecommendTitle;

  private SearchDefaultRecommendedTagsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRecommend, @NonNull FotorNoFrameTagView recommendTagView,
      @NonNull FotorTextView tvRecommendTitle) {
    this.rootView = rootView;
    this.layoutRecommend = layoutRecommend;
    this.recommendTagView = recommendTagView;
    this.tvRecommendTitle = tvRecommendTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDefaultRecommendedTagsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDefaultRecommendedTagsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_default_recommended_tags_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDefaultRecommendedTagsHeaderBinding bind(@NonNull View rootView) {
    // The root view itself is the layoutRecommend view.
    LinearLayout layoutRecommend = (LinearLayout) rootView;
    int id;
    missingId: {
      // The cast above runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any ID is checked; findChildViewById searches only below the
      // root, which is why the root is taken by cast instead.
      id = R.id.recommend_tag_view;
      FotorNoFrameTagView recommendTagView = ViewBindings.findChildViewById(rootView, id);
      if (recommendTagView == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      FotorTextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      // rootView and layoutRecommend are the same reference, passed twice so both fields point at
      // the root.
      return new SearchDefaultRecommendedTagsHeaderBinding((LinearLayout) rootView, layoutRecommend,
          recommendTagView, tvRecommendTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
