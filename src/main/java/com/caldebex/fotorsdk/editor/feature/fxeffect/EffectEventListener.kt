/*
 * Relays effect-pack download events from the global EventBus to registered DownloadListener
 * objects and updates EffectUiColumn pack state on start and failure. The single shared instance
 * receives events only between register2 and unregister2. Progress and failure events always reach
 * every listener, but finish events reach them only when EffectUiColumn reports that the package
 * needs an update. simulateDownload can feed this path by posting a fake progress sequence itself.
 */
package com.caldebex.fotorsdk.editor.feature.fxeffect

import android.util.Log
import com.caldebex.fotorsdk.editor.db.EffectUiColumn
import com.caldebex.fotorsdk.event.DownloadFinishEvent
import com.caldebex.fotorsdk.event.DownloadPendingEvent
import com.caldebex.fotorsdk.event.DownloadProgressEvent
import com.caldebex.fotorsdk.event.IntHolderEvent
import com.caldebex.fotorsdk.event.IntValueEvent
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class EffectEventListener {


    private val TAG = "EffectEventListener"
    /**
     * A set, so adding the same listener twice registers it once; it is not synchronized, so add
     * and remove calls should stay on the thread that delivers events.
     */
    private val listeners = HashSet<DownloadListener>()


    companion object {
        // One shared instance, created on first access under a lock, so every caller registers
        // with and notifies the same listener set.
        @JvmStatic
        val instance: EffectEventListener by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EffectEventListener() }
    }

    // Posts stepwise progress events on a background thread, then a finished event
    fun simulateDownload(packId: Long, value: Int) {
        Thread {
            Thread.sleep(100)
            // The Long id is truncated to Int, because the event classes carry an Int pack id.
            val packType = packId.toInt()
            // Progress goes 10, 20, 30, 50, 70, 90 over about 1.1 seconds, then a successful
            // finish is posted, never a failure.
            EventBus.getDefault().post(DownloadProgressEvent(packType, value, 10))
            Thread.sleep(100)
            EventBus.getDefault().post(DownloadProgressEvent(packType, value, 20))
            Thread.sleep(200)
            EventBus.getDefault().post(DownloadProgressEvent(packType, value, 30))
            Thread.sleep(200)
            EventBus.getDefault().post(DownloadProgressEvent(packType, value, 50))
            Thread.sleep(200)
            EventBus.getDefault().post(DownloadProgressEvent(packType, value, 70))
            Thread.sleep(200)
            EventBus.getDefault().post(DownloadProgressEvent(packType, value, 90))
            Thread.sleep(200)
            EventBus.getDefault().post(DownloadFinishEvent(packType, value, true))
        }.start()
    }

    interface DownloadListener {
        fun onDownloadProgress(packId: Int, value: Int, progress: Int)
        fun onDownloadFailed(packId: Int)
        fun onDownloadFinished(packId: Int, value: Int, success: Boolean)
    }

    fun addListener(listener: DownloadListener) {
        listeners.add(listener)
    }


    fun removeListener(listener: DownloadListener) {
        listeners.remove(listener)
    }


    /**
     * Called by EventBus only after register2; forwards each progress value unchanged to every
     * listener.
     */
    @Subscriber
    fun downloadProgress(event: DownloadProgressEvent) {
        for (l in listeners) {
            l.onDownloadProgress(event.packId, event.value, event.progress)
        }
    }

    @Subscriber
    fun downloadPending(event: DownloadPendingEvent) {
    }


    @Subscriber
    fun downloadPckageStart(event: IntValueEvent) {
        EffectUiColumn.startPackDownload(event.value)
    }

    @Subscriber
    fun downloadPackageFailed(event: IntHolderEvent) {
        Log.d(TAG, "downloadPackageFailed() called with: event = $event")

        // The pack is marked cancelled before listeners are told, so they see the updated state
        // when onDownloadFailed runs.
        EffectUiColumn.cancelPackDownload(event.value)

        listeners.forEach {
            it.onDownloadFailed(event.value)
        }

    }

    @Subscriber
    fun downloadPckageFinish(event: DownloadFinishEvent) {
        Log.d(TAG, "downloadPckageFinish() called with: event = $event")
        // Listeners are not notified for packs that EffectUiColumn does not report as needing an
        // update, so their finish is silent here.
        if (EffectUiColumn.instance.isPackageNeedUpdate(event.packId.toLong())) {
            listeners.forEach {
                it.onDownloadFinished(event.packId, event.value, event.success)
            }
        }
    }

    /**
     * Must be called before any subscriber method runs; pair it with unregister2 to stop delivery.
     */
    fun register2() {
        EventBus.getDefault().register(this)
    }

    fun unregister2() {
        EventBus.getDefault().unregister(this)
    }
}
