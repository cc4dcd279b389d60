/*
 * Routes a beauty deep link according to which editing screen is already open. generateIntent
 * stores gear, tId and color from the link first. It then checks the activity stack in a fixed
 * order, collage, art, then editor, through isActivityAlive, which records the matching activity
 * and its class. With none open, or when fromExperience is true, it returns the beauty image
 * picker from normalJumper. An open editor gets an Intent returning it to its beauty tool. An open
 * collage or art screen gets a confirm dialog whose OK finishes those screens and reruns the same
 * link through JumpHelper.
 */
package com.caldebex.fotor.jump

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.caldebex.fotorsdk.collage.FotorCollageActivity
import com.caldebex.fotorsdk.collage.imagepicker.CollageImagePickerActivity
import com.caldebex.fotorsdk.collage.imagepicker.CollagePreviewImagePickerActivity
import com.caldebex.fotorsdk.editor.FotorEditorActivity
import com.caldebex.fotorsdk.editor.album.BeauTyImagePickerAct
import com.caldebex.fotorsdk.editor.art.IBaseArtActivity
import com.caldebex.fotorsdk.editor.widget.FotorFeaturesContainer
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.photoeffectstudio.R

internal class BeauTyJumper(action: String, type: JumpType) : BaseJumper(action, type) {

    private var currentClass: Class<out Activity>? = null
    private var currentActivity: Activity? = null

    private val TAG = "BeauTyJumper"
    /**
     * Filled from the link at the start of each generateIntent and passed to the picker by
     * normalJumper, so they must be set before it runs.
     */
    var gear: String? = ""
    var tId: String? = ""
    var color: String? = ""

    companion object {
        val notGuide = "notGuide"

        /** Query key a caller appends ("=true") when it expects the beauty result back. */
        const val FOR_RESULT_KEY = "forResult"
    }

    /**
     * Walks the live activity list and stops at the first activity that is activityNameCls or a
     * subclass and is not finishing. For any other activity asSubclass throws ClassCastException,
     * which is caught so the walk moves on. A finishing activity counts as gone, so a rerun of the
     * link passes screens the dialog just finished.
     */
    private fun isActivityAlive(activityNameCls: Class<out Activity>): Boolean {
        val activityList = ActivityUtils.getActivityList()
        activityList.forEach {
            try {
                it.javaClass.asSubclass(activityNameCls)
                if (!it.isFinishing) {
                    currentClass = it.javaClass
                    currentActivity = it
                    return true
                }
            } catch (e: ClassCastException) {
            }
        }
        return false
    }


    // 不检查是编辑器的哪个tab 都跳BeauTyImagePickerAct
    private fun normalJumper(context: Context?): Intent {

        // The picker gets gear, tId and color from the fields as arguments, plus the link's
        // subType, subDetailType and type as extras, with from fixed to "beauty".
        val beautyIntent = BeauTyImagePickerAct.buildIntent(
            context, null, null, true, null, gear, tId, color
        ).apply {
            putExtra("subType", mUri.getQueryParameter("subType"))
            putExtra("has_jumper", true)
            putExtra("subDetailType", mUri.getQueryParameter("subDetailType"))
            // The lower-case tid key wins when it is non-empty; otherwise the tId key is used, so
            // "?tId=5" gives 5 and "?tid=3&tId=5" gives 3.
            var tid = mUri.getQueryParameter("tid")
            if (!tid.isNullOrEmpty() && tid.length > 0) {
                putExtra("tid", tid)
            } else {
                putExtra("tid", mUri.getQueryParameter("tId"))
            }
            putExtra("from", "beauty")
            putExtra("type", mUri.getQueryParameter("type"))
            addFlags(0)
        }
        return beautyIntent
    }


