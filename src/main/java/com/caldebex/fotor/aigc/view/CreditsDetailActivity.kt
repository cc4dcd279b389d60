/*
 * Shows credit history in two tabbed pages, obtained and consumed. Each page is a
 * CreditsDetailFragment created with a flag. The activity keeps those fragments in mFragments so
 * it can pass a login success on to each of them.
 */
package com.caldebex.fotor.aigc.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.FragmentPagerAdapter
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.messagecenter.MessagePageAdapter
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityCreditsDetailBinding
import com.jaeger.library.StatusBarUtil

class CreditsDetailActivity : BaseMVVMActivity<BaseViewModel>() {

    lateinit var mBinding: ActivityCreditsDetailBinding

    override fun createViewModel(): BaseViewModel? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityCreditsDetailBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        initView()
    }

    private fun initView() {
        StatusBarUtil.setColor(this, Color.parseColor("#101011"))
        mBinding.toolBar.titleView.text = getString(R.string.aigc_credits_detail)
        mBinding.toolBar.backBtn.setOnClickListener {
            onBackPressed()
        }

        val tabs = arrayOf(
            getString(R.string.aigc_credits_detail_obtained),
            getString(R.string.aigc_credits_detail_consumed)
        )
        // The flag values follow the tabs array order: false for obtained at index 0, true for
        // consumed at index 1.
        mFragments.add(CreditsDetailFragment.newInstance(false))
        mFragments.add(CreditsDetailFragment.newInstance(true))

        // Titles come from the same tabs list, so pages and labels line up by index.
        mBinding.viewpager.adapter = MessagePageAdapter(
            supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT,
            mFragments, tabs.toList()
        )

        // The tab strip gets the same titles as the adapter, so the strip and the pager show
        // matching labels.
        mBinding.tabLayout.setViewPager(mBinding.viewpager, tabs)

        // Opens on index 1, the consumed tab.
        mBinding.viewpager.setCurrentItem(1)

    }

    /**
     * Initialized when the activity is constructed, so it is ready before onCreate calls initView,
     * even though it is declared below it.
     */
    var mFragments = mutableListOf<CreditsDetailFragment>()

    override fun loginOk() {
        // After the base handling, every page is told that login succeeded.
        super.loginOk()
        mFragments.forEach {
            it.loginOk()
        }
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, CreditsDetailActivity::class.java))
        }
    }

}
