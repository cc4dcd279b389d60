/*
 * Builds a typed holder for every required view of one inflated screen layout, so callers reach
 * those views through final fields instead of repeated ID lookups. Control runs from either
 * inflate overload into bind, which looks up each required ID in a fixed order beneath the root
 * and collects the results in locals. The three sub-layouts that have their own bindings are first
 * found as plain views and then wrapped by those bindings. Only when every lookup succeeds does
 * bind call the private constructor. Otherwise it throws, naming the first ID it could not find.
 * Instances share no mutable state and are fully set once built.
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
import com.caldebex.fotor.aigc.view.PairImageSelectView;
import com.caldebex.fotorsdk.editor.databinding.AiGeneratorToolInputSampleBinding;
import com.caldebex.fotorsdk.editor.widget.XFrameLayout;
import com.caldebex.fotorsdk.widget.AigcModeView;
import com.caldebex.fotorsdk.widget.FOTipsGuideView;
import com.caldebex.fotorsdk.widget.GradientSeekBar;
import com.caldebex.fotorsdk.widget.XEditText;
import com.caldebex.photoeffectstudio.R;

/**
 * Holds one reference per required view of the layout, plus the root. Because the constructor is
 * private, bind is the only way to get an instance, so no field can be left null by a partial
 * build.
 */
