/*
 * Builds the editor's bottom bar: a horizontal list of feature buttons above a tab row for tools,
 * beauty, cutout and a recipe entry. The constructor chooses the feature names, setupViews builds
 * the views and fills the adapter, and selectTab animates the tab icons, reloads the list for the
 * new tab and restores its saved scroll. Button taps reach onClick, which clears stored new badges
 * and forwards the feature type; jumpToFeature finds a button by name and simulates a tap.
 * getVisibleViews sends impression events only for buttons that were not in its last report.
 */
package com.caldebex.fotorsdk.editor.widget;

import static com.caldebex.fotorsdk.editor.FotorFeaturesFactory.FeatureType.BACKGROUND;
import static com.caldebex.fotorsdk.editor.FotorFeaturesFactory.FeatureType.PIXELATE;
import static com.caldebex.fotorsdk.editor.FotorFeaturesFactory.FeatureType.STICKERS;
import static com.caldebex.fotorsdk.editor.widget.FotorFeaturesContainer.FeatureChangedListener.FeatureToolType.*;
import static com.caldebex.fotorsdk.utils.ToolsItemType.ai_art_effects;
import static com.caldebex.fotorsdk.utils.ToolsItemType.ai_background;
import static com.caldebex.fotorsdk.utils.ToolsItemType.ai_hairstyle;
import static com.caldebex.fotorsdk.utils.ToolsItemType.magic_scene;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.core.bannerexpress.sBN.dPpcxEu;
import com.caldebex.fotorsdk.common.NewMaterialsManager;
import com.caldebex.fotorsdk.editor.EditorState;
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory.FeatureType;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.utils.FeatureNameMapper;
import com.caldebex.fotorsdk.editor.widget.entity.FeatureInfo;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.manager.LocalResManager;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager;
import com.caldebex.fotorsdk.utils.FotorResUtils;
import com.caldebex.fotorsdk.utils.ToolsItemType;
import com.caldebex.fotorsdk.utils.UtilsKt;
import com.caldebex.fotorsdk.widget.CommonDialogRateStyle;
import com.caldebex.fotorsdk.widget.FotorExternalPkgButton;
import com.tradplus.ads.AnalyticsHub;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Needs a FragmentActivity context, because getLifecycle and the not-found dialog both cast the
 * context to it.
 */
@SuppressLint("ViewConstructor")
public class FotorFeaturesContainer extends LinearLayout implements android.view.View.OnClickListener, LifecycleOwner {

