/*
 * Binds the activity_personal_audit_welcome layout, rooted in a LinearLayout, to typed fields for
 * its buttons, policy checkbox and text views. The inflate overloads build the tree and pass its
 * root to bind. bind resolves eight children by ID in a fixed order and constructs the binding
 * only when every one is found. Otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityPersonalAuditWelcomeBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the supplied view to LinearLayout when
   * constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextButton applyBtn;

  @NonNull
  public final CheckBox auditPolicyCheckbox;

  @NonNull
  public final FotorTextView auditPolicyText;

  /**
   * A LinearLayout child found by ID, separate from the LinearLayout root, since the lookup never
   * returns the root.
   */
  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final FotorTextButton closeBtn;

  @NonNull
  public final FotorTextView welcomeFaqBtn;

  @NonNull
  public final FotorTextView welcomePageDes;

  @NonNull
  public final FotorTextView welcomePageTitle;

  private ActivityPersonalAuditWelcomeBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextButton applyBtn, @NonNull CheckBox auditPolicyCheckbox,
      @NonNull FotorTextView auditPolicyText, @NonNull LinearLayout btnContainer,
      @NonNull FotorTextButton closeBtn, @NonNull FotorTextView welcomeFaqBtn,
      @NonNull FotorTextView welcomePageDes, @NonNull FotorTextView welcomePageTitle) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.auditPolicyCheckbox = auditPolicyCheckbox;
    this.auditPolicyText = auditPolicyText;
    this.btnContainer = btnContainer;
    this.closeBtn = closeBtn;
    this.welcomeFaqBtn = welcomeFaqBtn;
    this.welcomePageDes = welcomePageDes;
    this.welcomePageTitle = welcomePageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalAuditWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalAuditWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot is forced to false here so the returned view is the layout root; attaching, if
    // asked, is done below.
    View root = inflater.inflate(R.layout.activity_personal_audit_welcome, parent, false);
    if (attachToRoot) {
      // parent must be non-null when attachToRoot is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalAuditWelcomeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // id is overwritten before each lookup, so at the break it still holds the ID that failed.
    // Example: if close_btn is missing, apply_btn, audit_policy_checkbox, audit_policy_text and
    // btn_container resolve, the error names close_btn, and the three welcome views are not
    // searched.
    missingId: {
      id = R.id.apply_btn;
      FotorTextButton applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.audit_policy_checkbox;
      CheckBox auditPolicyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (auditPolicyCheckbox == null) {
        break missingId;
      }

      id = R.id.audit_policy_text;
      FotorTextView auditPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (auditPolicyText == null) {
        break missingId;
      }

      id = R.id.btn_container;
      LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.close_btn;
      FotorTextButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.welcome_faq_btn;
      FotorTextView welcomeFaqBtn = ViewBindings.findChildViewById(rootView, id);
      if (welcomeFaqBtn == null) {
        break missingId;
      }

      id = R.id.welcome_page_des;
      FotorTextView welcomePageDes = ViewBindings.findChildViewById(rootView, id);
      if (welcomePageDes == null) {
        break missingId;
      }

      id = R.id.welcome_page_title;
      FotorTextView welcomePageTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomePageTitle == null) {
        break missingId;
      }

      // Runs only when all eight children were found; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityPersonalAuditWelcomeBinding((LinearLayout) rootView, applyBtn,
          auditPolicyCheckbox, auditPolicyText, btnContainer, closeBtn, welcomeFaqBtn,
          welcomePageDes, welcomePageTitle);
    }
    // The failing numeric ID becomes a package:type/entry resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
