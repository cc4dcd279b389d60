/*
 * Binds the sticker drawing panel: a FrameLayout root with a navigation bar, a sticker tool panel
 * and a sticker canvas. bind casts the root once and then looks up the three children in that
 * order; both inflate overloads funnel into it. The fotorFeatureStickersOperationFl field is the
 * root view itself, so it and getRoot() return the same object.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.sticker.StickerToolPanel;
import com.caldebex.fotorsdk.editor.widget.EditorNavigationBar;
import com.caldebex.fotorsdk.editor.widget.FotorStickerCanvasView;

public final class FotorStickersDrawPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same FrameLayout instance as rootView, not a separate child view.
   */
  @NonNull
  public final FrameLayout fotorFeatureStickersOperationFl;

  @NonNull
  public final EditorNavigationBar fotorNavigationBar;

  @NonNull
  public final StickerToolPanel stickerBottomToolPanelView;

  @NonNull
  public final FotorStickerCanvasView stickerCanvasView;

  private FotorStickersDrawPanelBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fotorFeatureStickersOperationFl,
      @NonNull EditorNavigationBar fotorNavigationBar,
      @NonNull StickerToolPanel stickerBottomToolPanelView,
      @NonNull FotorStickerCanvasView stickerCanvasView) {
    this.rootView = rootView;
    this.fotorFeatureStickersOperationFl = fotorFeatureStickersOperationFl;
    this.fotorNavigationBar = fotorNavigationBar;
    this.stickerBottomToolPanelView = stickerBottomToolPanelView;
    this.stickerCanvasView = stickerCanvasView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorStickersDrawPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorStickersDrawPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below through addView and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fotor_stickers_draw_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorStickersDrawPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException even if every child exists. No id is searched because this field is the
      // root.
      FrameLayout fotorFeatureStickersOperationFl = (FrameLayout) rootView;

      // id is set before each search so that a break leaves it naming the missing view. The first
      // absent child in the order navigation bar, tool panel, canvas is the one reported.
      id = R.id.fotor_navigation_bar;
      EditorNavigationBar fotorNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (fotorNavigationBar == null) {
        break missingId;
      }

      id = R.id.stickerBottomToolPanelView;
      StickerToolPanel stickerBottomToolPanelView = ViewBindings.findChildViewById(rootView, id);
      if (stickerBottomToolPanelView == null) {
        break missingId;
      }

      id = R.id.stickerCanvasView;
      FotorStickerCanvasView stickerCanvasView = ViewBindings.findChildViewById(rootView, id);
      if (stickerCanvasView == null) {
        break missingId;
      }

      return new FotorStickersDrawPanelBinding((FrameLayout) rootView,
          fotorFeatureStickersOperationFl, fotorNavigationBar, stickerBottomToolPanelView,
          stickerCanvasView);
    }
    // Turns the failing int id into its resource name, such as package:id/stickerCanvasView, for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
