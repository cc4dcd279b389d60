package com.caldebex.goart

import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.max
import kotlin.math.roundToInt
import org.tensorflow.lite.InterpreterApi

/**
 * Runs a GoArt effect: the effect's downloaded TFLite model turns the picture into the art style.
 * The model takes and gives float RGB in 0..1, shaped [1, height, width, 3].
 */
interface ArtExecutor {

    /** Options of the interpreter that runs the model. */
    fun createOptions(): InterpreterApi.Options

    /** src's size fitted into maxSide on its longer side; a smaller picture keeps its size. */
    fun calculateSize(src: Bitmap, maxSide: Int): Size {
        val longer = max(src.width, src.height)
        if (longer <= maxSide) return Size(src.width, src.height)
        val scale = maxSide.toFloat() / longer
        return Size(max(1, (src.width * scale).roundToInt()), max(1, (src.height * scale).roundToInt()))
    }

    /** The effect of fx applied to src, at the model's base size; null without the model. */
    fun runArt(src: Bitmap, context: Context, fx: FxEntity): Bitmap? {
        val model = File(ModelManager.getModelDir(), ModelManager.buildModelFileName(fx.id, fx.type))
        if (!model.exists()) return null
        val interpreter = InterpreterApi.create(model, createOptions())
        try {
            val shape = interpreter.getInputTensor(0).shape()
            val inH = shape[1]
            val inW = shape[2]
            val input = Bitmap.createScaledBitmap(src, inW, inH, true)
            val pixels = IntArray(inW * inH)
            input.getPixels(pixels, 0, inW, 0, 0, inW, inH)
            val inBuf = ByteBuffer.allocateDirect(4 * 3 * inW * inH).order(ByteOrder.nativeOrder())
            for (p in pixels) {
                inBuf.putFloat(((p shr 16) and 0xFF) / 255f)
                inBuf.putFloat(((p shr 8) and 0xFF) / 255f)
                inBuf.putFloat((p and 0xFF) / 255f)
            }
            inBuf.rewind()
            val outShape = interpreter.getOutputTensor(0).shape()
            val outH = outShape[1]
            val outW = outShape[2]
            val outBuf = ByteBuffer.allocateDirect(4 * 3 * outW * outH).order(ByteOrder.nativeOrder())
            interpreter.run(inBuf, outBuf)
            outBuf.rewind()
            val out = IntArray(outW * outH)
            for (i in out.indices) {
                val r = (outBuf.float.coerceIn(0f, 1f) * 255f).roundToInt()
                val g = (outBuf.float.coerceIn(0f, 1f) * 255f).roundToInt()
                val b = (outBuf.float.coerceIn(0f, 1f) * 255f).roundToInt()
                out[i] = (0xFF shl 24) or (r shl 16) or (g shl 8) or b
            }
            val result = Bitmap.createBitmap(out, outW, outH, Bitmap.Config.ARGB_8888)
            val size = calculateSize(src, ModelManager.baseSize)
            return Bitmap.createScaledBitmap(result, size.width, size.height, true)
        } finally {
            interpreter.close()
        }
    }

    /** bitmap enlarged, with filtering, to fit 2880 on its longer side. */
    fun upscaleHd(context: Context, bitmap: Bitmap): Bitmap? {
        val longer = max(bitmap.width, bitmap.height)
        val scale = 2880f / longer
        if (scale <= 1f) return bitmap
        return Bitmap.createScaledBitmap(
            bitmap, (bitmap.width * scale).roundToInt(), (bitmap.height * scale).roundToInt(), true
        )
    }
}
