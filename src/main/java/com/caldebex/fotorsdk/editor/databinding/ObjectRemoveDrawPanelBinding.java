/*
 * Wraps object_remove_draw_panel, whose root FrameLayout is itself the only bound view. bind only
 * checks for null and casts, and there is no child lookup to fail.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.editor.R;

/**
 * Binding class for layout file {@code object_remove_draw_panel.xml}.
 */
public final class ObjectRemoveDrawPanelBinding implements ViewBinding {
  /**
   * Backs getRoot. The public field rootView holds the same FrameLayout, so the private field is
   * named root.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout rootView;

  /**
   * bind passes the same view as both arguments, so root and rootView are always one object.
   */
  private ObjectRemoveDrawPanelBinding(@NonNull FrameLayout root, @NonNull FrameLayout rootView) {
    this.root = root;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ObjectRemoveDrawPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObjectRemoveDrawPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.object_remove_draw_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObjectRemoveDrawPanelBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any FrameLayout is accepted without checking its id or children; a root of another type
    // throws ClassCastException.
    FrameLayout rootView_ = (FrameLayout) rootView;

    return new ObjectRemoveDrawPanelBinding((FrameLayout) rootView, rootView_);
  }
}
