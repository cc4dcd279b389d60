/*
 * Lets the user pick images from the album, with a switchable multi-select mode, and sends the
 * result onward. More than one picture goes to the screen given by the "scheme" extra, with the
 * list attached; a single picture opens either the art editor or the single-image editor, chosen
 * by "editTab". createIntent stores the "scheme", "tipKey" and "editTab" extras that
 * addModeTextView, onMultiModeChanged and finishWithResult read back later. Each tapped picture
 * has its decoded bounds checked in onItemSelected before the base class may select it.
 */
package com.caldebex.fotorsdk.editor.album

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.caldebex.fotorsdk.editor.EditorInitializer
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.imagepicker.ImagePickerBaseFragment
import com.caldebex.fotorsdk.imagepicker.entity.Picture
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils
import com.caldebex.fotorsdk.widget.FOTipsGuideView
import com.tradplus.ads.MmkvStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.min

class MultiFeatureImagePickerAct : MultiPickerAct() {

    companion object {

        /**
         * 增加多图编辑的[intent].
         * @param scheme 多图编辑后打开的跳转地址.
         * @param multiTipKey 是否展示多图编辑模式的新手引导的key.
         * @param editTab 单图时启动的编辑器的tab; 1 为单图编辑, 2 为艺术编辑
         */
        @JvmStatic
        fun createIntent(intent: Intent, context: Context, scheme: String, multiTipKey: String, editTab: Int): Intent {
            // The base builder fills in the picker settings, then setClass points the intent at
            // this activity while keeping those extras.
            val multiIntent = MultiPickerAct.Launcher.buildIntent(intent, context as FragmentActivity, 1, multiSwitch = true, multiSwitchMax = 25)
            multiIntent.setClass(context, MultiFeatureImagePickerAct::class.java)
            multiIntent.putExtra("scheme", scheme)
            multiIntent.putExtra("tipKey", multiTipKey)
            multiIntent.putExtra("editTab", editTab)
            return multiIntent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EditorInitializer.initialize(this)
    }

    override fun addModeTextView(actionBar: FrameLayout) {
        super.addModeTextView(actionBar)
        val tipKey = intent.getStringExtra("tipKey") ?: ""
        // The guide shows only when the stored flag for the tip key is true; the flag is cleared
        // at once, so the guide appears a single time per key.
        if (!MmkvStore.getInstance().getBoolean(tipKey)) return
        MmkvStore.getInstance().putBoolean(tipKey, false)

        val guideView = FOTipsGuideView(this)
        val param = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT)
        binding!!.root.addView(guideView, param)
        // The root stays locked while the guide is prepared; it is unlocked at the end of the
        // coroutine below, after the 200 ms delay.
        binding!!.root.lock()

        lifecycleScope.launch(Dispatchers.Main) {
            // 延时展示提示
            kotlinx.coroutines.delay(200)
            val featureTips = arrayListOf<FOTipsGuideView.TipItem>().apply {
                add(FOTipsGuideView.TipItem.Builder()
                        .setColor(Color.WHITE)
                        .setTips(getString(R.string.super_resolution_multi_tips))
                        .build())
            }
            val targetViews = mutableListOf<MutableList<View>>().apply {
                // There is one target group holding only the mode text view, so the single tip
                // points at the mode toggle.
                add(mutableListOf(modeTextView as View))
            }

            guideView.setHasStatusBar(true)
            guideView.setFeatureExperience(featureTips)
            guideView.showTipById(-1, targetViews, null)
            // The guide removes itself from the root when it is dismissed.
            guideView.setDismissListener {
                binding!!.root.removeView(guideView)
            }
            binding!!.root.unlock()
        }
    }

    override fun onMultiModeChanged(multiMode: Boolean) {
        val scheme = intent.getStringExtra("scheme")
        when {
            // Only the event is logged here; if the scheme is null or matches neither feature,
            // nothing is recorded.
            scheme?.contains("batchSuperResolution") == true -> clickEvent("upscaler_multiple_selection")
            scheme?.contains("batchBackgroundRemover") == true -> clickEvent("bg_remover_multiple_selection")
        }
    }

