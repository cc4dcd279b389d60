/*
 * Binds the post-editing screen's layout to typed fields: a ConstraintLayout root with a
 * description input, two tag lists, many labels and layouts, and a nested toolbar binding. The
 * inflate overloads produce a root view and hand it to bind. bind looks up each required child in
 * a fixed sequence, wraps the toolbar view in its own binding as soon as it is found, and builds
 * the instance through the private constructor. The first child that cannot be found ends the
 * sequence and is named in a NullPointerException, so no binding is ever built with a null field.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivavik.fast.view.rounded.RoundedView;
import com.caldebex.fotor.widget.LimitRecyclerView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.ImageViewWithChessBord;
import com.caldebex.photoeffectstudio.R;

/**
 * Every public field is final and set once by the constructor, so a binding describes the view
 * tree as it was when bind ran; views added or replaced later are not reflected.
 */
public final class ActivityPostEditBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it typed as
   * ConstraintLayout because bind casts it to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clDescInput;

  /**
   * An EditText, so the user can change its content; getText returns an Editable rather than a
   * String.
   */
  @NonNull
  public final EditText etPostDesc;

  /**
   * Typed as plain View, so only View methods are available without a further cast; the same holds
   * for the other fields declared as View.
   */
  @NonNull
  public final View flChallengeLine;

  @NonNull
  public final View flPopularLine;

  /**
   * A ConstraintLayout Group applies visibility and elevation changes to the views it references,
   * so toggling it shows or hides those views together.
   */
  @NonNull
  public final Group groupPrompts;

  @NonNull
  public final ImageView ivDescClear;

  @NonNull
  public final ImageView ivDescTagCharacter;

  /**
   * Typed as ImageViewWithChessBord, so the view under the ivPostImage ID must be that class or a
   * subclass, or bind fails with ClassCastException at its lookup.
   */
  @NonNull
  public final ImageViewWithChessBord ivPostImage;

  @NonNull
  public final ImageView ivPostPolicyAgree;

  @NonNull
  public final ConstraintLayout layoutCompare;

  @NonNull
  public final ConstraintLayout layoutCustomeStyle;

  @NonNull
  public final ConstraintLayout layoutDownload;

  @NonNull
  public final LinearLayout layoutTips;

  @NonNull
  public final RoundedView maskInput;

  @NonNull
  public final TextView postEarnFc;

  /**
   * A RecyclerView displays nothing until an adapter and a layout manager are set; this binding
   * sets neither.
   */
  @NonNull
  public final RecyclerView rvChallengeTags;

  /**
   * Typed as LimitRecyclerView, unlike rvChallengeTags, so bind's lookup requires the view under
   * rv_popular_tags to be that class or a subclass.
   */
  @NonNull
  public final LimitRecyclerView rvPopularTags;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final ImageView tipsClose;

  /**
   * Holds the binding created from the view found under the toolBar ID, not the view itself; the
   * toolbar's children are reached through this object.
   */
  @NonNull
  public final AigcToolbarBinding toolBar;

  /**
   * Declared and looked up as an ImageView, so image methods apply to it, not text methods.
   */
  @NonNull
  public final ImageView tvChallengeTagsTip;

  @NonNull
  public final FotorTextView tvChallengeTagsTitle;

  @NonNull
  public final FotorTextView tvCompare;

  @NonNull
  public final TextView tvCompareStatus;

  @NonNull
  public final FotorTextView tvCustomStyle;

  @NonNull
  public final TextView tvCustomStyleStatus;

  @NonNull
  public final TextView tvDescError;

  @NonNull
  public final FotorTextView tvDownload;

  @NonNull
  public final TextView tvDownloadStatus;

  @NonNull
  public final TextView tvPopularTagsExpand;

  @NonNull
  public final FotorTextView tvPopularTagsTitle;

  @NonNull
  public final TextView tvPostDescCurLength;

  @NonNull
  public final TextView tvPostDescMaxLength;

  @NonNull
  public final FotorTextView tvPostDone;

  @NonNull
  public final TextView tvPostPolicy;

  @NonNull
  public final TextView tvPromptsChoiceRemember;

  @NonNull
  public final FotorTextView tvPromptsChoiceTitle;

  @NonNull
  public final TextView tvPromptsStatus;

  @NonNull
  public final ImageView videoPlayIcon;

  @NonNull
  public final View viewBottomBg;

  @NonNull
  public final View viewDescBtnSeparate;

  @NonNull
  public final View viewPostDone;

  /**
   * Parameters arrive in the same order as the fields. Many share a type, such as TextView,
   * ImageView or View, so swapping two same-typed arguments in the call from bind still compiles
   * but binds the wrong views.
   */
  private ActivityPostEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clDescInput,
      @NonNull EditText etPostDesc, @NonNull View flChallengeLine, @NonNull View flPopularLine,
      @NonNull Group groupPrompts, @NonNull ImageView ivDescClear,
      @NonNull ImageView ivDescTagCharacter, @NonNull ImageViewWithChessBord ivPostImage,
      @NonNull ImageView ivPostPolicyAgree, @NonNull ConstraintLayout layoutCompare,
      @NonNull ConstraintLayout layoutCustomeStyle, @NonNull ConstraintLayout layoutDownload,
      @NonNull LinearLayout layoutTips, @NonNull RoundedView maskInput,
      @NonNull TextView postEarnFc, @NonNull RecyclerView rvChallengeTags,
      @NonNull LimitRecyclerView rvPopularTags, @NonNull ScrollView svContent,
      @NonNull ImageView tipsClose, @NonNull AigcToolbarBinding toolBar,
      @NonNull ImageView tvChallengeTagsTip, @NonNull FotorTextView tvChallengeTagsTitle,
      @NonNull FotorTextView tvCompare, @NonNull TextView tvCompareStatus,
      @NonNull FotorTextView tvCustomStyle, @NonNull TextView tvCustomStyleStatus,
      @NonNull TextView tvDescError, @NonNull FotorTextView tvDownload,
      @NonNull TextView tvDownloadStatus, @NonNull TextView tvPopularTagsExpand,
      @NonNull FotorTextView tvPopularTagsTitle, @NonNull TextView tvPostDescCurLength,
      @NonNull TextView tvPostDescMaxLength, @NonNull FotorTextView tvPostDone,
      @NonNull TextView tvPostPolicy, @NonNull TextView tvPromptsChoiceRemember,
      @NonNull FotorTextView tvPromptsChoiceTitle, @NonNull TextView tvPromptsStatus,
      @NonNull ImageView videoPlayIcon, @NonNull View viewBottomBg,
      @NonNull View viewDescBtnSeparate, @NonNull View viewPostDone) {
    // Plain assignments with no checks; the @NonNull guarantees come from bind, which stops before
    // construction if any lookup returns null.
    this.rootView = rootView;
    this.clContent = clContent;
    this.clDescInput = clDescInput;
    this.etPostDesc = etPostDesc;
    this.flChallengeLine = flChallengeLine;
    this.flPopularLine = flPopularLine;
    this.groupPrompts = groupPrompts;
    this.ivDescClear = ivDescClear;
    this.ivDescTagCharacter = ivDescTagCharacter;
    this.ivPostImage = ivPostImage;
    this.ivPostPolicyAgree = ivPostPolicyAgree;
    this.layoutCompare = layoutCompare;
    this.layoutCustomeStyle = layoutCustomeStyle;
    this.layoutDownload = layoutDownload;
    this.layoutTips = layoutTips;
    this.maskInput = maskInput;
    this.postEarnFc = postEarnFc;
    this.rvChallengeTags = rvChallengeTags;
    this.rvPopularTags = rvPopularTags;
    this.svContent = svContent;
    this.tipsClose = tipsClose;
    this.toolBar = toolBar;
    this.tvChallengeTagsTip = tvChallengeTagsTip;
    this.tvChallengeTagsTitle = tvChallengeTagsTitle;
    this.tvCompare = tvCompare;
    this.tvCompareStatus = tvCompareStatus;
    this.tvCustomStyle = tvCustomStyle;
    this.tvCustomStyleStatus = tvCustomStyleStatus;
    this.tvDescError = tvDescError;
    this.tvDownload = tvDownload;
    this.tvDownloadStatus = tvDownloadStatus;
    this.tvPopularTagsExpand = tvPopularTagsExpand;
    this.tvPopularTagsTitle = tvPopularTagsTitle;
    this.tvPostDescCurLength = tvPostDescCurLength;
    this.tvPostDescMaxLength = tvPostDescMaxLength;
    this.tvPostDone = tvPostDone;
    this.tvPostPolicy = tvPostPolicy;
    this.tvPromptsChoiceRemember = tvPromptsChoiceRemember;
    this.tvPromptsChoiceTitle = tvPromptsChoiceTitle;
    this.tvPromptsStatus = tvPromptsStatus;
    this.videoPlayIcon = videoPlayIcon;
    this.viewBottomBg = viewBottomBg;
    this.viewDescBtnSeparate = viewDescBtnSeparate;
    this.viewPostDone = viewPostDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root keeps no container layout params
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; a given parent only supplies layout params, and
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_post_edit, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree that has every required ID among rootView's descendants and
   * a ConstraintLayout as its root; inflate relies on this same method.
   */
  @NonNull
  public static ActivityPostEditBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block is the single exit for failures. Each null lookup breaks out with id still
    // naming the view just tried, and success returns from inside the block, so the code after it
    // runs only on failure.
    missingId: {
      // Lookups are by ID among rootView's descendants, not by position, so moving a view within
      // the layout does not affect binding as long as its ID and class stay the same.
      id = R.id.cl_content;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment; a view of another class under this ID throws ClassCastException here rather
      // than being reported as missing.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_desc_input;
      ConstraintLayout clDescInput = ViewBindings.findChildViewById(rootView, id);
      if (clDescInput == null) {
        break missingId;
      }

      id = R.id.et_post_desc;
      EditText etPostDesc = ViewBindings.findChildViewById(rootView, id);
      if (etPostDesc == null) {
        break missingId;
      }

      id = R.id.fl_challenge_line;
      View flChallengeLine = ViewBindings.findChildViewById(rootView, id);
      if (flChallengeLine == null) {
        break missingId;
      }

      id = R.id.fl_popular_line;
      View flPopularLine = ViewBindings.findChildViewById(rootView, id);
      if (flPopularLine == null) {
        break missingId;
      }

      id = R.id.groupPrompts;
      // A Group is itself a view placed in the hierarchy, so it is found and null-checked like any
      // other child.
      Group groupPrompts = ViewBindings.findChildViewById(rootView, id);
      if (groupPrompts == null) {
        break missingId;
      }

      id = R.id.iv_desc_clear;
      ImageView ivDescClear = ViewBindings.findChildViewById(rootView, id);
      if (ivDescClear == null) {
        break missingId;
      }

      id = R.id.iv_desc_tag_character;
      ImageView ivDescTagCharacter = ViewBindings.findChildViewById(rootView, id);
      if (ivDescTagCharacter == null) {
        break missingId;
      }

      id = R.id.ivPostImage;
      ImageViewWithChessBord ivPostImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPostImage == null) {
        break missingId;
      }

      id = R.id.iv_post_policy_agree;
      ImageView ivPostPolicyAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivPostPolicyAgree == null) {
        break missingId;
      }

      id = R.id.layoutCompare;
      ConstraintLayout layoutCompare = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompare == null) {
        break missingId;
      }

      id = R.id.layoutCustomeStyle;
      ConstraintLayout layoutCustomeStyle = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomeStyle == null) {
        break missingId;
      }

      id = R.id.layoutDownload;
      ConstraintLayout layoutDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.layoutTips;
      LinearLayout layoutTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutTips == null) {
        break missingId;
      }

      id = R.id.maskInput;
      RoundedView maskInput = ViewBindings.findChildViewById(rootView, id);
      if (maskInput == null) {
        break missingId;
      }

      id = R.id.postEarnFc;
      TextView postEarnFc = ViewBindings.findChildViewById(rootView, id);
      if (postEarnFc == null) {
        break missingId;
      }

      id = R.id.rv_challenge_tags;
      RecyclerView rvChallengeTags = ViewBindings.findChildViewById(rootView, id);
      if (rvChallengeTags == null) {
        break missingId;
      }

      id = R.id.rv_popular_tags;
      LimitRecyclerView rvPopularTags = ViewBindings.findChildViewById(rootView, id);
      if (rvPopularTags == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tipsClose;
      ImageView tipsClose = ViewBindings.findChildViewById(rootView, id);
      if (tipsClose == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Fetched as a plain View because it is the root of an included layout; its children are
      // resolved by its own binding class rather than here.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The nested bind runs immediately, before the remaining lookups, so if it throws, that
      // error surfaces even when a later view in this layout is also absent. Its result is what
      // the toolBar field stores.
      AigcToolbarBinding binding_toolBar = AigcToolbarBinding.bind(toolBar);

      id = R.id.tv_challenge_tags_tip;
      // The order of checks decides which ID the message names when several views are absent: with
      // both tv_challenge_tags_tip and tv_desc_error missing, only tv_challenge_tags_tip is
      // reported.
      ImageView tvChallengeTagsTip = ViewBindings.findChildViewById(rootView, id);
      if (tvChallengeTagsTip == null) {
        break missingId;
      }

      id = R.id.tv_challenge_tags_title;
      FotorTextView tvChallengeTagsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChallengeTagsTitle == null) {
        break missingId;
      }

      id = R.id.tvCompare;
      FotorTextView tvCompare = ViewBindings.findChildViewById(rootView, id);
      if (tvCompare == null) {
        break missingId;
      }

      id = R.id.tvCompareStatus;
      TextView tvCompareStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCompareStatus == null) {
        break missingId;
      }

      id = R.id.tvCustomStyle;
      FotorTextView tvCustomStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomStyle == null) {
        break missingId;
      }

      id = R.id.tvCustomStyleStatus;
      TextView tvCustomStyleStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomStyleStatus == null) {
        break missingId;
      }

      id = R.id.tv_desc_error;
      TextView tvDescError = ViewBindings.findChildViewById(rootView, id);
      if (tvDescError == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      FotorTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvDownloadStatus;
      TextView tvDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadStatus == null) {
        break missingId;
      }

      id = R.id.tv_popular_tags_expand;
      TextView tvPopularTagsExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularTagsExpand == null) {
        break missingId;
      }

      id = R.id.tv_popular_tags_title;
      FotorTextView tvPopularTagsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularTagsTitle == null) {
        break missingId;
      }

      id = R.id.tv_post_desc_cur_length;
      TextView tvPostDescCurLength = ViewBindings.findChildViewById(rootView, id);
      if (tvPostDescCurLength == null) {
        break missingId;
      }

      id = R.id.tv_post_desc_max_length;
      TextView tvPostDescMaxLength = ViewBindings.findChildViewById(rootView, id);
      if (tvPostDescMaxLength == null) {
        break missingId;
      }

      id = R.id.tv_post_done;
      FotorTextView tvPostDone = ViewBindings.findChildViewById(rootView, id);
      if (tvPostDone == null) {
        break missingId;
      }

      id = R.id.tv_post_policy;
      TextView tvPostPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPostPolicy == null) {
        break missingId;
      }

      id = R.id.tvPromptsChoiceRemember;
      TextView tvPromptsChoiceRemember = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptsChoiceRemember == null) {
        break missingId;
      }

      id = R.id.tv_prompts_choice_title;
      FotorTextView tvPromptsChoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptsChoiceTitle == null) {
        break missingId;
      }

      id = R.id.tv_prompts_status;
      TextView tvPromptsStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptsStatus == null) {
        break missingId;
      }

      id = R.id.videoPlayIcon;
      ImageView videoPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayIcon == null) {
        break missingId;
      }

      id = R.id.view_bottom_bg;
      View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg == null) {
        break missingId;
      }

      id = R.id.view_desc_btn_separate;
      View viewDescBtnSeparate = ViewBindings.findChildViewById(rootView, id);
      if (viewDescBtnSeparate == null) {
        break missingId;
      }

      // Last lookup; only when it also succeeds does control fall through to the construction
      // below.
      id = R.id.view_post_done;
      View viewPostDone = ViewBindings.findChildViewById(rootView, id);
      if (viewPostDone == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout, and the arguments must match the constructor's parameter
      // order one for one.
      return new ActivityPostEditBinding((ConstraintLayout) rootView, clContent, clDescInput,
          etPostDesc, flChallengeLine, flPopularLine, groupPrompts, ivDescClear, ivDescTagCharacter,
          ivPostImage, ivPostPolicyAgree, layoutCompare, layoutCustomeStyle, layoutDownload,
          layoutTips, maskInput, postEarnFc, rvChallengeTags, rvPopularTags, svContent, tipsClose,
          binding_toolBar, tvChallengeTagsTip, tvChallengeTagsTitle, tvCompare, tvCompareStatus,
          tvCustomStyle, tvCustomStyleStatus, tvDescError, tvDownload, tvDownloadStatus,
          tvPopularTagsExpand, tvPopularTagsTitle, tvPostDescCurLength, tvPostDescMaxLength,
          tvPostDone, tvPostPolicy, tvPromptsChoiceRemember, tvPromptsChoiceTitle, tvPromptsStatus,
          videoPlayIcon, viewBottomBg, viewDescBtnSeparate, viewPostDone);
    }
    // Example: if cl_content is found but cl_desc_input is not, id still holds the cl_desc_input
    // ID. getResourceName returns its full name in package:id/cl_desc_input form, and the
    // exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
