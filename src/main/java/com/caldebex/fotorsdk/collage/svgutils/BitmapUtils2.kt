/*
 * Samples bitmap pixels to answer quick questions about an image: whether it is bright, whether it
 * is mostly black or transparent, whether its edge or center points are see-through, and where its
 * non-transparent content lies. The object holds one shared Analyzer, and its JvmStatic wrappers
 * let Java callers reach three of those checks without the instance. Each check only reads pixels
 * with getPixel or getColor and reduces them to a Boolean or a Rect.
 */
package com.caldebex.fotorsdk.collage.svgutils

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.utils.EnvironmentSwitch

object BitmapUtils2 {
    @JvmField
    val analyzer = Analyzer()

    @JvmStatic
    fun isBrightnessBitmap2(bitmap: Bitmap?): Boolean {
        return analyzer.isBrightnessBitmap3(bitmap);
    }

    @JvmStatic
    fun isSolidBitmap2(bitmap: Bitmap?): Boolean {
        return analyzer.isSolidBitmap3(bitmap)
    }

    @JvmStatic
    fun hasTransparentCorner(bitmap: Bitmap?): Boolean {
        return analyzer.hasTransparentCorner(bitmap);
    }

    class Analyzer {

        // 计算平均亮度
        fun averageBrightness(bitmap: Bitmap): Double {
            var totalBrightness = 0.0
            val width = bitmap.width
            val height = bitmap.height

            // 每隔5个像素采样并计算亮度
            for (x in 0 until width step 5) {
                for (y in 0 until height step 5) {
                    val color = bitmap.getPixel(x, y)

                    // 计算单个像素的亮度，使用加权公式
                    val brightness = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)
                    totalBrightness += brightness
                }
            }

            // 计算平均亮度
            return totalBrightness * 5 * 5/ (width * height)
        }

        // 判断Bitmap是否较亮
        fun isBrightnessBitmap3(bitmap: Bitmap?): Boolean {
            // A null bitmap makes the !! throw, and that exception, or any other, yields 255.0, so
            // the image is then reported as bright.
            val avgBrightness = try {
                averageBrightness(bitmap!!)
            } catch (e: Exception) {
                e.printStackTrace()
                255.0
            }
            //  判断 avgBrightness 平均亮度的阈值范围为 0.0~255.0
            //  0 表示黑色，255表示白色, 100 表示平均亮度较亮
            if (EnvironmentSwitch.isDebug()) {
                ToastUtils2.showShortFormatted("平均亮度 $avgBrightness ${if (avgBrightness > 100.0) "不做增强" else "要做增强"}")
            }
            LogUtils.d("isBrightnessBitmap() called with: avgBrightness = $avgBrightness")
            // Threshold on the 0–255 scale: a uniform grey of 128 gives 128 > 100, so the result
            // is true, while exactly 100 gives false.
            return avgBrightness > 100
        }

        //纯色背景
        fun isSolidBitmap3(bitmap: Bitmap?): Boolean {
            try {
                // Bitmap.getColor needs API 29, so devices below it always get false.
                if (android.os.Build.VERSION_CODES.Q > Build.VERSION.SDK_INT)
                    return false
                if (bitmap == null || bitmap.isRecycled)
                    return false
                val width = bitmap.width
                val height = bitmap.height
                var blackPosColorCount = 0
                val blackColor = Color.valueOf(Color.BLACK)
                val transColor = Color.valueOf(Color.TRANSPARENT)
                var totalCount = 0
                // Samples a 20-pixel grid that skips the top 100 rows; a bitmap of 100 rows or
                // fewer yields no samples, 0/0f is NaN, and the final comparison returns false.
                for (x in 0 until width step 20) {
                    for (y in 100 until height step 20) {
                        val pixel = bitmap.getColor(x, y)
                        totalCount ++;
                        Log.d("isSolidBitmap", "isSolidBitmap() called with: bitmap = $bitmap pixel=$pixel blackColor=$blackColor pixel == blackColor||transColor=${pixel == blackColor || transColor == pixel}")
                        // Only exact matches count: Color equality compares every component and
                        // the color space, so near-black pixels and transparent pixels with
                        // non-zero color channels are not counted.
                        if ( pixel == blackColor || transColor == pixel) {
                            blackPosColorCount ++ ;
                        }
                    }
                }
                Log.d("isSolidBitmap", "isSolidBitmap() called with: totalCount = $totalCount blackCount=$blackPosColorCount")
                // True when more than 80% of the samples match, for example 81 of 100.
                return (blackPosColorCount.toFloat() / totalCount) > 0.8f;
            } catch (e: Exception) {
                return false
            }
        }

