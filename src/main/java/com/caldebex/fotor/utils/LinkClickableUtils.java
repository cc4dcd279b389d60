/*
 * Turns HTML into styled text whose links report their URL to a listener instead of opening it.
 * buildLinkText also applies an optional asset font, a link colour and an optional absolute text
 * size. setHtmlWithLinks only swaps the links and sets the result on a TextView. Both rely on
 * replaceUrlSpan, which replaces each URLSpan in place with a clickable copy.
 */
package com.caldebex.fotor.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.caldebex.fotor.contest.utils.CustomTypefaceSpan;
import com.caldebex.fotorsdk.utils.TypefaceUtils;

public class LinkClickableUtils {

    /**
     * Returns the builder itself, so the caller receives the link spans, colour spans and any font
     * or size spans together.
     */
    public static CharSequence buildLinkText(final Context applicationContext, String text, @StringRes int fontRes, @ColorInt int linkColor, int textSize, final OnLinkClickListener listener) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        Spanned htmlSpan = Html.fromHtml(text);
        ssb.append(htmlSpan);
        int spanTextLen = htmlSpan.length();
        // A fontRes of 0 skips the custom font. Otherwise the string resource gives an asset path,
        // and the font is applied to the whole text.
        if (fontRes != 0) {
            String fantasyName = applicationContext.getString(fontRes);
            Typeface customFont = TypefaceUtils.createFromAssetPath(applicationContext, fantasyName);
            ssb.setSpan(new CustomTypefaceSpan(fantasyName, customFont), 0, spanTextLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Span offsets are read from htmlSpan. They line up with ssb because ssb was empty before
        // the append.
        URLSpan[] urls = htmlSpan.getSpans(0, htmlSpan.length(), URLSpan.class);
        if (listener != null) {
            for (int i = 0; i < urls.length; i++) {
                replaceUrlSpan(ssb, urls[i], listener);
            }
            urls = htmlSpan.getSpans(0, htmlSpan.length(), URLSpan.class);
        }
        for (int i = 0; i < urls.length; i++) {
            int start = htmlSpan.getSpanStart(urls[i]);
            int end = htmlSpan.getSpanEnd(urls[i]);
            ssb.setSpan(new ForegroundColorSpan(linkColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (textSize != 0) {
            // The single-argument AbsoluteSizeSpan takes pixels, so textSize must already be in
            // pixels; 0 keeps the view's own size.
            ssb.setSpan(new AbsoluteSizeSpan(textSize), 0, spanTextLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    public static void replaceUrlSpan(SpannableStringBuilder ssb, URLSpan urlSpan, final OnLinkClickListener listener) {
        int start = ssb.getSpanStart(urlSpan);
        int end = ssb.getSpanEnd(urlSpan);
        int flags = ssb.getSpanFlags(urlSpan);
        // Clicks call the listener with this span's URL instead of opening it, and a null listener
        // makes the link do nothing.
        URLSpan clickSpan = new URLSpan(urlSpan.getURL()) {
            @Override
            public void onClick(android.view.View v) {
                if (null != listener) {
                    listener.onLinkClick(getURL());
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Links keep the default link colour but lose the underline.
                ds.setUnderlineText(false);
            }
        };
        // The replacement takes the original span's exact range and flags before the original is
        // removed.
        ssb.setSpan(clickSpan, start, end, flags);
        ssb.removeSpan(urlSpan);
    }

    public static void setHtmlWithLinks(TextView targetView, String html, final OnLinkClickListener listener) {
        Spanned urlSpan = Html.fromHtml(html);
        SpannableStringBuilder ssb = new SpannableStringBuilder(urlSpan);
        // Unlike buildLinkText, this applies no font, colour or size; it only swaps the link
        // spans.
        URLSpan[] spans = ssb.getSpans(0, urlSpan.length(), URLSpan.class);
        for (URLSpan span : spans) {
            replaceUrlSpan(ssb, span, listener);
        }
        targetView.setText(ssb);
    }

    public interface OnLinkClickListener {
        void onLinkClick(String url);
    }

}
