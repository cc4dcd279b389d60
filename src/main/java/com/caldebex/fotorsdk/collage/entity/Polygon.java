/*
 * Describes one collage cell as an ordered list of indexes into a vertex list, not as its own
 * points. getMagicPath turns those indexes into a closed outline scaled from unit coordinates, and
 * isRect tests the four-corner case against the same vertices.
 */
package com.caldebex.fotorsdk.collage.entity;

import android.graphics.PointF;

import com.caldebex.fotorsdk.collage.svgutils.GeometryUtils;
import com.caldebex.fotorsdk.collage.utils.MagicPath;

import java.util.ArrayList;
import java.util.List;

public class Polygon {

    /**
     * Order matters: consecutive entries become consecutive edges, and the last joins back to the
     * first when the path closes.
     */
    private ArrayList<Integer> vertexIndexes;

    public Polygon() {
        vertexIndexes = new ArrayList<Integer>();
    }

    public Polygon(Polygon polygon) {
        // A null source list leaves the copy's list null as well.
        if (polygon.vertexIndexes != null) {
            vertexIndexes = new ArrayList<Integer>(polygon.vertexIndexes);
        }
    }

    public MagicPath getMagicPath(ArrayList<PointF> vertices, float width, float height) {
        MagicPath magicPath = new MagicPath();

        for (int index = 0; index < vertexIndexes.size(); index++) {
            int i = vertexIndexes.get(index);
            PointF point = vertices.get(i);
            // Vertices are fractions of the target size, so (0.5, 0.25) with width 800 and height
            // 600 becomes (400, 150).
            PointF scaledPoint = new PointF(point.x * width, point.y * height);
            if (index == 0) {
                magicPath.addPoint(MagicPath.PathType.MOVE_TO, scaledPoint);
            } else {
                magicPath.addPoint(MagicPath.PathType.LINE_TO, scaledPoint);
            }
        }
        magicPath.addPoint(MagicPath.PathType.CLOSE, new PointF());
        return magicPath;
    }

    public ArrayList<Integer> getVertexIndexes() {
        return vertexIndexes;
    }

    /**
     * True only with exactly four indexes whose diagonals, corner 0 to 2 and corner 1 to 3, have
     * exactly equal length; a null vertex list gives false.
     */
    public boolean isRect(List<PointF> vertices) {
        if (vertexIndexes.size() != 4) { // 不是矩形
            return false;
        } else {
            if (vertices != null) {
                ArrayList<PointF> points = new ArrayList<>();
                for (Integer index : vertexIndexes) {
                    points.add(vertices.get(index));
                }
                float len1 = GeometryUtils.distance(points.get(0), points.get(2));
                float len2 = GeometryUtils.distance(points.get(1), points.get(3));
                return Float.compare(len1, len2) == 0;
            }
        }
        return false;
    }

    public void setVertexIndexes(ArrayList<Integer> vertexIndexes) {
        this.vertexIndexes = vertexIndexes;
    }
}
