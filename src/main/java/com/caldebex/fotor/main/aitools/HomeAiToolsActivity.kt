/*
 * Hosts one HomeAiToolsItemFragment for the tab named by the "floorType" extra. onCreate inflates
 * the lazily created binding and accepts only floorType 2 or 3, defaulting to 2 when the extra is
 * missing; any other value finishes the activity at once. initView then titles the page for that
 * tab, wires the back button and adds the fragment. Launcher.start is the entry point that sets
 * the extra.
 */
package com.caldebex.fotor.main.aitools

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.caldebex.fotor.BaseActivity
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAiToolsBinding

class HomeAiToolsActivity : BaseActivity() {
    /**
     * 2 selects the photo tab and 3 the video tab, as the title strings in initView show.
     */
    private var floorType = 2

    private val bindingLazy by lazy { ActivityAiToolsBinding.inflate(layoutInflater) }
    private fun getBinding() = bindingLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getBinding().root)

        floorType = intent.getIntExtra("floorType", 2)
        if (3 == floorType
            || 2 == floorType
        ) {
            initView()
        } else {
            finish()
        }
    }

    private fun initView() {
        // The "" branch is never reached, because onCreate calls initView only for 2 or 3.
        getBinding().tvTitle.text =
            if (2 == floorType) getString(R.string.ai_tools_tab_photo) else if (3 == floorType) getString(
                R.string.ai_tools_tab_video
            ) else ""
        getBinding().ivBack.setOnClickListener { handleBackClick(it) }

        itemFragment = HomeAiToolsItemFragment().setTabIndex(floorType)
        itemFragment!!.onFragmentAttached(itemFragment)
        // commitAllowingStateLoss lets the add go through even after state was saved, at the cost
        // of possibly losing it on restore.
        supportFragmentManager.beginTransaction()
            .add(getBinding().flContainer.id, itemFragment!!)
            .commitAllowingStateLoss()
    }

    private var itemFragment: HomeAiToolsItemFragment? = null

    private fun handleBackClick(v: View) {
        // Rapid repeat taps are ignored so that a double tap does not trigger back twice.
        if (FastClickUtils.isFastClick()) {
            return
        }
        onBackPressed()
    }

    companion object Launcher {
        fun start(context: Activity, floorType: Int) {
            val intent = Intent(context, HomeAiToolsActivity::class.java)
            intent.putExtra("floorType", floorType)
            context.startActivity(intent)
        }
    }
}
