/*
 * Wraps a string as a value object whose equality compares the text with TextUtils.equals, so two
 * wrappers of equal strings are equal; toString returns the raw text.
 */
package com.caldebex.fotorsdk.editor.feature.background;

import android.text.TextUtils;

public class TextValue {

    public String text;

    public TextValue(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The exact class check means a subclass instance never equals a TextValue.
        if (obj == null || TextValue.class != obj.getClass()) return false;

        TextValue textValue = (TextValue) obj;

        return TextUtils.equals(this.text, textValue.text);
    }

    @Override
    public int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
