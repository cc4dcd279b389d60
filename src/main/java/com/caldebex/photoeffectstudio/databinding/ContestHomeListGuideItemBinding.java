/*
 * Binds the contest_home_list_guide_item layout, a CardView holding a close button and a tips text
 * view, both FotorTextViews, to final typed fields. Inflation always goes through bind, which
 * throws a NullPointerException naming the first missing child id, so a returned holder has both
 * fields set.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ContestHomeListGuideItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FotorTextView contestListGuideCloseBtn;

  @NonNull
  public final FotorTextView tvTips;

  private ContestHomeListGuideItemBinding(@NonNull CardView rootView,
      @NonNull FotorTextView contestListGuideCloseBtn, @NonNull FotorTextView tvTips) {
    this.rootView = rootView;
    this.contestListGuideCloseBtn = contestListGuideCloseBtn;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestHomeListGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestHomeListGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the item's root rather than parent; when asked,
    // the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.contest_home_list_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestHomeListGuideItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id names the view that was not found.
    int id;
    // The close button is checked before tvTips, so if both are absent the message names the close
    // button id.
    missingId: {
      id = R.id.contest_list_guide_close_btn;
      FotorTextView contestListGuideCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (contestListGuideCloseBtn == null) {
        break missingId;
      }

      id = R.id.tvTips;
      FotorTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The layout's root must be a CardView for this cast to succeed; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new ContestHomeListGuideItemBinding((CardView) rootView, contestListGuideCloseBtn,
          tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
