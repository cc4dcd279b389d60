/*
 * Reads one JSON object from a Lottie JsonReader into an s12, taking name, the nested g object,
 * opacity, gradient type, start and end points, fill rule and hidden flag by key. Keys are matched
 * by their index in NAMES_FIELDS, and unknown keys are skipped with their values, so the loop ends
 * once the object's keys run out.
 */
package com.tradplus.ads;

import com.airbnb.lottie.LottieComposition;

import android.graphics.Path;

import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.Collections;

class u12 {


    static s12 a(
            JsonReader reader, LottieComposition composition)
            throws IOException {

        gr opacity = null;
        GradientType gradientType = null;
        fr gradientColor = null;
        jr startPoint = null;
        jr endPoint = null;
        String name = null;
        Path.FillType fillType = Path.FillType.WINDING;
        boolean hidden = false;
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES_FIELDS)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    // points stays -1 unless p comes before k, because its value is handed to vr.g
                    // at the moment k is read.
                    int points = -1;
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.selectName(POINT_NAMES)) {
                            case 0:
                                points = reader.nextInt();
                                break;
                            case 1:
                                gradientColor = vr.g(reader, composition, points);
                                break;
                            default:
                                reader.skipName();
                                reader.skipValue();
                                break;
                        }
                    }
                    reader.endObject();
                    break;
                case 2:
                    opacity = vr.h(reader, composition);
                    break;
                case 3:
                    // A t value of 1 selects LINEAR and any other number RADIAL; with no t key,
                    // gradientType stays null.
                    gradientType = reader.nextInt() == 1
                            ? GradientType.LINEAR
                            : GradientType.RADIAL;
                    break;
                case 4:
                    startPoint = vr.i(reader, composition);
                    break;
                case 5:
                    endPoint = vr.i(reader, composition);
                    break;
                case 6:
                    // An r value of 1, or no r key, gives WINDING; any other number gives
                    // EVEN_ODD.
                    fillType = reader.nextInt() == 1
                            ? Path.FillType.WINDING
                            : Path.FillType.EVEN_ODD;
                    break;
                case 7:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        // Without an opacity value, default to 100%.
        if (opacity == null) {
            opacity = new gr(
                    Collections.singletonList(new wn2<>(100)));
        }
        // name, gradientType, gradientColor and both points stay null when their keys are missing,
        // and the two trailing arguments are passed as null.
        return new s12(name, gradientType, fillType, gradientColor, opacity, startPoint, endPoint,
                null, null, hidden);
    }

    /**
     * Position in this list is the case number above: nm is 0, g is 1, and so on up to hd at 7.
     */
    private static final JsonReader.Options NAMES_FIELDS = JsonReader.Options.of("nm", "g", "o", "t", "s", "e", "r", "hd");
    private static final JsonReader.Options POINT_NAMES = JsonReader.Options.of("p", "k");

}
