/*
 * Binds the audit_info_reviewing_layout tree, which has one required child, a FotorTextView, under
 * a LinearLayout root. inflate creates the tree and passes its root to bind. bind looks the child
 * up by ID and either builds the binding or throws with the missing ID.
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

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class AuditInfoReviewingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextView auditInfoReviewingView;

  private AuditInfoReviewingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextView auditInfoReviewingView) {
    this.rootView = rootView;
    this.auditInfoReviewingView = auditInfoReviewingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditInfoReviewingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditInfoReviewingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audit_info_reviewing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditInfoReviewingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the block has one exit to the error path: the break taken when the text
    // view is absent.
    missingId: {
      id = R.id.audit_info_reviewing_view;
      FotorTextView auditInfoReviewingView = ViewBindings.findChildViewById(rootView, id);
      if (auditInfoReviewingView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching the return type of
      // getRoot.
      return new AuditInfoReviewingLayoutBinding((LinearLayout) rootView, auditInfoReviewingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
