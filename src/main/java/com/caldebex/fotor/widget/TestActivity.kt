/*
 * A debug screen for the AIGC message table: buttons insert text-type (1) or image-type (2)
 * messages, delete all rows of one type, or list every row. Each write runs on the IO dispatcher
 * and then calls queryAll(), which reads the full table and pushes it to MyAdapter on the main
 * thread, so the list always shows the table after the most recent change. The Room database is
 * kept in the companion object and reused for the life of the process.
 */
package com.caldebex.fotor.widget

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.Room
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.BaseActivity
import com.caldebex.fotor.aigc.db.AigcDatabase
import com.caldebex.fotor.aigc.db.AigcMessage
import com.caldebex.photoeffectstudio.databinding.ActivityTestViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TestActivity : BaseActivity() {

    companion object {
        /**
         * Survives activity recreation, so Room builds "aigc_db" only once per process rather than
         * once per onCreate.
         */
        private var sharedDataBase: AigcDatabase? = null
    }

    lateinit var mbinding: ActivityTestViewBinding
    lateinit var dataBase: AigcDatabase
    lateinit var mAdapter: MyAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mbinding = ActivityTestViewBinding.inflate(layoutInflater)
        setContentView(mbinding.root)

        initView()
    }

    private fun initView() {
        // The builder is given the application context rather than the activity.
        dataBase = sharedDataBase ?: Room.databaseBuilder(
            _this.applicationContext,
            AigcDatabase::class.java, "aigc_db"
        ).build().also { sharedDataBase = it }


        mbinding.insertTextBtn.setOnClickListener {
            val msg =
                AigcMessage().apply {
                    // The current time in milliseconds serves as the task id, so two taps within
                    // the same millisecond produce equal ids.
                    taskId = System.currentTimeMillis().toString()
                    // Type codes must match those passed to delete(): 1 for the text button, 2 for
                    // the image button.
                    messageType = 1
                }
            insert(msg)
        }

        mbinding.insertImgBtn.setOnClickListener {
            val msg = AigcMessage().apply {
                taskId = System.currentTimeMillis().toString()
                messageType = 2
            }
            insert(msg)
        }

        mbinding.deleteOneTypeBtn.setOnClickListener {
            delete(1)
        }

        mbinding.deleteOneTypeBtnImg.setOnClickListener {
            delete(2)
        }

        mbinding.showAll.setOnClickListener {
            queryAll()
        }

        mbinding.recyclerView.apply {
            // The field is assigned during onCreate, before any click can fire, so queryAll() can
            // rely on it being initialised.
            adapter = TestActivity.MyAdapter().also { this@TestActivity.mAdapter = it }
            layoutManager = LinearLayoutManager(_this)
        }
    }


    fun insert(msg: AigcMessage) {
        lifecycleScope.launch(Dispatchers.IO) {
            // Insert and refresh run in sequence inside one coroutine, so the refresh only starts
            // after the write has finished.
            dataBase.aigcDao.insert(msg)
            queryAll()
        }
    }

    fun queryAll() {
        lifecycleScope.launch(Dispatchers.IO) {
            val list = dataBase.aigcDao.getAll()
            // RecyclerView adapter data may only be changed on the main thread.
            withContext(Dispatchers.Main){
                mAdapter.setNewData(list)
            }
        }
    }

    fun delete(type: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            dataBase.aigcDao.deleteByType(type)
            queryAll()
        }
    }


    class MyAdapter :
        BaseQuickAdapter<AigcMessage, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: AigcMessage?) {
            // Each row shows AigcMessage.toString(); a null item sets null text.
            holder.setText(android.R.id.text1, item?.let { it.toString() })
        }
    }
}
