/*
 * Runs the screen shown after an image is saved, from which the user can share it, start another
 * edit, post it to the community, open recommended tools or switch cloud sync. setArguments fills
 * launchFrom, editorForm and the other launch fields before any view exists, and initViews then
 * uses them to choose which buttons appear, their labels and the analytics position key. Most user
 * actions leave the page as EventBus events. The fragment registers for events only after
 * initViews and unregisters in onDestroyView. Analytics go through trackResultsPage, keyed by
 * positionKey. Subscription changes can reload the whole fragment through ShareActivity.
 */
package com.caldebex.fotorsdk.share

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.legacy.widget.Space
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.PinkiePie
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.ad.FotorAdManager
import com.caldebex.fotorsdk.api.pojo.EditorPostParams
import com.caldebex.fotorsdk.app.FotorProgressDialog
import com.caldebex.fotorsdk.databinding.LayoutPublishRewardTipBinding
import com.caldebex.fotorsdk.editor.trail.entity.constants.StringConstants
import com.caldebex.fotorsdk.event.BooleanHolderEvent
import com.caldebex.fotorsdk.event.CollageAnotherEvent
import com.caldebex.fotorsdk.event.EditAnotherEvent
import com.caldebex.fotorsdk.event.EditorPostEvent
import com.caldebex.fotorsdk.event.EmptyPostParamsEvent
import com.caldebex.fotorsdk.event.FeatureRecommendClickEvent
import com.caldebex.fotorsdk.event.JumpSchemeEvent
import com.caldebex.fotorsdk.event.ProRecipeEvent
import com.caldebex.fotorsdk.event.SaveRecipeClickEvent
import com.caldebex.fotorsdk.event.ShareClickEvent
import com.caldebex.fotorsdk.event.ShareDiscoverClickEvent
import com.caldebex.fotorsdk.event.SharePageCreatedEvent
import com.caldebex.fotorsdk.event.WorksRewardInfo
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.likeus.RateUsHelper
import com.caldebex.fotorsdk.paid.SubscribeGuideInEdit
import com.caldebex.fotorsdk.paid.subscribe.SimpleSubscribeGuideDialog
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.preference.EditorProjectStore
import com.caldebex.fotorsdk.preference.PreferenceUtils
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.share.executor.ShareParams
import com.caldebex.fotorsdk.share.executor.MoreShareExecutor
import com.caldebex.fotorsdk.share.executor.ShareTarget
import com.caldebex.fotorsdk.share.executor.WechatShareExecutor
import com.caldebex.fotorsdk.tools.ToolInfo
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.ISyncToServerListener
import com.caldebex.fotorsdk.utils.ImageSize
import com.caldebex.fotorsdk.utils.LoadImageTask
import com.caldebex.fotorsdk.utils.RecipeFileChangedEvent
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.utils.TradPlusUtils
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.widget.CenterDrawableTextView
import com.caldebex.fotorsdk.widget.RecipeProDialog
import com.sensorsdata.analytics.android.sdk.util.TimeUtils
import com.tradplus.ads.AnalyticsHub
import com.tradplus.ads.xa2
import com.tradplus.ads.MmkvStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * Three callback roles meet here: SubscriptionManager state changes, preview-loading callbacks
 * from LoadImageTask, and the onCloseConfirm/onCloseCancel pair, which applies because this
 * fragment is passed as the listener when the sync switch is turned off.
 */
class AdShareFragmentB : ShareSingleMimeTypeFragment(), SubscriptionManager.StateListener, LoadImageTask.OnLoadImageListener, ISyncToServerListener {
    /**
     * Read from extra_open_share_menu. In wallpaper tool mode it stops maybeShowInsertAd before
     * any ad check.
     */
    private var openShareMenu = false

    private lateinit var postButton: CenterDrawableTextView

    private lateinit var shareRecyclerView: RecyclerView

    private var feature1View: CenterDrawableTextView? = null

    private var feature2View: CenterDrawableTextView? = null

    private var spaceBottom: Space? = null

    private lateinit var shareAdapter: SavedShareAdapter

    /**
     * Becomes true when WorksRewardInfo arrives. Together with the stored postUrl, it keeps the
     * post button in its disabled posted state.
     */
    private var workPublished = false
    /**
     * Set when post is tapped while signed out. checkPendingPost2 clears it on the next RESULT_OK
     * activity result and posts only if a session is open by then.
     */
    private var pendingPost = false
    private var loadingDialog: FotorProgressDialog? = null

    private var subscribeGuide: SubscribeGuideInEdit? = null

    lateinit var recipe: CenterDrawableTextView

    lateinit var reedit: CenterDrawableTextView

    lateinit var shareContainer: View

    private var img2VideoButton: TextView? = null

    private var inspirationView: CenterDrawableTextView? = null

    /**
     * Filled by resolveSaveAction. It stays empty when launchFrom is not one of the listed
     * sources.
     */
    private var saveAction = ""
    private var loadImageTask: LoadImageTask? = null
    private var previewWidth = 0
    private var previewImage: ImageView? = null

