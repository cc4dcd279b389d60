/*
 * Binds the photo detail view holder item layout: a LinearLayout root with a nested LinearLayout
 * and a FotorTextView, both exposed as fields. Both inflate overloads end in bind, which needs
 * both children and otherwise throws, naming the first missing ID.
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

public final class ConPhotoDetailViewHolderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * commentListView is a LinearLayout and not an adapter-backed list, so whatever is shown inside
   * it consists of ordinary child views of that layout.
   */
  @NonNull
  public final LinearLayout commentListView;

  @NonNull
  public final FotorTextView commentViewBtn;

  private ConPhotoDetailViewHolderItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commentListView, @NonNull FotorTextView commentViewBtn) {
    this.rootView = rootView;
    this.commentListView = commentListView;
    this.commentViewBtn = commentViewBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConPhotoDetailViewHolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConPhotoDetailViewHolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.con_photo_detail_view_holder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConPhotoDetailViewHolderItemBinding bind(@NonNull View rootView) {
    int id;
    // comment_list_view is searched before comment_view_btn. If both are missing, the message
    // names comment_list_view only.
    missingId: {
      LinearLayout commentListView = ViewBindings.findChildViewById(rootView, R.id.comment_list_view);
      if (commentListView == null) {
        id = R.id.comment_list_view;
        break missingId;
      }
      FotorTextView commentViewBtn = ViewBindings.findChildViewById(rootView, R.id.comment_view_btn);
      if (commentViewBtn == null) {
        id = R.id.comment_view_btn;
        break missingId;
      }
      // The root is cast only after both children are found, so a missing child is reported before
      // a wrong root type would be.
      return new ConPhotoDetailViewHolderItemBinding((LinearLayout) rootView, commentListView,
          commentViewBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
