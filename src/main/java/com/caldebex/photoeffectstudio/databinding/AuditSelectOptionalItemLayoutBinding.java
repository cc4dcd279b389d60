/*
 * Binds the audit_select_optional_item_layout tree, giving typed access to a FotorSquareImageView,
 * an ImageView and a DynamicHeightCardImageView under a RatioFrameLayout root. Callers go through
 * inflate, which builds the tree and hands its root to bind, or call bind on a tree they already
 * have. bind looks up the three children in a fixed order and constructs the binding only when all
 * are present, so no field is ever null.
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

import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.fotorsdk.widget.FotorSquareImageView;
import com.caldebex.fotorsdk.widget.RatioFrameLayout;
import com.caldebex.photoeffectstudio.R;

public final class AuditSelectOptionalItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RatioFrameLayout rootView;

  @NonNull
  public final FotorSquareImageView addItemBtn;

  @NonNull
  public final ImageView deleteItemBtn;

  @NonNull
  public final DynamicHeightCardImageView documentImageView;

  private AuditSelectOptionalItemLayoutBinding(@NonNull RatioFrameLayout rootView,
      @NonNull FotorSquareImageView addItemBtn, @NonNull ImageView deleteItemBtn,
      @NonNull DynamicHeightCardImageView documentImageView) {
    this.rootView = rootView;
    this.addItemBtn = addItemBtn;
    this.deleteItemBtn = deleteItemBtn;
    this.documentImageView = documentImageView;
  }

  @Override
  @NonNull
  public RatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditSelectOptionalItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditSelectOptionalItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the root rather than parent depends on attachToRoot being false. An attached tree
    // is added below with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.audit_select_optional_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditSelectOptionalItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is add button, delete button, image view. The error reports whichever fails
    // first, so with both buttons missing the add button's ID is named.
    missingId: {
      id = R.id.add_item_btn;
      FotorSquareImageView addItemBtn = ViewBindings.findChildViewById(rootView, id);
      if (addItemBtn == null) {
        break missingId;
      }

      id = R.id.delete_item_btn;
      ImageView deleteItemBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteItemBtn == null) {
        break missingId;
      }

      id = R.id.document_image_view;
      DynamicHeightCardImageView documentImageView = ViewBindings.findChildViewById(rootView, id);
      if (documentImageView == null) {
        break missingId;
      }

      return new AuditSelectOptionalItemLayoutBinding((RatioFrameLayout) rootView, addItemBtn,
          deleteItemBtn, documentImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
