/*
 * Binds the trail screen layout: a LinearLayout root holding a value displayer, compare and
 * reselect buttons, a header panel, and two frames for the operation panel and the preview.
 * inflate produces the view tree, and bind resolves all six children by id in a fixed order. bind
 * either returns the holder or throws with the name of the first id it could not find. The holder
 * adds no behaviour beyond exposing these references.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.widget.EditorValueDisplayer;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorTextButton;

public final class FotorTrailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditorValueDisplayer fotorEditorValueDisplayer;

  @NonNull
  public final FotorImageButton trailCompareBtn;

  @NonNull
  public final RelativeLayout trailHeaderPanel;

  @NonNull
  public final FrameLayout trailOperationPanel;

  @NonNull
  public final FrameLayout trailPreviewContainer;

  @NonNull
  public final FotorTextButton trailReselectImageBtn;

  private FotorTrailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditorValueDisplayer fotorEditorValueDisplayer,
      @NonNull FotorImageButton trailCompareBtn, @NonNull RelativeLayout trailHeaderPanel,
      @NonNull FrameLayout trailOperationPanel, @NonNull FrameLayout trailPreviewContainer,
      @NonNull FotorTextButton trailReselectImageBtn) {
    this.rootView = rootView;
    this.fotorEditorValueDisplayer = fotorEditorValueDisplayer;
    this.trailCompareBtn = trailCompareBtn;
    this.trailHeaderPanel = trailHeaderPanel;
    this.trailOperationPanel = trailOperationPanel;
    this.trailPreviewContainer = trailPreviewContainer;
    this.trailReselectImageBtn = trailReselectImageBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorTrailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorTrailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides LayoutParams for the root, and inflation never attaches.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fotor_trail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorTrailActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // The six lookups run in declaration order, and the first null breaks out with id still set to
    // that lookup. If the header panel and both frames are missing, only trail_header_panel is
    // reported, since the checks stop there.
    missingId: {
      id = R.id.fotor_editor_value_displayer;
      EditorValueDisplayer fotorEditorValueDisplayer = ViewBindings.findChildViewById(rootView, id);
      if (fotorEditorValueDisplayer == null) {
        break missingId;
      }

      id = R.id.trail_compare_btn;
      FotorImageButton trailCompareBtn = ViewBindings.findChildViewById(rootView, id);
      if (trailCompareBtn == null) {
        break missingId;
      }

      id = R.id.trail_header_panel;
      RelativeLayout trailHeaderPanel = ViewBindings.findChildViewById(rootView, id);
      if (trailHeaderPanel == null) {
        break missingId;
      }

      id = R.id.trail_operation_panel;
      FrameLayout trailOperationPanel = ViewBindings.findChildViewById(rootView, id);
      if (trailOperationPanel == null) {
        break missingId;
      }

      id = R.id.trail_preview_container;
      FrameLayout trailPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (trailPreviewContainer == null) {
        break missingId;
      }

      id = R.id.trail_reselect_image_btn;
      FotorTextButton trailReselectImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (trailReselectImageBtn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new FotorTrailActivityBinding((LinearLayout) rootView, fotorEditorValueDisplayer,
          trailCompareBtn, trailHeaderPanel, trailOperationPanel, trailPreviewContainer,
          trailReselectImageBtn);
    }
    // Reached only through a break; getResourceName gives the package-qualified name of the failed
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
