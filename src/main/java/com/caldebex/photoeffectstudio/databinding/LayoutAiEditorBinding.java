/*
 * Binds the layout_ai_editor layout: a LinearLayout root containing one required LinearLayout,
 * editorToolContainer. The inflate overloads build the tree and call bind. bind looks up that
 * single child by ID and either returns the binding or throws a NullPointerException with the
 * child's resource name.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class LayoutAiEditorBinding implements ViewBinding {
  /**
   * Outer layout, returned by getRoot; it is a different view from editorToolContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout editorToolContainer;

  private LayoutAiEditorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout editorToolContainer) {
    this.rootView = rootView;
    this.editorToolContainer = editorToolContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment off, the inflater returns the layout root; a true attachToParent needs a
    // non-null parent for addView to succeed.
    View root = inflater.inflate(R.layout.layout_ai_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiEditorBinding bind(@NonNull View rootView) {
    // Look up the required child; if it is missing, it is reported by its ID.
    int id;
    // With a single lookup, a miss leaves id at R.id.editorToolContainer, which is the only name
    // this method can report.
    missingId: {
      id = R.id.editorToolContainer;
      LinearLayout editorToolContainer = ViewBindings.findChildViewById(rootView, id);
      if (editorToolContainer == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root is not a LinearLayout.
      return new LayoutAiEditorBinding((LinearLayout) rootView, editorToolContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
