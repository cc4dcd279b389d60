/*
 * Shows a score for the user's chosen photos, with a rolling number, a Lottie animation that stops
 * at the score, and a five-column grid of up to 15 thumbnails. The score and path list come from
 * newInstance arguments in onCreateView. If there is saved state, onActivityCreated overwrites
 * them from it, then initView renders everything through updateSelectScore. The host activity can
 * call updateSelectScore again with new results. The re-upload button opens the photo-choice
 * screen, Next hands control back to the host, and both values are written to saved state so they
 * survive recreation.
 */
package com.caldebex.fotor.tools.avator.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.aigc.BaseMvvmFragment
import com.caldebex.fotor.tools.avator.AIToolAvatorActivity
import com.caldebex.fotor.tools.avator.AiAvatarChoiceActivity
import com.caldebex.fotor.tools.avator.viewmode.AvatorSelectModel
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentAiToolsCheckScoreBinding
import com.tradplus.ads.AnalyticsHub

class AvatarScoreFragment: BaseMvvmFragment<AvatorSelectModel>() {

    private lateinit var mBinding: FragmentAiToolsCheckScoreBinding

    private var score:Int? = null

    //选择的原图片列表
    private var mChoiceAvatarPathList: ArrayList<String>? = null

    //不足15个时用空item补全
    private fun addEmptyAvatar(avatarPathList: ArrayList<String>?) {
        // The size is read from the stored list but padding goes into the argument. In
        // updateSelectScore both are the same object, so 12 paths gain 3 empty strings to reach
        // 15. A null list adds nothing.
        mChoiceAvatarPathList?.let {
            if (it.size < MAX_COUNT) {
                for (i in 0 until MAX_COUNT-it.size) {
                    avatarPathList!!.add("")
                }
            }
        }
    }

    private fun initTitle(){
    }
    private fun initObserver() {

    }

