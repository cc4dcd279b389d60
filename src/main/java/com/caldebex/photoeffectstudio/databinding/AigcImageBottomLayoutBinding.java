/*
 * Inflates one layout resource rooted in a LinearLayout and keeps typed, final references to 18
 * descendant views plus the root. The root is exposed both through getRoot and as the public
 * layoutRoot field. Both inflate overloads inflate without attaching, optionally add the root to a
 * parent, and delegate to bind; bind can also wrap a view inflated elsewhere. bind resolves each
 * view by id in a fixed order and gives up at the first absent one. Otherwise it hands everything
 * to the private constructor, so no instance exists with a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.caldebex.photoeffectstudio.R;

public final class AigcImageBottomLayoutBinding implements ViewBinding {
  /**
   * Same object as layoutRoot; both are set from the view given to bind and returned unchanged
   * afterwards.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView creditNotEnoughText;

  @NonNull
  public final LinearLayout creditTipsLayout;

  @NonNull
  public final TextView creditsResumeText;

  @NonNull
  public final FrameLayout flAddNumber;

  @NonNull
  public final FrameLayout flSubNumber;

  @NonNull
  public final AppCompatImageView ivGenerateMask;

  @NonNull
  public final ImageView ivGenerateNumAdd;

  @NonNull
  public final ImageView ivGenerateNumSub;

  @NonNull
  public final FotorTextView joinBtn;

  @NonNull
  public final LinearLayout layoutGenerate;

  @NonNull
  public final FrameLayout layoutPro;

  /**
   * Not looked up by id: bind assigns it the root view itself, so it is an alias of getRoot()
   * rather than a child view.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final LinearLayout llGeneratorNum;

  @NonNull
  public final LinearLayout llImgCreate;

  @NonNull
  public final ImageView proCardCredits;

  @NonNull
  public final TextView proCardDes;

  @NonNull
  public final LinearGradientTextView proCardTitle;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvGenerateNum;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling this.
   */
  private AigcImageBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView creditNotEnoughText, @NonNull LinearLayout creditTipsLayout,
      @NonNull TextView creditsResumeText, @NonNull FrameLayout flAddNumber,
      @NonNull FrameLayout flSubNumber, @NonNull AppCompatImageView ivGenerateMask,
      @NonNull ImageView ivGenerateNumAdd, @NonNull ImageView ivGenerateNumSub,
      @NonNull FotorTextView joinBtn, @NonNull LinearLayout layoutGenerate,
      @NonNull FrameLayout layoutPro, @NonNull LinearLayout layoutRoot,
      @NonNull LinearLayout llGeneratorNum, @NonNull LinearLayout llImgCreate,
      @NonNull ImageView proCardCredits, @NonNull TextView proCardDes,
      @NonNull LinearGradientTextView proCardTitle, @NonNull TextView tvCreate,
      @NonNull TextView tvGenerateNum) {
    this.rootView = rootView;
    this.creditNotEnoughText = creditNotEnoughText;
    this.creditTipsLayout = creditTipsLayout;
    this.creditsResumeText = creditsResumeText;
    this.flAddNumber = flAddNumber;
    this.flSubNumber = flSubNumber;
    this.ivGenerateMask = ivGenerateMask;
    this.ivGenerateNumAdd = ivGenerateNumAdd;
    this.ivGenerateNumSub = ivGenerateNumSub;
    this.joinBtn = joinBtn;
    this.layoutGenerate = layoutGenerate;
    this.layoutPro = layoutPro;
    this.layoutRoot = layoutRoot;
    this.llGeneratorNum = llGeneratorNum;
    this.llImgCreate = llImgCreate;
    this.proCardCredits = proCardCredits;
    this.proCardDes = proCardDes;
    this.proCardTitle = proCardTitle;
    this.tvCreate = tvCreate;
    this.tvGenerateNum = tvGenerateNum;
  }

  /**
   * Returns the view given to bind, the same instance as layoutRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no parent-derived layout params and is not attached, so the
   * caller must place getRoot() in a hierarchy.
   */
  @NonNull
  public static AigcImageBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only supplies layout params during inflation; attaching happens through
   * addView below, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static AigcImageBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aigc_image_bottom_layout, parent, false);
    if (attachToParent) {
      // Runs before bind, so a bind failure still leaves the inflated root added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AigcImageBottomLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block to the error path, skipping the constructor call
    // at its end.
    missingId: {
      id = R.id.credit_not_enough_text;
      // findChildViewById searches rootView's children and casts the result to the variable's
      // type, so a view of an unrelated class under this id throws ClassCastException rather than
      // being reported missing.
      TextView creditNotEnoughText = ViewBindings.findChildViewById(rootView, id);
      if (creditNotEnoughText == null) {
        break missingId;
      }

      // This layout's id is spelled creditTipsLayout, while the common bottom layout binding looks
      // up credit_tips_layout; they are different id fields, so each binding only finds the view
      // spelled its own way.
      id = R.id.creditTipsLayout;
      LinearLayout creditTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditTipsLayout == null) {
        break missingId;
      }

      id = R.id.creditsResumeText;
      TextView creditsResumeText = ViewBindings.findChildViewById(rootView, id);
      if (creditsResumeText == null) {
        break missingId;
      }

      id = R.id.fl_add_number;
      FrameLayout flAddNumber = ViewBindings.findChildViewById(rootView, id);
      if (flAddNumber == null) {
        break missingId;
      }

      id = R.id.fl_sub_number;
      FrameLayout flSubNumber = ViewBindings.findChildViewById(rootView, id);
      if (flSubNumber == null) {
        break missingId;
      }

      id = R.id.iv_generate_mask;
      AppCompatImageView ivGenerateMask = ViewBindings.findChildViewById(rootView, id);
      // Example: if iv_generate_mask is absent, the five lookups before it have succeeded, but id
      // now holds iv_generate_mask, so the message names that entry.
      if (ivGenerateMask == null) {
        break missingId;
      }

      id = R.id.iv_generate_num_add;
      ImageView ivGenerateNumAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivGenerateNumAdd == null) {
        break missingId;
      }

      id = R.id.iv_generate_num_sub;
      ImageView ivGenerateNumSub = ViewBindings.findChildViewById(rootView, id);
      if (ivGenerateNumSub == null) {
        break missingId;
      }

      id = R.id.join_btn;
      FotorTextView joinBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinBtn == null) {
        break missingId;
      }

      id = R.id.layout_generate;
      LinearLayout layoutGenerate = ViewBindings.findChildViewById(rootView, id);
      if (layoutGenerate == null) {
        break missingId;
      }

      id = R.id.layout_pro;
      FrameLayout layoutPro = ViewBindings.findChildViewById(rootView, id);
      if (layoutPro == null) {
        break missingId;
      }

      // The cast happens mid-sequence, so a root that is not a LinearLayout throws
      // ClassCastException here, before the later ids are checked, and no missing-view message is
      // produced for them.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.llGeneratorNum;
      LinearLayout llGeneratorNum = ViewBindings.findChildViewById(rootView, id);
      if (llGeneratorNum == null) {
        break missingId;
      }

      id = R.id.ll_img_create;
      LinearLayout llImgCreate = ViewBindings.findChildViewById(rootView, id);
      if (llImgCreate == null) {
        break missingId;
      }

      id = R.id.pro_card_credits;
      ImageView proCardCredits = ViewBindings.findChildViewById(rootView, id);
      if (proCardCredits == null) {
        break missingId;
      }

      id = R.id.pro_card_des;
      TextView proCardDes = ViewBindings.findChildViewById(rootView, id);
      if (proCardDes == null) {
        break missingId;
      }

      id = R.id.pro_card_title;
      LinearGradientTextView proCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (proCardTitle == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_generate_num;
      TextView tvGenerateNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateNum == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once through layoutRoot, so both fields
      // hold the same instance.
      return new AigcImageBottomLayoutBinding((LinearLayout) rootView, creditNotEnoughText,
          creditTipsLayout, creditsResumeText, flAddNumber, flSubNumber, ivGenerateMask,
          ivGenerateNumAdd, ivGenerateNumSub, joinBtn, layoutGenerate, layoutPro, layoutRoot,
          llGeneratorNum, llImgCreate, proCardCredits, proCardDes, proCardTitle, tvCreate,
          tvGenerateNum);
    }
    // getResourceName yields a name of the form package:id/entry for whichever lookup broke out
    // last, e.g. one ending in id/tv_generate_num if only the final view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
