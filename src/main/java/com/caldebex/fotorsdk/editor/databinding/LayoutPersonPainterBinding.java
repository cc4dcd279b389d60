/*
 * Binds the person painter layout, a FrameLayout root, to seven required child views. The painter
 * surface sits among a brush-size display, undo and redo buttons and their container, and a
 * numeric seek bar and its container. inflate loads the layout resource and passes its root to
 * bind. bind resolves the seven ids in alphabetical order, from fotor_art_brush_size_displayer to
 * person_painter. It returns a binding only when all seven are found, and otherwise throws a
 * NullPointerException naming the first missing id. Every public field is therefore non-null once
 * a binding exists.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.art.PersonPainter;
import com.caldebex.fotorsdk.editor.widget.FotorMosaicBrushSizeDisplayer;
import com.caldebex.fotorsdk.widget.NumberSeekbar;

public final class LayoutPersonPainterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FotorMosaicBrushSizeDisplayer fotorArtBrushSizeDisplayer;

  @NonNull
  public final ImageButton fotorArtRedoButton;

  @NonNull
  public final LinearLayout fotorArtRedoundoLl;

  @NonNull
  public final ImageButton fotorArtUndoButton;

  @NonNull
  public final NumberSeekbar fotorPersonSeek;

  @NonNull
  public final LinearLayout fotorPersonSeekContainer;

  @NonNull
  public final PersonPainter personPainter;

  /**
   * Private and reached only from bind after all seven lookups have succeeded. The two
   * ImageButtons and the two LinearLayouts are positional, so swapping them would compile but bind
   * undo to redo or one container to the other.
   */
  private LayoutPersonPainterBinding(@NonNull FrameLayout rootView,
      @NonNull FotorMosaicBrushSizeDisplayer fotorArtBrushSizeDisplayer,
      @NonNull ImageButton fotorArtRedoButton, @NonNull LinearLayout fotorArtRedoundoLl,
      @NonNull ImageButton fotorArtUndoButton, @NonNull NumberSeekbar fotorPersonSeek,
      @NonNull LinearLayout fotorPersonSeekContainer, @NonNull PersonPainter personPainter) {
    this.rootView = rootView;
    this.fotorArtBrushSizeDisplayer = fotorArtBrushSizeDisplayer;
    this.fotorArtRedoButton = fotorArtRedoButton;
    this.fotorArtRedoundoLl = fotorArtRedoundoLl;
    this.fotorArtUndoButton = fotorArtUndoButton;
    this.fotorPersonSeek = fotorPersonSeek;
    this.fotorPersonSeekContainer = fotorPersonSeekContainer;
    this.personPainter = personPainter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonPainterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the inflated root is left detached and without a
    // container's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonPainterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, not parent. When attachToParent is true,
    // the view is added below, and a null parent would fail there.
    View root = inflater.inflate(R.layout.layout_person_painter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonPainterBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that failed and is reported by name.
    int id;
    // id is set before every search, so a break leaves it on the missing view. For example, if
    // fotor_art_undo_button is absent, the three earlier lookups have already succeeded and the
    // seek bar, its container and the painter are never searched.
    missingId: {
      id = R.id.fotor_art_brush_size_displayer;
      // The declared type drives findChildViewById's generic cast. A view with this id but a
      // different class throws ClassCastException instead of yielding null.
      FotorMosaicBrushSizeDisplayer fotorArtBrushSizeDisplayer = ViewBindings.findChildViewById(rootView, id);
      if (fotorArtBrushSizeDisplayer == null) {
        break missingId;
      }

      id = R.id.fotor_art_redo_button;
      ImageButton fotorArtRedoButton = ViewBindings.findChildViewById(rootView, id);
      if (fotorArtRedoButton == null) {
        break missingId;
      }

      id = R.id.fotor_art_redoundo_ll;
      LinearLayout fotorArtRedoundoLl = ViewBindings.findChildViewById(rootView, id);
      if (fotorArtRedoundoLl == null) {
        break missingId;
      }

      id = R.id.fotor_art_undo_button;
      ImageButton fotorArtUndoButton = ViewBindings.findChildViewById(rootView, id);
      if (fotorArtUndoButton == null) {
        break missingId;
      }

      id = R.id.fotor_person_seek;
      // The id must resolve to a NumberSeekbar or a subclass, under the same cast rule.
      NumberSeekbar fotorPersonSeek = ViewBindings.findChildViewById(rootView, id);
      if (fotorPersonSeek == null) {
        break missingId;
      }

      id = R.id.fotor_person_seek_container;
      LinearLayout fotorPersonSeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (fotorPersonSeekContainer == null) {
        break missingId;
      }

      id = R.id.person_painter;
      // PersonPainter is the last lookup, so it is searched only when the other six were all
      // found.
      PersonPainter personPainter = ViewBindings.findChildViewById(rootView, id);
      if (personPainter == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout and throws ClassCastException for any other root
      // type.
      return new LayoutPersonPainterBinding((FrameLayout) rootView, fotorArtBrushSizeDisplayer,
          fotorArtRedoButton, fotorArtRedoundoLl, fotorArtUndoButton, fotorPersonSeek,
          fotorPersonSeekContainer, personPainter);
    }
    // getResourceName gives the package:type/entry form, so a missing undo button produces a
    // message ending in id/fotor_art_undo_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
