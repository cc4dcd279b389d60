/*
 * Hosts a ViewPager of seven search-result tabs, each a SearchResultItemFragment created with a
 * type string. The fragments list sets the page order, and findTabIndex, getPageTitle and the tag
 * ids in initView all depend on that order. A progress value from the view model picks the visible
 * tab, and selecting a page asks that page's fragment to load its data. resetTabs resets every tab
 * and returns to the first one.
 */
package com.caldebex.fotor.main.discover.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentSearchResultBinding

class SearchResultFragment : BaseSearchFragment() {

    companion object {}

    lateinit var binding: FragmentSearchResultBinding
    /**
     * Positions: 0 all, 1 features, 2 element, 3 template, 4 user, 5 tag, 6 work. This list
     * outlives the view and is rebuilt in initView.
     */
    val fragments: MutableList<SearchResultItemFragment> = mutableListOf()

    /**
     * Matches the tag FragmentPagerAdapter gives its fragments. getItemId is not overridden, so
     * the id equals the page position.
     */
    private fun makeFragmentTag(viewId: Int, id: Long): String {
        return "android:switcher:$viewId:$id"
    }

    /**
     * Maps a numeric type to a tab type, then finds that tab's index. For example, 6 gives
     * "template", which is index 3. Type 5 or any unlisted value gives "all", which is index 0. A
     * type with no matching fragment also falls back to 0.
     */
    private fun findTabIndex(type: Int): Int {
        val tabType = when (type) {
            1 -> "user"
            2 -> "tag"
            3 -> "work"
            4 -> "features"
            6 -> "template"
            7 -> "element"
            else -> "all"
        }
        fragments.forEachIndexed { index, fragment ->
            if (fragment.type == tabType) {
                return index
            }
        }
        return 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        binding = FragmentSearchResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initData() {
        mViewModel?.getProgress()?.observe(viewLifecycleOwner) {
            // The !! throws if progress ever emits null.
            binding.viewPager.currentItem = findTabIndex(it!!)
        }
    }

    private fun initView() {
        // Reuse the fragments FragmentPagerAdapter restored under its position tags
        val itemAll = childFragmentManager.findFragmentByTag(
            makeFragmentTag(binding.viewPager.id, 0L)) as? SearchResultItemFragment
            ?: SearchResultItemFragment.newInstance(
            "all")
        // Each looked-up id equals the position the fragment takes in fragments below. For
        // example, user is looked up at 4 and added fifth. Changing the add order without changing
        // these ids would give a restored fragment to the wrong tab.
        val itemFeatures = childFragmentManager.findFragmentByTag(
            makeFragmentTag(binding.viewPager.id, 1L)) as? SearchResultItemFragment
            ?: SearchResultItemFragment.newInstance(
            "features")

        val itemUser = childFragmentManager.findFragmentByTag(
            makeFragmentTag(binding.viewPager.id, 4L)) as? SearchResultItemFragment
            ?: SearchResultItemFragment.newInstance(
            "user")

        val itemTag = childFragmentManager.findFragmentByTag(
            makeFragmentTag(binding.viewPager.id, 5L)) as? SearchResultItemFragment
            ?: SearchResultItemFragment.newInstance(
            "tag")

        val items = childFragmentManager.findFragmentByTag(
            makeFragmentTag(binding.viewPager.id, 6L)) as? SearchResultItemFragment
            ?: SearchResultItemFragment.newInstance(
            "work")

        val itemTemplate = childFragmentManager.findFragmentByTag(
            makeFragmentTag(binding.viewPager.id, 3L)) as? SearchResultItemFragment
            ?: SearchResultItemFragment.newInstance(
            "template")

        val itemElement = childFragmentManager.findFragmentByTag(
            makeFragmentTag(binding.viewPager.id, 2L)) as? SearchResultItemFragment
            ?: SearchResultItemFragment.newInstance(
            "element")

        // Without this clear, recreating the view would append a second set of seven fragments.
        fragments.clear()
        fragments.add(itemAll)
        fragments.add(itemFeatures)
        fragments.add(itemElement)
        fragments.add(itemTemplate)
        fragments.add(itemUser)
        fragments.add(itemTag)
        fragments.add(items)

        // With a limit of seven, every page stays attached while the user swipes between tabs.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                fragments[position].loadDataIfNeeded()
            }
        })
        // Only the current page reaches RESUMED; the other pages stay at most STARTED.
        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(i: Int): Fragment {
                return fragments[i]
            }

            // Positions must follow the add order in initView. Position 6, the work tab, uses the
            // discover_works string.
            override fun getPageTitle(position: Int): CharSequence? {
                return when (position) {
                    0 -> ToastUtils2.context.getString(R.string.search_tab_all)
                    4 -> ToastUtils2.context.getString(R.string.search_tab_user)
                    5 -> ToastUtils2.context.getString(R.string.search_tab_tag)
                    6 -> ToastUtils2.context.getString(R.string.discover_works)
                    1 -> ToastUtils2.context.getString(R.string.search_tab_features)
                    2 -> ToastUtils2.context.getString(R.string.search_tab_element)
                    3 -> ToastUtils2.context.getString(R.string.search_tab_template)
                    else -> ""
                }
            }
        }

        binding.tabLayout.setSelectedScaleEnable(false)
        binding.tabLayout.setViewPager(binding.viewPager)
    }

    /**
     * Needs the view to exist, because binding is lateinit. The jump back to page 0 is not
     * animated.
     */
    fun resetTabs() {
        for (fragment in fragments) {
            fragment.resetData()
        }
        binding.viewPager.setCurrentItem(0, false)
    }

}
