/*
 * Shows gender choices from GenderSelectModel in a list, enables the next button once one is
 * picked, and moves the host AIToolAvatorActivity to tab 1 when the checkbox is checked. Setup
 * runs from onActivityCreated, after onCreateView has created mBinding: title, list, listeners,
 * list data seeded from the activity's mGender, then a loading check. When the avatar types are
 * not loaded yet, it waits on SplashLoader.avatarTypesLive and refills the list. The selected
 * index is saved with the instance state and replayed through the view model on restore.
 */
package com.caldebex.fotor.tools.avator.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.apm.insight.j.QoC.vPxHxibBvJdYj
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.caldebex.fotor.aigc.BaseMvvmFragment
import com.caldebex.fotor.tools.avator.AIToolAvatorActivity
import com.caldebex.fotor.tools.avator.adapter.GenderSelectAdapter
import com.caldebex.fotor.tools.avator.viewmode.GenderSelectModel
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentAIToolsGenderSelectBinding
import com.tradplus.ads.ShakeAnimator
import com.tradplus.ads.AnalyticsHub

class GenderSelectFragment : BaseMvvmFragment<GenderSelectModel>() {

    /**
     * Assigned in onCreateView; reading it earlier throws, as with any unset lateinit property.
     */
    private lateinit var mBinding: FragmentAIToolsGenderSelectBinding

    /**
     * One adapter for the fragment's life; the view model reads and changes the selection through
     * it.
     */
    var mAdapter: GenderSelectAdapter = GenderSelectAdapter()

    /**
     * Holds -1 for no selection; it is written only while saving and restoring state.
     */
    var selectIndex = -1

    companion object {
        /**
         * Bundle key for the checkbox's starting state, read in onCreateView.
         */
        const val EXTRA_IS_CHECK = "extra_is_check"

        @JvmStatic
        fun newInstance(isCheck: Boolean): GenderSelectFragment {
            val fragment = GenderSelectFragment()
            val bundle = Bundle()
            bundle.putBoolean(EXTRA_IS_CHECK, isCheck)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initData()
        initView()
    }

    private fun initData() {

    }

    /**
     * The list is filled before checkLoading, so already loaded types show at once, and the
     * observer can refill it later.
     */
    private fun initView() {
        initTitle()
        initRecyclerView()
        bindListener()
        updateGenderList()
        checkLoading()
    }

    private fun initTitle() {
        mBinding.genderTitle.setGradient(
            ColorUtils.getColor(R.color.color_ff7af7b4),
            ColorUtils.getColor(R.color.color_ff7a99f5)
        )
    }

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(requireActivity())
        mBinding.rvGender.adapter = mAdapter
        mBinding.rvGender.layoutManager = linearLayoutManager

        mAdapter.setOnItemClickListener { adapter, view, position ->
            clickGenderCheck(position)
        }

        // A null view model counts as nothing selected, so the button starts disabled.
        mBinding.genderNext.isEnabled = mViewModel?.checkSelectGender() == true
    }

    private fun bindListener() {
        mBinding.genderNext.setOnClickListener {

            // Continuing requires the checkbox; while it is unchecked, the tips view gets the
            // shake animation of ShakeAnimator and the tab does not change.
            if (mBinding.checkbox.isChecked) {
                // The whole list is redrawn after the view model clears its has-new state, so
                // every row reflects it.
                mViewModel?.clearGenderHasNew()
                mAdapter.notifyDataSetChanged()

                // The report and the tab change happen only when the host is AIToolAvatorActivity.
                if (requireActivity() is AIToolAvatorActivity) {
                    AnalyticsHub.reportAvatarsProduct("gender_continue", "")
                    (requireActivity() as AIToolAvatorActivity).setTabSelect(1)
                }
            } else {
                val shake = ShakeAnimator.instance.createShake(mBinding.llAdultInstructionsTips)
                shake?.start()
            }
        }


        mBinding.tvRetry.setOnClickListener {
            // A tap that FastClickUtils.isFastClick(100) flags is dropped; offline taps do nothing
            // at all.
            if (FastClickUtils.isFastClick(100)) {
                return@setOnClickListener
            }
            if (NetworkUtils.isConnected()) {
                showLoadingDialog()
                // The dialog is hidden only by the avatarTypesLive observer that checkLoading
                // registers.
                SplashLoader.instance.loadAiAvatarsType()
            }
        }

    }

