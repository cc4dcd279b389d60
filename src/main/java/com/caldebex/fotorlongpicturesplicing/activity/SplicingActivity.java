/*
 * Builds an editing screen where the pictures held by PictureSelection are laid out in one
 * RecyclerView, vertically or horizontally, and merged into a single exported image. Dragging
 * reorders items. Tapping an item selects it and slides up a bottom panel for replace, delete and
 * flip. Every edit sets hasUnsavedChanges, and a successful export clears it. Save and share both
 * go through onSaveOrShare, which checks image count, subscription and LoginOrBindGuideHelper's
 * usable count before exportImage renders the image. onExportResult then opens ShareActivity, and
 * subscription changes feed back through refreshSaveButton and checkAutoSave.
 */
package com.caldebex.fotorlongpicturesplicing.activity;

import com.blankj.utilcode.util.SizeUtils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldebex.fotorlongpicturesplicing.Callback;
import com.caldebex.fotorlongpicturesplicing.R;
import com.caldebex.fotorlongpicturesplicing.SplicingAdapter;
import com.tradplus.ads.SplicingBitmapRenderer;
import com.caldebex.fotorlongpicturesplicing.util.SplicingImage;
import com.caldebex.fotorsdk.Analytics;
import com.caldebex.fotorsdk.FotorBaseActivity;
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper;
import com.caldebex.fotorsdk.ad.FotorAdManager;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.fotorsdk.entity.BaseData;
import com.caldebex.fotorsdk.event.ReEditEvent;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.imagepicker.utils.PictureSelection;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.fotorsdk.jump.StoreNavigator;
import com.caldebex.fotorsdk.paid.SubscribeGuideInEdit;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.share.ShareActivity;
import com.caldebex.fotorsdk.share.executor.ShareParams;
import com.caldebex.fotorsdk.utils.RecentUseUtils;
import com.caldebex.fotorsdk.utils.SubscribedAutoSave;
import com.caldebex.fotorsdk.utils.ToolsItemType;
import com.caldebex.fotorsdk.widget.FOTipsGuideView;
import com.caldebex.fotorsdk.widget.FotorActionDialog;
import com.caldebex.fotorsdk.widget.FotorSaveButton;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tradplus.ads.FeatureEventTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Registered with SubscribeManager in onCreate and with LoginOrBindGuideHelper in
 * refreshSaveButton; both are removed in onDestroy, along with the EventBus registration.
 */
public class SplicingActivity extends FotorBaseActivity implements SubscribeManager.OnSubscribeStateChangedListener, SubscribedAutoSave, LoginOrBindGuideHelper.RequestCountListener {
    private View bottomBackButton;
    /**
     * Pixel height read in onCreate. It is both the translation that hides the panel below the
     * screen and the bottom margin given to the canvas in vertical mode.
     */
    private int bottomPanelHeight;
    private View bottomPanel;
    private FrameLayout canvasLayout;
    private RecyclerView canvasRecyclerView;
    private View closeButton;
    private View deleteButton;
    private FOTipsGuideView tipsGuideView;
    private View replaceButton;
    private View reselectButton;
    private FotorSaveButton saveButton;
    private View flipHorizontalButton;
    private View flipVerticalButton;
    private View helpButton;
    private LinearLayoutManager layoutManager;
    /**
     * LinearLayoutManager orientation read from the intent; 1 is VERTICAL and 0 is HORIZONTAL.
     */
    int orientation;
    private SplicingAdapter splicingAdapter;
    private FotorProgressDialog progressDialog;
    /**
     * Result of the last successful export, reused by exportImage while nothing has changed since.
     */
    private ShareParams shareParams;
    /**
     * Set when a save is redirected to the subscription page; checkAutoSave consumes and clears
     * it.
     */
    private boolean pendingAutoSave;
    private SubscribeGuideInEdit proTip;
    /**
     * Set by exportImage to whether the export is for sharing; onResume skips the login guide once
     * when it is true.
     */
    boolean shareInProgress;
    private boolean hasSaved = false;
    /**
     * Starts true, so the first save always renders and backing out asks for confirmation until an
     * export succeeds.
     */
    private boolean hasUnsavedChanges = true;