    private var multiPicImage: ImageView? = null
    private lateinit var syncSwitch: Switch
    /**
     * One-shot flag. onCloseConfirm sets it just before unchecking syncSwitch, so the change
     * listener returns early for that one programmatic change and clears the flag again.
     */
    private var ignoreSwitch = false
    private var imageUri: Uri? = null
    private var multiPicture = false
    /**
     * Lets maybeShowInsertAd get past its checks at most once per fragment instance.
     */
    private var insertAdShown = false
    private var saveRepeat = false
    /**
     * RateUsHelper is queried in initViews only while this is false. A true likeUsNeeded then
     * makes canShowAd return false.
     */
    private var likeUsPending = false
    private var likeUsNeeded = false
    /**
     * Passed to subscribeGuide.updateFeature. Only collage and edit launches set it.
     */
    private var saveFeatureKey = ""
    /**
     * Analytics position for the results page. It is set in initViews, and while it is empty
     * trackResultsPage sends nothing.
     */
    private var positionKey = ""
    /**
     * Read from editor_form, default 0. It picks the re-edit label, its analytics key and its
     * target: 1 camera HDR, 2 collage, 3 and anything from 4 up the AI generators, and everything
     * else (0 or negative) plain edit.
     */
    private var editorForm = 0
    private var saPosition: String? = ""
    private lateinit var rootContentView: ViewGroup

    /**
     * Outside collage and stitching launches, this returns a fixed priority list minus tools whose
     * enum name is a key in the recent-use list; keys that match no ToolsItemType are dropped. For
     * example, if magic_remove and crop were used recently, the first two entries become
     * photo_enhancer_ai and ai_retouch. Collage and stitching launches get text and then ai_face,
     * whatever was used.
     */
    private fun getRecommendedFeatures(): List<ToolsItemType> {
        if (!"collage_saved".equals(launchFrom, true) && !"splicing_saved".equals(
                launchFrom, true
            )
        ) {
            // The tools the user used last (the recent row of the tools screen) are not suggested again.
            val userUsedFeatures = RecentUseUtils.getUseList().snapshot().keys
                .mapNotNull { name -> ToolsItemType.values().firstOrNull { it.name == name } }
            return listOf(
                ToolsItemType.photo_enhancer_ai,
                ToolsItemType.magic_remove,
                ToolsItemType.ai_retouch,
                ToolsItemType.face_unblur,
                ToolsItemType.background_remover,
                ToolsItemType.ai_art_effects,
                ToolsItemType.old_photo_restorer,
                ToolsItemType.text,
                ToolsItemType.crop,
                ToolsItemType.collage,
            ).filterNot { userUsedFeatures.contains(it) }
        }
        return listOf(ToolsItemType.text, ToolsItemType.ai_face)
    }

    /**
     * Packs the original URI, the result URI and the community params into an EditorPostEvent.
     * shareParams must be non-null here, or the !! throws.
     */
    private fun postEditResult() {
        EventBus.getDefault().post(
            EditorPostEvent(
                EditorPostParams().apply {
                    originImageUri = shareParams!!.originalImageUri.toString()
                    oresultImageUri = shareParams!!.contentUri.toString()
                    effectParams = shareParams!!.communityParams
                }
            )
        )
    }

    /**
     * Without community params, the button is hidden and an EmptyPostParamsEvent is posted.
     * Otherwise it shows, and it is disabled at 0.7 alpha when this page saw a publish or when the
     * stored postUrl equals the current content URI. An image posted earlier therefore still shows
     * as posted when the page is opened again. The recipe button is hidden whenever the post
     * button shows.
     */
    private fun updatePostButton() {
        if (shareParams!!.communityParams.isNullOrEmpty()) {
            EventBus.getDefault().post(EmptyPostParamsEvent())
            postButton.visibility = View.GONE
            return
        }
        postButton.visibility = View.VISIBLE
        val k = MmkvStore.getInstance()
        val isPosted = k.getString("postUrl") == shareParams!!.contentUri.toString()
        if (workPublished || isPosted) {
            postButton.setAutoSizeText(false)
            postButton.isEnabled = false
            postButton.alpha = 0.7f
            postButton.setText(context?.getString(R.string.post_edit_publish_posted))
        } else {
            postButton.isEnabled = true
            postButton.setText(context?.getString(R.string.editor_save_post_btn))
        }
        recipe.visibility = View.GONE
        postButton.setOnClickListener { onAiEditClick(it) }
    }

    /**
     * Reports the tap, then posts at once when a session is open. Otherwise it marks pendingPost
     * and starts sign-in, which onActivityResult later resolves.
     */
    private fun onAiEditClick(view: View) {
        AnalyticsHub.reportCommunityWorkPost("editor", "", "ai_editor")
        if (Session.isSessionOpend()) {
            postEditResult()
        } else {
            pendingPost = true
            LoginHelper.launchSignIn(requireActivity())
        }
    }

    /**
     * Matching here is case-sensitive, unlike most launchFrom checks. An unlisted value leaves
     * saveAction unchanged.
     */
    private fun resolveSaveAction() {
        when (launchFrom) {
            "edit_saved" -> {
                saveAction = "save_edit"
            }

            "segment_saved" -> {
                saveAction = "save_split"
            }

            "collage_saved" -> {
                saveAction = "save_collage"
            }

            "splicing_saved" -> {
                saveAction = "save_stitching"
            }

            "matting" -> {
                saveAction = "save_cutout"
            }
        }
    }

    /**
     * Lists the share manager's targets in a horizontal row. For design launches, the first entry
     * whose id is MoreShareExecutor.ID is removed from a mutable copy of the executors list before
     * it goes to the adapter.
     */
    private fun setupShareList() {
        shareAdapter = SavedShareAdapter()
        shareRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        shareRecyclerView.adapter = shareAdapter

        val shareExecutors: MutableList<ShareTarget> = shareManager.executors.toMutableList()
        if ("design".equals(launchFrom, true)) {
            var moreIndex = -1
            for (i in shareExecutors.indices) {
                if (shareExecutors[i].id == MoreShareExecutor.ID) {
                    moreIndex = i
                    break
                }
            }
            if (moreIndex > -1) {
                shareExecutors.removeAt(moreIndex)
            }
        }
        shareAdapter.setNewData(shareExecutors)

        shareAdapter.setOnItemClickListener { adapter, view, position -> onShareItemClick(adapter, view, position) }
    }