    /**
     * 完成返回结果.
     */
    override fun finishWithResult() {
        // A null or empty selection returns without finishing the activity.
        val selectedList = selectedPictures ?: return
        if (selectedList.isEmpty()) return
        if (selectedList.size > 1) {
            // 多图返回
            val scheme = intent.getStringExtra("scheme")
            val jumpUri = JumpHelper.appendNotGuide(scheme)
            // If no jump intent can be built, the activity stays open, but the click event below
            // is still logged.
            val intent = JumpHelper.createJumpIntent(this, jumpUri)
            // 传入picture列表
            if (intent != null) {
                // The selection is copied into an ArrayList because putParcelableArrayListExtra
                // requires that type.
                intent.putParcelableArrayListExtra("extraPics", kotlin.collections.ArrayList(selectedList))
                // 跳转
                startActivity(intent)
                // 移除当前页
                finish()
            }

            when {
                jumpUri?.contains("batchSuperResolution") == true -> clickEvent("upscaler_next", true)
                jumpUri?.contains("batchBackgroundRemover") == true -> clickEvent("bg_remover_next", true)
            }
        } else {
            // 单图返回
            val uri = selectedList[0].imageUri
            val editTab = intent.getIntExtra("editTab", -1)

            val incomingExtras = intent.extras
            // This is false only when the extras explicitly hold false; with no extras or no such
            // key it is true, and only then is an album id looked up.
            mNeedRecordAlbum = incomingExtras == null || incomingExtras.getBoolean(
                "extra_fotor_need_record_album", true
            )
            val albumId: String? = if (mNeedRecordAlbum) obtainLocalAlbumId() else null
            when (editTab) {
                2 -> {
                    // 启动艺术编辑器编辑
                    ArtImagePickerActivity.launchEditor(this, uri!!)
                }
                1 -> {
                    // 启动单图编辑
                    EditorImagePickerActivity.setPickedResult(this, uri, albumId)
                }
                else -> {
                    // A missing editTab reads as -1 and lands here. The method then returns before
                    // analytics and finish(), so the picker stays open.
                    Log.e(MultiFeatureImagePickerAct::class.java.simpleName, "selectFinish: illegal state")
                    return
                }
            }

            // The single-pick analytics separate picks from the default album from picks in any
            // other album.
            if (isDefaultAlbumId) {
                analyticsImageSingleClick("single_default")
            } else {
                analyticsImageSingleClick("single_other")
            }
            analyticsPickerExit()

            // 移除当前页
            finish()
        }
    }

    override fun onItemSelected(fragment: ImagePickerBaseFragment, pictures: List<Picture>?, picture: Picture?) {
        if (picture == null) return

        // Returns true when the picture must be rejected, after showing the matching toast.
        fun Picture.checker(): Boolean {
            val imageUri = imageUri
            if (imageUri == null) {
                ToastUtils2.showLongResource(R.string.fotor_image_picker_breaking_file)
                return true
            }
            val bounds = BitmapDecodeUtils.decodeImageBounds(this@MultiFeatureImagePickerAct, imageUri)
            // Multi mode needs the shorter side to exceed 32. For example, 40x30 gives min 30,
            // which is not above 32, so it is rejected. Null bounds are also rejected here, with
            // the too-small toast.
            if (isMultiMode()) {
                // 多图模式, 超清功能不支持小图
                if (bounds != null && min(bounds[0], bounds[1]) > 32) {
                    return false
                }
                ToastUtils2.showLongResource(R.string.dialog_super_resolution_too_small_title)
                return true
            }
            // Single mode rejects only bounds that cannot be decoded or have a zero side.
            if (bounds == null || min(bounds[0], bounds[1]) <= 0) {
                ToastUtils2.showLongResource(R.string.fotor_image_picker_breaking_file)
                return true
            }
            return false
        }

        if (picture.checker()) {
            if (isMultiMode()) {
                // 刷新
                picture.isInvalid = true
                mMainFragment.refreshItem(pictures?.indexOf(picture) ?: 0)
            }
            return
        }

        // Only pictures that pass the check reach the base selection logic.
        super.onItemSelected(fragment, pictures, picture)
    }
}
