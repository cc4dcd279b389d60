/*
 * Shows the works for one tag in two tabs, recommended and newest, each backed by its own
 * SearchTagWorksFragment that is set up through arguments. onCreate inflates the binding, reads
 * the tag and an optional starting work count from the intent, then builds the pager and asks the
 * view model for the count. Later counts arrive through workNumLiveData and replace the header
 * text. handleIntent must set tag before initView runs, because the fragment arguments, the title
 * and the count request all read it. Navigator.createIntent writes the same extra keys that
 * handleIntent reads.
 */
package com.caldebex.fotor.main.discover.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.main.discover.PersonalTabAdapter
import com.caldebex.fotor.main.discover.viewmodel.SearchTagWorksViewModel
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityTagWroksBinding

class SearchTagWorksActivity : BaseMVVMActivity<SearchTagWorksViewModel>() {

    /**
     * Stays null until handleIntent accepts a non-empty "tag" extra.
     */
    private var tag: String? = null
    private val bindingLazy = lazy { ActivityTagWroksBinding.inflate(layoutInflater) }
    private val binding: ActivityTagWroksBinding
        get() = bindingLazy.value

    private val tabsAdapterLazy = lazy { PersonalTabAdapter(supportFragmentManager) }
    private val tabsAdapter: PersonalTabAdapter
        get() = tabsAdapterLazy.value

    /**
     * Filled in setupViewPager with matching indices, so the tab titled tabTitles[i] shows
     * fragments[i].
     */
    private val tabTitles = ArrayList<String>(3)
    private val fragments = ArrayList<Fragment>(3)




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        handleIntent()
        initView()
    }

    private fun putFragmentArgs(
            fragment: Fragment,
            isHot: Boolean
    ) {
        fragment.arguments = Bundle().apply {
            // The keys "tag" and "isHOt" must match, spelling included, what
            // SearchTagWorksFragment.onPreInit reads.
            putString("tag", tag)
            putBoolean("isHOt", isHot)
        }
    }

    private fun updateWorkCount(workCount: Int) {
        binding.tvNumbers.visibility = if (workCount > 0) View.VISIBLE else View.GONE
        // For example, 1 uses the singular string, 5 formats "5" into the plural string, and 0
        // hides the view.
        binding.tvNumbers.text = if (workCount == 1) getString(R.string.tag_page_work_count_1) else getString(R.string.tag_page_work_counts, "$workCount")
    }

    private fun handleIntent() {
        val tagName = intent.getStringExtra("tag")
        if (tagName.isNullOrEmpty()) {
            finish()
        } else {
            this.tag = tagName
            // A missing extra gives -1 and is skipped. Any value of 0 or more, including 0, which
            // hides the count, is shown at once until the view model reports.
            val workNum = intent.getIntExtra("works", -1)
            if (workNum > -1) {
                updateWorkCount(workNum)
            }
        }
    }

    private fun initView()  {
        // The spacer is sized to the status bar height because the flags from
        // getDefaultSystemUIOptions lay the content out beneath the status bar.
        binding.spaceHolder.layoutParams = (binding.spaceHolder.layoutParams as ViewGroup.MarginLayoutParams).apply {
            height = getStatusBarHeight()
        }
        binding.tvTag.text = "#" + tag
        setupViewPager()
        binding.toolBar.backBtn.setOnClickListener {
            if (FastClickUtils.isFastClick(200)) return@setOnClickListener
            onBackPressed()
        }
        mViewModel?.loadWorkNumByTag(tag)
    }

    private fun setupViewPager() {
        tabTitles.add(getString(R.string.sort_by_recommend))
        tabTitles.add(getString(R.string.sort_by_new))

        fragments.add(SearchTagWorksFragment().apply {
            putFragmentArgs(this, true)
        })

        fragments.add(SearchTagWorksFragment().apply {
            putFragmentArgs(this, false)
        })

        tabsAdapter.setFragments(fragments)
        // Keeps both pages attached, so switching tabs does not rebuild their lists.
        binding.vpPages.offscreenPageLimit = fragments.size
        binding.vpPages.adapter = tabsAdapter
        binding.vpPages.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The cast holds because both entries are SearchTagWorksFragment. The newly
                // selected tab is asked to check its video playback.
                val currentTab = fragments[position] as SearchTagWorksFragment
                currentTab.checkVideoResume()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        binding.layoutTabs.setIndicatorWidthEqualTitle(true)
        binding.layoutTabs.setSelectedScaleEnable(false)
        // Binds the tab strip to the pager, using titles in the same order as the fragments.
        binding.layoutTabs.setViewPager(binding.vpPages, tabTitles)
    }

    override fun enableLightMode(): Boolean {
        return true
    }

    override fun getDefaultSystemUIOptions(): Int {
        return View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    override fun initDataCommon() {
        super.initDataCommon()
        // Each emitted count overwrites whatever handleIntent showed from the intent.
        mViewModel?.workNumLiveData?.observe(this, Observer {
            updateWorkCount(it)
        })
    }

    override fun createViewModel(): SearchTagWorksViewModel {
        return ViewModelProvider(this).get(SearchTagWorksViewModel::class.java)
    }

    companion object Navigator {

        /**
         * The extra keys must stay in step with those read in handleIntent.
         */
        fun createIntent(context: Activity, tag: String, workNums: Int): Intent {
            val intent = Intent(context, SearchTagWorksActivity::class.java)
            intent.putExtra("tag", tag)
            intent.putExtra("works", workNums)
            return intent
        }
    }

}
