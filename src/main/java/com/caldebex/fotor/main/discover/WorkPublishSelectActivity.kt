/*
 * Screen for picking a work to post. In challenge mode it shows two pages, creations and posted
 * entries, under a tab layout. Otherwise it shows a single creations page. Intent extras are read
 * into fields and the view model before any fragment is built. currentFragment tracks the visible
 * page, so hasCreations, permission results and analytics all refer to it. A successful result for
 * publishRequestCode opens PostEditActivity with the returned uri.
 */
package com.caldebex.fotor.main.discover

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.main.discover.viewmodel.WorkPublishViewModel
import com.caldebex.fotorsdk.imagepicker.utils.ImageSelectionManager
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.EventsWorkPublishChoiseBinding
import com.tradplus.ads.AnalyticsHub

class WorkPublishSelectActivity : BaseMVVMActivity<WorkPublishViewModel>() {

    private var challengeId: String? = null
    private var source: String = SOURCE_COMMUNITY
    /**
     * Starts as "" but becomes null if the intent has no EXTRA_SUPPORT_TYPE.
     */
    private var supportType: String? = ""

    private val binding by lazy { EventsWorkPublishChoiseBinding.inflate(layoutInflater) }
    /**
     * List positions match pager positions. The adapter swaps in the fragment instances that the
     * FragmentManager really shows.
     */
    val mFragments = mutableListOf<WorkPublishSelectFragment>()
    var currentFragment: WorkPublishSelectFragment? = null

