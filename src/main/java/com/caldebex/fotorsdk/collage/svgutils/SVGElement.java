/*
 * Keeps one shape parsed from an SVG file together with the file's drawing size, and turns its
 * path data into a MagicPath. toMagicPath gets tokens from androidx PathParser and walks them,
 * tracking the current point (cx, cy) and the start of the current subpath. Each command's points
 * are made absolute from that state before they are added. The copy constructor shares the same
 * SVGPath instance rather than parsing again.
 */
package com.caldebex.fotorsdk.collage.svgutils;

import android.graphics.PointF;

import androidx.core.graphics.PathParser;

import com.caldebex.fotorsdk.collage.utils.MagicPath;

import java.util.ArrayList;
import java.util.List;

/** One shape of an SVG file (named by its id), with the size of the file's drawing area. */
public class SVGElement {
    /**
     * Width and height describe the whole SVG drawing area, not this shape's bounds; they are 0
     * when the file gives neither a usable size nor a viewBox.
     */
    private final float width;
    private final float height;
    private final SVGPath path;
    private final String name;

    public SVGElement(float width, float height, SVGPath path) {
        this(width, height, path, null);
    }

    public SVGElement(float width, float height, SVGPath path, String name) {
        this.width = width;
        this.height = height;
        this.path = path;
        this.name = name;
    }

    public SVGElement(SVGElement other) {
        this(other.width, other.height, other.path, other.name);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public SVGPath getPath() {
        return path;
    }

    /** The shape's id attribute; null when it has none. */
    public String getName() {
        return name;
    }

    /**
     * The shape as a MagicPath: moves, lines, quadratic and cubic curves and closes, in absolute
     * coordinates. Smooth curves (S, T) take the current point as their first control point and an
     * arc (A) becomes a line to its end point. Unreadable data gives an empty path.
     */
    public MagicPath toMagicPath() {
        MagicPath magicPath = new MagicPath();
        PathParser.PathDataNode[] nodes;
        try {
            nodes = PathParser.createNodesFromPathData(path.getPathData());
        } catch (RuntimeException e) {
            return magicPath;
        }
        // A null node array is treated like unreadable data and yields the empty path.
        if (nodes == null) {
            return magicPath;
        }
        // cx, cy hold the current point, which starts at the origin; startX, startY hold the start
        // of the current subpath, which Z returns to.
        float cx = 0f;
        float cy = 0f;
        float startX = 0f;
        float startY = 0f;
        for (PathParser.PathDataNode node : nodes) {
            char type = node.mType;
            float[] p = node.mParams;
            // A lower-case command is relative, and since cx, cy update after each pair, every
            // pair offsets from the previous end point; for example "l 10 0 0 10" from (5,5) gives
            // (15,5) and then (15,15).
            boolean relative = Character.isLowerCase(type);
            switch (Character.toUpperCase(type)) {
                case 'M':
                    // The loop needs a full pair, so a trailing odd number is ignored; only the
                    // first pair sets the subpath start.
                    for (int i = 0; i + 1 < p.length; i += 2) {
                        float x = relative ? cx + p[i] : p[i];
                        float y = relative ? cy + p[i + 1] : p[i + 1];
                        // Pairs after the first move are lines, as in SVG.
                        magicPath.addPoint(i == 0 ? MagicPath.PathType.MOVE_TO : MagicPath.PathType.LINE_TO, new PointF(x, y));
                        if (i == 0) {
                            startX = x;
                            startY = y;
                        }
                        cx = x;
                        cy = y;
                    }
                    break;
                case 'L':
                // T is handled exactly like L: its end point is joined by a straight line and no
                // control point is made.
                case 'T':
                    for (int i = 0; i + 1 < p.length; i += 2) {
                        cx = relative ? cx + p[i] : p[i];
                        cy = relative ? cy + p[i + 1] : p[i + 1];
                        magicPath.addPoint(MagicPath.PathType.LINE_TO, new PointF(cx, cy));
                    }
                    break;
                case 'H':
                    // H changes only x and V only y; the other coordinate stays at the current
                    // point.
                    for (float v : p) {
                        cx = relative ? cx + v : v;
                        magicPath.addPoint(MagicPath.PathType.LINE_TO, new PointF(cx, cy));
                    }
                    break;
                case 'V':
                    for (float v : p) {
                        cy = relative ? cy + v : v;
                        magicPath.addPoint(MagicPath.PathType.LINE_TO, new PointF(cx, cy));
                    }
                    break;
                case 'C':
                    // Each segment uses six numbers, two control points and then the end point;
                    // all three relative points offset from the same start, since cx, cy move only
                    // after the segment, so "c 0 5 5 10 10 10" from (10,10) gives (10,15), (15,20)
                    // and (20,20).
                    for (int i = 0; i + 5 < p.length; i += 6) {
                        List<PointF> points = new ArrayList<>(3);
                        for (int k = 0; k < 6; k += 2) {
                            points.add(new PointF(relative ? cx + p[i + k] : p[i + k], relative ? cy + p[i + k + 1] : p[i + k + 1]));
                        }
                        magicPath.addPoints(MagicPath.PathType.CUBIC_TO, points);
                        cx = points.get(2).x;
                        cy = points.get(2).y;
                    }
                    break;
                case 'S':
                    for (int i = 0; i + 3 < p.length; i += 4) {
                        List<PointF> points = new ArrayList<>(3);
                        // The first control of S is the current point itself; the four numbers
                        // that follow give the second control and the end.
                        points.add(new PointF(cx, cy));
                        for (int k = 0; k < 4; k += 2) {
                            points.add(new PointF(relative ? cx + p[i + k] : p[i + k], relative ? cy + p[i + k + 1] : p[i + k + 1]));
                        }
                        magicPath.addPoints(MagicPath.PathType.CUBIC_TO, points);
                        cx = points.get(2).x;
                        cy = points.get(2).y;
                    }
                    break;
                case 'Q':
                    // Q uses four numbers, the control point and then the end, so the new current
                    // point is element 1.
                    for (int i = 0; i + 3 < p.length; i += 4) {
                        List<PointF> points = new ArrayList<>(2);
                        for (int k = 0; k < 4; k += 2) {
                            points.add(new PointF(relative ? cx + p[i + k] : p[i + k], relative ? cy + p[i + k + 1] : p[i + k + 1]));
                        }
                        magicPath.addPoints(MagicPath.PathType.QUAD_TO, points);
                        cx = points.get(1).x;
                        cy = points.get(1).y;
                    }
                    break;
                case 'A':
                    // SVG arcs carry seven numbers (radii, rotation, two flags, end point); only
                    // the end point, at offsets 5 and 6, is used.
                    for (int i = 0; i + 6 < p.length; i += 7) {
                        cx = relative ? cx + p[i + 5] : p[i + 5];
                        cy = relative ? cy + p[i + 6] : p[i + 6];
                        magicPath.addPoint(MagicPath.PathType.LINE_TO, new PointF(cx, cy));
                    }
                    break;
                case 'Z':
                    // CLOSE is added with a point at (0,0); the current point then returns to the
                    // subpath start, so a relative command after Z counts from there.
                    magicPath.addPoint(MagicPath.PathType.CLOSE, new PointF());
                    cx = startX;
                    cy = startY;
                    break;
                // Unknown commands add nothing and leave the current point unchanged.
                default:
                    break;
            }
        }
        return magicPath;
    }
}
