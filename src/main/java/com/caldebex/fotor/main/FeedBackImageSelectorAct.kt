/*
 * Reuses the avatar picker screen as a feedback image picker. launch passes a maximum count,
 * setBottomView turns it into the picker's limits, and the choice button closes the screen with
 * RESULT_OK and no result data. The shared PictureSelection singleton is emptied in onDestroy.
 */
package com.caldebex.fotor.main

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.caldebex.fotor.tools.avator.AiAvatarChoiceActivity
import com.caldebex.fotorsdk.imagepicker.utils.PictureSelection
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.photoeffectstudio.R

class FeedBackImageSelectorAct : AiAvatarChoiceActivity() {

    private var maxImages = 0
    override fun setBottomView() {
        super.setBottomView()
        mBinding?.avatorChoiceAvatarTips?.visibility = View.GONE
        // Falls back to 6 only when extra_max is absent, and launch always supplies it. The same
        // value becomes the picker's upper limit, with at least one picture required.
        maxImages = intent.getIntExtra("extra_max", 6)
        mImageRotate = 5
        mChoicePictureMin = 1
        mChoicePictureMax = maxImages
        mBinding?.choiceAvatar?.setOnClickListener {
            onChoiceClick(it)
        }
    }

    private fun onChoiceClick(view: View) {
        // The result intent carries no extras, so the caller receives only the RESULT_OK code.
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        fun launch(
            context: FragmentActivity,
            requestCode: Int,
            maxImages: Int
        ) {
            val intent = Intent(context, FeedBackImageSelectorAct::class.java)
            intent.putExtra("extra_max", maxImages)
            intent.putExtra(
                "extra_image_picker_type",
                4
            )
            context.startActivityForResult(intent, requestCode)
        }
    }


    override fun showGuidePro(): Boolean {
        return false
    }

    override fun showMaxTips() {
        if (mChoicePictureMax == 1) {
            ToastUtils2.showShort(R.string.feedback_photo_max_one)
        } else {
            // Any maximum other than 1 uses the counted message, so a limit of 6 fills
            // feedback_photo_max with "6".
            ToastUtils2.showResourceWithArgs(R.string.feedback_photo_max, mChoicePictureMax.toString())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so the shared selection is cleared whenever this screen is
        // destroyed, including after the choice button finishes it.
        PictureSelection.getInstance().clearAll()
    }


}
