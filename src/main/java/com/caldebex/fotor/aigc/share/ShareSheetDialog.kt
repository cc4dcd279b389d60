/*
 * Shows a horizontal list of share targets inside a bottom sheet and reports a successful share
 * back to the caller. Callers start it through launchShare, which packs the ShareParams, the
 * list-type ordinal and the source into the Intent. onCreate reads these back in handleIntent
 * before any layout is inflated. handleIntent builds the ShareManager whose executor list feeds
 * ShareAdapter, and the adapter fetches the params back through getShareParams. Closing hides the
 * sheet, and the sheet callback finishes the activity once it reaches STATE_HIDDEN.
 */
package com.caldebex.fotor.aigc.share

import com.caldebex.fotor.aigc.utils.ShareManager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.R
import com.bytedance.sdk.openadsdk.core.bannerexpress.sBN.dPpcxEu
import com.caldebex.fotor.App
import com.caldebex.fotor.BaseActivity
import com.caldebex.fotor.aigc.share.executor.IShareExecutor
import com.caldebex.fotorsdk.share.executor.ShareParams
import com.caldebex.fotorsdk.utils.Constants
import com.caldebex.goart.aigenerator.model.vo.AiImageShareWrapper
import com.caldebex.goart.aigenerator.view.AiCartoonImageShareActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tradplus.ads.AiGenerationAnalytics

