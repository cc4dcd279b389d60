/*
 * Binds the fragment_audit_contact_layout layout, a LinearLayout root with eight required child
 * views. Both inflate overloads end in bind. bind finds each child by id in declaration order and
 * builds the binding, or stops at the first missing id and throws a NullPointerException naming
 * it.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.fotorsdk.widget.FotorEditText;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class FragmentAuditContactLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorAnimHintEditTextView auditContactAddress;

  @NonNull
  public final FotorAnimHintEditTextView auditEmailAddress;

  /**
   * This view has the same resource id as the field of this name in FragmentAuditBasicBinding, but
   * here it is typed as a text view, not a text button. Code shared between the two bindings must
   * not assume one type.
   */
  @NonNull
  public final FotorTextView personalAuditNextBtn;

  @NonNull
  public final FotorTextButton sendVerityCodeBtn;

  @NonNull
  public final FotorTextView telephoneErrorView;

  @NonNull
  public final FotorEditText telephoneInput;

  @NonNull
  public final FotorTextView telephoneSelectorView;

  @NonNull
  public final FotorAnimHintEditTextView verityCodeInput;

  private FragmentAuditContactLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FotorAnimHintEditTextView auditContactAddress,
      @NonNull FotorAnimHintEditTextView auditEmailAddress,
      @NonNull FotorTextView personalAuditNextBtn,
      @NonNull FotorTextButton sendVerityCodeBtn, @NonNull FotorTextView telephoneErrorView,
      @NonNull FotorEditText telephoneInput, @NonNull FotorTextView telephoneSelectorView,
      @NonNull FotorAnimHintEditTextView verityCodeInput) {
    this.rootView = rootView;
    this.auditContactAddress = auditContactAddress;
    this.auditEmailAddress = auditEmailAddress;
    this.personalAuditNextBtn = personalAuditNextBtn;
    this.sendVerityCodeBtn = sendVerityCodeBtn;
    this.telephoneErrorView = telephoneErrorView;
    this.telephoneInput = telephoneInput;
    this.telephoneSelectorView = telephoneSelectorView;
    this.verityCodeInput = verityCodeInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuditContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent; the caller must attach getRoot() itself if the view is
    // to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuditContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attachment, when asked for, happens through addView, so
    // the inflater never returns the parent in place of the layout root.
    View root = inflater.inflate(R.layout.fragment_audit_contact_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuditContactLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      // Lookups follow field declaration order. Because id is updated before each one, a failed
      // lookup leaves id holding the resource that was not found, which the code after the block
      // reads.
      id = R.id.audit_contact_address;
      FotorAnimHintEditTextView auditContactAddress = ViewBindings.findChildViewById(rootView, id);
      if (auditContactAddress == null) {
        break missingId;
      }

      id = R.id.audit_email_address;
      FotorAnimHintEditTextView auditEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (auditEmailAddress == null) {
        break missingId;
      }

      id = R.id.personal_audit_next_btn;
      FotorTextView personalAuditNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (personalAuditNextBtn == null) {
        break missingId;
      }

      id = R.id.send_verity_code_btn;
      FotorTextButton sendVerityCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendVerityCodeBtn == null) {
        break missingId;
      }

      id = R.id.telephone_error_view;
      FotorTextView telephoneErrorView = ViewBindings.findChildViewById(rootView, id);
      if (telephoneErrorView == null) {
        break missingId;
      }

      id = R.id.telephone_input;
      // findChildViewById infers its return type from the assignment. A view with this id but a
      // different class fails with ClassCastException here rather than returning null.
      FotorEditText telephoneInput = ViewBindings.findChildViewById(rootView, id);
      if (telephoneInput == null) {
        break missingId;
      }

      id = R.id.telephone_selector_view;
      FotorTextView telephoneSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (telephoneSelectorView == null) {
        break missingId;
      }

      id = R.id.verity_code_input;
      FotorAnimHintEditTextView verityCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (verityCodeInput == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root is cast to LinearLayout, which must
      // match the layout's top-level element.
      return new FragmentAuditContactLayoutBinding((LinearLayout) rootView, auditContactAddress,
          auditEmailAddress, personalAuditNextBtn, sendVerityCodeBtn, telephoneErrorView,
          telephoneInput, telephoneSelectorView, verityCodeInput);
    }
    // Runs only on a break from the block. Resolving the name needs the root's Resources, and an
    // id unknown to them would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
