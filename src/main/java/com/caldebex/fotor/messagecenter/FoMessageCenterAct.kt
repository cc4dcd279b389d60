package com.caldebex.fotor.messagecenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.caldebex.fotor.BaseActivity
import com.caldebex.photoeffectstudio.R
import com.google.android.material.tabs.TabLayout

/**
 * The message center: AI task messages, notifications and community messages, one tab each.
 */
class FoMessageCenterAct : BaseActivity() {

    class Launcher {
        fun start(context: Context) {
            val intent = Intent(context, FoMessageCenterAct::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    companion object {
        @JvmField
        val launcher = Launcher()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fo_message_center_activity)
        setToolbarTitle(getText(R.string.message_center_title))

        val pager = findViewById<ViewPager>(R.id.message_center_pager)
        val tabs = findViewById<TabLayout>(R.id.message_center_tabs)
        val discover = supportFragmentManager.fragments
            .filterIsInstance<MessageCenterDiscoverFragment>().firstOrNull()
            ?: MessageCenterDiscoverFragment()
        pager.adapter = MessagePageAdapter(
            supportFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
            listOf(MessageCenterAIFragment(), MessageCenterFragment(), discover),
            listOf(
                getString(R.string.message_center_tab_ai),
                getString(R.string.message_center_tab_notice),
                getString(R.string.message_center_tab_community)
            )
        )
        tabs.setupWithViewPager(pager)
        // The community tab loads its messages when it is first selected.
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (position == 2) discover.pageSelect()
            }
        })
    }
}
