/*
 * Holds typed references to the views of the activity_ai_img_generator_tool layout, so callers can
 * reach them without repeated id lookups. A caller either inflates the layout through one of the
 * inflate methods or hands an already-inflated root to bind. Both paths end in bind, which looks
 * up each required id under the root, wraps included sub-layouts in their own binding objects, and
 * passes everything to the private constructor. The root must be a FrameLayout, and if any id is
 * absent bind throws rather than returning a partly filled object. After construction the
 * references are final and never change.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.mivavik.fast.view.rounded.RoundedLinearLayout;
import com.caldebex.fotorsdk.editor.databinding.AiGeneratorToolInputSampleBinding;
import com.caldebex.fotorsdk.widget.DiscoverTabLayout;
import com.caldebex.fotorsdk.widget.GradientSeekBar;
import com.caldebex.fotorsdk.widget.XEditText;
import com.caldebex.photoeffectstudio.R;

/**
 * Instances come only from bind, because the constructor is private. Each public field therefore
 * refers to a view that was present when bind ran. The binding does not track later changes to the
 * hierarchy, so a view removed afterwards stays referenced here.
 */
public final class ActivityAiImgGeneratorToolBinding implements ViewBinding {
  /**
   * Private unlike the other fields and exposed only through getRoot, which satisfies the
   * ViewBinding contract; it is the very view passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field is filled by bind from the id written there, for example R.id.ad_close
   * for this one. The declared type here is the type the lookup result is cast to.
   */
  @NonNull
  public final ImageView adClose;

  @NonNull
  public final ConstraintLayout aiContentContainer;

  /**
   * Holds a binding object for an included layout rather than a raw view. bind finds the view
   * under R.id.ai_crop_view and passes it to ActivityAiImgGeneratorCropBinding.bind, so the inner
   * views are reached through this object's own fields.
   */
  @NonNull
  public final ActivityAiImgGeneratorCropBinding aiCropView;

  @NonNull
  public final FrameLayout aiSampleView;

  @NonNull
  public final LinearLayout aiSampleViewLayout;

  /**
   * A separate view from currentNumber further down; the two bind different ids even though both
   * are TextView.
   */
  @NonNull
  public final TextView aiSampleViewLayoutCurrentNumber;

  @NonNull
  public final ImageView aiSampleViewLayoutInputClearBtn;

  /**
   * One of two XEditText fields; inputDesc binds R.id.input_desc while this one binds
   * R.id.ai_sample_view_layout_input_desc, so code touching text input must pick the intended one.
   */
  @NonNull
  public final XEditText aiSampleViewLayoutInputDesc;

  @NonNull
  public final LinearLayoutCompat aiSampleViewLayoutPrompts;

  @NonNull
  public final LinearLayout aiSelectThemeContainer;

  @NonNull
  public final ViewPager aiSelectThemeViewPager;

  @NonNull
  public final RecyclerView aiSelectTypeRecycleView;

  /**
   * Same nested pattern as aiCropView: the view under R.id.bottom_layout is wrapped by
   * AigcImageBottomLayoutBinding.bind.
   */
  @NonNull
  public final AigcImageBottomLayoutBinding bottomLayout;

  @NonNull
  public final ImageView bottommRightImage;

  @NonNull
  public final LottieAnimationView bottommRightlottie;

  @NonNull
  public final LinearLayout cancelAndApplyView;

  @NonNull
  public final TextView currentNumber;

  @NonNull
  public final FrameLayout flAddImage;

  @NonNull
  public final FrameLayout flIntercept;

  @NonNull
  public final FrameLayout flPreviewContainer;

  @NonNull
  public final FrameLayout fmAdview;

  /**
   * A ConstraintLayout Group draws nothing itself and references other views by id within its
   * ConstraintLayout. Setting its visibility is applied to those referenced views, so a visibility
   * set on one of them individually can be overridden when the group is updated.
   */
  @NonNull
  public final Group groupAdvancedOptions;

  @NonNull
  public final ImageView imageTypeFaq;

  @NonNull
  public final RecyclerView imageTypeRecycleView;

  @NonNull
  public final ImageView inputClearBtn;

