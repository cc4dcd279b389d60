/*
 * Shows a swipeable pager of ReStyleItem results, one AiAvatarDetailFragment per item, with bottom
 * buttons that edit, download, unlock a face swap or open face mimic for the item on screen. The
 * companion's launch puts the inputs into intent extras, onCreate reads them back, and initView
 * builds the adapter, page callback, LiveData observer and Lottie button. The item on screen is
 * always taken from the current fragment's mData, found through the adapter's fragments map or the
 * fragment manager. Face-swap progress arrives both from the view model's LiveData and from the
 * event-bus subscriber; each matches items by image url, updates them in place, then refreshes the
 * buttons. Images are fetched as bitmaps with Glide and either saved as JPEG into the external
 * cache (edit, face mimic) or handed to QFileUtils (download).
 */
package com.caldebex.fotor.aigc.gallery

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.api.pojo.ReStyleItem
import com.caldebex.fotor.aigc.gallery.vm.AIAvatarDetailViewModel
import com.caldebex.fotor.aigc.view.CreditsActivity
import com.caldebex.fotor.facedance.AiFaceDanceActivity
import com.caldebex.fotor.messagecenter.MessageHelper
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.editor.FotorEditorActivity
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.QFileUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.widget.MyMarqueeView
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAiAvatarDetailBinding
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget
import com.tradplus.ads.AnalyticsHub
import org.simple.eventbus.Subscriber
import java.io.File
import java.io.Serializable
import java.util.Locale

/**
 * The view model comes from createViewModel and is reached through mViewModel, which every use
 * here null-checks.
 */
class AIAvatarDetailActivity : BaseMVVMActivity<AIAvatarDetailViewModel>() {

    /**
     * Filled from the extra_data extra; the adapter's item count and every position lookup index
     * this list directly, so pager positions equal list indices, and a null list gives an empty
     * pager.
     */
    var mDatas: List<ReStyleItem>? = null

    /**
     * Page to open first, from extra_position with default 0; used both for setCurrentItem and for
     * the first posted pageSelect.
     */
    private var indexPosition = 0;
    /**
     * Passed to faceSwap and sent as task_id in the download analytics event.
     */
    private var mTaskId: String? = null
    /**
     * Passed as the second argument of faceSwap when an unlock is started.
     */
    private var mFrontUrl: String? = null
    private var whetherGiveDrawing: Boolean = false
    lateinit var mbinding: ActivityAiAvatarDetailBinding
    /**
     * Chooses which button set pageSelect shows and which fields addSaEventDown reports.
     */
    private var isOld = false;
    override fun createViewModel(): AIAvatarDetailViewModel {
        return ViewModelProvider(this).get(AIAvatarDetailViewModel::class.java)
    }

    /**
     * The back button and system back both end up here, so each back logs a "back" click after the
     * base handling runs.
     */
    override fun onBackInvoke() {
        super.onBackInvoke()
        addSaEvent("back")
    }

    override fun needInterceptBackPressed(): Boolean {
        return true
    }

    private fun initListener() {

    }

    /**
     * Returns the cached fragment for the pager's current position; if the map has none, it looks
     * up the tag "f" plus position, which FragmentStateAdapter uses with its default
     * position-based item ids, and caches the hit so later lookups skip the fragment manager. Any
     * exception makes it return null.
     */
    fun getCurrentFragment(): AiAvatarDetailFragment? {
        try {
            val position = mbinding.viewPager.currentItem
            return myAdapter.fragments[position]
                ?: (supportFragmentManager.findFragmentByTag("f$position") as? AiAvatarDetailFragment)
                    ?.also { myAdapter.fragments[position] = it }
        } catch (e: Exception) {

        }
        return null
    }

