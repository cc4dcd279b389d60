/*
 * An input filter on both size fields that drops a lone 0 typed at the start. Other input, such as
 * a paste of 05, passes through unchanged.
 */
package com.caldebex.fotorsdk.editor.feature.resize

import android.text.InputFilter
import android.text.Spanned

class ZeroLeadingFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        // 检查输入是否以 0 开头
        if (dstart == 0 && source.toString() == "0") {
            return ""
        }
        return source ?: ""
    }
}