class ShareSheetDialog : BaseActivity(), BaseShareAdapter.IShareParamsDelegate,
    View.OnClickListener {
    /**
     * Read from the "extra_params" extra and stays null when that extra is absent; in that case
     * onCreate finishes before setup, so later !! reads assume a value is present.
     */
    private var mShareParams: ShareParams? = null

    var mShareAdapter: ShareAdapter? = null
    private var mShareManager: ShareManager? = null

    var mCloseView: ImageView? = null
    private var mBehavior: BottomSheetBehavior<FrameLayout>? = null
    private var mBottomSheet: FrameLayout? = null
    /**
     * Ordinal of a ShareFromSource constant, compared against ordinals to pick the analytics label
     * and the restricted web-video mode; defaults to FROM_INVITE_CODE when the extra is missing.
     */
    private var mShareFromSource = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature must be requested before content is set, so this comes before
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // Makes the window fill the screen instead of wrapping its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Checked before setContentView, so a launch without share params ends without inflating
        // the layout or registering the receiver.
        if (!handleIntent()) {
            finish()
            return
        }
        setContentView(com.caldebex.photoeffectstudio.R.layout.share_bottom_sheet_layout)
        setupView()
        mShareResultReceiver.register(this)
        // Must run after setupView, because it needs mShareAdapter and the inflated bottom sheet.
        checkWebVideoShare()
    }

    override fun onDestroy() {
        super.onDestroy()
        mShareManager?.onDestroy()
        mShareResultReceiver.unRegister(this)
    }

    /**
     * 网页视频分享,只能分享到有限的app上
     */
    private fun checkWebVideoShare() {
        // In web-video mode, items get the translate flag and clicks are processed, the sheet gets
        // darker backgrounds, and only a fixed set of targets stays enabled.
        if (mShareFromSource == ShareFromSource.WEBVIEW_VIDEO.ordinal) {
            if (mShareAdapter != null) {
                mShareAdapter!!.setItemViewTranslate()
                mShareAdapter!!.setProcessClick(true)
                val bottomSheet: View? = findViewById(R.id.design_bottom_sheet)
                bottomSheet?.setBackgroundResource(com.caldebex.photoeffectstudio.R.color.black_80_percent_opacity)
                val mLayBottomPanel = findViewById<View>(com.caldebex.photoeffectstudio.R.id.share_bottom_panel)
                mLayBottomPanel?.setBackgroundColor(Color.parseColor("#66666666"))
                // Passing true disables every executor whose id is outside the accepted set.
                updateShareAdapter(true)
            }
        }
    }

    /**
     * Created when the activity object is built, so it already exists when onCreate registers it
     * and when onDestroy unregisters it.
     */
    private val mShareResultReceiver: ShareResultReceiver =
        object : ShareResultReceiver() {
            override fun onResult(
                success: Boolean,
                platform: String,
                fromSource: Int
            ) {
                onShareResult(success, platform, fromSource)
            }
        }

    /**
     * A failed share changes nothing, so the sheet stays open for another choice; on success, the
     * caller receives RESULT_OK and must read the platform under the key spelled exactly
     * "extra_plaform".
     */
    private fun onShareResult(success: Boolean, platform: String, fromSource: Int) {
        if (success) {
            val data = Intent()
            data.putExtra("extra_plaform", platform)
            setResult(RESULT_OK, data)

            handleSuccessAnalyticsLog(fromSource, platform)
            close()
        }
    }

    private fun handleSuccessAnalyticsLog(fromSource: Int, id: String) {

    }



    override fun onClick(v: View) {

    }

    override fun onBackPressed() {
        close()
    }

    /**
     * Hides rather than finishes so the sheet animates away; mBottomSheetCallback calls finish on
     * STATE_HIDDEN. mBehavior is only set in setupView, so calling this earlier throws.
     */
    private fun close() {
        mBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun handleIntent(): Boolean {
        val intent = intent
        if (intent.hasExtra("extra_params")) {
            mShareParams =
                intent.getParcelableExtra("extra_params")
        }
        // values()[listTypePos] throws for an out-of-range ordinal; a missing extra gives 0, the
        // first ShareListType constant.
        val listTypePos = intent.getIntExtra(SHARE_LIST_TYPE, 0)
        val listType = ShareListType.values()[listTypePos]
        mShareFromSource = intent.getIntExtra(
            SHARE_FROM_SOURCE, ShareFromSource.FROM_INVITE_CODE.ordinal
        )
        // The ShareManager is only built when params exist, and the mime type from the params
        // selects which executors it offers.
        if (mShareParams != null) {
            val shareType = mShareParams!!.mimeType
            mShareManager = ShareManager(shareType, listType, this, mShareFromSource)
            return true
        }
        return false
    }

    private fun setupView() {
        // design_bottom_sheet must be a FrameLayout in the layout, or this cast fails.
        mBottomSheet =
            findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        mBehavior = BottomSheetBehavior.from(mBottomSheet!!)
        mBehavior!!.setBottomSheetCallback(mBottomSheetCallback)
        mCloseView = findViewById(com.caldebex.photoeffectstudio.R.id.close_view)
        // Hideable must be true, or close() could never reach STATE_HIDDEN and the activity would
        // not finish.
        mBehavior!!.isHideable = true
        mBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        mCloseView?.setOnClickListener { v -> close() }
        findViewById<View>(R.id.touch_outside)
            .setOnClickListener { v -> close() }
        val mRecyclerView =
            findViewById<View>(com.caldebex.photoeffectstudio.R.id.share_activity_list) as RecyclerView
        mRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The adapter lists the executors chosen by the ShareManager from handleIntent;
        // mShareManager is non-null here because onCreate only reaches setupView after
        // handleIntent returned true.
        mShareAdapter =
            ShareAdapter(this, mShareManager!!.shareExecutorList)
        mShareAdapter?.setShareItemClickListener { item ->
            if (item?.name == null) return@setShareItemClickListener

            // Each source maps to an analytics label, for example FROM_SETTING_GOART_APP logs
            // "settings"; WEBVIEW_VIDEO and any other source log nothing.
            when {
                mShareFromSource == ShareFromSource.FROM_GOART_APP.ordinal -> {
                    AiGenerationAnalytics.trackShareClick("index_left_banner_btn", item)
                }
                mShareFromSource == ShareFromSource.FROM_SETTING_GOART_APP.ordinal -> {
                    AiGenerationAnalytics.trackShareClick("settings", item)

                }
                mShareFromSource == ShareFromSource.FROM_IMAGE.ordinal -> {
                    AiGenerationAnalytics.trackShareClick("project_download_page", item)
                }
                mShareFromSource == ShareFromSource.WEBVIEW_VIDEO.ordinal -> {
                }
            }
        }
        mRecyclerView.adapter = mShareAdapter
        updatePeekHeight()
    }

    private fun updatePeekHeight() {
        // Waits for the first layout pass with a non-zero size, then unregisters so it runs once.
        // It sets the peek height to the full sheet height, so a collapsed sheet still shows
        // everything.
        mBottomSheet!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (mBottomSheet!!.width > 0 && mBottomSheet!!.height > 0) {
                    mBottomSheet!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    mBehavior!!.peekHeight = mBottomSheet!!.height
                }
            }
        })
    }

    /**
     * With true, an item stays enabled only if its id equals one of the listed ids; with false,
     * every item is re-enabled. The adapter is refreshed in both cases so rows redraw with the new
     * state.
     */
    private fun updateShareAdapter(isRestrictPlatform: Boolean) {
        mShareAdapter?.shareExecutors?.let {
            for (item in it) {
                if (isRestrictPlatform) {
                    item.setEnable(item.id == "com.instagram.android"
                                    || item.id == dPpcxEu.rLzq
                                    || item.id == "com.ei.more"
                                    || item.id == "com.instagram.barcelona"
                                    || item.id == "com.ei.save.to.local"
                                    || item.id == "com.discord")
                } else {
                    item.setEnable(true)
                }
            }
        }
        mShareAdapter?.notifyDataSetChanged()
    }

    /**
     * The only place that finishes the activity after a close, so every dismissal path goes
     * through hiding the sheet.
     */
    private val mBottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    finish()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        }


    /**
     * Called by the adapter for the params of the current share; non-null once onCreate has passed
     * handleIntent.
     */
    override fun getShareParams(): ShareParams {
        return mShareParams!!
    }


    /**
     * DIY 的Adapter,用于替换IconDrawable
     */
    class ShareAdapter(delegate: BaseShareAdapter.IShareParamsDelegate?, list: List<IShareExecutor>?) :
        BaseShareAdapter(delegate, list) {


        override fun getItemLayoutId(): Int {
            return com.caldebex.photoeffectstudio.R.layout.share_activity_item_layout
        }

        /**
         * Returns the executor's own icon unchanged.
         */
        override fun getIconDrawable(executor: IShareExecutor): Drawable {
            val targetDrawable = executor.icon
            return targetDrawable

        }

        override fun getShareExecutors(): List<IShareExecutor> {
            return super.getShareExecutors()
        }

        /**
         * Forwards to the base adapter's setItemViewTranslate with true; used only in web-video
         * mode.
         */
        fun setItemViewTranslate(){
            setItemViewTranslate(true)
        }

    }

    /**
     * Forwards results so the ShareManager can handle what share targets it started return.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mShareManager?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        val SHARE_LIST_TYPE = "share_list_type"
        val SHARE_FROM_SOURCE = "share_from_source"
        private val SHARE_SHOW_LOGIN_GUIDE = "share_show_login_guide"
        /**
         * Request code that launchShare uses for startActivityForResult; callers match it in their
         * onActivityResult to read the shared platform.
         */
        val REQUEST_CODE =
            0x1556

        /**
         * 启动分享框
         *
         * @param activity       当前Activity,用于startActivity
         * @param shareParams    分享参数
         * @param shareListType 分享列表类型
         * @param shareFromSource 统计分享来源
         */
        @JvmOverloads
        fun launchShare(
            activity: Activity, shareParams: ShareParams, shareListType: ShareListType,
            shareFromSource: Int, showLogInGuide: Boolean = false
        ) {
            val launchIntent =
                genLaunchIntent(
                    activity,
                    shareParams,
                    shareListType,
                    shareFromSource,
                    showLogInGuide
                )
            // Started for a result so the caller learns which platform succeeded.
            activity.startActivityForResult(
                launchIntent,
                REQUEST_CODE
            )
        }

        /**
         * 启动专供Cartoon AI分享框
         * @param activity
         * @param shareFromSource 统计分享来源 (from参数)
         * @param generateId 结果ID
         * @param imgUrl 图片url
         * @param imgPath 本地图片路径
         * @param canGoArtBuzz 是否可以拿来goartbuzz分享
         * @param position 当前图片在结果中的位置
         * @param total 结果原图总数
         * @param type 分享类型, 详见[Constants.AIType]中枚举定义
         * @param prompt 生成图所使用的prompt
         */
        @JvmOverloads
        fun launchCartoonAiImage(
            activity: Activity?,
            shareFromSource: Int,
            generateId: String?,
            imgUrl: String?,
            imgPath: String?,
            canGoArtBuzz: Boolean,
            position: Int,
            total: Int,
            type: Int,
            prompt: String?
        ) {
            // A null activity returns silently and opens nothing.
            if (activity == null) return
            val shareParams: ShareParams = genInviteParams(activity)
            // The title's format argument is the literal text "name", not a value from the
            // parameters.
            shareParams.title = activity.getString(com.caldebex.photoeffectstudio.R.string.share_content_digital_goods, "name")
            shareParams.imageUri = Uri.parse(imgUrl)
            // The list type depends on the type ordinal; for example, AI_GENERATE picks
            // DIGITA_NO_TIKOK, and any other type picks DIGITAL.
            val listType = if (type == Constants.AIType.AI_GENERATE.ordinal) {
                ShareListType.DIGITA_NO_TIKOK
            } else {
                ShareListType.DIGITAL
            }
            // Opens AiCartoonImageShareActivity instead of this sheet. generateId, imgUrl and
            // imgPath go through !!, so a null one throws, and canGoArtBuzz fills both flag
            // arguments of the wrapper.
            AiCartoonImageShareActivity.start(
                activity,
                shareParams,
                listType,
                shareFromSource,
                AiImageShareWrapper(
                    generateId!!,
                    imgUrl!!,
                    imgPath!!,
                    canGoArtBuzz,
                    canGoArtBuzz
                ), // 分享gtb和分享到外部走一样的判断
                position,
                total,
                type,
                prompt
            )
        }

        /**
         * 分享给小伙伴的参数
         */
        private fun genInviteParams(ctx: Context?, title: String = ctx!!.getString(com.caldebex.photoeffectstudio.R.string.share_default_content)): ShareParams {
            val shareParams =
                ShareParams(3)
            shareParams.title = title
            // The shared link is the download URL of the current market type from App.
            val egpType = App.marketType
            val url = egpType.downloadURL
            shareParams.desc = ctx!!.getString(com.caldebex.photoeffectstudio.R.string.setting_invite_content)

            shareParams.url = url
            shareParams.imageThumbResId = com.caldebex.photoeffectstudio.R.raw.fotor_share_icon
            return shareParams
        }

        private fun genLaunchIntent(
            context: Context, shareParams: ShareParams, shareListType: ShareListType,
            shareFromSource: Int, showLoginGuide: Boolean
        ): Intent {
            val intent = Intent(context, ShareSheetDialog::class.java)
            // The extra keys written here must match the keys handleIntent reads; the list type
            // travels as its ordinal and is turned back into a constant with values().
            intent.putExtra("extra_params", shareParams)
            intent.putExtra(SHARE_LIST_TYPE, shareListType.ordinal)
            intent.putExtra(SHARE_FROM_SOURCE, shareFromSource)
            intent.putExtra(SHARE_SHOW_LOGIN_GUIDE, showLoginGuide)
            return intent
        }
    }
}
