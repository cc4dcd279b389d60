/*
 * Maps the activity_ai_text_2_video_generator layout to typed references. inflate builds the view
 * tree, attaches it to a parent if asked, and hands the root to bind. bind looks up each required
 * id under that root in turn, and the first lookup that returns null makes it throw with that id's
 * resource name, so an instance exists only when every view was found. Three ids are wrapped in
 * nested binding types instead of being stored as plain views. bind only looks views up; it sets
 * no listeners, text or visibility, and callers read the views from the public final fields and
 * the root from getRoot.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.editor.databinding.AiGeneratorToolInputSampleBinding;
import com.caldebex.fotorsdk.widget.AigcModeView;
import com.caldebex.fotorsdk.widget.FOTipsGuideView;
import com.caldebex.fotorsdk.widget.XEditText;
import com.caldebex.photoeffectstudio.R;

/**
 * Every field is final and set once by the private constructor, so the references never change for
 * the life of the instance; holding an instance keeps the whole view tree under rootView
 * reachable.
 */
public final class ActivityAiText2VideoGeneratorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose FrameLayout return type relies on the cast
   * done in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field holds the exact view found for one id, typed to the class that the lookup in
   * bind assigned it to, and is named after that id in camelCase.
   */
  @NonNull
  public final FrameLayout aiContentContainer;

  @NonNull
  public final FrameLayout aiSampleView;

  @NonNull
  public final LinearLayout aiSampleViewLayout;

  @NonNull
  public final TextView aiSampleViewLayoutCurrentNumber;

  @NonNull
  public final ImageView aiSampleViewLayoutInputClearBtn;

  @NonNull
  public final XEditText aiSampleViewLayoutInputDesc;

  @NonNull
  public final LinearLayoutCompat aiSampleViewLayoutPrompts;

  @NonNull
  public final AigcModeView aigcModeView;

  /**
   * A nested binding rather than a view: its children are reached through its own fields, and its
   * root is the view found under R.id.bottom_layout.
   */
  @NonNull
  public final AigcCommonBottomLayoutBinding bottomLayout;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ConstraintLayout clSmartPrompt;

  @NonNull
  public final TextView currentNumber;

  @NonNull
  public final FrameLayout flIntercept;

  @NonNull
  public final FrameLayout flNegativeSampleView;

  /**
   * A ConstraintLayout Group, like the three Group fields after it, applies visibility and similar
   * changes to all the views it references, so toggling one changes several views at once without
   * them sharing a container.
   */
  @NonNull
  public final Group groupAdvancedLabel;

  @NonNull
  public final Group groupAdvancedOptions;

  @NonNull
  public final Group groupQuality;

  @NonNull
  public final Group groupTime;

  @NonNull
  public final RecyclerView imageTypeRecycleView;

  @NonNull
  public final ImageView inputClearBtn;

  @NonNull
  public final XEditText inputDesc;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final ImageView inputNegativeClearBtn;

  @NonNull
  public final XEditText inputNegativeDesc;

  @NonNull
  public final ImageView ivInterceptBack;

  @NonNull
  public final ImageView ivModeFaq;

  @NonNull
  public final ImageView ivQualityFaq;

  @NonNull
  public final ImageView ivRandom;

  @NonNull
  public final ImageView ivTimeFaq;

  /**
   * Shares its binding type with layoutInputSample, but the two are separate instances, each bound
   * from the view found under its own id, so a change made through one does not reach the other.
   */
  @NonNull
  public final AiGeneratorToolInputSampleBinding layoutInputNegativeSample;

  @NonNull
  public final AiGeneratorToolInputSampleBinding layoutInputSample;

  @NonNull
  public final LinearLayout llMode;

  @NonNull
  public final LinearLayoutCompat llNegativePrompt;

  @NonNull
  public final LinearLayout llStyles;

  @NonNull
  public final LinearLayout llStylesTitle;

  @NonNull
  public final LottieAnimationView lottieAnimRandom;

  @NonNull
  public final TextView negativeNumber;

  @NonNull
  public final ConstraintLayout optionLayout;

  @NonNull
  public final RecyclerView rvQuality;

  @NonNull
  public final RecyclerView rvStyleLabels;

  @NonNull
  public final RecyclerView rvTime;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwitchCompat switchAdvancedOptions;

  @NonNull
  public final FOTipsGuideView tipsGuideView;

  /**
   * Another nested binding, built from the view found under R.id.titleBar; the raw view is not
   * stored separately.
   */
  @NonNull
  public final ToolbarLayoutAiGeneratorBinding titleBar;

  @NonNull
  public final AppCompatTextView tvAdvancedOptions;

  @NonNull
  public final AppCompatTextView tvNegativePrompt;

  @NonNull
  public final AppCompatTextView tvPrompts;

  @NonNull
  public final TextView tvQualityTitle;

  @NonNull
  public final TextView tvTimeTitle;

  /**
   * Private, so instances come only from bind, either directly or through inflate. Parameters are
   * positional and many neighbours share a type, such as the five ImageView arguments from
   * ivInterceptBack to ivTimeFaq, so a swap in the call from bind would still compile but store
   * views in the wrong fields. A new view must go at the same position in the field list, this
   * signature, the assignments and that call.
   */
  private ActivityAiText2VideoGeneratorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout aiContentContainer, @NonNull FrameLayout aiSampleView,
      @NonNull LinearLayout aiSampleViewLayout, @NonNull TextView aiSampleViewLayoutCurrentNumber,
      @NonNull ImageView aiSampleViewLayoutInputClearBtn, @NonNull XEditText aiSampleViewLayoutInputDesc,
      @NonNull LinearLayoutCompat aiSampleViewLayoutPrompts, @NonNull AigcModeView aigcModeView,
      @NonNull AigcCommonBottomLayoutBinding bottomLayout, @NonNull Space bottomSpace,
      @NonNull ConstraintLayout clSmartPrompt, @NonNull TextView currentNumber,
      @NonNull FrameLayout flIntercept, @NonNull FrameLayout flNegativeSampleView,
      @NonNull Group groupAdvancedLabel, @NonNull Group groupAdvancedOptions,
      @NonNull Group groupQuality, @NonNull Group groupTime,
      @NonNull RecyclerView imageTypeRecycleView, @NonNull ImageView inputClearBtn,
      @NonNull XEditText inputDesc, @NonNull ConstraintLayout inputLayout,
      @NonNull ImageView inputNegativeClearBtn, @NonNull XEditText inputNegativeDesc,
      @NonNull ImageView ivInterceptBack, @NonNull ImageView ivModeFaq,
      @NonNull ImageView ivQualityFaq, @NonNull ImageView ivRandom, @NonNull ImageView ivTimeFaq,
      @NonNull AiGeneratorToolInputSampleBinding layoutInputNegativeSample,
      @NonNull AiGeneratorToolInputSampleBinding layoutInputSample, @NonNull LinearLayout llMode,
      @NonNull LinearLayoutCompat llNegativePrompt, @NonNull LinearLayout llStyles,
      @NonNull LinearLayout llStylesTitle, @NonNull LottieAnimationView lottieAnimRandom,
      @NonNull TextView negativeNumber, @NonNull ConstraintLayout optionLayout,
      @NonNull RecyclerView rvQuality, @NonNull RecyclerView rvStyleLabels,
      @NonNull RecyclerView rvTime, @NonNull NestedScrollView scrollView,
      @NonNull SwitchCompat switchAdvancedOptions, @NonNull FOTipsGuideView tipsGuideView,
      @NonNull ToolbarLayoutAiGeneratorBinding titleBar,
      @NonNull AppCompatTextView tvAdvancedOptions,
      @NonNull AppCompatTextView tvNegativePrompt, @NonNull AppCompatTextView tvPrompts,
      @NonNull TextView tvQualityTitle, @NonNull TextView tvTimeTitle) {
    // Plain assignments with no checks: the @NonNull annotations are not enforced at run time, so
    // the fields are non-null only because bind rejects every null before it calls this
    // constructor.
    this.rootView = rootView;
    this.aiContentContainer = aiContentContainer;
    this.aiSampleView = aiSampleView;
    this.aiSampleViewLayout = aiSampleViewLayout;
    this.aiSampleViewLayoutCurrentNumber = aiSampleViewLayoutCurrentNumber;
    this.aiSampleViewLayoutInputClearBtn = aiSampleViewLayoutInputClearBtn;
    this.aiSampleViewLayoutInputDesc = aiSampleViewLayoutInputDesc;
    this.aiSampleViewLayoutPrompts = aiSampleViewLayoutPrompts;
    this.aigcModeView = aigcModeView;
    this.bottomLayout = bottomLayout;
    this.bottomSpace = bottomSpace;
    this.clSmartPrompt = clSmartPrompt;
    this.currentNumber = currentNumber;
    this.flIntercept = flIntercept;
    this.flNegativeSampleView = flNegativeSampleView;
    this.groupAdvancedLabel = groupAdvancedLabel;
    this.groupAdvancedOptions = groupAdvancedOptions;
    this.groupQuality = groupQuality;
    this.groupTime = groupTime;
    this.imageTypeRecycleView = imageTypeRecycleView;
    this.inputClearBtn = inputClearBtn;
    this.inputDesc = inputDesc;
    this.inputLayout = inputLayout;
    this.inputNegativeClearBtn = inputNegativeClearBtn;
    this.inputNegativeDesc = inputNegativeDesc;
    this.ivInterceptBack = ivInterceptBack;
    this.ivModeFaq = ivModeFaq;
    this.ivQualityFaq = ivQualityFaq;
    this.ivRandom = ivRandom;
    this.ivTimeFaq = ivTimeFaq;
    this.layoutInputNegativeSample = layoutInputNegativeSample;
    this.layoutInputSample = layoutInputSample;
    this.llMode = llMode;
    this.llNegativePrompt = llNegativePrompt;
    this.llStyles = llStyles;
    this.llStylesTitle = llStylesTitle;
    this.lottieAnimRandom = lottieAnimRandom;
    this.negativeNumber = negativeNumber;
    this.optionLayout = optionLayout;
    this.rvQuality = rvQuality;
    this.rvStyleLabels = rvStyleLabels;
    this.rvTime = rvTime;
    this.scrollView = scrollView;
    this.switchAdvancedOptions = switchAdvancedOptions;
    this.tipsGuideView = tipsGuideView;
    this.titleBar = titleBar;
    this.tvAdvancedOptions = tvAdvancedOptions;
    this.tvNegativePrompt = tvNegativePrompt;
    this.tvPrompts = tvPrompts;
    this.tvQualityTitle = tvQualityTitle;
    this.tvTimeTitle = tvTimeTitle;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, which holds because bind casts the root
   * before construction.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root instance on every call; no lookup or copy happens here.
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes that need a parent are not turned into
   * LayoutParams, and the tree is returned unattached for the caller to place.
   */
  @NonNull
  public static ActivityAiText2VideoGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiText2VideoGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root even when a
    // parent is given, while the parent still supplies LayoutParams. Passing true would make
    // inflate return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_ai_text_2_video_generator, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown with the
    // inflated tree already added to parent.
    return bind(root);
  }

  /**
   * Accepts any View but ends by casting it to FrameLayout, so a root of another class that does
   * contain every id still fails, with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ActivityAiText2VideoGeneratorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The labeled block gives every failed lookup one exit. id is set before each search, so after
    // a break it still names the view that failed; the block ends in a return, so the code after
    // it runs only on that path.
    missingId: {
      id = R.id.ai_content_container;
      // findChildViewById yields null when no view under the root carries the id. Its result is
      // typed by the target variable, so a view of another class under this id fails with a
      // ClassCastException at the assignment instead of taking the null path.
      FrameLayout aiContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiContentContainer == null) {
        break missingId;
      }

      id = R.id.ai_sample_view;
      FrameLayout aiSampleView = ViewBindings.findChildViewById(rootView, id);
      if (aiSampleView == null) {
        break missingId;
      }

      id = R.id.ai_sample_view_layout;
      LinearLayout aiSampleViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiSampleViewLayout == null) {
        break missingId;
      }

      id = R.id.ai_sample_view_layout_current_number;
      TextView aiSampleViewLayoutCurrentNumber = ViewBindings.findChildViewById(rootView, id);
      if (aiSampleViewLayoutCurrentNumber == null) {
        break missingId;
      }

      id = R.id.ai_sample_view_layout_input_clear_btn;
      ImageView aiSampleViewLayoutInputClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (aiSampleViewLayoutInputClearBtn == null) {
        break missingId;
      }

      // Resource ids here mix snake_case and camelCase names, while the field names are camelCase
      // either way; when renaming, check the R.id name written at each lookup rather than deriving
      // it from the field.
      id = R.id.aiSampleViewLayoutInputDesc;
      XEditText aiSampleViewLayoutInputDesc = ViewBindings.findChildViewById(rootView, id);
      if (aiSampleViewLayoutInputDesc == null) {
        break missingId;
      }

      id = R.id.ai_sample_view_layout_prompts;
      LinearLayoutCompat aiSampleViewLayoutPrompts = ViewBindings.findChildViewById(rootView, id);
      if (aiSampleViewLayoutPrompts == null) {
        break missingId;
      }

      id = R.id.aigcModeView;
      AigcModeView aigcModeView = ViewBindings.findChildViewById(rootView, id);
      if (aigcModeView == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      // Looked up as a plain View because it is only handed to the nested binding's bind; the null
      // check must come first so that call never receives null.
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // The wrapper, not the raw view, is what the constructor stores in bottomLayout.
      AigcCommonBottomLayoutBinding bindingBottomLayout = AigcCommonBottomLayoutBinding.bind(bottomLayout);

      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.clSmartPrompt;
      ConstraintLayout clSmartPrompt = ViewBindings.findChildViewById(rootView, id);
      if (clSmartPrompt == null) {
        break missingId;
      }

      id = R.id.current_number;
      TextView currentNumber = ViewBindings.findChildViewById(rootView, id);
      if (currentNumber == null) {
        break missingId;
      }

      id = R.id.flIntercept;
      FrameLayout flIntercept = ViewBindings.findChildViewById(rootView, id);
      if (flIntercept == null) {
        break missingId;
      }

      id = R.id.flNegativeSampleView;
      FrameLayout flNegativeSampleView = ViewBindings.findChildViewById(rootView, id);
      if (flNegativeSampleView == null) {
        break missingId;
      }

      id = R.id.groupAdvancedLabel;
      // A Group is itself a view in the hierarchy, so it is found and null-checked like any other
      // view.
      Group groupAdvancedLabel = ViewBindings.findChildViewById(rootView, id);
      if (groupAdvancedLabel == null) {
        break missingId;
      }

      id = R.id.group_advanced_options;
      Group groupAdvancedOptions = ViewBindings.findChildViewById(rootView, id);
      if (groupAdvancedOptions == null) {
        break missingId;
      }

      id = R.id.groupQuality;
      Group groupQuality = ViewBindings.findChildViewById(rootView, id);
      if (groupQuality == null) {
        break missingId;
      }

      id = R.id.groupTime;
      Group groupTime = ViewBindings.findChildViewById(rootView, id);
      if (groupTime == null) {
        break missingId;
      }

      id = R.id.image_type_recycle_view;
      RecyclerView imageTypeRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (imageTypeRecycleView == null) {
        break missingId;
      }

      id = R.id.input_clear_btn;
      ImageView inputClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (inputClearBtn == null) {
        break missingId;
      }

      id = R.id.input_desc;
      XEditText inputDesc = ViewBindings.findChildViewById(rootView, id);
      if (inputDesc == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.inputNegativeClearBtn;
      ImageView inputNegativeClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (inputNegativeClearBtn == null) {
        break missingId;
      }

      id = R.id.inputNegativeDesc;
      XEditText inputNegativeDesc = ViewBindings.findChildViewById(rootView, id);
      if (inputNegativeDesc == null) {
        break missingId;
      }

      id = R.id.ivInterceptBack;
      ImageView ivInterceptBack = ViewBindings.findChildViewById(rootView, id);
      if (ivInterceptBack == null) {
        break missingId;
      }

      id = R.id.ivModeFaq;
      ImageView ivModeFaq = ViewBindings.findChildViewById(rootView, id);
      if (ivModeFaq == null) {
        break missingId;
      }

      id = R.id.ivQualityFaq;
      ImageView ivQualityFaq = ViewBindings.findChildViewById(rootView, id);
      if (ivQualityFaq == null) {
        break missingId;
      }

      id = R.id.ivRandom;
      ImageView ivRandom = ViewBindings.findChildViewById(rootView, id);
      if (ivRandom == null) {
        break missingId;
      }

      id = R.id.ivTimeFaq;
      ImageView ivTimeFaq = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeFaq == null) {
        break missingId;
      }

      id = R.id.layoutInputNegativeSample;
      View layoutInputNegativeSample = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputNegativeSample == null) {
        break missingId;
      }
      // Each of the two calls to this binding type's bind gets only the view found under its own
      // id, which keeps the children of the two instances apart.
      AiGeneratorToolInputSampleBinding bindingLayoutInputNegativeSample = AiGeneratorToolInputSampleBinding.bind(layoutInputNegativeSample);

      id = R.id.layout_input_sample;
      View layoutInputSample = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputSample == null) {
        break missingId;
      }
      AiGeneratorToolInputSampleBinding bindingLayoutInputSample = AiGeneratorToolInputSampleBinding.bind(layoutInputSample);

      id = R.id.llMode;
      LinearLayout llMode = ViewBindings.findChildViewById(rootView, id);
      if (llMode == null) {
        break missingId;
      }

      id = R.id.llNegativePrompt;
      LinearLayoutCompat llNegativePrompt = ViewBindings.findChildViewById(rootView, id);
      if (llNegativePrompt == null) {
        break missingId;
      }

      id = R.id.llStyles;
      LinearLayout llStyles = ViewBindings.findChildViewById(rootView, id);
      if (llStyles == null) {
        break missingId;
      }

      id = R.id.llStylesTitle;
      LinearLayout llStylesTitle = ViewBindings.findChildViewById(rootView, id);
      if (llStylesTitle == null) {
        break missingId;
      }

      // Found and checked like the plain views; the binding does nothing else with it, such as
      // starting an animation.
      id = R.id.lottieAnimRandom;
      LottieAnimationView lottieAnimRandom = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimRandom == null) {
        break missingId;
      }

      id = R.id.negativeNumber;
      TextView negativeNumber = ViewBindings.findChildViewById(rootView, id);
      if (negativeNumber == null) {
        break missingId;
      }

      id = R.id.optionLayout;
      ConstraintLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.rvQuality;
      RecyclerView rvQuality = ViewBindings.findChildViewById(rootView, id);
      if (rvQuality == null) {
        break missingId;
      }

      id = R.id.rv_style_labels;
      RecyclerView rvStyleLabels = ViewBindings.findChildViewById(rootView, id);
      if (rvStyleLabels == null) {
        break missingId;
      }

      id = R.id.rvTime;
      RecyclerView rvTime = ViewBindings.findChildViewById(rootView, id);
      if (rvTime == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switchAdvancedOptions;
      SwitchCompat switchAdvancedOptions = ViewBindings.findChildViewById(rootView, id);
      if (switchAdvancedOptions == null) {
        break missingId;
      }

      id = R.id.tipsGuideView;
      FOTipsGuideView tipsGuideView = ViewBindings.findChildViewById(rootView, id);
      if (tipsGuideView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Third nested binding; the constructor receives the wrapper in place of the view found
      // under R.id.titleBar.
      ToolbarLayoutAiGeneratorBinding bindingTitleBar = ToolbarLayoutAiGeneratorBinding.bind(titleBar);

      id = R.id.tv_advanced_options;
      AppCompatTextView tvAdvancedOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvancedOptions == null) {
        break missingId;
      }

      id = R.id.tvNegativePrompt;
      AppCompatTextView tvNegativePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvNegativePrompt == null) {
        break missingId;
      }

      id = R.id.tv_prompts;
      AppCompatTextView tvPrompts = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompts == null) {
        break missingId;
      }

      id = R.id.tvQualityTitle;
      TextView tvQualityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQualityTitle == null) {
        break missingId;
      }

      id = R.id.tvTimeTitle;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The argument order must match the
      // constructor's parameters, and the three nested bindings are passed in place of the raw
      // views found for their ids.
      return new ActivityAiText2VideoGeneratorBinding((FrameLayout) rootView, aiContentContainer,
          aiSampleView, aiSampleViewLayout, aiSampleViewLayoutCurrentNumber,
          aiSampleViewLayoutInputClearBtn, aiSampleViewLayoutInputDesc, aiSampleViewLayoutPrompts,
          aigcModeView, bindingBottomLayout, bottomSpace, clSmartPrompt, currentNumber, flIntercept,
          flNegativeSampleView, groupAdvancedLabel, groupAdvancedOptions, groupQuality, groupTime,
          imageTypeRecycleView, inputClearBtn, inputDesc, inputLayout, inputNegativeClearBtn,
          inputNegativeDesc, ivInterceptBack, ivModeFaq, ivQualityFaq, ivRandom, ivTimeFaq,
          bindingLayoutInputNegativeSample, bindingLayoutInputSample, llMode, llNegativePrompt,
          llStyles, llStylesTitle, lottieAnimRandom, negativeNumber, optionLayout, rvQuality,
          rvStyleLabels, rvTime, scrollView, switchAdvancedOptions, tipsGuideView, bindingTitleBar,
          tvAdvancedOptions, tvNegativePrompt, tvPrompts, tvQualityTitle, tvTimeTitle);
    }
    // Runs only after a break. getResourceName turns the int id into its package:type/entry form,
    // so a missing ivRandom gives a message ending in id/ivRandom.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, and no partly built binding escapes,
    // since the constructor never ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
