/*
 * Keeps a mask shape plus a transform matrix, and derives from them the transformed outline, its
 * bounding box and its center. The touch helper edits that same matrix and rotates about the
 * current bounds center, so each getBounds call re-transforms the mask to reflect the latest
 * gestures. Copies carry only the matrix and mask.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.clone

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import com.caldebex.fotorsdk.utils.CommonTouchHelper
import kotlin.math.pow
import kotlin.math.sqrt

class CloneArea(private val name: String) {
  /**
   * 多路径 PATH MASK
   */
  private val maskPath: Path = Path().apply { fillType = Path.FillType.EVEN_ODD }

  /**
   * Reused output buffer: each buildTransformedPath call overwrites it, so a Path returned earlier
   * changes along with it.
   */
  private val transformedPath: Path = Path()
  //裁剪区域
  private val clipPath: Path = Path()

  //矩阵变化参数信息
  private val matrix: Matrix = Matrix()

  //缩放大小
  private var scale = 1.0f
  private val bounds = RectF()
  private val touchHelper: CommonTouchHelper = CommonTouchHelper(matrix, true).apply {
    // Rotate around the center of the current transformed bounds
    setRotationCenterCallback {
      return@setRotationCenterCallback Point(
          this@CloneArea.getBounds().centerX().toInt(),
          this@CloneArea.getBounds().centerY().toInt()
      )
    }
  }

  val centerX: Float
    get() = getBounds().centerX()

  val centerY: Float
    get() = getBounds().centerY()

  /**
   * Straight-line distance to the bounds center, e.g. center (10, 10) and point (13, 14) give 5.
   */
  fun distanceTo(x: Float, y: Float): Float {
    return sqrt((x - centerX).pow(2) + (y - centerY).pow(2))
  }

  fun buildTransformedPath(): Path {
    maskPath.transform(matrix, transformedPath)
    transformedPath.close()
    return transformedPath
  }

  /**
   * Only the matrix and mask are taken; this instance keeps its own clip path and scale.
   */
  fun copyFrom(copy: CloneArea) {
    matrix.set(copy.matrix)
    maskPath.set(copy.maskPath)
  }

  /**
   * The new instance starts with scale 1 and an empty clip path.
   */
  fun copy(): CloneArea = CloneArea(name).also {
    it.matrix.set(this.matrix)
    it.maskPath.set(this.maskPath)
  }

  fun getMatrix(): Matrix {
    return matrix
  }

  fun getClipPath(): Path {
    return clipPath
  }

  fun getMaskPath(): Path {
    return maskPath
  }

  fun getScale(): Float {
    return scale
  }

  fun getBounds(): RectF {
    buildTransformedPath().computeBounds(bounds, true)
    return bounds
  }

  fun getTouchHelper(): CommonTouchHelper {
    return touchHelper
  }

  /**
   * Finds where the line from an outside point to the bounds center meets the box edge; points
   * inside give null. E.g. bounds 0..100 square, point (-50, 50): k = 0, leftY = 50, result (0,
   * 50).
   */
  fun findEdgeIntersection(x: Float, y: Float): PointF? {
    if (getBounds().contains(x, y)) {
      return null
    }
    val left = getBounds().left
    val top = getBounds().top
    val right = getBounds().right
    val bottom = getBounds().bottom
    val centerX = (left + right) / 2f
    val centerY = (top + bottom) / 2f
    val k = (centerY - y) / (centerX - x)

    // Edges are tried left, right, top, bottom, only on the point's side; directly above or below
    // the center k is infinite, so only the top or bottom branch matches and x is kept.
    if (x <= centerX) {
      // 计算与左边的交点
      val leftY = k * (left - x) + y
      if (top <= leftY && leftY <= bottom) {
        return PointF(left, leftY)
      }
    }

    if (x >= centerX) {
      // 计算与右边的交点
      val rightY = k * (right - x) + y
      if (top <= rightY && rightY <= bottom) {
        return PointF(right, rightY)
      }
    }

    if (y <= centerY) {
      // 计算与上边的交点
      val topX = (top - y) / k + x
      if (left <= topX && topX <= right) {
        return PointF(topX, top)
      }
    }

    if (y >= centerY) {
      // 计算与下边的交点
      val bottomX = (bottom - y) / k + x
      if (left <= bottomX && bottomX <= right) {
        return PointF(bottomX, bottom)
      }
    }

    if (x == centerX && y == centerY) {
      return PointF(x, y)
    }
    return null
  }


  /**
   * Clears every path and the matrix; scale keeps its value.
   */
  fun reset3() {
    clipPath.reset()
    maskPath.reset()
    buildTransformedPath().reset()
    matrix.reset()
  }

  fun setScale(scale: Float) {
    this.scale = scale
  }
}
