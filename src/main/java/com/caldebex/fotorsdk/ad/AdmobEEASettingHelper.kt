/*
 * Decides whether a GDPR consent dialog must appear before the ad SDK is started, using TradPlus
 * region checks and a persisted TradPlus flag. requestShowDialog2 is the main entry: for
 * non-subscribers without the flag it runs checkCurrentArea, and PrivacyRegionListener picks EU
 * dialog, California CCPA setting or direct start. Every start goes through initAdSdk or
 * onUploadDataAgreed, which call u() on the application context cast to xa2, so the application
 * class must be xa2 or the cast throws. After consent the flag is set true, and needCheckAd2 and
 * canInitAd2 read it later.
 */
package com.caldebex.fotorsdk.ad

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.tradplus.ads.xa2
import com.tradplus.ads.base.common.TPPrivacyManager
import com.tradplus.ads.open.TradPlusSdk
import kotlin.LazyThreadSafetyMode

class AdmobEEASettingHelper {
    companion object{
        /**
         * A SYNCHRONIZED lazy yields one instance for all threads, so gdprDialogShown is shared by
         * every caller in the process.
         */
        private val lazyInstance:Lazy<AdmobEEASettingHelper> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdmobEEASettingHelper()
        }
        @JvmStatic
        fun getInstance():AdmobEEASettingHelper{
            return lazyInstance.value
        }

