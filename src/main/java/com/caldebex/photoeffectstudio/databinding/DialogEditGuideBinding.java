/*
 * Gives typed access to the dialog_edit_guide layout, rooted at a ConstraintLayout, through
 * thirteen child fields. These are two ImageView views, a RoundConstraintLayout, a LinearLayout,
 * two LottieAnimationView views, five TextView views and two plain View views. The inflate
 * overloads inflate the layout and pass the root to bind. bind searches the children in field
 * order and builds the binding only when all of them exist. The first id that cannot be found is
 * reported by resource name in a NullPointerException.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.widget.RoundConstraintLayout;
import com.caldebex.photoeffectstudio.R;

public final class DialogEditGuideBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuideStep1Banner;

  @NonNull
  public final ImageView ivGuideSwitch;

  @NonNull
  public final RoundConstraintLayout layoutGuidePanel;

  @NonNull
  public final LinearLayout llGuideStep2Tools;

  /**
   * The two Lottie views are only located by this class; nothing here loads or starts an animation
   * on them.
   */
  @NonNull
  public final LottieAnimationView lottieGuideSwitch;

  @NonNull
  public final LottieAnimationView lottieGuideTool;

  @NonNull
  public final TextView tvGuideOk;

  @NonNull
  public final TextView tvGuideStep1Title;

  @NonNull
  public final TextView tvGuideStep2Tip;

  @NonNull
  public final TextView tvGuideStep2Title;

  @NonNull
  public final TextView tvGuideTitle;

  /**
   * The two drag views are bound as plain View, so their lookups accept a view of any type
   * carrying those ids.
   */
  @NonNull
  public final View viewGuideDrag;

  @NonNull
  public final View viewGuideDragArea;

  /**
   * Private; only bind constructs an instance, after all thirteen lookups have succeeded.
   */
  private DialogEditGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGuideStep1Banner, @NonNull ImageView ivGuideSwitch,
      @NonNull RoundConstraintLayout layoutGuidePanel, @NonNull LinearLayout llGuideStep2Tools,
      @NonNull LottieAnimationView lottieGuideSwitch, @NonNull LottieAnimationView lottieGuideTool,
      @NonNull TextView tvGuideOk, @NonNull TextView tvGuideStep1Title,
      @NonNull TextView tvGuideStep2Tip, @NonNull TextView tvGuideStep2Title,
      @NonNull TextView tvGuideTitle, @NonNull View viewGuideDrag,
      @NonNull View viewGuideDragArea) {
    this.rootView = rootView;
    this.ivGuideStep1Banner = ivGuideStep1Banner;
    this.ivGuideSwitch = ivGuideSwitch;
    this.layoutGuidePanel = layoutGuidePanel;
    this.llGuideStep2Tools = llGuideStep2Tools;
    this.lottieGuideSwitch = lottieGuideSwitch;
    this.lottieGuideTool = lottieGuideTool;
    this.tvGuideOk = tvGuideOk;
    this.tvGuideStep1Title = tvGuideStep1Title;
    this.tvGuideStep2Tip = tvGuideStep2Tip;
    this.tvGuideStep2Title = tvGuideStep2Title;
    this.tvGuideTitle = tvGuideTitle;
    this.viewGuideDrag = viewGuideDrag;
    this.viewGuideDragArea = viewGuideDragArea;
  }

  /**
   * Returns the root typed as ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, is used only to create layout params for the root. Attaching is done by
    // addView below and only when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_edit_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so a missing child throws with the root already inside
    // parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; the cast on success throws ClassCastException for any
   * other root.
   */
  @NonNull
  public static DialogEditGuideBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Each step writes id before its search, so on break id identifies the exact view that was
    // missing.
    missingId: {
      id = R.id.iv_guide_step1_banner;
      ImageView ivGuideStep1Banner = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideStep1Banner == null) {
        break missingId;
      }

      id = R.id.iv_guide_switch;
      ImageView ivGuideSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideSwitch == null) {
        break missingId;
      }

      // The lookup's generic result is cast by this assignment, so a view with this id but a
      // different type throws ClassCastException instead of breaking out.
      id = R.id.layout_guide_panel;
      RoundConstraintLayout layoutGuidePanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuidePanel == null) {
        break missingId;
      }

      id = R.id.ll_guide_step2_tools;
      LinearLayout llGuideStep2Tools = ViewBindings.findChildViewById(rootView, id);
      if (llGuideStep2Tools == null) {
        break missingId;
      }

      id = R.id.lottie_guide_switch;
      LottieAnimationView lottieGuideSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lottieGuideSwitch == null) {
        break missingId;
      }

      id = R.id.lottie_guide_tool;
      LottieAnimationView lottieGuideTool = ViewBindings.findChildViewById(rootView, id);
      if (lottieGuideTool == null) {
        break missingId;
      }

      id = R.id.tv_guide_ok;
      TextView tvGuideOk = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideOk == null) {
        break missingId;
      }

      id = R.id.tv_guide_step1_title;
      TextView tvGuideStep1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideStep1Title == null) {
        break missingId;
      }

      id = R.id.tv_guide_step2_tip;
      TextView tvGuideStep2Tip = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideStep2Tip == null) {
        break missingId;
      }

      id = R.id.tv_guide_step2_title;
      TextView tvGuideStep2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideStep2Title == null) {
        break missingId;
      }

      id = R.id.tv_guide_title;
      TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      id = R.id.view_guide_drag;
      View viewGuideDrag = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideDrag == null) {
        break missingId;
      }

      id = R.id.view_guide_drag_area;
      View viewGuideDragArea = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideDragArea == null) {
        break missingId;
      }

      return new DialogEditGuideBinding((ConstraintLayout) rootView, ivGuideStep1Banner,
          ivGuideSwitch, layoutGuidePanel, llGuideStep2Tools, lottieGuideSwitch, lottieGuideTool,
          tvGuideOk, tvGuideStep1Title, tvGuideStep2Tip, tvGuideStep2Title, tvGuideTitle,
          viewGuideDrag, viewGuideDragArea);
    }
    // Example: if tv_guide_ok is absent, the six lookups before it succeed and the seventh breaks
    // out. id then equals R.id.tv_guide_ok when its name is resolved for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
