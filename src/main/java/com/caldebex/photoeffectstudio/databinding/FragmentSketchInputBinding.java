/*
 * Holds typed references to the views of the fragment_sketch_input layout so callers avoid
 * repeated lookups. Callers get an instance from inflate, which inflates the layout and hands its
 * root to bind, or they call bind directly on an already inflated root. bind finds five child
 * views by id and wraps the root. It fails fast with a NullPointerException naming the first id it
 * cannot find. Once built, every field is final and non-null.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.XEditText;
import com.caldebex.photoeffectstudio.R;

public final class FragmentSketchInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aiSampleViewLayoutCurrentNumber;

  @NonNull
  public final ImageView aiSampleViewLayoutInputClearBtn;

  @NonNull
  public final XEditText aiSampleViewLayoutInputDesc;

  @NonNull
  public final LinearLayoutCompat aiSampleViewLayoutPrompts;

  @NonNull
  public final ConstraintLayout containerView;

  /**
   * Same object as rootView, exposed publicly. bind fills it by casting the root itself, not
   * through a child lookup.
   */
  @NonNull
  public final ConstraintLayout rootview;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentSketchInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aiSampleViewLayoutCurrentNumber,
      @NonNull ImageView aiSampleViewLayoutInputClearBtn,
      @NonNull XEditText aiSampleViewLayoutInputDesc,
      @NonNull LinearLayoutCompat aiSampleViewLayoutPrompts,
      @NonNull ConstraintLayout containerView, @NonNull ConstraintLayout rootview) {
    this.rootView = rootView;
    this.aiSampleViewLayoutCurrentNumber = aiSampleViewLayoutCurrentNumber;
    this.aiSampleViewLayoutInputClearBtn = aiSampleViewLayoutInputClearBtn;
    this.aiSampleViewLayoutInputDesc = aiSampleViewLayoutInputDesc;
    this.aiSampleViewLayoutPrompts = aiSampleViewLayoutPrompts;
    this.containerView = containerView;
    this.rootview = rootview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSketchInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSketchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches afterwards, so the inflater returns
    // the layout root rather than the parent, and that root is what bind needs. A true flag with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_sketch_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSketchInputBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps out of this labeled block to the error path, with id still holding
    // the id that failed.
    missingId: {
      id = R.id.ai_sample_view_layout_current_number;
      TextView aiSampleViewLayoutCurrentNumber = ViewBindings.findChildViewById(rootView, id);
      if (aiSampleViewLayoutCurrentNumber == null) {
        break missingId;
      }

      id = R.id.ai_sample_view_layout_input_clear_btn;
      ImageView aiSampleViewLayoutInputClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (aiSampleViewLayoutInputClearBtn == null) {
        break missingId;
      }

      id = R.id.ai_sample_view_layout_input_desc;
      XEditText aiSampleViewLayoutInputDesc = ViewBindings.findChildViewById(rootView, id);
      if (aiSampleViewLayoutInputDesc == null) {
        break missingId;
      }

      id = R.id.ai_sample_view_layout_prompts;
      LinearLayoutCompat aiSampleViewLayoutPrompts = ViewBindings.findChildViewById(rootView, id);
      if (aiSampleViewLayoutPrompts == null) {
        break missingId;
      }

      id = R.id.containerView;
      ConstraintLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      // The root itself serves as rootview; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout rootview = (ConstraintLayout) rootView;

      return new FragmentSketchInputBinding((ConstraintLayout) rootView,
          aiSampleViewLayoutCurrentNumber, aiSampleViewLayoutInputClearBtn,
          aiSampleViewLayoutInputDesc, aiSampleViewLayoutPrompts, containerView, rootview);
    }
    // Example: if containerView is absent, id is R.id.containerView, getResourceName gives a
    // qualified name of the form package:id/containerView, and the exception message ends with
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