        /**
         * Runs when the dialog from showUploadDataDialog is agreed; the int code is ignored, the
         * SDK is started first and the flag is set after.
         */
        private fun onUploadDataAgreed(activity: Activity, i: Int) {
            (activity.applicationContext as xa2).u()
            TradPlusSdk.setIsFirstShowGDPR(activity,true)
        }
    }

    /*
     * 1.检查是否在欧盟 等吗
     * 2.如果在需要请求GDPR 弹个GDPR协议
     * 3.设置协议后才能初始化广作
     * 注册所在区域结果的回调
     */
    class PrivacyRegionListener(private val activity: Activity,private val helper: AdmobEEASettingHelper) : TPPrivacyManager.OnPrivacyRegionListener{
        override fun onFailed() {
            LogUtils.d("AdmobEEASettingHelper", "failed() called with: errormsg = ")
            helper.initAdSdk(activity)
        }

        /**
         * The branches query TradPlusSdk again rather than use the isEu, isCn and isCalifornia
         * arguments.
         */
        override fun onSuccess(isEu: Boolean, isCn: Boolean, isCalifornia: Boolean) {
            LogUtils.d("AdmobEEASettingHelper", "success() called with: isEu = $isEu isCn=$isCn isCalifornia=$isCalifornia")
            if (TradPlusSdk.isEUTraffic(activity)) {  //欧盟地区显示隐私协议弹框
                LogUtils.d("AdmobEEASettingHelper", " isEUTraffic  success() called with: msg = ")
                // If the flag is already true, this branch neither shows the dialog nor calls
                // initAdSdk.
                if (!TradPlusSdk.isFirstShowGDPR(activity)) {
                    // runOnUiThread posts the dialog to the main thread, where Android dialogs
                    // must be created.
                    activity.runOnUiThread{
                        showPrivacyDialog(activity, helper)
                    }
                }
            } else if (TradPlusSdk.isCalifornia(activity))  {  //加州地区设置CCPA
                LogUtils.d("AdmobEEASettingHelper", "isCalifornia success() called with: msg = ")
                // Passing false marks the user as not opted out of data sale, and the SDK is then
                // started at once.
                TradPlusSdk.setCCPADoNotSell(activity, false)
                helper.initAdSdk(activity)
            }else{
                LogUtils.d("AdmobEEASettingHelper", "success() called with: msg = ")
                helper.initAdSdk(activity)
            }
        }

        /*
       *  显示GDPR协议框
       * */
        private fun showPrivacyDialog(activity: Activity,helper: AdmobEEASettingHelper) {
            TradPlusSdk.showUploadDataNotifyDialog(
                activity,
                { onPrivacyDialogAgreed(helper,activity,it) },
                "file:////android_asset/privacy_policy_setting"
            )
        }
        /**
         * Setting the flag makes later requestShowDialog2 calls skip the region check and makes
         * canInitAd2 return true.
         */
        private fun onPrivacyDialogAgreed(helper: AdmobEEASettingHelper,activity: Activity, requestCode: Int) {
            helper.initAdSdk(activity)
            TradPlusSdk.setIsFirstShowGDPR(activity,true)
        }


    }

    /**
     * Held in memory only, so it resets with the process; it blocks repeat requests in release
     * builds only.
     */
    private var gdprDialogShown = false

    /*
    * 检查地区
    *
    * */
    fun needCheckAd2(activity: Activity):Boolean{

       // Subscribers never need the consent check.
       if(SubscribeManager.getInstance().isProUser){
           return false
       }
        // Debug builds mark traffic as EU, so the consent path runs there.
        if(EnvironmentSwitch.isDebug()){
            TradPlusSdk.setEUTraffic(activity,true)
        }
        LogUtils.d("needCheckAd() called with: activity = $activity showGDPR=${TradPlusSdk.isFirstShowGDPR(activity)} euTraffic=${TradPlusSdk.isEUTraffic(activity)}")

        // True only for EU traffic whose flag is already set; EU traffic without consent gives
        // false.
        return TradPlusSdk.isEUTraffic(activity) && TradPlusSdk.isFirstShowGDPR(activity)
    }
    /*
    * 请求展示GDPR弹框
    * */
    fun  requestShowDialog2(activity: Activity){
        LogUtils.d("AdmobEEASettingHelper", "requestShowDialog() called with: activity = $activity")

        if(SubscribeManager.getInstance().isProUser){
            return
        }
        // Once the flag is set in release, every later call on this instance returns here before
        // any region check.
        if(!gdprDialogShown){
            if (EnvironmentSwitch.isRelease()){  //调试环境GDPR弹框弹出多次
                gdprDialogShown = true
            }

        } else{
            return
        }
        LogUtils.d("AdmobEEASettingHelper", "requestShowDialog() called with: activity = $activity firstShowGDPR=${TradPlusSdk.isFirstShowGDPR(activity)}")
        // No stored consent leads to a region check; stored consent starts the SDK directly.
        if(!TradPlusSdk.isFirstShowGDPR(activity)){
            TradPlusSdk.checkCurrentArea(activity, PrivacyRegionListener(activity,this))
        }else{
            initAdSdk(activity)
        }
    }


    /*
    * 判断是否可以初始化admob
    *
    * 需要在非欧盟或已展示过GDPR
    * */
    fun canInitAd2( activity: Context?):Boolean{

        // A null context gives false, so callers such as OpenAdManager.loadAd2 skip loading.
        if(activity==null){
            return false
        }
        var caninit = TradPlusSdk.isFirstShowGDPR(activity)

        LogUtils.d("AdmobEEASettingHelper", "canInitAd() called with: activity = $activity caninit=${caninit}")
        // Non-EU gives true whatever the flag; EU gives true only once the flag is set.
        return (caninit && TradPlusSdk.isEUTraffic(activity)) ||(!TradPlusSdk.isEUTraffic(activity))
    }
    /*
    * 初始化tradplusAdsdk
    *
    * */
     fun initAdSdk(activity: Activity){
        // Shared start step for the region listener, the dialog callback and requestShowDialog2.
        LogUtils.d("AdmobEEASettingHelper", "initADSDK() called with: activity = $activity")
        (activity.applicationContext as xa2).u()
     }

    /*
    * 显示上传数据弹框
    * */
    fun showUploadDataDialog(activity: Activity){
        if(SubscribeManager.getInstance().isProUser){
            return
        }
        // Unlike requestShowDialog2, this shows the dialog with no region check and ignores
        // gdprDialogShown.
        TradPlusSdk.showUploadDataNotifyDialog(
            activity,
            { onUploadDataAgreed(activity,it) },
            "file:////android_asset/privacy_policy_setting"
        )
    }
}
