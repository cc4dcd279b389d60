/*
 * Shows a share page with a preview image, a horizontal row of share targets, a close button and a
 * copyable tip text. onViewCreated finds the views, sets whiteStyle, fills the adapter and wires
 * the clicks, then calls setupDiscoverShare last. For discover shares the preview is fetched from
 * a URL on an IO coroutine while the loading view shows. bindHolder lets the base class bind rows
 * only while the loading view is INVISIBLE, so the row is rebound with notifyDataSetChanged once
 * the fetch ends, whether it succeeded or failed.
 */
package com.caldebex.fotorsdk.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.share.executor.PlaceholderShareExecutor
import com.caldebex.fotorsdk.share.executor.ShareTarget
import com.caldebex.fotorsdk.widget.etoast2.EToast
import com.tradplus.ads.ThemeManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SimpleShareFragment : ShareSingleMimeTypeFragment() {

    override fun getLayoutRes(): Int {
        return R.layout.fotor_share_simple_fragment_layout;
    }

    private var recyclerView: RecyclerView? = null
    private var layoutManager: LinearLayoutManager? = null
    private var shareImageView: ImageView? = null
    private var loadingView: View? = null
    private var contentView: View? = null

    lateinit var mCloseBtn: ImageView
    lateinit var mContainerView: ViewGroup;
    private var whiteStyle = false
    private val tag = "SimpleShareFragment"

    /** The row of share targets; handed to the base page, which fills it and listens to it. */
    private val shareAdapter = ShareItemAdapter()

    /**
     * Always returns the one field instance, so the whiteStyle and placeholder set on shareAdapter
     * in onViewCreated apply to the adapter the base page uses.
     */
    override fun createAdapter(): ShareItemBaseAdapter = shareAdapter

    /** Opened right after a picture was saved (edit_saved, collage_saved, go_art_saved ...). */
    private fun isLaunchedAfterSave(): Boolean = launchFrom?.endsWith("_saved") == true
    /**
     * While the loading view is null or not INVISIBLE, the holder is left unbound. Such rows get
     * filled later when setupDiscoverShare calls notifyDataSetChanged.
     */
    override fun bindHolder(holder: ShareItemViewHolder, shareTarget: ShareTarget) {
        if (loadingView != null && loadingView?.visibility == View.INVISIBLE) {
            super.bindHolder(holder, shareTarget)
        }
    }

    // A discover share needs a share url and one of the listed launch sources
    fun isDiscoverShare2(): Boolean {
        Log.d(tag, "isDiscoverShare() called url=${shareParams?.discoverShareUrl} launchFrom=${launchFrom}")
        // Without share params there is no URL, so this is not a discover share.
        val shareParams = shareParams ?: return false
        val discoverShareUrl = shareParams.discoverShareUrl
        // A null or empty URL returns false before any launchFrom check is made.
        if (discoverShareUrl.isNullOrEmpty()) {
            return false
        }

        // These are substring matches, so any launchFrom containing "_list" or "_detail" qualifies.
        // "challengeDetail" must match exactly. from == 3 qualifies whatever launchFrom is, but a
        // non-empty url is still required.
        return launchFrom.contains("_list") || launchFrom.contains("_detail")
                || launchFrom.contains("location_search_result")
                || launchFrom.contains("location_challeng_works_reward")
                || launchFrom.contains("location_challeng_works_hot")
                || launchFrom.contains("location_challeng_works_new")
                || launchFrom.contains("location_challeng_works_my")
                || launchFrom.contains("location_personal_works")
                || launchFrom.contains("location_personal_fav_works")
                || launchFrom.contains("location_personal_reward")
                || shareParams.from == 3
                || launchFrom == "challengeDetail"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // whiteStyle is fixed here, before the adapter and setupDiscoverShare read it.
        // isShowWhiteStyle turns it on even when this is not a discover share.
        whiteStyle = isDiscoverShare2() || shareParams.isShowWhiteStyle
        recyclerView = view.findViewById(R.id.fotor_share_platform_recycler_view)
        shareImageView = view.findViewById(R.id.share_commen_show_image)
        contentView = view.findViewById(R.id.share_activity_imgae_content)
        loadingView = view.findViewById(R.id.loading_view)
        // The list is horizontal and not reversed, so targets scroll sideways in adapter order.
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView?.layoutManager = layoutManager
        // This is set before the adapter is attached, so the first bind already uses the style.
        shareAdapter.whiteStyle = whiteStyle
        recyclerView?.adapter = shareAdapter
        // After a save the placeholder goes in at index 0. ShareItemAdapter then gives that entry
        // the 12dp left margin.
        if (isLaunchedAfterSave()) {
            shareAdapter.addItem(0, PlaceholderShareExecutor())
        }
        mCloseBtn = view.findViewById(R.id.close)
        mContainerView = view.findViewById(R.id.fotor_share_toolbar);
        // Both lambdas go through the companion's static entry points, which pass this fragment
        // along.
        mCloseBtn.setOnClickListener { v -> closeOnClick(this, v) }
        view.findViewById<View>(R.id.share_content_view).setOnClickListener { v ->
            copyTipOnClick(
                this,
                view,
                v
            )
        }
        // This runs last because it reads whiteStyle and the views found above. mCloseBtn and
        // mContainerView are lateinit and must already be set.
        setupDiscoverShare()
    }

    fun copyText(text: String) {
        // If the service is null, setPrimaryClip is skipped, but the success toast below is shown
        // either way.
        val clipboard: ClipboardManager? =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        // Creates a new text clip to put on the clipboard
        clipboard?.setPrimaryClip(ClipData.newPlainText("Fotor", text))
        EToast.makeText(
            requireActivity(), requireActivity().getString(R.string.accounts_home_copy_success),
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun setupDiscoverShare() {
        // discover分享作品 backgroud为url链接
        if (isDiscoverShare2()) {
            // The loading view shows and the content hides until the bitmap arrives. Meanwhile
            // bindHolder holds off binding the rows.
            loadingView?.visibility = View.VISIBLE
            contentView?.visibility = View.INVISIBLE
            // submit().get() blocks, so it runs on the IO dispatcher inside a coroutine tied to
            // the fragment's lifecycleScope.
            lifecycleScope.launch(Dispatchers.IO) {
                val future = Glide.with(this@SimpleShareFragment).asBitmap().load(shareParams.discoverShareUrl).submit()
                try {
                    // get() waits for the full load and throws on failure, which sends control to
                    // the catch below.
                    val bm = future.get()
                    // View changes must go back to the main thread.
                    withContext(Dispatchers.Main) {
                        shareImageView?.setImageBitmap(bm)
                        loadingView?.visibility = View.INVISIBLE
                        contentView?.visibility = View.VISIBLE
                        // Now that the loading view is INVISIBLE, rebinding lets bindHolder fill
                        // the target rows.
                        recyclerView?.adapter?.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                    // On failure the loading view is hidden and the rows get bound. contentView
                    // stays INVISIBLE, so no preview appears.
                    withContext(Dispatchers.Main) {
                        loadingView?.visibility = View.INVISIBLE
                        recyclerView?.adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
        // This runs for every share, not only discover ones. In the light theme with whiteStyle
        // on, the close icon gets the fixed tint and the toolbar gets the white title background.
        if (ThemeManager.getInstance().isLightTheme() && whiteStyle) {
            mCloseBtn.setColorFilter(Color.parseColor("#262B33"), PorterDuff.Mode.SRC_IN)
            mContainerView.setBackgroundResource(R.color.discover_title_white)
        }
    }

    companion object {

        private fun handleCopyTipClick(
            simpleShareFragment: SimpleShareFragment,
            view: View,
            v: View
        ) {
            // view is the fragment's root, so tvTip2 is looked up there rather than in the clicked
            // view v.
            val content = view.findViewById<TextView>(R.id.tvTip2).text.toString()
            simpleShareFragment.copyText(content)
        }

        private fun handleCloseClick(simpleShareFragment: SimpleShareFragment, view: View) {
            // Closing finishes the whole hosting activity, not only this fragment.
            simpleShareFragment.requireActivity().finish()
        }

        @JvmStatic
        fun closeOnClick(fragment: SimpleShareFragment, view: View) {
            handleCloseClick(fragment, view)
        }

        @JvmStatic
        fun copyTipOnClick(fragment: SimpleShareFragment, view: View, v: View) {
            handleCopyTipClick(fragment, view, v)
        }
    }
}
