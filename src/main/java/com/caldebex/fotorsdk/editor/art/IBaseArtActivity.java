/*
 * Base screen for the cut-out art editors: it loads a picked image, runs the person cut-out, then
 * lets the user pick an effect resource, touch up the mask with eraser and restore brushes, and
 * save or share. onCreate runs readIntentArgs and then initView; initData runs only when
 * needInitData, false here, returns true. Once the model reports ready, onModelInitialized starts
 * loadImage, onLoadComplete passes the bitmap to ArtProcessTask, and onLoadResult feeds the layer
 * to the painter. A timer moves the loading bar through four stages driven by the cutout
 * callbacks, while flags such as processing, resultLoaded, listLoaded, firstLoad and hasEdits gate
 * back, reselect, save and tips.
 */
package com.caldebex.fotorsdk.editor.art;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.component.e.a.a.a.a.jOeC.QqriQnS;
import com.caldebex.fotorsdk.FotorBaseActivity;
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper;
import com.caldebex.fotorsdk.ad.FotorAdManager;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.album.EditorImagePickerActivity;
import com.caldebex.fotorsdk.editor.art.backgroundremove.BgRemoverActivity;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.editor.art.doubleexposure.DoubleExposureActivity;
import com.caldebex.fotorsdk.editor.art.doublefilters.DoubleFiltersArtActivity;
import com.caldebex.fotorsdk.editor.art.duotone.DuoToneArtActivity;
import com.caldebex.fotorsdk.editor.feature.mosaic.MosaicPainter;
import com.caldebex.fotorsdk.editor.utils.ScreenShotListener;
import com.caldebex.fotorsdk.editor.widget.EditorNavigationBar;
import com.caldebex.fotorsdk.editor.widget.FotorMosaicBrushSizeDisplayer;
import com.caldebex.fotorsdk.entity.BaseArtInfo;
import com.caldebex.fotorsdk.entity.MosaicPath;
import com.caldebex.fotorsdk.event.EventBaseI;
import com.caldebex.fotorsdk.jump.StoreNavigator;
import com.caldebex.fotorsdk.paid.SubscribeGuideDialog;
import com.caldebex.fotorsdk.paid.SubscribeGuideView;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeDialogUtils;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.services.AsyncLoader;
import com.caldebex.fotorsdk.share.ShareActivity;
import com.caldebex.fotorsdk.share.executor.ShareParams;
import com.caldebex.fotorsdk.store.v2.Store2Manager;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.utils.FOSubscribeHelper;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.fotorsdk.utils.IWaitAutoSave;
import com.caldebex.fotorsdk.utils.ImageSize;
import com.caldebex.fotorsdk.utils.LoadImageTask;
import com.caldebex.fotorsdk.utils.SubscribedAutoSave;
import com.caldebex.fotorsdk.utils.permission.PermissionInfo;
import com.caldebex.fotorsdk.utils.permission.PermissionRequester;
import com.caldebex.fotorsdk.widget.FOTipsGuideView;
import com.caldebex.fotorsdk.widget.FotorActionDialog;
import com.caldebex.fotorsdk.widget.FotorBlueLoadingDialog;
import com.caldebex.fotorsdk.widget.FotorSaveButton;
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar;
import com.tradplus.ads.FeatureEventTracker;
import com.tradplus.ads.AnalyticsHub;
import com.tradplus.ads.xa2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Subclasses supply the preview view, the subscribe source, the resource adapter and loadItems; T
 * is the resource type the panel lists, and artInfo holds whichever item is picked.
 */
