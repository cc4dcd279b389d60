/*
 * Binds each ActivityEntity to a task-center row. A row can show a category header, credit and
 * free-save reward badges, a title with a progress counter, an action button label, an icon and a
 * period description. convert() does all the per-row work: it reads Pro status through isVip() to
 * pick reward amounts, then hands off to loadIcon() and setPeriodText(). It passes the finished
 * flag it computed to setPeriodText(), so the description agrees with the button label. After
 * layout, the title is shrunk to its widest rendered line, and its original width is kept in a
 * view tag so recycled rows start from that width again.
 */
package com.caldebex.fotor.activity.task

import kotlin.math.roundToInt

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.DensityUtils
class TaskAdapter(
) : BaseQuickAdapter<ActivityEntity, BaseViewHolder>(R.layout.item_task) {

    companion object {

        /**
         * Shrinks a TextView to the width of its widest laid-out line, which removes the empty
         * space left after wrapped text; it never widens the view. It needs view.layout to exist,
         * which is why convert() runs it through post() after setting the text. Example: lines
         * measuring 180.4 px and 210.6 px round to 180 and 211, so a 300 px view becomes 211 px
         * wide.
         */
        private fun adjustTextWidth(view: TextView) {
            val lineCount = view.layout.lineCount
            var maxLineWidth = 0
            for (i in 0 until lineCount) {
                maxLineWidth = Math.max(maxLineWidth, (view.layout.getLineWidth(i)).roundToInt())
            }
            Log.d(TAG, "convert() called $maxLineWidth")
            if (maxLineWidth < view.width) {
                val layoutParams = view.layoutParams
                layoutParams.width = maxLineWidth
                view.layoutParams = layoutParams
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: ActivityEntity) {
        val ivIcon = helper.getView<ImageView>(R.id.ivIcon)
        val tvTitle = helper.getView<TextView>(R.id.tvFirstTitle)
        val tvContent = helper.getView<TextView>(R.id.tvContent)
        val btnHandleStatus = helper.getView<TextView>(R.id.btnHandleStatus)
        val layoutReward = helper.getView<View>(R.id.layoutReward)
        val creditsIcon = helper.getView<View>(R.id.creditsIcon)
        val creditsNum = helper.getView<TextView>(R.id.creditsNum)
        val saveIcon = helper.getView<View>(R.id.saveIcon)
        val saveNum = helper.getView<TextView>(R.id.saveNum)
        val rewardDivider = helper.getView<View>(R.id.rewardDivider)

        val tvTypeTitle = helper.getView<TextView>(R.id.tvTypeTitle)
        btnHandleStatus.visibility = View.VISIBLE

        // The header shows only when the entry returns a non-empty category title. The text is
        // also cleared, so a recycled row keeps no stale header.
        if (TextUtils.isEmpty(item.getCategoryTypeTitle())) {
            tvTypeTitle.visibility = View.GONE
            tvTypeTitle.text = ""
        } else {
            // The first row gets no top padding; every later header gets 20 dp above it to set it
            // apart from the group before it.
            if (helper.adapterPosition == 0) {
                tvTypeTitle.setPadding(DensityUtils.dpToPxF(18f).toInt(), 0, 0, DensityUtils.dpToPxF(6f).toInt())
            } else {
                tvTypeTitle.setPadding(DensityUtils.dpToPxF(18f).toInt(), DensityUtils.dpToPxF(20f).toInt(), 0, DensityUtils.dpToPxF(6f).toInt())
            }
            tvTypeTitle.visibility = View.VISIBLE
            tvTypeTitle.text = item.getCategoryTypeTitle()
        }

        // This follows the raw reward list. The strip can therefore stay visible with both badges
        // hidden when no reward has a positive amount for the user's tier.
        layoutReward.visibility = if (item.rewards.isNotEmpty()) View.VISIBLE else View.GONE
        // A reward counts only if the amount for the current tier is positive: Pro users use
        // vipQuantity and others use freeQuantity. Only the first match of each type is shown.
        val creditReward = item.rewards.firstOrNull { it.type == "credits" && if (isVip()) it.vipQuantity > 0 else it.freeQuantity > 0 }
        val saveReward = item.rewards.firstOrNull { it.type == "freeSaveCount" && if (isVip()) it.vipQuantity > 0 else it.freeQuantity > 0 }
        creditsIcon.visibility = if (creditReward != null) View.VISIBLE else View.GONE
        creditsNum.visibility = if (creditReward != null) View.VISIBLE else View.GONE
        // The divider only separates the two badges, so it appears only when both are present.
        rewardDivider.visibility = if (creditReward != null && saveReward != null) View.VISIBLE else View.GONE

        saveIcon.visibility = if (saveReward != null) View.VISIBLE else View.GONE
        saveNum.visibility = if (saveReward != null) View.VISIBLE else View.GONE
        creditReward?.apply {
            creditsNum.text = "x" + if (isVip()) vipQuantity else freeQuantity
        }
        saveReward?.apply {
            saveNum.text = "x" + if (isVip()) vipQuantity else freeQuantity
        }

        // Decides whether a progress counter is appended. It is, either when the task can be done
        // more than once per period, or when a positive lifetime total exists and the awarded
        // count has reached it.
        val ignoreCount = item.period.limitOfTimes > 1 || (item.period.totalTimes > 0 && item.userActivityRecord.totalAwardTimes > 0 && item.userActivityRecord.totalAwardTimes >= item.period.totalTimes)
        // A task counts as finished once it has expired or its remaining count is exactly zero; a
        // negative remaining count does not count as finished.
        val isFinish = !(System.currentTimeMillis() <= item.expiration.end && item.userActivityRecord.remainingOfTimes != 0)
        var title = item.getTitleName()
        if (ignoreCount) {
            // Example: totalTimes 5 with 5 awards gives "(5/5)". Otherwise, limitOfTimes 3 with
            // remainingOfTimes 1 gives "(2/3)".
            if (item.period.totalTimes > 0 && item.userActivityRecord.totalAwardTimes >= item.period.totalTimes) {
                title += "(${item.period.totalTimes}/${item.period.totalTimes})"
            } else {
                val current = item.period.limitOfTimes - item.userActivityRecord.remainingOfTimes
                title += "(${current}/${item.period.limitOfTimes})"
            }
        }
        // Restores the title's original width so a reused row can widen again before it is shrunk.
        val titleParams = tvTitle.layoutParams
        // On the first bind, the current width is stored under the R.id.tvFirstTitle tag key.
        // Later binds read it back, so the cached value is always the width before any shrink.
        titleParams.width = tvTitle.getTag(R.id.tvFirstTitle) as? Int ?: titleParams.width.also { tvTitle.setTag(R.id.tvFirstTitle, it) }
        tvTitle.layoutParams = titleParams
        tvTitle.text = title
        // Posted so the measurement runs after the new text has been laid out.
        tvTitle.post {
            adjustTextWidth(tvTitle)
        }
        if (isFinish) {
            btnHandleStatus.text = StringUtils.getString(R.string.my_task_completed)
        } else {
            btnHandleStatus.text = StringUtils.getString(R.string.my_task_go_complete)
        }
        loadIcon(item, ivIcon)
        setPeriodText(tvContent, item, isFinish)
    }

    /**
     * Read on every call, so rewards reflect the subscription state at bind time.
     */
    fun isVip(): Boolean {
        return SubscribeManager.getInstance().isProUser()
    }
    /**
     * Picks a local icon by looking up the requirement type's position in TaskHelper's list. For
     * example, index 1 is "fotor_work_share_twitter", and 4 and 5 are the two ad types. That icon
     * serves as both placeholder and error image while item.icon loads. Unmatched types fall back
     * to a transparent drawable, so nothing is visible unless the remote icon loads.
     */
    private fun loadIcon(
        item: ActivityEntity,
        ivIcon: ImageView
    ) {
        val taskType = item.requirement.type
        val defaultIcon = R.drawable.fotor_transparent

        val iconId = when {
            taskType == TaskHelper.getTaskTypes()[1] -> R.mipmap.ic_task_center_twitter
            taskType == TaskHelper.getTaskTypes()[2] -> R.mipmap.ic_task_center_ins
            taskType == TaskHelper.getTaskTypes()[4] || taskType == TaskHelper.getTaskTypes()[5] -> R.mipmap.ic_task_center_wacth_ad
            taskType == TaskHelper.getTaskTypes()[6] -> R.mipmap.ic_task_center_follow_ins
            taskType == TaskHelper.getTaskTypes()[7] -> R.mipmap.ic_task_center_share_app
            taskType == TaskHelper.getTaskTypes()[9] -> R.mipmap.ic_task_center_mailbox
            taskType == TaskHelper.getTaskTypes()[12] -> R.mipmap.ic_task_center_first_subscription
            taskType == TaskHelper.getTaskTypes()[13] -> R.mipmap.ic_task_center_renewal_successful
            taskType == TaskHelper.getTaskTypes()[14] -> R.mipmap.ic_task_center_start_trial
            else -> defaultIcon
        }

        Glide.with(ivIcon.context).asBitmap().placeholder(iconId)
            .error(iconId)
            .load(item.icon)
            .into(ivIcon)
    }

    /**
     * Builds the text as a frequency phrase followed by an optional lifetime-limit phrase.
     * hasReachTheLimit is the isFinish flag from convert(), and period types outside the listed
     * ones clear the text.
     */
    private fun setPeriodText(contentText: TextView, item: ActivityEntity, hasReachTheLimit: Boolean) {
        if (item.period == null) {
            return
        }

        when (item.period.type) {
            "once" -> contentText.text = StringUtils.getString(R.string.my_task_period_one)
            "natural",
            "period",
            "naturalPeriod" -> {
                var everyString = ""
                // A unitNumber of 0 or 1 uses the fixed once-per strings. Larger values are
                // formatted into a string: for example, unitNumber 7 with unit DAY fills 7 into
                // my_task_day_earn. Units other than DAY, MONTH and YEAR give an empty phrase.
                if (item.period.unitNumber <= 1) {
                    everyString = when (item.period.unit) {
                        "DAY" -> {
                            StringUtils.getString(R.string.my_task_earn_once)
                        }
                        "MONTH" -> {
                            StringUtils.getString(R.string.my_task_one_every_month)
                        }
                        "YEAR" -> {
                            StringUtils.getString(R.string.my_task_one_every_year)
                        }
                        else -> {
                            "" //unknow
                        }
                    }
                } else {
                    everyString = when(item.period.unit) {
                        "DAY" -> {
                            String.format(StringUtils.getString(R.string.my_task_day_earn), item.period.unitNumber)
                        }
                        "MONTH" -> {
                            String.format(StringUtils.getString(R.string.my_task_month_earn), item.period.unitNumber)
                        }
                        "YEAR" -> {
                            String.format(StringUtils.getString(R.string.my_task_year_earn), item.period.unitNumber)
                        }
                        else -> {
                            "" //unknow
                        }
                    }
                }
                var limitString = ""
                // If the task is finished and the lifetime total has been reached, the upper-limit
                // message replaces the frequency phrase and no suffix is added. In every other
                // case, a positive totalTimes appends the limit phrase.
                if(hasReachTheLimit){
                    if(item.period.totalTimes > 0 && item.userActivityRecord.totalAwardTimes >= item.period.totalTimes){
                        everyString = StringUtils.getString(R.string.my_task_period_finish_upper_limit)
                    } else if(item.period.totalTimes > 0){
                        limitString = String.format(StringUtils.getString(R.string.my_task_period_limit_cont), item.period.totalTimes)
                    }
                } else {
                    if(item.period.totalTimes > 0){
                        limitString = String.format(StringUtils.getString(R.string.my_task_period_limit_cont), item.period.totalTimes)
                    }
                }
                contentText.text = "$everyString$limitString"
            }
            else -> {
                contentText.text = ""
            }
        }
    }

}
