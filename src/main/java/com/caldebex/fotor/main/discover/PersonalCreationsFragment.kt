package com.caldebex.fotor.main.discover

import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.caldebex.fotor.aigc.utils.AppPref
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentPersonalFavoritesBinding

/**
 * Personal Gallery tab: the user's creations, AI avatars and recycle bin as sub-tabs (the same tab
 * strip and pager layout as the Favorites tab).
 */
class PersonalCreationsFragment : Fragment() {
    private val binding: FragmentPersonalFavoritesBinding by lazy {
        FragmentPersonalFavoritesBinding.inflate(layoutInflater)
    }

    private val tabTitles = ArrayList<String>(3)
    private val tabFragments = ArrayList<Fragment>(3)
    private val fragmentsByKey = ArrayMap<String, Fragment>(3)
    private var tabAdapter: PersonalTabAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
    }

    /** True while the AI gallery holds a creation the user has not looked at yet. */
    fun hasNewContent(): Boolean {
        val context = context ?: return false
        return AppPref.isShowAiGalleryNewGenerator(context)
    }

    /** The Gallery tab lost the selection: its new creations count as seen. */
    fun onPageUnselected() {
        val context = context ?: return
        AppPref.setShowAiGalleryNewGenerator(context, false)
    }

    private fun setupTabs() {
        tabAdapter?.removeFragments(binding.vpFavoritesTabs, childFragmentManager)
        tabTitles.clear()
        tabFragments.clear()
        addTab("creations", getString(R.string.personal_tab_creations), PersonalCreationsAllFragment())
        addTab("AIAvatar", getString(R.string.personal_tab_creation_avatar), PersonalCreationsAvatarFragment())
        addTab("bin", getString(R.string.personal_tab_creation_bin), PersonalCreationsBinFragment())

        if (tabAdapter == null) {
            tabAdapter = PersonalTabAdapter(childFragmentManager)
        }
        tabAdapter!!.fragments = tabFragments
        binding.vpFavoritesTabs.adapter = tabAdapter
        binding.vpFavoritesTabs.offscreenPageLimit = tabFragments.size
        binding.layoutFavoritesTabs.setSelectedScaleEnable(false)
        binding.layoutFavoritesTabs.setViewPager(binding.vpFavoritesTabs, tabTitles)

        // The "subTab" argument (a key above) picks the first page; an unknown key gives the first.
        val target = fragmentsByKey[arguments?.getString("subTab")]
        binding.vpFavoritesTabs.currentItem = tabFragments.indexOf(target).coerceAtLeast(0)
    }

    private fun addTab(key: String, title: String, fragment: Fragment) {
        fragment.arguments = Bundle().apply {
            putString("uid", arguments?.getString("uid"))
            putInt("groupId", arguments?.getInt("groupId") ?: 0)
            putBundle("key_value", arguments?.getBundle("key_value"))
        }
        tabTitles.add(title)
        tabFragments.add(fragment)
        fragmentsByKey[key] = fragment
    }
}