	private static final String TAG = "FotorFeaturesContainer";
	private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(FotorFeaturesContainer.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
	private final String mApiKey;
	/**
	 * The currently shown tab. selectTab reads it as the old tab to pick which icon to shrink,
	 * then overwrites it with the new tab.
	 */
	private FeatureChangedListener.FeatureToolType toolType = FeatureChangedListener.FeatureToolType.TOOLS;
	/**
	 * Stays true until the first tab animation ends. While it is true, the animation only grows
	 * the new icon and leaves the old icon's size alone.
	 */
	private boolean isFirstAnima = true;
	private FeatureScrollStateListener mScrollStateListener;
	/**
	 * Badge views in the tab row. Only updateTabTags toggles their visibility.
	 */
	private View mCutoutNew;
	private View mCutoutDot;
	private View mBeautyDot;
	private View mEditDot;

	/**
	 * Gets the tab type whenever selectTab switches tabs, before the tab views change selection.
	 * It also gets RECIPE when the recipe entry is tapped.
	 */
	public interface FeatureChangedListener {
		void onChanged(FeatureToolType type);

		enum FeatureToolType {
			TOOLS, BEAUTY, CUT_OUT, RECIPE
		}
	}

	/**
	 * Registers a global-layout listener on the list so the first impression report fires on a
	 * layout pass. The listener stays attached, but once the analyticsFeatureFirstMenuShow flag is
	 * set, later layouts do nothing.
	 */
	public void analyticsFeatureFirstMenuShow() {
		mRecyclerView.getViewTreeObserver()
			.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					if (analyticsFeatureFirstMenuShow == false) {
						analyticsFeatureFirstMenuShowInternal();
					}
				}
			});
	}

	/**
	 * Sets the flag before reporting, so a repeated call from the layout listener or from
	 * jumpToFeature returns early.
	 */
	private void analyticsFeatureFirstMenuShowInternal() {
		if (analyticsFeatureFirstMenuShow) return;
		analyticsFeatureFirstMenuShow = true;
		getVisibleViews(mRecyclerView, true);
	}

	public void analyticsSecondFeatureClosed() {
		// Emptying the remembered set makes getVisibleViews treat every visible button as
		// unreported, so the whole visible range is sent again.
		lastAnalyticsFeatures.clear();
		getVisibleViews(mRecyclerView, true); // 由于二级页面关掉后，首菜单强制刷新曝光
	}

	private FeatureChangedListener mFeatureChangedListener;
	private FeatureOnClickListener mFeatureOnClickListener;

	/**
	 * Feature type names, one per list item and in the same order. findFeatureBtnCenterOnScreen,
	 * scrollToFeature and scrollToFeatureMid use an index into this list as an adapter position,
	 * which holds because setFeatureInfos builds one item per name in order.
	 */
	private List<String> mFeatureList;
	private final EditorState mFotorMainController;
	private LinearLayoutManager mLayoutManager;
	private RecyclerView mRecyclerView;
	private View mLayoutEdit;
	private View mLayoutBeauty;
	private View mLayoutCutout;
	private View mIconEdit;
	private View mIconBeauty;
	private View mIconCutout;
	private FeaturesAdapter mAdapter;
	private ValueAnimator valueAnimator;
	/**
	 * When true, simulated taps and jumps wait 10 ms instead of 300 ms and 100 ms.
	 */
	private boolean isExperience;

	public void setExperience(boolean aExperience) {
		isExperience = aExperience;
	}

	public FotorFeaturesContainer(EditorState fotorMainController, Context context, String appKey,
								  List<String> featureList, FeatureChangedListener.FeatureToolType type) {
		super(context);
		mFotorMainController = fotorMainController;
		setOrientation(LinearLayout.VERTICAL);
		mFeatureList = featureList;
		mApiKey = appKey;
		toolType = type;
		// A null featureList falls back to the full list for the starting tab. Any other tool
		// type, including RECIPE, gets the general tools list.
		if (mFeatureList == null) {
			if (isBeauty()) {
				mFeatureList = FotorFeaturesFactory.getAllBeautyFeatures();
			} else if (isCutoutTools(toolType)) {
				mFeatureList = FotorFeaturesFactory.getAllCutoutFeatures();
			} else {
				mFeatureList = FotorFeaturesFactory.getAllFeatures();
			}
		}
		logger.info("featureList:" + mFeatureList);
		setupViews();
	}

	private void setupViews() {
		logger.info("setupViews");
		mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
		mRecyclerView = new RecyclerView(getContext());
		mRecyclerView.setId(R.id.fotor_features_listview);
		// Without an item animator, the notifyItemChanged calls used for badge updates redraw
		// items without change animations.
		mRecyclerView.setItemAnimator(null);
		mRecyclerView.setLayoutManager(mLayoutManager);
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Each time scrolling stops, three things happen: the scroll listener is told, the
				// selected tab's position is saved, and the visible buttons are reported as a
				// manual view.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					if (mScrollStateListener != null) {
						mScrollStateListener.onScrollStopped();
					}
					LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
					if (manager != null) {
						int position = manager.findFirstVisibleItemPosition();
						View view = manager.getChildAt(0);
						if (view != null) {
							// Saves the first visible position plus how far its view is cut off on
							// the left. For example, position 3 with its left edge at -40 px
							// stores 3 and 40, and scrollToPositionWithOffset(3, -40) later puts
							// it back in the same spot.
							int offset = -view.getLeft();
							if (mLayoutEdit.isSelected()) {
								lastEditScrollX = offset;
								lastEditPosition = position;
							} else if (mLayoutCutout.isSelected()) {
								lastCutoutScrollX = offset;
								lastCutoutPosition = position;
							} else {
								lastBeautyScrollX = offset;
								lastBeautyPosition = position;
							}
						}
					}
					getVisibleViews(mRecyclerView, true);
				}
			}

			@Override
			public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});
		// The list is 88dp tall. It is added before the tab layout is inflated into this vertical
		// container, so it sits above the tabs.
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(88));
		params.gravity = Gravity.TOP;
		addView(mRecyclerView, params);

		View.inflate(getContext(), R.layout.layout_editor_bottom, this);
		mLayoutEdit = findViewById(R.id.layout_edit);
		mLayoutBeauty = findViewById(R.id.layout_beauty);
		mLayoutCutout = findViewById(R.id.layout_cutout); // 扣图
		mIconCutout = findViewById(R.id.icon_cut_out);
		mCutoutNew = findViewById(R.id.icon_cut_out_new);
		mCutoutDot = findViewById(R.id.icon_cut_out_dot);
		mBeautyDot = findViewById(R.id.icon_beauty_dot);
		mEditDot = findViewById(R.id.icon_edit_dot);
		mIconEdit = findViewById(R.id.icon_edit);
		mIconBeauty = findViewById(R.id.icon_beauty);

		// The recipe entry never changes the selected tab. It reports analytics, hands RECIPE to
		// the controller, then passes it to the change listener.
		findViewById(R.id.layout_recipe_view).setOnClickListener((v) -> {
			mFotorMainController.onClick(FotorFeaturesFactory.FeatureType.RECIPE);
			AnalyticsHub.reportEventWithParam("fotor_mobile$button$editor_project_page_dialog","position","formua");
			AnalyticsHub.reportSingle("edit_feature_click","item","recipe");
			mFeatureChangedListener.onChanged(FeatureChangedListener.FeatureToolType.RECIPE);
		});
		mLayoutCutout.setOnClickListener((v) -> selectTab(CUT_OUT));
		mLayoutBeauty.setOnClickListener((v) -> selectBeautyTab(v));
		mLayoutEdit.setOnClickListener((v) -> selectToolsTab(v));
		// The native setup runs before the adapter is filled. setFeatureInfos then builds the
		// items from mFeatureList as chosen in the constructor.
		nativeSetupFC(this, mApiKey, mFeatureList);
		mAdapter.setFeatureInfos();
		// The starting tab is set directly, without animation, and only the chosen tab's icon
		// stays visible. Opening on cutout also clears the stored cutout new flag, just as
		// selecting that tab later does.
		if (isBeautyTools(toolType)) {
			mLayoutBeauty.setSelected(true);
			mIconBeauty.setVisibility(View.VISIBLE);
			{
				mIconEdit.setVisibility(View.GONE);
				mIconCutout.setVisibility(View.GONE);
			}
		} else if (isCutoutTools(toolType)) { // 扣图
			mLayoutCutout.setSelected(true);
			{
				mIconBeauty.setVisibility(View.GONE);
				mIconEdit.setVisibility(View.GONE);
				mIconCutout.setVisibility(View.VISIBLE);
				SPUtils.getInstance().put("editor_cutout_new", false);
			}
		} else {
			mLayoutEdit.setSelected(true);
		}
		selectTab(toolType, true);
		// Marks the starting tab's new materials as read and refreshes the tab dots.
		setReadTabMaterials(toolType);
		// Observes read states with this view as the lifecycle owner, so delivery follows the host
		// activity's lifecycle. It then asks the manager to update those states.
		LocalResManager.getInstance().getReadStates().observe(this, this::updateNewFlags);
		LocalResManager.getInstance().updateReadStates();
	}

	/**
	 * Saved scroll state for each tab. It is written when scrolling stops and read back by
	 * selectTab; the position and the offset together locate the first visible item.
	 */
	int lastEditScrollX = 0;
	int lastBeautyScrollX = 0;
	int lastCutoutScrollX = 0;

	int lastEditPosition = 0;
	int lastBeautyPosition = 0;
	int lastCutoutPosition = 0;

	/**
	 * Restores the cutout tab's saved first item and its left offset. selectTab posts this so it
	 * runs after the reloaded list has laid out.
	 */
	void restoreCutoutScroll() {
		LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
		if (manager != null) {
			manager.scrollToPositionWithOffset(lastCutoutPosition, -lastCutoutScrollX);
		}
	}

	@SuppressWarnings("UnnecessaryReturnStatement")
	public void selectTab(FeatureChangedListener.FeatureToolType type, boolean forceUpdate) {
		if (isRecipeTools(type)) {
			return;
		}
		if (mLayoutBeauty.isSelected() && isBeautyTools(type)) {
			return;
		}
		if (mLayoutEdit.isSelected() && isEditorTools(type)) {
			return;
		}
		if (mLayoutCutout.isSelected() && isCutoutTools(type)) {
			return;
		}
		if (isCutoutTools(type)) {
			SPUtils.getInstance().put("editor_cutout_new", false);
		}
		setReadTabMaterials(type);
		// The old icon must be taken from toolType before the next lines overwrite it.
		View oldIcon = isBeautyTools(toolType) ? mIconBeauty : (isCutoutTools(toolType) ? mIconCutout : mIconEdit);
		View newIcon = isBeautyTools(type) ? mIconBeauty : (isCutoutTools(type) ? mIconCutout : mIconEdit);
		toolType = type;
		LogUtils.d("lastBeautyScrollX=" + lastBeautyScrollX, "lastEditScrollX=" + lastEditScrollX);
		if (mFeatureChangedListener != null) {
			mFeatureChangedListener.onChanged(type);
		}
		mLayoutBeauty.setSelected(isBeautyTools(type));
		mLayoutEdit.setSelected(isEditorTools(type));
		mLayoutCutout.setSelected(isCutoutTools(type));

		final int newIconWidth = SizeUtils.dp2px(20);

		LayoutParams newParams = (LayoutParams) newIcon.getLayoutParams();
		LayoutParams oldParams = (LayoutParams) oldIcon.getLayoutParams();
		// A running animation is cancelled first so two animators never resize the icons at once.
		// Cancelling still runs the old animator's onAnimationEnd, which hides its old icon.
		if (valueAnimator != null && valueAnimator.isRunning()) {
			valueAnimator.cancel();
		}
		// Animates from 0 to 20dp over 300 ms. applyTabAnimation maps each value to the two icon
		// sizes.
		valueAnimator = ValueAnimator.ofInt(0, newIconWidth);
		valueAnimator.addUpdateListener(
			animation -> applyTabAnimation(newParams, newIcon, oldParams, newIconWidth, oldIcon, animation));
		valueAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				// After the first switch, both icons are visible while they resize. On the first
				// switch, only the new icon is made visible.
				if (isFirstAnima == false) {
					newIcon.setVisibility(View.VISIBLE);
					oldIcon.setVisibility(View.VISIBLE);
				} else {
					newIcon.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// At the end, the old icon is hidden and isFirstAnima is cleared, so later
				// switches shrink the old icon as well.
				oldIcon.setVisibility(View.GONE);
				newIcon.setVisibility(View.VISIBLE);
				isFirstAnima = false;
			}
		});
		valueAnimator.setDuration(300)
			.start();

		// The list follows the selection states just set, not the type argument.
		if (mLayoutBeauty.isSelected()) {
			mFeatureList = FotorFeaturesFactory.getAllBeautyFeatures();
		} else if (mLayoutCutout.isSelected()) {
			mFeatureList = FotorFeaturesFactory.getAllCutoutFeatures();
		} else {
			mFeatureList = FotorFeaturesFactory.getAllFeatures();
		}
		mAdapter.setFeatureInfos();
		// Jumps to the start first. A tab with saved state is then restored in a post so it runs
		// after the new items are laid out; a tab with position 0 and offset 0 simply stays at the
		// start.
		mRecyclerView.scrollToPosition(0);
		// 恢复该tab上次的滚动位置
		if (mLayoutBeauty.isSelected()) {
			if (lastBeautyScrollX != 0 || lastBeautyPosition > 0) {
				mRecyclerView.post(() -> {
					LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
					if (manager != null) {
						manager.scrollToPositionWithOffset(lastBeautyPosition, -lastBeautyScrollX);
					}
				});
			}
		} else if (mLayoutCutout.isSelected()) {
			if (lastCutoutScrollX != 0 || lastCutoutPosition > 0) {
				mRecyclerView.post(this::restoreCutoutScroll);
			}
		} else {
			if (lastEditScrollX != 0 || lastEditPosition > 0) {
				mRecyclerView.post(() -> {
					LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
					if (manager != null) {
						manager.scrollToPositionWithOffset(lastEditPosition, -lastEditScrollX);
					}
				});
			}
		}
		// forceUpdate skips the delayed impression report. The one-argument selectTab passes
		// false, so tab taps report the visible buttons 100 ms later.
		if (!forceUpdate) {
			mRecyclerView.postDelayed(() -> getVisibleViews(mRecyclerView, true), 100);
		}
	}

	/**
	 * Runs on each animation frame with a value from 0 to iconWith. The new icon becomes a square
	 * of that size and, after the first animation, the old icon gets the remainder. For example,
	 * with iconWith 60 px and value 24, the new icon is 24x24 and the old one 36x36.
	 */
	void applyTabAnimation(LayoutParams newParams, View newIcon, LayoutParams oldParams, int iconWith,
								   View oldIcon, ValueAnimator animation) {
		int w_h = (int) animation.getAnimatedValue();

		newParams.width = newParams.height = w_h;
		newParams.gravity = Gravity.CENTER_VERTICAL;
		newIcon.setLayoutParams(newParams);
		if (isFirstAnima == false) {
			oldParams.height = oldParams.width = iconWith - w_h;
			oldParams.gravity = Gravity.CENTER_VERTICAL;
			oldIcon.setLayoutParams(oldParams);
		}
	}


	/**
	 * Returns the first and last visible adapter positions, which may include partly shown items.
	 */
	private int[] findRangeLinear(LinearLayoutManager manager) {
		int[] into = new int[2];
		into[0] = manager.findFirstVisibleItemPosition();
		into[1] = manager.findLastVisibleItemPosition();
		return into;
	}

	private String getFeatureResName(String featureType) {
		return FotorFeaturesFactory.getFeatureResName(featureType);
	}

	boolean analyticsFeatureFirstMenuShow = false;
	/**
	 * Names sent in the last impression event, used to drop repeats. After each report it is
	 * replaced by the full visible range.
	 */
	private final List<String> lastAnalyticsFeatures = new ArrayList<>();

	/**
	 * Reports only when the list is shown and has an on-screen rectangle. It collects names in the
	 * visible range that were not in the last report and sends them if there are any. For example,
	 * if the last report was [A, B, C] and B, C, D are now visible, only D is sent and the set
	 * becomes [B, C, D]. manual is sent as is_stay.
	 */
	private void getVisibleViews(RecyclerView recyclerView, boolean manual) {
		if (recyclerView == null || recyclerView.getVisibility() != VISIBLE
				|| recyclerView.isShown() == false
				||
				recyclerView.getGlobalVisibleRect(
						new Rect()) == false) { // 先判断整体是否可见，必须是在前台Activity且没有被上层遮挡
			return;
		}
		try {
			int[] position = new int[2];
			RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
			if (layoutManager instanceof LinearLayoutManager) {
				position = findRangeLinear((LinearLayoutManager) layoutManager);
			}
			if (layoutManager == null || position.length < 2) {
				return;
			}
			int firstVisibleViewPosition = position[0];
			int lastCompletelyVisibleViewPosition;
			lastCompletelyVisibleViewPosition = position[1];
			List<FeatureInfo> infos = mAdapter.getAllData();
			List<String> features = new ArrayList<>();
			for (int i = firstVisibleViewPosition; i <= lastCompletelyVisibleViewPosition; i++) {
				String name = mFotorMainController.getFeatureAnalyticsName(infos.get(i)
					.getFeatureType());
				// ADJUST is reported under a fixed name held in an external constant instead of
				// the controller's name.
				if (infos.get(i)
					.getFeatureType() == FotorFeaturesFactory.FeatureType.ADJUST
						) {
					name = dPpcxEu.vxMUG;
				}
				if (lastAnalyticsFeatures.contains(name) == false) {
					features.add(name);
				}
			}
			if (features.isEmpty()) { // 首菜单滑动的时候只上报没有上报过的，减少重复上报次数
				return;
			}
			analyticsFirstMenu(manual, features);
			lastAnalyticsFeatures.clear();
			for (int i = firstVisibleViewPosition; i <= lastCompletelyVisibleViewPosition; i++) {
				String name = mFotorMainController.getFeatureAnalyticsName(infos.get(i)
					.getFeatureType());
				lastAnalyticsFeatures.add(name);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void analyticsFirstMenu(boolean manual, List<String> features) {
		// The event name follows the selected tab view: beauty and cutout are checked first, and
		// edit is the fallback.
		if (mLayoutBeauty.isSelected()) {
			analyticsBeautyFirstMenu(manual, features);
		} else if (mLayoutCutout.isSelected()) { // 扣图
			analyticsCutoutFirstMenu(manual, features);
		} else {
			analyticsEditorFirstMenu(manual, features);
		}
	}

	/**
	 * ai美颜首菜单上报
	 */
	private void analyticsBeautyFirstMenu(boolean manual, List<String> list) {
		HashMap<String, Object> map = new HashMap<>();
		map.put("is_stay", manual);
		map.put("button_positions", list);
		AnalyticsHub.dispatchEvent("fotor_mobile$impression$beauty_project_page", map);
	}

	/**
	 * 扣图编辑首菜单上报
	 */
	private void analyticsCutoutFirstMenu(boolean manual, List<String> list) {
		HashMap<String, Object> map = new HashMap<>();
		map.put("is_stay", manual);
		map.put("button_positions", list);
		AnalyticsHub.dispatchEvent("fotor_mobile$impression$cutout_project_page_features", map);
	}

	/**
	 * 编辑首菜单上报
	 */
	private void analyticsEditorFirstMenu(boolean manual, List<String> list) {
		HashMap<String, Object> map = new HashMap<>();
		map.put("is_stay", manual);
		map.put("button_positions", list);
		AnalyticsHub.dispatchEvent("fotor_mobile$impression$editor_project_page_features", map);
	}

	/**
	 * Rebinds every item without rebuilding the FeatureInfo list; updateMenuListInfo is the method
	 * that rebuilds the list itself.
	 */
	public void notifyUpdateList() {
		if ((mRecyclerView != null) && (mRecyclerView.getAdapter() != null)) {
			mRecyclerView.getAdapter()
				.notifyDataSetChanged();
		}
	}

	/**
	 * Returns null when the adapter or its data is missing, or when index is out of range.
	 */
	public FotorFeaturesFactory.FeatureType getFeatureType(int index) {
		if (mAdapter != null && mAdapter.getAllData() != null) {
			if (index >= 0 && index < mAdapter.getAllData()
				.size()) {
				return mAdapter.getAllData()
					.get(index)
					.getFeatureType();
			}
		}
		return null;
	}

	/**
	 * Returns the button's center in screen pixels. It returns (0, 0) when the type is not in the
	 * list or its view holder is not laid out, for example when the button is scrolled off-screen.
	 */
	public PointF findFeatureBtnCenterOnScreen(FotorFeaturesFactory.FeatureType type) {
		PointF center = new PointF();
		int index = mFeatureList.indexOf(type.name());
		if (index >= 0) {
			RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForPosition(index);
			if (holder != null) {
				FeaturesAdapter.FeatureViewHolder viewHolder = (FeaturesAdapter.FeatureViewHolder) holder;
				int[] screenPos = new int[2];
				viewHolder.mView.getLocationOnScreen(screenPos);
				center.x = screenPos[0] + viewHolder.mView.getWidth() / 2.0f;
				center.y = screenPos[1] + viewHolder.mView.getHeight() / 2.0f;
			}
		}
		return center;
	}

	public FeatureChangedListener.FeatureToolType getToolType() {
		return toolType;
	}

	public boolean isBeauty() {
		return isBeautyTools(toolType);
	}

	private boolean isBeautyTools(FeatureChangedListener.FeatureToolType type) {
		return type == BEAUTY;
	}

	private boolean isEditorTools(FeatureChangedListener.FeatureToolType type) {
		return type == TOOLS;
	}

	private boolean isCutoutTools(FeatureChangedListener.FeatureToolType type) {
		return type == CUT_OUT;
	}

	private boolean isRecipeTools(FeatureChangedListener.FeatureToolType type) {
		return type == RECIPE;
	}

	public void selectTab(FeatureChangedListener.FeatureToolType type) {
		selectTab(type, false);
	}

	/**
	 * True from the moment jumpToFeature finds a match until onClick handles a tap.
	 */
	public boolean isMockClick() {
		return mockClick;
	}

	boolean mockClick;

	/**
	 * Centers the item with a helper, then taps it after 300 ms (10 ms when isExperience) so the
	 * scroll can settle and the item view exists. The impression report here runs immediately and
	 * is marked not manual.
	 */
	private void mockClick(int position) {
		int pos = position;
		final RecyclerView rv = mRecyclerView;
		UtilsKt.scrollToMid(rv, rv, pos);
		Handler handler = new Handler();
		handler.postDelayed(() -> clickItemAt(pos), isExperience ? 10 : 300);
		getVisibleViews(mRecyclerView, false);
	}

	/** For PositionRunnable: clicks the item at a position, as mockClick does after its scroll. */
	static void clickPosition(FotorFeaturesContainer container, int position) {
		container.clickItemAt(position);
	}

	/** For RefreshRunnable: reports the visible first-menu items (not a manual scroll). */
	static void refreshVisibleViews(FotorFeaturesContainer container) {
		container.getVisibleViews(container.mRecyclerView, false);
	}

	/**
	 * The tag is set on the item's root view because onClick reads the position from the clicked
	 * view's tag. Nothing happens if that position has no laid-out view.
	 */
	private void clickItemAt(int position) {
		View view = Objects.requireNonNull(mRecyclerView.getLayoutManager()).findViewByPosition(position);
		if (view != null) {
			view.setTag(position);
			onClick(view);
		}
	}

	/**
	 * Scrolls one item past the target, toward whichever visible edge it is nearer, so the target
	 * lands fully inside. With visible items 2..7, target 6 (1 from the right, 4 from the left)
	 * scrolls to 7, and target 3 scrolls to 2. Ties go left, and at either end of the list it
	 * scrolls to the target itself.
	 */
	public void scrollToFeature(FeatureType type) {
		int pos = mFeatureList.indexOf(type.name());
		if (pos < 0) {
			return;
		}
		int firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition();
		int lastVisiblePosition = mLayoutManager.findLastVisibleItemPosition();

		// 靠近右侧时多滚一项，靠近左侧时少滚一项，让目标项完整露出
		if (Math.abs(pos - firstVisiblePosition) > Math.abs(pos - lastVisiblePosition)) {
			if (pos < mAdapter.getItemCount() - 1) {
				pos++;
				mRecyclerView.smoothScrollToPosition(pos);
			} else {
				mRecyclerView.smoothScrollToPosition(pos);
			}
		} else if (pos > 0) {
			pos--;
			mRecyclerView.smoothScrollToPosition(pos);
		} else {
			mRecyclerView.smoothScrollToPosition(pos);
		}
	}

	/**
	 * Centers the item with a helper. Types not in the list do nothing.
	 */
	public void scrollToFeatureMid(FeatureType type) {
		int pos = mFeatureList.indexOf(type.name());
		if (pos >= 0) {
			final RecyclerView rv = mRecyclerView;
			UtilsKt.scrollToMid(rv, rv, pos);
		}
	}

	public void updateMenuListInfo() {
		if (mAdapter != null) {
			mAdapter.setFeatureInfos();
		}
	}

	/**
	 * Shown when a jump target is missing on the tools tab; confirming opens the store page
	 * through openMarketPage. The dialog needs a FragmentActivity context for its fragment
	 * manager.
	 */
	private void showNotFundSchemeDialog() {
		CommonDialogRateStyle dialog = CommonDialogRateStyle.create(
				getContext().getString(R.string.scheme_not_found_title),
				getContext().getString(R.string.scheme_not_found_des),
				getContext().getString(R.string.aigc_detail_failed_confirm),
				getContext().getString(R.string.string_maybe_later), 0);
		dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "");
		dialog.setConfirmListener(this::openMarketPage);
	}

	/**
	 * Tries the store app's link first. If no app handles that intent, it falls back to the web
	 * page in a browser.
	 */
	void openMarketPage(View view) {
		Uri uri = Uri.parse("market://details?id=com.example.imageapp");
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			getContext().startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			getContext().startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=com.example.imageapp")));
		}
	}

	public void setFeatureChangedListener(FeatureChangedListener listener) {
		mFeatureChangedListener = listener;
	}

	public void setFeatureOnClickListener(FeatureOnClickListener listener) {
		mFeatureOnClickListener = listener;
	}

	public void setFeatureOnScrollStateListener(FeatureScrollStateListener listener) {
		mScrollStateListener = listener;
	}

	@Override
	public void onClick(View view) {
		int position = Integer.parseInt(view.getTag()
				.toString());
		FeatureInfo info = (FeatureInfo) mAdapter.getItem(position);
		// Tapping a badged feature clears its badge in memory and rebinds that item. It also
		// stores false under the key that isNewFeature reads with a default of true, so the badge
		// shows until the first tap and stays off after list rebuilds.
		if (info.getFeatureType() == FeatureType.SUPER_RESOLUTION) {
			PreferenceUtils.setSuperResolutionEntrance(false);
			info.showNewIcon = false;
			mAdapter.notifyItemChanged(position);
		}

		if (info.getFeatureType() == FeatureType.MAGIC_REMOVE) {
			info.showNewIcon = false;
			mAdapter.notifyItemChanged(position);
			SPUtils.getInstance().put("key_show_new_object_remove",false);
		}else 	if (info.getFeatureType() == FeatureType.COLORIZE) {
			info.showNewIcon = false;
			mAdapter.notifyItemChanged(position);
			SPUtils.getInstance().put("key_show_new_color_rize",false);
		}else 	if (info.getFeatureType() == FeatureType.OVERLAY) {
			info.showNewIcon = false;
			mAdapter.notifyItemChanged(position);
			SPUtils.getInstance().put("key_show_new_overlay",false);
		}else 	if (info.getFeatureType() == FeatureType.BACKGROUND_BLUR) {
			info.showNewIcon = false;
			mAdapter.notifyItemChanged(position);
			SPUtils.getInstance().put("key_show_new_background_blur",false);
		}else 	if (info.getFeatureType() == FeatureType.RESIZE) {
			info.showNewIcon = false;
			mAdapter.notifyItemChanged(position);
			SPUtils.getInstance().put("key_show_new_resize",false);
		}else 	if (info.getFeatureType() == FeatureType.GOART) {
			info.showNewIcon = false;
			mAdapter.notifyItemChanged(position);
			SPUtils.getInstance().put("key_show_new_goart",false);
		}else 	if (info.getFeatureType() == FeatureType.AICHANGER) {
			info.showNewIcon = false;
			mAdapter.notifyItemChanged(position);
			SPUtils.getInstance().put("key_show_new_ai_changer",false);
		}else 	if (info.getFeatureType() == FeatureType.FACE_UNBLUR) {
			info.showNewIcon = false;
			mAdapter.notifyItemChanged(position);
			SPUtils.getInstance().put("key_show_new_face_unblur",false);
		}

		if (info.getFeatureType() == FeatureType.SHAPE) {
			info.showNewIcon = false;
			mAdapter.notifyItemChanged(position);
			SPUtils.getInstance().put("key_show_new_shape_crop", false);
		}

		if (info.getFeatureType() == FeatureType.OLD_PHOTO_RESTORER) {
			info.showNewIcon = false;
			mAdapter.notifyItemChanged(position);
			SPUtils.getInstance().put("key_show_new_old_photo_restorer", false);
		} else if (info.getFeatureType() == FeatureType.AI_EXTENDER) {
			info.showNewIcon = false;
			mAdapter.notifyItemChanged(position);
			SPUtils.getInstance().put("key_show_new_ai_extender", false);
		} else if (info.getFeatureType() == FeatureType.AI_REPLACE) {
			info.showNewIcon = false;
			mAdapter.notifyItemChanged(position);
			SPUtils.getInstance().put("key_show_new_ai_fill", false);
		} else if (info.getFeatureType() == FeatureType.AI_BACKGROUND) {
			info.showNewIcon = false;
			mAdapter.notifyItemChanged(position);
			SPUtils.getInstance().put("key_show_new_ai_background", false);
		} else if (info.getFeatureType() == FeatureType.MAGIC_SCENE) {
			info.showNewIcon = false;
			mAdapter.notifyItemChanged(position);
			SPUtils.getInstance().put("key_show_new_beauty_ai_face", false);
		} else if (info.getFeatureType() == FeatureType.AI_BEAUTY_MAKEUP) {
			info.showNewIcon = false;
			mAdapter.notifyItemChanged(position);
			SPUtils.getInstance().put("key_show_new_beauty_makeup", false);
		} else if (info.getFeatureType() == FeatureType.BEAUTY_HAIR_AI) {
			info.showNewIcon = false;
			mAdapter.notifyItemChanged(position);
			SPUtils.getInstance().put("key_show_new_beauty_change_hair", false);
		} else if (info.getFeatureType() == FeatureType.BEAUTY_MOUTH_AI) {
			info.showNewIcon = false;
			mAdapter.notifyItemChanged(position);
			SPUtils.getInstance().put("key_show_new_beauty_change_mouth", false);
		} else if (info.getFeatureType() == FeatureType.BEAUTY_EYES_AI) {
			info.showNewIcon = false;
			mAdapter.notifyItemChanged(position);
			SPUtils.getInstance().put("key_show_new_beauty_change_eyes", false);
		} else if (info.getFeatureType() == FeatureType.BEAUTY_CLOTHES_AI) {
			info.showNewIcon = false;
			mAdapter.notifyItemChanged(position);
			SPUtils.getInstance().put("KEY_SHOW_NEW_BEAUTY_CLOTHES_AI", false);
		} else if (info.getFeatureType() == FeatureType.BEAUTY_MUSCLE_AI) {
			info.showNewIcon = false;
			mAdapter.notifyItemChanged(position);
		}
		// resetFromSource runs before onClick on every tap, real or simulated.
		if (mFeatureOnClickListener != null) {
			mFeatureOnClickListener.resetFromSource();
			mFeatureOnClickListener.onClick(info.getFeatureType());
		}
		// Clears the jump flag once the tap has been handled.
		mockClick = false;
	}

	public void notifyTabLayout() {
		updateTabTags();
	}

	private static native boolean nativeSetupFC(FotorFeaturesContainer thiz, String apiKey, List<String> info);

	/**
	 * Borrows the lifecycle of the host activity, so the context must be a FragmentActivity or the
	 * cast throws. setupViews relies on this lifecycle to observe read states.
	 */
	@Override
	public Lifecycle getLifecycle() {
		Context context = getContext();
		FragmentActivity activity = ((FragmentActivity) context);
		return activity.getLifecycle();
	}

	/**
	 * Receives the feature type of each tapped button, after resetFromSource has been called.
	 */
	public interface FeatureOnClickListener {
		void onClick(FeatureType type);

		void resetFromSource();
	}

	/**
	 * Called each time the list stops scrolling, before the scroll position is saved.
	 */
	public interface FeatureScrollStateListener {
		void onScrollStopped();
	}

	/**
	 * Adapter over mFeatureInfos, which setFeatureInfos rebuilds in place. Each item is one button
	 * whose tag is its position.
	 */
	class FeaturesAdapter extends RecyclerView.Adapter<FeaturesAdapter.FeatureViewHolder> {

		public List<FeatureInfo> getAllData() {
			return mFeatureInfos;
		}

		public class FeatureViewHolder extends RecyclerView.ViewHolder {
			View mView;
			View divider;
			FotorExternalPkgButton button;

			/**
			 * Styles each button once, at creation: pressed icon tint and text are blue, default
			 * text is white, and the scale values place the icon and label within the item.
			 */
			public FeatureViewHolder(View v) {
				super(v);
				mView = v;
				divider = v.findViewById(R.id.divider_line);
				button = v.findViewById(R.id.fotor_navigation_button);

				button.setIsBeauty(true);
				// 图标着色：按下时为蓝色
				int[] colors = new int[] { Color.parseColor("#FF1683FC"), 0 };
				// 文字颜色：按下时为蓝色，默认白色
				int[] textColors = new int[] { Color.parseColor("#FF1683FC"), Color.WHITE };
				// The pressed state set comes first because a ColorStateList returns the first set
				// that matches. The empty set matches every other state.
				int[] states = new int[] { android.R.attr.state_pressed };
				int[] empty = new int[] {};
				int[][] stateSet = new int[][] {states, empty};
				ColorStateList colorStateList = new ColorStateList(stateSet, colors);
				ColorStateList textColorStateList = new ColorStateList(stateSet, textColors);
				button.setTextColorStateList(textColorStateList);
				button.setTintColorStateList(colorStateList);
				button.setIsUseSrcInTintMode(false);
				button.setIconScaleH(0.3181818f);
				button.setIconMarginYScale(0.23863636f);
				button.setTextMarginYScale(0.625f);
				button.setTextMarginY(SizeUtils.dp2px(6));
				button.setNameAllCaps(false);
				button.setBeauty(true);
			}
		}

		/**
		 * Owned by this adapter and cleared and refilled by setFeatureInfos. getAllData hands out
		 * this same list: getVisibleViews reads it, and updateNewFlags edits its items in place.
		 */
		private final List<FeatureInfo> mFeatureInfos;

		public FeaturesAdapter(Context context, List<FeatureInfo> infos) {
			mContext = context;
			mFeatureInfos = infos;
			mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// IDs are positions, so an item's ID changes whenever the list order changes.
			setHasStableIds(true);
		}

		public Object getItem(int position) {
			return mFeatureInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemCount() {
			return mFeatureInfos.size();
		}

		@NotNull
		@Override
		public FeatureViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
			View view = mInflater.inflate(R.layout.fotor_main_footer_item, parent, false);
			return new FeatureViewHolder(view);
		}

		@Override
		public void onBindViewHolder(@NotNull FeatureViewHolder holder, int position) {
			FeatureInfo featureInfo = mFeatureInfos.get(position);
			holder.button.setImageResource(featureInfo.getThumbnailResID());
			holder.button.setButtonName(featureInfo.getTitleResID() == 0 ? null :
				FotorFeaturesContainer.this.getResources()
					.getString(featureInfo.getTitleResID()));
			holder.button.setOnClickListener(FotorFeaturesContainer.this);

			holder.button.setTag(position);
			holder.button.setProInIconCenter(true);

			int pluginType = FotorFeaturesFactory.convertToPluginType(featureInfo.getFeatureType());
			// Badge priority: the indicator shows when the plugin package is new or hasNew is set.
			// The pro icon needs a pro feature with no beta icon and no indicator. A new badge
			// then wins over a dot, and either one hides the pro icon.
			final boolean isShowIndicator =
				PreferenceUtils.isFeatureNewPkg(mContext, pluginType) || featureInfo.hasNew;
			holder.button.setShowIndicator(isShowIndicator ? 1 : 0);

			boolean isProFeature = FotorFeaturesFactory.isProFeature(featureInfo.getFeatureType());
			holder.button.setNeedProIcon(isProFeature && featureInfo.showBetaIcon == false &&
				isShowIndicator == false);
			if (featureInfo.showNewIcon) {
				holder.button.setNeedFeatureNew(true);
				holder.button.setNeedFeatureDot(false);
				holder.button.setNeedProIcon(false);
			} else if (featureInfo.showDotIcon) {
				holder.button.setNeedFeatureDot(true);
				holder.button.setNeedFeatureNew(false);
				holder.button.setNeedProIcon(false);
			} else {
				holder.button.setNeedFeatureDot(false);
				holder.button.setNeedFeatureNew(false);
			}
			holder.button.setNeedFeatureBeta(featureInfo.showBetaIcon);

			LinearLayout.LayoutParams params = (LayoutParams) holder.button.getLayoutParams();
			holder.button.setLayoutParams(params);
			holder.button.setNeedFeatureHot(false);
			// In A/B test group B, items without a new badge get a weak pro icon at a lower
			// position, except FILTER.
			if (isFeatureTestB() &&
				featureInfo.showNewIcon == false &&
				featureInfo.getFeatureType() != FeatureType.FILTER) {
				holder.button.setProAndIconMarginTop(SizeUtils.dp2px(0));
				holder.button.setProAndIconMarginEnd(SizeUtils.dp2px(16));
				holder.button.setWeakProIcon(true);
			} else {
				holder.button.setProAndIconMarginTop(SizeUtils.dp2px(4));
				holder.button.setProAndIconMarginEnd(SizeUtils.dp2px(16));
				holder.button.setWeakProIcon(false);
			}

			// The width fits 5.5 items per screen. For example, on a 1080 px screen where 5dp is
			// 15 px, the width is (1080 - 15) / 5.5 = 193 px; BEAUTY_AI subtracts 16dp instead.
			// Only the first item gets a 5dp left margin.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.button.getLayoutParams();
			// 按屏幕宽度比例设置宽度，一屏显示5.5个
			int dp5 = SizeUtils.dp2px(5);
			int margin = featureInfo.getFeatureType() == FeatureType.BEAUTY_AI ? SizeUtils.dp2px(16) : dp5;
			lp.width = (int) ((ScreenUtils.getScreenWidth() - margin) / 5.5f);
			lp.leftMargin = holder.getBindingAdapterPosition() == 0 ? dp5 : 0;
			holder.button.setLayoutParams(lp);
		}

		/**
		 * A feature counts as new while its stored flag is true. Missing keys default to true, so
		 * each listed feature starts badged until onClick writes false. SUPER_RESOLUTION and
		 * MAGIC_REMOVE match names exactly, the rest ignore case, and other types are never new.
		 */
		private boolean isNewFeature(String featureType) {
			boolean value = false;
			if (featureType.equals(FotorFeaturesFactory.FeatureType.SUPER_RESOLUTION.name())) {
				value = PreferenceUtils.isSuperResolutionEntrance();
			} else if (featureType.equals(FotorFeaturesFactory.FeatureType.MAGIC_REMOVE.name())) {
				value = SPUtils.getInstance()
					.getBoolean("key_show_new_object_remove", true);
			} else if (featureType.equalsIgnoreCase(FeatureType.SHAPE.name())){
				value = SPUtils.getInstance()
						.getBoolean("key_show_new_shape_crop", true);
			} else if (featureType.equalsIgnoreCase(FeatureType.COLORIZE.name())){
				value = SPUtils.getInstance()
						.getBoolean("key_show_new_color_rize", true);
			} else if (featureType.equalsIgnoreCase(FeatureType.GOART.name())){
				value = SPUtils.getInstance()
						.getBoolean("key_show_new_goart", true);
			} else if (featureType.equalsIgnoreCase(FeatureType.BACKGROUND_BLUR.name())){
				value = SPUtils.getInstance()
						.getBoolean("key_show_new_background_blur", true);
			} else if (featureType.equalsIgnoreCase(FeatureType.RESIZE.name())){
				value = SPUtils.getInstance()
						.getBoolean("key_show_new_resize", true);
			} else if (featureType.equalsIgnoreCase(FeatureType.OVERLAY.name())){
				value = SPUtils.getInstance()
						.getBoolean("key_show_new_overlay", true);

			} else if (featureType.equalsIgnoreCase(FeatureType.FACE_UNBLUR.name())){
				value = SPUtils.getInstance()
					.getBoolean("key_show_new_face_unblur", true);
			} else if (featureType.equalsIgnoreCase(FeatureType.OLD_PHOTO_RESTORER.name())){
				value = SPUtils.getInstance()
					.getBoolean("key_show_new_old_photo_restorer", true);
			} else if (featureType.equalsIgnoreCase(FeatureType.AI_EXTENDER.name())){
				value = SPUtils.getInstance()
					.getBoolean("key_show_new_ai_extender", true);
			} else if (featureType.equalsIgnoreCase(FeatureType.AI_REPLACE.name())){
				value = SPUtils.getInstance()
					.getBoolean("key_show_new_ai_fill", true);
			} else if (featureType.equalsIgnoreCase(FeatureType.AI_BACKGROUND.name())){
				value = SPUtils.getInstance()
					.getBoolean("key_show_new_ai_background", true);
			} else if (featureType.equalsIgnoreCase(FeatureType.MAGIC_SCENE.name())){
				value = SPUtils.getInstance()
					.getBoolean("key_show_new_beauty_ai_face", true);
			} else if (featureType.equalsIgnoreCase(FeatureType.BEAUTY_HAIR_AI.name())){
				value = SPUtils.getInstance()
					.getBoolean("key_show_new_beauty_change_hair", true);
			} else if (featureType.equalsIgnoreCase(FeatureType.BEAUTY_MOUTH_AI.name())){
				value = SPUtils.getInstance()
					.getBoolean("key_show_new_beauty_change_mouth", true);
			} else if (featureType.equalsIgnoreCase(FeatureType.BEAUTY_EYES_AI.name())){
				value = SPUtils.getInstance()
					.getBoolean("key_show_new_beauty_change_eyes", true);
			} else if (featureType.equalsIgnoreCase(FeatureType.AICHANGER.name())){
				value = SPUtils.getInstance()
					.getBoolean("key_show_new_ai_changer", true);
			}else if (featureType.equalsIgnoreCase(FeatureType.AI_BEAUTY_MAKEUP.name())){
				value = SPUtils.getInstance()
						.getBoolean("key_show_new_beauty_makeup", true);
			}else if (featureType.equalsIgnoreCase(FeatureType.BEAUTY_CLOTHES_AI.name())){
		    		value = SPUtils.getInstance()
			    		.getBoolean("KEY_SHOW_NEW_BEAUTY_CLOTHES_AI", true);
		    	}
			return value;
		}

		private final Context mContext;
		private final LayoutInflater mInflater;

		/**
		 * Four features map to material categories checked with the new-materials manager. Every
		 * other feature returns false and gets no dot.
		 */
		private boolean hasNewMaterials(String featureType) {
			if (FeatureType.MAGIC_SCENE.name().equals(featureType)) {
				return NewMaterialsManager.INSTANCE.hasNewMaterials(ToolsItemType.magic_scene);
			} else if (FeatureType.AI_BACKGROUND.name().equals(featureType)) {
				return NewMaterialsManager.INSTANCE.hasNewMaterials(ToolsItemType.ai_background);
			} else if (FeatureType.GOART.name().equals(featureType)) {
				return NewMaterialsManager.INSTANCE.hasNewMaterials(ToolsItemType.ai_art_effects);
			} else if (FeatureType.BEAUTY_HAIR_AI.name().equals(featureType)) {
				return NewMaterialsManager.INSTANCE.hasNewMaterials(ToolsItemType.ai_hairstyle);
			}
			return false;
		}

		/**
		 * Rebuilds the items from mFeatureList in order, resolving icon and title resources by the
		 * factory's resource name. valueOf throws if a name is not a FeatureType constant, and
		 * BEAUTY_MUSCLE_AI always shows only its beta icon.
		 */
		public void setFeatureInfos() {
			mFeatureInfos.clear();

			for (int i = 0; i < mFeatureList.size(); ++i) {
				String featureType = mFeatureList.get(i);
				FeatureInfo fInfo = new FeatureInfo();
				String resName = FotorFeaturesFactory.getFeatureResName(featureType);
				fInfo.setFeatureType(FeatureType.valueOf(featureType));
				fInfo.setThumbnailResID(FotorResUtils.getDrawableId(getContext(), resName));
				fInfo.setTitleResID(FotorResUtils.getStringId(getContext(), resName));
				if (isNewFeature(featureType)) {
					fInfo.showNewIcon = true;
				}
				if (hasNewMaterials(featureType)) {
					fInfo.showDotIcon = true;
				}
				if (fInfo.getFeatureType() == FeatureType.BEAUTY_MUSCLE_AI) {
					fInfo.showNewIcon = false;
					fInfo.showDotIcon = false;
					fInfo.showBetaIcon = true;
				}
				mFeatureInfos.add(fInfo);
			}
			notifyDataSetChanged();
		}

		@Override
		public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
			super.onAttachedToRecyclerView(recyclerView);
		}
	}

	/**
	 * Marks the given tab's material categories as read and refreshes the tab dots. RECIPE does
	 * neither.
	 */
	private void setReadTabMaterials(FeatureChangedListener.FeatureToolType oldTabType) {
		if (oldTabType == TOOLS) {
			setReadToolsNewMaterials();
			updateTabTags();
		} else if (oldTabType == BEAUTY) {
			setReadBeautyNewMaterials();
			updateTabTags();
		} else if (oldTabType == CUT_OUT) {
			setReadCutoutNewMaterials();
			updateTabTags();
		}
	}

	private void setReadToolsNewMaterials() {
		NewMaterialsManager.INSTANCE
			.markToolMaterialsRead(FeatureChangedListener.FeatureToolType.TOOLS.name(),
				ai_art_effects);
	}

	private void setReadBeautyNewMaterials() {
		NewMaterialsManager.INSTANCE
			.markToolMaterialsRead(FeatureChangedListener.FeatureToolType.BEAUTY.name(), magic_scene,
				ai_hairstyle);
	}

	private void setReadCutoutNewMaterials() {
		NewMaterialsManager.INSTANCE
			.markToolMaterialsRead(FeatureChangedListener.FeatureToolType.CUT_OUT.name(),
				ToolsItemType.ai_background);
	}

	/**
	 * Applies read states only to sticker, pixelate and background items. The value stored under
	 * an item's plugin type sets hasNew, and a missing entry counts as false. Each matching item
	 * is rebound so onBindViewHolder can show or hide the indicator.
	 */
	void updateNewFlags(SparseArray<Boolean> values) {
		if (values == null) return;
		if (mAdapter != null) {
			List<FeatureInfo> infos = mAdapter.getAllData();
			if (infos == null || infos.isEmpty()) return;

			for (int i = 0; i < infos.size(); i++) {
				FeatureInfo itemInfo = infos.get(i);
				int pType = FotorFeaturesFactory.convertToPluginType(itemInfo.getFeatureType());
				if (pType == FotorFeaturesFactory.convertToPluginType(STICKERS) || pType == FotorFeaturesFactory.convertToPluginType(PIXELATE) || pType == FotorFeaturesFactory.convertToPluginType(BACKGROUND)) {
					Boolean isNew = values.get(pType);
					itemInfo.hasNew = (isNew != null && isNew);
					mAdapter.notifyItemChanged(i);
				}
			}
		}
	}

	public void handJumper(String name, String toolDirection) {
		// Delays the jump so the list has laid out its items: 10 ms when isExperience, otherwise
		// 100 ms.
		mRecyclerView.postDelayed(() -> jumpToFeature(name), isExperience ? 10 : 100);
	}

	/**
	 * Resolves the name through the mapper and taps the first item whose type name matches,
	 * ignoring case. With no match, the tools tab shows the not-found dialog, and every tab runs
	 * the first impression report instead.
	 */
	void jumpToFeature(String name) {
		int itemCount = mAdapter.getItemCount();
		mockClick = false;
		for (int i = 0; i < itemCount; i++) {
			Object item = mAdapter.getItem(i);
			if (item instanceof FeatureInfo && ((FeatureInfo) item).getFeatureType().name()
					.equalsIgnoreCase(FeatureNameMapper.resolveFeatureName(name))) {
				mockClick = true;
				mockClick(i);
				break;
			}
		}
		if (!mockClick && toolType == FeatureChangedListener.FeatureToolType.TOOLS) {
			showNotFundSchemeDialog();
		}
		if (!mockClick) {
			analyticsFeatureFirstMenuShowInternal();
		} else {
			Log.d(TAG,
					"handJumper() \u8981\u8df3\u8f6c\u4e8c\u7ea7\u9875\u9762\u6240\u4ee5\u4e0d\u5f39\u51fa\u5f39\u7a97\u5e7f\u544a");
		}
	}

	void selectToolsTab(View v) {
		selectTab(TOOLS);
	}

	void selectBeautyTab(View v) {
		selectTab(BEAUTY);
	}

	/**
	 * Each tab's dot shows when that tab's categories have new materials that are not all read
	 * under the tab's name. The stored cutout flag (default false) shows the new label and then
	 * hides the cutout dot.
	 */
	private void updateTabTags() {
		if (cutoutShowNewMaterials()) {
			mCutoutDot.setVisibility(VISIBLE);
		} else {
			mCutoutDot.setVisibility(GONE);
		}
		if (beautyShowNewMaterials()) {
			mBeautyDot.setVisibility(VISIBLE);
		} else {
			mBeautyDot.setVisibility(GONE);
		}
		if (toolsShowNewMaterials()) {
			mEditDot.setVisibility(VISIBLE);
		} else {
			mEditDot.setVisibility(GONE);
		}
		if (SPUtils.getInstance().getBoolean("editor_cutout_new", false)) {
			mCutoutNew.setVisibility(VISIBLE);
			mCutoutDot.setVisibility(GONE);
		} else {
			mCutoutNew.setVisibility(GONE);
		}
	}

	private boolean cutoutShowNewMaterials() {
		return NewMaterialsManager.INSTANCE.hasNewMaterials(ai_background) &&
			NewMaterialsManager.INSTANCE.isAllMaterialsRead(FeatureChangedListener.FeatureToolType.CUT_OUT.name(),
				ai_background) == false;
	}


	/**
	 * Beauty covers two categories. New materials in either one is enough, unless the manager
	 * reports both as read under the beauty tab.
	 */
	private boolean beautyShowNewMaterials() {
		return (NewMaterialsManager.INSTANCE.hasNewMaterials(magic_scene) ||
			NewMaterialsManager.INSTANCE.hasNewMaterials(ai_hairstyle)) &&
			NewMaterialsManager.INSTANCE.isAllMaterialsRead(FeatureChangedListener.FeatureToolType.BEAUTY.name(),
				magic_scene,
				ai_hairstyle) == false;
	}

	private boolean toolsShowNewMaterials() {
		return NewMaterialsManager.INSTANCE.hasNewMaterials(ToolsItemType.ai_art_effects) &&
			NewMaterialsManager.INSTANCE.isAllMaterialsRead(FeatureChangedListener.FeatureToolType.TOOLS.name(),
				ToolsItemType.ai_art_effects) == false;
	}

	/**
	 * Remote-config A/B group. It only affects where onBindViewHolder places the pro icon.
	 */
	private boolean isFeatureTestB() {
		return RemoteConfigManager.getInstance()
				.isAbTestGroupB();
	}

	public RecyclerView getRecyclerView() {
		return mRecyclerView;
	}
}
