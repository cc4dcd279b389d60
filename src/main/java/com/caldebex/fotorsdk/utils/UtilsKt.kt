/*
 * Helpers for an Android UI: stamping an asset watermark onto bitmaps, formatting counts, coin
 * amounts and dates as plain or spanned text, measuring mixed-width strings, converting dp to px,
 * loading images through Glide, centering or top-aligning RecyclerView items, and showing
 * custom-layout toasts. Many of the text helpers read resources through the Context held by
 * ToastUtils2, so that context must be set before they run. The layout-dependent helpers
 * (autoTextSize, scrollToMid, scrollToTop) do their work at once when the view is laid out, and
 * otherwise defer the same work to a layout listener that removes itself after one call. Number
 * text flows from formatThirdCount into the private scaleTextSizeAfterDecimalPoint, which shrinks
 * the fraction and the coin suffix.
 */
@file:JvmName("UtilsKt")

package com.caldebex.fotorsdk.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.databinding.CommunityToastBinding
import com.caldebex.fotorsdk.editor.widget.BlurTransformation
import com.caldebex.fotorsdk.databinding.LongLineToastBinding
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.facebook.widget.text.span.Uda.UgohveKjy

import java.io.File
import java.math.RoundingMode
import java.net.URLEncoder
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.math.max
import kotlin.math.min

import org.json.JSONObject

/**
 * Draws the mark onto resultBitmap in place and returns that same bitmap. resultBitmap must be
 * mutable, because Canvas(Bitmap) rejects immutable bitmaps.
 */
fun Bitmap.addGoArtWaterMark(
    context: Context,
    resultBitmap: Bitmap,
    markAssetName: String? = ""
): Bitmap {
    // A null or empty name falls back to the default asset.
    val markName = if (markAssetName.isNullOrEmpty()) {
        "icon_goart_fx_water.png"
    } else {
        markAssetName
    }
    // If the asset cannot be decoded, decodeStream yields null and resultBitmap is returned
    // untouched. A missing asset makes assets.open throw IOException.
    val bm = context.assets.open(markName).use { BitmapFactory.decodeStream(it) }
        ?: return resultBitmap
    val canvas = Canvas(resultBitmap)
    val paint = Paint()
    paint.isAntiAlias = true
    paint.isFilterBitmap = true
    // The mark's width is a quarter of the bitmap's shorter side. For example, a 1080x1920 bitmap
    // gives w = 270.
    val w = Math.min(resultBitmap.width, resultBitmap.height) * 0.25f
    val rw = bm.width.toFloat()
    val rh = bm.height.toFloat()
    // h keeps the mark's aspect ratio. For example, a 200x100 mark with w = 270 gives h = 135.
    val h = w / (rw / rh)
    val scaleW = w / bm.width
    val scaleH = h / bm.height
    // Because h comes from the same ratio, scaleW and scaleH match (270/200 = 135/100 = 1.35), so
    // min only picks one of two equal values.
    val scale = min(scaleW, scaleH)
    // The 10dp margin uses the screen density rather than the bitmap size, so the gap is the same
    // number of pixels on small and large bitmaps.
    val x = resultBitmap.width - w - SizeUtils.dp2px(10f)
    val y = resultBitmap.height - h - SizeUtils.dp2px(10f)
    // The scale is applied first and the translation second, so x and y stay in the destination
    // bitmap's pixels.
    val matrix = Matrix().apply {
        postScale(scale, scale)
        postTranslate(x, y)
    }
    canvas.drawBitmap(bm, matrix, paint)
    return resultBitmap
}

/**
 * Uses the same fit-by-width placement as addGoArtWaterMark, with a fixed asset and 37% of the
 * shorter side. It returns nothing, and it draws on targetBitmap only if the asset decodes.
 */
fun Bitmap.addShareInsWaterMark(context: Context, targetBitmap: Bitmap) {
    val bm = context.assets.open("fotor_share_watermark.png").use { BitmapFactory.decodeStream(it) }
        ?: return
    val canvas = Canvas(targetBitmap)
    val paint = Paint()
    paint.isAntiAlias = true
    paint.isFilterBitmap = true
    val w = Math.min(targetBitmap.width, targetBitmap.height) * 0.37f
    val rw = bm.width.toFloat()
    val rh = bm.height.toFloat()
    val h = w / (rw / rh)
    val scaleW = w / bm.width
    val scaleH = h / bm.height
    val scale = min(scaleW, scaleH)
    // Both margins are width * 10/360, so the bottom gap also follows the width. For example, a
    // 1080-wide bitmap gets 30px on each side.
    val x = targetBitmap.width - w - targetBitmap.width * (10 / 360f)
    val y = targetBitmap.height - h - targetBitmap.width * (10 / 360f)
    val matrix = Matrix().apply {
        postScale(scale, scale)
        postTranslate(x, y)
    }
    canvas.drawBitmap(bm, matrix, paint)
}

