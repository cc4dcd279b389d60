/*
 * Shows a retention dialog built from a RedeemDialogShowInfo in its arguments and reports which of
 * two buttons was pressed. newInstance stores the info under a Bundle key. initView calls
 * initData, which reads that info back, fills the intro list through IntroAdapter, sets the texts
 * and backgrounds, and wires the buttons. Each button dismisses the dialog and then calls
 * clickCallBack, with true for the right button and false for the left. Once their width is known,
 * both button labels are shrunk to one shared size with fitTextSize.
 */
package com.caldebex.fotorsdk.paid.subscribe.cancel

import android.os.Build
import android.os.Bundle
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.ad.BaseDialogFragment
import com.caldebex.fotorsdk.databinding.DialogFotorSubscribeRedeemBinding

open class RedeemSubDialog : BaseDialogFragment() {
    /**
     * Inflated on first access from the fragment's layoutInflater, so initData and initView work
     * on the same view tree.
     */
    val binding: DialogFotorSubscribeRedeemBinding by lazy { DialogFotorSubscribeRedeemBinding.inflate(layoutInflater) }

    /**
     * Filled from the arguments in initData and stays null if no info was passed; each use below
     * is null-guarded.
     */
    private var showInfo: RedeemDialogShowInfo? = null

    /**
     * Does nothing by default; set it before a button is pressed to receive the choice.
     */
    var clickCallBack: (isProceedCancelSubscribe: Boolean) -> Unit = {

    }

    companion object {
        fun newInstance(info: RedeemDialogShowInfo): RedeemSubDialog {
            return RedeemSubDialog().apply {
                arguments = Bundle().apply {
                    // This key must match the one read in initData.
                    putParcelable("key_info", info)
                }
            }
        }
    }

    /**
     * Returns the largest pixel size, stepping down 1px at a time, at which the whole text fits
     * the measured width. It measures on a copy of the paint, so the view itself is not changed.
     * Example: 48px text measuring 300px in a 250px-wide view tries 47, 46 and so on until 40px
     * fits.
     */
    fun fitTextSize(textView: TextView): Float {
        // 拿到TextView的text属性，获取块中的字符序列
        val text = textView.getText()
        // 获取到TextView测量后的可用宽度
        val maxWidth = textView.getMeasuredWidth()

        // 步骤1：拿到TextView控件的paint属性，这个属性包含了它原本关于文本的相关设置，如字体、字号大小等，后续都基于这个属性进行设置新的内容
        // 通过设置新的Paint属性来计算其在此情形下理论上的渲染长度，而不改变原来控件上paint的属性
        val paint = TextPaint(textView.getPaint())
        // 拿到其设置的字号大小 作为基准字号
        var baseFontSize = paint.getTextSize()
        // 获取当前渲染的宽度（整个字符串的长度，单位px）
        var textWidth = paint.measureText(text.toString())

        if (textWidth <= maxWidth) {
            // 如果当前文本点渲染长度小于最大可用长度，说明已经合适了，无需动态调整字号
            return baseFontSize
        }

        // 步骤2：如果原本设置字号的渲染长度大于最大长度了，那么就开始 “步进” 调整字号
        // 迭代设置字号进行逐一测量，直到找到小于等于最大长度时的最大字号大小
        while (paint.measureText(text.toString()) > maxWidth) {
            baseFontSize--
            // 将paint设置为新的字号大小
            paint.setTextSize(baseFontSize)
        }
        // 重新测量后，此时的paint字号大小是合适的
        return paint.getTextSize()

    }

    open fun initData() {
        // Auto-size needs API 26; on older devices this step is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.tvSubTitle.setAutoSizeTextTypeUniformWithConfiguration(8,
                                                                           14,
                                                                           1,
                                                                           TypedValue.COMPLEX_UNIT_SP)
            binding.tvLeft.setAutoSizeTextTypeUniformWithConfiguration(8,
                                                                       16,
                                                                       1,
                                                                       TypedValue.COMPLEX_UNIT_SP)
        }
        showInfo = arguments?.getParcelable("key_info")

        binding.run {
            rvIntro.apply {
                adapter = IntroAdapter().apply {
                    showInfo?.let {
                        // proType 1 selects the plus check icon for every row, and setting it
                        // before setNewData means the first bind already uses it.
                        setProPlus(it.proType == 1)
                        setNewData(it.intros)
                    }
                }
                layoutManager = LinearLayoutManager(context)
            }

            tvTitle.setText(
                RedeemInfoBuilder.getHighlightTitle(
                    showInfo?.title,
                    showInfo?.isFree == true
                )
            )
            tvSubTitle.setText(showInfo?.subTitle)

            // Same proType 1 rule: the right button gets the plus background.
            if (showInfo?.proType == 1) {
                tvRight.setBackgroundResource(R.drawable.bg_plus_subscribe_redeem_button)
            }

            tvLeft.setOnClickListener {
                // Dismisses first, then reports the choice to the caller.
                dismiss()
                clickCallBack.invoke(false)
            }
            tvRight.setOnClickListener {
                dismiss()
                clickCallBack.invoke(true)
            }

            // Both buttons share the smaller fitted text size; measuring needs a finished layout
            if (!tvLeft.isLaidOut || tvLeft.isLayoutRequested) {
                // Not measured yet, so this waits for the next layout pass; fitTextSize reads
                // getMeasuredWidth, which would still be 0 before then.
                tvLeft.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener is removed on its first call, so the sizes are computed
                        // once rather than on every later layout.
                        tvLeft.removeOnLayoutChangeListener(this)
                        val tvLeftSize = fitTextSize(binding.tvLeft)
                        val tvRightSize = fitTextSize(binding.tvRight)
                        // Example: if the left label fits at 30px and the right one at 36px, both
                        // get 30px.
                        val minTextSize = if (tvLeftSize < tvRightSize) tvLeftSize else tvRightSize

                        binding.tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize)
                        binding.tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize)
                    }
                })
            } else {
                // The view is already laid out, so the widths are valid and sizing can run right
                // away.
                val tvLeftSize = fitTextSize(binding.tvLeft)
                val tvRightSize = fitTextSize(binding.tvRight)
                val minTextSize = if (tvLeftSize < tvRightSize) tvLeftSize else tvRightSize

                binding.tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize)
                binding.tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize)
            }


            // Applied only when a drawable id is present.
            showInfo?.topDrawable?.let {
                layoutContentTop.setBackgroundResource(it)
            }
        }
    }

    override fun initView(): View {
        // Binds the data before handing back the root view.
        initData()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // A tap outside the dialog does not dismiss it, so an outside tap cannot skip
        // clickCallBack.
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * Binds IntroInfo rows to item_layout_redeem_intro; proPlus changes only the check icon.
     */
    class IntroAdapter : BaseQuickAdapter<IntroInfo, BaseViewHolder>(R.layout.item_layout_redeem_intro) {
        private var proPlus = false

        override fun convert(holder: BaseViewHolder, item: IntroInfo?) {
            holder.setText(R.id.tv_content, item?.content)
            // A null row still gets null text and the check icon, but no row icon.
            item?.let { holder.setImageResource(R.id.iv_icon, it.icon) }
            holder.setImageResource(R.id.iv_check, if (proPlus) R.drawable.ic_subscription_retain_list_mark_pro_plus else R.drawable.ic_subscription_retain_list_mark)
        }

        fun setProPlus(proPlus: Boolean) {
            this.proPlus = proPlus
        }

    }
}
