/*
 * Hosts the batch background-removal feature inside a caller-supplied FrameLayout instead of the
 * full editor, acting as the EditorHost the feature talks to. attach adds the feature's drawer and
 * footer views and initializes it. showTasks hands over the tasks and drives the opening
 * callbacks, hideDrawer hides the panel without tearing it down, and detach releases the feature
 * and empties the container. The container, dismissCallback and firstOpen flag are shared across
 * these calls, and the other methods have no effect until attach has run. Host methods the feature
 * does not use call throwUnsupported, while a few return fixed values or do nothing.
 */
package com.caldebex.fotor.bgremoval

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.EditorState
import com.caldebex.fotorsdk.editor.EditorViewHost
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory
import com.caldebex.fotorsdk.editor.feature.AbstractFeature
import com.caldebex.fotorsdk.editor.widget.ExpandTranslationContainer
import com.caldebex.fotorsdk.editor.widget.FotorFeaturesContainer
import com.caldebex.fotorsdk.editor.widget.FotorTextCanvasView
import com.caldebex.fotorsdk.utils.throwUnsupported
import com.caldebex.fotorsdk.widget.AutoFitImageView
import com.caldebex.fotorsdk.widget.DynamicHeightSwitcher

class BatchRemovalEditPanel(val activity: FragmentActivity) : EditorHost {

    /**
     * Null while detached; the public methods check it to tell whether the panel is attached.
     */
    private var container: ViewGroup? = null
    private var dismissCallback: Runnable? = null
    private val inflater = LayoutInflater.from(activity)

    /**
     * Created on first use and kept for the panel's lifetime, so after detach a later attach
     * initializes this same feature instance again.
     */
    private val feature: BatchBgRemoveFeature by lazy {
        BatchBgRemoveFeature(this)
    }
    /**
     * Both panels are built once, on the first attach; detach removes them from the container, and
     * the next attach adds the same View instances again.
     */
    private val footerPanel: View by lazy {
        feature.createFooterPanel(inflater)
    }
    private val drawerPanel: View by lazy {
        feature.createMainPanel(inflater)
    }

    /**
     * True until the first showTasks after attach, so onOpening runs once per attach; detach sets
     * it back to true.
     */
    private var firstOpen = true

    private val editorContext: EditorViewHost = PanelEditorContext()

    fun attach(
        fotorFeaturesContainer: FrameLayout,
        callback: AbstractFeature.FeatureCallback?,
        dismissCallback: Runnable?
    ) {
        // A container that already has children is left alone, so a second attach is ignored,
        // including its callback and dismissCallback.
        if (fotorFeaturesContainer.childCount > 0) return
        this.container = fotorFeaturesContainer
        // The drawer is added first, so the footer, added after it and pinned to the bottom, draws
        // on top of it.
        fotorFeaturesContainer.addView(
            drawerPanel, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        fotorFeaturesContainer.addView(
            footerPanel, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM
            }
        )
        feature.initialize()
        feature.setFeatureCallback(callback)
        this.dismissCallback = dismissCallback
    }

    fun detach() {
        // The feature is told it is closing before it is released, and its callback is then
        // cleared so no further events reach the old caller.
        feature.onClosing()
        // release() runs the feature's onDestroy.
        feature.release()
        feature.setFeatureCallback(null)
        // Emptying the container lets the next attach pass the childCount check and add the panels
        // again.
        container?.removeAllViews()
        container?.visibility = View.GONE
        container = null
        dismissCallback = null
        firstOpen = true
    }

    fun isShowing(): Boolean {
        // Returns false when detached, because a null container never equals VISIBLE.
        return container?.visibility == View.VISIBLE
    }

