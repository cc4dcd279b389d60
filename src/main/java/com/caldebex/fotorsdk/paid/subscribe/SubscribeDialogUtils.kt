/*
 * Holds one shared set of subscription loading indicators and picks which one to show from a
 * numeric type and A/B flags. showSubscribeLoadingByType2 is the common entry point: it records
 * the type, then routes to a plain FotorProgressDialog or to one of three DialogFragment variants.
 * Each indicator is kept in a field and created only while that field is null, so repeated show
 * calls do not stack dialogs. dismissSubscribeLoading2 closes all of them and clears the fields.
 */
package com.caldebex.fotorsdk.paid.subscribe

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.caldebex.fotorsdk.app.FotorProgressDialog

class SubscribeDialogUtils {
    private var progressDialog: FotorProgressDialog? = null
    private var bLoadingDialog: SubscribeTestBLoadingDialog? = null
    private var trailLoadingDialog: SubscribeTestCLoadingDialogTrail? = null
    private var cLoadingDialog: SubscribeTestCLoadingDialog? = null

    /**
     * 899:加载的loading页面逻辑走abtest
     *900:加载的loading页面走A面
     * 999:加载的loading页面走B面或者C面
     * */
    var loadingType=0
    /**
     * The 30-second timer also calls this through dismissInstance. It closes only the plain
     * progress dialog, not the fragment variants.
     */
    private fun dismissOriginalDialog() {
        Log.d(TAG, "dismissSubscribeDialogOriginal() called")
        progressDialog?.dismiss()
        progressDialog = null
    }



    fun dismissSubscribeLoading2() {
        try {
            Log.d(TAG, "dismissSubscribeLoading() called")
            dismissOriginalDialog()
            // dismissAllowingStateLoss works even after the host has saved its state. Any other
            // exception is caught and printed.
            bLoadingDialog?.dismissAllowingStateLoss()
            trailLoadingDialog?.dismissAllowingStateLoss()
            cLoadingDialog?.dismissAllowingStateLoss()
            cLoadingDialog = null
            trailLoadingDialog=null
            bLoadingDialog = null
        }catch (ex:Exception){
            ex.printStackTrace()
        }

    }

    private fun showAbTestLoading(
        context: Context?,
        isTrial:Boolean,
        fromType:Int,
        payFlag: Boolean,
        shouldEnableTrail: Boolean?
    ) {
        Log.d(TAG, "showSubscribeDialogAbTest() called with: context = $context")
        // A Context that is not a FragmentActivity shows nothing, even on the branch that falls
        // back to the plain progress dialog.
        if (context is FragmentActivity) {
            val activity = context
            if (isAbTestEnabled()) {
                // A non-null shouldEnableTrail overrides the SubscriptionManager free-trial check,
                // and isTrial must also be true. For example, a trial call with shouldEnableTrail
                // null and no free trial available gets the C variant.
                if ((shouldEnableTrail ?: SubscriptionManager.getInstance().isFreeTrialAvailable()) && isTrial ) {
                    if(trailLoadingDialog==null){
                        trailLoadingDialog = SubscribeTestCLoadingDialogTrail.newInstance(fromType)
                        try {
                            // A failed show is swallowed, but the field stays set, so later calls
                            // create no dialog until dismissSubscribeLoading2 clears it.
                            trailLoadingDialog?.show(activity.supportFragmentManager, "SubscribeTestCLoadingDialogInstall")
                        }catch (ex:Exception){

                        }
                    }
                } else {
                    if(cLoadingDialog==null){
                        cLoadingDialog = SubscribeTestCLoadingDialog.newInstance(fromType, payFlag);
                        try {
                            cLoadingDialog?.show(activity.getSupportFragmentManager(), "SubscribeTestCLoadingDialog");
                        }catch (ex:Exception){

                        }
                    }
                }
            }else{
                // isVariantB returns true, so when the A/B flag is off this path shows the B
                // variant.
                if(isVariantB()){
                    if(bLoadingDialog==null){
                        bLoadingDialog = SubscribeTestBLoadingDialog.newInstance(fromType)
                        try {
                            bLoadingDialog?.show(
                                activity.supportFragmentManager,
                                "SubscribeTestBLoadingDialog"
                            )
                        }catch (ex:Exception){

                        }
                    }
                }else{
                    showOriginalLoading(context)
                }
            }
        }
    }

    private fun showOriginalLoading(context: Context?) {
        Log.d(TAG, "showSubscribeDialogOriginal() called with: context = $context")
        if (progressDialog == null) {
            progressDialog = FotorProgressDialog.show(context, "", "")
            // The timer is scheduled only when a new progress dialog is created. After 30000 ms it
            // closes the progress dialog through dismissInstance.
            Handler(Looper.getMainLooper()).postDelayed({ dismissInstance(this) }, 30000)
        }
    }

    fun showSubscribeLoading(context: Context, fromType: Int) {
        // Passes false for both flags and leaves shouldEnableTrail null.
        showSubscribeLoadingByType2(context,fromType,false,false) ;
    }

    fun showSubscribeLoadingWithFlags(
        context: Context,
        fromType: Int,
        isTrial: Boolean,
        payFlag: Boolean
    ) {
        showSubscribeLoadingByType2(context, fromType, isTrial, payFlag)
    }
    fun showSubscribeLoadingByType2(
        context: Context,
        fromType: Int,
        isTrial: Boolean = false,
        payFlag: Boolean = false,
        shouldEnableTrail: Boolean? = null,
    ) {
        loadingType = fromType
        Log.d(TAG, "showSubscribeLoadingByType() called with: context = $context, type = $fromType")

        // 999 always goes to showAbTestLoading, and 899 does too because isVariantB returns true.
        // Every other type, including 888 and 0, shows the plain progress dialog.
        when(loadingType){
            999 -> {
                showAbTestLoading(context, isTrial,fromType, payFlag, shouldEnableTrail)
            }
            899-> {
                if(isVariantB()){
                    showAbTestLoading(context, isTrial,fromType, payFlag, shouldEnableTrail)
                }else{
                    showOriginalLoading(context)
                }
            }
            888,0->{
                showOriginalLoading(context)
            }
            else->{
                showOriginalLoading(context)
            }
        }



    }

    private fun isVariantB(): Boolean {
        return true
    }

    fun isAbTestEnabled(): Boolean {
        return abTestEnabled
    }

    companion object {
        @JvmStatic
        val instance: SubscribeDialogUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SubscribeDialogUtils()
        }
        private const val TAG = "SubscribeDialogUtils"
        /**
         * This global switch is read by isAbTestEnabled. Inside showAbTestLoading it chooses
         * between the trial/C variants and the B/plain path.
         */
        var abTestEnabled = false

        fun dismissInstance(subscribeDialogUtils: SubscribeDialogUtils) {
            dismissOriginalHandler(subscribeDialogUtils)
        }

        private fun dismissOriginalHandler(subscribeDialogUtils: SubscribeDialogUtils) {
            subscribeDialogUtils.dismissOriginalDialog()
        }

        var sessionTag = ""
        var sessionLabel = ""
    }
}