    /**
     * Event-bus handler for face-swap updates: finds the item whose image url equals the incoming
     * one and copies over roopUrl and the task status, where a null status becomes 0. When no item
     * matches or mDatas is null, nothing changes.
     */
    @Subscriber
    fun refreshReStyleItem(reStyleItem: ReStyleItem?) {
        mDatas?.let { datas ->
            val find = datas.firstOrNull {
                reStyleItem?.image?.url == it.image?.url
            }
            find?.let {

                find.image?.roopUrl = reStyleItem?.image?.roopUrl
                find.image?.roopTaskStatus = reStyleItem?.image?.roopTaskStatus ?: 0
                // The failure toast is shown only after the new status has been copied in, so
                // failed() reads the updated value.
                if (find.image?.failed() == true) {
                    ToastUtils.showShort(R.string.toast_unlock_failed)
                }
                // Re-running pageSelect refreshes the unlock button's icon, text and enabled state
                // for whichever page is showing.
                pageSelect(mbinding.viewPager.currentItem)

            }
        }
    }

    lateinit var myAdapter: MyAdapter;
    /**
     * The adapter must be created first, because pageSelect and getCurrentFragment read
     * myAdapter.fragments.
     */
    fun initView() {
        myAdapter = MyAdapter(mDatas, this)
        setViewRatio()
        mbinding.viewPager.adapter = myAdapter
        mbinding.toolBar.backBtn.setOnClickListener {
            if (FastClickUtils.safeClick()) {
                onBackPressed()
            }

        }
        // Each page change rebinds the bottom buttons through pageSelect and rewrites the title;
        // for example, position 2 of 5 items shows "3/5".
        mbinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                pageSelect(position)
                mbinding.toolBar.titleView.text = "${position + 1}/${mDatas?.size ?: 0}"
            }
        })
        // Jumps straight to the start page without animation.
        mbinding.viewPager.setCurrentItem(indexPosition, false)
        // Posted because the fragment for the start page may not exist yet; pageSelect returns
        // early while getCurrentData is null.
        mbinding.viewPager.post {
            pageSelect(indexPosition)
        }
        // Marks the item whose url matches the response as a started face swap: it stores the task
        // id, records task id to url in MessageHelper's imageUrlMap, resets the status to 0 and
        // sets whetherRoop.
        mViewModel?.faceSwapLiveData?.observe(this) { resp ->
            mDatas?.let { datas ->
                datas.firstOrNull {
                    resp.url == it.image?.url
                }?.let {
                    it.image?.roopTaskId = resp.taskId
                    MessageHelper.getInstanceHolder().imageUrlMap.put(resp.taskId, resp.url)
                    it.image?.roopTaskStatus = 0
                    it.image?.whetherRoop = true

                }
            }
            // The fragment's UI is refreshed only when the response belongs to the page on screen.
            val currentData = getCurrentData()
            if (currentData?.image?.url == resp.url) {
                getCurrentFragment()?.updateUI()
            }

        }
        // Both the animation json and its image folder come from the same locale directory, so
        // they always match.
        val lottieDir = getLottieDir()
        // An empty failure listener replaces Lottie's default, so a failed load is ignored.
        mbinding.lottieFaceMinic.setFailureListener {  }
        mbinding.lottieFaceMinic.setAnimation("anim/gallery_avatar_face_mimic/${lottieDir}/data.json")
        mbinding.lottieFaceMinic.setImageAssetsFolder("anim/gallery_avatar_face_mimic/${lottieDir}/images")
        // Posted so the pager has measured sizes before the margin is computed.
        mbinding.viewPager.post { calculateFaceMimicLocation() }


    }



    /**
     * Places the face-mimic animation using only the first item's image size; without data or with
     * a non-positive width or height it returns before making the view visible.
     */
    private fun calculateFaceMimicLocation() {
        if (mDatas == null || mDatas?.isEmpty() == true) return
        val data = mDatas!![0]
        if (data.image?.width == null || data.image?.height == null) {
            return
        }
        val width: Int = data.image?.width ?: return
        val height: Int = data.image?.height ?: return
        if (width <= 0 || height <= 0) return
        val ratio = width * 1.0f / (height * 1.0f)
        val lp = mbinding.lottieFaceMinic.layoutParams as ViewGroup.MarginLayoutParams
        val targetValue: Int
        // Wide images (ratio at least 0.9) get a margin of half the gap between pager height and
        // width plus 12dp. For example, a 1080 by 1800 pager gives 360px plus 12dp. Taller images
        // get a fixed 52dp.
        if (ratio >= 0.9f) {
            targetValue = (mbinding.viewPager.measuredHeight - mbinding.viewPager.measuredWidth) / 2 + dp(12f)
        } else {
            targetValue = dp(40f) + dp(12f)
        }
        lp.bottomMargin = targetValue
        mbinding.lottieFaceMinic.layoutParams = lp
        mbinding.lottieFaceMinic.isVisible = true

    }

    /**
     * The binding is inflated and set before the extras are read, because initView uses mbinding
     * and mDatas.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mbinding = ActivityAiAvatarDetailBinding.inflate(layoutInflater)
        window.navigationBarColor = Color.parseColor("#000000")
        setContentView(mbinding.root)
        indexPosition = intent.getIntExtra("extra_position", 0)
        mTaskId = intent.getStringExtra(extra_task_id)
        mFrontUrl = intent.getStringExtra(extra_front_url)
        whetherGiveDrawing = intent.getBooleanExtra(extra_whetherGiveDrawing, false)
        isOld = intent.getBooleanExtra(extra_is_old, false)
        // Only the List type is checked here; its elements are taken to be ReStyleItem.
        intent.getSerializableExtra(extra_data)?.let {
            if (it is List<*>) {
                mDatas = it as List<ReStyleItem>
            }
        }
        // Set before initView because setViewRatio reads isBusinessType to choose the button set.
        mViewModel?.isBusinessType = intent.getBooleanExtra(extra_business, false)
        initView()
        initListener()
    }

    /**
     * Does nothing until the current fragment exists. Each call rebinds every click listener, and
     * the listeners call getCurrentData at click time, so they act on the page showing when
     * tapped.
     */
    fun pageSelect(position: Int) {
        if (getCurrentData() == null) return
        upDateBtnStatus()
        LogUtils.d("pageSelect() called with: position = $position mViewModel=$mViewModel")
        // an old pack has its old buttons; a new one edit, download and the face swap's unlock
        mbinding.goEdit.isVisible = !isOld
        mbinding.download.isVisible = !isOld
        mbinding.unLockBtn.isVisible = !isOld
        mbinding.olddownload.isVisible = isOld
        mbinding.oldgoEdit.isVisible = isOld
        mbinding.olddownload.post {
            LogUtils.d("pageSelect() called " +
                    " mbinding.groupNew.isVisible=${mbinding.olddownload.isVisible} width=${mbinding.olddownload.width} height=${mbinding.olddownload.height}")
        }

        mbinding.download.post {
            LogUtils.d("pageSelect() called " +
                " mbinding.groupOld.isVisible=${mbinding.download.isVisible} width=${mbinding.download.width} height=${mbinding.download.height}")

        }
        mbinding.goEdit.setOnClickListener {
            downloadAndGoEdit(true, getCurrentData()?.image?.showUrl)
            addSaEvent("edit")
            AnalyticsHub.reportSimpleEvent("all_save")
        }
        mbinding.oldgoEdit.setOnClickListener {
            downloadAndGoEdit(true, getCurrentData()?.image?.showUrl)
            addSaEvent("edit")
            AnalyticsHub.reportSimpleEvent("all_save")
        }

        mbinding.olddownload.setOnClickListener {
            downloadAndGoEdit(false, getCurrentData()?.image?.showUrl)
            addSaEventDown()

        }

        // Only fragments already held in the map are told about visibility: the one at position
        // gets onUserVisible and every other one gets onUserInVisible.
        myAdapter.fragments.forEach {
            if (it.key == position) {
                it.value.onUserVisible()
            } else {
                it.value.onUserInVisible()
            }

        }
        mbinding.download.setOnClickListener {
            // Unlike the old download button, which uses showUrl, this one downloads the image's
            // url.
            downloadAndGoEdit(false, getCurrentData()?.image?.url)
            addSaEventDown()

        }
        mbinding.lottieFaceMinic.setOnClickListener {
            downloadAndGoFaceMimic(getCurrentData()?.image?.showUrl)
            addSaEvent("face_mimic")
        }

        // If the fragment already shows the swapped image, the button downloads roopUrl. Otherwise
        // a positive subScore starts faceSwap for the current url, and the click stops if that url
        // is null. Without credits, pro users go to the credits page and everyone else goes to the
        // subscription page.
        mbinding.unLockBtn.setOnClickListener {
            val currentFragment = getCurrentFragment()
            if (currentFragment?.isRoopImage == true) {
                //下载
                downloadAndGoEdit(false, getCurrentData()?.image?.roopUrl)
                addSaEvent("download_refined")
                AnalyticsHub.reportSimpleEvent("all_save")
            } else {
                //解锁
                addSaEvent("unlock_refined")
                val data = SplashLoader.instance.creditInfo
                if ((data?.subScore ?: 0) > 0) {
                    mViewModel?.faceSwap(mTaskId, mFrontUrl, getCurrentData()?.image?.url ?: return@setOnClickListener)
                } else if (SubscribeManager.getInstance().isProUser()) {
                    CreditsActivity.launch(_this, false, "ai_avatars_package")
                } else {
                    FOSubscribeHelper.goAiSubscribeActivity(_this, "ai_avatars_package")
                }

            }

        }

    }

    /**
     * Loads the image as a bitmap and writes it as a JPEG named by the current milliseconds in the
     * external cache. The face-dance screen opens only if the save succeeded, and a failed load
     * does nothing because only onResourceReady is overridden.
     */
    private fun downloadAndGoFaceMimic(showUrl: String?) {
        Glide.with(this).asBitmap().load(showUrl).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                val output = "${externalCacheDir?.absolutePath}${File.separator}${System.currentTimeMillis()}.jpg"
                if (ImageUtils.save(resource, output, Bitmap.CompressFormat.JPEG)) {
                    startActivity(
                        AiFaceDanceActivity.createIntent(
                            this@AIAvatarDetailActivity, firstResultBitmap =
                            output
                        )
                    )
                }
            }
        })
    }

    private fun changeUnlockEnable(enable: Boolean) {
        upDateBtnStatus()
    }

    /**
     * In business mode, hides the business bottom layout and shows the entertainment edit and
     * download buttons, which both use the image url; otherwise the layout is left unchanged.
     */
    private fun setViewRatio() {
        if (mViewModel?.isBusinessType == true) {
            mbinding.bottomLayoutBuisness.isVisible = false
            mbinding.entertainmentGoEdit.isVisible = true
            mbinding.entertainmentDownload.isVisible = true
            mbinding.entertainmentGoEdit.setOnClickListener {
                downloadAndGoEdit(true, getCurrentData()?.image?.url)
                addSaEvent("edit")
                AnalyticsHub.reportSimpleEvent("all_save")
            }
            mbinding.entertainmentDownload.setOnClickListener {
                downloadAndGoEdit(false, getCurrentData()?.image?.url)
                addSaEventDown()
                AnalyticsHub.reportSimpleEvent("all_save")
            }
        }

    }

    /**
     * Reads the item from the current fragment, not from mDatas, so it is null until that fragment
     * has been created.
     */
    private fun getCurrentData(): ReStyleItem? {
        return getCurrentFragment()?.mData
    }

    /**
     * resource_id is the styleId of the mDatas entry at the pager's current index.
     */
    private fun addSaEvent(buttonPos: String) {
        val source = SAHelper.getInstance().sourceId
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$click_up\$AI_Face_project_Detailpage", mapOf(
                "location" to source,
                "button_position" to buttonPos,
                "type" to "ai_avatars",
                "resource_id" to mDatas?.get(mbinding.viewPager.currentItem)?.styleId,
            )
        )
    }

    /**
     * Old packs report resource_id from styleId; new ones report style_id and type_id from the
     * item's style. Both report the task id.
     */
    private fun addSaEventDown() {
        val option: Map<String, String?>
        if (isOld) {
            option = mapOf(
                "location" to "ai_detailpage",
                "type" to "ai_avatars",
                "resource_id" to mDatas?.get(mbinding.viewPager.currentItem)?.styleId,
                "task_id" to mTaskId
            )
        } else {
            option = mapOf(
                "location" to "ai_detailpage",
                "type" to "ai_avatars",
                "style_id" to mDatas?.get(mbinding.viewPager.currentItem)?.style?.id,
                "type_id" to mDatas?.get(mbinding.viewPager.currentItem)?.style?.typeId,
                "task_id" to mTaskId
            )
        }
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$click_up\$AIGC_project_download", option
        )
    }


    /**
     * With isEdit, the bitmap is saved as a JPEG in the external cache and the editor opens on
     * that path with -1. Otherwise QFileUtils saves it and the success toast shows only for a
     * non-empty result. A failed load does nothing.
     */
    private fun downloadAndGoEdit(isEdit: Boolean, url: String?) {
        Glide.with(this).asBitmap().load(url).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {

                val output = "${externalCacheDir?.absolutePath}${File.separator}${System.currentTimeMillis()}.jpg"
                // 保存图片
                if (isEdit) {
                    if (ImageUtils.save(resource, output, Bitmap.CompressFormat.JPEG)) {
                        FotorEditorActivity.launch(_this, output, -1)
                    }
                } else {
                    val saveBitmap = QFileUtils.saveBitmap(_this, resource)
                    if (saveBitmap != null && saveBitmap.isNotEmpty()) {
                        ToastUtils.showShort(R.string.aigc_detail_download_success)
                    }
                }

            }
        })
    }

    /**
     * One fragment per list entry, each given its item as the Serializable argument "data".
     */
    inner class MyAdapter(
        data: List<ReStyleItem>?,
        activity: FragmentActivity
    ) : FragmentStateAdapter(activity) {

        /**
         * Keyed by pager position. Filled by createFragment and getCurrentFragment, and read by
         * pageSelect and getCurrentFragment.
         */
        val fragments: MutableMap<Int, AiAvatarDetailFragment> = mutableMapOf()

        /**
         * Reuses a fragment already cached for the position instead of building a new one, so the
         * map and the pager keep the same instance.
         */
        override fun createFragment(position: Int): Fragment {
            if (fragments[position] == null) {
                val aiAvatarDetailFragment = AiAvatarDetailFragment()
                aiAvatarDetailFragment.arguments = bundleOf().apply {
                    putSerializable("data", mDatas?.get(position))
                }
                fragments[position] = aiAvatarDetailFragment
            }
            return fragments[position]!!
        }

        override fun getItemCount(): Int {
            return  mDatas?.size ?: 0
        }
    }

    /**
     * The unlock button is disabled while the current fragment is generating. It shows the
     * download-refined icon and text only when the item has whetherRoop and is not loading; in
     * every other case it shows the unlock icon and text.
     */
    fun upDateBtnStatus() {
        val currentData = getCurrentData() ?: return
        val loading = getCurrentFragment()?.isGenerateLoading ?: false
        mbinding.unLockBtn.isEnabled = !loading
        if (currentData.image?.whetherRoop == true) {
            if (!loading) {
                mbinding.unlockIv.setImageResource(R.drawable.ic_avtars_btn_download)
                mbinding.unlockTv.text = getString(R.string.download_refined)
            } else {
                mbinding.unlockIv.setImageResource(R.drawable.ic_avtars_btn_unlock)
                mbinding.unlockTv.text = getString(R.string.avatar_detail_unlock)
            }

        } else {
            mbinding.unlockIv.setImageResource(R.drawable.ic_avtars_btn_unlock)
            mbinding.unlockTv.text = getString(R.string.avatar_detail_unlock)
        }

    }

    /**
     * Chinese locales pick CN-TW when the language tag contains tw or hk, and CN otherwise. Other
     * locales use their upper-cased country if it is in the list, for example de-DE gives "DE".
     * Anything else falls back to the first entry, "EN".
     */
    private fun getLottieDir(): String {
        val languageForLottie = arrayOf("EN", "CN", "DE", "ES", "FR", "JP", "PT", "RU", "CN-TW")
        val tag: String = this.resources.configuration.locale.toLanguageTag()
        val country: String = this.resources.configuration.locale.country.uppercase(Locale.ROOT)
        val language: String = this.resources.configuration.locale.language
        LogUtils.d("getLottieDir languageTag = $tag  country = $country  language = $language ")
        if ("zh".equals(language, ignoreCase = true)) {
            return if (tag.contains("tw", ignoreCase = true) || tag.contains("hk", ignoreCase = true)) {
                "CN-TW"
            } else {
                "CN"
            }

        }
        if (languageForLottie.contains(country.uppercase(Locale.ROOT))) {
            return country
        }
        return languageForLottie[0]
    }

    private fun checkShowTips() {
        // The flag defaults to true and is set to false as soon as the tip is shown, so the tip
        // appears once per install. It hides itself when the marquee stops looping.
        if (SPUtils.getInstance().getBoolean("ai_avatar_detail_unlock_tips", true)) {
            mbinding.layoutTips.isVisible = true
            SPUtils.getInstance().put("ai_avatar_detail_unlock_tips", false)
            mbinding.tvResultTips.setContent(getString(R.string.sketch_creation_credits_desc))
            mbinding.tvResultTips.setOnMarqueeLoopListener(object : MyMarqueeView.OnMarqueeLoopListener {
                override fun onMarqueeLoopChanged(isLooping: Boolean) {
                    if (!isLooping) {
                        mbinding.layoutTips.isVisible = false
                    }
                }

            })

        }

    }

    /**
     * Intent extra keys shared by launch and onCreate.
     */
    companion object {


        //入口参数
        const val extra_data = "extra_data"
        const val extra_whetherGiveDrawing = "whetherGiveDrawing"
        //位置
        const val extra_position = "extra_position"
        //任务id
        const val extra_task_id = "extra_task_id"
        const val extra_front_url = "extra_front_url"
        //是否为娱乐模式
        const val extra_business = "extra_business"

        const val extra_is_old = "extra_is_old"

        /**
         * Omits extra_data when datas is null, which leaves mDatas null and the pager empty. A
         * non-null list is cast to Serializable, so its runtime class must implement it.
         */
        fun launch(
            context: Context,
            datas: List<ReStyleItem>?,
            position: Int,
            taskId: String?,
            frontUrl: String?,
            isBusiness: Boolean = false,
            whetherGiveDrawing: Boolean = false,
            isOld: Boolean = false
        ) {
            val intent = Intent(context, AIAvatarDetailActivity::class.java)
            datas?.let {
                intent.putExtra(extra_data, datas as Serializable)
            }
            intent.putExtra(extra_position, position)
            intent.putExtra(extra_task_id, taskId)
            intent.putExtra(extra_front_url, frontUrl)
            intent.putExtra(extra_business, isBusiness)
            intent.putExtra(extra_whetherGiveDrawing, whetherGiveDrawing)
            intent.putExtra(extra_is_old, isOld)
            context.startActivity(intent)
        }
    }

}