        /**
         * Checks nine points (the four corners, the four edge midpoints and the center) and
         * returns true if any of them has alpha 0; a null or recycled bitmap returns false.
         */
        fun hasTransparentCorner(bitmap: Bitmap?): Boolean {
            if (bitmap == null ||  bitmap.isRecycled) {
                return false
            }
            // 获取四个角、边缘中点和中心的像素值
            val pixelTopLeft = bitmap.getPixel(0, 0)
            val pixelBottomRight = bitmap.getPixel(bitmap.width - 1, bitmap.height - 1)
            val pixelTopRight = bitmap.getPixel(bitmap.width - 1, 0)
            val pixelTopMiddle = bitmap.getPixel((bitmap.width - 1) / 2, 0)
            val pixelBottomMiddle = bitmap.getPixel((bitmap.width - 1) / 2, bitmap.height - 1)
            val pixelBottomLeft = bitmap.getPixel(0, bitmap.height - 1)
            val pixelLeftMiddle = bitmap.getPixel(0, (bitmap.height - 1) / 2)
            val pixelRightMiddle = bitmap.getPixel(bitmap.width - 1, (bitmap.height - 1) / 2)
            val pixelCenter = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)

            // 检查Alpha通道值
            return arrayOf(pixelTopLeft, pixelBottomRight, pixelTopRight, pixelTopMiddle
            ,pixelBottomMiddle, pixelBottomLeft, pixelLeftMiddle, pixelRightMiddle, pixelCenter).any { Color.alpha(it) <= 0 }
        }

        /**
         * Writes into pathRect the smallest box that holds all pixels with alpha of at least 1,
         * with right and bottom exclusive: a 10x10 bitmap whose only visible pixel is (3,4) gives
         * (3,4,4,5). Each edge scan stops at its first hit, so a fully transparent bitmap reads
         * every pixel four times and leaves (0,0,0,0).
         */
        fun cropToContent(svgBitmap: Bitmap,  pathRect: Rect) {
            val width = svgBitmap.width
            val height = svgBitmap.height
            var minX = 0
            var minY = 0
            var maxX = 0
            var maxY = 0
            minXLoop@ for (x in 0 until width) {
                for (y in 0 until height) {
                    if (Color.alpha(svgBitmap.getPixel(x, y)) >= 1) { // 检测非透明像素
                        minX = x
                        break@minXLoop
                    }
                }
            }
            maxXLoop@ for (x in width - 1 downTo 0) {
                for (y in 0 until height) {
                    if (Color.alpha(svgBitmap.getPixel(x, y)) >= 1) {
                        maxX = x + 1
                        break@maxXLoop
                    }
                }
            }
            minYLoop@ for (y in 0 until height) {
                for (x in 0 until width) {
                    if (Color.alpha(svgBitmap.getPixel(x, y)) >= 1) {
                        minY = y
                        break@minYLoop
                    }
                }
            }
            maxYLoop@ for (y in height - 1 downTo 0) {
                for (x in 0 until width) {
                    if (Color.alpha(svgBitmap.getPixel(x, y)) >= 1) {
                        maxY = y + 1
                        break@maxYLoop
                    }
                }
            }
            pathRect.set(minX, minY, maxX, maxY) // 设置内容区域
        }
    }
}