    val isChallengeMode: Boolean
        get() = source == SOURCE_CHALLENGE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Must run before initView, because the fragments are created from challengeId, source and
        // supportType.
        readIntentExtras()
        initView()
    }

    private fun readIntentExtras() {
        supportType = intent.getStringExtra(EXTRA_SUPPORT_TYPE)
        // The shared companion value is written before the instance field, so it always holds the
        // challenge of the most recently created screen.
        lastChallengeId = intent.getStringExtra("challengeId")
        challengeId = lastChallengeId
        // A missing or empty "from" falls back to SOURCE_COMMUNITY. For example, "" becomes
        // "community".
        source = intent.getStringExtra("from").takeIf { !it.isNullOrEmpty() } ?: SOURCE_COMMUNITY
        mViewModel?.challengeId = challengeId
        mViewModel?.sourceType = source
    }

    /**
     * Maps source to a page name for the report. For example, "challenge" gives
     * "challenge_detail_page". Any source outside the three constants reports nothing. A null
     * challengeId is sent as "".
     */
    private fun trackEvent(action: String, hasWorks: Boolean) {
        val worksState = if (hasWorks) "have_creations" else "no_creations"
        val bid = challengeId ?: ""
        when (source) {
            SOURCE_COMMUNITY -> {
                AnalyticsHub.reportCommunitySelectWork("community_page", bid, action, worksState)
            }
            SOURCE_CHALLENGE -> {
                AnalyticsHub.reportCommunitySelectWork("challenge_detail_page", bid, action, worksState)
            }
            SOURCE_PERSONAL -> {
                AnalyticsHub.reportCommunitySelectWork("personal_page", bid, action, worksState)
            }
        }
    }

    private fun onCreateSelected() {
    }

    fun hasCreations(): Boolean {
        // Returns false while no page has been made current.
        val fragment = currentFragment ?: return false
        return fragment.hasWorks()
    }

    private fun openPostEdit(uri: Uri?) {
        // A null supportType is passed on as "". A null uri is passed unchanged.
        PostEditActivity.launchPost(this, null, challengeId, source ?: "", uri, supportType ?: "")
    }

    private fun initView() {
        binding.backIcon.setOnClickListener { onBackPressed() }
        // Clears any selection held by ImageSelectionManager each time this screen builds its
        // views.
        ImageSelectionManager.clearSelection()
        binding.toolBar.titleView.text = getString(R.string.post_select_work_title)
        binding.toolBar.rightText.visibility = View.GONE
        binding.toolBar.rightText.text = getString(R.string.publish_slect_ai_create)
        binding.toolBar.rightText.setTextColor(getColor(R.color.fotor_blue))

        binding.toolBar.rightText.setOnClickListener {
            trackEvent("create", hasCreations())
            onCreateSelected()
        }
        binding.toolBar.backBtn.setOnClickListener {
            trackEvent("cancel", hasCreations())
            onBackPressed()
        }

        if (isChallengeMode) {
            binding.eventsPublishChoiseNavigationBar.visibility = View.GONE
            binding.challengeToolbar.visibility = View.VISIBLE

            mFragments.add(
                WorkPublishSelectFragment.newInstance(
                    supportType,
                    challengeId,
                    source,
                    "type_create"
                )
            )
            mFragments.add(
                WorkPublishSelectFragment.newInstance(
                    supportType,
                    challengeId,
                    source,
                    "type_posted"
                )
            )
            binding.viewPager.adapter = PostSelectPageAdapter()
            // Title order must follow mFragments order: creations for "type_create", then entries
            // for "type_posted".
            binding.tabLayout.setViewPagerWithTitles(
                binding.viewPager,
                arrayOf(
                    com.caldebex.fotorsdk.utils.getString(R.string.post_select_creations),
                    com.caldebex.fotorsdk.utils.getString(R.string.post_select_entries)
                )
            )
        } else {
            binding.eventsPublishChoiseNavigationBar.visibility = View.VISIBLE
            binding.challengeToolbar.visibility = View.GONE

            mFragments.add(
                WorkPublishSelectFragment.newInstance(
                    supportType,
                    challengeId,
                    source,
                    "type_create"
                )
            )
            binding.viewPager.adapter = PostSelectPageAdapter()
        }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Makes the newly shown page current. The analytics flag is true only when that
            // fragment's adapter and its data exist and the data is not empty.
            override fun onPageSelected(position: Int) {
                currentFragment = mFragments[position]
                trackEvent("creation_nav", currentFragment?.worksAdapter?.data?.isNotEmpty() == true)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // onPageSelected does not fire for the page shown first, so page 0 is set as current here.
        currentFragment = mFragments[0]
    }

    override fun enableLightMode(): Boolean {
        return true
    }

    override fun createViewModel(): WorkPublishViewModel {
        return ViewModelProvider(this).get(WorkPublishViewModel::class.java)
    }

    override fun showLoadingDialog() {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the visible page receives the result. The spread copies the out-projected array
        // into a plain Array<String>.
        currentFragment?.onRequestPermissionsResult(requestCode, arrayOf(*permissions), grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent, or an intent without data, still opens the editor, with a null uri.
        if (requestCode == publishRequestCode && resultCode == RESULT_OK) {
            openPostEdit(data?.data)
        }
    }

    /**
     * Returns the toolbar that initView left visible for the current mode.
     */
    override fun getOffsetToolBar(): View? {
        return if (isChallengeMode) {
            binding.challengeToolbar
        } else {
            binding.eventsPublishChoiseNavigationBar
        }
    }

    /**
     * With this behaviour only the page on screen reaches RESUMED, while the other pages stay
     * STARTED.
     */
    inner class PostSelectPageAdapter :
        FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The superclass may return a fragment the FragmentManager already holds, for example
            // after recreation, instead of the one from getItem.
            val fragment = super.instantiateItem(container, position) as WorkPublishSelectFragment
            // If the replaced entry was current, currentFragment is moved to the instance actually
            // displayed.
            if (currentFragment === mFragments[position]) {
                currentFragment = fragment
            }
            // Stores that instance so later lookups by position, such as in onPageSelected, reach
            // the shown fragment.
            mFragments[position] = fragment
            return fragment
        }
    }

    companion object Launcher {
        /**
         * Lives in the companion, so it outlasts single activity instances. It is written only
         * inside this class.
         */
        var lastChallengeId: String? = ""
            private set
        /**
         * Request code that onActivityResult checks before opening the post editor.
         */
        val publishRequestCode = 1001
        const val SOURCE_COMMUNITY = "community"
        const val SOURCE_CHALLENGE = "challenge"
        const val SOURCE_PERSONAL = "person"
        const val EXTRA_SUPPORT_TYPE = "extra_support_type"

        /**
         * The extra keys "challengeId", EXTRA_SUPPORT_TYPE and "from" must match the ones
         * readIntentExtras reads.
         */
        fun launch(
            context: Context,
            challengeId: String?,
            from: String,
            supportType: String? = "",
            challengeTag: String? = ""
        ) {
            val intent = Intent(context, WorkPublishSelectActivity::class.java)
            intent.putExtra("challengeId", challengeId)
            intent.putExtra(EXTRA_SUPPORT_TYPE, supportType)
            intent.putExtra("challengeTag", challengeTag)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }
}
