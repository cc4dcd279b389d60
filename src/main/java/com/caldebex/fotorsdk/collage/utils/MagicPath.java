/*
 * Builds polygon and curve outlines as one flat list of points plus a list of drawing verbs, split
 * into contours by a recorded point count per contour, and turns them into an Android Path. Shapes
 * enter through addPoint, addPoints and the add* shape helpers, and a contour counts only once
 * closeContour records its size; offsetting, smoothing, rounding and the native transfer all read
 * the points in that order. offsetPolygon grows or shrinks the outline with JTS buffering and
 * returns a new instance, while translate changes this one in place. The JNI methods exchange
 * contours as parallel x and y float arrays through static calls.
 */
package com.caldebex.fotorsdk.collage.utils;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.caldebex.fotorsdk.collage.svgutils.GeometryUtils;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.operation.buffer.BufferOp;
import org.locationtech.jts.operation.buffer.BufferParameters;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class MagicPath {
	/**
	 * The logger
	 */
	private static final String logTag;
	private static final FotorLoggerFactory.Logger logger;

	static {
		// The JNI offset library ships only in device builds; offsetPolygon runs on JTS without it.
		try {
			System.loadLibrary("fotor_magicpath");
		} catch (UnsatisfiedLinkError e) {
			// not on this platform
		}
		logTag = MagicPath.class.getSimpleName();
		logger = FotorLoggerFactory.createLogger(logTag, FotorLoggerFactory.LoggerType.CONSOLE);
	}

	/**
	 * Only CCW is tested by the shape helpers; any other value, null included, takes the clockwise
	 * branch.
	 */
	public enum Direction {
		/** Contours will be added starting in a clockwise direction. */
		CW,
		/** Contours will be added starting in a counter-clockwise direction. */
		CCW
	}

	/**
	 * RMOVE_TO and RLINE_TO are input-only: addPoint resolves them to absolute MOVE_TO and
	 * LINE_TO, so the stored verb list never holds them.
	 */
	public enum PathType {
		MOVE_TO, RMOVE_TO, RLINE_TO, LINE_TO, QUAD_TO, CUBIC_TO, CLOSE,
	}

	/**
	 * offsetPolygon maps Round and Miter to the JTS joins of the same kind and Square to a bevel
	 * join.
	 */
	public enum JoinType {
		Square, Round, Miter
	}

	/**
	 * ClosePolygon and CloseLine close each contour back to its first point; OpenRound and
	 * OpenSquare select round and square caps, and every other value a flat cap.
	 */
	public enum EndType {
		ClosePolygon,
		CloseLine,
		OpenButt, OpenSquare, OpenRound
	}

	/**
	 * Points added since the last close; copied into contourSizes and reset to zero when a contour
	 * is closed.
	 */
	private int pointCount = 0;
	private int contourCount = 0;

	/**
	 * One entry per closed contour, in order; the entries sum to the number of points stored
	 * before the latest close, which is how pushToNative and offsetPolygon find where each contour
	 * starts.
	 */
	private ArrayList<Integer> contourSizes;
	private ArrayList<PathType> verbs;
	/**
	 * Every stored point, control points included, in the order the verbs consume them.
	 */
	private ArrayList<PointF> points;
	private PointF lastMoveTo;

	public MagicPath() {
		contourSizes = new ArrayList<Integer>();
		verbs = new ArrayList<PathType>();
		points = new ArrayList<PointF>();
	}

	/**
	 * The lists are new, but ArrayList copying keeps the same PointF objects, so mutating a point
	 * in place shows in both paths; translate swaps in new points and does not.
	 */
	public MagicPath(MagicPath other) {
		contourSizes = new ArrayList<Integer>(other.contourSizes);
		verbs = new ArrayList<PathType>(other.verbs);
		points = new ArrayList<PointF>(other.points);
		if (other.lastMoveTo != null) {
			lastMoveTo = new PointF(other.lastMoveTo.x, other.lastMoveTo.y);
		}
		pointCount = other.pointCount;
		contourCount = other.contourCount;
	}

	/**
	 * Copies count points starting at startIndex into the front of both arrays, which must each
	 * hold at least count entries.
	 */
	private void fillCoordinates(float[] x, float[] y, int startIndex, int count) {
		for (int i = 0; i < count; i++) {
			PointF p = points.get(startIndex + i);
			x[i] = p.x;
			y[i] = p.y;
		}
	}

	/**
	 * Sends every closed contour as its own polygon, walking points with a running start index;
	 * points after the last close are not sent. Example: contourSizes [4, 3] sends points 0-3,
	 * then 4-6.
	 */
	private void pushToNative() {
		int startPointIndex = 0;
		for (int i = 0; i < contourCount; i++) {
			int pointCount = contourSizes.get(i);
			float[] x = new float[pointCount];
			float[] y = new float[pointCount];
			fillCoordinates(x, y, startPointIndex, pointCount);
			nativeAddPolygon(x, y);
			startPointIndex += pointCount;
		}
	}

	/**
	 * Reads each result polygon into a new path as one MOVE_TO, LINE_TOs for the rest and a CLOSE,
	 * then clears the native result so the next run starts empty.
	 */
	private MagicPath fetchNativeResult() {
		MagicPath ret = new MagicPath();

		int polyCount = nativeGetResultNumberOfPolygon();
		for (int i = 0; i < polyCount; i++) {
			int pointCount = nativeGetResultNumberOfLines(i);
			float x[] = new float[pointCount];
			float y[] = new float[pointCount];
			nativeGetResultPolygon(i, x, y);
			for (int j = 0; j < pointCount; j++) {
				PointF p = new PointF(x[j], y[j]);
				ret.addPoint(j == 0 ? PathType.MOVE_TO : PathType.LINE_TO, p);
			}
			ret.closeContour(PathType.CLOSE);
		}
		nativeClear();
		return ret;
	}

	/**
	 * Walks the verbs in order with one cursor into points: MOVE_TO and LINE_TO use one point,
	 * QUAD_TO two (control, then end), CUBIC_TO three (two controls, then end) and CLOSE none. An
	 * empty path gives an empty Path.
	 */
	public Path toAndroidPath() {
		Path ret = new Path();

		logger.d("createAndroidPath:" + verbs + ",points:" + points);
		if (verbs.size() > 0 && points.size() > 0) {
			int pointIndex = 0;
			for (PathType verb : verbs) {
				switch (verb) {
				case MOVE_TO:
					PointF p0 = points.get(pointIndex);
					ret.moveTo(p0.x, p0.y);
					pointIndex++;
					break;
				case LINE_TO:
					PointF p1 = points.get(pointIndex);
					ret.lineTo(p1.x, p1.y);
					pointIndex++;
					break;
				case QUAD_TO:
					// the end point index is clamped to the last available point
					int controlIndex = pointIndex + 1;
					if (controlIndex >= points.size()) {
						controlIndex = points.size() - 1;
					}
					PointF p2 = points.get(controlIndex);
					PointF cp = points.get(pointIndex);
					ret.quadTo(cp.x, cp.y, p2.x, p2.y);
					pointIndex += 2;
					break;
				case CUBIC_TO:
					// Named p3 but passed as the first control point; the third stored point is
					// the curve's end.
					PointF p3 = points.get(pointIndex);
					PointF c1 = points.get(pointIndex + 1);
					PointF c2 = points.get(pointIndex + 2);
					ret.cubicTo(p3.x, p3.y, c1.x, c1.y, c2.x, c2.y);
					pointIndex += 3;
					break;
				case CLOSE:
					ret.close();
					break;
				default:
					break;
				}
			}
		}
		logger.d("path:" + ret);
		return ret;
	}

	/**
	 * Shorthand for a closed-polygon offset with mitre joins; a positive delta grows the shape and
	 * a negative one shrinks it.
	 */
	public MagicPath offset(float delta) {
		return offsetPolygon(delta, JoinType.Miter, EndType.ClosePolygon);
	}

	/**
	 * Shifts every point, control points included, and returns this same instance; contour sizes
	 * and verbs are unchanged, and nothing happens when there are no verbs or no points.
	 */
	public MagicPath translate(float dx, float dy) {
		if (verbs.size() > 0 && points.size() > 0) {
			ArrayList<PointF> translatedPoints = new ArrayList<PointF>();
			for (PointF p : points) {
				PointF p2 = new PointF();
				p2.x = p.x + dx;
				p2.y = p.y + dy;

				translatedPoints.add(p2);
			}
			points = translatedPoints;
		}
		return this;
	}

	/**
	 * Every stored point, Bézier control points included, is used as a polygon vertex, and only
	 * closed contours are read. Example: a closed square of 4 points becomes a 5-coordinate JTS
	 * ring whose last entry repeats the first, and buffering it by 10 gives a larger square whose
	 * ring addRing turns back into a 4-point contour.
	 */
	public MagicPath offsetPolygon(float delta, JoinType joinType, EndType endType) {
		BufferParameters params = new BufferParameters();
		params.setJoinStyle(joinType == JoinType.Round ? BufferParameters.JOIN_ROUND
				: joinType == JoinType.Miter ? BufferParameters.JOIN_MITRE : BufferParameters.JOIN_BEVEL);
		// Where a mitre corner would reach past twice the offset distance, JTS bevels it instead.
		params.setMitreLimit(2.0);
		params.setEndCapStyle(endType == EndType.OpenRound ? BufferParameters.CAP_ROUND
				: endType == EndType.OpenSquare ? BufferParameters.CAP_SQUARE : BufferParameters.CAP_FLAT);
		GeometryFactory factory = new GeometryFactory();
		List<Geometry> parts = new ArrayList<Geometry>();
		int start = 0;
		for (int i = 0; i < contourCount; i++) {
			int count = contourSizes.get(i);
			boolean closed = endType == EndType.ClosePolygon || endType == EndType.CloseLine;
			Coordinate[] coords = new Coordinate[closed ? count + 1 : count];
			for (int j = 0; j < count; j++) {
				PointF p = points.get(start + j);
				coords[j] = new Coordinate(p.x, p.y);
			}
			start += count;
			if (closed) {
				coords[count] = coords[0];
			}
			// A closed contour of only two points cannot form a polygon, so it becomes a closed
			// line string; contours with fewer than two points are dropped.
			if (endType == EndType.ClosePolygon && count >= 3) {
				parts.add(factory.createPolygon(coords));
			} else if (count >= 2) {
				parts.add(factory.createLineString(coords));
			}
		}
		MagicPath ret = new MagicPath();
		// Returning early keeps an empty path from being buffered.
		if (parts.isEmpty()) {
			return ret;
		}
		Geometry source = factory.buildGeometry(parts);
		if (endType == EndType.ClosePolygon) {
			// Overlapping contours count as one area, as a non-zero fill draws them.
			source = source.union();
		}
		// JTS returns an empty result for a negative distance on line strings, so shrinking open
		// or line contours yields an empty path.
		Geometry result = BufferOp.bufferOp(source, delta, params);
		// A single Polygon reports one geometry, itself, and a MultiPolygon reports each member,
		// so both shapes of result are read by this loop; only Polygon members are kept.
		for (int i = 0; i < result.getNumGeometries(); i++) {
			Geometry g = result.getGeometryN(i);
			if (g instanceof Polygon) {
				Polygon polygon = (Polygon) g;
				// The outer boundary comes first, followed by each hole as its own closed contour.
				addRing(ret, polygon.getExteriorRing().getCoordinates());
				for (int k = 0; k < polygon.getNumInteriorRing(); k++) {
					addRing(ret, polygon.getInteriorRingN(k).getCoordinates());
				}
			}
		}
		return ret;
	}

	/** A ring of the offset result as a closed contour (its repeated closing point dropped). */
	private static void addRing(MagicPath path, Coordinate[] ring) {
		// JTS rings end by repeating their first coordinate; dropping it avoids a zero-length last
		// edge. Example: a square ring of 5 coordinates gives 4 points.
		int count = ring.length > 1 && ring[0].equals2D(ring[ring.length - 1]) ? ring.length - 1 : ring.length;
		for (int j = 0; j < count; j++) {
			path.addPoint(j == 0 ? PathType.MOVE_TO : PathType.LINE_TO, new PointF((float) ring[j].x, (float) ring[j].y));
		}
		path.closeContour(PathType.CLOSE);
	}

	private static native void nativeAddPolygon(float[] x, float[] y);

	private static native void nativeOffsetPath(float delta, int joinType, int endType);

	private static native int nativeGetResultNumberOfPolygon();

	private static native int nativeGetResultNumberOfLines(int polyIndex);

	private static native void nativeGetResultPolygon(int polyIndex, float[] x, float[] y);

	private static native void nativeClear();

	/**
	 * Oval constants: tan(π/8) places each quadratic control point where the tangents at two 45°
	 * points meet, and cos(π/4) places the 45° points themselves.
	 */
	static float tanPiOver8 = 0.41421357F;
	static float cosPiOver4 = 0.70710677F;
	static float bezierArcFactor = (1.4142135F - 1.0F) * 4.0F / 3.0F; // about 0.552284749831

	/**
	 * 添加圆形
	 */
	public void addCircle(float cx, float cy, float r, Direction dir) {
		// A zero or negative radius adds nothing.
		if (r > 0) {
			addOval(new RectF(cx - r, cy - r, cx + r, cy + r), dir);
		}
	}

	/**
	 * 添加圆角矩形
	 */
	public void addRoundRect(RectF rect, float rx, float ry, Direction dir) {
		// w and h are half the width and height, the largest radii that fit.
		float w = rect.width() * 0.5f;
		float h = rect.height() * 0.5f;

		if (w <= 0 || h <= 0) { // nothing to draw
			return;
		}

		// Despite the names, these flags mean the radius fills the whole half side, so the
		// straight edge on that side has zero length and its LINE_TO is skipped.
		boolean xIsZero = rx >= w;
		boolean yIsZero = ry >= h;
		if (xIsZero && yIsZero) {
			addOval(rect, dir);
			return;
		}

		// Only one radius can be clamped here, since both at once has already returned as an oval.
		// Example: 100x60 rect with rx 70 clamps rx to 50, so the top and bottom edges vanish.
		if (xIsZero) {
			rx = w;
		} else if (yIsZero) {
			ry = h;
		}

		// Handle lengths for the corner cubics are taken from the clamped radii. Example: rx 20,
		// ry 10 give sx about 11.05 and sy about 5.52.
		float sx = bezierArcFactor * rx;
		float sy = bezierArcFactor * ry;

		// Both directions begin at the end of the top-right corner's straight top edge, so the
		// contour starts and finishes at the same point.
		addPoint(PathType.MOVE_TO, new PointF(rect.right - rx, rect.top));

		List<PointF> posts = new ArrayList<PointF>();
		// Counter-clockwise in screen coordinates: along the top to the left, down the left side,
		// along the bottom to the right and up the right side; the last cubic ends back at the
		// start point.
		if (dir == Direction.CCW) {
			if (!xIsZero) {
				addPoint(PathType.LINE_TO, new PointF(rect.left + rx, rect.top));
			}
			posts.clear();
			posts.add(new PointF(rect.left + rx - sx, rect.top)); // control point 1
			posts.add(new PointF(rect.left, rect.top + ry - sy)); // control point 2
			posts.add(new PointF(rect.left, rect.top + ry));
			addPoints(PathType.CUBIC_TO, posts);

			if (!yIsZero) {
				addPoint(PathType.LINE_TO, new PointF(rect.left, rect.bottom - ry));
			}
			posts.clear();
			posts.add(new PointF(rect.left, rect.bottom - ry + sy)); // control point 1
			posts.add(new PointF(rect.left + rx - sx, rect.bottom)); // control point 2
			posts.add(new PointF(rect.left + rx, rect.bottom));
			addPoints(PathType.CUBIC_TO, posts);

			if (!xIsZero) {
				addPoint(PathType.LINE_TO, new PointF(rect.right - rx, rect.bottom));
			}
			posts.clear();
			posts.add(new PointF(rect.right - rx + sx, rect.bottom)); // control point 1
			posts.add(new PointF(rect.right, rect.bottom - ry + sy)); // control point 2
			posts.add(new PointF(rect.right, rect.bottom - ry));
			addPoints(PathType.CUBIC_TO, posts);

			if (!yIsZero) {
				addPoint(PathType.LINE_TO, new PointF(rect.right, rect.top + ry));
			}
			posts.clear();
			posts.add(new PointF(rect.right, rect.top + ry - sy)); // control point 1
			posts.add(new PointF(rect.right - rx + sx, rect.top)); // control point 2
			posts.add(new PointF(rect.right - rx, rect.top));
			addPoints(PathType.CUBIC_TO, posts);

		} else {
			// Clockwise branch starts with the top-right corner curve and ends with a LINE_TO back
			// to the start when the top edge has length.
			posts.clear();
			posts.add(new PointF(rect.right - rx + sx, rect.top)); // control point 1
			posts.add(new PointF(rect.right, rect.top + ry - sy)); // control point 2
			posts.add(new PointF(rect.right, rect.top + ry));
			addPoints(PathType.CUBIC_TO, posts);

			if (!yIsZero) {
				addPoint(PathType.LINE_TO, new PointF(rect.right, rect.bottom - ry));
			}
			posts.clear();
			posts.add(new PointF(rect.right, rect.bottom - ry + sy)); // control point 1
			posts.add(new PointF(rect.right - rx + sx, rect.bottom)); // control point 2
			posts.add(new PointF(rect.right - rx, rect.bottom));
			addPoints(PathType.CUBIC_TO, posts);

			if (!xIsZero) {
				addPoint(PathType.LINE_TO, new PointF(rect.left + rx, rect.bottom));
			}
			posts.clear();
			posts.add(new PointF(rect.left + rx - sx, rect.bottom)); // control point 1
			posts.add(new PointF(rect.left, rect.bottom - ry + sy)); // control point 2
			posts.add(new PointF(rect.left, rect.bottom - ry));
			addPoints(PathType.CUBIC_TO, posts);

			if (!yIsZero) {
				addPoint(PathType.LINE_TO, new PointF(rect.left, rect.top + ry));
			}
			posts.clear();
			posts.add(new PointF(rect.left, rect.top + ry - sy)); // control point 1
			posts.add(new PointF(rect.left + rx - sx, rect.top)); // control point 2
			posts.add(new PointF(rect.left + rx, rect.top));
			addPoints(PathType.CUBIC_TO, posts);

			if (!xIsZero) {
				addPoint(PathType.LINE_TO, new PointF(rect.right - rx, rect.top));
			}
		}

		closeContour(PathType.CLOSE);

	}

	/**
	 * 添加椭圆
	 */
	public void addOval(RectF oval, Direction dir) {
		// Eight 45° quadratic segments approximate the ellipse. Example: a circle of radius 10 at
		// the origin gives sx about 4.14 and mx about 7.07, so the first clockwise segment runs
		// from (10, 0) to (7.07, 7.07) with its control at (10, 4.14).
		float cx = oval.centerX();
		float cy = oval.centerY();

		float rx = oval.width() * 0.5f;
		float ry = oval.height() * 0.5f;

		float sx = tanPiOver8 * rx;
		float sy = tanPiOver8 * ry;
		float mx = cosPiOver4 * rx;
		float my = cosPiOver4 * ry;

		float L = oval.left;
		float T = oval.top;
		float R = oval.right;
		float B = oval.bottom;

		// eight quadratic segments, each given as (control point, end point)
		addPoint(PathType.MOVE_TO, new PointF(R, cy));
		List<PointF> posts = new ArrayList<PointF>();
		if (dir == Direction.CCW) {

			posts.clear();
			posts.add(new PointF(R, cy - sy)); // control point
			posts.add(new PointF(cx + mx, cy - my));
			addPoints(PathType.QUAD_TO, posts);

			posts.clear();
			posts.add(new PointF(cx + sx, T)); // control point
			posts.add(new PointF(cx, T));
			addPoints(PathType.QUAD_TO, posts);

			posts.clear();
			posts.add(new PointF(cx - sx, T)); // control point
			posts.add(new PointF(cx - mx, cy - my));
			addPoints(PathType.QUAD_TO, posts);

			posts.clear();
			posts.add(new PointF(L, cy - sy)); // control point
			posts.add(new PointF(L, cy));
			addPoints(PathType.QUAD_TO, posts);

			posts.clear();
			posts.add(new PointF(L, cy + sy)); // control point
			posts.add(new PointF(cx - mx, cy + my));
			addPoints(PathType.QUAD_TO, posts);

			posts.clear();
			posts.add(new PointF(cx - sx, B)); // control point
			posts.add(new PointF(cx, B));
			addPoints(PathType.QUAD_TO, posts);

			posts.clear();
			posts.add(new PointF(cx + sx, B)); // control point
			posts.add(new PointF(cx + mx, cy + my));
			addPoints(PathType.QUAD_TO, posts);

			posts.clear();
			posts.add(new PointF(R, cy + sy)); // control point
			posts.add(new PointF(R, cy));
			addPoints(PathType.QUAD_TO, posts);

		} else {
			// Clockwise here heads toward the bottom first, since screen y grows downward.
			posts.clear();
			posts.add(new PointF(R, cy + sy)); // control point
			posts.add(new PointF(cx + mx, cy + my));
			addPoints(PathType.QUAD_TO, posts);

			posts.clear();
			posts.add(new PointF(cx + sx, B)); // control point
			posts.add(new PointF(cx, B));
			addPoints(PathType.QUAD_TO, posts);

			posts.clear();
			posts.add(new PointF(cx - sx, B)); // control point
			posts.add(new PointF(cx - mx, cy + my));
			addPoints(PathType.QUAD_TO, posts);

			posts.clear();
			posts.add(new PointF(L, cy + sy)); // control point
			posts.add(new PointF(L, cy));
			addPoints(PathType.QUAD_TO, posts);

			posts.clear();
			posts.add(new PointF(L, cy - sy)); // control point
			posts.add(new PointF(cx - mx, cy - my));
			addPoints(PathType.QUAD_TO, posts);

			posts.clear();
			posts.add(new PointF(cx - sx, T)); // control point
			posts.add(new PointF(cx, T));
			addPoints(PathType.QUAD_TO, posts);

			posts.clear();
			posts.add(new PointF(cx + sx, T)); // control point
			posts.add(new PointF(cx + mx, cy - my));
			addPoints(PathType.QUAD_TO, posts);

			posts.clear();
			posts.add(new PointF(R, cy - sy)); // control point
			posts.add(new PointF(R, cy));
			addPoints(PathType.QUAD_TO, posts);
		}
		closeContour(PathType.CLOSE);
	}

	/**
	 * Any other verb is ignored. Closing records the open contour's point count, even zero, and
	 * adds a CLOSE verb that uses no point.
	 */
	public void closeContour(PathType pathType) {
		if (pathType == PathType.CLOSE) {
			verbs.add(pathType);
			contourSizes.add(pointCount);
			pointCount = 0;
			contourCount++;
			lastMoveTo = null;
		}
	}

	/**
	 * The point is copied before storing. A relative verb adds the last stored point, which may
	 * belong to an earlier contour, and with no stored point the offset is taken as absolute.
	 * Example: last point (10, 5) and RLINE_TO (3, -2) store LINE_TO (13, 3).
	 */
	public void addPoint(PathType pathType, PointF point) {
		PointF p = new PointF();
		p.x = point.x;
		p.y = point.y;

		if (pathType == PathType.CLOSE) {
			closeContour(pathType);
			return;
		}

		PointF lastPoint = null;
		if (points.size() > 0) {
			lastPoint = points.get(points.size() - 1);
		}
		if (pathType == PathType.RLINE_TO) {
			verbs.add(PathType.LINE_TO);
			if (lastPoint != null) {
				p.x += lastPoint.x;
				p.y += lastPoint.y;
			}
		} else if (pathType == PathType.RMOVE_TO) {
			verbs.add(PathType.MOVE_TO);
			if (lastPoint != null) {
				p.x += lastPoint.x;
				p.y += lastPoint.y;
			}
		} else {
			verbs.add(pathType);
		}

		// lastMoveTo is set only for a plain MOVE_TO, not for RMOVE_TO.
		if (pathType == PathType.MOVE_TO) {
			lastMoveTo = point;
		}
		pointCount++;
		points.add(p);

	}

	/**
	 * One verb covers the whole list, so the caller must pass as many points as toAndroidPath
	 * reads for that verb: two for QUAD_TO, three for CUBIC_TO. The caller's PointF objects are
	 * stored as they are, without copying.
	 */
	public void addPoints(PathType pathType, List<PointF> posts) {
		if (pathType == PathType.CLOSE) {
			closeContour(pathType);
			return;
		}

		verbs.add(pathType);
		if (pathType == PathType.MOVE_TO) {
			lastMoveTo = posts.get(0);
		}
		pointCount += posts.size();
		for (PointF p : posts) {
			points.add(p);
		}
	}

	/**
	 * The box spans every stored point, control points and points of a still-open contour
	 * included, so it encloses the curves but can be larger than them. With no points it is an
	 * all-zero rect.
	 */
	public RectF computeBounds() {
		if (points.size() <= 0) {
			return new RectF(0, 0, 0, 0);
		}

		RectF result = new RectF();
		PointF start = points.get(0);
		result.left = result.right = start.x;
		result.top = result.bottom = start.y;

		for (int i = 1; i < points.size(); i++) {
			PointF p = points.get(i);
			if (p.x < result.left) {
				result.left = p.x;
			}
			if (p.x > result.right) {
				result.right = p.x;
			}
			if (p.y < result.top) {
				result.top = p.y;
			}
			if (p.y > result.bottom) {
				result.bottom = p.y;
			}
		}
		return result;
	}

	/**
	 * All points of all contours are treated as one closed loop, with neighbour indexes wrapping
	 * at both ends, and the result is a single contour. For each corner a start point and an end
	 * point are interpolated from the corner toward the midpoints of its two sides, then a
	 * quadratic with the corner as control joins them. The !(x > 0) test also rejects NaN.
	 */
	public MagicPath smoothCorners(float cornerWidthRatio) {
		MagicPath smoothPath = new MagicPath();
		if (points.size() < 1 || !(cornerWidthRatio > 0) || contourCount <= 0) {
			return smoothPath;
		}
		// side wise smoothing
		for (int i = 0; i < points.size(); i++) {
			int prevIndex = i - 1;
			if (prevIndex < 0) {
				prevIndex = points.size() - 1;
			}
			int nextIndex = i + 1;
			if (nextIndex >= points.size()) {
				nextIndex = 0;
			}

			PointF prevPoint = points.get(prevIndex);
			PointF cornerPoint = points.get(i);
			PointF nextPoint = points.get(nextIndex);

			PointF prevMidPoint = GeometryUtils.interpolate(cornerPoint, prevPoint, 0.5f);
			PointF nextMidPoint = GeometryUtils.interpolate(cornerPoint, nextPoint, 0.5f);

			PointF start = GeometryUtils.interpolate(cornerPoint, prevMidPoint, cornerWidthRatio);
			PointF end = GeometryUtils.interpolate(cornerPoint, nextMidPoint, cornerWidthRatio);

			PathType pathType = (i == 0) ? PathType.MOVE_TO : PathType.LINE_TO;
			smoothPath.addPoint(pathType, start);

			List<PointF> posts = new ArrayList<PointF>();
			posts.add(cornerPoint);
			posts.add(end);
			smoothPath.addPoints(PathType.QUAD_TO, posts);

		}
		smoothPath.addPoint(PathType.CLOSE, new PointF());
		return smoothPath;
	}

	/**
	 * The corner distance comes from the first two sides only: min(|p0 p1|, |p1 p2|) / 2 times the
	 * ratio, used at every corner. Example: a 100-unit square with ratio 0.4 gives 50 * 0.4 = 20,
	 * so each corner's start lies 20 / 100 = 0.2 of the way along its side.
	 */
	public MagicPath roundCorners(float cornerWidthRatio) {
		MagicPath smoothPath = new MagicPath();
		if (points.size() < 3 || !(cornerWidthRatio > 0) || contourCount <= 0) {
			return smoothPath;
		}

		float side1 = GeometryUtils.distance(points.get(0), points.get(1));
		float side2 = GeometryUtils.distance(points.get(1), points.get(2));

		float roundRadius = Math.min(side1, side2) / 2;
		float cornerWidth = roundRadius * cornerWidthRatio;

		// side wise smoothing
		for (int i = 0; i < points.size(); i++) {
			int prevIndex = i - 1;
			if (prevIndex < 0) {
				prevIndex = points.size() - 1;
			}
			int nextIndex = i + 1;
			if (nextIndex >= points.size()) {
				nextIndex = 0;
			}

			PointF prevPoint = points.get(prevIndex);
			PointF cornerPoint = points.get(i);
			PointF nextPoint = points.get(nextIndex);

			float prevDistance = GeometryUtils.distance(cornerPoint, prevPoint);
			float nextDistance = GeometryUtils.distance(cornerPoint, nextPoint);

			PointF start = GeometryUtils.interpolate(cornerPoint, prevPoint, cornerWidth / prevDistance);
			PointF startCtl1 = GeometryUtils.interpolate(cornerPoint, nextPoint, cornerWidth / nextDistance);
			// Its returned points go under a single CUBIC_TO verb, so toAndroidPath reads three of
			// them.
			ArrayList<PointF> posts = GeometryUtils.roundCornerCurve(start, cornerPoint, startCtl1);

			PathType pathType = (i == 0) ? PathType.MOVE_TO : PathType.LINE_TO;
			smoothPath.addPoint(pathType, start);
			smoothPath.addPoints(PathType.CUBIC_TO, posts);

		}
		smoothPath.addPoint(PathType.CLOSE, new PointF());
		return smoothPath;

	}

	/**
	 * Four points under MOVE_TO and three LINE_TOs, starting at the top-left; the CLOSE supplies
	 * the fourth edge, and CCW goes down the left side first.
	 */
	public void addRect(RectF rect, Direction dir) {
		addPoint(PathType.MOVE_TO, new PointF(rect.left, rect.top));
		if (dir == Direction.CCW) {
			addPoint(PathType.LINE_TO, new PointF(rect.left, rect.bottom));
			addPoint(PathType.LINE_TO, new PointF(rect.right, rect.bottom));
			addPoint(PathType.LINE_TO, new PointF(rect.right, rect.top));
		} else {
			addPoint(PathType.LINE_TO, new PointF(rect.right, rect.top));
			addPoint(PathType.LINE_TO, new PointF(rect.right, rect.bottom));
			addPoint(PathType.LINE_TO, new PointF(rect.left, rect.bottom));
		}
		closeContour(PathType.CLOSE);
	}

}