/**
 * Appends a space and then the coin label, and returns the same builder so calls can be chained.
 */
fun SpannableStringBuilder.appendFc() =
    append(" ${ToastUtils2.context.getString(R.string.fotor_coins)}")

/**
 * Gives the same result as a plain String, with no spans.
 */
fun appendFc(
    text: String,
) = SpannableStringBuilder(text).appendFc().toString()

/**
 * append a query parameter to [url], with "&" if it already has a query, else with "?"
 */
fun String.appendUriQuery(url: String?, queryKey: String, queryValue: Any): String? {
    // A null or empty url comes back as is.
    if (url.isNullOrEmpty()) {
        return url
    }
    // Uri.parse decides whether a query already exists: "a?x=1" becomes "a?x=1&k=v", and "a"
    // becomes "a?k=v". The key and value are not encoded; the value is inserted through its
    // toString(). For an opaque URI such as "mailto:x", Android's queryParameterNames throws
    // UnsupportedOperationException.
    return if (Uri.parse(url).queryParameterNames.size > 0) {
        "$url&$queryKey=$queryValue"
    } else {
        "$url?$queryKey=$queryValue"
    }
}

/**
 * Shrinks the text size in proportion, so that the measured single-line width fits the content
 * width plus the offset. It never enlarges text.
 */
fun TextView.autoTextSize(
    minSize: Int = 0,
    outEndDpOffsetX: Int = 0
) {
    var textWidth: Float

    text.toString().apply {
        // Empty text leaves the size unchanged.
        if (isEmpty()) return@autoTextSize
    }
    paint.apply {
        // The width is measured with the current paint and size, before any deferred layout. The
        // listener therefore uses this captured width.
        textWidth = measureText(text.toString())
    }.run {
        // Before layout, width is not yet meaningful, so the same calculation waits for the next
        // layout pass. The listener removes itself first, so it runs only once.
        if (!isLaidOut || isLayoutRequested) {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    // The available width is width - paddingStart - paddingEnd + outEndDpOffsetX.
                    // The offset is added as is, in pixels.
                    if (textWidth <= (width - paddingStart - paddingEnd + outEndDpOffsetX)) {
                        return
                    }
                    // The size scales by available/measured. For example, textSize 40px, textWidth
                    // 300 and available 240 give 32px.
                    var textSize =
                        this@run.textSize * ((1f * width - paddingStart - paddingEnd + outEndDpOffsetX) / textWidth)
                    // minSize acts only when positive, and it is read as pixels because the size
                    // is set with COMPLEX_UNIT_PX.
                    if (textSize < minSize && minSize > 0) {
                        textSize = minSize.toFloat()
                    }
                    this@autoTextSize.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                }
            })
        } else {
            // This is the same fit check as in the listener, run at once because layout is already
            // valid.
            if (textWidth <= (width - paddingStart - paddingEnd + outEndDpOffsetX)) {
                return
            }
            var textSize =
                this.textSize * ((1f * width - paddingStart - paddingEnd + outEndDpOffsetX) / textWidth)
            if (textSize < minSize && minSize > 0) {
                textSize = minSize.toFloat()
            }
            this@autoTextSize.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    }

}


/**
 * keyword with blue color
 * @param originText default value of keywords
 * @param keywords words needed highlight
 * @param inclusive shifts the span start forward instead of the span end
 * @return finished spannableText with blue color
 */
