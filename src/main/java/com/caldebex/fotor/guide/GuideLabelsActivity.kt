/*
 * Runs a paged onboarding guide whose pages each show a title, a description and a bundled video,
 * and ends in a full-screen subscribe overlay. onCreate sets the content view and calls initView.
 * initView adds the overlay hidden, then either jumps straight to the overlay when the
 * shared-preferences flag is set, or fills the ViewPager2 with items chosen by a stored index.
 * Swiping is disabled, so pages advance only through each page's next button, and the page
 * callback rebinds the new page so its video starts. Showing the overlay empties the adapter,
 * leaving no pages behind it.
 */
package com.caldebex.fotor.guide

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityGuideLabelBinding
import com.caldebex.photoeffectstudio.databinding.ItemGuideVideoBinding
import com.tradplus.ads.HomeBannerGuide
import com.tradplus.ads.GuideItem
import com.tradplus.ads.MmkvStore
import java.util.Locale
import kotlin.math.max

class GuideLabelsActivity: FeedGuideActivity() {

    /**
     * Lazy so onCreate can hand the inflated root to setContentView before initView touches any
     * child view.
     */
    private val binding: ActivityGuideLabelBinding by lazy { ActivityGuideLabelBinding.inflate(layoutInflater) }
    private val adapter: LabelAdapter by lazy { LabelAdapter() }

    /**
     * Created in addSubscribeView and null until then, so every use goes through a safe call.
     */
    private var subscribeView: GuideItemCSubscribe? = null

    /**
     * Returns false while the overlay does not exist yet; otherwise returns whatever its
     * free-trial check reports.
     */
    override fun shouldShowCancelDialog(): Boolean {
        return subscribeView?.isCurrentFreeTrial() ?: false
    }

