/*
 * Hosts a two-page favorites pager, with a community page and an AI-work page, using this
 * fragment's child fragment manager. setupTabs creates both child fragments and copies uid and
 * groupId from this fragment's arguments into each. It registers them under string keys and binds
 * the adapter and tab strip. On the first run it opens the page named by the "subTab" argument.
 * The key map turns pager positions back into keys for tracking, and the page listener either
 * re-checks community video or pauses the current player.
 */
package com.caldebex.fotor.main.discover

import com.caldebex.fotor.main.discover.utils.PlayerManager
import android.os.Bundle
import android.util.ArrayMap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentPersonalFavoritesBinding

/**
 * Personal Favorites
 */
class PersonalFavoritesFragment : Fragment() {
    /**
     * Being lazy, one binding lives as long as the fragment instance, so every onCreateView call
     * returns the same root view.
     */
    private val binding: FragmentPersonalFavoritesBinding by lazy {
        FragmentPersonalFavoritesBinding.inflate(layoutInflater)
    }

    private val tabTitles = ArrayList<String>(2)
    private val tabFragments = ArrayList<Fragment>(2)

    /**
     * Links the keys "explorer" and "AI_Generate" to fragments; it serves both for choosing the
     * start page and for naming a page when tracking.
     */
    private val fragmentsByKey = ArrayMap<String, Fragment>(2)

    private var tabAdapter: PersonalTabAdapter? = null
    private var tabsInitialized = false

    override fun onResume() {
        super.onResume()
        Log.e(PersonalFavoritesFragment::class.java.simpleName, "onResume: ")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
    }

    private fun setupTabs() {
        // Only acts when an adapter is left over from an earlier call; both lists are then cleared
        // and filled with new fragment instances.
        tabAdapter?.removeFragments(binding.vpFavoritesTabs, childFragmentManager)
        tabTitles.clear()
        tabFragments.clear()
        tabTitles.add(getString(R.string.personal_tab_favorite_community))
        tabTitles.add(getString(R.string.personal_tab_favorite_ai_work))

        PersonalFavoritesCmFragment().also {
            tabFragments.add(it)
            passArguments(it)
            // The map is never cleared, so reusing the same two keys overwrites them and the map
            // always points at the newest instances.
            fragmentsByKey["explorer"] = it
        }
        PersonalFavoritesAiFragment().also {
            tabFragments.add(it)
            passArguments(it)
            fragmentsByKey["AI_Generate"] = it
        }

        if (tabAdapter == null) {
            tabAdapter = PersonalTabAdapter(childFragmentManager)
        }

        tabAdapter!!.fragments = tabFragments
        binding.vpFavoritesTabs.adapter = tabAdapter
        // With the limit set to the page count of 2, both pages stay alive while the user switches
        // between them.
        binding.vpFavoritesTabs.offscreenPageLimit = tabFragments.size
        binding.layoutFavoritesTabs.setSelectedScaleEnable(false)
        binding.layoutFavoritesTabs.setViewPager(binding.vpFavoritesTabs, tabTitles)
        // Removing first means that repeated setupTabs calls leave exactly one listener
        // registered.
        binding.vpFavoritesTabs.removeOnPageChangeListener(pageChangeListener)
        binding.vpFavoritesTabs.addOnPageChangeListener(pageChangeListener)

        restoreSubTab()
    }

    private fun restoreSubTab() {
        // The subTab argument is applied once per instance, so a later rebuild does not jump back
        // to it.
        if (tabsInitialized) return
        tabsInitialized = true

        val subTab = arguments?.getString("subTab")
        binding.vpFavoritesTabs.currentItem = indexOfTab(subTab)
    }

    /**
     * For example, "AI_Generate" gives 1, while a null or unknown key finds no fragment and falls
     * back to 0.
     */
    private fun indexOfTab(key: String?): Int {
        val targetFragment = fragmentsByKey[key]
        tabFragments.forEachIndexed { i, fragment ->
            if (fragment == targetFragment) {
                return i
            }
        }
        return 0
    }

    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        // Set by any scroll callback and never reset, so every selection after the first scroll is
        // tracked.
        private var scrolled: Boolean = false
        override fun onPageScrollStateChanged(i: Int) {
        }

        override fun onPageScrolled(i: Int, v: Float, i2: Int) {
            scrolled = true
        }

        override fun onPageSelected(i: Int) {
            // Only track tab changes made by the user swiping or tapping, not the initial selection
            if (scrolled) {
                trackTabSelected(i)
            }
            // Leaving the community page pauses shared playback; landing on it lets that page
            // decide whether to resume.
            if (isCommunityTabSelected()) {
                refreshCommunityTab()
            } else {
                PlayerManager.instance.pauseCurrentPlayer()
            }
        }
    }

    private fun passArguments(fragment: Fragment) {
        fragment.arguments = Bundle().apply {
            putString("uid", arguments?.getString("uid"))
            // Falls back to 0 when this fragment has no arguments.
            putInt("groupId", arguments?.getInt("groupId") ?: 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding.root

    fun refreshCommunityTab() {
        if (isCommunityTabSelected()) {
            // The cast holds because the type was checked just above.
            val fragment = tabFragments[binding.vpFavoritesTabs.currentItem] as PersonalFavoritesCmFragment
            fragment.checkVideoResume()
        }
    }

    fun isCommunityTabSelected(): Boolean {
        // An index out of range, such as before the lists are filled, is caught and reported as
        // false.
        return try {
            tabFragments[binding.vpFavoritesTabs.currentItem] is PersonalFavoritesCmFragment
        } catch (e: Exception) {
            false
        }
    }

    private fun trackTabSelected(position: Int) {
        when (getTabKey(position)) {
            "explorer" -> {
                SAHelper.getInstance().trackCommunityPersonalClick("fav_entry")
            }
            "AI_Generate" -> {
                SAHelper.getInstance().trackCommunityPersonalClick("fav_creation")
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Reverse lookup by fragment; an unregistered fragment gives null, which trackTabSelected
     * ignores.
     */
    private fun getTabKey(index: Int): String? {
        val fragment = tabFragments[index]
        for ((key, value) in fragmentsByKey) {
            if (fragment == value) {
                return key
            }
        }
        return null
    }
}
