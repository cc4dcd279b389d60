/*
 * Shows the signed-in user's AI avatar creations as a vertical list, built on
 * BasePersonalListFragment, which supplies the empty state, the create button and the view model
 * hooks overridden here. initListView sets up an AiAvatarAdapter with two listeners: one for
 * upload taps and one for row taps, and a row tap opens the detail page only for successful
 * entries. initViewModel listens to the shared AIGC message stream, reloading an avatar for each
 * message that carries a task id, and redraws single rows by position. On every resume, a visit
 * that came from an avatar upload may get a tip dialog after three seconds, until the dialog's
 * positive button clears the pref flag.
 */
package com.caldebex.fotor.main.discover

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotor.aigc.api.pojo.AiAvatarGalleryResp
import com.caldebex.fotor.aigc.gallery.AiAvatarListPageActivity
import com.caldebex.fotor.aigc.gallery.adapter.AiAvatarAdapter
import com.caldebex.fotor.main.discover.viewmodel.PersonalCreationsAvatarViewModel
import com.caldebex.fotor.messagecenter.MessageHelper
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.app.FotorAlertDialog
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.tools.NotificationHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.photoeffectstudio.R
import androidx.core.content.ContextCompat
import com.tradplus.ads.AppPrefs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PersonalCreationsAvatarFragment : BasePersonalListFragment<AiAvatarGalleryResp, PersonalCreationsAvatarViewModel>() {

    private val onUploadClickListener = View.OnClickListener {
        // Taps that FastClickUtils reports as too quick within 200 ms are dropped, so a double tap
        // cannot open the prompt twice.
        if (FastClickUtils.isFastClick(200)) {
            return@OnClickListener
        }
        // Stops here when the fragment has no activity, so the requireActivity call below cannot
        // throw.
        activity ?: return@OnClickListener
        NotificationHelper.INSTANCE.showNotificationPrompt(requireActivity(), 3)
    }
    private val onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
        if (FastClickUtils.isFastClick(200)) {
            return@OnItemClickListener
        }
        // The item is looked up at the tapped position in the adapter's current data, and a null
        // adapter, data list or item ends the handler quietly.
        val aiAvatarGalleryResp = adapter?.data?.get(position) as AiAvatarGalleryResp? ?: return@OnItemClickListener
        // Only entries whose isSuccess is true open the detail page, and taps on any other entry
        // are ignored.
        if(!aiAvatarGalleryResp.isSuccess) {
            return@OnItemClickListener
        }
        goDetailActivity(aiAvatarGalleryResp)
    }

    override fun getEmptyDescText(): String? {
        return getString(R.string.personal_self_avatar_empty_tip)
    }

    override fun getCreatePhotoText(): String? {
        return getString(R.string.personal_self_avatar_empty_btn)
    }

    override fun shouldShowCreatePhoto(): Boolean {
        return true
    }

    override fun initListView() {
        adapter = AiAvatarAdapter()
        // With BaseQuickAdapter, load-more starts when the list scrolls within 10 items of its
        // end, not only at the very last row.
        adapter?.setPreLoadNumber(10)
        (adapter as AiAvatarAdapter).setItemBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.discover_close_101011))
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.adapter = adapter
        adapter?.bindToRecyclerView(binding.rvList)
        (adapter as AiAvatarAdapter).openPushClistener = onUploadClickListener
        adapter?.onItemClickListener = onItemClickListener
    }

    override fun initViewModel() {
        super.initViewModel()
        val aigcMessageLiveData =
            MessageHelper.getInstanceHolder().aigcMessageLiveData
        // The observer is bound to viewLifecycleOwner, so it stops receiving messages once the
        // view is destroyed even though the source is a shared singleton.
        aigcMessageLiveData.observe(viewLifecycleOwner) {
            val taskId = it.taskId
            if (taskId.isNullOrEmpty()) {
                return@observe
            }
            // Each message with a non-empty taskId asks the view model to reload that one avatar,
            // and the view model's itemChangedLiveData, observed below, carries adapter positions
            // to redraw.
            mViewModel?.loadAvatarDetail(taskId)
        }
        mViewModel?.itemChangedLiveData?.observe(viewLifecycleOwner) {
            // Only the row at the posted position is rebound, not the whole list.
            adapter?.notifyItemChanged(it)
        }
    }

    override fun onCreatePhotoClicked() {
        // The link is routed through JumpHelper only while an activity is attached, but the
        // analytics click tagged "headshot_now" is recorded either way.
        activity?.let { JumpHelper.jump(it, "fotor://AIAvatars") }
        SAHelper.getInstance().trackCommunityPersonalClick("headshot_now")
    }

    override fun onDestroyView() {
        try {
            // Any failure here is swallowed so that super.onDestroyView still runs.
            MessageHelper.getInstanceHolder().aigcMessageLiveData.removeObservers(this)
        } catch (e: Throwable) {}
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        showUploadAiSuccessDialog()
    }

    /**
     * Runs on every resume. The dialog is shown only when the arguments hold a "key_value" bundle
     * whose "fromAvatarUpload" entry is true and AppPrefs.getAiAvatarDialogShown() returns true.
     */
    private fun showUploadAiSuccessDialog() {
        val data = arguments?.getBundle("key_value") ?: return
        if (!data.getBoolean("fromAvatarUpload")) {
            return
        }
        if (!AppPrefs.getAiAvatarDialogShown()) {
            return
        }
        // The coroutine runs on the fragment's lifecycleScope, so it is cancelled if the fragment
        // is destroyed during the 3000 ms wait.
        lifecycleScope.launch {
            delay(3000L)
            // After the wait the fragment may no longer be attached, and showing a dialog through
            // childFragmentManager would then be skipped.
            if(isDetached) {
                return@launch
            }
            showAvatarTipsDialog()
        }
    }

    private fun goDetailActivity(aiAvatarGalleryResp: AiAvatarGalleryResp) {
        AiAvatarListPageActivity.launch(requireActivity(), aiAvatarGalleryResp)
    }

    private fun showAvatarTipsDialog() {
        // The message text and the confirm button label come from string resources, and the other
        // two text arguments are empty.
        val dialog = FotorAlertDialog.newInstance(
            "",
            getString(R.string.gallery_ai_avatar_tips),
            "",
            getString(R.string.aigc_delete_confirm),
            false
        )
        dialog.setAlertActionListener(avatarDialogListener)
        dialog.show(childFragmentManager, "aiAvatarDialog", true)
    }

    /**
     * A positive click writes false to the pref, so later resumes stop at the AppPrefs check in
     * showUploadAiSuccessDialog and the tip is not shown again.
     */
    private val avatarDialogListener =  object : FotorAlertDialog.AlertActionListener {
        override fun onPositiveClick(dialog: FotorAlertDialog?) {
            AppPrefs.setAiAvatarDialogShown(false)
        }
    }

    override fun createViewModel(): PersonalCreationsAvatarViewModel {
        // The provider is scoped to this fragment, so the view model lives as long as the fragment
        // and not the activity.
        val provider = ViewModelProvider(this)
        return provider[PersonalCreationsAvatarViewModel::class.java];
    }

    companion object {}
}
