/*
 * Runs a four-step flow in one container (choose gender, choose styles, upload a front photo,
 * pay), showing one fragment per step. Intent extras are read first in analyzeIntent, and only
 * then are fragments built or restored, so every step sees the entry data. setTabSelect is the
 * single way to change step: it records mCurSelect, updates the step indicators and swaps the
 * visible fragment through addFragmentSafe, while backPressed walks the index back down.
 * mCurSelect, curFragment and the four fragment fields are shared state; onSaveInstanceState and
 * recoverFragment use the same keys so a recreated activity resumes at the saved step.
 */
package com.caldebex.fotor.tools.avator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotor.MainActivity
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.api.pojo.AiAvatarStyleInfo
import com.caldebex.fotor.aigc.gallery.AiGalleryActivity
import com.caldebex.fotor.main.RecommendFunActivity
import com.caldebex.fotor.main.discover.PersonalActivity
import com.caldebex.fotor.tools.avator.fragment.AvatorPayFragment
import com.caldebex.fotor.tools.avator.fragment.CheckAvatarFragment
import com.caldebex.fotor.tools.avator.fragment.GenderSelectFragment
import com.caldebex.fotor.tools.avator.fragment.SelectStyleFragment
import com.caldebex.fotor.tools.avator.viewmode.AIToolAvatorModel
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.pojo.AiAvatarStyle
import com.caldebex.fotorsdk.api.pojo.AiAvatarsTypeResp
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.fotorsdk.imagepicker.utils.PictureSelection
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAitoolAvatorBinding
import com.gyf.immersionbar.ImmersionBar
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * ai-tool-avator
 */
class AIToolAvatorActivity : BaseMVVMActivity<AIToolAvatorModel>() {
    lateinit var mBinding: ActivityAitoolAvatorBinding
    private var mGenderSelectFragment: GenderSelectFragment? = null
    private var mStyleSelectFragment: SelectStyleFragment? = null
    private var mAvatorPayFragment: AvatorPayFragment? = null
    /**
     * Fragment shown right now; addFragmentSafe hides it before showing the next one, and
     * backPressed, showBackHomeIcon and onActivityResult branch on its type.
     */
    var curFragment: Fragment? = null
    private var mCurSelect: Int = 0 //当前是0选择性别、1选择风格、2上传头像、3支付页面
    /**
     * Front photo for the upload step; saved and restored under UPLOAD_BUSINESS_FRONT_URL and set
     * to null when the user steps back out of the upload page.
     */
    var frontAvatar: String? = null


    var initProType: String? = "" //进入avator页面的proType
    /**
     * True when the intent carried a non-empty gender; together with a task id it makes back from
     * the style page close the activity.
     */
    var hasGenderFromOut: Boolean = false
    var isFromScheme = false
    /**
     * Captured in onCreate before the material type is marked read, so it reflects the state
     * before this visit.
     */
    var isEnterFeatureNew = false
    /**
     * A non-empty value means this is a redo of an earlier task: it hides the home button, changes
     * back handling and is handed to CheckAvatarFragment.
     */
    var mFailedTaskId: String? = ""
    var styleIds: String? = ""
    private var mCheckAvatarFragment: CheckAvatarFragment? = null

