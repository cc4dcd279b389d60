/*
 * Binds the goart footer layout: a category list, an effect list, an empty-state text, a progress
 * container and an AI-effect panel with two images and a description text. The inflate overloads
 * build the tree and hand it to bind. bind resolves nine children one after another and only then
 * calls the private constructor. A failed lookup stops at once with the absent id, so callers
 * never hold a partly filled binding. getRoot gives the outer ConstraintLayout.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.LinearGradientTextView;

public final class LayoutFooterGoartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field names follow the XML ids, which mix snake_case (ai_effect_right_arrow) and camelCase
   * (aieffectLeftImg); either style becomes a camelCase field.
   */
  @NonNull
  public final ImageView aiEffectRightArrow;

  @NonNull
  public final ImageView aieffectLeftImg;

  @NonNull
  public final FotorTextView fxEffectEmptyTv;

  /**
   * A FrameLayout found under goart_fx_list_progress; the binding only holds the reference, and
   * how it is shown or hidden is up to the caller.
   */
  @NonNull
  public final FrameLayout goartFxListProgress;

  @NonNull
  public final FrameLayout layoutAiEffect;

  /**
   * A nested ConstraintLayout below the root, distinct from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout layoutAiEffectConstraint;

  @NonNull
  public final RecyclerView recyclerCategory;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearGradientTextView tvAiEffectDesc;

  /**
   * Private, so every instance comes from bind after all nine lookups succeed; the argument order
   * must match the field list.
   */
  private LayoutFooterGoartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aiEffectRightArrow, @NonNull ImageView aieffectLeftImg,
      @NonNull FotorTextView fxEffectEmptyTv, @NonNull FrameLayout goartFxListProgress,
      @NonNull FrameLayout layoutAiEffect, @NonNull ConstraintLayout layoutAiEffectConstraint,
      @NonNull RecyclerView recyclerCategory, @NonNull RecyclerView recyclerView,
      @NonNull LinearGradientTextView tvAiEffectDesc) {
    this.rootView = rootView;
    this.aiEffectRightArrow = aiEffectRightArrow;
    this.aieffectLeftImg = aieffectLeftImg;
    this.fxEffectEmptyTv = fxEffectEmptyTv;
    this.goartFxListProgress = goartFxListProgress;
    this.layoutAiEffect = layoutAiEffect;
    this.layoutAiEffectConstraint = layoutAiEffectConstraint;
    this.recyclerCategory = recyclerCategory;
    this.recyclerView = recyclerView;
    this.tvAiEffectDesc = tvAiEffectDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFooterGoartBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with a null parent, so the caller must add it to a container before
    // it is laid out.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFooterGoartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are resolved against it; attaching is a separate
    // step below, so inflate returns this layout's root.
    View root = inflater.inflate(R.layout.layout_footer_goart, parent, false);
    // addView is called on parent, so a true flag requires a non-null parent or a
    // NullPointerException follows.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFooterGoartBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // The nine checks run in field order; with several views absent, only the first one checked,
    // ai_effect_right_arrow, is reported.
    missingId: {
      id = R.id.ai_effect_right_arrow;
      ImageView aiEffectRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (aiEffectRightArrow == null) {
        break missingId;
      }

      id = R.id.aieffectLeftImg;
      ImageView aieffectLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (aieffectLeftImg == null) {
        break missingId;
      }

      id = R.id.fx_effect_empty_tv;
      FotorTextView fxEffectEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (fxEffectEmptyTv == null) {
        break missingId;
      }

      id = R.id.goart_fx_list_progress;
      FrameLayout goartFxListProgress = ViewBindings.findChildViewById(rootView, id);
      if (goartFxListProgress == null) {
        break missingId;
      }

      id = R.id.layoutAiEffect;
      FrameLayout layoutAiEffect = ViewBindings.findChildViewById(rootView, id);
      if (layoutAiEffect == null) {
        break missingId;
      }

      id = R.id.layoutAiEffectConstraint;
      // findChildViewById searches below rootView only, so this matches the nested layout and
      // never the root, even though both have the same type.
      ConstraintLayout layoutAiEffectConstraint = ViewBindings.findChildViewById(rootView, id);
      if (layoutAiEffectConstraint == null) {
        break missingId;
      }

      id = R.id.recyclerCategory;
      RecyclerView recyclerCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategory == null) {
        break missingId;
      }

      // recycler_view also names lists in other layouts, which is harmless because the search is
      // limited to this root's subtree.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAiEffectDesc;
      // The lookup is generic and the type comes from the variable, so a view of another class
      // under this id throws ClassCastException here instead of breaking out.
      LinearGradientTextView tvAiEffectDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAiEffectDesc == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null views.
      return new LayoutFooterGoartBinding((ConstraintLayout) rootView, aiEffectRightArrow,
          aieffectLeftImg, fxEffectEmptyTv, goartFxListProgress, layoutAiEffect,
          layoutAiEffectConstraint, recyclerCategory, recyclerView, tvAiEffectDesc);
    }
    // id still holds the last value assigned before the break, so the message names the view whose
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
