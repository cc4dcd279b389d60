/*
 * Drives a colour-splash editor that runs one filter over the whole picture and a second filter
 * inside a person cut-out, then shows both layers in a PopColorView. Once a cut-out arrives, the
 * back EffectFilter writes sourceBitmap into sourceCopy and the front one writes previewBitmap
 * into personCopy. FilterTask runs the back pass off the main thread and then calls updatePreview
 * on the front filter, whose callback ends in mergeMaskedBitmap. The selected pack item supplies
 * one script and the strength seek bar's saturation adjustment supplies the other, with the swap
 * button deciding which side gets which. Applying renders both passes through DoubleFiltersFilter
 * and hands the bitmap and parameters to the feature callback.
 */
package com.caldebex.fotorsdk.editor.feature.cutout

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.AsyncTask
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.SeekBar
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.brush.toolkit.ViewCamera
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.art.ArtLayer
import com.caldebex.fotorsdk.editor.art.ArtRenderTask
import com.caldebex.fotorsdk.editor.art.ArtResourceAdapter
import com.caldebex.fotorsdk.editor.art.doublefilters.ArtDoubleFilterAdapter
import com.caldebex.fotorsdk.editor.art.doublefilters.DoubleFiltersFilter
import com.caldebex.fotorsdk.editor.art.doublefilters.PopColorView
import com.caldebex.fotorsdk.editor.filter.params.DoubleFiltersParams
import com.caldebex.fotorsdk.entity.DoubleFiltersConfig
import com.caldebex.fotorsdk.entity.DoubleFiltersPackInfo
import com.caldebex.fotorsdk.entity.BaseArtInfo
import com.caldebex.fotorsdk.filter.AssetsLevel
import com.caldebex.fotorsdk.filter.BaseFilter
import com.caldebex.fotorsdk.filter.EffectFilter
import com.caldebex.fotorsdk.filter.params.EffectsParams
import com.caldebex.fotorsdk.filter.params.adjust.SaturationParams
import com.caldebex.fotorsdk.filter.textureloader.TextureLoaderFactory
import com.caldebex.fotorsdk.plugins.PackDataSource
import com.caldebex.fotorsdk.plugins.PluginHost
import com.caldebex.fotorsdk.plugins.PluginType
import com.caldebex.fotorsdk.services.PluginLoader
import com.caldebex.fotorsdk.store.v2.Store2Manager
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.widget.NumberSeekbar
import com.tradplus.ads.AnalyticsHub
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import kotlin.math.min

class ColorSplashFeature(session: EditorHost) : CutoutBaseFeature<DoubleFiltersPackInfo.DoubleFilters>(session), BaseFilter.FilterCallback, SeekBar.OnSeekBarChangeListener {

	/**
	 * Shows sourceCopy as the back layer and the masked person result as the front layer.
	 */
	private var popColorView: PopColorView? = null
	/**
	 * Back filter input; starts as previewBitmap and becomes the cut-out result's bitmap in
	 * onResultApplied.
	 */
	private var sourceBitmap: Bitmap? = null
	/**
	 * Back filter output, a copy of sourceBitmap so the filter never writes over its own input.
	 */
	private var sourceCopy: Bitmap? = null
	/**
	 * Person cut-out from the painter; used as the DST_IN mask in mergeMaskedBitmap and passed to
	 * DoubleFiltersFilter.
	 */
	private var personBitmap: Bitmap? = null
	/**
	 * Front filter output, which is masked by personBitmap before it is shown.
	 */
	private var personCopy: Bitmap? = null
	private var backFilter: EffectFilter? = null
	private var frontFilter: EffectFilter? = null
	private var backParams: EffectsParams? = null
	private var frontParams: EffectsParams? = null
	private var filterParams: DoubleFiltersParams? = null

	private var strengthSeekBar: NumberSeekbar? = null
	private var viewCamera: ViewCamera? = null
	private var strengthLayout: LinearLayout? = null
	private var filterAdapter: ArtDoubleFilterAdapter? = ArtDoubleFilterAdapter()
	private var seekBarHeight = 0
	/**
	 * Mirrors the swap button: true sends the pack script to the front pass and the strength
	 * adjustment to the back pass.
	 */
	private var effectSelected: Boolean = false
	/**
	 * Turns the seek bar strength into the effect script for whichever pass is not showing the
	 * pack script.
	 */
	private var adjustParams: SaturationParams? = SaturationParams("doubleFilter")
	/** Set by seek bar and swap changes: the next ready filter renders the cut-out again. */
	private var pendingApply: Boolean = false
	private var filterDir: File? = null
	/**
	 * Strength per item, keyed by uniqueId (the item's resName); a missing entry reads as 0.
	 */
	private val strengthMap: HashMap<String, Int> = HashMap<String, Int>()

