/*
 * Shows a full-screen dialog with a tip text, an image and a confirm button that dismisses it.
 * Callers set the content through the chained setTip and setImageRes before showing it. Both
 * values are written to the saved state and read back in onCreate, so a recreated dialog binds the
 * same content in onViewCreated.
 */
package com.caldebex.fotor.main

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.photoeffectstudio.databinding.DialogPersonalLikesBinding

class PersonalLikesDialog : DialogFragment() {

    /**
     * Inflated once per fragment instance on first access in onCreateView, then reused by
     * bindContent.
     */
    private val binding by lazy { DialogPersonalLikesBinding.inflate(layoutInflater) }

    private var tip:String = ""
    private var imageRes:Int = 0

    private fun bindContent() {
        binding.run {
            tvPanelTip.text = tip

            ivPanelImage.setImageResource(imageRes)

            tvPanelConfirm.setOnClickListener {
                // Taps that FastClickUtils.isFastClick flags are ignored, so quick repeated taps
                // do not reach dismiss.
                if (FastClickUtils.isFastClick()) return@setOnClickListener
                dismiss()
            }
        }
    }

    private fun configureWindow() {
        // This runs from onCreateView, when the dialog already exists but its content is not yet
        // set, which requestWindowFeature requires. The transparent background, zero padding and
        // MATCH_PARENT size make the layout fill the screen.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            var lp: WindowManager.LayoutParams = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = lp
            navigationBarColor = Color.TRANSPARENT
        }
    }

    fun setImageRes(res:Int):PersonalLikesDialog {
        this.imageRes = res
        return this
    }

    fun setTip(tip:String):PersonalLikesDialog {
        this.tip = tip
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved values replace the current fields; a missing key keeps the current value.
        savedInstanceState?.let {
            tip = it.getString("tip", tip)
            imageRes = it.getInt("imageRes", imageRes)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("tip", tip)
        outState.putInt("imageRes", imageRes)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        configureWindow()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindContent()
    }
}
