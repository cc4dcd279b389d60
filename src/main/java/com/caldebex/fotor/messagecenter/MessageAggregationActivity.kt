/*
 * Shows the aggregated entries of one MessageEntity as a list; tapping an entry jumps to its
 * jumpUrl and records a "community" tracking event using the parent entity's id and task id. The
 * entity is passed through a static SoftReference that launch sets and onCreate reads once, rather
 * than through Intent extras. If the reference is empty, because it was collected or already used
 * (for example when the activity is recreated), the activity finishes at once.
 */
package com.caldebex.fotor.messagecenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.api.pojo.AggregationsEntity
import com.caldebex.fotor.api.pojo.MessageEntity
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.photoeffectstudio.databinding.ActivityMessageAggregationBinding
import java.lang.ref.SoftReference

/**
 * 消息聚合页面
 * 用于展示聚合的消息列表
 */
class MessageAggregationActivity : BaseMVVMActivity<BaseViewModel>() {
    private lateinit var binding: ActivityMessageAggregationBinding
    private var messageEntity: MessageEntity? = null
    private var adapter: MessageDiscoverAdapter<AggregationsEntity>? = null

    companion object {
        // Hands the entity over to the started activity, which takes and clears it in onCreate
        private var sharedEntityRef: SoftReference<MessageEntity>? = null

        /**
         * Must be used to start this screen; a second launch before the first onCreate overwrites
         * the pending entity.
         */
        fun launch(activity: Activity, data: MessageEntity) {
            val intent = Intent(activity, MessageAggregationActivity::class.java)
            sharedEntityRef = SoftReference(data)
            activity.startActivity(intent)
        }
    }

    override fun createViewModel(): BaseViewModel? = null

    override fun enableLightMode(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMessageAggregationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // Read and cleared in one step so each launch's entity is used once.
        messageEntity = sharedEntityRef?.get()
        sharedEntityRef?.clear()
        sharedEntityRef = null
        
        // Finishes when the entity is missing or its aggregations list is empty; a null list
        // passes this check and reaches setNewData as null.
        if (messageEntity == null || messageEntity?.aggregations != null && messageEntity!!.aggregations!!.isEmpty()) {
            finish()
            return
        }

        setupBackButton()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        adapter = MessageDiscoverAdapter<AggregationsEntity>()
        adapter!!.setNewData(messageEntity!!.aggregations)
        binding.rvMessages.layoutManager = LinearLayoutManager(this)
        (binding.rvMessages.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.rvMessages.adapter = adapter
        // Ignores positions past the end of the data, such as a tap on a footer row.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            if (position >= adapter.data.size) return@setOnItemClickListener
            val bean = adapter.data[position] as AggregationsEntity
            JumpHelper.jump(this@MessageAggregationActivity, bean.jumpUrl)
            // The tracking call runs after the jump and uses the parent entity's ids, not the
            // tapped entry's.
            SAHelper.getInstance().trackNotification(true, "community", messageEntity?.id ?: "", messageEntity?.taskId ?: "", false)
        }
    }
    
    private fun setupBackButton() {
        binding.ivBack.setOnClickListener {
            // Taps rejected by FastClickUtils.safeClick are ignored.
            if(FastClickUtils.safeClick()) {
                onBackPressed()
            }
        }
    }
}
