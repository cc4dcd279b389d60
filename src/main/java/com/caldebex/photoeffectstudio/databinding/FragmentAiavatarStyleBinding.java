/*
 * Binds the views of the fragment_aiavatar_style layout. inflate turns the layout into a view tree
 * and hands its root to bind. bind looks up nine required child views by resource id and wraps
 * them, with the root, in one binding object. Whether a caller inflates here or passes an already
 * inflated root, both paths end in bind, so a layout missing any id fails the same way: a
 * NullPointerException naming the first absent id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.caldebex.photoeffectstudio.R;

/**
 * Holds final references to the root ConstraintLayout and the child views found in it. They are
 * set once in the constructor and never reassigned, so they point at the same view instances for
 * as long as the binding lives.
 */
public final class FragmentAiavatarStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: its visibility applies to every view it references in the layout, so
   * one call can show or hide several views together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewType;

  @NonNull
  public final LinearGradientTextView title;

  @NonNull
  public final TextView tvEmptyDesc;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final FotorTextView tvStyleNext;

  private FragmentAiavatarStyleBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewType,
      @NonNull LinearGradientTextView title, @NonNull TextView tvEmptyDesc,
      @NonNull TextView tvRetry, @NonNull FotorTextView tvStyleNext) {
    this.rootView = rootView;
    this.group = group;
    this.llBottom = llBottom;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.recyclerViewType = recyclerViewType;
    this.title = title;
    this.tvEmptyDesc = tvEmptyDesc;
    this.tvRetry = tvRetry;
    this.tvStyleNext = tvStyleNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiavatarStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiavatarStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout params without attaching
    // the view. Attaching is left to addView below, so bind always receives the layout's own root.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_aiavatar_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiavatarStyleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when a break happens it still holds the id that
      // failed. Lookups run in a fixed order, so only the first missing view is reported.
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewType;
      RecyclerView recyclerViewType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewType == null) {
        break missingId;
      }

      id = R.id.title;
      LinearGradientTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_empty_desc;
      TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_style_next;
      FotorTextView tvStyleNext = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleNext == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here even if all nine children were found.
      return new FragmentAiavatarStyleBinding((ConstraintLayout) rootView, group, llBottom,
          llEmpty, recyclerView, recyclerViewType, title, tvEmptyDesc, tvRetry, tvStyleNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
