/*
 * Shows the user's profile (avatar, username, bio, a personal link and up to five social URLs) and
 * lets each field be edited in place. The activity observes LiveData from
 * PersonalProfileViewModel, binds the loaded profile into the main layout, and turns numeric
 * result codes into short tip dialogs. Every field is edited in one shared overlay panel
 * (settingBinding): opening a field hides the other sections and rewires the shared Done button
 * and the keyboard's done action to that field's handler. Avatar changes first go through a
 * permission request, then a lazily created AvatarProvider subclass; both its callback and the
 * AvatarChangedEvent subscriber pass the new URL to the ViewModel. Companion helpers take the
 * activity as a parameter and handle clicks, the title layout and filtering of link input.
 */
package com.caldebex.fotor.main.discover

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.main.discover.view.SimpleTipDialog
import com.caldebex.fotor.main.discover.viewmodel.PersonalProfileViewModel
import com.caldebex.fotor.preference.provider.AvatarProvider
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.SocialUrl
import com.caldebex.fotorsdk.api.pojo.UserProfile
import com.caldebex.fotorsdk.dialog.InteractDialog
import com.caldebex.fotorsdk.utils.ClipBoardUtils
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.SkinGlideResUtils
import com.caldebex.fotorsdk.utils.permission.PermissionInfo
import com.caldebex.fotorsdk.utils.permission.PermissionRequester
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityPersonalProfileBinding
import com.caldebex.photoeffectstudio.databinding.CommonLoadingViewBinding
import com.caldebex.photoeffectstudio.databinding.ItemPersonalProfileSocialBinding
import com.caldebex.photoeffectstudio.databinding.LayoutPersonalProfileEditBinding
import com.tradplus.ads.DensityUtils
import com.tradplus.ads.AvatarChangedEvent
import org.simple.eventbus.Subscriber

class PersonalProfileActivity : BaseMVVMActivity<PersonalProfileViewModel>() {
    /**
     * Set as the content view in onCreate. settingBinding and loadingBinding inflate into this
     * root with attach set to true, so each is appended as a child the first time it is accessed,
     * which happens inside initView.
     */
    private val activityBinding by lazy { ActivityPersonalProfileBinding.inflate(layoutInflater) }
    /**
     * The shared editing overlay. It holds the username, bio, link and social sections, and only
     * one of them is made visible at a time.
     */
    private val settingBinding by lazy {
        LayoutPersonalProfileEditBinding.inflate(layoutInflater, activityBinding.root, true)
    }
    private val loadingBinding by lazy {
        CommonLoadingViewBinding.inflate(layoutInflater, activityBinding.root, true)
    }
    /**
     * Asks for the read-images permission before the avatar picker opens. It is used by
     * requestAvatarPermission, onRequestPermissionsResult and onResume.
     */
    private val permissionHelper by lazy { PermissionRequester(PermissionInfo.getReadImagesPermission()) }
    /**
     * Kept as a Lazy object rather than a delegate so that release() can check isInitialized() and
     * avoid building the provider just to cancel it.
     */
    private val avatarProviderHolder = lazy { AvatarPickerCallback() }
    /**
     * Holds at most one tip dialog. showTipDialog reuses it only while it is a loading dialog, and
     * dismissTipDialog clears it.
     */
    private var tipDialog: SimpleTipDialog? = null
    /**
     * The social URL being edited. Null means the panel is adding a new one. It is set by
     * showSocialUrlPanel and read by the Done and delete handlers.
     */
    private var currentSocialUrl: SocialUrl? = null
    /**
     * Set when the permission flow sends the user to the app settings screen. onResume reads it
     * once and then clears it.
     */
    private var pendingSettingReturn = false

    /**
     * The full personal link, prefix included, without the trailing slash that tvLink shows after
     * it.
     */
    private var currentLink: String? = ""
    /**
     * The fixed start of the link. filterLinkInput keeps it from being edited, and
     * linkDoneListener strips it before validating the rest.
     */
    private val linkPrefix  = "https://community.examplebrand.example/p/"

