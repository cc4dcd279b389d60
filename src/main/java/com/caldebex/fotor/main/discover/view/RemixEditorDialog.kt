/*
 * Shows a bottom sheet that lists the editing functions recorded on a published work, and turns a
 * tapped function into an in-app jump scheme. `newInstance` packs the `WorksItem` into the
 * fragment arguments under "data", and `initView` reads it back once the view exists. `initView`
 * then sizes and pads the grid to the number of functions and wires the adapter click. A tap
 * builds a scheme from the function's key and values, finishes the editor activity, jumps, and
 * dismisses the sheet. Unknown keys only show a toast and leave the sheet open.
 */
package com.caldebex.fotor.main.discover.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.caldebex.fotor.main.discover.viewmodel.WorkPublishViewModel
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.editor.FotorEditorActivity
import com.caldebex.fotorsdk.editor.trail.entity.constants.StringConstants
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.DialogRemixEditorCreateBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.net.URLEncoder

class RemixEditorDialog : BottomSheetDialogFragment() {
    companion object {
        /**
         * The item travels in the arguments Bundle, which the fragment keeps across recreation,
         * under the same "data" key that `initView` reads.
         */
        fun newInstance(worksItem: WorksItem): RemixEditorDialog {
            val dialog = RemixEditorDialog()
            val args = Bundle()
            args.putParcelable("data", worksItem)
            dialog.arguments = args
            return dialog
        }
    }

    private val viewModel: WorkPublishViewModel by activityViewModels()

    private var worksItem: WorksItem? = null

    /**
     * Assigned in `onCreateView`. Reading it earlier throws, because the property is `lateinit`.
     */
    lateinit var binding: DialogRemixEditorCreateBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogRemixEditorCreateBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun onViewReady() {}

    private fun initView() {
        // A missing or absent argument leaves `worksItem` null, which turns into an empty list on
        // the next line.
        worksItem = arguments?.getParcelable("data")

        val list = worksItem?.editor_info?.getSortedFunctions() ?: emptyList()

        // Fewer columns get wider side margins: 3 functions get 14dp per side and 2 get 28dp. A
        // count of 0, 1 or 4 or more gets no margin.
        val margin = when (list.size) {
            3 -> dp(14f)
            2 -> dp(28f)
            else -> 0
        }

        // The cast needs the parent to supply margin-capable layout params. Reassigning the params
        // object is what applies the new margins.
        binding.recyclerView.layoutParams = (binding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = margin
            rightMargin = margin
        }

        // Span count is the list size clamped to 1..4. An empty list still gets 1 column, because
        // `GridLayoutManager` rejects a span count below 1. Six functions get 4 columns and wrap
        // onto two rows.
        binding.recyclerView.layoutManager =
            GridLayoutManager(binding.recyclerView.context, list.size.coerceAtMost(4).coerceAtLeast(1))

        val adapter = RemixEditorAdapter(list)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.items?.getOrNull(position) ?: return@setOnItemClickListener
            // Each item is a map keyed by function name. An empty map has no key to dispatch on,
            // so the tap is ignored.
            if (item.isEmpty()) {
                return@setOnItemClickListener
            }
            // Only the first key is used. If its value is null, every `${function?...}` below puts
            // the text "null" into the query.
            val function = item.getValue(item.firstKey())

            // Map the function key to the jump scheme that opens the matching tool
            val scheme = when (item.firstKey()) {
                "upscaler" -> {
                    StringConstants.superResolutionUri
                }

                "enhance" -> {
                    "fotor://pictureTools?type=editor&subType=TonyEnhance"
                }

                "skin_retouch" -> {
                    "fotor://beauty?type=BEAUTY_AI"
                }

                "unblur" -> {
                    "fotor://pictureTools?type=editor&subType=face_unblur"
                }

                "colorize" -> {
                    "fotor://pictureTools?type=editor&subType=Colorize"
                }

                "old_photo_restorer" -> {
                    "fotor://pictureTools?type=editor&subType=old_photo_restorer"
                }

                "magic_eraser" -> {
                    "fotor://pictureTools?type=editor&subType=ObjectRemover&modelVersion=${function?.version}"
                }

                "replace" -> {
                    // Prompts are URL-encoded so that spaces or '&' inside the text don't split
                    // the query string.
                    val prompt = function?.prompts?.let { URLEncoder.encode(it.toString()) }
                    "fotor://pictureTools?type=editor&subType=AIReplace&prompt=$prompt&modelVersion=${function?.version}"
                }

                "expand" -> {
                    "fotor://pictureTools?type=editor&subType=AIExtender&modelVersion=${function?.version}"
                }

                "ai_art_effects" -> {
                    "fotor://goArtFx?effectId=${function?.temp}"
                }

                "bg_remover" -> {
                    // With no color, index is 1 and bg_color reads "null". With a color such as
                    // "#FFFFFF", index is 0 and the '#' is encoded as %23, so it doesn't start a
                    // URL fragment.
                    val index = if (function?.color.isNullOrEmpty()) 1 else 0
                    val bgColor = function?.color?.let { URLEncoder.encode(it) }
                    "fotor://mattingFunction?type=3&theme=background_remover&index=$index&bg_color=$bgColor&packageId=${function?.temp}"
                }

                "blur_bg" -> {
                    "fotor://mattingFunction?type=4&theme=background_blur&strength=${function?.strength}"
                }

                "ai_bg" -> {
                    "fotor://mattingFunction?type=5&theme=ai_background&packageId=${function?.temp}"
                }

                "smile" -> {
                    "fotor://beauty?type=BEAUTY_MOUTH_AI&gear=${function?.gear}"
                }

                "open_eyes" -> {
                    "fotor://beauty?type=BEAUTY_EYES_AI&gear=${function?.gear}"
                }

                "hairstyle" -> {
                    val tId = function?.temp
                    // Encoded for the same reason as the background color, since hair colors may
                    // contain '#' or spaces.
                    val color = function?.color?.let { URLEncoder.encode(it) }
                    "fotor://beauty?type=BEAUTY_HAIR_AI&tId=$tId&color=$color"
                }

                "makeup" -> {
                    "fotor://beauty?type=BEAUTY_MAKEUP&tId=${function?.temp}"
                }

                else -> {
                    // Returning here skips finishing the editor and dismissing, so the sheet stays
                    // open for another choice.
                    ToastUtils2.showLongResource(R.string.remix_editor_unsupport_toast)
                    return@setOnItemClickListener
                }
            }
            // Any open editor activity is closed before the jump, so the chosen tool opens without
            // the editor left behind it.
            ActivityUtils.finishActivity(FotorEditorActivity::class.java)

            JumpHelper.jump(requireActivity(), scheme)
            // `dismissAllowingStateLoss` avoids the `IllegalStateException` a plain `dismiss`
            // throws after the host has saved its state.
            dismissAllowingStateLoss()
        }

        binding.recyclerView.adapter = adapter
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        onViewReady()
    }
}
