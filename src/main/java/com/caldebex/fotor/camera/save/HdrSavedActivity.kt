/*
 * Shows HDR photos from the launch intent in a swipeable pager and lets the user edit, save or
 * open the album for the photo on screen. The launch helpers pack the list, start index and origin
 * tag into the intent, and onCreate reads them back before building the views. A page callback
 * then keeps position in step with the pager, so getCurrentPath reads the visible photo. The
 * origin tag decides which analytics names each action reports and whether the folder button
 * closes this screen or opens the album. Delete events from the event bus prune the shared photo
 * list and either refresh the pager or close the screen.
 */
package com.caldebex.fotor.camera.save

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.camera.hdr.HdrAlbumActivity
import com.caldebex.fotor.camera.hdr.HdrAlbumViewModel
import com.caldebex.fotorsdk.api.pojo.HdrPhoto
import com.caldebex.fotorsdk.editor.FotorEditorActivity
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.QFileUtils
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityHdrSaveBinding
import com.tradplus.ads.HdrDeletedEvent
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.simple.eventbus.Subscriber

class HdrSavedActivity : BaseMVVMActivity<HdrAlbumViewModel>() {

    companion object {
        /**
         * Wraps one photo in a one-item list opened at index 0, so single-photo and multi-photo
         * launches share the same intent extras.
         */
        fun launchSingle(activity: Activity, hdrPhoto: HdrPhoto, from: String = "") {
            val photos = ArrayList<HdrPhoto>()
            photos.add(hdrPhoto)
            launch(activity, photos, 0, from)
        }

        /**
         * The result returns to the caller's onActivityResult under requestCode, which is 999
         * unless given. The list travels as a Serializable extra that readIntent casts back.
         */
        fun launch(activity: Activity, photos: ArrayList<HdrPhoto>, position: Int, from: String = "", requestCode: Int = 999) {
            val intent = Intent(activity, HdrSavedActivity::class.java)
            intent.putExtra("EXTRA", photos)
            intent.putExtra("from_hdr_position",position)
            intent.putExtra("FROM", from)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private lateinit var binding: ActivityHdrSaveBinding
    private var photos: ArrayList<HdrPhoto>? = null
    private var position: Int = 0
    private var from: String? = null

    private lateinit var adapter: PhotoPagerAdapter

    /**
     * Only the exact tag from_hdr_album counts, so an empty or null origin is treated as coming
     * from the camera.
     */
    private fun isFromAlbum(): Boolean {
        return "from_hdr_album" == from
    }

    /**
     * Returns the path at the current page, or an empty string when the list is null or empty or
     * position is out of range; for example, position 3 with two photos gives an empty string.
     */
    private fun getCurrentPath(): String {
        photos.takeIf { !it.isNullOrEmpty() && position in 0 until it.size }?.apply {
            return this[position].path
        }
        return ""
    }

    /**
     * Must run before setupViews, which reads photos and position. A missing list extra leaves
     * photos null, and a missing index leaves position at 0.
     */
    private fun readIntent(intent: Intent) {
        photos = intent.getSerializableExtra("EXTRA") as ArrayList<HdrPhoto>?
        position = intent.getIntExtra("from_hdr_position", 0)
        from = intent.getStringExtra("FROM")
    }

    private fun setupViews() {
        binding.toolbar.backBtn.setOnClickListener { onBackClicked(it) }
        binding.toolbar.titleView.setText(R.string.hdr_save_title)
        binding.toolbar.rightIcon.apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.drawable_shoot_hdr_folder)
            setOnClickListener {
                onAlbumClicked(it)
            }
        }
        binding.layoutEdit.setOnClickListener { onEditClicked(it) }
        binding.layoutDownload.setOnClickListener { onSaveClicked(it) }

        adapter = PhotoPagerAdapter(this)

        binding.viewpager.adapter = adapter
        // Keeps the position field synced with swipes, because edit and save act on whatever
        // getCurrentPath returns.
        binding.viewpager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                this@HdrSavedActivity.position = position
            }
        })
        // With a null or empty list the pager gets no photos. An out-of-range start index is
        // ignored, so the pager stays on its first page.
        photos?.takeIf { it.isNotEmpty() }?.apply {
            adapter.setPhotos(this)
            if (position in 0 until size){
                binding.viewpager.currentItem = position
            }
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * When this screen was opened from the album, finishing returns there instead of stacking
     * another album screen.
     */
    private fun onAlbumClicked(view: View) {
        if (isFromAlbum()) {
            finish()
        } else {
            HdrAlbumActivity.launch(this)
            AnalyticsHub.reportCameraClick("shooting_result_history")
        }
    }

    private fun onEditClicked(view: View) {
        FotorEditorActivity.launchFromHdr(this, getCurrentPath())
        if (isFromAlbum()){
            AnalyticsHub.reportCameraClick("history_result_edit")
        }else{
            AnalyticsHub.reportCameraClick("shooting_result_edit")
        }
    }

    /**
     * The click is reported before the pro check, so taps that lead non-pro users to the
     * subscription flow are counted too.
     */
    private fun onSaveClicked(view: View) {
        if (isFromAlbum()){
            AnalyticsHub.reportCameraClick("history_result_save")
        }else{
            AnalyticsHub.reportCameraClick("shooting_result_save")
        }
        if (SubscriptionManager.getInstance().isProUser) {
            saveToAlbum()
        } else {
            FOSubscribeHelper.handlerGoSubscribe(this, "", true,"hdr_save")
        }
    }

    private fun saveToAlbum() {
        // Decoding and writing run on the IO dispatcher. Any exception becomes an empty path, so
        // the finally block shows the failure toast on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            var savePath = ""
            try {
                savePath = QFileUtils.saveBitmap(baseContext, BitmapDecodeUtils.decodeFile(getCurrentPath()))
            } catch (e: Exception) {
                savePath = ""
            } finally {
                withContext(Dispatchers.Main){
                    if (savePath.isNotEmpty()) {
                        ToastUtils2.showLongResource(R.string.share_saving_successfully)
                    } else {
                        ToastUtils2.showLongResource(R.string.share_saving_faild)
                    }
                }
            }
        }
    }

    /**
     * Every close path, including back, the album button, the result handler and delete handling,
     * reports a back event for the origin after finishing.
     */
    override fun finish() {
        super.finish()
        if (isFromAlbum()) {
            AnalyticsHub.reportCameraClick("history_result_back")
        }else {
            AnalyticsHub.reportCameraClick("shooting_result_back")
        }
    }

    /**
     * No view model is created; this screen keeps its state in its own fields.
     */
    override fun createViewModel(): HdrAlbumViewModel? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result for this request code is passed up as RESULT_OK, and this screen
        // closes as well.
        if (requestCode == 50005 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and screen recording of the photos for non-pro users in
        // release builds.
        if (!SubscriptionManager.getInstance().isProUser && EnvironmentSwitch.isRelease()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        binding = ActivityHdrSaveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        readIntent(intent)
        setupViews()
        if (isFromAlbum()){
            AnalyticsHub.reportCameraShow("history_result")
        }else{
            AnalyticsHub.reportCameraShow("shooting_result")
        }
    }

    /**
     * For each deleted photo, walks the list with an iterator so that entries with a matching path
     * can be removed during iteration. If nothing remains the screen closes; otherwise the pager
     * is refreshed.
     */
    @Subscriber
    fun onHdrDeleteEvent(event: HdrDeletedEvent) {
        event.list.forEach {
            photos?.iterator()?.apply {
                forEach {v->
                    if (it.path == v.path) remove()
                }
            }
        }
        if (this@HdrSavedActivity.photos.isNullOrEmpty()) {
            finish()
        }else{
            adapter.notifyDataSetChanged()
        }
    }
}