    /**
     * Runs after vpPages has its adapter, because the indicator is tied to that pager here; the
     * radius and the 16x4 dp rect are converted to pixels first.
     */
    private fun setupIndicator() {
        binding.vpIndicator.run {
            setPageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_guide_indicator, null))
            setPageColor(resources.getColor(R.color.color_33ffffff))
            radius = SizeUtils.dp2px(5f).toFloat()
            setCentered(true)
            strokeWidth = 0f
            setRect(false)
            rect = Rect(0, 0, SizeUtils.dp2px(16f), SizeUtils.dp2px(4f))
            viewPager = binding.vpPages
            currentItem = 0
        }
    }

    /**
     * Added over the whole root but GONE, so the guide pages stay visible until showSubscribe
     * runs.
     */
    private fun addSubscribeView() {
        GuideItemCSubscribe(this).let {
            it.visibility = View.GONE
            val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
            binding.root.addView(it, params)
            subscribeView = it
        }
    }

    /**
     * Taps within 200 ms of the previous one are dropped; otherwise the overlay is hidden and
     * shown again, so onHide runs before bindData on every skip.
     */
    private fun onSkipClicked(v: View) {
        if (FastClickUtils.isFastClick(200)) return
        hideSubscribe()
        showSubscribe()
    }

    /**
     * INVISIBLE rather than GONE keeps the overlay in the layout while it is hidden.
     */
    private fun hideSubscribe() {
        subscribeView?.visibility = View.INVISIBLE
        subscribeView?.onHide()
    }

    private fun showSubscribe() {
        // Emptying the adapter removes every page, including any playing video view, before the
        // overlay appears.
        adapter.setItems(null)
        subscribeView?.bindData()
        subscribeView?.visibility = View.VISIBLE
    }

    override fun initView() {
        super.initView()
        addSubscribeView()
        // When the guide was read before, the pager never gets an adapter and the overlay is shown
        // at once.
        if (SPUtils.getInstance().getBoolean("is_read_guide")) {
            hideSubscribe()
            showSubscribe()
            return
        }
        binding.tvSkip.setOnClickListener { onSkipClicked(it) }
        // Defaults to -1 when nothing is stored; that value is passed unchanged to
        // getBannerGuideItems.
        val index = MmkvStore.getInstance().getInt("guide_label_selected", -1)
        adapter.setItems(HomeBannerGuide.getBannerGuideItems(index))
        binding.vpPages.adapter = adapter
        // Keeps up to two neighbouring pages bound; bind only loads video for the current page, so
        // these pages stay silent.
        binding.vpPages.offscreenPageLimit = 2
        // With swipes off, only onNextClicked moves between pages.
        binding.vpPages.isUserInputEnabled = false
        binding.vpPages.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.vpIndicator.currentItem = position
                // The indicator is hidden on the last page, for example position 3 when there are
                // 4 items.
                if (position == adapter.itemCount - 1) {
                    binding.vpIndicator.visibility = View.GONE
                } else {
                    binding.vpIndicator.visibility = View.VISIBLE
                }
                // Rebinding lets bind see this position as current, and that is when it loads the
                // page's video.
                adapter.notifyItemChanged(position)
            }
        })
        setupIndicator()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    private inner class LabelAdapter: RecyclerView.Adapter<LabelViewHolder>() {

        /**
         * Backing list for the pager; getItems returns this list itself.
         */
        private val items = ArrayList<GuideItem>(5)

        override fun getItemCount(): Int {
            return items.size
        }

        fun getItems(): ArrayList<GuideItem> = items

        override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
            holder.bind(items[position], position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
            return LabelViewHolder(ItemGuideVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        /**
         * Null clears the list, giving zero pages.
         */
        fun setItems(list: List<GuideItem>?) {
            items.clear()
            if (list != null) {
                items.addAll(list)
            }
            notifyDataSetChanged()
        }
    }

    private inner class LabelViewHolder(private val itemBinding: ItemGuideVideoBinding): RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Posted from bind so tvTitle has been laid out and its width is known. The shader runs
         * horizontally across that width from the first colour to the second and clamps beyond it.
         * Skipped once the activity is finishing or destroyed.
         */
        private fun applyTitleGradient(activity: GuideLabelsActivity, holder: LabelViewHolder) {
            if (activity.isDestroyed || activity.isFinishing) return
            // 创建渐变色的
            val linearGradient = LinearGradient(
                0f, 0f, holder.itemBinding.tvTitle.width.toFloat(), 0f,
                Color.parseColor("#ECF3FF"), Color.parseColor("#90BCFF"), Shader.TileMode.CLAMP
            )
            // 设置画笔
            holder.itemBinding.tvTitle.paint.shader = linearGradient
            holder.itemBinding.tvTitle.invalidate()
        }

        /**
         * Returning true marks the error as handled, so VideoView shows no default error dialog
         * and the page simply has no video.
         */
        private fun onVideoError(player: MediaPlayer, what: Int, extra: Int): Boolean {
            return true
        }

        private fun onVideoPrepared(position: Int, activity: GuideLabelsActivity, player: MediaPlayer) {
            // The pager may have moved on before preparation finishes; a page that is no longer
            // current does not start playing.
            if (position != activity.binding.vpPages.currentItem) return
            try {
                player.isLooping = true
                player.start()
            } catch (e: Exception) {
                // ignore
            }
        }

        /**
         * With 4 items, next on position 2 hides the overlay and moves to page 3, while next on
         * position 3 shows the overlay and stays put. With one item, max(0, -1) is 0, so position
         * 0 hides the overlay and then shows it.
         */
        private fun onNextClicked(position: Int, activity: GuideLabelsActivity, holder: LabelViewHolder, view: View) {
            if (FastClickUtils.isFastClick(200)) return
            if (position == max(0, activity.adapter.getItems().size - 2)) {
                activity.hideSubscribe()
            }
            if (position == activity.adapter.getItems().size - 1) {
                activity.showSubscribe()
                return
            }
            try {
                // Stops this page's video before leaving it; failures are ignored.
                holder.itemBinding.viewVideo.stopPlayback()
            } catch (e: Exception) {
                // ignore
            }
            // Advances from the pager's current item, not from position, with smooth scrolling.
            activity.binding.vpPages.setCurrentItem(activity.binding.vpPages.currentItem + 1, true)
        }

        fun bind(item: GuideItem, position: Int) {
            itemBinding.tvDesc.text = item.desc
            TextViewCompat.setAutoSizeTextTypeWithDefaults(itemBinding.tvDesc, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            // Description text shrinks uniformly from 16 down to 6 sp in 1 sp steps until it fits.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(itemBinding.tvDesc, 6, 16, 1, TypedValue.COMPLEX_UNIT_SP)
            val locale = Locale.getDefault()
            // Matches on the default locale string, so zh, zh_CN and zh_TW all get the 【】
            // brackets.
            if (locale.toString().startsWith("zh")) {
                itemBinding.tvTitle.text = "【${item.title}】"
            } else {
                itemBinding.tvTitle.text = "「${item.title}」"
            }
            // Caps the title at 80% of the screen width, for example 864 px on a 1080 px screen.
            itemBinding.tvTitle.maxWidth = (ScreenUtils.getScreenWidth() * 0.8F).toInt()
            itemBinding.tvTitle.post {
                applyTitleGradient(this@GuideLabelsActivity, this@LabelViewHolder)
            }
            // Only the current page loads a video; the old playback is stopped before the URI
            // built from the item's resource id is set.
            if (position == this@GuideLabelsActivity.binding.vpPages.currentItem) {
                val path = "android.resource://$packageName/${item.videoRes}"
                itemBinding.viewVideo.stopPlayback()
                itemBinding.viewVideo.setVideoURI(Uri.parse(path))
                itemBinding.viewVideo.setOnErrorListener { mp, what, extra -> onVideoError(mp, what, extra) }
                itemBinding.viewVideo.setOnPreparedListener { mp -> onVideoPrepared(position, this@GuideLabelsActivity, mp) }
            }
            itemBinding.tvNext.setOnClickListener { onNextClicked(position, this@GuideLabelsActivity, this@LabelViewHolder, it) }
        }

    }

    companion object {
        fun start(context: Activity) {
            val starter = Intent(context, GuideLabelsActivity::class.java)
            // CLEAR_TOP clears any activities above an existing instance of this guide in the
            // task.
            starter.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(starter)
        }
    }
}
