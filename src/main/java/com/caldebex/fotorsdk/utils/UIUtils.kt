/*
 * Collects view helpers for Android screens. They hide marker views anywhere in a view tree,
 * attach listeners to a comparison view before loading it, switch the subscribe page between its
 * login button and its user info based on the current session, color the system bars, measure text
 * and the action bar, and filter EditText input. Most functions read only their arguments.
 * isFastDoubleClick keeps one last-click time shared by all callers, and subscribeBannerClick
 * visits every tracked activity.
 */
package com.caldebex.fotorsdk.utils

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.graphics.Point
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.pojo.SavePageRecomend
import com.caldebex.fotorsdk.databinding.ViewSubscribePageLoginBinding
import com.caldebex.fotorsdk.widget.DiffEffectView2
import com.caldebex.fotorsdk.widget.ShowComparisonView
import com.tradplus.ads.xa2
import java.util.regex.Pattern
import kotlin.math.ceil

object UIUtils {

    const val DEFAULT_CIRCLE_TARGET = 64
    const val CIRCLE_DIAMETER = 40

    @JvmStatic
    fun  hideAllFakeElevationDefault(rootGroup: ViewGroup){
        hideAllFakeElevation(rootGroup,R.id.fotor_fake_elevation_divider)
    }

    /**
     * Depth first: a child group is searched before its own id is checked. Every matching view at
     * any depth goes GONE, and a matching group is hidden while its subtree is still walked.
     */
    fun hideAllFakeElevation(rootGroup:ViewGroup,elevationId:Int){
        val count = rootGroup.childCount
        for (index in 0 until count) {
            val child = rootGroup.getChildAt(index)
            if (child is ViewGroup) {
                hideAllFakeElevation(child, elevationId)
            }
            if (child.id == elevationId) {
                child.visibility = View.GONE
            }
        }
    }

    fun loadHomeComparison(
        work_id:String,
        comparisonImageView: ShowComparisonView,
        data: SavePageRecomend,
        onEffectLoadListener: DiffEffectView2.OnEffectLoadListener? = null,
        onEffectPlayListener: DiffEffectView2.OnEffectPlayListener? = null,
    ) {
        // Both listeners are set first, so the load started below runs with them in place.
        comparisonImageView.setOnEffectLoadListener(onEffectLoadListener)
        comparisonImageView.setOnEffectPlayListener(onEffectPlayListener)
        // The after image is passed before the before image, so the argument order matters.
        comparisonImageView.loadEffect(work_id, data.after_compare_image, data.before_compare_image)
    }

    fun priceFormat(price: String?): String {
        // Both null and "" show "--". Any other value, even "  ", is returned unchanged.
        return if (price.isNullOrEmpty()) "--" else price
    }

    fun refreshSubscribePageLoginLayout(act: Activity, binding: ViewSubscribePageLoginBinding) {
        // The login button and the user info are shown exclusively: a logged-in user sees the
        // info, everyone else sees the button.
        val isLogin = Session.isSessionOpend()
        binding.loginBtn.visibility = if (isLogin) View.GONE else View.VISIBLE
        binding.userInfoLayout.visibility = if (isLogin) View.VISIBLE else View.GONE
        LogUtils.d("refreshSubscribePageLoginLayout() called with: isLogin = $isLogin, ")
        if (isLogin) {
            binding.userAvatarView.let {
                it.setAvatarSize(dp(24f))
                it.bindUser(act, binding.nickName, null, false, Session.getActiveSession().userInfo)
            }
        }
        // The listener is attached on every call, even when logged in. The button is then GONE and
        // cannot be tapped until a later refresh shows it.
        binding.loginBtn.setOnClickListener {
            (act.applicationContext as xa2).p()?.o("login")
            LoginHelper.launchSignIn(act, 999, "subscribe")
        }
    }

    fun setSysStatusColor(window: Window, statusColor: Int, navigationColor: Int?) {
        window.run {
            // Clearing the translucent flag and enabling FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what
            // lets the window actually paint statusBarColor.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = statusColor // 状态栏颜色
            // When navigationColor is null, the navigation bar color is left as it was.
            navigationColor?.let {
                navigationBarColor = navigationColor//底部虚拟按键颜色
            }
        }
    }

    @JvmStatic
    fun dip2px(dip: Float): Float {
        // Scales by getDensity()/160. For example, if getDensity returns 480, then 10 dip becomes
        // 10*480/160 = 30 px.
        return dip * DeviceUtils.getDensity() / 160
    }

    fun subscribeBannerClick() {
        // Only activities implementing IWaitAutoSave are reset; the others are skipped.
        ActivityUtils.getActivityList().forEach {
            if (it is IWaitAutoSave) {
                it.resetWaitSaveState()
            }
        }
    }

    @JvmStatic
    fun getTextWidth(paint: Paint, str: String?): Int {
        var iRet = 0
        // A null or empty string measures 0.
        if (str != null && str.isNotEmpty()) {
            val len = str.length
            val widths = FloatArray(len)
            paint.getTextWidths(str, widths)
            //循环获取字符宽度
            for (j in 0 until len) {
                // Each glyph width is rounded up before summing. For example, widths 3.2 and 4.1
                // give 4+5 = 9, not 7.3, so the result is never below the exact total.
                iRet += ceil(widths[j]).toInt()
            }
        }
        return iRet
    }

    /**
     * This value is shared by every caller, so a tap on any screen starts the window.
     */
    private var sLastClickTime = 0L
    fun isFastDoubleClick(): Boolean {
        val time = System.currentTimeMillis()
        val timeD: Long = time - sLastClickTime
        // A true result does not move the timestamp, so the 500 ms window runs from the last
        // accepted tap. Taps at 0, 300 and 600 ms give false, true, false. A clock that moves
        // backwards counts as a new tap.
        if (0 < timeD && timeD < 500) {
            return true
        }
        sLastClickTime = time
        return false
    }

    fun EditText.filterContentEmoji(maxLength: Int = 50) {
        val emoji = Pattern.compile(
            "[^\u0000-\uffff]",
            Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
        )
        // Assigning filters replaces every filter already on the EditText, including a length
        // limit set in layout. The emoji filter runs before the length filter.
        filters = arrayOf(
            InputFilter { source, _, _, _, _, _ ->
                val filterEmoji = emoji.matcher(source)
                if (filterEmoji.find() || source.toString().contains("/")) {
                    ""
                } else {
                    null
                }
            },
            InputFilter.LengthFilter(maxLength)
        )
    }

    fun getActionBarHeight(context: Context): Int {
        val attr = intArrayOf(R.attr.actionBarSize)
        val ta = context.theme.obtainStyledAttributes(attr)
        // If the theme has no actionBarSize, the appcompat default height is used; the offset is
        // truncated to whole pixels.
        val height = ta.getDimensionPixelOffset(
            0,
            context.resources.getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material)
        )
        // The TypedArray is returned to the pool here and must not be read afterwards.
        ta.recycle()
        return height
    }

    fun getViewLocationOnScreen(paramView: View): Point? {
        val arrayOfInt = IntArray(2)
        paramView.getLocationOnScreen(arrayOfInt)
        // getLocationOnScreen fills x then y. The returned Point is never null, despite the
        // nullable type.
        return Point(arrayOfInt[0], arrayOfInt[1])
    }
}
