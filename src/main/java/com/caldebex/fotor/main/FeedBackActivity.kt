/*
 * Collects a feedback report (one of six categories, a content text, an email and up to six
 * pictures) and hands it to the view model for submission. The launch extras supply the analytics
 * location, an optional preselected category and an uninstall flag. checkIndex is the shared
 * state: the category rows write it, updateSubmitState reads it to gate the submit button, and the
 * submit handler maps it to a category label. The picture strip keeps a leading placeholder
 * Picture with a non-positive image id while there is room; tapping it opens the picker, whose
 * result is merged in onActivityResult. A true submitResult shows a dialog whose listener finishes
 * the activity.
 */
package com.caldebex.fotor.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.TokenException
import com.caldebex.fotor.webview.WebViewActivity
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.WebUrls
import com.caldebex.fotorsdk.app.FotorAlertDialog
import com.caldebex.fotorsdk.imagepicker.entity.Picture
import com.caldebex.fotorsdk.imagepicker.utils.PictureSelection
import com.caldebex.fotorsdk.utils.UIUtils
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityFeedBackBinding
import com.tradplus.ads.AnalyticsHub
import java.util.regex.Matcher
import java.util.regex.Pattern

class FeedBackActivity : BaseMVVMActivity<FeedBackViewModel>() {

    companion object Launcher {
        /**
         * Does nothing when context is null, so callers may pass a possibly absent context.
         */
        fun start(
            context: Context?,
            position: String? = "",
            checkIndex: Int = -1,
            fromUninstall: Boolean = false,
        ) {
            context?.let {
                val intent = Intent(it, FeedBackActivity::class.java)
                intent.putExtra("extra_position", position)
                // Only non-negative indices are put in the intent, so passing a negative value
                // opens the page with no category selected (-1).
                if (checkIndex >= 0) {
                    intent.putExtra("check_index", checkIndex)
                }
                intent.putExtra("from_uninstall", fromUninstall)
                it.startActivity(intent)
            }
        }
    }

    lateinit var binding: ActivityFeedBackBinding

    /**
     * -1 means no category is selected; 0 to 5 map to the six rows in order and to the labels sent
     * on submit.
     */
    private var checkIndex = -1
    lateinit var mAdapter: FeedbackAdapter
    /**
     * Caps the list at six items: real images plus the placeholder. Five real images get a
     * placeholder, six do not.
     */
    private val maxImages = 6
    private var position: String? = ""
    private var fromUninstall = false

    override fun createViewModel(): FeedBackViewModel {
        return ViewModelProvider(this).get(FeedBackViewModel::class.java)
    }

    override fun clickBlankAreaHideKeyboard(): Boolean = true

    private fun initObserver() {

        // Only a true result opens the confirmation dialog; its listener logs the tap and finishes
        // this activity.
        mViewModel?.let { viewModel ->
            viewModel.submitResult?.observe(this) { event ->
                if (event!!) {
                    val alertDialog = FotorAlertDialog.newInstance(
                        getString(R.string.feedback_submit_title),
                        getString(R.string.feedback_submit_des), "",
                        getString(R.string.what_new_got_it), false
                    )
                    alertDialog.setAlertActionListener(SubmitDialogListener(this))
                    alertDialog.show(supportFragmentManager, "feedBack")
                }
            }
        }
    }

    override fun needFitBottomInputView(): Boolean = true

    override fun needInterceptBackPressed(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedBackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initObserver()
    }

