/*
 * Builds styled Spanned text for contest detail screens from HTML snippets and colour strings.
 * buildDetailList joins DetailItems through buildTitledContent, which styles each title and value
 * via buildStyledText. That method resolves a font, colour and text size per Type and hands them
 * to buildHtmlText, which parses the HTML, applies the typeface, optionally swaps link spans,
 * colours links and the text around them, and sets the size. Gaps are newlines carrying an
 * AbsoluteSizeSpan, so their height follows a dimension resource.
 */
package com.caldebex.fotor.contest.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;

import com.caldebex.fotor.utils.LinkClickableUtils;
import com.caldebex.fotorsdk.utils.TypefaceUtils;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

public class ContestDetailContentUtils {
    protected Context context;

    public ContestDetailContentUtils(Context context, LinkClickableUtils.OnLinkClickListener linkListener) {
        this.context = context;
        this.linkListener = linkListener;
    }

    /**
     * May be null; then the URLSpans produced by Html.fromHtml are left in place.
     */
    private LinkClickableUtils.OnLinkClickListener linkListener;

    public int getPlaceHolderTextSize() {
        return R.dimen.contest_detail_place_holder_textsize;
    }

    /**
     * Returns a dimension resource id, not a pixel size; TITLE and CONTENT map to the same one.
     */
    public int getDetailTextSize(Type type) {
        int result = 0;
        switch (type) {
            case TITLE:
            case CONTENT:
                result = R.dimen.contest_detail_detail_title_textsize;
                break;
        }
        return result;
    }

    /**
     * fontSize is in pixels; with 0 the newline carries no size span and takes the surrounding
     * text size.
     */
    public CharSequence makeNewlineSpan(int fontSize) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        result.append("\n");
        if (fontSize != 0) {
            result.setSpan(new AbsoluteSizeSpan(fontSize), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    /**
     * color must be a string Color.parseColor accepts, such as "#RRGGBB", or it throws
     * IllegalArgumentException; it colours the non-link text in buildHtmlText.
     */
    public CharSequence buildStyledText(Type type, String text, String color) {
        int fontId = getFontResId(type);
        int colorInt = Color.parseColor(color);
        int textSize = getDetailTextSize(type);
        CharSequence result = buildHtmlText(text, fontId, colorInt, context.getResources().getDimensionPixelSize(textSize));
        return result;
    }

    public CharSequence buildDetailItem(ContestJsonObjects.DetailItem item) {
        String title = item.title;
        String value = item.val;
        CharSequence result = buildTitledContent(title, value, item.tcolor, item.vcolor);
        return result;
    }

    public CharSequence buildHtmlText(String htmlText, int fontId, int linkColor, int textSize) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        Spanned sp = Html.fromHtml(htmlText);
        result.append(sp);
        // sp is appended to an empty builder, so offsets read from sp (end, link starts and ends)
        // are the same offsets in result.
        int end = sp.length();

        if (fontId != 0) {
            String fontPath = context.getString(fontId);
            Typeface typeface = TypefaceUtils.createFromAssetPath(context, fontPath);
            CustomTypefaceSpan span = new CustomTypefaceSpan(fontPath, typeface);
            result.setSpan(span, 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Link spans are read before replacement and read from sp again afterwards, so the
        // colouring below uses whatever spans sp holds at that point.
        URLSpan[] linkSpans = sp.getSpans(0, sp.length(), URLSpan.class);
        if (linkListener != null) {
            for (int i = 0; i < linkSpans.length; i++) {
                LinkClickableUtils.replaceUrlSpan(result, linkSpans[i], linkListener);
            }

            linkSpans = sp.getSpans(0, sp.length(), URLSpan.class);
        }

        int color = context.getResources().getColor(R.color.colorControlNormal);
        if (linkColor != 0) {
            // Start/end pairs of the text between the links
            List<Integer> linkResultSpans = new ArrayList<Integer>();
            // Example: a 20-character text with one link at 5..10 gives [0, 5, 10, 20]. The pairs
            // (0,5) and (10,20) take linkColor, while 5..10 takes colorControlNormal. With no
            // links the list is [0, end], so the whole text takes linkColor.
            linkResultSpans.add(0);
            for (int i = 0; i < linkSpans.length; i++) {
                int spanStart = sp.getSpanStart(linkSpans[i]);
                int spanEnd = sp.getSpanEnd(linkSpans[i]);
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                result.setSpan(span, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                linkResultSpans.add(spanStart);
                linkResultSpans.add(spanEnd);

            }

            linkResultSpans.add(end);

            // Steps by two so each pass reads one start/end pair. The list always has even length,
            // since it starts with 0, gains two entries per link and ends with end.
            for (int start = 0; start < linkResultSpans.size(); start += 2) {
                ForegroundColorSpan span = new ForegroundColorSpan(linkColor);
                result.setSpan(span, linkResultSpans.get(start), linkResultSpans.get(start + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            for (int i = 0; i < linkSpans.length; i++) {
                int spanStart = sp.getSpanStart(linkSpans[i]);
                int spanEnd = sp.getSpanEnd(linkSpans[i]);
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                result.setSpan(span, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Applied last, over the whole parsed text; textSize is already in pixels from
        // getDimensionPixelSize.
        if (textSize != 0) {
            result.setSpan(new AbsoluteSizeSpan(textSize), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    public CharSequence buildTitledContent(String title, String content, String titleColor, String contentColor) {
        int fontSize = (int) context.getResources().getDimension(getPlaceHolderTextSize());

        SpannableStringBuilder contentText = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(title)) {
            CharSequence titleSpan = buildStyledText(Type.TITLE, title, titleColor);
            contentText.append(titleSpan);
        }

        if (!TextUtils.isEmpty(content)) {
            // The separator is added only when both parts are present: a plain newline ends the
            // title line, then a sized newline forms the blank line.
            if (!TextUtils.isEmpty(title)) {
                contentText.append("\n");
                CharSequence newlineSpan2 = makeNewlineSpan(fontSize);
                contentText.append(newlineSpan2);
            }
            CharSequence contentSpan = buildStyledText(Type.CONTENT, content, contentColor);
            contentText.append(contentSpan);
        }
        return contentText;
    }

    public CharSequence buildDetailList(List<ContestJsonObjects.DetailItem> list) {
        // Null or empty input gives the literal placeholder "..." instead of styled text.
        if (list == null || list.size() == 0) {
            return "...";
        }

        // The cast truncates before the multiply, so a 3.5px dimension gives 3 * 4 = 12px for the
        // leading blank line and the gaps between items.
        int fontSize = (int) context.getResources().getDimension(getPlaceHolderTextSize()) * 4;
        SpannableStringBuilder contentText = new SpannableStringBuilder();
        contentText.append(makeNewlineSpan(fontSize));
        for (int index = 0; index < list.size(); index++) {
            CharSequence detailItemSpan = buildDetailItem(list.get(index));
            contentText.append(detailItemSpan);
            if (index != list.size() - 1) {
                contentText.append("\n");
                CharSequence newlineSpan2 = makeNewlineSpan(fontSize);
                contentText.append(newlineSpan2);
            }
        }
        return contentText;
    }

    /**
     * Returns a string resource id whose value is an asset font path, which buildHtmlText loads
     * through TypefaceUtils.
     */
    public int getFontResId(Type type) {
        int result = 0;
        switch (type) {
            case TITLE:
                result = R.string.fotor_font_roboto_bold;
                break;
            case CONTENT:
                result = R.string.fotor_font_roboto_regular;
                break;
        }

        return result;
    }

    public enum Type {
        TITLE, CONTENT
    }
}
