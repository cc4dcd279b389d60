/*
 * Lets the user pick one of their own works to publish, either as a plain post or into a
 * challenge, and offers shortcuts to creation tools. Arguments read in onViewCreated set the mode
 * (isPostedType), the accepted content kinds (supportType), the challenge and the analytics
 * source. loadData asks WorkPublishViewModel for pages of works. The observer in initData fills
 * worksAdapter and switches stateView between content, empty and error states. Shortcut taps post
 * an action string to messageLiveData, which dispatchAction turns into a deep link or the video
 * picker, and flags set before leaving the screen are consumed in onResume to reload the list or
 * reopen the picker.
 */
package com.caldebex.fotor.main.discover

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotor.aigc.BaseMvvmFragment
import com.caldebex.fotor.api.pojo.WorkPublishCreateItem
import com.caldebex.fotor.main.discover.view.PublishCreateAdapter
import com.caldebex.fotor.main.discover.viewmodel.WorkPublishViewModel
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.AiFeatureUtils
import com.caldebex.fotorsdk.api.pojo.WorkEnablePublishResp
import com.caldebex.fotorsdk.editor.album.VideoPickerActivity
import com.caldebex.fotorsdk.event.SharePayload
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.utils.AndroidPermissionUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.getString as getAppString
import com.caldebex.fotorsdk.utils.permission.AlbumPermissionDialog
import com.caldebex.fotorsdk.utils.permission.PermissionDialog
import com.caldebex.fotorsdk.utils.showLongLineToast
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentPublishSelectPostBinding
import com.tradplus.ads.CustomLoadMoreView
import com.tradplus.ads.WorkPublishLoadMoreView
import com.caldebex.fotor.account.utils.AccountNavigator
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.simple.eventbus.Subscriber

/**
 * Needs the arguments written by newInstance. onViewCreated runs readArguments before initView and
 * initData because both branch on the mode and support types read there.
 */
class WorkPublishSelectFragment : BaseMvvmFragment<WorkPublishViewModel>() {

    /**
     * Comma-separated list of content kinds the target accepts. It is split on commas when
     * building the toast for a disabled shortcut.
     */
    private var supportType: String? = null

    /**
     * Adapter of the selectable works. Its data also drives the empty and error decisions in
     * handleError, onResume and the LiveData observer.
     */
    val worksAdapter = WorkPiblishSelectAdapter()

    /**
     * Inflated once per fragment instance on first access, so onCreateView returns the same root
     * each time it is called.
     */
    val binding by lazy { FragmentPublishSelectPostBinding.inflate(layoutInflater) }

    /**
     * Compared with "type_posted" by isPostedType. Any other value, null included, selects the
     * plain post mode.
     */
    private var type: String? = ""

    /**
     * Passed to the post screens and embedded in the AI tool deep links. In posted mode, a null or
     * empty value also keeps the top hint hidden.
     */
    private var challengeId: String? = null
    /**
     * Source page for analytics. readArguments defaults it to "community", so it is non-null once
     * arguments are read, which the from!! in the item click depends on.
     */
    private var from: String? = null

    override fun createViewModel(): WorkPublishViewModel {
        return ViewModelProvider(this).get(WorkPublishViewModel::class.java)
    }

    /**
     * Left empty: this screen signals loading through stateView state 3 and the swipe refresh
     * indicator instead.
     */
    override fun showLoadingDialog() {
    }

