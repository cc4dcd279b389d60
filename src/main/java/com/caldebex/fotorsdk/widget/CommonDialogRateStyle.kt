/*
 * A full-width rating dialog built on BaseDialogFragment. Factory.create packs the texts and an
 * image resource id into the fragment arguments. initView inflates the binding, and bindArguments
 * copies those arguments into the views and wires both buttons. onStart then stretches the window
 * to the screen width. The confirm button calls the listener from setConfirmListener and then
 * dismisses; the later button only dismisses. The listener is a plain field rather than an
 * argument, so it has to be set on each instance that is shown.
 */
package com.caldebex.fotorsdk.widget

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import com.caldebex.fotorsdk.ad.BaseDialogFragment
import com.caldebex.fotorsdk.databinding.ActivityRateUsNewBinding

class CommonDialogRateStyle : BaseDialogFragment() {

    private var confirmListener: View.OnClickListener? = null

    fun setConfirmListener(l: View.OnClickListener?) {
        this.confirmListener = l
    }

    lateinit var binding: ActivityRateUsNewBinding

    companion object Factory {
        @JvmStatic
        fun create(
            title: String?,
            des: String?,
            btnString: String?,
            laterStr: String?,
            topImage: Int?
        ): CommonDialogRateStyle {
            return CommonDialogRateStyle()
                .apply {
                    // These keys must match the ones read in bindArguments. A null parameter is
                    // stored as a null entry, which the reads below treat as absent.
                    arguments = bundleOf(
                        "key_title" to title,
                        "key_des" to des,
                        "btnString" to btnString,
                        "laterStr" to laterStr,
                        "topImage" to topImage,

                        )
                }
        }

        private fun onConfirmClick(dialogFragment: CommonDialogRateStyle, view: View?) {
            dialogFragment.confirmListener?.onClick(view)
            dialogFragment.dismissAllowingStateLoss()
        }

        private fun onLaterClick(dialogFragment: CommonDialogRateStyle, view: View?) {
            dialogFragment.dismissAllowingStateLoss()
        }
    }

    private fun bindArguments() {
        val title = arguments?.getString("key_title")
        val des = arguments?.getString("key_des")
        val btnString = arguments?.getString("btnString")
        val laterStr = arguments?.getString("laterStr")
        // getInt returns 0 for a missing or null entry, and the elvis operator covers a missing
        // arguments bundle, so 0 means "keep the layout's image".
        val topImage = arguments?.getInt("topImage") ?: 0

        // A null or empty title, description or button text leaves the text already defined in the
        // layout.
        if (!title.isNullOrEmpty()) {
            binding.title.text = title
        }
        if (!des.isNullOrEmpty()) {
            binding.des.text = des
        }
        // Unlike the other texts, this one is assigned unconditionally, so a null laterStr leaves
        // the later button blank.
        binding.after.text = laterStr

        if (!btnString.isNullOrEmpty()) {
            binding.confirmBtn.text = btnString
        }

        // Only a positive resource id replaces the layout's default image.
        if (topImage > 0) {
            binding.topImage.setImageResource(topImage)
        }

        // The companion's private helpers are reachable here because they belong to the same
        // class.
        binding.confirmBtn.setOnClickListener { onConfirmClick(this, it) }
        binding.after.setOnClickListener { onLaterClick(this, it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initView(): View {
        // The binding is inflated with no parent, so the window width is set separately in
        // onStart.
        binding = ActivityRateUsNewBinding.inflate(LayoutInflater.from(context), null, false)

        bindArguments()
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        dialog?.let {
            val metrics = DisplayMetrics()
            // The width comes from the hosting activity's default display, so the dialog spans the
            // full screen width in pixels.
            requireActivity().windowManager.defaultDisplay.getMetrics(metrics)

            val dialogWidth = metrics.widthPixels

            it.window!!.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
