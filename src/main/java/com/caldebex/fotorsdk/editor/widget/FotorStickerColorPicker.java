package com.caldebex.fotorsdk.editor.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sticker tool's colour picker: a ColorPickerView that reports the picked colour through
 * ColorPickerListener.
 */
public class FotorStickerColorPicker extends ColorPickerView {

    public interface ColorPickerListener {
        void onColorChanged(int color);
    }

    public FotorStickerColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorPickerListener(ColorPickerListener listener) {
        setOnColorChangedListener(listener == null ? null : listener::onColorChanged);
    }
}