    /**
     * Opts in to event bus delivery, which publishFailEvent depends on.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * With nothing listed yet, the whole page switches to the error state, whose retry button
     * shows state 3 and refreshes from the first page. With works already listed, the list stays
     * visible and only the load-more footer is marked failed, so the next page can be retried.
     */
    override fun handleError(throwable: Throwable, block: (() -> Unit)?) {
        super.handleError(throwable, block)
        if (worksAdapter.data.isEmpty()) {
            binding.stateView.setViewState(1)
            val view = binding.stateView.getViewForState(1)
            view?.findViewById<Button>(R.id.no_follow_discover)?.setOnClickListener {
                binding.stateView.setViewState(3)
                loadData(true)
            }
        } else {
            binding.stateView.setViewState(0)
            worksAdapter.loadMoreFail()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // request code used by openVideoPicker
        if (requestCode == 1) {
            // Rechecks only the video read permission, the same test openVideoPicker applies. When
            // it is still missing, the dialog offers a way to the app's system settings.
            if (hasReadPermission()) {
                openVideoPicker()
            } else {
                showAlbumPermissionDialog()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    /**
     * Consumes the two flags set before leaving the screen. Each is cleared here, so its action
     * happens once per return.
     */
    override fun onResume() {
        super.onResume()
        // The loading state is shown only when there is nothing to keep on screen while reloading.
        if (needsRefresh) {
            needsRefresh = false
            if (worksAdapter.data.isEmpty()) {
                binding.stateView.setViewState(3)
            }
            loadData(true)
        }
        // Set after sending the user to app settings from the permission dialog. The picker opens
        // only if the permission was granted there, but the flag is cleared either way.
        if (returnedFromSettings) {
            if (hasReadPermission()) {
                openVideoPicker()
            }
            returnedFromSettings = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initView()
        initData()
    }


    /**
     * Reacts to SharePayload events only when isVisible is true. It drops the remembered selection
     * and reloads the list from the first page.
     */
    @Subscriber
    fun publishFailEvent(sharePayload: SharePayload) {
        if (sharePayload.isVisible) {
            mViewModel?.selectedResp = null
            applyResponse()
            loadData(true)
        }
    }

    /**
     * Re-applies the ViewModel's remembered selection to the adapter through isWorkLoaded. It does
     * nothing when no selection is stored, and the Boolean result is not used here.
     */
    private fun applyResponse() {
        if (mViewModel?.selectedResp != null) {
            worksAdapter.isWorkLoaded(mViewModel!!.selectedResp!!)
        }
    }

    /**
     * Keys must match those written in newInstance, including the "exta_type" spelling.
     */
    private fun readArguments() {
        challengeId = arguments?.getString("extra_challenge_id")
        from = arguments?.getString("extra_from") ?: "community"
        supportType = arguments?.getString("extra_support_type")
        type = arguments?.getString("exta_type")
    }

    /**
     * Uses substring checks on the raw list: "userVideo,editor" gives true,
     * "userVideo,textToImage" gives false, and null or "" gives false. When true, loadData skips
     * the ViewModel request and shows an empty list.
     */
    fun isVideoOnlySupport(): Boolean {
        return !supportType.isNullOrEmpty() &&
            supportType?.contains("userVideo") == true &&
            supportType?.contains("textToImage") == false
    }

    /**
     * Wires the ViewModel's two LiveData streams to the view, then triggers the first refresh.
     */
    private fun initData() {
        // Each emission is a Pair of a refresh flag and a page of works. A true first element
        // replaces the adapter contents, false appends to them, and a null pair is ignored.
        mViewModel?.publishableWorksLiveData?.observe(viewLifecycleOwner) { pair ->
            pair ?: return@observe
            val loadMore = pair.first

            // Any result, empty or not, ends the loading or error state and stops the swipe
            // refresh spinner.
            binding.stateView.setViewState(0)
            binding.swipeRefreshLayout.isRefreshing = false
            if (!pair.second.isNullOrEmpty()) {
                if (loadMore) {
                    // A refresh replaces the whole list, so a remembered selection from the old
                    // list is dropped first.
                    if(mViewModel?.selectedResp != null){
                        mViewModel?.selectedResp = null
                    }
                    worksAdapter.setNewData(pair.second)
                } else {
                    worksAdapter.loadMoreComplete()
                    worksAdapter.addData(pair.second!!)
                }
            } else {
                if (!loadMore) {
                    // An empty follow-up page ends paging. The flag passed is true while fewer
                    // than 15 works are shown: 9 works pass true, 30 pass false.
                    worksAdapter.loadMoreEnd(worksAdapter.data.size < 15)
                } else {
                    if(mViewModel?.selectedResp != null){
                        mViewModel?.selectedResp = null
                    }
                    worksAdapter.setNewData(pair.second)
                }
                // Reached after either an empty refresh or an empty follow-up page. The empty
                // state is shown only when the adapter holds nothing at all.
                if (worksAdapter.data.isEmpty()) {
                    binding.stateView.setViewState(2)
                    binding.stateView.getViewForState(2)
                        ?.findViewById<TextView>(R.id.tv_empty_desc)?.text =
                        if (isPostedType()) getAppString(R.string.post_select_work_tips) else ToastUtils2.context.getString(
                            R.string.publish_post_empty_str
                        )

                    // The create button in the empty view is hidden here, though it still receives
                    // its text and click listener.
                    binding.stateView.getViewForState(2)?.findViewById<TextView>(R.id.tv_create_photo)?.apply{
                        visibility = View.GONE
                        text = ToastUtils2.context.getString(R.string.post_select_to_create_btn)
                    }

                    // Tapping it only reports a "create" analytics action and opens nothing.
                    binding.stateView.getViewForState(2)
                        ?.findViewById<TextView>(R.id.tv_create_photo)?.setOnClickListener {

                            trackEvent(
                                "create", false
                            )
                    }
                }
            }
        }

        // Action strings posted by the shortcut row arrive here and are handled by dispatchAction.
        mViewModel?.messageLiveData?.observe(viewLifecycleOwner) {
            dispatchAction(it)
        }
        loadData(true)
    }

    /**
     * Maps each action string to an analytics report and a navigation. The two video generator
     * actions are not reported, and unknown or null strings do nothing.
     */
    private fun dispatchAction(action: String?) {
        when (action) {
            "editor" -> {
                trackEvent(
                    "ai_editor", false
                )
                openCreateType(action)
            }
            "ai_text2text" -> {
                trackEvent(
                    "ai_generate", false
                )
                openCreateType(action)
            }
            "ai_image2video" -> {
                openCreateType(action)
            }
            "ai_image2image" -> {
                trackEvent(
                    "ai_cartoon", false
                )
                openCreateType(action)
            }
            "ai_text2video" -> {
                openCreateType(action)
            }
            "ai_facemimic" -> {
                trackEvent(
                    "face_mimic", false
                )
                openCreateType(action)
            }
            "upload_video" -> {
                trackEvent(
                    "upload", false
                )
                openVideoPicker()
            }
        }
    }

    /**
     * Set by PermissionCallback after it opens app settings, and read in onResume.
     */
    private var returnedFromSettings = false
    protected fun setReturnedFromSettings(returnFromSetting: Boolean) {
        returnedFromSettings = returnFromSetting
    }

    /**
     * Shown after a permission request ends without the video read permission. PermissionCallback
     * chooses between opening settings and showing a denial toast.
     */
    protected fun showAlbumPermissionDialog() {
        val albumPermissionDialog = AlbumPermissionDialog()
        albumPermissionDialog.setListener(PermissionCallback(albumPermissionDialog, this))
        albumPermissionDialog.show(childFragmentManager, "albumPermissionDialog")
    }

    /**
     * Set before jumping to the editor or an image tool, so onResume reloads the works list on
     * return.
     */
    private var needsRefresh = false

    /**
     * Holds both the dialog and the fragment, so each button can dismiss the dialog and then act
     * on the fragment.
     */
    private class PermissionCallback(
        private val albumDialog: AlbumPermissionDialog,
        private val fragment: WorkPublishSelectFragment
    ) : PermissionDialog.PermissionDialogListener {

        /**
         * Opens this app's details page in system settings and records the trip, so onResume can
         * retry the picker.
         */
        override fun onPositiveClick(dialog: PermissionDialog?) {
            albumDialog.dismiss()
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", fragment.requireContext().packageName, null)
            intent.data = uri
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // The settings page is started in a new, separate task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            fragment.startActivity(intent)
            fragment.setReturnedFromSettings(true)
        }

        /**
         * Shows the storage denial message with the app name filled in, then closes the dialog.
         */
        override fun onNegativeClick(dialog: PermissionDialog?) {
            val name = fragment.getString(com.tradplus.ads.core.R.string.app_name)
            ToastUtils.showShort(fragment.getString(R.string.permission_storage_denied_msg, name))
            albumDialog.dismiss()
        }
    }

    /**
     * Builds the horizontal row of creation shortcuts. Each item carries an id used by the click
     * handler, a type string matched against supportType, and an enable flag from AiFeatureUtils.
     */
    private fun setupCreateList() {
        val dataSource = arrayListOf<WorkPublishCreateItem>()
        dataSource.add(
            WorkPublishCreateItem(
                7,
                R.drawable.selector_post_create_editor_light,
                getString(R.string.create_type_editor),
                AiFeatureUtils.hasEditor(supportType),
                "editor"
            )
        )
        dataSource.add(
            WorkPublishCreateItem(
                1,
                R.drawable.selector_post_create_text_image_light,
                getString(R.string.ai_tools_text_image),
                AiFeatureUtils.hasTextToImage(supportType),
                "textToImage"
            )
        )
        dataSource.add(
            WorkPublishCreateItem(
                6,
                R.drawable.selector_post_create_image_to_video_light,
                getString(R.string.fotor_feature_ai_image_to_video),
                AiFeatureUtils.hasImgToVideo(supportType),
                "img2Video"
            )
        )
        dataSource.add(
            WorkPublishCreateItem(
                5,
                R.drawable.selector_post_create_text_to_video_light,
                getString(R.string.fotor_feature_ai_text_to_video),
                AiFeatureUtils.hasTextToVideo(supportType),
                "text2Video"
            )
        )
        dataSource.add(
            WorkPublishCreateItem(
                4,
                R.drawable.selector_post_create_face_upload_light,
                getString(R.string.publish_slect_expand_ai_video),
                AiFeatureUtils.hasUserVideo(supportType),
                "userVideo"
            )
        )
        dataSource.add(
            WorkPublishCreateItem(
                2,
                R.drawable.selector_post_create_image_image_light,
                getString(R.string.all_feature_aigc),
                AiFeatureUtils.hasImageToImage(supportType),
                "imageToImage"
            )
        )
        dataSource.add(
            WorkPublishCreateItem(
                3,
                R.drawable.selector_post_create_face_mimic_light,
                getString(R.string.fotor_feature_ai_face_dance),
                AiFeatureUtils.hasFaceMimic(supportType),
                "faceMimic"
            )
        )
        // Moves enabled items ahead of disabled ones. sortWith is stable, so items keep their
        // insertion order within each group; with everything enabled, the editor stays first.
        if (dataSource.size > 1) {
            dataSource.sortWith(EnableComparator())
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            val createAdapter = PublishCreateAdapter(
                dataSource
            )
            // Disabled items explain what the target accepts instead of opening anything. Enabled
            // items post an action string that dispatchAction handles once the LiveData observer
            // runs.
            createAdapter.setOnItemClickListener { adapter, view, position ->
                if (!dataSource[position].enable) {
                    // Any exception while building or showing the toast is caught and ignored, and
                    // the click still ends here.
                    try {
                        // Orders the accepted kinds as they appear in the sorted row. For example,
                        // "faceMimic,editor" with both enabled becomes editor then faceMimic;
                        // kinds missing from the row get index -1 and sort first.
                        val orderedSupportTypes = supportType
                            ?.split(",")
                            ?.sortedWith(
                                TypeOrderComparator(
                                    dataSource
                                )
                            )

                        // Maps each kind to its label and joins the labels with a localized
                        // separator. An unrecognized kind becomes an empty label.
                        val msg = orderedSupportTypes?.joinToString(
                            separator = getString(R.string.post_challenge_suport_str_split)
                        ) { type ->
                            when (type) {
                                "textToImage" -> getString(R.string.ai_tools_text_image)
                                "editor" -> getString(R.string.create_type_editor)
                                "imageToImage" -> getString(R.string.all_feature_aigc)
                                "faceMimic" -> getString(R.string.fotor_feature_ai_face_dance)
                                "userVideo" -> getString(R.string.publish_slect_ai_video)
                                "img2Video" -> getString(R.string.fotor_feature_ai_image_to_video)
                                "text2Video" -> getString(R.string.fotor_feature_ai_text_to_video)
                                else -> ""
                            }
                        }
                        requireActivity().showLongLineToast(
                            getString(R.string.publish_only_support, msg)
                        )
                    } catch (e: Exception) {
                    }
                    return@setOnItemClickListener
                }
                // Ids are the first constructor values given above, so changing an id there
                // requires changing the matching branch here.
                when (dataSource[position].id) {
                    1 -> {
                        mViewModel?.messageLiveData?.postValue("ai_text2text")
                    }

                    6 -> {
                        mViewModel?.messageLiveData?.postValue("ai_image2video")
                    }

                    5 -> {
                        mViewModel?.messageLiveData?.postValue("ai_text2video")
                    }

                    4 -> {
                        mViewModel?.messageLiveData?.postValue("upload_video")
                    }

                    2 -> {
                        mViewModel?.messageLiveData?.postValue("ai_image2image")
                    }

                    7 -> {
                        mViewModel?.messageLiveData?.postValue("editor")
                    }

                    3 -> {
                        mViewModel?.messageLiveData?.postValue("ai_facemimic")
                    }
                }
            }
            adapter = createAdapter
        }
    }

    private fun initView() {
        // Reads the same argument as readArguments, so the shortcut row and its enable flags use
        // the current value.
        supportType = arguments?.getString("extra_support_type")
        val postedType = isPostedType()

        // Posted mode hides the shortcut row entirely, so setupCreateList runs only in plain post
        // mode.
        if (postedType) {
            binding.layoutCreate.visibility = View.GONE
        } else {
            setupCreateList()
        }
        binding.hintTextView.text =
            if (isPostedType()) getAppString(R.string.post_select_challenge_tips) else getAppString(R.string.publish_select_tips)
        binding.eventsWorkList.adapter = worksAdapter
        // Pads every cell by 2 dp on all sides, which gives 4 dp between neighboring cells.
        binding.eventsWorkList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State

            ) {
                val pos = parent.getChildAdapterPosition(view)
                val itemCount = state.itemCount
                outRect.set(dp(2f), dp(2f), dp(2f), dp(2f))
            }
        })
        // Lays the works out in three vertical columns of varying height.
        binding.eventsWorkList.layoutManager = StaggeredGridLayoutManager(3, LinearLayout.VERTICAL)
        // In posted mode, the hint shows only for a non-empty challenge id and when the ViewModel
        // allows it. In plain mode it is only ever made visible here and otherwise keeps the
        // layout's default.
        if (postedType) {
            binding.topHintContentView.visibility =
                if (!challengeId.isNullOrEmpty() && mViewModel?.needShowEventsPublishHint() == true) View.VISIBLE else View.GONE
        } else {
            if (mViewModel?.shouldShowEventsPublishHint() == true) {
                binding.topHintContentView.visibility = View.VISIBLE
            }
        }
        // Closing hides the hint and records the dismissal, using a different ViewModel call for
        // each mode.
        binding.hintCloseButton.setOnClickListener {
            binding.topHintContentView.visibility = View.GONE
            if (isPostedType()) {
                mViewModel?.closeEventsPublishHintToday()
            } else
                mViewModel?.closeEventsPublishHint()
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            loadData(true)
        }
        // The two modes use different load-more footers. Reaching the footer requests the next
        // page with loadData(false).
        worksAdapter.apply {
            if (isPostedType()) {
                setLoadMoreView(CustomLoadMoreView())
            } else {
                setLoadMoreView(WorkPublishLoadMoreView())
            }
            setOnLoadMoreListener({
                loadData(false)
            }, binding.eventsWorkList)
            setOnItemClickListener { adapter, view, position ->
                val resp = (worksAdapter.data[position] as WorkEnablePublishResp)
                // A local video entry is a shortcut to the picker, not a work. It is reported as
                // "upload", along with whether any works are listed.
                if (resp.isLocalVideo) {
                    openVideoPicker()
                    trackEvent("upload", hasWorks())
                    return@setOnItemClickListener
                }
                // 判断是否加载完成，是否承认发布
                applyResponse()

                // Only works the adapter reports as loaded can be chosen; for any other work the
                // tap does nothing.
                if (checkPublishable(resp)) {
                    trackEvent(
                        if (isPostedType()) "entry" else "creation",
                        true
                    )
                    // Without an open session, the editor is not launched and AccountNavigator.startAccountEntranceForResult is called
                    // instead.
                    if (Session.isSessionOpend()) {
                        if (isPostedType()) {
                            // Posted mode passes the ViewModel's item at the tapped position,
                            // while plain mode passes the adapter's response object.
                            PostEditActivity.launchRepost(
                                requireActivity(),
                                mViewModel?.worksItems?.get(position),
                                challengeId
                            )
                        } else {
                            PostEditActivity.launchPost(
                                requireActivity(),
                                resp,
                                challengeId,
                                from!!,
                                supportType = supportType ?: ""
                            )
                        }
                    } else {
                        // Starts the sign-in flow with request code 1000.
                        AccountNavigator.startAccountEntranceForResult(
                            requireActivity(),
                            false,
                            null,
                            1000,
                            ""
                        )
                    }
                }
            }
        }

        // When the adapter reports that an image has finished loading, the remembered selection is
        // re-applied on the main thread through lifecycleScope.
        worksAdapter.setListener(object : WorkPiblishSelectAdapter.OnImageLoadedListener{
            override fun onImageLoaded() {
                lifecycleScope.launch(Dispatchers.Main) {
                    applyResponse()
                }
            }
        })
    }

    /**
     * Without permission, it only requests it and returns; onRequestPermissionsResult with code 1
     * reopens the picker.
     */
    private fun openVideoPicker() {
        if (!hasReadPermission()) {
            // Requests both the video and the general read permission, though hasReadPermission
            // checks only the video one.
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(
                    AndroidPermissionUtils.readVideoPermission(),
                    AndroidPermissionUtils.readPermission()
                ),
                1
            )
            return
        }
        // videos of at most 60 s and 500 MB
        VideoPickerActivity.start(
                requireActivity(),
                WorkPublishSelectActivity.publishRequestCode,
                60000L,
                524288000L
            )
    }

    /**
     * Checks only AndroidPermissionUtils.readVideoPermission, against the activity context.
     */
    private fun hasReadPermission(): Boolean {
        val readPermission =
            AndroidPermissionUtils.readVideoPermission()
        val videoPermission = ContextCompat.checkSelfPermission(
            requireActivity(),
            readPermission
        )
        return videoPermission == PackageManager.PERMISSION_GRANTED
    }

    /**
     * isRefresh true restarts from the first page; false requests the next page.
     */
    fun loadData(isRefresh: Boolean) {
        // Video-only targets list no existing works: an empty refresh result is posted directly,
        // and the observer turns it into the empty state.
        if (isVideoOnlySupport()) {
            mViewModel?.publishableWorksLiveData?.postValue(Pair(true, emptyList()))
        } else {
            // Calls loadUnChallengedWorks in posted mode and loadUnPostedWorks otherwise, passing
            // the support types and the mode along.
            if (isPostedType()) {
                mViewModel?.loadUnChallengedWorks(isRefresh, supportType, isPostedType())
            } else {
                mViewModel?.loadUnPostedWorks(isRefresh, supportType, isPostedType())
            }
        }
    }

    /**
     * A work counts as publishable when the adapter reports it as loaded.
     */
    private fun checkPublishable(enablePublishResp: WorkEnablePublishResp): Boolean {
        return worksAdapter.isWorkLoaded(enablePublishResp)
    }

    /**
     * Reports a select-work action for the page named by from. The topic is the challenge id or
     * "", and the flag becomes "have_creations" or "no_creations"; any from value other than the
     * three below reports nothing.
     */
    private fun trackEvent(actionName: String, hasPublish: Boolean) {
        val hasPublishContent = if (hasPublish) "have_creations" else "no_creations"
        val topic = challengeId ?: ""
        when (from) {
            "community" -> AnalyticsHub.reportCommunitySelectWork(
                "community_page",
                topic,
                actionName,
                hasPublishContent
            )

            "challenge" -> AnalyticsHub.reportCommunitySelectWork(
                "challenge_detail_page",
                topic,
                actionName,
                hasPublishContent
            )

            "person" -> AnalyticsHub.reportCommunitySelectWork(
                "personal_page",
                topic,
                actionName,
                hasPublishContent
            )
        }
    }


    /**
     * Mode switch read throughout: when true, it hides the shortcut row, swaps hint texts and
     * footers, loads through loadUnChallengedWorks and launches reposts.
     */
    fun isPostedType() = type == "type_posted"

    companion object {
        /**
         * Any argument may be null; readArguments turns a null from into "community".
         */
        fun newInstance(
            supportType: String?,
            challengeId: String?,
            from: String?,
            type: String?
        ): WorkPublishSelectFragment {
            val fragment = WorkPublishSelectFragment()
            val arguments = Bundle()
            arguments.putString("extra_support_type", supportType)
            arguments.putString("exta_type", type)
            arguments.putString("extra_from", from)
            arguments.putString("extra_challenge_id", challengeId)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Null or empty actions are ignored, and unknown ones fall through the when and do nothing.
     * The two video tools jump without setting needsRefresh, so returning from them does not
     * reload the list.
     */
    private fun openCreateType(action: String?) {
        if (action.isNullOrEmpty()) return
        // returning from the AI tools and the editor reloads the works list
        when(action){
            "editor" -> {
                needsRefresh = true
                JumpHelper.jump(
                    requireActivity(),
                    "fotor://pictureTools?type=editor"
                )
            }
            "ai_text2text" -> {
                needsRefresh = true
                JumpHelper.jump(
                    requireActivity(),
                    "fotor://AI_Image_Generator?position=eventsPublish&challengeId=$challengeId"
                )
            }
            "ai_image2image" -> {
                needsRefresh = true
                JumpHelper.jump(
                    requireActivity(),
                    "fotor://AI_Image_From_Image?position=eventsPublish&challengeId=$challengeId"
                )
            }
            "ai_facemimic" -> {
                needsRefresh = true
                JumpHelper.jump(
                    requireActivity(),
                    "fotor://faceMimic?position=eventsPublish&challengeId=$challengeId"
                )
            }
            "ai_text2video" -> JumpHelper.jump(
                    requireActivity(),
                    "fotor://textToVideo"
            )
            "ai_image2video" -> JumpHelper.jump(
                requireActivity(),
                "fotor://imageToVideo"
            )
        }
    }

    /**
     * Supplies the have-creations flag when the upload entry is tapped.
     */
    fun hasWorks(): Boolean = worksAdapter.data.isNotEmpty()

    /**
     * Puts items with enable true before those with false by comparing the two items in reverse
     * order.
     */
    private class EnableComparator : Comparator<WorkPublishCreateItem> {
        override fun compare(a: WorkPublishCreateItem, b: WorkPublishCreateItem): Int =
            compareValues(b.enable, a.enable)
    }

    /**
     * Ranks type strings by the index of their item in dataSource. A type that is not found gets
     * -1, so it sorts ahead of every listed type.
     */
    private class TypeOrderComparator(
        private val dataSource: List<WorkPublishCreateItem>
    ) : Comparator<String> {
        override fun compare(a: String, b: String): Int {
            val indexA = dataSource.indexOfFirst { it.type == a }
            val indexB = dataSource.indexOfFirst { it.type == b }
            return compareValues(indexA, indexB)
        }
    }


}
