/*
 * Hosts WorkLikeListFragment to list the users who liked or reposted one work, under a title that
 * shows their count. start packs the work id, count and list type into the intent. initDataCommon
 * reads them back and copies the id and type into the activity-scoped WorkLikesViewModel that the
 * fragment also uses. initView then picks the source tag and title from the same values and adds
 * the fragment.
 */
package com.caldebex.fotor.main.discover.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.main.discover.viewmodel.WorkLikesViewModel
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityWorkLikesListBinding

/**
 *点赞用户列表 或是 转发用户列表
 */
class WorkLikesListActivity : BaseMVVMActivity<WorkLikesViewModel>() {


    companion object {
        /**
         * @param context 上下文
         * @param workId 作品ID
         * @param likeNum 点赞用户或是转发人数量
         * @param listType list 类型，点赞用户列表 或是 转发用户列表,默认是点赞用户列表
         */
        fun start(context: Context, workId: String?, likeNum: Int, listType: String? = "") {
            val intent = Intent(context, WorkLikesListActivity::class.java)
            intent.putExtra("extra_work_id", workId)
            intent.putExtra("extra_like_num", likeNum)
            intent.putExtra("list_type", listType)
            context.startActivity(intent)
        }
    }

    val binding: ActivityWorkLikesListBinding by lazy {
        ActivityWorkLikesListBinding.inflate(layoutInflater)
    }

    private var workId: String? = null
    private var likeNum = 0
    private var listType: String? = null

    override fun loginCancelNeedClose(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }


    override fun enableLightMode(): Boolean {
        return true
    }

    override fun initDataCommon() {
        super.initDataCommon()
        workId = intent.getStringExtra("extra_work_id")
        likeNum = intent.getIntExtra("extra_like_num", 0)
        listType = intent.getStringExtra("list_type")
        // A missing work id becomes an empty string.
        mViewModel?.targetId = workId ?: ""
        mViewModel?.listType = listType
    }


    override fun createViewModel(): WorkLikesViewModel {
        return ViewModelProvider(this).get(WorkLikesViewModel::class.java)
    }

    private fun initView() {
        // Depends on listType and likeNum already being set by initDataCommon. If it had not run,
        // listType would be null, and the like title and like source would be used.
        mViewModel?.source = if (listType == "list_type_repost") "reposter_list" else "work_like_list"
        binding.run {
            toolBar.backBtn.setOnClickListener {
                onBackPressed()
            }
            toolBar.titleView.text = if (listType == "list_type_repost") {
                // A count of exactly 1 picks the singular string; for example, 3 reposts gives
                // reposter_more with "3".
                if (likeNum == 1) {
                    getString(R.string.reposter_one)
                } else {
                    getString(R.string.reposter_more, likeNum.toString())
                }
            } else {
                if (likeNum == 1) {
                    getString(R.string.works_like_title, likeNum.toString())
                } else {
                    getString(R.string.works_likes_title, likeNum.toString())
                }
            }
            // commitAllowingStateLoss does not throw if the activity state was already saved.
            supportFragmentManager.beginTransaction().add(container.id, WorkLikeListFragment()).commitAllowingStateLoss()
        }
    }

}
