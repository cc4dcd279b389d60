/*
 * Singleton JsonValueParser that reads one number with ValueParser.parseFloat and multiplies it by
 * the scale f, so 2.5 read with f = 2 gives 5.0.
 */
package com.tradplus.ads;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class FloatValueParser
    implements JsonValueParser<Float>
{

    private FloatValueParser()
    {
    }

    @Override
    public Float parse(JsonReader jsonreader, float f)
        throws IOException
    {
        return Float.valueOf(f * (float)ValueParser.parseFloat(jsonreader));
    }

    public static final FloatValueParser INSTANCE = new FloatValueParser();

}
