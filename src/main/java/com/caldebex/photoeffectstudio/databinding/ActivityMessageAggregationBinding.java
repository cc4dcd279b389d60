/*
 * Binds the activity_message_aggregation layout to four required child views. inflate builds the
 * view tree, and bind finds each child by id, returning a binding with typed references or
 * throwing a NullPointerException that names the first id not found. The root must be a
 * ConstraintLayout, since bind casts it.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityMessageAggregationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final FotorTextView tvTitle;

  @NonNull
  public final View viewTopBarAnchor;

  private ActivityMessageAggregationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvMessages,
      @NonNull FotorTextView tvTitle, @NonNull View viewTopBarAnchor) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvMessages = rvMessages;
    this.tvTitle = tvTitle;
    this.viewTopBarAnchor = viewTopBarAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageAggregationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageAggregationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind receives the inflated root and parent only
    // provides layout params. Attaching, when requested, is done next and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_message_aggregation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageAggregationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it still holds the id of the missing
    // view, which the code after the block turns into the error message.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_messages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FotorTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_top_bar_anchor;
      // Declared as a plain View, so a view of any type with this id satisfies the check.
      View viewTopBarAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBarAnchor == null) {
        break missingId;
      }

      return new ActivityMessageAggregationBinding((ConstraintLayout) rootView, ivBack, rvMessages,
          tvTitle, viewTopBarAnchor);
    }
    // For example, if rv_messages is missing, iv_back has passed, id holds R.id.rv_messages, and
    // the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