  /**
   * XEditText under R.id.input_desc; the similarly typed aiSampleViewLayoutInputDesc is a
   * different view.
   */
  @NonNull
  public final XEditText inputDesc;

  @NonNull
  public final AppCompatImageView ivAiImageStrengthRule;

  @NonNull
  public final ImageView ivCrop;

  @NonNull
  public final ImageView ivInterceptBack;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivPreviewMask;

  /**
   * Wrapped by AiGeneratorToolInputSampleBinding, which is imported from a different databinding
   * package than the other nested bindings. Its inner ids therefore belong to that package's
   * layout, not to this app's R class.
   */
  @NonNull
  public final AiGeneratorToolInputSampleBinding layoutInputSample;

  @NonNull
  public final LinearLayoutCompat layoutPrompts;

  @NonNull
  public final ConstraintLayout layoutResultGuide;

  @NonNull
  public final RoundedLinearLayout layoutTips;

  @NonNull
  public final LinearLayout llSelectContentContainer;

  /**
   * Only a reference to a Lottie animation view; nothing in this class loads, starts or stops an
   * animation on it or on bottommRightlottie.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final RecyclerView rvMoreStylesLabels;

  @NonNull
  public final RecyclerView rvStylesLabels;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Custom GradientSeekBar; this class sets no range, value or listener on it, so all such setup
   * belongs to the code that uses the binding.
   */
  @NonNull
  public final GradientSeekBar seekbarStrength;

  @NonNull
  public final TextView selectCancelBtn;

  @NonNull
  public final TextView selectConfirmBtn;

  @NonNull
  public final ImageView selectMask;

  @NonNull
  public final DiscoverTabLayout selectThemeTopTab;

  @NonNull
  public final LinearLayout styleRecyclerContainer;

  @NonNull
  public final ConstraintLayout styleTitleLayout;

  @NonNull
  public final SwitchCompat switchAdvancedOptions;

  /**
   * Same nested pattern: the view under R.id.titleBar is wrapped by
   * ToolbarLayoutAiGeneratorBinding.bind.
   */
  @NonNull
  public final ToolbarLayoutAiGeneratorBinding titleBar;

  @NonNull
  public final AppCompatTextView tvAdvancedOptions;

  @NonNull
  public final TextView tvGuideSubTitle;

  @NonNull
  public final TextView tvGuideTitle;

  @NonNull
  public final AppCompatTextView tvImageStrength;

  @NonNull
  public final AppCompatTextView tvImageStrengthValue;

  @NonNull
  public final TextView tvMoreStylesTitle;

  @NonNull
  public final AppCompatTextView tvPrompts;

  @NonNull
  public final TextView tvStyleMore;

  @NonNull
  public final TextView tvStyleTitle;

  @NonNull
  public final ConstraintLayout typeSelectView;

  /**
   * Typed as plain View, so only View methods are available without a cast. bind accepts whatever
   * view carries R.id.viewStyleMoreDot.
   */
  @NonNull
  public final View viewStyleMoreDot;