    /**
     * On restore, recoverFragment may already have shown a step and set curFragment; a saved step
     * 0 leaves curFragment null, so the block below still runs.
     */
    private fun initFragment(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            recoverFragment(savedInstanceState)
        }
        if (curFragment == null) {
            // Example: a fresh start with gender "male" in the intent skips the gender page and
            // opens the style page as step 1.
            mCurSelect = if (isGenderValid()) 1 else 0
            setTabSelect(mCurSelect)
        }
    }

    private fun isGenderValid(): Boolean {
        // Only these four exact lowercase strings count; null or "" gives false.
        return mGender == "female" || mGender == "male"
                || mGender == "kids"
                || mGender == "other"
    }

    /**
     * Reads the saved step data first, then shows the saved step, then re-binds each field to the
     * fragment the manager actually holds and hides all but the current one, so only one step is
     * visible after recreation.
     */
    private fun recoverFragment(savedInstanceState: Bundle) {
        // When the key is absent the existing empty list is kept.
        var tempStyleList = savedInstanceState.getParcelableArrayList<AiAvatarStyle>("selectStyle")
        if (tempStyleList != null) {
            selectDataList = tempStyleList
        }
        mCurSelect = savedInstanceState.getInt("TAG", 0)

        frontAvatar = savedInstanceState.getString(UPLOAD_BUSINESS_FRONT_URL)
        mFailedTaskId = savedInstanceState.getString("taskId")
        // The saved value came from getSelectGender, so a choice made inside the gender fragment
        // survives recreation.
        mGender = savedInstanceState.getString("gender")
        initCompatibleFragment(mCurSelect)
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments!!) {
            if (fragment is CheckAvatarFragment) {
                mCheckAvatarFragment = fragment
            } else if (fragment is GenderSelectFragment) {
                mGenderSelectFragment = fragment
            } else if (fragment is SelectStyleFragment) {
                mStyleSelectFragment = fragment
            } else if (fragment is AvatorPayFragment) {
                mAvatorPayFragment = fragment
            }
            Log.d(
                TAG,
                "savedInstanceState initFragment() called fragment=" + fragment + " " +
                        "state isAdded =" + fragment.isAdded
            )
            // commitNowAllowingStateLoss applies each hide immediately rather than scheduling it.
            if (fragment != curFragment) {
                supportFragmentManager.beginTransaction().hide(fragment)
                    .commitNowAllowingStateLoss()
            }
        }
    }

    private fun initData() {

    }

    var isRetry = false //是否是重传，默认是非重传
    var isOldDataLT72 = true //是否是重传历史数据

    var mGender: String? = ""

    /**
     * The block runs at the end, synchronously, so every field below is set before any fragment is
     * created.
     */
    private fun analyzeIntent(block: () -> Unit) {
        mFailedTaskId = intent.getStringExtra(EXTRA_UPLOAD_TASK_ID)
        isRetry = intent.getBooleanExtra(EXTRA_UPLOAD_IS_RETRY, false)
        // Unchecked cast; stays null when the extra is absent.
        styleList = intent
            .getSerializableExtra(EXTRA_STYLE_LIST) as ArrayList<AiAvatarStyleInfo>?
        isOldDataLT72 = intent.getBooleanExtra(EXTRA_UPLOAD_IS_OLD_RETRY, false)
        initProType = intent.getStringExtra(extra_protype)
        mGender = intent.getStringExtra(EXTRA_UPLOAD_GENDER)
        // Only the string "1" marks a scheme entry; null or "0" gives false.
        isFromScheme = "1" == intent.getStringExtra(EXTRA_IS_FROM_SCHEME)
        styleIds = intent.getStringExtra(extra_styleIds)
        hasGenderFromOut = !TextUtils.isEmpty(mGender)
        // 如果是重传的数据，兼容历史数据
        if (isRetry && isOldDataLT72) {
            when (initProType) {
                "Business", "avatar_business" -> {
                    selectAvatarType =
                        AiAvatarsTypeResp("avatar_business", "fotor_app_ai_avatar_passport")
                }
                "avatar_originality", "Entertainment" -> {
                    selectAvatarType =
                        AiAvatarsTypeResp(
                            "avatar_originality",
                            "fotor_mobile_ai_avatar"
                        )
                }
                "avatar_christmas" -> {
                    selectAvatarType =
                        AiAvatarsTypeResp(
                            "avatar_christmas",
                            "fotor_app_avatar_christmas"
                        )
                }
                "avatar_year_book" -> {
                    selectAvatarType =
                        AiAvatarsTypeResp(
                            "avatar_year_book",
                            "fotor_app_avatar_year_book"
                        )
                }
                else -> {
                    selectAvatarType = null
                }
            }
        }
        block()
    }

    private fun bindListener() {
        // Passes false so the guard that ignores system back on the upload page does not apply to
        // the toolbar arrow.
        mBinding.fotorActionbarBack.setOnClickListener { backPressed(false) }
        mBinding.fotorActionbarHome.setOnClickListener { backHome() }
    }

    private fun initView() {
        bindListener()
    }

    //返回首页
    private fun backHome() {
        val intent = Intent(this, MainActivity::class.java)
        // With CLEAR_TOP, a running instance of the main activity is brought forward and the
        // activities above it are closed.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    /**
     * Returns true on every path: it either finishes the activity or steps back one page. Example:
     * on the payment page the arrow goes to step 2 and reshows the existing upload fragment. On
     * the upload page, system back does nothing, and a redo of old data with a task id finishes
     * instead of stepping back.
     */
    private fun backPressed(isFromActivity: Boolean = true): Boolean {
        //重传的时候不能退回到avator风格选择页面
        if (curFragment is SelectStyleFragment) {
            if (hasGenderFromOut && !mFailedTaskId.isNullOrEmpty()) {
                finish()
                return true
            }
        }
        if (mCurSelect != 0) {
            // The step goes back unless this is a redo with a task id, on the upload page, for old
            // data; that case falls through to finish.
            if (mFailedTaskId.isNullOrEmpty() || curFragment !is CheckAvatarFragment || !isOldDataLT72) {
                if (isFromActivity && curFragment is CheckAvatarFragment) {
                    return true
                }
                //回退删除头像上传fragment
                if (curFragment is CheckAvatarFragment) {
                    // The upload fragment is removed rather than hidden, so the next visit to step
                    // 2 creates a fresh one with the current task id.
                    frontAvatar = null
                    if (mCheckAvatarFragment != null) {
                        supportFragmentManager.beginTransaction().remove(mCheckAvatarFragment!!)
                            .commitNowAllowingStateLoss()
                    }
                    mCheckAvatarFragment = null
                }
                // Guarded by mCurSelect != 0, so the index never drops below 0; isRestore true
                // keeps the style page from reloading its data.
                mCurSelect--
                setTabSelect(mCurSelect, true)
                return true
            }
        }
        finish()
        return true
    }

    //添加fragment
    private fun addFragmentSafe(fragment: Fragment?, curBg: Int) {
        // A null fragment is ignored and the current one stays visible.
        if (fragment == null) return
        val fts = supportFragmentManager.beginTransaction()
        fts.setCustomAnimations(R.anim.fast_fade_in, R.anim.slow_fade_out)
        curFragment?.run { fts.hide(this) }
        // Already added fragments are only shown again; new ones are added with their step number
        // as the tag, e.g. step 2 is tagged "2".
        if (fragment.isAdded) {
            fts.show(fragment)
            curFragment = fragment
        } else {
            fts.add(mBinding.ffConntent.id, fragment, curBg.toString())
            curFragment = fragment
        }
        // Runs later on the main thread, while curFragment has already been updated above.
        fts.commitAllowingStateLoss()
    }


    //index：0（性别选择）、1（风格选择）、2（上传头像）、3（支付）
    fun setTabSelect(index: Int, isRestore: Boolean = false) {
        // Step n lights the first n+1 tab indicators for steps 0 to 2; step 3 clears them all and
        // hides the indicator row. Styles and payment report their page view only when the
        // fragment is first created, gender and upload on every show.
        mCurSelect = index
        mBinding.layoutIndex.visibility = View.VISIBLE
        Log.d(TAG, "setTabSelect() called with: index = $index")
        when (index) {
            0 -> {//选择性别
                mBinding.topBg.visibility = View.VISIBLE
                mBinding.llTopBackgroup.visibility = View.INVISIBLE
                mBinding.tabIndex1.isSelected = true
                mBinding.tabIndex2.isSelected = false
                mBinding.tabIndex3.isSelected = false
                if (mGenderSelectFragment == null) {
                    // isRestore reaches the gender fragment only when it is created here; an
                    // existing instance is reused as is.
                    mGenderSelectFragment = GenderSelectFragment.newInstance(isRestore)
                }
                AnalyticsHub.reportAvatarsShow("gender")

                addFragmentSafe(mGenderSelectFragment, mCurSelect)
            }

            1 -> {//风格选择
                mBinding.llTopBackgroup.visibility = View.INVISIBLE
                mBinding.topBg.visibility = View.VISIBLE

                mBinding.tabIndex1.isSelected = true
                mBinding.tabIndex2.isSelected = true
                mBinding.tabIndex3.isSelected = false
                if (mStyleSelectFragment == null) {
                    mStyleSelectFragment = SelectStyleFragment.newInstance()
                    AnalyticsHub.reportAvatarsShow("styles_choose_page")
                }

                addFragmentSafe(mStyleSelectFragment, mCurSelect)
                if (!isRestore) {
                    // Style data is loaded with the gender from the gender fragment, or from the
                    // intent when that fragment was never created.
                    mStyleSelectFragment!!.loadData(getSelectGender())
                }
            }

            2 -> {//上传头像
                mBinding.topBg.visibility = View.VISIBLE
                mBinding.llTopBackgroup.visibility = View.INVISIBLE
                mBinding.tabIndex1.isSelected = true
                mBinding.tabIndex2.isSelected = true
                mBinding.tabIndex3.isSelected = true
                AnalyticsHub.reportAvatarsShow("front_photo")
                if (!isRestore) {
                    if (mCheckAvatarFragment == null) {
                        mCheckAvatarFragment =
                            CheckAvatarFragment.newInstance(mFailedTaskId)
                    }
                } else if (mCheckAvatarFragment == null) {
                    mCheckAvatarFragment =
                        CheckAvatarFragment.newInstance(mFailedTaskId)
                }
                addFragmentSafe(mCheckAvatarFragment, mCurSelect)
            }

            3 -> { //支付界面
                // 默认大类选中下标重置
                AiAvatarChoiceActivity.sSelectIndex = 0
                mBinding.topBg.visibility = View.GONE
                mBinding.tabIndex1.isSelected = false
                mBinding.tabIndex2.isSelected = false
                mBinding.tabIndex3.isSelected = false
                mBinding.layoutIndex.visibility = View.GONE
                if (mAvatorPayFragment == null) {
                    mAvatorPayFragment = AvatorPayFragment.newInstance()
                    AnalyticsHub.reportAvatarsShow("payment")
                } else {
                    // An existing payment fragment is refreshed, so returning to this step updates
                    // it instead of recreating it.
                    mAvatorPayFragment!!.refresh()
                }
                addFragmentSafe(mAvatorPayFragment, mCurSelect)
                // The top bar appears 300 ms after the switch and only if the user is still on
                // step 3; lifecycleScope drops the job if the activity is destroyed first.
                lifecycleScope.launch {
                    delay(300L)
                    if (mCurSelect == 3) mBinding.llTopBackgroup.visibility = View.VISIBLE
                }
            }
        }
        // Called after addFragmentSafe so curFragment already reflects the new step.
        showBackHomeIcon()
    }

    private fun showBackHomeIcon() {
        // Hidden during a redo and on the payment page; shown otherwise.
        mBinding.fotorActionbarHome.visibility = if (!mFailedTaskId.isNullOrEmpty()
            || curFragment is AvatorPayFragment
        ) View.GONE else View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.parseColor("#1C2325")
        // The binding must be set before init, because building fragments needs
        // mBinding.ffConntent.
        mBinding = ActivityAitoolAvatorBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        init(savedInstanceState)

        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.transparentStatusBar().init()
        val materialCode = ToolsItemType.ai_avatars
        RecentUseUtils.addUsedFun(materialCode)
        // 标志主页new
        SPUtils.getInstance().put("key_show_new_ai_avatar", false)
        val materialsManager = NewMaterialsManager
        // Read before markMaterialTypeRead; reversing the two calls would always give the
        // already-read state.
        isEnterFeatureNew = materialsManager.hasNewMaterials(materialCode)
        materialsManager.markMaterialTypeRead(materialCode)
    }

    /**
     * Set only from proType (analyzeIntent on an old-data retry, or handleInitProType);
     * isNeedRoopType reads it.
     */
    var selectAvatarType: AiAvatarsTypeResp? = null
    var styleList: ArrayList<AiAvatarStyleInfo>? = null //历史风格列表
    private fun init(savedInstanceState: Bundle?) {
        SPUtils.getInstance()
            .put("key_show_new_ai_avatar", false)
        window.navigationBarColor =
            ColorUtils.getColor(R.color.status_bar_color) // 底部导航条颜色
        analyzeIntent {
            initFragment(savedInstanceState)
            initData()
            initView()
        }
    }

    /**
     * handle initProType
     */
    private fun handleInitProType(): Boolean {
        initProType = intent.getStringExtra(extra_protype)
        if (initProType == null) selectAvatarType = null
        when (initProType) {
            "Business", "avatar_business" -> {
                selectAvatarType =
                    AiAvatarsTypeResp(
                        "avatar_business",
                        "fotor_app_ai_avatar_passport"
                    )
                return true
            }

            "avatar_originality", "Entertainment" -> {
                selectAvatarType =
                    AiAvatarsTypeResp(
                        "avatar_originality",
                        "fotor_mobile_ai_avatar"
                    )
                return true
            }

            "avatar_christmas" -> {
                selectAvatarType =
                    AiAvatarsTypeResp(
                        "avatar_christmas",
                        "fotor_app_avatar_christmas"
                    )
                return true
            }

            "avatar_year_book" -> {
                selectAvatarType =
                    AiAvatarsTypeResp(
                        "avatar_year_book",
                        "fotor_app_avatar_year_book"
                    )
                return true
            }

            else -> {
                selectAvatarType = null
                return false
            }
        }
    }

    /**
     * 选中的风格列表
     */
    var selectDataList: ArrayList<AiAvatarStyle> = ArrayList()


    override fun createViewModel(): AIToolAvatorModel =
        ViewModelProvider(this).get(AIToolAvatorModel::class.java)

    override fun needInterceptBackPressed() = true

    override fun onBackInvoke() {
        // backPressed returns true on every path, so back is handled entirely by stepping or
        // finishing here.
        val hadInterception: Boolean = backPressed()
        if (hadInterception) {
            return
        }
        super.onBackInvoke()
    }

    fun avatarScoreNext() {

    }

    //获取选中的数据
    fun getSelectStyles(): MutableList<AiAvatarStyle>? {
        // A non-empty restored list wins; otherwise the style fragment's list is used, or null if
        // that fragment was never created.
        return if (selectDataList.isEmpty()) mStyleSelectFragment?.selectDataList else selectDataList
    }

    /**
     * @disc： 获取当前选中的性别
     */
    fun getSelectGender(): String? {
        // 如果 mGenderSelectFragment 为空，返回 mGender
        if (mGenderSelectFragment == null) return mGender ?: ""
        LogUtils.d(TAG, "getSelectGender() called mGenderSelectFragment=$mGenderSelectFragment")
        return mGenderSelectFragment?.getSelectGender() ?: mGender
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded only to the gender, payment and upload fragments; the style page
        // receives none.
        when (curFragment) {
            is GenderSelectFragment -> {
                (curFragment as GenderSelectFragment).onActivityResult(requestCode, resultCode, data)
            }
            is AvatorPayFragment -> {
                (curFragment as AvatorPayFragment).onActivityResult(requestCode, resultCode, data)
            }
            is CheckAvatarFragment -> {
                (curFragment as CheckAvatarFragment).onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onAttachFragment(fragment: Fragment) {
        // Fragments re-attached during restore fill only the fields that are still null.
        if (mCheckAvatarFragment == null && fragment is CheckAvatarFragment) {
            // Unlike the loop in recoverFragment, this never replaces a field that is already
            // bound.
            mCheckAvatarFragment = fragment
        }
        if (mGenderSelectFragment == null && fragment is GenderSelectFragment) {
            mGenderSelectFragment = fragment
        }
        if (mAvatorPayFragment == null && fragment is AvatorPayFragment) {
            mAvatorPayFragment = fragment
        }
        if (mStyleSelectFragment == null && fragment is SelectStyleFragment) {
            mStyleSelectFragment = fragment
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //清理掉吧
        PictureSelection.getInstance().clearAll()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keys must match those read in recoverFragment; the step under "TAG", the styles under
        // "selectStyle".
        outState.putInt("TAG", mCurSelect)
        outState.putParcelableArrayList("selectStyle", selectDataList)
        outState.putString(UPLOAD_BUSINESS_FRONT_URL, frontAvatar)
        outState.putString("taskId", mFailedTaskId)
        outState.putString("gender", getSelectGender())
    }

    /**
     * The top activity is captured before anything is finished, so the gallery is started from an
     * activity that is still alive and that activity is closed last.
     */
    fun onAvatarTaskUploaded(gotoMyWorks: Boolean) {
        AnalyticsHub.dispatch("all_save", null)

        val activity = ActivityUtils.getTopActivity()
        if (gotoMyWorks) {
            // 打开相册
            toGallery(activity)

            // 关闭 AI 头像历史页面
            ActivityUtils.finishActivity(AIAvatarHistoryActivity::class.java)
        }

        // 关闭 AI 头像工具页面
        ActivityUtils.finishActivity(AIToolAvatorActivity::class.java)
        // 关闭 推荐功能页面
        ActivityUtils.finishActivity(RecommendFunActivity::class.java)
        // 关闭当前顶部页面
        activity.finish()
    }

    /**
     * Step 0 does nothing here, leaving curFragment null so initFragment chooses the first step
     * from the gender.
     */
    private fun initCompatibleFragment(mCurSelect: Int) {
        when (mCurSelect) {
            0 -> {
            }
            1 -> setTabSelect(1)
            2 -> setTabSelect(2)
            3 -> setTabSelect(3)
        }
    }

    /**
     * Outside old data this is always true; for old data it needs a type. Example: an old-data
     * retry with an unknown proType leaves selectAvatarType null and gives false.
     */
    fun isNeedRoopType(): Boolean {
        return if (isOldDataLT72) {//历史数据兼容
            selectAvatarType != null && selectAvatarType!!.needRoop()
        } else {
            true
        }
    }

    /**
     * @desc  获取avatarType 两个枚举
     * @return [STANDARD_CHARGE] [HIGH_CHARGE]
     */
    fun getAvatarType(): String {
        // Scans only the style fragment's current selection, not selectDataList; with no style
        // fragment the result is standard.
        var hasHigh = mStyleSelectFragment?.selectDataList?.any {
            TextUtils.equals(it.chargingType, "highCharge")
        } ?: false
        // Side effect: the shared subscribe flag is set to the same result every time this is
        // called.
        FOSubscribeHelper.isAvatarBusinessType = hasHigh
        return  if (hasHigh){
            HIGH_CHARGE
        } else{
            STANDARD_CHARGE
        }
    }
    private fun toGallery(context: Activity) {
        // A logged-in user gets a fresh PersonalActivity on its gallery tab after any existing one
        // is closed; otherwise the gallery activity opens with 2 when userClearInfo exists with
        // autoClearStatus set, else 1.
        if (Session.isSessionOpend()) {
            val bundle = bundleOf(
                "fromAvatarUpload" to true,
            )
            ActivityUtils.finishActivity(PersonalActivity::class.java)
            PersonalActivity.startActivity(
                context,
                Session.getActiveSession()?.uid,
                "Gallery",
                "AIAvatar",
                bundle
            )
        } else {
            val userClearInfo = SplashLoader.getInstance().userClearInfo
            val intent =
                AiGalleryActivity.genIntent(
                    context,
                    if (userClearInfo != null && userClearInfo.autoClearStatus) 2 else 1
                )
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("extra_position", "home_gallery")
            intent.putExtra("ai_avtaar_upload_sucess", true)
            context.startActivity(intent)
        }
    }
    companion object {
        private const val TAG = "AIToolAvatorActivity"
        /**
         * Extra keys shared by getIntent, launch and analyzeIntent; the first values must match
         * what analyzeIntent reads.
         */
        const val EXTRA_IS_FROM_SCHEME = "from_scheme"
        const val EXTRA_UPLOAD_TASK_ID = "extra_upload_task_id"
        const val EXTRA_UPLOAD_IS_RETRY = "extra_upload_is_retry"
        const val EXTRA_UPLOAD_IS_OLD_RETRY = "extra_upload_is_old_retry"
        const val EXTRA_STYLE_LIST = "extra_style_list"
        const val EXTRA_UPLOAD_AVATARS = "extra_upload_avatars"
        const val EXTRA_UPLOAD_TASK_AVATAR_TYPE = "extra_upload_task_avatar_type"
        const val EXTRA_UPLOAD_GENDER = "gender"
        const val extra_protype = "proType"
        const val extra_styleIds = "styleIds"
        const val EXTRA_AVATAR_TYPE = "extra_avatar_type"
        const val STANDARD_CHARGE = "fotor_app_ai_avatar_standard"
        const val HIGH_CHARGE = "fotor_app_ai_avatar_high_charge"
        const val UPLOAD_BUSINESS_FRONT_URL = "upload_business_front_url"


        /**
         * The defaults pass empty strings and "0", so an entry without arguments starts at the
         * gender page as a non-scheme entry.
         */
        fun getIntent(
            context: Context,
            proType: String? = "",
            gender: String? = "",
            styleIds: String? = "",
            fromScheme: String? = "0"
        ): Intent {
            val intent = Intent(context, AIToolAvatorActivity::class.java)
            intent.putExtra(extra_protype, proType)
            intent.putExtra(EXTRA_UPLOAD_GENDER, gender)
            intent.putExtra(extra_styleIds, styleIds)
            intent.putExtra(EXTRA_IS_FROM_SCHEME, fromScheme)
            return intent
        }

        /**
         * Starts the flow for a result to redo the task named by taskId; with a non-empty gender,
         * back from the style page closes the activity instead of showing the gender page.
         */
        fun launch(
            activity: Activity,
            taskId: String,
            isRetry: Boolean,
            isOldDataLT72: Boolean,
            gender: String? = "",
            styleList: ArrayList<AiAvatarStyleInfo> = ArrayList(),
            isEnterAvatar: Boolean = false,
            requestCode: Int,
            proType: String? = "",
        ) {
            val intent = getIntent(activity, proType)
            intent.putExtra(EXTRA_UPLOAD_TASK_ID, taskId)
            intent.putExtra(EXTRA_UPLOAD_IS_RETRY, true)
            intent.putExtra(EXTRA_UPLOAD_IS_OLD_RETRY, isOldDataLT72)
            //跳转重做需要传递性别
            intent.putExtra(EXTRA_UPLOAD_GENDER, gender)
            intent.putExtra(EXTRA_UPLOAD_AVATARS, isRetry)
            intent.putExtra(EXTRA_UPLOAD_TASK_AVATAR_TYPE, isEnterAvatar)
            intent.putExtra(EXTRA_STYLE_LIST, styleList)
            activity.startActivityForResult(intent, requestCode)
        }

    }
}
