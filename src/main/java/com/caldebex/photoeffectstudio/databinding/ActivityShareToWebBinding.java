/*
 * Binds the activity_share_to_web layout to thirteen child fields under a ConstraintLayout root.
 * inflate builds the tree and passes the root to bind. bind looks up each child by id in
 * declaration order and stops at the first absent one, throwing with that id's resource name;
 * otherwise it builds the holder. The holder is immutable, so it is built once per tree and its
 * fields are read directly.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ActivityShareToWebBinding implements ViewBinding {
  /**
   * getRoot returns this with its ConstraintLayout type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCreditsDesc;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivSaveDesc;

  @NonNull
  public final LinearLayout llCreditsDesc;

  @NonNull
  public final LinearLayout llSaveDesc;

  @NonNull
  public final RecyclerView shareActivityList;

  /**
   * Declared as plain View, so any view class under the shareBottomBg id passes the lookup.
   */
  @NonNull
  public final View shareBottomBg;

  @NonNull
  public final LinearLayout shareContentBg;

  @NonNull
  public final TextView tvCreditsDesc;

  @NonNull
  public final TextView tvSaveDesc;

  @NonNull
  public final TextView tvShareTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Several neighbouring parameters share a type (four ImageViews, two LinearLayouts, three
   * TextViews). Swapping two of them in the call inside bind still compiles, so the argument order
   * there must follow this list exactly.
   */
  private ActivityShareToWebBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivCreditsDesc, @NonNull ImageView ivPreview,
      @NonNull ImageView ivSaveDesc, @NonNull LinearLayout llCreditsDesc,
      @NonNull LinearLayout llSaveDesc, @NonNull RecyclerView shareActivityList,
      @NonNull View shareBottomBg, @NonNull LinearLayout shareContentBg,
      @NonNull TextView tvCreditsDesc, @NonNull TextView tvSaveDesc,
      @NonNull TextView tvShareTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCreditsDesc = ivCreditsDesc;
    this.ivPreview = ivPreview;
    this.ivSaveDesc = ivSaveDesc;
    this.llCreditsDesc = llCreditsDesc;
    this.llSaveDesc = llSaveDesc;
    this.shareActivityList = shareActivityList;
    this.shareBottomBg = shareBottomBg;
    this.shareContentBg = shareContentBg;
    this.tvCreditsDesc = tvCreditsDesc;
    this.tvSaveDesc = tvSaveDesc;
    this.tvShareTitle = tvShareTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareToWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareToWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only sets the root's layout params; attaching, when asked, is
    // done by addView below.
    View root = inflater.inflate(R.layout.activity_share_to_web, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareToWebBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id to the error below.
    int id;
    // Thirteen lookups run in the order below. If ivPreview and tvTitle are both absent, the break
    // comes at the third step with id set to ivPreview, and tvTitle is never checked.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCreditsDesc;
      ImageView ivCreditsDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditsDesc == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ivSaveDesc;
      ImageView ivSaveDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveDesc == null) {
        break missingId;
      }

      id = R.id.llCreditsDesc;
      // The result of findChildViewById is cast to the declared type on assignment. A view of
      // another class under llCreditsDesc throws ClassCastException here rather than reaching the
      // missing-view error.
      LinearLayout llCreditsDesc = ViewBindings.findChildViewById(rootView, id);
      if (llCreditsDesc == null) {
        break missingId;
      }

      id = R.id.llSaveDesc;
      LinearLayout llSaveDesc = ViewBindings.findChildViewById(rootView, id);
      if (llSaveDesc == null) {
        break missingId;
      }

      id = R.id.shareActivityList;
      RecyclerView shareActivityList = ViewBindings.findChildViewById(rootView, id);
      if (shareActivityList == null) {
        break missingId;
      }

      id = R.id.shareBottomBg;
      View shareBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (shareBottomBg == null) {
        break missingId;
      }

      id = R.id.shareContentBg;
      LinearLayout shareContentBg = ViewBindings.findChildViewById(rootView, id);
      if (shareContentBg == null) {
        break missingId;
      }

      id = R.id.tvCreditsDesc;
      TextView tvCreditsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditsDesc == null) {
        break missingId;
      }

      id = R.id.tvSaveDesc;
      TextView tvSaveDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveDesc == null) {
        break missingId;
      }

      id = R.id.tvShareTitle;
      TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has succeeded.
      return new ActivityShareToWebBinding((ConstraintLayout) rootView, ivClose, ivCreditsDesc,
          ivPreview, ivSaveDesc, llCreditsDesc, llSaveDesc, shareActivityList, shareBottomBg,
          shareContentBg, tvCreditsDesc, tvSaveDesc, tvShareTitle, tvTitle);
    }
    // The message carries the full resource name of the first absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
