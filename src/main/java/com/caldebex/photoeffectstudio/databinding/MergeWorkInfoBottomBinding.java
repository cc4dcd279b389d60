/*
 * Binds a merge layout for the bottom part of a work info view. The layout has no root of its own,
 * so its children are inflated straight into a caller-supplied parent, and that parent becomes the
 * binding's root. The single inflate method requires the parent, attaches the children at once and
 * then runs bind on the parent. bind checks seven children in a fixed order and throws on the
 * first absent one.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.aigc.view.ListMoreTextView;
import com.caldebex.fotor.widget.listview.LinearListView;
import com.caldebex.photoeffectstudio.R;

public final class MergeWorkInfoBottomBinding implements ViewBinding {
  /**
   * Typed as View and never cast, because the root is whatever parent the caller supplied, not a
   * view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPromptCopy;

  @NonNull
  public final LinearLayout layoutPromptCopy;

  @NonNull
  public final View lineExpandDivider;

  @NonNull
  public final LinearLayout llBottomLayout;

  @NonNull
  public final LinearListView rvExpand;

  @NonNull
  public final ListMoreTextView tvExpandText;

  @NonNull
  public final TextView tvPromptLabel;

  private MergeWorkInfoBottomBinding(@NonNull View rootView, @NonNull ImageView ivPromptCopy,
      @NonNull LinearLayout layoutPromptCopy, @NonNull View lineExpandDivider,
      @NonNull LinearLayout llBottomLayout, @NonNull LinearListView rvExpand,
      @NonNull ListMoreTextView tvExpandText, @NonNull TextView tvPromptLabel) {
    this.rootView = rootView;
    this.ivPromptCopy = ivPromptCopy;
    this.layoutPromptCopy = layoutPromptCopy;
    this.lineExpandDivider = lineExpandDivider;
    this.llBottomLayout = llBottomLayout;
    this.rvExpand = rvExpand;
    this.tvExpandText = tvExpandText;
    this.tvPromptLabel = tvPromptLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parentless overload, since a merge layout can only be inflated into an existing
   * ViewGroup.
   */
  @NonNull
  public static MergeWorkInfoBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit null check, so a missing parent fails here with the message parent, before any
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, which a merge layout
    // requires; it returns the parent itself, so the result is not kept.
    inflater.inflate(R.layout.merge_work_info_bottom, parent);
    // Binds against the parent, so lookups search all of the parent's children, including any it
    // held before this inflation.
    return bind(parent);
  }

  @NonNull
  public static MergeWorkInfoBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_prompt_copy;
      ImageView ivPromptCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivPromptCopy == null) {
        break missingId;
      }

      id = R.id.layoutPromptCopy;
      LinearLayout layoutPromptCopy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromptCopy == null) {
        break missingId;
      }

      id = R.id.lineExpandDivider;
      View lineExpandDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineExpandDivider == null) {
        break missingId;
      }

      id = R.id.llBottomLayout;
      LinearLayout llBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLayout == null) {
        break missingId;
      }

      id = R.id.rvExpand;
      LinearListView rvExpand = ViewBindings.findChildViewById(rootView, id);
      if (rvExpand == null) {
        break missingId;
      }

      id = R.id.tvExpandText;
      ListMoreTextView tvExpandText = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandText == null) {
        break missingId;
      }

      id = R.id.tv_prompt_label;
      TextView tvPromptLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptLabel == null) {
        break missingId;
      }

      return new MergeWorkInfoBottomBinding(rootView, ivPromptCopy, layoutPromptCopy,
          lineExpandDivider, llBottomLayout, rvExpand, tvExpandText, tvPromptLabel);
    }
    // Uses the resources of the caller's parent, since rootView here is that parent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
