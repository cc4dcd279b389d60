/*
 * Pull-parses an SVG stream in document order, looking only at start tags. An svg tag sets the
 * width and height given to every shape after it, so shapes that come before any svg tag get 0 by
 * 0. Each path, polygon or polyline with its data attribute becomes one SVGElement carrying its
 * id. Any exception stops the parse, and the shapes gathered so far are still returned.
 */
package com.caldebex.fotorsdk.collage.svgutils;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the shapes of a plain SVG file: each path (and polygon / polyline, as path data) becomes
 * one SVGElement named by its id and sized by the root's width and height, or its viewBox when those are missing.
 * The stream is closed.
 */
public final class SVGParser {
    private SVGParser() {
    }

    public static List<SVGElement> parse(InputStream in) {
        List<SVGElement> elements = new ArrayList<>();
        // A null stream gives an empty list; there is nothing to close.
        if (in == null) {
            return elements;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding leaves the parser to detect it from the document.
            parser.setInput(in, null);
            float width = 0f;
            float height = 0f;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if ("svg".equals(tag)) {
                    width = parseLength(parser.getAttributeValue(null, "width"));
                    height = parseLength(parser.getAttributeValue(null, "height"));
                    String viewBox = parser.getAttributeValue(null, "viewBox");
                    // The viewBox replaces both sizes when either one is missing or not positive;
                    // for example width="50" with no height and viewBox="0 0 200 100" gives 200 by
                    // 100.
                    if ((width <= 0 || height <= 0) && viewBox != null) {
                        // Values may be split by spaces or commas; anything other than four parts
                        // leaves the sizes from the width and height attributes.
                        String[] box = viewBox.trim().split("[\\s,]+");
                        if (box.length == 4) {
                            width = parseLength(box[2]);
                            height = parseLength(box[3]);
                        }
                    }
                } else if ("path".equals(tag)) {
                    String d = parser.getAttributeValue(null, "d");
                    if (d != null) {
                        elements.add(new SVGElement(width, height, new SVGPath(d), parser.getAttributeValue(null, "id")));
                    }
                } else if ("polygon".equals(tag) || "polyline".equals(tag)) {
                    String points = parser.getAttributeValue(null, "points");
                    if (points != null) {
                        // Points "0,0 10,0 10,10" become "M0,0 10,0 10,10Z"; the pairs after the
                        // first become lines in toMagicPath, and only a polygon is closed.
                        String d = "M" + points.trim() + ("polygon".equals(tag) ? "Z" : "");
                        elements.add(new SVGElement(width, height, new SVGPath(d), parser.getAttributeValue(null, "id")));
                    }
                }
            }
        } catch (Exception e) {
            // A parse error ends the loop early, so the list may hold only the shapes read before
            // the error.
            e.printStackTrace();
        } finally {
            try {
                // The stream is closed on both success and failure, and an error from closing is
                // ignored.
                in.close();
            } catch (Exception ignored) {
            }
        }
        return elements;
    }

    /** A number with an optional unit ("120", "120px"); 0 when missing. */
    private static float parseLength(String value) {
        if (value == null) {
            return 0f;
        }
        // Only a trailing px or pt is removed, so values such as "100%" or "10mm" fail to parse
        // and give 0.
        String number = value.trim().replaceAll("(px|pt)$", "");
        try {
            return Float.parseFloat(number);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
