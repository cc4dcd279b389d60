/*
 * Frame layout that inflates an avatar, a pro badge and a Lottie animation, then shows a user's
 * name, avatar and subscription tier. bindUser can first write the user into the active session,
 * then loads the avatar only while a session token exists and the activity is alive. applyProState
 * picks the badge, animation and external pro label visibility from SubscribeManager.
 * setAvatarSize resizes the root view and scales the avatar margin to match.
 */
package com.caldebex.fotorsdk.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.account.pojo.UserInfo
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import kotlin.math.roundToInt

class UserAvatarImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var avatarView: ImageView? = null

    private var proBadgeView: ImageView? = null

    private var proAnimation: LottieAnimationView? = null

    /**
     * Inflates into this view itself, so the child lookups below find the layout's views directly.
     */
    init {
        LayoutInflater.from(context).inflate(
            R.layout.layout_user_avatar, this, true
        )
        avatarView = findViewById(R.id.ivAvatar)
        proBadgeView = findViewById(R.id.ivPro)
        proAnimation = findViewById(R.id.lottiePro)
        // Routes animation load failures to a no-op handler, so a failed animation just shows
        // nothing.
        proAnimation?.setFailureListener {
            ignoreError(it)
        }
    }


    // Failures of the Lottie animation are deliberately ignored
    private fun ignoreError(e: Throwable?) {

    }

    /**
     * Without a user, both images get the logged-out drawable, and the animation and external
     * label keep whatever visibility they had.
     */
    private fun applyProState(hasUser: Boolean, pro: TextView?) {
        if (!hasUser) {
            avatarView?.setImageResource(R.drawable.ic_setting_login_normal)
            proBadgeView?.setImageResource(R.drawable.ic_setting_login_normal)
            return
        }
        // Pro-plus is checked before pro, so a user matching both gets the super badge; both tiers
        // show the animation and hide the external label.
        val shouldProPlus = SubscribeManager.getInstance().shouldClearDiscount()
        val shouldShowPro = SubscribeManager.getInstance().isProUser

        if (shouldProPlus) {
            proAnimation?.visibility = VISIBLE
            pro?.visibility = GONE
            proBadgeView?.setImageResource(R.drawable.ic_setting_login_pro_super)
        } else if (shouldShowPro) {
            pro?.visibility = GONE
            proAnimation?.visibility = VISIBLE
            proBadgeView?.setImageResource(R.drawable.ic_setting_login_pro)
        } else {
            proBadgeView?.setImageResource(R.drawable.ic_setting_login_normal)
            proAnimation?.visibility = GONE
            pro?.visibility = VISIBLE
        }
    }

    /**
     * A null user or profile clears the name and applies the logged-out state; the session is
     * updated only when updateSession is true.
     */
    fun bindUser(activity: Activity, tvName: TextView, tvPro: TextView?, updateSession: Boolean, it: UserInfo?) {
        if (it != null && it.profile != null) {
            if (updateSession) {
                // 更新Session
                Session.getActiveSession().setUserInfo(activity, it)
            }
            tvName.text = it.profile.nickname
            val session = Session.getActiveSession()
            // Glide is not called for a destroyed or finishing activity, and not without an access
            // token, in which case the avatar keeps its current image.
            if (session != null && session.accessToken != null && !activity.isDestroyed && !activity.isFinishing) {
                Glide.with(this).load(it.profile.headerUrl)
                    .placeholder(R.drawable.left_drawer_account_unlogin)
                    .into(avatarView!!)
            }
            applyProState(true, tvPro)
        } else {
            tvName.text = ""
            applyProState(false, tvPro)
        }
    }

    /**
     * height defaults to width, giving a square avatar.
     */
    fun setAvatarSize(width: Int, height: Int = width) {
        findViewById<View>(R.id.rootView)?.let {
            val params = it.layoutParams
            params.width = width
            params.height = height
            it.layoutParams = params
        }

        // The avatar margin on every side is one twelfth of the width, rounded; for example a
        // width of 96 gives a margin of 8.
        val margin = (width * 1.0f / 12).roundToInt()
        findViewById<View>(R.id.ivAvatar)?.let {
            val params = it.layoutParams as MarginLayoutParams
            params.setMargins(margin, margin, margin, margin)
            it.layoutParams = params
        }
    }
}
