package com.caldebex.fotorsdk.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotorsdk.R

object ClipBoardUtils {

    /**
     * 复制文本到剪贴板中
     */
    fun copyTextToClipBoard(context: Context, text: String, showToast: Boolean = true) {
        //获取当前剪切板
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        //把文本赋值剪切板
        val clipData = ClipData.newPlainText("pxbee", text)
        // Replaces the whole current clip; the "pxbee" label is metadata and is not part of the
        // pasted text.
        cm.setPrimaryClip(clipData)
        if (showToast) {
            ToastUtils.showShort(context.getString(R.string.accounts_home_copy_success))
        }
    }

    /**
     * 读取剪贴板内容
     */
    fun readClipBordText(context: Context): String {
        var content = ""
        //获取当前剪切板
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val data = cm.primaryClip
        if (data != null && data.itemCount > 0) {
            val item = data.getItemAt(0)
            // Items without text, such as a bare URI, have null text and leave the result empty.
            content = item.text?.toString() ?: content
        }

        return content
    }

    fun clearClipBordText(context: Context) {
        try {
            //获取当前剪切板
            var cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager


            if (readClipBordText(context).startsWith("fotor://"))
                // Overwrites the clip with an empty plain-text clip; any exception is printed and
                // ignored.
                cm.setPrimaryClip(ClipData.newPlainText(null, null))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
