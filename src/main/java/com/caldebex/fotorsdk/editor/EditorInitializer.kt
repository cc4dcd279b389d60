/*
 * Runs the editor's startup work from one static entry point, always on the application context:
 * it initializes the editor SDK, makes a fixed series of calls on the object returned by j(),
 * requests the editor's ad slots, then starts loading the AI resource sets.
 */
package com.caldebex.fotorsdk.editor

import android.content.Context
import com.caldebex.fotorsdk.ad.FotorAdManager
import com.caldebex.fotorsdk.utils.EditResourceLoaderHelper
import com.tradplus.ads.xa2

object EditorInitializer {

  @JvmStatic
  fun initialize(context: Context) {
    val applicationContext = context.applicationContext
    EditorSdkInitiator.initSdk(applicationContext)
    // The cast requires the Application object to implement xa2; any other application class
    // throws ClassCastException here, before any ad or resource loading starts.
    val reward = (applicationContext as xa2).j()
    reward.y()
    reward.C()
    reward.i(null)
    reward.v(null)
    reward.q(null)
    reward.H(null)
    reward.d(null)
    reward.p(null)
    reward.D(null)
    reward.h(null)
    reward.B(null, null, null)
    // The editor's two ad slots are fetched: the edit slot and the edit-top slot.
    FotorAdManager.getInstance().loadEditAd(applicationContext)
    FotorAdManager.getInstance().loadEditTopAd(applicationContext)
    EditResourceLoaderHelper.getInstance().loadBgRemoveResource(applicationContext)
    EditResourceLoaderHelper.getInstance().loadAiBackgroundResource(applicationContext)
    EditResourceLoaderHelper.getInstance().loadAiMakeUpResource(applicationContext);
    EditResourceLoaderHelper.getInstance().loadAiChangeHairResource(applicationContext);
    EditResourceLoaderHelper.getInstance().loadAiClothesResource(applicationContext);
    EditResourceLoaderHelper.getInstance().loadAMuscleResource(applicationContext);
  }
}
