/*
 * Double exposure feature built on CutoutBaseFeature. getCutoutItems has PluginLoader fill packs,
 * sorts them by packID and flattens their items into the list the exposure adapter shows. A click
 * selects an item and a long press reveals the strength bar, which starts hidden. The cut-out
 * bitmap arrives through dispatchBitmapReady and triggers a redraw of the canvas. Applying a
 * result or resetting posts a task to the root view. The companion functions are the entry points
 * the listener, comparator and callback classes call into.
 */
package com.caldebex.fotorsdk.editor.feature.cutout

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.art.ArtLayer
import com.caldebex.fotorsdk.editor.art.ArtResourceAdapter
import com.caldebex.fotorsdk.editor.databinding.ArtDoubleExposureCanvasViewBinding
import com.caldebex.fotorsdk.entity.DoubleExposureConfig
import com.caldebex.fotorsdk.entity.DoubleExposurePackInfo
import com.caldebex.fotorsdk.plugins.PluginHost
import com.caldebex.fotorsdk.plugins.PluginType
import com.caldebex.fotorsdk.services.PluginLoader
import com.caldebex.fotorsdk.store.v2.Store2Manager
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Double exposure: the person is cut out of the photo (by the cutout base) and a texture from the
 * double-exposure packs is screened over it; the strength bar sets the blend. Packs come from the
 * store's plugins, in pack id order.
 */
class DoubleExposureFeature(session: EditorHost) :
    CutoutBaseFeature<DoubleExposurePackInfo.DoubleExposureInfo>(session) {

    /**
     * Null until createContentView runs; every use goes through a safe call.
     */
    private var binding: ArtDoubleExposureCanvasViewBinding? = null
    private val exposureAdapter = ArtResourceAdapter<DoubleExposurePackInfo.DoubleExposureInfo>(R.layout.item_art_exposure)
    /**
     * Both lists are reused across loads and cleared at the start of each one.
     */
    private val packs: MutableList<DoubleExposurePackInfo> = ArrayList()
    private val items: MutableList<DoubleExposurePackInfo.DoubleExposureInfo> = ArrayList()
    /** The cut-out person, as the render task last handed it over. */
    private var cutoutBitmap: Bitmap? = null

    init {
        exposureAdapter.setOnItemChildClickListener(DoubleExposureItemChildClickListener(this))
        exposureAdapter.setOnItemLongClickListener(DoubleExposureItemLongClickListener(this))
    }

    override fun getFeatureType(): FotorFeaturesFactory.FeatureType = FotorFeaturesFactory.FeatureType.DOUBLE_EXPOSURE

    override fun getTitle(): String = context.getString(R.string.title_double_exposure)

    override fun isDoubleExposure(): Boolean = true

    override fun getResourceAdapter(): ArtResourceAdapter<DoubleExposurePackInfo.DoubleExposureInfo> = exposureAdapter

    override fun createContentView(): View {
        val inflated = ArtDoubleExposureCanvasViewBinding.inflate(LayoutInflater.from(context))
        binding = inflated
        // The strength bar stays hidden until a long press on an item.
        inflated.llStrength.visibility = View.GONE
        return inflated.root
    }

    /** Loads the packs of the double-exposure plugins; each pack adds its items in pack order. */
    override fun getCutoutItems(): MutableList<DoubleExposurePackInfo.DoubleExposureInfo> {
        // Clearing first keeps repeated loads from duplicating packs or items.
        packs.clear()
        items.clear()
        // The loader is given packs to fill; the sort and flatten below read it right after the
        // call returns.
        PluginLoader.loadPlugins(
            Store2Manager.getInstance().pluginService, PluginType.DOUBLE_EXPOSURE, packs,
            DoubleExposurePackInfo::class.java, DoubleExposureConfig::class.java,
            DoubleExposureResultCallback(this)
        )
        // Ascending packID. For example, packs with ids 3 and 1 become 1, 3, so pack 1's items are
        // listed first.
        packs.sortWith(DoubleExposureComparator { a: Any?, b: Any? ->
            (a as DoubleExposurePackInfo).packID.compareTo((b as DoubleExposurePackInfo).packID)
        })
        // A pack with a null item list adds nothing.
        packs.forEach { pack -> pack.itemList?.let { items.addAll(it) } }
        return items
    }

    override fun onResultApplied(result: ArtLayer) {
        super.onResultApplied(result)
        // Posted, so the refresh runs after the base class has handled the applied result.
        binding?.root?.post(DoubleExposureRefreshTask(this))
    }

    private fun select(item: DoubleExposurePackInfo.DoubleExposureInfo) {
        selectedInfo = item
        // The whole list is redrawn so both the old and the new selection marks update.
        exposureAdapter.notifyDataSetChanged()
    }

    override fun resetToOriginal() {
        super.resetToOriginal()
        binding?.root?.post(DoubleExposureResetTask(this))
    }

    companion object {

        /** A plugin pack is kept with its config's title and theme. */
        @JvmStatic
        fun addPluginPacks(
            feature: DoubleExposureFeature, host: PluginHost, list: MutableList<DoubleExposurePackInfo>,
            packInfo: DoubleExposurePackInfo, config: DoubleExposureConfig
        ) {
            // Both the pack and each of its items get the host reference.
            packInfo.setPluginRef(host)
            packInfo.setTitle(config.title)
            packInfo.setTheme(config.theme)
            packInfo.itemList?.forEach { it.pluginRef = host }
            list.add(packInfo)
        }

        @JvmStatic
        fun compareBySort(sortFunction: Function2<Any?, Any?, Int>, a: Any?, b: Any?): Int = sortFunction.invoke(a, b)

        @JvmStatic
        fun dispatchBitmapReady(feature: DoubleExposureFeature, bitmap: Bitmap?) {
            // A null bitmap is ignored and the previous cut-out stays.
            if (bitmap != null) {
                feature.cutoutBitmap = bitmap
                feature.binding?.doubleExposure?.invalidate()
            }
        }

        @JvmStatic
        fun dispatchItemChildClick(feature: DoubleExposureFeature, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // A position with no item does nothing.
            val item = feature.exposureAdapter.getItem(position) ?: return
            feature.select(item)
        }

        /** A long press on an item shows the strength bar. */
        @JvmStatic
        fun dispatchItemLongClick(feature: DoubleExposureFeature, adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
            showStrengthPanel(feature)
            // Returning true marks the long press as handled.
            return true
        }

        @JvmStatic
        fun showStrengthPanel(feature: DoubleExposureFeature) {
            feature.binding?.llStrength?.visibility = View.VISIBLE
        }

        @JvmStatic
        fun hideStrengthPanel(feature: DoubleExposureFeature) {
            feature.binding?.llStrength?.visibility = View.GONE
        }
    }
}
