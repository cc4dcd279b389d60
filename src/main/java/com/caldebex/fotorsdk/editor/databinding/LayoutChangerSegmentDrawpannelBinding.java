/*
 * Holds typed references to the views of the layout_changer_segment_drawpannel layout: a
 * ConstraintLayout root and its one required SegmentCanvasView child. The inflate overloads build
 * the view tree from the layout resource and then hand it to bind, which looks up the child by id
 * and either returns a new binding or throws when the child is absent.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.aichanger.SegmentCanvasView;

public final class LayoutChangerSegmentDrawpannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SegmentCanvasView segmentCanvasView;

  private LayoutChangerSegmentDrawpannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull SegmentCanvasView segmentCanvasView) {
    this.rootView = rootView;
    this.segmentCanvasView = segmentCanvasView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChangerSegmentDrawpannelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChangerSegmentDrawpannelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false lets parent supply layout parameters without
    // attaching. Attaching happens separately below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_changer_segment_drawpannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChangerSegmentDrawpannelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If the lookup fails, the break skips the return and id still holds R.id.segmentCanvasView,
    // which the code after the block turns into a resource name for the error message.
    missingId: {
      id = R.id.segmentCanvasView;
      SegmentCanvasView segmentCanvasView = ViewBindings.findChildViewById(rootView, id);
      if (segmentCanvasView == null) {
        break missingId;
      }

      return new LayoutChangerSegmentDrawpannelBinding((ConstraintLayout) rootView,
          segmentCanvasView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
