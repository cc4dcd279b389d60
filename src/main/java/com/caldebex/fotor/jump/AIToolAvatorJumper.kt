/*
 * Chooses the screen an AI avatar link opens. generateIntent first picks a fallback: the guide
 * page described by buildRecommendFunEntity, or the history page once the per-account flag says
 * avatars were generated. Any of three things overrides that fallback with the avatar tool itself:
 * a gender parameter, new avatar materials, or an activityDo equal to avatarsAction. The tool then
 * receives the link's gender and styleIds.
 */
package com.caldebex.fotor.jump

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.caldebex.fotor.main.RecommendFunActivity
import com.caldebex.fotor.tools.avator.AIAvatarHistoryActivity
import com.caldebex.fotor.tools.avator.AIToolAvatorActivity
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.StaticUrls
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.fotorsdk.entity.RecommendFunEntity
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.photoeffectstudio.R
import com.sensorsdata.analytics.android.thirdparty.listener.EGYZ.MRhKNCT

internal class AIToolAvatorJumper(action: String?, type: JumpType?) : BaseJumper(action, type) {

    /**
     * Describes the guide as a video entry whose file is the guide video resource URL and whose
     * scheme points back to the avatar link; the context argument is not read.
     */
    fun buildRecommendFunEntity(context: Context): RecommendFunEntity {
        val entity = RecommendFunEntity()
        entity.title = StringUtils.getString(R.string.ai_tools_avator)
        entity.type = "video"
        entity.completeCoverPath = ""
        entity.scheme = "fotor://AIAvatars"
        entity.file = StaticUrls.getResourceUrl("AIAvatar_guideVideo.mp4")
        return entity
    }

    override fun generateIntent(context: Context): Intent? {
        val styleIds = mUri.getQueryParameter("styleIds")
        val gender = mUri.getQueryParameter("gender")

        // 默认进入引导页，已生成过头像则进入历史页
        var intent: Intent? = RecommendFunActivity.createIntent(context, buildRecommendFunEntity(context))
        // The flag key has the result of Session.getAllUid() appended, so each account keeps its
        // own generated state; a missing key reads as false and keeps the guide page.
        if (SPUtils.getInstance().getBoolean("key_generated_ai_avatar" + Session.getAllUid())) {
            intent = AIAvatarHistoryActivity.getIntent(context)
        }
        var activityDo = mUri.getQueryParameter("activityDo")
        val avatarsAction = MRhKNCT.LPlxiYvo
        if (!gender.isNullOrEmpty() || NewMaterialsManager.hasNewMaterials(ToolsItemType.ai_avatars)) {
            // Avatar types start loading here, before the tool intent is returned.
            SplashLoader.instance.loadAiAvatarsType()
            activityDo = avatarsAction
        }

        // activityDo can also equal avatarsAction straight from the query. The tool is then marked
        // as opened from a scheme ("1"), so it takes the link's styleIds.
        return if (activityDo == avatarsAction) {
            AIToolAvatorActivity.getIntent(context, gender = gender, styleIds = styleIds, fromScheme = "1")
        } else {
            intent
        }
    }
}
