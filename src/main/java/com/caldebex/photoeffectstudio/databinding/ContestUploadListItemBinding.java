/*
 * Binds an upload list item layout rooted in a RelativeLayout with eight required children: a
 * preview image, contest name and status text views, two FotorProgressBar instances, an action
 * image, an error RatioImageView and a retry FotorAutoFitTextView. Each inflate overload inflates
 * the item and hands it to bind, which can also wrap an item view that is already inflated. bind
 * looks the children up one at a time in a fixed order. The first missing id ends the lookups with
 * a NullPointerException carrying its resource name, so every returned instance has all eight
 * references set.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.app.FotorProgressBar;
import com.caldebex.fotorsdk.widget.FotorAutoFitTextView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.RatioImageView;
import com.caldebex.photoeffectstudio.R;

public final class ContestUploadListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView contestUploadListItemActionBtn;

  @NonNull
  public final FotorTextView contestUploadListItemContestName;

  @NonNull
  public final RatioImageView contestUploadListItemErrorBtn;

  /**
   * Separate from contestUploadListItemProgress below; both are FotorProgressBar instances, found
   * under different ids.
   */
  @NonNull
  public final FotorProgressBar contestUploadListItemIndeterminate;

  @NonNull
  public final ImageView contestUploadListItemPreview;

  @NonNull
  public final FotorProgressBar contestUploadListItemProgress;

  @NonNull
  public final FotorAutoFitTextView contestUploadListItemRetry;

  @NonNull
  public final FotorTextView contestUploadListItemStatus;

  private ContestUploadListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView contestUploadListItemActionBtn,
      @NonNull FotorTextView contestUploadListItemContestName,
      @NonNull RatioImageView contestUploadListItemErrorBtn,
      @NonNull FotorProgressBar contestUploadListItemIndeterminate,
      @NonNull ImageView contestUploadListItemPreview,
      @NonNull FotorProgressBar contestUploadListItemProgress,
      @NonNull FotorAutoFitTextView contestUploadListItemRetry,
      @NonNull FotorTextView contestUploadListItemStatus) {
    this.rootView = rootView;
    this.contestUploadListItemActionBtn = contestUploadListItemActionBtn;
    this.contestUploadListItemContestName = contestUploadListItemContestName;
    this.contestUploadListItemErrorBtn = contestUploadListItemErrorBtn;
    this.contestUploadListItemIndeterminate = contestUploadListItemIndeterminate;
    this.contestUploadListItemPreview = contestUploadListItemPreview;
    this.contestUploadListItemProgress = contestUploadListItemProgress;
    this.contestUploadListItemRetry = contestUploadListItemRetry;
    this.contestUploadListItemStatus = contestUploadListItemStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestUploadListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; adding the root to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestUploadListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params of the parent's type,
    // while the return value stays the item root, which is what bind needs.
    View root = inflater.inflate(R.layout.contest_upload_list_item, parent, false);
    // attachToParent true with a null parent throws a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestUploadListItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      // Each lookup stores its id first, so on a break id still names that view; for example, if
      // only the status view is absent, the seven earlier lookups pass and the message ends with
      // contest_upload_list_item_status.
      id = R.id.contest_upload_list_item_action_btn;
      ImageView contestUploadListItemActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (contestUploadListItemActionBtn == null) {
        break missingId;
      }

      id = R.id.contest_upload_list_item_contest_name;
      FotorTextView contestUploadListItemContestName = ViewBindings.findChildViewById(rootView, id);
      if (contestUploadListItemContestName == null) {
        break missingId;
      }

      id = R.id.contest_upload_list_item_error_btn;
      RatioImageView contestUploadListItemErrorBtn = ViewBindings.findChildViewById(rootView, id);
      if (contestUploadListItemErrorBtn == null) {
        break missingId;
      }

      id = R.id.contest_upload_list_item_indeterminate;
      FotorProgressBar contestUploadListItemIndeterminate = ViewBindings.findChildViewById(rootView, id);
      if (contestUploadListItemIndeterminate == null) {
        break missingId;
      }

      id = R.id.contest_upload_list_item_preview;
      ImageView contestUploadListItemPreview = ViewBindings.findChildViewById(rootView, id);
      if (contestUploadListItemPreview == null) {
        break missingId;
      }

      id = R.id.contest_upload_list_item_progress;
      // When both progress views are missing, only the indeterminate one is reported, because it
      // is checked first.
      FotorProgressBar contestUploadListItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (contestUploadListItemProgress == null) {
        break missingId;
      }

      id = R.id.contest_upload_list_item_retry;
      FotorAutoFitTextView contestUploadListItemRetry = ViewBindings.findChildViewById(rootView, id);
      if (contestUploadListItemRetry == null) {
        break missingId;
      }

      id = R.id.contest_upload_list_item_status;
      FotorTextView contestUploadListItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (contestUploadListItemStatus == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a different root type throws ClassCastException
      // instead of the missing-view error.
      return new ContestUploadListItemBinding((RelativeLayout) rootView,
          contestUploadListItemActionBtn, contestUploadListItemContestName,
          contestUploadListItemErrorBtn, contestUploadListItemIndeterminate,
          contestUploadListItemPreview, contestUploadListItemProgress, contestUploadListItemRetry,
          contestUploadListItemStatus);
    }
    // Reached only through a break, so id is always one of the eight ids assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
