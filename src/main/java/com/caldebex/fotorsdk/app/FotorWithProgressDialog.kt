/*
 * Shows a non-cancelable progress dialog with an optional message, a percentage bar, a Lottie
 * animation and an optional cancel button. Build it with create(message), which stores the message
 * in the arguments under "extra_msg", then chain the setters before showing. Values posted to the
 * public progress LiveData drive the bar and its label. The window spans the app screen width,
 * while the content is inset by 22% of that width on each side.
 */
package com.caldebex.fotorsdk.app

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.fotorsdk.databinding.FragmentDialogWithProgressBinding

class FotorWithProgressDialog : DialogFragment() {
    lateinit var binding: FragmentDialogWithProgressBinding
    private var showCancelButton: Boolean = false
    private var cancelListener: Runnable? = null
    /**
     * Each value pushed here sets the bar and a label such as 45 → "45 %", once initView has
     * registered the observer.
     */
    val progress = MutableLiveData<Int>()
    /**
     * Applied only after setBackgroundColor is called; until then the layout's own background stays.
     */
    private var backgroundColor: Int = -1
    /**
     * A separate flag is needed because -1 is itself a valid colour int (opaque white), so it
     * cannot mean "unset".
     */
    private var hasBackgroundColor = false
    /**
     * Values of 0 or below leave the layout's own limit; positive values are passed to
     * TextView.setMaxWidth, which takes pixels.
     */
    private var maxMessageWidth = -1

    private fun onCancelClick(view: View) {
        // Disabling the button first stops a quick second tap from running the cancel listener
        // twice.
        binding.cancelBtn.isEnabled = false
        dismiss()
        cancelListener?.run()
    }

    private fun initView() {
        val extras = arguments
        if (extras != null) {
            val message = extras.getString("extra_msg")
            if (null != message) {
                binding.message.text = message
            }
        }

        // The message is hidden when neither the argument nor the layout supplies any text.
        binding.message.visibility = if (binding.message.text.isNullOrEmpty()) View.GONE else View.VISIBLE

        if (maxMessageWidth > 0) {
            binding.message.maxWidth = maxMessageWidth
        }
        progress.observe(this) { integer ->
            binding.progressBar.progress = integer
            binding.progressText.text = "$integer %"

        }

        if (hasBackgroundColor) {
            binding.rootcontent.setBackgroundColor(backgroundColor)
        }

        // The button is re-enabled on every view creation, because a cancel click left it
        // disabled.
        binding.cancelBtn.isEnabled = true
        binding.cancelBtn.visibility = if (showCancelButton) View.VISIBLE else View.GONE
        binding.cancelBtn.setOnClickListener { onCancelClick(it) }
    }

    fun setCancelListener(value: Runnable): FotorWithProgressDialog {
        cancelListener = value
        return this
    }

    fun setBackgroundColor(color: Int): FotorWithProgressDialog {
        backgroundColor = color
        hasBackgroundColor = true
        return this
    }

    fun setMaxMessageWidth(width: Int): FotorWithProgressDialog {
        maxMessageWidth = width
        return this
    }

    fun setShowCancelButton(show: Boolean): FotorWithProgressDialog {
        showCancelButton = show
        return this
    }

    fun setMessage(message: String?) {
        // Before onCreateView the binding does not exist, so the call is silently ignored; to set
        // text before showing, use create(message).
        if (this::binding.isInitialized) {
            binding.message.text = message
            binding.message.visibility = if (binding.message.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDialogWithProgressBinding.inflate(inflater)
        // Horizontal margins of 22% of the screen width on each side
        val lp = binding.rootcontent.layoutParams as ViewGroup.MarginLayoutParams
        // For example, a 1080 px wide screen gives 1080 × 0.22 = 237.6, which is truncated to 237
        // px on each side.
        lp.leftMargin = (ScreenUtils.getAppScreenWidth() * 0.22).toInt()
        lp.rightMargin = (ScreenUtils.getAppScreenWidth() * 0.22).toInt()
        binding.rootcontent.layoutParams = lp
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Stops the Lottie animation so it does not keep running after the dialog goes away.
        binding.lottieAnima.cancelAnimation()
        super.onDismiss(dialog)
    }

    /**
     * The window settings are applied in onStart, once the dialog and its window exist.
     */
    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        val window = dialog?.window
        window?.let {
            val attributes = it.attributes
            // The window takes the full app width; the margins set in onCreateView then give the
            // visible card width, e.g. 1080 − 2 × 237 = 606 px.
            attributes.width = ScreenUtils.getAppScreenWidth()
            it.attributes = attributes
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun showIgnoreException(manager: FragmentManager, tag: String?) {
        try {
            // Any exception from show is swallowed without logging, and the dialog is not shown.
            super.show(manager, tag)
        } catch (ignored: Exception) {
        }
    }

    companion object ProgressDialogFactory {
        fun create(message: String?): FotorWithProgressDialog {
            val dialog = FotorWithProgressDialog()
            val bundle = Bundle()
            // A null message is stored as null, so initView keeps whatever text the layout
            // defines.
            bundle.putString("extra_msg", message)
            dialog.arguments = bundle
            return dialog
        }
    }
}
