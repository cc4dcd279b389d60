/*
 * Turns the personal_audit_welcome_header_layout_china layout into an object holding typed
 * references to its root and its seven required child views. Both inflate overloads inflate the
 * layout and then hand the new root to bind, which can also be called directly on a view that is
 * already inflated. bind checks every child in a fixed order and throws on the first one it cannot
 * find, so any object it returns has all final fields non-null, and the object never changes
 * afterwards.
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
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class PersonalAuditWelcomeHeaderLayoutChinaBinding implements ViewBinding {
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

  @NonNull
  public final FotorTextView welcomeTitle;

  private PersonalAuditWelcomeHeaderLayoutChinaBinding(@NonNull InterceptFrameLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull FotorTextButton btnApply,
      @NonNull ImageView ivArrow1, @NonNull ImageView ivArrow2, @NonNull FotorImageButton ivBack,
      @NonNull ImageView welcomeLogo, @NonNull FotorTextView welcomeTitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnApply = btnApply;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.ivBack = ivBack;
    this.welcomeLogo = welcomeLogo;
    this.welcomeTitle = welcomeTitle;
  }

  @Override
  @NonNull
  public InterceptFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalAuditWelcomeHeaderLayoutChinaBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater with attach false so the root still gets layout params
   * built for that parent. The root is added by hand only when attachToParent is true, which then
   * needs a non-null parent.
   */
  @NonNull
  public static PersonalAuditWelcomeHeaderLayoutChinaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.personal_audit_welcome_header_layout_china, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalAuditWelcomeHeaderLayoutChinaBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of this labeled block to the error path, and id still holds the
    // id just tried. Example: if bottom_layout is found but btn_apply is absent, id equals
    // R.id.btn_apply at the break, so the message names btn_apply.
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

      id = R.id.welcome_title;
      FotorTextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast fails with ClassCastException unless
      // the root is an InterceptFrameLayout.
      return new PersonalAuditWelcomeHeaderLayoutChinaBinding((InterceptFrameLayout) rootView,
          bottomLayout, btnApply, ivArrow1, ivArrow2, ivBack, welcomeLogo, welcomeTitle);
    }
    // getResourceName returns the full package:type/entry form, so the text ends in something like
    // :id/btn_apply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
