/*
 * A picture picker for stitching images, run in one of three modes set by intent extras: normal
 * selection, replace, which returns one picture as an activity result, and reselect. The chosen
 * pictures live in the shared PictureSelection singleton. onItemSelected toggles pictures in it,
 * refreshPickTips reads it to show how many more are needed, and onOrientationSelected checks it
 * before opening a stitching editor. Opening an editor first closes any open BaseSplicingActivity,
 * then closes this picker. The activity registers with SubscriptionManager in setupView,
 * unregisters in onDestroy, and recomputes the pro guide on resume and on subscription changes.
 */
package com.caldebex.fotorlongpicturesplicing.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotorlongpicturesplicing.R
import com.caldebex.fotorlongpicturesplicing.databinding.FotorLpsImagePickerMainBinding
import com.caldebex.fotorsdk.imagepicker.ImagePickerBaseActivity
import com.caldebex.fotorsdk.imagepicker.ImagePickerBaseFragment
import com.caldebex.fotorsdk.imagepicker.entity.Picture
import com.caldebex.fotorsdk.imagepicker.utils.PictureSelection
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.paid.subscribe.SubscribeDialogUtils
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.tradplus.ads.AnalyticsHub

class SplicingImagePickerAct : ImagePickerBaseActivity(), SubscriptionManager.UiProvider,
    SubscriptionManager.StateListener {

    companion object {
        const val EXTRA_IMAGE_PICKER_REPLACE = "extra_image_picker_replace"
        const val KEY_REPLACE_PICTURE_COUNT = "replacePictureCount"
        const val KEY_RESELECT = "reselect"

        /**
         * Starts the picker in normal mode, not for a result. All three launchers put the same
         * picker type value.
         */
        fun launch(context: Activity) {
            val intent = Intent(context, SplicingImagePickerAct::class.java)
            intent.putExtra(
                "extra_image_picker_type",
                2
            )
            context.startActivity(intent)
        }

        fun launchForReplace(
            context: Activity, replaceIndex: Int, replaceCount: Int,
            requestCode: Int
        ) {
            val intent = Intent(context, SplicingImagePickerAct::class.java)
            intent.putExtra(
                "extra_image_picker_type",
                2
            )
            intent.putExtra(EXTRA_IMAGE_PICKER_REPLACE, true)
            intent.putExtra(KEY_REPLACE_PICTURE_COUNT, replaceCount)
            // The pending index is set on the singleton before the picker starts, so that replace
            // mode can compare tapped pictures against it; onBackInvoke clears it again.
            PictureSelection.getInstance().setPendingIndex(replaceIndex)
            context.startActivityForResult(intent, requestCode)
        }

        /**
         * In reselect mode, going back keeps the current selection.
         */
        fun launchForReselect(context: Activity) {
            val intent = Intent(context, SplicingImagePickerAct::class.java)
            intent.putExtra(
                "extra_image_picker_type",
                2
            )
            intent.putExtra(KEY_RESELECT, true)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: FotorLpsImagePickerMainBinding
    private var replaceMode: Boolean = false
    private var reselectMode: Boolean = false
    /**
     * The number of pictures in the editor being changed, used only by the subscribe guide in
     * replace mode; setupView defaults it to 2.
     */
    private var replacePictureCount: Int = 0
    private lateinit var tipsView: TextView
    private lateinit var buttonGroup: Group

    /**
     * Returning true makes the base class route system back to onBackInvoke.
     */
    override fun needInterceptBackPressed() = true

    /**
     * super finishes the picker. In normal mode the selection is then wiped so the next launch
     * starts empty. Replace and reselect keep it for the editor that is still open.
     */
    override fun onBackInvoke() {
        super.onBackInvoke()
        PictureSelection.getInstance().resetPending()
        if (!replaceMode && !reselectMode) {
            PictureSelection.getInstance().clearAll()
        }
    }

    /**
     * Returns the class of the first non-finishing BaseSplicingActivity on the ActivityUtils
     * stack, or null when the stack is null or nothing matches; ActivityUtils.finishActivity
     * closes it by class.
     */
    private fun findSplicingActivity(): Class<Activity>? {
        val activityList = ActivityUtils.getActivityList() ?: return null
        return activityList.find {
            it is BaseSplicingActivity && !it.isFinishing
        }?.javaClass
    }


    private fun startEditorByOrientation(orientation: Int) {
        // Only 0 and 1 have their own tags; every other value is reported with the else tag.
        val orientationTag = when (orientation) {
            0 -> "horizontal"
            1 -> "vertical"
            else -> "horizontal"
        }
        AnalyticsHub.reportSingle(
            "stitching_album_orient_click",
            "item",
            orientationTag
        )
        // Each branch closes an existing editor, so only one stitching screen remains, then passes
        // the orientation on and finishes. An unknown value does nothing and leaves the picker
        // open.
        when (orientation) {
            1, 0 -> {
                findSplicingActivity()?.let { ActivityUtils.finishActivity(it) }
                val intent = Intent(this, NormalSplicingActivity::class.java)
                intent.putExtra("orientation", orientation)
                startActivity(intent)
                finish()
            }

            2 -> {
                findSplicingActivity()?.let { ActivityUtils.finishActivity(it) }
                val intent = Intent(this, ChatHistoryActivity::class.java)
                intent.putExtra("orientation", orientation)
                startActivity(intent)
                finish()
            }

            3 -> {
                findSplicingActivity()?.let { ActivityUtils.finishActivity(it) }
                val intent = Intent(this, LineSplicingActivity::class.java)
                intent.putExtra("orientation", orientation)
                startActivity(intent)
                finish()
            }
            else -> {}
        }
    }

    /**
     * Gives the replace caller its result under the key "picture" and closes the picker.
     */
    private fun returnPicture(picture: Picture) {
        val intent = Intent()
        intent.putExtra("picture", picture)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onItemSelected(
        fragment: ImagePickerBaseFragment,
        pictures: List<Picture>,
        item: Picture
    ) {
        // Pictures with a zero side are rejected before the ratio divides by the height.
        if ((item.width == 0 || item.height == 0)) {
            ToastUtils2.showShort(R.string.fotor_image_picker_breaking_file)
            return
        }
        // Width over height must lie within 0.25 to 4, bounds included. 1000x4000 gives 0.25 and
        // passes; 1000x5000 gives 0.2 and is rejected.
        val rate = item.width * 1f / item.height
        if (rate < 0.25f || rate > 4f) {
            ToastUtils2.showShort(R.string.long_pic_ratio_not_support)
            return
        }
        if (replaceMode) {
            val index = PictureSelection.getInstance().findIdIndex(item)
            // A tap is returned only if the picture is not already in the selection, or its
            // imageId equals the pending index. Any other tap does nothing.
            if (index == -1 || item.imageId == PictureSelection.getInstance().pendingIndex) {
                returnPicture(item)
            }
        } else {
            // Toggles against the cap of 20, with one callback that shows the max toast and one
            // that recomputes the subscribe guide.
            PictureSelection.getInstance().togglePicture(
                item, getMaxCount(),
                { showMaxTips() },
                { updateSubscribeGuide() }
            )
            // The grid and the tips are redrawn after every change to the selection.
            mMainFragment.updateSelectedView()
            refreshPickTips()
        }
    }

    private fun getMaxCount(): Int {
        return 20
    }

    private fun onVerticalClick(view: View) {
        onOrientationSelected(1)
    }

    private fun onHorizontalClick(view: View) {
        onOrientationSelected(0)
    }

    private fun onChatClick(view: View) {
        onOrientationSelected(2)
    }

    private fun onActorClick(view: View) {
        onOrientationSelected(3)
    }

    /**
     * The lateinit views must be set here before refreshPickTips reads them.
     */
    override fun setupView() {
        binding = FotorLpsImagePickerMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This literal is the same key as EXTRA_IMAGE_PICKER_REPLACE.
        replaceMode = intent.getBooleanExtra("extra_image_picker_replace", false)
        reselectMode = intent.getBooleanExtra(KEY_RESELECT, false)
        replacePictureCount = intent.getIntExtra(KEY_REPLACE_PICTURE_COUNT, 2)
        binding.layoutVer.setOnClickListener { onVerticalClick(it) }
        binding.layoutHor.setOnClickListener { onHorizontalClick(it) }
        binding.layoutChat.setOnClickListener { onChatClick(it) }
        binding.layoutActor.setOnClickListener { onActorClick(it) }
        buttonGroup = findViewById(R.id.fotor_lps_image_picker_btn)
        tipsView = findViewById(R.id.fotor_lps_image_picker_tv)
        refreshPickTips()
        SubscriptionManager.getInstance().addUiProvider2(this)

    }

    /**
     * Tapping a stitching mode does nothing while fewer than two pictures are chosen.
     */
    private fun onOrientationSelected(orientation: Int) {
        if (PictureSelection.getInstance().isBelowTwo) {
            return
        }
        startEditorByOrientation(orientation)
        addSaEvent("click")
    }

    /**
     * Replace mode hides the mode buttons and leaves the tips text as it is.
     */
    private fun refreshPickTips() {
        if (replaceMode) {
            buttonGroup.visibility = View.GONE
        } else {
            val belowTwo = PictureSelection.getInstance().isBelowTwo
            buttonGroup.visibility = if (belowTwo.not()) View.VISIBLE else View.GONE
            // number of pictures still needed before splicing is possible
            val countRemain = 2 -
                PictureSelection.getInstance().selectionSize
            if (countRemain > 0) {
                tipsView.visibility = View.VISIBLE
                tipsView.text =
                    getString(R.string.long_pic_image_pick_count_tips, countRemain)
            } else {
                tipsView.visibility = View.INVISIBLE
            }
        }
    }

    override fun onSubscribeStateChanged() {
        updateSubscribeGuide()
    }

    private fun updateSubscribeGuide() {
        val pictureCount = PictureSelection.getInstance().selectionSize
        // Replace mode judges by the editor's picture count, other modes by the current selection.
        // A non-pro user sees the guide from 10 pictures up; 9 hides it.
        val maxCount = if (replaceMode) replacePictureCount else pictureCount
        if (maxCount > 9 && !SubscriptionManager.getInstance().isProUser) {
            showGuideTitle(getString(R.string.new_splicing_album_pro_free_guide_title))
        } else {
            hideSubscribeGuide()
        }
    }

    private fun showGuideTitle(title: String) {
        mMainFragment.showSubscribeGuide(title)
    }

    private fun hideSubscribeGuide() {
        mMainFragment.hideSubscribeGuide()
    }

    override fun onResume() {
        super.onResume()
        updateSubscribeGuide()
        // Both flags default to true when the key is missing, which shows the "new" badge; a
        // stored false shows the pro icon.
        if (SPUtils.getInstance().getBoolean("key_show_new_chat_history", true)) {
            binding.stateChatIcon.setImageResource(R.drawable.fotor_feature_item_new)
        } else {
            binding.stateChatIcon.setImageResource(R.drawable.ic_fotor_pro_16dp)
        }

        if (SPUtils.getInstance().getBoolean("key_show_new_actor_lines", true)) {
            binding.stateActorIcon.setImageResource(R.drawable.fotor_feature_item_new)
        } else {
            binding.stateActorIcon.setImageResource(R.drawable.ic_fotor_pro_16dp)
        }
    }

    override fun getMainFragmentContainerId(): Int {
        return R.id.fotor_lps_image_picker_container
    }

    private fun showMaxTips() {
        ToastUtils2.showResourceWithArgs(
            R.string.splicing_max_tips,
            getMaxCount()
        )
    }

    override fun showToast(code: String) {
        // Any subscribe loading dialog is closed before the toast for the code is shown.
        dismissLoading()
        SubscriptionManager.getInstance().showToastByCode2(this, code)
    }

    override fun showSubscribeLoading(type: Int, flag: Boolean) {
        // The flag argument is not used.
        SubscribeDialogUtils.instance
            .showSubscribeLoadingByType2(this, type)
    }

    override fun dismissLoading() {
        SubscribeDialogUtils.instance.dismissSubscribeLoading2()
    }

    override fun onDestroy() {
        // Unregisters before super so that the manager drops this activity as it is destroyed.
        SubscriptionManager.getInstance().removeUiProvider2(this)
        super.onDestroy()
    }
}
