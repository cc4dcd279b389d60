/*
 * Wraps an empty-state layout: a FrameLayout root with one TextView inside. inflate creates the
 * layout detached, adds it to a parent only when asked, and passes the new root to bind. bind
 * finds the text view by id and casts the root.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class FotorRecipeEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textviewEmpty;

  private FotorRecipeEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textviewEmpty) {
    this.rootView = rootView;
    this.textviewEmpty = textviewEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorRecipeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorRecipeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the new FrameLayout instead of
    // the parent, and that FrameLayout is what bind casts.
    View root = inflater.inflate(R.layout.fotor_recipe_empty, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorRecipeEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.textview_empty;
      TextView textviewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textviewEmpty == null) {
        break missingId;
      }

      // bind can also be called on a view inflated elsewhere, but that view must be a FrameLayout
      // or the cast fails.
      return new FotorRecipeEmptyBinding((FrameLayout) rootView, textviewEmpty);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
