/*
 * Holds typed references to the views of the layout_changer_segment_footerpannel layout: a
 * LinearLayout root with a required RecyclerView and a required TextView. A caller can either
 * inflate a fresh tree or bind an already inflated root; both paths end in bind, which fails fast
 * on the first absent child.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class LayoutChangerSegmentFooterpannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerAreas;

  @NonNull
  public final TextView title;

  private LayoutChangerSegmentFooterpannelBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerAreas, @NonNull TextView title) {
    this.rootView = rootView;
    this.recyclerAreas = recyclerAreas;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChangerSegmentFooterpannelBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a container until some
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChangerSegmentFooterpannelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_changer_segment_footerpannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChangerSegmentFooterpannelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Children are checked in field order, recyclerAreas then title, and id is reassigned before
    // each lookup. For example, a root lacking only title exits with id equal to R.id.title, and
    // the message names that id.
    missingId: {
      id = R.id.recyclerAreas;
      RecyclerView recyclerAreas = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAreas == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a LinearLayout; any other root type raises
      // ClassCastException here, after both children were found.
      return new LayoutChangerSegmentFooterpannelBinding((LinearLayout) rootView, recyclerAreas,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
