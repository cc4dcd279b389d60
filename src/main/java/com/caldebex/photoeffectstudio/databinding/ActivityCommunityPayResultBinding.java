/*
 * Binds the views of the activity_community_pay_result layout, whose root is a CoordinatorLayout,
 * to typed final fields. inflate builds the layout from that resource and passes its root to bind,
 * and a caller can also call bind on a root it already holds. bind looks up all 22 required child
 * views by ID in a fixed order and stops at the first one it cannot find, throwing with that ID's
 * resource name. Only when every view is present does it build the instance, whose references then
 * never change.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivavik.fast.view.rounded.RoundedLinearLayout;
import com.caldebex.fotor.aigc.view.ListMoreTextView;
import com.caldebex.fotorsdk.widget.ImageViewWithChessBord;
import com.caldebex.photoeffectstudio.R;

public final class ActivityCommunityPayResultBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the public fields, it is not found by ID: it is the view bind
   * received, cast to CoordinatorLayout at construction.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ListMoreTextView aiCreativeTextView;

  @NonNull
  public final ListMoreTextView aiNegativeCreativeTextView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageViewWithChessBord downloadImageView;

  @NonNull
  public final ImageView ivNgeativePromptCopy;

  @NonNull
  public final ImageView ivPromptCopy;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final LinearLayout layoutNegativePromptCopy;

  @NonNull
  public final LinearLayout layoutPromptCopy;

  @NonNull
  public final NestedScrollView layoutPromts;

  @NonNull
  public final ConstraintLayout layoutSuccessTips;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final RelativeLayout llNegativePrompt;

  @NonNull
  public final RelativeLayout llPrompt;

  /**
   * Declared as ConstraintLayout, so the view bind finds under this ID must be a ConstraintLayout
   * or a subclass, otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout motionLayout;

  @NonNull
  public final RoundedLinearLayout promptContent;

  @NonNull
  public final TextView resultTipsTv;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView tvNegativePromptLabel;

  @NonNull
  public final TextView tvPromptLabel;

  @NonNull
  public final TextView tvSuccess;

  /**
   * Private, so the only way to build a binding is through bind, which has checked every view for
   * null first. The constructor just stores its arguments.
   */
  private ActivityCommunityPayResultBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ListMoreTextView aiCreativeTextView,
      @NonNull ListMoreTextView aiNegativeCreativeTextView, @NonNull LinearLayout bottomSheet,
      @NonNull ImageView closeIcon, @NonNull ImageViewWithChessBord downloadImageView,
      @NonNull ImageView ivNgeativePromptCopy, @NonNull ImageView ivPromptCopy,
      @NonNull ImageView ivSuccess, @NonNull LinearLayout layoutNegativePromptCopy,
      @NonNull LinearLayout layoutPromptCopy, @NonNull NestedScrollView layoutPromts,
      @NonNull ConstraintLayout layoutSuccessTips, @NonNull TextView leftButton,
      @NonNull RelativeLayout llNegativePrompt, @NonNull RelativeLayout llPrompt,
      @NonNull ConstraintLayout motionLayout, @NonNull RoundedLinearLayout promptContent,
      @NonNull TextView resultTipsTv, @NonNull TextView rightButton,
      @NonNull TextView tvNegativePromptLabel, @NonNull TextView tvPromptLabel,
      @NonNull TextView tvSuccess) {
    this.rootView = rootView;
    this.aiCreativeTextView = aiCreativeTextView;
    this.aiNegativeCreativeTextView = aiNegativeCreativeTextView;
    this.bottomSheet = bottomSheet;
    this.closeIcon = closeIcon;
    this.downloadImageView = downloadImageView;
    this.ivNgeativePromptCopy = ivNgeativePromptCopy;
    this.ivPromptCopy = ivPromptCopy;
    this.ivSuccess = ivSuccess;
    this.layoutNegativePromptCopy = layoutNegativePromptCopy;
    this.layoutPromptCopy = layoutPromptCopy;
    this.layoutPromts = layoutPromts;
    this.layoutSuccessTips = layoutSuccessTips;
    this.leftButton = leftButton;
    this.llNegativePrompt = llNegativePrompt;
    this.llPrompt = llPrompt;
    this.motionLayout = motionLayout;
    this.promptContent = promptContent;
    this.resultTipsTv = resultTipsTv;
    this.rightButton = rightButton;
    this.tvNegativePromptLabel = tvNegativePromptLabel;
    this.tvPromptLabel = tvPromptLabel;
    this.tvSuccess = tvSuccess;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunityPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The root then gets no layout params from a
    // container, so a caller adding it somewhere later should set them if it needs them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true: parent is supplied only so the root gets
    // layout params matching it. Inflating with true would return the parent instead of the layout
    // root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_community_pay_result, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityPayResultBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup being made. On failure, control leaves the block with id still
    // holding that ID, which is then turned into its resource name for the message.
    int id;
    // Labeled block acting as one failure exit: any null result breaks out past the return to the
    // throw below. Lookups run in a fixed order, so only the first absent view is named.
    missingId: {
      id = R.id.ai_creative_text_view;
      // findChildViewById searches below rootView for the ID and returns the type this local
      // expects. A view with this ID but an unrelated class fails with ClassCastException, not
      // with the missing-view error.
      ListMoreTextView aiCreativeTextView = ViewBindings.findChildViewById(rootView, id);
      if (aiCreativeTextView == null) {
        break missingId;
      }

      id = R.id.ai_negative_creative_text_view;
      ListMoreTextView aiNegativeCreativeTextView = ViewBindings.findChildViewById(rootView, id);
      if (aiNegativeCreativeTextView == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.downloadImageView;
      ImageViewWithChessBord downloadImageView = ViewBindings.findChildViewById(rootView, id);
      if (downloadImageView == null) {
        break missingId;
      }

      id = R.id.iv_ngeative_prompt_copy;
      ImageView ivNgeativePromptCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivNgeativePromptCopy == null) {
        break missingId;
      }

      id = R.id.iv_prompt_copy;
      ImageView ivPromptCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivPromptCopy == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.layoutNegativePromptCopy;
      LinearLayout layoutNegativePromptCopy = ViewBindings.findChildViewById(rootView, id);
      if (layoutNegativePromptCopy == null) {
        break missingId;
      }

      id = R.id.layoutPromptCopy;
      LinearLayout layoutPromptCopy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromptCopy == null) {
        break missingId;
      }

      id = R.id.layoutPromts;
      NestedScrollView layoutPromts = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromts == null) {
        break missingId;
      }

      id = R.id.layoutSuccessTips;
      ConstraintLayout layoutSuccessTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccessTips == null) {
        break missingId;
      }

      id = R.id.leftButton;
      TextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.ll_negative_prompt;
      RelativeLayout llNegativePrompt = ViewBindings.findChildViewById(rootView, id);
      if (llNegativePrompt == null) {
        break missingId;
      }

      id = R.id.ll_prompt;
      RelativeLayout llPrompt = ViewBindings.findChildViewById(rootView, id);
      if (llPrompt == null) {
        break missingId;
      }

      id = R.id.motionLayout;
      ConstraintLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.promptContent;
      RoundedLinearLayout promptContent = ViewBindings.findChildViewById(rootView, id);
      if (promptContent == null) {
        break missingId;
      }

      id = R.id.resultTipsTv;
      TextView resultTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (resultTipsTv == null) {
        break missingId;
      }

      id = R.id.rightButton;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.tvNegativePromptLabel;
      TextView tvNegativePromptLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNegativePromptLabel == null) {
        break missingId;
      }

      id = R.id.tv_prompt_label;
      TextView tvPromptLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptLabel == null) {
        break missingId;
      }

      id = R.id.tvSuccess;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeed. The root is cast only here, so a root that is
      // not a CoordinatorLayout fails with ClassCastException only when every child view was
      // found.
      return new ActivityCommunityPayResultBinding((CoordinatorLayout) rootView, aiCreativeTextView,
          aiNegativeCreativeTextView, bottomSheet, closeIcon, downloadImageView, ivNgeativePromptCopy,
          ivPromptCopy, ivSuccess, layoutNegativePromptCopy, layoutPromptCopy, layoutPromts,
          layoutSuccessTips, leftButton, llNegativePrompt, llPrompt, motionLayout, promptContent,
          resultTipsTv, rightButton, tvNegativePromptLabel, tvPromptLabel, tvSuccess);
    }
    // Maps the failing numeric ID to its full resource name. For example, a missing closeIcon
    // gives a name of the form package:id/closeIcon, so the message points at the view rather than
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked exception, so bind declares nothing. A layout missing any listed view fails at
    // bind time instead of producing a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