    private fun initView() {
        binding.toolbar.backBtn.setOnClickListener { v ->
            onBackPressed()
        }

        // The asterisk prefix marks the three fields that updateSubmitState requires before submit
        // is enabled.
        binding.tvCategory.text = "* " + getString(R.string.feedback_category)
        binding.tvContent.text = "* " + getString(R.string.feedback_content)
        binding.titleEmail.text = "* " + getString(R.string.feedback_email)

        binding.toolbar.titleView.text = getString(R.string.feedback_page_title)

        // position is kept for addSaEvent, which reports it as the event location.
        position = intent.getStringExtra("extra_position")
        fromUninstall = intent.getBooleanExtra("from_uninstall", false)

        with(UIUtils) { binding.editContent.filterContentEmoji(1000) }
        // Reads the preselected category and renders it, so the rows are correct before the user
        // interacts.
        bindCategoryCheckboxes()


        mAdapter = FeedbackAdapter()
        binding.recyclerImages.layoutManager =
            LinearLayoutManager(_this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerImages.adapter = mAdapter
        // Only the close icon removes a picture; other child views of an item are ignored here.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.data[position]
            if (view.id == R.id.iv_close) {
                removeAvatar(item)
            }
        }
        binding.editContent.setOnTouchListener { v, event ->
            // Keep the parent from intercepting touches while the content field is being scrolled
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                v.parent.requestDisallowInterceptTouchEvent(true)
            } else if (event.action == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }

        // Only the placeholder (or a missing item) opens the picker, and it passes the free slots;
        // with two real images the picker gets 6 − 2 = 4. Tapping a real image does nothing.
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            if (item == null || item.getImageId() <= 0) {
                val list = mAdapter.data.filter { it.getImageId() > 0 }
                val maxCount = maxImages - list.size
                FeedBackImageSelectorAct.launch(_this, 35174, maxCount)
            }
        }
        // On first show the list is empty, so canAddPicture is true and the placeholder becomes
        // the only item.
        addPlaceholderIfNeeded()

        // The email is prefilled before any text watcher is attached, so this setText triggers no
        // watcher.
        if (Session.hasUserInfo()) {
            val user = Session.getActiveSession().userInfo
            binding.emailEdit.setText(user?.profile?.email)
        }

