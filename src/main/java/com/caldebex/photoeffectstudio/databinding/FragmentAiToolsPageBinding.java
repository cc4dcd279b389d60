/*
 * Gives typed access to a ConstraintLayout-rooted layout holding a RecyclerView and an included
 * toolbar. bind finds both by ID and wraps the toolbar subtree in its own HomePageToolBarBinding.
 * The inflate overloads inflate without attaching, optionally add the view to a parent, and then
 * call bind. A missing ID makes bind throw rather than return.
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

import com.caldebex.photoeffectstudio.R;

public final class FragmentAiToolsPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerFloor;

  /**
   * A nested binding rather than a View; it covers the toolbar subtree found under the topToolBar
   * ID.
   */
  @NonNull
  public final HomePageToolBarBinding topToolBar;

  private FragmentAiToolsPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerFloor, @NonNull HomePageToolBarBinding topToolBar) {
    this.rootView = rootView;
    this.recyclerFloor = recyclerFloor;
    this.topToolBar = topToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiToolsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiToolsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ai_tools_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiToolsPageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.recyclerFloor;
      RecyclerView recyclerFloor = rootView.findViewById(id);
      if (recyclerFloor == null) {
        break missingId;
      }

      id = R.id.topToolBar;
      // Typed as plain View because this method only checks that it exists; its children are
      // resolved by the nested bind.
      View topToolBar = rootView.findViewById(id);
      if (topToolBar == null) {
        break missingId;
      }
      // Anything this nested bind throws is not caught here, so a missing view inside the toolbar
      // also surfaces from this call.
      HomePageToolBarBinding binding_topToolBar = HomePageToolBarBinding.bind(topToolBar);

      // Requires the layout root to be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentAiToolsPageBinding((ConstraintLayout) rootView, recyclerFloor,
          binding_topToolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
