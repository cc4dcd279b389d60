/*
 * Runs an onboarding demo of text-to-image generation inside FeedGuideTestBActivity, which it
 * drives through setters for skip, next, title and description. The view is set up first, then
 * five example prompts are added to the list on the first resume, followed by looping hand and
 * ripple hints. Picking an example, or tapping the random button or the input box, starts a single
 * run. A short delay precedes an animation that resizes the input box into a 3:4 frame. Four
 * result images then fade in one after another while the next button and its hint appear.
 */
package com.caldebex.fotor.guide

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.AlphaAnimation
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieDrawable
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRecommend
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentInstallGuideAiTextBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GuideAiGenerateFragment : Fragment() {

    companion object {
    }

    private val TAG = "GuideAiGenerateFragment"

    /**
     * Assigned in onCreateView, so every method that touches it must run after the view exists.
     */
    lateinit var binding: FragmentInstallGuideAiTextBinding
    /**
     * Makes initData run only on the first onResume, so returning to the fragment does not add the
     * five examples again.
     */
    private var dataLoaded = false
    /**
     * Coroutine for the current selection; it is cancelled before a new one is launched, so two
     * pending runs never overlap.
     */
    private var generateJob: Job? = null

    /**
     * Set by the first accepted selection and cleared nowhere in this class, so later taps are
     * ignored and the result sequence plays once.
     */
    private var isGenerating = false


    /**
     * Holds the five examples in the same order as the adapter rows and as the cases in
     * getResultImageIds, so a position indexes all three.
     */
    private val recommends = mutableListOf<AiGeneratorToolRecommend>()

    val adapter = AITextInstallGuideAdapter()

    /**
     * Stays -1 until a selection is made; getResultImageIds treats -1 like 0.
     */
    private var selectedIndex = -1

    /**
     * Last animator step already handled by showResultPage2, starting at -1 so step 0 is still
     * recorded once.
     */
    private var resultIndex = -1

    /**
     * Picks a 3:4 (width:height) target for the input area that fits below the counter row, then
     * animates toward it and centres it. When the height of the first animation finishes,
     * showResultLoading starts.
     */
    private fun startGenerateAnim2() {
        val r = Rect()
        binding.root.getGlobalVisibleRect(r)
        // Space left is the root's visible height minus an 8dp gap and the counter row, which
        // bounds the target height.
        val maxheight = r.height() - dp(8f) - binding.numberParent.height
        val needHeight = binding.recyclerView.width * 4 / 3

        val needChangeWidth: Boolean
        val endWidth: Int
        val endHeight: Int
        // Example: list width 900 gives needHeight 1200; with maxheight 1000 the else branch gives
        // 750 by 1000, otherwise the width stays 900 and the height becomes 1200.
        if (maxheight > needHeight) {
            endWidth = binding.recyclerView.width
            endHeight = needHeight
            needChangeWidth = false
        } else {
            endWidth = maxheight * 3 / 4
            endHeight = maxheight
            needChangeWidth = true
        }
        Log.d(
            TAG,
            "startGenerateAnim() called maxheight=$maxheight needHeight=$needHeight needChangeWidth=$needChangeWidth rect=${r.toShortString()} endWidth=$endWidth endHeight=$endHeight"
        )

        // Loads the images before any of them is shown, so each image view already has the picture
        // for the chosen example when it fades in.
        binding.resultImage1.setImageResource(getResultImageIds()[0])
        binding.resultImage2.setImageResource(getResultImageIds()[1])
        binding.resultImage3.setImageResource(getResultImageIds()[2])
        binding.resultImage4.setImageResource(getResultImageIds()[3])

        // Height is animated on inputDesc, while in the narrow case the width is animated on
        // inputLayout; both run for 300ms so they finish together.
        val heightAnim = ValueAnimator.ofInt(binding.inputDesc.height, endHeight).apply {
            duration = 300
        }
        heightAnim.addUpdateListener {
            val animatedValue = it.animatedValue as Int
            val lp = binding.inputDesc.layoutParams
            lp.height = animatedValue
            binding.inputDesc.layoutParams = lp
        }

        heightAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // The result sequence is chained here, so it starts only after the frame reaches its
            // final height.
            override fun onAnimationEnd(animation: Animator) {
                showResultLoading()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        heightAnim.start()

        // Width shrinks only when height is the limit; with the 900 and 750 example the left
        // margin grows from 0 to 75, plus 15dp, centring the narrower frame.
        if (needChangeWidth) {
            val widthAnim = ValueAnimator.ofInt(binding.inputLayout.width, endWidth).apply {
                duration = 300
            }
            widthAnim.addUpdateListener {
                val animatedValue = it.animatedValue as Int
                val lp = binding.inputLayout.layoutParams
                lp.width = animatedValue
                binding.inputLayout.layoutParams = lp

            }
            widthAnim.start()

            val widthAnim2 = ValueAnimator.ofInt(
                0, (binding.recyclerView.width / 2f - endWidth / 2f).toInt()
            ).apply {
                duration = 300
            }
            widthAnim2.addUpdateListener {
                val animatedValue = it.animatedValue as Int
                binding.inputLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    leftMargin = animatedValue + dp(15f)
                }
            }
            widthAnim2.start()

        } else {
            // When width is kept, the top margin moves from 0 to half the unused height to centre
            // the frame vertically, e.g. (1300 - 1200) / 2 = 50.
            val topAnim = ValueAnimator.ofInt(
                0, (maxheight / 2f - endHeight / 2f).toInt()
            ).apply {
                duration = 300
            }
            topAnim.addUpdateListener {
                val animatedValue = it.animatedValue as Int
                binding.inputLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = animatedValue
                }
            }
            topAnim.start()
        }

    }

    /**
     * Loops the hand and ripple hints until stopLottieAnims cancels them; the empty failure
     * listeners replace Lottie's default failure handling with a no-op.
     */
    private fun setupHandAndRipple() {
        // Setup lottie hand
        binding.lottieHand.apply {
            setFailureListener { }
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
        binding.lottieRipple.apply {
            setFailureListener { }
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
        // Returning false leaves root touches unconsumed, so child views still receive them.
        binding.root.setOnTouchListener { v, event ->
            false
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentInstallGuideAiTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Data is loaded here rather than in onViewCreated, and only once, guarded by dataLoaded.
     */
    override fun onResume() {
        super.onResume()
        if (!dataLoaded) {
            initData()
            dataLoaded = true
        }
    }

    /**
     * initView runs before the first onResume, so the adapter is attached before initData adds
     * rows.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initData() {
        recommends.add(
            AiGeneratorToolRecommend(
                getString(R.string.guide_ai_text_content1), getString(R.string.guide_ai_text_title1)
            )
        )
        recommends.add(
            AiGeneratorToolRecommend(
                getString(R.string.guide_ai_text_content2), getString(R.string.guide_ai_text_title2)
            )
        )
        recommends.add(
            AiGeneratorToolRecommend(
                getString(R.string.guide_ai_text_content3), getString(R.string.guide_ai_text_title3)
            )
        )
        recommends.add(
            AiGeneratorToolRecommend(
                getString(R.string.guide_ai_text_content4), getString(R.string.guide_ai_text_title4)
            )
        )
        recommends.add(
            AiGeneratorToolRecommend(
                getString(R.string.guide_ai_text_content5), getString(R.string.guide_ai_text_title5)
            )
        )

        // Rows are added 100ms apart, giving a staggered entrance; the hints start 200ms after the
        // last row.
        lifecycleScope.launch {
            for (recommend in recommends) {
                adapter.addData(recommend)
                delay(100)
            }
            delay(200)
            setupHandAndRipple()
        }
    }

    /**
     * Wires the list, counter and input box, and tells the host activity to show skip, hide next
     * and the pro tag, and set title and description; each call is skipped if the host is another
     * activity.
     */
    private fun initView() {

        (activity as? FeedGuideTestBActivity)?.setSkipVisible(true)
        setNextButtonVisible(false)

        binding.apply {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
            // Clear button starts in the dimmer colour and switches to white on the first text
            // change.
            inputClearBtn.setColorFilter(
                resources.getColor(R.color.color_66ffffff), PorterDuff.Mode.SRC_IN
            )

            inputDesc.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // Clearing the text in selectItem2 also lands here, resetting the counter to the
                // new length, 0.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    currentNumber.text = "${inputDesc.text?.length}"
                    inputClearBtn.setColorFilter(
                        resources.getColor(R.color.white_color), PorterDuff.Mode.SRC_IN
                    )
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

            adapter.setOnItemClickListener { adapter, view, position ->
                selectItem2(position, false)
            }
            ivRandom.setOnClickListener {
                selectItem2((0 until 5).random())
                playRandomAnim()
            }
            // Returning true consumes every touch, so the box never takes focus for typing; a
            // press instead selects a random example from 0 to 4, matching the five entries.
            inputDesc.setOnTouchListener { view, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    selectItem2((0 until 5).random())
                }
                true
            }
        }

        (activity as? FeedGuideTestBActivity)?.setProTagVisible(false)
        (activity as? FeedGuideTestBActivity)?.setDesc(getString(R.string.desc_guide_ai_text))
        (activity as? FeedGuideTestBActivity)?.setTitle(getString(R.string.ai_tools_text_image))
    }

    /**
     * Besides hiding the hints, this hides the skip button, so skip disappears as soon as a run
     * starts.
     */
    private fun stopLottieAnims() {
        binding.lottieHand.cancelAnimation()
        binding.lottieRipple.cancelAnimation()
        binding.lottieHand.visibility = View.GONE
        binding.lottieRipple.visibility = View.GONE

        (activity as? FeedGuideTestBActivity)?.setSkipVisible(false)

    }

    /**
     * Makes fadeInActivityHint run at most once per fragment instance.
     */
    private var hintShown = false

    /**
     * Plays the one-shot random animation and hides its view again when it ends.
     */
    private fun playRandomAnim() {
        stopLottieAnims()
        binding.lottieAnimRandom.apply {
            setFailureListener { }
            visibility = View.VISIBLE
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.lottieAnimRandom.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            playAnimation()
        }
    }


    /**
     * Fades in the host's next button over 3 seconds; fillAfter keeps it fully opaque after the
     * animation.
     */
    private fun fadeInActivityHint() {
        if (hintShown) return
        hintShown = true

        val activity = activity
        val skipView = (activity as? FeedGuideTestBActivity)?.getNextButton()
        skipView?.let {
            val fadeInAnim = AlphaAnimation(0f, 1f)
            fadeInAnim.fillAfter = true
            fadeInAnim.duration = 3000
            it.startAnimation(fadeInAnim)
        }
    }

    private fun setNextButtonVisible(visible: Boolean) {
        Log.d(TAG, "hideOrShowNextButton() called with: show = $visible")
        val activity = activity as? FeedGuideTestBActivity
        activity?.setNextVisible(visible)
    }


    /**
     * Entry point for all three ways of picking an example; isRandom only changes the tracked
     * label, "surprise" or "examples".
     */
    private fun selectItem2(position: Int, isRandom: Boolean = true) {
        if (isGenerating) return
        stopLottieAnims()
        SAHelper.getInstance().trackGuideSelect(if (isRandom) "surprise" else "examples")
        isGenerating = true
        selectedIndex = position
        Log.d(TAG, "selectItem() called with: position = $position")
        // Emptying the text fires the TextWatcher, which updates the counter before the frame
        // starts resizing.
        binding.inputDesc.text = null
        val recommend = recommends[position]
        generateJob?.cancel()
        generateJob = lifecycleScope.launch {
            selectItemCoroutine(recommend, this@GuideAiGenerateFragment)
        }
    }

    private suspend fun selectItemCoroutine(
        recommend: AiGeneratorToolRecommend, fragment: GuideAiGenerateFragment,
    ) {

        // The 200ms pause lets the click and random animation start before the layout begins to
        // change.
        delay(200)
        setNextButtonVisible(false)

        startGenerateAnim2()
    }

    /**
     * Maps selectedIndex to four drawables for resultImage1 to resultImage4 in list order; any
     * index outside 0 to 4 falls back to the case-0 set.
     */
    private fun getResultImageIds(): List<Int> = when (selectedIndex) {
        0 -> listOf(
            R.drawable.wali_mosic_big,
            R.drawable.wali_mosic_mid,
            R.drawable.wali_mosic_small,
            R.drawable.wali
        )

        1 -> listOf(
            R.drawable.landscape_mosic_big,
            R.drawable.landscape_mosic_mid,
            R.drawable.landscape_mosic_small,
            R.drawable.landscape
        )

        2 -> listOf(
            R.drawable.painting_mosic_big,
            R.drawable.painting_mosic_mid,
            R.drawable.painting_mosic_small,
            R.drawable.painting
        )

        3 -> listOf(
            R.drawable.carb_mosic_big,
            R.drawable.carb_mosic_mid,
            R.drawable.carb_mosic_small,
            R.drawable.carb
        )

        4 -> listOf(
            R.drawable.butterfly_mosic_big,
            R.drawable.butterfly_mosic_mid,
            R.drawable.butterfly_mosic_small,
            R.drawable.butterfly
        )

        else -> listOf(
            R.drawable.wali_mosic_big,
            R.drawable.wali_mosic_mid,
            R.drawable.wali_mosic_small,
            R.drawable.wali
        )


    }


    /**
     * Swaps the examples and input frame for the stacked result images, with 12dp rounded
     * clipping, and a loading animation. INVISIBLE rather than GONE keeps inputLayout's space, so
     * the resized frame still holds the layout.
     */
    private fun showResultLoading() {
        binding.exampleRootLayout.visibility = View.GONE
        binding.inputLayout.visibility = View.INVISIBLE
        binding.resultImage1.visibility = View.VISIBLE
        binding.resultImage1.apply {
            clipToOutline = true
            outlineProvider = ResultOutlineProvider1()
        }
        binding.resultImage2.apply {
            clipToOutline = true
            outlineProvider = ResultOutlineProvider2()
        }
        binding.resultImage3.apply {
            clipToOutline = true
            outlineProvider = ResultOutlineProvider3()
        }
        binding.resultImage4.apply {
            clipToOutline = true
            outlineProvider = ResultOutlineProvider4()
        }
        binding.resultLoadingLayout.visibility = View.VISIBLE
        binding.lottieResultLoading.apply {
            setFailureListener { }
            playAnimation()
        }


        // Steps 0 to 3 over 2500ms (size 4 minus 1); each frame calls showResultPage2, which
        // reacts only when the integer value changes.
        val heightAnim = ValueAnimator.ofInt(
            0, getResultImageIds().size - 1
        ).apply {
            duration = 2500
        }


        heightAnim.addUpdateListener { showResultPage2(500, it) }

        heightAnim.start()

    }

    /**
     * Clips each result image to a rectangle of its own size with 12dp corners; the four providers
     * are identical.
     */
    class ResultOutlineProvider1 : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: android.graphics.Outline) {
            val rect = Rect(0, 0, view.width, view.height)

            outline.setRoundRect(rect, dp(12f).toFloat())
        }
    }

    class ResultOutlineProvider2 : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: android.graphics.Outline) {
            val rect = Rect(0, 0, view.width, view.height)

            outline.setRoundRect(rect, dp(12f).toFloat())
        }
    }

    class ResultOutlineProvider3 : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: android.graphics.Outline) {
            val rect = Rect(0, 0, view.width, view.height)

            outline.setRoundRect(rect, dp(12f).toFloat())
        }
    }

    class ResultOutlineProvider4 : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: android.graphics.Outline) {
            val rect = Rect(0, 0, view.width, view.height)

            outline.setRoundRect(rect, dp(12f).toFloat())
        }
    }


    /**
     * Runs after the fourth image fades in, stopping and hiding the loading animation and hiding
     * the third image beneath it.
     */
    class ResultFadeListener4(private val fragment: GuideAiGenerateFragment) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            fragment.run {
                binding.lottieResultLoading.apply {
                    visibility = View.GONE
                    cancelAnimation()
                }
                binding.resultImage3.visibility = View.GONE
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * Runs after the third image fades in, hiding the first two so only the top layers stay
     * visible.
     */
    class ResultFadeListener3(private val fragment: GuideAiGenerateFragment) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            fragment.run {
                binding.resultImage1.visibility = View.GONE
                binding.resultImage2.visibility = View.GONE
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * Runs after the second image fades in, hiding the first.
     */
    class ResultFadeListener2(private val fragment: GuideAiGenerateFragment) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            fragment.run {

                binding.resultImage1.visibility = View.GONE
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }


    /**
     * Turns animator steps into image reveals: step 1 fades in image 2, step 2 image 3, step 3
     * image 4, each over the given duration. The fade listeners hide the layers underneath.
     */
    private fun showResultPage2(duration: Long, valueAnimator: ValueAnimator) {
        val idnex = (valueAnimator.animatedValue as Int)
        // Many frames share one integer value, so repeats return early and each step starts its
        // fade once.
        if (resultIndex == idnex) {
            return
        }
        Log.d(TAG, "showResultPage() called idnex=$idnex")
        resultIndex = idnex
        when (idnex) {
            1 -> {
                binding.resultImage2.visibility = View.VISIBLE
                (ObjectAnimator.ofFloat(
                    binding.resultImage2, View.ALPHA, 0f, 1f
                ).apply {
                    this.duration = duration
                }).apply {
                    addListener(ResultFadeListener2(this@GuideAiGenerateFragment))
                    start()
                }
            }

            2 -> {
                binding.resultImage3.visibility = View.VISIBLE
                (ObjectAnimator.ofFloat(
                    binding.resultImage3, View.ALPHA, 0f, 1f
                ).apply {
                    this.duration = duration
                }).apply {
                    addListener(ResultFadeListener3(this@GuideAiGenerateFragment))
                    start()
                }
            }

            3 -> {
                binding.resultImage4.visibility = View.VISIBLE
                (ObjectAnimator.ofFloat(
                    binding.resultImage4, View.ALPHA, 0f, 1f
                ).apply {
                    this.duration = duration
                }).apply {
                    addListener(ResultFadeListener4(this@GuideAiGenerateFragment))
                    start()
                }
            }
        }
        // From step 1 onward the next button is shown; fadeInActivityHint's own flag stops the
        // fade repeating on steps 2 and 3.
        if (idnex > 0) {
            setNextButtonVisible(true)
            fadeInActivityHint()
        }

    }


}