fun String.blueKeyWord(originText: String?, keywords: String? = originText, inclusive: Boolean = false): SpannableString {
    // The receiver is the text that gets searched. originText serves only as the default for
    // keywords.
    val sp = SpannableString(this)
    val starts = arrayListOf<Int>()
    val ends = arrayListOf<Int>()
    val regex = Regex("\\s+")
    // Runs of whitespace in keywords collapse to one space. The result is matched as
    // literal text, ignoring case.
    val regexKeyword = (keywords ?: "").replace(regex, " ").trim()
    if (regexKeyword.isEmpty()) return sp
    val r = Regex(Regex.escape(regexKeyword), RegexOption.IGNORE_CASE)
    // findAll returns matches that do not overlap.
    r.findAll(this).forEach {
        // For a match covering indices 2..5, inclusive = false spans [2, 6), the whole word.
        // inclusive = true spans [3, 5), dropping the first and last character.
        starts.add(it.range.first + if (inclusive) 1 else 0)
        ends.add(it.range.last + if (!inclusive) 1 else 0)
    }
    // starts and ends are filled together, so the same index pairs a start with its end.
    starts.forEachIndexed { index, startIndex ->
        sp.setSpan(
            ForegroundColorSpan(Color.parseColor("#2C7DF9")),
            startIndex, ends[index], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

    }
    return sp
}

/**
 * cut string with length(full width are considered as two letters)
 * @param maxLen the output string's max length
 * @return the cut length
 */
fun String.calculateLengthWithFullWidth(maxLen: Int): Int {
    // Returns the shortest prefix length whose weighted width reaches maxLen, else maxLen. For
    // "中中ab" with maxLen 3, len 1 weighs 2 and len 2 weighs 4, so it returns 2. A receiver
    // shorter than maxLen - 1 is measured whole, and it returns maxLen if that width is not
    // reached.
    for (len in 1 until maxLen) {
        // min(len, length) reads the receiver's length. The local val on the next line shadows it
        // only after this line.
        val check = substring(0, min(len, length))
        val length = calculateLengthWithFullWidth(check)
        if (length >= maxLen) {
            return len
        }
    }
    return maxLen
}

/**
 * calculate [text] length with full-width letters being counted as two.
 * @return string length
 */
fun String.calculateLengthWithFullWidth(text: String?): Int {
    // The receiver is not read; only text is measured.
    var valueLength = 0
    /* 获取字段值的长度，如果含中文字符，则每个中文字符长度为2 */
    if (text.isNullOrEmpty()) {
        return valueLength
    }
    // Each char whose code is above 128 counts 2, and the rest count 1. So "中中ab" is 6, "é" (code
    // 233) counts 2, and an emoji stored as two UTF-16 chars counts 4.
    for (i in text.indices) {
        /* 获取一个字符 */
        val temp = text[i]
        /* 判断是否为中文字符 */
        if (temp.toInt() > 128) {
            /* 中文字符长度为2 */
            valueLength += 2
        } else {
            /* 其他字符长度为1 */
            valueLength += 1
        }
    }
    return valueLength
}

/**
 * 矩形A与矩形B相交部分占矩形B面积的比例
 * @param innerRect 矩形B
 * @return 0f-1f 相交面积占B的比例
 */
fun Rect.containHeight(innerRect: Rect): Float {
    // Returns the fraction of innerRect's area that lies inside this rect. Any rect with zero or
    // negative width or height gives 0.
    if (height() <= 0 || width() <= 0 || innerRect.height() <= 0 || innerRect.width() <= 0) return 0f
    val minYInner = max(this.top, innerRect.top)
    val maxYInner = min(this.bottom, innerRect.bottom)
    val minXInner = max(this.left, innerRect.left)
    val maxXInner = min(this.right, innerRect.right)
    // The max(..., 0) clamps turn disjoint rects into 0. For example, this (0,0,100,100) and inner
    // (50,50,150,150) overlap by 50*50 = 2500 out of 10000, giving 0.25.
    return (max(maxYInner - minYInner, 0) * max(maxXInner - minXInner, 0)).toFloat() / (innerRect.width() * innerRect.height()).toFloat()
}


/**
 * Formats with the pattern from a string resource in the default locale. currentDay, nextFiveDays,
 * nextMonth and nextWeek all share this pattern.
 */
fun currentDay(time: Long): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = time
    val sf = SimpleDateFormat(ToastUtils2.context.getString(R.string.guide_subscribe_trial_tip2_date), java.util.Locale.getDefault())
    return sf.format(calendar.timeInMillis)
}

/**
 * The function form returns Float, while the Int.dp property returns Int. dp2px yields an Int, so
 * the Float here is always a whole number.
 */
fun Int.dp(): Float = SizeUtils.dp2px(this.toFloat()).toFloat()

fun Float.dp(): Int = SizeUtils.dp2px(this)

/**
 * Needs a JVM name because Int.dp() already compiles to a static dp(int) method with the same
 * signature in this file's class.
 */
@JvmName("dpOfInt")
fun dp(value: Int): Float = value.dp()

/** dp to px, as a whole number of pixels, for layout sizes written as 68.dp. */
val Int.dp: Int
    get() = SizeUtils.dp2px(this.toFloat())

/** dp to px, as a whole number of pixels, for layout sizes written as 5f.dp. */
val Float.dp: Int
    get() = SizeUtils.dp2px(this)

