/*
 * Builds a SpannableString of prefix plus content with every case-insensitive occurrence of each
 * space-separated keyword token coloured. Both strings go through escapeRegex first, so each token
 * is matched as literal text, and the contains check compares the escaped, upper-cased forms.
 * Matching runs on the original-case spannable. One match that equals the prefix is left
 * uncoloured.
 */
package com.caldebex.fotor.search;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchHighlighter {

    /**
     * Same as highlightWithPrefix with an empty prefix.
     */
    public static SpannableString highlight(int color, String content, String keyword) {
        return highlightWithPrefix("", color, content, keyword);
    }

    public static SpannableString highlightWithPrefix(String prefix, int color, String content, String keyword) {
        SpannableString spanable = new SpannableString(prefix + content);

        keyword = escapeRegex(keyword);
        content = escapeRegex(content);

        // For example, "a.b c" has become "A\.B C" and splits into the patterns "A\.B" and "C";
        // consecutive spaces give empty tokens, which the isEmpty check skips.
        String[] split = keyword.split(" ");
        boolean skipPrefix = false;
        for (String s : split) {
            if (content.contains(s) && !TextUtils.isEmpty(s)) {
                try {
                    Pattern pattern = Pattern.compile(s, Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher(spanable);
                    while (matcher.find()) {
                        int start = matcher.start();
                        int end = matcher.end();

                        // Only the first match whose exact text equals the prefix is skipped;
                        // later matches of that text are coloured.
                        if (!skipPrefix && spanable.subSequence(start, end).toString().equals(prefix)) {
                            skipPrefix = true;
                        } else {
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                            spanable.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                } catch (Exception ignored) {
                }

            }
        }

        return spanable;
    }

    /**
     * 转义正则表达式的元字符，并将结果转为大写。
     */
    public static String escapeRegex(String pattern) {
        if (!TextUtils.isEmpty(pattern)) {
            // The backslash comes first so that the backslashes added for later characters are not
            // escaped a second time.
            String[] escape = {"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"};
            for (String s : escape) {
                if (pattern.contains(s)) {
                    pattern = pattern.replace(s, "\\" + s);
                }
            }
        }
        return pattern.toUpperCase();
    }

}
