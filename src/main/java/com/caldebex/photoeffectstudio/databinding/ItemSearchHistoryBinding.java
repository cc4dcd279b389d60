/*
 * Binds an item_search_history row: a ConstraintLayout root with two image views and one text
 * view, all required. inflate builds the row and hands it to bind. bind finds the three ids in
 * order and either returns a fully populated binding or throws naming the first id it could not
 * find.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSearchHistoryDelete;

  @NonNull
  public final ImageView ivSearchHistoryTime;

  @NonNull
  public final TextView tvSearchHistoryContent;

  /**
   * Private; bind is the only caller and passes views it has already found.
   */
  private ItemSearchHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSearchHistoryDelete, @NonNull ImageView ivSearchHistoryTime,
      @NonNull TextView tvSearchHistoryContent) {
    this.rootView = rootView;
    this.ivSearchHistoryDelete = ivSearchHistoryDelete;
    this.ivSearchHistoryTime = ivSearchHistoryTime;
    this.tvSearchHistoryContent = tvSearchHistoryContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so parent contributes only layout params. When attachToParent is true the
    // root is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
    // Reassigned before each of the three lookups. For example, a row that has the delete icon but
    // lacks iv_search_history_time reports iv_search_history_time.
    int id;
    missingId: {
      id = R.id.iv_search_history_delete;
      ImageView ivSearchHistoryDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchHistoryDelete == null) {
        break missingId;
      }

      id = R.id.iv_search_history_time;
      ImageView ivSearchHistoryTime = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchHistoryTime == null) {
        break missingId;
      }

      id = R.id.tv_search_history_content;
      TextView tvSearchHistoryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHistoryContent == null) {
        break missingId;
      }

      // Fails with ClassCastException if the row's root is not a ConstraintLayout.
      return new ItemSearchHistoryBinding((ConstraintLayout) rootView, ivSearchHistoryDelete,
          ivSearchHistoryTime, tvSearchHistoryContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