public abstract class IBaseArtActivity<T extends BaseArtInfo> extends FotorBaseActivity implements LoadImageTask.OnLoadImageListener,
		ArtPanelView.PanelListener, EditorNavigationBar.NavigationListener, ArtSaveTask.ArtResourceListener,
		MosaicPainter.MosaicListener, SubscribeManager.StateListener, SubscribedAutoSave, AiCutoutProcessor.CutoutListener,
		SubscribeManager.UiProvider, LongPressView.LongPressCallback, LoginOrBindGuideHelper.RequestCountListener, IWaitAutoSave {

	protected boolean resetDone;
	/** The person mask changed since the effect was last rendered. */
	protected boolean needsRefresh;

	/**
	 * sourceUri is the image being loaded or cut out; originalUri is the last image whose cut-out
	 * finished, since onLoadResult copies sourceUri into it, and back or a failed reload puts
	 * sourceUri back to it.
	 */
	protected Uri sourceUri;
	/**
	 * Set by onSaveSuccess; onSaveClick shares this file instead of saving again while there are
	 * no new edits.
	 */
	protected Uri savedUri;
	protected Uri originalUri;
	protected String theme;
	protected String artType;
	protected String titleText;
	protected String artTitle;
	protected FotorSaveButton saveButton;
	/**
	 * The running cut-out task; it is replaced on each load or retry and cancelled on back and in
	 * onDestroy.
	 */
	ArtProcessTask processTask;
	protected SubscribeGuideView subscribeGuide;
	/**
	 * Preview-sized image that the painter draws on and that retries reuse; the back path may
	 * replace it by decoding originalUri again.
	 */
	protected Bitmap previewBitmap;
	protected String resourceId;
	protected LoadImageTask loadImageTask;
	protected View backView;
	protected View reselectView;
	protected View personButton;
	protected ArtModelLoader modelLoader;
	protected ProgressBar progressBar;
	protected TextView loadingTipsText;
	protected TextView progressText;
	private Timer progressTimer;
	private TimerTask progressTask;
	protected FrameLayout editView;
	private FrameLayout mainFrame;
	protected FrameLayout canvasLayout;
	protected ImageView swapButton;
	protected ImageView cropButton;
	private View seekContainer;
	protected View loadingView;
	protected ArtPanelView panelView;
	protected PersonPainter personPainter;
	protected int panelIndex;
	protected BaseArtInfo artInfo;
	private View redoUndoLayout;
	private ImageButton undoButton;
	private ImageButton redoButton;
	/**
	 * Decode bound from DeviceUtils, set in loadImage and reused when back decodes the previous
	 * image again.
	 */
	protected int previewSize;
	private ThumbCenterVerticalSeekBar brushSeekBar;
	/**
	 * Set by mask edits, resets and resource changes, and cleared by onSaveSuccess; it decides
	 * between a confirm dialog and leaving at once, and between saving and sharing the existing
	 * file.
	 */
	protected boolean hasEdits = false;
	/**
	 * Set when the subscribe page opens from save; checkAutoSave saves on return only if the user
	 * has become pro, and clears it either way.
	 */
	private boolean pendingSave = false;
	/**
	 * Whether the last cut-out succeeded; setLoadingVisible shows the retry dialog only while this
	 * is false.
	 */
	protected boolean resultLoaded = false;
	/**
	 * False while an image is loading or being cut out; true once a result or failure arrives, or
	 * when back or a load error ends the attempt. Back, reselect and save all branch on it.
	 */
	protected boolean processing = false;
	/**
	 * Set when the resource list arrives; brush drags and the tip guide wait for it.
	 */
	protected boolean listLoaded = false;
	protected boolean autoRetry = true;
	private int loadingStage = 0;
	/**
	 * Bounds for the timer-driven bar: each tick adds one point but is held between progressMin
	 * and progressMax, and each new stage takes the old max as its min.
	 */
	int progressMin = 0;
	int progressMax = 30;
	/**
	 * Text the timer copies into the tips label on every tick; each stage swaps it.
	 */
	String loadingTips = "";
	/**
	 * Checks and asks for image read permission before a save may proceed.
	 */
	private final PermissionRequester permissionRequester = new PermissionRequester(
			PermissionInfo.getReadImagesPermission());
	/**
	 * True until onResultFinished handles the first result; while true, a load error shows the
	 * error view and back skips the restore path.
	 */
	protected boolean firstLoad = true;
	/**
	 * Set by the re-edit event and cleared by the reselect button; when set, back during a pending
	 * reload leaves the screen instead of restoring the previous image.
	 */
	protected boolean forceReselect = false;
	private View tipView;
	protected FOTipsGuideView tipsGuideView;
	FotorMosaicBrushSizeDisplayer brushSizeDisplayer;
	protected ImageSize imageSize;
	private View errorView;
	private TextView watermarkView;
	/**
	 * Checked and cleared in onPause, which unregisters the screenshot listener.
	 */
	boolean pendingScreenShot;
	private FotorBlueLoadingDialog loadingDialog;
	/**
	 * One-shot flag: showTipGuide adds a tip for the custom resource item and clears this only
	 * once that item's view exists.
	 */
	protected boolean showCustomResTip = false;

	/**
	 * May return null, in which case the canvas gets no preview view.
	 */
	protected abstract View createPreviewView();

	protected abstract String getSubscribeSource();

	public abstract ArtResourceAdapter<T> createResourceAdapter();

	@Override
	public boolean needInterceptBackPressed() {
		return true;
	}

	private void remoiveTipsView() {
		mainFrame.removeView(tipView);
	}

	/**
	 * Shared by both buttons; it does not change their enabled states, which follow the counts
	 * passed to onUndoComplete and onRedoComplete.
	 */
	private final View.OnClickListener undoRedoListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == undoButton) {
				personPainter.undo();
				hasEdits = true;
				AnalyticsHub.reportSingle("cutout_edit_item_click", "item", titleText+"_"+theme+"_undo");
				trackButtonClick("undo");
			} else if (v == redoButton) {
				personPainter.redo();
				hasEdits = true;
				AnalyticsHub.reportSingle("cutout_edit_item_click", "item", titleText+"_"+theme+"_redo");
				trackButtonClick("redo");
			}
		}
	};

	/**
	 * Returns 0 while no resource is picked, else the resource's isPro; onArtInfoChanged treats
	 * level 1 as paid.
	 */
	protected int getProLevel() {
		return artInfo != null ? artInfo.isPro : 0;
	}

	/**
	 * The loading view is shown first, and the live data is observed before init, so
	 * onModelInitialized runs once the model is ready and starts the image load; needExtraModel
	 * lets a subclass ask for more.
	 */
	protected void initData() {
		resetLoadingView();
		modelLoader = new AiCutoutProcessor(this);
		modelLoader.getInitLiveData().observe(this, this::onModelInitialized);
		modelLoader.init(this, true, needExtraModel());
		SubscribeManager.getInstance().addStateListener(this);
	}

	/**
	 * Builds the screen: the panel, top bar, preview, painter overlay with undo, redo and brush
	 * slider, a centred watermark and a subscribe banner. It must run after readIntentArgs,
	 * because artTitle and the subscribe source feed the title, watermark and banner.
	 */
	protected void initView() {
		canvasLayout = findViewById(R.id.canvans_layout);
		editView = findViewById(R.id.edit_view);
		loadingView = findViewById(R.id.art_loading_view);
		// Consumes taps so nothing under the loading view can be touched while it shows.
		loadingView.setOnClickListener(clickEvent -> { });
		progressBar  =  findViewById(R.id.circleProgressBar);
		loadingTipsText =  findViewById(R.id.tv_loading_tips);
		progressText = findViewById(R.id.tvProgress);
		errorView = findViewById(R.id.art_error_view);
		errorView.setOnClickListener(IBaseArtActivity::onErrorViewClick);
		personButton = findViewById(R.id.canvas_person_button);
		initPanel();
		TextView titleTextView = (TextView) findViewById(R.id.title_template);
		titleTextView.setText(artTitle);
		backView = findViewById(R.id.back);
		backView.setOnClickListener(this::onBackClick);
		reselectView = findViewById(R.id.reselect);
		reselectView.setOnClickListener(this::onReselectClick);
		personButton.setOnClickListener(this::onPersonButtonClick);
		saveButton = findViewById(R.id.save_btn);
		saveButton.setOnClickListener(this::onSaveButtonClick);
		View previewView = createPreviewView();
		if (previewView != null) {
			canvasLayout.addView(previewView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
		}
		// This local shadows the editView field; the inflated painter layout is added into the
		// field's container further down.
		View editView = LayoutInflater.from(this).inflate(R.layout.layout_person_painter, this.editView, false);
		personPainter = editView.findViewById(R.id.person_painter);
		redoUndoLayout = editView.findViewById(R.id.fotor_art_redoundo_ll);
		undoButton = editView.findViewById(R.id.fotor_art_undo_button);
		redoButton = editView.findViewById(R.id.fotor_art_redo_button);
		// Both start disabled; the first stroke enables undo through onMosaicDrawComplete.
		redoButton.setEnabled(false);
		undoButton.setEnabled(false);
		brushSizeDisplayer = editView.findViewById(R.id.fotor_art_brush_size_displayer);
		brushSizeDisplayer.setBrushSize(personPainter.getPaintSize());
		seekContainer = editView.findViewById(R.id.fotor_person_seek_container);
		brushSeekBar = editView.findViewById(R.id.fotor_person_seek);
		// Starts the slider at the painter's current size so the two agree before any drag.
		brushSeekBar.setProgress(personPainter.getDisplaySizeProgress());
		swapButton = findViewById(R.id.canvas_swap_button);
		cropButton = findViewById(R.id.canvas_crop_button);
		swapButton.setOnClickListener(this::onSwapClick);
		cropButton.setOnClickListener(this::onCropClick);
		brushSeekBar.setOnSeekBarChangeListener(new BrushSeekBarListener(this));
		undoButton.setOnClickListener(undoRedoListener);
		redoButton.setOnClickListener(undoRedoListener);
		personPainter.setMosaicInterFace(this);
		this.editView.addView(editView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		panelIndex = 0;
		personPainter.setBottomMargin(0);
		imageSize = new ImageSize();

		tipsGuideView = ((FOTipsGuideView) findViewById(R.id.art_tips_guide_view));
		tipsGuideView.setNeedDefaultHelp(false);
		// Two-line watermark, the title at 24dp and the tip text at 16dp, kept hidden until
		// updateWatermarkGuide shows it.
		watermarkView = new TextView(this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		watermarkView.setTextColor(Color.WHITE);
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(artTitle);
		// INCLUSIVE_EXCLUSIVE keeps the 24dp span from growing over the newline appended next, so
		// only the second span sizes the tip line.
		builder.setSpan(new AbsoluteSizeSpan(24, true), 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		builder.append("\n");
		int start = builder.length();
		builder.append(getString(R.string.art_water_mark_tips));
		builder.setSpan(new AbsoluteSizeSpan(16, true), start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		watermarkView.setText(builder);
		watermarkView.setGravity(Gravity.CENTER);
		watermarkView.setVisibility(View.GONE);
		watermarkView.setShadowLayer(10, 5, 5, Color.parseColor("#4D101011"));
		canvasLayout.addView(watermarkView, params);
		// Banner placed along the canvas top with 16dp above and 15dp at each side; tapping it
		// goes to onSubscribeGuideClick.
		subscribeGuide = new SubscribeGuideView(this,false, getSubscribeSource(), "");
		subscribeGuide.setClickAction(() -> onSubscribeGuideClick());

		FrameLayout.LayoutParams subscribeViewParamas = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		subscribeViewParamas.topMargin = SizeUtils.dp2px(16);
		subscribeViewParamas.leftMargin = SizeUtils.dp2px(15);
		subscribeViewParamas.rightMargin = SizeUtils.dp2px(15);
		canvasLayout.addView(subscribeGuide.getContentView(),subscribeViewParamas);
		// Registers for free-use count updates; onDestroy unregisters.
		LoginOrBindGuideHelper.getMInstance().registerListner(this);
	}

	static void onErrorViewClick(View view) {
		LogUtils.w("error click do nothing");
	}

	/**
	 * safeClick drops rapid repeat taps so back runs once.
	 */
	private void onBackClick(View view) {
		if (FastClickUtils.safeClick()) {
			onBackPressed();
		}
	}

	private void onReselectClick(View view) {
		if (FastClickUtils.safeClick()) {
			forceReselect = false;
			onReselectOrDiscard();
		}
	}

	/**
	 * Enters mask editing: the button hides, the panel runs its proportion action, and the paint
	 * tips are posted so they are shown after the panel has handled it.
	 */
	private void onPersonButtonClick(View view) {
		view.setVisibility(View.GONE);
		hideTipView();
		panelView.performProportion();
		panelView.post(this::showPaintTips);
	}

	/**
	 * Without read permission the save waits; onRequestPermissionsResult resumes it through
	 * checkPurchaseAndSave once every permission is granted.
	 */
	private void onSaveButtonClick(View view) {
		if (permissionRequester.hasMissingRequiredPermission(getApplicationContext())) {
			requestReadPermission();
			return;
		}
		PreferenceUtils.markEditFeatureDone();
		checkPurchaseAndSave();
	}

	private void onSwapClick(View view) {
		toggleSwapSelected();
	}

	private void onCropClick(View view) {
		setCropMode(!cropButton.isSelected());
	}

	private void onSubscribeGuideClick() {
		showSubscribeDialog(bitmap -> subscribeWithBitmap(bitmap));
	}

	/**
	 * With a pro-styled save button the banner gets a free-trial or plain pro title and a feature
	 * tag from artType: "2" color_splash, "3" background_remover, "1" duotone, anything else
	 * double_exposure, with avatar screens overriding it to profile_pics. Otherwise the banner
	 * only refreshes. artInfo is non-null here, because pro style is turned on only for a picked
	 * resource.
	 */
	private void updateSubscribeGuide() {
		if (saveButton.getShowProStyle()) {
			if (SubscribeManager.getInstance().canShowFreeTrial()) {
				subscribeGuide.setTitle(getString(R.string.new_pro_guide_desc_material));
			} else {
				subscribeGuide.setTitle(getString(R.string.new_pro_guide_desc_material_pro));
			}

			if("2".equals(artType)){
				subscribeGuide.setFeatureName("color_splash");
				subscribeGuide.setSourceTag("color_splash");
			}else if("3".equals(artType)){
				subscribeGuide.setFeatureName("background_remover");
				subscribeGuide.setSourceTag("background_remover");
			}else if("1".equals(artType)){
				subscribeGuide.setFeatureName("duotone");
				subscribeGuide.setSourceTag("duotone");
			}else{
				subscribeGuide.setFeatureName("double_exposure");
				subscribeGuide.setSourceTag("double_exposure");
			}
			if(isAvatarActivity()){
				subscribeGuide.setSourceTag("profile_pics");
				subscribeGuide.setFeatureName("profile_pics");
			}

			subscribeGuide.setAnalyticsTag(String.valueOf(artInfo.getPackID()));

			subscribeGuide.refreshVisibility();
		} else {
			subscribeGuide.refresh();
		}
	}

	/**
	 * Decided by class name: any subclass whose name contains "Avatar" counts.
	 */
	protected boolean isAvatarActivity(){
		return getClass().getName().contains("Avatar");
	}

	protected View getHelpView(){
		return findViewById(R.id.fotor_navigation_help);
	}

	/**
	 * originalUri starts equal to sourceUri so that back and load errors always have an image to
	 * return to; avatar screens ignore the theme extra.
	 */
	protected void readIntentArgs() {
		originalUri = sourceUri = getIntent().getData();
		artType = getIntent().getStringExtra("type_extra");
		theme = isAvatarActivity() ? "profile_pics" : getIntent().getStringExtra("theme_extra");
		titleText = getIntent().getStringExtra("title_extra");
		artTitle = getIntent().getStringExtra("art_title_extra");
		resourceId = getIntent().getStringExtra("art_resource_id");
		Map<String, Object> map = new HashMap<>();
		map.put("theme", theme);
		AnalyticsHub.dispatchEvent("fotor_mobile$enter$cutout_project_page", map);
	}

	protected void onCutoutFinished() {
	}

	private void initPanel() {
		FrameLayout libraryLayout = findViewById(R.id.panel_container);
		View panelLayout = LayoutInflater.from(this).inflate(R.layout.art_view_panel_layout, libraryLayout,
				false);
		panelView = panelLayout.findViewById(R.id.footer_panel);
		panelView.setPanelListener(this);
		libraryLayout.addView(panelLayout);
	}

	protected String getClassId(){
		return null;
	}

	@Override
	public void resetWaitSaveState() {
		pendingSave = false;
	}

	/**
	 * Retry path: runs the cut-out again on the current previewBitmap without decoding the image
	 * again.
	 */
	private void startCutoutTask() {
		resetLoadingView();
		startProgressTimer();
		processing = false;
		processTask = new ArtProcessTask(modelLoader, sourceUri, result -> onLoadResult(result));
		processTask.execute(previewBitmap);
	}

	/**
	 * A cancelled Timer cannot be reused, so the old timer and task are cancelled and nulled and
	 * fresh ones are made. Stage one then starts at 0 and is capped at 30; at one point per 100 ms
	 * tick the bar reaches 30 after about 3 seconds.
	 */
	private void startProgressTimer() {
		cancelProgressTimer();
		if (progressTimer == null) {
			progressTimer = new Timer();
		}
		if (progressTask == null) {
			progressTask = new ProgressTimerTask(this);
		}
		// The first tick posts to the UI thread, so it reads the stage values set below rather
		// than stale ones.
		progressTimer.schedule(progressTask, 0, 100);
		loadingStage = 0;
		loadingTips = getString(R.string.art_loading_tips1);
		progressMin = 0;
		progressMax = 30;
		progressBar.setProgress(0);
	}

	/**
	 * Does nothing when no timer runs; nulling both lets startProgressTimer create new ones.
	 */
	private void cancelProgressTimer() {
		if (progressTask != null) {
			progressTask.cancel();
			progressTask = null;
		}
		if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer = null;
		}
	}

	/**
	 * Not cancelable, so the user must either retry, which runs the cut-out again on the same
	 * bitmap, or cancel, which closes the screen.
	 */
	private void showRetryDialog() {
		DialogFragment fragment = FotorActionDialog.newInstance(getString(R.string.art_cut_fail_title),
				getString(R.string.art_cut_fail_content),
				getString(R.string.art_cut_fail_tryagain),
				getString(android.R.string.cancel), true,
				new FotorActionDialog.ActionDialogListener() {
					@Override
					public void onNevButtonClick(FotorActionDialog dialog) {
						finish();
					}

					@Override
					public void onPovButtonClick(FotorActionDialog dialog) {
						dialog.dismiss();
						startCutoutTask();
					}
				});
		fragment.setCancelable(false);
		fragment.show(getSupportFragmentManager(), "retry");
	}

	/**
	 * After the first result, back during a reload cancels it and restores the previous image
	 * instead of leaving, or leaves at once after a re-edit event. During the first load it
	 * cancels work and falls through. Once processing is over it leaves, asking first if there are
	 * edits.
	 */
	@Override
	public void onBackInvoke() {
		if (!firstLoad && !processing) {
			// Marks the attempt as over, so the next back press takes the leave path below.
			processing = true;
			if (processTask != null) {
				processTask.cancel(false);
			}
			if (loadImageTask != null) {
				loadImageTask.cancel(false);
			}
			if (forceReselect) {
				super.onBackInvoke();
				return;
			}
			cancelProgressTimer();
			setLoadingVisible(false);
			// Decodes the last finished image at preview size; if decoding fails, the current
			// previewBitmap is kept and its size is used.
			Bitmap original = BitmapDecodeUtils.decode(this, originalUri, previewSize, previewSize,
					new ImageSize());
			if (original != null) {
				previewBitmap = original;
			}
			onCancelReload();
			sourceUri = originalUri;
			imageSize.setOriginalSize(previewBitmap.getWidth(), previewBitmap.getHeight());
			return;
		} else if (!processing) {
			// During the first load, the tasks and timer are cancelled only once a cut-out task
			// exists.
			if (processTask != null) {
				processTask.cancel(false);
				cancelProgressTimer();
				if (loadImageTask != null) {
					loadImageTask.cancel(false);
				}
			}
		}
		AnalyticsHub.reportSingle("cutout_discard_click", "item", "discard");
		// With edits, the exit dialog decides; its discard button finishes with RESULT_CANCELED.
		if (hasEdits) {
			showExitDialog();
			onCutoutFinished();
		} else {
			super.onBackInvoke();
		}
	}

	protected boolean hasStatus(){
		return false;
	}

	protected boolean needExtraModel() {
		return false;
	}

	protected void onCancelReload() {

	}

	protected void setCropMode(boolean crop) {
		cropButton.setSelected(crop);
		trackButtonClick("crop");
	}

	protected void toggleSwapSelected() {
		swapButton.setSelected(!swapButton.isSelected());
	}

	/**
	 * Save turns pro-styled only for a level-1 resource and a non-pro user: isPro 1 with no
	 * subscription gives pro style, while isPro 0 or a pro user gives the plain button. The
	 * watermark and banner then follow that style.
	 */
	protected void onArtInfoChanged() {
		hasEdits = true;
		int proLevel = getProLevel();
		boolean isProUser = SubscribeManager.getInstance().isProUser();
		saveButton.setShowProStyle(proLevel == 1 && !isProUser);
		updateWatermarkGuide(false);
	}

	/**
	 * 342 is the request code launchImagePicker uses. A picked image replaces sourceUri and goes
	 * through the full load and cut-out, while originalUri keeps the old image until the new
	 * result arrives.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == 342) {
			Uri imageUri = data.getData();
			if (imageUri != null) {
				sourceUri = imageUri;
				loadImage();
			}
		}
	}

	/**
	 * While a finger is on the painter, the panel and save are locked and undo and redo fade out;
	 * onTouchUp reverses this and enables reset only if the mask differs from the cut-out.
	 */
	@Override
	public void onTouchDown() {
		panelView.touchEnabled = false;
		saveButton.setEnabled(false);
		redoUndoLayout.animate().alpha(0).setDuration(100).withEndAction(IBaseArtActivity.this::hideRedoUndo).start();
	}

	private void hideRedoUndo() {
		redoUndoLayout.setVisibility(View.GONE);
	}

	private void showRedoUndo() {
		redoUndoLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onTouchUp() {
		panelView.touchEnabled = true;
		saveButton.setEnabled(true);
		redoUndoLayout.animate()
				.alpha(1f).setDuration(100)
				.withStartAction(this::showRedoUndo)
				.start();
		panelView.setResetEnabled(!personPainter.isUnchanged());
	}

	/**
	 * A new stroke makes redo history stale, so redo is disabled and the painter's redo stack
	 * cleared. needsRefresh makes the next return to the canvas render the effect again.
	 */
	@Override
	public void onMosaicDrawComplete(int mosaicCount) {
		undoButton.setEnabled(mosaicCount > 0);
		redoButton.setEnabled(false);
		personPainter.clearRedoStack();
		hasEdits = true;
		needsRefresh = true;
	}

	/**
	 * Button states follow the painter's stack sizes, for example undoCount 0 and redoCount 2
	 * leave only redo enabled.
	 */
	@Override
	public void onUndoComplete(int undoCount, int redoCount) {
		undoButton.setEnabled(undoCount > 0);
		redoButton.setEnabled(redoCount > 0);
		needsRefresh = true;
	}

	@Override
	public void onRedoComplete(int undoCount, int redoCount) {
		undoButton.setEnabled(undoCount > 0);
		redoButton.setEnabled(redoCount > 0);
		needsRefresh = true;
	}

	/**
	 * The person mask was edited: the screen's effect is rendered again over the new cut-out.
	 * render true rebuilds the person bitmap first. Screens with an effect override it.
	 */
	public void refreshEffect(boolean render) {
	}

	/** The canvas was zoomed: screens with a brush keep its coordinates in step. */
	public void onViewportChanged() {
	}

	// ArtPanelView.PanelListener, EditorNavigationBar.NavigationListener and
	// AiCutoutProcessor.CutoutListener, answered by this screen's own handlers.

	@Override
	public void onTextureVisibilityChanged(boolean visible) {
		updateCanvasVisibility(visible);
	}

	/**
	 * Choosing proportion switches from the effect canvas to mask editing.
	 */
	@Override
	public void onProportionSelected() {
		cancelAiFace();
	}

	@Override
	public void onResetRequested() {
		onResetClick();
	}

	@Override
	public void onRestoreSelected() {
		onRestoreClick();
	}

	/** The paint tool is the restore brush. */
	@Override
	public void onPaintSelected() {
		onRestoreClick();
	}

	@Override
	public void onEraseSelected() {
		onEraserClick();
	}

	/** A second tap on the current tool shows or hides the brush size slider. */
	@Override
	public void onToolReselected() {
		onBrushClick();
	}

	/**
	 * Non-art data is refused; returns true only when a different resource was applied.
	 */
	@Override
	public boolean onResourceSelected(ExpandData data) {
		return data instanceof BaseArtInfo && onItemSelected((BaseArtInfo) data);
	}

	@Override
	public void onApplyClick() {
		onSaveClick();
	}

	/**
	 * The cutout callbacks move the loading bar to its next stage.
	 */
	@Override
	public void onUploadStarted() {
		onLoadingStage2();
	}

	@Override
	public void onPollStart() {
		onLoadingStage3();
	}

	@Override
	public void onDownloadFinished() {
		onLoadingStage4();
	}

	/** The last stage already runs to its cap; the merge adds none. */
	@Override
	public void onMergeFinished() {
	}

	public void onRestoreClick() {
		personPainter.setRestoreMode();
		AnalyticsHub.reportSingle("cutout_edit_item_click", "item", titleText+"_"+theme+"_restore");
		trackButtonClick("restore");
	}

	public void onBrushClick() {
		if (seekContainer.getVisibility() == View.VISIBLE) {
			seekContainer.setVisibility(View.GONE);
		} else {
			seekContainer.setVisibility(View.VISIBLE);
		}
	}

	public void onEraserClick() {
		personPainter.setEraserMode();
		AnalyticsHub.reportSingle("cutout_edit_item_click", "item", titleText+"_"+theme+"_eraser");
		trackButtonClick("eraser");
	}

	public void onResetClick() {
		// Nothing happens when the mask is untouched; otherwise the user confirms before
		// resetEdits runs.
		if (personPainter.isUnchanged()) {
			return;
		}
		AnalyticsHub.reportSingle("cutout_edit_item_click", "item", titleText+"_"+theme+"_reset");
		trackButtonClick("reset");
		FotorActionDialog actionDialog = FotorActionDialog
				.newInstance(getString(R.string.art_tfl_reset_dialog_title),
						getString(R.string.art_tfl_reset_dialog_content),
						getString(R.string.art_tfl_reset_dialog_button),
						getString(R.string.string_cancel),
						true, new FotorActionDialog.ActionDialogListener() {
					@Override
					public void onNevButtonClick(FotorActionDialog dialog) {
						dialog.dismiss();
					}

					@Override
					public void onPovButtonClick(FotorActionDialog dialog) {
						dialog.dismiss();
						resetEdits();
					}
				});
		actionDialog.show(getSupportFragmentManager(), "resetDialog");
	}

	/**
	 * Picking the current resource again (same uniqueId) only ends the loading state and returns
	 * false. Otherwise the old item is deselected, the new one is marked and onArtInfoChanged
	 * updates the pro style. info must not be null.
	 */
	public boolean onItemSelected(BaseArtInfo info) {
		if (artInfo != null && TextUtils.equals(artInfo.uniqueId, info.uniqueId)) {
			setLoadingVisible(false);
			return false;
		}
		if (artInfo != null) {
			artInfo.isSelected = false;
		}
		info.isSelected = true;
		artInfo = info;
		onArtInfoChanged();
		return true;
	}

	public void onReselectOrDiscard() {
		// Acts only once processing is over and no error is shown; with edits, the user confirms
		// before the picker opens, and the picker's result comes back in onActivityResult.
		if (errorView.getVisibility() != View.VISIBLE && processing) {
			hideTipView();
			AnalyticsHub.reportSingle("cutout_discard_click", "item", "new");
			if (hasEdits) {
				FotorActionDialog.newInstance(getString(R.string.fotor_action_reselect_dialog_title),
						getString(R.string.fotor_action_reselect_dialog_content),
						getString(R.string.fotor_reselect),
						getString(R.string.stringCancel),
						true, new FotorActionDialog.ActionDialogListener() {
							@Override
							public void onNevButtonClick(FotorActionDialog dialog) {
								dialog.dismiss();
							}

							@Override
							public void onPovButtonClick(FotorActionDialog dialog) {
								dialog.dismiss();
								launchImagePicker();
							}
						}).show(getSupportFragmentManager(), "reselectDialog");
			} else {
				launchImagePicker();
			}
			onCutoutFinished();
		}
	}

	@Override
	public void onCancelClick() {
		onBackPressed();
	}

	@Override
	public void onHelpClick() {
	}

	public void onTitleClick() {
	}

	/**
	 * Returns the screen to its state before a result, ahead of applying a new one: the mask is
	 * cleared, the brush goes back to its default size, undo and redo are disabled, the panel
	 * tools and selection are reset, and the model is reset. The slider is set first and read
	 * back, so the painter size and the preview both match the default.
	 */
	public void resetState() {
		personPainter.resetCanvas(true);
		brushSeekBar.setProgress(personPainter.getDefaultDisplaySizeProgress());
		personPainter.setPaintSizeByProgress(brushSeekBar.getProgress());
		brushSizeDisplayer.setBrushSize(personPainter.getPaintSize());
		undoButton.setEnabled(false);
		redoButton.setEnabled(false);
		panelView.resetTools();
		panelView.clearSelection();
		processing = false;
		resultLoaded = false;
		autoRetry = true;
		resetDone = true;
		modelLoader.reset();
	}

	void showPaintTips() {
		List<List<View>> viewList = new ArrayList<>();
		List<View> views = new ArrayList<View>();
		views.add(panelView.getEraserView());
		views.add(panelView.getRestoreView());
		viewList.add(views);
		tipsGuideView.showTipsView(FOTipsGuideView.TIP_TYPE.ART_PAINT.name().toLowerCase(),
				viewList, false);
	}

	/**
	 * The painter ends in eraser mode only when the saved mode was TYPE_CLEAN, otherwise in
	 * restore mode. The reset counts as an edit, so leaving asks first.
	 */
	public void resetEdits() {
		undoButton.setEnabled(false);
		redoButton.setEnabled(false);
		int paintMode = personPainter.paintMode;
		personPainter.setRestoreMode();
		if (paintMode == MosaicPath.TYPE_CLEAN) {
			personPainter.setEraserMode();
		}
		personPainter.resetCanvas(true);
		hasEdits = true;
		panelView.setResetEnabled(false);
	}

	public abstract List<T> loadItems();

	/**
	 * Items returned here go ahead of the loaded items in loadArtList; none by default.
	 */
	protected List<T> createEmptyList() {
		return new ArrayList<>();
	}

	/**
	 * Ends the loading state: hides the loading view, re-enables reselect and save and stops the
	 * timer. With needShowRetry and no successful result, it also shows the retry dialog.
	 */
	public void setLoadingVisible(boolean needShowRetry) {
		if (needShowRetry && !resultLoaded) {
			showRetryDialog();
			autoRetry = false;
		}
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
		findViewById(R.id.reselect).setEnabled(true);
		saveButton.setEnabled(true);
		cancelProgressTimer();
	}

	/**
	 * The base version only clears firstLoad, which switches back and load errors to their restore
	 * paths.
	 */
	protected void onResultFinished(ArtLayer layer) {
		firstLoad = false;
	}

	protected boolean isCustomResource() {
		return false;
	}

	@Override
	public void dismissLoading() {
		SubscribeDialogUtils.getInstance().dismissSubscribeLoading2();
	}

	@Override
	public void showSubscribeLoading(int source,boolean show2){
		SubscribeDialogUtils.getInstance().showSubscribeLoading(this,source);
	}

	@Override
	public void showToast(String tips){
		SubscribeManager.getInstance().showToast(this, tips);
	}

	/**
	 * Result 1 does nothing. Result -2 waits for the next ON_RESUME and removes its observer, so
	 * the save runs once. Any other code saves now.
	 */
	@Override
	public void autoSaveByInvite(int resultCode) {
		if (resultCode == 1){
			return;
		}
		if (resultCode == -2) {
			getLifecycle().addObserver(new LifecycleEventObserver() {
				@Override
				public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
					if (event == Lifecycle.Event.ON_RESUME) {
						getLifecycle().removeObserver(this);
						checkPurchaseAndSave();
					}
				}
			});
		} else {
			checkPurchaseAndSave();
		}
	}

	public boolean needInitData() {
		return false;
	}

	/**
	 * Picks the preview size and starts the async decode, which ends in onLoadComplete or
	 * onLoadError, then shows loading and starts stage one of the bar.
	 */
	private void loadImage() {
		previewSize = DeviceUtils.getRecommendPreviewSize();
		loadImageTask = new LoadImageTask(this, sourceUri, previewSize);
		loadImageTask.setOnLoadListener(this);
		loadImageTask.execute();
		resetLoadingView();
		startProgressTimer();
		processing = false;
	}

	/**
	 * The banner is always updated first. The method stops if a guide dialog is showing or the
	 * canvas is hidden, and the watermark hides for pro users or a plain save button. With force,
	 * a guide dialog is shown and a stored flag is set; from then on the watermark shows whenever
	 * save is pro-styled.
	 */
	protected void updateWatermarkGuide(boolean force) {
		Fragment subscribeDialog = getSupportFragmentManager().findFragmentByTag("SubscribeGuideDialog");
		updateSubscribeGuide();
		if (subscribeDialog != null) {
			return;
		}
		if (SubscribeManager.getInstance().isProUser()) {
			watermarkView.setVisibility(View.GONE);
			return;
		}
		if (canvasLayout.getVisibility() != View.VISIBLE) {
			return;
		}
		if (!saveButton.getShowProStyle()) {
			watermarkView.setVisibility(View.GONE);
			return;
		}
		if (force) {
			if (SubscribeManager.getInstance().canShowFreeTrial()) {
				SubscribeGuideDialog.newInstance(getString(R.string.art_screen_shot_pro_free_dialog_title),
						getString(R.string.art_screen_shot_dialog_desc),
						getString(R.string.common_pro_free_button)).show(getSupportFragmentManager(),
						"SubscribeGuideDialog");
			} else {
				SubscribeGuideDialog.newInstance(getString(R.string.art_screen_shot_dialog_title),
						getString(R.string.art_screen_shot_dialog_desc),
						getString(R.string.art_screen_shot_dialog_button)).show(getSupportFragmentManager(),
						"SubscribeGuideDialog");
			}
			// Stored in shared preferences, so later sessions show the watermark too.
			SPUtils.getInstance().put("isScreenShot", true);
		}
		if (SPUtils.getInstance().getBoolean("isScreenShot", false)) {
			watermarkView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The layout is set, then the intent args are read, then the views are built, since initView
	 * needs artTitle.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		if (!SubscribeManager.getInstance().isProUser()) {
			// 非pro用户防止截图
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}
		setContentView(R.layout.art_main);
		mainFrame = findViewById(R.id.art_main_fl);
		readIntentArgs();
		initView();
		if (needInitData()) {
			initData();
		}
        ((xa2) getApplication()).h(true);
		// Registration lets reEdit receive events; onDestroy unregisters.
		EventBus.getDefault().register(this);
		FotorAdManager.getInstance().loadTradPlusAd("save_cutout",this);
		SubscribeManager.getInstance().addUiProvider(this);
		PreferenceUtils.markEditFeatureEntered();
	}

	protected String getLoginSource(){
		return "";
	}


	/**
	 * Loads the resources through the plugin service: loadItems runs in doInBackground with the
	 * createEmptyList items put first, and the result is dropped if the activity is already
	 * destroyed.
	 */
	private void loadArtList(boolean firstLoad) {
		Store2Manager.getInstance().getPluginService().loadAsync(firstLoad, new AsyncLoader<List<T>>() {
			@Override
			public List<T> doInBackground(Bundle bundle) {
				List<T> tList = loadItems();
				tList.addAll(0, createEmptyList());
				return tList;
			}

			@Override
			public void onPreExecute(Boolean aBoolean) {
			}

			@Override
			public void onPostExecute(Boolean aBoolean, List<T> artInfoList) {
				if (isDestroyed()) {
					return;
				}
				onArtListLoaded(aBoolean, artInfoList);
			}
		});
	}

	/**
	 * The base version only sets listLoaded, which enables brush drags and the tip guide.
	 */
	protected void onArtListLoaded(Boolean aBoolean, List<T> artInfoList) {
		listLoaded = true;
	}

	/**
	 * Rejecting the rationale closes the screen.
	 */
	private void requestReadPermission() {
		permissionRequester.startRequest(this, 1,
				new PermissionRequester.RationaleCallback() {
					@Override
					public void onRejected(int requestCode, List<PermissionInfo> permissions) {
						finish();
					}
				});
	}

	/**
	 * Only when all permissions are granted does the save resume; a denial is just logged.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		permissionRequester.onRequestPermissionsResult(this, requestCode, permissions, grantResults,
				new PermissionRequester.PermissionResultListener() {
					@Override
					public void onAllGranted(int requestCode) {
						checkPurchaseAndSave();
					}

					@Override
					public void onPermissionDenied(int requestCode, List<PermissionInfo> deniedPermissions) {
						LogUtils.d("onPermissionDenied");
					}

					@Override
					public void onGoToAppSetting(int requestCode) {

					}
				});
	}

	/**
	 * Releases the cut-out task, model, painter and load task, and detaches the listeners added in
	 * onCreate, initData and initView.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		subscribeGuide.release();
		LoginOrBindGuideHelper.getMInstance().unregisterListener(this);
		if (processTask != null) {
			processTask.cancel(false);
		}
		if (modelLoader != null) {
			modelLoader.release();
		}
		if (personPainter != null) {
			personPainter.release();
		}
		if (loadImageTask != null) {
			loadImageTask.cancel(false);
		}
		if (subscribeGuide != null) {
			subscribeGuide.refresh();
		}
		SubscribeManager.getInstance().removeStateListener(this);
		SubscribeManager.getInstance().removeUiProvider(this);
		((xa2) getApplication()).h(false);
		EventBus.getDefault().unregister(this);
		AnalyticsHub.reportEvent("fotor_mobile$click_up$cutout_project_page_quit");
		cancelProgressTimer();
	}

	@Override
	public void onLoadStart() {
		LogUtils.d("onLoadStart() called");
	}

	/**
	 * After a first result, a failed reload falls back to the previous image and ends the attempt;
	 * on the first load the error view is shown instead.
	 */
	@Override
	public void onLoadError(String error) {
		LogUtils.d("onLoadError() called with: error = [" + error + "]");
		if (isDestroyed()) {
			return;
		}
		setLoadingVisible(false);
		if (!firstLoad) {
			sourceUri = originalUri;
			processing = true;
		} else {
			errorView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * previewBitmap takes the BitmapUtils copy for the painter and for later retries, while the
	 * decoded bitmap itself goes to the cut-out task; onLoadResult receives the layer.
	 */
	@Override
	public void onLoadComplete(Bitmap result, Drawable blurImage, ImageSize sizes) {
		if (isDestroyed()) {
			return;
		}
		imageSize.setOriginalSize(result.getWidth(), result.getHeight());
		previewBitmap = BitmapUtils.copy(result, result.getConfig());
		processTask = new ArtProcessTask(modelLoader, sourceUri, layer -> onLoadResult(layer));
		processTask.execute(result);
		personPainter.setPreView(previewBitmap);
		LogUtils.d("onLoadComplete() called with: result = [" + result + "], blurDrawable = [" + blurImage +
				"], sizes = [" + sizes + "]");
	}

	/**
	 * Only a ready model starts the image load, the resource list and the adapter; on failure the
	 * error view is shown.
	 */
	private void onModelInitialized(Boolean success) {
		if (success) {
			loadImage();
			loadArtList(true);
			panelView.setResourceAdapter(createResourceAdapter());
		} else {
			LogUtils.d("模型初始化失败");
			setLoadingVisible(false);
			errorView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Runs only when the list and a successful result are both in and loading is hidden. Tip
	 * groups in order: the person button; a screen-specific extra (help for avatar, crop for the
	 * background remover, swap for double filters); custom resource items; the main frame on
	 * screens other than the background remover; and save last.
	 */
	protected void showTipGuide() {
		if (listLoaded && resultLoaded && loadingView.getVisibility() == View.GONE) {
			List<List<View>> viewList = new ArrayList<>();
			List<View> views ;

			views = new ArrayList<>();
			views.add(personButton);
			viewList.add(views);
			String tipName =  FOTipsGuideView.TIP_TYPE.CUTOUT_DOUBLE_EXPOSURE.name().toLowerCase();
			boolean needIntercept = true;
			if(isAvatarActivity()){
				List<View> helpViews = new ArrayList<>();
				helpViews.add(getHelpView());
				viewList.add(helpViews);
				tipName = FOTipsGuideView.TIP_TYPE.profile_pics.name().toLowerCase();
				needIntercept = false;
			}else if(this instanceof BgRemoverActivity){
				views = new ArrayList<>();
				views.add(cropButton);
				viewList.add(views);
				tipName = FOTipsGuideView.TIP_TYPE.CUTOUT_BG_REMOVER.name()
						.toLowerCase();
				needIntercept = false;
			}else if (this instanceof DoubleFiltersArtActivity) {
				views = new ArrayList<>();
				views.add(swapButton);
				viewList.add(views);
				tipName = FOTipsGuideView.TIP_TYPE.CUTOUT_DOUBLE_FILTER.name()
						.toLowerCase();
			}else if(this instanceof DuoToneArtActivity){
				tipName = FOTipsGuideView.TIP_TYPE.CUTOUT_DUO_TONE.name()
						.toLowerCase();
			}
			if(isCustomResource()) {
				int index = 0;
				if(this instanceof BgRemoverActivity){
					index = 1;
				}
				// The index is shifted by one on the background remover.
				// findViewHolderForAdapterPosition returns null for a row that is not laid out,
				// and that tip is then skipped.
				RecyclerView.ViewHolder viewHolder = panelView.getResourceRecyclerView().findViewHolderForAdapterPosition(index);
				if (viewHolder != null) {
					views = new ArrayList<>();
					views.add(viewHolder.itemView);
					viewList.add(views);
				}
			}
			tipsGuideView.setNeedShowCustomResDelete(false);
			// The flag stays set when the row is missing, so a later call can still show this tip.
			if(showCustomResTip) {
				int index = 1;
				if(this instanceof BgRemoverActivity){
					index = 2;
				}
				RecyclerView.ViewHolder viewHolder = panelView.getResourceRecyclerView().findViewHolderForAdapterPosition(index);
				if (viewHolder != null) {
					views = new ArrayList<>();
					views.add(viewHolder.itemView);
					viewList.add(views);
					tipsGuideView.setNeedShowCustomResDelete(true);
					showCustomResTip = false;
				}
			}
			if(!(this instanceof BgRemoverActivity)) {
				views = new ArrayList<>();
				views.add(mainFrame);
				viewList.add(views);
			}
			views = new ArrayList<>();
			views.add(saveButton);
			viewList.add(views);
			tipsGuideView.setNeedShowSaveTip(true);
			tipsGuideView.setNeedShowLongPressTip(needIntercept);
			tipsGuideView.setNeedDefaultHelp(isAvatarActivity());
			tipsGuideView.setNeedShowCustomRes(isCustomResource());

			tipsGuideView.showTipsView(tipName, viewList, false);


		}
	}

	static void onArtProcessResult(IBaseArtActivity activity, ArtLayer layer) {
		activity.onLoadResult(layer);
	}

	/**
	 * Commits sourceUri as originalUri, and on a reload resets the painter and panel first. A
	 * failed layer shows the retry dialog and the error view. A good layer feeds the painter,
	 * unlocks the tools, calls onResultFinished and shows tips: after 100 ms on the background
	 * remover, immediately on other screens, and not at all for double exposure.
	 */
	private void onLoadResult(final ArtLayer layer) {

		originalUri = sourceUri;
		if (!firstLoad) {
			resetState();
		}
		cancelProgressTimer();
		if (isDestroyed()) {
			return;
		}
		try {
			processing = true;
			resultLoaded = layer.success;
			if (!layer.success) {
				setLoadingVisible(true);
				errorView.setVisibility(View.VISIBLE);
				return;
			}
			errorView.setVisibility(View.GONE);
			personPainter.setCutoutResult(layer.finalBitmap, layer.maskBitmap, layer.orientedRect);
			personPainter.setBlackSrcBitmap(layer.blackSrcBitmap);
			if (layer.success) {
				panelView.onCutoutSuccess();
				// With no resource picked yet, the canvas is shown without reporting a tab click.
				if (artInfo == null) {
					updateCanvasVisibility(false);
				}
			}
			setLoadingVisible(false);
			reselectView.setEnabled(true);
			saveButton.setEnabled(true);
			panelView.enableTools();
			onResultFinished(layer);
			if (this instanceof BgRemoverActivity) {
				panelView.getResourceRecyclerView().postDelayed(new Runnable() {
					@Override
					public void run() {
						showTipGuide();
					}
				},100);
			}else if(!(this instanceof DoubleExposureActivity)){
				showTipGuide();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * In callback order the stages run 0–30, 30–60, 60–90 and 90–96, each new min being the last
	 * cap. If polling starts while the bar shows 45, the next tick jumps it to 60, and it creeps
	 * toward 90.
	 */
	public void onLoadingStage3() {
		loadingStage = 3;
		progressMin = progressMax;
		progressMax = 90;
		loadingTips = getString(R.string.art_loading_tips3);

	}

	public void onLoadingStage2() {
		loadingStage = 2;
		progressMin = progressMax;
		progressMax = 60;
		loadingTips = getString(R.string.art_loading_tips2);

	}

	public void onLoadingStage4() {
		loadingStage = 4;
		progressMin = progressMax;
		progressMax = 96;
		loadingTips = getString(R.string.art_loading_tips4);
	}

	/**
	 * Back to the effect view: the canvas and person button show, the painter overlay hides once
	 * processing is over, and the effect is rendered again if mask edits are pending and a result
	 * exists.
	 */
	public void updateCanvasVisibility(boolean updateReportText) {
		canvasLayout.setVisibility(View.VISIBLE);
		personButton.setVisibility(View.VISIBLE);
		if (this.processing) {
			editView.setVisibility(View.GONE);
		}
		if (updateReportText) {
			AnalyticsHub.reportSingle("matting_edit_tab_click", "item", titleText+"_"+theme+"_resource_list");
		}
		if (needsRefresh && resultLoaded) {
			refreshEffect(true);
		}
	}

	/**
	 * Switches to mask editing: hides the effect canvas, shows the painter with its brush slider
	 * and forces a redraw.
	 */
	public void cancelAiFace() {
		canvasLayout.setVisibility(View.GONE);
		editView.setVisibility(View.VISIBLE);
		personPainter.invalidate();
		personPainter.updateDisplay();
		seekContainer.setVisibility(View.VISIBLE);
		AnalyticsHub.reportSingle("matting_edit_tab_click", "item", titleText+"_"+theme+"_matting");
		if(personPainter.isEraserMode()) {
			trackButtonClick("eraser");
		}else{
			trackButtonClick(QqriQnS.eSbQhMvJ);
		}
	}

	/**
	 * Nothing is saved until a resource is picked. Without new edits, the saved file, or the
	 * source before any save, goes straight to sharing; otherwise saveCutout runs.
	 */
	public void onSaveClick() {
		if (artInfo == null) {
			return;
		}
		if (!hasEdits) {
			if (savedUri != null) {
				shareResult(savedUri);
			} else {
				shareResult(sourceUri);
			}
		} else {
			saveCutout();
		}
	}

	/**
	 * Any EventBaseI posted on the default bus starts reselection with forceReselect set.
	 */
	@Subscriber
	public void reEdit(EventBaseI e) {
		forceReselect = true;
		onReselectOrDiscard();
	}

	/**
	 * The background remover reports its selected ratio as status, double filters report whether
	 * swap is on, and every other screen uses the plain apply event.
	 */
	private void reportCutoutResult(boolean success) {
		if (this instanceof BgRemoverActivity && !isAvatarActivity()) {
			String status = ( (BgRemoverActivity) this ).classRatioAdapter.getSelectedItem().getRatio().name().toLowerCase(Locale.ROOT);
			FeatureEventTracker.trackCutoutApplyStatus(artInfo, theme, status, success);
		} else if( this instanceof DoubleFiltersArtActivity ){
            boolean is_swap=  this.swapButton.isSelected();
            FeatureEventTracker.trackEffectExchangeApply(artInfo, theme, is_swap, success);
        } else {
			FeatureEventTracker.trackCutoutApply(artInfo, theme, success);
        }
	}

	/**
	 * Runs only with a finished, error-free result and a picked resource. A pro-styled save with
	 * no free uses left opens the subscribe flow; with uses left it saves and marks one to
	 * consume. Pro users and free resources save without consuming a use.
	 */
	private void checkPurchaseAndSave() {
		if (errorView.getVisibility() != View.VISIBLE && processing && artInfo != null) {
			boolean isProUser = SubscribeManager.getInstance().isProUser();
			int proLevel = getProLevel();
			boolean hasCanUseCount = LoginOrBindGuideHelper.getMInstance().hasCanUseCount();
			if (saveButton.getShowProStyle() && !hasCanUseCount) {
				showSubscribeDialog(bitmap -> launchSubscribePage("", bitmap));
				reportCutoutResult(false);
			} else if (saveButton.getShowProStyle() && hasCanUseCount) {
				LoginOrBindGuideHelper.setShouldConsumeCount(true);
				onSaveClick();
				reportCutoutResult(true);
			}
			if (isProUser || proLevel == 0) {
				LoginOrBindGuideHelper.setShouldConsumeCount(false);
				onSaveClick();
				reportCutoutResult(true);
			}
		}
	}

	public void showSubscribeDialog(ArtRenderTask.ArtActionCallback callback){
		showLoadingDialog();
	}

	private void launchSubscribeActivity(String sub_guide) {
		AnalyticsHub.reportSingle("image_save_cutout_success", "item", "pro");
		StoreNavigator.openStoreWithSubscribe(this, sub_guide, true, theme + "_save");
	}

	/**
	 * Runs on resume after a subscription change: it saves only if a save was waiting and the user
	 * is now pro, and clears both flags either way.
	 */
	@Override
	public void checkAutoSave() {
		if (pendingSave && SubscribeManager.getInstance().isProUser()) {
			saveCutout();
		}
		pendingSave = false;
		autoSaveOnResume = false;
	}

	/**
	 * No event is sent before a resource is picked.
	 */
	protected void trackButtonClick(String name) {
		if (artInfo == null) {
			return;
		}
		Map<String, Object> map = new HashMap<>();
		putThemeParam(map);
		map.put("button_position", name);
		AnalyticsHub.dispatchEvent("fotor_mobile$click_up$cutout_project_page_features", map);
	}

	/**
	 * Status is added only on the background remover when hasStatus is true, and class_id only on
	 * avatar screens.
	 */
	protected void trackResourceClick(String id, String name) {
		Map<String, Object> map = new HashMap<>();
		putThemeParam(map);
		map.put("resource_id", id);
		map.put("resource_name", name);
		if((this instanceof BgRemoverActivity && hasStatus())) {
			map.put("status", ((BgRemoverActivity)this).classRatioAdapter.getSelectedItem().getRatio().name().toLowerCase(Locale.ROOT));
		}
		if(isAvatarActivity()){
			map.put("class_id", getClassId());
		}
		AnalyticsHub.dispatchEvent("fotor_mobile$click_up$cutout_project_click_features", map);
	}

	protected void trackSave(String id, String name, String saveType) {
		if (artInfo == null) {
			return;
		}
		Map<String, Object> map = new HashMap<>();
		putThemeParam(map);
		map.put("resource_id", id);
		map.put("features_name", saveType);
		map.put("resource_name", name);
		if((this instanceof BgRemoverActivity && hasStatus())) {
			map.put("status", ((BgRemoverActivity)this).classRatioAdapter.getSelectedItem().getRatio().name().toLowerCase(Locale.ROOT));
		}
		AnalyticsHub.dispatchEvent("fotor_mobile$click_up$cutout_project_save", map);
	}

	protected void putThemeParam(Map<String, Object> map) {
		if (artInfo == null) {
			return;
		}
		map.put("theme", theme);
	}

	/**
	 * Shows the loading dialog and runs the hook; onSaveSuccess and onSaveError dismiss the
	 * dialog.
	 */
	public void saveCutout() {
		showLoadingDialog();
		onCutoutFinished();
		LogUtils.d("save() called");
		AnalyticsHub.reportSingle("image_save", "item", "cutout");
	}

	protected void shareResult(Uri uri) {
		ShareActivity.launchMatting(this, new ShareParams(uri, uri), null, true, theme);
	}

    /**
     * One dialog instance is reused across saves; exceptions from show are logged, not thrown.
     */
    public void showLoadingDialog(){
		try{
			if (loadingDialog == null){
				loadingDialog =  new FotorBlueLoadingDialog();
			}
			loadingDialog.show(getSupportFragmentManager(), "art_blueLoadingDialog");
		}catch (Exception e){
			e.printStackTrace();
		}
    }

	/**
	 * AllowingStateLoss lets this run after the state is saved; if no dialog was ever shown, the
	 * null dereference is caught and logged.
	 */
	public void dismissLoadingDialog(){
		try {
			loadingDialog.dismissAllowingStateLoss();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Slides the tip up 100dp while fading it, then removes it from the main frame.
	 */
	private void hideTipView() {
		if (tipView == null) {
			return;
		}
		tipView.animate().translationYBy(-SizeUtils.dp2px(100)).alpha(0)
				.withEndAction(this::remoiveTipsView).start();
	}

	private void unregisterScreenShot() {
		if (pendingScreenShot) {
			ScreenShotListener.Companion.getInstance(getApplicationContext()).unregister();
			pendingScreenShot = false;
		}
	}

	/**
	 * The reverse of setLoadingVisible: shows loading, hides the error view and locks reselect and
	 * save until a result arrives.
	 */
	public void resetLoadingView() {
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
		}
		errorView.setVisibility(View.GONE);
		findViewById(R.id.reselect).setEnabled(false);
		saveButton.setEnabled(false);
	}

	/**
	 * The picked image comes back to onActivityResult under request code 342.
	 */
	protected void launchImagePicker() {
		AnalyticsHub.reportEvent("fotor_mobile$click_up$cutout_project_page_re_selection");
		startActivityForResult(EditorImagePickerActivity
				.createIntent(IBaseArtActivity.this, null, null, Boolean.TRUE, null), 342);
	}

	/**
	 * Leaves the bitmap in a static field for the subscribe page and marks the save as pending, so
	 * checkAutoSave can finish it on return.
	 */
	private void launchSubscribePage(String sub_guide, Bitmap bitmap) {
		dismissLoadingDialog();
		FOSubscribeHelper.subscribeTopBitmap = bitmap;
		launchSubscribeActivity(sub_guide);
		pendingSave = true;
		LoginOrBindGuideHelper.setPenddingSubcribePage(true);
	}

	private void subscribeWithBitmap(Bitmap bitmap) {
		dismissLoadingDialog();
		FOSubscribeHelper.subscribeTopBitmap = bitmap;
		subscribeGuide.jumpToSubscribe(this);
	}

	private void showExitDialog() {
		FotorActionDialog dialog = FotorActionDialog
				.newInstance(getString(R.string.fotor_action_exit_dialog_title),
						getString(R.string.fotor_action_exit_dialog_content),
						getString(R.string.fotor_discard),
						getString(android.R.string.cancel),
						true, new FotorActionDialog.ActionDialogListener() {
							@Override
							public void onNevButtonClick(FotorActionDialog dialog) {
								dialog.dismiss();
							}

							@Override
							public void onPovButtonClick(FotorActionDialog dialog) {
								dialog.dismiss();
								setResult(RESULT_CANCELED, null);
								finish();
							}
						});
		dialog.show(getSupportFragmentManager(), "exit");
	}

	/**
	 * Pro style can only be cleared here, never set; autoSaveOnResume makes the next onResume run
	 * checkAutoSave.
	 */
	@Override
	public void onSubscribeStateChanged() {
		boolean isProUser = SubscribeManager.getInstance().isProUser();
		saveButton.setShowProStyle(saveButton.getShowProStyle() && !isProUser);
		updateWatermarkGuide(false);
		autoSaveOnResume = true;
	}

	private boolean autoSaveOnResume = false;
	/**
	 * The pending-subscribe flag is read before the invite check and written back when no invite
	 * is shown, so it survives that check.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		boolean penddingSubscribePage = LoginOrBindGuideHelper.getPenddingSubcribePage();
		if(!LoginOrBindGuideHelper.getMInstance().checkShouldShowInvite(this,this,getLoginSource(),true)){
			LoginOrBindGuideHelper.setPenddingSubcribePage(penddingSubscribePage);
			LoginOrBindGuideHelper.getMInstance().checkEditShouldShowLoginGuide(this,getLoginSource());
		}
		if (autoSaveOnResume) {
			checkAutoSave();
		}
	}

	/**
	 * The watermark hides while pressed, and release checks again whether it should show.
	 */
	@Override
	public void longPressDown() {
		watermarkView.setVisibility(View.GONE);
	}

	@Override
	public void longPressUp() {
		updateWatermarkGuide(false);
	}

	@Override
	protected void onStart() {
		super.onStart();
		darkStatusBarIcon(false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterScreenShot();
	}

	@Override
	public void onSaveError() {
		dismissLoadingDialog();
	}

	/**
	 * Clears hasEdits and records savedUri, so the next save with no new edits shares this file
	 * instead of saving again.
	 */
	@Override
	public void onSaveSuccess(Uri uri) {
		AnalyticsHub.reportSingle("image_save_cutout_success", "item", "saved");
		savedUri = uri;
		shareResult(uri);
		hasEdits = false;
		dismissLoadingDialog();
		AnalyticsHub.reportSimpleEvent("cutout_save");
		AnalyticsHub.reportSimpleEvent("image_save");
		AnalyticsHub.reportSimpleEvent("all_save");
	}

}