/**
 * Renamed for the same reason, to avoid clashing with Float.dp() as a static dp(float).
 */
@JvmName("dpOfFloat")
fun dp(value: Float): Int = value.dp()

/**
 * Picks one of five outputs by the age in ms. Under 1 minute, time_mins gets the seconds, at least
 * 1. Under 1 hour, time_hours gets the minutes. Under 1 day, time_day gets the hours. Under 2
 * days, time_2_days gets the whole days. Beyond 2 days, the output is a formatted date.
 */
fun formatDiscoverDate(
        time: Long,
        currentTime: Long = System.currentTimeMillis()
): String {
    val time1 = time
    val distance = currentTime - time1

    Log.d("formatDiscoverDate", "formatDiscoverDate() called with:distance=$distance currentTime = $currentTime this=${time1}")
    // A future time gives a negative distance, so it lands here and shows "1" through the max. For
    // example, 90 s falls to the next branch with "1", and 30 h reaches the two-day branch with
    // "1".
    return if (distance < 60 * 1000) { //小于1分钟
        ToastUtils2.context.getString(R.string.time_mins, max(distance / 1000, 1).toString())
    } else if (distance < 60 * 1000 * 60) {  //小于1小时
        ToastUtils2.context.getString(R.string.time_hours, (distance / 1000 / 60).toString())
    } else if (distance < 24 * 60 * 60 * 1000) {//小于一天
        ToastUtils2.context.getString(R.string.time_day, (distance / 1000 / 60 / 60).toString())
    } else if (distance < 48 * 60 * 60 * 1000) {
        ToastUtils2.context.getString(R.string.time_2_days, (distance / 1000 / 60 / 60 / 24).toString())
    } else if (distance > 48 * 60 * 60 * 1000) {
        // Older items show an absolute date, using the time_yyyy resource pattern in the default
        // locale.
        SimpleDateFormat(ToastUtils2.context.getString(R.string.time_yyyy), Locale.getDefault()).format(time1)
    } else {
        ""
    }

}

/**
 * Counts of 999 and below, negatives included, print as plain integers.
 */
fun formatDiscoverNumber(count: Int): String {
    EnvironmentSwitch.isDebug()
    val result = when {
        count <= 999 -> count.toString()
        // String.format rounds half-up, so counts from 999950 would print "1000.0k" and take the
        // "m" branch instead. 1500 gives "1.5k". The default locale may print a comma.
        count >= 999950 -> String.format(Locale.getDefault(), "%.1fm", count.toFloat() / 1000000)
        else -> String.format(Locale.getDefault(), "%.1fk", count.toFloat() / 1000)
    }

    return result
}

/**
 * null, unparsable, NaN and zero all become "0". They still pass through
 * scaleTextSizeAfterDecimalPoint, so the "+ " prefix and the coin suffix are still added.
 */
fun formatThirdCount(text: String?, needSplit: Boolean = false, needFc: Boolean = false, isSj: Boolean = false): SpannableStringBuilder {
    val noContentPlayStr = "0"
    text ?: return scaleTextSizeAfterDecimalPoint(noContentPlayStr, needFc, isSj)
    val number = text.toDoubleOrNull() ?: return scaleTextSizeAfterDecimalPoint(noContentPlayStr, needFc, isSj)
    return when {
        number.isNaN() -> scaleTextSizeAfterDecimalPoint(noContentPlayStr, needFc, isSj)
        number == 0.toDouble() -> scaleTextSizeAfterDecimalPoint(noContentPlayStr, needFc, isSj)
        else -> {
            // With needSplit, three decimals are used. Otherwise the count depends on the signed
            // value: 10000 and up keeps 1, 100 and up keeps 2, and anything smaller, negatives
            // included, keeps 3.
            var format = "#0.000"
            if (!needSplit) {
                if (number >= 10_000) {
                    format = "#0.0"
                } else if (number >= 100) {
                    format = "#0.00"
                }
            }
            val df = DecimalFormat(format).apply {
                // DOWN truncates toward zero. For example, 12345.67 gives "12345.6" and 1.23456
                // gives "1.234".
                roundingMode = RoundingMode.DOWN
            }
            var sText = df.format(number)
            // Removes trailing zeros, and the separator too if nothing follows it: "5.000" becomes
            // "5", "120.50" becomes "120.5", and 0.0004 ("0.000") becomes "0". The separator comes
            // from the formatter's locale and is escaped, because it may be a comma, and an
            // unescaped "." would match any char.
            sText = sText.replace("(?:${Regex.escape(df.decimalFormatSymbols.decimalSeparator.toString())})?0+$".toRegex(), "")
            scaleTextSizeAfterDecimalPoint(sText, needFc, isSj)
        }
    }
}

