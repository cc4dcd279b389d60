/*
 * Reads one trim-path object from a Lottie JSON stream into a ShapeTrimPath. It collects the
 * start, end, offset, name, type and hidden flag, in whatever order the keys appear.
 */
package com.tradplus.ads;

import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeTrimPathParser {
  /**
   * The case numbers in parse follow the order of these keys, from case 0 for s to case 5 for hd.
   * Changing one side without the other sends values to the wrong field.
   */
  private static final JsonReader.a TRIM_PATH_NAMES = JsonReader.a.a(
      "s", "e", "o", "nm", "m", "hd");

  static ShapeTrimPath parse(JsonReader reader, AnimationComposition composition)
      throws IOException {
    String name = null;
    ShapeTrimPath.Type type = null;
    AnimatedFloatValue start = null;
    AnimatedFloatValue end = null;
    AnimatedFloatValue offset = null;
    boolean hidden = false;
    while (reader.j()) {
      // Any key outside the six handled cases goes to the default branch and sets nothing.
      switch (reader.u(TRIM_PATH_NAMES)) {
        case 0:
          start = ValueParsers.parseFloat(reader, composition, false);
          break;
        case 1:
          end = ValueParsers.parseFloat(reader, composition, false);
          break;
        case 2:
          offset = ValueParsers.parseFloat(reader, composition, false);
          break;
        case 3:
          name = reader.q();
          break;
        case 4:
          type = ShapeTrimPath.Type.forId(reader.o());
          break;
        case 5:
          hidden = reader.m();
          break;
        default:
          reader.x();
      }
    }
    // A key that never appeared stays null, or false for hidden, and is passed through as is.
    return new ShapeTrimPath(name, type, start, end, offset, hidden);
  }
}
