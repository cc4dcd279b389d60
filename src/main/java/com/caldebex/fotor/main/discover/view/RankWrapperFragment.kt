/*
 * Holds one ranking category, the type passed to newInstance, as a day/week pager of two
 * RankItemFragment pages inside RankActivity. onCreateView reads the type and runs initView, which
 * rebuilds the page list, wires the tab strip and picks the starting page from the host's week
 * setting. Page changes record the selected subType in subtitle and post the (type, subType) pair
 * to the same RankViewModel the activity uses, since both get it from the activity's
 * ViewModelProvider.
 */
package com.caldebex.fotor.main.discover.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.caldebex.fotor.main.discover.viewmodel.RankViewModel
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentRankWapperBinding

class RankWrapperFragment : Fragment() {


    lateinit var binding: FragmentRankWapperBinding

    var type: String? = ""
        private set

    val fragments : MutableList<RankItemFragment> = ArrayList()

    val mainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(RankViewModel::class.java)
    }

    /**
     * Null until an inner page is selected; RankActivity reads it when this wrapper becomes the
     * current tab, and falls back to "day" while it is null.
     */
    var subtitle: String? = null

    companion object {
        fun newInstance(type: String): RankWrapperFragment {
            val fragment = RankWrapperFragment()
            val bundle = Bundle().apply {
                putString("extra_type", type)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRankWapperBinding.inflate(inflater)
        type = arguments?.getString("extra_type")
        initView()
        return binding.root
    }

    private fun initView() {
        // onCreateView can run again on the same instance when its view is recreated, so the list
        // is cleared first to keep exactly two pages.
        fragments.clear()
        fragments.add(RankItemFragment.newInstance(type, "day"))
        fragments.add(RankItemFragment.newInstance(type, "week"))
        binding.viewPager.adapter = RankAdapter(childFragmentManager)
        binding.tablayout.setViewPager(binding.viewPager)
        binding.tablayout.setPageChangeAnim(true)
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
                subtitle = fragments[position].subType
                // Nothing is posted when either the page's subType or this wrapper's type is null
                // or empty.
                if (!subtitle.isNullOrEmpty() && !type.isNullOrEmpty()) {
                    mainViewModel.titleLiveData.postValue(Pair(fragments[position].type ?: "", fragments[position].subType ?: ""))
                }
            }
        })
        if (isWeekType()) {
            // Only the wrapper whose type equals the launch type, compared case-sensitively,
            // starts on the week tab; e.g. launched with "Activity" and "week", only the second
            // wrapper does.
            if (type == (requireActivity() as RankActivity).type) {
                binding.viewPager.currentItem = 1
            }
        }
    }

    fun isWeekType(): Boolean {
        // Returns false when detached; when attached, the host must be a RankActivity or the cast
        // throws.
        if (getActivity() != null) {
            val activity: RankActivity = getActivity() as RankActivity
            return activity.isWeekType()
        }
        return false
    }

    inner class RankAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(i: Int): Fragment {
            return fragments[i]
        }

        override fun getPageTitle(i: Int): CharSequence {
            return when (i) {
                0 -> getString(R.string.rank_day)
                1 -> getString(R.string.rank_week)
                else -> ""
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
