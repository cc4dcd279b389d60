/*
 * Hosts the ranking screen as an outer pager of two RankWrapperFragment pages ("FC" and
 * "Activity"), each holding its own day/week pager. initView reads the launch extras type, week
 * and vol, fills the toolbar, builds the pager and picks the starting page. The inner fragments
 * read type and isWeekType back through the activity. The current (type, period) pair is posted to
 * the RankViewModel's titleLiveData, both here and from the wrapper pages, which share the same
 * activity-scoped view model.
 */
package com.caldebex.fotor.main.discover.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.main.discover.viewmodel.RankViewModel
import com.caldebex.fotor.webview.WebViewActivity
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityRankBinding

class RankActivity : BaseMVVMActivity<RankViewModel>() {

    val binding by lazy {
        ActivityRankBinding.inflate(layoutInflater)
    }

    private var week: String = ""
    var type: String = ""
        private set
    var vol: String? = ""
        private set

    /**
     * Filled once by setupViewPager and indexed by the outer pager position, so it must stay in
     * tab order, with 0 as "FC" and 1 as "Activity".
     */
    val mFragments: MutableList<RankWrapperFragment> = ArrayList()

    companion object {
        // Any extra may be null; initView falls back to "fc" for type and "day" for week, while
        // vol stays null.
        fun start(context: Context, type: String?, week: String?, vol: String?) {
            val intent = Intent(context, RankActivity::class.java).apply {
                putExtra("type", type)
                putExtra("week", week)
                putExtra("vol", vol)
            }
            context.startActivity(intent)
        }
    }

    override fun enableLightMode(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    private fun onRulesClick(view: View) {
        WebViewActivity.launch(this, "",  getString(R.string.rank_rules_url));
        // Assumes the current wrapper page has already created its view, since its fragments list
        // is only filled in its onCreateView.
        val fragment = mFragments[binding.viewPager.currentItem]
        fragment.fragments[fragment.binding.viewPager.currentItem].trackClickRanking("rules",null)
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun setupViewPager() {
        mFragments.add(RankWrapperFragment.newInstance("FC"))
        mFragments.add(RankWrapperFragment.newInstance("Activity"))
        binding.viewPager.adapter = RankAdapter(supportFragmentManager)
        binding.tablayout.setPageChangeAnim(true)
        binding.tablayout.setViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Falls back to the activity's type when the wrapper has none, and to "day" while
                // the wrapper's subtitle is still null, that is, before any of its inner pages has
                // been selected.
                mViewModel?.titleLiveData?.postValue(Pair(mFragments[position].type ?: type, mFragments[position].subtitle ?: "day"))
            }
        })
    }

    inner class RankAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getItem(i: Int): Fragment {
            return mFragments[i]
        }

        override fun getPageTitle(i: Int): CharSequence {
            return when (i) {
                // Titles must follow the order of mFragments; any other index gets an empty title.
                0 -> getString(R.string.rank_fc)
                1 -> getString(R.string.rank_activity)
                else -> ""
            }
        }
    }

    private fun initView() {
        type = intent.getStringExtra("type") ?: "fc"
        week = intent.getStringExtra("week") ?: "day"
        vol = intent.getStringExtra("vol")
        binding.toolBar.titleView.setText(getString(R.string.rank_title))
        binding.toolBar.titleView.setTextColor(resources.getColor(R.color.color_262b33))
        binding.toolBar.rightText.setVisibility(View.VISIBLE)
        binding.toolBar.rightText.setText(getString(R.string.rank_rules))
        binding.toolBar.rightText.setTextColor(resources.getColor(R.color.fotor_blue))
        binding.toolBar.rightText.setOnClickListener { onRulesClick(it) }
        binding.toolBar.backBtn.setColorFilter(Color.BLACK)
        binding.toolBar.backBtn.setOnClickListener { onBackClick(it) }
        setupViewPager()

        // The comparison ignores case, so a type of "activity" also opens the second tab.
        if (isActivityType()) {
            binding.viewPager.currentItem = 1
        }
        // Posts the raw launch values, e.g. with no extras this is ("fc", "day").
        mViewModel?.titleLiveData?.postValue(Pair(type, week))
    }

    override fun createViewModel(): RankViewModel = ViewModelProvider(this)[RankViewModel::class.java]

    fun isActivityType(): Boolean {
        return "Activity".equals(type, ignoreCase = true)
    }

    fun isWeekType(): Boolean {
        return "week".equals(week, ignoreCase = true)
    }
}
