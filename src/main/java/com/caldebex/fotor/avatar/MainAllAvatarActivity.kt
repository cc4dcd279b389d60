/*
 * Shows a two-column grid of avatar categories and opens the image picker for the tapped
 * category's class id, logging each tap. onCreate must create the binding and view model before
 * initView, because initView reads both. When a stored flag is true, a guide panel slides down
 * into the root layout. Its button clears the flag and plays a rise-and-fade animation, and
 * AvatarGuideAnimatorListener removes the panel when that animation ends. The back key and the
 * action-bar back button both log a click.
 */
package com.caldebex.fotor.avatar

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageButton
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.caldebex.fotor.api.pojo.MainAvatarItemData
import com.caldebex.fotorsdk.FotorBaseActivity
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityMainAllAvatarBinding
import com.tradplus.ads.AnalyticsHelper

class MainAllAvatarActivity : FotorBaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MainAllAvatarActivity::class.java))
        }
    }

    lateinit var mViewModel: BaseAvatarViewModel

    /**
     * Public so AvatarGuideAnimatorListener can remove the guide view from its root.
     */
    lateinit var mBinding: ActivityMainAllAvatarBinding

    /**
     * Returns the inherited mOrgSystemUIOptions value unchanged.
     */
    override fun getDefaultSystemUIOptions(): Int {
        return mOrgSystemUIOptions
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityMainAllAvatarBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mViewModel = ViewModelProvider(this).get(BaseAvatarViewModel::class.java)
        initView()
    }

    private fun initView() {
        mActionBarTitle.text = getString(R.string.avatar_list_title)
        val rvList = mBinding.recyclerView
        val layoutManager = GridLayoutManager(this,2)
        rvList.layoutManager = layoutManager
        // The item list is loaded once here, and nothing in this class refreshes it later.
        val adapter = AllAvatarAdapter(mViewModel.loadAvatarItems(this))
        adapter.setOnItemClickListener { baseAdapter, _, position ->
            val data = baseAdapter.data[position] as MainAvatarItemData
            // The picker and the analytics label both use the class id; for example, id 7 logs
            // profile_pics_7.
            AvatarImagePickerActivity.launchForClassId(this, data.classeId.toString())
            trackClick("profile_pics_${data.classeId}")
        }
        rvList.adapter = adapter
        // SPUtils reads a missing key as false, so the guide appears only after this flag has been
        // stored as true. Tapping the guide's button writes false, so it keeps showing until
        // dismissed.
        if (SPUtils.getInstance().getBoolean("all_avatar_guide_show")){
            showLongPressGuide()
        }
    }

    override fun onCreateActionBarView(parent: ViewGroup?): View {
        // Inflating with a non-null parent attaches the layout to that parent and returns the
        // parent, so the findViewById calls below search inside it.
        val view = LayoutInflater.from(this).inflate(R.layout.fotor_actionbar_custom_center_view, parent)
        mActionBarBack = view.findViewById<ImageButton>(R.id.fotor_actionbar_back)
        mActionBarBack.setOnClickListener { onActionBarBackClick() }
        mActionBarTitle = view.findViewById<TextView>(R.id.fotor_actionbar_title)
        return view
    }

    override fun needInterceptBackPressed(): Boolean {
        return true
    }

    override fun onBackInvoke() {
        super.onBackInvoke()
        trackClick("close")
    }

    override fun onActionBarBackClick() {
        super.onActionBarBackClick()
        // The action-bar arrow follows the same back path as the system back key.
        onBackPressed()
    }


    private fun showLongPressGuide(){
        // Inflated with no parent, so the root's XML layout_ attributes are ignored and addView
        // supplies default layout params.
        val guideView = LayoutInflater.from(ToastUtils2.context).inflate(R.layout.layout_long_press_guide,null)
        val know = guideView.findViewById<TextView>(R.id.know)
        know.text = getString(R.string.main_all_tips_know)
        val text = guideView.findViewById<TextView>(R.id.text)
        text.text = getString(R.string.main_avatar_title)
        know.setOnClickListener {
            SPUtils.getInstance().put("all_avatar_guide_show",false)
            // The exit moves the view up 75 pixels while alpha drops to 0.5. The listener added
            // below removes the view when the set ends.
            val animator = ObjectAnimator.ofFloat(guideView,View.TRANSLATION_Y,0f,-75f)
            animator.interpolator = AccelerateDecelerateInterpolator()
            val alpha = ObjectAnimator.ofFloat(guideView,View.ALPHA,1f,0.5f)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(alpha,animator)
            animatorSet.addListener(AvatarGuideAnimatorListener(this,guideView))
            animatorSet.start()
        }
        mBinding.root.addView(guideView)
        // Starts 75 dp above its resting position and slides down to translation 0. At density 2,
        // for example, it starts at -150 px.
        val animator = ObjectAnimator.ofFloat(guideView,View.TRANSLATION_Y,-SizeUtils.dp2px(75f).toFloat(),0f)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
    }
    /**
     * Logs every click under a single event name, with the given label as button_position, for
     * example close or profile_pics_3.
     */
    fun trackClick(position: String){
        AnalyticsHelper.trackSingleEvent("fotor_mobile\$click_up\$more_profile_pics",
            "button_position",position
        )
    }
}
