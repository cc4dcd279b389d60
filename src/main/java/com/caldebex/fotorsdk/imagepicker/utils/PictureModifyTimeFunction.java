/*
 * Extracts a picture's modify time as a long key, usable wherever a ToLongFunction is expected,
 * such as a sort key.
 */
package com.caldebex.fotorsdk.imagepicker.utils;

import com.caldebex.fotorsdk.imagepicker.entity.Picture;

import java.util.function.ToLongFunction;

public final class PictureModifyTimeFunction implements ToLongFunction {

    @Override
    public final long applyAsLong(Object picture) {
        // Any argument that is not a Picture throws ClassCastException.
        return ((Picture) picture).getModifyTime();
    }

}