  private ActivityAiImgGeneratorToolBinding(@NonNull FrameLayout rootView, @NonNull ImageView adClose,
      @NonNull ConstraintLayout aiContentContainer,
      @NonNull ActivityAiImgGeneratorCropBinding aiCropView, @NonNull FrameLayout aiSampleView,
      @NonNull LinearLayout aiSampleViewLayout, @NonNull TextView aiSampleViewLayoutCurrentNumber,
      @NonNull ImageView aiSampleViewLayoutInputClearBtn,
      @NonNull XEditText aiSampleViewLayoutInputDesc,
      @NonNull LinearLayoutCompat aiSampleViewLayoutPrompts,
      @NonNull LinearLayout aiSelectThemeContainer, @NonNull ViewPager aiSelectThemeViewPager,
      @NonNull RecyclerView aiSelectTypeRecycleView, @NonNull AigcImageBottomLayoutBinding bottomLayout,
      @NonNull ImageView bottommRightImage, @NonNull LottieAnimationView bottommRightlottie,
      @NonNull LinearLayout cancelAndApplyView, @NonNull TextView currentNumber,
      @NonNull FrameLayout flAddImage, @NonNull FrameLayout flIntercept,
      @NonNull FrameLayout flPreviewContainer, @NonNull FrameLayout fmAdview,
      @NonNull Group groupAdvancedOptions, @NonNull ImageView imageTypeFaq,
      @NonNull RecyclerView imageTypeRecycleView, @NonNull ImageView inputClearBtn,
      @NonNull XEditText inputDesc, @NonNull AppCompatImageView ivAiImageStrengthRule,
      @NonNull ImageView ivCrop, @NonNull ImageView ivInterceptBack, @NonNull ImageView ivPreview,
      @NonNull ImageView ivPreviewMask, @NonNull AiGeneratorToolInputSampleBinding layoutInputSample,
      @NonNull LinearLayoutCompat layoutPrompts, @NonNull ConstraintLayout layoutResultGuide,
      @NonNull RoundedLinearLayout layoutTips, @NonNull LinearLayout llSelectContentContainer,
      @NonNull LottieAnimationView lottieView, @NonNull RecyclerView rvMoreStylesLabels,
      @NonNull RecyclerView rvStylesLabels, @NonNull NestedScrollView scrollView,
      @NonNull GradientSeekBar seekbarStrength, @NonNull TextView selectCancelBtn,
      @NonNull TextView selectConfirmBtn, @NonNull ImageView selectMask,
      @NonNull DiscoverTabLayout selectThemeTopTab,
      @NonNull LinearLayout styleRecyclerContainer, @NonNull ConstraintLayout styleTitleLayout,
      @NonNull SwitchCompat switchAdvancedOptions, @NonNull ToolbarLayoutAiGeneratorBinding titleBar,
      @NonNull AppCompatTextView tvAdvancedOptions, @NonNull TextView tvGuideSubTitle,
      @NonNull TextView tvGuideTitle, @NonNull AppCompatTextView tvImageStrength,
      @NonNull AppCompatTextView tvImageStrengthValue, @NonNull TextView tvMoreStylesTitle,
      @NonNull AppCompatTextView tvPrompts, @NonNull TextView tvStyleMore,
      @NonNull TextView tvStyleTitle, @NonNull ConstraintLayout typeSelectView,
      @NonNull View viewStyleMoreDot) {
    // Plain assignments with no checks. The fields keep the view instances found in the hierarchy,
    // so changes made through them act on the views in that hierarchy.
    this.rootView = rootView;
    this.adClose = adClose;
    this.aiContentContainer = aiContentContainer;
    this.aiCropView = aiCropView;
    this.aiSampleView = aiSampleView;
    this.aiSampleViewLayout = aiSampleViewLayout;
    this.aiSampleViewLayoutCurrentNumber = aiSampleViewLayoutCurrentNumber;
    this.aiSampleViewLayoutInputClearBtn = aiSampleViewLayoutInputClearBtn;
    this.aiSampleViewLayoutInputDesc = aiSampleViewLayoutInputDesc;
    this.aiSampleViewLayoutPrompts = aiSampleViewLayoutPrompts;
    this.aiSelectThemeContainer = aiSelectThemeContainer;
    this.aiSelectThemeViewPager = aiSelectThemeViewPager;
    this.aiSelectTypeRecycleView = aiSelectTypeRecycleView;
    this.bottomLayout = bottomLayout;
    this.bottommRightImage = bottommRightImage;
    this.bottommRightlottie = bottommRightlottie;
    this.cancelAndApplyView = cancelAndApplyView;
    this.currentNumber = currentNumber;
    this.flAddImage = flAddImage;
    this.flIntercept = flIntercept;
    this.flPreviewContainer = flPreviewContainer;
    this.fmAdview = fmAdview;
    this.groupAdvancedOptions = groupAdvancedOptions;
    this.imageTypeFaq = imageTypeFaq;
    this.imageTypeRecycleView = imageTypeRecycleView;
    this.inputClearBtn = inputClearBtn;
    this.inputDesc = inputDesc;
    this.ivAiImageStrengthRule = ivAiImageStrengthRule;
    this.ivCrop = ivCrop;
    this.ivInterceptBack = ivInterceptBack;
    this.ivPreview = ivPreview;
    this.ivPreviewMask = ivPreviewMask;
    this.layoutInputSample = layoutInputSample;
    this.layoutPrompts = layoutPrompts;
    this.layoutResultGuide = layoutResultGuide;
    this.layoutTips = layoutTips;
    this.llSelectContentContainer = llSelectContentContainer;
    this.lottieView = lottieView;
    this.rvMoreStylesLabels = rvMoreStylesLabels;
    this.rvStylesLabels = rvStylesLabels;
    this.scrollView = scrollView;
    this.seekbarStrength = seekbarStrength;
    this.selectCancelBtn = selectCancelBtn;
    this.selectConfirmBtn = selectConfirmBtn;
    this.selectMask = selectMask;
    this.selectThemeTopTab = selectThemeTopTab;
    this.styleRecyclerContainer = styleRecyclerContainer;
    this.styleTitleLayout = styleTitleLayout;
    this.switchAdvancedOptions = switchAdvancedOptions;
    this.titleBar = titleBar;
    this.tvAdvancedOptions = tvAdvancedOptions;
    this.tvGuideSubTitle = tvGuideSubTitle;
    this.tvGuideTitle = tvGuideTitle;
    this.tvImageStrength = tvImageStrength;
    this.tvImageStrengthValue = tvImageStrengthValue;
    this.tvMoreStylesTitle = tvMoreStylesTitle;
    this.tvPrompts = tvPrompts;
    this.tvStyleMore = tvStyleMore;
    this.tvStyleTitle = tvStyleTitle;
    this.typeSelectView = typeSelectView;
    this.viewStyleMoreDot = viewStyleMoreDot;
  }

