/*
 * Binds sectioned search results into a staggered list: users, tags, works, feature shortcuts,
 * view-all rows, templates, element strips and nested template grids. onCreateDefViewHolder picks
 * a holder by view type 1 to 8, and convert hands each row to that holder's bindData. convertHead
 * titles and styles section headers by itemType. View types 1, 2, 4, 5, 7 and 8 are stretched
 * full-span when attached, so works (3) and single templates (6) tile in columns. Holders read the
 * shared data list, keyword and location at bind time, so those must be set before the rows are
 * bound.
 */
package com.caldebex.fotor.main.discover.search

import android.graphics.Color
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.jump.BeauTyJumper
import com.caldebex.fotor.main.discover.ListWorksActivity
import com.caldebex.fotor.main.discover.PersonalActivity
import com.caldebex.fotor.main.discover.WorksDetailActivity
import com.caldebex.fotor.main.discover.utils.PlayerManager
import com.caldebex.fotor.main.discover.utils.WorkViewBindingUtils
import com.caldebex.fotorsdk.api.pojo.SearchResultData
import com.caldebex.fotorsdk.api.pojo.SearchResultItem
import com.caldebex.fotorsdk.api.pojo.SearchResultTemplate
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.event.WorksListEvent
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.svg.SvgRequestListener
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.SkinGlideResUtils
import com.caldebex.fotorsdk.utils.blueKeyWord
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.formatDiscoverNumber
import com.caldebex.fotorsdk.utils.toastUserDeleted
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ItemSearchElementBinding
import com.caldebex.photoeffectstudio.databinding.ItemSearchElementsBinding
import com.caldebex.photoeffectstudio.databinding.ItemSearchResultFeaturesBinding
import com.caldebex.photoeffectstudio.databinding.ItemSearchResultFeaturesItemBinding
import com.caldebex.photoeffectstudio.databinding.ItemSearchResultTagBinding
import com.caldebex.photoeffectstudio.databinding.ItemSearchResultUserBinding
import com.caldebex.photoeffectstudio.databinding.ItemSearchTemplateBinding
import com.caldebex.photoeffectstudio.databinding.ItemSearchTemplatesBinding
import com.caldebex.photoeffectstudio.databinding.ItemStaggeredWorksBinding
import com.caldebex.photoeffectstudio.databinding.SearchViewAllBinding
import com.tradplus.ads.AnalyticsHub
import androidx.core.content.ContextCompat
import com.tradplus.ads.DensityUtils
import com.tradplus.ads.ThemeManager
import org.simple.eventbus.EventBus

/**
 * The challenge id provider is called at each work tap rather than once. location is compared
 * against fixed strings to choose analytics labels and navigation. The init block at the end
 * stores both, and the adapter starts with null data and the section header layout.
 */