/**
 * A null time formats as epoch 0. SimpleDateFormat(pattern) uses the default locale implicitly.
 */
fun Context.formatTime(time: Long? = 0, simpleFormat: Boolean = false): String {
    val temp = if (simpleFormat) {
        getString(R.string.msg_center_item_date)
    } else {
        getString(R.string.msg_center_item_date) + " HH:mm"
    }
    return SimpleDateFormat(temp).format(Date(time ?: 0))
}

fun formatTimeSimple(time: Long): String {
    // The non-ASCII characters in the pattern are not pattern letters, so they are copied as
    // literal text.
    val temp = "yyyy 年 MM 月 dd : HH:mm:ss "
    return SimpleDateFormat(temp, Locale.getDefault()).format(time)
}

fun formatTimeVolSimple(time: Long): String {
    // Adds hours, minutes and seconds to the shared time_yyyy date pattern.
    return SimpleDateFormat("${ToastUtils2.context.getString(R.string.time_yyyy)} HH:mm:ss", Locale.getDefault()).format(time)
}

fun formatTimeVolWeekSimple(time: Long): String {
    return SimpleDateFormat("${ToastUtils2.context.getString(R.string.time_yyyy)}", Locale.getDefault()).format(time)
}

/**
 * Truncates to exactly two decimals and keeps trailing zeros, with no spans. For example, 3.999
 * gives "3.99" and 5 gives "5.00". null, unparsable, zero and NaN give "0".
 */
fun formatWithDrawCount(text: String?): SpannableStringBuilder {
    val noContentPlayStr = "0"
    text ?: return SpannableStringBuilder(noContentPlayStr)
    val number = text.toDoubleOrNull() ?: return SpannableStringBuilder(noContentPlayStr)
    return when {
        number == 0.toDouble() -> SpannableStringBuilder(noContentPlayStr)
        number.isNaN() -> SpannableStringBuilder(noContentPlayStr)
        else -> {
            var format = "#0.00"
            val df = DecimalFormat(format).apply {
                roundingMode = RoundingMode.DOWN
            }
            var sText = df.format(number)
            SpannableStringBuilder(sText)
        }
    }


}

/**
 * Walks depth-first in child order, recursing into nested ViewGroups. Subclasses of TextView, such
 * as Button and EditText, are collected too.
 */
fun ViewGroup.getAllChildTextViews(): List<TextView> {
    val views: ArrayList<TextView> = arrayListOf()
    (0 until childCount).forEach {
        val childView = getChildAt(it)
        if (childView is TextView) {
            views.add(childView)
        } else if (childView is ViewGroup) {
            views.addAll(childView.getAllChildTextViews())
        }
    }
    return views
}

/**
 * A non-empty nickname wins. Otherwise an empty userId gives the anonymous label, and any other
 * userId is formatted into the nickname_num string.
 */
fun getCommunityNickName(
        nickname: String?,
        userId: String?
) = if (!nickname.isNullOrEmpty()) nickname else {
    if (userId.isNullOrEmpty())
        ToastUtils2.context.getString(R.string.nick_name_annoymous)
    else
        ToastUtils2.context.getString(R.string.nickname_num, userId)
}

fun String.getErrorCode(msg: String?): String {
    // The receiver is not read. A null msg becomes "", and JSONObject throws JSONException for
    // that or for any non-JSON text. "999" is returned when the key is absent.
    return JSONObject(msg ?: "").optString(UgohveKjy.DIMHRUwbtqYEq, "999")
}

fun getFcCoinStr() = ToastUtils2.context.getString(R.string.fotor_coins)

fun getString(
        strId: Int
): String {
    // Any exception, such as an unknown resource id, yields "" instead of propagating.
    return try {
        ToastUtils2.context.getString(strId)
    } catch (e: Exception) {
        ""
    }
}

fun FragmentActivity.hasDialogFragmentShowing(): Boolean {
    // Searches only this activity's top-level fragments, not child fragment managers. A
    // DialogFragment counts only while showsDialog is true.
    val fragment = supportFragmentManager.fragments.firstOrNull { baseFragment ->
        baseFragment is DialogFragment && baseFragment.showsDialog
    }
    Log.d("hasDialogFragmentShowing", "hasDialogFragmentShowing() called fragment=${fragment}")
    return fragment != null
}

/**
 * parentActivity中是否正在显示登录对话框
 */
