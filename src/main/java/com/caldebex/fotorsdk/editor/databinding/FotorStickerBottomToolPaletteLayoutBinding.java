/*
 * Binds the palette layout of the sticker bottom tool. It inflates the layout, then looks up an
 * alpha slider, a sticker colour picker and a text view under a LinearLayout root and keeps them
 * in final fields. Both inflate overloads end in bind, the one place where lookups and the
 * missing-view check happen. A caller therefore gets either a binding whose fields are all set or
 * an exception.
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
import com.caldebex.fotorsdk.editor.widget.FotorStickerColorPicker;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.GradientSeekBar;

public final class FotorStickerBottomToolPaletteLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GradientSeekBar fotorStickersAlphaSlider;

  @NonNull
  public final FotorStickerColorPicker fotorStickersColorPicker;

  @NonNull
  public final FotorTextView fotorStickersColorTv;

  private FotorStickerBottomToolPaletteLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GradientSeekBar fotorStickersAlphaSlider,
      @NonNull FotorStickerColorPicker fotorStickersColorPicker,
      @NonNull FotorTextView fotorStickersColorTv) {
    this.rootView = rootView;
    this.fotorStickersAlphaSlider = fotorStickersAlphaSlider;
    this.fotorStickersColorPicker = fotorStickersColorPicker;
    this.fotorStickersColorTv = fotorStickersColorTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorStickerBottomToolPaletteLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorStickerBottomToolPaletteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params for it. Attaching is always false
    // here and is done by addView below, so when attachToParent is true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fotor_sticker_bottom_tool_palette_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorStickerBottomToolPaletteLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this labelled block
    // leaves id naming the first view not found. For example, with the slider present and both the
    // colour picker and the text view absent, the message names fotor_stickers_color_picker.
    missingId: {
      id = R.id.fotor_stickers_alpha_slider;
      GradientSeekBar fotorStickersAlphaSlider = ViewBindings.findChildViewById(rootView, id);
      if (fotorStickersAlphaSlider == null) {
        break missingId;
      }

      id = R.id.fotor_stickers_color_picker;
      FotorStickerColorPicker fotorStickersColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (fotorStickersColorPicker == null) {
        break missingId;
      }

      id = R.id.fotor_stickers_color_tv;
      FotorTextView fotorStickersColorTv = ViewBindings.findChildViewById(rootView, id);
      if (fotorStickersColorTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type fails here
      // with ClassCastException, and only after all three lookups succeed.
      return new FotorStickerBottomToolPaletteLayoutBinding((LinearLayout) rootView,
          fotorStickersAlphaSlider, fotorStickersColorPicker, fotorStickersColorTv);
    }
    // getResourceName turns the int id into its package:id/entry name, which the exception text
    // appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
