/*
 * Shows a loading dialog that takes no arguments or listeners. Its only logic is clearing and
 * sizing the window in onStart, once the dialog's window exists.
 */
package com.caldebex.fotor.main.discover.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentWorkPublishLoadingBinding

class PublishLoadingDialog : DialogFragment() {

    lateinit var binding : FragmentWorkPublishLoadingBinding

    companion object {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWorkPublishLoadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Both dialog and window are null-checked here, so nothing is applied if the fragment has
        // no dialog.
        dialog?.window?.apply {
            val colorDrawable = ColorDrawable(context.getColor(R.color.transparent))
            setBackgroundDrawable(colorDrawable)
            // Width is the screen width less 204dp, e.g. a 1080px-wide screen at density 3 gives
            // 1080 - 612 = 468px, and the height wraps the content.
            val width = ScreenUtils.getScreenWidth() - dp(204f)
            setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