    /**
     * Copies each Picture's id, uri, size and mime type into a fresh SplicingImage; an empty
     * selection yields an empty list.
     */
    private ArrayList<SplicingImage> buildImages() {
        ArrayList<SplicingImage> arrayList = new ArrayList<>();
        for (Picture picture : PictureSelection.getInstance().getPictures()) {
            // The splice starts in the order the pictures are held by PictureSelection.
            SplicingImage splicingImage = new SplicingImage(picture.getImageId(), picture.getImageUri(), picture.getWidth(), picture.getHeight(), picture.getMimeType());
            arrayList.add(splicingImage);
        }
        return arrayList;
    }

    // Scroll offset that moves the middle of a child (start f2, size f3) onto the center f.
    private int centerOffset(float f, float f2, float f3) {
        // Example: center 500, child top 800, height 200 gives 800 + 100 - 500 = 400, a forward
        // scroll of 400 px; the cast truncates toward zero.
        return (int) ((f2 + (f3 / 2.0f)) - f);
    }

    /**
     * Highlights three single-view groups in order: canvas, help button, save button. Posted from
     * onCreate so the views are laid out first.
     */
    private void showTipsGuide() {
        List<List<View>> groups = new ArrayList<>();
        List<View> group = new ArrayList<>();
        group.add(this.canvasRecyclerView);
        groups.add(group);
        group = new ArrayList<>();
        group.add(this.helpButton);
        groups.add(group);
        group = new ArrayList<>();
        group.add(this.saveButton);
        groups.add(group);
        this.tipsGuideView.setNeedShowSaveTip(true);
        this.tipsGuideView.showTipsView(FOTipsGuideView.TIP_TYPE.SPLICING.name().toLowerCase(), groups, false);
    }