    /**
     * Every tap posts ShareClickEvent and ShareDiscoverClickEvent. A design launch does not share
     * from here: it posts a ShareTextHolder carrying a label instead. Other launches share through
     * the executor when shareParams exists, then report analytics.
     */
    fun onShareItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val shareExecutor = shareAdapter.data[position] as ShareTarget? ?: return
        EventBus.getDefault().post(ShareClickEvent(pageType.getItemClickEventKey(), shareExecutor))
        EventBus.getDefault().post(ShareDiscoverClickEvent(pageType.getItemClickEventKey(), shareExecutor, launchFrom))
        if ("design".equals(launchFrom, true)) {
            var clzName = ""
            val id = shareExecutor.id
            val cls: Class<*> = shareExecutor.javaClass
            // The com.tencent.mm id is cast straight to WechatShareExecutor, which gives wechat or
            // wechat_timeline. Every other executor is labelled by its class name.
            clzName = if (TextUtils.equals(id, "com.tencent.mm")) {
                val wechatShareExecutor: WechatShareExecutor = shareExecutor as WechatShareExecutor
                if (wechatShareExecutor.isTimeline) "wechat_timeline" else "wechat"
            } else {
                cls.name
            }
            EventBus.getDefault().post(ShareTextHolder(clzName))
        } else {
            if (shareParams != null) {
                shareExecutor.share(shareParams!!, pageType.getItemClickEventKey())
            }
            // launchFrom must be set outside design launches. For example, edit_saved shared through
            // an executor named "x" is reported as "edit_x". A collage without a COLLAGE_TYPE_KEY
            // argument reports "_x".
            var from: String = launchFrom!!
            if (TextUtils.equals("edit_saved", launchFrom)) {
                from = "edit"
            } else if (TextUtils.equals("collage_saved", launchFrom)) {
                var param: String? = ""
                if (arguments != null) {
                    param = requireArguments().getString(ShareExtraKeys.COLLAGE_TYPE_KEY)
                }
                from = param ?: ""
            } else if (TextUtils.equals("matting", launchFrom)) {
                from = "cutout"
            } else if (TextUtils.equals("splicing_saved", launchFrom)) {
                from = "stitching"
            }
            // The share_features event maps positions its own way: matting uses the saPosition
            // argument, collage and go_art_saved get fixed names, and every other source reuses
            // from. The executor name is appended to from only when it is non-null.
            if (shareExecutor.name != null) {
                val hashMap = HashMap<String, Any>()
                if (TextUtils.equals("matting", launchFrom)) {
                    hashMap["position"] = arguments?.getString("saPosition") ?: ""
                } else if (TextUtils.equals("collage_saved", launchFrom)) {
                    hashMap["position"] = "collage"
                } else if (TextUtils.equals("go_art_saved", launchFrom)) {
                    hashMap["position"] = "art_effect"
                } else {
                    hashMap["position"] = from
                }
                hashMap["type"] = shareExecutor.channel
                AnalyticsHub.dispatchEvent("fotor_mobile\$callback\$share_features", hashMap)
                from += "_" + shareExecutor.name
            }
            AnalyticsHub.reportSingle("image_save_share", "item", from)
        }
    }


    /**
     * Detaches the listener of any earlier task before starting a new one, so a late result from
     * the old load cannot replace the preview. The task scales to previewWidth, so that width must
     * be read first.
     */
    private fun loadPreviewImage(uri: Uri?) {
        if (loadImageTask != null) {
            loadImageTask!!.setOnLoadListener(null)
            loadImageTask = null
        }
        loadImageTask = LoadImageTask(context, uri, previewWidth)
        loadImageTask!!.setOnLoadListener(this)
        loadImageTask!!.execute()
    }

    /**
     * Builds and configures the page from launchFrom and editorForm, so setArguments must already
     * have run. Order matters within it. positionKey is set before anything is tracked.
     * likeUsNeeded is computed before canShowAd is used for the subscribe guide and the insert ad.
     * previewWidth is read before loadPreviewImage. updateFeatureButtons runs last because it
     * reads the recipe and post button visibility decided above.
     */
    private fun initViews(rootView: View) {
        feature1View = rootView.findViewById(R.id.tvFeature1)
        feature2View = rootView.findViewById(R.id.tvFeature2)
        spaceBottom = rootView.findViewById(R.id.spaceBottom)
        img2VideoButton = rootView.findViewById(R.id.tvImg2VideoButton)
        reedit = rootView.findViewById(R.id.reedit)
        recipe = rootView.findViewById(R.id.tvRecipe)
        rootContentView = rootView.findViewById(R.id.clRoot)
        // Example: editorForm 1 gets the HDR label, 2 the collage label, 0 or a negative value the
        // photo label, and 3 or any value from 4 up the AIGC label.
        if (editorForm < 4 && editorForm != 3) {
            if (editorForm == 1) {
                reedit.setText(R.string.edit_another_hdr)
            } else if (editorForm == 2) {
                reedit.setText(R.string.edit_another_collage)
            } else {
                reedit.setText(R.string.edit_another_photo)
            }
        } else {
            reedit.setText(R.string.edit_another_aigc)
        }
        shareContainer = rootView.findViewById(R.id.share_container)
        postButton = rootView.findViewById(R.id.tvPost)

        previewImage = rootView.findViewById<ImageView>(R.id.ivPreImg)
        shareRecyclerView = rootView.findViewById(R.id.recycler_share)
        multiPicImage = rootView.findViewById<ImageView>(R.id.iv_multi_pic)

        rootView.findViewById<View>(R.id.feedback).apply {
            visibility = View.GONE
            setOnClickListener { onFotorHomeClick(it) }
        }
        // saveRepeat takes precedence over multiPicture. When neither is set, the layout's own
        // text stays.
        rootView.findViewById<TextView>(R.id.tv_save_tips).apply {
            when {
                saveRepeat -> setText(R.string.edit_save_repeat_title)
                multiPicture -> setText(R.string.photos_saved_successfully)
            }
        }
        updatePostButton()

        // Besides picking the guide scene, each branch sets positionKey, and saveFeatureKey for
        // collage and edit. A launchFrom that falls to else leaves positionKey empty, and
        // trackResultsPage then sends nothing.
        val scene = when {
            "collage_saved".equals(launchFrom, true) -> {
                saveFeatureKey = "collage"
                positionKey = "collage"
                SubscribeGuideInEdit.FeatureLocationType.GUIDE_SAVE_COLLAGE.toString()
            }

            "edit_saved".equals(launchFrom, true) -> {
                saveFeatureKey = "edit"
                positionKey = "edit"
                SubscribeGuideInEdit.FeatureLocationType.GUIDE_SAVE_EDIT.toString()
            }

            "matting" == launchFrom -> {
                if (TextUtils.isEmpty(saPosition)) {
                    positionKey = "cutout"
                    "cutout_save"
                } else {
                    positionKey = saPosition!!
                    saPosition!!
                }
            }

            "go_art_saved" == launchFrom -> {
                positionKey = "ai_effects"
                ""
            }

            "splicing_saved" == launchFrom -> {
                positionKey = "stitching"
                "stitching_save"
            }

            "segment_saved" == launchFrom -> {
                positionKey = "split"
                "split_save"
            }

            else -> ""
        }

        // A non-pro user uses up one login guide count on this page whenever the helper asks for
        // it.
        if (!SubscriptionManager.getInstance().isProUser && LoginOrBindGuideHelper.shouldConsumeCount) {
            LoginOrBindGuideHelper.mInstance.consumeGuideCount(requireActivity())
        }
        if (!likeUsPending) {
            likeUsNeeded = RateUsHelper.onLaunchAndShouldRate(requireActivity())
        }
        subscribeGuide = SubscribeGuideInEdit(
            rootView.context,
            false,
            launchFrom,
            scene,
            canShowAd()
        )
        // The guide view spans the full width and is pinned to the parent's bottom. The bottom
        // space grows to 72dp to leave room for it.
        val lp2 = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        lp2.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        if (!SubscriptionManager.getInstance().isProUser) {
            rootContentView.addView(subscribeGuide!!.guideView, lp2)
            subscribeGuide!!.updateFeature(saveFeatureKey)
            if (SubscriptionManager.getInstance().isProUser) {
                subscribeGuide!!.refreshGuide()
            }
            spaceBottom?.let {
                val lp = it.layoutParams as ViewGroup.MarginLayoutParams
                lp.height = dp(72f)
                it.layoutParams = lp
            }
        }
        // Registered for every user and removed in onDestroyView.
        SubscriptionManager.getInstance().addStateListener(this)

        val syncInfoClickListener = View.OnClickListener { openSdkPage(it) }
        rootView.findViewById<View>(R.id.sync_container_content).setOnClickListener(syncInfoClickListener)
        rootView.findViewById<View>(R.id.ivCloudSaveFaq).setOnClickListener(syncInfoClickListener)
        syncSwitch = rootView.findViewById<Switch>(R.id.sync_switch_image)!!
        val enabled = EditorProjectStore.isSyncPhotoEnabled(getActivity()) == true
        syncSwitch.isChecked = enabled
        // After onCloseConfirm, one change is skipped. Turning the switch on calls d with this
        // page's source name and sends the show event again. Turning it off re-checks the switch
        // at once and passes this fragment to o as the listener. The switch ends up unchecked only
        // through onCloseConfirm.
        syncSwitch.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (ignoreSwitch) {
                ignoreSwitch = false
                return@setOnCheckedChangeListener
            }
            trackButtonClick(
                if (isChecked) "sync_turn_off" else "sync_turn_on"
            )
            if (isChecked) {
                (getActivity()!!.getApplication() as xa2).d(
                    getActivity(),
                    "edit_export_results"
                )
                reportSaveResults()
            } else {
                buttonView.isChecked = true
                (getActivity()!!.getApplication() as xa2).o(
                    getActivity(),
                    this,
                    "edit_export_results"
                )
            }
        }
        // The cloud sync row appears only for edit_saved.
        if (!"edit_saved".equals(launchFrom, true)) {
            syncSwitch.visibility = View.GONE
            rootView.findViewById<View>(R.id.groupSaveCloud).visibility = View.GONE
        }
        // Sources not listed here keep the layout's default visibility for shareContainer and
        // recipe.
        if ("edit_saved".equals(launchFrom, true)) {
            shareContainer.visibility = View.VISIBLE
        } else if ("collage_saved".equals(launchFrom, true) || "splicing_saved".equals(
                launchFrom,
                true
            )
        ) {
            recipe.visibility = View.GONE
            shareContainer.visibility = View.VISIBLE
        } else if ("segment_saved".equals(launchFrom, true)) {
            shareContainer.visibility = View.GONE
            recipe.visibility = View.GONE
        } else if ("matting".equals(launchFrom, true)) {
            shareContainer.visibility = View.VISIBLE
            recipe.visibility = View.GONE
        } else if ("go_art_saved".equals(launchFrom, true)) {
            shareContainer.visibility = View.VISIBLE
            recipe.visibility = View.GONE
        }

        recipe.setOnClickListener { onRecipeClick(it) }
        reedit.setOnClickListener { onAnotherClick(it) }
        rootView.findViewById<ImageView>(R.id.close).setOnClickListener {
            onBackClick(it)
        }
        rootView.findViewById<ImageView>(R.id.home).setOnClickListener { onHomeClick(it) }
        previewWidth = this.resources.getDimensionPixelSize(R.dimen.fotor_design_share_preview_width)
        loadPreviewImage(imageUri)
        if (isWallpaperToolMode()) {
            reedit.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            recipe.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }

        // Image-to-video is offered for edit, collage and stitching saves. isEditOrCollageSaved
        // compares case-sensitively, unlike the case-insensitive checks above.
        img2VideoButton?.visibility = if (isEditOrCollageSaved()) View.VISIBLE else View.GONE
        img2VideoButton?.setOnClickListener {
            onGenerateVideoClick(it)
        }
        inspirationView = rootView.findViewById(R.id.tvInspiration)
        inspirationView!!.setOnClickListener { openInstagram(it) }
        setupShareList()
        maybeShowInsertAd()
        updateFeatureButtons()
    }

    private fun onFotorHomeClick(view: View) {
        if (getActivity() != null) {
            JumpHelper.openLocalFeedBack(requireActivity(), "")
        }
    }

    /**
     * A fast repeat tap returns before anything else. Otherwise the page opens only if some
     * activity resolves the VIEW intent, which avoids ActivityNotFoundException, and the tap is
     * tracked either way.
     */
    private fun openInstagram(view: View) {
        if (FastClickUtils.isFastClick()) return
        // 新建一个uri对象
        val uri = Uri.parse("https://www.instagram.com/example_account");
        //新建一个intent对象
        val it = Intent(Intent.ACTION_VIEW);
        //将uri 添加给intent
        it.setData(uri);
        val packageManager = activity?.packageManager

        val resolveInfo = packageManager?.queryIntentActivities(it, PackageManager.MATCH_DEFAULT_ONLY)
        if (resolveInfo != null && resolveInfo.isNotEmpty()) {
            startActivity(it)
        }
        trackButtonClick("inspiration")
    }

    private fun openSdkPage(view: View) {
        val a = (requireActivity().application as xa2)
        a.f(getActivity())
    }

    /**
     * Clears the edit-save recipe preference after posting the save request.
     */
    private fun onRecipeClick(view: View) {
        trackButtonClick("recipe")
        EventBus.getDefault().post(SaveRecipeClickEvent())
        PreferenceUtils.setEditSaveRecipe(getActivity(), false)
    }

    /**
     * Example for edit_saved: editorForm 5 posts the AI_Image_From_Image scheme, 2 posts
     * CollageAnotherEvent without finishing, and 0 finishes the activity and then posts
     * EditAnotherEvent. Unknown sources only finish.
     */
    private fun onAnotherClick(view: View) {
        AnalyticsHub.reportSingle("image_save_click", "item", "another")
        trackButtonClick(getAnotherKey())
        if ("edit_saved".equals(launchFrom, true)) {
            if (editorForm == 2) {
                EventBus.getDefault().post(CollageAnotherEvent())
            } else if (editorForm >= 3 || editorForm == 1) {
                EventBus.getDefault().post(JumpSchemeEvent(schemeForEditorType(editorForm)))
            } else {
                finishActivity()
                EventBus.getDefault().post(EditAnotherEvent())
            }
        } else if ("collage_saved".equals(launchFrom, true)) {
            EventBus.getDefault().post(CollageAnotherEvent())
        } else if ("splicing_saved".equals(launchFrom, true)) {
            finishActivity()
            EventBus.getDefault().post(EditAnotherEvent())
        } else if ("segment_saved".equals(launchFrom, true)
            || "matting".equals(launchFrom, true)
            || "go_art_saved".equals(launchFrom, true)
        ) {
            EventBus.getDefault().post(EditAnotherEvent())
            finishActivity()
        } else {
            finishActivity()
        }
    }

    fun finishActivity() {
        if (activity != null) {
            requireActivity().finish()
        }
    }

    /**
     * Acts only when safeClick allows. The back tap is tracked after finish is requested.
     */
    fun onBackClick(view: View) {
        if (FastClickUtils.safeClick()) {
            finishActivity()
            trackButtonClick("back_edit")
        }
    }

    /**
     * Tracked even when the fragment has no activity.
     */
    private fun onHomeClick(view: View) {
        if (activity != null) {
            (requireActivity().application as xa2).E(context)
        }
        trackButtonClick("home")
    }

    /**
     * The fixed templateId is added only when the remote flag is on and the image has no GoArt
     * effect. shareParams is dereferenced only when the flag is on, because && stops at a false
     * flag.
     */
    private fun onGenerateVideoClick(view: View) {
        if (FastClickUtils.isFastClick()) return
        trackButtonClick("goto_generate_video")
        val scheme = if (RemoteConfigManager.getInstance().isVideoTemplateEnabled
            && !shareParams!!.isHasGoArtEffect
        ) {
            "fotor://imageToVideo?uri=$imageUri&notGuide=true&templateId=cb4f6d5c-39af-4e5b-992a-23fbb8b2b508"
        } else {
            "fotor://imageToVideo?uri=$imageUri&notGuide=true"
        }
        val activity = activity
        if (activity != null) {
            JumpHelper.jump(activity, scheme)
        }
    }

    private fun isEditOrCollageSaved() = launchFrom?.let {
        it == "edit_saved" || it == "collage_saved"
                || it == "splicing_saved"
    } ?: false

    /**
     * Checks run in order: wallpaper mode opened from the share menu, then canShowAd, then the
     * once-per-instance flag. The flag is set before the activity check, so a call made while
     * detached still uses up the single attempt.
     */
    private fun maybeShowInsertAd() {
        // 如果是壁纸工具，从更多点击打开操作 (下载/copy/分享) 页面的，不展示插全屏
        if (isWallpaperToolMode() && openShareMenu) {
            LogUtils.d("showWallpaperTool do not showInsertAd")
            return
        }
        if (!canShowAd()) {
            LogUtils.d("willShowAd = false")
            return
        }
        if (insertAdShown) return
        insertAdShown = true
        if (activity != null) {
            TradPlusUtils.getInstance()
            requireActivity()
            Runnable { launchInsertAd() }
            PinkiePie.DianePie()
        }
    }

    /**
     * Hides the preview until a bitmap arrives.
     */
    override fun onLoadStart() {
        previewImage!!.visibility = View.INVISIBLE
    }

    /**
     * Clears loadImageTask so the next loadPreviewImage has nothing to detach. The multi-picture
     * badge appears only together with the loaded bitmap.
     */
    override fun onLoadComplete(bm: Bitmap, drawable: Drawable?, ivSize: ImageSize) {
        LogUtils.d("on load source bitmap completion:${bm}")
        loadImageTask = null
        previewImage!!.setImageBitmap(bm)
        previewImage!!.visibility = View.VISIBLE
        multiPicImage!!.visibility = if (multiPicture) View.VISIBLE else View.GONE
    }

    /**
     * Leaves the preview invisible and, if the application is an xa2, passes reportException an
     * exception that carries the URI and the error text.
     */
    override fun onLoadError(error: String?) {
        LogUtils.e("on load source bitmap error:${error}")
        loadImageTask = null
        (activity?.application as? xa2)?.reportException(NullPointerException("保存完成分享页面错误uri=$imageUri" + "error==${error}"))
    }

    /**
     * A true value hides recipe. The share row is forced visible, and the feature buttons are
     * recomputed because feature1 depends on recipe visibility.
     */
    @Subscriber
    fun emptyRecipe(emptyRecipeEvent: BooleanHolderEvent) {
        recipe.visibility = if (emptyRecipeEvent.value) View.GONE else View.VISIBLE
        shareContainer.visibility = View.VISIBLE
        updateFeatureButtons()
    }

    /**
     * Only type 5 marks the recipe as saved; every other type is ignored.
     */
    @Subscriber
    fun saveRecipeEvent(event: RecipeFileChangedEvent) {
        if (event.type == 5) {
            recipe.isEnabled = false
            recipe.setText(R.string.saved_as_recipe)
        }
    }

    /**
     * Stores the current content URI as postUrl, so a later results page for the same image shows
     * it as posted, then shows the reward tip.
     */
    @Subscriber
    fun onWorkPublishedEvent(event: WorksRewardInfo) {
        workPublished = true
        val k = MmkvStore.getInstance()
        k.putString("postUrl", shareParams?.contentUri?.toString())
        updatePostButton()
        showPublishSuccessTip()
    }

    @Subscriber
    fun proRecipeEvent(event: ProRecipeEvent) {
        if (getActivity() != null) {
            RecipeProDialog().show(requireActivity().supportFragmentManager, "add")
        }
    }

    /**
     * Reacts only when the guide exists and the user is now pro. The host is cast to
     * ShareActivity, so any other host activity throws here.
     */
    override fun onSubscribeStateChanged() {
        if (subscribeGuide != null && SubscriptionManager.getInstance().isProUser) {
            subscribeGuide?.refreshGuide()
            if (activity != null) {
                (activity as ShareActivity).reloadFragment()
            }
        }
    }

    /**
     * Mirrors the editorForm split behind the re-edit label: 3 or 4 and up generate, 1 take, 2
     * collage, and the rest edit.
     */
    private fun getAnotherKey(): String {
        return when {
            editorForm >= 4 || editorForm == 3 -> "generate_another"
            editorForm == 1 -> "take_another"
            editorForm == 2 -> "collage_another"
            else -> "edit_another"
        }
    }

    /**
     * Only RESULT_OK resolves a pending post. A cancelled result leaves pendingPost set, so a
     * later OK can still post.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            checkPendingPost2()
        }
    }

    /**
     * pendingPost is cleared even when the session is still closed, so that post is dropped.
     */
    private fun checkPendingPost2() {
        Log.d("TAG", "checkPendingPost() called")
        if (pendingPost) {
            if (Session.isSessionOpend()) {
                postEditResult()
            }
            pendingPost = false
        }
    }


    /**
     * Releases the loading dialog, the guide and the subscription listener before the view goes,
     * and leaves EventBus last.
     */
    override fun onDestroyView() {
        dismissLoading()
        if (subscribeGuide != null) {
            subscribeGuide?.release()
        }
        SubscriptionManager.getInstance().removeStateListener(this)
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_ad_share_b
    }

    /**
     * Views are built before EventBus registration, so subscriber methods never touch
     * uninitialised lateinit views. The show event waits 50 ms on lifecycleScope and is dropped if
     * the fragment is destroyed first.
     */
    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        initViews(root)
        EventBus.getDefault().register(this)
        EventBus.getDefault().post(SharePageCreatedEvent())
        PreferenceUtils.markEditFeatureCompleted()
        lifecycleScope.launch {
            delay(50)
            reportSaveResults()
        }
    }

    /**
     * Defers the dialog until the fragment is at least RESUMED.
     */
    private fun launchInsertAd() {
        lifecycleScope.launchWhenResumed {
            showSubscribeGuideDialog()
        }
    }

    /**
     * Inflates the tip with the root as parent for its layout params, adds it 60dp from the top
     * and removes it after 5 seconds. Tapping its button opens the user's homepage.
     */
    private fun showPublishSuccessTip() {
        val binding = LayoutPublishRewardTipBinding.inflate(layoutInflater, rootContentView, false)
        Glide.with(this)
            .load(shareParams!!.contentUri)
            .placeholder(R.color.color_333335)
            .into(binding.postImageView)
        val lp = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = dp(60f)
        rootContentView.addView(binding.root, lp)
        lifecycleScope.launch {
            delay(5000)
            rootContentView.removeView(binding.root)
        }
        binding.tvPublishRewardBtn.setOnClickListener { openUserHomepage(it) }
    }

    /**
     * Editor forms come in pairs (3–4, 5–6, 7–8, 9–10), and 1 opens the HDR camera. Any other
     * value, including 2, gives an empty scheme.
     */
    private fun schemeForEditorType(editorType: Int): String {
        return when (editorType) {
            3, 4 -> "fotor://AI_Image_Generator?notGuide=true"
            5, 6 -> "fotor://AI_Image_From_Image?notGuide=true"
            7, 8 -> "fotor://AISketch?notGuide=true"
            9, 10 -> "fotor://AIFaceSwap?notGuide=true"
            1 -> "fotor://camera?type=hdr&notGuide=true"
            else -> ""
        }
    }

    /**
     * Uses a 200 ms fast-click window and does nothing without an open session.
     */
    private fun openUserHomepage(view: View) {
        if (FastClickUtils.isFastClick(200)) {
            return
        }
        if (!Session.isSessionOpend()) return
        val activity = requireActivity()
        val session = Session.getActiveSession()
        JumpHelper.jump(
            activity, "fotor://userHomepage?uid=" +
                    session?.getUID()
        )
    }

    /**
     * Example: a count of 2 with a last showing yesterday shows the dialog and stores 3, after
     * which it never shows again. The day check compares yyyy-MM-dd strings of the last and
     * current time. Both counters are written only after show returns without throwing.
     */
    private fun showSubscribeGuideDialog() {
        var showCount = MmkvStore.getInstance().getInt("save_guide_remove_ad_count", 0)
        // 最多展示 3 次
        if (showCount >= 3) return
        // 判断是否一天只弹一次
        val lastShowTime = MmkvStore.getInstance().getLong("save_guide_remove_ad_last", 0)
        if (TimeUtils.formatTime(lastShowTime, "yyyy-MM-dd") == TimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd")) {
            return
        }
        try {
            val dialog = SimpleSubscribeGuideDialog()
            dialog.show(childFragmentManager, null)
            MmkvStore.getInstance().putLong("save_guide_remove_ad_last", System.currentTimeMillis())
            MmkvStore.getInstance().putInt("save_guide_remove_ad_count", showCount + 1)
        } catch (e: Exception) {
            Log.e(AdShareFragmentB::class.java.getSimpleName(), "showSubscribeDialog: ", e)
        }
    }

    /**
     * Sends a click event for one button. resourceType fills recomment_feature, and every caller
     * in this class leaves it empty.
     */
    fun trackButtonClick(buttonPosition: String, resourceType: String = "") {
        val buttons = mutableListOf<String>()
        buttons.add(buttonPosition)
        trackResultsPage("click", positionKey, buttons, resourceType)
    }

    /**
     * Lists the buttons visible right now, so its result depends on when it runs. Example:
     * edit_saved with editorForm 0, recipe visible and sync off sends back_edit, home,
     * edit_another, feature_recommend, inspiration, goto_generate_video, recipe and sync_turn_off.
     * all_save is dispatched even when positionKey is empty.
     */
    fun reportSaveResults() {
        val buttons = mutableListOf("back_edit", "home", getAnotherKey(), "feature_recommend", "inspiration")
        if (img2VideoButton?.visibility == View.VISIBLE) {
            buttons.add("goto_generate_video")
        }
        if (recipe.visibility == View.VISIBLE) {
            buttons.add("recipe")
        }
        if (syncSwitch.visibility == View.VISIBLE) {
            buttons.add(if (syncSwitch.isChecked) "sync_turn_on" else "sync_turn_off")
        }
        trackResultsPage("show", positionKey, buttons, "")
        AnalyticsHub.dispatch("all_save", null)
    }

    private fun isWallpaperToolMode() = "edit_saved" == launchFrom && RemoteConfigManager.getInstance().isWallpaperToolEnabled

    /**
     * feature1 shows only when neither recipe nor the post button is visible. feature2 takes the
     * first recommendation when feature1 is hidden and the second otherwise. Example: the collage
     * list [text, ai_face] with feature1 visible gives text and ai_face. With a one-item list,
     * feature2 is hidden only when feature1 is visible.
     */
    private fun updateFeatureButtons() {
        feature1View?.let { feature1 ->
            val showFeature1 = recipe.visibility != View.VISIBLE && postButton.visibility != View.VISIBLE
            feature1.visibility = if (showFeature1) View.VISIBLE else View.GONE
        }

        val recommendedFeatures = getRecommendedFeatures()
        if (recommendedFeatures.isEmpty()) {
            feature1View?.visibility = View.GONE
            feature2View?.visibility = View.GONE
            return
        }

        // Assumes the fragment's context is a FragmentActivity whose application implements
        // xa2.
        val app = (context as FragmentActivity).application as xa2

        var feature1ItemData: ToolInfo? = null

        if (feature1View?.visibility == View.VISIBLE) {
            val item1 = app.j().k(recommendedFeatures[0])
            feature1ItemData = item1
            feature1View?.setText(item1.name)
            feature1View?.setImage(item1.icon)
            feature1View?.setOnClickListener { onFeature1ItemClick(feature1ItemData!!, it) }
        }

        if (feature1ItemData != null && recommendedFeatures.size < 2) {
            feature2View?.visibility = View.GONE
        } else {

            val scheduleFeature = if (feature1ItemData == null) {
                recommendedFeatures[0]
            } else {
                recommendedFeatures[1]
            }
            val feature2ItemData = app.j().k(scheduleFeature)
            feature2View?.setText(feature2ItemData.name)
            feature2View?.setImage(feature2ItemData.icon)
            feature2View?.setOnClickListener { onFeature2ItemClick(feature2ItemData, it) }
        }
    }

    private fun onFeature1ItemClick(feature1Item: ToolInfo, view: View) {
        if (FastClickUtils.isFastClick()) {
            return
        }
        // A null scheme becomes empty. Navigation events need an attached activity, but the tap is
        // tracked regardless.
        var scheme = feature1Item.scheme ?: ""
        // 目前只是 AI 编辑需要 uri
        if (scheme.contains("AI_Image_From_Image")) {
            scheme += "?uri=$imageUri&notGuide=true"
        }
        if (activity != null) {
            EventBus.getDefault().post(JumpSchemeEvent(JumpHelper.appendNotGuide(scheme)))
            EventBus.getDefault().post(FeatureRecommendClickEvent())
        }
        trackButtonClick("feature_recommend")
    }

    /**
     * 结果页面相关.
     */
    private fun trackResultsPage(actionType: String, position: String?, clickPositions: List<String>, recommendFeature: String?) {
        // Skips everything when position is null or empty. Show events leave out
        // recomment_feature, and other actions send it as a one-item list, with null mapped to an
        // empty string.
        if (TextUtils.isEmpty(position)) return
        val event = HashMap<String, Any>()
        event["action_type"] = actionType
        event["position"] = position!!
        event["click_button_positions"] = clickPositions
        if ("show" != actionType) {
            val features = mutableListOf<String>()
            features.add(recommendFeature ?: "")
            event["recomment_feature"] = features
        }
        AnalyticsHub.dispatchEvent("fotor_mobile\$try_export\$results_page", event)
    }

    /**
     * Same flow as onFeature1ItemClick, for the second recommended tool.
     */
    private fun onFeature2ItemClick(feature2Item: ToolInfo, view: View) {
        if (FastClickUtils.isFastClick()) {
            return
        }
        var scheme = feature2Item.scheme ?: ""
        // 目前只是 AI 编辑需要 uri
        if (scheme.contains("AI_Image_From_Image")) {
            scheme += "?uri=$imageUri&notGuide=true"
        }
        if (activity != null) {
            EventBus.getDefault().post(JumpSchemeEvent(JumpHelper.appendNotGuide(scheme)))
            EventBus.getDefault().post(FeatureRecommendClickEvent())
        }
        trackButtonClick("feature_recommend")
    }

    /**
     * Checks run in order and stop at the first that fails: a due rating prompt, then the
     * save_page invite guide, then whether TradPlusUtils can show a save ad.
     */
    private fun canShowAd(): Boolean {
        if (likeUsNeeded) {
            LogUtils.d("willShowAd 评分弹窗 false")
            return false
        }
        if (LoginOrBindGuideHelper.mInstance.checkShowInviteIndiaOrRussia(requireActivity(), "save_page", true)) {
            LogUtils.d("willShowAd() called 邀请 false")
            return false
        }
        val retVal = TradPlusUtils.getInstance().canShowSaveAd()
        if (!retVal) {
            LogUtils.d("willShowAd 没加载到广告 false")
            return false
        }
        return true
    }


    fun dismissLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * Unchecks the switch with ignoreSwitch set so the listener skips that change, then reports
     * the new visible state.
     */
    override fun onCloseConfirm() {
        ignoreSwitch = true
        syncSwitch.isChecked = false
        reportSaveResults()
    }

    /**
     * The listener has already re-checked the switch, so only the show event is sent again.
     */
    override fun onCloseCancel() {
        reportSaveResults()
    }

    /**
     * Fields are read as soon as arguments are set, before any view exists. extra_params is
     * required, and a missing entry throws. resolveSaveAction runs last because it reads launchFrom.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        args?.let {
            openShareMenu = it.getBoolean("extra_open_share_menu", false)
            // Stays null when the extra is absent. onShareItemClick's non-design path dereferences
            // it with !!.
            launchFrom = it.getString("extra_launch_by")
            saPosition = it.getString("saPosition")
            multiPicture = it.getBoolean("multi_picture", false)
            saveRepeat = it.getBoolean(ShareExtraKeys.FAKE_SAVE_KEY, false)
            editorForm = it.getInt("editor_form", 0)
            val params = it.getParcelable<ShareParams>("extra_params")
            imageUri = params!!.imageUri
            resolveSaveAction()
        }
    }
}