    companion object Launcher {

        /**
         * Ignores taps that FastClickUtils reports as repeats within its 200 window. Other taps
         * start the permission step rather than opening the picker directly.
         */
        private fun onAvatarClick(activity: PersonalProfileActivity, view: View) {
            if (FastClickUtils.isFastClick(200)) {
                return
            }
            activity.requestAvatarPermission()
        }

        /**
         * Passed to startRequest as its callback. It only closes the album dialog; the picker
         * itself is opened from onRequestPermissionsResult or onResume.
         */
        private fun onAvatarPermissionResult(activity: PersonalProfileActivity, requestCode: Int, grantedPermissions: List<*>?) {
            activity.permissionHelper.dismissAlbumDialog(activity)
        }

        /**
         * Loading listener for the avatar provider. true replaces any tip with the non-cancelable
         * loading tip, and false dismisses whatever tip is showing.
         */
        private fun onAvatarPickerResult(activity: PersonalProfileActivity, hasSelected: Boolean) {
            if (hasSelected) {
                activity.showLoadingTip()
            } else {
                activity.dismissTipDialog()
            }
        }

        /**
         * System back reaches here too, because onBackInvoke clicks ivBack. An open edit panel is
         * closed first, so leaving the screen takes a second back press.
         */
        private fun onBackClick(activity: PersonalProfileActivity, view: View) {
            if (FastClickUtils.isFastClick(100)) {
                return
            }
            // isShown is false while the panel is GONE. It is also false when an ancestor is
            // hidden.
            if (activity.settingBinding.root.isShown) {
                activity.hideSettingPanel()
            } else {
                // Goes through superOnBackInvoke rather than onBackInvoke, which would click
                // ivBack again and loop.
                activity.superOnBackInvoke()
            }
        }

        private fun onBioClick(activity: PersonalProfileActivity, view: View) {
            if (FastClickUtils.isFastClick(200)) {
                return
            }
            activity.showBioSettingPanel()
        }

        private fun onSettingBackClick(activity: PersonalProfileActivity, view: View) {
            if (FastClickUtils.isFastClick(100)) {
                return
            }
            activity.hideSettingPanel()
        }

        private fun onUsernameClick(activity: PersonalProfileActivity, view: View) {
            if (FastClickUtils.isFastClick(200)) {
                return
            }
            activity.showUsernamePanel()
        }

        /**
         * Explicit intent with no extras. The screen loads everything itself through the
         * ViewModel.
         */
        fun start(from: Activity) {
            val intent = Intent(from, PersonalProfileActivity::class.java)
            from.startActivity(intent)
        }

        /**
         * Posted from prepareSettingLayout, which leaves the panel INVISIBLE rather than GONE so
         * its children have been measured and positioned when this runs.
         */
        private fun adjustSettingTitleMargin(activity: PersonalProfileActivity) {
            // Runs after layout so the widths are real. The title gets the same margin on both
            // sides, so it stays centred and clears whichever button reaches further in, plus
            // DensityUtils.dpToPx(12). For example, with ivBack.right = 120, root width 1080 and
            // tvSettingDone.left = 900, the larger value is 180.
            val contentStartX = maxOf(
                activity.activityBinding.ivBack.right,
                activity.settingBinding.root.width - activity.settingBinding.tvSettingDone.left,
            ) + DensityUtils.dpToPx(12)

            // updateLayoutParams reassigns the params, which also requests a new layout for the
            // title.
            activity.settingBinding.ivSettingTitle.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginStart = contentStartX
                marginEnd = contentStartX
            }
            // Hides the panel only after measuring it, so the first real open shows an already
            // centred title.
            activity.settingBinding.root.visibility = View.GONE
        }

        private fun onLinkLayoutClick(activity: PersonalProfileActivity, view: View) {
            activity.showLinkSettingPanel()
        }

        /**
         * Copies tvLink's displayed text, which includes the trailing slash added in
         * bindUserProfile.
         */
        private fun onLinkTitleCopy(activity: PersonalProfileActivity, view: View) {
            ClipBoardUtils.copyTextToClipBoard(activity._this, activity.activityBinding.tvLink.text.toString())
        }

        /**
         * Same copy as the title tap, so the title and the icon behave the same way.
         */
        private fun onLinkIconCopy(activity: PersonalProfileActivity, view: View) {
            ClipBoardUtils.copyTextToClipBoard(activity._this, activity.activityBinding.tvLink.text.toString())
        }

