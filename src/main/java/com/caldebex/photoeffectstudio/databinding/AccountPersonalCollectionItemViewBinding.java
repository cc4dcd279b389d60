/*
 * Binds the account personal collection item layout, a LinearLayout root holding two LinearLayout
 * groups, two image views and two text views. bind finds the six children by their camel-case ids
 * in field order. It then returns a binding with all of them or throws naming the first one not
 * found; both inflate overloads end in bind.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class AccountPersonalCollectionItemViewBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it, and the six public fields are views below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout avatarListLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView personalCollectorsMore;

  @NonNull
  public final ImageView photoImageView;

  @NonNull
  public final FotorTextView tvCount;

  @NonNull
  public final FotorTextView tvTime;

  private AccountPersonalCollectionItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout avatarListLayout, @NonNull LinearLayout infoLayout,
      @NonNull ImageView personalCollectorsMore, @NonNull ImageView photoImageView,
      @NonNull FotorTextView tvCount, @NonNull FotorTextView tvTime) {
    this.rootView = rootView;
    this.avatarListLayout = avatarListLayout;
    this.infoLayout = infoLayout;
    this.personalCollectorsMore = personalCollectorsMore;
    this.photoImageView = photoImageView;
    this.tvCount = tvCount;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountPersonalCollectionItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountPersonalCollectionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout parameters; the explicit addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.account_personal_collection_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountPersonalCollectionItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // These ids are camel case, so the layout must define R.id.avatarListLayout and not an
    // underscore form. Each null lookup breaks out with id set to that view. photoImageView is
    // checked before tvCount and tvTime, so a missing photo is reported even when both text views
    // are also missing.
    missingId: {
      id = R.id.avatarListLayout;
      LinearLayout avatarListLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarListLayout == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.personalCollectorsMore;
      ImageView personalCollectorsMore = ViewBindings.findChildViewById(rootView, id);
      if (personalCollectorsMore == null) {
        break missingId;
      }

      id = R.id.photoImageView;
      ImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.tvCount;
      FotorTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTime;
      FotorTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException here.
      return new AccountPersonalCollectionItemViewBinding((LinearLayout) rootView,
          avatarListLayout, infoLayout, personalCollectorsMore, photoImageView, tvCount, tvTime);
    }
    // For example, a missing tvTime is reported as "com.caldebex.photoeffectstudio:id/tvTime".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
