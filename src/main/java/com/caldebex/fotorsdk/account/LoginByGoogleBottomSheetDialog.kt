/*
 * Shows a bottom sheet that asks the user to sign in with Google, or to bind a Google account when
 * a session is already open. Its icon, title and description depend on pro status and on whether
 * the fragment tag contains "Main". onCreateView inflates the layout and runs initView, which
 * reads the "location" and "activityType" arguments, wires the buttons and the terms checkbox, and
 * logs a show event. clickEvent and resultEvent build their analytics payloads from location,
 * isBind and pro status. Sign-in waits for the terms check view to be selected, while binding
 * skips that check, and onStart keeps the sheet from being swiped down.
 */
package com.caldebex.fotorsdk.account

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.ResourceUtils
import com.bytedance.sdk.openadsdk.core.bannerexpress.sBN.dPpcxEu
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.api.WebUrls
import com.caldebex.fotorsdk.app.FotorProgressDialog
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tradplus.ads.AnalyticsHub

class LoginByGoogleBottomSheetDialog : BottomSheetDialogFragment() {
    lateinit var mRootView: View
    lateinit var mCreateTermsCheckView: ImageView
    lateinit var mTopIconView: ImageView
    lateinit var mTitleTextView: TextView
    lateinit var mDesTextView: TextView
    var progressDialog: FotorProgressDialog? = null
    /**
     * Set in initView from the fragment tag: any tag containing "Main" picks the main-screen
     * description.
     */
    var isMainActivity: Boolean=false
    /**
     * A snapshot of Session.isSessionOpend() taken in initView. The analytics helpers read this
     * value, while the button listener re-checks the session at click time.
     */
    var isBind = false
    /**
     * This is lateinit, so clickEvent and resultEvent must not run before initView assigns it.
     * onDismiss calls clickEvent, so it depends on the view having been created.
     */
    lateinit var location: String
    var activityType: String = ""

