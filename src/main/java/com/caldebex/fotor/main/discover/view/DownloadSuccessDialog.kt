// The dialog of WorkUtils.showDownloadSuccessDialog, with its layout (layout_download_success,
// which nothing else inflates): the download finished; the post button hands on to the caller.
package com.caldebex.fotor.main.discover.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.caldebex.photoeffectstudio.databinding.LayoutDownloadSuccessBinding

class DownloadSuccessDialog : DialogFragment() {

    private var onPostClick: (() -> Unit)? = null

    fun setOnPostClick(listener: () -> Unit) {
        onPostClick = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LayoutDownloadSuccessBinding.inflate(inflater, container, false)
        binding.close.setOnClickListener { dismissAllowingStateLoss() }
        val post = View.OnClickListener {
            dismissAllowingStateLoss()
            onPostClick?.invoke()
        }
        binding.layoutPost.setOnClickListener(post)
        binding.tvPost.setOnClickListener(post)
        return binding.root
    }
}
