/*
 * Builds the resized bitmap from ResizeParams. With a preset ratio, the width starts from the
 * source bitmap's width and the height follows from the ratio. Both sides are then pulled into the
 * range 60 to 4096 pixels. With no ratio, or with CUSTOM, the typed width and height are used
 * unchanged.
 */
package com.caldebex.fotorsdk.editor.feature.resize

import android.graphics.Bitmap
import com.caldebex.fotorsdk.filter.BaseFilter
import com.caldebex.fotorsdk.filter.params.BaseParams
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.widget.entity.CommonRatioInfo

class ResizeFilter(callback: BaseFilter.FilterCallback?, sourceBitmap: Bitmap?, targetBitmap: Bitmap?, params: BaseParams, isGpuFilter: Boolean) :
    BaseFilter(callback, sourceBitmap, targetBitmap, params, isGpuFilter) {

    override fun process(): Bitmap {
        val resizeParams = params as ResizeParams
        val width = resizeParams.inputWidth;
        val height = resizeParams.inputHeight;
        val ratio = resizeParams.mCurRatio

        if(ratio != null && ratio != CommonRatioInfo.Ratio.CUSTOM){
            // 约束裁剪参数
            var uw = getSourceBitmap().width *1f;
            var uh = uw/ratio.ratio
            // Width pass: if the width is outside 60..4096, it is set to the nearest bound and the
            // height is scaled by the same factor. For example, a source width of 5000 with ratio
            // 2 gives 5000x2500; the factor is 0.8192, so the result is 4096x2048.
            if(uw < 60 || uw > 4096){
                if(uw<60){
                   var  cutRatio = 60  /uw
                    uh *= cutRatio
                    if(uh > 4096){
                        uw = 60f
                        uh = 4096f
                    }else{
                        uw = 60f
                    }
                }else{
                   var  cutRatio = 4096  /uw
                    uh *= cutRatio
                    if(uh < 60){
                        uh = 60f
                    }
                    uw = 4096f
                }
            }

            // Height pass, run on the output of the width pass. If the other side would then leave
            // the range, it is pinned as well and the ratio is not kept. For example, width 1000
            // with ratio 0.1 gives height 10000; the factor is 0.4096, so toInt gives 409x4096.
            if(uh < 60 || uh > 4096){
                if(uh< 60){
                    val cutRatio = 60 /uh
                    uw *= cutRatio
                    if(uw > 4096){
                        uh = 60f
                        uw = 4096f
                    }else{
                        uh = 60f
                    }
                }else{
                    val cutRatio = 4096  /uh
                    uw *= cutRatio
                    if(uw < 60){
                        uw = 60f
                    }
                    uh = 4096f
                }
            }
            return resizeTo(uw.toInt(),uh.toInt())
        }else{
           return  resizeTo(width,height)
        }

    }


    private fun resizeTo(width:Int,height:Int):Bitmap{
        // 缩放图片到指定宽高
        return BitmapUtils.resizeBitmap(getSourceBitmap(), width, height, BitmapUtils.ResizeMode.NONE, 0, true);

    }

}
