package com.tradplus.ads;

/** Text helpers for #tags in post descriptions. */
public class PostTagUtils {
    private static final String TAG_TERMINATORS = "#,.!?;:'\"()[]{}<>/\\，。！？；：、“”‘’（）【】《》";

    /** True when c ends a #tag: white space, '#' or punctuation. */
    public static boolean isTagTerminator(char c) {
        return Character.isWhitespace(c) || TAG_TERMINATORS.indexOf(c) >= 0;
    }
}