public final class ActivityAiImg2VideoGeneratorToolBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot. It is typed XFrameLayout because bind casts
   * the view it is given to that type.
   */
  @NonNull
  private final XFrameLayout rootView;

  @NonNull
  public final ConstraintLayout aiContentContainer;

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
   * Binding for an included sub-layout. Its own child views are reached through this object rather
   * than through fields of this class.
   */
  @NonNull
  public final AigcImageBottomLayoutBinding bottomLayout;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final TextView currentNumber;

  @NonNull
  public final FrameLayout flIntercept;

  /**
   * ConstraintLayout Group widgets set the visibility of the views they reference together. Code
   * that shows or hides a section may act on one of these five groups rather than on each member
   * view.
   */
  @NonNull
  public final Group groupAdvancedLabel;

  @NonNull
  public final Group groupAdvancedOptions;

  @NonNull
  public final Group groupQuality;

  @NonNull
  public final Group groupSeekBar;

  @NonNull
  public final Group groupTime;

  @NonNull
  public final ImageView imageTypeFaq;

  @NonNull
  public final RecyclerView imageTypeRecycleView;

  @NonNull
  public final ImageView inputClearBtn;

  @NonNull
  public final XEditText inputDesc;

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
   * Binding built from the view found under layout_input_sample. It comes from a class in another
   * module, so that module's layout must still match what its bind expects.
   */
  @NonNull
  public final AiGeneratorToolInputSampleBinding layoutInputSample;

  @NonNull
  public final ConstraintLayout layoutPrompts;

  @NonNull
  public final LinearLayout llMode;

  @NonNull
  public final LottieAnimationView lottieAnimRandom;

  @NonNull
  public final RecyclerView rvQuality;

  @NonNull
  public final RecyclerView rvStyleLabels;

  @NonNull
  public final RecyclerView rvTime;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final GradientSeekBar seekbarStrength;

  @NonNull
  public final FrameLayout styleRecyclerContainer;

  @NonNull
  public final LinearLayout styleTitleLayout;

  @NonNull
  public final SwitchCompat switchAdvancedOptions;

  /**
   * Kept as a plain View because bind only requires that a view with this ID exists. No widget
   * type is checked or cast for it.
   */
  @NonNull
  public final View switchLabel;

  @NonNull
  public final FOTipsGuideView tipsGuideView;

  /**
   * Binding for the included title bar, created after the view under titleBar is found.
   */
  @NonNull
  public final ToolbarLayoutAiGeneratorBinding titleBar;

  @NonNull
  public final AppCompatTextView tvAdvancedOptions;

  @NonNull
  public final AppCompatTextView tvImageStrength;

  @NonNull
  public final AppCompatTextView tvImageStrengthValue;

  @NonNull
  public final AppCompatTextView tvPrompts;

  @NonNull
  public final TextView tvQualityTitle;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final PairImageSelectView viewImagePreview;

  /**
   * Only bind calls this, with every argument already checked for null. It stores each argument
   * unchanged and does no work of its own.
   */
  private ActivityAiImg2VideoGeneratorToolBinding(@NonNull XFrameLayout rootView,
      @NonNull ConstraintLayout aiContentContainer, @NonNull FrameLayout aiSampleView,
      @NonNull LinearLayout aiSampleViewLayout, @NonNull TextView aiSampleViewLayoutCurrentNumber,
      @NonNull ImageView aiSampleViewLayoutInputClearBtn,
      @NonNull XEditText aiSampleViewLayoutInputDesc,
      @NonNull LinearLayoutCompat aiSampleViewLayoutPrompts, @NonNull AigcModeView aigcModeView,
      @NonNull AigcImageBottomLayoutBinding bottomLayout, @NonNull Space bottomSpace,
      @NonNull TextView currentNumber, @NonNull FrameLayout flIntercept,
      @NonNull Group groupAdvancedLabel, @NonNull Group groupAdvancedOptions,
      @NonNull Group groupQuality, @NonNull Group groupSeekBar, @NonNull Group groupTime,
      @NonNull ImageView imageTypeFaq, @NonNull RecyclerView imageTypeRecycleView,
      @NonNull ImageView inputClearBtn, @NonNull XEditText inputDesc,
      @NonNull ImageView ivInterceptBack, @NonNull ImageView ivModeFaq,
      @NonNull ImageView ivQualityFaq, @NonNull ImageView ivRandom, @NonNull ImageView ivTimeFaq,
      @NonNull AiGeneratorToolInputSampleBinding layoutInputSample,
      @NonNull ConstraintLayout layoutPrompts, @NonNull LinearLayout llMode,
      @NonNull LottieAnimationView lottieAnimRandom, @NonNull RecyclerView rvQuality,
      @NonNull RecyclerView rvStyleLabels, @NonNull RecyclerView rvTime,
      @NonNull NestedScrollView scrollView, @NonNull GradientSeekBar seekbarStrength,
      @NonNull FrameLayout styleRecyclerContainer, @NonNull LinearLayout styleTitleLayout,
      @NonNull SwitchCompat switchAdvancedOptions, @NonNull View switchLabel,
      @NonNull FOTipsGuideView tipsGuideView, @NonNull ToolbarLayoutAiGeneratorBinding titleBar,
      @NonNull AppCompatTextView tvAdvancedOptions, @NonNull AppCompatTextView tvImageStrength,
      @NonNull AppCompatTextView tvImageStrengthValue, @NonNull AppCompatTextView tvPrompts,
      @NonNull TextView tvQualityTitle, @NonNull TextView tvTimeTitle,
      @NonNull PairImageSelectView viewImagePreview) {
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
    this.currentNumber = currentNumber;
    this.flIntercept = flIntercept;
    this.groupAdvancedLabel = groupAdvancedLabel;
    this.groupAdvancedOptions = groupAdvancedOptions;
    this.groupQuality = groupQuality;
    this.groupSeekBar = groupSeekBar;
    this.groupTime = groupTime;
    this.imageTypeFaq = imageTypeFaq;
    this.imageTypeRecycleView = imageTypeRecycleView;
    this.inputClearBtn = inputClearBtn;
    this.inputDesc = inputDesc;
    this.ivInterceptBack = ivInterceptBack;
    this.ivModeFaq = ivModeFaq;
    this.ivQualityFaq = ivQualityFaq;
    this.ivRandom = ivRandom;
    this.ivTimeFaq = ivTimeFaq;
    this.layoutInputSample = layoutInputSample;
    this.layoutPrompts = layoutPrompts;
    this.llMode = llMode;
    this.lottieAnimRandom = lottieAnimRandom;
    this.rvQuality = rvQuality;
    this.rvStyleLabels = rvStyleLabels;
    this.rvTime = rvTime;
    this.scrollView = scrollView;
    this.seekbarStrength = seekbarStrength;
    this.styleRecyclerContainer = styleRecyclerContainer;
    this.styleTitleLayout = styleTitleLayout;
    this.switchAdvancedOptions = switchAdvancedOptions;
    this.switchLabel = switchLabel;
    this.tipsGuideView = tipsGuideView;
    this.titleBar = titleBar;
    this.tvAdvancedOptions = tvAdvancedOptions;
    this.tvImageStrength = tvImageStrength;
    this.tvImageStrengthValue = tvImageStrengthValue;
    this.tvPrompts = tvPrompts;
    this.tvQualityTitle = tvQualityTitle;
    this.tvTimeTitle = tvTimeTitle;
    this.viewImagePreview = viewImagePreview;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to XFrameLayout. Callers get the concrete
   * root without casting.
   */
  @Override
  @NonNull
  public XFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root is built without a parent's LayoutParams. The
   * result is left unattached for the caller to place, for example with setContentView.
   */
  @NonNull
  public static ActivityAiImg2VideoGeneratorToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it. Any failure to find a required child surfaces from bind as a NullPointerException after
   * inflation.
   */
  @NonNull
  public static ActivityAiImg2VideoGeneratorToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asked for attachment. With
    // attach set, LayoutInflater returns the parent instead of the new root, and bind would then
    // search under the wrong view. Passing parent still lets the root's layout attributes be
    // turned into LayoutParams that fit that parent.
    View root = inflater.inflate(R.layout.activity_ai_img_2_video_generator_tool, parent, false);
    // Attaching by hand keeps root pointing at the inflated view whatever attachToParent is.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated view whose root must be an XFrameLayout, or the final cast throws
   * ClassCastException. ViewBindings.findChildViewById searches the views beneath rootView, so
   * each ID must belong to a descendant. The lookups run in this fixed order and stop at the first
   * one that returns null, so later IDs are never checked in that case.
   */
  @NonNull
  public static ActivityAiImg2VideoGeneratorToolBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // A labeled block serves as the failure path. Any break skips the return at its end and lands
    // on the throw below, while id still holds the ID that was being looked up.
    missingId: {
      // The first required view. Assigning id before each lookup is what lets the error message
      // name the exact view that failed.
      id = R.id.ai_content_container;
      ConstraintLayout aiContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiContentContainer == null) {
        break missingId;
      }

      id = R.id.aiSampleView;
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

      id = R.id.ai_sample_view_layout_input_desc;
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
      // An included layout is first found as a plain View, because its real type is decided by the
      // included file. It is then handed to the matching binding class.
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // The nested bind runs at once and checks the included layout's own children. If one of them
      // is missing, it throws from inside that binding with its own message, before any later ID
      // here is tried.
      AigcImageBottomLayoutBinding binding_bottomLayout = AigcImageBottomLayoutBinding.bind(bottomLayout);

      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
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

      // Five Group lookups follow in a row. If any is missing, for example groupQuality, id still
      // holds R.id.groupQuality and the throw below names that entry.
      id = R.id.groupAdvancedLabel;
      Group groupAdvancedLabel = ViewBindings.findChildViewById(rootView, id);
      if (groupAdvancedLabel == null) {
        break missingId;
      }

      id = R.id.groupAdvancedOptions;
      Group groupAdvancedOptions = ViewBindings.findChildViewById(rootView, id);
      if (groupAdvancedOptions == null) {
        break missingId;
      }

      id = R.id.groupQuality;
      Group groupQuality = ViewBindings.findChildViewById(rootView, id);
      if (groupQuality == null) {
        break missingId;
      }

      id = R.id.groupSeekBar;
      Group groupSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (groupSeekBar == null) {
        break missingId;
      }

      id = R.id.groupTime;
      Group groupTime = ViewBindings.findChildViewById(rootView, id);
      if (groupTime == null) {
        break missingId;
      }

      id = R.id.image_type_faq;
      ImageView imageTypeFaq = ViewBindings.findChildViewById(rootView, id);
      if (imageTypeFaq == null) {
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

      id = R.id.layout_input_sample;
      // The same two-step pattern as bottom_layout: presence is checked here, and structure is
      // checked by the nested binding's bind.
      View layoutInputSample = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputSample == null) {
        break missingId;
      }
      // If a later lookup in this method fails, this nested binding and the one for bottom_layout
      // are simply dropped, because no instance of the outer class is built.
      AiGeneratorToolInputSampleBinding binding_layoutInputSample = AiGeneratorToolInputSampleBinding.bind(layoutInputSample);

      id = R.id.layout_prompts;
      ConstraintLayout layoutPrompts = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrompts == null) {
        break missingId;
      }

      id = R.id.llMode;
      LinearLayout llMode = ViewBindings.findChildViewById(rootView, id);
      if (llMode == null) {
        break missingId;
      }

      id = R.id.lottieAnimRandom;
      LottieAnimationView lottieAnimRandom = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimRandom == null) {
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

      id = R.id.seekbar_strength;
      GradientSeekBar seekbarStrength = ViewBindings.findChildViewById(rootView, id);
      if (seekbarStrength == null) {
        break missingId;
      }

      id = R.id.style_recycler_container;
      FrameLayout styleRecyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (styleRecyclerContainer == null) {
        break missingId;
      }

      id = R.id.style_title_layout;
      LinearLayout styleTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (styleTitleLayout == null) {
        break missingId;
      }

      id = R.id.switchAdvancedOptions;
      SwitchCompat switchAdvancedOptions = ViewBindings.findChildViewById(rootView, id);
      if (switchAdvancedOptions == null) {
        break missingId;
      }

      id = R.id.switchLabel;
      // Only presence is checked for this view. Any widget class placed under this ID passes.
      View switchLabel = ViewBindings.findChildViewById(rootView, id);
      if (switchLabel == null) {
        break missingId;
      }

      id = R.id.tipsGuideView;
      FOTipsGuideView tipsGuideView = ViewBindings.findChildViewById(rootView, id);
      if (tipsGuideView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Third and last included layout. Its binding is created right after the null check, in the
      // same way as the other two.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ToolbarLayoutAiGeneratorBinding binding_titleBar = ToolbarLayoutAiGeneratorBinding.bind(titleBar);

      id = R.id.tv_advanced_options;
      AppCompatTextView tvAdvancedOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvancedOptions == null) {
        break missingId;
      }

      id = R.id.tv_image_strength;
      AppCompatTextView tvImageStrength = ViewBindings.findChildViewById(rootView, id);
      if (tvImageStrength == null) {
        break missingId;
      }

      id = R.id.tv_image_strength_value;
      AppCompatTextView tvImageStrengthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvImageStrengthValue == null) {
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

      // The final required view. Reaching the return below means all lookups succeeded, so every
      // constructor argument is non-null.
      id = R.id.viewImagePreview;
      PairImageSelectView viewImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (viewImagePreview == null) {
        break missingId;
      }

      // The cast to XFrameLayout is the only type check on the root itself. It happens after all
      // child lookups have passed, so a wrongly typed root fails only once every child was found.
      return new ActivityAiImg2VideoGeneratorToolBinding((XFrameLayout) rootView, aiContentContainer,
          aiSampleView, aiSampleViewLayout, aiSampleViewLayoutCurrentNumber,
          aiSampleViewLayoutInputClearBtn, aiSampleViewLayoutInputDesc, aiSampleViewLayoutPrompts,
          aigcModeView, binding_bottomLayout, bottomSpace, currentNumber, flIntercept,
          groupAdvancedLabel, groupAdvancedOptions, groupQuality, groupSeekBar, groupTime,
          imageTypeFaq, imageTypeRecycleView, inputClearBtn, inputDesc, ivInterceptBack, ivModeFaq,
          ivQualityFaq, ivRandom, ivTimeFaq, binding_layoutInputSample, layoutPrompts, llMode,
          lottieAnimRandom, rvQuality, rvStyleLabels, rvTime, scrollView, seekbarStrength,
          styleRecyclerContainer, styleTitleLayout, switchAdvancedOptions, switchLabel,
          tipsGuideView, binding_titleBar, tvAdvancedOptions, tvImageStrength,
          tvImageStrengthValue, tvPrompts, tvQualityTitle, tvTimeTitle, viewImagePreview);
    }
    // Reached only through a break, so id names the first required view that was not found.
    // getResourceName turns that numeric ID into its full resource name. For example, if
    // tv_prompts were absent, the message would carry the tv_prompts entry's name rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the failure, so callers that inflate this layout see it as an
    // unchecked exception at bind time. They do not get a field that is null later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
