/*
 * Binds the AI extender footer layout, which holds a text view, a button-like text view, a list
 * and a mode view, to typed fields. Both inflate methods end in bind, which checks the four views
 * under the given root in declaration order and throws, naming the first one missing.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.objectremover.ObjectRemoveModeView;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class LayoutAiExtenderFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView genTips;

  @NonNull
  public final FotorTextView generateBtn;

  /**
   * Shows nothing until a caller sets a layout manager and an adapter; this binding sets neither.
   */
  @NonNull
  public final RecyclerView recyclerViewRatio;

  @NonNull
  public final ObjectRemoveModeView viewMode;

  private LayoutAiExtenderFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView genTips, @NonNull FotorTextView generateBtn,
      @NonNull RecyclerView recyclerViewRatio, @NonNull ObjectRemoveModeView viewMode) {
    this.rootView = rootView;
    this.genTips = genTips;
    this.generateBtn = generateBtn;
    this.recyclerViewRatio = recyclerViewRatio;
    this.viewMode = viewMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiExtenderFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root has no container layout parameters until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiExtenderFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind sees the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.layout_ai_extender_footer, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiExtenderFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Breaking out skips the return below, so only a missing view reaches the lines after the
    // block.
    missingId: {
      id = R.id.genTips;
      TextView genTips = ViewBindings.findChildViewById(rootView, id);
      if (genTips == null) {
        break missingId;
      }

      id = R.id.generateBtn;
      FotorTextView generateBtn = ViewBindings.findChildViewById(rootView, id);
      if (generateBtn == null) {
        break missingId;
      }

      id = R.id.recyclerViewRatio;
      RecyclerView recyclerViewRatio = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRatio == null) {
        break missingId;
      }

      id = R.id.viewMode;
      // If the view under this id is of another type, assigning the generic result throws
      // ClassCastException.
      ObjectRemoveModeView viewMode = ViewBindings.findChildViewById(rootView, id);
      if (viewMode == null) {
        break missingId;
      }

      return new LayoutAiExtenderFooterBinding((ConstraintLayout) rootView, genTips, generateBtn,
          recyclerViewRatio, viewMode);
    }
    // With generateBtn absent, for instance, id holds R.id.generateBtn and its full resource name
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
