/*
 * Binds the item_history_normal layout, a LinearLayout root holding an ImageView with id ib_delete
 * and a FotorTextView with id tv_history, and exposes them as final fields. The inflate overloads
 * build the view tree and pass it to bind. bind resolves both children in turn and returns a
 * binding only when both are found; otherwise it throws a NullPointerException.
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

public final class ItemHistoryNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ibDelete;

  @NonNull
  public final FotorTextView tvHistory;

  private ItemHistoryNormalBinding(@NonNull LinearLayout rootView, @NonNull ImageView ibDelete,
      @NonNull FotorTextView tvHistory) {
    this.rootView = rootView;
    this.ibDelete = ibDelete;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view itself while still letting parent supply
    // layout params. The explicit addView then attaches it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_history_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryNormalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the id that failed. For
      // example, if ib_delete is found but tv_history is not, the message names tv_history.
      id = R.id.ib_delete;
      ImageView ibDelete = ViewBindings.findChildViewById(rootView, id);
      if (ibDelete == null) {
        break missingId;
      }

      id = R.id.tv_history;
      FotorTextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a LinearLayout, even when both
      // children were found.
      return new ItemHistoryNormalBinding((LinearLayout) rootView, ibDelete, tvHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
