/*
 * Turns a run-length mask, given as a compact character string, into one Android Path outline. The
 * string is decoded into alternating background and foreground counts, the counts into column
 * spans per row, and the spans into undirected edges between grid corners keyed as "row column".
 * Those edges are walked into closed rings. Each ring is added to, or cut out of, a single
 * PathInfo depending on how many earlier rings contain its start corner. The object also holds a
 * fixed palette, turned into opaque ARGB colors once when it is initialized.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger

import android.graphics.Color
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import androidx.core.graphics.PathParser
import com.caldebex.fotorsdk.api.pojo.PathInfo

object CoCoRleUtils {

    // RGB palette with channels in 0..1
    private val colorTable = arrayOf(
        doubleArrayOf(0.0, 0.447, 0.741),
        doubleArrayOf(0.85, 0.325, 0.098),
        doubleArrayOf(0.929, 0.694, 0.125),
        doubleArrayOf(0.494, 0.184, 0.556),
        doubleArrayOf(0.466, 0.674, 0.188),
        doubleArrayOf(0.301, 0.745, 0.933),
        doubleArrayOf(0.635, 0.078, 0.184),
        doubleArrayOf(0.3, 0.3, 0.3),
        doubleArrayOf(0.6, 0.6, 0.6),
        doubleArrayOf(1.0, 0.0, 0.0),
        doubleArrayOf(1.0, 0.5, 0.0),
        doubleArrayOf(0.749, 0.749, 0.0),
        doubleArrayOf(0.0, 1.0, 0.0),
        doubleArrayOf(0.0, 0.0, 1.0),
        doubleArrayOf(0.667, 0.0, 1.0),
        doubleArrayOf(0.333, 0.333, 0.0),
        doubleArrayOf(0.333, 0.667, 0.0),
        doubleArrayOf(0.333, 1.0, 0.0),
        doubleArrayOf(0.667, 0.333, 0.0),
        doubleArrayOf(0.667, 0.667, 0.0),
        doubleArrayOf(0.667, 1.0, 0.0),
        doubleArrayOf(1.0, 0.333, 0.0),
        doubleArrayOf(1.0, 0.667, 0.0),
        doubleArrayOf(1.0, 1.0, 0.0),
        doubleArrayOf(0.0, 0.333, 0.5),
        doubleArrayOf(0.0, 0.667, 0.5),
        doubleArrayOf(0.0, 1.0, 0.5),
        doubleArrayOf(0.333, 0.0, 0.5),
        doubleArrayOf(0.333, 0.333, 0.5),
        doubleArrayOf(0.333, 0.667, 0.5),
        doubleArrayOf(0.333, 1.0, 0.5),
        doubleArrayOf(0.667, 0.0, 0.5),
        doubleArrayOf(0.667, 0.333, 0.5),
        doubleArrayOf(0.667, 0.667, 0.5),
        doubleArrayOf(0.667, 1.0, 0.5),
        doubleArrayOf(1.0, 0.0, 0.5),
        doubleArrayOf(1.0, 0.333, 0.5),
        doubleArrayOf(1.0, 0.667, 0.5),
        doubleArrayOf(1.0, 1.0, 0.5),
        doubleArrayOf(0.0, 0.333, 1.0),
        doubleArrayOf(0.0, 0.667, 1.0),
        doubleArrayOf(0.0, 1.0, 1.0),
        doubleArrayOf(0.333, 0.0, 1.0),
        doubleArrayOf(0.333, 0.333, 1.0),
        doubleArrayOf(0.333, 0.667, 1.0),
        doubleArrayOf(0.333, 1.0, 1.0),
        doubleArrayOf(0.667, 0.0, 1.0),
        doubleArrayOf(0.667, 0.333, 1.0),
        doubleArrayOf(0.667, 0.667, 1.0),
        doubleArrayOf(0.667, 1.0, 1.0),
        doubleArrayOf(1.0, 0.0, 1.0),
        doubleArrayOf(1.0, 0.333, 1.0),
        doubleArrayOf(1.0, 0.667, 1.0),
        doubleArrayOf(0.333, 0.0, 0.0),
        doubleArrayOf(0.5, 0.0, 0.0),
        doubleArrayOf(0.667, 0.0, 0.0),
        doubleArrayOf(0.833, 0.0, 0.0),
        doubleArrayOf(1.0, 0.0, 0.0),
        doubleArrayOf(0.0, 0.167, 0.0),
        doubleArrayOf(0.0, 0.333, 0.0),
        doubleArrayOf(0.0, 0.5, 0.0),
        doubleArrayOf(0.0, 0.667, 0.0),
        doubleArrayOf(0.0, 0.833, 0.0),
        doubleArrayOf(0.0, 1.0, 0.0),
        doubleArrayOf(0.0, 0.0, 0.167),
        doubleArrayOf(0.0, 0.0, 0.333),
        doubleArrayOf(0.0, 0.0, 0.5),
        doubleArrayOf(0.0, 0.0, 0.667),
        doubleArrayOf(0.0, 0.0, 0.833),
        doubleArrayOf(0.0, 0.0, 1.0),
        doubleArrayOf(0.0, 0.0, 0.0),
        doubleArrayOf(0.143, 0.143, 0.143),
        doubleArrayOf(0.857, 0.857, 0.857),
        doubleArrayOf(1.0, 1.0, 1.0)
    )

    // The palette as opaque ARGB colors
    private val colors: List<Int> = colorTable.map { rgb ->
        val channels = rgb.map { (it * 255 + 0.5).toInt() }
        // Each channel is rounded to nearest by adding 0.5 before truncating, e.g. 0.447 gives
        // 113.985 + 0.5, which becomes 114.
        Color.argb(255, channels[0], channels[1], channels[2])
    }

    /**
     * The width is the number of cells per row; it turns each flat cell index into a row and a
     * column when the counts are split into spans.
     */
    fun fromEncodedString(encoded: String?, width: Int): List<PathInfo> {
        val runLengths = decodeEncodedDeltas(encoded)
        return toPathInfos(runLengths, width)
    }

    /**
     * Each number spans one or more characters. A character's code minus 48 carries 5 data bits,
     * lowest group first; bit 0x20 means another character follows, and bit 0x10 on the last
     * character sign-extends the value. For example "Q1" reads 33 then 1, giving 1 + (1 shl 5) =
     * 33, and "O" reads 31 with the sign bit set, giving 31 or -32 = -1.
     */
    fun decodeEncodedDeltas(encoded: String?): List<Int> {
        // A null or empty string yields no counts, which leads to no spans and no rings.
        if (encoded.isNullOrEmpty()) return emptyList()
        val res = mutableListOf<Int>()
        var p = 0
        while (p < encoded.length) {
            var x = 0
            var k = 0
            var more = true
            while (more) {
                val c = encoded[p].code - 48
                x += (c and 0x1f) shl (k * 5)
                more = (c and 0x20) != 0
                p++; k++
                if (!more && (c and 0x10) != 0) x = x or (-1 shl (k * 5))
            }
            // Values at index 3 and later are stored as differences; adding the count two places
            // back restores them, and that count is of the same kind because background and
            // foreground counts alternate.
            if (res.size > 2) x += res[res.size - 2]
            res.add(x)
        }

        return res
    }

    fun toPathInfos(rleMask: List<Int>, width: Int): List<PathInfo> {
        // The sorted map is copied into a mutable map that keeps its row-then-column order, and
        // convertSegmentsToSVG empties that copy as it consumes edges.
        return convertSegmentsToSVG(buildPolygonSegments(rleMask.toIntArray(), width).toMutableMap())
    }

    fun convertSegmentsToSVG(polySegments: MutableMap<String, MutableSet<String>>): List<PathInfo> {
        // Build list of vertices from polygon segments
        val rings: MutableList<MutableList<List<Int>>> = mutableListOf()
        while (polySegments.isNotEmpty()) {
            // In row-then-column order this is the topmost, then leftmost, corner left, so an
            // enclosing ring is normally reached before the rings inside it, which the hole test
            // below relies on.
            val (k, v) = polySegments.entries.first()
            // Because the start key is removed up front, coming back to it finds no entry, so the
            // walk ends through the break below and the ring lists the start corner at both ends.
            polySegments.remove(k)
            var newKey = k
            var newValue = v

            val startVertex = newKey
            val ring: MutableList<List<Int>> = mutableListOf(convertString(startVertex))
            var newVertex: String? = null
            while (newVertex !== startVertex) {
                newVertex = newValue.first()
                newValue.remove(newVertex)
                ring.add(convertString(newVertex))
                if (newValue.isEmpty()) {
                    polySegments.remove(newKey)
                }
                // The same edge is dropped from the neighbor's side so it cannot be walked again
                // in reverse.
                polySegments[newVertex]?.remove(newKey)
                val nextValue = polySegments[newVertex]
                if (nextValue == null || nextValue.isEmpty()) {
                    polySegments.remove(newVertex)
                    break
                }
                newValue = nextValue
                newKey = newVertex
            }

            rings.add(ring)
        }

        val result = mutableListOf<PathInfo>()
        val outlines = mutableListOf<Path>()
        // One PathInfo is shared by all rings: its path accumulates every ring, while pathString
        // and isHollow are overwritten each time and end up describing only the last ring.
        val pathInfo = PathInfo()

        // Render each ring
        for (ring in rings) {
            // A ring is a hole if its start point lies within an odd number of earlier outlines
            var numUnder = 0
            val (x, y) = ring[0]
            for (outline in outlines) {
                val bounds = RectF()
                outline.computeBounds(bounds, true)
                val clip = Rect()
                bounds.roundOut(clip)
                val region = Region()
                region.setPath(outline, Region(clip))
                // Tests the cell at the start vertex against the outline's shape.
                if (region.contains(x, y)) {
                    numUnder++
                }
            }
            // For an outer ring, a hole inside it and an island inside the hole, the counts are 0,
            // 1 and 2, so only the hole is hollow.
            val bHollow = numUnder % 2 != 0

            // Draw the polygon
            val stringPoints = ring.slice(1 until ring.size).joinToString(" ") { "${it[0]} ${it[1]}" }
            pathInfo.pathString = "M${ring[0][0]} ${ring[0][1]} L" + stringPoints
            pathInfo.isHollow = bHollow
            val subPath = PathParser.createPathFromPathData(pathInfo.pathString)

            // The first ring becomes the path; a later hollow ring is cut out of everything added
            // so far, and any other ring is appended as a separate contour.
            if (pathInfo.path == null) {
                pathInfo.path = subPath
            } else if (bHollow) {
                pathInfo.path!!.op(subPath, Path.Op.DIFFERENCE)
            } else {
                pathInfo.path!!.addPath(subPath)
            }
            // Add it to the array of outlines
            outlines.add(PathParser.createPathFromPathData(pathInfo.pathString))
        }

        // The list always holds exactly this one PathInfo, even when no ring was found.
        result.add(pathInfo)
        return result
    }

    private fun convertString(keystr: String): List<Int> {
        return keystr.split(" ").map { it.toInt() }
    }

    // Build line segments from the RLE mask
    private fun buildPolygonSegments(rleMask: IntArray, width: Int): Map<String, MutableSet<String>> {
        // runList will be like so: [ [y1, [xStart, xEnd, xStart, xEnd...]], [y2, [...]], ...]
        val runList = decodeRleMask(rleMask, width)
        // An empty mask gives an empty map and so no rings.
        if (runList.isEmpty()) {
            return hashMapOf()
        }

        // Edges of the outline in both directions, keyed by "row x"
        val unusedVertices = hashMapOf<String, MutableSet<String>>()
        // Each edge is stored in both directions, so the map works as an undirected adjacency
        // list; a repeated edge is kept once because the values are sets.
        fun registerVertex(vertZero: Point, vertOne: Point) {
            val keyZero = "${vertZero.x} ${vertZero.y}"
            val keyOne = "${vertOne.x} ${vertOne.y}"

            unusedVertices.computeIfAbsent(keyZero) { mutableSetOf() }.add(keyOne)
            unusedVertices.computeIfAbsent(keyOne) { mutableSetOf() }.add(keyZero)
        }

        // Keep track of lines that have been started but not completed: x -> row the line started on
        val pendingY = hashMapOf<Int, Int>()

        // Ends the vertical line pending at x on the given row
        fun closePendingLine(x: Int, row: Int) {
            // A line that would start and end on the same row is not registered and stays pending.
            if (pendingY[x] != row) {
                // Point's x holds the row and y the column, so keys read "row column".
                registerVertex(Point(pendingY[x]!!, x), Point(row, x))
                pendingY.remove(x)
            }
        }

        // Same x starts a vertical line; otherwise the edge closes any vertical line pending at its ends
        fun addEdge(startRow: Int, startX: Int, endRow: Int, endX: Int) {
            // Only the first row of a vertical step is remembered, so successive steps down the
            // same column merge into one long edge.
            if (startX == endX) {
                if (!pendingY.containsKey(startX)) {
                    pendingY[startX] = startRow
                }
                return
            }
            // When a vertical line is pending at either end, the horizontal edge is moved to the
            // lower of the two rows and the vertical line ends there, meeting it at a corner.
            val maxRow = Math.max(startRow, endRow)
            var closed = false
            if (pendingY.containsKey(startX)) {
                closePendingLine(startX, maxRow)
                closed = true
            }
            if (pendingY.containsKey(endX)) {
                closePendingLine(endX, maxRow)
                closed = true
            }
            if (closed) {
                registerVertex(Point(maxRow, startX), Point(maxRow, endX))
            } else {
                registerVertex(Point(startRow, startX), Point(endRow, endX))
            }
        }

        // Closes the bottom of the given row
        fun flushPendingEndings(rowIndex: Int, row: List<Int>) {
            // Row r lies between grid lines r and r+1, so this adds a one-row vertical step at
            // each boundary and then a bottom edge on line r+1 for each start-end pair, which ends
            // those vertical lines.
            for (x in row) {
                addEdge(rowIndex, x, rowIndex + 1, x)
            }
            for (i in 1 until row.size step 2) {
                addEdge(rowIndex + 1, row[i - 1], rowIndex + 1, row[i])
            }
        }

        var lastRowIndex = -1
        var lastRow = listOf<Int>()

        for (i in runList.indices) {
            val (rowIndex, row) = runList[i]
            // A skipped row means the previous row has nothing below it: its bottom is closed now
            // and the current row is treated as if an empty row came before it.
            if (rowIndex != lastRowIndex + 1) {
                flushPendingEndings(lastRowIndex, lastRow)
                lastRowIndex = rowIndex - 1
                lastRow = listOf()
            }
            // Tracing starts from whichever row has the leftmost boundary; on a tie the previous
            // row wins.
            var traceRowIndex = if (lastRow.isNotEmpty() && lastRow[0] <= row[0]) lastRowIndex else rowIndex

            // Internal trace variables
            var traceX = if (traceRowIndex == lastRowIndex) lastRow[0] else row[0]
            var traceXIndex = if (traceRowIndex == lastRowIndex) 1 else 0
            var rowXIndex = if (traceRowIndex == lastRowIndex) 0 else 1

            var traceEdge = true

            // Merges the sorted boundaries of both rows in increasing x, taking the previous row's
            // value when both are equal; every second boundary is joined to the one before it.
            while (traceXIndex < lastRow.size || rowXIndex < row.size) {
                var tx = 0
                var ty = rowIndex
                if (
                    traceXIndex == lastRow.size ||
                    (rowXIndex < row.size && traceXIndex < lastRow.size &&
                            row[rowXIndex] < lastRow[traceXIndex])
                ) {
                    tx = row[rowXIndex]
                    rowXIndex++
                } else {
                    try {
                        tx = lastRow[traceXIndex]
                    } catch (e: Exception) {

                    }
                    traceXIndex++
                    ty = lastRowIndex
                }

                // With the previous row empty, each start-end pair of the current row becomes a
                // top edge on its own line, e.g. span [2, 7] on row 1 gives the edge from "1 2" to
                // "1 7".
                if (traceEdge) {
                    // Two consecutive boundaries from the previous row mark a stretch with nothing
                    // under it, closed with two vertical sides down to line rowIndex and an edge
                    // along it.
                    if (traceRowIndex == lastRowIndex && ty == lastRowIndex) {
                        addEdge(lastRowIndex, traceX, rowIndex, traceX)
                        addEdge(lastRowIndex, tx, rowIndex, tx)
                        addEdge(rowIndex, traceX, rowIndex, tx)
                    } else {
                        addEdge(traceRowIndex, traceX, ty, tx)
                    }
                }

                traceEdge = !traceEdge
                traceX = tx
                traceRowIndex = ty
            }
            lastRowIndex = rowIndex
            lastRow = row
        }

        // The last row has no successor, so its bottom is closed here.
        flushPendingEndings(lastRowIndex, lastRow)

        // Keys compare numerically by row, then column, so "9 5" sorts before "10 2"; this order
        // decides where each ring begins.
        return unusedVertices.toSortedMap { left, right ->
            val (x1, y1) = left.split(" ").map { it.toInt() }
            val (x2, y2) = right.split(" ").map { it.toInt() }
            if (x1 == x2) {
                y1 - y2
            } else {
                x1 - x2
            }
        }
    }

    /**
     * Reads the counts as pairs of a background length then a foreground length over cells
     * numbered row by row, and returns, per row touched, a flat list of start and exclusive end
     * columns. A trailing unpaired count is ignored.
     */
    fun decodeRleMask(rleMask: IntArray, width: Int): List<Pair<Int, List<Int>>> {
        val runList = mutableListOf<Pair<Int, List<Int>>>()
        var pendingRun = Pair(-1, mutableListOf<Int>())
        fun flushRun() {
            if (pendingRun.second.size > 0) {
                runList.add(Pair(pendingRun.first, pendingRun.second))
                pendingRun = Pair(-1, mutableListOf<Int>())
            }
        }

        var lastVal = 0
        for (i in 1 until rleMask.size step 2) {
            val s = lastVal + rleMask[i - 1]
            // start column
            val sx = s % width
            // start row
            val sy = s / width
            // e is one past the last foreground cell, so a run ending exactly at a row's end gets
            // ex 0 on the next row.
            val e = s + rleMask[i]

            lastVal = e
            val ex = e % width

            val ey = e / width

            // Runs starting on the row still pending, including a row reached by a wrapping run,
            // extend the same list.
            if (pendingRun.first != sy) {
                flushRun()
                pendingRun = Pair(sy, mutableListOf<Int>())
            }

            // If the run is contained in one row, push its beginning and ending
            if (sy == ey) {
                pendingRun.second.add(sx) // 起点
                pendingRun.second.add(ex) // 终点
                continue;
            }

            // A wrapping run fills its start row to width, every row strictly between is full, and
            // the end row gets 0 to ex; with width 10 and counts [8, 5], row 0 gets [8, 10] and
            // row 1 gets [0, 3].
            pendingRun.second.add(sx)
            pendingRun.second.add(width)

            flushRun()
            pendingRun = Pair(ey, mutableListOf())

            for (i in sy + 1 until ey) {
                runList.add(Pair(i, listOf(0, width)))
            }

            // Add the first part of the last row
            if (ex > 0) {
                pendingRun.second.add(0)
                pendingRun.second.add(ex)
            }
        }

        // An empty pending list is never added.
        flushRun()

        return runList
    }
}
