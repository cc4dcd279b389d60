/*
 * Holds the views of the feed guide layout under a ConstraintLayout root: two bottom margin views,
 * a start button, a skip text, a NoScrollViewPager and a CirclePageIndicatorTestA. inflate creates
 * R.layout.actvity_feed_guide_testa and calls bind, which checks six IDs in order and either
 * builds the instance or throws, naming the first ID it could not find. There is no nested binding
 * here; each field is a view taken directly from the layout.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.NoScrollViewPager;
import com.caldebex.fotorsdk.widget.CirclePageIndicatorTestA;
import com.caldebex.photoeffectstudio.R;

public final class ActvityFeedGuideTestaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind only checks that a view with R.id.bottom_margin exists, not its
   * class.
   */
  @NonNull
  public final View bottomMargin;

  @NonNull
  public final View bottomMarginNext;

  @NonNull
  public final AppCompatButton startBtn;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final NoScrollViewPager viewpager;

  /**
   * bind requires this ID to resolve to a CirclePageIndicatorTestA; the indicator and the
   * viewpager are stored separately, and nothing here connects them.
   */
  @NonNull
  public final CirclePageIndicatorTestA viewpagerIndicator;

  private ActvityFeedGuideTestaBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomMargin, @NonNull View bottomMarginNext, @NonNull AppCompatButton startBtn,
      @NonNull TextView tvSkip, @NonNull NoScrollViewPager viewpager,
      @NonNull CirclePageIndicatorTestA viewpagerIndicator) {
    this.rootView = rootView;
    this.bottomMargin = bottomMargin;
    this.bottomMarginNext = bottomMarginNext;
    this.startBtn = startBtn;
    this.tvSkip = tvSkip;
    this.viewpager = viewpager;
    this.viewpagerIndicator = viewpagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActvityFeedGuideTestaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches manually, so the inflated root, not the parent,
   * reaches bind; a null parent is only allowed with attachToParent false.
   */
  @NonNull
  public static ActvityFeedGuideTestaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.actvity_feed_guide_testa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActvityFeedGuideTestaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // IDs in this layout use snake case, so the field names differ from the resource names:
      // bottom_margin here feeds bottomMargin.
      id = R.id.bottom_margin;
      View bottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomMargin == null) {
        break missingId;
      }

      id = R.id.bottom_margin_next;
      View bottomMarginNext = ViewBindings.findChildViewById(rootView, id);
      if (bottomMarginNext == null) {
        break missingId;
      }

      id = R.id.start_btn;
      AppCompatButton startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.viewpager_indicator;
      CirclePageIndicatorTestA viewpagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerIndicator == null) {
        break missingId;
      }

      return new ActvityFeedGuideTestaBinding((ConstraintLayout) rootView, bottomMargin,
          bottomMarginNext, startBtn, tvSkip, viewpager, viewpagerIndicator);
    }
    // getResourceName converts the int id left by the failed lookup into its full resource name;
    // for example, it names R.id.tv_skip if tvSkip was the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
