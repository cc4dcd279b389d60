/*
 * Wraps the inflated prompt layout and exposes its eight named child views as final fields, so
 * callers reach them without repeated lookups. Both inflate overloads end in bind, which resolves
 * the children by ID in a fixed order. It builds the binding only when all of them are present,
 * and otherwise throws an exception naming the first absent ID. The binding holds nothing beyond
 * these references, so one instance belongs to one inflated view tree.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.RatioImageView;

/**
 * Fields are set once in the private constructor and never reassigned; callers get an instance
 * only through bind, directly or via inflate.
 */
public final class FotorGoartEffectPromptLayoutBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot from the ViewBinding interface.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final RelativeLayout fotorGoartDialog;

  @NonNull
  public final FotorTextView fotorGoartEffectName;

  @NonNull
  public final FotorTextView fotorPromptEffectAfter;

  @NonNull
  public final RatioImageView fotorPromptEffectBack;

  @NonNull
  public final FotorTextView fotorPromptEffectBefore;

  @NonNull
  public final ImageView fotorPromptGoartTitle;

  @NonNull
  public final FotorTextView useThisEffect;

  private FotorGoartEffectPromptLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeDialog, @NonNull RelativeLayout fotorGoartDialog,
      @NonNull FotorTextView fotorGoartEffectName, @NonNull FotorTextView fotorPromptEffectAfter,
      @NonNull RatioImageView fotorPromptEffectBack, @NonNull FotorTextView fotorPromptEffectBefore,
      @NonNull ImageView fotorPromptGoartTitle, @NonNull FotorTextView useThisEffect) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.fotorGoartDialog = fotorGoartDialog;
    this.fotorGoartEffectName = fotorGoartEffectName;
    this.fotorPromptEffectAfter = fotorPromptEffectAfter;
    this.fotorPromptEffectBack = fotorPromptEffectBack;
    this.fotorPromptEffectBefore = fotorPromptEffectBefore;
    this.fotorPromptGoartTitle = fotorPromptGoartTitle;
    this.useThisEffect = useThisEffect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorGoartEffectPromptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no layout params from a parent
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorGoartEffectPromptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false, even when attaching, makes inflate return the layout root
    // itself rather than the parent. A non-null parent still supplies layout params, and the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.fotor_goart_effect_prompt_layout, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorGoartEffectPromptLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    // Each failed lookup leaves the labeled block with id still holding the ID just tried. For
    // example, if closeDialog is found but fotor_goart_dialog is not, id equals
    // R.id.fotor_goart_dialog when control reaches the exception.
    missingId: {
      id = R.id.closeDialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.fotor_goart_dialog;
      RelativeLayout fotorGoartDialog = ViewBindings.findChildViewById(rootView, id);
      if (fotorGoartDialog == null) {
        break missingId;
      }

      id = R.id.fotor_goart_effect_name;
      FotorTextView fotorGoartEffectName = ViewBindings.findChildViewById(rootView, id);
      if (fotorGoartEffectName == null) {
        break missingId;
      }

      id = R.id.fotor_prompt_effect_after;
      FotorTextView fotorPromptEffectAfter = ViewBindings.findChildViewById(rootView, id);
      if (fotorPromptEffectAfter == null) {
        break missingId;
      }

      id = R.id.fotor_prompt_effect_back;
      RatioImageView fotorPromptEffectBack = ViewBindings.findChildViewById(rootView, id);
      if (fotorPromptEffectBack == null) {
        break missingId;
      }

      id = R.id.fotor_prompt_effect_before;
      FotorTextView fotorPromptEffectBefore = ViewBindings.findChildViewById(rootView, id);
      if (fotorPromptEffectBefore == null) {
        break missingId;
      }

      id = R.id.fotor_prompt_goart_title;
      ImageView fotorPromptGoartTitle = ViewBindings.findChildViewById(rootView, id);
      if (fotorPromptGoartTitle == null) {
        break missingId;
      }

      id = R.id.useThisEffect;
      FotorTextView useThisEffect = ViewBindings.findChildViewById(rootView, id);
      if (useThisEffect == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast needs the inflated layout root to be
      // a RelativeLayout, otherwise a ClassCastException is thrown.
      return new FotorGoartEffectPromptLayoutBinding((RelativeLayout) rootView, closeDialog,
          fotorGoartDialog, fotorGoartEffectName, fotorPromptEffectAfter, fotorPromptEffectBack,
          fotorPromptEffectBefore, fotorPromptGoartTitle, useThisEffect);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
