/*
 * Gives typed, direct references to the views of the activity_ai_generator_tool layout, so callers
 * can reach them without looking them up by id. The inflate methods build the view tree from that
 * layout, attach it to a parent if asked, and pass the root to bind. bind looks up every required
 * child by id and wraps four included sub-layouts in their own binding objects. It then hands
 * everything to the private constructor, which stores it in final fields that never change
 * afterwards. A single missing view makes bind throw, so no partly filled binding is ever
 * returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.editor.databinding.AiGeneratorToolInputSampleBinding;
import com.caldebex.fotorsdk.widget.DiscoverTabLayout;
import com.caldebex.fotorsdk.widget.XEditText;
import com.caldebex.photoeffectstudio.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Because the only
 * constructor is private and the class is final, instances come only from inflate or bind.
 */
public final class ActivityAiGeneratorToolBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed only through getRoot. It is typed as
   * FrameLayout because bind casts the root view to that class before constructing.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView adClose;

  @NonNull
  public final FrameLayout aiContentContainer;

  @NonNull
  public final FrameLayout aiSampleView;

  @NonNull
  public final LinearLayout aiSelectThemeContainer;

  /**
   * A ViewPager from androidx.viewpager, not ViewPager2; the layout element with this id must be
   * of this class or the assignment in bind fails.
   */
  @NonNull
  public final ViewPager aiSelectThemeViewPager;

  /**
   * Holds the binding object of an included layout, not a view. bind builds it from the view with
   * id bottom_layout, and its own fields lead to the views inside that include.
   */
  @NonNull
  public final AigcCommonBottomLayoutBinding bottomLayout;

  @NonNull
  public final ImageView bottommRightImage;

  @NonNull
  public final LottieAnimationView bottommRightlottie;

  @NonNull
  public final LinearLayout cancelAndApplyView;

  @NonNull
  public final ConstraintLayout clStyleModels;

  @NonNull
  public final TextView currentNumber;

  @NonNull
  public final FrameLayout flIntercept;

  @NonNull
  public final FrameLayout fmAdview;

  @NonNull
  public final ImageView imageRatioFaq;

  @NonNull
  public final RecyclerView imageRatioRecycleView;

  @NonNull
  public final ImageView imageTypeFaq;

  @NonNull
  public final RecyclerView imageTypeRecycleView;

  @NonNull
  public final ImageView inputClearBtn;

  @NonNull
  public final XEditText inputDesc;

  /**
   * Typed only as View, so callers get View methods alone unless they cast to a narrower class.
   */
  @NonNull
  public final View inputIntercept;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final ImageView ivInterceptBack;

  @NonNull
  public final ImageView ivRandom;

  /**
   * Binding of the included layout found under id layout_input_sample. The class comes from the
   * SDK's editor databinding package rather than this app's package.
   */
  @NonNull
  public final AiGeneratorToolInputSampleBinding layoutInputSample;

  @NonNull
  public final LinearLayout layoutSelectPopStyle;

  /**
   * Binding of the included layout found under id layout_select_title; reach the inner views
   * through its fields.
   */
  @NonNull
  public final AiGeneratorSelectTitleViewBinding layoutSelectTitle;

  @NonNull
  public final LinearLayout llInputArea;

  @NonNull
  public final LinearLayout llRatioArea;

  @NonNull
  public final LinearLayout llSelectContentContainer;

  @NonNull
  public final LinearLayout llStyleAndModelArea;

  @NonNull
  public final LottieAnimationView lottieAnimRandom;

  /**
   * A ConstraintLayout Group draws nothing itself. Changing its visibility or elevation applies
   * the change to every view whose id it references, so one call can toggle several views
   * together.
   */
  @NonNull
  public final Group modelGroup;

  @NonNull
  public final RecyclerView rvMoreStyles;

  @NonNull
  public final RecyclerView rvMoreStylesLabels;

  @NonNull
  public final RecyclerView rvStyleLabels;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView selectCancelBtn;

  @NonNull
  public final TextView selectConfirmBtn;

  @NonNull
  public final ImageView selectMask;

  @NonNull
  public final DiscoverTabLayout selectThemeTopTab;

  /**
   * This is androidx.legacy.widget.Space, not android.widget.Space. The layout element with this
   * id must match that class, or the cast in bind throws.
   */
  @NonNull
  public final Space spaceStyleModel1;

  @NonNull
  public final Space spaceStyleModel2;

  @NonNull
  public final LinearLayout themeDetailAdd;

  @NonNull
  public final ImageView themeDetailFaq;

  @NonNull
  public final RecyclerView themeDetailRecycleView;

  /**
   * Binding of the included title bar layout, built in bind from the view with id titleBar.
   */
  @NonNull
  public final ToolbarLayoutAiGeneratorBinding titleBar;

  @NonNull
  public final TextView tvStyleModel1;

  @NonNull
  public final TextView tvStyleModel2;

  @NonNull
  public final TextView tvStyleModelsTitle;

  @NonNull
  public final TextView tvStyleMore;

  @NonNull
  public final FrameLayout typeSelectView;

  /**
   * Plain View, like viewStyleMoreDot below; the field gives no narrower type to rely on.
   */
  @NonNull
  public final View viewModelBg;

  @NonNull
  public final View viewStyleMoreDot;

  private ActivityAiGeneratorToolBinding(@NonNull FrameLayout rootView, @NonNull ImageView adClose,
      @NonNull FrameLayout aiContentContainer, @NonNull FrameLayout aiSampleView,
      @NonNull LinearLayout aiSelectThemeContainer, @NonNull ViewPager aiSelectThemeViewPager,
      @NonNull AigcCommonBottomLayoutBinding bottomLayout, @NonNull ImageView bottommRightImage,
      @NonNull LottieAnimationView bottommRightlottie, @NonNull LinearLayout cancelAndApplyView,
      @NonNull ConstraintLayout clStyleModels, @NonNull TextView currentNumber,
      @NonNull FrameLayout flIntercept, @NonNull FrameLayout fmAdview,
      @NonNull ImageView imageRatioFaq, @NonNull RecyclerView imageRatioRecycleView,
      @NonNull ImageView imageTypeFaq, @NonNull RecyclerView imageTypeRecycleView,
      @NonNull ImageView inputClearBtn, @NonNull XEditText inputDesc, @NonNull View inputIntercept,
      @NonNull ConstraintLayout inputLayout, @NonNull ImageView ivInterceptBack,
      @NonNull ImageView ivRandom, @NonNull AiGeneratorToolInputSampleBinding layoutInputSample,
      @NonNull LinearLayout layoutSelectPopStyle,
      @NonNull AiGeneratorSelectTitleViewBinding layoutSelectTitle,
      @NonNull LinearLayout llInputArea, @NonNull LinearLayout llRatioArea,
      @NonNull LinearLayout llSelectContentContainer, @NonNull LinearLayout llStyleAndModelArea,
      @NonNull LottieAnimationView lottieAnimRandom, @NonNull Group modelGroup,
      @NonNull RecyclerView rvMoreStyles, @NonNull RecyclerView rvMoreStylesLabels,
      @NonNull RecyclerView rvStyleLabels, @NonNull NestedScrollView scrollView,
      @NonNull TextView selectCancelBtn, @NonNull TextView selectConfirmBtn,
      @NonNull ImageView selectMask, @NonNull DiscoverTabLayout selectThemeTopTab,
      @NonNull Space spaceStyleModel1, @NonNull Space spaceStyleModel2,
      @NonNull LinearLayout themeDetailAdd, @NonNull ImageView themeDetailFaq,
      @NonNull RecyclerView themeDetailRecycleView, @NonNull ToolbarLayoutAiGeneratorBinding titleBar,
      @NonNull TextView tvStyleModel1, @NonNull TextView tvStyleModel2,
      @NonNull TextView tvStyleModelsTitle, @NonNull TextView tvStyleMore,
      @NonNull FrameLayout typeSelectView, @NonNull View viewModelBg,
      @NonNull View viewStyleMoreDot) {
    this.rootView = rootView;
    this.adClose = adClose;
    this.aiContentContainer = aiContentContainer;
    this.aiSampleView = aiSampleView;
    this.aiSelectThemeContainer = aiSelectThemeContainer;
    this.aiSelectThemeViewPager = aiSelectThemeViewPager;
    this.bottomLayout = bottomLayout;
    this.bottommRightImage = bottommRightImage;
    this.bottommRightlottie = bottommRightlottie;
    this.cancelAndApplyView = cancelAndApplyView;
    this.clStyleModels = clStyleModels;
    this.currentNumber = currentNumber;
    this.flIntercept = flIntercept;
    this.fmAdview = fmAdview;
    this.imageRatioFaq = imageRatioFaq;
    this.imageRatioRecycleView = imageRatioRecycleView;
    this.imageTypeFaq = imageTypeFaq;
    this.imageTypeRecycleView = imageTypeRecycleView;
    this.inputClearBtn = inputClearBtn;
    this.inputDesc = inputDesc;
    this.inputIntercept = inputIntercept;
    this.inputLayout = inputLayout;
    this.ivInterceptBack = ivInterceptBack;
    this.ivRandom = ivRandom;
    this.layoutInputSample = layoutInputSample;
    this.layoutSelectPopStyle = layoutSelectPopStyle;
    this.layoutSelectTitle = layoutSelectTitle;
    this.llInputArea = llInputArea;
    this.llRatioArea = llRatioArea;
    this.llSelectContentContainer = llSelectContentContainer;
    this.llStyleAndModelArea = llStyleAndModelArea;
    this.lottieAnimRandom = lottieAnimRandom;
    this.modelGroup = modelGroup;
    this.rvMoreStyles = rvMoreStyles;
    this.rvMoreStylesLabels = rvMoreStylesLabels;
    this.rvStyleLabels = rvStyleLabels;
    this.scrollView = scrollView;
    this.selectCancelBtn = selectCancelBtn;
    this.selectConfirmBtn = selectConfirmBtn;
    this.selectMask = selectMask;
    this.selectThemeTopTab = selectThemeTopTab;
    this.spaceStyleModel1 = spaceStyleModel1;
    this.spaceStyleModel2 = spaceStyleModel2;
    this.themeDetailAdd = themeDetailAdd;
    this.themeDetailFaq = themeDetailFaq;
    this.themeDetailRecycleView = themeDetailRecycleView;
    this.titleBar = titleBar;
    this.tvStyleModel1 = tvStyleModel1;
    this.tvStyleModel2 = tvStyleModel2;
    this.tvStyleModelsTitle = tvStyleModelsTitle;
    this.tvStyleMore = tvStyleMore;
    this.typeSelectView = typeSelectView;
    this.viewModelBg = viewModelBg;
    this.viewStyleMoreDot = viewStyleMoreDot;
  }

  /**
   * Returns the same FrameLayout on every call. Pass it to setContentView, or add it to a
   * container when inflate was called without attaching.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attach. With a null parent the
   * root's own layout_ attributes get no parent to resolve against, so the caller must attach the
   * root, for example through setContentView(getRoot()).
   */
  @NonNull
  public static ActivityAiGeneratorToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and then binds. parent may be null only when attachToParent is false, because the
   * attach step calls addView on it.
   */
  @NonNull
  public static ActivityAiGeneratorToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given. The parent only supplies
    // layout params, and inflate then returns the layout's own root instead of the parent, which
    // is the view bind needs.
    View root = inflater.inflate(R.layout.activity_ai_generator_tool, parent, false);
    // Attaching by hand after inflation means the same root view is both added to parent and
    // passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required view under rootView and returns a full binding, or throws
   * NullPointerException naming the first id that is missing. rootView must be a FrameLayout, or
   * the cast in the final constructor call throws ClassCastException.
   */
  @NonNull
  public static ActivityAiGeneratorToolBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported after the block.
    int id;
    // All lookups share one exit through this labelled block. The return inside it is the only way
    // to succeed, so control reaches the code after the block only when a lookup came back null.
    missingId: {
      // id is set before each lookup, so a failed lookup leaves its own id in the variable. For
      // example, if ad_close is found but ai_content_container is not, id still holds
      // R.id.ai_content_container when the break runs, and that name goes into the message.
      id = R.id.ad_close;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none has this id. Its generic result is cast to the declared local type, so a view of
      // the wrong class with a matching id throws ClassCastException instead of breaking out.
      ImageView adClose = ViewBindings.findChildViewById(rootView, id);
      if (adClose == null) {
        break missingId;
      }

      id = R.id.ai_content_container;
      FrameLayout aiContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiContentContainer == null) {
        break missingId;
      }

      id = R.id.ai_sample_view;
      FrameLayout aiSampleView = ViewBindings.findChildViewById(rootView, id);
      if (aiSampleView == null) {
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

      // An included layout is first found as a plain View by the id on its include element. Only
      // after the null check is that view passed to its own binding class.
      id = R.id.bottom_layout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // Wraps the found include root in its binding right away, so the constructor receives the
      // binding object and the raw View is not kept.
      AigcCommonBottomLayoutBinding bindingBottomLayout = AigcCommonBottomLayoutBinding.bind(bottomLayout);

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

      id = R.id.cl_style_models;
      ConstraintLayout clStyleModels = ViewBindings.findChildViewById(rootView, id);
      if (clStyleModels == null) {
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

      id = R.id.fmAdview;
      FrameLayout fmAdview = ViewBindings.findChildViewById(rootView, id);
      if (fmAdview == null) {
        break missingId;
      }

      id = R.id.image_ratio_faq;
      ImageView imageRatioFaq = ViewBindings.findChildViewById(rootView, id);
      if (imageRatioFaq == null) {
        break missingId;
      }

      id = R.id.image_ratio_recycle_view;
      RecyclerView imageRatioRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (imageRatioRecycleView == null) {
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

      id = R.id.inputIntercept;
      View inputIntercept = ViewBindings.findChildViewById(rootView, id);
      if (inputIntercept == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.ivInterceptBack;
      ImageView ivInterceptBack = ViewBindings.findChildViewById(rootView, id);
      if (ivInterceptBack == null) {
        break missingId;
      }

      id = R.id.ivRandom;
      ImageView ivRandom = ViewBindings.findChildViewById(rootView, id);
      if (ivRandom == null) {
        break missingId;
      }

      id = R.id.layout_input_sample;
      View layoutInputSample = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputSample == null) {
        break missingId;
      }
      // Same pattern as bottom_layout: the raw include view is replaced by its binding before the
      // next id is checked.
      AiGeneratorToolInputSampleBinding bindingLayoutInputSample = AiGeneratorToolInputSampleBinding.bind(layoutInputSample);

      id = R.id.layoutSelectPopStyle;
      LinearLayout layoutSelectPopStyle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectPopStyle == null) {
        break missingId;
      }

      id = R.id.layout_select_title;
      View layoutSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectTitle == null) {
        break missingId;
      }
      // The select-title include is bound here, between the lookups of layoutSelectPopStyle and
      // llInputArea, following the same find, null-check, bind order.
      AiGeneratorSelectTitleViewBinding bindingLayoutSelectTitle = AiGeneratorSelectTitleViewBinding.bind(layoutSelectTitle);

      id = R.id.llInputArea;
      LinearLayout llInputArea = ViewBindings.findChildViewById(rootView, id);
      if (llInputArea == null) {
        break missingId;
      }

      id = R.id.llRatioArea;
      LinearLayout llRatioArea = ViewBindings.findChildViewById(rootView, id);
      if (llRatioArea == null) {
        break missingId;
      }

      id = R.id.ll_select_content_container;
      LinearLayout llSelectContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSelectContentContainer == null) {
        break missingId;
      }

      id = R.id.llStyleAndModelArea;
      LinearLayout llStyleAndModelArea = ViewBindings.findChildViewById(rootView, id);
      if (llStyleAndModelArea == null) {
        break missingId;
      }

      id = R.id.lottieAnimRandom;
      LottieAnimationView lottieAnimRandom = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimRandom == null) {
        break missingId;
      }

      // A Group is a View subclass, so it is found and null-checked like any other child even
      // though it draws nothing.
      id = R.id.modelGroup;
      Group modelGroup = ViewBindings.findChildViewById(rootView, id);
      if (modelGroup == null) {
        break missingId;
      }

      id = R.id.rv_more_styles;
      RecyclerView rvMoreStyles = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreStyles == null) {
        break missingId;
      }

      id = R.id.rv_more_styles_labels;
      RecyclerView rvMoreStylesLabels = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreStylesLabels == null) {
        break missingId;
      }

      id = R.id.rv_style_labels;
      RecyclerView rvStyleLabels = ViewBindings.findChildViewById(rootView, id);
      if (rvStyleLabels == null) {
        break missingId;
      }

      // The NestedScrollView itself is found by id, like any other view. findChildViewById also
      // searches inside the views it wraps, so views placed within the scroll view can still be
      // found from rootView.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      // The two Space views are looked up separately, and each must exist even though a Space has
      // no content.
      id = R.id.space_style_model1;
      Space spaceStyleModel1 = ViewBindings.findChildViewById(rootView, id);
      if (spaceStyleModel1 == null) {
        break missingId;
      }

      id = R.id.space_style_model2;
      Space spaceStyleModel2 = ViewBindings.findChildViewById(rootView, id);
      if (spaceStyleModel2 == null) {
        break missingId;
      }

      id = R.id.theme_detail_add;
      LinearLayout themeDetailAdd = ViewBindings.findChildViewById(rootView, id);
      if (themeDetailAdd == null) {
        break missingId;
      }

      id = R.id.theme_detail_faq;
      ImageView themeDetailFaq = ViewBindings.findChildViewById(rootView, id);
      if (themeDetailFaq == null) {
        break missingId;
      }

      id = R.id.theme_detail_recycle_view;
      RecyclerView themeDetailRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (themeDetailRecycleView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar include is bound as soon as its root passes the null check, so
      // bindingTitleBar is ready for the constructor.
      ToolbarLayoutAiGeneratorBinding bindingTitleBar = ToolbarLayoutAiGeneratorBinding.bind(titleBar);

      id = R.id.tv_style_model1;
      TextView tvStyleModel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleModel1 == null) {
        break missingId;
      }

      id = R.id.tv_style_model2;
      TextView tvStyleModel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleModel2 == null) {
        break missingId;
      }

      id = R.id.tv_style_models_title;
      TextView tvStyleModelsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleModelsTitle == null) {
        break missingId;
      }

      id = R.id.tvStyleMore;
      TextView tvStyleMore = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleMore == null) {
        break missingId;
      }

      id = R.id.type_select_view;
      FrameLayout typeSelectView = ViewBindings.findChildViewById(rootView, id);
      if (typeSelectView == null) {
        break missingId;
      }

      id = R.id.viewModelBg;
      View viewModelBg = ViewBindings.findChildViewById(rootView, id);
      if (viewModelBg == null) {
        break missingId;
      }

      // Last required lookup. Once it passes, every local in the block is non-null and the
      // constructor can be called.
      id = R.id.viewStyleMoreDot;
      View viewStyleMoreDot = ViewBindings.findChildViewById(rootView, id);
      if (viewStyleMoreDot == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments follow the constructor's parameter
      // order, with the four include bindings (bottom layout, input sample, select title, title
      // bar) passed in place of their raw views.
      return new ActivityAiGeneratorToolBinding((FrameLayout) rootView, adClose, aiContentContainer,
          aiSampleView, aiSelectThemeContainer, aiSelectThemeViewPager, bindingBottomLayout,
          bottommRightImage, bottommRightlottie, cancelAndApplyView, clStyleModels, currentNumber,
          flIntercept, fmAdview, imageRatioFaq, imageRatioRecycleView, imageTypeFaq,
          imageTypeRecycleView, inputClearBtn, inputDesc, inputIntercept, inputLayout, ivInterceptBack,
          ivRandom, bindingLayoutInputSample, layoutSelectPopStyle, bindingLayoutSelectTitle,
          llInputArea, llRatioArea, llSelectContentContainer, llStyleAndModelArea, lottieAnimRandom,
          modelGroup, rvMoreStyles, rvMoreStylesLabels, rvStyleLabels, scrollView, selectCancelBtn,
          selectConfirmBtn, selectMask, selectThemeTopTab, spaceStyleModel1, spaceStyleModel2,
          themeDetailAdd, themeDetailFaq, themeDetailRecycleView, bindingTitleBar, tvStyleModel1,
          tvStyleModel2, tvStyleModelsTitle, tvStyleMore, typeSelectView, viewModelBg,
          viewStyleMoreDot);
    }
    // Turns the numeric id left by the failed lookup into its full resource name (package, type
    // and entry), so the message names the element rather than a raw integer. getResourceName
    // itself throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers always get either a binding with every
    // field set or an exception. They never need to null-check the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