        binding.emailEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }

        })
        // The counter shows the untrimmed length, while the submit gate trims.
        binding.editContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
                binding.currentCount.text = binding.editContent.text.length.toString()
            }

        })


        // Starting disabled agrees with updateSubmitState here, because the content field is still
        // empty whatever the email or category.
        binding.submit.isEnabled = false
        // A second email watcher hides the error as soon as the email is edited again. The error
        // reappears only on the next submit tap.
        binding.emailEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.errorEmail.isInvisible = true
            }

        })
        // The email is checked only on tap. On failure the error view is shown and nothing is
        // sent. Only real images go to the view model, never the placeholder.
        binding.submit.setOnClickListener {
            addSaEvent("submit")
            val isValidEmail = isValidEmail(binding.emailEdit.text.trim().toString())
            binding.errorEmail.isInvisible = isValidEmail
            if (!isValidEmail) return@setOnClickListener

            mViewModel?.submitToServer2(
                _this,
                binding.emailEdit.text.trim().toString(),
                binding.editContent.text.trim().toString(),
                when (checkIndex) {
                    0 -> "Failed to save the photo"
                    1 -> "Crashed/Failed"
                    2 -> "Premium/Account"
                    3 -> "Function exceptions"
                    4 -> "Suggestions"
                    5 -> "Other"
                    else -> ""
                },
                mAdapter.data.filter { it.getImageId() > 0 }.toList(), fromUninstall
            )
        }

        binding.toolbar.rightIcon.setImageResource(R.drawable.ic_aigc_faq)
        binding.toolbar.rightIcon.isVisible = true
        binding.toolbar.rightIcon.setOnClickListener {
            launchFaq()
        }
    }

    /**
     * Opens the FAQ in the in-app web view, titled with the FAQ string and pointed at the FAQ URL
     * for the "feedback" section.
     */
    private fun launchFaq() {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("extra_title", getString(R.string.web_title_faq))
        intent.putExtra("extra_web_url", WebUrls.getFaqUrl("feedback"))
        startActivity(intent)
    }


    /**
     * Each row gets the same handler on its root and on its checkbox, so a tap anywhere selects
     * it. Selection is single-choice, and tapping the selected row keeps it selected: if the
     * checkbox toggles itself off, updateCategorySelection sets it back to checked.
     */
    private fun bindCategoryCheckboxes() {

        // A missing extra yields -1, which matches the launcher omitting negative indices.
        checkIndex = intent.getIntExtra("check_index", -1)
        updateCategorySelection()

        binding.checkLayout1.checkText.text = getString(R.string.feedback_category_1)
        binding.checkLayout2.checkText.text = getString(R.string.feedback_category_2)
        binding.checkLayout3.checkText.text = getString(R.string.feedback_category_3)
        binding.checkLayout4.checkText.text = getString(R.string.feedback_category_4)
        binding.checkLayout5.checkText.text = getString(R.string.feedback_category_5)
        binding.checkLayout6.checkText.text = getString(R.string.feedback_category_6)
        binding.checkLayout1.root.setOnClickListener {
            checkIndex = 0
            updateCategorySelection()
        }
        binding.checkLayout1.checkbox.setOnClickListener {
            checkIndex = 0
            updateCategorySelection()
        }


        binding.checkLayout2.root.setOnClickListener {
            checkIndex = 1
            updateCategorySelection()
        }
        binding.checkLayout2.checkbox.setOnClickListener {
            checkIndex = 1
            updateCategorySelection()
        }


        binding.checkLayout3.root.setOnClickListener {
            checkIndex = 2
            updateCategorySelection()
        }
        binding.checkLayout3.checkbox.setOnClickListener {
            checkIndex = 2
            updateCategorySelection()
        }


        binding.checkLayout4.root.setOnClickListener {
            checkIndex = 3
            updateCategorySelection()
        }
        binding.checkLayout4.checkbox.setOnClickListener {
            checkIndex = 3
            updateCategorySelection()
        }


        binding.checkLayout5.root.setOnClickListener {
            checkIndex = 4
            updateCategorySelection()
        }
        binding.checkLayout5.checkbox.setOnClickListener {
            checkIndex = 4
            updateCategorySelection()
        }


        binding.checkLayout6.root.setOnClickListener {
            checkIndex = 5
            updateCategorySelection()
        }
        binding.checkLayout6.checkbox.setOnClickListener {
            checkIndex = 5
            updateCategorySelection()
        }
    }

    /**
     * Applies checkIndex to all six rows: at most one is checked and shown in white, the rest are
     * unchecked and grey. It then re-evaluates the submit gate, because the category is one of its
     * conditions.
     */
    private fun updateCategorySelection() {
        binding.checkLayout1.checkbox.isChecked = checkIndex == 0
        binding.checkLayout1.checkText.setTextColor(
            if (checkIndex == 0) Color.WHITE else getColor(
                R.color.color_a4a5a5
            )
        )

        binding.checkLayout2.checkbox.isChecked = checkIndex == 1
        binding.checkLayout2.checkText.setTextColor(
            if (checkIndex == 1) Color.WHITE else getColor(
                R.color.color_a4a5a5
            )
        )

        binding.checkLayout3.checkbox.isChecked = checkIndex == 2
        binding.checkLayout3.checkText.setTextColor(
            if (checkIndex == 2) Color.WHITE else getColor(
                R.color.color_a4a5a5
            )
        )

        binding.checkLayout4.checkbox.isChecked = checkIndex == 3
        binding.checkLayout4.checkText.setTextColor(
            if (checkIndex == 3) Color.WHITE else getColor(
                R.color.color_a4a5a5
            )
        )

        binding.checkLayout5.checkbox.isChecked = checkIndex == 4
        binding.checkLayout5.checkText.setTextColor(
            if (checkIndex == 4) Color.WHITE else getColor(
                R.color.color_a4a5a5
            )
        )

        binding.checkLayout6.checkbox.isChecked = checkIndex == 5
        binding.checkLayout6.checkText.setTextColor(
            if (checkIndex == 5) Color.WHITE else getColor(
                R.color.color_a4a5a5
            )
        )

        updateSubmitState()
    }

    /**
     * Enabled only when a category is chosen and both content and email are non-blank after
     * trimming; content of only spaces keeps submit disabled.
     */
    private fun updateSubmitState() {
        val isCheckCatoryIndex = checkIndex < 0
        val isEmpty = binding.editContent.text.trim().isEmpty()
        val isEmailEmpty = binding.emailEdit.text.trim().isEmpty()
        binding.submit.isEnabled = !(isCheckCatoryIndex || isEmpty || isEmailEmpty)
    }

    /**
     * The picture is found by equality; if it is absent, nothing is removed, but the placeholder
     * check still runs. Removing one of six real images leaves five, so a placeholder is inserted
     * at the front, and scrolling to 0 brings it into view.
     */
    private fun removeAvatar(index: Picture?) {
        val indexOf = mAdapter.data.indexOf(index)
        if (indexOf > -1) {
            mAdapter.remove(indexOf)
        }
        addPlaceholderIfNeeded()
        binding.recyclerImages.scrollToPosition(0)

    }

    /**
     * Rebuilds the list from the existing real images followed by the picker's current selection,
     * read from the PictureSelection singleton. For example, 4 existing + 3 selected = 7 is cut to
     * the first six with no placeholder, dropping the last selected one. 2 + 3 = 5 gets a
     * placeholder at the front.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 35174 && resultCode == Activity.RESULT_OK) {
            val hasPhoto = mAdapter.data.filter { it.getImageId() > 0 }.toList()
            val list = PictureSelection.getInstance().getSelectedPictures()
            val pictures: MutableList<Picture> = ArrayList()
            val froPhoto = list.toList()

            pictures.addAll(hasPhoto)
            pictures.addAll(froPhoto)
            val sizeSelection = pictures.size
            if (sizeSelection > maxImages) {
                val subList = pictures.subList(0, maxImages)
                mAdapter.setNewData(subList)

            } else {
                if (canAddPicture(pictures)) {
                    pictures.add(0, Picture())
                }
                mAdapter.setNewData(pictures)

            }
            onImagesChanged()
        }
    }

    /**
     * A placeholder is added only when the front item is real or the list is empty, so the list
     * never starts with two placeholders.
     */
    private fun addPlaceholderIfNeeded() {
        if (mAdapter.data.size < maxImages && canAddPicture(mAdapter.data)) {
            mAdapter.addData(0, Picture())
        }
    }

    private fun onImagesChanged() {}

    /**
     * A message containing "SecurityException" shows the image-access toast and returns without
     * invoking callback. Token errors go to handleTokenExp, and any other error shows the
     * submit-failed toast. In those two cases callback runs afterwards.
     */
    override fun handleError(throwable: Throwable, callback: (() -> Unit)?) {
        if (throwable.message?.contains("SecurityException") == true) {
            ToastUtils.showShort(R.string.image_access_failed_tips_android_14)
            return
        }
        if (throwable is TokenException) {
            handleTokenExp(throwable)
        } else {
            ToastUtils.showShort(R.string.feedback_submit_failed)
        }
        callback?.invoke()
    }

    /**
     * Logs the "back" event after the base back handling has run.
     */
    override fun onBackInvoke() {
        super.onBackInvoke()
        addSaEvent("back")
    }

    /**
     * The parameter shadows the field. this.position is the launch location, the argument is the
     * button, and "type" is checkIndex + 1, so 0 means no category and 1 to 6 are the rows.
     */
    fun addSaEvent(position: String) {
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$click_up\$feedback", hashMapOf<String, Any?>(
                "location" to this.position,
                "button_position" to position,
                "type" to checkIndex + 1
            )
        )
    }

    /**
     * A placeholder is recognised only as a front item with a non-positive image id. Room remains
     * while the size is below six and the front is real or the list is empty.
     */
    fun canAddPicture(data: List<Picture>): Boolean {
        val picture = data.firstOrNull()
        return data.size < maxImages && (picture == null || picture.getImageId() > 0)
    }

    fun isValidEmail(input: String?): Boolean {
        val emailAddressPattern =
            "^\\w+[\\w-\\.]*\\@\\w+((-\\w+)|(\\w*))\\.[a-z]{2,3}$";

        val pattern: Pattern = Pattern.compile(emailAddressPattern);
        val matcher: Matcher = pattern.matcher(input);

        return matcher.matches()
    }
}
