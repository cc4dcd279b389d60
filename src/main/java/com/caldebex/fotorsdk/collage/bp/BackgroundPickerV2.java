/*
 * Drives a collage module for choosing a background. A horizontal strip of pack categories sits
 * above a ViewPager with one BackgroundPageView per pack, and both are kept on the same
 * selectedPackId. createView starts loadPacks, which collects plugin packs in the background
 * through PluginLoader and addPackInfo. On completion it asks the BitmapProvider for a
 * thumbnail-sized bitmap, then builds or refreshes the page adapter and the category adapter.
 * Tapping a category and swiping a page both end in selectPage. A finished download of a
 * background pack reloads the list and reselects the previous pack, and onStart and onDetach
 * restore and save the state of the cached pages.
 */
package com.caldebex.fotorsdk.collage.bp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotorsdk.collage.CollageModule;
import com.caldebex.fotorsdk.collage.R;
import com.caldebex.fotorsdk.collage.entity.BackgroundInfo;
import com.caldebex.fotorsdk.collage.entity.BackgroundPackInfo;
import com.caldebex.fotorsdk.collage.entity.ui.BackgroundCategory;
import com.caldebex.fotorsdk.collage.entity.ui.BackgroundItem;
import com.caldebex.fotorsdk.collage.params.BackgroundParam;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.plugins.PluginHost;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.services.AsyncLoader;
import com.caldebex.fotorsdk.services.PluginLoader;
import com.caldebex.fotorsdk.services.PluginService;
import com.caldebex.fotorsdk.store.StoreManager;
import com.caldebex.fotorsdk.store.db.entity.PurchasedPack;
import com.caldebex.fotorsdk.store.utils.PluginTypeUtils;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorNewIndicatorBtn;
import com.caldebex.fotorsdk.widget.FotorResourceButton;
import com.caldebex.fotorsdk.widget.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BackgroundPickerV2 extends CollageModule implements StoreManager.PackDownloadListener, RecyclerItemClickListener.ItemClickListener, View.OnClickListener, BackgroundPageView.PageListener, ViewPager.OnPageChangeListener {
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(BackgroundPickerV2.class.getSimpleName(),
            FotorLoggerFactory.LoggerType.CONSOLE);

    /**
     * Supplies the square overlay bitmap, itemSize on each side, shared by all pages. A missing
     * provider or a null result makes the load and onStart stop before touching the adapters.
     */
    public interface BitmapProvider {
        Bitmap createBitmap(int width, int height);
    }

    /**
     * Filters the categories down to NORMAL packs and keeps a packId-to-position index so
     * selection can be done by pack id. Page views are cached and reused across destroy and
     * instantiate.
     */
    class PageAdapter extends PagerAdapter {

        private final List<BackgroundCategory> categories = new ArrayList<BackgroundCategory>();
        /**
         * Keyed by category name, so two categories with the same name share one page view.
         * Entries are never removed, which lets a destroyed page be reused when it scrolls back
         * into range.
         */
        protected HashMap<String, BackgroundPageView> pageViews = new HashMap<String, BackgroundPageView>();
        private final HashMap<Long, Integer> indexByPackId = new HashMap<Long, Integer>();
        private Bitmap background;

        public PageAdapter(List<BackgroundCategory> collection, Bitmap bitmap) {
            background = bitmap;
            addCategories(collection);
        }

        /**
         * Rebuilt in full from categories. If two categories share a pack id, the later position
         * wins.
         */
        private void rebuildIndex() {
            indexByPackId.clear();
            for (int i = 0; i < categories.size(); i++) {
                indexByPackId.put(categories.get(i).getRefPlugin().getPackId(), i);
            }
        }

        private void addCategories(List<BackgroundCategory> collection) {
            if (collection != null) {
                for (BackgroundCategory item : collection) {
                    if (item.getPackType() == BackgroundCategory.BackgroundPackType.NORMAL) {
                        categories.add(item);
                    }
                }
                rebuildIndex();
            }
        }

        /**
         * Returns -1 for a pack that is not in the filtered list; callers treat a negative value
         * as "not shown".
         */
        public int getPositionForPack(long packId) {
            Integer id = indexByPackId.get(packId);
            if (id != null) {
                return id;
            }
            return -1;
        }

        public BackgroundCategory getCategory(int position) {
            return categories.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object != null) {
                BackgroundPageView pageView = (BackgroundPageView) object;
                // State is saved before the view is detached so that a later instantiateItem can
                // restore it on the cached page view.
                pageView.saveState();
                container.removeView(pageView.getView());
                pageView.onDestroy();
            }
        }

        public BackgroundPageView createPageView(int position) {
            BackgroundCategory category = categories.get(position);
            BackgroundPageView pageView = new BackgroundPageView(host, category, background, position);
            pageView.setListener(BackgroundPickerV2.this);
            return pageView;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        /**
         * Called for each live page on notifyDataSetChanged, and also pushes the current
         * background bitmap into that page. If a page's stored index no longer matches its pack's
         * position, or its pack is gone (position -1), it returns POSITION_NONE so the pager
         * rebuilds the page. Otherwise it returns -1, which equals
         * PagerAdapter.POSITION_UNCHANGED. For example, with pages A, B, C, removing B moves C
         * from 2 to 1, so C is recreated.
         */
        @Override
        public int getItemPosition(Object object) {
            if (object != null) {
                BackgroundPageView pageView = (BackgroundPageView) object;
                pageView.setBackground(background);
                long packId = pageView.getCategoryId();
                if (pageView.getIndex() != getPositionForPack(packId)) {
                    return POSITION_NONE;
                }
            }
            return -1;
        }

        public void resumeAll() {
            for (HashMap.Entry<String, BackgroundPageView> entry : pageViews.entrySet()) {
                entry.getValue().restoreState();
            }
        }

        public void pauseAll() {
            for (HashMap.Entry<String, BackgroundPageView> entry : pageViews.entrySet()) {
                entry.getValue().saveState();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String tag = getCategory(position).getName().toString();
            BackgroundPageView pageView = pageViews.get(tag);
            if (pageView == null) {
                pageView = createPageView(position);
                pageViews.put(tag, pageView);
            }
            // The index is refreshed on every instantiation because a reused page may now sit at a
            // different position, and getItemPosition compares against it.
            pageView.setIndex(position);
            View view = pageView.getView();
            // A reused page view may still be attached to a parent, and addView would throw if it
            // were not removed first.
            if (view.getParent() != null) {
                container.removeView(view);
            }
            container.addView(view);
            pageView.bind();
            pageView.restoreState();
            return pageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return ((BackgroundPageView) object).getView() == view;
        }

        /**
         * Clearing before adding drops categories that vanished. notifyDataSetChanged then lets
         * getItemPosition drop or keep each page.
         */
        public void replaceCategories(List<BackgroundCategory> bundles) {
            categories.clear();
            addCategories(bundles);
            notifyDataSetChanged();
        }

        /**
         * A null bitmap is ignored, so pages keep the previous one.
         */
        public void setBackgroundBitmap(Bitmap bitmap) {
            if (bitmap != null) {
                background = bitmap;
                notifyDataSetChanged();
            }
        }

    }

    private RecyclerView packsList;
    private ViewPager viewPager;
    private View lockView;
    private List<BackgroundCategory> categories;
    private CategoryAdapter categoryAdapter;
    private PageAdapter pageAdapter;
    /**
     * Remembered so that a reload after a download can reselect the same pack.
     */
    private long selectedPackId;
    private BackgroundCategory selectedCategory;
    private FotorImageButton backButton;
    private FotorNewIndicatorBtn storeButton;
    private View loadingContainer;
    private PluginService pluginService;
    private Bitmap background;
    /**
     * Side length in pixels of each thumbnail bitmap, computed in createView.
     */
    private int itemSize;
    /**
     * Set once any load finishes, even with a null result, and lets onStart rebuild the pages.
     */
    private boolean dataLoaded;
    private BitmapProvider bitmapProvider;
    /**
     * Set only after a load fully succeeds. It stops download callbacks from starting a reload
     * before the first load has built the adapters.
     */
    private boolean ready;
    private LinearLayoutManager layoutManager;

    protected BackgroundPickerV2() {
        super(null);
    }

    @Override
    public void onBackgroundSelected(BackgroundParam backgroundParam) {
        if (backgroundParam.getBackgroundInfo().isTexture()) {
            backgroundParam.getFeaturePack().getPackID();
            backgroundParam.getBackgroundInfo().getResName();
        } else {
            backgroundParam.getFeaturePack().getPackID();
            backgroundParam.getBackgroundInfo().getColor();
        }

    }

    private void addPackInfo(PluginHost plugin, List<BackgroundCategory> packsList, BackgroundCategory cat, BackgroundPackInfo packInfo) {
        logger.debug("packName:" + cat.getName());
        cat.setPackType(BackgroundCategory.BackgroundPackType.NORMAL);
        cat.setRefPlugin(plugin);
        // Only packs with at least one background are added to the list. Type and plugin are still
        // set on a category that is skipped.
        if (packInfo != null && packInfo.getClasses() != null && packInfo.getClasses().size() != 0) {
            cat.setName(packInfo.getTitle());
            List<BackgroundItem> backgroundItemList = new ArrayList<BackgroundItem>();
            for (BackgroundInfo backgroundInfo : packInfo.getClasses()) {
                BackgroundItem item = new BackgroundItem();
                item.setBackgroundInfo(backgroundInfo);
                backgroundItemList.add(item);
            }
            cat.setBackgrounds(backgroundItemList);
            packsList.add(cat);

        }

    }

    private void fillCategories(Context ctx, List<BackgroundCategory> collection) {
        collection.addAll(collectCategories());
    }

    /**
     * restorePosition marks the first load: it shows the loading view and afterwards selects the
     * first pack. A false value keeps the loading view hidden and reselects selectedPackId.
     */
    private void loadPacks(final boolean restorePosition) {
        pluginService.loadAsync(restorePosition, new AsyncLoader<List<BackgroundCategory>>() {

            @Override
            public void onPreExecute(Boolean restorePosition) {
                if (restorePosition)
                    loadingContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public List<BackgroundCategory> doInBackground(Bundle params) {
                List<BackgroundCategory> categories = new ArrayList<BackgroundCategory>();
                // Runs off the main thread; the results reach the views only in onPostExecute.
                fillCategories(context, categories);
                return categories;
            }

            @Override
            public void onPostExecute(Boolean restorePosition, List<BackgroundCategory> result) {
                // The loading view is hidden before the early returns, so a failed load does not
                // leave it showing.
                dataLoaded = true;
                loadingContainer.setVisibility(View.GONE);
                if (result == null) {
                    return;
                }
                Bitmap bitmap = bitmapProvider != null ? bitmapProvider.createBitmap(itemSize, itemSize) : null;
                if (bitmap == null) {
                    return;
                }
                background = bitmap;
                categories = result;
                // The bitmap is stored in background before this call because updatePageAdapter
                // hands that field to the pages.
                updatePageAdapter(result);

                categoryAdapter = new CategoryAdapter(context, categories);
                packsList.setAdapter(categoryAdapter);
                ready = true;
                if (restorePosition) {
                    if (viewPager != null && viewPager.getAdapter() != null) {
                        // The page listener is attached only on the first load. A reload keeps the
                        // listener already set.
                        viewPager.setOnPageChangeListener(BackgroundPickerV2.this);
                        // select first pack
                        if (!categories.isEmpty()) {
                            // Every collected category is marked NORMAL in addPackInfo, so the
                            // strip and the pager hold the same categories in the same order. That
                            // lets strip position 0 stand for the first page, and lets
                            // onPageSelected map a pager position through categoryAdapter.
                            long packId = categoryAdapter.getCategory(0).getRefPlugin().getPackId();
                            selectPackById(packId);
                        }
                    }
                } else {
                    selectPackById(selectedPackId);
                }

            }
        });
    }

    private List<BackgroundCategory> collectCategories() {
        List<BackgroundCategory> collection = new ArrayList<BackgroundCategory>();
        PluginLoader.loadPlugins(pluginService, PluginType.COLLAGE_BACKGROUND, collection, BackgroundCategory.class, BackgroundPackInfo.class, new PluginLoader.PluginLoadListener<BackgroundCategory, BackgroundPackInfo>() {

            @Override
            public void onPluginLoaded(PluginHost plugin, List<BackgroundCategory> packsList, BackgroundCategory cat, BackgroundPackInfo packInfo) {
                addPackInfo(plugin, packsList, cat, packInfo);
            }
        });
        return collection;
    }

    private void updatePageAdapter(List<BackgroundCategory> result) {
        if (pageAdapter == null) {
            pageAdapter = new PageAdapter(result, background);
            viewPager.setAdapter(pageAdapter);
        } else {
            pageAdapter.replaceCategories(result);
            pageAdapter.setBackgroundBitmap(background);
        }
    }

    private void selectPackById(long packId) {
        selectPage(packId, true);
    }

    /**
     * Does nothing until both adapters exist. Otherwise it records the selection and highlights it
     * in the strip even when the pack has no page. The pager moves only when the pack is found.
     */
    private void selectPage(long packId, boolean smoothScroll) {
        if (categoryAdapter == null || viewPager.getAdapter() == null) {
            return;
        }
        selectedPackId = packId;
        categoryAdapter.setSelectedPack(packId);
        int position = ((PageAdapter) viewPager.getAdapter()).getPositionForPack(packId);
        if (position >= 0) {
            viewPager.setCurrentItem(position, smoothScroll);
        }
    }

    @Override
    public void onPackUsed(PurchasedPack pack) {
    }

    @Override
    public void onPackPurchased(PurchasedPack pack) {
    }

    @Override
    public void onDownloadFailed(PurchasedPack pack, int code) {
    }

    @Override
    public void onDownloadProgress(PurchasedPack pack, float progress) {
    }

    @Override
    public void onDownloadCompleted(PurchasedPack pack, String path) {
        // reload the packs once a background pack has been downloaded
        if (ready && PluginTypeUtils.isCollageBackground(pack.getType())) {
            // Passing false keeps the loading view hidden and returns to the pack the user had
            // selected.
            loadPacks(false);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // A null category or a missing pack type is ignored, so only categories set up by
        // addPackInfo respond to taps.
        BackgroundCategory category = categoryAdapter.getCategory(position);
        if (category == null || category.getPackType() == null)
            return;
        long packId = category.getRefPlugin().getPackId();
        category.getRefPlugin().getType();
        PluginType.COLLAGE_BACKGROUND.getTypeIntValue();
        if (category.getPackType() == BackgroundCategory.BackgroundPackType.NORMAL) {

            BackgroundCategory cat = categoryAdapter.getCategory(position);
            // The new-install indicator is cleared both in preferences and on the button, so the
            // badge stays off after a reload.
            ImageButton button = (ImageButton) ((ViewGroup) v).findViewById(R.id.fotor_navigation_button);
            if (button instanceof FotorResourceButton) {
                FotorResourceButton resourceButton = (FotorResourceButton) button;
                if (resourceButton.isNewIndicator()) {
                    PreferenceUtils.setEffectNewInstall(context, packId, false);
                    resourceButton.setShowIndicator(0);
                }
            }

            this.selectPackById(packId);
            selectedCategory = cat;
        }
    }

    @Override
    public boolean canExit() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            canExit();
        } else if (v == storeButton) {
            host.getStore().openResource(null, null);
        }
    }

    @Override
    public void setActive(boolean active) {
        // Active shows the lock view, whose touch listener consumes every touch and so blocks the
        // picker's controls beneath it.
        lockView.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        setActive(false);

        // A fresh overlay bitmap is requested on every start. The page adapter is built here if
        // the first load finished while no adapter existed. Otherwise saved page state is restored
        // and the new bitmap is pushed to the pages.
        if (dataLoaded) {

            Bitmap bitmap = bitmapProvider != null ? bitmapProvider.createBitmap(itemSize, itemSize) : null;
            if (bitmap == null) {
                return;
            }
            background = bitmap;
            if (categories != null && pageAdapter == null) {
                pageAdapter = new PageAdapter(categories, bitmap);
                viewPager.setAdapter(pageAdapter);
            } else if (categories != null && pageAdapter != null) {
                pageAdapter.resumeAll();
                pageAdapter.setBackgroundBitmap(bitmap);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The pager position is mapped through categoryAdapter, relying on the shared order
        // described at the first-pack selection.
        BackgroundCategory category = categoryAdapter.getCategory(position);
        long packID = category.getRefPlugin().getPackId();
        selectPackById(packID);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        setActive(false);

        if (pageAdapter != null) {
            // Saves state for every cached page view, including pages the pager has already
            // destroyed.
            pageAdapter.pauseAll();
        }
    }

    @Override
    protected void createView() {
        view = LayoutInflater.from(context).inflate(R.layout.fotor_collage_bp_main, null);
        storeButton = (FotorNewIndicatorBtn) view.findViewById(R.id.fotor_collage_bp_store);
        storeButton.setOnClickListener(this);

        backButton = (FotorImageButton) view.findViewById(R.id.fotor_actionbar_back);
        backButton.setOnClickListener(this);

        viewPager = (ViewPager) view.findViewById(R.id.fotor_collage_bp_viewpager);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        packsList = (RecyclerView) view.findViewById(R.id.fotor_collage_bp_packs_listview);
        packsList.setItemAnimator(null);
        packsList.setLayoutManager(layoutManager);
        packsList.addOnItemTouchListener(new RecyclerItemClickListener(context, this));

        loadingContainer = view.findViewById(R.id.fotor_collage_bp_loading_container);

        int arg = context.getResources().getDimensionPixelSize(R.dimen.fotor_collage_background_grid_h_spacing);
        // Two columns separated by three gaps; for example, a 1080-pixel screen with 12-pixel
        // spacing gives (1080 - 36) / 2 = 522. Integer division drops any odd pixel.
        int width = (DeviceUtils.getScreenWidth() - arg * 3) / 2;
        itemSize = width;

        lockView = view.findViewById(R.id.fotor_collage_bp_event_lock_view);
        // swallow all touches while the lock view is shown
        lockView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        setActive(false);

        // Started last because its callbacks use loadingContainer, viewPager and packsList, which
        // must already be looked up.
        loadPacks(true);
    }
}
