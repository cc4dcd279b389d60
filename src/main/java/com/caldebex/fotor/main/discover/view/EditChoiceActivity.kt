/*
 * Shows works from the view model in a vertical ViewPager2, one issue number per batch, and loads
 * the neighbouring issue when the user taps one of two buttons or swipes past the first or last
 * page. The observer in initDataCommon is the meeting point: it stores lastNumber and nextNumber,
 * sets button visibility, and replaces, prepends or appends works, where prependMode was set by
 * the button that asked. A Lottie guide plays once per day of the year when data arrives, and
 * again after each 10 s without touches, through a single runnable on handler. onCreate must run
 * initView before loadInitialPage, because initView reads the intent extra that loadInitialPage
 * parses.
 */
package com.caldebex.fotor.main.discover.view

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.main.discover.FotorPlayerView
import com.caldebex.fotor.main.discover.utils.PlayerManager
import com.caldebex.fotor.main.discover.viewmodel.EditChoiceViewModel
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityEditChoiceBinding
import com.tradplus.ads.MmkvStore
import com.tradplus.ads.AnalyticsHub
import java.util.Calendar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EditChoiceActivity : BaseMVVMActivity<EditChoiceViewModel>() {
    /**
     * start stores extraNum under "extra_num"; loadInitialPage later parses it, and a null or
     * non-numeric value is loaded as -1.
     */
    companion object Launcher {
        /**
         * @param extraNum 需要跳转到第几期
         */
        fun start(context: Context, extraNum: String?) {
            val intent = Intent(context, EditChoiceActivity::class.java)
            intent.putExtra("extra_num", extraNum)
            context.startActivity(intent)
        }
    }

    /**
     * Set on every leastVolBtn click: true when nextNumber was non-null. A refresh result then
     * inserts its works at index 0 instead of replacing the adapter data.
     */
    var prependMode: Boolean = false
        private set
    /**
     * Holds the negation of the isRefresh flag from the last requestVolume call.
     */
    private var switchedForward = false
    val binding by lazy { ActivityEditChoiceBinding.inflate(layoutInflater) }
    /**
     * Both come from the latest result, and null means there is no neighbour. They decide which
     * button may show and which number it requests.
     */
    var lastNumber: Int? = null
    var nextNumber: Int? = null
    private var downX: Float = 0f
    private var downY: Float = 0f
    private var extraNumber: String? = ""
    /**
     * Milliseconds without touches before the guide runnable fires.
     */
    private val guideDelay = 10000L
    /**
     * Sent as the analytics "position": "leatest" or "specified" from loadInitialPage, and
     * "switch" from either button.
     */
    var position: String = ""
        private set

    val adapter: EditChoiceItemAdapter by lazy {
        EditChoiceItemAdapter()
    }

    override fun createViewModel(): EditChoiceViewModel = ViewModelProvider(_this).get(
        EditChoiceViewModel::class.java
    )

    override fun applyOtherViewOffset(insetsRect: Rect) {
        super.applyOtherViewOffset(insetsRect)

        // Posted so the toolbar has been measured. With a 56dp toolbar, leastVolBtn's top margin
        // becomes 80dp in pixels.
        binding.toolBar.root.post {
            val rect = Rect()
            binding.toolBar.root.getGlobalVisibleRect(rect)
            binding.leastVolBtn.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = binding.toolBar.root.height + dp(24f)
            }
        }
    }

    /**
     * Bound to the main looper. removeGuideCallbacks clears every callback and message on it, so
     * it should carry only guide work.
     */
    val handler: Handler by lazy {
        Handler(mainLooper)
    }

    /**
     * While the player is playing or loading, the guide is pushed back another guideDelay.
     * Otherwise it plays the animation, and its end listener hides the overlay and schedules the
     * next run, so the guide repeats for as long as the user stays idle.
     */
    private val guideRunnable: Runnable = Runnable {
        val player = FotorPlayerView.exoPlayer
        val isPlaying = player?.isPlaying ?: false || FotorPlayerView.exoPlayer?.isLoading ?: false
        Log.d("引导回调", "() called 是否在播放=$isPlaying")
        if (FotorPlayerView.exoPlayer?.isPlaying ?: false || FotorPlayerView.exoPlayer?.isLoading ?: false) {
            removeGuideCallbacks()
            scheduleGuideAnim()
        } else {
            if (adapter.data.size <= 1) return@Runnable //只有一个的时候不需要上下滑动
            // The guide is shown only when there is somewhere to swipe: an older issue button is
            // visible, or pages remain below the current one.
            if (binding.nextVolBtn.isVisible || binding.viewPager.currentItem != adapter.data.size - 1) {
                binding.layoutGuide.visibility = View.VISIBLE
                binding.lottieGuide.repeatCount = 0
                binding.lottieGuide.setFailureListener {

                }
                binding.lottieGuide.setImageAssetsFolder("lottie/editchoice/images")
                binding.lottieGuide.setAnimation("lottie/editchoice/data.json")
                binding.lottieGuide.playAnimation()
                // Listeners are cleared first so repeated runs do not stack several end callbacks
                // that would each reschedule.
                binding.lottieGuide.removeAllAnimatorListeners()
                binding.lottieGuide.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        binding.layoutGuide.visibility = View.GONE
                        scheduleGuideAnim()
                        LogUtils.d("引导回调", "onAnimationEnd() called")
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
            }
        }
    }

    /**
     * Every down or move cancels the pending guide, and every up restarts the 10 s timer. On up, a
     * swipe counts only if its vertical travel beats its horizontal travel and exceeds 40dp. For
     * example, down at y=500 and up at y=300 gives -200, an upward swipe, which clicks nextVolBtn
     * if it is visible. The event is still passed on, so the pager scrolls as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val viewConfiguration = dp(40f)
        if (ev == null) return super.dispatchTouchEvent(ev)
        if (ev.action == MotionEvent.ACTION_DOWN || ev.action == MotionEvent.ACTION_MOVE) {
            removeGuideCallbacks()
        } else if (ev.action == MotionEvent.ACTION_UP) {
            scheduleGuideAnim()
        }
        if (ev.action == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            downY = ev.y
        } else if (ev.action == MotionEvent.ACTION_UP) {
            val upVectorX: Float = ev.x - downX
            val upVectorY: Float = ev.y - downY
            if (Math.abs(upVectorY) > Math.abs(upVectorX) && Math.abs(upVectorY) > viewConfiguration) {
                if (upVectorY > 0) {
                    // 向下滑动
                    if (binding.leastVolBtn.isVisible) binding.leastVolBtn.performClick()
                } else {
                    // 向上滑动
                    if (binding.nextVolBtn.isVisible) binding.nextVolBtn.performClick()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun handleError(throwable: Throwable, dealAfterHandle: (() -> Unit)?) {
        super.handleError(throwable, dealAfterHandle)
        // The error state and its retry are shown only when nothing has loaded yet. Retry reloads
        // the initial page and then switches stateView to state 3.
        if (adapter.data.isEmpty()) {
            binding.stateView.setViewState(1)
            binding.stateView.getStateView(1)?.findViewById<View>(R.id.no_follow_discover)?.setOnClickListener {
                loadInitialPage()
                binding.stateView.setViewState(3)
            }
        }
    }

    override fun initDataCommon() {
        super.initDataCommon()
        // it.first decides the handling: true replaces or prepends the works, false appends them.
        // it.second carries the works and the issue numbers.
        mViewModel?.editChoiceLiveData?.observe(this) {
            // Runs on every emission, but plays the guide at most once per day of the year.
            checkShowGuideDay()
            val works = it.second.works
            updateTitle(it.second.current_number)
            lastNumber = it.second.last_number
            nextNumber = it.second.next_number
            AnalyticsHub.dispatchEvent(
                "fotor_mobile\$show\$community_editor_choice",
                mapOf("resource_id" to it.second.current_number, "position" to position)
            )
            LogUtils.d("current_number:${it.second.current_number} lastNum=$lastNumber topVol=$nextNumber")
            // With no works, each button becomes visible when its matching neighbour number
            // exists, and invisible otherwise.
            if (works.isNullOrEmpty()) {
                binding.leastVolBtn.isInvisible = nextNumber == null
                binding.nextVolBtn.isInvisible = lastNumber == null
            } else {
                // A result with it.first true can offer only leastVolBtn, and only when nextNumber
                // exists. Appended results hide both buttons until onPageSelected decides again.
                if (it.first) {
                    binding.leastVolBtn.isVisible = nextNumber != null
                    binding.nextVolBtn.isInvisible = true
                } else {
                    binding.leastVolBtn.isInvisible = true
                    binding.nextVolBtn.isInvisible = true
                }
            }
            binding.leastVolBtn.text =
                getString(R.string.editor_pick_more_continue, nextNumber.toString())
            binding.nextVolBtn.text =
                getString(R.string.editor_pick_more_continue, lastNumber.toString())
            if (it.first) {
                scheduleGuideAnim()
            }
            binding.stateView.setViewState(0)
            // stateView goes to 0 first, then to 2 for an empty result. State 2 hides
            // tv_create_photo and puts the current number, or "0", into the empty text.
            if (works.isNullOrEmpty()) {
                binding.stateView.setViewState(2)
                binding.stateView.getStateView(
                    2,
                )?.findViewById<View>(R.id.tv_create_photo)?.isGone = true
                binding.stateView.getStateView(
                    2
                )?.findViewById<TextView>(R.id.tv_empty_desc)?.text =
                    getString(
                        R.string.editor_pick_empty,
                        it.second.current_number?.toString() ?: "0"
                    )
            } else {
                if (it.first) {
                    if (prependMode) {
                        adapter.addData(0, works)
                        // The pager jumps without animation to the last inserted work, the page
                        // just above the previously first one. For example, 3 works prepended
                        // gives index 2.
                        binding.viewPager.setCurrentItem(works.size - 1, false)
                    } else {
                        adapter.setNewData(works)
                    }
                } else {
                    adapter.addData(works)
                    // The pager moves one page forward only when it is past page 0 and a next page
                    // exists. For example, at index 4 of 5 items, with 3 appended, it moves to 5
                    // of 8, then re-checks the player after 200 ms.
                    if (binding.viewPager.currentItem > 0) {
                        if (adapter.data.size > binding.viewPager.currentItem + 1) {
                            binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
                            binding.viewPager.postDelayed({
                                PlayerManager.instance.checkVisiblePlayerInViewPager(
                                    binding.viewPager,
                                    binding.viewPager.currentItem,
                                    _this
                                )
                            }, 200)
                        }
                    }
                }
            }
            // The 200 ms delay lets the pager lay out the new pages before PlayerManager checks
            // the visible player.
            binding.viewPager.postDelayed({
                PlayerManager.instance.checkVisiblePlayerInViewPager(
                    binding.viewPager,
                    binding.viewPager.currentItem,
                    _this
                )
            }, 200)
        }
    }


    override fun loginCancelNeedClose(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        loadInitialPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        PlayerManager.instance.unRegister2(this)
        handler.removeCallbacks(guideRunnable)
    }

    override fun onPause() {
        super.onPause()
        PlayerManager.instance.pauseCurrentPlayer()
        removeGuideCallbacks()
    }

    /**
     * The first resume does not schedule the guide. Later resumes restart the 10 s timer after
     * clearing it.
     */
    override fun onResume() {
        super.onResume()
        PlayerManager.instance.restorePlayerOnResume(this)
        removeGuideCallbacks()
        if (!isFirstResume)
            scheduleGuideAnim()
        else
            isFirstResume = false
    }

    private var isFirstResume: Boolean = true

    /**
     * Compares Calendar.DAY_OF_YEAR with the stored day. The new day is saved before the
     * animation, so a second emission on the same day skips it.
     */
    private fun checkShowGuideDay() {
        val key = "last_show_edit_choice_guide_day"
        val lastDay = MmkvStore.getInstance().getInt(key, 0)
        val day: Int = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        if (lastDay != day) {
            lifecycleScope.launch {

                MmkvStore.getInstance().putInt(key, day)
                delay(100)
                // Child 0 of ViewPager2 is its internal RecyclerView. Scrolling it by 1/7 of the
                // screen height over 500 ms gives a peek at the next page; for example, a 2100px
                // screen scrolls 300px.
                val recyclerView = binding.viewPager.getChildAt(0) as RecyclerView
                val height = ScreenUtils.getAppScreenHeight() / 7
                recyclerView.smoothScrollBy(0, height, DecelerateInterpolator(), 500)
                binding.layoutGuide.visibility = View.VISIBLE
                binding.lottieGuide.repeatCount = 0
                binding.lottieGuide.setFailureListener {

                }
                binding.lottieGuide.setImageAssetsFolder("lottie/editchoice/images")
                binding.lottieGuide.setAnimation("lottie/editchoice/data.json")
                binding.lottieGuide.removeAllAnimatorListeners()
                binding.lottieGuide.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        binding.layoutGuide.visibility = View.GONE
                        scheduleGuideAnim()
                        LogUtils.d("引导回调", "onAnimationEnd() called")
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
                binding.lottieGuide.playAnimation()
            }
        }
    }

    private fun removeGuideCallbacks() {
        Log.d("引导回调", "removeGuidePost() called")
        // A null token removes every callback and message, not only guideRunnable.
        handler.removeCallbacksAndMessages(null)
    }

    private fun scheduleGuideAnim() {
        // Removing first keeps at most one guide run pending.
        removeGuideCallbacks()
        handler.postDelayed(guideRunnable, guideDelay)
        Log.d("引导回调", "repeatGuideAnim() called ")
    }

    private fun updateTitle(currentNum: Int?) {
        binding.toolBar.titleView.text =
            getString(R.string.editor_pick_title, currentNum?.toString() ?: "0")
    }

    private fun initView() {
        extraNumber = intent.getStringExtra("extra_num")
        binding.toolBar.backBtn.setOnClickListener {
            this.onBackPressed()
        }
        // In debug builds only, tapping the title rebinds the current page.
        if (EnvironmentSwitch.isDebug()) {
            binding.toolBar.titleView.setOnClickListener {
                adapter.notifyItemChanged(binding.viewPager.currentItem)
            }
        }
        binding.toolBar.backBtn.setImageResource(R.drawable.ic_navigationbar_left_back_shadow)
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // When scrolling settles, the current item is rebound with the "size" payload.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    adapter.notifyItemChanged(binding.viewPager.currentItem, "size")
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                Log.d(
                    "TAG",
                    "onPageScrolled() called with: position = $position, positionOffset = $positionOffset, positionOffsetPixels = $positionOffsetPixels"
                )
            }

            // leastVolBtn can show only on page 0 and nextVolBtn only on the last page. The title
            // follows the current_number of the work on screen, so it changes as the user crosses
            // from one batch into the next.
            override fun onPageSelected(position: Int) {
                binding.leastVolBtn.isVisible = nextNumber != null && position == 0
                binding.nextVolBtn.isVisible =
                    lastNumber != null && position == adapter.data.size - 1
                val item = adapter.data[position]
                updateTitle(item.current_number)
                super.onPageSelected(position)
                PlayerManager.instance.checkVisiblePlayerInViewPager(
                    binding.viewPager,
                    position,
                    _this
                )
            }
        })
        binding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        // This request goes out as a refresh with prependMode set. With no nextNumber, num is -1
        // and prependMode is false.
        binding.leastVolBtn.setOnClickListener {
            val num = nextNumber ?: -1
            prependMode = num > -1
            position = "switch"
            requestVolume(true, num)
        }
        // This request goes out with isRefresh false, so its works are appended after the current
        // ones.
        binding.nextVolBtn.setOnClickListener {
            val num = lastNumber ?: -1
            position = "switch"
            requestVolume(false, num)
        }
    }

    private fun loadInitialPage() {
        // -1 means no issue was given. Only then is the request a refresh; a given number loads
        // with isRefresh false.
        val num = extraNumber?.toIntOrNull() ?: -1
        position = if (num > -1) "specified" else "leatest"
        requestVolume(num == -1, num)
    }

    fun requestVolume(isRefresh: Boolean, num: Int) {
        // The result arrives later through editChoiceLiveData, not as a return value.
        mViewModel?.loadEditChoice(isRefresh, num)
        switchedForward = !isRefresh
    }
}