  /**
   * Returns the view that bind received. Every other field is a descendant of it, so this is the
   * view to attach or pass to setContentView.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. The root therefore gets no LayoutParams from a
   * parent, and the caller must attach it, for example through setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityAiImgGeneratorToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it to build the root's LayoutParams even though
   * attachment is decided separately by attachToParent.
   */
  @NonNull
  public static ActivityAiImgGeneratorToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. With attach
    // set to true the inflater would return the parent instead of the layout's own root, and bind
    // needs that root to search from and to cast to FrameLayout.
    View root = inflater.inflate(R.layout.activity_ai_img_generator_tool, parent, false);
    // Attaching happens before bind runs. If bind then throws for a missing id, the root has
    // already been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate forms end here, so the lookup and cast rules in bind apply to them equally.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, as long as that hierarchy has every id checked below
   * with a compatible view type and a FrameLayout at its root.
   */
  @NonNull
  public static ActivityAiImgGeneratorToolBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after the block can still read which id
    // was being looked up when a lookup failed.
    int id;
    // A labeled block used as a single failure exit. Each failed lookup breaks out of it, skipping
    // the return, and control falls through to the exception below. Lookups run in the order
    // written and stop at the first missing id, so only that one is reported even if several are
    // absent.
    missingId: {
      // id is assigned before each lookup, never after, so at a break it still names the view that
      // was not found.
      id = R.id.ad_close;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id. Its generic result is cast to the variable's type on assignment, so a view of an
      // incompatible class under this id throws ClassCastException rather than being reported as
      // missing.
      ImageView adClose = ViewBindings.findChildViewById(rootView, id);
      if (adClose == null) {
        break missingId;
      }

      id = R.id.ai_content_container;
      ConstraintLayout aiContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiContentContainer == null) {
        break missingId;
      }

      id = R.id.ai_crop_view;
      // Looked up as a plain View, because it is only used as the root handed to the nested
      // binding's bind.
      View aiCropView = ViewBindings.findChildViewById(rootView, id);
      if (aiCropView == null) {
        break missingId;
      }
      // Runs before the remaining lookups. It therefore executes even when a later id turns out to
      // be missing, and in that case its result is discarded when the exception is thrown.
      ActivityAiImgGeneratorCropBinding binding_aiCropView = ActivityAiImgGeneratorCropBinding.bind(aiCropView);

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

