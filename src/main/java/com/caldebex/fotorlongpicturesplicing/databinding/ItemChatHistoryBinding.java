/*
 * Binds the single-child item layout R.layout.item_chat_history, whose FrameLayout root must
 * contain a DragItemView with id dragView. inflate loads the layout and passes the root to bind.
 * bind returns a binding or throws NullPointerException naming the id when that child is absent.
 */
package com.caldebex.fotorlongpicturesplicing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorlongpicturesplicing.R;
import com.caldebex.fotorlongpicturesplicing.activity.DragItemView;

public final class ItemChatHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The one child exposed; it is of the project's own DragItemView type, and a layout element of
   * another type under this id fails in bind with ClassCastException.
   */
  @NonNull
  public final DragItemView dragView;

  private ItemChatHistoryBinding(@NonNull FrameLayout rootView, @NonNull DragItemView dragView) {
    this.rootView = rootView;
    this.dragView = dragView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from a container at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_history, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true; attaching happens here, not in
      // the inflater, and before bind can fail.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single required lookup; if it is null, the break leaves id set to R.id.dragView for
      // the message below.
      id = R.id.dragView;
      DragItemView dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      return new ItemChatHistoryBinding((FrameLayout) rootView, dragView);
    }
    // Resolves the id to its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
