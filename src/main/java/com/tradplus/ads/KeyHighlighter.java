/*
 * Adds spans in place to a SpannableStringBuilder over each non-overlapping occurrence of a key;
 * both public methods share one search and return the builder they were given.
 */
package com.tradplus.ads;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/** Highlights each occurrence of a key inside a text. */
public class KeyHighlighter {

    /** Makes each occurrence of key bold. */
    public static SpannableStringBuilder bold(SpannableStringBuilder text, String key) {
        // Each span covers exactly the key's length; a null or empty key gives no starts, so the
        // text comes back unchanged.
        for (int start : occurrences(text, key)) {
            text.setSpan(new StyleSpan(Typeface.BOLD), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /** Colours each occurrence of key. */
    public static SpannableStringBuilder color(SpannableStringBuilder text, String key, int color) {
        for (int start : occurrences(text, key)) {
            text.setSpan(new ForegroundColorSpan(color), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    private static java.util.List<Integer> occurrences(CharSequence text, String key) {
        java.util.List<Integer> list = new java.util.ArrayList<>();
        if (text == null || key == null || key.isEmpty()) {
            return list;
        }
        String s = text.toString();
        int from = s.indexOf(key);
        while (from >= 0) {
            list.add(from);
            // The search resumes after the whole match, so matches never overlap: key "aa" in
            // "aaaa" gives starts 0 and 2, not 0, 1 and 2.
            from = s.indexOf(key, from + key.length());
        }
        return list;
    }
}
