package com.caldebex.fotor.facedance

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.caldebex.fotor.BaseActivity
import com.caldebex.fotor.aigc.share.ShareListType
import com.caldebex.fotor.aigc.share.ShareSheetDialog
import com.caldebex.fotor.aigc.utils.ProviderFileUtils
import com.caldebex.fotorsdk.share.executor.ShareParams
import java.io.File

/**
 * Shares a finished AI video: opens the share sheet on the local video file (a video share) and
 * closes when the sheet returns. A missing file closes it at once.
 */
class VideoShareActivity : BaseActivity() {

    companion object {
        private const val EXTRA_PARAMS = "extra_video_share_params"
        /** The share kind of ShareParams that stands for a video. */
        private const val SHARE_TYPE_VIDEO = 4

        fun start(context: Activity, params: VideoShareLaunchParams) {
            context.startActivity(
                Intent(context, VideoShareActivity::class.java).putExtra(EXTRA_PARAMS, params)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a re-creation the sheet is already open, so it is not opened a second time.
        if (savedInstanceState != null) return
        val params: VideoShareLaunchParams? = intent.getParcelableExtra(EXTRA_PARAMS)
        val file = params?.localVideoPath?.let { File(it) }
        if (params == null || file == null || !file.exists()) {
            finish()
            return
        }
        val uri = ProviderFileUtils.INSTANCE.getShareUriByFile(file)
        val shareParams = ShareParams(SHARE_TYPE_VIDEO)
        shareParams.contentUri = uri
        shareParams.imageUri = uri
        ShareSheetDialog.launchShare(this, shareParams, ShareListType.GALLERY, params.from.ordinal)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ShareSheetDialog.REQUEST_CODE) {
            finish()
        }
    }
}
