/*
 * Reads one shape-group JSON object's fields into a ShapeGroupModel, matching each key by its
 * index in KEYS and parsing number fields through AnimatableValueParser and the transform through
 * TransformParser.
 */
package com.tradplus.ads;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeGroupParser {

    /**
     * The key order sets the switch cases: nm 0, c 1, o 2, tr 3, hd 4.
     */
    private static final JsonReader.Options KEYS = JsonReader.Options.of("nm", "c", "o", "tr", "hd");


    static ShapeGroupModel parse(JsonReader jsonReader, AnimationComposition composition) throws IOException {
        String name = null;
        AnimatableNumber color = null;
        AnimatableNumber opacity = null;
        TransformModel transform = null;
        boolean hidden = false;

        // The caller must already have opened the object, since this loop only reads its
        // name-value pairs until hasNext is false.
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(KEYS)) {
                case 0:
                    name = jsonReader.nextString();
                    break;
                case 1:
                    color = AnimatableValueParser.parseNumber(jsonReader, composition, false);
                    break;
                case 2:
                    opacity = AnimatableValueParser.parseNumber(jsonReader, composition, false);
                    break;
                case 3:
                    transform = TransformParser.parse(jsonReader, composition);
                    break;
                case 4:
                    hidden = jsonReader.nextBoolean();
                    break;
                default:
                    jsonReader.skipValue();
            }
        }

        // Fields missing from the JSON stay null, and hidden defaults to false.
        return new ShapeGroupModel(name, color, opacity, transform, hidden);
    }

}
