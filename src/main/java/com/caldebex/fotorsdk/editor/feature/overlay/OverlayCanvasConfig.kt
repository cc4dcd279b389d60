/*
 * Holds the layered images of an overlay canvas and the geometry that places each one over a
 * background rectangle. calculationLocation gives a new Item its base matrix, centred at half the
 * fitting scale and stepped diagonally from the item before it. The crop, cutout and effect
 * setters then replace the item's bitmap and adjust its matrices and rectangles. Each Item keeps a
 * base matrix mMatrix, a touch matrix applied after it, and rectangles in both spaces, and mRectF
 * and mMatrixRectF pick the crop, cutout or base rectangle from the item's flags. Items travel
 * through a Parcel field by field, and createConfig builds a second config with copied geometry
 * but shared bitmaps.
 */
package com.caldebex.fotorsdk.editor.feature.overlay

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.editor.art.backgroundremove.StickerCropUtils
import com.caldebex.fotorsdk.editor.feature.weight.contour.ContourParams
import com.caldebex.fotorsdk.editor.filter.params.CropParams
import com.caldebex.fotorsdk.filter.params.EffectsParams
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.base.fomediation.utils.INonProguard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
/**
 * calculationLocation looks up the previous item by index, so each item's index should equal its
 * list position; updateIndex restores this after delete.
 */
class OverlayCanvasConfig : INonProguard {
    val items = mutableListOf<Item>()
    /**
     * Background area in canvas coordinates; the placement math reads only its width and height,
     * and calculationLocation copies it into each item.
     */
    var mBackgroundRect = RectF()

    /**
     * Marked transient so field-based serializers such as Java serialization skip the scope.
     */
    @Transient
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    private val TAG = "OverlayCanvasConfig"

    companion object {
        /**
         * Diagonal step in canvas units between items placed one after another by
         * calculationLocation; a cutout placement multiplies it by cutScale.
         */
        const val OFFSET = 30f
    }

    class Item() : INonProguard, Parcelable {
        var index: Int = 0
        val clickCheckpath: Path = Path()
        var mUri: Uri? = null
        var mBitmap: Bitmap? = null
        /**
         * Base placement from bitmap pixels to canvas, set by calculationLocation; crop and cutout
         * geometry is mapped through it first and through mTouchMatrix second.
         */
        var mMatrix = Matrix()
        var mTouchMatrix = Matrix()
        /**
         * Copy of mTouchMatrix taken at the end of setCropBitmap and setCutoutBitmap.
         */
        var mTouchDrawMatrix = Matrix()
        var mFlipMatrix = Matrix()
        var mRotationMatrix = Matrix()
        var flipScaleX: Float = 1f
        var flipScaleY: Float = 1f
        var mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        var opacityProgress = 100;

        val rectPath: Path = Path()
        val mBackgroundRectF = RectF()
        private val mRectFBase = RectF()
        /**
         * Chooses the crop rectangle first, then the cutout rectangle, then the base one, so a
         * set() through this getter writes into whichever rectangle the current flags select.
         */
        val mRectF: RectF
            get() = if (isCroped) {
                cropRect
            } else if (isCutouted) {
                cutoutRect
            } else {
                mRectFBase
            }

        private val mMatrixRectFBase = RectF()
        /**
         * Same choice as mRectF for the rectangle after mTouchMatrix; it stays empty until
         * calculationLocation or a setter fills it.
         */
        val mMatrixRectF: RectF
            get() = if (isCroped) {
                cropMatrixRect
            } else if (isCutouted) {
                cutoutMatrixRect
            } else {
                mMatrixRectFBase
            }
        var defaultScale: Float = 1f
        var cropRect = RectF()
        var cropMatrixRect = RectF()
        var cutoutRect = RectF()
        var cutMaskRectF = RectF()
        var mOriginCutoutRect = RectF()
        var mOriginCropRect = RectF()
        var cutoutMatrixRect = RectF()
        /**
         * Shift that moves a cropped item onto its old top-left or the background centre;
         * setCropBitmap concatenates it onto mTouchMatrix, and getOrginMatrix takes it back out
         * and resets it.
         */
        val cropMatrix = Matrix()
        var mContourParams = ContourParams()

        var degree: Int = 0
        var mOrginBitmap: Bitmap? = null
        var mOrginCutoutBitmap: Bitmap? = null
        var mOrginEffectBitmap: Bitmap? = null
        var mCutBitmap: Bitmap? = null
        /**
         * Accumulated diagonal shift from calculationLocation; the next item starts from this
         * value plus OFFSET.
         */
        var offset = 0f
        var degreeProgress = 0