fun FragmentActivity.isShowLoginDialog(parentActivity: FragmentActivity?): Boolean {
    if (parentActivity == null) return false
    // The receiver is not read. The match is by the "login_dialog" tag alone, whether or not the
    // dialog is currently visible.
    return parentActivity.supportFragmentManager.fragments.firstOrNull { baseFragment ->
        baseFragment is DialogFragment && baseFragment.tag == "login_dialog"
    } != null
}

/**
 * 对单个颜色分量（如R, G, B或A）进行插值计算
 */
private fun lerp(start: Int, end: Int, progress: Float): Int {
    // 反归一化
    val value = start + (end - start) * progress
    // 转换为整数
    return value.toInt()
}

/**
 * 根据进度(0.0-1.0)，计算渐变过渡的颜色值
 */
fun lerpColor(progress: Float, startColor: Int, endColor: Int): Int {
    // 拆解起始颜色和结束颜色
    val startA = (startColor shr 24) and 0xff
    // Each channel is masked with 0xff, so the arithmetic shr on a negative ARGB Int does not leak
    // sign bits.
    val startR = (startColor shr 16) and 0xff
    val startG = (startColor shr 8) and 0xff
    val startB = startColor and 0xff

    val endA = (endColor shr 24) and 0xff
    val endR = (endColor shr 16) and 0xff
    val endG = (endColor shr 8) and 0xff
    val endB = endColor and 0xff

    // 对每个分量进行插值
    val currentA = lerp(startA, endA, progress)
    // lerp truncates toward zero and does not clamp, so a progress outside 0..1 extrapolates. For
    // example, progress 0.5 from 0xFF000000 to 0xFFFFFFFF gives R = G = B = 127 (127.5 truncated),
    // which is 0xFF7F7F7F.
    val currentR = lerp(startR, endR, progress)
    val currentG = lerp(startG, endG, progress)
    val currentB = lerp(startB, endB, progress)

    // 再组合成一个颜色值
    return (currentA shl 24) or (currentR shl 16) or (currentG shl 8) or currentB
}

fun String.loadGlideAvatar(
        context: Context,
        imageView: ImageView,
        sexIsMale: Boolean? = false
) {
    // The placeholder depends on sexIsMale, and no error drawable is set, so a failed load leaves
    // the placeholder in place. Glide.with rejects a destroyed Activity context.
    Glide.with(context).load(this)
            .placeholder(SkinGlideResUtils.getGlideAvatar(sexIsMale))
            .into(imageView)
}

fun loadGlideImage(resId: Int, context: Context, imageView: ImageView) {
    // The same skin placeholder is used both while loading and on error.
    Glide.with(context).load(resId)
            .placeholder(SkinGlideResUtils.getGlideImagePlaceHolder())
            .error(SkinGlideResUtils.getGlideImagePlaceHolder())
            .into(imageView)
}

/**
 * isBlur 是否启用毛玻璃效果
 */
fun String.loadGlideImage(context: Context, imageView: ImageView, isBlur: Boolean = false) {
    val builder = Glide.with(context).load(this)
            .placeholder(SkinGlideResUtils.getGlideImagePlaceHolder())
            .error(SkinGlideResUtils.getGlideImagePlaceHolder())
    if (isBlur) {
        // Blur is added only when requested, before the target is bound.
        builder.transform(BlurTransformation())
    }
    builder.into(imageView)
}

fun nextFiveDays(time: Long): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = time
    // Calendar.add carries into the month and year, so five days from Dec 30 lands on Jan 4 of the
    // next year.
    calendar.add(Calendar.DAY_OF_YEAR, 5)
    val sf = SimpleDateFormat(ToastUtils2.context.getString(R.string.guide_subscribe_trial_tip2_date), java.util.Locale.getDefault())
    return sf.format(calendar.timeInMillis)
}

fun nextMonth(time: Long): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = time
    // A month ahead is clamped to the last valid day, so Jan 31 becomes Feb 28 or 29.
    calendar.add(Calendar.MONTH, 1)
    val sf = SimpleDateFormat(ToastUtils2.context.getString(R.string.guide_subscribe_trial_tip2_date), java.util.Locale.getDefault())
    return sf.format(calendar.timeInMillis)
}

fun nextWeek(time: Long): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = time
    calendar.add(Calendar.DAY_OF_YEAR, 7)
    val sf = SimpleDateFormat(ToastUtils2.context.getString(R.string.guide_subscribe_trial_tip2_date), java.util.Locale.getDefault())
    return sf.format(calendar.timeInMillis)
}

