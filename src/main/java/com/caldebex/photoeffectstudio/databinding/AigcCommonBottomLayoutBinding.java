/*
 * Inflates one layout resource whose root is a LinearLayout and keeps typed, final references to
 * 17 of its descendant views beside the root. Both inflate overloads inflate the layout without
 * attaching it, optionally add the root to a parent, and hand the root to bind; bind can also be
 * called directly on a view inflated elsewhere. bind finds each view by id in a fixed order and
 * stops at the first absent one. Otherwise it passes all of them to the private constructor, so an
 * instance only exists when every reference is non-null. No lookups happen after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.caldebex.photoeffectstudio.R;

public final class AigcCommonBottomLayoutBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the same object bind received, cast to
   * LinearLayout.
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
  public final ImageView ivGenerateNumAdd;

  @NonNull
  public final ImageView ivGenerateNumSub;

  @NonNull
  public final FotorTextView joinBtn;

  @NonNull
  public final ConstraintLayout layoutPro;

  @NonNull
  public final LinearLayout llGeneratorNum;

  @NonNull
  public final LinearLayout llImgCreate;

  @NonNull
  public final FrameLayout proCard;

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
   * Private, so bind is the only way to build an instance; it stores each argument as given and
   * relies on bind having already rejected nulls.
   */
  private AigcCommonBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView creditNotEnoughText, @NonNull LinearLayout creditTipsLayout,
      @NonNull TextView creditsResumeText, @NonNull FrameLayout flAddNumber,
      @NonNull FrameLayout flSubNumber, @NonNull ImageView ivGenerateNumAdd,
      @NonNull ImageView ivGenerateNumSub, @NonNull FotorTextView joinBtn,
      @NonNull ConstraintLayout layoutPro, @NonNull LinearLayout llGeneratorNum,
      @NonNull LinearLayout llImgCreate, @NonNull FrameLayout proCard,
      @NonNull ImageView proCardCredits, @NonNull TextView proCardDes,
      @NonNull LinearGradientTextView proCardTitle, @NonNull TextView tvCreate,
      @NonNull TextView tvGenerateNum) {
    this.rootView = rootView;
    this.creditNotEnoughText = creditNotEnoughText;
    this.creditTipsLayout = creditTipsLayout;
    this.creditsResumeText = creditsResumeText;
    this.flAddNumber = flAddNumber;
    this.flSubNumber = flSubNumber;
    this.ivGenerateNumAdd = ivGenerateNumAdd;
    this.ivGenerateNumSub = ivGenerateNumSub;
    this.joinBtn = joinBtn;
    this.layoutPro = layoutPro;
    this.llGeneratorNum = llGeneratorNum;
    this.llImgCreate = llImgCreate;
    this.proCard = proCard;
    this.proCardCredits = proCardCredits;
    this.proCardDes = proCardDes;
    this.proCardTitle = proCardTitle;
    this.tvCreate = tvCreate;
    this.tvGenerateNum = tvGenerateNum;
  }

  /**
   * Returns the view passed to bind, which for the inflate overloads is the freshly inflated root,
   * whether or not it was added to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no parent-derived layout params and is not attached, so the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static AigcCommonBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root from the parent's type,
   * while attaching is left to the explicit addView below; attachToParent true needs a non-null
   * parent, since addView is called on it.
   */
  @NonNull
  public static AigcCommonBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aigc_common_bottom_layout, parent, false);
    if (attachToParent) {
      // This runs before bind, so if bind throws for a missing view, the inflated root is already
      // a child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AigcCommonBottomLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block lets each failed check jump straight to the error path below, skipping the
    // constructor call at the end of the block.
    missingId: {
      id = R.id.credit_not_enough_text;
      // findChildViewById searches rootView's children, so the root's own id is never matched; the
      // result is cast to the declared type, so a view with the right id but an unrelated class
      // throws ClassCastException instead of being reported as missing.
      TextView creditNotEnoughText = ViewBindings.findChildViewById(rootView, id);
      if (creditNotEnoughText == null) {
        break missingId;
      }

      id = R.id.credit_tips_layout;
      LinearLayout creditTipsLayout = ViewBindings.findChildViewById(rootView, id);
      // Example: if credit_not_enough_text was found but credit_tips_layout is absent, the break
      // leaves id holding credit_tips_layout, and that is the name in the message.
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

      id = R.id.layout_pro;
      ConstraintLayout layoutPro = ViewBindings.findChildViewById(rootView, id);
      if (layoutPro == null) {
        break missingId;
      }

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

      id = R.id.proCard;
      FrameLayout proCard = ViewBindings.findChildViewById(rootView, id);
      if (proCard == null) {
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

      // Reached only when all 17 lookups succeeded; the cast requires rootView to be a
      // LinearLayout, otherwise ClassCastException is thrown here.
      return new AigcCommonBottomLayoutBinding((LinearLayout) rootView, creditNotEnoughText,
          creditTipsLayout, creditsResumeText, flAddNumber, flSubNumber, ivGenerateNumAdd,
          ivGenerateNumSub, joinBtn, layoutPro, llGeneratorNum, llImgCreate, proCard, proCardCredits,
          proCardDes, proCardTitle, tvCreate, tvGenerateNum);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, for example
    // ending in id/tv_generate_num when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