    private fun initRecyclerView() {
        // Five spans fill the fixed 15 rows as three rows of five.
        val layoutManager = StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL)
        mBinding.rvGoodExpample.adapter = mGoodExampleAdapter
        mBinding.rvGoodExpample.layoutManager = layoutManager
    }

    private fun initData(avatarPathList: Bundle?) {
        avatarPathList?.let {
            // getInt yields 0 when the key is absent, and getStringArrayList yields null.
            score= it.getInt(EXTRA_UPLOAD_SCORE)
            mChoiceAvatarPathList = it.getStringArrayList(EXTRA_UPLOAD_CHOICE_LIST)
        }
    }

    private fun initView() {
        mBinding.tvPhotoScore.text = "0"
        mBinding.lottieScore.setFailureListener { }
        resetTitle()
        mBinding.checkScoreTitle.setGradient(ColorUtils.getColor(R.color.color_ff7af7b4), ColorUtils.getColor(R.color.color_ff7a99f5))
        initTitle()
        initRecyclerView()
        bindListener()
        // Before any score is known, the view renders with 0.
        updateSelectScore(score ?: 0, mChoiceAvatarPathList)
    }

    private fun resetTitle() {
        if (this::mBinding.isInitialized) {
            // The title changes only when the host is AIToolAvatorActivity and reports
            // isNeedRoopType.
            mBinding.checkScoreTitle.text = if (activity is AIToolAvatorActivity && (activity as AIToolAvatorActivity).isNeedRoopType()) {
                getString(R.string.add_more_photos)
            } else {
                getString(R.string.ai_avatars_photo_title)
            }
        }
    }

    private fun bindListener() {
        mBinding.flUpload.setOnClickListener {
            if (FastClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            activity?.also {
                // Any other host, or a null id, sends an empty string as the failed task id.
                val mFailedTaskId = if (it is AIToolAvatorActivity) it.mFailedTaskId else null
                AiAvatarChoiceActivity.launch(it, mFailedTaskId?:"",
                    requestCode = sChoiceAvatarRequestCode)
            }
            AnalyticsHub.reportAvatarsProduct("score_re_upload", "")
        }
        mBinding.tvNext.setOnClickListener {
            activity?:return@setOnClickListener
            if (activity is AIToolAvatorActivity) {
                AnalyticsHub.reportAvatarsProduct("score_continue", "")
                (activity as AIToolAvatorActivity).avatarScoreNext()
            }
        }
    }

    public fun updateSelectScore(score: Int, avatarList:ArrayList<String>?) {
        // Calls made before onCreateView are dropped without storing the score or list.
        if (!this::mBinding.isInitialized) return
        this.score = score
        resetTitle()
        mChoiceAvatarPathList = avatarList
        addEmptyAvatar(avatarList)
        if (this::mBinding.isInitialized) {
            mBinding.also {
                //设置数字循环滚动
                it.tvPhotoScore.apply {
                    // The view is reset to "0" without animation and then given the real score, so
                    // it rolls through the digits from 0 up to that value.
                    setText("0", false)
                    addCharOrder("0123456789")
                    text = this@AvatarScoreFragment.score.toString()
                }
                // Scores of 80 and above use the good text and lower ones the normal text, so 85
                // formats "85%" into score_good_des.
                it.tvScoreLabel.text = String.format(
                    getString(if ((this@AvatarScoreFragment.score ?: 0) >= 80) R.string.score_good_des else R.string.score_normal_des),
                    "${this@AvatarScoreFragment.score}%")
                this.mGoodExampleAdapter.setNewData(mChoiceAvatarPathList)
            }
        }
        //设置lottie动效和数字一致
        mBinding.lottieScore.apply {
            // Lottie progress runs from 0 to 1, so a score of 60 pauses at 0.6 and reveals the
            // label hidden below. A score of 0 pauses on the first frame update.
            addAnimatorUpdateListener {
                val value = it.animatedValue as Float
                Log.d(TAG, "addAnimatorUpdateListener() called value=$value progress=$progress score=${this@AvatarScoreFragment.score}")
                if (progress*100 >= (this@AvatarScoreFragment.score?:0)) {
                    this.pauseAnimation()
                    mBinding.tvScoreLabel.visibility = View.VISIBLE
                }
            }
            playAnimation()
            mBinding.tvScoreLabel.visibility = View.INVISIBLE
        }

    }

    private var mGoodExampleAdapter = AvatarAdapter()

    inner class AvatarAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_score_avator) {

        override fun convert(helper: BaseViewHolder, item: String?) {
            val imageView = helper.getView<ImageView>(R.id.ivAvatar)
            val lp = imageView.layoutParams as FrameLayout.LayoutParams
            // Cells are sized from screen width. On a 1080px screen at 3x density, width is
            // (1080-132)/5 = 189px and height is (1080-150)/5 = 186px.
            lp.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(44f)) / 5
            lp.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(50f)) / 5
            imageView.layoutParams = lp
            // Because the row count is fixed at 15, rows beyond the data can arrive with a null
            // item. They keep their sized cell but load no image.
            if (item == null) {
                return
            }
            Glide.with(imageView).load(item).placeholder(R.color.color_222225).into(imageView)
        }

        // The grid always reports 15 rows, whatever the data size.
        override fun getItemCount(): Int {
            return MAX_COUNT
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // savedInstanceState is null on first creation, so the values read from arguments in
        // onCreateView stay in place.
        initData(savedInstanceState)
        initView()
        initObserver()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentAiToolsCheckScoreBinding.inflate(inflater)
        // A missing argument gives a score of 0. With no arguments at all, the score stays null.
        score = arguments?.getInt(EXTRA_UPLOAD_SCORE, 0)
        mChoiceAvatarPathList = arguments?.getStringArrayList(EXTRA_UPLOAD_CHOICE_LIST)
        return mBinding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Null values are not written, so a later restore falls back to 0 and a null list.
        score?.let {
            outState.putInt(EXTRA_UPLOAD_SCORE, it)
        }
        // After updateSelectScore this list includes the empty padding entries.
        mChoiceAvatarPathList?.let {
            outState.putStringArrayList(EXTRA_UPLOAD_CHOICE_LIST, it)
        }
    }

    override fun createViewModel() = ViewModelProvider(this).get(AvatorSelectModel::class.java)

    companion object {
        private const val TAG = "AvatarScoreFragment"

        const val EXTRA_UPLOAD_SCORE = "extra_upload_score"
        const val EXTRA_UPLOAD_CHOICE_LIST = "extra_upload_choice_list"

        //最大展示的头像数量
        const val MAX_COUNT = 15

        // Request code passed to AiAvatarChoiceActivity.launch by the re-upload button.
        const val sChoiceAvatarRequestCode = 0x9e4

        @JvmStatic
        fun newInstance(score: Int, avatarPathList: ArrayList<String>?) = AvatarScoreFragment().apply {
            arguments = Bundle().apply {
                putInt(EXTRA_UPLOAD_SCORE, score)
                putStringArrayList(EXTRA_UPLOAD_CHOICE_LIST, avatarPathList)
            }
        }
    }
}
