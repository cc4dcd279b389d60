/*
 * Binds the activity_save_share layout, whose LinearLayout root holds a close image, a plain view,
 * a bottom linear layout and a RecyclerView. bind looks up the four children by id in that order
 * and throws for the first one it cannot find. Otherwise it wraps them, with the root, in an
 * immutable holder. The recyclerview library must be on the classpath because the shareRecycler
 * field is typed with its class.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;

public final class ActivitySaveShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Typed as View, so any widget that carries the emptyview id satisfies the lookup.
   */
  @NonNull
  public final View emptyview;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView shareRecycler;

  private ActivitySaveShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull View emptyview, @NonNull LinearLayout llBottom,
      @NonNull RecyclerView shareRecycler) {
    this.rootView = rootView;
    this.close = close;
    this.emptyview = emptyview;
    this.llBottom = llBottom;
    this.shareRecycler = shareRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaveShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attach is false, so that the root gets layout params
    // matching the parent's type.
    View root = inflater.inflate(R.layout.activity_save_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaveShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.emptyview;
      View emptyview = ViewBindings.findChildViewById(rootView, id);
      if (emptyview == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.share_recycler;
      RecyclerView shareRecycler = ViewBindings.findChildViewById(rootView, id);
      if (shareRecycler == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, after all four lookups, and a root of another type
      // throws ClassCastException here.
      return new ActivitySaveShareBinding((LinearLayout) rootView, close, emptyview, llBottom,
          shareRecycler);
    }
    // Reached only via a break, with id still naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
