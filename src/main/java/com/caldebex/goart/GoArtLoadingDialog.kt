/*
 * Shows a loading dialog that cannot be cancelled and changes its waiting text pair, a content
 * line and an author line, every three seconds. onCreate and onCreateDialog both block cancelling.
 * onCreateView inflates the layout and starts a loop in lifecycleScope that builds resource key
 * names from a rotating index. onStart sets the window size. The remaining overrides call super
 * and then report the lifecycle event to the SensorsData helper.
 */
package com.caldebex.goart

import com.caldebex.photoeffectstudio.R
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.caldebex.fotorsdk.utils.FotorResUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlin.random.Random
import kotlin.random.nextInt

class GoArtLoadingDialog : DialogFragment() {

    /**
     * The start index is random in 0..22 inclusive and then only grows. The collector reduces it
     * with % 22, so a start of 22 shows the same texts as 0.
     */
    private var rotationIndex = Random(System.currentTimeMillis()).nextInt(0..22)
    private val contentKeyPrefix = "fx_waiting_content_"
    private val authorKeyPrefix = "fx_waiting_author_"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FxWaitingDlg)
        // This is set here and again on the Dialog in onCreateDialog, so neither the back key nor
        // an outside touch closes it. It closes only when dismissed in code.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCancelable(false) // 不允许点击屏幕中的空白地方关闭Dialog
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.dialog_go_art_fx_loading, container, false)
        val content = view.findViewById<TextView>(R.id.editor_progress_content)
        val author = view.findViewById<TextView>(R.id.editor_progress_author)
        // The while loop never ends by itself. It stops only when lifecycleScope is cancelled as
        // the fragment is destroyed.
        lifecycleScope.launch {
            // Rotates through the waiting texts every 3 seconds
            flow<Int> {
                while (true) {
                    emit(rotationIndex)
                    delay(3000)
                    rotationIndex++
                }
            }.flowOn(Dispatchers.Main).collect {
                // Key suffixes are it % 22, so they stay in 0..21. For example, an index of 25
                // reads fx_waiting_content_3 and fx_waiting_author_3.
                val contentStringId = FotorResUtils.getStringId(view.context, "$contentKeyPrefix${it % 22}")
                content.text = getString(contentStringId)
                val authorStringId = FotorResUtils.getStringId(view.context, "$authorKeyPrefix${it % 22}")
                author.text = getString(authorStringId)
            }
        }
        return view
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        SensorsDataAutoTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            //设置背景宽度、高度。
            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            // The width is 85% of the display width, so 1080 px gives 918 px, and the height
            // follows the content. This runs in onStart because the dialog window exists by then.
            window?.setLayout((dm.widthPixels * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
