/*
 * Builds one Android Path per hole of a collage template, in the template's hole order. Polygon
 * holes come from the template's shared vertex list, scaled into the area left inside padding and
 * stroke, shifted back to that area's corner, offset and optionally rounded. SVG holes are built
 * by each SVGHole, either at a scale the caller gives against the template's original size, or at
 * a scale fitted to a target width and height.
 */
package com.caldebex.fotorsdk.collage.utils;

import com.caldebex.fotorsdk.plugins.PackDataSource;

import android.graphics.Path;
import android.graphics.PointF;

import com.caldebex.fotorsdk.collage.entity.Polygon;
import com.caldebex.fotorsdk.collage.entity.SVGHole;
import com.caldebex.fotorsdk.collage.entity.Template;

import java.util.ArrayList;
import java.util.List;

public class TemplatePathUtils {

    public static List<Path> createPolygonPaths(Template itemData, int width, int height, float itemPadding, float strokeWidth, float borderRadius) {
        float halfStrokeWidth = strokeWidth / 2;
        // Padding is taken off both sides and half the stroke off each side; e.g. width 300,
        // padding 10, stroke 4 gives 300 − 24 = 276.
        float innerWidth = width - (2 * itemPadding + strokeWidth);
        float innerHeight = height - (2 * itemPadding + strokeWidth);
        List<Path> paths = new ArrayList<>();

        MagicPath magicPath;
        ArrayList<PointF> points = itemData.getVertices();
        ArrayList<Polygon> polygons = itemData.getPolygons();
        for (Polygon polygon : polygons) {
            magicPath = polygon.getMagicPath(points, innerWidth, innerHeight);
            // Moves the polygon from the origin to the inner area's corner, 12 in both directions
            // for the example above.
            magicPath.translate(itemPadding + halfStrokeWidth, itemPadding + halfStrokeWidth);
            //normal
            magicPath = magicPath.offset(halfStrokeWidth);
            //rounded
            if (borderRadius > 0) {
                // Only runs when borderRadius is above 0; rectangles get roundCorners, other
                // polygons smoothCorners.
                if (polygon.isRect(points)) {
                    magicPath = magicPath.roundCorners(borderRadius);
                } else {
                    magicPath = magicPath.smoothCorners(borderRadius);
                }
            }
            paths.add(magicPath.toAndroidPath());
        }

        return paths;
    }

    public static List<Path> createSvgPaths(Template itemData, PackDataSource.AssetSource assetSrc,
                                            float scale) {
        List<Path> paths = new ArrayList<>();
        Path path;
        List<SVGHole> holes = itemData.getSvgHoles();
        int originalWidth = itemData.getOriginalWidth();
        int originalHeight = itemData.getOriginalHeight();

        for (SVGHole hole : holes) {
            // Uses the template's original size as the bounds with no horizontal offset, so the
            // caller's scale alone sizes the path.
            path = hole.createAndroidPath(itemData, scale, assetSrc, originalWidth, originalHeight, 0.0F);
            paths.add(path);
        }
        return paths;
    }

    public static List<Path> createScaledSvgPaths(Template itemData, PackDataSource.AssetSource assetSrc,
                                                  float width, float height, float offsetX) {
        List<Path> paths = new ArrayList<>();
        Path path;
        float scaleX = width / itemData.getOriginalWidth();
        float scaleY = height / itemData.getOriginalHeight();
        // The smaller scale lets the template fit both dimensions; e.g. 200×100 against an
        // original 400×400 gives min(0.5, 0.25) = 0.25.
        float scale = Math.min(scaleX, scaleY);
        List<SVGHole> holes = itemData.getSvgHoles();
        for (SVGHole hole : holes) {
            // Unlike createSvgPaths, the target width and height and the caller's offsetX are
            // passed as the bounds.
            path = hole.createAndroidPath(itemData, scale, assetSrc, width, height, offsetX);
            paths.add(path);
        }
        return paths;
    }

}