	override fun getTitle(): String {
		return mContext.getString(R.string.fotor_feature_color_splash)
	}

	override fun getFeatureType(): FotorFeaturesFactory.FeatureType {
		return FotorFeaturesFactory.FeatureType.COLOR_SPLASH
	}

	/**
	 * Runs only after a seek bar change or a swap has set pendingApply, and clears the flag first,
	 * so a second call does nothing until the next change.
	 */
	fun onFilterInitialized() {
		if (pendingApply) {
			pendingApply = false
			onCutoutStart(ArtRenderTask.ArtActionCallback { bitmap -> applyFilterResult(bitmap) })
		}
	}

	/** Person mode renders from the painter's cut-out; the filters run again either way. */
	fun OnCanvasSelected(selected: Boolean) {
		// When selected, fetches a fresh cut-out from the painter; the back pass then runs again
		// only if both filters already exist.
		LogUtils.d("OnCanvasSelected() called")
		if (selected) {
			personBitmap = personPainter!!.getPersonBitmap(false, true)
		}
		popColorView!!.postInvalidate()
		if (backFilter != null && frontFilter != null) {
			FilterTask().execute()
		}
		fitCameraToView()
	}

	override fun getFeatureNameInternal(): String = "color_splash"

	override fun getResourceAdapter(): ArtResourceAdapter<DoubleFiltersPackInfo.DoubleFilters> {
		return filterAdapter!!
	}

	override fun onRelease() {}

	/**
	 * Gathers every double-filter plugin pack, sorts the packs and flattens the items of the packs
	 * whose theme matches themeName.
	 */
	override fun getCutoutItems(): MutableList<DoubleFiltersPackInfo.DoubleFilters> {
		val listConfig = mutableListOf<DoubleFiltersPackInfo.DoubleFilters>()
		val packs = ArrayList<DoubleFiltersPackInfo>()
		// Each pack's sort order, from its config.
		val packSort = HashMap<DoubleFiltersPackInfo, Int>()
		PluginLoader.loadPlugins(Store2Manager.getInstance().pluginService, PluginType.DOUBLE_FILTERS, packs
			, DoubleFiltersPackInfo::class.java, DoubleFiltersConfig::class.java
		) { pluginHost, list, pack, info ->
			loadPackItems(pluginHost, list, pack, info)
			// Records the sort only when both pack and config exist; packs without an entry sort
			// as 0 below.
			if (pack != null && info != null) packSort[pack] = info.sort
		}
		// Ascending by config sort, so packs with sort 2, 0 and 5 are listed in the order 0, 2, 5.
		Collections.sort(packs) { o1, o2 -> (packSort[o1] ?: 0).compareTo(packSort[o2] ?: 0) }
		for (i in packs.indices) {
			val pack = packs[i]
			if (TextUtils.equals(pack.theme, themeName)) {
				// Items keep their order within the pack; each matching pack adds its whole
				// itemList.
				listConfig.addAll(pack.itemList!!)
			}
		}

		return listConfig
	}

	override fun getContext(): Context {
		return mContext
	}

	/**
	 * Runs from a post in onCreateViews so the view has a size when the camera is fitted; both
	 * layers show the unfiltered preview until a cut-out arrives.
	 */
	private fun onViewReady() {
		sourceBitmap = previewBitmap
		fitCameraToView()
		popColorView?.setBitmaps(previewBitmap, previewBitmap)
	}

	/**
	 * Passes the view's zoom and pan to the person painter so its drawing matrix follows what is
	 * on screen.
	 */
	fun onViewTransformed() {
		val scale = popColorView!!.scale
		viewCamera = popColorView!!.viewCamera
		viewCamera?.let {
			val h = it.getOffsetX()
			val i = it.getOffsetY()
			personPainter!!.updateMatrix(scale, h, i)
		}
	}

	fun hasPreview(): Boolean {
		return previewReady
	}