class SearchResultAdapter(
    challengeIdProvider: (() -> String)?,
    location: String
) : BaseSectionMultiItemQuickAdapter<SearchResultData, BaseViewHolder>(
    R.layout.item_search_result_header,
    null
) {
    /**
     * Gets follow and view-all taps. When it is null, those taps still run their local effects,
     * such as the view-all analytics.
     */
    var listener: OnSearchResultActionListener? = null
    val challengeIdProvider: (() -> String)?
    val location: String
    private val TAG = "SearchResultAdapter"
    /**
     * Passed to blueKeyWord for user and tag names, and matched case-insensitively in feature
     * names. It goes to the works list page as "" when null. It is only read at bind time, so a
     * new value shows only after a rebind.
     */
    var keyword: String? = ""
    /**
     * Recomputed on every access from the debug flag through EnvironmentSwitch.getApiHost. It is
     * prefixed to the relative thumb paths of templates and elements.
     */
    private val CDN_HOST: String
        get() = EnvironmentSwitch.getApiHost(if (EnvironmentSwitch.isDebug()) "https://test-pub-static.example" else "https://pub-static.example")

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The recycler view's context is cast to FragmentActivity, so the list must be hosted with
        // a FragmentActivity context or this throws ClassCastException.
        PlayerManager.instance.registerInRecyclerView(recyclerView.context as FragmentActivity,
            recyclerView)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        Log.d(
            TAG,
            "onCreateDefViewHolder() called with: parent = $parent, viewType = $viewType"
        )
        // View types match the itemType values in the data. Any other type falls back to the base
        // adapter's holder.
        return when (viewType) {
            1 -> {
                val binding = ItemSearchResultUserBinding.inflate(mLayoutInflater, parent, false)
                UserHolder(binding)
            }
            2 -> {
                val binding = ItemSearchResultTagBinding.inflate(mLayoutInflater, parent, false)
                TagsHolder(binding)
            }
            3 -> {
                val binding = ItemStaggeredWorksBinding.inflate(mLayoutInflater, parent, false)
                WorkHolder(binding)
            }
            4 -> {
                val binding = ItemSearchResultFeaturesBinding.inflate(mLayoutInflater, parent, false)
                FeaturesHolder(binding)
            }
            5 -> {
                val binding = SearchViewAllBinding.inflate(LayoutInflater.from(mContext), parent, false)
                ViewAllHolder(binding)
            }
            6 -> {
                val binding = ItemSearchTemplateBinding.inflate(mLayoutInflater, parent, false)
                TemplateHolder(binding)
            }
            7 -> {
                val binding = ItemSearchElementsBinding.inflate(mLayoutInflater, parent, false)
                ElementHolder(binding)
            }
            8 -> {
                val binding = ItemSearchTemplatesBinding.inflate(mLayoutInflater, parent, false)
                TemplatesItemHolder(binding)
            }
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val viewType = getItemViewType(holder.position)
        Log.d(TAG,
            "onViewAttachedToWindow() called with: holder = $holder viewType=$viewType")
        if (viewType == 1
            || viewType == 2
            || viewType == 4
            || viewType == 5
            || viewType == 7
            || viewType == 8) {
            // The as? cast yields null under any other layout manager, and then the span is left
            // unchanged.
            val layoutManager =
                holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams
            layoutManager?.isFullSpan = true
        }
    }

    override fun convert(helper: BaseViewHolder, item: SearchResultData?) {
        if (item == null) return
        Log.d(TAG, "convert() called with: holder = $helper, item = $item")
        // TagsHolder and ViewAllHolder only need the payload item. The other holders take the
        // whole SearchResultData because they look up its place in data. Rows with no matching
        // holder are left unbound here.
        when(helper) {
            is UserHolder -> helper.bindData(item)
            is TagsHolder -> helper.bindData(item.t)
            is WorkHolder -> helper.bindData(item)
            is FeaturesHolder -> helper.bindData(item)
            is ViewAllHolder -> helper.bindData(item.t)
            is TemplateHolder -> helper.bindData(item)
            is TemplatesItemHolder -> helper.bindData(item)
            is ElementHolder -> helper.bindData(item)
        }

        // Works and view-all rows keep their own backgrounds. Every other row gets the common
        // background, set after bindData so it overrides anything the holder set.
        if (helper !is WorkHolder && helper !is ViewAllHolder) {
            helper.itemView.setBackgroundColor(
                ContextCompat.getColor(mContext,
                    R.color.common_net_error_bg)
            )
        }
    }

    override fun convertHead(helper: BaseViewHolder?, item: SearchResultData?) {
        Log.d(TAG,
            "convertHead() called with: holder = $helper, item = $item")
        // Types 5 and 8, a null item and any unknown type get an empty title.
        helper?.getView<TextView>(R.id.tvTitle)?.text = when (item?.itemType) {
            1 -> ToastUtils2.context.getString(R.string.search_tab_user)
            2 -> ToastUtils2.context.getString(R.string.search_tab_tag)
            3 -> ToastUtils2.context.getString(R.string.discover_works)
            4 -> ToastUtils2.context.getString(R.string.search_tab_features)
            6 -> ToastUtils2.context.getString(R.string.search_tab_template)
            7 -> ToastUtils2.context.getString(R.string.search_tab_element)
            else -> ""
        }

        // The works header (type 3) gets its own color to match the works rows below it; all other
        // headers use the common background.
        helper?.itemView?.setBackgroundColor(
            ContextCompat.getColor(mContext,
                if(item!=null && item.itemType == 3) R.color.discover_color_030205 else R.color.common_net_error_bg)
        )

        // Collects all header entries in data order so this header's rank can be found. It scans
        // the whole list on every header bind.
        val headerList = ArrayList<SearchResultData?>()
        for (data in data) {
            if (data.isHeader) headerList.add(data)
        }

        // The header's view-all reports the section's itemType, or 0 when the item is null.
        helper?.getView<View?>(R.id.viewAll)?.setOnClickListener {
            listener?.onViewAllClick(item?.itemType ?: 0)
        }

        val divers = helper?.itemView?.findViewById<View>(R.id.divder)
        // The divider is hidden above the works header and above the first header (index 0).
        // indexOf also returns -1 for an item missing from data, which hides it. Every later
        // header shows it. Example: headers [user, tag, works] give GONE, VISIBLE, GONE.
        divers?.visibility = if (item != null && 3 == item.itemType) View.GONE else {
            if (headerList.indexOf(item) > 0) View.VISIBLE else View.GONE
        }

        helper?.itemView?.run {
            //修改高度
            findViewById<View?>(R.id.headerTextContainer)?.run {
                // The cast assumes the parent layout gives MarginLayoutParams; any other type
                // throws ClassCastException.
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.let {
                    // The works header is 46dp tall, the others 52dp.
                    it.height = dp(if (item != null && 3 == item.itemType) 46f else 52f)
                    setLayoutParams(it)
                }
            }

            //修改间距
            findViewById<View?>(R.id.tvTitle)?.run {
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.let {
                    // The title's top margin is 18dp for works and 24dp otherwise, keeping the
                    // text placed inside the shorter header.
                    it.topMargin = dp(if (item != null && 3 == item.itemType) 18f else 24f)
                    setLayoutParams(it)
                }
            }
        }
    }

    /**
     * A "like" payload refreshes only a work's like icon and count, without a full rebind. All
     * other holders and payloads are left to the base implementation, which runs in every case.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: SearchResultData?, payloads: List<Any>) {
        Log.d(TAG,
            "convertPayloads() called with: helper = $helper, item = $item, payloads = $payloads")
        if (payloads.contains("like")) {
            if (helper is WorkHolder) {
                helper.updateLike(item)
            }
        }
        super.convertPayloads(helper, item, payloads)
    }

    inner class ViewAllHolder(val binding: SearchViewAllBinding) : BaseViewHolder(binding.root) {
        fun bindData(item: SearchResultItem?) {
            if (item == null) return
            // Always notifies the listener with bindType first. Analytics fire only on the
            // all-results page, and only for features (4), templates (6) and elements (7).
            binding.viewAll.setOnClickListener {
                listener?.onViewAllClick(item.bindType)
                if (this@SearchResultAdapter.location == "location_search_result_all") {
                    when (item.bindType) {
                        4 -> {
                            AnalyticsHub.reportSearchResultFeature("all",
                                "feature_all")
                        }
                        6 -> {
                            AnalyticsHub.reportSearchResultFeature("all",
                                "template_all")
                        }
                        7 -> {
                            AnalyticsHub.reportSearchResultFeature("all",
                                "element_all")
                        }
                    }
                }
            }

            binding.run {
                root.setBackgroundResource(
                    if (item.bindType == 3) R.color.discover_color_030205 else
                        R.color.common_net_error_bg)

                // The top spacer is shown only under the features section (bindType 4).
                topMarginView.visibility =
                    if (item.bindType == 4) View.VISIBLE else View.GONE

                // The user section's view-all row is pulled up by 6dp with a negative margin; all
                // others get 0. Reassigning layoutParams makes the change take effect.
                root.layoutParams = (root.layoutParams as ViewGroup.MarginLayoutParams).also {
                    it.topMargin = if(item.bindType == 1) dp(-6f) else 0
                }
            }
        }

    }

    inner class UserHolder(val binding: ItemSearchResultUserBinding) : BaseViewHolder(binding.root) {
        fun bindData(item: SearchResultData?) {
            // Looks at the following row so the divider can depend on it. An index outside data
            // (itemCount may differ from data's size) is caught and treated as no next row.
            val nextItem: SearchResultData? = if (position < itemCount - 1) {
                try {
                    data[position + 1]
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            // The divider shows only when the next row is also a user, so the last user before
            // another section has none. Example: user, user, tag gives VISIBLE then GONE.
            binding.diver.visibility =
                if (position < itemCount - 1 && nextItem != null
                    && nextItem.itemType == 1) View.VISIBLE else View.GONE

            item?.t?.let { detailItem ->
                binding.nickName.text =
                    detailItem.searchResultUser?.nickName?.blueKeyWord(keyword)
                binding.brief.run {
                    text = detailItem.searchResultUser?.desc
                    visibility = if (detailItem.searchResultUser?.desc.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
                binding.followNums.text =
                    mContext.getString(R.string.personal_follower_num_title) + mContext.getString(R.string.colon) + detailItem.searchResultUser?.followersNum?.formatDiscoverNumber()
                binding.workNums.text =
                    mContext.getString(R.string.discover_works) + mContext.getString(R.string.colon) + detailItem.searchResultUser?.worksNum?.formatDiscoverNumber()
                // Only followNums auto-sizes, between 6sp and 12sp in 1sp steps.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    binding.followNums,
                    6,12,1,TypedValue.COMPLEX_UNIT_SP
                )
                // Posted so it runs after layout, when the auto-sized size is known. Both counts
                // then take the smaller size in pixels. Example: 30px and 36px both become 30px.
                binding.followNums.post {
                    val min: Float =
                        kotlin.math.min(binding.followNums.textSize, binding.workNums.textSize)
                    binding.followNums.setTextSize(TypedValue.COMPLEX_UNIT_PX,min)
                    binding.workNums.setTextSize(TypedValue.COMPLEX_UNIT_PX,min)
                }

                // Both the placeholder and the error avatar depend on the deleted flag.
                Glide.with(mContext)
                    .load(detailItem.searchResultUser?.avatar)
                    .placeholder(SkinGlideResUtils.getGlideAvatar(detailItem.searchResultUser?.deleted))
                    .error(SkinGlideResUtils.getGlideAvatar(detailItem.searchResultUser?.deleted))
                    .into(binding.avatar)

                // Passes whether each side follows the other, the uid, and whether the user was
                // deleted; a null field counts as false.
                binding.followBtn.bind(
                    detailItem.searchResultUser?.isFollowed == true, detailItem.searchResultUser?.otherIsFollowed == true,
                    detailItem.searchResultUser?.uid,
                    detailItem.searchResultUser?.deleted == true)

                binding.followBtn.setOnClickListener { listener?.onFollowClick(item) }

                binding.root.setOnClickListener {
                    // When toastUserDeleted returns true for the deleted flag, the profile is not
                    // opened.
                    if (detailItem.searchResultUser?.deleted.toastUserDeleted()) return@setOnClickListener
                    PersonalActivity.startActivity(mContext,
                        detailItem.searchResultUser?.uid)
                }
            }
        }
    }

    inner class TagsHolder(val binding: ItemSearchResultTagBinding) : BaseViewHolder(binding.root) {
        fun bindData(@Nullable item: SearchResultItem?) {
            if (item == null) {
                return
            }

            binding.tagName.text = item.searchResultTag?.tag?.blueKeyWord(keyword)
            // Only exactly one work uses the singular string; 0 and anything above 1 use the
            // plural.
            binding.tagWorkNums.text = if (item.searchResultTag?.worksNum == 1) {
                mContext.getString(R.string.search_work_one, item.searchResultTag?.worksNum?.formatDiscoverNumber())
            } else {
                mContext.getString(R.string.search_works, item.searchResultTag?.worksNum?.formatDiscoverNumber())
            }

            binding.root.setOnClickListener {
                // The tag is URL-encoded into the deep link query. The context must be a
                // FragmentActivity.
                JumpHelper.jump(
                    mContext as FragmentActivity,
                    "fotor://workTag?tag=${Uri.encode(item.searchResultTag?.tag)}&workNum=${item.searchResultTag?.worksNum}"
                )
            }
        }
    }

    inner class WorkHolder(val binding: ItemStaggeredWorksBinding) : BaseViewHolder(binding.root) {
        /**
         * Each holder keeps one helper and reuses it across recycled binds.
         */
        val bindingUtils = WorkViewBindingUtils()

        fun bindData(@Nullable item: SearchResultData?) {
            val workEntity = item?.t?.searchResultWork ?: return
            // Finds the first work in data so the index passed on counts from 0 inside the works
            // section. Example: if works start at data index 5, the work at index 7 is passed as
            // 2.
            val listIndex = data.indexOfFirst { it.t?.searchResultWork != null }
            bindingUtils.bindStaggerWork(binding,
                workEntity,
                mContext,
                data.indexOf(item) - listIndex,
                bindingAdapter!!,
                location)
                .setListener(object : WorkViewBindingUtils.WorkActionListener {
                    override fun onItemClick(position: Int, event: MotionEvent?) {
                        // Challenge reward lists open the detail page for this one work, with the
                        // image and the reward icon (only when visible) as shared views. Every
                        // other location opens the works list page.
                        if (location.contains("location_challeng_reward_works")) {
                            WorksDetailActivity.launch(
                                mContext as FragmentActivity,
                                workEntity,
                                null,
                                location,
                                binding.imageView,
                                if (binding.rewardIcon.visibility == View.VISIBLE) binding.rewardIcon else null
                            )
                        } else {
                            // The provider is called once for each id argument, and an empty
                            // string is used when there is no provider.
                            ListWorksActivity.start(
                                mContext,
                                position,
                                challengeIdProvider?.invoke() ?: "",
                                location,
                                binding.imageView,
                                "challengeId",
                                challengeIdProvider?.invoke() ?: "",
                                false, null, null, keyword ?: ""
                            )

                            // hand every work of the result list to the list page
                            val ids = ArrayList<WorksItem>()
                            // Keeps data order, so the list page receives works in the order they
                            // are shown. The event is sticky, so a page created after the post can
                            // still receive it.
                            for (entry in data) {
                                if (entry.t?.searchResultWork != null) {
                                    ids.add(entry.t.searchResultWork!!)
                                }
                            }
                            EventBus.getDefault().postSticky(WorksListEvent(ids))
                        }
                    }
                })

            // With no images the URL is null, and the placeholder image is shown.
            Glide.with(mContext)
                .load(workEntity.images?.firstOrNull()?.image_url)
                .placeholder(SkinGlideResUtils.getGlideImagePlaceHolder())
                .error(SkinGlideResUtils.getGlideImagePlaceHolder())
                .into(binding.imageView)
        }

        /**
         * With zero likes, the generic like label is shown instead of a count.
         */
        fun updateLike(@Nullable item: SearchResultData?) {
            item?.t?.searchResultWork?.let { workEntity ->
                binding.likeIv.isSelected = workEntity.is_liked
                binding.likeNum.text = if (workEntity.like_num > 0) workEntity.likeNumFormat(true) else
                    mContext.getString(R.string.stagger_like_str)
                LogUtils.d("WorkViewBindingUtils", "likeIv() called with: animation = ${binding.likeIv.isSelected}")
            }
        }

    }
    inner class FeaturesHolder(val binding: ItemSearchResultFeaturesBinding) : BaseViewHolder(binding.root) {
        fun bindData(@Nullable item: SearchResultData?) {
            val features = item?.t?.searchResultFeatures ?: return
            // Horizontal spacing: 7dp on each side of every cell, plus 9dp inner padding at both
            // ends of the row.
            val horizontalMargin = DensityUtils.dpToPxF(7f).toInt()
            val horizontalInner = DensityUtils.dpToPx(9)
            // Sizes the cells so five fit across the screen. Example: 1080px wide at density 3
            // gives margin 21 and inner 27, so (1080 - (210 + 54)) / 5 = 163px.
            val itemWidth: Int = ((ScreenUtils.getScreenWidth() - (horizontalMargin * 10 + horizontalInner * 2)) / 5.0f).toInt()

            // Recycled holders still hold the previous cells, so they are removed before
            // rebuilding to avoid stacking duplicates.
            binding.root.removeAllViews()
            for (i in features.indices) {
                // Inflated without a parent, so its layout params come from addView below.
                val inflater = ItemSearchResultFeaturesItemBinding.inflate(mLayoutInflater)
                val layoutParams = LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Only the first cell gets the extra inner padding at its start, and only the last
                // cell at its end; a single cell gets both.
                layoutParams.marginStart = if (i == 0) horizontalMargin + horizontalInner else horizontalMargin
                layoutParams.marginEnd = if (i == (features.size - 1)) horizontalMargin + horizontalInner else horizontalMargin
                // Cells sit 8dp below the top when data has any header, and 16dp when it has none.
                layoutParams.topMargin = DensityUtils.dpToPx(if (hasHeaderItem()) 8 else 16)
                binding.root.addView(inflater.root, layoutParams)

                inflater.ivFeatureIcon.setImageResource(features[i].icon)
                // Colors the first case-insensitive match of the keyword. An empty keyword matches
                // at 0 but fails the second check, so nothing is colored.
                inflater.tvFeatureName.text = SpannableString(features[i].name).apply {
                    keyword?.let {keyword ->
                        val start = this.indexOf(keyword, 0, true)
                        if (start >= 0 && start < (start + keyword.length)) {
                            setSpan(ForegroundColorSpan(Color.parseColor("#2C7DF9")),
                                start,
                                start + keyword.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                    }


                }

                inflater.root.setOnClickListener {
                    // Repeated taps within FastClickUtils' window are ignored.
                    if (FastClickUtils.isFastClick()) {
                        return@setOnClickListener
                    }
                    // Schemes containing "beauty" in any case get the notGuide flag set to true,
                    // appended with "&". All other schemes are used as they are.
                    val link = if (features[i].scheme.contains("beauty", true)) {
                        features[i].scheme + "&" + BeauTyJumper.notGuide + "=true"
                    } else features[i].scheme
                    JumpHelper.jump(mContext as FragmentActivity, link)
                    // The analytics category is "all" on the all-results page and "feature"
                    // elsewhere, and the feature type's name is the value.
                    if (location == "location_search_result_all") {
                        AnalyticsHub.reportSearchResultFeature("all",
                            features[i].type.name)
                    } else {
                        AnalyticsHub.reportSearchResultFeature("feature",
                            features[i].type.name)
                    }
                }

            }
        }
    }

    /**
     * Also used as the cell holder of TemplatesListAdapter, so the same binding serves single
     * template rows and the nested grid.
     */
    inner class TemplateHolder(val binding: ItemSearchTemplateBinding) : BaseViewHolder(binding.root) {

        /**
         * Unwraps the row and does nothing when it carries no template.
         */
        fun bindData(@Nullable item: SearchResultData?){
            item?.t?.searchResultTemplate?.let {
                bindData(it)
            }
        }

        fun bindData(@NonNull template: SearchResultTemplate) {
            // Sizes the image to half the width left after the margins, and sets its height by the
            // document's aspect ratio. When either dimension is 0 or less, the existing size is
            // kept, which may be a recycled row's size. Example: 1080px screen, large margin 48,
            // medium 16 gives a width of 500.
            if (template.docWidth > 0 && template.docHeight > 0) {
                val ratio = (template.docWidth / template.docHeight).toFloat()
                binding.ivTemplateImg.run {
                    layoutParams = layoutParams.apply {
                        val itemWidth = (ScreenUtils.getScreenWidth() - WorkViewBindingUtils.getMarginLarge() - 2 * WorkViewBindingUtils.getMarginMedium()) / 2
                        width = itemWidth
                        height = (itemWidth / ratio).toInt()
                    }
                }
            }

            // The placeholder follows the light or dark theme.
            val errorId =
                if (ThemeManager.getInstance().isLightTheme(mContext))
                    R.drawable.placeholder_discover_bg_light
                else R.drawable.placeholder_discover_bg

            // thumb is a path relative to CDN_HOST. No error drawable is set, so the placeholder
            // stays only while loading.
            Glide.with(itemView)
                .load(CDN_HOST + template.thumb)
                .placeholder(errorId)
                .into(binding.ivTemplateImg)

            binding.tvTemplatePro.visibility =
                if (template.vip) View.VISIBLE else View.GONE

            // Debounced with a threshold of 200. Opens the design editor for this template id with
            // type 0, then reports "all" or "template" depending on location.
            itemView.setOnClickListener {
                if (FastClickUtils.isFastClick(200)) {
                    return@setOnClickListener
                }
                JumpHelper.jump(mContext as FragmentActivity, "fotor://design/edit?templateId=${template.id}&type=0")
                if (location == "location_search_result_all") {
                    AnalyticsHub.reportSearchResultFeature("all",
                        template.id)
                } else {
                    AnalyticsHub.reportSearchResultFeature("template",
                        template.id)
                }
            }
        }
    }

    inner class ElementHolder(val binding: ItemSearchElementsBinding) : BaseViewHolder(binding.root) {

        fun bindData(@Nullable item: SearchResultData?) {
            // Returns without touching the row when it carries no elements.
            val elements = item?.t?.searchResultElements ?: return
            val errorId =
                if (ThemeManager.getInstance().isLightTheme(mContext))
                    R.drawable.placeholder_discover_bg_light
                else R.drawable.placeholder_discover_bg

            val elementMargin = DensityUtils.dpToPx(16)
            // Fits three cells per row, leaving four margins of space. Example: 1080px with 48px
            // margins gives (1080 - 192) / 3 = 296px. The full outer margins and half margins
            // between cells below add up to exactly those four margins.
            val itemWidth = (ScreenUtils.getScreenWidth() - 4 * elementMargin) / 3
            val itemIndex = data.indexOf(item)
            // Marks the row that starts the list or directly follows a header.
            val isFirstShow = (itemIndex == 0 || data[itemIndex - 1].isHeader)

            binding.root.removeAllViews()
            for (element in elements) {
                val inflater = ItemSearchElementBinding.inflate(mLayoutInflater, binding.root, false)
                inflater.root.layoutParams = (inflater.root.layoutParams as ViewGroup.MarginLayoutParams)
                    .apply {
                        width = itemWidth
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                        // Compared by identity: the first and last elements get the full margin on
                        // their outer side, and a single element gets it on both.
                        marginStart = if (element === elements.first()) elementMargin else elementMargin / 2
                        marginEnd = if (element === elements.last()) elementMargin else elementMargin / 2
                        // With any header in data, every row gets 6dp. With none, only the row at
                        // index 0 gets 16dp.
                        topMargin = if (hasHeaderItem()) DensityUtils.dpToPx(6) else if (isFirstShow) DensityUtils.dpToPx(16) else DensityUtils.dpToPx(6)
                        bottomMargin = DensityUtils.dpToPx(6)
                    }

                binding.root.addView(inflater.root)
                val imageUrl = CDN_HOST + element.thumb

                // Paths ending in .svg (any case) are decoded as PictureDrawable through
                // SvgRequestListener. Other images load normally, tied to the cell view.
                if (imageUrl.endsWith(".svg", true)) {
                    Glide.with(mContext)
                        .`as`(PictureDrawable::class.java)
                        .placeholder(errorId)
                        .listener(SvgRequestListener())
                        .load(imageUrl)
                        .into(inflater.ivElementImg)
                }else {
                    Glide.with(inflater.root)
                        .load(imageUrl)
                        .placeholder(errorId)
                        .into(inflater.ivElementImg)
                }

               inflater.root.setOnClickListener {
                   if (FastClickUtils.isFastClick(300)){
                       return@setOnClickListener
                   }

                   // The whole element is sent as URL-encoded JSON in the addSticker link.
                   JumpHelper.jump(mContext as FragmentActivity,
                       "fotor://design/addSticker?item=${Uri.encode(GsonUtils.toJson(element))}")

                   // Reports "all" on the all-results page and "element" elsewhere, with the
                   // element id.
                   if (location == "location_search_result_all") {
                       AnalyticsHub.reportSearchResultFeature("all",
                           element.id)
                   } else {
                       AnalyticsHub.reportSearchResultFeature("element",
                           element.id)
                   }
               }

                // The pro tag is shown only for vip elements.
                inflater.tvElementPro.visibility =
                    if (element.vip) View.VISIBLE else View.GONE
            }

        }

    }

    inner class TemplatesItemHolder(val binding: ItemSearchTemplatesBinding) : BaseViewHolder(binding.root) {
        /**
         * Each bind builds a new adapter for this row's templates and attaches it to the nested
         * RecyclerView, a two-column vertical staggered grid with item animations off.
         */
        fun bindData(@Nullable item: SearchResultData?){
            item?.t?.searchResultTemplates?.let { list ->
                (TemplatesListAdapter(this@SearchResultAdapter, list)).let {
                    // Load-more is turned off because the row already holds its full list.
                    it.setEnableLoadMore(false)
                    binding.root.run {
                        itemAnimator = null
                        layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
                        adapter = it
                        // The decoration is added only when none exists, so a recycled row does
                        // not stack spacing offsets.
                        if (itemDecorationCount <= 0) {
                            addItemDecoration(TemplateItemDecoration(it))
                        }
                    }
                }

            }
        }
    }

    /**
     * Scans all of data on each call, and it is called once for every feature cell.
     */
    private fun hasHeaderItem() = data.any { it.isHeader }

    /**
     * Implemented by the screen hosting the list. Follow taps pass the whole row; view-all taps
     * pass the section type.
     */
    interface OnSearchResultActionListener {
        fun onFollowClick(data: SearchResultData?)
        fun onViewAllClick(itemType: Int)
    }

    init {
        this.challengeIdProvider = challengeIdProvider
        this.location = location
    }
}
