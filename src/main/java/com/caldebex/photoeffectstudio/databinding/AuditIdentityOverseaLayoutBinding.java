/*
 * Holds typed references into the audit_identity_oversea_layout tree: a RecyclerView, a
 * FotorTextView and a FrameLayout under a LinearLayout root. inflate builds the tree from the
 * layout resource and, if asked, adds it to a parent before handing the root to bind. bind
 * resolves the three children by ID in a fixed order and fails on the first one that is absent.
 * The fields are final and assigned only in the private constructor, so every instance carries all
 * four views.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class AuditIdentityOverseaLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView optionalRecycler;

  @NonNull
  public final FotorTextView personalAuditNextBtn;

  @NonNull
  public final FrameLayout requiredDocumentLayout;

  private AuditIdentityOverseaLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView optionalRecycler, @NonNull FotorTextView personalAuditNextBtn,
      @NonNull FrameLayout requiredDocumentLayout) {
    this.rootView = rootView;
    this.optionalRecycler = optionalRecycler;
    this.personalAuditNextBtn = personalAuditNextBtn;
    this.requiredDocumentLayout = requiredDocumentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditIdentityOverseaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditIdentityOverseaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned View is the layout's own root. The optional
    // attach is done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.audit_identity_oversea_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditIdentityOverseaLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.optional_recycler;
      RecyclerView optionalRecycler = ViewBindings.findChildViewById(rootView, id);
      if (optionalRecycler == null) {
        break missingId;
      }

      id = R.id.personal_audit_next_btn;
      FotorTextView personalAuditNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (personalAuditNextBtn == null) {
        break missingId;
      }

      id = R.id.required_document_layout;
      FrameLayout requiredDocumentLayout = ViewBindings.findChildViewById(rootView, id);
      if (requiredDocumentLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a tree with another root type throws
      // ClassCastException here.
      return new AuditIdentityOverseaLayoutBinding((LinearLayout) rootView, optionalRecycler,
          personalAuditNextBtn, requiredDocumentLayout);
    }
    // Reached only through a break. getResourceName converts the numeric id into its
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
