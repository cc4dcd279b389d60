/*
 * Binds a header layout whose ConstraintLayout root is also exposed as clSign to its five required
 * child views, so callers get typed references instead of repeated lookups. A caller either
 * inflates the layout through one of the inflate overloads, which always end in bind, or hands an
 * already inflated view to bind directly. bind looks up each child in a fixed order and, at the
 * first one absent, throws with that view's resource name. The resulting object only holds the
 * views and keeps no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class HeaderTaskCenterListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind passes the one cast root for both constructor parameters.
   */
  @NonNull
  public final ConstraintLayout clSign;

  @NonNull
  public final ImageView ivSignFaq;

  @NonNull
  public final RecyclerView rvSignDay;

  @NonNull
  public final TextView tvSignDesc;

  @NonNull
  public final TextView tvSignTitle;

  @NonNull
  public final FotorTextView tvSigned;

  private HeaderTaskCenterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSign, @NonNull ImageView ivSignFaq,
      @NonNull RecyclerView rvSignDay, @NonNull TextView tvSignDesc, @NonNull TextView tvSignTitle,
      @NonNull FotorTextView tvSigned) {
    this.rootView = rootView;
    this.clSign = clSign;
    this.ivSignFaq = ivSignFaq;
    this.rvSignDay = rvSignDay;
    this.tvSignDesc = tvSignDesc;
    this.tvSignTitle = tvSignTitle;
    this.tvSigned = tvSigned;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTaskCenterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTaskCenterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters while leaving
    // attachment to the branch below; when attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.header_task_center_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTaskCenterListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break out of this block leaves id holding the
    // first missing view's ID, which the code after the block turns into a name for the message.
    missingId: {
      // This cast throws ClassCastException if the root is not a ConstraintLayout, before any
      // child lookup runs.
      ConstraintLayout clSign = (ConstraintLayout) rootView;

      id = R.id.ivSignFaq;
      ImageView ivSignFaq = ViewBindings.findChildViewById(rootView, id);
      if (ivSignFaq == null) {
        break missingId;
      }

      id = R.id.rvSignDay;
      RecyclerView rvSignDay = ViewBindings.findChildViewById(rootView, id);
      if (rvSignDay == null) {
        break missingId;
      }

      id = R.id.tvSignDesc;
      TextView tvSignDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDesc == null) {
        break missingId;
      }

      id = R.id.tvSignTitle;
      TextView tvSignTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTitle == null) {
        break missingId;
      }

      id = R.id.tvSigned;
      FotorTextView tvSigned = ViewBindings.findChildViewById(rootView, id);
      if (tvSigned == null) {
        break missingId;
      }

      return new HeaderTaskCenterListBinding((ConstraintLayout) rootView, clSign, ivSignFaq,
          rvSignDay, tvSignDesc, tvSignTitle, tvSigned);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
