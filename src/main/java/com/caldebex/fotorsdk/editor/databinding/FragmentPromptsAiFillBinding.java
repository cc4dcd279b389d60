/*
 * Inflates or wraps the fragment_prompts_ai_fill layout and exposes its required child views as
 * typed final fields. Both inflate overloads end in bind, which looks up seven views by id in a
 * fixed order and throws a NullPointerException naming the first one that is absent. The view
 * found under layout_input_sample is handed to AiGeneratorToolInputSampleBinding.bind, so its
 * inner views are reached through a nested binding rather than a raw View. The root is stored
 * twice, privately for getRoot and publicly as rootview, and bind passes the same ConstraintLayout
 * for both.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.XEditText;

public final class FragmentPromptsAiFillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout aiSampleView;

  @NonNull
  public final LinearLayout aiSampleViewLayout;

  @NonNull
  public final TextView aiSampleViewLayoutCurrentNumber;

  @NonNull
  public final ImageView aiSampleViewLayoutInputClearBtn;

  @NonNull
  public final XEditText aiSampleViewLayoutInputDesc;

  @NonNull
  public final LinearLayoutCompat aiSampleViewLayoutPrompts;

  /**
   * Built by the nested class's bind from the view with id layout_input_sample, so callers reach
   * the included layout's children through this object.
   */
  @NonNull
  public final AiGeneratorToolInputSampleBinding layoutInputSample;

  /**
   * Differs from the private rootView only in letter case; bind sets both to the one cast root, so
   * this equals getRoot().
   */
  @NonNull
  public final ConstraintLayout rootview;

  private FragmentPromptsAiFillBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout aiSampleView, @NonNull LinearLayout aiSampleViewLayout,
      @NonNull TextView aiSampleViewLayoutCurrentNumber,
      @NonNull ImageView aiSampleViewLayoutInputClearBtn,
      @NonNull XEditText aiSampleViewLayoutInputDesc,
      @NonNull LinearLayoutCompat aiSampleViewLayoutPrompts,
      @NonNull AiGeneratorToolInputSampleBinding layoutInputSample,
      @NonNull ConstraintLayout rootview) {
    this.rootView = rootView;
    this.aiSampleView = aiSampleView;
    this.aiSampleViewLayout = aiSampleViewLayout;
    this.aiSampleViewLayoutCurrentNumber = aiSampleViewLayoutCurrentNumber;
    this.aiSampleViewLayoutInputClearBtn = aiSampleViewLayoutInputClearBtn;
    this.aiSampleViewLayoutInputDesc = aiSampleViewLayoutInputDesc;
    this.aiSampleViewLayoutPrompts = aiSampleViewLayoutPrompts;
    this.layoutInputSample = layoutInputSample;
    this.rootview = rootview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromptsAiFillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromptsAiFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater uses parent only to build layout
    // parameters and returns the new root itself. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_prompts_ai_fill, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromptsAiFillBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so when a lookup fails and the block is left, it still holds
    // the id that was not found.
    int id;
    // Labelled block: each break skips construction and falls through to the throw below. Lookups
    // run in declared order, so only the first missing view is reported.
    missingId: {
      id = R.id.ai_sample_view;
      // findChildViewById searches the root's descendants and returns null when nothing has the
      // id. Its generic return type means a view with this id but another class fails with
      // ClassCastException at this assignment.
      FrameLayout aiSampleView = ViewBindings.findChildViewById(rootView, id);
      if (aiSampleView == null) {
        break missingId;
      }

      id = R.id.ai_sample_view_layout;
      LinearLayout aiSampleViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiSampleViewLayout == null) {
        break missingId;
      }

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

      id = R.id.layout_input_sample;
      View layoutInputSample = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputSample == null) {
        break missingId;
      }
      // Reached only after the included root was found; the nested binding resolves its own
      // children from that view.
      AiGeneratorToolInputSampleBinding binding_layoutInputSample = AiGeneratorToolInputSampleBinding.bind(layoutInputSample);

      // Throws ClassCastException if the root is not a ConstraintLayout. The same reference is
      // passed twice to the constructor below.
      ConstraintLayout rootview = (ConstraintLayout) rootView;

      return new FragmentPromptsAiFillBinding((ConstraintLayout) rootView, aiSampleView,
          aiSampleViewLayout, aiSampleViewLayoutCurrentNumber, aiSampleViewLayoutInputClearBtn,
          aiSampleViewLayoutInputDesc, aiSampleViewLayoutPrompts, binding_layoutInputSample,
          rootview);
    }
    // Turns the numeric id into its full resource name in package:type/entry form. For example, a
    // missing clear button yields a message ending in :id/ai_sample_view_layout_input_clear_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
