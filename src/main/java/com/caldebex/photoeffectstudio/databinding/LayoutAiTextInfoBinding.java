/*
 * Binds the views of the layout_ai_text_info layout to typed final fields so callers can reach
 * each child without their own lookups. Callers either call inflate, which builds the view tree
 * from the layout resource and passes its root to bind, or call bind directly on a tree they
 * already have. bind fetches each required child by id in a fixed order. The first child it cannot
 * find stops the sequence and raises a NullPointerException naming that id. Only when all are
 * present does bind call the private constructor, which stores the views and then resolves two
 * further text views itself with findViewById, outside bind's checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotor.aigc.view.ListMoreTextView;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nex3z.flowlayout.FlowLayout;

/**
 * Instances come only from bind, since the constructor is private. Every field is final, so a
 * binding refers to one view tree for its whole life and must be recreated if that tree is
 * inflated again.
 */
public final class LayoutAiTextInfoBinding implements ViewBinding {
  /**
   * The tree's top view, which getRoot returns. Callers add this view, not the binding, to a
   * parent or screen.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are public and final so callers read the views directly. Each field from here through
   * vDivider holds a view whose presence and class bind checked before construction.
   */
  @NonNull
  public final TextView aiCreativeRatio;

  @NonNull
  public final TextView aiCreativeStrength;

  @NonNull
  public final ListMoreTextView aiCreativeTextView;

  @NonNull
  public final TextView aiCreativeThemeNone;

  @NonNull
  public final FlowLayout aiCreativeThemeTags;

  @NonNull
  public final TextView aiCreativeTime;

  @NonNull
  public final TextView aiCreativeType;

  @NonNull
  public final ListMoreTextView aiNegativeCreativeTextView;

  @NonNull
  public final TextView aiToolsType;

  @NonNull
  public final RoundedImageView customeStyleIcon;

  @NonNull
  public final TextView facemimicTemplatesTv;

  @NonNull
  public final ImageView ivAiVideoModel;

  @NonNull
  public final ImageView ivAiVideoQuality;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivNgeativePromptCopy;

  @NonNull
  public final ImageView ivPromptCopy;

  @NonNull
  public final ConstraintLayout layoutLock;

  @NonNull
  public final LinearLayout layoutModel;

  @NonNull
  public final LinearLayout layoutNegativePromptCopy;

  @NonNull
  public final LinearLayout layoutPromptCopy;

  @NonNull
  public final LinearLayout layoutPromptTips;

  @NonNull
  public final RelativeLayout llAiStyle;

  @NonNull
  public final LinearLayout llAiTools;

  @NonNull
  public final LinearLayout llAiVideoModel;

  @NonNull
  public final LinearLayout llAiVideoQuality;

  @NonNull
  public final LinearLayout llFromFotor;

  @NonNull
  public final RelativeLayout llNegativePrompt;

  @NonNull
  public final LinearLayout llOtherOptions;

  @NonNull
  public final RelativeLayout llPrompt;

  @NonNull
  public final LinearLayout llRatio;

  @NonNull
  public final LinearLayout llStrength;

  @NonNull
  public final LinearLayout llTemplates;

  @NonNull
  public final LinearLayout llTheme;

  @NonNull
  public final LottieAnimationView lottieLock;

  @NonNull
  public final ImageView modelLeftIcon;

  @NonNull
  public final TextView modelLeftText;

  @NonNull
  public final TextView promptTipsTextView;

  @NonNull
  public final ImageView styleLeftIcon;

  @NonNull
  public final TextView styleLeftText;

  @NonNull
  public final ImageView toolsLeftIcon;

  @NonNull
  public final TextView toolsLeftText;

  @NonNull
  public final TextView tvAiVideoModel;

  @NonNull
  public final TextView tvAiVideoQuality;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvModelType;

  @NonNull
  public final TextView tvNegativePromptLabel;

  @NonNull
  public final TextView tvPromptLabel;

  @NonNull
  public final TextView unlockBtn;

  @NonNull
  public final View vDivider;

  /** Placeholder shown where the prompt goes when there is none. */
  @NonNull
  public final TextView pleaseInputPrompt;

