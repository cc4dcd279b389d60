/*
 * Binds the personal_audit_welcome_header_layout_overseas layout to an object with typed, final
 * references to its root and six required child views. Both inflate overloads end by calling bind
 * on the freshly inflated root, while bind alone serves views inflated elsewhere. The lookups run
 * one by one in a fixed order and the first absent view aborts binding with an exception, so a
 * returned instance never carries a null field.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.picturemarket.InterceptFrameLayout;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.photoeffectstudio.R;

public final class PersonalAuditWelcomeHeaderLayoutOverseasBinding implements ViewBinding {
  @NonNull
  private final InterceptFrameLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final FotorTextButton btnApply;

  @NonNull
  public final ImageView ivArrow1;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final FotorImageButton ivBack;

  @NonNull
  public final ImageView welcomeLogo;

  private PersonalAuditWelcomeHeaderLayoutOverseasBinding(
      @NonNull InterceptFrameLayout rootView, @NonNull LinearLayout bottomLayout,
      @NonNull FotorTextButton btnApply, @NonNull ImageView ivArrow1, @NonNull ImageView ivArrow2,
      @NonNull FotorImageButton ivBack, @NonNull ImageView welcomeLogo) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnApply = btnApply;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.ivBack = ivBack;
    this.welcomeLogo = welcomeLogo;
  }

  @Override
  @NonNull
  public InterceptFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalAuditWelcomeHeaderLayoutOverseasBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalAuditWelcomeHeaderLayoutOverseasBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent-based layout params on the root.
    // Attachment, when requested, is done afterwards with addView, before any child is looked up.
    View root = inflater.inflate(R.layout.personal_audit_welcome_header_layout_overseas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalAuditWelcomeHeaderLayoutOverseasBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it pointing at the view that was not
    // found. For example, a layout lacking iv_arrow2 stops at the fourth lookup with id set to
    // R.id.iv_arrow2.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_apply;
      FotorTextButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.iv_arrow1;
      ImageView ivArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.iv_arrow2;
      ImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      FotorImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.welcome_logo;
      ImageView welcomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLogo == null) {
        break missingId;
      }

      // The root is never looked up by id here; it is only cast, which requires an
      // InterceptFrameLayout.
      return new PersonalAuditWelcomeHeaderLayoutOverseasBinding((InterceptFrameLayout) rootView,
          bottomLayout, btnApply, ivArrow1, ivArrow2, ivBack, welcomeLogo);
    }
    // Turns the numeric id into its resource name so the exception message shows which required
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