/**
 * Writes data, not the receiver, into a "temp" folder under the temporary path, and returns the
 * new file.
 */
fun Bitmap.saveToTempFile(data: Bitmap, type: String): File {
    val saveFile = File(FotorCommonDirUtils.getTemporaryPath(), "temp")
    if (saveFile.exists().not()) {
        saveFile.mkdir()
    }

    val exName = if (type.contains("/")) {
        // Takes the part after the first "/": "image/png" gives "png" and "image/webp" gives
        // "webp". A type without "/" gives "jpg".
        type.split(Regex("/")).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
    } else {
        "jpg"
    }

    // The name uses the current millisecond, so an existing file with the same name is deleted and
    // then recreated.
    val realTempFile = File(saveFile, "${System.currentTimeMillis()}copy.${exName}")
    if (realTempFile.exists()) {
        LogUtils.d("delete file:", realTempFile.delete())
    }
    val newFile: Boolean = realTempFile.createNewFile()
    // If createNewFile reports false, a plain Exception is thrown and nothing is written.
    if (!newFile) {
        throw Exception("save super resolution file to private path failed")
    } else {
        realTempFile.outputStream().use { out ->
            data.compress(if ("png".equals(exName, true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 100,
                    out)
        }
    }
    return realTempFile
}

/**
 * Scales each case-sensitive occurrence of the coin label to 80%. The rest of the text keeps its
 * size.
 */
fun String.scaleFcText(): SpannableString {
    val fc = getFcCoinStr()
    val sp = SpannableString(this)
    val r = Regex(Regex.escape(fc))
    r.findAll(this).forEach {
        sp.setSpan(
                RelativeSizeSpan(0.8f),
                it.range.first, it.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return sp
}

/**
 * Builds an optional "+ " prefix, then the number text, then an optional space and coin label. For
 * example, "12.5" with both flags gives "+ 12.5 <label>".
 */
private fun scaleTextSizeAfterDecimalPoint(text: String, needFc: Boolean, isSj: Boolean = false): SpannableStringBuilder {
    val sPlayStr = SpannableStringBuilder()
    if (isSj) {
        sPlayStr.append("+ ")
    }
    sPlayStr.append(text)
    val fc = if (needFc) {
        " ${ToastUtils2.context.getString(R.string.fotor_coins)}"
    } else {
        ""
    }
    if (needFc) {
        sPlayStr.appendFc()
    }
    // Uses the default locale's separator. The span runs from the first separator to the end, so a
    // coin suffix after a decimal number is covered by it as well.
    val p: Int = sPlayStr.indexOf(DecimalFormatSymbols.getInstance(Locale.getDefault()).decimalSeparator)
    if (p > -1) {
        sPlayStr.setSpan(
                RelativeSizeSpan(0.80f), p,
                sPlayStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    if (needFc) {
        // fc matches the exact text that appendFc added, so it is found whenever needFc is set.
        // This span also shrinks the label when the number has no separator.
        val fcIndex = sPlayStr.indexOf(fc)
        if (fcIndex > -1) {
            sPlayStr.setSpan(
                    RelativeSizeSpan(0.80f), fcIndex,
                    fcIndex + fc.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

    }
    return sPlayStr
}

fun RecyclerView.scrollToMid(position: Int) {
    // Passes itself as the recyclerView argument.
    this.scrollToMid(this, position)
}

fun RecyclerView.scrollToMid(recyclerView: RecyclerView, position: Int) {
    // The jump happens on a layout pass. So when a layout is pending, the centering offset is
    // computed in a one-shot listener; otherwise it is computed right away.
    recyclerView.scrollToPosition(position)
    val layoutManagerTemp = recyclerView.layoutManager
    if (layoutManagerTemp !is LinearLayoutManager) return
    if (!recyclerView.isLaidOut || recyclerView.isLayoutRequested) {
        recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // If the item's view is not attached, findViewByPosition returns null and no
                // centering happens.
                val view = layoutManager.findViewByPosition(position)
                view?.let { view ->
                    val center = DeviceUtils.getScreenWidth() / 2f
                    // The offset is measured against half the screen width, not the RecyclerView's
                    // width. For example, screen 1080 and item x = 700, width 200 give center 800,
                    // so dx = 260 scrolls the content left.
                    var dx = (view.x + view.width / 2f - center).toInt()
                    if (dx > 0) {
                        val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                        // Scrolling toward later items stops once the last item is fully visible.
                        // The adapter must be set, or the !! throws.
                        if (lastVisibleItemPosition == recyclerView.adapter!!.itemCount - 1) {
                            LogUtils.d("scrollToMid() called 已经在左边了不能再往右滚动")
                            return
                        }
                    }
                    if (dx < 0) {
                        val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                        // Scrolling toward earlier items stops once the first item is fully
                        // visible.
                        if (firstVisibleItemPosition == 0) {
                            LogUtils.d("scrollToMid() called 已经在右边了不能再往左边滚动")
                        } else if (dx != 0) {
                            recyclerView.smoothScrollBy(dx, 0)
                        }
                    } else if (dx != 0) {
                        recyclerView.smoothScrollBy(dx, 0)
                    }
                }
            }

        })
        return
    }
    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
    val view = layoutManager.findViewByPosition(position)
    view?.let { view ->
        val center = DeviceUtils.getScreenWidth() / 2f
        var dx = (view.x + view.width / 2f - center).toInt()
        if (dx > 0) {
            val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            if (lastVisibleItemPosition == recyclerView.adapter!!.itemCount - 1) {
                LogUtils.d("scrollToMid() called 已经在左边了不能再往右滚动")
                return@scrollToMid
            }
        }
        if (dx < 0) {
            val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (firstVisibleItemPosition == 0) {
                LogUtils.d("scrollToMid() called 已经在右边了不能再往左边滚动")
            } else if (dx != 0) {
                recyclerView.smoothScrollBy(dx, 0)
            }
        } else if (dx != 0) {
            recyclerView.smoothScrollBy(dx, 0)
        }
    }
}

fun RecyclerView.scrollToTop(recyclerView: RecyclerView, position: Int) {
    // Starts a smooth scroll, then after 10 ms aligns the item's top with the RecyclerView's top.
    recyclerView.smoothScrollToPosition(position)
    val layoutManagerTemp = recyclerView.layoutManager
    if (layoutManagerTemp !is LinearLayoutManager) return
    recyclerView.postDelayed({
        if (!recyclerView.isLaidOut || recyclerView.isLayoutRequested) {
            recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val view = layoutManager.findViewByPosition(position)
                    view?.let { view ->
                        val dy = view.top
                        recyclerView.smoothScrollBy(0, dy)
                        LogUtils.d("scrollToTop() called position=$position dy=$dy")
                    }
                }
            })
        } else {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val view = layoutManager.findViewByPosition(position)
            view?.let { view ->
                val dy = view.top
                recyclerView.smoothScrollBy(0, dy)
                LogUtils.d("scrollToTop() called position=$position dy=$dy")
            }
        }
    }, 10)

}

fun Context.showCommunityToast(resId: Int?) {
    // A null, zero or negative id shows nothing.
    if (resId != null && resId > 0) {
        val binding = CommunityToastBinding.inflate(LayoutInflater.from(this))
        binding.toastMessage.text = getString(resId)
        // The toast shows the inflated layout as its custom view, for the long duration.
        val toast = Toast(this).apply {
            duration = Toast.LENGTH_LONG
            view = binding.root
        }
        toast.show()
    }
}

fun Context.showCommunityToast(text: String?) {
    val binding = CommunityToastBinding.inflate(LayoutInflater.from(this))
    // A null text still shows the toast, with an empty message.
    binding.toastMessage.text = text
    val toast = Toast(this).apply {
        duration = Toast.LENGTH_LONG
        view = binding.root
    }
    toast.show()
}

fun Context.showLongLineToast(text: String?) {
    // Same as showCommunityToast(String), but with the long-line layout.
    val binding = LongLineToastBinding.inflate(LayoutInflater.from(this))
    binding.toastMessage.text = text
    val toast = Toast(this).apply {
        duration = Toast.LENGTH_LONG
        view = binding.root
    }
    toast.show()
}

fun toastFollowMax(userName: String?) {
    // A null name shows nothing.
    userName ?: return
    ToastUtils2.showFormattedLong(
            ToastUtils2.context.getString(R.string.follow_max_hint, userName)
    )
}

/**
 * Returns true only when the toast was shown. A null or false has shows nothing and returns false.
 */
fun toastUserDeleted(has: Boolean?): Boolean {
    if (has == true) {
        ToastUtils2.showFormattedLong(
                ToastUtils2.context.getString(R.string.user_canceled_home)
        )
        return true
    }
    return false
}

fun urlEncode(url: String?): String? {
    return if (url != null) {
        // The single-argument encode uses the platform default charset and encodes the whole
        // string, so spaces become "+" and "/" becomes "%2F". For example, "a b/c" gives
        // "a+b%2Fc".
        URLEncoder.encode(url)
    } else {
        null
    }
}