	/**
	 * Resets the swap state, then points both filters at fresh copies so their outputs never
	 * overwrite sourceBitmap or personBitmap.
	 */
	override fun onResultApplied(result: ArtLayer) {
		super.onResultApplied(result)
		effectSelected = false
		swapButton!!.isSelected = false
		LogUtils.d("loadCutPersonComplete() called with: result = [" + result + "]")
		sourceBitmap = result.bitmap
		popColorView!!.apply {
			setLongPressBitmap(sourceBitmap)
			fadeOut()
		}
		sourceCopy = BitmapUtils.copy(sourceBitmap, sourceBitmap?.config)
		fitCameraToView()
		try {
			// Any failure here is only logged; the layers keep their earlier bitmaps and selection
			// still goes on below.
			personBitmap = personPainter!!.getPersonBitmap(false, true)
			personCopy = BitmapUtils.copy(personBitmap, personBitmap?.config)

			backFilter?.setSource(sourceBitmap)
			backFilter?.setDestBitmap(sourceCopy)

			frontFilter?.setSource(previewBitmap)
			frontFilter?.setDestBitmap(personCopy)
			popColorView!!.setBitmaps(sourceCopy, personCopy)
		} catch (e: Exception) {
			e.printStackTrace()
		}
		handleLoadResult(true)
		if (resourcesLoaded) {
			var itemApply: DoubleFiltersPackInfo.DoubleFilters? = null
			// With no requested style the first item is selected; otherwise the first type-1 item
			// whose packID matches styleId (trimmed, case ignored) is selected and scrolled into
			// view.
			if (TextUtils.isEmpty(styleId)) {
				onResourceSelected(filterAdapter!!.getItem(0)!!)
			} else {
				val size = filterAdapter!!.data.size
				for (i in 0 until size) {
					val data = filterAdapter!!.data[i]
					if (data.itemType == 1 && data.packID.toString().equals(styleId!!.trim { it <= ' ' }, ignoreCase = true)) {
						onResourceSelected(data)
						footerPanel?.scrollToPosition(i)
						itemApply = data
						break
					}
				}
				// Fall back to the first item when no pack matches the requested style
				if (itemApply == null) {
					onResourceSelected(filterAdapter!!.getItem(0)!!)
				}
				// Cleared so the requested style is used only for the first result.
				styleId = ""
			}
		}
	}

	override fun onResourcesLoaded(isFirst: Boolean?, result: List<DoubleFiltersPackInfo.DoubleFilters>?) {
		super.onResourcesLoaded(isFirst, result)
		LogUtils.d("loadResourceFinished() called with: isFirst = [${isFirst}], result = [${result}]")
		result ?: return
		this.filterAdapter!!.setNewData(result)
		// Only the first non-empty load applies a filter, and only while processing is set, using
		// the first item.
		if (isFirst == true && !result.isEmpty()) {
			if (processing) {
				applyFilter(filterAdapter!!.getItem(0))
				OnCanvasSelected(false)
			}
		}
	}

	/**
	 * Requires selectedInfo to be a DoubleFilters, because the cast throws otherwise; both
	 * parameter sets and the person cut-out go into one render of previewBitmap.
	 */
	override fun onCutoutStart(actionCallback: ArtRenderTask.ArtActionCallback?) {
		super.onCutoutStart(actionCallback)
		val packageInfo = selectedInfo as DoubleFiltersPackInfo.DoubleFilters
		val overlayFilter =
			DoubleFiltersFilter(mContext, personBitmap, backParams, frontParams, packageInfo.pluginRef)
		ArtRenderTask(previewBitmap, overlayFilter, actionCallback).execute()
	}