  /** Placeholder shown where the negative prompt goes when there is none. */
  @NonNull
  public final TextView pleaseInputNegativePrompt;

  /**
   * Receives views that bind has already found and checked, in field order. Neighbouring
   * parameters of the same type, such as the adjacent TextView ones, would still compile if
   * swapped, and their views would silently trade places.
   */
  private LayoutAiTextInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView aiCreativeRatio,
      @NonNull TextView aiCreativeStrength, @NonNull ListMoreTextView aiCreativeTextView,
      @NonNull TextView aiCreativeThemeNone, @NonNull FlowLayout aiCreativeThemeTags,
      @NonNull TextView aiCreativeTime, @NonNull TextView aiCreativeType,
      @NonNull ListMoreTextView aiNegativeCreativeTextView, @NonNull TextView aiToolsType,
      @NonNull RoundedImageView customeStyleIcon, @NonNull TextView facemimicTemplatesTv,
      @NonNull ImageView ivAiVideoModel, @NonNull ImageView ivAiVideoQuality,
      @NonNull ImageView ivLock, @NonNull ImageView ivNgeativePromptCopy,
      @NonNull ImageView ivPromptCopy, @NonNull ConstraintLayout layoutLock,
      @NonNull LinearLayout layoutModel, @NonNull LinearLayout layoutNegativePromptCopy,
      @NonNull LinearLayout layoutPromptCopy, @NonNull LinearLayout layoutPromptTips,
      @NonNull RelativeLayout llAiStyle, @NonNull LinearLayout llAiTools,
      @NonNull LinearLayout llAiVideoModel, @NonNull LinearLayout llAiVideoQuality,
      @NonNull LinearLayout llFromFotor, @NonNull RelativeLayout llNegativePrompt,
      @NonNull LinearLayout llOtherOptions, @NonNull RelativeLayout llPrompt,
      @NonNull LinearLayout llRatio, @NonNull LinearLayout llStrength,
      @NonNull LinearLayout llTemplates, @NonNull LinearLayout llTheme,
      @NonNull LottieAnimationView lottieLock, @NonNull ImageView modelLeftIcon,
      @NonNull TextView modelLeftText, @NonNull TextView promptTipsTextView,
      @NonNull ImageView styleLeftIcon, @NonNull TextView styleLeftText,
      @NonNull ImageView toolsLeftIcon, @NonNull TextView toolsLeftText,
      @NonNull TextView tvAiVideoModel, @NonNull TextView tvAiVideoQuality,
      @NonNull TextView tvLock, @NonNull TextView tvModelType,
      @NonNull TextView tvNegativePromptLabel, @NonNull TextView tvPromptLabel,
      @NonNull TextView unlockBtn, @NonNull View vDivider) {
    // Plain assignments only. Nothing is copied or looked up again, so each field is the exact
    // instance bind found.
    this.rootView = rootView;
    this.aiCreativeRatio = aiCreativeRatio;
    this.aiCreativeStrength = aiCreativeStrength;
    this.aiCreativeTextView = aiCreativeTextView;
    this.aiCreativeThemeNone = aiCreativeThemeNone;
    this.aiCreativeThemeTags = aiCreativeThemeTags;
    this.aiCreativeTime = aiCreativeTime;
    this.aiCreativeType = aiCreativeType;
    this.aiNegativeCreativeTextView = aiNegativeCreativeTextView;
    this.aiToolsType = aiToolsType;
    this.customeStyleIcon = customeStyleIcon;
    this.facemimicTemplatesTv = facemimicTemplatesTv;
    this.ivAiVideoModel = ivAiVideoModel;
    this.ivAiVideoQuality = ivAiVideoQuality;
    this.ivLock = ivLock;
    this.ivNgeativePromptCopy = ivNgeativePromptCopy;
    this.ivPromptCopy = ivPromptCopy;
    this.layoutLock = layoutLock;
    this.layoutModel = layoutModel;
    this.layoutNegativePromptCopy = layoutNegativePromptCopy;
    this.layoutPromptCopy = layoutPromptCopy;
    this.layoutPromptTips = layoutPromptTips;
    this.llAiStyle = llAiStyle;
    this.llAiTools = llAiTools;
    this.llAiVideoModel = llAiVideoModel;
    this.llAiVideoQuality = llAiVideoQuality;
    this.llFromFotor = llFromFotor;
    this.llNegativePrompt = llNegativePrompt;
    this.llOtherOptions = llOtherOptions;
    this.llPrompt = llPrompt;
    this.llRatio = llRatio;
    this.llStrength = llStrength;
    this.llTemplates = llTemplates;
    this.llTheme = llTheme;
    this.lottieLock = lottieLock;
    this.modelLeftIcon = modelLeftIcon;
    this.modelLeftText = modelLeftText;
    this.promptTipsTextView = promptTipsTextView;
    this.styleLeftIcon = styleLeftIcon;
    this.styleLeftText = styleLeftText;
    this.toolsLeftIcon = toolsLeftIcon;
    this.toolsLeftText = toolsLeftText;
    this.tvAiVideoModel = tvAiVideoModel;
    this.tvAiVideoQuality = tvAiVideoQuality;
    this.tvLock = tvLock;
    this.tvModelType = tvModelType;
    this.tvNegativePromptLabel = tvNegativePromptLabel;
    this.tvPromptLabel = tvPromptLabel;
    this.unlockBtn = unlockBtn;
    this.vDivider = vDivider;
    // Resolved here rather than in bind, so these two ids are not part of the checked sequence. A
    // tree without them still binds without an exception, and the fields then hold whatever
    // findViewById returns.
    this.pleaseInputPrompt = rootView.findViewById(R.id.please_input_prompt);
    this.pleaseInputNegativePrompt = rootView.findViewById(R.id.please_input_negative_prompt);
  }

  /**
   * Satisfies ViewBinding, with the return type narrowed to LinearLayout to match the cast bind
   * makes on the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach. With no parent, the inflater generates no
   * layout parameters for the root view, so the caller supplies them when adding it somewhere.
   */
  @NonNull
  public static LayoutAiTextInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiTextInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, so the inflater uses parent only to build layout parameters.
    // Attaching, when asked for, is done explicitly below. This way bind gets the inflated
    // layout's own root rather than the parent, which is what inflate returns when it attaches
    // itself.
    View root = inflater.inflate(R.layout.layout_ai_text_info, parent, false);
    // A true attachToParent needs a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout containing these ids, whether it came from
   * inflate or elsewhere. A root of another type passes every lookup and then fails with
   * ClassCastException at the constructor call.
   */
  @NonNull
  public static LayoutAiTextInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block acts as a forward jump: each break skips the return and lands on the error
    // path with id still holding the id that just failed. For example, if ai_creative_ratio is
    // found but ai_creative_strength is not, id equals R.id.ai_creative_strength at the break. The
    // message then names that id, and no later lookup runs.
    missingId: {
      id = R.id.ai_creative_ratio;
      // findChildViewById searches the root's children, not the root itself. Its generic result is
      // cast to the variable's type, so a view with this id but of another class throws
      // ClassCastException instead of breaking out.
      TextView aiCreativeRatio = ViewBindings.findChildViewById(rootView, id);
      if (aiCreativeRatio == null) {
        break missingId;
      }

      id = R.id.ai_creative_strength;
      TextView aiCreativeStrength = ViewBindings.findChildViewById(rootView, id);
      if (aiCreativeStrength == null) {
        break missingId;
      }

      id = R.id.ai_creative_text_view;
      // Every step follows the same pattern: record the id, look it up, break on null. Binding one
      // more view means adding such a step here, plus a field, a constructor parameter with its
      // assignment, and an argument at the return.
      ListMoreTextView aiCreativeTextView = ViewBindings.findChildViewById(rootView, id);
      if (aiCreativeTextView == null) {
        break missingId;
      }

      id = R.id.ai_creative_theme_none;
      TextView aiCreativeThemeNone = ViewBindings.findChildViewById(rootView, id);
      if (aiCreativeThemeNone == null) {
        break missingId;
      }

      id = R.id.ai_creative_theme_tags;
      // The container is bound as a whole. Its children are not looked up here, so whatever it
      // holds at runtime is the caller's concern.
      FlowLayout aiCreativeThemeTags = ViewBindings.findChildViewById(rootView, id);
      if (aiCreativeThemeTags == null) {
        break missingId;
      }

      id = R.id.ai_creative_time;
      TextView aiCreativeTime = ViewBindings.findChildViewById(rootView, id);
      if (aiCreativeTime == null) {
        break missingId;
      }

      // Ids here mix snake_case and camelCase names, while the Java names are camelCase in both
      // cases. The R.id constant must therefore be written exactly as the id is spelled in the
      // resource.
      id = R.id.aiCreativeType;
      TextView aiCreativeType = ViewBindings.findChildViewById(rootView, id);
      if (aiCreativeType == null) {
        break missingId;
      }

      id = R.id.ai_negative_creative_text_view;
      ListMoreTextView aiNegativeCreativeTextView = ViewBindings.findChildViewById(rootView, id);
      if (aiNegativeCreativeTextView == null) {
        break missingId;
      }

      id = R.id.aiToolsType;
      TextView aiToolsType = ViewBindings.findChildViewById(rootView, id);
      if (aiToolsType == null) {
        break missingId;
      }

      id = R.id.customeStyleIcon;
      RoundedImageView customeStyleIcon = ViewBindings.findChildViewById(rootView, id);
      if (customeStyleIcon == null) {
        break missingId;
      }

      id = R.id.facemimicTemplatesTv;
      TextView facemimicTemplatesTv = ViewBindings.findChildViewById(rootView, id);
      if (facemimicTemplatesTv == null) {
        break missingId;
      }

      id = R.id.ivAiVideoModel;
      ImageView ivAiVideoModel = ViewBindings.findChildViewById(rootView, id);
      if (ivAiVideoModel == null) {
        break missingId;
      }

      id = R.id.ivAiVideoQuality;
      ImageView ivAiVideoQuality = ViewBindings.findChildViewById(rootView, id);
      if (ivAiVideoQuality == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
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

      id = R.id.layoutLock;
      ConstraintLayout layoutLock = ViewBindings.findChildViewById(rootView, id);
      if (layoutLock == null) {
        break missingId;
      }

      id = R.id.layoutModel;
      LinearLayout layoutModel = ViewBindings.findChildViewById(rootView, id);
      if (layoutModel == null) {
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

      id = R.id.layoutPromptTips;
      LinearLayout layoutPromptTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromptTips == null) {
        break missingId;
      }

      id = R.id.ll_ai_style;
      RelativeLayout llAiStyle = ViewBindings.findChildViewById(rootView, id);
      if (llAiStyle == null) {
        break missingId;
      }

      id = R.id.ll_ai_tools;
      LinearLayout llAiTools = ViewBindings.findChildViewById(rootView, id);
      if (llAiTools == null) {
        break missingId;
      }

      id = R.id.llAiVideoModel;
      LinearLayout llAiVideoModel = ViewBindings.findChildViewById(rootView, id);
      if (llAiVideoModel == null) {
        break missingId;
      }

      id = R.id.llAiVideoQuality;
      LinearLayout llAiVideoQuality = ViewBindings.findChildViewById(rootView, id);
      if (llAiVideoQuality == null) {
        break missingId;
      }

      id = R.id.ll_from_fotor;
      LinearLayout llFromFotor = ViewBindings.findChildViewById(rootView, id);
      if (llFromFotor == null) {
        break missingId;
      }

      id = R.id.ll_negative_prompt;
      RelativeLayout llNegativePrompt = ViewBindings.findChildViewById(rootView, id);
      if (llNegativePrompt == null) {
        break missingId;
      }

      id = R.id.ll_other_options;
      LinearLayout llOtherOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOtherOptions == null) {
        break missingId;
      }

      id = R.id.ll_prompt;
      RelativeLayout llPrompt = ViewBindings.findChildViewById(rootView, id);
      if (llPrompt == null) {
        break missingId;
      }

      id = R.id.ll_ratio;
      LinearLayout llRatio = ViewBindings.findChildViewById(rootView, id);
      if (llRatio == null) {
        break missingId;
      }

      id = R.id.ll_strength;
      LinearLayout llStrength = ViewBindings.findChildViewById(rootView, id);
      if (llStrength == null) {
        break missingId;
      }

      id = R.id.ll_templates;
      LinearLayout llTemplates = ViewBindings.findChildViewById(rootView, id);
      if (llTemplates == null) {
        break missingId;
      }

      id = R.id.ll_theme;
      LinearLayout llTheme = ViewBindings.findChildViewById(rootView, id);
      if (llTheme == null) {
        break missingId;
      }

      // Bound like any other view. Nothing here starts, stops or configures its animation.
      id = R.id.lottieLock;
      LottieAnimationView lottieLock = ViewBindings.findChildViewById(rootView, id);
      if (lottieLock == null) {
        break missingId;
      }

      id = R.id.modelLeftIcon;
      ImageView modelLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (modelLeftIcon == null) {
        break missingId;
      }

      id = R.id.modelLeftText;
      TextView modelLeftText = ViewBindings.findChildViewById(rootView, id);
      if (modelLeftText == null) {
        break missingId;
      }

      id = R.id.promptTipsTextView;
      TextView promptTipsTextView = ViewBindings.findChildViewById(rootView, id);
      if (promptTipsTextView == null) {
        break missingId;
      }

      id = R.id.styleLeftIcon;
      ImageView styleLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (styleLeftIcon == null) {
        break missingId;
      }

      id = R.id.styleLeftText;
      TextView styleLeftText = ViewBindings.findChildViewById(rootView, id);
      if (styleLeftText == null) {
        break missingId;
      }

      id = R.id.toolsLeftIcon;
      ImageView toolsLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolsLeftIcon == null) {
        break missingId;
      }

      id = R.id.toolsLeftText;
      TextView toolsLeftText = ViewBindings.findChildViewById(rootView, id);
      if (toolsLeftText == null) {
        break missingId;
      }

      id = R.id.tvAiVideoModel;
      TextView tvAiVideoModel = ViewBindings.findChildViewById(rootView, id);
      if (tvAiVideoModel == null) {
        break missingId;
      }

      id = R.id.tvAiVideoQuality;
      TextView tvAiVideoQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvAiVideoQuality == null) {
        break missingId;
      }

      id = R.id.tvLock;
      TextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tvModelType;
      TextView tvModelType = ViewBindings.findChildViewById(rootView, id);
      if (tvModelType == null) {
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

      id = R.id.unlockBtn;
      TextView unlockBtn = ViewBindings.findChildViewById(rootView, id);
      if (unlockBtn == null) {
        break missingId;
      }

      // Declared as plain View, so a view of any class at this id passes the type check. This is
      // the last required lookup, after which every local is non-null.
      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when no break fired. The root is cast to LinearLayout here, and the views are
      // passed in constructor parameter order.
      return new LayoutAiTextInfoBinding((LinearLayout) rootView, aiCreativeRatio,
          aiCreativeStrength, aiCreativeTextView, aiCreativeThemeNone, aiCreativeThemeTags,
          aiCreativeTime, aiCreativeType, aiNegativeCreativeTextView, aiToolsType,
          customeStyleIcon, facemimicTemplatesTv, ivAiVideoModel, ivAiVideoQuality, ivLock,
          ivNgeativePromptCopy, ivPromptCopy, layoutLock, layoutModel, layoutNegativePromptCopy,
          layoutPromptCopy, layoutPromptTips, llAiStyle, llAiTools, llAiVideoModel,
          llAiVideoQuality, llFromFotor, llNegativePrompt, llOtherOptions, llPrompt, llRatio,
          llStrength, llTemplates, llTheme, lottieLock, modelLeftIcon, modelLeftText,
          promptTipsTextView, styleLeftIcon, styleLeftText, toolsLeftIcon, toolsLeftText,
          tvAiVideoModel, tvAiVideoQuality, tvLock, tvModelType, tvNegativePromptLabel,
          tvPromptLabel, unlockBtn, vDivider);
    }
    // getResourceName turns the int id into its full resource name, in package:type/entry form, so
    // the message is readable rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing id in lookup order. Views later in the sequence are never
    // checked, so fixing one missing id can reveal the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
