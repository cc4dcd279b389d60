/*
 * Holds typed references to the views of the fragment_post_download_dialog layout so callers skip
 * repeated lookups. inflate turns the layout into a tree, optionally adds it to a parent, and
 * passes the root to bind. bind finds eight required children in a set order and builds the
 * binding only when all of them exist. Otherwise it throws an exception whose message names the
 * first missing id. The fields pair display and hide groups: ConstraintLayouts, ImageViews,
 * FotorTextView titles and TextView subtitles.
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

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class FragmentPostDownloadDialogBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind casts the root to ConstraintLayout before storing it
   * here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView displaySubTitle;

  @NonNull
  public final FotorTextView displayTitle;

  @NonNull
  public final TextView hideSubTitle;

  @NonNull
  public final FotorTextView hideTitle;

  @NonNull
  public final ImageView ivDisplay;

  @NonNull
  public final ImageView ivHide;

  @NonNull
  public final ConstraintLayout layoutDisplay;

  @NonNull
  public final ConstraintLayout layoutHide;

  /**
   * Private, so the only source of instances is bind, which reaches this call only after all eight
   * lookups returned a view.
   */
  private FragmentPostDownloadDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView displaySubTitle, @NonNull FotorTextView displayTitle,
      @NonNull TextView hideSubTitle, @NonNull FotorTextView hideTitle, @NonNull ImageView ivDisplay,
      @NonNull ImageView ivHide, @NonNull ConstraintLayout layoutDisplay,
      @NonNull ConstraintLayout layoutHide) {
    this.rootView = rootView;
    this.displaySubTitle = displaySubTitle;
    this.displayTitle = displayTitle;
    this.hideSubTitle = hideSubTitle;
    this.hideTitle = hideTitle;
    this.ivDisplay = ivDisplay;
    this.ivHide = ivHide;
    this.layoutDisplay = layoutDisplay;
    this.layoutHide = layoutHide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and no container shapes the root's
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; it happens through the addView check below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_post_download_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPostDownloadDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.displaySubTitle;
      // Only descendants of rootView are searched; if rootView is not a ViewGroup this lookup
      // returns null and displaySubTitle is reported.
      TextView displaySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (displaySubTitle == null) {
        break missingId;
      }

      id = R.id.displayTitle;
      FotorTextView displayTitle = ViewBindings.findChildViewById(rootView, id);
      if (displayTitle == null) {
        break missingId;
      }

      id = R.id.hideSubTitle;
      TextView hideSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (hideSubTitle == null) {
        break missingId;
      }

      id = R.id.hideTitle;
      FotorTextView hideTitle = ViewBindings.findChildViewById(rootView, id);
      if (hideTitle == null) {
        break missingId;
      }

      id = R.id.iv_display;
      ImageView ivDisplay = ViewBindings.findChildViewById(rootView, id);
      if (ivDisplay == null) {
        break missingId;
      }

      // Example: if iv_hide is missing, five lookups have passed, id holds R.id.iv_hide, and the
      // message shows that resource name with its underscore, not the field name ivHide.
      id = R.id.iv_hide;
      ImageView ivHide = ViewBindings.findChildViewById(rootView, id);
      if (ivHide == null) {
        break missingId;
      }

      id = R.id.layoutDisplay;
      ConstraintLayout layoutDisplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisplay == null) {
        break missingId;
      }

      id = R.id.layoutHide;
      ConstraintLayout layoutHide = ViewBindings.findChildViewById(rootView, id);
      if (layoutHide == null) {
        break missingId;
      }

      return new FragmentPostDownloadDialogBinding((ConstraintLayout) rootView, displaySubTitle,
          displayTitle, hideSubTitle, hideTitle, ivDisplay, ivHide, layoutDisplay, layoutHide);
    }
    // The name is resolved only on the failure path, so a successful bind does no resource lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
