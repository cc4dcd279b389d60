/*
 * Binds the fragment_ai_text_style_item layout, rooted in a ConstraintLayout, to its one
 * RecyclerView so callers reach the list without their own lookup; bind checks for that child and
 * throws if it is absent.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class FragmentAiTextStyleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentAiTextStyleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiTextStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiTextStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so the returned view is the layout's root; when attaching is
    // requested, the root is added by hand below, and a null parent then throws.
    View root = inflater.inflate(R.layout.fragment_ai_text_style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiTextStyleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if no view carries R.id.recyclerView, the lookup returns null, the block is left
      // with id still holding that value, and the error path reports its name.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Built only once the lookup succeeded; the cast requires the inflated root to be a
      // ConstraintLayout.
      return new FragmentAiTextStyleItemBinding((ConstraintLayout) rootView, recyclerView);
    }
    // getResourceName gives the full name of the missing ID, which becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
