/*
 * Combines a photo picker with a collage template chooser. Each change to the picked photos is
 * mirrored into the shared ImageInfoCache in pick order. The full template list is then filtered
 * by photo count and by the aspect ratio chosen in the ratio bar. The same filtered list feeds a
 * horizontal strip and a three-column grid, which swap places as the picker container expands or
 * collapses. Picking a template, tapping Next or tapping the poster entry backs up the cache and
 * starts FotorCollageActivity for a result. On return the cache is resynced if its size no longer
 * matches the selection, and the activity finishes when the package behind the current template is
 * deleted.
 */
package com.caldebex.fotorsdk.collage.imagepicker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldebex.fotorsdk.collage.CollageInitializer;
import com.caldebex.fotorsdk.collage.CollageState;
import com.caldebex.fotorsdk.collage.CollageThumbColors;
import com.caldebex.fotorsdk.collage.FotorCollageActivity;
import com.caldebex.fotorsdk.collage.ImageInfoCache;
import com.caldebex.fotorsdk.collage.R;
import com.caldebex.fotorsdk.collage.adapter.CollageGridPreviewAdapter;
import com.caldebex.fotorsdk.collage.adapter.CollagePreviewAdapter;
import com.caldebex.fotorsdk.collage.adapter.CollagePreviewDivider;
import com.caldebex.fotorsdk.collage.adapter.CollageThumbnailTask;
import com.caldebex.fotorsdk.collage.adapter.CollageThumbnailTaskListener;
import com.caldebex.fotorsdk.collage.entity.ImageInfo;
import com.caldebex.fotorsdk.collage.entity.Template;
import com.caldebex.fotorsdk.collage.entity.ui.TemplateInfo2;
import com.caldebex.fotorsdk.collage.params.TemplateParam;
import com.caldebex.fotorsdk.editor.art.ClassRatioAdapter;
import com.caldebex.fotorsdk.collage.widget.CollageLayoutChecker;
import com.caldebex.fotorsdk.collage.widget.CollagePickerContainer;
import com.caldebex.fotorsdk.imagepicker.ImagePickerBaseActivity;
import com.caldebex.fotorsdk.imagepicker.ImagePickerBaseFragment;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.paid.SubscribeGuideInEdit;
import com.caldebex.fotorsdk.paid.PaidResourcesList;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.store.v2.bean.NotifyPackageDeleteEvent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldebex.fotorsdk.widget.CommonRatioItemDivider;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.entity.CommonRatioInfo;
import com.tradplus.ads.AnalyticsHub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CollagePreviewImagePickerActivity extends ImagePickerBaseActivity implements View.OnClickListener, SubscriptionManager.StateListener {
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(CollagePreviewImagePickerActivity.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
    /**
     * 选图区域的容器
     */
    private CollagePickerContainer pickerContainer;
    /**
     * 蒙版
     */
    View maskView;
    /**
     * 下一步按钮
     */
    private TextView nextButton;
    /**
     * 模板选择/选图 - 界面的标题
     */
    private TextView titleView;
    private FotorTextView bottomDescView;
    /**
     * 海报的容器
     */
    private View posterContainer;
    private SubscribeGuideInEdit guideInEdit;
    /**
     * 模板的预览容器
     */
    RecyclerView previewRecyclerView;
    CollagePreviewAdapter previewAdapter;
    private LinearLayoutManager previewLayoutManager;
    private ClassRatioAdapter ratioAdapter;
    private RecyclerView ratioRecyclerView;
    private DisplayImageOptions displayOptions;
    private CollageThumbnailTask thumbnailTask;
    /**
     * Set from the start to the end of a thumbnail task; while true, taps on the poster entry are
     * ignored.
     */
    private boolean posterLocked;
    RecyclerView gridRecyclerView;
    CollageGridPreviewAdapter gridAdapter;
    /**
     * Full template list delivered by the loader, before any filtering. Every ratio and count
     * filter starts again from this list, so it must stay unfiltered.
     */
    List<TemplateInfo2> templates;

    /**
     * Keeps the new selection and rebuilds the cache to match it. The exit analytics call runs on
     * a new thread so the UI thread does not wait on it, and the template lists are then
     * refiltered for the new photo count.
     */
    private void handlePictureSelection(List<Picture> result, Picture currentPicture) {
        pictures = result;
        syncCollageSelection(result);
        new Thread(new Runnable() {
            @Override
            public void run() {
                analyticsPickerExit();
            }
        }).start();
        refreshTemplatesByCount(result.size());
    }

    /**
     * Rebuilds the cache so slot i holds the entry for result.get(i), reusing existing ImageInfo
     * objects so their per-image state survives. For example, a cache of [A, B] and a result of
     * [B, C] gives slot 0 the old entry for B and slot 1 a new entry for C, while A's entry is
     * dropped.
     */
    private void syncCollageSelection(List<Picture> result) {
        ImageInfoCache infoCache = ImageInfoCache.getInstance();
        List<ImageInfo> imageInfoList = new ArrayList<>();
        // Old entries are copied out before clearAll wipes them; contains uses equals, so
        // duplicate entries are collected only once.
        for (int i = 0; i < infoCache.size(); ++i) {
            ImageInfo imageInfo = infoCache.getImage(i);
            if (!imageInfoList.contains(imageInfo)) {
                imageInfoList.add(imageInfo);
            }
        }
        infoCache.clearAll();

        for (int i = 0; i < result.size(); ++i) {
            boolean find = false;
            Picture picture = result.get(i);
            for (int j = 0; j < imageInfoList.size(); ++j) {
                ImageInfo imageInfo = imageInfoList.get(j);
                // Null entries are skipped, and pictures are matched with Picture.equals; the
                // first matching entry wins.
                if (imageInfo == null || !imageInfo.getPicture().equals(picture)) {
                    continue;
                }
                infoCache.putImage(imageInfo, i);
                find = true;
                break;
            }
            // A picture with no cached entry gets a fresh ImageInfo that holds only the picture.
            if (!find) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setPicture(picture);
                infoCache.putImage(imageInfo, i);
            }
        }
        infoCache.compact();
    }

    /**
     * The ratio enum name is lowercased and colons become underscores before it is sent as the
     * position parameter.
     */
    private void trackRatioClick(CommonRatioInfo model) {
        String ratioName = model.getRatio().name().toLowerCase().replace(":", "_");
        AnalyticsHub.reportEventWithParam("fotor_mobile$click_up$collage_project_page_ratio", "position", ratioName);
    }

    @Override
    public void onBackInvoke() {
        maskView.getVisibility();
        super.onBackInvoke();
    }

    @Override
    public boolean needInterceptBackPressed() {
        return true;
    }

    @Override
    protected int getMainFragmentContainerId() {
        return R.id.fl_collage_main_picker;
    }

    @Override
    protected void setupView() {
        setContentView(R.layout.fotor_collage_preview_image_picker_main);
        pickerContainer = findViewById(R.id.fotor_collage_image_picker_main_container);
        pickerContainer.setOnCollagePreviewExpandedListener(new CollagePickerContainer.OnCollagePreviewExpandedListener() {
            @Override
            public void onFullyExpanded(int targetHeight) {
                // Guards against repeated expansion callbacks, so the grid's height is set and
                // rebound only once per expansion.
                if (gridRecyclerView.getVisibility() == View.VISIBLE) {
                    return;
                }
                previewRecyclerView.setVisibility(View.GONE);
                gridRecyclerView.setVisibility(View.VISIBLE);
                // The grid is sized to the height reported by the container; the cast requires the
                // grid's parent to supply FrameLayout parameters.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) gridRecyclerView.getLayoutParams();
                layoutParams.height = targetHeight;
                gridRecyclerView.setLayoutParams(layoutParams);
                gridRecyclerView.postInvalidate();
                // Rebinds every grid item now that the grid is visible at its new height.
                gridAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCollapsed() {
                if (previewRecyclerView.getVisibility() == View.VISIBLE) {
                    return;
                }
                previewRecyclerView.setVisibility(View.VISIBLE);
                gridRecyclerView.setVisibility(View.GONE);
                previewAdapter.notifyDataSetChanged();
            }
        });
        nextButton = findViewById(R.id.fotor_collage_image_picker_main_next);
        titleView = findViewById(R.id.title);
        posterContainer = findViewById(R.id.poster_collage_container);
        // The poster entry appears only when this preference is true; the one-argument getBoolean
        // returns false when the key is absent.
        boolean showMagazine = SPUtils.getInstance().getBoolean("key_magazine_show");
        if (showMagazine) {
            posterContainer.setVisibility(View.VISIBLE);
        } else {
            posterContainer.setVisibility(View.GONE);
        }
        posterContainer.setOnClickListener(this);

        maskView = findViewById(R.id.fotor_collage_image_picker_mask_view);

        maskView.setOnClickListener(this);

        nextButton.setOnClickListener(this);
        findViewById(R.id.back_icon).setOnClickListener(this);
        bottomDescView = findViewById(R.id.fotor_collage_image_picker_main_bottom_desc);

        previewLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        gridRecyclerView = findViewById(R.id.fotor_collage_preview_grid_recyclerview);
        // A zero change duration lets item updates such as the loading flag redraw without a
        // crossfade.
        gridRecyclerView.getItemAnimator().setChangeDuration(0);
        gridRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        gridAdapter = new CollageGridPreviewAdapter();
        gridRecyclerView.setAdapter(gridAdapter);

        previewRecyclerView = findViewById(R.id.fotor_collage_preview_recyclerview);
        previewRecyclerView.getItemAnimator().setChangeDuration(0);
        previewRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        previewAdapter = new CollagePreviewAdapter();
        previewRecyclerView.setAdapter(previewAdapter);
        previewRecyclerView.addItemDecoration(new CollagePreviewDivider());
        // Both adapters send cover taps to startTemplateEditor. That method reads previewAdapter,
        // which is correct only because every setNewData call in this class gives both adapters
        // the same list.
        previewAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_cover) {
                    startTemplateEditor(position);
                }
            }
        });
        gridAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_cover) {
                    startTemplateEditor(position);
                }
            }
        });

        setupRatioBar();
    }

    /**
     * Keeps the input order and drops SVG layouts when CollageLayoutChecker marks the ratio as
     * restricted. It also calls setRatio on every template, including dropped ones, which changes
     * the Template objects shared with the full list.
     */
    private List<TemplateInfo2> filterTemplatesByRatio(List<TemplateInfo2> needFilters, float ratio) {
        boolean isRestrict = CollageLayoutChecker.isRestrictedRatio(ratio);
        List<TemplateInfo2> filterList = new ArrayList<>();
        for (TemplateInfo2 templateInfo : needFilters) {
            Template template = templateInfo.getTemplate();
            template.setRatio(ratio);
            if (template.getType() == Template.LayoutType.SVG && isRestrict) {
                continue;
            }
            filterList.add(templateInfo);
        }
        return filterList;
    }

    /**
     * Returns how far to scroll so that an item's center meets the given center. For example, an
     * item at x = 500 and width 100 in an 800-wide list gives 500 + 50 - 400 = 150, a scroll of
     * 150 px forward.
     */
    private int computeScrollDistance(float centerValue, float start, float add) {
        return (int) (start + add / 2 - centerValue);
    }

    /**
     * Both adapters get the loader's list as it arrives, with no ratio or count filter applied.
     * The list is also stored in templates for later filtering.
     */
    private void loadTemplates() {
        TemplateLoader loader = new TemplateLoader();
        loader.setListener(new TemplateLoader.TemplateLoadListener() {
            @Override
            public void onTemplatesReady(List<TemplateInfo2> models) {
                templates = models;
                previewAdapter.setNewData(models);
                gridAdapter.setNewData(models);
            }

            @Override
            public void onLoadFinished() {

            }
        });
        loader.requestTemplates(false);
    }

    private void initTemplateData() {
        List<TemplateInfo2> tempList = new ArrayList<>();
        loadTemplates();
    }

    private void setupRatioBar() {
        ratioRecyclerView = (RecyclerView) findViewById(R.id.fotor_collage_radio_recyclerview);
        ratioRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        ratioAdapter = new ClassRatioAdapter();
        ratioRecyclerView.setAdapter(ratioAdapter);
        ratioRecyclerView.addItemDecoration(new CommonRatioItemDivider());

        // The first ratio starts selected and is reported once here, since no click event fires
        // for it.
        List<CommonRatioInfo> ratioList = CommonRatioInfo.genCollageRatios();
        ratioAdapter.setNewData(ratioList);
        ratioAdapter.setSelectedPosition(0);

        ratioAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The highlight moves before any checks, so it follows the tap even on the
                // early-return paths.
                ratioAdapter.setSelectedPosition(position);
                // With no usable item, both template lists go back to their start and the ratio
                // bar is centered on the tapped position.
                if (ratioAdapter.getItemCount() <= 0 || ratioAdapter.getItem(position) == null) {
                    previewRecyclerView.scrollToPosition(0);
                    gridRecyclerView.scrollToPosition(0);
                    smoothScrollToMiddle(ratioRecyclerView, position);
                    return;
                }

                CommonRatioInfo model = ratioAdapter.getItem(position);
                if (model == null) {
                    return;
                }
                float singleRatio = model.getRatio().cropRatio();

                // Re-selecting the ratio already in use only centers the bar, which avoids
                // refiltering and resetting the scroll position.
                if (singleRatio == previewAdapter.getRatio()) {
                    smoothScrollToMiddle(ratioRecyclerView, position);
                    return;
                }
                // Rebuilds from the full list, ratio filter first and then count filter. With no
                // photos yet the count is 0, which keeps every template.
                List<TemplateInfo2> ratioModels = filterTemplatesByCount(filterTemplatesByRatio(templates, singleRatio), pictures == null ? 0 : pictures.size());
                previewAdapter.setNewData(ratioModels);
                // The adapter's ratio is the value compared on the next tap, used by
                // refreshTemplatesByCount and passed to the editor in startTemplateEditor.
                previewAdapter.setRatio(singleRatio);
                gridAdapter.setNewData(ratioModels);
                gridAdapter.setRatio(singleRatio);

                trackRatioClick(model);
                previewRecyclerView.scrollToPosition(0);
                gridRecyclerView.scrollToPosition(0);
                smoothScrollToMiddle(ratioRecyclerView, position);
            }
        });
        trackRatioClick(ratioList.get(0));
    }

    private void scrollPreviewToTop() {
        previewRecyclerView.scrollToPosition(0);
    }

    /**
     * Applies the same count rule as refreshTemplatesByCount: two or fewer photos keep everything,
     * and more keep only templates with at least that many slots.
     */
    private List<TemplateInfo2> filterTemplatesByCount(List<TemplateInfo2> source, int count) {
        List<TemplateInfo2> models = new ArrayList<TemplateInfo2>();
        for (TemplateInfo2 model : source) {
            if (count <= 2 || model.getTemplate().getPictureCount() >= count) {
                models.add(model);
            }
        }
        return models;
    }

    private void scrollGridToTop() {
        gridRecyclerView.scrollToPosition(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle extra = getIntent().getExtras();
        super.onCreate(savedInstanceState);

        CollageInitializer.initOnce(getApplicationContext());
        CollageThumbColors.loadThemeColors(this);
        // Template loading starts here; its results arrive later through the loader's listener.
        initTemplateData();

        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.fotor_transparent)
                .showImageForEmptyUri(R.color.fotor_transparent)
                .showImageOnFail(R.color.fotor_transparent)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
        // The subscription listener and EventBus registration are undone in onDestroy.
        SubscriptionManager.getInstance().addStateListener(this);
        EventBus.getDefault().register(this);
        // Clearing the shared cache means each visit starts with no selected images carried over;
        // onDestroy clears it again.
        ImageInfoCache.getInstance().clearAll();
        AnalyticsHub.reportEvent("fotor_mobile$enter$collage_page");
    }

    @Subscriber
    public void onDeletePackage(NotifyPackageDeleteEvent packageEvent) {
        // Events of any type other than 10 are ignored.
        if (packageEvent.getType() != 10) {
            return;
        }
        // With no template parameter set, any deletion of this type closes the picker. Otherwise
        // the picker closes only when the current template's pack is among the deleted IDs, and
        // both shared parameters are cleared first.
        if (CollageState.templateParam == null) {
            finish();
        } else {
            if (packageEvent.getDeleteIds().contains(CollageState.templateParam.getFeaturePack().getPackID())) {
                CollageState.templateParam = null;
                CollageState.backgroundParam = null;
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The touch view is handed to the container again on each resume.
        pickerContainer.setTouchView(findViewById(R.id.fl_collage_album_touch_view));
        checkShowGuideInEdit();
    }

    @Override
    protected int getDefaultSystemUIOptions() {
        // XOR flips the low-profile flag, so it is removed when the base options include it and
        // added when they do not.
        return super.getDefaultSystemUIOptions() ^ View.SYSTEM_UI_FLAG_LOW_PROFILE;
    }

    @Override
    protected void onDestroy() {
        // Clears the selection, releases the guide and cancels any running thumbnail task before
        // the listener and event unregistration.
        if (pictures != null) {
            pictures.clear();
        }
        if (guideInEdit != null) {
            guideInEdit.release();
        }
        guideInEdit = null;
        if (thumbnailTask != null) {
            thumbnailTask.cancel(true);
        }
        SubscriptionManager.getInstance().removeStateListener(this);
        EventBus.getDefault().unregister(this);
        ImageInfoCache.getInstance().clearAll();
        super.onDestroy();
    }

    @Override
    public void onItemSelected(ImagePickerBaseFragment fragment, List<Picture> result, Picture currentPicture) {
        // The title asks for photos while the selection is empty and switches to the template
        // title once any photo is picked.
        if (result.size() == 0) {
            titleView.setText(R.string.fotor_collage_album_picker_title);
        } else {
            titleView.setText(R.string.fotor_collage_template_picker_title);
        }

        handlePictureSelection(result, currentPicture);
    }

    @Override
    public void onAlbumTapped() {
        super.onAlbumTapped();
    }

    @Override
    public void onClick(View v) {
        if (v == nextButton) {
            // Next uses the first template in the current filtered list; getItem gives null when
            // that list is empty, so the tap does nothing then.
            if (previewAdapter.getItem(0) == null) {
                return;
            }
            FotorCollageActivity.selectedTemplate = previewAdapter.getItem(0);
            openCollageEditor(false);
            trackTemplateSelected(FotorCollageActivity.selectedTemplate, "next");
        } else if (v == posterContainer) {
            // The poster editor cannot open while thumbnails are still being generated.
            if (posterLocked) {
                return;
            }
            openCollageEditor(true);
        } else if (v.getId() == R.id.back_icon) {
            onBackPressed();
        }
    }

    /**
     * The cache is resynced only when its size differs from the picture count. It is then backed
     * up, and the editor is started with request code 1221, the code onActivityResult checks.
     */
    private void openCollageEditor(boolean openPoster) {
        if (pictures != null) {
            int imgCount = ImageInfoCache.getInstance().size();
            if (imgCount != pictures.size()) {
                syncCollageSelection(pictures);
            }
        }

        ImageInfoCache.getInstance().backup();
        Intent intent = FotorCollageActivity.createIntent(this, true, openPoster);
        startActivityForResult(intent, 1221);
    }

    /**
     * The chosen template and the strip's current ratio are handed over through static fields of
     * FotorCollageActivity before launch. The selection is tracked only when a template existed at
     * that position.
     */
    private void startTemplateEditor(int position) {
        FotorCollageActivity.selectedTemplate = previewAdapter.getItem(position);
        FotorCollageActivity.selectedRatio = previewAdapter.getRatio();
        openCollageEditor(false);

        if (FotorCollageActivity.selectedTemplate != null) {
            trackTemplateSelected(FotorCollageActivity.selectedTemplate, "template_selection");
        }
    }

    /**
     * Centers the item at the position when its view is laid out; an off-screen position has no
     * view, so nothing scrolls.
     */
    private void smoothScrollToMiddle(RecyclerView rv, int position) {
        LinearLayoutManager mgr = (LinearLayoutManager) rv.getLayoutManager();
        if (mgr == null) {
            return;
        }

        int offsetX = 0;
        int offsetY = 0;
        View itemView = mgr.findViewByPosition(position);
        if (itemView == null) {
            return;
        }
        // The scroll axis follows the manager's orientation; only the matching offset is nonzero.
        if (mgr.getOrientation() == RecyclerView.VERTICAL) {
            offsetY = computeScrollDistance(rv.getHeight() / 2f, itemView.getY(), itemView.getHeight());
        } else {
            offsetX = computeScrollDistance(rv.getWidth() / 2f, itemView.getX(), itemView.getWidth());
        }

        rv.smoothScrollBy(offsetX, offsetY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1221:
                    // After the editor returns OK, the cache is rebuilt from pictures if its size
                    // has drifted from the selection.
                    if (pictures != null && ImageInfoCache.getInstance().size() != pictures.size()) {
                        syncCollageSelection(pictures);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActionBarBackClick() {
        onBackPressed();
    }

    /**
     * Two or fewer pictures keep every template before the ratio filter. Above that, only templates with at least that
     * many slots are kept, so 4 pictures keep 4-, 5- and 6-slot templates and drop 3-slot ones.
     * While templates is still null, both lists are emptied.
     */
    public void refreshTemplatesByCount(int count) {
        List<TemplateInfo2> models = new ArrayList<TemplateInfo2>();
        if (count > 2 && templates != null) {
            int size = templates.size();
            for (int i = 0; i < size; i++) {
                TemplateInfo2 model = templates.get(i);
                if (model.getTemplate().getPictureCount() >= count) {
                    models.add(model);
                }
            }
        } else if (templates != null) {
            models.addAll(templates);
        }
        models = filterTemplatesByRatio(models, previewAdapter.getRatio());


        previewRecyclerView.post(() -> scrollPreviewToTop());
        gridRecyclerView.post(() -> scrollGridToTop());
        previewAdapter.setNewData(models);
        gridAdapter.setNewData(models);
        loadThumbnails(models);
    }

    @Override
    protected boolean guideOnTop() {
        return true;
    }

    @Override
    public void onSubscribeStateChanged() {
        if (guideInEdit != null && guideInEdit.isGuideVisible() && SubscriptionManager.getInstance().isProUser()) {
            guideInEdit.refreshGuide();
        }
        checkShowGuideInEdit();
    }

    @Override
    public SubscribeGuideInEdit getGuideInEdit() {
        return guideInEdit;
    }

    List<Picture> pictures;

    /**
     * Reports a template-pick event and an editor-entry event, both carrying the same resource_id.
     */
    public void trackTemplateSelected(TemplateInfo2 model, String selectType) {
        TemplateParam param = model.param;
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "classic");
        long packageID = model.category.getRefPlugin().getPackId();
        // Marked as VIP when the template's pack is paid or the selected ratio's isPro value is
        // above zero.
        params.put("has_vip_resource", PaidResourcesList.getInstance().isPaidPack(packageID) || ratioAdapter.getSelectedItem().isPro() > 0);
        // The resource id joins the prefix, the feature pack ID and the template name with
        // underscores.
        String templateName = "waterfall_" + param.getFeaturePack().getPackID() + "_" + param.getTemplate().getName();
        params.put("resource_id", templateName);
        params.put("is_create", true);
        params.put("select_type", selectType);
        // Reports the number of cache entries, which matches the picture count once the cache is
        // synced.
        params.put("selected_photos", ImageInfoCache.getInstance().size());
        AnalyticsHub.dispatchEvent("fotor_mobile$click_up$collage_project_page_template", params);

        HashMap<String, Object> enterInfo = new HashMap<>();
        enterInfo.put("resource_id", templateName);
        // Locale.ROOT keeps the lowercased ratio name the same on every device locale.
        String name = ratioAdapter.getSelectedItem().getRatio().name().toLowerCase(Locale.ROOT);
        name = name.replace(":", "_");
        enterInfo.put("ratio", name);
        AnalyticsHub.dispatchEvent("fotor_mobile$enter$collage_project_page", enterInfo);
    }

    /**
     * Generates 150 dp square thumbnails off the UI thread after cancelling any earlier task, so
     * only the latest list is processed.
     */
    public void loadThumbnails(List<TemplateInfo2> models) {
        if (thumbnailTask != null) {
            thumbnailTask.cancel(true);
        }
        thumbnailTask = new CollageThumbnailTask(getBaseContext(), SizeUtils.dp2px(150), SizeUtils.dp2px(150));
        thumbnailTask.setListener(new CollageThumbnailTaskListener() {
            @Override
            public void onTaskFinished() {
                previewAdapter.setLoading(false);
                gridAdapter.setLoading(false);
                mMainFragment.setGridEnabled(true);
                posterLocked = false;
            }

            @Override
            public void onTaskStarted() {
                // While the task runs, the picker grid is disabled, both adapters show loading and
                // the poster entry is locked.
                mMainFragment.setGridEnabled(false);
                previewAdapter.setLoading(true);
                gridAdapter.setLoading(true);
                posterLocked = true;
            }
        });
        thumbnailTask.execute();
    }
}
