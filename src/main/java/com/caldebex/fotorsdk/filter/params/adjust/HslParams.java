/*
 * For every channel in HslChannels.channels, stores a brightness, a saturation and a hue offset,
 * each starting at 0. The whole nested map goes to hslAdjustCommand. The map is public, and
 * isModified reads it directly.
 */
package com.caldebex.fotorsdk.filter.params.adjust;

import androidx.collection.ArrayMap;

import com.caldebex.fotorsdk.filter.params.utils.EffectScriptBuilder;
import com.caldebex.fotorsdk.filter.params.utils.HslChannels;
import com.caldebex.fotorsdk.filter.params.utils.InterpolationUtils;

public class HslParams extends AdjustParams2 {
    public ArrayMap<String, ArrayMap<String, Float>> channelValues = new ArrayMap<>();

    public HslParams() {
        super("HSL");
        for (String channel : HslChannels.channels) {
            ArrayMap<String, Float> params = new ArrayMap<>();
            params.put("brightness", 0.0f);
            params.put("saturation", 0.0f);
            params.put("hue", 0.0f);
            channelValues.put(channel, params);
        }
    }

    @Override
    public String getValueString() {
        return EffectScriptBuilder.hslAdjustCommand(channelValues);
    }

    @Override
    public boolean isModified() {
        // A single nonzero entry in any channel makes the whole set modified.
        for (ArrayMap<String, Float> params : channelValues.values()) {
            for (Float value : params.values()) {
                if (value != 0.0f) return true;
            }
        }
        return false;
    }

    public void setChannelValue(String channelName, String paramName, int progress) {
        float min = -100.0f;
        float max = 100.0f;
        // Scales progress -100 to 100 onto -1 to 1.
        float value = InterpolationUtils.linearInterpolate(
                min, -1.0f,
                max, 1.0f,
                progress
        );
        // A channel name outside HslChannels.channels gives a null map, and the put then throws a
        // NullPointerException. An unknown parameter name is added as a new entry.
        ArrayMap<String, Float> params = channelValues.get(channelName);
        params.put(paramName, value);
    }
}
