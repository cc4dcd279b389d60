package com.caldebex.fotor.aigc.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A clickable span that keeps the text's own look (no link colour, no underline) and hands the tap
 * to its listener.
 */
public class MyClickSpan extends ClickableSpan {

    /** Told when the span is tapped. */
    public interface OnAllSpanClickListener {
        void onClick(View v);
    }

    private final OnAllSpanClickListener listener;

    public MyClickSpan(OnAllSpanClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
