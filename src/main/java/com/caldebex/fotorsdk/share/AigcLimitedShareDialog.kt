/*
 * Shows a full-screen share dialog with a hint, a rounded preview image, a copyable hashtag box
 * and a horizontal row of share targets. Callers chain the setters and then call showSafely, and
 * initView runs when the view is created. adjustBackgroundImage waits for layout before sizing the
 * background and hides the content until then. A tap on a target runs shareToExecutor, which
 * writes a bundled drawable to a cached JPEG once and hands a FileProvider Uri to the chosen
 * ShareTarget. The listener receives true after a share and false after a close.
 */
package com.caldebex.fotorsdk.share

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.util.Consumer
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.databinding.DialogImageShareBinding
import com.caldebex.fotorsdk.share.executor.ShareParams
import com.caldebex.fotorsdk.share.executor.ShareTarget
import com.caldebex.fotorsdk.utils.ClipBoardUtils
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.FileUtil
import com.caldebex.fotorsdk.utils.dp
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class AigcLimitedShareDialog : DialogFragment() {

    /**
     * Inflated once on first access, so onCreateView and every later binding use share the same
     * views.
     */
    protected val binding by lazy {
        DialogImageShareBinding.inflate(layoutInflater)
    }

    private val shareAdapter: SavedShareAdapter by lazy {
        SavedShareAdapter()
    }

    private val shareManager: ShareExecutorManager by lazy {
        // The executor list feeds the adapter in initView, which is the first access, so activity
        // is already attached when it is built.
        ShareExecutorManager("image/jpeg", activity, null, 0, SharePageType.SIMPLE, "aigc_limit", true)
    }

    private var shareListener: Consumer<Boolean>? = null
    private val tempImageName = "_image_share_temp.jpg"

    private var shareText = ""
    private var shareUrl = ""

    @DrawableRes
    private var imageResId: Int = 0
    private var hint = ""
    /**
     * Null until the first share writes the temp file; later shares reuse this path and skip the
     * reload and write.
     */
    private var shareImagePath: String? = null

    private val itemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        onShareItemClick(adapter, view, position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hint, image, URL and listener live only in fields, so a dialog rebuilt by the
        // FragmentManager has lost them and closes itself.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }
        setStyle(STYLE_NORMAL, R.style.Dialog_Black)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        initView()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.setCanceledOnTouchOutside(false)
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // -1 is MATCH_PARENT, so the window fills the screen both ways.
            it.window?.setLayout(-1, -1)
            it.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            it.window?.setNavigationBarColor(Color.BLACK)
        }
    }

    /**
     * Sizes ivBgImage to the largest 0.762 width:height box between the hint and the share list.
     * One side is set and the other is left at 0 so the ConstraintLayout ratio derives it. For
     * example, 328 wide by 500 high gives 0.656, which is below 0.762, so the width is 328 and the
     * height comes out near 430. A 400 by 400 area gives 1.0, so the height is 400 and the width
     * comes out near 305.
     */
    private fun adjustBackgroundImage() {
        setContentVisible(false)
        lifecycleScope.launch(Dispatchers.Main) {

            // 等待视图完成布局
            while (binding.root.height == 0 || binding.tvShareHint.height == 0 || binding.ivBgShareList.height == 0) {
                // Lets the polling loop end once lifecycleScope is cancelled, so it does not spin
                // after the fragment is destroyed.
                if (!isActive) return@launch
                delay(100)
            }
            // Leaves a 30dp gap under the hint.
            val maxHei = binding.ivBgShareList.top - binding.tvShareHint.bottom - 30f.dp()
            val maxWid = binding.root.width - 16f.dp() * 2

            val img_wid = maxWid.toFloat()
            val img_hei = maxHei.toFloat()
            var maxWidth = 0f
            var maxHeight = 0f
            val ratio = 0.762f

            if (ratio < (img_wid / img_hei)) {
                maxHeight = img_hei
            } else {
                maxWidth = img_wid
            }
            binding.ivBgImage.apply {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = maxWidth.toInt()
                    height = maxHeight.toInt()
                    dimensionRatio = ratio.toString()
                }
            }

            // 延迟显示内容
            delay(24)
            setContentVisible(true)
        }
    }

    private fun copyHashtags(view: View) {
        // Taps that FastClickUtils.isFastClick rejects are dropped. Each handler passes its own
        // interval: 100 here, 200 for close and 500 for share items.
        if(FastClickUtils.isFastClick(100)) return
        activity?.apply {
            ClipBoardUtils.copyTextToClipBoard(this, binding.tvHashtags.text.toString(), true)
        }
    }

    private fun onCloseClick(view: View) {
        if(FastClickUtils.isFastClick(200)) return
        // The dialog is dismissed first, and then the listener hears false.
        dismiss()
        shareListener?.accept(false)
    }

    fun onShareItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if(FastClickUtils.isFastClick(500)) return
        // A null entry ends the click without sharing.
        val executor = shareAdapter.data[position] as ShareTarget? ?: return
        shareToExecutor(executor)
    }

    protected open fun initView() {
        adjustBackgroundImage()

        // set hint
        binding.tvShareHint.text = hint

        // copy hashtags
        binding.viewBgHashtags.setOnClickListener {
            copyHashtags(it)
        }

        binding.ivClose.setOnClickListener {
            onCloseClick(it)
        }

        // If setImageResId was never called, Glide is asked to load resource id 0.
        Glide.with(this).load(imageResId)
            .transform(RoundedCorners(8f.dp()))
            .into(binding.ivImage)

        // set share list
        binding.rvShares.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = shareAdapter
        }
        shareAdapter.setNewData(shareManager.executors)
        shareAdapter.onItemClickListener = itemClickListener
    }

    /**
     * Every setter returns the dialog for chaining. Hint and image are read only in initView, so
     * they must be set before the view is created; text and URL are read at share time.
     */
    fun setHint(hint: String) = apply {
        this.hint = hint
    }

    fun setImageResId(@DrawableRes imageResId: Int) = apply {
        this.imageResId = imageResId
    }

    fun setShareListener(shareListener: Consumer<Boolean>) = apply {
        this.shareListener = shareListener
    }

    fun setShareText(text: String) = apply {
        shareText = text
    }

    fun setShareUrl(url: String) = apply {
        shareUrl = url
    }

    /**
     * Does nothing when detached or when no URL was set. The bitmap comes from a fixed drawable,
     * not imageResId. It is loaded with a blocking submit().get(), which is why the work runs on
     * the IO dispatcher.
     */
    protected open fun shareToExecutor(executor: ShareTarget) {
        if (activity == null || shareUrl.isEmpty()) return
        val activity = requireActivity()
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                if (shareImagePath == null) {
                    val img = Glide.with(activity)
                        .asBitmap().load(R.drawable.goart_limited_share_image).submit().get()
                        .takeIf {
                            it != null
                        } ?: return@launch
                    val share_img = File(activity.cacheDir, tempImageName)
                    // Removes any older file so the write starts from an empty file.
                    share_img.delete()
                    if (!FileUtil.writeBitmapToFile(img, share_img.path)) return@launch
                    shareImagePath = share_img.path
                }
                val params = ShareParams().apply {
                    setType(3)
                    imageUri = Uri.parse(shareImagePath)
                    // The authority is the app's package name plus ".fileprovider", so the host
                    // manifest needs a provider registered under that name.
                    contentUri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", File(shareImagePath!!))
                    setPackage(activity.packageName)
                    url = shareUrl
                    title = shareText
                    desc = shareText
                    imageThumbPath = shareImagePath
                }
                // The share and the listener callback run on the main thread, and the listener
                // only hears true after executor.share returns.
                withContext(Dispatchers.Main) {
                    if (EnvironmentSwitch.isDebug()) {
                        Log.d(this::class.java.simpleName,
                            "shareImage: ${params.contentUri}")
                    }
                    executor.share(params, "")
                    shareListener?.accept(true)
                }
            } catch (e: Exception) {
                // Any failure, whether in loading, writing or sharing, is only logged, and the
                // listener is not called.
                Log.e(this::class.java.simpleName, "shareImage: ", e)
            }
        }
    }

    protected open fun setContentVisible(visible: Boolean) {
        // INVISIBLE keeps each view in the layout with its measured size, so the height checks in
        // adjustBackgroundImage can still pass while the content is hidden.
        val v = if(visible) View.VISIBLE else View.INVISIBLE
        binding.ivBgImage.visibility = v
        binding.ivImage.visibility = v
        binding.viewSeparateLine.visibility = v
        binding.tvHashtagsTitle.visibility = v
        binding.viewBgHashtags.visibility = v
        binding.tvHashtags.visibility = v
        binding.tvShareHint.visibility = v
    }

    /**
     * Exceptions thrown by show, such as when the FragmentManager has already saved its state, are
     * logged instead of crashing. The dialog is returned either way.
     */
    fun showSafely(fragmentManager: FragmentManager, tag: String?) = apply {
        try {
            show(fragmentManager, tag)
        } catch (e: Exception) {
            Log.e(this::class.java.simpleName, "showSafely: ", e)
        }
    }
}