	override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
		if (!fromUser) return
		// The seek bar is centred at 100, which stands for no adjustment
		val strength = progress - 100
		if (selectedInfo != null) {
			strengthMap[selectedInfo!!.uniqueId] = strength
		}
		if (selectedInfo is DoubleFiltersPackInfo.DoubleFilters) {
			pendingApply = true
			adjustParams!!.setProgress(strength.toFloat())
			val script = adjustParams!!.valueString
			// The adjustment script goes to the side that is not showing the pack script, matching
			// the split made in applyFilter.
			if (effectSelected) {
				backParams!!.apply {
					effectScript = script
					id = strength
				}
				backFilter!!.refresh(true)
			} else {
				frontParams?.apply {
					effectScript = script
					id = strength
				}
				frontFilter?.refresh(true)
			}
		}
	}

	override fun onStartTrackingTouch(seekBar: SeekBar?) {}

	override fun onStopTrackingTouch(seekBar: SeekBar?) {}

	override fun onResourceSelected(expandData: BaseArtInfo): Boolean {
		LogUtils.d("onPackageSelected: $expandData")
		if (expandData !is DoubleFiltersPackInfo.DoubleFilters) {
			return false
		}
		// Selection goes ahead when the base class accepts it or while a fresh preview is pending;
		// otherwise the tap only opens or closes the strength panel and reports false.
		if (super.onResourceSelected(expandData) || previewReady) {
			AnalyticsHub.reportSingle("matting_edit_resource_click", "item",
				"${getFeatureKey()}_${themeName}_${expandData.packID}_${expandData.iconPath}")
			AnalyticsHub.reportSingle("cutout_edit_resource_click", "item",
				"${getFeatureKey()}_${themeName}_${expandData.packID}_${expandData.iconPath}")
			trackResourceClick(expandData.packID.toString() + "", expandData.iconPath)
			applyFilter(expandData)
			expandData.isSelected = true
			// Only one item stays marked: the earlier one is cleared unless it is the same object.
			if (selectedInfo != null && selectedInfo !== expandData) {
				selectedInfo!!.isSelected = false
			}
			selectedInfo = expandData
			filterAdapter!!.notifyDataSetChanged()
		} else {
			toggleStrengthPanel()
			return false
		}
		return true
	}

	fun initToolbar() {
		navigationBar.setHelpBtnVisible(android.view.View.GONE)
	}

	override fun toggleSwapView() {
		super.toggleSwapView()
		// Read after super.toggleSwapView so it holds the button's new state; reapplying the item
		// then swaps which pass gets the pack script.
		effectSelected = swapButton?.isSelected!!
		if (selectedInfo is DoubleFiltersPackInfo.DoubleFilters) {
			pendingApply = true
			applyFilter(selectedInfo as DoubleFiltersPackInfo.DoubleFilters)
		}
		AnalyticsHub.reportSingle("cutout_colorsplash_switch_click", "item", "click")
	}

	/**
	 * Builds new filters on first use or while previewReady is set, so a new cut-out gets filters
	 * bound to the current bitmaps.
	 */
	private fun applyFilter(filter: DoubleFiltersPackInfo.DoubleFilters?) {
		LogUtils.d("doFilter() called with: doubleFilters = [$filter]")
		if (null == filter) return
		selectedInfo = filter
		if (null == backFilter || previewReady) {
			backParams = EffectsParams()
			backFilter = EffectFilter(this, sourceBitmap, sourceCopy, backParams, { bitmap -> postInvalidateView(bitmap) }, AssetsLevel.MEDIUM)
				.apply { setTextureLoader(TextureLoaderFactory.createLoaderForLevel(mContext, filter.pluginRef as PackDataSource.AssetSource, AssetsLevel.MEDIUM)) }
		}
		backParams!!.id = filter.hashCode()
		if (null == frontFilter || previewReady) {
			frontParams = EffectsParams()
			frontFilter = EffectFilter(this, previewBitmap, personCopy, frontParams, { bitmap -> onMaskReadyStatic(bitmap) }, AssetsLevel.MEDIUM)
				.apply { setTextureLoader(TextureLoaderFactory.createLoaderForLevel(mContext, filter.pluginRef as PackDataSource.AssetSource, AssetsLevel.MEDIUM)) }
		}

		// Takes back the item's stored strength, so leaving an item at 30 and returning to it
		// shows 30 again.
		var strength = strengthMap[filter.uniqueId] ?: 0
		adjustParams!!.setProgress(strength.toFloat())
		val processScript = filter.parseScript((filter.pluginRef as PackDataSource.AssetSource).openStream(filter.invert_algorithm_file))
		val script: String?
		if (isScriptFile(filter.invert_algorithm_file)) {
			script = buildFilterScript(File(filterDir, filter.invert_algorithm_file).absolutePath, filter.size!!)
		} else {
			script = processScript
		}
		val mapScript = adjustParams?.valueString
		if (effectSelected) {
			backParams!!.apply {
				effectScript = mapScript
				id = strength
			}
			frontParams?.apply {
				effectScript = script
				id = filter.hashCode()
			}
		} else {
			backParams!!.apply {
				effectScript = script
				id = filter.hashCode()
			}
			frontParams?.apply {
				effectScript = mapScript
				id = strength
			}
		}
		// Moves the seek bar to match the stored strength, e.g. strength -20 sets progress 80.
		strengthSeekBar!!.progress = strength + 100
		// Scripts and seek bar are updated even before a cut-out exists; rendering waits until all
		// four bitmaps are set.
		if (sourceBitmap == null || personCopy == null || sourceCopy == null || personBitmap == null) return
		try {
			FilterTask().execute()
		} catch (e: Exception) {
			e.printStackTrace()
			LogUtils.e(e.message)
		}

	}

	private fun isScriptFile(filePath: String): Boolean {
		// Empty paths count as non-script; only names ending in .txt count.
		return if (!TextUtils.isEmpty(filePath)) filePath.endsWith(".txt") else false
	}

	/**
	 * For example, path "/d/Filter/a.txt" with size "64" gives "filterGenerator file
	 * '/d/Filter/a.txt' lutSize 64;".
	 */
	private fun buildFilterScript(path: String, size: String): String {
		return "filterGenerator file '$path' lutSize $size;"
	}

	/**
	 * Fits the whole picture into the view and allows zooming up to three times that fit.
	 */
	private fun fitCameraToView() {
		sourceBitmap ?: return
		viewCamera = popColorView!!.viewCamera
		val pictureWidth = sourceBitmap!!.width
		val pictureHeight = sourceBitmap!!.height
		val fitScaleX = 1.0f * popColorView!!.width / pictureWidth
		val fitScaleY = 1.0f * popColorView!!.height / pictureHeight
		// A 1080x1500 view showing a 2000x1000 picture gives 0.54 and 1.5, so the scale range is
		// 0.54 to 1.62.
		val fitScale = min(fitScaleX, fitScaleY)
		viewCamera?.reset()
		viewCamera?.setScaleRange(fitScale, fitScale, fitScale * 3)
		popColorView!!.setBottomMargin(calculateBottomMargin())
	}

	private fun calculateBottomMargin(): Int {
		return 0
	}

	/**
	 * Runs the back pass on a worker thread, then on the main thread redraws and asks the front
	 * filter for its preview.
	 */
	inner class FilterTask : AsyncTask<Void, Void, Void>() {

		private val TAG: String = "FilterTask"

		override fun onPreExecute() {
			super.onPreExecute()
			LogUtils.d(TAG, "onPreExecute() called")
		}

		override fun doInBackground(vararg params: Void): Void? {
			Log.d(TAG, "doInBackground() called with: voids = [$params]")
			backFilter?.processEffect(true)
			return null
		}

		override fun onProgressUpdate(vararg values: Void?) {
			super.onProgressUpdate(*values)
			Log.d(TAG, "onProgressUpdate() called with: values = [$values]")
		}

		override fun onPostExecute(aVoid: Void?) {
			super.onPostExecute(aVoid)
			Log.d(TAG, "onPostExecute() called with: aVoid = [$aVoid]")
			popColorView?.postInvalidate()
			frontFilter?.updatePreview()
		}

		override fun onCancelled(aVoid: Void?) {
			super.onCancelled(aVoid)
			Log.d(TAG, "onCancelled() called with: aVoid = [$aVoid]")
		}

		override fun onCancelled() {
			super.onCancelled()
			Log.d(TAG, "onCancelled() called")
		}
	}

	/**
	 * Does nothing unless mask, personCopy and personBitmap are all present and not recycled.
	 */
	private fun mergeMaskedBitmap(mask: Bitmap?) {
		mask ?: return
		if (personCopy == null || personCopy!!.isRecycled) return
		if (personBitmap == null || personBitmap!!.isRecycled) return
		// Keep only the filtered pixels that lie inside the person cut-out
		val userResult = BitmapUtils.createBitmap(previewBitmap.width, previewBitmap.height, previewBitmap.config)
		val canvas = Canvas(userResult)
		val paint = Paint()
		canvas.drawBitmap(personCopy!!, 0f, 0f, paint)
		// DST_IN keeps each personCopy pixel scaled by personBitmap's alpha, so filtered pixels
		// outside the cut-out turn transparent.
		paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
		canvas.drawBitmap(personBitmap!!, 0f, 0f, paint)
		popColorView!!.setBitmaps(sourceCopy, userResult)
		// The first merge after a new preview opens the strength panel if it is hidden; clearing
		// previewReady stops later merges from doing so.
		if (previewReady && strengthLayout!!.visibility != android.view.View.VISIBLE) {
			toggleStrengthPanel()
		}
		previewReady = false
	}

	override fun createContentView(): android.view.View {
		val root = LayoutInflater.from(mContext).inflate(R.layout.view_pop_color, null, false)
		popColorView = root.findViewById(R.id.popcolor_view)
		strengthSeekBar = root.findViewById(R.id.fotor_double_filter_seek)
		strengthLayout = root.findViewById(R.id.ll_strength)
		strengthSeekBar?.setOnSeekBarChangeListener(this)
		// The seek bar shows strength rather than raw progress, and is set to absorb at 100, the
		// zero-strength point.
		strengthSeekBar?.setProgressTextCallback { progressToStrength(it) }
		strengthSeekBar?.isNeedAbsorb = true
		strengthSeekBar?.setAdsorbValue(100)
		popColorView?.setLongPressCallback(this)
		return root
	}

	override fun onCreateViews() {
		super.onCreateViews()
		initToolbar()
		popColorView?.post { onViewReady() }
		RecentUseUtils.addUsedFun(ToolsItemType.color_splash)
		// Script files from plugins are copied into this folder, and applyFilter reads them from
		// here.
		filterDir = File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Filter")
		seekBarHeight = mContext.resources.getDimensionPixelSize(R.dimen.fotor_art_seekbar_layout_height)
		// Buttons start lifted by the seek bar height, the same offset toggleStrengthPanel uses
		// while the panel is shown.
		personButton!!.translationY = -seekBarHeight.toFloat()
		swapButton!!.translationY = -seekBarHeight.toFloat()
		swapButton!!.visibility = android.view.View.VISIBLE
	}

	/**
	 * Copies a plugin's algorithm file from assets into filterDir once; an existing file is kept
	 * as it is, and IO errors are only logged.
	 */
	private fun copyAssetFile(filter: DoubleFiltersConfig.DoubleFiltersItem, path: String) {
		val invertFile = File(filterDir, filter.invert_algorithm_file)
		if (invertFile.exists()) return
		try {
			invertFile.parentFile?.mkdirs()
			// Copies in 7 KiB chunks until read returns -1; both streams are closed by use.
			mContext.resources.assets.open(path + File.separator + filter.invert_algorithm_file).use { `is` ->
				FileOutputStream(invertFile).use { fos ->
					val buffer = ByteArray(1024 * 7)
					var read: Int
					while (`is`.read(buffer).also { read = it } != -1) {
						fos.write(buffer, 0, read)
					}
				}
			}
		} catch (e: IOException) {
			e.printStackTrace()
		}
	}

	fun getFrontFilter(): EffectFilter? {
		return frontFilter
	}

	fun getBackFilter(): EffectFilter? {
		return backFilter
	}

	fun getPopColorView(): PopColorView? {
		return popColorView
	}

	private fun toggleStrengthPanel() {
		// Hiding slides the panel down by its height and sets it GONE at the end; showing makes it
		// visible first, then slides it up, with the buttons following the panel.
		if (strengthLayout!!.visibility == android.view.View.VISIBLE) {
			strengthLayout!!.animate().translationY(seekBarHeight.toFloat()).withEndAction { hideStrengthView() }.start()
			personButton!!.animate().translationY(0f).start()
			swapButton!!.animate().translationY(0f).start()
		} else {
			strengthLayout!!.animate().translationY(0f).withStartAction { showStrengthView() }.start()
			personButton!!.animate().translationY(-seekBarHeight.toFloat()).start()
			swapButton!!.animate().translationY(-seekBarHeight.toFloat()).start()
		}
	}

	override fun fillAnalyticsMap(paramMap: MutableMap<String, Any>) {
		super.fillAnalyticsMap(paramMap)
		// Tags the applied result as swapped when the pack effect is on the person.
		if (swapButton!!.isSelected) {
			paramMap["features_name"] = "effect_exchange"
		}
	}

	private fun hideStrengthView() {
		strengthLayout!!.visibility = android.view.View.GONE
	}

	private fun showStrengthView() {
		strengthLayout!!.visibility = android.view.View.VISIBLE
	}

	private fun postInvalidateView(bitmap: Bitmap?) {
		popColorView!!.postInvalidate()
	}

	private fun onMaskReadyStatic(mask: Bitmap?) {
		mergeMaskedBitmap(mask)
	}

	private fun progressToStrength(progress: Int): Int {
		return progress - 100
	}

	/**
	 * Fills pack metadata from the config and builds one item per config class; a pack with no
	 * classes is never added to the list.
	 */
	private fun loadPackItems(pluginHost: PluginHost, listConfig: MutableList<DoubleFiltersPackInfo>?, pack: DoubleFiltersPackInfo?, info: DoubleFiltersConfig?) {
		pack!!.pluginRef = pluginHost
		pack!!.theme = info!!.theme
		pack!!.title = info!!.title
		val packList: ArrayList<DoubleFiltersPackInfo.DoubleFilters> = ArrayList()
		info!!.classes?.also {
			for (item in it) {
				val exposureItem = DoubleFiltersPackInfo.DoubleFilters()
				// Script-file items have their algorithm file copied now so applyFilter can find
				// it in filterDir later.
				if (isScriptFile(item.invert_algorithm_file)) {
					copyAssetFile(item, pluginHost.rootPath)
				}
				exposureItem.pluginRef = pluginHost
				// Icon and preview names use the "s_" and "m_" prefixes on resName; resName itself
				// is also the uniqueId used by strengthMap.
				exposureItem.iconPath = "s_" + item.resName
				exposureItem.previewPath = "m_" + item.resName
				exposureItem.originalPath = item.resName
				exposureItem.uniqueId = item.resName
				exposureItem.title = pack.title
				exposureItem.theme = pack.theme
				exposureItem.isPro = item.isPro
				exposureItem.size = item.size
				exposureItem.default_strength = item.default_strength
				exposureItem.invert_algorithm_file = item.invert_algorithm_file
				exposureItem.matting_algorithm_file = item.matting_algorithm_file
				packList.add(exposureItem)
				LogUtils.d("innerLoadResource:item $exposureItem\n exposureItem$item")
			}
			pack.itemList = packList
			listConfig!!.add(pack)
		}
	}

	/**
	 * Closes the progress dialog even when rendering gives no bitmap; otherwise bundles a copy of
	 * the cut-out with both parameter sets and the plugin for the callback.
	 */
	private fun applyFilterResult(bitmap: Bitmap?) {
		dismissProgressDialog()
		bitmap ?: return
		filterParams = DoubleFiltersParams()
		filterParams!!.personBitmap = BitmapUtils.copy(personBitmap, Bitmap.Config.ARGB_8888)
		filterParams!!.backParams = backParams
		filterParams!!.frontParams = frontParams
		filterParams!!.pluginRef = (selectedInfo as DoubleFiltersPackInfo.DoubleFilters).pluginRef
		callback?.onFeatureApply(this@ColorSplashFeature, bitmap, filterParams)
	}

	/** Apply renders the cut-out with both passes; the result goes to applyFilterResult. */
	override fun onApply() {
		onCutoutStart(ArtRenderTask.ArtActionCallback { bitmap -> applyFilterResult(bitmap) })
	}

	// Static bridges for the package's Java listeners and tasks.
	companion object {
		@JvmStatic
		fun invalidateView(feature: ColorSplashFeature, bitmap: Bitmap?) = feature.postInvalidateView(bitmap)

		@JvmStatic
		fun onMaskReady(feature: ColorSplashFeature, bitmap: Bitmap?) = feature.onMaskReadyStatic(bitmap)

		@JvmStatic
		fun dispatchBitmapReady(feature: ColorSplashFeature, bitmap: Bitmap?) = feature.applyFilterResult(bitmap)

		@JvmStatic
		fun showStrengthPanel(feature: ColorSplashFeature) = feature.showStrengthView()

		@JvmStatic
		fun hideStrengthPanel(feature: ColorSplashFeature) = feature.hideStrengthView()

		@JvmStatic
		fun compareSort(sortFunction: Function2<Any?, Any?, Int>, a: Any?, b: Any?): Int = sortFunction.invoke(a, b)

		@JvmStatic
		fun loadPackInfo(feature: ColorSplashFeature, pluginHost: PluginHost, list: MutableList<DoubleFiltersPackInfo>?,
						 pack: DoubleFiltersPackInfo?, config: DoubleFiltersConfig?) =
			feature.loadPackItems(pluginHost, list, pack, config)

		/** The strength shown for a seek bar progress (centred at 100). */
		@JvmStatic
		fun fromProgress(progress: Int): Int = progress - 100
	}
}
