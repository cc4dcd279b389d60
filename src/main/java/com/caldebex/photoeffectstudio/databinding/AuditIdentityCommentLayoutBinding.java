/*
 * Holds references to a LinearLayout root and three child views of one inflated layout:
 * documentName, documentNumber and documentTypeSelector. Both inflate paths create the tree and
 * delegate to bind, which finds document_name, document_number and document_type_selector in that
 * order. bind throws a NullPointerException with the resource name of the first missing view, so a
 * returned binding always has every field set.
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
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class AuditIdentityCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorAnimHintEditTextView documentName;

  @NonNull
  public final FotorAnimHintEditTextView documentNumber;

  @NonNull
  public final FotorTextView documentTypeSelector;

  private AuditIdentityCommentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FotorAnimHintEditTextView documentName,
      @NonNull FotorAnimHintEditTextView documentNumber,
      @NonNull FotorTextView documentTypeSelector) {
    this.rootView = rootView;
    this.documentName = documentName;
    this.documentNumber = documentNumber;
    this.documentTypeSelector = documentTypeSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditIdentityCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached, so the caller must add getRoot() to
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditIdentityCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, is handed to bind. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.audit_identity_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditIdentityCommentLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported.
    int id;
    // A null lookup breaks out of this block to the throw, with id still holding the missing
    // view's ID. The binding is returned only when all three views are found.
    missingId: {
      id = R.id.document_name;
      FotorAnimHintEditTextView documentName = ViewBindings.findChildViewById(rootView, id);
      if (documentName == null) {
        break missingId;
      }

      id = R.id.document_number;
      FotorAnimHintEditTextView documentNumber = ViewBindings.findChildViewById(rootView, id);
      if (documentNumber == null) {
        break missingId;
      }

      id = R.id.document_type_selector;
      FotorTextView documentTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (documentTypeSelector == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // LinearLayout.
      return new AuditIdentityCommentLayoutBinding((LinearLayout) rootView, documentName,
          documentNumber, documentTypeSelector);
    }
    // getResourceName turns the integer ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
