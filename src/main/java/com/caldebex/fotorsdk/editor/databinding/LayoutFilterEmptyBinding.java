/*
 * Binds the filter empty-state layout, a FrameLayout holding a single TextView, favTextView. With
 * only one required view, bind checks it directly instead of through a labeled block. Both inflate
 * overloads end in bind.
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

public final class LayoutFilterEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView favTextView;

  private LayoutFilterEmptyBinding(@NonNull FrameLayout rootView, @NonNull TextView favTextView) {
    this.rootView = rootView;
    this.favTextView = favTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so the root gets layout params from it;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_filter_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterEmptyBinding bind(@NonNull View rootView) {
    int id = R.id.favTextView;
    TextView favTextView = ViewBindings.findChildViewById(rootView, id);
    // A missing favTextView throws NullPointerException naming its resource, so a returned binding
    // never holds a null field.
    if (favTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root to be a FrameLayout, or ClassCastException is thrown.
    return new LayoutFilterEmptyBinding((FrameLayout) rootView, favTextView);
  }
}
