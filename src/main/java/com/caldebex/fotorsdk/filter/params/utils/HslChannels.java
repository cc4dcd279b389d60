package com.caldebex.fotorsdk.filter.params.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The colour channels of the HSL tool, in script order, and the swatches the HSL panel shows
 * for them (each with its hue, saturation and lightness slider gradients).
 */
public final class HslChannels {

    public static final String[] channels = {"red", "orange", "yellow", "green", "aqua", "blue", "purple", "magenta"};
    public static final String[] CHANNELS = channels;
    public static final String[] CHANNEL_KEYS = channels;

    private static final int[] SWATCHES = {
            0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047, 0xFF00ACC1, 0xFF1E88E5, 0xFF8E24AA, 0xFFD81B60};

    /** One entry per channel: type is the swatch colour, label the channel name. */
    public static final List<ToneParams> colorData;

    static {
        List<ToneParams> list = new ArrayList<>();
        int n = channels.length;
        for (int i = 0; i < n; i++) {
            int color = SWATCHES[i];
            ToneParams params = ToneParams.create(color,
                    SWATCHES[(i + n - 1) % n], color, SWATCHES[(i + 1) % n],
                    0xFF808080, 0, color,
                    0xFF000000, color, 0xFFFFFFFF);
            params.label = channels[i];
            list.add(params);
        }
        list.get(0).enabled = true;
        colorData = list;
    }

    private HslChannels() {
    }
}
