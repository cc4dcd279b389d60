/*
 * Binds the item_home_art layout: a LinearLayout root holding a FixedRecyclerView with id
 * recycler_view and a TextView with id title. The inflate overloads create the view tree and pass
 * it to bind. bind looks up both children and builds the binding, or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FixedRecyclerView;
import com.caldebex.photoeffectstudio.R;

public final class ItemHomeArtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FixedRecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private ItemHomeArtBinding(@NonNull LinearLayout rootView,
      @NonNull FixedRecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeArtBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's own layout_ attributes get no container to build params from and
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeArtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_art, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeArtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // recycler_view is looked up before title. If both are missing, the exception names only
      // recycler_view, because the break happens before id is set to R.id.title.
      id = R.id.recycler_view;
      FixedRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root passed to bind is not a LinearLayout.
      return new ItemHomeArtBinding((LinearLayout) rootView, recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
