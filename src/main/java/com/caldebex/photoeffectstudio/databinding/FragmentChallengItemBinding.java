/*
 * Binds the fragment_challeng_item layout, whose root is itself a MultiStateView holding a text
 * view, a RecyclerView and a NestedScrollView. inflate creates the tree and passes the root to
 * bind. bind finds the three children by id and then reuses the root as the stateView field, so
 * getRoot() and stateView return the same object.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.MultiStateView;
import com.caldebex.photoeffectstudio.R;

public final class FragmentChallengItemBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final TextView limitTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MultiStateView stateView;

  private FragmentChallengItemBinding(@NonNull MultiStateView rootView,
      @NonNull TextView limitTextView, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull MultiStateView stateView) {
    this.rootView = rootView;
    this.limitTextView = limitTextView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so that bind receives the MultiStateView root, which it needs
    // for both stateView and getRoot().
    View root = inflater.inflate(R.layout.fragment_challeng_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.limitTextView;
      TextView limitTextView = ViewBindings.findChildViewById(rootView, id);
      if (limitTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The state view is the root itself and is not looked up. findChildViewById searches only
      // below the root, so a lookup by the root's own id would return null and end in the error
      // path.
      MultiStateView stateView = (MultiStateView) rootView;

      // The root is cast twice to the same type; if the layout root is not a MultiStateView, the
      // cast on the line above already throws ClassCastException.
      return new FragmentChallengItemBinding((MultiStateView) rootView, limitTextView, recyclerView,
          scrollView, stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
