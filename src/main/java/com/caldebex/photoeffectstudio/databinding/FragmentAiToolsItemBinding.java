/*
 * Binds the fragment_ai_tools_item layout, a ConstraintLayout root holding one required
 * RecyclerView, to a typed object. Both inflate methods inflate the layout and hand the root to
 * bind, which checks for that single child.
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

public final class FragmentAiToolsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerFloor;

  private FragmentAiToolsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerFloor) {
    this.rootView = rootView;
    this.recyclerFloor = recyclerFloor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiToolsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiToolsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ai_tools_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiToolsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike bindings with several children, id is assigned only on the failure path, since this
      // is the only lookup that can fail.
      RecyclerView recyclerFloor = ViewBindings.findChildViewById(rootView, R.id.recyclerFloor);
      if (recyclerFloor == null) {
        id = R.id.recyclerFloor;
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise a
      // ClassCastException is thrown here.
      return new FragmentAiToolsItemBinding((ConstraintLayout) rootView, recyclerFloor);
    }
    // Converts the ID to its package:type/entry name so the exception shows which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
