/*
 * Binds item_search_tags_layout: a LinearLayout root holding two FotorTextViews, tvTagCount and
 * tvTagName, exposed as fields. Both inflate overloads hand the new root to bind. bind looks up
 * tv_tag_count and then tv_tag_name, and throws a NullPointerException with the resource name of
 * the first one not found.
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

public final class ItemSearchTagsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FotorTextView, so the tv_tag_count view must be that class for bind to succeed.
   */
  @NonNull
  public final FotorTextView tvTagCount;

  @NonNull
  public final FotorTextView tvTagName;

  private ItemSearchTagsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextView tvTagCount, @NonNull FotorTextView tvTagName) {
    this.rootView = rootView;
    this.tvTagCount = tvTagCount;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTagsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTagsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. The addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_tags_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTagsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checks run count first, then name. If both are missing, the message names tv_tag_count only,
    // because the block is left at the first failure.
    missingId: {
      id = R.id.tv_tag_count;
      FotorTextView tvTagCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTagCount == null) {
        break missingId;
      }

      id = R.id.tv_tag_name;
      FotorTextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      // Both children are found at this point. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new ItemSearchTagsLayoutBinding((LinearLayout) rootView, tvTagCount, tvTagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