      id = R.id.ai_select_theme_container;
      LinearLayout aiSelectThemeContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiSelectThemeContainer == null) {
        break missingId;
      }

      id = R.id.ai_select_theme_view_pager;
      ViewPager aiSelectThemeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (aiSelectThemeViewPager == null) {
        break missingId;
      }

      id = R.id.ai_select_type_recycle_view;
      RecyclerView aiSelectTypeRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (aiSelectTypeRecycleView == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      // Same include pattern as ai_crop_view: found as a plain View here and wrapped by its own
      // binding on the next step.
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      AigcImageBottomLayoutBinding binding_bottomLayout = AigcImageBottomLayoutBinding.bind(bottomLayout);

      id = R.id.bottommRightImage;
      ImageView bottommRightImage = ViewBindings.findChildViewById(rootView, id);
      if (bottommRightImage == null) {
        break missingId;
      }

      id = R.id.bottommRightlottie;
      LottieAnimationView bottommRightlottie = ViewBindings.findChildViewById(rootView, id);
      if (bottommRightlottie == null) {
        break missingId;
      }

      id = R.id.cancelAndApplyView;
      LinearLayout cancelAndApplyView = ViewBindings.findChildViewById(rootView, id);
      if (cancelAndApplyView == null) {
        break missingId;
      }

      id = R.id.current_number;
      TextView currentNumber = ViewBindings.findChildViewById(rootView, id);
      if (currentNumber == null) {
        break missingId;
      }

      id = R.id.fl_add_image;
      FrameLayout flAddImage = ViewBindings.findChildViewById(rootView, id);
      if (flAddImage == null) {
        break missingId;
      }

      id = R.id.flIntercept;
      FrameLayout flIntercept = ViewBindings.findChildViewById(rootView, id);
      if (flIntercept == null) {
        break missingId;
      }

      id = R.id.fl_preview_container;
      FrameLayout flPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPreviewContainer == null) {
        break missingId;
      }

      id = R.id.fmAdview;
      FrameLayout fmAdview = ViewBindings.findChildViewById(rootView, id);
      if (fmAdview == null) {
        break missingId;
      }

      id = R.id.group_advanced_options;
      // Found like any other view; a Group is a View with an id in the hierarchy even though it
      // draws nothing.
      Group groupAdvancedOptions = ViewBindings.findChildViewById(rootView, id);
      if (groupAdvancedOptions == null) {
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

      id = R.id.iv_ai_image_strength_rule;
      AppCompatImageView ivAiImageStrengthRule = ViewBindings.findChildViewById(rootView, id);
      if (ivAiImageStrengthRule == null) {
        break missingId;
      }

      id = R.id.iv_crop;
      ImageView ivCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCrop == null) {
        break missingId;
      }

      id = R.id.ivInterceptBack;
      ImageView ivInterceptBack = ViewBindings.findChildViewById(rootView, id);
      if (ivInterceptBack == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_preview_mask;
      ImageView ivPreviewMask = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewMask == null) {
        break missingId;
      }

      id = R.id.layout_input_sample;
      // Another included layout, found as a plain View and then wrapped by
      // AiGeneratorToolInputSampleBinding.bind.
      View layoutInputSample = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputSample == null) {
        break missingId;
      }
      AiGeneratorToolInputSampleBinding binding_layoutInputSample = AiGeneratorToolInputSampleBinding.bind(layoutInputSample);

      id = R.id.layout_prompts;
      LinearLayoutCompat layoutPrompts = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrompts == null) {
        break missingId;
      }

      id = R.id.layoutResultGuide;
      ConstraintLayout layoutResultGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultGuide == null) {
        break missingId;
      }

      id = R.id.layoutTips;
      RoundedLinearLayout layoutTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutTips == null) {
        break missingId;
      }

      id = R.id.ll_select_content_container;
      LinearLayout llSelectContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSelectContentContainer == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.rv_more_styles_labels;
      RecyclerView rvMoreStylesLabels = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreStylesLabels == null) {
        break missingId;
      }

      id = R.id.rv_styles_labels;
      RecyclerView rvStylesLabels = ViewBindings.findChildViewById(rootView, id);
      if (rvStylesLabels == null) {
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

      id = R.id.select_cancel_btn;
      TextView selectCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectCancelBtn == null) {
        break missingId;
      }

      id = R.id.select_confirm_btn;
      TextView selectConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectConfirmBtn == null) {
        break missingId;
      }

      id = R.id.selectMask;
      ImageView selectMask = ViewBindings.findChildViewById(rootView, id);
      if (selectMask == null) {
        break missingId;
      }

      id = R.id.select_theme_top_tab;
      DiscoverTabLayout selectThemeTopTab = ViewBindings.findChildViewById(rootView, id);
      if (selectThemeTopTab == null) {
        break missingId;
      }

      id = R.id.style_recycler_container;
      LinearLayout styleRecyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (styleRecyclerContainer == null) {
        break missingId;
      }

      id = R.id.style_title_layout;
      ConstraintLayout styleTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (styleTitleLayout == null) {
        break missingId;
      }

      id = R.id.switch_advanced_options;
      SwitchCompat switchAdvancedOptions = ViewBindings.findChildViewById(rootView, id);
      if (switchAdvancedOptions == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Included toolbar layout, found as a plain View and wrapped by
      // ToolbarLayoutAiGeneratorBinding.bind.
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

      id = R.id.tvGuideSubTitle;
      TextView tvGuideSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideSubTitle == null) {
        break missingId;
      }

      id = R.id.tvGuideTitle;
      TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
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

      id = R.id.tv_more_styles_title;
      TextView tvMoreStylesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreStylesTitle == null) {
        break missingId;
      }

      id = R.id.tv_prompts;
      AppCompatTextView tvPrompts = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompts == null) {
        break missingId;
      }

      id = R.id.tvStyleMore;
      TextView tvStyleMore = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleMore == null) {
        break missingId;
      }

      id = R.id.tv_style_title;
      TextView tvStyleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleTitle == null) {
        break missingId;
      }

      id = R.id.typeSelectView;
      ConstraintLayout typeSelectView = ViewBindings.findChildViewById(rootView, id);
      if (typeSelectView == null) {
        break missingId;
      }

      id = R.id.viewStyleMoreDot;
      // The last lookup. Reaching the return below means every checked id was found under
      // rootView.
      View viewStyleMoreDot = ViewBindings.findChildViewById(rootView, id);
      if (viewStyleMoreDot == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout. A different root type
      // throws ClassCastException here, even after every lookup has succeeded. The argument list
      // mirrors the constructor's parameter order one for one.
      return new ActivityAiImgGeneratorToolBinding((FrameLayout) rootView, adClose,
          aiContentContainer, binding_aiCropView, aiSampleView, aiSampleViewLayout,
          aiSampleViewLayoutCurrentNumber, aiSampleViewLayoutInputClearBtn,
          aiSampleViewLayoutInputDesc, aiSampleViewLayoutPrompts, aiSelectThemeContainer,
          aiSelectThemeViewPager, aiSelectTypeRecycleView, binding_bottomLayout, bottommRightImage,
          bottommRightlottie, cancelAndApplyView, currentNumber, flAddImage, flIntercept,
          flPreviewContainer, fmAdview, groupAdvancedOptions, imageTypeFaq, imageTypeRecycleView,
          inputClearBtn, inputDesc, ivAiImageStrengthRule, ivCrop, ivInterceptBack, ivPreview,
          ivPreviewMask, binding_layoutInputSample, layoutPrompts, layoutResultGuide, layoutTips,
          llSelectContentContainer, lottieView, rvMoreStylesLabels, rvStylesLabels, scrollView,
          seekbarStrength, selectCancelBtn, selectConfirmBtn, selectMask, selectThemeTopTab,
          styleRecyclerContainer, styleTitleLayout, switchAdvancedOptions, binding_titleBar,
          tvAdvancedOptions, tvGuideSubTitle, tvGuideTitle, tvImageStrength, tvImageStrengthValue,
          tvMoreStylesTitle, tvPrompts, tvStyleMore, tvStyleTitle, typeSelectView, viewStyleMoreDot);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name in package:type/entry form, for example the app package followed by id/ad_close when
    // ad_close is absent, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null field. A caller that wants to
    // tolerate a layout lacking some of these ids has to catch NullPointerException, since no
    // partial result is offered.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
