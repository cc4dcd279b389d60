/*
 * A horizontal bottom toolbar for AI-generated work screens: a RecyclerView row of tool items plus
 * a separate post button with earn badges. Each show* method builds or reuses an ordered list of
 * AIgcBottomItem and hands it to the inner adapter, then updateEnable2 applies the shared enable
 * flag to every item and refreshes the post button. Taps on enabled items, and on the post button
 * while postEnable is true, report an integer id to toolsClicklistener. Other setters insert or
 * remove single items by id in whatever list is currently shown, so they should run after a list
 * has been set. Post state flows through setPostStatus, updatePostButton and
 * updateEarnFcVisibility, which show the earn badges only while the post button is both enabled
 * and visible.
 */
package com.caldebex.fotor.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.api.pojo.AIgcBottomItem
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.LayoutAigcBottomToolBinding

class AigcBottomToolsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child and needs
     * no addView.
     */
    val binding: LayoutAigcBottomToolBinding = LayoutAigcBottomToolBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = ToolsAdapter()
    private var inGalleryDetail = false
    /**
     * The last value passed to updateEnable2; each show*Tools method and showAiBabyTools reapply
     * it to the items of the newly set list.
     */
    var enable = false
    /**
     * setPostStatus forces this to false whenever posted is true; it gates both the post click and
     * the button's enabled state.
     */
    var postEnable = false
    var posted = false
    var showFaceMimic = false
    /**
     * The list builders and showAiBabyTools read this when they run; cached lists keep the cloud
     * item, or lack it, as decided at build time.
     */
    var showSaveCloud = false
    var toolsClicklistener: ToolsClickListener? = null
    private var shareButtonStyleType: String? = null
    private val logTag = "AigcBottomToolsView"
    /**
     * Each of these three lists is built on first use by its show* method and reused while
     * non-empty.
     */
    private var detailItems: MutableList<AIgcBottomItem>? = null
    private var videoToolItems: MutableList<AIgcBottomItem>? = null
    private var editToolItems: MutableList<AIgcBottomItem>? = null
    /**
     * Starts empty so that showAiBabyTools' isEmpty check triggers initItemsById on first use.
     */
    private var itemsById: Map<Int, AIgcBottomItem> = LinkedHashMap()

    // Item ids shown, in this order, by the AI baby tools list
    private val defaultIds = arrayOf(1, 2, 16, 6, 17, 9)

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter.bindToRecyclerView(binding.recyclerView)
        // Taps on disabled items are ignored; the item id, not its position, is reported, so
        // listeners stay valid when items are inserted or removed.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let { item ->
                if (item.isEnable) toolsClicklistener?.itemClick(item.id)
            }
        }
        binding.tvPost.setOnClickListener {
            // While posted this is always false, because setPostStatus clears postEnable for
            // posted works.
            if (!postEnable) return@setOnClickListener
            // 15 is the id reported for the post button
            toolsClicklistener?.itemClick(15)
        }
    }

    private fun createAiTextItem(): AIgcBottomItem {
        return AIgcBottomItem(
            R.drawable.selector_aigc_boootm_tool_ai_text_icon,
            context.getString(R.string.all_feature_aigc), 3
        )
    }

    private fun createRemixItem(): AIgcBottomItem {
        return AIgcBottomItem(
            R.drawable.selector_aigc_boootm_tool_evelov_icon,
            context.getString(R.string.remix_str), 7
        )
    }

    /**
     * Each key equals its item's id; 13 and 7 are used only in gallery mode, the rest through
     * defaultIds. Id 3 is not in the map.
     */
    private fun initItemsById() {
        itemsById = mapOf(
            1 to AIgcBottomItem(R.drawable.selector_aigc_boootm_tool_download_icon, context.getString(R.string.store_item_button_download), 1),
            2 to AIgcBottomItem(R.drawable.selector_aigc_boootm_tool_save_share_icon,context.getString(R.string.aigc_detail_share), 2),
            13 to AIgcBottomItem(R.drawable.selector_aigc_boootm_tool_save_cloud_icon, context.getString(R.string.bottom_tool_cloud), 13),
            7 to createRemixItem(),
            16 to AIgcBottomItem(R.drawable.selector_gallery_bottom_tool_face_dance, context.getString(R.string.fotor_feature_ai_face_dance), 16),
            6 to AIgcBottomItem(R.drawable.selector_aigc_boootm_tool_edit_icon, context.getString(R.string.home_editor_page_title), 6),
            17 to AIgcBottomItem(R.drawable.selector_aigc_boootm_tool_report_icon, context.getString(R.string.work_more_report), 17),
            9 to AIgcBottomItem(R.drawable.selector_aigc_boootm_tool_delete_icon, context.getString(R.string.aigc_detail_delete), 9),
        )
    }

    /**
     * Order: download 1, share 2, cloud 13 only when both showCloud and showSaveCloud are true,
     * remix 7, 18, 19, report 17, delete 9.
     */
    private fun buildVideoToolItems(showCloud: Boolean): MutableList<AIgcBottomItem> {
        val items = mutableListOf<AIgcBottomItem>()
        items += AIgcBottomItem(R.drawable.selector_aigc_boootm_tool_download_icon, context.getString(R.string.store_item_button_download), 1)
        items += AIgcBottomItem(R.drawable.selector_aigc_boootm_tool_save_share_icon, context.getString(R.string.aigc_detail_share), 2)

        if (showCloud && showSaveCloud) {
            items += AIgcBottomItem(R.drawable.selector_aigc_boootm_tool_save_cloud_icon, context.getString(R.string.bottom_tool_cloud), 13)
        }
        items += createRemixItem()
        items += AIgcBottomItem(R.drawable.selector_aigc_boootm_tool_video_remover_icon, context.getString(R.string.fotor_feature_ai_video_remove), 18)
        items += AIgcBottomItem(R.drawable.selector_aigc_boootm_tool_video_enhance_icon, context.getString(R.string.fotor_feature_video_enhancer), 19)
        items += AIgcBottomItem(R.drawable.selector_aigc_boootm_tool_report_icon, context.getString(R.string.work_more_report), 17)
        items += AIgcBottomItem(R.drawable.selector_aigc_boootm_tool_delete_icon,context.getString(R.string.aigc_detail_delete), 9)
        return items
    }

    /**
     * Order: 1, 2, edit 6, then 13 only when both cloud flags hold, then 17 and 9.
     */
    private fun buildEditToolItems(showCloud: Boolean): MutableList<AIgcBottomItem> {
        val items = mutableListOf<AIgcBottomItem>()
        items += AIgcBottomItem(R.drawable.selector_aigc_boootm_tool_download_icon, context.getString(R.string.store_item_button_download), 1)
        items += AIgcBottomItem(R.drawable.selector_aigc_boootm_tool_save_share_icon, context.getString(R.string.aigc_detail_share), 2)
        items += AIgcBottomItem(R.drawable.selector_aigc_boootm_tool_edit_icon, context.getString(R.string.home_editor_page_title), 6)
        if (showCloud && showSaveCloud) items += AIgcBottomItem(R.drawable.selector_aigc_boootm_tool_save_cloud_icon, context.getString(R.string.bottom_tool_cloud), 13)
        items += AIgcBottomItem(R.drawable.selector_aigc_boootm_tool_report_icon, context.getString(R.string.work_more_report), 17)
        items += AIgcBottomItem(R.drawable.selector_aigc_boootm_tool_delete_icon, context.getString(R.string.aigc_detail_delete), 9)
        return items
    }

    /**
     * Order: 1, 2, 13 when both cloud flags hold, 17 when showReport, then 9; with defaults and
     * showSaveCloud false it is 1, 2, 17, 9.
     */
    private fun buildDetailToolItems(showCloud: Boolean, showReport: Boolean): MutableList<AIgcBottomItem> {
        val items = mutableListOf<AIgcBottomItem>()
        items += AIgcBottomItem(R.drawable.selector_aigc_boootm_tool_download_icon, context.getString(R.string.store_item_button_download), 1)
        items += AIgcBottomItem(R.drawable.selector_aigc_boootm_tool_save_share_icon, context.getString(R.string.aigc_detail_share), 2)
        if (showCloud && showSaveCloud) {
            items += AIgcBottomItem(R.drawable.selector_aigc_boootm_tool_save_cloud_icon, context.getString(R.string.bottom_tool_cloud), 13)
        }
        if (showReport) {
            items += AIgcBottomItem(R.drawable.selector_aigc_boootm_tool_report_icon,context.getString(R.string.work_more_report), 17)
        }
        items += AIgcBottomItem(R.drawable.selector_aigc_boootm_tool_delete_icon, context.getString(R.string.aigc_detail_delete), 9)
        return items
    }

    /**
     * canPost is this.enable when called from updateEnable2 and this.postEnable from
     * setPostStatus; the button is enabled only if both postEnable and canPost are true, e.g.
     * postEnable true with enable false leaves it disabled. Its label depends only on posted.
     */
    private fun updatePostButton(canPost: Boolean) {
        val enableShow = postEnable && canPost
        binding.tvPost.text = if (posted) context.getString(R.string.post_edit_publish_posted) else context.getString(R.string.post_edit_publish_btn)
        binding.tvPost.isEnabled = enableShow
        binding.tvPost.isEnabled = enableShow
        updateEarnFcVisibility()
        Log.e(logTag, "updatePostEnable: ${enableShow && binding.tvPost.visibility == VISIBLE}")
    }

    private fun updateEarnFcVisibility() {
        // INVISIBLE counts as not visible, so hiding the post button through setPostButtonVisible
        // also hides both badges.
        val enableShow = binding.tvPost.isEnabled && binding.tvPost.visibility == VISIBLE
        binding.earnFc.visibility = if (enableShow) VISIBLE else GONE
        binding.bubbleEarnFc.visibility = if (enableShow) VISIBLE else GONE
    }

    @SuppressLint("NotifyDataSetChanged")
    fun enableRemixAndDelete() {
        // Changes items in place and redraws the whole row; unlike updateEnable2, it leaves the
        // post button and the stored enable flag untouched.
        adapter.data.forEach { item ->
            if (item.id == 7 || item.id == 9) {
                item.isEnable = true
            }
        }
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showAiBabyTools(gallery: Boolean) {
        Log.d(logTag, "showAiBabyToolsView() called with: gallery = $gallery")
        if (itemsById.isEmpty()) initItemsById()

        val list: MutableList<AIgcBottomItem> = mutableListOf()
        // Example: gallery with showSaveCloud gives 13, 7, 1, 2, 16, 6, 17, 9; gallery without it
        // gives 7, 1, 2, 16, 6, 17, 9; non-gallery gives 1, 2, 16, 6, 17, 9.
        if (gallery) {
            if (showSaveCloud) itemsById[13]?.let(list::add)
            itemsById[7]?.let(list::add)
        }
        defaultIds.forEach { id ->
            itemsById[id]?.let(list::add)
        }
        adapter.setNewData(list)
        // Reapplies the stored flag to the new items and refreshes the post button.
        updateEnable2(enable)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showEditTools(show: Boolean) {
        // Built only on the first call or while empty; later calls reuse the list, so a different
        // show value has no effect then.
        if (editToolItems.isNullOrEmpty()) {
            editToolItems = buildEditToolItems(show)
        }
        adapter.setNewData(editToolItems)
        updateEnable2(enable)
    }

    /**
     * Hidden: removes the first item with id 20. Shown: inserts it right after the first item
     * whose id equals anchorId; with the default -1 or an absent anchor nothing is added. Each
     * call with show true inserts a new item, even if one with id 20 is already present.
     */
    fun setImageToVideoItem(show: Boolean, anchorId: Int = -1) {
        if (!show) {
            adapter.data.indexOfFirst { it.id == 20 }
                .takeIf { it >= 0 }
                ?.let(adapter::remove)
            return
        }
        val item = AIgcBottomItem(
            R.drawable.selector_aigc_boootm_tool_img2video,
            context.getString(R.string.fotor_feature_ai_image_to_video),
            20
        )
        adapter.data.indexOfFirst { it.id == anchorId }
            .takeIf { it >= 0 }
            ?.let { adapter.addData(it + 1, item) }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showAiImg2img2(show: Boolean) {
        Log.d(logTag, "showAiImg2img() called with: show = $show")
        // Reads indices 0 and 1, so the list must hold at least two items when show is true.
        // Example: 1, 2, 17, 9 becomes 1, 2, 3, 17, 9; when item 0 is cloud 13, the new item goes
        // to index 3 instead.
        val index = adapter.data.indexOfFirst { it.id == 3 }
        if (show) {
            if (index < 0) {
                var position = 2
                if (adapter.data[0].id == 13) {
                    position = 3
                }
                val item = createAiTextItem()
                // The new item copies the enabled state of the item at index 1 rather than the
                // stored enable flag.
                item.isEnable = adapter.data[1].isEnable
                adapter.addData(position, item)
            }
        } else {
            if (index > -1) {
                adapter.remove(index)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showVideoTools(show: Boolean) {
        // Built on the first call or while empty; later show values are ignored until the list is
        // empty.
        if (videoToolItems.isNullOrEmpty()) {
            videoToolItems = buildVideoToolItems(show)
        }
        adapter.setNewData(videoToolItems)
        updateEnable2(enable)
    }

    fun setPostButtonVisible(show: Boolean) {
        if (show) {
            binding.tvPost.visibility = VISIBLE
            binding.groupPost.visibility = VISIBLE
            // Reserves 160dp at the row's right end while the post button is shown; INVISIBLE
            // below keeps the button's layout space while dropping the padding.
            binding.recyclerView.updatePadding(right = dp(160f))
        } else {
            binding.tvPost.visibility = INVISIBLE
            binding.groupPost.visibility = INVISIBLE
            binding.recyclerView.updatePadding(right = 0)
        }
        updateEarnFcVisibility()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showDetailTools(showCloud: Boolean = false, showReport: Boolean = true) {
        // showCloud and showReport only take effect when the list is first built.
        if (detailItems.isNullOrEmpty()) {
            detailItems = buildDetailToolItems(showCloud, showReport)
        }
        adapter.setNewData(detailItems)
        updateEnable2(enable)
    }

    /** Shows or hides the tool row (the post button is set apart by setPostButtonVisible). */
    fun setToolsShown(show: Boolean) {
        binding.recyclerView.visibility = if (show) VISIBLE else GONE
    }

    fun setInGalleryDetail(value: Boolean) {
        this.inGalleryDetail = value
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setIsGalleryDetail(value: Boolean) {
        this.inGalleryDetail = value
        val toolsList: MutableList<AIgcBottomItem> = ArrayList<AIgcBottomItem>()
        toolsList.add(
            AIgcBottomItem(
                R.drawable.selector_aigc_boootm_tool_download_icon,
                context.getString(R.string.store_item_button_download),
                1
            )
        )
        toolsList.add(
            AIgcBottomItem(
                R.drawable.selector_aigc_boootm_tool_save_share_icon,
                context.getString(R.string.aigc_detail_share),
                2
            )
        )

        if (value) {
            if (showSaveCloud) {
                toolsList.add(
                    AIgcBottomItem(
                        R.drawable.selector_aigc_boootm_tool_save_cloud_icon,
                        context.getString(R.string.bottom_tool_cloud),
                        13
                    )
                )
            }
            toolsList.add(createRemixItem())

        }

        if (showFaceMimic) {
            toolsList.add(
                AIgcBottomItem(
                    R.drawable.selector_gallery_bottom_tool_face_dance,
                    context.getString(R.string.fotor_feature_ai_face_dance),
                    16
                )
            )
        }
        toolsList.add(
            AIgcBottomItem(
                R.drawable.selector_aigc_boootm_tool_ai_text_icon,
                context.getString(R.string.all_feature_aigc), 3
            )
        )

        toolsList.add(
            AIgcBottomItem(
                R.drawable.selector_aigc_boootm_tool_edit_icon,
                context.getString(R.string.aigc_bottom_tools_edit),
                6
            )
        )
        toolsList.add(
            AIgcBottomItem(
                R.drawable.selector_aigc_boootm_tool_report_icon,
                context.getString(R.string.work_more_report),
                17
            )
        )

        toolsList.add(
            AIgcBottomItem(
                R.drawable.selector_aigc_boootm_tool_delete_icon,
                context.getString(R.string.aigc_detail_delete), 9
            )
        )

        adapter.setNewData(toolsList)
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setSaveCouldEnable(enable: Boolean) {
        // Updates every item with id 13 and redraws only those rows.
        adapter.data.forEachIndexed { index, item ->
            if (item.id == 13) {
                item.isEnable = enable
                adapter.notifyItemChanged(index)
            }
        }
    }

    fun setShareButtonStyleType(type: String?) {
        Log.d(logTag, "setShareButtonStyleType() called with: type = $type")
        this.shareButtonStyleType = type
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setShowEditProIcon(show: Boolean) {
        // The pro badge is only shown to non-pro users; the whole row is redrawn because convert
        // decides per item whether the badge shows.
        adapter.setEditProMode(show && !SubscribeManager.getInstance().isProUser)
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setShowOrHideEvolve(show: Boolean) {
        // Shown: inserts remix at index 1, or at 2 when a cloud item 13 exists anywhere in the
        // list. Example: 1, 2, 6, 17, 9 becomes 1, 7, 2, 6, 17, 9. Its enabled state copies item
        // 0, or false when there is none.
        val happyIndex = adapter.data.indexOfFirst { it.id == 7 }
        if (show) {
            if (happyIndex < 0) {
                var position = 1
                if (adapter.data.indexOfFirst { it.id == 13 } >= 0) {
                    position = 2
                }
                val item = createRemixItem()
                item.isEnable = adapter.getItem(0)?.isEnable ?: false
                adapter.addData(position, item)
            }
        } else {
            if (happyIndex > -1) {
                adapter.remove(happyIndex)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateEnable2(enable: Boolean) {
        Log.d(logTag, "updateEnable() called with: enable = $enable")
        // Stored first so that later list swaps reapply the same flag.
        this.enable = enable
        // The remix item always stays clickable
        adapter.data.forEach { item ->
            item.isEnable = if (item.id == 7) true else enable
        }
        // The post button follows the same flag, together with postEnable.
        updatePostButton(this.enable)
        adapter.notifyDataSetChanged()
    }

    /**
     * Shows or hides the edit item (6). Shown again, it goes before report (17), else before
     * delete (9), else last.
     */
    fun setShowEdit(show: Boolean) {
        val index = adapter.data.indexOfFirst { it.id == 6 }
        if (!show) {
            if (index > -1) adapter.remove(index)
            return
        }
        if (index > -1) return
        val item = AIgcBottomItem(
            R.drawable.selector_aigc_boootm_tool_edit_icon,
            context.getString(R.string.aigc_bottom_tools_edit),
            6
        )
        item.isEnable = enable
        // Example: 1, 2, 17, 9 becomes 1, 2, 6, 17, 9; with neither 17 nor 9 present, edit is
        // appended at the end.
        val anchor = adapter.data.indexOfFirst { it.id == 17 }.takeIf { it >= 0 }
            ?: adapter.data.indexOfFirst { it.id == 9 }.takeIf { it >= 0 }
            ?: adapter.data.size
        adapter.addData(anchor, item)
    }

    /** A failed work: every tool is off except remix and delete, and it cannot be posted. */
    fun showFailedState() {
        // Order matters: updateEnable2(false) turns delete off, so enableRemixAndDelete must run
        // after it to turn delete back on. setPostStatus with false disables posting, keeping the
        // current posted label.
        setPostStatus(posted, false)
        updateEnable2(false)
        enableRemixAndDelete()
    }

    fun setPostStatus(posted: Boolean, postEnable: Boolean) {
        // A posted work can never be posted again, whatever postEnable is passed.
        this.postEnable = postEnable && !posted
        this.posted = posted
        updatePostButton(this.postEnable)
    }

    /**
     * Binds AIgcBottomItem rows and holds the pro-badge mode set through setShowEditProIcon.
     */
    private inner class ToolsAdapter : BaseQuickAdapter<AIgcBottomItem, BaseViewHolder>(R.layout.item_aigc_tool_bottom) {
        private var editProEnabled = false
        override fun convert(holder: BaseViewHolder, item: AIgcBottomItem) {
            val icon = holder.getView<ImageView>(R.id.ivIcon)
            val proIcon = holder.getView<ImageView>(R.id.proIcon)
            icon.setImageResource(item.icon)
            val text = holder.getView<TextView>(R.id.tvName)
            Log.d(TAG, "convert() called with: holder = " + holder + ", item = " + item)
            text.text = item.text
            text.isEnabled = item.isEnable
            icon.isEnabled = item.isEnable
            // The pro badge needs both the mode set by setShowEditProIcon and
            // AIgcBottomItem.isEditProTypeItem returning true for the item id.
            proIcon.visibility = if (editProEnabled && AIgcBottomItem.isEditProTypeItem(item.id)) View.VISIBLE else View.GONE
            // Disabled items are drawn at half opacity, in addition to their views' disabled
            // state.
            holder.itemView.alpha = if (item.isEnable) 1f else 0.5f
            holder.itemView.updateLayoutParams {
                // Example: on a 1080px screen, 5 items give 216px each; any other count gives 1080
                // / 5.5, about 196px, so about five and a half items fit across the screen.
                width = (ScreenUtils.getScreenWidth() / if (itemCount == 5) 5f else 5.5f).toInt()
            }
        }

        fun setEditProMode(value: Boolean) {
            this.editProEnabled = value
        }

    }

    /**
     * Receives the tapped item's id, or 15 for the post button.
     */
    interface ToolsClickListener {
        fun itemClick(id: Int)
    }
}