    private void initCanvas() {
        // Must run after onCreate has found canvasLayout and helpButton, since the listeners set
        // here use them.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.splicing_canvas);
        this.canvasRecyclerView = recyclerView;
        // Defaults to 1, a vertical splice, when the extra is missing.
        this.orientation = getIntent().getIntExtra("orientation", 1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, this.orientation, false);
        this.layoutManager = linearLayoutManager;
        Analytics.logEvent("fotor_mobile$enter$stitching_project_page", "features_name", this.orientation == 1 ? "vertical" : "horizontal");
        this.canvasRecyclerView.setLayoutManager(this.layoutManager);
        SplicingAdapter splicingAdapter = new SplicingAdapter(buildImages(), this.orientation);
        this.splicingAdapter = splicingAdapter;
        this.canvasRecyclerView.setAdapter(splicingAdapter);
        this.splicingAdapter.setOnItemChildClickListener(this::onItemChildClick);
        // Drag callback: any move marks the session changed before the superclass handles it. The
        // help button fades to 0.3 while an item is picked up and returns to full opacity when the
        // drag ends.
        Callback callback = new Callback(this.orientation == 1) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder viewHolder2) {
                SplicingActivity.this.hasUnsavedChanges = true;
                return super.onMove(recyclerView, viewHolder, viewHolder2);
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                SplicingActivity.this.helpButton.animate().alpha(1.0f).start();
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int i) {
                super.onSelectedChanged(viewHolder, i);
                SplicingActivity.this.helpButton.animate().alpha(0.3f).start();
            }
        };
        new ItemTouchHelper(callback).attachToRecyclerView(this.canvasRecyclerView);
        // Taps on the empty canvas and on an item outside its image child both clear the selection
        // through handleBackClick.
        this.canvasLayout.setOnClickListener(this::onCanvasClick);
        this.splicingAdapter.setOnItemClickListener(this::onItemClick);
        this.canvasRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
                // State 0 is SCROLL_STATE_IDLE; the help button is faded for the whole scroll and
                // restored when it stops.
                if (i == 0) {
                    SplicingActivity.this.helpButton.animate().alpha(1.0f).start();
                } else {
                    SplicingActivity.this.helpButton.animate().alpha(0.3f).start();
                }
            }
        });
    }

    /**
     * Every view used here must already be found in onCreate, so this runs after the findViewById
     * block.
     */
    private void initListeners() {
        this.bottomBackButton.setOnClickListener(this::onBottomBackClick);
        this.replaceButton.setOnClickListener(this::onReplaceClick);
        this.deleteButton.setOnClickListener(this::onDeleteClick);
        this.flipHorizontalButton.setOnClickListener(this::onFlipHorizontalClick);
        this.flipVerticalButton.setOnClickListener(this::onFlipVerticalClick);
        this.closeButton.setOnClickListener(this::onCloseClick);
        this.reselectButton.setOnClickListener(this::onReselectClick);
        findViewById(R.id.splicing_toolbar_share).setOnClickListener(this::onShareClick);
        this.saveButton.setOnClickListener(this::onSaveClick);
        this.helpButton.setOnClickListener(this::onHelpClick);
    }

    /**
     * The panel becomes visible when its slide-up starts. The item is centered only after
     * updateCanvasMargin has shrunk the canvas, so the offset is measured against the smaller
     * viewport.
     */
    private void showBottomPanel(int i) {
        this.bottomPanel.animate().translationY(0.0f).withStartAction(this::onBottomPanelShowStart).start();
        updateCanvasMargin(true, () -> scrollAfterLayout(i));
    }

    public void onBottomPanelShowStart() {
        // 0 is View.VISIBLE.
        this.bottomPanel.setVisibility(0);
    }

    public void scrollAfterLayout(int i) {
        scrollToCenter(i);
    }

    private void hideBottomPanel() {
        // Slides the panel down by its own height and makes it GONE (8) when the animation ends;
        // the canvas margin is reset with no follow-up action.
        this.bottomPanel.animate().translationY((float) this.bottomPanelHeight).withEndAction(this::onBottomPanelHidden).start();
        updateCanvasMargin(false, () -> {
        });
    }

    public void onBottomPanelHidden() {
        this.bottomPanel.setVisibility(8);
    }

    // Only the vertical layout makes room for the bottom panel before running the action.
    private void updateCanvasMargin(boolean z, Runnable runnable) {
        // Horizontal splices keep their margin and run the action at once.
        if (this.layoutManager.getOrientation() == 0) {
            runnable.run();
            return;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.canvasLayout.getLayoutParams();
        marginLayoutParams.bottomMargin = z ? this.bottomPanelHeight : 0;
        this.canvasLayout.setLayoutParams(marginLayoutParams);
        // The action runs 50 ms after setLayoutParams requests a new layout, so scrollToCenter
        // reads positions from the resized canvas.
        this.canvasLayout.postDelayed(runnable, 50);
    }

    /**
     * Does nothing when the item has no laid-out view, for example when it is scrolled off screen.
     * Only the axis matching the orientation gets a non-zero offset.
     */
    private void scrollToCenter(int i) {
        View findViewByPosition = this.layoutManager.findViewByPosition(i);
        if (findViewByPosition == null) {
            return;
        }
        int orientation = this.layoutManager.getOrientation();
        int i2 = 0;
        int i3 = 0;
        if (orientation == 1) {
            i3 = centerOffset(this.canvasRecyclerView.getHeight() / 2.0f, findViewByPosition.getY(), (float) findViewByPosition.getHeight());
        } else {
            i2 = centerOffset(this.canvasRecyclerView.getWidth() / 2.0f, findViewByPosition.getX(), (float) findViewByPosition.getWidth());
        }
        this.canvasRecyclerView.smoothScrollBy(i2, i3);
    }

    private void replaceSelected() {
        // Request code 100 is the one onActivityResult matches to apply the replacement.
        SplicingImagePickerAct.Companion.launchForReplace(this, this.splicingAdapter.getSelectedImageId(), this.splicingAdapter.getItemCount(), 100);
    }

    /**
     * Confirming discards nothing directly; it only opens the picker for a fresh selection.
     */
    private void showReselectDialog() {
        FotorActionDialog.newInstance(getString(R.string.splicing_reselect_dialog_title), getString(R.string.splicing_exit_dialog_message), getString(R.string.splicing_reselect), getString(R.string.stringCancel), true, new FotorActionDialog.ActionDialogListener() {
            @Override
            public void onPovButtonClick(FotorActionDialog fotorActionDialog) {
                fotorActionDialog.dismiss();
                Analytics.logEvent("stitching_discard_click", "item", "new");
                Analytics.logEvent("fotor_mobile$click_up$stitching_project_page_re_election");
                SplicingImagePickerAct.Companion.launchForReselect(SplicingActivity.this);
            }

            @Override
            public void onNevButtonClick(FotorActionDialog fotorActionDialog) {
                fotorActionDialog.dismiss();
            }
        }).show(getSupportFragmentManager(), "FotorActionDialogReselect");
    }

    @Override
    protected boolean isUseDefaultActionBar() {
        return false;
    }

    private void openTryExport() {
        startActivity(StoreNavigator.getSubscribeIntent(getBaseContext(), "stitching_try_export"));
    }

    /**
     * The last argument records whether the export went ahead (true) or was redirected to the
     * subscription page (false).
     */
    private void trackExport(boolean z) {
        FeatureEventTracker.trackStitchingSave(String.valueOf(this.splicingAdapter.getItemCount()), this.orientation == 1 ? "vertical" : "horizontal", z);
    }

    private void refreshSaveButton() {
        this.saveButton.setApplyText(getString(R.string.fotor_dialog_alert_title_save));
        // Up to 9 images, or any subscriber, gets the plain button and no tip. Example: 10 images
        // and no subscription shows the pro style and the guide.
        if (this.splicingAdapter.getItemCount() <= 9 || SubscribeManager.getInstance().isSubscribed()) {
            this.saveButton.setShowProStyle(false);
            hideProTip();
        } else {
            this.saveButton.setShowProStyle(true);
            showProGuide();
        }
        // Runs on every refresh; onDestroy unregisters the activity.
        LoginOrBindGuideHelper.getMInstance().registerListner(this);
    }

    /**
     * Three cases. Pro style with no usable count flags a pending subscribe page, remembers to
     * auto-save, and opens the store. Pro style with a usable count exports and asks for that
     * count to be consumed. Otherwise it exports without consuming. The share flag z is carried
     * into exportImage.
     */
    private void onSaveOrShare(boolean z) {
        if (z) {
            FeatureEventTracker.trackLocationButtonClick("stitching", "top_share");
        }
        boolean v = LoginOrBindGuideHelper.getMInstance().hasCanUseCount();
        if (this.saveButton.getShowProStyle() && !v) {
            LoginOrBindGuideHelper.setPenddingSubcribePage(true);
            this.pendingAutoSave = true;
            openTryExport();
            trackExport(false);
        } else if (this.saveButton.getShowProStyle() && v) {
            LoginOrBindGuideHelper.setShouldConsumeCount(true);
            exportImage(z);
        } else {
            LoginOrBindGuideHelper.setShouldConsumeCount(false);
            exportImage(z);
        }
    }

    // Reuses the last exported image when nothing changed since it was saved.
    private void exportImage(boolean z) {
        this.shareInProgress = z;
        trackExport(true);
        // A new render is needed when nothing has been saved yet, the splice changed after the
        // last save, or no share parameters exist.
        if (!this.hasSaved || this.hasUnsavedChanges || this.shareParams == null) {
            SplicingBitmapRenderer exportTask = new SplicingBitmapRenderer(this, this.splicingAdapter.getData(), this.layoutManager.getOrientation());
            // Observed with this activity as lifecycle owner; onExportResult receives each state
            // the renderer publishes, including the in-progress one.
            exportTask.getResult().observe(this, data -> onExportResult(z, data));
            String str = this.layoutManager.getOrientation() == 0 ? "horizontal" : "vertical";
            Analytics.logEvent("image_save", "stitching", str + "_" + this.splicingAdapter.getData().size());
            Analytics.logEvent("image_save", "item", "stitching");
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("photo_num", Integer.valueOf(this.splicingAdapter.getData().size()));
            hashMap.put("direction", str);
            Analytics.logEvent("fotor_mobile$try_export$stitching_project_page", hashMap);
            // Rendering starts only after the observer is attached and the export events are
            // logged.
            exportTask.execute(new Void[0]);
            return;
        }
        // Unchanged splice: the cached file is shared again without rendering.
        ShareActivity.launch(this, this.shareParams, z);
    }

    /**
     * Only taps on the image child count. Tapping the item already selected acts like the panel's
     * back button and deselects it. Any other item becomes selected, and the panel opens centered
     * on it.
     */
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (view.getId() != R.id.item_lps_image) {
            return;
        }
        if (i == this.splicingAdapter.getSelectedPosition()) {
            this.bottomBackButton.performClick();
            return;
        }
        this.splicingAdapter.selectPosition(i);
        showBottomPanel(i);
    }

    @SensorsDataInstrumented
    public void onCanvasClick(View view) {
        handleBackClick("blank");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        handleBackClick("blank");
    }

    /**
     * Order matters here. Views are found before initCanvas and initListeners use them, and
     * refreshSaveButton needs the adapter's item count. The panel starts shifted down by its own
     * height, so it is hidden until the first selection.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_long_picture_splicing);
        this.bottomPanelHeight = getResources().getDimensionPixelSize(R.dimen.splicing_bottom_tool_panel_height);
        RecentUseUtils.INSTANCE.addUsedFun(ToolsItemType.stitching);
        this.bottomBackButton = findViewById(R.id.splicing_bottom_tool_back);
        this.closeButton = findViewById(R.id.splicing_toolbar_close);
        this.reselectButton = findViewById(R.id.splicing_toolbar_reselect);
        this.saveButton = (FotorSaveButton) findViewById(R.id.splicing_toolbar_save);
        View findViewById = findViewById(R.id.splicing_bottom_tool_panel);
        this.bottomPanel = findViewById;
        findViewById.setTranslationY((float) this.bottomPanelHeight);
        this.replaceButton = findViewById(R.id.splicing_bottom_tool_replace);
        this.deleteButton = findViewById(R.id.splicing_bottom_tool_delete);
        this.flipHorizontalButton = findViewById(R.id.splicing_bottom_tool_flip_h);
        this.flipVerticalButton = findViewById(R.id.splicing_bottom_tool_flip_v);
        this.tipsGuideView = (FOTipsGuideView) findViewById(R.id.splicing_tips_view);
        this.helpButton = findViewById(R.id.splicing_help);
        this.canvasLayout = (FrameLayout) findViewById(R.id.splicing_canvas_layout);
        initCanvas();
        initListeners();
        refreshSaveButton();
        // Posted so the guide measures views after the first layout pass.
        this.canvasRecyclerView.post(this::showTipsGuide);
        // Needed for reEditEvent; undone in onDestroy.
        EventBus.getDefault().register(this);
        FotorAdManager.getInstance().loadSavedAd("save_stitching");
        PreferenceUtils.markEditFeatureEntered();
        SubscribeManager.getInstance().addSubscribeStateListener(this);
    }

    @SensorsDataInstrumented
    public void onReselectClick(View view) {
        showReselectDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public void onDeleteClick(View view) {
        // Keeps at least two images. Example: with 3 items a delete leaves 2; with 2 the toast
        // shows and nothing is removed.
        if (this.splicingAdapter.getItemCount() < 3) {
            ToastUtils2.showShort(R.string.splicing_min_tips);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        Analytics.logEvent("fotor_mobile$click_up$stitching_project_page_features", "button_position", "delete");
        this.hasUnsavedChanges = true;
        this.splicingAdapter.removeSelected();
        hideBottomPanel();
        Analytics.logEvent("stitching_feature_click", "item", "delete");
        // Dropping to 9 or fewer can remove the pro style, for example 10 to 9; above that, the
        // state cannot have changed.
        if (this.splicingAdapter.getItemCount() <= 9) {
            refreshSaveButton();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public void onFlipHorizontalClick(View view) {
        this.hasUnsavedChanges = true;
        this.splicingAdapter.flipSelectedHorizontal();
        Analytics.logEvent("stitching_feature_click", "item", "flip_h");
        Analytics.logEvent("fotor_mobile$click_up$stitching_project_page_features", "button_position", "flip_h");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public void onFlipVerticalClick(View view) {
        this.hasUnsavedChanges = true;
        this.splicingAdapter.flipSelectedVertical();
        Analytics.logEvent("stitching_feature_click", "item", "flip_v");
        Analytics.logEvent("fotor_mobile$click_up$stitching_project_page_features", "button_position", "flip_v");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public void onCloseClick(View view) {
        // Routed through onBackPressed so the discard confirmation still applies.
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public void onSaveClick(View view) {
        onSaveOrShare(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public void onReplaceClick(View view) {
        replaceSelected();
        Analytics.logEvent("stitching_feature_click", "item", "replace");
        Analytics.logEvent("fotor_mobile$click_up$stitching_project_page_features", "button_position", "replace");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public void onBottomBackClick(View view) {
        handleBackClick("back");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The login guide check is skipped once after returning from a share, and the flag is
        // cleared on every resume.
        if (!this.shareInProgress) {
            LoginOrBindGuideHelper.getMInstance().checkEditShouldShowLoginGuide(this, "stitching_project_page");
        }
        this.shareInProgress = false;
    }

    @SensorsDataInstrumented
    public void onShareClick(View view) {
        onSaveOrShare(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public void onHelpClick(View view) {
        // Opens the help center through the app's internal deep link scheme.
        JumpHelper.jump(this, "fotor://helpcenter?from=piece");
        Analytics.logEvent("guide_feature_click", "item", "stitching");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Does nothing when no item is selected. The source string tells tap-on-blank apart from the
     * back button in analytics.
     */
    private void handleBackClick(String source) {
        if (!this.splicingAdapter.hasSelection()) {
            return;
        }
        this.splicingAdapter.clearSelection();
        hideBottomPanel();
        Analytics.logEvent("stitching_bcak_click", "item", source);
    }

    private void showProGuide() {
        // Free users get a different title from other non-subscribers.
        if (SubscribeManager.getInstance().isFreeUser()) {
            showProTip(getString(R.string.new_splicing_pro_free_guide_title));
        } else {
            showProTip(getString(R.string.new_splicing_pro_guide_title));
        }
    }

    public void onExportResult(boolean z, BaseData baseData) {
        // State 0 shows the progress dialog. Any other state closes it and is then a success or a
        // failure.
        if (baseData.getState() == 0) {
            this.progressDialog = FotorProgressDialog.show(this, "", "");
            return;
        }
        AppCompatDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (baseData.isContent()) {
            this.hasSaved = true;
            this.hasUnsavedChanges = false;
            // On success the data is a file path. It becomes a file uri and a FileProvider content
            // uri under the package name plus ".fileprovider". Both go into ShareParams, which is
            // cached for reuse.
            Uri uri = Uri.fromFile(new File((String) baseData.getData()));
            Uri uriForFile = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(Objects.requireNonNull(uri.getPath())));
            ShareParams params = new ShareParams(uri, uriForFile);
            this.shareParams = params;
            ShareActivity.launch(this, params, z);
            Analytics.logEvent("image_save", "item", "stitching");
            Analytics.logEvent("stitching_save");
            Analytics.logEvent("image_save");
            return;
        }
        // Any finished state without content is reported as a failed save.
        ToastUtils2.showShort(R.string.long_pic_save_failed);
    }

    @Override
    protected void onActivityResult(int i, int i2, @Nullable Intent intent) {
        super.onActivityResult(i, i2, intent);
        // The login helper sees every result first, whatever the request code.
        LoginOrBindGuideHelper.getMInstance().onActivityResult(i, i2, intent, this);
        // Only a RESULT_OK (-1) replacement from replaceSelected with a picture attached is
        // handled here.
        if (i == 100 && i2 == -1 && intent != null) {
            Picture picture = (Picture) intent.getParcelableExtra("picture");
            if (picture == null) {
                return;
            }
            // The item to replace is the one whose imageId equals PictureSelection's pending
            // index. If none matches, the loop ends without changes and the pending state is left
            // as it is.
            List<SplicingImage> data = this.splicingAdapter.getData();
            int i3 = 0;
            int size = data.size();
            while (true) {
                if (i3 >= size) {
                    break;
                }
                SplicingImage splicingImage = data.get(i3);
                if (splicingImage.imageId == PictureSelection.getInstance().getPendingIndex()) {
                    // If the same image is picked again, the list is left as is, but the session
                    // is still marked changed and the selection keeps the picture once.
                    if (splicingImage.imageId != picture.getImageId()) {
                        // The old picture leaves the selection, and the new item takes its slot,
                        // is marked isEditModel and stays selected.
                        PictureSelection.getInstance().removeById(splicingImage.imageId);
                        SplicingImage splicingImage2 = new SplicingImage(picture.getImageId(), picture.getImageUri(), picture.getWidth(), picture.getHeight(), picture.getMimeType());
                        data.set(i3, splicingImage2);
                        splicingImage2.isEditModel = true;
                        this.splicingAdapter.setSelectedImage(splicingImage2);
                        this.splicingAdapter.notifyDataSetChanged();
                    }
                    this.hasUnsavedChanges = true;
                    PictureSelection.getInstance().resetPending();
                    // The new picture joins the selection only if absent. The callbacks let the
                    // selection refresh the pro guide and save button.
                    if (!PictureSelection.getInstance().isSelected(picture)) {
                        PictureSelection.getInstance().togglePicture(picture, 100, this::showProGuide, this::refreshSaveButton);
                    }
                    return;
                } else {
                    i3++;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Unsaved work asks first. Only the discard button clears the selection and leaves; cancel
        // keeps the screen.
        if (this.hasUnsavedChanges) {
            FotorActionDialog.newInstance(getString(R.string.splicing_exit_dialog_title), getString(R.string.splicing_exit_dialog_message), getString(R.string.fotor_discard), getString(R.string.stringCancel), true, new FotorActionDialog.ActionDialogListener() {
                @Override
                public void onPovButtonClick(FotorActionDialog fotorActionDialog) {
                    Analytics.logEvent("stitching_discard_click", "item", "discard");
                    fotorActionDialog.dismiss();
                    PictureSelection.getInstance().clearAll();
                    Analytics.logEvent("fotor_mobile$click_up$stitching_project_page_quit", "button_position", "quit");
                    SplicingActivity.super.onBackPressed();
                }

                @Override
                public void onNevButtonClick(FotorActionDialog fotorActionDialog) {
                    fotorActionDialog.dismiss();
                }
            }).show(getSupportFragmentManager(), "FotorActionDialog");
            return;
        }
        // Nothing to lose, so the selection is cleared and the screen closes at once.
        PictureSelection.getInstance().clearAll();
        Analytics.logEvent("fotor_mobile$click_up$stitching_project_page_quit", "button_position", "quit");
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Mirrors the registrations made in onCreate and refreshSaveButton, so the singletons stop
        // calling back into a destroyed activity.
        EventBus.getDefault().unregister(this);
        SubscribeManager.getInstance().removeSubscribeStateListener(this);
        LoginOrBindGuideHelper.getMInstance().unregisterListener(this);
        SubscribeGuideInEdit banner = this.proTip;
        if (banner != null) {
            // The tip is refreshed before release; it exists only if showProTip ever ran.
            banner.refreshGuide();
            this.proTip.release();
        }
        super.onDestroy();
    }

    @Subscriber
    public void reEditEvent(ReEditEvent event) {
        // Starts over: the selection is emptied, the picker opens, and this screen closes.
        PictureSelection.getInstance().clearAll();
        SplicingImagePickerAct.Companion.launch(this);
        finish();
    }

    public void hideProTip() {
        // No-op when the tip was never created.
        SubscribeGuideInEdit banner = this.proTip;
        if (banner != null) {
            banner.refreshGuide();
        }
    }

    public void showProTip(String str) {
        // Created once, then reused. Its view is added as the last child of canvasLayout so it
        // draws above the RecyclerView, at full width and wrap height, with 16 dp top and 15 dp
        // side margins.
        if (this.proTip == null) {
            this.proTip = new SubscribeGuideInEdit(getBaseContext(), false, "stitching", "");
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
            layoutParams.topMargin = SizeUtils.dp2px(16.0f);
            layoutParams.leftMargin = SizeUtils.dp2px(15.0f);
            layoutParams.rightMargin = SizeUtils.dp2px(15.0f);
            this.canvasLayout.addView(this.proTip.getGuideView(), this.canvasLayout.getChildCount(), layoutParams);
        }
        this.proTip.setTitle(str);
        this.proTip.showGuide("stitching", "stitching", "stitching");
    }

    @Override
    public void onSubscribeStateChanged() {
        refreshSaveButton();
        checkAutoSave();
    }

    @Override
    public void checkAutoSave() {
        // Saves only when a save was redirected and the user is now subscribed. The flag is
        // cleared either way, so a later change does not save unexpectedly.
        if (this.pendingAutoSave && SubscribeManager.getInstance().isSubscribed()) {
            this.saveButton.performClick();
        }
        this.pendingAutoSave = false;
    }

    @Override
    public void autoSaveByInvite(int type) {
        this.saveButton.performClick();
    }
}
