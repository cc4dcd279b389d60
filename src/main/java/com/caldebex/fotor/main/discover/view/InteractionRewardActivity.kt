// The list of rewards a work's interactors
// received (RewardViewModel.loadOperationReward / operationRewardLiveData).
package com.caldebex.fotor.main.discover.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.main.discover.viewmodel.RewardViewModel
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityInteractionRewardBinding

class InteractionRewardActivity : BaseMVVMActivity<RewardViewModel>() {

    private val binding by lazy { ActivityInteractionRewardBinding.inflate(layoutInflater) }
    private val adapter: RewardItemAdapter by lazy { RewardItemAdapter() }
    private var workId: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        workId = intent.getStringExtra(EXTRA_WORK_ID)
        binding.toolBar.backBtn.setOnClickListener { onBackPressed() }
        binding.toolBar.titleView.text = getString(R.string.reward_interactor)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setOnLoadMoreListener({ mViewModel?.loadOperationReward(workId, false) }, binding.recyclerView)
        mViewModel?.operationRewardLiveData?.observe(this) { (refresh, list) ->
            if (refresh) adapter.setNewData(list) else adapter.addData(list)
            // A short page is the last one.
            if (list.size < 20) adapter.loadMoreEnd() else adapter.loadMoreComplete()
        }
        mViewModel?.loadOperationReward(workId)
    }

    override fun createViewModel(): RewardViewModel {
        return ViewModelProvider(this).get(RewardViewModel::class.java)
    }

    companion object {
        private const val EXTRA_WORK_ID = "extra_work_id"

        fun start(context: Context, workId: String?) {
            context.startActivity(Intent(context, InteractionRewardActivity::class.java).putExtra(EXTRA_WORK_ID, workId))
        }
    }
}
