/*
 * Binds the views of the photographer guide dialog layout to typed fields so callers avoid
 * repeated id lookups. Both inflate methods end in bind, and bind can also be handed a root that
 * is already inflated. bind looks up the five required children by id and builds an instance only
 * when every one is present; otherwise it throws, naming the first absent id. getRoot returns the
 * FrameLayout root for use as the dialog's content.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class PhotographerGuideDialogLayoutBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts whatever view it receives to FrameLayout, so a layout with
   * another root type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeGuideBtn;

  @NonNull
  public final FotorTextView laterBtn;

  @NonNull
  public final LinearLayout photographerGuidePanel;

  @NonNull
  public final DynamicHeightCardImageView promptBg;

  @NonNull
  public final FotorTextView rightNowBtn;

  private PhotographerGuideDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeGuideBtn, @NonNull FotorTextView laterBtn,
      @NonNull LinearLayout photographerGuidePanel, @NonNull DynamicHeightCardImageView promptBg,
      @NonNull FotorTextView rightNowBtn) {
    this.rootView = rootView;
    this.closeGuideBtn = closeGuideBtn;
    this.laterBtn = laterBtn;
    this.photographerGuidePanel = photographerGuidePanel;
    this.promptBg = promptBg;
    this.rightNowBtn = rightNowBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotographerGuideDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotographerGuideDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Passing parent only resolves the root's layout parameters,
    // and attaching happens below, so bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.photographer_guide_dialog_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotographerGuideDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close_guide_btn;
      // Lookups run in field order, so when several views are absent the exception names the
      // earliest. With both later_btn and prompt_bg gone, it reports later_btn.
      ImageView closeGuideBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeGuideBtn == null) {
        break missingId;
      }

      id = R.id.later_btn;
      FotorTextView laterBtn = ViewBindings.findChildViewById(rootView, id);
      if (laterBtn == null) {
        break missingId;
      }

      id = R.id.photographer_guide_panel;
      LinearLayout photographerGuidePanel = ViewBindings.findChildViewById(rootView, id);
      if (photographerGuidePanel == null) {
        break missingId;
      }

      id = R.id.prompt_bg;
      DynamicHeightCardImageView promptBg = ViewBindings.findChildViewById(rootView, id);
      if (promptBg == null) {
        break missingId;
      }

      id = R.id.right_now_btn;
      FotorTextView rightNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightNowBtn == null) {
        break missingId;
      }

      return new PhotographerGuideDialogLayoutBinding((FrameLayout) rootView, closeGuideBtn,
          laterBtn, photographerGuidePanel, promptBg, rightNowBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