    fun showTasks(tasks: ArrayList<BgRemovalTask>, current: BgRemovalTask) {
        // Does nothing when detached or when tasks is empty, so the container keeps its current
        // visibility.
        container?.let { container ->
            if (tasks.isNotEmpty()) {
                for (task in tasks) {
                    task.originalUri
                }
                // Tasks are set before the container becomes visible, so the opening callbacks see
                // the new list.
                feature.setTasks(tasks, current)
                // The first show after attach runs onOpening, makes the container visible, then
                // runs onOpened; later shows, such as after hideDrawer, skip onOpening.
                if (firstOpen) {
                    firstOpen = false
                    feature.onOpening()
                    container.visibility = View.VISIBLE
                    feature.onOpened()
                } else {
                    container.visibility = View.VISIBLE
                    feature.onOpened()
                }
            }
        }
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        container?.let {
            // Results are forwarded only while attached.
            feature.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun hideDrawer() {
        // Unlike detach, this keeps the feature and its views, so showTasks can reopen the panel
        // without onOpening. The !! makes a call while detached throw NullPointerException.
        feature.onClosed()
        container!!.visibility = View.GONE
    }

    override fun getAndroidContext(): Context {
        return activity
    }

    override fun getSessionId(): String {
        // Unsupported host calls all go through throwUnsupported; the value returned after it is
        // what callers get if that call returns.
        throwUnsupported()
        return ""
    }

    override fun getFeatureController(): EditorState? {
        throwUnsupported()
        return null
    }

    override fun getSourceUri(): Uri? {
        throwUnsupported()
        return null
    }

    /**
     * Requests to open a feature or finish editing are accepted and ignored.
     */
    override fun openFeature(type: FotorFeaturesFactory.FeatureType?, name: String?) {
    }

    override fun getSupportFragmentActivity(): FragmentActivity {
        return activity
    }

    override fun getContext(): EditorViewHost {
        return editorContext
    }

    override fun closeFeature() {
        throwUnsupported()
    }

    override fun finishEditing() {
    }

    override fun isEditing(): Boolean {
        throwUnsupported()
        return false
    }

    override fun addOverlayView(view: View?, params: FrameLayout.LayoutParams?) {
        throwUnsupported()
    }

    override fun addBottomView(view: View?, params: FrameLayout.LayoutParams?) {
        throwUnsupported()
    }

    override fun addViewAt(view: View?, index: Int, params: FrameLayout.LayoutParams?) {
        throwUnsupported()
    }

    override fun <T : Any?> getService(type: Class<T>?): T? {
        throwUnsupported()
        return null
    }

    override fun isProcessing(): Boolean {
        throwUnsupported()
        return false
    }

    override fun getHandler(): Handler? {
        throwUnsupported()
        return null
    }

    /**
     * Loading and enabled requests are ignored rather than passed to throwUnsupported, so the
     * feature can call them.
     */
    override fun setLoading(loading: Boolean) {

    }

    override fun setEnabled(enabled: Boolean) {

    }

    override fun removeView2(view: View?) {
        throwUnsupported()
    }

    override fun addView2(view: View?) {
        throwUnsupported()
    }

    override fun showView(view: View?) {
        throwUnsupported()
    }

    override fun getImageUri(): Uri? {
        throwUnsupported()
        return null
    }

    override fun setOverlayView(view: View?, params: FrameLayout.LayoutParams?) {
        throwUnsupported()
    }

    /** The feature adds no overlay here, so there is none to remove. */
    override fun removeOverlayView(view: View?) {
    }

    override fun setTopPanelView(view: View?, params: FrameLayout.LayoutParams?) {
        throwUnsupported()
    }

    override fun addTopPanelView(view: View?, index: Int, params: FrameLayout.LayoutParams?) {
        throwUnsupported()
    }

    override fun removeTopPanelView(view: View?) {
        throwUnsupported()
    }

    override fun setBottomPanelView(view: View?) {
        throwUnsupported()
    }

    override fun showFooterPanel(show: Boolean) {
    }

    override fun refreshEditor() {
    }

    override fun refreshFeatureList() {
    }

    override fun resetFromSource() {
        throwUnsupported()
    }

    /**
     * Fixed answers: no sub-page shown, no image change and no entrance source.
     */
    override fun isSubPageShown(): Boolean = false

    override fun isImageChanged(): Boolean = false

    override fun getEntranceSource(): String? = null

    override fun getController(): EditorState? {
        throwUnsupported()
        return null
    }

    /**
     * Supplies the feature's view host. The overlay container, overlay panel, image view and left
     * panel return null without calling throwUnsupported, and the loading, title, visibility and
     * enabled setters do nothing.
     */
    private inner class PanelEditorContext : EditorViewHost {
        override fun getTextCanvasView(): FotorTextCanvasView? {
            throwUnsupported()
            return null
        }

        override fun getTopPanelContainer(): FrameLayout? {
            throwUnsupported()
            return null
        }

        override fun getTopPanelAnimator(): ExpandTranslationContainer? {
            throwUnsupported()
            return null
        }

        override fun getOverlayContainer(): FrameLayout? {
            return null
        }

        override fun getBottomPanelContainer(): FrameLayout? {
            throwUnsupported()
            return null
        }

        override fun getBottomPanelSwitcher(): DynamicHeightSwitcher? {
            throwUnsupported()
            return null
        }

        override fun getFooterContainer(): FrameLayout? {
            throwUnsupported()
            return null
        }

        override fun setHeaderView(headerView: View?) {
            throwUnsupported()
        }

        override fun showFooterPanel(show: Boolean) {
        }

        override fun setProGuideShown(shown: Boolean) {
        }

        override fun getSaveQuality(): Int {
            throwUnsupported()
            return 0
        }

        override fun refreshEditor() {
        }

        override fun onFeatureClosing() {
        }

        override fun isSubPageShown(): Boolean = false

        override fun hideFocusMask() {
        }

        override fun getToolType(): FotorFeaturesContainer.FeatureChangedListener.FeatureToolType? {
            throwUnsupported()
            return null
        }

        override fun getSourceImageUri(): Uri? {
            throwUnsupported()
            return null
        }

        override fun getEntranceSource(): String? = null


        /**
         * A fixed scale of 0 that is not derived from any view.
         */
        override fun getScale(): Float {
            return 0f
        }

        override fun setVisibility2(vis: Int) {
        }

        override fun getFeatureToolType(): FotorFeaturesContainer.FeatureChangedListener.FeatureToolType? {
            throwUnsupported()
            return null
        }

        override fun getCenterPanel(): FrameLayout? {
            throwUnsupported()
            return null
        }

        override fun getOverlayPanel(): FrameLayout? {
            return null
        }

        override fun setEnabled2(enabled: Boolean) {

        }

        override fun getImageView(): AutoFitImageView? {
            return null
        }

        override fun getLeftPanel(): FrameLayout? {
            return null
        }

        override fun getSideBar(): FrameLayout? {
            throwUnsupported()
            return null
        }

        override fun getTextCanvas(): FotorTextCanvasView? {
            throwUnsupported()
            return null
        }

        override fun getTopBar(): View? {
            throwUnsupported()
            return null
        }

        override fun resetView() {
        }

        override fun getSupportFragmentActivity(): FragmentActivity? {
            throwUnsupported()
            return null
        }

        override fun getTitleView(): TextView? {
            throwUnsupported()
            return null
        }

        /**
         * Calls throwUnsupported first; 90 is returned only if that call returns.
         */
        override fun getOrientation(): Int {
            throwUnsupported()
            return 90
        }

        override fun getRightPanel(): FrameLayout? {
            throwUnsupported()
            return null
        }

        override fun getSessionId(): String? {
            throwUnsupported()
            return null
        }

        override fun getExpandContainer(): ExpandTranslationContainer? {
            throwUnsupported()
            return null
        }

        override fun refreshView() {
            throwUnsupported()
        }

        override fun setSaving(saving: Boolean) {
            throwUnsupported()
        }

        override fun getBottomPanel(): FrameLayout? {
            throwUnsupported()
            return null
        }

        override fun setTitle(title: CharSequence?) {

        }

        override fun getHeightSwitcher(): DynamicHeightSwitcher? {
            throwUnsupported()
            return null
        }

        override fun showLoading() {

        }

        override fun getToolbarView(open: Boolean): View? {
            throwUnsupported()
            return null
        }

        override fun getProgressBar(): ProgressBar? {
            throwUnsupported()
            return null
        }

        override fun hideLoading() {

        }

        override fun showBanner() {
            throwUnsupported()
        }

        override fun isSaving(): Boolean {
            throwUnsupported()
            return false
        }

        override fun getSourceUri(): Uri? {
            throwUnsupported()
            return null
        }

        /**
         * This and getAndroidContext both return the panel's activity.
         */
        override fun getContext(): Context {
            return activity
        }

        override fun dismissPanels() {
            // Runs the callback passed to attach; after detach, or if attach was given null,
            // nothing happens.
            dismissCallback?.run()
        }

    }
}
