/*
 * Keeps an axis-aligned crop rectangle inside a four-point target quad while it is moved or
 * resized, by clipping 2D vectors against the quad's edges. offsetByVector splits a move into
 * parts along the quad's first two edges and shortens each part until every corner stays inside.
 * applyCropResize turns a handle drag, named by a CropTags value, into one horizontal and one
 * vertical vector and clips them for each moved corner. It can lock the width-to-height ratio,
 * then rebuilds the rectangle and hands it to constrainMinSize, which grows it to a minimum and
 * calls fitInsideQuad to shrink or shift it back inside. Corners are indexed 0 left-top, 1
 * right-top, 2 right-bottom, 3 left-bottom. Quad edge i runs from quad[i] to quad[i + 1],
 * wrapping. Only constants are shared; constrainMinSize and fitInsideQuad change the RectF they
 * are given in place.
 */
package com.caldebex.fotorsdk.editor.widget.helper;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SparseArray;

import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.widget.utils.GeometryUtils;
import com.caldebex.fotorsdk.widget.utils.Line;
import com.caldebex.fotorsdk.widget.utils.Vector;

import java.util.ArrayList;
import java.util.List;

public class CropRegionHelper {

    /**
     * Console logger; only buildCandidates writes to it, reporting each shift vector it chooses.
     */
    private static final FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(CropRegionHelper.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    // 1: horizontal axis, 2: vertical axis, 3: both
    private static final int[] AXIS_MASKS = {1, 2};
    /**
     * Iterated by rectToCorners to fill the corner slots; CropTags.CENTER hands out a clone so
     * callers cannot alter this array.
     */
    private static final int[] VERTEX_INDICES = {0, 1, 2, 3};

    /**
     * Names the handle being dragged. locationIndex walks the rectangle clockwise from 0 (left-top
     * corner) to 7 (left edge): even values are corners and odd values are edges, while -1 is the
     * whole rectangle and -2 nothing. The varargs hold an axis mask (1 horizontal, 2 vertical, 3
     * both) for each vertex the handle moves, in the order getRelativeVerIndex returns them.
     */
    public enum CropTags {
        NONE(-2),
        CENTER(-1),
        LEFT_TOP(0, 1, 3, 2),
        LINE_TOP(1, 2),
        RIGHT_TOP(2, 2, 3, 1),
        LINE_RIGHT(3, 1),
        RIGHT_BOTTOM(4, 1, 3, 2),
        LINE_BOTTOM(5, 2),
        LEFT_BOTTOM(6, 2, 3, 1),
        LINE_LEFT(7, 1);

        private int locationIndex;
        /**
         * For corners, one mask per moved vertex; for edges, a single mask shared by both of the
         * edge's vertices.
         */
        private int[] vecDirections;

        private CropTags(int locationIndex, int... vectDirs) {
            this.locationIndex = locationIndex;
            this.vecDirections = vectDirs;
        }

        /**
         * Corner tags map to their corner slot by halving the location, e.g. RIGHT_BOTTOM 4 gives
         * slot 2; edges, CENTER and NONE give -1.
         */
        public int getBaseVertexIndex() {
            return (locationIndex >= 0 && locationIndex % 2 == 0) ? locationIndex / 2 : -1;
        }

        /**
         * Pairs each index from getRelativeVerIndex with an axis mask. Corners use their own three
         * masks; edges repeat their one mask for both vertices. CENTER and NONE get an empty
         * array, although CENTER lists four vertices.
         */
        public int[] getRelativeVecDir() {
            int[] result;
            if (locationIndex >= 0) {
                int[] indices = getRelativeVerIndex();
                result = new int[indices.length];
                int baseIndex = getBaseVertexIndex();
                for (int i = 0; i < indices.length; i++) {
                    if (baseIndex >= 0) {
                        // vertex corner
                        result[i] = vecDirections[i];
                    } else {
                        // vertex line
                        result[i] = vecDirections[0];
                    }
                }
            } else {
                result = new int[0];
            }
            return result;
        }

        public int[] getRelativeVerIndex() {
            int[] indices;
            if (locationIndex == -2) {
                indices = new int[0];
            } else if (locationIndex == -1) {
                indices = VERTEX_INDICES.clone();
            } else if (locationIndex % 2 == 0) {
                int baseIndex = locationIndex / 2;
                // A corner moves with its two neighbours: LEFT_TOP (base 0) gives {3, 0, 1}. Its
                // masks {1, 3, 2} let the left-bottom corner move only horizontally, the dragged
                // corner both ways and the right-top corner only vertically.
                indices = new int[]{(baseIndex + 3) % 4, baseIndex, (baseIndex + 1) % 4};
            } else {
                // An edge's two ends are the corners on either side of it: LINE_TOP (1) gives {0,
                // 1}, and the modulo wraps LINE_LEFT (7) to {3, 0}.
                indices = new int[]{(locationIndex - 1) % 8 / 2, (locationIndex + 1) % 8 / 2};
            }
            return indices;
        }
    }

    /**
     * 优先约束最小宽高（&最小宽高比），然后尝试让cropRegion在quad内部
     */
    public static RectF constrainMinSize(RectF cropRegion, float minWidth,
                          float minHeight, CropTags tag, PointF[] quad, boolean ignoreQuad) {
        // Works in place on cropRegion. Width is compared with minHeight and widened on the
        // dragged side; a positive minWidth is then used as a width-to-height ratio, resetting the
        // height to width / minWidth. Example: minHeight 100, minWidth 2, an 80x40 region dragged
        // by LEFT_TOP becomes 100 wide, then top moves up 10 so the height is 50. Tags missing
        // from a switch leave that side unchanged but still set hasTrans.
        boolean hasTrans = false;
        if (cropRegion.width() < minHeight) {
            hasTrans = true;
            float dx = minHeight - cropRegion.width();
            switch (tag) {
                case LEFT_TOP:
                case LEFT_BOTTOM:
                case LINE_LEFT:
                    cropRegion.left -= dx;
                    break;
                case RIGHT_TOP:
                case LINE_RIGHT:
                case RIGHT_BOTTOM:
                    cropRegion.right += dx;
                    break;
            }
            if (minWidth > 0) {
                dx = ((float) cropRegion.width()) / minWidth - cropRegion.height();
                switch (tag) {
                    case LEFT_TOP:
                    case RIGHT_TOP:
                        cropRegion.top -= dx;
                        break;
                    case LEFT_BOTTOM:
                    case RIGHT_BOTTOM:
                        cropRegion.bottom += dx;
                        break;
                }
            }
        }

        // Same rule for height: extend top or bottom to minHeight, then with a positive minWidth
        // set the width to minWidth * height on the dragged corner's horizontal side.
        if (cropRegion.height() < minHeight) {
            hasTrans = true;
            float dy = minHeight - cropRegion.height();
            switch (tag) {
                case LEFT_TOP:
                case RIGHT_TOP:
                case LINE_TOP:
                    cropRegion.top -= dy;
                    break;
                case LEFT_BOTTOM:
                case RIGHT_BOTTOM:
                case LINE_BOTTOM:
                    cropRegion.bottom += dy;
                    break;
            }
            if (minWidth > 0) {
                dy = minWidth * cropRegion.height() - cropRegion.width();
                switch (tag) {
                    case LEFT_TOP:
                    case LEFT_BOTTOM:
                        cropRegion.left -= dy;
                        break;
                    case RIGHT_TOP:
                    case RIGHT_BOTTOM:
                        cropRegion.right += dy;
                        break;
                }
            }
        }

        // Only a region that was grown, or one whose caller passes ignoreQuad, is pushed back into
        // the quad; both branches return cropRegion itself.
        if (hasTrans || ignoreQuad) {
            return fitInsideQuad(cropRegion, quad);
        } else {
            return cropRegion;
        }
    }

    /**
     * Returns a moved copy and leaves cropRegion unchanged. The drag is split into its parts along
     * quad edges 0 and 1, and each part is shortened on its own so that all four corners stay
     * inside. The shortened parts are then summed. For a quad with perpendicular adjacent edges,
     * the unclipped parts add back to the original drag.
     */
    public static RectF offsetByVector(RectF cropRegion, Vector vector, PointF[] targetQuad) {
        PointF[] vertices = rectToCorners(cropRegion);
        Segment[] segments = buildSegments(targetQuad);

        RectF result = new RectF(cropRegion);
        Vector[] limitVectors = computeEdgeVectors(vector, targetQuad);

        Vector resultVector = new Vector();

        for (int i = 0; i < limitVectors.length; ++i) {
            Vector limitVec = limitVector(limitVectors[i], vertices, segments, targetQuad);
            limitVectors[i] = limitVec;
            resultVector = resultVector.add(limitVec);
        }

        result.offset(resultVector.getX(), resultVector.getY());
        return result;
    }

    /**
     * The mask array and the vertex array are index-aligned. computeVectorMap builds at most one
     * vector per axis, refineVectors shortens them so each moved vertex stays in the quad,
     * transformCorners applies them, and the rectangle is rebuilt from corners 0 and 2.
     * constrainMinSize receives wRatio as its minWidth argument (read as a ratio) and minSize as
     * its minHeight.
     */
    public static RectF applyCropResize(RectF cropRegion, Vector vector, PointF[] quad,
                                        CropTags tag, float wRatio, float minSize) {
        PointF[] corners = rectToCorners(cropRegion);
        Segment[] segments = buildSegments(quad);

        int[] vectorIndices = tag.getRelativeVecDir();
        int[] vertexIndices = tag.getRelativeVerIndex();

        SparseArray<Vector> vectorChanged = computeVectorMap(vectorIndices, vertexIndices, corners,
                quad, segments, vector, wRatio, tag);

        refineVectors(vectorChanged, quad, segments,
                corners, vectorIndices, vertexIndices,
                wRatio, tag);

        return constrainMinSize(
                rectFromCorners(transformCorners(vectorChanged, corners, vectorIndices, vertexIndices)),
                wRatio, minSize, tag, quad, false);
    }

    /**
     * Modifies cropRegion in place. Each outside corner yields candidates keyed 0 (between quad
     * edges 0 and 2) or 1 (between edges 1 and 3), and candidates sharing a key are merged. If any
     * candidate asks for shrinking, the region is scaled about its centre by the smallest scale
     * and checked again recursively; otherwise it is shifted by every candidate's vector.
     */
    public static RectF fitInsideQuad(RectF cropRegion, PointF[] quad) {
        PointF[] corners = rectToCorners(cropRegion);
        Segment[] segments = buildSegments(quad);

        SparseArray<PointF> cornersOutside = findOutsideCorners(corners, quad);

        if (cornersOutside.size() > 0) {
            SparseArray<ScaleCandidate> candidateMap = new SparseArray<>();
            int key;
            ScaleCandidate candidate;

            for (int i = 0; i < cornersOutside.size(); ++i) {
                key = cornersOutside.keyAt(i);

                for (ScaleCandidate item: buildCandidates(key, cornersOutside.get(key), corners, segments)) {
                    if (item == null) {
                        continue;
                    }
                    candidate = candidateMap.get(item.edgeIndex);
                    if (candidate == null) {
                        candidateMap.put(item.edgeIndex, item);
                        continue;
                    }
                    candidate.merge(item);
                }
            }

            Float minScale = ScaleCandidate.minScale(candidateMap);
            if (minScale != null) {
                Matrix matrix = new Matrix();

                // truncate to four decimals
                minScale =((int)(minScale * 10000)) /10000f;
                // The truncated scale, e.g. 0.87659 becoming 0.8765, is never larger than the
                // computed one, so the region shrinks at least as much as needed.
                matrix.postScale(minScale, minScale, cropRegion.centerX(), cropRegion.centerY());
                matrix.mapRect(cropRegion);
                // mapRect has already written the scaled bounds into cropRegion; the recursion
                // repeats until no corner is outside or only shifts remain.
                return fitInsideQuad(cropRegion, quad);
            } else {
                // Reaching here means no merged candidate has a scale. buildCandidates sets either
                // scale or vector on each candidate, so every vector here is non-null.
                for (int i = 0; i < candidateMap.size(); ++i) {
                    candidate = candidateMap.valueAt(i);
                    cropRegion.offset(candidate.vector.getX(), candidate.vector.getY());
                }
            }
        }

        return cropRegion;
    }

    /**
     * True only when each of the four corners passes GeometryUtils.isPointInPolygon; whether a
     * point on an edge counts is up to that method.
     */
    public static boolean isRectInside(RectF region, PointF[] quad) {
        PointF[] corners = rectToCorners(region);
        for (PointF vertex : corners) {
            if (!GeometryUtils.isPointInPolygon(vertex, quad)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the resize vectors, keyed by mask 1 (horizontal) and 2 (vertical).
     */
    private static SparseArray<Vector> computeVectorMap(int[] vectorIndices, int[] vertexIndices,
                                                        PointF[] corners,
                                                        PointF[] targetCorners, Segment[] targetSegments,
                                                        Vector vector, float wRatio, CropTags tag) {
        // Only a corner tag has a vertex with mask 3. Clipping the raw drag from that corner first
        // keeps the dragged corner's end point from leaving the quad before the drag is split into
        // axes. At most one such vertex exists, hence the break.
        for (int i = 0; i < vectorIndices.length; ++i) {
            // the dragged corner moves along both axes
            if (vectorIndices[i] == 3) {
                vector = limitVector(corners[vertexIndices[i]],
                        targetCorners, targetSegments, vector);
                break;
            }
        }

        SparseArray<Vector> changedVectors = new SparseArray<>();
        // Each axis named by any vertex mask gets the drag projected onto its signed unit axis,
        // e.g. a drag of (5, -3) on LEFT_TOP gives mask 1 -> (5, 0) and mask 2 -> (0, -3). An edge
        // tag fills only its one axis.
        for (int i = 0; i < vectorIndices.length; ++i) {
            int vectorMask = vectorIndices[i];
            for (int mask : AXIS_MASKS) {
                if ((vectorMask & mask) == mask && changedVectors.get(mask) == null) {
                    changedVectors.put(mask, vector.project(unitDirection(mask, vector)));
                }
            }
        }

        // With a locked ratio, the vertical vector is recomputed from the horizontal one,
        // replacing the projected vertical part.
        adjustAspectVector(changedVectors, wRatio, 1, tag);

        return changedVectors;
    }

    /**
     * 检测并返回vertices 中都处于target 之外的vertex
     */
    private static SparseArray<PointF> findOutsideCorners(PointF[] vertices, PointF[] target) {
        // Keys are corner slots. A corner is skipped when the corner two slots away is already
        // collected, so at most two corners come back and never a diagonal pair; with all four
        // outside only 0 and 1 remain.
        SparseArray<PointF> result = new SparseArray<>();

        for (int i = 0; i < vertices.length; ++i) {
            PointF corner = vertices[i];
            // skip a corner whose opposite corner is already collected
            if (!GeometryUtils.isPointInPolygon(corner, target) && result.get((i + 2) % 4) == null) {
                result.put(i, corner);
            }
        }

        return result;
    }

    /**
     * Returns the unit axis for mask 1 or 2, flipped so that its dot product with direction is not
     * negative; any other mask gives the zero vector. Example: mask 2 with direction (4, -7) gives
     * (0, -1).
     */
    private static Vector unitDirection(int dirMask, Vector direction) {
        Vector baseVec;
        if (dirMask == 1) {
            baseVec = new Vector(1, 0);
        } else if (dirMask == 2) {
            baseVec = new Vector(0, 1);
        } else {
            // Zero Vector
            baseVec = new Vector(0, 0);
        }

        float dotValue = baseVec.dot(direction);
        if (dotValue < 0) {
            baseVec = baseVec.scale(-1f);
        }

        return baseVec;
    }

    /**
     * For each segment, takes the point seg.intersection(seg.perpendicular(vertex)) and the vector
     * from vertex to it. A non-negative dot product means both vectors point the same way, and the
     * vector to the nearer point is returned. Opposite directions give null, which buildCandidates
     * treats as no candidate for that edge pair.
     */
    private static Vector intersectRay(PointF vertex, Segment seg1, Segment seg2) {
        PointF seg1Pt = seg1.intersection(seg1.perpendicular(vertex));
        PointF seg2Pt = seg2.intersection(seg2.perpendicular(vertex));

        final Vector pt2Seg1 = new Vector(vertex, seg1Pt);
        final Vector pt2Seg2 = new Vector(vertex, seg2Pt);
        Vector result = null;
        if (pt2Seg1.dot(pt2Seg2) >= 0) {
            float c1 = pt2Seg1.length();
            float c2 = pt2Seg2.length();
            result = new Vector(vertex, c1 < c2 ? seg1Pt : seg2Pt);
        }

        return result;
    }

    /**
     * Clips one drag for one vertex. When the vertex is inside the target and the drag ends
     * outside, the drag is cut where its path crosses a target edge and replaced by
     * vertex-to-crossing projected onto dir; if several edges are crossed, the last one in edge
     * order wins. From an outside vertex, a drag that also ends outside becomes zero, and one that
     * ends inside is kept whole.
     */
    private static Vector limitVector(PointF vertex, PointF[] target, Segment[] targetSegs, final Vector dir) {
        PointF endPt = dir.translate(vertex);
        boolean endPtOnTarget = GeometryUtils.isPointInPolygon(endPt, target);
        boolean ptOnTarget = GeometryUtils.isPointInPolygon(vertex, target);
        Vector result = dir;
        if (ptOnTarget) {
            if (!GeometryUtils.isPointInPolygon(endPt, target)) {
                Segment toEndPt = new Segment(vertex, endPt);
                for (Segment edge : targetSegs) {
                    if (GeometryUtils.segmentsIntersect(toEndPt.start, toEndPt.end, edge.start, edge.end)) {
                        PointF cross = edge.intersection(toEndPt);
                        if (cross != null) {
                            Vector toCross = new Vector(vertex, cross);
                            result = toCross.project(dir);
                        }
                    }
                }
            }
        } else if (!endPtOnTarget) {
            result = new Vector(0, 0);
        }
        return result;
    }

    /**
     * Clips a move of the whole rectangle. For every corner whose moved position leaves the
     * target, the corner's path is intersected with each target edge, and only crossings that lie
     * in the target and point forward along edgeVec are kept. Each kept crossing's forward
     * distance is truncated to two decimals (6.237 becomes 6.23), and edgeVec is rescaled to the
     * smallest of them.
     */
    private static Vector limitVector(Vector edgeVec, PointF[] vertices, Segment[] targetSegs, PointF[] target) {
        float scale = Float.MAX_VALUE;
        Vector result;
        PointF endPt;
        for (PointF vertex : vertices) {
            endPt = edgeVec.translate(vertex);
            if (GeometryUtils.isPointInPolygon(endPt, target)) {
                continue;
            }
            Segment diagonal = new Segment(vertex, endPt);
            for (Segment segment : targetSegs) {
                PointF diagonalEnd = segment.intersection(diagonal);
                if (diagonalEnd != null && GeometryUtils.isPointInPolygon(diagonalEnd, target)) {
                    result = new Vector(vertex, diagonalEnd);
                    if (result.dot(edgeVec) >= 0) {// and it's length < scale, replace
                        float restraintScale = result.project(edgeVec).length();
                        restraintScale = ((int)(restraintScale*100))/100f;
                        if (restraintScale < scale) {
                            scale = restraintScale;
                        }
                    }
                }
            }
        }
        result = edgeVec;
        if (scale < Float.MAX_VALUE) {
            result = edgeVec.scale(scale / edgeVec.length());
        }

        // If the clipped move still puts any corner outside, the whole component is dropped rather
        // than partly applied.
        for(PointF vertex: vertices) {
            if(!GeometryUtils.isPointInPolygon(result.translate(vertex), target)) {
                // 经过修改，仍然有顶点还在target框外，置为0
                result = result.scale(0f);
                break;
            }
        }

        return result;
    }

    /**
     * Turns one outside corner into up to two candidates, one per pair of opposite quad edges: i =
     * 0 checks edges 0 and 2, and i = 1 checks edges 1 and 3.
     */
    private static List<ScaleCandidate> buildCandidates(
            int cornerIndex,
            PointF corner,
            PointF[] corners,
            Segment[] targetSegments
    ) {
        List<ScaleCandidate> result = new ArrayList<>();
        for (int i = 0; i < 2; ++i) { // 只处理边
            Vector vecRay = intersectRay(corner, targetSegments[i], targetSegments[(i + 2) % 4]);
            if (vecRay != null) {
                // The diagonally opposite corner gives the rectangle's full extent measured from
                // this corner.
                PointF diamet = corners[(cornerIndex + 2) % 4];
                Vector diametVec = new Vector(corner, diamet);
                ScaleCandidate candidate = new ScaleCandidate();
                Segment edge = targetSegments[(1 + i) % 4];
                Vector dim = new Vector(edge.start, edge.end);
                // 按对角线向量映射到dim，看长度是否大于dim在该方向的最大距离（dim）
                // 如果大于，置scale，否则置relVec（相对的原向量）
                Vector refDiam = diametVec.project(dim);
                float refDiamLen = refDiam.length();
                float dimLen = dim.length();
                // Example: a projected diagonal of 120 against an edge of 100 gives scale 0.8333,
                // and the candidate carries a scale but no vector.
                if (refDiamLen > dimLen) {
                    float scale = dimLen / refDiamLen;
                    candidate.scale = scale;
                } else {
                    candidate.vector = vecRay;
                    LOGGER.log("Final vec X: " + vecRay.getX() + " Y: " + vecRay.getY());
                }
                // Keying by edge pair rather than by corner lets fitInsideQuad merge the
                // candidates two corners produce for the same pair.
                candidate.edgeIndex = i;
                result.add(candidate);
            }
        }
        return result;
    }

    /**
     * 如果需要，根据wRatio调整被拖拽的坐标的向量
     */
    private static void adjustAspectVector(SparseArray<Vector> vectors, float wRatio,
                                           int curVecIndex, CropTags tag) {
        // curVecIndex is the axis mask just set, and the other axis is overwritten to match it.
        // Example with wRatio 2 and LEFT_TOP: a horizontal (-10, 0) gives a vertical (0, -5), so
        // width grows by 10 while height grows by 5. RIGHT_TOP and LEFT_BOTTOM flip the sign
        // because their two moved sides run opposite ways along the axes. Edge tags set the other
        // axis to zero.
        if (wRatio > 0) {
            Vector curVec = vectors.get(curVecIndex);
            if (curVec == null) {
                return;
            }
            float diff = 0;
            if (1 == curVecIndex) {
                diff = curVec.getX();
            } else if (2 == curVecIndex) {
                diff = curVec.getY();
            }
            switch (tag) {
                case LEFT_BOTTOM:
                case RIGHT_TOP:
                    // After negating, these two tags fall through to the break shared with
                    // LEFT_TOP and RIGHT_BOTTOM.
                    diff *= -1;
                case LEFT_TOP:
                case RIGHT_BOTTOM:
                    break;
                default:
                    diff = 0;
                    break;
            }
            if (1 == curVecIndex) {
                vectors.put(2, new Vector(0, diff / wRatio));
            } else if (2 == curVecIndex) {
                vectors.put(1, new Vector(diff * wRatio, 0));
            }
        }
    }

    /**
     * Shortens the axis vectors so that the moved vertices stay inside targetBounds.
     */
    private static void refineVectors(SparseArray<Vector> vectors, PointF[] targetBounds, Segment[] targetSegs,
                                      PointF[] globalCorners,
                                      int[] vectorDirIndices,
                                      int[] vertexIndices,
                                      float wRatio, CropTags tag) {
        // computeVectorMap created an entry for every mask in vectorDirIndices, so curVec below is
        // never null.
        PointF vertex;
        PointF[] localCorners = selectCorners(globalCorners, vertexIndices);
        for (int i = 0; i < localCorners.length; ++i) {
            vertex = localCorners[i];
            int vectorMask = vectorDirIndices[i];
            for (int mask : AXIS_MASKS) {
                if ((vectorMask & mask) == mask) {
                    Vector curVec = vectors.get(mask);
                    Vector refVec = limitVector(vertex, targetBounds, targetSegs, curVec);
                    if (refVec.length() < curVec.length()) {
                        vectors.put(mask, refVec);
                        if (wRatio > 0) {
                            adjustAspectVector(vectors, wRatio, mask, tag);
                            // Setting i to -1 restarts the scan at vertex 0 after the loop's
                            // increment, so vertices already passed are checked again against the
                            // newly derived vector for the other axis.
                            i = -1;
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the corners in the shared slot order, with y growing downward as in android.graphics.
     */
    private static PointF[] rectToCorners(RectF region) {
        PointF[] vertices = new PointF[VERTEX_INDICES.length];
        for (int index : VERTEX_INDICES) {
            PointF vertex = null;
            switch (index) {
                case 0:
                    vertex = new PointF(region.left, region.top);
                    break;
                case 1:
                    vertex = new PointF(region.right, region.top);
                    break;
                case 2:
                    vertex = new PointF(region.right, region.bottom);
                    break;
                case 3:
                    vertex = new PointF(region.left, region.bottom);
                    break;
            }
            vertices[index] = vertex;
        }
        return vertices;
    }

    private static PointF[] transformCorners(SparseArray<Vector> vectorMap, PointF[] corners,
                                             int[] vectorDirIndices, int[] vertexIndices) {
        // Cloning keeps the caller's array slots unchanged. A vertex with mask 3 is translated by
        // both axis vectors in turn, and each mask used must have an entry in vectorMap.
        PointF[] vertices = corners.clone();
        int vectorMask;
        for (int i = 0; i < vertexIndices.length; ++i) {
            vectorMask = vectorDirIndices[i];
            for (int mask : AXIS_MASKS) {
                if ((vectorMask & mask) == mask) {
                    vertices[vertexIndices[i]] = vectorMap.get(mask).translate(vertices[vertexIndices[i]]);
                }
            }
        }
        return vertices;
    }

    /**
     * Returns the corners named by vertexIndices, in that order, so they line up with the mask
     * array.
     */
    private static PointF[] selectCorners(PointF[] corners, int[] vertexIndices) {
        PointF[] result = new PointF[vertexIndices.length];
        for (int i = 0; i < vertexIndices.length; ++i) {
            result[i] = corners[vertexIndices[i]];
        }
        return result;
    }

    /**
     * Needs at least three quad points. Each edge direction is flipped to agree with the drag
     * before projecting, so each part points the same general way as the drag.
     */
    private static Vector[] computeEdgeVectors(Vector vector, PointF[] quad) {
        Vector[] result = new Vector[2];
        Vector edge;

        for (int i = 0; i < result.length; ++i) {
            edge = new Vector(quad[i], quad[i + 1]);
            if (edge.dot(vector) < 0) {
                edge = edge.scale(-1f);
            }
            result[i] = vector.project(edge);
        }

        return result;
    }

    /**
     * Every handle moves corner 0 or corner 2 on each axis it changes, so these two corners carry
     * all the new bounds.
     */
    private static RectF rectFromCorners(PointF[] corners) {
        PointF lt = corners[0];
        PointF rb = corners[2];
        return new RectF(lt.x, lt.y, rb.x, rb.y);
    }

    /**
     * Returns null unless quad has exactly four points; otherwise returns the smallest
     * axis-aligned rectangle holding all of them.
     */
    public static RectF boundingRect(PointF[] quad) {
        if (quad == null || quad.length != 4) {
            return null;
        }
        float minX = quad[0].x, minY = quad[0].y,
                maxX = quad[0].x, maxY = quad[0].y;
        PointF point;
        for (int i = 0; i < 4; ++i) {
            point = quad[i];
            minX = Math.min(minX, point.x);
            minY = Math.min(minY, point.y);
            maxX = Math.max(maxX, point.x);
            maxY = Math.max(maxY, point.y);
        }
        return new RectF(minX, minY, maxX, maxY);
    }

    /**
     * Closes the polygon: segment i joins point i to point i + 1 and the last one wraps to point
     * 0, so in a quad, segments 0 and 2 are opposite, as are 1 and 3.
     */
    private static Segment[] buildSegments(PointF[] points) {
        Segment[] result = new Segment[points.length];
        PointF pointA, pointB;
        for (int i = 0; i < points.length; ++i) {
            pointA = points[i];
            pointB = points[(i + 1) % points.length];
            result[i] = new Segment(pointA, pointB);
        }
        return result;
    }

    /**
     * A Line that also keeps its two end points, which GeometryUtils.segmentsIntersect and Vector
     * need as points.
     */
    private static class Segment extends Line {
        PointF start;
        PointF end;

        private Segment() {
        }

        public Segment(PointF a, PointF b) {
            super(a, b);
            start = a;
            end = b;
        }
    }

    /**
     * Result for one pair of opposite quad edges: either a shrink factor (scale), when the
     * rectangle is too big for that pair, or a shift (vector) that brings it back between them.
     */
    private static class ScaleCandidate {
        int edgeIndex = -1;

        Float scale;
        Vector vector;

        /**
         * Smallest non-null scale in the map. Returns null when the map is null, is empty or holds
         * only shifts, and fitInsideQuad reads null as no shrinking needed.
         */
        static Float minScale(SparseArray<ScaleCandidate> candidates) {
            Float result = null;
            if (candidates != null) {
                for (int i = 0; i < candidates.size(); ++i) {
                    ScaleCandidate item = candidates.valueAt(i);
                    if (item.scale != null) {
                        if (result == null) {
                            result = item.scale;
                        } else {
                            result = Math.min(result, item.scale);
                        }
                    }
                }
            }

            return result;
        }

        /**
         * Ignores a candidate for another edge pair. Otherwise the stricter demand wins: the
         * smaller scale and the longer shift, so the shift covers the corner farthest outside.
         */
        void merge(ScaleCandidate other) {
            if (this.edgeIndex == other.edgeIndex) {
                if (other.scale != null) {
                    if (this.scale == null) {
                        this.scale = other.scale;
                    } else {
                        this.scale = Math.min(this.scale, other.scale);
                    }
                }
                if (other.vector != null) {
                    if (this.vector == null) {
                        this.vector = other.vector;
                    } else {
                        this.vector = other.vector.length() > this.vector.length() ? other.vector : this.vector;
                    }
                }
            }
        }
    }
}