    private fun checkLoading() {
        val enterFeatureNew = (activity as AIToolAvatorActivity).isEnterFeatureNew

        val splashLoader = SplashLoader.instance
        val noGender = splashLoader.avatarTypesLive.value.isNullOrEmpty()

        // Example: entering new with a null or empty type list shows the loader; if either
        // condition fails, nothing here runs.
        if (enterFeatureNew && noGender) {
            showLoadingDialog()

            val aigcLoading = splashLoader.aigcLoadingLive.value
            // A reload starts only for the values 2 and 3; any other value, null included, just
            // waits for the live data.
            if (aigcLoading == 3 || aigcLoading == 2) {
                splashLoader.loadAiAvatarsType()
            }

            val avatarTypesLive = splashLoader.avatarTypesLive
            // Tied to the view's lifecycle, so updates stop once the view is destroyed. Each
            // emission hides the dialog; an empty one shows the empty state.
            avatarTypesLive.observe(viewLifecycleOwner) {
                if (!it.isNullOrEmpty()) {
                    updateGenderContent(false)
                    updateGenderList()
                } else {
                    updateGenderContent(true)
                }
                hideLoadingDialog()
            }
        }
    }

    private fun updateGenderContent(showEmpty: Boolean) {
        if (showEmpty) {
            mBinding.llEmpty.visibility = View.VISIBLE
            // INVISIBLE keeps the layout space, while the empty view uses GONE when hidden.
            mBinding.llBottom.visibility = View.INVISIBLE
            mBinding.rvGender.visibility = View.INVISIBLE
        } else {
            mBinding.llEmpty.visibility = View.GONE
            mBinding.llBottom.visibility = View.VISIBLE
            mBinding.rvGender.visibility = View.VISIBLE
        }
    }

    private fun updateGenderList() {
        val tabGender = (activity as AIToolAvatorActivity).mGender
        // The selection is seeded from the activity before the list is fetched; a null list leaves
        // the adapter data as it is.
        mViewModel?.initSelectGender(tabGender)
        mViewModel?.getGenderList()?.let {
            mAdapter.setNewData(it)
        }
    }

    private fun clickGenderCheck(position: Int) {
        // The button is enabled before the view model applies the click.
        mBinding.genderNext.isEnabled = true
        mViewModel?.clickGenderCheck(mAdapter, position)
    }

    fun getSelectGender(): String {
        // Gives an empty string when there is no view model.
        return mViewModel?.getSelectGender(mAdapter) ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentAIToolsGenderSelectBinding.inflate(inflater)
        // A missing argument leaves the checkbox unchecked.
        mBinding.checkbox.isChecked = arguments?.getBoolean(EXTRA_IS_CHECK, false) ?: false

        return mBinding.root
    }

    override fun createViewModel(): GenderSelectModel {
        // The view model is scoped to this fragment.
        return ViewModelProvider(this).get(GenderSelectModel::class.java)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Index of the first item whose isSelected() is true, or -1 when none is, so the saved value always
        // fits the restore check below.
        selectIndex = mAdapter.data.indexOfFirst { it.isSelected() }

        // This key must match the one read in onViewStateRestored.
        outState.putInt("selectIndex", selectIndex)
        LogUtils.d("onSaveInstanceState() called with: outState = $outState")

    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        LogUtils.d(vPxHxibBvJdYj.WOVaG + savedInstanceState)

        if (savedInstanceState != null) {
            selectIndex = savedInstanceState.getInt("selectIndex", -1)

            // Example: a saved 2 re-enables next and replays the selection at 2 with false as the
            // third argument; -1 skips this.
            if (selectIndex > -1) {
                mBinding.genderNext.isEnabled = true
                mViewModel?.clickGenderCheck(mAdapter, selectIndex, false)
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


    }

    fun initCheck() {
        // Does nothing while the fragment is not attached.
        if (isAdded) {
            mBinding.checkbox.isChecked = true;
        }
    }
}
