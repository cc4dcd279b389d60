/*
 * Runs the pixelate tool: a MosaicFilter works on a copy of the source bitmap, a MosaicPainter
 * view takes the user's strokes, and a horizontal list offers a smudge entry plus texture packs
 * loaded from plugins. initData builds the params, filter and adapter. initViews builds the
 * painter and its panels. onOpened waits until the painter has a size, then applyInitialLayout
 * refreshes the filter and starts the pack load. The first filter result hands the painter its
 * bitmaps. selectedResourceId, strengthIndex and mosaicParams are read by selection, drawing,
 * apply and analytics alike, and onApply passes the painter's result bitmap with a fresh
 * MosaicParams to the callback.
 */
package com.caldebex.fotorsdk.editor.feature.mosaic;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.caldebex.fotorsdk.brush.toolkit.ViewCamera;
import com.caldebex.fotorsdk.editor.EditorHost;
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.paid.PaidResourceManager;
import com.caldebex.fotorsdk.plugins.PluginManager;
import com.caldebex.fotorsdk.editor.feature.StoreFeatureBase;
import com.caldebex.fotorsdk.editor.feature.utils.PaidFeatureUtils;
import com.caldebex.fotorsdk.editor.widget.FeatureStoreView;
import com.caldebex.fotorsdk.editor.widget.FotorMosaicBrushSizeDisplayer;
import com.caldebex.fotorsdk.entity.MosaicConfig;
import com.caldebex.fotorsdk.entity.MosaicPackInfo;
import com.caldebex.fotorsdk.expand.PackageSelectionListener;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.expand.ExpandDivider;
import com.caldebex.fotorsdk.expand.ExpandItemListener;
import com.caldebex.fotorsdk.expand.ExpandStoreEntity;
import com.caldebex.fotorsdk.filter.MosaicFilter;
import com.caldebex.fotorsdk.filter.params.MosaicParams;
import com.caldebex.fotorsdk.filter.params.utils.InterpolationUtils;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.paid.PaidResourcesList;
import com.caldebex.fotorsdk.paid.SubscribeVisibilityManager;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.plugins.PluginHost;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.services.AsyncLoader;
import com.caldebex.fotorsdk.services.PluginLoader;
import com.caldebex.fotorsdk.services.PluginService;
import com.caldebex.fotorsdk.store.StoreManager;
import com.caldebex.fotorsdk.store.db.entity.PurchasedPack;
import com.caldebex.fotorsdk.store.utils.PluginTypeUtils;
import com.caldebex.fotorsdk.store.v2.Store2Manager;
import com.caldebex.fotorsdk.store.v2.bean.Store2ListBean;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.FOSubscribeHelper;
import com.caldebex.fotorsdk.utils.RecentUseUtils;
import com.caldebex.fotorsdk.utils.ToolsItemType;
import com.caldebex.fotorsdk.widget.FOTipsGuideView;
import com.caldebex.fotorsdk.widget.HorItemDecoration;
import com.caldebex.fotorsdk.widget.lib.expandrv.ExpandItemAnimator;
import com.google.android.material.tabs.IL.hJvJFQtGwalJoh;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.transition.Transition;
import com.caldebex.libcge.CGEImageProcessor;
import com.bumptech.glide.request.target.CustomTarget;
import com.tradplus.ads.AnalyticsHub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class MosaicFeature extends StoreFeatureBase
		implements CGEImageProcessor.ResultListener, MosaicPainter.MosaicListener, ExpandItemListener, PackageSelectionListener,
		SubscriptionManager.StateListener {
	private static final FotorLoggerFactory.Logger LOGGER =
			FotorLoggerFactory.createLogger(MosaicFeature.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

	/**
	 * Strength steps indexed by strengthIndex (0 to 4). The two tables match at index 0 and 1 (5
	 * and 25) and differ above that. At index 3, for example, the filter is driven by 55 from this
	 * table, while labels and analytics show 75 from the large table.
	 */
	private static final int[] STRENGTH_LEVELS_SMALL = new int[] { 5, 25, 40, 55, 75 };
	private static final int[] STRENGTH_LEVELS_LARGE = new int[] { 5, 25, 55, 75, 100 };

	/**
	 * The plugin service used by refreshPackState to start each asynchronous pack load.
	 */
	private final PluginService pluginService = Store2Manager.getInstance().getPluginService();

	/**
	 * ARGB_8888 copy of sourceBitmap made in initData. It goes to the filter and, on the first
	 * result, to the painter next to sourceBitmap.
	 */
	private Bitmap originalBitmap;
	private MosaicPainter painter;
	private ViewCamera viewCamera;

	private MosaicParams mosaicParams;
	private MosaicFilter mosaicFilter;
	private View redoUndoPanel;
	private ImageButton comparedButton;
	private ImageButton undoButton;
	private ImageButton redoButton;
	private ImageButton eraserButton;
	private View packLoadingView;
	private View floatLayout;
	private View strengthContainer;
	private View strengthView0;
	private View strengthView1;
	private View strengthView2;
	private View strengthView3;
	private View strengthView4;
	private TextView strengthText;
	private FotorMosaicBrushSizeDisplayer brushSizeDisplayer;
	private TextView sizeText;
	private FeatureStoreView storeView;
	/**
	 * Becomes true on the first onResult. Until then the size and strength sliders ignore user
	 * changes, because the painter has no bitmaps yet.
	 */
	private boolean initialized = false;
	private RecyclerView packListView;
	private MosaicInfoAdapter packAdapter;
	/**
	 * uniqueId of the list entry now chosen: "smudge_25" for the smudge entry, or pack id plus
	 * resource name for a texture. Lookups through packAdapter.findItemById use it, and
	 * reportEvent, onApply, updateAfterDraw and the undo and eraser paths read it.
	 */
	private String selectedResourceId;
	/**
	 * Set in initData to one 27th of the shorter bitmap side. It is the value at strength 0 when
	 * the cell count is interpolated.
	 */
	private int minBrushSize;
	private int maxBrushSize;
	/**
	 * Index into the strength tables. It starts at 1 (strength 25) and changes only when a
	 * strength drag ends.
	 */
	private int strengthIndex = 1;

	/**
	 * "mosaic_" plus the large-table strength of the last slider position, e.g. "mosaic_75".
	 * reportEvent uses it as resource_id when the smudge entry is selected.
	 */
	private String strengthResourceId;
	/**
	 * -1 means no pack is pending. It is set when a store item is clicked, consumed in
	 * MosaicPackLoadCallback.onPostExecute to expand that pack, and cleared once a purchase arrives.
	 */
	private long pendingPackId = -1L;

	public MosaicFeature(EditorHost host) {
		super(host);
	}

	@Override
	protected void onLoadingStateChanged(boolean showDot) {
		if (storeView != null) {
			storeView.setShowDot(showDot);
		}
		// Once a load has finished, the last adapter entry is the ExpandStoreEntity appended in
		// onPostExecute, so the dot is drawn on the store entry.
		if (packAdapter != null && !packAdapter.getAllData().isEmpty()) {
			packAdapter.getAllData().get(packAdapter.getAllData().size() - 1).showDot = showDot;
			packAdapter.notifyItemChanged(packAdapter.getAllData().size() - 1);
		}
	}

	public String getStatName() {
		return getFeatureKey();
	}

	@Override
	public String getFeatureKey() {
		return "mosaic";
	}

	@Override
	public void onPackPurchased(PurchasedPack pack) {
		pendingPackId = -1L;
	}

	@Override
	public void onStoreClick(ExpandData data) {
		// The store entry's data is a Store2ListBean. Its pack id is kept so the next list load
		// can expand that pack.
		Store2ListBean store2ListBean = (Store2ListBean) data;
		showPluginDownloadDialog(store2ListBean);
		pendingPackId = store2ListBean.getPackID();
	}

	@Override
	public void onPackageSelectionChanged(ExpandData data, int index, boolean expend) {
		// Only expansions clear the new-install mark. Collapsing a pack does nothing.
		if (!expend) {
			return;
		}

		MosaicPackInfo info = (MosaicPackInfo) data;
		PreferenceUtils.removeEffectNewInstall(this.context, info.pluginRef.getPackId());
	}

	@Override
	protected String getPluginTypeId() {
		return PluginTypeUtils.mosaicTypeId;
	}

	protected boolean isAutoApply() {
		return false;
	}

	@Override
	protected View getHelpView() {
		return navigationBar.getHelpButton();
	}

	/**
	 * Finds the pack entry with this plugin id that is not already the selected package, selects
	 * it and applies its first item. If the pack is missing or already selected, nothing changes.
	 */
	protected void openPack(long pluginId) {
		if (packAdapter != null && !packAdapter.getAllData().isEmpty()) {
			List<ExpandData> allData = packAdapter.getAllData();
			for (int i = 0; i < allData.size(); i++) {
				ExpandData data = allData.get(i);
				if (data instanceof MosaicPackInfo && ((MosaicPackInfo) data).pluginRef.getPackId() == pluginId
						&& !data.equals(packAdapter.getSelectedPackage())) {
					packAdapter.selectItem(i);
					List itemList = data.getItemList();
					if (itemList != null && itemList.size() > 0) {
						// The pack's own list index is passed on, and onItemClick uses it to
						// scroll the list.
						onItemClick((ExpandData) itemList.get(0), i);
					}
					return;
				}
			}
		}
	}

	/**
	 * Sends one click_up event. resource_id is the selected entry's id. For a texture it adds
	 * whether the pack is paid (false while mosaicParams is null). For smudge it replaces
	 * resource_id with strengthResourceId once a strength has been picked.
	 */
	private void reportEvent(String action) {
		Map<String, Object> bundle = new HashMap<>();
		bundle.put("action_type", action);
		if (!TextUtils.isEmpty(selectedResourceId)) {
			bundle.put("resource_id", selectedResourceId);
			ExpandData data = packAdapter.findItemById(selectedResourceId);
			if (data instanceof MosaicPackInfo.MosaicInfo) {
				MosaicPackInfo.MosaicInfo info = (MosaicPackInfo.MosaicInfo) data;
				if (!info.isSmudge) {
					long packId = info.getPackID();
					bundle.put("has_vip_resource", mosaicParams != null &&
							PaidResourcesList.getInstance().isPaidPack(packId));
				} else {
					if (!TextUtils.isEmpty(strengthResourceId))
						bundle.put("resource_id", strengthResourceId);
				}
			}
		}
		bundle.put("button_position", buttonPosition);
		bundle.put("is_valid", isValid);
		AnalyticsHub.dispatchEvent("fotor_mobile$click_up$editor_project_page_mosaic", bundle);
		// Only apply and click also go to trackEffectAction. When no resource was set, the
		// concatenation yields the text "null".
		if ("apply".equalsIgnoreCase(action) || "click".equalsIgnoreCase(action))
			trackEffectAction(action, "" + bundle.get("resource_id"));
	}

	@Override
	protected void onApply() {
		// The stroke result is taken before anything else. newMosaicParams copies the cell count
		// and mask size from the live mosaicParams and the paths and mask model from the painter.
		Bitmap tempBitmap = painter.getResultBitmap();
		MosaicParams newMosaicParams = new MosaicParams();
		newMosaicParams.setPng(isPng);
		newMosaicParams.setMosaicRectNum(mosaicParams.getMosaicRectNum());
		newMosaicParams.setMaskWidth(mosaicParams.getMaskWidth());
		newMosaicParams.setMaskHeight(mosaicParams.getMaskHeight());
		newMosaicParams.setMosaicPathList(painter.getPathList());
		newMosaicParams.setSelectMosaicModel(painter.getSelectMskModel());
		// If the selected id matches no mosaic item, no texture or pack id is set and the apply
		// report's item reads "_".
		ExpandData data = packAdapter.findItemById(selectedResourceId);
		String value = "", resource = "";
		if (data instanceof MosaicPackInfo.MosaicInfo) {
			MosaicPackInfo.MosaicInfo info = (MosaicPackInfo.MosaicInfo) data;
			// A texture records the full-size resource (originalPath, with no "s_" or "m_" prefix)
			// as its texture uri and marks its pack used. Smudge records pack id -1 and its
			// large-table strength.
			if (!info.isSmudge) {
				newMosaicParams.setTextureUri(ExpandData.createImageUri(info.originalPath, info.pluginRef));
				value = info.originalPath;
				resource = String.valueOf(info.getPackID());
				PluginManager.getInstance().markPackUsed(info.getPackID());
				newMosaicParams.setPackID(info.getPackID());
			} else {
				value = String.valueOf(STRENGTH_LEVELS_LARGE[strengthIndex]);
				resource = "mosaic";
				newMosaicParams.setPackID(-1);
			}
		}
		if (callback != null) {
			callback.onFeatureApplied(this, tempBitmap, newMosaicParams);
		}
		// The item is "resource_value", e.g. "12_a.png" for a texture in pack 12 or "mosaic_25"
		// for smudge.
		AnalyticsHub.reportSingle("edit_mosaic_apply", "item", resource + "_" + value);
		String applyEvent = hJvJFQtGwalJoh.XzIahlekmolC;
		AnalyticsHub.reportSingle(applyEvent, "item", "applied");
		// The resource report is tagged pro or None by the pack id held in mosaicParams, then
		// carries the selected entry's pack id and uniqueId.
		if (mosaicParams != null) {
			if (data != null) {
				AnalyticsHub.reportSingle(applyEvent, "resource",
						(PaidResourcesList.getInstance().isPaidPack(mosaicParams.getPackID()) ? "pro" : "None")
								+ "_" + data.getPackID() + "_" + data.uniqueId);
			}
		}
		reportEvent("apply");
	}

	@Override
	protected void onPackagesDeleted(HashSet<Long> deletedPackages) {
		// Checks whether the selected texture's pack is among the deleted ones before the list is
		// rebuilt.
		ExpandData data = packAdapter.findItemById(selectedResourceId);
		boolean refresh = false;
		if (data instanceof MosaicPackInfo.MosaicInfo) {
			MosaicPackInfo.MosaicInfo mosaicInfo = (MosaicPackInfo.MosaicInfo) data;
			if (!mosaicInfo.isSmudge && mosaicInfo.pluginRef != null &&
					deletedPackages.contains(mosaicInfo.getPackID()))
				refresh = true;
		}

		// true when the selected pack was deleted. The reload then takes the same path as the
		// first load in MosaicPackLoadCallback, and the smudge entry is selected again. false
		// keeps the current selection.
		refreshPackState(refresh);
	}

	@Override
	protected void onPurchaseRequired() {
		// Puts the current stroke result into a static field of FOSubscribeHelper before the
		// purchase flow goes on.
		FOSubscribeHelper.subscribeTopBitmap = painter.getResultBitmap();
	}

	@Override
	protected boolean tryApply() {
		// Returns what handleSubscriptionRequired decides. The pro success report is sent only
		// when it returns true.
		boolean paid = handleSubscriptionRequired(SubscribeVisibilityManager.getInstance(), null, this.context);
		if (paid) {
			AnalyticsHub.reportSingle("edit_mosaic_apply_success", "item", "pro");
		}
		return paid;
	}


	@Override
	public void onRelease() {
		super.onRelease();
		if (mosaicFilter != null) {
			mosaicFilter.release();
		}
	}

	@Override
	protected void onFeatureResume() {
		super.onFeatureResume();
	}

	@Override
	protected void onExit() {
		// Undoes what onEnter and onOpened did: the top bar is shown again, and the store and
		// subscription listeners are removed.
		super.onExit();
		host.getContext().getTopBar().setVisibility(View.VISIBLE);
		StoreManager.getInstance().removeListener(this);
		SubscriptionManager.getInstance().removeStateListener(this);
	}

	@Override
	protected void onClose() {
		super.onClose();
		// Both overlays are shown again when the feature closes.
		host.showView(redoUndoPanel);
		host.showView(floatLayout);
	}

	@Override
	public void onEnter() {
		super.onEnter();
		host.getContext().getTopBar().setVisibility(View.INVISIBLE);
	}

	protected void onPrepare() {

	}

	@Override
	protected void initData() {
		// Example: a 1080×1920 bitmap gives minBrushSize 1080/27 = 40, and maxBrushSize (int)(40 ×
		// 0.2) = 8.
		minBrushSize = Math.min(sourceBitmap.getHeight(), sourceBitmap.getWidth()) / 27;
		LOGGER.debug("原图大小：" + sourceBitmap.getWidth() + "," + sourceBitmap.getHeight());
		maxBrushSize = (int) (minBrushSize * 0.2f);
		originalBitmap = BitmapUtils.copy(sourceBitmap, Bitmap.Config.ARGB_8888);

		// The first cell count is interpolated through the points (0, minBrushSize) and (100,
		// maxBrushSize) at strength 25. onItemClick and the strength slider repeat this with the
		// current level.
		float mosaicRectNum = InterpolationUtils.linearInterpolate(0, minBrushSize, 100, maxBrushSize,
				STRENGTH_LEVELS_LARGE[1]);
		mosaicParams = new MosaicParams();
		mosaicParams.setMosaicRectNum(mosaicRectNum);
		mosaicParams.setMaskWidth(sourceBitmap.getWidth());
		mosaicParams.setMaskHeight(sourceBitmap.getHeight());
		// This feature is also passed as the CGEImageProcessor.ResultListener callback, and onResult(Bitmap) below receives the
		// bitmaps handed back.
		mosaicFilter = new MosaicFilter(this, sourceBitmap, originalBitmap, mosaicParams,
				this, false);

		// The adapter exists before initViews, which attaches it to the RecyclerView. This feature
		// takes both item clicks and pack expand events.
		packAdapter = new MosaicInfoAdapter();
		packAdapter.setOnItemClickListener(this);
		packAdapter.setPackageToggleListener(this);
	}

	@Override
	public void onOpened() {
		super.onOpened();
		onPanelShown();
		final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.BOTTOM;
		// The undo and redo panel floats 50 px above the footer.
		layoutParams.bottomMargin = (int) getFooterHeight() + 50;
		host.addOverlayView(redoUndoPanel, layoutParams);
		// The painter joins its container only after the 50 ms post in initViews, so it may still
		// be zero-sized here. The layout listener waits for a real size and then removes itself,
		// so applyInitialLayout runs once.
		if (painter.getWidth() > 0 && painter.getHeight() > 0) {
			applyInitialLayout();
		} else {
			painter.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					if (painter.getWidth() > 0 && painter.getHeight() > 0) {
						applyInitialLayout();
						painter.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}
				}
			});
		}

		// Both listeners are removed again in onExit.
		StoreManager.getInstance().addListener(this);
		SubscriptionManager.getInstance().addStateListener(this);
	}

	@Override
	public void onApplyClick() {
		super.onApplyClick();
		reportEvent("apply");
	}

	protected void onSubscribeRequested() {
		onPurchaseRequired();
	}

	@Override
	protected void handlePluginInstalled(PurchasedPack pack, String ignored) {
		// Installs that arrive while the feature is inactive are ignored. Otherwise the list
		// reloads and keeps the current selection.
		if (isActive()) {
			refreshPackState(false);
			AnalyticsHub.reportSingle("edit_resource_upgrade_success", "item", "mosaic");
		}
	}

	@Override
	public void onStoreClick() {
		refreshDownloadState();
	}

	@Override
	public View createOperationPanel(LayoutInflater layoutInflater) {
		return layoutInflater.inflate(R.layout.fotor_feature_mosaic_operation_panel, null);
	}

	@Override
	public View createDrawPanel(LayoutInflater layoutInflater) {
		return layoutInflater.inflate(R.layout.fotor_feature_mosaic_draw_panel, null);
	}

	@Override
	public String getTitle() {
		return this.context.getString(R.string.fotor_feature_pixelate);
	}

	@Override
	public FotorFeaturesFactory.FeatureType getFeatureType() {
		return FotorFeaturesFactory.FeatureType.PIXELATE;
	}

	@Override
	public String getTipType() {
		return FOTipsGuideView.TIP_TYPE.Mosaic.name().toLowerCase();
	}

	public String getSelectedResourceId() {
		return selectedResourceId;
	}

	@Override
	public int getFooterHeight() {
		return this.context.getResources().getDimensionPixelSize(R.dimen.fotor_mosaic_footer_height);
	}

	public void onPanelShown() {
		showRedoUndoPanel();
	}

	private void loadPackList(ArrayList<MosaicPackInfo> packs) {
		PluginLoader.loadPlugins(pluginService, PluginType.MOSAIC, packs, MosaicPackInfo.class, MosaicConfig.class,
				new MosaicPluginParseCallback(this));
	}

	@Override
	public void onUndoComplete(int undoSize, int redoSize) {
		// The eraser needs at least one stroke to act on, so it follows the undo count like the
		// undo button does.
		undoButton.setEnabled(undoSize > 0);
		redoButton.setEnabled(redoSize > 0);
		eraserButton.setEnabled(undoSize > 0);
		// With every stroke undone, the selected item is applied again. onItemClick only acts when
		// the item is not marked selected or its id differs, as after eraser mode cleared the list
		// selection.
		if (undoSize == 0) {
			ExpandData data = packAdapter.findItemById(selectedResourceId);
			if (data instanceof MosaicPackInfo.MosaicInfo) {
				onItemClick(data, 0);
			}
		}
		isValid = undoSize > 0;
		updateAfterDraw(undoSize);
	}

	@Override
	public void onRedoComplete(int undoSize, int redoSize) {
		undoButton.setEnabled(undoSize > 0);
		redoButton.setEnabled(redoSize > 0);
		eraserButton.setEnabled(undoSize > 0);
		isValid = undoSize > 0;
		updateAfterDraw(undoSize);
	}

	@Override
	public void onTouchUp() {
		showRedoUndoPanel();
		if (mosaicParams != null && needShowProBadge(mosaicParams.getPackID())) {
			setProBadgeVisible(true);
		}
	}

	@Override
	public void onTouchDown() {
		// The undo and redo panel fades out while a stroke is drawn and is only made invisible
		// when the fade ends. onTouchUp fades it back in.
		Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.fotor_fit_view_fadeout_animation);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				redoUndoPanel.setVisibility(View.INVISIBLE);
			}
		});
		redoUndoPanel.startAnimation(animation);
	}

	@Override
	public void onMosaicDrawComplete(int size) {
		// A new stroke empties the redo stack, so redo is disabled whatever the stroke count is.
		eraserButton.setEnabled(size > 0);
		undoButton.setEnabled(size > 0);
		redoButton.setEnabled(false);
		painter.clearRedoStack();
		isValid = size > 0;
		updateAfterDraw(size);
	}

	private void updateAfterDraw(int size) {
		// With no strokes the badge is hidden. Otherwise it is only ever shown here, never hidden:
		// that happens for a paid texture pack while the user is not subscribed.
		if (size == 0) {
			setProBadgeVisible(false);
		} else {
			ExpandData data = packAdapter.findItemById(selectedResourceId);
			if (data instanceof MosaicPackInfo.MosaicInfo) {
				MosaicPackInfo.MosaicInfo info = (MosaicPackInfo.MosaicInfo) data;
				if (!info.isSmudge && needShowProBadge(info.pluginRef.getPackId())) {
					setProBadgeVisible(true);
				}
			}
		}
	}

	/** True when the pack is paid and the user is not subscribed: its strokes show the pro badge. */
	private boolean needShowProBadge(long packId) {
		return PaidResourceManager.getInstance().isPaid(packId) && !SubscriptionManager.getInstance().isProUser();
	}

	@Override
	public void onSubscribeStateChanged() {
		// A change of subscription state shows the badge only while the navigation bar is in its
		// apply style.
		if (navigationBar.isApplyStyle()) {
			setProBadgeVisible(true);
		}
	}

	@Override
	public boolean onBackPressed() {
		reportEvent("cancel");
		return super.onBackPressed();
	}

	@Override
	public void onCancelClick() {
		reportEvent("cancel");
		super.onCancelClick();
	}

	protected void refreshFilter() {
		mosaicFilter.updatePreview();
	}

	@Override
	public void onResult(Bitmap bm) {
		// The first result hands the painter sourceBitmap and originalBitmap rather than bm. Every
		// later result replaces the painter's bitmap with bm.
		if (!initialized) {
			painter.setBitmaps(sourceBitmap, originalBitmap, true);
			initialized = true;
		} else {
			painter.updateBitmap(bm, true);
		}
		// postInvalidate is used because it may be called from any thread.
		if (isActive()) painter.postInvalidate();
	}

	@Override
	protected void initViews() {
		RecentUseUtils.INSTANCE.addUsedFun(ToolsItemType.mosaic);
		FrameLayout contentContainer = (FrameLayout) this.getDrawPanel()
				.findViewById(R.id.fotor_mosaic_painter_container);
		// The painter's camera gestures are turned off, so touches on it go to drawing.
		painter = new MosaicPainter(this.context);
		viewCamera = painter.getViewCamera();
		viewCamera.setGestureEnabled(false);
		painter.setMosaicInterFace(this);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		painter.setShowTransportBackground(isPng);

		floatLayout = LayoutInflater.from(this.context).inflate(R.layout.fotor_feature_mosaic_float_layout, null);
		brushSizeDisplayer = (FotorMosaicBrushSizeDisplayer) floatLayout
				.findViewById(R.id.fotor_mosaic_brush_size_displayer);
		brushSizeDisplayer.setBrushSize(painter.getPaintSize());
		floatLayout.setVisibility(View.GONE);
		FrameLayout.LayoutParams floatLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		floatLp.bottomMargin = (int) getFooterHeight();

		// The painter and float layout join the container 50 ms later. onOpened therefore checks
		// the painter's size before laying out.
		contentContainer.postDelayed(new Runnable() {
			@Override
			public void run() {
				addPainterViewsTo(MosaicFeature.this, contentContainer, layoutParams, floatLp);
			}
		}, 50);

		redoUndoPanel = LayoutInflater.from(this.context).inflate(R.layout.fotor_feature_mosaic_redoundo_panel, null);
		// The undo, redo and eraser buttons start disabled and are enabled by the draw, undo and
		// redo callbacks.
		redoUndoPanel.setVisibility(View.INVISIBLE);
		undoButton = (ImageButton) redoUndoPanel.findViewById(R.id.fotor_mosaic_undo_button);
		undoButton.setOnClickListener(undoRedoClickListener);
		undoButton.setEnabled(false);
		redoButton = (ImageButton) redoUndoPanel.findViewById(R.id.fotor_mosaic_redo_button);
		redoButton.setOnClickListener(undoRedoClickListener);
		redoButton.setEnabled(false);
		eraserButton = (ImageButton) redoUndoPanel.findViewById(R.id.fotor_mosaic_eraser_button);
		eraserButton.setEnabled(false);
		eraserButton.setOnClickListener(undoRedoClickListener);
		comparedButton = (ImageButton) redoUndoPanel.findViewById(R.id.fotor_mosaic_compared_button);

		packLoadingView = getOperationPanel().findViewById(R.id.fotor_mosaic_footer_loading);
		packListView = (RecyclerView) getOperationPanel().findViewById(R.id.mosaic_pack_list);
		packListView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
		packListView.addItemDecoration(new HorItemDecoration(10));
		SimpleItemAnimator itemAnimator = new ExpandItemAnimator();
		// Change animations are turned off, so notifyDataSetChanged in onItemClick does not
		// cross-fade items.
		itemAnimator.setSupportsChangeAnimations(false);
		packListView.setItemAnimator(itemAnimator);

		packAdapter.setRecyclerView(packListView);
		packListView.setAdapter(packAdapter);
		final SeekBar sizeSeekBar = (SeekBar) getOperationPanel().findViewById(R.id.mosaic_paint_size_seekbar);
		final SeekBar strengthSeekBar = (SeekBar) getOperationPanel().findViewById(R.id.mosaic_strength_seekbar);
		strengthContainer = getOperationPanel().findViewById(R.id.mosaic_strength_container);
		strengthView0 = getOperationPanel().findViewById(R.id.mosaic_strength_0);
		strengthView1 = getOperationPanel().findViewById(R.id.mosaic_strength_1);
		strengthView2 = getOperationPanel().findViewById(R.id.mosaic_strength_2);
		strengthView3 = getOperationPanel().findViewById(R.id.mosaic_strength_3);
		strengthView4 = getOperationPanel().findViewById(R.id.mosaic_strength_4);
		strengthText = getOperationPanel().findViewById(R.id.tv_mosaic_strength);
		sizeText = getOperationPanel().findViewById(R.id.tv_mosaic_size);
		storeView = getOperationPanel().findViewById(R.id.store_view);

		// The starting tick colours match updateStrengthSelection(1): view 0 blue and view 1
		// transparent.
		strengthSeekBar.setProgress(strengthIndex);
		setViewBackgroundColor(strengthView1, R.color.fotor_transparent);
		setViewBackgroundColor(strengthView0, R.color.fotor_blue);
		strengthText.setText(this.getContext().getText(R.string.fotor_mosaic_text_strength) + "  " + STRENGTH_LEVELS_SMALL[strengthIndex]);
		sizeText.setText(this.getContext().getText(R.string.fotor_mosaic_text_size) + "  " + SizeUtils.px2sp(painter.getRealPaintSize()));

		storeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MosaicFeature.this.refreshDownloadState();
				AnalyticsHub.reportSingle("edit_store_click", "item", "mosaic_tab");
			}
		});

		sizeSeekBar.setProgress(painter.getDisplaySizeProgress());
		sizeSeekBar.setOnSeekBarChangeListener(paintSizeSeekListener);

		strengthSeekBar.setOnSeekBarChangeListener(strengthSeekListener);
		// MotionEvent action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. The
		// unmodified image is shown only while the button is held.
		comparedButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if (motionEvent.getAction() == 0) {
					painter.setPreView(true);
					AnalyticsHub.reportSingle("edit_mosaic_item_click", "item", "compare");
					buttonPosition = "compare";
					reportEvent("click");
				} else if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
					painter.setPreView(false);
				}
				// Returning false leaves the event to the button's own handling.
				return false;
			}
		});
		// The operation panel consumes every touch, so none reach the views beneath it.
		getOperationPanel().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				return true;
			}
		});
	}

	private final View.OnClickListener undoRedoClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (view == undoButton) {
				LOGGER.debug("undo");
				AnalyticsHub.reportSingle("edit_mosaic_redo_undo_click", "item", "undo");
				painter.undo();
				buttonPosition = "undo";
				reportEvent("click");
			} else if (view == redoButton) {
				LOGGER.debug("redo");
				AnalyticsHub.reportSingle("edit_mosaic_redo_undo_click", "item", "redo");
				painter.redo();
				buttonPosition = "redo";
				reportEvent("click");
			} else if (view == eraserButton) {
				LOGGER.debug("橡皮擦");
				// The eraser button is a toggle. Turning it on enters eraser mode and clears the
				// list selection. Turning it off applies the selected item again.
				eraserButton.setSelected(!eraserButton.isSelected());
				if (eraserButton.isSelected()) {
					painter.enterEraserMode();
					packAdapter.clearSelection();
					floatLayout.setVisibility(View.VISIBLE);
					// The float layout shows at full opacity, fades to 0 after 500 ms over 100 ms,
					// then gets alpha 1 back and is hidden so that the next show starts opaque.
					floatLayout.animate()
							.alpha(0)
							.setStartDelay(500)
							.setDuration(100)
							.withEndAction(new Runnable() {
								@Override
								public void run() {
									floatLayout.setAlpha(1);
									floatLayout.setVisibility(View.GONE);
								}
							}).start();
					AnalyticsHub.reportSingle("edit_mosaic_item_click", "item", "eraser");
					buttonPosition = "eraser";
					reportEvent("click");
				} else {
					ExpandData data = packAdapter.findItemById(selectedResourceId);
					if (data instanceof MosaicPackInfo.MosaicInfo) {
						onItemClick(data, 0);
					}
				}
			}
		}
	};

	private final SeekBar.OnSeekBarChangeListener paintSizeSeekListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Only user drags made after the first filter result resize the brush. The label shows
			// the real paint size converted to sp.
			if (fromUser && initialized) {
				painter.setPaintSizeByProgress(progress);
				brushSizeDisplayer.setBrushSize(painter.getPaintSize());
				sizeText.setText(MosaicFeature.this.getContext().getText(R.string.fotor_mosaic_text_size) + "  " + SizeUtils.px2sp(painter.getRealPaintSize()));
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			showFloatLayoutAnimated();
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			hideFloatLayoutAnimated();
		}
	};

	/**
	 * While dragging, only the labels and ticks change. The filter runs once, when the drag ends.
	 */
	private final SeekBar.OnSeekBarChangeListener strengthSeekListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			if (fromUser && initialized) {
				updateStrengthSelection(progress);
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// The cell count uses the small table, e.g. index 2 gives strength 40, while the click
			// report logs the large value 55.
			strengthIndex = seekBar.getProgress();
			float mosaicRectNum = InterpolationUtils.linearInterpolate(0, minBrushSize,
					100, maxBrushSize, STRENGTH_LEVELS_SMALL[strengthIndex]);
			mosaicParams.setMosaicRectNum(mosaicRectNum);
			MosaicFeature.this.refreshFilter();
			logMosaicClickEvent(String.valueOf(STRENGTH_LEVELS_LARGE[strengthIndex]), "mosaic");
		}
	};

	/**
	 * progress indexes five-entry arrays, so it must stay between 0 and 4. Views 1 to 4 are reset,
	 * then views below progress turn blue and the view at progress turns transparent. For example,
	 * 2 gives views 0 and 1 blue, view 2 transparent, and views 3 and 4 in the default colour.
	 */
	private void updateStrengthSelection(int progress) {
		strengthText.setText(MosaicFeature.this.getContext().getText(R.string.fotor_mosaic_text_strength) + "  " + STRENGTH_LEVELS_LARGE[progress]);
		setViewBackgroundColor(strengthView1, R.color.fotor_fx_effect_divider_color_default);
		setViewBackgroundColor(strengthView2, R.color.fotor_fx_effect_divider_color_default);
		setViewBackgroundColor(strengthView3, R.color.fotor_fx_effect_divider_color_default);
		setViewBackgroundColor(strengthView4, R.color.fotor_fx_effect_divider_color_default);
		// This also sends a click event on every user change during a drag.
		strengthResourceId = "mosaic_" + STRENGTH_LEVELS_LARGE[progress];
		reportEvent("click");

		// View 0 is never reset to the default colour above, so at progress 0 it turns transparent
		// and otherwise turns blue.
		if (progress == 0) {
			setViewBackgroundColor(strengthView0, R.color.fotor_transparent);
		} else if (progress == 1) {
			setViewBackgroundColor(strengthView0, R.color.fotor_blue);
			setViewBackgroundColor(strengthView1, R.color.fotor_transparent);
		} else if (progress == 2) {
			setViewBackgroundColor(strengthView0, R.color.fotor_blue);
			setViewBackgroundColor(strengthView1, R.color.fotor_blue);
			setViewBackgroundColor(strengthView2, R.color.fotor_transparent);
		} else if (progress == 3) {
			setViewBackgroundColor(strengthView0, R.color.fotor_blue);
			setViewBackgroundColor(strengthView1, R.color.fotor_blue);
			setViewBackgroundColor(strengthView2, R.color.fotor_blue);
			setViewBackgroundColor(strengthView3, R.color.fotor_transparent);
		} else if (progress == 4) {
			setViewBackgroundColor(strengthView0, R.color.fotor_blue);
			setViewBackgroundColor(strengthView1, R.color.fotor_blue);
			setViewBackgroundColor(strengthView2, R.color.fotor_blue);
			setViewBackgroundColor(strengthView3, R.color.fotor_blue);
			setViewBackgroundColor(strengthView4, R.color.fotor_transparent);
		}
	}

	@Override
	public void onItemClick(ExpandData data, int index) {
		MosaicPackInfo.MosaicInfo mosaicInfo = (MosaicPackInfo.MosaicInfo) data;
		// Clicking the entry that is already selected does nothing.
		if (!TextUtils.equals(selectedResourceId, mosaicInfo.uniqueId) || !mosaicInfo.isSelected) {
			// The smudge entry has no pluginRef and skips the pro check. For a pro pack, a true
			// result from guardSubscribeFeature leaves the selection unchanged.
			ExpandData selectedData = packAdapter.findItemById(selectedResourceId);
			// a pro pack may be intercepted by the subscription prompt
			if (mosaicInfo.pluginRef == null || !SubscribeManager.getInstance()
					.isProPack(mosaicInfo.pluginRef.getPackId()) ||
					!PaidFeatureUtils.guardSubscribeFeature(this, context, null)) {
				// Only one entry carries isSelected: the previous one is cleared before the new
				// one is marked.
				if (selectedData != null) {
					selectedData.isSelected = false;
				}
				selectedResourceId = mosaicInfo.uniqueId;
				mosaicInfo.isSelected = true;
				packAdapter.notifyDataSetChanged();
				eraserButton.setSelected(false);
				String value = "", resource = "";
				// Smudge recomputes the cell count from the current strength and shows the
				// strength controls. A texture loads its preview ("m_" file) through Glide,
				// center-cropped to the source size, and hides the strength controls.
				if (mosaicInfo.isSmudge) {
					float mosaicRectNum = InterpolationUtils.linearInterpolate(0, minBrushSize,
							100, maxBrushSize, STRENGTH_LEVELS_SMALL[strengthIndex]);
					mosaicParams.setMosaicRectNum(mosaicRectNum);
					refreshFilter();
					value = String.valueOf(STRENGTH_LEVELS_LARGE[strengthIndex]);
					resource = "mosaic";
					strengthContainer.setVisibility(View.VISIBLE);
				} else {
					Uri imageUri = ExpandData.createImageUri(mosaicInfo.previewPath, mosaicInfo.pluginRef);
					((RequestBuilder) Glide.with(context).asBitmap().load(imageUri).transform(new CenterCrop()))
							.into(new MosaicTextureTarget(sourceBitmap.getWidth(), sourceBitmap.getHeight(), imageUri));
					value = mosaicInfo.originalPath;
					resource = String.valueOf(mosaicInfo.getPackID());
					strengthContainer.setVisibility(View.GONE);
				}
				// Smudge never shows the badge. A texture shows it only when strokes already exist
				// and the pack needs it.
				if (mosaicInfo.isSmudge) {
					setProBadgeVisible(false);
				} else {
					if (painter.getPathList().isEmpty()) {
						setProBadgeVisible(false);
					} else {
						if (needShowProBadge(mosaicInfo.pluginRef.getPackId())) {
							setProBadgeVisible(true);
						}
					}
				}
				// Scrolling is posted so it runs after notifyDataSetChanged has been laid out.
				packListView.post(new Runnable() {
					@Override
					public void run() {
						scrollPackListToIndex(MosaicFeature.this, index);
					}
				});
				logMosaicClickEvent(value, resource);
				reportEvent("click");
			}
		}
	}

	private void logMosaicClickEvent(String value, String resource) {
		AnalyticsHub.reportSingle("edit_mosaic_click", "item", resource + "_" + value);
	}

	/**
	 * Glide target sized to the source bitmap. It gives the loaded bitmap to the painter together
	 * with the uri it came from.
	 */
	private class MosaicTextureTarget extends CustomTarget<Bitmap> {
		private final Uri uri;

		public MosaicTextureTarget(int width, int height, Uri uri) {
			super(width, height);
			this.uri = uri;
		}

		@Override
		public void onLoadCleared(Drawable drawable) {
		}

		@Override
		public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
			painter.setTexture(bitmap, this.uri);
		}

		@Override
		public void onLoadStarted(Drawable drawable) {
			LOGGER.debug("加载纹理中图开始...");
		}

		@Override
		public void onLoadFailed(Drawable drawable) {
			LOGGER.debug("加载纹理中图失败...");
		}
	}

	/** Turns each mosaic pack that PluginLoader reads into a pack entry of the list. */
	static class MosaicPluginParseCallback implements PluginLoader.PluginLoadListener<MosaicPackInfo, MosaicConfig> {
		final MosaicFeature feature;

		MosaicPluginParseCallback(MosaicFeature feature) {
			this.feature = feature;
		}

		@Override
		public void onPluginLoaded(PluginHost host, List<MosaicPackInfo> list, MosaicPackInfo packInfo, MosaicConfig config) {
			feature.addPackInfo(host, list, packInfo, config);
		}
	}

	/**
	 * Loads the pack list off the main thread and then rebuilds the adapter: the smudge entry
	 * first, a divider, the sorted packs, and the store entry last.
	 */
	static class MosaicPackLoadCallback extends AsyncLoader<List<ExpandData>> {
		final MosaicFeature feature;

		MosaicPackLoadCallback(MosaicFeature feature) {
			this.feature = feature;
		}

		@Override
		public void onPreExecute(Boolean useCache) {
			// The loading indicator stays visible until onPostExecute hides it, and onPostExecute
			// returns early if the feature is inactive.
			feature.packLoadingView.setVisibility(View.VISIBLE);
		}

		@Override
		public List<ExpandData> doInBackground(Bundle args) {
			ArrayList<MosaicPackInfo> packs = new ArrayList<MosaicPackInfo>();
			feature.loadPackList(packs);
			return feature.sortRecommendedPacks(packs);
		}

		@Override
		public void onPostExecute(Boolean useCache, List<ExpandData> data) {
			if (!feature.isActive()) return;
			// The selected pack id is read before setData replaces the list, so that it can be
			// selected again afterwards.
			long lastPackID = !useCache ? feature.packAdapter.getSelectedPackageId() : -1L;
			feature.packAdapter.setData(data);
			// The divider is inserted at 0 and then the smudge entry at 0, so the smudge entry
			// ends up first.
			feature.packAdapter.insertData(0, new ExpandDivider());
			MosaicPackInfo.MosaicInfo smudgeInfo = feature.createSmudgeInfo(25, R.drawable.icon_smudge_m);
			feature.packAdapter.insertData(0, smudgeInfo);
			feature.packAdapter.addData(new ExpandStoreEntity());
			// A useCache load (the first load and a deleted selected pack) falls back to the
			// smudge entry.
			if (useCache) {
				feature.onItemClick(smudgeInfo, 1);
			}
			feature.applyPendingTag();
			feature.observeDownloadState();
			if (!useCache) {
				ExpandData selectedData = feature.packAdapter.findItemById(feature.selectedResourceId);
				if (selectedData != null) {
					selectedData.isSelected = true;
				}
				// A pack chosen from the store takes priority and is used once. Otherwise the
				// previous pack is selected again and the list scrolls to the start.
				if (feature.pendingPackId > -1L) {
					feature.packAdapter.selectPackageById(feature.pendingPackId);
					feature.pendingPackId = -1L;
				} else {
					feature.packAdapter.selectPackageById(lastPackID);
					feature.packListView.post(new Runnable() {
						@Override
						public void run() {
							scrollPackListToTopFrom(MosaicPackLoadCallback.this);
						}
					});
				}
			}
			feature.packLoadingView.setVisibility(View.GONE);
			// The guide is shown while its preference says it has not been shown. The cast
			// requires the context to be a FragmentActivity.
			if (!PreferenceUtils.isMosaicGuideShown(feature.context)) {
				new MosaicGuide().show(((FragmentActivity) feature.context).getSupportFragmentManager(), "guide");
			}
		}

        public static void scrollPackListToTopFrom(MosaicPackLoadCallback callback) {
            callback.scrollPackListToTop();
        }

        private void scrollPackListToTop() {
            feature.packListView.scrollToPosition(0);
        }
    }

	/**
	 * The uniqueId is built from the strength, so strength 25 gives "smudge_25".
	 */
	private MosaicPackInfo.MosaicInfo createSmudgeInfo(int strength, int iconRes) {
		MosaicPackInfo.MosaicInfo info = new MosaicPackInfo.MosaicInfo();
		info.isSmudge = true;
		info.intensity = strength;
		info.smudgeIcon = iconRes;
		info.uniqueId = "smudge_" + strength;
		return info;
	}

	/**
	 * Runs once the painter has a real size: it fits the camera scale, shows the source bitmap,
	 * refreshes the filter and starts the first pack load.
	 */
	private void applyInitialLayout() {
		float scale = computeFitScale();
		painter.setPreView(sourceBitmap);
		viewCamera.setScaleRange(scale, scale, 2 * scale);
		painter.setBottomMargin(getFooterHeight());
		refreshFilter();
		refreshPackState(true);
	}

	/**
	 * The flag goes to loadAsync, and MosaicPackLoadCallback branches on it as useCache.
	 */
	private void refreshPackState(boolean selectFromStore) {
		pluginService.loadAsync(selectFromStore, new MosaicPackLoadCallback(this));
	}

	/**
	 * Fills a pack from its plugin and config. Each config item gets an icon "s_" file, a preview
	 * "m_" file and a bare full-size file. Its uniqueId is the pack id joined to the resource
	 * name, e.g. 12 and "a.png" give "12a.png".
	 */
	private void addPackInfo(PluginHost plugin, List<MosaicPackInfo> packs, MosaicPackInfo pack,
			MosaicConfig config) {
		pack.title = config.title;
		pack.packID = plugin.getPackId();
		pack.pluginRef = plugin;
		pack.pkgCover = plugin.getPack().getPackCover();
		pack.setRecommendEnable(plugin.getPack().isRecommendEnable());
		pack.setRecommendOrder(plugin.getPack().getRecommendOrder());

		// When the config has no classes, the pack is still added, but with no texture list.
		if (config.classes != null) {
			List<MosaicPackInfo.MosaicInfo> list = new ArrayList<>();
			for (MosaicConfig.MosaicItem t : config.classes) {
				MosaicPackInfo.MosaicInfo mosaicInfo = new MosaicPackInfo.MosaicInfo();
				mosaicInfo.iconPath = "s_" + t.resName;
				mosaicInfo.previewPath = "m_" + t.resName;
				mosaicInfo.originalPath = t.resName;
				mosaicInfo.pluginRef = plugin;
				mosaicInfo.uniqueId = plugin.getPackId() + t.resName;
				list.add(mosaicInfo);
			}
			pack.textureList = list;
		}
		packs.add(pack);
	}

	private void showRedoUndoPanel() {
		Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.fotor_fit_view_fadein_animation);
		redoUndoPanel.setVisibility(View.VISIBLE);
		redoUndoPanel.startAnimation(animation);
	}

	/**
	 * The fit leaves room for the footer. Example: a 1080×1800 painter with a 300 px footer and a
	 * 2000×1500 bitmap gives min(1080/2000, 1500/1500) = 0.54.
	 */
	private float computeFitScale() {
		float bitmapWidth = sourceBitmap.getWidth();
		float bitmapHeight = sourceBitmap.getHeight();
		return Math.min((painter.getWidth() - 0.0f) / bitmapWidth, (painter.getHeight() - getFooterHeight() - 0.0f) / bitmapHeight);
	}

	private void setViewBackgroundColor(View v, int color) {
		v.setBackgroundColor(this.getContext().getResources().getColor(color));
	}

	private void scrollPackListTo(int index) {
		centerItemInRecyclerView(packListView, index);
	}

	private void showFloatLayoutAnimated() {
		Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.fotor_fit_view_fadein_animation);
		floatLayout.setVisibility(View.VISIBLE);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		floatLayout.startAnimation(animation);
	}

	private void hideFloatLayoutAnimated() {
		Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.fotor_fit_view_fadeout_animation);
		// The fade-out waits 100 ms after the drag ends, and the layout is hidden only when it
		// finishes.
		animation.setStartOffset(100);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				floatLayout.setVisibility(View.GONE);
			}
		});
		floatLayout.startAnimation(animation);
	}

	/**
	 * Static entry used by the delayed Runnable in initViews. It forwards to addPainterViews.
	 */
	public static void addPainterViewsTo(MosaicFeature feature,
			FrameLayout contentContainer, FrameLayout.LayoutParams layoutParams, FrameLayout.LayoutParams floatLp) {
		feature.addPainterViews(contentContainer, layoutParams, floatLp);
	}

	private void addPainterViews(FrameLayout contentContainer, FrameLayout.LayoutParams layoutParams, FrameLayout.LayoutParams floatLp) {
		contentContainer.addView(painter, layoutParams);
		contentContainer.addView(floatLayout, floatLp);
	}

    /**
     * Static entry used by the posted scroll in onItemClick. It centres the item at that index.
     */
    public static void scrollPackListToIndex(MosaicFeature feature, int index) {
        feature.scrollPackListTo(index);
    }

    /**
     * Static entry that forwards to addPackInfo.
     */
    public static void addPackWithConfig(MosaicFeature feature, PluginHost plugin,
			List<MosaicPackInfo> packs, MosaicPackInfo pack, MosaicConfig config) {
		feature.addPackInfo(plugin, packs, pack, config);
	}
}
