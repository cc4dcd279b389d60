/*
 * Binds pop_personal_more, a LinearLayout-rooted layout, to three TextView fields. The inflate
 * overloads build the tree and pass it to bind. bind requires tv_more_cancel, tv_more_follow and
 * tv_more_shield, in that order, and constructs the binding only when all are found. Otherwise it
 * throws a NullPointerException naming the first id not found.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class PopPersonalMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMoreCancel;

  @NonNull
  public final TextView tvMoreFollow;

  @NonNull
  public final TextView tvMoreShield;

  /**
   * Private; only bind calls it, so every field holds a found, non-null view.
   */
  private PopPersonalMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMoreCancel,
      @NonNull TextView tvMoreFollow, @NonNull TextView tvMoreShield) {
    this.rootView = rootView;
    this.tvMoreCancel = tvMoreCancel;
    this.tvMoreFollow = tvMoreFollow;
    this.tvMoreShield = tvMoreShield;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPersonalMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPersonalMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_personal_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPersonalMoreBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception below.
    int id;
    // id is assigned before every lookup, so after a break it holds the missing view's id. With
    // only tv_more_shield absent, the message names tv_more_shield.
    missingId: {
      id = R.id.tv_more_cancel;
      TextView tvMoreCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCancel == null) {
        break missingId;
      }

      id = R.id.tv_more_follow;
      TextView tvMoreFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreFollow == null) {
        break missingId;
      }

      id = R.id.tv_more_shield;
      TextView tvMoreShield = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreShield == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout root is another
      // type.
      return new PopPersonalMoreBinding((LinearLayout) rootView, tvMoreCancel, tvMoreFollow,
          tvMoreShield);
    }
    // Runs only after a break and converts the id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
