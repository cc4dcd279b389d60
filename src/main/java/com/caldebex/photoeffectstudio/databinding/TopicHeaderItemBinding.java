/*
 * Binds the topic_header_item layout, a RelativeLayout root with one FotorTextView child, to typed
 * fields. inflate builds the tree and passes its root to bind. bind finds discovery_des, or throws
 * naming its id, before it builds the holder.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class TopicHeaderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FotorTextView discoveryDes;

  private TopicHeaderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FotorTextView discoveryDes) {
    this.rootView = rootView;
    this.discoveryDes = discoveryDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that bind gets the RelativeLayout root and not the parent. If
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.topic_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicHeaderItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The only lookup, so the error message can only ever name discovery_des.
      id = R.id.discovery_des;
      FotorTextView discoveryDes = ViewBindings.findChildViewById(rootView, id);
      if (discoveryDes == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after the lookup
      // passes.
      return new TopicHeaderItemBinding((RelativeLayout) rootView, discoveryDes);
    }
    // The name comes back in "package:type/entry" form, for example
    // "com.caldebex.photoeffectstudio:id/discovery_des".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
