/*
 * Shows a non-cancellable waiting dialog whose quote text and author rotate every three seconds. A
 * flow counts up an index in the background, and each value is collected in the fragment's
 * lifecycle scope, where it is mapped to a pair of string resources named by prefix plus index
 * modulo 22. The loop ends only when that scope is cancelled. onStart then sizes the window to 85%
 * of the screen width.
 */
package com.caldebex.fotorsdk.editor.feature.goart

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.utils.FotorResUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlin.random.Random
import kotlin.random.nextInt

class GoArtLoadingDialog : DialogFragment() {


    private val contentPrefix = "fx_waiting_content_"
    private val authorPrefix = "fx_waiting_author_"
    /**
     * The start index is drawn from 0 to 22 inclusive, and 22 wraps to suffix 0 when it is used.
     */
    private var index = Random(System.currentTimeMillis()).nextInt(0..22)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FxWaitingDlg)
        // Cancelling is disabled here and again on the dialog itself, so neither the back key nor
        // an outside tap closes it.
        setCancelable(false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            this.setCancelable(false)
            this.setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_go_art_fx_loading, container, false)
        val contentView = view.findViewById<TextView>(R.id.editor_progress_content)
        val authorView = view.findViewById<TextView>(R.id.editor_progress_author)
        // The counting runs on Dispatchers.Default, while the collect block that touches views
        // runs in the fragment's lifecycle scope.
        lifecycleScope.launch {
            flow {
                while (true) {
                    emit(index)
                    delay(3000)
                    index++
                }
            }.flowOn(Dispatchers.Default).collect { textIndex ->
                        val contentStrId = FotorResUtils.getStringId(view.context, contentPrefix + (textIndex % 22))
                        contentView.text = getString(contentStrId)
                        val authorStrId = FotorResUtils.getStringId(view.context, authorPrefix + (textIndex % 22))
                        authorView.text = getString(authorStrId)
                    }
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val metrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
            // For example, a 1080-pixel-wide display gives a 918-pixel dialog, with height
            // wrapping its content.
            dialog.window?.setLayout((metrics.widthPixels * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
