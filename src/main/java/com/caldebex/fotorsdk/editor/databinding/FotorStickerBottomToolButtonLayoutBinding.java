/*
 * Wraps a sticker tool button row: a LinearLayout root holding a plain view with id dot and three
 * image buttons with ids palette, sticker and store. The one-argument inflate forwards to the
 * three-argument form with no parent. That form inflates the row detached, adds it to a parent
 * only on request, and lets bind find the four children by id and cast the root.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorImageButton;

public final class FotorStickerBottomToolButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a plain View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View dot;

  @NonNull
  public final FotorImageButton stickerBottomToolButtonPalette;

  @NonNull
  public final FotorImageButton stickerBottomToolButtonSticker;

  @NonNull
  public final FotorImageButton stickerBottomToolButtonStore;

  private FotorStickerBottomToolButtonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View dot,
      @NonNull FotorImageButton stickerBottomToolButtonPalette,
      @NonNull FotorImageButton stickerBottomToolButtonSticker,
      @NonNull FotorImageButton stickerBottomToolButtonStore) {
    this.rootView = rootView;
    this.dot = dot;
    this.stickerBottomToolButtonPalette = stickerBottomToolButtonPalette;
    this.stickerBottomToolButtonSticker = stickerBottomToolButtonSticker;
    this.stickerBottomToolButtonStore = stickerBottomToolButtonStore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorStickerBottomToolButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorStickerBottomToolButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the root's layout params. The row itself is returned, so bind gets
    // the LinearLayout and not the parent.
    View root = inflater.inflate(R.layout.fotor_sticker_bottom_tool_button_layout, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails at this addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorStickerBottomToolButtonLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The dot is searched first, so a layout lacking both the dot and the palette button reports
    // only R.id.dot.
    missingId: {
      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.sticker_bottom_tool_button_palette;
      FotorImageButton stickerBottomToolButtonPalette = ViewBindings.findChildViewById(rootView, id);
      if (stickerBottomToolButtonPalette == null) {
        break missingId;
      }

      id = R.id.sticker_bottom_tool_button_sticker;
      FotorImageButton stickerBottomToolButtonSticker = ViewBindings.findChildViewById(rootView, id);
      if (stickerBottomToolButtonSticker == null) {
        break missingId;
      }

      id = R.id.sticker_bottom_tool_button_store;
      FotorImageButton stickerBottomToolButtonStore = ViewBindings.findChildViewById(rootView, id);
      if (stickerBottomToolButtonStore == null) {
        break missingId;
      }

      // Every argument here is a found view. A root that is not a LinearLayout makes the cast
      // throw ClassCastException.
      return new FotorStickerBottomToolButtonLayoutBinding((LinearLayout) rootView, dot,
          stickerBottomToolButtonPalette, stickerBottomToolButtonSticker, stickerBottomToolButtonStore);
    }
    // getResourceName resolves id when the exception is thrown, so the message shows the id's
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