        var isCutouted = false
        var isCroped = false
        var cropParms: CropParams? = null
        var cutMaskBitmap: Bitmap? = null
        /**
         * Size of the bitmap when the item was placed; setCutoutBitmap fits the cutout bitmap into
         * this size.
         */
        var sourBitmapWidth = 0
        var sourBitmapHeight = 0
        var isCropPro = false
        var mEffectParams: EffectsParams? = null
        var isEffected = false
        var isEffectPro = false
        var isChanged: Boolean = false
        var rotationX: Float = 0f;
        var rotationY: Float = 0f;
        /**
         * Filled in only when reading a parcel, where it restores mPaint.alpha; writeToParcel
         * takes the alpha from mPaint instead.
         */
        var paintAlpha: Int = 0;

        constructor(uri: Uri?, bitmap: Bitmap?, index: Int) : this() {
            mUri = uri
            mBitmap = bitmap
            this.index = index
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them, so both methods must change
         * together. Matrices are not in the parcel, so a restored item starts with identity
         * matrices.
         */
        constructor(parcel: Parcel) : this() {
            index = parcel.readInt()
            mUri = parcel.readParcelable(Uri::class.java.classLoader)
            degree = parcel.readInt()
            mBitmap = parcel.readParcelable(Bitmap::class.java.classLoader)
            flipScaleX = parcel.readFloat()
            flipScaleY = parcel.readFloat()
            mOrginBitmap = parcel.readParcelable(Bitmap::class.java.classLoader)
            mOrginCutoutBitmap = parcel.readParcelable(Bitmap::class.java.classLoader)
            mOrginEffectBitmap = parcel.readParcelable(Bitmap::class.java.classLoader)
            mCutBitmap = parcel.readParcelable(Bitmap::class.java.classLoader)
            offset = parcel.readFloat()
            degreeProgress = parcel.readInt()
            opacityProgress = parcel.readInt()
            defaultScale = parcel.readFloat()
            isCutouted = parcel.readByte() != 0.toByte()
            isCroped = parcel.readByte() != 0.toByte()
            // The two flags are read just before this line, so the set lands in the crop, cutout
            // or base rectangle that mRectF selects for them.
            mRectF.set(parcel.readParcelable(RectF::class.java.classLoader) ?: RectF())
            cropRect = parcel.readParcelable(RectF::class.java.classLoader) ?: RectF()
            mBackgroundRectF.set(parcel.readParcelable(RectF::class.java.classLoader) ?: RectF())
            // A leading byte of 1 means crop params follow as straiSize, straiDegree, cropBounds
            // and the preview width and height.
            cropParms = if (parcel.readByte() != 0.toByte()) CropParams().apply {
                straiSize = parcel.createIntArray() ?: IntArray(2)
                straiDegree = parcel.readFloat()
                cropBounds = parcel.readParcelable(RectF::class.java.classLoader) ?: RectF()
                setPreviewSize(parcel.readInt(), parcel.readInt())
            } else null
            cropMatrixRect = parcel.readParcelable(RectF::class.java.classLoader) ?: RectF()
            cutoutRect = parcel.readParcelable(RectF::class.java.classLoader) ?: RectF()
            mOriginCutoutRect = parcel.readParcelable(RectF::class.java.classLoader) ?: RectF()
            cutMaskRectF = parcel.readParcelable(RectF::class.java.classLoader) ?: RectF()
            mOriginCropRect = parcel.readParcelable(RectF::class.java.classLoader) ?: RectF()
            cutoutMatrixRect = parcel.readParcelable(RectF::class.java.classLoader) ?: RectF()
            cutMaskBitmap = parcel.readParcelable(Bitmap::class.java.classLoader)
            sourBitmapWidth = parcel.readInt()
            sourBitmapHeight = parcel.readInt()
            isCropPro = parcel.readByte() != 0.toByte()
            isEffected = parcel.readByte() != 0.toByte()
            isEffectPro = parcel.readByte() != 0.toByte()
            rotationX = parcel.readFloat();
            rotationY = parcel.readFloat()
            paintAlpha = parcel.readInt();
            // Only the paint's alpha is restored; the paint's other settings keep their defaults.
            mPaint.alpha = paintAlpha;
            mContourParams = parcel.readParcelable(ContourParams::class.java.classLoader)
                    ?: ContourParams();

        }

        /**
         * Takes the crop shift back out of the touch matrix before the item stops counting as
         * cropped.
         */
        private fun resetCrop() {
            getOrginMatrix(mTouchMatrix, cropMatrix)
            isCroped = false
        }

        private fun resetFlip() {
            mFlipMatrix.reset()
            flipScaleX = 1f
            flipScaleY = 1f
        }

        private fun resetRotoion() {
            mRotationMatrix.reset()
            degree = 0
        }

        /**
         * Maps cropBounds from preview coordinates to source-bitmap pixels and then crops.
         * cropBounds and straiSize are scaled on copies, so cropParms keeps its preview values.
         * Example: preview 500x400 and bitmap 1000x1000 give scaleX 2 and scaleY 2.5, so
         * the scale is 2.
         */
        fun cropBitmap(mSrcBitmap: Bitmap): Bitmap {
            // Without crop params the source is returned unchanged.
            val cropParms = cropParms ?: return mSrcBitmap
            val cropBounds = RectF(cropParms.cropBounds)
            val straiDegree = cropParms.straiDegree
            val straiSize = cropParms.straiSize.copyOf()
            var scaleX = mSrcBitmap.width / cropParms.previewWidth.toFloat()
            var scaleY = mSrcBitmap.height / cropParms.previewHeight.toFloat()
            val scale = Math.min(scaleX, scaleY)
            val matrix = Matrix()
            matrix.postScale(scale, scale, 0f, 0f)
            matrix.mapRect(cropBounds)
            straiSize[0] = (straiSize[0] * scale).toInt()
            straiSize[1] = (straiSize[1] * scale).toInt()
            // straiDegree is passed unscaled because an angle does not change with size.
            return BitmapUtils.getStraiCropResult(mSrcBitmap, straiSize, straiDegree, cropBounds, true)
        }

        /**
         * Post-concatenates the inverse of a scale-and-translate itemMatrix onto resultMatrix and
         * then resets itemMatrix. Example: sx 2, tx 10, ty 20 posts scale 0.5 and translate (-5,
         * -10), and a point mapped to 2p+10 returns to p.
         */
        fun getOrginMatrix(resultMatrix: Matrix, itemMatrix: Matrix) {
            val values = FloatArray(9)
            itemMatrix.getValues(values)
            //水平方向缩放比率
            val sx = values[0]
            val tx = values[2]

            //平移距离
            val ty = values[5]

            // Only sx is used for both axes, so the inverse holds for a uniform scale without
            // rotation.
            resultMatrix.postScale(1f / sx, 1f / sx)
            resultMatrix.postTranslate(-tx / sx, -ty / sx);
            // Resetting itemMatrix means the next crop shift starts from identity.
            itemMatrix.reset();
        }

        /**
         * Replaces the stored original effect bitmap with one scaled by f; nothing happens when
         * there is none.
         */
        fun hanEffectBitmapScale(f: Float) {
            mOrginEffectBitmap?.let {
                mOrginEffectBitmap = BitmapUtils.scaleBitmap(it,f);
            }
        }

        /**
         * Runs only when both a mask and a cut bitmap exist. mBitmap and cutMaskBitmap are both
         * rebuilt from the current mask, and cutMaskRectF is scaled about the origin to stay in
         * the scaled mask's pixels, so 0.5 turns (100,100,300,300) into (50,50,150,150).
         */
        fun handleCutout(sourceScale: Float) {
            if (cutMaskBitmap != null && mCutBitmap != null) {
                var scaleMaskBitmap = cutMaskBitmap;
                mBitmap = BitmapUtils.scaleBitmap(scaleMaskBitmap,sourceScale)
                cutMaskBitmap = BitmapUtils.scaleBitmap(scaleMaskBitmap,sourceScale)
                var matrix = Matrix();
                matrix.postScale(sourceScale,sourceScale)
                matrix.mapRect(cutMaskRectF)
            }
        }

        /**
         * Installs a cropped bitmap and places it on screen, then clears flip and rotation and
         * reapplies any effect.
         */
        fun setCropBitmap(bitmap: Bitmap, isPro: Boolean, params: CropParams?) {
            isCropPro = isPro
            cropParms = params
            params?.let { mOriginCropRect.set(it.cropBounds) }

            // Removes the previous crop shift from the touch matrix, so repeated crops do not add
            // up.
            getOrginMatrix(mTouchMatrix, cropMatrix);
            // isCroped still holds its old value here, so this refreshes the screen rectangle of
            // the rectangle shown before this crop.
            mTouchMatrix.mapRect(mMatrixRectF, mRectF);

            var source = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
            cropMatrix.postScale(1f, 1f)
            // The new bitmap's bounds go through the base matrix and then the touch matrix into
            // screen space.
            mMatrix.mapRect(cropMatrixRect, source)
            mTouchMatrix.mapRect(cropMatrixRect);

            val rectF = RectF()
            // cropMatrix was just reset and scaled by 1, so rectF equals cropMatrixRect here.
            cropMatrix.mapRect(rectF, cropMatrixRect)
            //超出边界
            val outArea =
                rectF.right < 0 || rectF.bottom < 0 || rectF.left > mBackgroundRectF.width()
                        || rectF.top > mBackgroundRectF.height();
            // Fully off the background, the centre moves to the background centre: on 1000x800, a
            // rect centred at (-200,-125) shifts by (700,525). Otherwise the top-left aligns with
            // the old screen rect, so left 120 against 100 shifts by -20.
            val centerX = if (outArea) rectF.centerX() else rectF.left;
            val centerY = if (outArea) rectF.centerY() else rectF.top
            val offsetPostionX = (if (outArea) mBackgroundRectF.width() / 2 else mMatrixRectF.left) - centerX
            val offsetPostionY = (if (outArea) mBackgroundRectF.height() / 2 else mMatrixRectF.top) - centerY
            cropMatrix.postTranslate(offsetPostionX, offsetPostionY);

            // 跟新位置
            cropMatrix.mapRect(cropMatrixRect)
            LogUtils.d(
                "setCropBitmap() called with:  cropMatrix=" + cropMatrix + "  bitmapRect=" + source + " cropRect=" + cropRect + " mMatrixRectF=" + mMatrixRectF,
                "cropMatrixRect=" + cropMatrixRect + " mRectF=" + mRectF,
                "mTouchMatrix=" + mTouchMatrix
            );
            // cropRect holds the new bitmap's bounds under the base matrix alone, without the
            // touch or crop shift.
            mMatrix.mapRect(cropRect, source);
            // Putting the crop shift after the touch transform moves the item in screen space.
            mTouchMatrix.postConcat(cropMatrix)
            LogUtils.d("setCropBitmap() mTouchMatrix=" + mTouchMatrix);

            mTouchDrawMatrix.set(mTouchMatrix)
            mBitmap = bitmap
            isCroped = true
            isChanged = true
            resetFlip()
            resetRotoion()
            // isCroped is already true, so setEffectBitmap crops the effect result and replaces
            // the bitmap set above.
            if (isEffected) {
                setEffectBitmap(mOrginEffectBitmap, mEffectParams);
            }
        }

        /**
         * Swaps in a cutout image trimmed to its visible content, keeping it where it appeared on
         * screen, and then clears flip, rotation and crop.
         */
        fun setCutoutBitmap(personBitmap: Bitmap) {
            if (mBitmap == null) {
                return;
            }
            mCutBitmap = personBitmap
            isCropPro = false
            // Fits the cutout into the recorded source size: source 1000x800 and cutout 500x500
            // give min(2, 1.6), so the cutout becomes 800x800.
            var scale = Math.min(
                sourBitmapWidth * 1.0f / personBitmap.width,
                sourBitmapHeight * 1.0f / personBitmap.height
            )
            mBitmap = BitmapUtils.scaleBitmap(personBitmap, scale)
            mOrginCutoutBitmap = BitmapUtils.scaleBitmap(personBitmap, scale)
            var bitmapRectF = StickerCropUtils.getContentBounds(mBitmap)
            cutMaskRectF = bitmapRectF
            cutMaskBitmap = StickerCropUtils.cropToContent(mBitmap)
            // If cropToContent returns null, the block is skipped: mBitmap stays the scaled cutout
            // and isCutouted is not set.
            cutMaskBitmap?.run {
                isChanged = true
                mBitmap = this
                // Both names now refer to the same RectF, so handleCutout's change to cutMaskRectF
                // also shows in mOriginCutoutRect.
                mOriginCutoutRect = cutMaskRectF
                //抠图后的Bitmap矩阵位置
                mMatrix.mapRect(cutoutRect, mOriginCutoutRect)
                // The pre-translate by (dx, dy) and the opposite offset of cutoutRect cancel on
                // screen, so the content stays in place while cutoutRect starts at the old
                // rectangle's top-left.
                var dx = cutoutRect.left - mRectF.left
                var dy = cutoutRect.top - mRectF.top
                mTouchMatrix.preTranslate(dx, dy)
                cutoutRect.offset(-dx, -dy);
                mTouchMatrix.mapRect(cutoutMatrixRect, cutoutRect)
                LogUtils.d(
                    "setCutoutBitmap() called with: bitmapRect = " + cutMaskRectF,
                    "cutoutRect=$cutoutRect cutoutMatrixRect=$cutoutMatrixRect",
                    "sourBitmapWidth=$sourBitmapWidth sourBitmapHeight=$sourBitmapHeight mRectF=$mRectF ",
                    "personBitmapWidth=${personBitmap.width} BitmapHeight=${personBitmap.height} cutoutRect=$cutoutRect "
                );
                // A cutout lying wholly outside the background moves so its centre lands on the
                // background centre.
                if (cutoutMatrixRect.right < 0 || cutoutMatrixRect.bottom < 0 || cutoutMatrixRect.left > mBackgroundRectF.width()
                    || cutoutMatrixRect.top > mBackgroundRectF.height()
                ) {
                    var dxw = (mBackgroundRectF.width() / 2) - cutoutMatrixRect.centerX()
                    var dyw = (mBackgroundRectF.height() / 2) - cutoutMatrixRect.centerY()
                    mTouchMatrix.postTranslate(dxw, dyw)
                    mTouchMatrix.mapRect(cutoutMatrixRect, cutoutRect)
                }
                isCutouted = true
                mTouchDrawMatrix.set(mTouchMatrix)
                resetFlip()
                resetRotoion()
                // resetCrop runs after mTouchDrawMatrix has been copied, so the copy keeps the
                // crop shift that resetCrop removes from mTouchMatrix.
                resetCrop()
                if (isEffected) {
                    setEffectBitmap(mOrginEffectBitmap, mEffectParams);
                }
            }
        }


        /**
         * Stores the effect's original bitmap and params and derives the shown bitmap from them:
         * clipped to the cutout mask when cut out, then cropped when cropped.
         */
        fun setEffectBitmap(effectBitmap: Bitmap?, params: EffectsParams?) {
            mEffectParams = params
            mOrginEffectBitmap = effectBitmap
            // Returns only when both the effect bitmap and mBitmap are null; the params and
            // original are already stored.
            effectBitmap ?: mBitmap ?: return
            var scaleEffectBitmap = BitmapUtils.scaleBitmap(effectBitmap, 1.0f, 1.0f)
            // The effect is cut to the mask's bounding box, rounded outward, and then drawn onto a
            // bitmap the size of the mask.
            if (isCutouted && cutMaskBitmap != null && effectBitmap != null) {
                var rect = Rect()
                cutMaskRectF.roundOut(rect)
                var maskCutEffect = BitmapUtils.cropBitmap(effectBitmap, rect)
                scaleEffectBitmap = BitmapUtils.createBitmap(
                    cutMaskBitmap!!.width,
                    cutMaskBitmap!!.height
                )
                var canvas = Canvas(scaleEffectBitmap)
                var paint = Paint();
                canvas.drawBitmap(cutMaskBitmap!!, 0f, 0f, paint)
                // SRC_IN keeps effect pixels only where the mask already drew alpha, so the effect
                // takes the cutout's shape.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                canvas.drawBitmap(maskCutEffect, 0f, 0f, paint)
            }
            // Cropping runs last, on the effect result, so a cropped item shows the same region
            // with the effect.
            if (isCroped) {
                mBitmap = cropBitmap(scaleEffectBitmap)
            } else {
                mBitmap = scaleEffectBitmap
            }
            isEffected = true

        }

        fun hasContour(): Boolean = true

        override fun describeContents(): Int = 0

        /**
         * Writes in the order the Parcel constructor reads, and cropParms fields follow a presence
         * byte.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(index)
            parcel.writeParcelable(mUri, flags)
            parcel.writeInt(degree)
            parcel.writeParcelable(mBitmap, flags)
            parcel.writeFloat(flipScaleX)
            parcel.writeFloat(flipScaleY)
            parcel.writeParcelable(mOrginBitmap, flags)
            parcel.writeParcelable(mOrginCutoutBitmap, flags)
            parcel.writeParcelable(mOrginEffectBitmap, flags)
            parcel.writeParcelable(mCutBitmap, flags)
            parcel.writeFloat(offset)
            parcel.writeInt(degreeProgress)
            parcel.writeInt(opacityProgress)
            parcel.writeFloat(defaultScale)
            parcel.writeByte(if (isCutouted) 1 else 0)
            parcel.writeByte(if (isCroped) 1 else 0)
            parcel.writeParcelable(mRectF, flags)
            parcel.writeParcelable(cropRect, flags)
            parcel.writeParcelable(mBackgroundRectF, flags)
            // The crop step's params are no Parcelable: their fields are written one by one.
            parcel.writeByte(if (cropParms != null) 1 else 0)
            cropParms?.let {
                parcel.writeIntArray(it.straiSize)
                parcel.writeFloat(it.straiDegree)
                parcel.writeParcelable(it.cropBounds, flags)
                parcel.writeInt(it.previewWidth)
                parcel.writeInt(it.previewHeight)
            }
            parcel.writeParcelable(cropMatrixRect, flags)
            parcel.writeParcelable(cutoutRect, flags)
            parcel.writeParcelable(mOriginCutoutRect, flags)
            parcel.writeParcelable(cutMaskRectF, flags)
            parcel.writeParcelable(mOriginCropRect, flags)
            parcel.writeParcelable(cutoutMatrixRect, flags)
            parcel.writeParcelable(cutMaskBitmap, flags)
            parcel.writeInt(sourBitmapWidth)
            parcel.writeInt(sourBitmapHeight)
            parcel.writeByte(if (isCropPro) 1 else 0)
            parcel.writeByte(if (isEffected) 1 else 0)
            parcel.writeByte(if (isEffectPro) 1 else 0)
            parcel.writeFloat(rotationX)
            parcel.writeFloat(rotationY)
            // The alpha comes from the paint; the constructor stores it in paintAlpha and applies
            // it back to the paint.
            parcel.writeInt(mPaint.alpha)
            parcel.writeParcelable(mContourParams, flags)

        }

        companion object CREATOR : Parcelable.Creator<Item> {

            override fun createFromParcel(parcel: Parcel): Item {
                return Item(parcel)
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }

        }
    }

    fun addItems(item: Item) {
        items.add(item)
    }


    /**
     * Records the item's source size and original bitmap, centres it at half the fitting scale,
     * and steps it diagonally from the item before it.
     */
    fun calculationLocation(item: Item, isCutout: Boolean = false, cutScale: Float = 1f) {
        item.mBitmap ?: return
        item.mOrginBitmap = item.mBitmap

        item.mBackgroundRectF.set(mBackgroundRect)

        item.mBitmap?.let {
            item.sourBitmapWidth = it.width;
            item.sourBitmapHeight = it.height;
            val backgroundWidth = mBackgroundRect.width()
            val backgroundHeight = mBackgroundRect.height()
            val scaleX = backgroundWidth.toFloat() / it.width.toFloat()
            val scaleY = backgroundHeight.toFloat() / it.height.toFloat()
            // Example: background 1000x800 and bitmap 2000x1000 give min(0.5, 0.8)/2 = 0.25, so
            // 500x250 at (250, 275), centred.
            val scale = Math.min(scaleX, scaleY) / 2
            item.mMatrix.reset();
            item.mMatrix.postScale(scale, scale)
            item.defaultScale = scale
            var dX = (backgroundWidth - it.width * scale) / 2
            var dY = (backgroundHeight - it.height * scale) / 2
            item.mMatrix.postTranslate(dX, dY)
        }

        val bitmapRect = RectF(0f, 0f, item.mBitmap!!.width.toFloat(), item.mBitmap!!.height.toFloat())
        // The previous item is looked up by index, and an index outside the list ends in the catch
        // below, leaving the item centred.
        if (item.index > 0) {
            try {
                val lastItem = items[item.index - 1]
                val rectF = RectF()
                item.mMatrix.mapRect(rectF, bitmapRect)
                // A previous offset of 60 gives 90, and a cutout with cutScale 2 gives 120.
                var preaOffset = lastItem.offset + if (isCutout) cutScale * OFFSET else OFFSET
                val outArea = rectF.right + preaOffset > mBackgroundRect.width() || rectF.bottom + preaOffset > mBackgroundRect.height();
                LogUtils.d(
                    TAG,
                    "calculationLocation() called with:preaOffset=$preaOffset outArea = $outArea lastItem.isChanged=${lastItem.isChanged},preRectF=$rectF mBackgroundRect=$mBackgroundRect"
                )
                // The cascade restarts at the centre when the previous item has been edited or
                // when the shifted rect would cross the right or bottom edge.
                if (lastItem.isChanged || outArea) {
                    item.offset = 0f
                } else {
                    item.offset = preaOffset;
                    item.mMatrix.postTranslate(item.offset, item.offset)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // mRectF writes into whichever rectangle the current flags select.
        item.mMatrix.mapRect(item.mRectF, bitmapRect)

        // On a first placement the screen rectangle starts equal to the layout rectangle.
        if (item.mMatrixRectF.width() <= 0) {
            item.mMatrixRectF.set(item.mRectF)
        }

        LogUtils.d(
            TAG,
            "calculationLocation() called with: item = $item"
        )
    }

    /**
     * Matrices and rectangles are copied by value, while bitmaps, the paint and the params objects
     * are shared with the source items.
     */
    fun createConfig(): OverlayCanvasConfig {
        val config = OverlayCanvasConfig()
        config.mBackgroundRect.set(mBackgroundRect)
        items.forEachIndexed { _, item ->
            val index = item.index
            val itemCopy = Item(item.mUri, item.mBitmap, index);
            itemCopy.mMatrix.set(item.mMatrix)
            itemCopy.mFlipMatrix.set(item.mFlipMatrix)
            itemCopy.mTouchMatrix.set(item.mTouchMatrix)
            itemCopy.mRotationMatrix.set(item.mRotationMatrix)
            // The copy's flags are still false here, so these two sets fill its base rectangles;
            // the crop and cutout rectangles are copied separately.
            itemCopy.mMatrixRectF.set(item.mMatrixRectF)
            itemCopy.mRectF.set(item.mRectF)
            itemCopy.cropRect.set(item.cropRect)
            itemCopy.cutoutRect.set(item.cutoutRect)
            itemCopy.cropMatrixRect.set(item.cropMatrixRect)
            itemCopy.cutoutMatrixRect.set(item.cutoutMatrixRect)
            itemCopy.cropMatrix.set(item.cropMatrix)
            itemCopy.cutMaskRectF.set(item.cutMaskRectF)
            itemCopy.mEffectParams = item.mEffectParams
            itemCopy.mOriginCropRect.set(item.mOriginCropRect)
            itemCopy.mOriginCutoutRect.set(item.mOriginCutoutRect)
            // The paint is shared, so changing alpha on either config changes both.
            itemCopy.mPaint = item.mPaint
            itemCopy.mCutBitmap = item.mCutBitmap
            itemCopy.cutMaskBitmap = item.cutMaskBitmap
            itemCopy.mOrginCutoutBitmap = item.mOrginCutoutBitmap
            itemCopy.mOrginEffectBitmap = item.mOrginEffectBitmap
            itemCopy.index = item.index;
            itemCopy.degree = item.degree;
            itemCopy.cropParms = item.cropParms;
            itemCopy.mContourParams = item.mContourParams;
            itemCopy.flipScaleX = item.flipScaleX
            itemCopy.flipScaleY = item.flipScaleY
            itemCopy.isCroped = item.isCroped
            itemCopy.isEffected = item.isEffected
            itemCopy.isEffectPro = item.isEffectPro
            itemCopy.isCutouted = item.isCutouted
            itemCopy.isChanged = item.isChanged;
            itemCopy.rotationX = item.rotationX;
            itemCopy.rotationY = item.rotationY;
            config.addItems(itemCopy)
        }
        return config;
    }

    /**
     * An index out of range is ignored; the remaining items keep their old index values until
     * updateIndex runs.
     */
    fun delete(index: Int) {
        if (index >= 0 && index < items.size) {
            items.removeAt(index);

        }
    }

    /**
     * Returns true as soon as any item's paint alpha is below 255; an empty list gives false.
     */
    fun shouldSavePng(): Boolean {
        items.forEach {
            if (it.mPaint.alpha < 255) {
                return true;
            }
        }
        return false;
    }

    /**
     * Renumbers items to their list positions, which calculationLocation needs for its lookup of
     * the previous item.
     */
    fun updateIndex() {
        items.forEachIndexed { index, item ->
            item.index = index;
        }
    }
}