    private fun initView() {
        val mBindGoogleView = mRootView.findViewById<View>(R.id.layout_bind_google)
        val mBindTextView = mRootView.findViewById<TextView>(R.id.text)
        mDesTextView = mRootView.findViewById(R.id.des)
        isBind = Session.isSessionOpend()
        mRootView.findViewById<View>(R.id.close_icon).setOnClickListener { dismissAllowingStateLoss() }
        // A missing arguments bundle or a missing key both give an empty string, so location is
        // never null.
        location = arguments?.getString("location","")?:""
        activityType = arguments?.getString("activityType","")?:""
        mBindTextView.text=getString(if (isBind) R.string.login_guide_bind_button else R.string.login_guide_login_button)

        // A null tag becomes the string "null", which does not contain "Main", so an untagged
        // sheet uses the non-main texts.
        isMainActivity=tag.toString().contains("Main")
        mTopIconView=mRootView.findViewById(R.id.top_icon)
        mTitleTextView=mRootView.findViewById(R.id.title)

        // Pro users get the email-binding icon and the pro texts, whatever the tag or session
        // state.
        if(SubscribeManager.getInstance().isProUser){
            mTopIconView.setImageResource(R.drawable.bind_google_email_icon)
            mTitleTextView.text=getString(R.string.login_guide_pro_title)
            mDesTextView.text=getString(R.string.login_guide_pro_des)
        }else{
            mTitleTextView.text=getString(if (isMainActivity) R.string.main_login_guide_title else R.string.edit_login_guide_title)
            mTitleTextView.text=getString(R.string.my_task_bind_email_dialog_title)
            // Outside the main screen the description joins two strings: the first differs for
            // bind and login, and the second is shared.
            mDesTextView.text=if(isMainActivity) getString(R.string.main_login_guide_des) else if (isBind) getString(R.string.edit_login_bind_guide_des_1)+getString(R.string.edit_login_guide_des_2) else getString(R.string.edit_login_login_guide_des_1)+getString(R.string.edit_login_guide_des_2)
            mTopIconView.setImageResource(R.drawable.bind_google_gift_icon)
        }

        //绑定google,第一步点击登录按钮
        mBindGoogleView.setOnClickListener {
            // The session is checked again here instead of using isBind, so a session opened while
            // the sheet is visible routes to binding.
            if (Session.isSessionOpend()) {
                clickEvent("connect_now")
                LoginOrBindGuideHelper.mInstance.startBindGoogle(requireActivity()) //绑定
                return@setOnClickListener
            }

            //只登陆的时候才需要检查是否一勾选
            if(!mCreateTermsCheckView.isSelected){
                Toast.makeText(requireActivity(),ResourceUtils.getStringIdByName("toast_login_accept_terms"),Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            clickEvent("sign_with_google")
            LoginOrBindGuideHelper.mInstance.startSignGoogle(requireActivity()) //注册

        }
        //注册login使用
        mCreateTermsCheckView = mRootView.findViewById(R.id.create_terms_check_button)
        // The Google button's listener reads this view only when clicked, which is after this
        // assignment. Its selected state serves as the accepted-terms flag.
        mCreateTermsCheckView.setOnClickListener {
            mCreateTermsCheckView.isSelected = !mCreateTermsCheckView.isSelected
            clickEvent("radio_button")
        }
        //如果已经登录,隐藏协议
        mRootView.findViewById<View>(R.id.terms_layout)
            .let {
                // The terms only gate sign-in, so they are hidden whenever a session is open.
                it.visibility = if (Session.isSessionOpend()) View.GONE else View.VISIBLE
            }
        mRootView.findViewById<TextView>(R.id.mCreateTermsTextView)
            .let {
                val spanableString = getTermsSpanString(requireActivity())
                it.text = spanableString
                // LinkMovementMethod is needed for the ClickableSpans from getTermsSpanString to
                // receive taps.
                it.movementMethod = LinkMovementMethod.getInstance()
            }
        // showDialog and hideLoading act on this instance, and before initView both do nothing
        // because of the safe call.
        progressDialog= FotorProgressDialog(requireActivity())
        // Sent once for each creation of the view.
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$show\$guide_popup",
            mapOf(
                Pair("location",location),
                Pair("collect_email_popup_type",if(SubscribeManager.getInstance().isProUser) "pro" else "free"),
                Pair("action_type",if (isBind) "collect_email" else "boot_login"),
                Pair("position",if (location=="home") location else "${location}_save"),
            )
        )
    }
    /**
     * The position value keeps "home" as it is and appends "_save" to any other location, so
     * "edit" becomes "edit_save".
     */
    fun clickEvent(button_position: String){
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$click_up\$guide_popup",
            mapOf(
                Pair("location",location),
                Pair("button_position",button_position),
                Pair("collect_email_popup_type",if(SubscribeManager.getInstance().isProUser) "pro" else "free"),
                Pair("action_type",if (isBind) "collect_email" else "boot_login"),
                Pair("position",if (location=="home") location else "${location}_save"),
            )
        )
    }
    /**
     * button_position comes from the isBind snapshot: true gives "connect_now" and false gives
     * "sign_with_google". A null failResult is sent as an empty string.
     */
    fun resultEvent(isSuccess:Boolean,failResult:String?=null){
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$callback\$guide_popup",
            mapOf(
                Pair("location",location),
                Pair("is_success",isSuccess),
                Pair("fail_result",failResult ?: ""),
                Pair("button_position",if (isBind) "connect_now" else "sign_with_google"),
                Pair("collect_email_popup_type",if(SubscribeManager.getInstance().isProUser) "pro" else "free"),
                Pair("action_type",if (isBind) "collect_email" else "boot_login"),
                Pair("position",if (location==dPpcxEu.hMDa) location else "${location}_save"),
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mRootView = inflater.inflate(R.layout.fragment_bottom_sheet_bind_google, container,false)
        initView()
        return mRootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Makes the container behind the inflated layout transparent, so only the layout's own
        // background shows.
        super.onActivityCreated(savedInstanceState)
        (mRootView.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    fun showDialog() {
        progressDialog?.show()
    }

    fun hideLoading() {
        progressDialog?.dismiss()
    }
    /**
     * Logs a "close" click on every dismissal of the dialog, whatever caused it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        clickEvent("close")
    }
    private fun jumpToService(isTermsType: Boolean, context: Context) {
        JumpHelper.jump(
            requireActivity(), "fotor://webview?url=" + (if (isTermsType) WebUrls.getTermsOfServiceUrl() else WebUrls.getPrivacyPolicyUrl()) + "&notShare=1"
        )
    }
    /**
     * Parsed from the hex string on every access and gives an opaque blue.
     */
    private val blueColor: Int
        private get() {
            val color = "#FF2C7DFA"
            return Color.parseColor(color)
        }

    /**
     * 注册的用户协议span
     */
    fun getTermsSpanString(context: Context): SpannableString {
        val str = context.resources.getString(R.string.accounts_entrance_login_agree_protocol)
        val termsOfUse :String= getString(R.string.string_terms_of_service)
        val termsOfPrivacy :String= getString(R.string.string_privacy_policy)

        // indexOf finds only the first occurrence, and -1 means the phrase is absent, so no span
        // is added for it. For example, in "Agree to Terms and Privacy" with termsOfUse "Terms",
        // the span covers 9 to 14.
        val startTermsOfUse = str.indexOf(termsOfUse)
        val spannableString = SpannableString(str)
        val startTermsOfPrivacy = str.indexOf(termsOfPrivacy)
        if (startTermsOfUse > -1) {
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    jumpToService(true, context)
                }

                // Overriding without calling super only sets the color, so the link text is drawn
                // without the default underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = blueColor
                }
            }, startTermsOfUse, startTermsOfUse + termsOfUse.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (startTermsOfPrivacy > -1) {
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    jumpToService(false, context)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = blueColor
                }
            }, startTermsOfPrivacy, startTermsOfPrivacy + termsOfPrivacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Returns early if the material sheet container is not found, which leaves the default
            // behavior in place.
            val bottomSheet: FrameLayout =
                dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
            getDialog()?.setCanceledOnTouchOutside(false) //点击外部是否
            val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(bottomSheet)
            // Together with setCanceledOnTouchOutside(false), the sheet cannot be swiped away or
            // closed by tapping outside it.
            behavior.isHideable = false
            behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                        }
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                        }
                        // Any drag at once forces the state back to expanded, so the user cannot
                        // pull the sheet down. The other states are left unhandled.
                        BottomSheetBehavior.STATE_DRAGGING -> behavior.state =
                            BottomSheetBehavior.STATE_EXPANDED
                        BottomSheetBehavior.STATE_SETTLING -> {
                        }
                        BottomSheetBehavior.STATE_HIDDEN -> {
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }
    }

    /**
     * Closes the loading dialog before the sheet, so it does not stay on screen after the sheet is
     * gone.
     */
    override fun dismiss() {
        progressDialog?.dismiss()
        super.dismiss()
    }
}
