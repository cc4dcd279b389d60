/*
 * Binds item_search_result_tag, a ConstraintLayout root with two TextViews, tagName and
 * tagWorkNums, kept as public final fields. inflate builds the view and hands it to bind. bind
 * looks up both children in that order and throws a NullPointerException naming the first missing
 * one.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ItemSearchResultTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tagName;

  @NonNull
  public final TextView tagWorkNums;

  private ItemSearchResultTagBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tagName,
      @NonNull TextView tagWorkNums) {
    this.rootView = rootView;
    this.tagName = tagName;
    this.tagWorkNums = tagWorkNums;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultTagBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root itself is returned. A true attachToParent requires a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_search_result_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If tagName is found but tagWorkNums is not, id is R.id.tagWorkNums when the block is left,
    // and that name goes into the exception message.
    missingId: {
      id = R.id.tagName;
      TextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      id = R.id.tagWorkNums;
      TextView tagWorkNums = ViewBindings.findChildViewById(rootView, id);
      if (tagWorkNums == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other view type throws
      // ClassCastException.
      return new ItemSearchResultTagBinding((ConstraintLayout) rootView, tagName, tagWorkNums);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