        private fun filterLinkInput(
            activity: PersonalProfileActivity,
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int,
        ): CharSequence? {
            Log.d("TAG", "showHomeLinkPanel() called with: source = $source, start = $start, end = $end, dest = $dest, dstart = $dstart, dend = $dend")
            // Keeps the prefix from being edited. When a range is deleted or replaced and starts
            // inside the prefix, the removed prefix characters are put back in their place. For
            // example, deleting the prefix's last character returns that character, so the text is
            // unchanged. Selecting everything and deleting returns the whole prefix. A replacement
            // starting at or after the prefix end returns source unchanged.
            return if (dend > dstart) {
                if (dstart < activity.linkPrefix.length) {
                    activity.linkPrefix.substring(dstart, minOf(dend, activity.linkPrefix.length))
                } else {
                    source
                }
            } else if (source!!.isNotEmpty()) {
                val prefix = dest!!.subSequence(0, dstart)
                val suffix = dest.subSequence(dend, dest.length)
                val value = "$prefix$source$suffix"
                if (!value.startsWith(activity.linkPrefix)) {
                    ""
                } else {
                    // Every character of the trimmed, lowercased insertion must be a-z, 0-9,
                    // underscore or hyphen. Typing "Ab" inserts "ab", while pasting "a b" is
                    // rejected whole because the inner space fails the pattern.
                    var charValid = true
                    val toString = source.toString().trim().lowercase()
                    for (e in toString.indices) {
                        val element = toString[e]
                        val match = element.toString().matches(Regex("[a-z0-9_-]"))
                        if (!match) {
                            charValid = false
                        }
                    }
                    if (charValid) {
                        source.toString().lowercase().trim()
                    } else {
                        ""
                    }
                }
            } else {
                // Reached when nothing is removed and source is empty, so the empty source is
                // returned as is.
                source
            }
        }

    }

    /**
     * The first call creates the provider. Later calls return the same instance.
     */
    private fun getAvatarProvider(): AvatarPickerCallback {
        return avatarProviderHolder.value
    }

    fun getCurrentLink(): String? {
        return currentLink
    }

    /**
     * Called from the linkSubmitResult observer with the prefix already prepended.
     */
    fun setCurrentLink(link: String?) {
        currentLink = link
    }

    fun getLinkPrefix(): String {
        return linkPrefix
    }

    /**
     * Only hides the overlay and the keyboard. The listeners and the text left in the fields stay
     * until the next open overwrites them.
     */
    private fun hideSettingPanel() {
        settingBinding.root.visibility = View.GONE
        KeyboardUtils.hideSoftInput(this)
    }

    /**
     * Clearing the reference makes the next showTipDialog or showLoadingTip build a fresh dialog.
     */
    private fun dismissTipDialog() {
        tipDialog?.dismiss()
        tipDialog = null
    }

    /**
     * Needed because onBackInvoke is overridden to click ivBack. Calling the base behaviour
     * directly is the only way out without recursion.
     */
    private fun superOnBackInvoke() {
        super.onBackInvoke()
    }

    /**
     * Cancels an avatar upload only if the provider was ever created. Called from onPause when
     * finishing and again from onDestroy.
     */
    private fun release() {
        if (avatarProviderHolder.isInitialized()) {
            getAvatarProvider().cancelUpload()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every activity result to the provider, which creates it if no avatar flow has
        // run yet.
        getAvatarProvider().onActivityResult2(requestCode, resultCode, data)
    }

    /**
     * Routes system back through the same click handler as the on-screen back icon.
     */
    override fun onBackInvoke() {
        activityBinding.ivBack.callOnClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root must be attached first because initView triggers the lazy inflation of the
        // overlay panels into it.
        setContentView(activityBinding.root)
        // window.statusBarColor is read again later and passed to every tip dialog, so the dialogs
        // match this colour.
        window.statusBarColor = Color.parseColor("#1D1D1E")
        window.navigationBarColor = Color.TRANSPARENT
        initView()
        // Runs after initView so that views and listeners exist before the first profile result is
        // bound.
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        release()
    }

    override fun onPause() {
        super.onPause()
        // Releases early when the activity is finishing, instead of waiting for onDestroy.
        if (isFinishing) {
            release()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The helper decides which listener method fires. Only onAllGranted opens the picker at
        // once.
        permissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults, object : PermissionRequester.PermissionResultListener {
            override fun onAllGranted(requestCode: Int) {
                permissionHelper.dismissAlbumDialog(this@PersonalProfileActivity)
                openAvatarPicker()
            }

            override fun onGoToAppSetting(requestCode: Int) {
                // The result is checked in onResume after the user comes back from the settings
                // screen.
                pendingSettingReturn = true
            }

            override fun onPermissionDenied(requestCode: Int, permissions: List<PermissionInfo>) {
                permissionHelper.dismissAlbumDialog(this@PersonalProfileActivity)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Opens the picker only if the user left for settings and no required permission is still
        // missing. The flag is then cleared on every resume, so later resumes never reopen it.
        if (pendingSettingReturn && !permissionHelper.hasMissingRequiredPermission(this)) {
            openAvatarPicker()
        }
        pendingSettingReturn = false
    }

    /**
     * The loading state is an overlay view inside the layout, not a window, shown and hidden by
     * the loadingState observer.
     */
    override fun showLoadingDialog() {
        loadingBinding.root.visibility = View.VISIBLE
    }

    override fun hideLoadingDialog() {
        loadingBinding.root.visibility = View.GONE
    }

    override fun needInterceptBackPressed(): Boolean {
        return true
    }

    override fun needOffsetStatusBar(): Boolean {
        return false
    }

    /**
     * The ViewModel is scoped to this activity, so it survives configuration changes.
     */
    override fun createViewModel(): PersonalProfileViewModel {
        return ViewModelProvider(this)[PersonalProfileViewModel::class.java]
    }

    private fun observeViewModel() {
        // A null profile is treated as a failed load: a toast is shown and the screen closes.
        mViewModel?.profileLiveData?.observe(this@PersonalProfileActivity, Observer { data ->
            if (data == null) {
                ToastUtils.showShort(
                    getString(R.string.aigc_falied_network_failed))
                finish()
                return@Observer
            }
            bindUserProfile(data)
        })
        // The pair carries a success flag and the accepted link tail. On success the stored link
        // becomes prefix plus tail, and tvLink shows it with a trailing slash. A false flag
        // changes nothing here.
        mViewModel?.linkSubmitResult?.observe(this@PersonalProfileActivity, Observer {
            if (it.first) {
                setCurrentLink(getLinkPrefix() +it.second)
                activityBinding.tvLink.text = getCurrentLink() + "/"
                showTipDialog(getString(R.string.personal_profile_update_success), true)
                hideSettingPanel()
            }

        })

        // Result codes for bio and username edits. Only 0 closes the panel. 1, 2 and 9 show a
        // failure tip and keep the panel open for correction. 3 and any other value are ignored.
        mViewModel?.bioResult?.observe(this@PersonalProfileActivity, Observer {
            when (it) {
                3 -> {}
                2 -> showTipDialog(getString(R.string.personal_profile_bio_setting_empty), false)
                9 -> showTipDialog(getString(R.string.personal_profile_username_length_limit), false)
                1 -> showTipDialog(getString(R.string.post_edit_publish_net_error_tip), false)
                0 -> {
                    showTipDialog(getString(R.string.personal_profile_update_success), true)
                    hideSettingPanel()
                }
            }
        })
        // Result codes for social URL edits. 0 and 7 show a success tip and close the panel. 1, 3,
        // 4, 5 and 6 show their failure tip and leave it open. Other values are ignored.
        mViewModel?.linkResult?.observe(this@PersonalProfileActivity, Observer {
            when (it) {
                1 -> showTipDialog(getString(R.string.post_edit_publish_net_error_tip), false)
                4 -> showTipDialog(getString(R.string.personal_profile_social_url_setting_invalid), false)
                3 -> showTipDialog(getString(R.string.personal_profile_social_url_setting_limit), false)
                6 -> showTipDialog(getString(R.string.personal_profile_social_url_count_limit), false)
                5 -> showTipDialog(getString(R.string.personal_profile_social_url_setting_repeat), false)
                7 -> {
                    showTipDialog(getString(R.string.personal_profile_social_url_setting_deleted), true)
                    hideSettingPanel()
                }
                0 -> {
                    showTipDialog(getString(R.string.personal_profile_update_success), true)
                    hideSettingPanel()
                }
            }
        })
        mViewModel?.loadingState?.observe(this@PersonalProfileActivity, Observer { loading ->
            if (loading) {
                showLoadingDialog()
            } else {
                hideLoadingDialog()
            }
        })
        // Only true is acted on. The loading tip is later replaced by showTipDialog or dismissed
        // on error.
        mViewModel?.showLoadingDialog?.observe(this@PersonalProfileActivity, Observer { show ->
            if (show) {
                showLoadingTip()
            }
        })
        // Any error closes the current tip, including a loading tip that would otherwise stay
        // open.
        mViewModel?.throwableLiveData?.observe(this@PersonalProfileActivity, Observer {
            dismissTipDialog()
        })

        // Starts the first load once every observer is registered.
        mViewModel?.loadUserProfile(true)
    }

    private fun initView() {
        activityBinding.ivBack.setOnClickListener { onBackClick(this, it) }
        settingBinding.ivSettingBack.setOnClickListener { onSettingBackClick(this, it) }
        activityBinding.clUsername.setOnClickListener { onUsernameClick(this, it) }
        activityBinding.clBio.setOnClickListener { onBioClick(this, it) }
        activityBinding.clAvatar.setOnClickListener { onAvatarClick(this, it) }
        activityBinding.tvLinkTitle.setOnClickListener { onLinkTitleCopy(this, it) }
        activityBinding.ivLink.setOnClickListener { onLinkIconCopy(this, it) }
        activityBinding.layoutLink.setOnClickListener { onLinkLayoutClick(this, it) }
        // The field label and the add icon share one listener, which itself checks the five-URL
        // limit.
        activityBinding.tvSocialUrlsField.setOnClickListener(socialAddListener)
        activityBinding.ivSocialUrlAdd.setOnClickListener(socialAddListener)
        prepareSettingLayout()
        (loadingBinding.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin = DensityUtils.dpToPx(44)
        loadingBinding.root.requestLayout()
        loadingBinding.root.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun prepareSettingLayout() {
        // INVISIBLE, not GONE, so the panel is laid out and the posted margin calculation sees
        // real widths.
        settingBinding.root.visibility = View.INVISIBLE
        settingBinding.tvSettingDone.post {
            adjustSettingTitleMargin(this)
        }
    }

    private fun requestAvatarPermission() {
        // A true result opens the picker at once. Otherwise the picker waits for
        // onRequestPermissionsResult or for the return from settings.
        if (permissionHelper.startRequest(this, 1) { requestCode, permissions ->
                onAvatarPermissionResult(this, requestCode, permissions)
            }
        ) {
            openAvatarPicker()
        }
    }

    private fun openAvatarPicker() {
        permissionHelper.dismissAlbumDialog(this@PersonalProfileActivity)
        // Called with null, as there is no preference item behind this tap.
        getAvatarProvider().onPreferenceClick(null)
        // The loading listener is set after the picker is opened. It drives the loading tip
        // through onAvatarPickerResult.
        getAvatarProvider().setLoadingListener { show -> onAvatarPickerResult(this, show) }
    }

    private fun showBioSettingPanel() {
        settingBinding.ivSettingTitle.text = getString(R.string.personal_profile_bio_setting_title)
        autoSizeSettingTitle()
        settingBinding.clSettingUsername.visibility = View.GONE
        settingBinding.layoutLink.visibility = View.GONE
        settingBinding.clSettingBio.visibility = View.VISIBLE
        settingBinding.clSettingSocial.visibility = View.GONE
        settingBinding.root.visibility = View.VISIBLE
        // The watcher is added before setText, so loading the stored bio already runs
        // updateBioCount.
        settingBinding.etSettingBio.addTextChangedListener(bioWatcher)
        // With unchanged text the Done button stays disabled, because updateBioCount requires the
        // text to differ from getUserDesc().
        settingBinding.etSettingBio.setText(mViewModel?.getUserDesc())
        settingBinding.etSettingBio.setSelection(settingBinding.etSettingBio.length())
        settingBinding.tvSettingDone.setOnClickListener(bioDoneListener)
        settingBinding.etSettingBio.setOnEditorActionListener(bioEditorListener)
        KeyboardUtils.showSoftInput(settingBinding.etSettingBio)
        updateBioCount()
    }

    private fun showSocialDeleteDialog() {
        // Nothing to delete while the panel is in add mode.
        currentSocialUrl ?: return
        InteractDialog()
            .setTitle(getString(R.string.personal_profile_social_url_delete_title))
            .setContent(getString(R.string.personal_profile_social_url_delete_content))
            .setInactiveText(getString(R.string.personal_profile_social_url_delete_cancel))
            .setActiveText(getString(R.string.personal_profile_social_url_delete_confirm))
            .setActiveColor(Color.parseColor("#FF1B3E"))
            .show0(supportFragmentManager, null)
            .setListener(object : InteractDialog.Listener() {
                override fun onClickActive() {
                    if (FastClickUtils.isFastClick()) return
                    // Uses the URL captured when the panel was opened, not the text currently in
                    // the field.
                    mViewModel?.deleteSocialUrl(currentSocialUrl!!)
                }
            })
    }

    private fun showLinkSettingPanel() {
        settingBinding.ivSettingTitle.text = getString(R.string.edit_profile_url)
        settingBinding.clSettingUsername.visibility = View.GONE
        settingBinding.clSettingSocial.visibility = View.GONE
        settingBinding.clSettingBio.visibility = View.GONE
        settingBinding.root.visibility = View.VISIBLE
        settingBinding.layoutLink.visibility = View.VISIBLE
        KeyboardUtils.showSoftInput(settingBinding.etLink)
        settingBinding.etLink.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Any edit re-evaluates Done and clears an error that showLinkError put up.
                refreshLinkDoneState()
                settingBinding.etLink.isSelected = false
                settingBinding.linkError.visibility = View.GONE
            }
        })
        val sb = SpannableString(currentLink)
        // A null link gives -1, so no span is applied.
        val start = currentLink?.indexOf(linkPrefix) ?: -1
        if (start > -1) {
            val colorSpan = ForegroundColorSpan(Color.parseColor("#666666"))
            // Greys only the prefix part of the link, from its first occurrence for prefix length
            // characters.
            sb.setSpan(colorSpan, start, start + linkPrefix.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // The filters must be cleared because setText passes through them. filterLinkInput would
        // reject the whole link, since ':' '/' and '.' fail its character pattern, and the field
        // would stay empty.
        settingBinding.etLink.filters = arrayOfNulls(0)
        settingBinding.etLink.setText(sb)

        // Puts the cursor at the end so typing continues after the current tail.
        if (settingBinding.etLink.text.isNotEmpty()) {
            settingBinding.etLink.setSelection(settingBinding.etLink.text.length)
        }

        settingBinding.etLink.setOnEditorActionListener(linkEditorListener)

        // Installed only after the text is in place, so from here on only user edits are filtered.
        settingBinding.etLink.filters = arrayOf(object: InputFilter {
            override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int,
            ): CharSequence? {
                return filterLinkInput(this@PersonalProfileActivity, source, start, end, dest, dstart, dend)
            }
        })

        settingBinding.tvSettingDone.setOnClickListener(linkDoneListener)
    }

    private fun showTipDialog(message: String, isSuccess: Boolean) {
        // A loading dialog is kept and turned into the result dialog. For example, after
        // showLoadingTip a success code updates that same dialog with the success icon and an 800
        // delay. A result dialog already on screen is replaced by a new one.
        if (tipDialog == null || !tipDialog!!.isLoading) {
            dismissTipDialog()
            tipDialog = SimpleTipDialog()
        }
        tipDialog?.setIconResId(if (isSuccess) R.drawable.ic_toast_successfull else R.drawable.ic_toast_faile)
            ?.setStatusBarColor(window.statusBarColor)
            ?.setTip(message)
            ?.setDismissDelay(800)
        // A dialog that is already showing is refreshed in place. A new one is shown through the
        // fragment manager.
        if (tipDialog?.isShowing == true) {
            tipDialog?.refresh()
        } else {
            tipDialog?.show(supportFragmentManager, null)
        }
    }

    private fun showLoadingTip() {
        dismissTipDialog()
        // Always starts a fresh, non-cancelable dialog. Because setLoading is used, showTipDialog
        // will reuse it for the result that follows.
        tipDialog = SimpleTipDialog()
            .cancelable(false)
            .setStatusBarColor(window.statusBarColor)
            .setLoading()
            .setDismissDelay(-1)
            .setTip(getString(R.string.personal_profile_update_loading))
            .showTip(supportFragmentManager, null)
    }

    private fun showSocialUrlPanel(socialUrl: SocialUrl?) {
        currentSocialUrl = socialUrl
        settingBinding.ivSettingTitle.text = getString(R.string.personal_profile_social_url_setting_title)
        autoSizeSettingTitle()
        settingBinding.clSettingUsername.visibility = View.GONE
        settingBinding.layoutLink.visibility = View.GONE
        settingBinding.clSettingBio.visibility = View.GONE
        settingBinding.clSettingSocial.visibility = View.VISIBLE
        settingBinding.root.visibility = View.VISIBLE
        // A null socialUrl opens add mode, with an empty field and no delete icon. Otherwise the
        // existing link is loaded for editing.
        if (socialUrl == null) {
            settingBinding.ivSettingSocialDelete.visibility = View.GONE
            settingBinding.etSettingSocial.setText("")
        } else {
            settingBinding.ivSettingSocialDelete.visibility = View.VISIBLE
            settingBinding.etSettingSocial.setText(socialUrl.link)
        }
        settingBinding.etSettingSocial.setSelection(settingBinding.etSettingSocial.length())
        // Added after setText, so the initial state comes from the explicit updateSocialDoneState
        // call at the end.
        settingBinding.etSettingSocial.addTextChangedListener(socialWatcher)
        // Replaces any earlier filters on this field with the newline filter alone.
        settingBinding.etSettingSocial.filters = arrayOf(newlineFilter)
        settingBinding.ivSettingSocialDelete.setOnClickListener(socialDeleteListener)
        settingBinding.tvSettingDone.setOnClickListener(socialDoneListener)
        settingBinding.etSettingSocial.setOnEditorActionListener(socialEditorListener)
        KeyboardUtils.showSoftInput(settingBinding.etSettingSocial)
        updateSocialDoneState()
    }

    private fun showUsernamePanel() {
        settingBinding.ivSettingTitle.text = getString(R.string.personal_profile_username_setting_title)
        autoSizeSettingTitle()
        settingBinding.clSettingUsername.visibility = View.VISIBLE
        settingBinding.layoutLink.visibility = View.GONE
        settingBinding.clSettingBio.visibility = View.GONE
        settingBinding.clSettingSocial.visibility = View.GONE
        settingBinding.root.visibility = View.VISIBLE
        // Loads the stored name before the watcher is attached, so updateUsernameDoneState is
        // called explicitly at the end.
        settingBinding.etSettingUsername.setText(mViewModel?.getUserName())
        settingBinding.etSettingUsername.setSelection(settingBinding.etSettingUsername.length())
        settingBinding.etSettingUsername.addTextChangedListener(usernameWatcher)
        settingBinding.etSettingUsername.filters = arrayOf(newlineFilter)
        settingBinding.tvSettingDone.setOnClickListener(usernameDoneListener)
        settingBinding.etSettingUsername.setOnEditorActionListener(usernameEditorListener)
        KeyboardUtils.showSoftInput(settingBinding.etSettingUsername)
        updateUsernameDoneState()
    }

    private fun updateBioCount() {
        val text = settingBinding.etSettingBio.text.toString()
        val count = text.length
        // Done needs text that is non-empty, at most 200 characters and different from the stored
        // bio.
        settingBinding.tvSettingDone.isEnabled = text.isNotEmpty()
            && count <= 200
            && mViewModel?.getUserDesc() != text
        // For example, 201 characters give "201/200". The else branch then colours "201", from 0
        // up to the slash, red, shows the error and marks the field selected.
        val countText = String.format("%s/%s", count, 200)
        if (count <= 200) {
            val color = Color.parseColor("#A4A5A5")
            settingBinding.tvSettingBioCount.text = countText
            settingBinding.tvSettingBioCount.setTextColor(color)
            settingBinding.tvSettingBioError.visibility = View.GONE
            settingBinding.etSettingBio.isSelected = false
        } else {
            val color = Color.parseColor("#FF1B3E")
            val ss = SpannableString(countText)
            ss.setSpan(ForegroundColorSpan(color), 0, countText.indexOf("/"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            settingBinding.tvSettingBioCount.text = ss
            settingBinding.tvSettingBioError.visibility = View.VISIBLE
            settingBinding.etSettingBio.isSelected = true
        }
    }

    private fun updateSocialDoneState() {
        val text = settingBinding.etSettingSocial.text.toString()
        // Done is disabled when the field is empty or still equals the link being edited. In add
        // mode any non-empty text enables it.
        settingBinding.tvSettingDone.isEnabled = text.isNotEmpty() && currentSocialUrl?.link != text
    }

    private fun renderSocialUrls(urls: ArrayList<SocialUrl>?) {
        // Rebuilds every row from the list on each bind, so no stale rows survive.
        activityBinding.llSocialUrls.removeAllViews()
        val size = urls?.size ?: 0
        // The add icon is hidden once five or more URLs exist. A null list counts as zero and
        // keeps it visible.
        activityBinding.ivSocialUrlAdd.visibility = if (size < 5) View.VISIBLE else View.GONE
        urls?.forEach {
            ItemPersonalProfileSocialBinding
                .inflate(layoutInflater, activityBinding.llSocialUrls, true)
                .apply {
                    Glide.with(this@PersonalProfileActivity)
                        .load(it.iconInfo?.black)
                        .into(ivSocialItemLogo)
                    ivSocialItemUrl.text = it.link
                    // The row's tag holds the URL id. socialItemListener reads it back through
                    // findSocialUrl.
                    root.tag = it.id
                    root.setOnClickListener(socialItemListener)
                }
        }
    }

    private fun autoSizeSettingTitle() {
        // Uniform auto-size with the text scaled between 6 and 16 sp in steps of 1, so long titles
        // shrink to fit between the margins set in adjustSettingTitleMargin.
        val block = {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(settingBinding.ivSettingTitle, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(settingBinding.ivSettingTitle, 6, 16, 1, TypedValue.COMPLEX_UNIT_SP)
        }
        // When the title is already at 16 in pixels from dpToPxF, auto-size is applied at once.
        // Otherwise auto-size is turned off, the size is reset to 16 sp, and auto-size is applied
        // after the next layout.
        if (settingBinding.ivSettingTitle.textSize == DensityUtils.dpToPxF(16f)) {
            block()
        } else {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(settingBinding.ivSettingTitle, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            settingBinding.ivSettingTitle.textSize = 16f
            settingBinding.ivSettingTitle.post { block() }
        }
    }

    private fun bindUserProfile(profile: UserProfile) {
        Glide.with(this)
            .load(profile.avatar)
            .placeholder(SkinGlideResUtils.getGlideAvatar())
            .into(activityBinding.ivAvatar)

        // A null or empty name becomes "" so the label and the editor never show null.
        val name = if (profile.name.isNullOrEmpty()) "" else profile.name!!
        activityBinding.tvUsername.text = name
        // An empty bio shows a hint in the label, while the editor gets the raw value.
        activityBinding.tvBio.text = if (profile.user_desc.isNullOrEmpty()) getString(R.string.personal_profile_bio_empty_hint) else profile.user_desc
        settingBinding.etSettingUsername.setText(name)
        settingBinding.etSettingBio.setText(profile.user_desc)
        renderSocialUrls(profile.meta_urls)
        // The ViewModel's custom link wins. Without one, the link falls back to prefix plus
        // Session.getAllUid().
        if (mViewModel?.customerLink.isNullOrEmpty()) {
            currentLink = linkPrefix + Session.getAllUid()
        } else {
            currentLink = linkPrefix + mViewModel?.customerLink
        }
        activityBinding.tvLink.text = currentLink + "/"
        activityBinding.clUsername.visibility = View.VISIBLE
        activityBinding.layoutLink.visibility = View.VISIBLE
        activityBinding.clAvatar.visibility = View.VISIBLE
        activityBinding.clBio.visibility = View.VISIBLE
        activityBinding.clSocialUrls.visibility = View.VISIBLE
    }

    /**
     * Rejects the whole insertion when it contains a newline. Pasting "a\nb" inserts nothing, not
     * "ab".
     */
    private val newlineFilter = InputFilter { source, start, end, dest, dstart, dend ->
        if (source!!.contains("\n")) {
            //去掉回车键
            return@InputFilter ""
        }
        return@InputFilter source
    }

    private fun updateUsernameDoneState() {
        val text = settingBinding.etSettingUsername.text.toString()
        val count = text.length
        // Done needs a non-empty name of at most 64 characters that differs from the stored name.
        val doneEnabled = text.isNotEmpty() && count <= 64 && text != mViewModel?.getUserName()
        settingBinding.tvSettingDone.isEnabled = doneEnabled
        if (count > 64) {
            settingBinding.tvSettingUsernameError.visibility = View.VISIBLE
            settingBinding.etSettingUsername.isSelected = true
        } else {
            // INVISIBLE rather than GONE keeps the error's space, so the layout does not jump as
            // the limit is crossed.
            settingBinding.tvSettingUsernameError.visibility = View.INVISIBLE
            settingBinding.etSettingUsername.isSelected = false
        }
    }

    private val usernameWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            updateUsernameDoneState()
        }
    }

    /**
     * The keyboard's done action clicks whichever Done listener the current panel installed.
     * Returning true consumes the action.
     */
    private val usernameEditorListener = TextView.OnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            settingBinding.tvSettingDone.callOnClick()
            return@OnEditorActionListener true
        }
        return@OnEditorActionListener false
    }

    private fun refreshLinkDoneState() {
        settingBinding.tvSettingDone.isEnabled =
            currentLink?.replace("/","") != settingBinding.etLink.text.toString().trim().replace("/","")
    }

    private val linkEditorListener = TextView.OnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            settingBinding.tvSettingDone.callOnClick()
            return@OnEditorActionListener true
        }
        return@OnEditorActionListener false
    }

    private val usernameDoneListener = View.OnClickListener {
        if (FastClickUtils.isFastClick(200)) return@OnClickListener
        KeyboardUtils.hideSoftInput(this)
        val username = settingBinding.etSettingUsername.text.toString()
        mViewModel?.updateUsername(this, username)
    }

    private val linkDoneListener = View.OnClickListener {
        if (FastClickUtils.isFastClick(200)) return@OnClickListener
        KeyboardUtils.hideSoftInput(this)
        // Takes the tail after the prefix, which filterLinkInput keeps at the start of the field.
        var result = settingBinding.etLink.text.toString().substring(linkPrefix.length)
        // Only when the tail ends with a slash are slashes removed, and then every slash is
        // removed, so a trailing "/" does not count toward the length.
        if (result.endsWith("/")) {
            result = result.replace("/","")
        }
        // Checks run in order and the first failure shows its message and stops. "ab" fails this
        // length check, "a--b" fails the next one, "_abc" fails the one after, and "my_name"
        // passes all of them.
        if(result.length !in 3..24) {
            val error = getString(R.string.edit_profile_error_length)
            showLinkError(error)
            return@OnClickListener
        }
        if (result.contains("--") || result.contains("__")) {
            val error = getString(R.string.edit_profile_error_char)
            showLinkError(error)
            return@OnClickListener
        }
        if (result.startsWith("_") || result.startsWith("-")
            || result.endsWith("_") || result.endsWith("-")) {
            val error = getString(R.string.edit_profile_error_start)
            showLinkError(error)
            return@OnClickListener
        }
        // Rejects a fixed reserved word anywhere in the tail, whatever its case.
        if (result.contains("examplebrand", ignoreCase = true)) {
            val error = getString(R.string.edit_profile_error_fotor)
            showLinkError(error)
            return@OnClickListener
        }
        // Only a tail that passed every check is sent. The outcome comes back through
        // linkSubmitResult or handleApiExp.
        mViewModel?.submitLinkUrl(this, result)
    }

    private val bioWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            updateBioCount()
        }
    }

    private val bioEditorListener = TextView.OnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            settingBinding.tvSettingDone.callOnClick()
            return@OnEditorActionListener true
        }
        return@OnEditorActionListener false
    }

    private val bioDoneListener = View.OnClickListener {
        if (FastClickUtils.isFastClick(200)) return@OnClickListener
        KeyboardUtils.hideSoftInput(this)
        val bio = settingBinding.etSettingBio.text.toString()
        // Sends the raw text. Its outcome arrives as a bioResult code.
        mViewModel?.modifyBio(bio)
    }

    private val socialWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            updateSocialDoneState()
        }
    }

    private val socialItemListener = View.OnClickListener {
        if (FastClickUtils.isFastClick(200)) return@OnClickListener
        // The row's tag id is looked up again. If no URL matches, the tap does nothing.
        mViewModel?.findSocialUrl(it.tag.toString())?.let { socialUrl ->
            showSocialUrlPanel(socialUrl)
        }
    }

    private val socialDeleteListener = View.OnClickListener {
        if (FastClickUtils.isFastClick(200)) return@OnClickListener
        // Hides the keyboard before the confirmation dialog opens over the panel.
        KeyboardUtils.hideSoftInput(settingBinding.etSettingSocial)
        showSocialDeleteDialog()
    }

    private val socialAddListener = View.OnClickListener {
        if (FastClickUtils.isFastClick(200)) return@OnClickListener
        // The icon visibility and the count are checked again, so a tap on the label cannot open
        // add mode once five URLs exist.
        if (activityBinding.ivSocialUrlAdd.isShown && mViewModel != null && mViewModel!!.getSocialUrlCount() < 5) {
            showSocialUrlPanel(null)
        }
    }

    private val socialDoneListener = View.OnClickListener {
        if (FastClickUtils.isFastClick(200)) return@OnClickListener
        KeyboardUtils.hideSoftInput(this)
        val url = settingBinding.etSettingSocial.text.toString()
        // currentSocialUrl decides the mode: null adds a new URL, otherwise the URL the panel was
        // opened with is replaced.
        if (currentSocialUrl == null) {
            mViewModel?.addSocialUrl(url)
        } else {
            mViewModel?.modifySocialUrl(currentSocialUrl!!, url)
        }
    }

    private val socialEditorListener = TextView.OnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            settingBinding.tvSettingDone.callOnClick()
            return@OnEditorActionListener true
        }
        return@OnEditorActionListener false
    }

    /**
     * Marks the link field as selected, which its drawable can style as an error. The next edit
     * clears this in afterTextChanged.
     */
    fun showLinkError(error: String) {
        settingBinding.linkError.visibility = View.VISIBLE
        settingBinding.etLink.isSelected = true
        settingBinding.linkError.text = error
    }

    @Subscriber
    fun avatarChangedEvent(event: AvatarChangedEvent) {
        event.avatarUrl()?.let {
            mViewModel?.updateAvatarUrl(it)
        }
    }

    /**
     * Inner class so that upload callbacks can reach this activity's ViewModel directly.
     */
    private inner class AvatarPickerCallback : AvatarProvider(this@PersonalProfileActivity) {
        override fun onAvatarUpdated(avatarUrl: String) {
            mViewModel?.updateAvatarUrl(avatarUrl)
        }
    }

    override fun handleApiExp(it: ApiException) {
        // Known link error codes are shown as long toasts. Every other code goes to the base
        // handler.
        when (it.code) {
            "2030" -> ToastUtils.showLong(R.string.edit_profile_error_length)
            "2031" -> ToastUtils.showLong(R.string.edit_profile_error_input)
            "2032" -> ToastUtils.showLong(R.string.edit_profile_error_char)
            "2033" -> ToastUtils.showLong(R.string.edit_profile_error_start)
            "2034" -> ToastUtils.showLong(R.string.edit_profile_error_once)
            "2035" -> ToastUtils.showLong(R.string.edit_profile_error_exist)
            "2036" -> ToastUtils.showLong(R.string.edit_profile_error_fotor)
            else -> super.handleApiExp(it)
        }
    }

    /**
     * Left empty. This screen drives its loading overlay from loadingState in observeViewModel
     * instead.
     */
    override fun observeLoadingDialog() {
    }
}
