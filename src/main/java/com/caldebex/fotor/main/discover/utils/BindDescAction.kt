/*
 * Expands a work's description: when invoked, it lifts the line limit on binding.desc and sets the
 * full spannable text.
 */
package com.caldebex.fotor.main.discover.utils

import android.text.SpannableString
import com.caldebex.photoeffectstudio.databinding.ItemListWorkBinding

class BindDescAction(
    private val binding: ItemListWorkBinding,
    private val spannableString: SpannableString
) : Function0<Unit> {
    override fun invoke() {
        binding.desc.maxLine = Integer.MAX_VALUE
        binding.desc.text = spannableString
    }
}
