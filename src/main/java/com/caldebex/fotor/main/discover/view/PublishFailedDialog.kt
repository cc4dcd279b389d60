/*
 * Shows a publish-failure dialog whose title and body text come from fragment arguments, with a
 * single done button. newInstance stores both strings in the argument bundle, onViewCreated copies
 * them into the inflated views, and a tap on the done button is passed on to clickListener.
 * Nothing here dismisses the dialog.
 */
package com.caldebex.fotor.main.discover.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentWorkPublishFailedBinding

class PublishFailedDialog : DialogFragment() {

    lateinit var binding : FragmentWorkPublishFailedBinding
    /**
     * Plain field that is not saved in the arguments, so after the fragment is recreated it is
     * null and a done tap does nothing until it is set again.
     */
    var clickListener : View.OnClickListener? = null


    companion object {
        fun newInstance(title: String?, content: String?): PublishFailedDialog {
            val fragment = PublishFailedDialog()
            val args = Bundle()
            args.putString("title", title)
            args.putString("content", content)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWorkPublishFailedBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Swaps the window's default background for a transparent one, so only the inflated
            // layout is drawn.
            val colorDrawable = ColorDrawable(context.getColor(R.color.transparent))
            setBackgroundDrawable(colorDrawable)
        }
    }

    private fun onDoneClick(view: View) {
        clickListener?.onClick(binding.doneBtn)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleTv.text = arguments?.getString("title")
        binding.contentTv.text = arguments?.getString("content")
        binding.doneBtn.setOnClickListener {
            onDoneClick(it)
        }
    }

}
