/*
 * Shows a screen of good and bad example photos with a button that moves on to picking photos. The
 * views are built once in onActivityCreated: the title, two horizontal example lists filled from
 * the view model, the enabled button and its click handler. On click, the failed task id, selected
 * styles, LT72 flag and gender come from the host when it is an AIToolAvatorActivity, or from
 * defaults otherwise. They are then passed to AiAvatarChoiceActivity.launch.
 */
package com.caldebex.fotor.tools.avator.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.aigc.BaseMvvmFragment
import com.caldebex.fotor.tools.avator.AIToolAvatorActivity
import com.caldebex.fotor.tools.avator.AiAvatarChoiceActivity
import com.caldebex.fotor.tools.avator.viewmode.AvatorSelectModel
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentSelectAvatorBinding
import com.tradplus.ads.AnalyticsHub

@Suppress("DEPRECATION")
class SelectAvatorFragment : BaseMvvmFragment<AvatorSelectModel>() {

    companion object {
        /**
         * Passed to AiAvatarChoiceActivity.launch on each click of the next button;
         * onActivityResult only hands results on to the superclass.
         */
        const val sChoiceAvatarRequestCode = 2532 // 选择图片的request code

        @JvmStatic
        fun newInstance() = SelectAvatorFragment()
    }

    private lateinit var mBinding: FragmentSelectAvatorBinding

    private var mGoodExampleAdapter = AvatorAdapter()

    private var mBadExampleAdapter = AvatorAdapter()


    override fun createViewModel(): AvatorSelectModel {
        return ViewModelProvider(this).get(AvatorSelectModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentSelectAvatorBinding.inflate(inflater)
        return mBinding.root
    }


    /**
     * Runs after onCreateView, so mBinding is set before initView uses it; the order is data, then
     * views, then observers.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
        initView()
        initObserver()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
    }

    private fun initData() {
    }

    private fun initObserver() {

    }

    private fun initView() {
        initTitle()
        initRecyclerView()
        initBottomView()
        bindListener()
    }

    private fun bindListener() {
        mBinding.choiceAvatorNext.setOnClickListener {
            // Falls back to "" when the host is not an AIToolAvatorActivity or has no failed task
            // id.
            val failedTaskId = if (activity is AIToolAvatorActivity) {
                (activity as AIToolAvatorActivity).mFailedTaskId ?: ""
            } else {
                ""
            }

            val selectStyleList = if (activity is AIToolAvatorActivity) {
                (activity as AIToolAvatorActivity).selectDataList
            } else {
                arrayListOf()
            }

            // Each value read from the host has its own default, so a host of another type still
            // launches with "", an empty list and false.
            val oldDataLT72 = (activity as? AIToolAvatorActivity)?.isOldDataLT72 ?: false
            // When the fragment is detached, activity is null and nothing is launched, yet the
            // analytics event below is still reported.
            activity?.let { hostActivity ->
                AiAvatarChoiceActivity.launch(
                    hostActivity, failedTaskId, selectStyleList,
                    oldDataLT72,
                    (activity as? AIToolAvatorActivity)?.getSelectGender() ?: "",
                    sChoiceAvatarRequestCode
                )
            }

            AnalyticsHub.reportAvatarsProduct("upload_photos_continue", "")
        }
    }

    private fun initBottomView() {
        mBinding.choiceAvatorNext.isEnabled = true
    }

    private fun initRecyclerView() {
        // One row that scrolls sideways; each RecyclerView gets its own manager because a layout
        // manager cannot be attached to two RecyclerViews at once.
        val manager =
            StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
        mBinding.rvGoodExpample.adapter = mGoodExampleAdapter
        mBinding.rvGoodExpample.layoutManager = manager

        // If mViewModel or its list is null, that list stays empty.
        mViewModel?.goodExmapleList?.let {
            mGoodExampleAdapter.addData(it)
        }

        val manager2 = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
        mBinding.rvBadExpample.adapter = mBadExampleAdapter
        mBinding.rvBadExpample.layoutManager = manager2
        mViewModel?.badExmapleList?.let {
            mBadExampleAdapter.addData(it)
        }

    }

    private fun initTitle() {
        mBinding.avatorTitle?.setGradient(
            ColorUtils.getColor(R.color.color_ff7af7b4),
            ColorUtils.getColor(R.color.color_ff7a99f5)
        )
        resetTitle()
    }

    fun resetTitle() {
        // Public, so it may be called before onCreateView; in that case it returns without
        // touching the title.
        if (!::mBinding.isInitialized) return
        // Shows the add-more-photos text only when the host is an AIToolAvatorActivity and
        // isNeedRoopType() is true; otherwise it shows the default photo title.
        mBinding.avatorTitle.text =
            if (activity is AIToolAvatorActivity && (activity as AIToolAvatorActivity).isNeedRoopType()) {
                getString(R.string.add_more_photos)
            } else {
                getString(R.string.ai_avatars_photo_title)
            }
    }

    /**
     * Items are drawable resource ids shown in item_avator; getItemViewType always returns 0, so
     * every row uses that one layout.
     */
    inner class AvatorAdapter() :
        BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_avator) {
        override fun getItemViewType(position: Int): Int {
            return 0
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun getItem(position: Int): Int? {
            // Because getItemCount equals data.size, position is already below the size and the
            // modulo leaves it as is: position 2 of 3 items gives 2.
            return super.getItem(position % data.size)
        }

        override fun convert(helper: BaseViewHolder, item: Int?) {
            // A null item leaves the row's image as it was.
            item ?: return
            helper.setImageResource(R.id.ivAvator, item)
        }

    }
}
