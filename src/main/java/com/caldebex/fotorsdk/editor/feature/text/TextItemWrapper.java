package com.caldebex.fotorsdk.editor.feature.text;

import android.content.Context;

/**
 * A text sticker built from a saved text item, as the editor lays saved texts back on the canvas.
 * The colours, font and opacity the saved item holds are set on it after it is built.
 */
public class TextItemWrapper extends TextStickerView {

    public int textStyle;

    public TextItemWrapper(Context context, TextItemModel item, boolean centerCrop) {
        super(context, item, centerCrop);
    }

    public void setTextColor(int color) {
        getModel().setTextColor(color);
        getTextPaint().setColor(color);
    }

    public void setFontName(String fontName) {
        getModel().setFontFamily(fontName);
    }

    public void setShadowColor(int color) {
        getModel().setShadowColor(color);
    }

    public void setStrokeColor(int color) {
        getModel().setStrokeColor(color);
    }

    public void setTextOpacity(int opacity) {
        setOpacity(opacity);
    }
}
