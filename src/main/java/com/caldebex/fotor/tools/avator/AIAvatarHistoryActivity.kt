/*
 * Shows the AI avatar history screen. onCreate inflates the view binding, records ai_avatars as a
 * recently used tool, builds the view and marks that material type read. initView starts the
 * avatar-type load, wires the toolbar back button and title, adds an AiAvatarFragment to the
 * container, and makes the create button open AIToolAvatorActivity and report an analytics event.
 * No view model is created, since createViewModel returns null.
 */
package com.caldebex.fotor.tools.avator

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.gallery.AiAvatarFragment
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAiavatarsHistoryBinding
import com.tradplus.ads.AnalyticsHub

class AIAvatarHistoryActivity : BaseMVVMActivity<BaseViewModel>() {
    companion object {
        fun getIntent(context: Context): Intent {
            val intent = Intent(context, AIAvatarHistoryActivity::class.java)
            return intent
        }
    }
    /**
     * Assigned in onCreate before initView reads it; as a lateinit property, any earlier access
     * throws.
     */
    lateinit var mBinding: ActivityAiavatarsHistoryBinding

    override fun createViewModel(): BaseViewModel? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityAiavatarsHistoryBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        RecentUseUtils.addUsedFun(com.caldebex.fotorsdk.utils.ToolsItemType.ai_avatars)
        initView()
        NewMaterialsManager.markMaterialTypeRead(com.caldebex.fotorsdk.utils.ToolsItemType.ai_avatars)
    }

    private fun initView() {
        SplashLoader.getInstance().loadAiAvatarsType()
        mBinding.toolBar.backBtn.setOnClickListener{
            onBackPressed()
        }
        mBinding.toolBar.titleView.setText(getString(R.string.ai_avatars_name))
        val aiAvatarFragment = AiAvatarFragment()
        // The fragment is added only when the container is empty, so an activity recreated with
        // restored fragments does not get a second one; the commit runs at once, allowing state
        // loss.
        if (supportFragmentManager.findFragmentById(mBinding.containerView.id) == null) supportFragmentManager.beginTransaction().add(mBinding.containerView.id, aiAvatarFragment).commitNowAllowingStateLoss()

        mBinding.createBtn.setOnClickListener {
            launchAiToolsAvatar()
            AnalyticsHub.reportAvatarsProduct("creat_avatars", "")

        }
        AnalyticsHub.reportAvatarsShowWithScore("avatars_list", 0)
    }

    fun launchAiToolsAvatar(){
        startActivity(AIToolAvatorActivity.getIntent(this))
    }
}
