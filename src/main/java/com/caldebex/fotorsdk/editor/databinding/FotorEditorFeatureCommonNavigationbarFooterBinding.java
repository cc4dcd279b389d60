/*
 * Binds the common navigation bar footer, a LinearLayout root holding a FrameLayout for operation
 * content and an EditorNavigationBar, to typed fields. Both inflate overloads inflate the layout
 * with attachToRoot false, optionally add it to the parent, and pass the root to bind. bind looks
 * up the frame first and the bar second. It returns the binding only when both exist, and
 * otherwise throws a NullPointerException carrying the resource name of the first missing id.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.widget.EditorNavigationBar;

public final class FotorEditorFeatureCommonNavigationbarFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flOperationContent;

  @NonNull
  public final EditorNavigationBar fotorNavigationBar;

  /**
   * The private constructor leaves bind as the only way to build an instance, so every field comes
   * from a successful lookup.
   */
  private FotorEditorFeatureCommonNavigationbarFooterBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flOperationContent,
      @NonNull EditorNavigationBar fotorNavigationBar) {
    this.rootView = rootView;
    this.flOperationContent = flOperationContent;
    this.fotorNavigationBar = fotorNavigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorEditorFeatureCommonNavigationbarFooterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller receives a detached footer and must
    // add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorEditorFeatureCommonNavigationbarFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params while attachToRoot is false, so inflate returns
    // the footer's LinearLayout that bind expects.
    View root = inflater.inflate(R.layout.fotor_editor_feature_common_navigationbar_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorEditorFeatureCommonNavigationbarFooterBinding bind(@NonNull View rootView) {
    // On leaving the block by break, id holds the first missing view's id.
    int id;
    missingId: {
      // The frame is checked first, so if both views are absent the exception names
      // fl_operation_content, not fotor_navigation_bar.
      id = R.id.fl_operation_content;
      FrameLayout flOperationContent = ViewBindings.findChildViewById(rootView, id);
      if (flOperationContent == null) {
        break missingId;
      }

      id = R.id.fotor_navigation_bar;
      EditorNavigationBar fotorNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (fotorNavigationBar == null) {
        break missingId;
      }

      // The cast expects the footer root to be a LinearLayout; another root type fails here after
      // both lookups succeed.
      return new FotorEditorFeatureCommonNavigationbarFooterBinding((LinearLayout) rootView,
          flOperationContent, fotorNavigationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
