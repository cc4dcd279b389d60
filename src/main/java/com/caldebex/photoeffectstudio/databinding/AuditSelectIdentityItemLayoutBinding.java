/*
 * Binds the audit_select_identity_item_layout tree: an ImageView and a RatioImageView under a
 * RatioFrameLayout root. inflate creates the tree from the layout resource and can add it to a
 * parent. bind then finds both children by ID and stores them with the root in final fields, or
 * throws a NullPointerException naming the first ID it did not find.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.RatioFrameLayout;
import com.caldebex.fotorsdk.widget.RatioImageView;
import com.caldebex.photoeffectstudio.R;

public final class AuditSelectIdentityItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RatioFrameLayout rootView;

  @NonNull
  public final ImageView documentAddView;

  @NonNull
  public final RatioImageView documentImageView;

  private AuditSelectIdentityItemLayoutBinding(@NonNull RatioFrameLayout rootView,
      @NonNull ImageView documentAddView, @NonNull RatioImageView documentImageView) {
    this.rootView = rootView;
    this.documentAddView = documentAddView;
    this.documentImageView = documentImageView;
  }

  @Override
  @NonNull
  public RatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditSelectIdentityItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params are applied to the root at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditSelectIdentityItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audit_select_identity_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditSelectIdentityItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The ImageView is checked before the RatioImageView, and when the block is left by break, id
    // holds the ID of the lookup that failed.
    missingId: {
      id = R.id.document_add_view;
      ImageView documentAddView = ViewBindings.findChildViewById(rootView, id);
      if (documentAddView == null) {
        break missingId;
      }

      id = R.id.document_image_view;
      RatioImageView documentImageView = ViewBindings.findChildViewById(rootView, id);
      if (documentImageView == null) {
        break missingId;
      }

      // Requires the layout root to be a RatioFrameLayout; any other root type fails this cast.
      return new AuditSelectIdentityItemLayoutBinding((RatioFrameLayout) rootView, documentAddView,
          documentImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
