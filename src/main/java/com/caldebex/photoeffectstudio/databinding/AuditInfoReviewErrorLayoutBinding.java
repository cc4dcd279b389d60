/*
 * Binds the audit_info_review_error_layout tree, exposing a FotorTextButton and a FotorTextView
 * found under its LinearLayout root. Callers either run inflate and then bind, or call bind alone
 * on an existing tree. bind checks the button first, then the text view, and throws a
 * NullPointerException naming the first ID it cannot find instead of returning a partial binding.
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

import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class AuditInfoReviewErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextButton auditInfoResubmitBtn;

  @NonNull
  public final FotorTextView emailErrorReasonDes;

  private AuditInfoReviewErrorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextButton auditInfoResubmitBtn, @NonNull FotorTextView emailErrorReasonDes) {
    this.rootView = rootView;
    this.auditInfoResubmitBtn = auditInfoResubmitBtn;
    this.emailErrorReasonDes = emailErrorReasonDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditInfoReviewErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditInfoReviewErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audit_info_review_error_layout, parent, false);
    // With attachToParent true the root is added as the last child of parent via addView, so
    // parent must not be null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditInfoReviewErrorLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it names the view that could
    // not be found.
    missingId: {
      id = R.id.audit_info_resubmit_btn;
      FotorTextButton auditInfoResubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (auditInfoResubmitBtn == null) {
        break missingId;
      }

      id = R.id.email_error_reason_des;
      FotorTextView emailErrorReasonDes = ViewBindings.findChildViewById(rootView, id);
      if (emailErrorReasonDes == null) {
        break missingId;
      }

      return new AuditInfoReviewErrorLayoutBinding((LinearLayout) rootView, auditInfoResubmitBtn,
          emailErrorReasonDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than null returned, so callers never receive a binding with a
    // missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