    override fun generateIntent(context: Context?): Intent? {
        gear = mUri.getQueryParameter("gear")
        tId = mUri.getQueryParameter("tId")
        color = mUri.getQueryParameter("color")
        // A link from the experience flow skips every dialog: an open editor is finished without
        // asking, and the picker opens.
        val fromExperience = mUri.getBooleanQueryParameter("fromExperience", false)
        if (fromExperience) {
            if (isActivityAlive(FotorEditorActivity::class.java))
                ActivityUtils.finishActivity(FotorEditorActivity::class.java, true)
            return normalJumper(context)
        }
        // While a collage is open the link waits for the user; context must be non-null here and a
        // FragmentActivity when OK is pressed.
        if (isActivityAlive(FotorCollageActivity::class.java)) {
            //拼图，确认取消直接跳转，取消，继续编辑
            val dialog: AlertDialog = AlertDialog.Builder(context!!)
                .setMessage(R.string.jump_give_up_edit)
                .setNegativeButton(
                    R.string.jump_cancel
                ) { dialogInterface, i ->
                    dialogInterface.dismiss()
                }
                .setPositiveButton(R.string.jump_ok) { dialogInterface, i ->
                    Log.d(TAG, "generateIntent() called with: context = [${context}]")
                    // The collage and both of its image pickers are finished before the link is
                    // rerun, so isActivityAlive no longer finds the collage and the rerun goes on
                    // to the later checks.
                    ActivityUtils.finishActivity(
                        FotorCollageActivity::class.java,
                        true
                    )
                    ActivityUtils.finishActivity(
                        CollageImagePickerActivity::class.java,
                        true
                    )
                    ActivityUtils.finishActivity(
                        CollagePreviewImagePickerActivity::class.java,
                        true
                    )
                    dialogInterface.dismiss()
                    JumpHelper.jump(context as FragmentActivity, action)
                }.create()
            dialog.show()
            // Button text is shown as typed instead of upper case; AlertDialog creates its buttons
            // in show, so this must follow it.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
        } else if (isActivityAlive(IBaseArtActivity::class.java)) {
            //艺术二级页
            val dialog: AlertDialog = AlertDialog.Builder(context!!)
                .setMessage(R.string.jump_give_up_edit)
                .setNegativeButton(
                    R.string.jump_cancel
                ) { dialogInterface, i ->
                    dialogInterface.dismiss()
                }
                .setPositiveButton(R.string.jump_ok) { dialogInterface, i ->
                    ActivityUtils.finishActivity(currentClass!!, true)
                    dialogInterface.dismiss()
                    JumpHelper.jump(context as FragmentActivity, action)

                }.create()
            dialog.show()
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
        } else if (isActivityAlive(FotorEditorActivity::class.java)) {
            //编辑器内跳转
            if (currentActivity is FotorEditorActivity) {
                // CLEAR_TOP with SINGLE_TOP removes the screens above the running editor and hands
                // this Intent to that instance instead of starting a new one.
                val beautyIntent =
                    Intent(context, FotorEditorActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        putExtra("has_jumper", true)
                        putExtra("gear", gear)
                        putExtra("tId", tId)
                        putExtra("color", color)
                        // The link's type becomes subType here, and tid is sent only for
                        // "BEAUTY_HAIR_AI", copied from the tId key.
                        putExtra("subType", mUri.getQueryParameter("type"))
                        if (TextUtils.equals(
                                "BEAUTY_HAIR_AI",
                                mUri.getQueryParameter("type")
                            )
                        ) {
                            putExtra("tid", mUri.getQueryParameter("tId"))
                        }
                        // The ordinal of the BEAUTY tool type is sent, so reordering that enum
                        // changes the value the editor receives.
                        putExtra(
                            "extra_image_editor_type",
                            FotorFeaturesContainer.FeatureChangedListener.FeatureToolType.BEAUTY.ordinal
                        )
                        putExtra("from", "beauty")
                    }
                return beautyIntent
            } else {
                val dialog: AlertDialog = AlertDialog.Builder(context!!)
                    .setMessage(R.string.jump_give_up_edit)
                    .setNegativeButton(
                        R.string.jump_cancel
                    ) { dialogInterface, i ->
                        dialogInterface.dismiss()
                    }
                    .setPositiveButton(R.string.jump_ok) { dialogInterface, i ->
                        ActivityUtils.finishActivity(currentClass!!, true)
                        dialogInterface.dismiss()
                        JumpHelper.jump(context as FragmentActivity, action)
                    }.create()
                dialog.show()
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false

            }
        } else {
            return normalJumper(context)
        }

        // Reached only after a dialog was shown: no Intent is made now, and the jump happens only
        // if the user presses OK.
        return null
    }
}
