/*
 * Shows the classic collage templates as a paged grid of 24 per page, with tabs for all, 2–5 and
 * 6–9 photo templates and a horizontal list of collage ratios. When the base class delivers the
 * classic plugin categories, onCategoriesLoaded flattens them into a master list and its filtered
 * copies. After that, each change of tab, ratio or visibility builds a fresh ClassicPageAdapter
 * from one of those lists. Each page is a ClassicGridFragment whose cells draw cached thumbnails
 * at thumbnailSize, a size measured on the first layout. A cell click builds a TemplateParam and
 * passes it to the listener, while CollageState.templateParam decides which ratio, page and cell
 * show as selected.
 */
package com.caldebex.fotorsdk.collage.templatepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldebex.fotorsdk.collage.CollageHost;
import com.caldebex.fotorsdk.collage.CollageState;
import com.caldebex.fotorsdk.collage.ImageInfoCache;
import com.caldebex.fotorsdk.collage.R;
import com.caldebex.fotorsdk.collage.entity.Template;
import com.caldebex.fotorsdk.collage.entity.ui.TemplateCategory;
import com.caldebex.fotorsdk.collage.entity.ui.TemplateInfo2;
import com.caldebex.fotorsdk.collage.params.TemplateParam;
import com.caldebex.fotorsdk.collage.utils.ImageMemoryCache;
import com.caldebex.fotorsdk.collage.utils.TemplateThumbnailCreator;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.paid.PaidResourcesList;
import com.caldebex.fotorsdk.plugins.PluginHost;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager;
import com.caldebex.fotorsdk.store.utils.PluginTypeUtils;
import com.caldebex.fotorsdk.editor.art.ClassRatioAdapter;
import com.caldebex.fotorsdk.widget.CirclePageIndicator;
import com.caldebex.fotorsdk.widget.CommonRatioItemDivider;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.entity.CommonRatioInfo;
import com.tradplus.ads.AnalyticsHub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ClassicSFragment extends BaseVFragment implements ViewPager.OnPageChangeListener {
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(ClassicSFragment.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
    private CirclePageIndicator pageIndicator;
    private RecyclerView ratioRecycler;
    private FotorTextView allTab;
    private FotorTextView tab2to5;
    private FotorTextView tab6to9;
    private View bottomDivider;
    private ClassRatioAdapter ratioAdapter;
    private ClassicPageAdapter pagerAdapter;

    /**
     * Holds the templates of every loaded category, in load order. Each entry has its category
     * set, so cells can reach the pack id and plugin. The tabs use this list, and its subsets,
     * while the selected crop ratio is exactly 1.0.
     */
    private final List<TemplateInfo2> allTemplates = new ArrayList<>();
    /**
     * Holds the subsets of allTemplates with 2–5 and 6–9 pictures, bounds inclusive. They are
     * cleared and rebuilt on each category load.
     */
    private final List<TemplateInfo2> templates2to5 = new ArrayList<>();
    private final List<TemplateInfo2> templates6to9 = new ArrayList<>();

    /**
     * Holds the same picture-count subsets taken from the first category alone. The tabs and
     * updateTemplatesForRatio use them when the selected crop ratio is not 1.0.
     */
    private final List<TemplateInfo2> category6to9Templates = new ArrayList<>();
    private final List<TemplateInfo2> category2to5Templates = new ArrayList<>();

    /**
     * 第一个分类的 Template, 用于非 1:1 比例.
     */
    private List<TemplateInfo2> categoryTemplates = new ArrayList<>();

    /**
     * Position of the chosen template. A click sets it from page and cell, a load sets it from a
     * name match with CollageState.templateParam, and onVisibilityChanged remaps it into
     * allTemplates. It is divided by the page size to find which page to show.
     */
    private int selectedIndex;

    /**
     * Shared bitmap cache. Thumbnails are stored under the template name plus a state suffix, so
     * rebound cells and new adapters reuse them.
     */
    private final ImageMemoryCache thumbnailCache;
    /**
     * Side in pixels of each grid cell and of each generated thumbnail. It stays 120 until the
     * first global layout measures the category area.
     */
    private int thumbnailSize = 120;
    /**
     * Set only by selectRatio and read only by onVisibilityChanged for its pro flag. While it is
     * null that flag is off.
     */
    private CommonRatioInfo selectedRatioInfo;

    public ClassicSFragment(CollageHost host, RatioPickerHost ratioPicker) {
        super(host, ratioPicker);
        logger.debug("onCreate:");
        thumbnailCache = ImageMemoryCache.getInstance();
    }


    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    protected String getPluginKey() {
        return PluginTypeUtils.classicCollageTypeId;
    }

    @Override
    public void onAttached() {
        super.onAttached();
        logger.debug("onAttached:" + categories);
    }

    @Override
    public void onHide() {
        super.onHide();
        // Saves every page's grid scroll state, so restoreAllPages can put the pages back when
        // onReady runs again.
        if (pagerAdapter != null) {
            pagerAdapter.saveAllPages();
        }
    }

    @Override
    public void onReady() {
        super.onReady();
        // Builds the adapter only when categories exist and no adapter has been made yet. With
        // picture-count filtering it keeps templates from the current image count up to 9
        // pictures; the pro flag comes from the picker's ratio.
        if (categories != null && pagerAdapter == null) {
            CommonRatioInfo ratio = ratioPicker.getSelectedRatio();
            if (pictureCountFilter) {
                pagerAdapter = new ClassicPageAdapter(filterByPictureCount(allTemplates, ImageInfoCache.getInstance().size(), 9), ratio.isPro() > 0);
            } else {
                pagerAdapter = new ClassicPageAdapter(allTemplates, ratio.isPro() > 0);
            }
            viewPager.setAdapter(pagerAdapter);
        } else if (categories != null && pagerAdapter != null) {
            pagerAdapter.restoreAllPages();
        }
        // The page number is derived from the adapter's pageSize, so there is nothing to scroll
        // while the templates are still loading (onCategoriesLoaded scrolls once they are in).
        if (viewPager != null && pagerAdapter != null) {
            scrollToTemplatePage(selectedIndex);
        }
        if (ratioRecycler != null) {
            // Ratio highlighting is posted only when a template is being edited; see
            // scheduleRatioSelection.
            scheduleRatioSelection();
        }
        // Reports the ratio of the current template. It falls back to 1:1 when no template is set,
        // or when no collage ratio has a crop ratio equal to the template's; the loop stops at the
        // first match.
        List<CommonRatioInfo> ratioInfos = CommonRatioInfo.genCollageRatios();
        CommonRatioInfo ratioInfo = new CommonRatioInfo(CommonRatioInfo.Ratio.CROP_1_1, 0);
        if (CollageState.templateParam != null) {
            for (int i = 0; i < ratioInfos.size(); i++) {
                if (ratioInfos.get(i).getRatio().cropRatio() == CollageState.templateParam.getTemplate().getRatio()) {
                    ratioInfo = ratioInfos.get(i);
                    break;
                }
            }
        }
        reportRatioClick(ratioInfo);
    }

    @Override
    public void onVisibilityChanged(final boolean visible) {
        super.onVisibilityChanged(visible);
        // Acts only when the current adapter has pages. Before templates load, or with an empty
        // list, nothing is rebuilt and the tabs are not toggled.
        if (pagerAdapter != null && pagerAdapter.pageCount > 0) {
            // 延迟切换 tab 的显示状态
            allTab.postDelayed(() -> updateTabVisibility(visible), 500);
            List<TemplateInfo2> templates = allTemplates;
            // When selectedIndex is a valid index into the current adapter's list, it is remapped
            // to the first template in allTemplates with the same name.
            TemplateInfo2 info = selectedIndex < pagerAdapter.templates.size() ? pagerAdapter.templates.get(selectedIndex) : null;
            // The loop stops at the first name match, and with no match selectedIndex keeps its
            // old value. Example: index 3 in the 6–9 list names a template found at position 40 of
            // allTemplates, so selectedIndex becomes 40.
            for (int i = 0; info != null && i < allTemplates.size(); i++) {
                if (allTemplates.get(i).getTemplate().getName().equals(info.getTemplate().getName())) {
                    selectedIndex = i;
                    break;
                }
            }
            // The pro flag comes from the ratio stored by selectRatio, not from the ratio picker.
            boolean pro = selectedRatioInfo != null && selectedRatioInfo.isPro() > 0;
            // The new adapter is not set on the pager here; updateTabVisibility attaches it when
            // the delayed call runs. When visible, only templates from the current image count up
            // to 9 pictures are kept; when hidden, all are. Both cases start from allTemplates,
            // whatever tab is selected.
            if (visible) {
                pagerAdapter = new ClassicPageAdapter(filterByPictureCount(templates, ImageInfoCache.getInstance().size(), 9), pro);
            } else {
                pagerAdapter = new ClassicPageAdapter(templates, pro);
            }
        }
    }

    @Override
    protected void onItemLoaded(long itemId, boolean isFreviously) {
    }

    @Override
    protected void onPageChanged(int position) {
    }

    @Override
    public void onOptionBarVisibilityChanged(final boolean visible) {
        super.onOptionBarVisibilityChanged(visible);
        // The list is made visible before it fades in, so the fade can be seen. On hide it turns
        // GONE only once the fade-out ends, so it keeps its space while fading.
        if (visible) {
            ratioRecycler.setVisibility(View.VISIBLE);
        }
        ratioRecycler.animate().alpha(visible ? 1.0f : 0.0f).withEndAction(new Runnable() {
            @Override
            public void run() {
                ratioRecycler.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }).start();
    }

    @Override
    public View createView(LayoutInflater inflater) {
        final View contentView = super.createView(inflater);
        // Hides the base bottom bar and replaces the option container's contents with the classic
        // bar, which holds the three tabs, the ratio list and a divider.
        bottomBar.setVisibility(View.GONE);
        final FrameLayout optionLayout = (FrameLayout) contentView.findViewById(R.id.fotor_collage_template_picker_op_container);
        optionLayout.removeAllViews();
        View bottomOp = inflater.inflate(R.layout.fotor_collage_classics_bottom_op, optionLayout);
        pageIndicator = (CirclePageIndicator) contentView.findViewById(R.id.fotor_collage_template_viewpager_indicator);
        pageIndicator.setPageColor(context.getResources().getColor(R.color.color_33ffffff));
        pageIndicator.setFillColor(context.getResources().getColor(R.color.white));
        pageIndicator.setRadius(SizeUtils.dp2px(3));
        pageIndicator.setItemDistance(SizeUtils.dp2px(8));
        pageIndicator.setStrokeWidth(0);
        pageIndicator.setRect(true);
        // The indicator dots are drawn as 6dp squares, 8dp apart, white when filled.
        pageIndicator.setRect(new Rect(0, 0, SizeUtils.dp2px(6), SizeUtils.dp2px(6)));
        allTab = bottomOp.findViewById(R.id.collage_classic_all);
        // The All tab starts selected, matching the all-templates adapter that onCategoriesLoaded
        // builds.
        allTab.setSelected(true);
        tab2to5 = bottomOp.findViewById(R.id.collage_classic_4);
        tab6to9 = bottomOp.findViewById(R.id.collage_classic_9);

        ratioRecycler = bottomOp.findViewById(R.id.recycler_ratio);
        bottomDivider = bottomOp.findViewById(R.id.testb_bottom_divider);
        // With picture-count filtering the three tabs are hidden and the divider takes their
        // place. updateTabVisibility later toggles the same four views.
        if (pictureCountFilter) {
            allTab.setVisibility(View.GONE);
            tab2to5.setVisibility(View.GONE);
            tab6to9.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.VISIBLE);
        } else {
            allTab.setVisibility(View.VISIBLE);
            tab2to5.setVisibility(View.VISIBLE);
            tab6to9.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.GONE);
        }

        allTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected does nothing. Otherwise the tab selects
                // itself, deselects the other two and sets a new adapter. At a crop ratio of
                // exactly 1.0 the list spans every category; at any other ratio only the first
                // category's templates are offered.
                if (v.isSelected()) {
                    return;
                }
                v.setSelected(true);
                CommonRatioInfo ratioInfo = ratioPicker.getSelectedRatio();
                boolean filterByRatio = ratioPicker.getSelectedRatio().getRatio().cropRatio() == 1.0f;
                pagerAdapter = new ClassicPageAdapter(filterByRatio ? allTemplates : categoryTemplates, ratioInfo.isPro() > 0);
                viewPager.setAdapter(pagerAdapter);
                tab2to5.setSelected(false);
                tab6to9.setSelected(false);
                /**
                 * report
                 */
                AnalyticsHub.reportSingle("collage_classic_click", "item", "all");
            }
        });
        tab2to5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same flow as the All tab, using the 2–5 picture lists.
                if (v.isSelected()) {
                    return;
                }
                v.setSelected(true);
                CommonRatioInfo ratioInfo = ratioPicker.getSelectedRatio();
                boolean filterByRatio = ratioPicker.getSelectedRatio().getRatio().cropRatio() == 1.0f;
                pagerAdapter = new ClassicPageAdapter(filterByRatio ? templates2to5 : category2to5Templates, ratioInfo.isPro() > 0);
                viewPager.setAdapter(pagerAdapter);
                allTab.setSelected(false);
                tab6to9.setSelected(false);
                /**
                 * report
                 */
                AnalyticsHub.reportSingle("collage_classic_click", "item", "2-5");

            }
        });
        tab6to9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the All tab, using the 6–9 picture lists.
                if (v.isSelected()) {
                    return;
                }
                v.setSelected(true);
                CommonRatioInfo ratioInfo = ratioPicker.getSelectedRatio();
                boolean filterByRatio = ratioPicker.getSelectedRatio().getRatio().cropRatio() == 1.0f;
                pagerAdapter = new ClassicPageAdapter(filterByRatio ? templates6to9 : category6to9Templates, ratioInfo.isPro() > 0);
                viewPager.setAdapter(pagerAdapter);
                tab2to5.setSelected(false);
                allTab.setSelected(false);

                AnalyticsHub.reportSingle("collage_classic_click", "item", "6-9");
            }
        });
        // The ratio list must be filled before onCategoriesLoaded runs, because that method reads
        // the first ratio item for its pro flag.
        setupRatioList();
        View categoryLayout = contentView.findViewById(R.id.fotor_collage_template_picker_category_fl);
        ViewTreeObserver vto = categoryLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The layout is a grid of 4 columns and 6 rows with 20dp gaps. Five gaps across
                // and seven down are subtracted before dividing, and cells take the smaller of the
                // two sizes. Example at 3 px per dp: a 720×1200 area gives (720−300)/4 = 105 and
                // (1200−420)/6 = 130, so cells are 105.
                int width = categoryLayout.getWidth() - 5 * SizeUtils.dp2px(20);
                int height = categoryLayout.getHeight() - 7 * SizeUtils.dp2px(20);
                int wSize = width / 4;
                int hSize = height / 6;
                if (Math.min(wSize, hSize) > 0) {
                    thumbnailSize = Math.min(wSize, hSize);
                    if (pagerAdapter != null) {
                        // the templates came before this first layout: their cells take the size
                        pagerAdapter.restoreAllPages();
                    }
                }
                // When width limits the cells, the pager is shrunk to six rows of that size plus
                // gaps. In the example above that is 105·6 + 420 = 1050 px.
                if (thumbnailSize < hSize) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
                    lp.height = thumbnailSize * 6 + 7 * SizeUtils.dp2px(20);
                    viewPager.setLayoutParams(lp);
                }
                // thumbnailSize starts at 120 and is only ever replaced by a positive value, so
                // this is true on the first call and the listener runs once.
                if (thumbnailSize > 0) {
                    categoryLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        return contentView;
    }

    @Override
    protected Long getItemId(int pageIndex) {
        // The page index doubles as the item id.
        return (long) pageIndex;
    }

    @Override
    public int getTitleRes() {
        return R.string.fotor_collage_template_classic;
    }

    @Override
    protected void loadTemplates(Context context, List<TemplateCategory> categoryList) {
        // Categories come only from the classic collage plugin type. They are ordered by
        // TemplateCategoryComparator with that category id, then appended to the caller's list.
        List<TemplateCategory> classicTemplateCategories = loadPluginCategories(context, PluginType.COLLAGE_TMP_CLASSIC);
        Collections.sort(classicTemplateCategories, new TemplateCategoryComparator("com.caldebex.photosdk.collage.template.1"));
        categoryList.addAll(classicTemplateCategories);
    }

    @Override
    public void onCategoriesLoaded(List<TemplateCategory> categoryList) {
        super.onCategoriesLoaded(categoryList);
        logger.debug("onCategoryLoadCompleted mCategoryDatas:" + categories);
        // A null list skips the rebuild, but the loading view is still hidden at the end.
        if (categoryList != null) {
            // All five lists are cleared first, so a repeated load does not duplicate entries.
            allTemplates.clear();
            templates2to5.clear();
            templates6to9.clear();
            category6to9Templates.clear();
            category2to5Templates.clear();

            for (TemplateCategory category : categoryList) {
                for (TemplateInfo2 info : category.getTemplateInfos()) {
                    // Cells use this category back-reference for the pack id, for the plugin that
                    // draws thumbnails, and for the feature pack on selection.
                    info.category = category;
                    allTemplates.add(info);
                }
            }
            templates2to5.addAll(filterByPictureCount(allTemplates, 2, 5));
            templates6to9.addAll(filterByPictureCount(allTemplates, 6, 9));
            // Requires categoryList to hold at least one category; categoryTemplates is assigned
            // that category's list as returned.
            categoryTemplates = categoryList.get(0).getTemplateInfos();
            category2to5Templates.addAll(filterByPictureCount(categoryList.get(0).getTemplateInfos(), 2, 5));
            category6to9Templates.addAll(filterByPictureCount(categoryList.get(0).getTemplateInfos(), 6, 9));
            // The pro flag for the first adapter comes from the first ratio item, which requires
            // setupRatioList to have run.
            CommonRatioInfo ratio = ratioAdapter.getData().get(0);
            if (pictureCountFilter) {
                pagerAdapter = new ClassicPageAdapter(filterByPictureCount(allTemplates, ImageInfoCache.getInstance().size(), 9), ratio.isPro() > 0);
            } else {
                pagerAdapter = new ClassicPageAdapter(allTemplates, ratio.isPro() > 0);
            }
            viewPager.setAdapter(pagerAdapter);
            // The indicator is bound to the pager only now that the pager has an adapter.
            pageIndicator.setViewPager(viewPager);
            pageIndicator.setVisibility(View.VISIBLE);
            // When an existing template is being edited, its ratio is made pending and the pager
            // scrolls to the page holding that template.
            if (CollageState.templateParam != null) {
                selectRatioFromTemplate();
                selectCurrentTemplate(allTemplates);
            }
        }
        loadingView.setVisibility(View.GONE);
    }

    private void selectCurrentTemplate(List<TemplateInfo2> infos) {
        // Matches by template name and stops at the first hit. With no hit, selectedIndex keeps
        // its previous value before the scroll.
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).getTemplate().getName().equals(CollageState.templateParam.getTemplate().getName())) {
                selectedIndex = i;
                break;
            }
        }
        scrollToTemplatePage(selectedIndex);
    }

    private boolean isRemoteFeatureEnabled() {
        // Returns the remote flag that hides pro marks; cells show a pro mark only while it is
        // false.
        return RemoteConfigManager.getInstance().isProMarkHidden();
    }

    private void selectCurrentRatio() {
        // Selects only the item at CollageState.index, and only if its crop ratio equals the
        // current template's; otherwise the list selection is left alone. Needs
        // CollageState.templateParam to be non-null, which scheduleRatioSelection checks.
        for (int i = 0; i < ratioAdapter.getData().size(); i++) {
            if (i == CollageState.index && ratioAdapter.getData().get(i).getRatio().cropRatio() == CollageState.templateParam.getTemplate().getRatio()) {
                ratioAdapter.setSelectedPosition(i);
                smoothCenterItem(ratioRecycler, i);
                break;
            }
        }
    }

    private void updateTabVisibility(boolean visible) {
        // When visible, the tabs are hidden and the divider shown; when hidden, the reverse. The
        // adapter built in onVisibilityChanged is attached at the end.
        if (visible) {
            allTab.setVisibility(View.GONE);
            tab2to5.setVisibility(View.GONE);
            tab6to9.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.VISIBLE);
        } else {
            allTab.setVisibility(View.VISIBLE);
            tab2to5.setVisibility(View.VISIBLE);
            tab6to9.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.GONE);
        }
        viewPager.setAdapter(pagerAdapter);
    }

    private void scheduleRatioSelection() {
        if (CollageState.templateParam != null) {
            // Posted so it runs after ratioRecycler's pending layout, when smoothCenterItem can
            // find the item's view.
            ratioRecycler.post(this::selectCurrentRatio);
        }
    }

    private void scrollToTemplatePage(int selectedIndex) {
        // Maps an index to its page with pageSize 24: index 50 gives floor(50/24) = 2, the third
        // page, while indices 0–23 land on page 0. Requires pagerAdapter to be non-null.
        int pIdx = (int) Math.floor((selectedIndex) * 1f / pagerAdapter.pageSize);
        viewPager.setCurrentItem(pIdx);
    }

    private void selectRatioFromTemplate() {
        List<CommonRatioInfo> infos = CommonRatioInfo.genCollageRatios();
        // There is no break, so if several collage ratios share the template's crop ratio, each is
        // passed in turn and the last one ends up pending.
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).getRatio().cropRatio() == CollageState.templateParam.getTemplate().getRatio()) {
                ratioPicker.selectPendingRatio(i);
            }
        }
    }

    /**
     * @see PagerAdapter
     */
    private class ClassicPageAdapter extends PagerAdapter {
        /**
         * Source list for the pages. Each page holds a subList of it, so the list must not change
         * size while this adapter is in use.
         */
        private List<TemplateInfo2> templates;
        /**
         * Pages are keyed "classic_item_fragment_" plus their index. They stay in the map after
         * destroyItem, so their saved scroll survives paging away.
         */
        protected HashMap<String, PageFragment> pageFragments;
        // 每页显示的模板数量
        private final int pageSize = 24;
        /**
         * Computed as ceil(size / 24): 50 templates give 3 pages, and an empty list gives 0.
         */
        private final int pageCount;
        private boolean proEnabled;

        public ClassicPageAdapter(List<TemplateInfo2> templates, boolean proEnabled) {
            super();
            this.templates = templates;
            this.pageFragments = new HashMap<>();
            this.proEnabled = proEnabled;
            pageCount = (int) Math.ceil(templates.size() * 1f / pageSize);
            // Every page is created up front; instantiateItem creates one only if it is missing
            // from the map.
            for (int i = 0; i < pageCount; i++) {
                PageFragment f = createPage(i);
                pageFragments.put("classic_item_fragment_" + i, f);
            }
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        public PageFragment createPage(int pageIndex) {
            // Example, page 2 of 50 templates: from min(48, 49) = 48 to min(72, 50) = 50, so two
            // items. Pages are only asked for below pageCount, so the list is not empty here.
            int fromIndex = Math.min(pageIndex * pageSize, templates.size() - 1);
            int toIndex = Math.min(fromIndex + pageSize, templates.size());
            List<TemplateInfo2> itemTempObj = templates.subList(fromIndex, toIndex);
            PageFragment f = new ClassicGridFragment(host, null, pageIndex, itemTempObj, proEnabled);
            f.setProEnabled(ClassicPageAdapter.this.proEnabled);
            return f;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reuses the page from the map, or creates and stores it if absent, then attaches its
            // view and restores its saved scroll.
            PageFragment f = pageFragments.get("classic_item_fragment_" + position);
            if (f == null) {
                f = createPage(position);
                pageFragments.put("classic_item_fragment_" + position, f);
            }
            f.setPageIndex(position);
            View view = f.getView();
            // A view still inside the container is removed first, since addView fails for a view
            // that already has a parent.
            if (view.getParent() != null) {
                container.removeView(view);
            }
            container.addView(view);
            f.onAttached();
            f.restoreScroll();
            // The page fragment itself is the key object, and isViewFromObject compares against
            // its view.
            return f;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            PageFragment f = (PageFragment) object;
            return f.getView() == view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object != null) {
                PageFragment page = (PageFragment) object;
                // Scroll is saved before the view leaves the container. The page stays in the map
                // for reuse.
                page.saveScroll();
                container.removeView(page.getView());
                page.onDetach();
            }
        }

        public void restoreAllPages() {
            for (Map.Entry<String, PageFragment> entry : pageFragments.entrySet()) {
                // Each page is cast to ClassicGridFragment, the only type createPage makes.
                ClassicGridFragment pageFragment = (ClassicGridFragment) entry.getValue();
                pageFragment.restoreScroll();
            }
        }

        public void saveAllPages() {
            for (Map.Entry<String, PageFragment> entry : pageFragments.entrySet()) {
                ClassicGridFragment pageFragment = (ClassicGridFragment) entry.getValue();
                pageFragment.saveScroll();
            }
        }
    }

    ///////////////////GridView//////////////

    class ClassicGridFragment extends PageFragment {
        private final String tag = ClassicGridFragment.class.getSimpleName();
        private final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(tag, FotorLoggerFactory.LoggerType.CONSOLE);
        private List<TemplateInfo2> templates;
        private GridView gridView;
        /**
         * GridView state captured by saveScroll, applied and then cleared by the next
         * restoreScroll.
         */
        private Parcelable savedState;
        private boolean proEnabled;

        /**
         * createPage passes null for the category; each template carries its own category instead.
         */
        public ClassicGridFragment(CollageHost collageSDKHost, TemplateCategory templateCategory, int index, List<TemplateInfo2> templates, boolean proEnable) {
            super(collageSDKHost, templateCategory, index);
            this.templates = templates;
            this.proEnabled = proEnable;
        }

        @Override
        public void onAttached() {
            super.onAttached();
        }

        @Override
        public View createView(LayoutInflater inflater) {
            logger.debug("onCreateView");
            View view = inflater.inflate(R.layout.fotor_collage_template_picker_classic_gridview, null);
            gridView = view.findViewById(R.id.fotor_collage_template_classic_gridview);
            gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Scroll state changes are forwarded to the listener as idle or not idle.
                    if (listener != null) {
                        listener.setScrollIdle(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });
            bindAdapter();
            return view;
        }

        private void bindAdapter() {
            logger.debug("bind data");
            // adapter is the base-class field; onItemClick reads templates back from it by
            // position.
            adapter = new ClassicGridAdapter(templates, proEnabled);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(this);
        }

        @Override
        public void onDetach() {
            super.onDetach();
            logger.debug("onDetach");
        }

        @Override
        public long getItemId() {
            return super.getItemId();
        }

        @Override
        public void restoreScroll() {
            // A saved state is applied once and then cleared, so a later restore with no new save
            // does not jump back. Rebinding every cell afterwards re-applies thumbnailSize and the
            // selection marks.
            if (savedState != null && gridView != null) {
                gridView.onRestoreInstanceState(savedState);
                savedState = null;
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void saveScroll() {
            if (gridView != null) {
                savedState = gridView.onSaveInstanceState();
            }
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Object object = adapter.getItem(position);
            if (object != null) {
                TemplateInfo2 templateInfo = (TemplateInfo2) object;
                TemplateParam param = new TemplateParam();
                // The feature pack is copied from the category's plugin, which is cast to
                // PluginHost.
                param.setFeaturePack(((PluginHost) templateInfo.category.getRefPlugin()).getFeaturePack().copy());
                // The crop ratio selected now is set on a new Template built from the item's
                // template.
                Template t = new Template(templateInfo.getTemplate());
                t.setRatio(ratioPicker.getSelectedRatio().getRatio().cropRatio());
                param.setTemplate(t);
                // selectedIndex = page × 24 + cell position, so page 1, cell 3 gives 27. It is an
                // index into the list this adapter shows.
                selectedIndex = viewPager.getCurrentItem();
                selectedIndex = pagerAdapter.pageSize * selectedIndex + position;
                if (listener != null) {
                    listener.onTemplateSelected(param, templateInfo.category, ClassicSFragment.this);
                }
            }
        }

        class ClassicGridAdapter extends TemplateItemAdapter {
            private final boolean pro;

            public ClassicGridAdapter(List<TemplateInfo2> templates, boolean pro) {
                super(templates);
                this.pro = pro;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder viewHolder;
                LayoutInflater inflater = LayoutInflater.from(context);
                TemplateInfo2 templateInfo = items.get(position);
                // A new cell gets a fresh holder. A recycled cell returns the holder stored on its
                // tag at the end of an earlier bind.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.fotor_collage_template_picker_classic_grid_item, null);
                    viewHolder = new ViewHolder();
                    viewHolder.icon = convertView.findViewById(R.id.fotor_collage_template_icon_view);
                    viewHolder.proMark = convertView.findViewById(R.id.fotor_collage_template_pro_mark);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                // The size is applied at each bind: cells made before the first layout measured
                // the picker (the templates may load first) take the measured size when rebound.
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(thumbnailSize, thumbnailSize);
                convertView.findViewById(R.id.fotor_collage_template_fl).setLayoutParams(lp);
                logger.debug("item view size:" + convertView.getWidth(), "h:" + convertView.getHeight());
                StateListDrawable drawable = createThumbnail(templateInfo);
                viewHolder.icon.setImageDrawable(drawable);
                viewHolder.icon.setTag(position);
                viewHolder.icon.setSelected(false);

                // The pro mark shows on cells from a paid pack unless remote config hides pro
                // marks.
                boolean isPaid = PaidResourcesList.getInstance().isPaidPack(templateInfo.category.getPackID());
                viewHolder.proMark.setVisibility((isPaid && !isRemoteFeatureEnabled()) ? View.VISIBLE : View.GONE);

                // A cell is marked selected only when it is the current template and the picker's
                // crop ratio equals that template's ratio, so the same template at another ratio
                // stays unmarked.
                if (CollageState.templateParam != null && templateInfo.getTemplate().getName().equals(CollageState.templateParam.getTemplate().getName())
                        && CollageState.templateParam.getTemplate().getRatio() == ratioPicker.getSelectedRatio().getRatio().cropRatio()) {
                    viewHolder.icon.setSelected(true);
                }
                convertView.setTag(viewHolder);
                return convertView;
            }

            private StateListDrawable createThumbnail(TemplateInfo2 templateInfo) {
                StateListDrawable drawable = null;
                if (thumbnailCache != null) {
                    // Keys are the template name plus a state suffix. Polygon layouts also add the
                    // ratio label, so they cache one pair per ratio; other layouts reuse one
                    // cached pair whatever the ratio.
                    String key = templateInfo.getTemplate().getName() + "_default";
                    String pressedKey = templateInfo.getTemplate().getName() + "_pressed";
                    //选中和 按下都 使用 pressed 资源
                    if (templateInfo.getTemplate().getType() == Template.LayoutType.Polygon) {
                        key = key + "_" + context.getString(ratioPicker.getSelectedRatio().getRatio().getRatioStr());
                        pressedKey = pressedKey + "_" + context.getString(ratioPicker.getSelectedRatio().getRatio().getRatioStr());
                    }
                    Bitmap backBitmap = thumbnailCache.get(key);
                    Bitmap pressedBitmap = thumbnailCache.get(pressedKey);
                    // Both bitmaps are rebuilt if either is missing or recycled, at thumbnailSize
                    // and the selected crop ratio. Bitmaps cached at an earlier size are reused as
                    // they are.
                    if (backBitmap == null || backBitmap.isRecycled() || pressedBitmap == null || pressedBitmap.isRecycled()) {
                        float ratio = ratioPicker.getSelectedRatio().getRatio().cropRatio();
                        backBitmap = TemplateThumbnailCreator.createThumbnail(context, templateInfo.getTemplate(), templateInfo.category.getRefPlugin(), TemplateThumbnailCreator.ThumbnailState.NORMAL, 0, thumbnailSize, ratio);
                        pressedBitmap = TemplateThumbnailCreator.createThumbnail(context, templateInfo.getTemplate(), templateInfo.category.getRefPlugin(), TemplateThumbnailCreator.ThumbnailState.PRESSED, 0, thumbnailSize, ratio);
                        thumbnailCache.put(key, backBitmap);
                        thumbnailCache.put(pressedKey, pressedBitmap);
                    }
                    drawable = new StateListDrawable();
                    // Pressed, selected and focused states all use the pressed bitmap. The default
                    // bitmap is added last as the catch-all entry, since StateListDrawable takes
                    // the first entry that matches.
                    BitmapDrawable backDrawable = new BitmapDrawable(context.getResources(), pressedBitmap);
                    drawable.addState(new int[]{android.R.attr.state_pressed}, backDrawable);
                    drawable.addState(new int[]{android.R.attr.state_selected}, backDrawable);//for selected
                    drawable.addState(new int[]{android.R.attr.state_focused}, backDrawable);
                    backDrawable = new BitmapDrawable(context.getResources(), backBitmap);
                    drawable.addState(new int[]{0}, backDrawable);
                }
                return drawable;
            }

            class ViewHolder {
                ImageView icon;
                View proMark;
            }
        }
    }

    /////////////////////////////////

    ////////////////////RecycleView Ratios////////

    private void setupRatioList() {
        ratioRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        ratioAdapter = new ClassRatioAdapter();
        ratioRecycler.setAdapter(ratioAdapter);
        ratioRecycler.addItemDecoration(new CommonRatioItemDivider());

        // The list highlights and centres the picker's current page index, then schedules
        // selection of the edited template's ratio if there is one.
        List<CommonRatioInfo> infoList = CommonRatioInfo.genCollageRatios();
        ratioAdapter.setNewData(infoList);
        ratioAdapter.setSelectedPosition(ratioPicker.getCurrentPageIndex());
        smoothCenterItem(ratioRecycler, ratioPicker.getCurrentPageIndex());
        ratioAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                // A tap applies the ratio through the picker, then highlights, centres and reports
                // it.
                ratioPicker.applyRatioIndex(pos);
                ratioAdapter.setSelectedPosition(pos);
                smoothCenterItem(ratioRecycler, pos);
                CommonRatioInfo selectedRatioInfo = ratioAdapter.getData().get(pos);
                reportRatioClick(selectedRatioInfo);
            }
        });
        scheduleRatioSelection();
    }


    /**
     * 以指定 pos 为中心显示 recycleView
     *
     * @param recyclerView RecycleView 当前引用
     * @param pos          需要显示的 position
     */
    private void smoothCenterItem(RecyclerView recyclerView, final int pos) {
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // 获取目标 position 的 view
        View topView = layoutManager.findViewByPosition(pos);
        if (topView == null) {
            // 如果为 null , 重定位到目标
            ratioRecycler.scrollToPosition(pos);
        } else {
            // Scrolls by the offset between the item's centre and the list's centre. Example: list
            // 1000 wide, item at x 700 and 100 wide gives 750 − 500 = 250 px to the right.
            int dx = 0;
            int dy = 0;
            if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                float parentCenter = recyclerView.getHeight() * 1.0f / 2;
                float targetY = topView.getY();
                float targetHeight = topView.getHeight();
                dy = (int) (targetY + targetHeight * 1.0f / 2 - parentCenter);
            } else {
                float parentCenter = recyclerView.getWidth() * 1.0f / 2;
                float targetX = topView.getX();
                float targetWidth = topView.getWidth();
                dx = (int) (targetX + targetWidth * 1.0f / 2 - parentCenter);
            }
            recyclerView.smoothScrollBy(dx, dy);
        }
    }

    public void updateTemplatesForRatio(CommonRatioInfo ratioInfo) {
        boolean pro = ratioInfo.isPro() > 0;
        // Picks the list from two facts: whether the picker's crop ratio is exactly 1.0 (every
        // category) or not (first category only), and which tab is selected, with no selected tab
        // falling to all. With picture-count filtering the list is cut to templates from the
        // current image count up to 9 pictures. The argument only supplies the pro flag.
        if (ratioPicker.getSelectedRatio().getRatio().cropRatio() == 1.0f) {
            if (tab2to5.isSelected()) {
                if (pictureCountFilter) {
                    pagerAdapter = new ClassicPageAdapter(filterByPictureCount(templates2to5, ImageInfoCache.getInstance().size(), 9), pro);
                } else {
                    pagerAdapter = new ClassicPageAdapter(templates2to5, pro);
                }
            } else if (tab6to9.isSelected()) {
                if (pictureCountFilter) {
                    pagerAdapter = new ClassicPageAdapter(filterByPictureCount(templates6to9, ImageInfoCache.getInstance().size(), 9), pro);
                } else {
                    pagerAdapter = new ClassicPageAdapter(templates6to9, pro);
                }
            } else {
                if (pictureCountFilter) {
                    pagerAdapter = new ClassicPageAdapter(filterByPictureCount(allTemplates, ImageInfoCache.getInstance().size(), 9), pro);
                } else {
                    pagerAdapter = new ClassicPageAdapter(allTemplates, pro);
                }
            }
        } else {
            if (tab2to5.isSelected()) {
                if (pictureCountFilter) {
                    pagerAdapter = new ClassicPageAdapter(filterByPictureCount(category2to5Templates, ImageInfoCache.getInstance().size(), 9), pro);
                } else {
                    pagerAdapter = new ClassicPageAdapter(category2to5Templates, pro);
                }
            } else if (tab6to9.isSelected()) {
                if (pictureCountFilter) {
                    pagerAdapter = new ClassicPageAdapter(filterByPictureCount(category6to9Templates, ImageInfoCache.getInstance().size(), 9), pro);
                } else {
                    pagerAdapter = new ClassicPageAdapter(category6to9Templates, pro);
                }
            } else {
                if (pictureCountFilter) {
                    pagerAdapter = new ClassicPageAdapter(filterByPictureCount(categoryTemplates, ImageInfoCache.getInstance().size(), 9), pro);
                } else {
                    pagerAdapter = new ClassicPageAdapter(categoryTemplates, pro);
                }
            }
        }
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Keeps, in input order and in a new list, templates whose picture count lies in [photoCount,
     * maxphotoCount], both ends inclusive. The parameter shadows the field of the same name.
     * Example: 3 images with a max of 9 keeps templates of 3–9 pictures, and more than 9 images
     * keeps none, which gives an adapter with no pages.
     */
    private List<TemplateInfo2> filterByPictureCount(List<TemplateInfo2> allTemplates, int photoCount, int maxphotoCount) {
        List<TemplateInfo2> templates = new ArrayList<>();
        for (TemplateInfo2 tempObj : allTemplates) {
            Template t = tempObj.getTemplate();
            if (t.getPictureCount() >= photoCount && t.getPictureCount() <= maxphotoCount) {
                templates.add(tempObj);
            }
        }
        return templates;
    }

    public void selectRatio(CommonRatioInfo ratioInfo) {
        // The ratio is stored for onVisibilityChanged before the templates are rebuilt for it.
        selectedRatioInfo = ratioInfo;
        updateTemplatesForRatio(ratioInfo);
        // Ratio items are matched by their Ratio value; the first match is highlighted and
        // centred.
        for (int i = 0; i < ratioAdapter.getData().size(); i++) {
            if (ratioAdapter.getData().get(i).getRatio() == ratioInfo.getRatio()) {
                ratioAdapter.setSelectedPosition(i);
                smoothCenterItem(ratioRecycler, i);
                break;
            }
        }
        // Scrolls to the page of the current template in the new list, only when the template's
        // ratio matches the picker's. i / 24 is integer division, so index 30 gives page 1. With
        // several matches the last one decides the page.
        List<TemplateInfo2> infos = pagerAdapter.templates;
        for (int i = 0; i < infos.size(); i++) {
            TemplateInfo2 templateInfo = infos.get(i);
            if (CollageState.templateParam != null
                    && templateInfo.getTemplate()
                    .getName().equals(CollageState.templateParam.getTemplate().getName()) && CollageState.templateParam.getTemplate().getRatio() == ratioPicker.getSelectedRatio().getRatio().cropRatio()) {
                int pIdx = (int) Math.floor((i) / pagerAdapter.pageSize);
                viewPager.setCurrentItem(pIdx);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 点击 ratio  adapter 报告 listener
     *
     * @param ratioInfo {@link CommonRatioInfo}
     */
    private void reportRatioClick(CommonRatioInfo ratioInfo) {
        // The event parameter is the lowercased ratio name, using Locale.ROOT so the value does
        // not change with the device language.
        AnalyticsHub.reportEventWithParam("fotor_mobile$click_up$collage_project_page_ratio",
                "position",
                ratioInfo.getRatio().name().toLowerCase(Locale.ROOT));
    }
}
