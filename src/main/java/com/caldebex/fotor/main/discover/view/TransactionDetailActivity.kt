/*
 * Shows the details of one transaction item that Launcher.start puts in the intent extra "data".
 * onCreate inflates the lazy binding and sets it as content before initView fills it, since
 * initView writes straight into those views. initView reads the item, sets up the toolbar, status
 * text, thumbnail and signed amount, then calls addDetailRow once per field. Each call appends a
 * row to itemsContainer, so rows show in call order. If the extra is missing, only the toolbar is
 * set up.
 */
package com.caldebex.fotor.main.discover.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotorsdk.api.AiFeatureUtils
import com.caldebex.fotorsdk.api.pojo.FcTranscatoinResp.FcTranscatoinItem
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.formatThirdCount
import com.caldebex.fotorsdk.utils.formatTimeVolWeekSimple
import com.caldebex.fotorsdk.utils.getCommunityNickName
import com.caldebex.fotorsdk.utils.getString as getStringRes
import com.caldebex.fotorsdk.utils.loadGlideImage
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityTranscationDetailBinding
import com.caldebex.photoeffectstudio.databinding.WithdrawDetailItemBinding

class TransactionDetailActivity : BaseMVVMActivity<BaseViewModel>() {

    /**
     * Stays null when the intent has no "data" extra, and then initView adds no rows and leaves
     * the amount empty.
     */
    private var transactionItem: FcTranscatoinItem? = null
    override fun createViewModel(): BaseViewModel? = null

    val binding by lazy {
        ActivityTranscationDetailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    override fun onStart() {
        super.onStart()
        darkStatusBarIcon(true)
    }

    private fun initView() {
        // The key must match the one Launcher.start writes.
        transactionItem = intent.getParcelableExtra("data")

        binding.toolBar.backBtn.setOnClickListener(::onBackClicked)
        binding.toolBar.backBtn.setColorFilter(Color.BLACK)
        binding.toolBar.titleView.setTextColor(resources.getColor(R.color.color_262b33))
        binding.toolBar.titleView.text = getStringRes(R.string.transcation_record)

        transactionItem?.let { transcation ->
            binding.statusTv.setText(transcation.getItemTypeStr())
            // Only these two type strings give a "+" sign and the first color; any other type,
            // null included, gets "- " and the second color.
            val isFeatureUnlock =
                transcation.type == "unlock_prompt_divide" || transcation.type == "unlock_download_divide"
            (transcation.thumbnail_url ?: "").loadGlideImage(
                _this,
                binding.statusIcon,
            )

            binding.relaAmount.text = SpannableStringBuilder(if (isFeatureUnlock) "+ " else "- ").append(
                    transcation.award.formatThirdCount(false, true)
            )
            binding.relaAmount.setTextColor(Color.parseColor(if (isFeatureUnlock) "#FFB840" else "#262B33"))

            // Buyer and seller pass maxLine = 1, which makes addDetailRow size their content to
            // the width left beside the title.
            addDetailRow(
                getStringRes(R.string.transcation_buyer),
                SpannableStringBuilder(transcation.buyer_nickname.getCommunityNickName(transcation.buyer_user_num)),
                maxLine = 1
            )

            addDetailRow(
                getStringRes(R.string.transcation_seller),
                SpannableStringBuilder(transcation.seller_nickname.getCommunityNickName(transcation.seller_user_num)),
                maxLine = 1
            )
            addDetailRow(getStringRes(R.string.transcation_num), SpannableStringBuilder(transcation.id))
            addDetailRow(getStringRes(R.string.transcation_date), SpannableStringBuilder(transcation.create_time.formatTimeVolWeekSimple()))
            addDetailRow(getStringRes(R.string.transcation_type_entry), SpannableStringBuilder(AiFeatureUtils.getFeatureTitle(transcation.work_type)))
        }
    }

    /**
     * Builds one title/content row and appends it to itemsContainer. The payType badge shows only
     * for "paypal", in any letter case. The default maxLine of Int.MAX_VALUE leaves wrapping
     * unlimited and skips the width step.
     */
    private fun addDetailRow(title: String?, content: SpannableStringBuilder?, payType: String = "", maxLine: Int = Int.MAX_VALUE) {
        val detailView = WithdrawDetailItemBinding.inflate(layoutInflater)

        detailView.itemTitle.text = title ?: ""
        detailView.itemContent.ellipsize = TextUtils.TruncateAt.END
        detailView.itemContent.maxLines = maxLine
        if(maxLine == 1){
            // Single-line content takes the screen width left beside the title
            val paint = TextPaint()
            // The title is measured at the title view's own text size, so the width matches what
            // is drawn on screen.
            paint.textSize = detailView.itemTitle.paint.textSize
            detailView.itemContent.gravity = Gravity.RIGHT
            val width = paint.measureText(title ?: "")
            // The content width is the app screen width minus the title width and the two dp()
            // amounts. For example, a 1080 screen, a 200 title and dp() values of 96 and 45 give
            // 739.
            val maxWidth = (ScreenUtils.getAppScreenWidth() - width - 32f.dp() - 15f.dp()).toInt()
            val contentLayoutParams = detailView.itemContent.layoutParams
            contentLayoutParams.width = maxWidth
            detailView.itemContent.layoutParams = contentLayoutParams
        }
        // A null content gives an empty text instead of a crash.
        detailView.itemContent.text =
            if (content == null) "" else content
        if ("paypal".equals(payType, true)) {
            detailView.payType.isVisible = true
        }

        binding.itemsContainer.addView(detailView.root)
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * Because the companion is named Launcher, callers write
     * TransactionDetailActivity.Launcher.start.
     */
    companion object Launcher {
        fun start(context: Context, fcTranscatoinItem: FcTranscatoinItem?) {
            val intent = Intent(context, TransactionDetailActivity::class.java)
            // A null item may be passed; the screen then shows no detail rows.
            intent.putExtra("data", fcTranscatoinItem)
            context.startActivity(intent)
        }
    }
}
