/*
 * Wraps the view tree of the audit_identity_domestic_layout resource in an object with typed
 * fields for its LinearLayout root, two FrameLayouts and a FotorTextView. Both inflate overloads
 * build the tree and pass its root to bind. bind looks up each child by ID and calls the private
 * constructor only once all three are found. A binding therefore never exists with a missing view,
 * and callers that already hold an inflated tree can call bind directly.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class AuditIdentityDomesticLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout idCardBack;

  @NonNull
  public final FrameLayout idCardFront;

  @NonNull
  public final FotorTextView personalAuditNextBtn;

  private AuditIdentityDomesticLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout idCardBack, @NonNull FrameLayout idCardFront,
      @NonNull FotorTextView personalAuditNextBtn) {
    this.rootView = rootView;
    this.idCardBack = idCardBack;
    this.idCardFront = idCardFront;
    this.personalAuditNextBtn = personalAuditNextBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditIdentityDomesticLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the new root is created detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditIdentityDomesticLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root instead of parent,
    // which is what bind must receive, while parent still supplies layout params. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.audit_identity_domestic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditIdentityDomesticLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID just searched, so
    // the code below reports the first view that was absent.
    missingId: {
      id = R.id.id_card_back;
      FrameLayout idCardBack = ViewBindings.findChildViewById(rootView, id);
      if (idCardBack == null) {
        break missingId;
      }

      id = R.id.id_card_front;
      FrameLayout idCardFront = ViewBindings.findChildViewById(rootView, id);
      if (idCardFront == null) {
        break missingId;
      }

      id = R.id.personal_audit_next_btn;
      FotorTextView personalAuditNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (personalAuditNextBtn == null) {
        break missingId;
      }

      return new AuditIdentityDomesticLayoutBinding((LinearLayout) rootView, idCardBack, idCardFront,
          personalAuditNextBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
