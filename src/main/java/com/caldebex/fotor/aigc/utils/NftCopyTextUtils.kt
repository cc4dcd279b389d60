/*
 * Reflows a TextView's text by inserting hard line breaks wherever the measured text would
 * overflow the view's inner width. It also builds a declaration line with a trailing icon and
 * copies text to the clipboard with a toast. initAutoSplitTextView defers autoSplitText until the
 * first layout pass, because the break positions depend on the view's measured width and padding.
 * autoSplitText first computes the wrapped plain string. For styled text, it then carries the same
 * break positions into a copy that keeps the spans.
 */
package com.caldebex.fotor.aigc.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.ViewTreeObserver
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.photoeffectstudio.R

class NftCopyTextUtils {

    companion object {


        fun autoSplitText(tv: TextView): CharSequence {
            val rawText: CharSequence = tv.text
            val tvPaint: Paint = tv.paint
            // This is the width available for text. Before layout it is 0, which would put every
            // character on its own line.
            val tvWidth = tv.width - tv.paddingLeft - tv.paddingRight

            val rawTextLines =
                rawText.toString().replace("\r".toRegex(), "").split("\n")
                    .toTypedArray()
            val sbNewText = StringBuilder()
            for (rawTextLine in rawTextLines) {
                if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                    // 如果整行宽度在控件可用宽度之内，就不处理了
                    sbNewText.append(rawTextLine)
                } else {
                    // 如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                    var lineWidth = 0f
                    var cnt = 0
                    // Walks the characters while keeping a running width. When a character
                    // overflows, a break is appended, the width resets, and cnt is stepped back so
                    // the same character is measured again on the new line. The lineWidth ==
                    // chWidth test lets a character wider than the whole line be placed alone;
                    // without it the same character would overflow forever. Example: with width 30
                    // and 12 per character, a and b fit (24) and c overflows (36), giving 'ab\n',
                    // and c starts the next line.
                    while (cnt != rawTextLine.length) {
                        val ch = rawTextLine[cnt]
                        val chWidth = tvPaint.measureText(ch.toString())
                        lineWidth += chWidth
                        if (lineWidth <= tvWidth || lineWidth == chWidth) {
                            sbNewText.append(ch)
                        } else {
                            sbNewText.append("\n")
                            lineWidth = 0f
                            --cnt
                        }
                        ++cnt
                    }
                }
                sbNewText.append("\n")
            }

            // 把结尾多余的\n去掉
            if (!rawText.toString().endsWith("\n")) {
                sbNewText.deleteCharAt(sbNewText.length - 1)
            }

            var newText = if (rawText is Spanned) {
                // Insert the computed line breaks into a copy of the styled text so its spans are kept
                SpannableStringBuilder(rawText).apply {
                    if (sbNewText.toString().contains("\n")) {
                        val lines = sbNewText.toString().split("\n").toTypedArray()
                        var insertAt = 0
                        // Each wrapped line except the last marks where a break belongs. insertAt
                        // tracks that position in the growing copy, adding 1 for each break. A
                        // newline already at that spot is kept rather than doubled. Example:
                        // 'abcdef' wrapped as 'abc\ndef' gives insertAt 3, where 'd' sits, so a
                        // newline is inserted there.
                        for (index in lines.indices) {
                            if (index != lines.size - 1) {
                                insertAt += lines[index].length
                                if (insertAt >= length || this[insertAt] != '\n') {
                                    insert(insertAt, "\n")
                                }
                                insertAt += 1
                            }
                        }
                    }
                }
            } else {
                sbNewText
            }

            return newText
        }


        /*
            content 要显示的声明
            imgResId 在声明后添加的图标
         */
        fun buildSpannableStringBuilder(context: Context, content: String, imgResId: Int): SpannableStringBuilder {
            val res = SpannableStringBuilder()
            // Blank or empty content shows a double-dash placeholder instead.
            if (content.isEmpty() || content.isBlank()) {
                res.append("--")
            } else {
                // Two spaces are appended, and the image replaces only the first one, from
                // content.length to content.length + 1. For 'abc' the span covers index 3 of 'abc
                // '.
                res.append(content).append("  ").setSpan(
                    ImageSpan(context, imgResId),
                    content.length,
                    content.length + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return res
        }

        /*
            text 要复制到剪切板的内容
         */
        fun copyTextToClipBoard(context: Context, text: String) {
            val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip is plain text with a fixed label, and the toast confirms the copy
            // afterwards.
            cmb.setPrimaryClip(ClipData.newPlainText("pxbee", text))
            ToastUtils.showShort(context.getString(R.string.accounts_home_copy_success))
        }

        fun initAutoSplitTextView(mTv: TextView) {
            mTv.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener is removed first so the reflow runs only once. Setting new text
                    // triggers another layout, which would otherwise split the text again.
                    mTv.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    autoSplitText(mTv).let {
                        if (!TextUtils.isEmpty(it)) {
                            mTv.text = it
                        }
                    }
                }

            })
        }

    }
}
