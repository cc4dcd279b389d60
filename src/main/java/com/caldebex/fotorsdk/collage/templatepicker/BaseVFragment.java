package com.caldebex.fotorsdk.collage.templatepicker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotorsdk.collage.R;
import com.caldebex.fotorsdk.collage.CollageHost;
import com.caldebex.fotorsdk.collage.entity.ui.TemplateCategory;
import com.caldebex.fotorsdk.collage.imagepicker.TemplateLoader;
import com.caldebex.fotorsdk.collage.params.TemplateParam;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.services.PluginService;
import com.caldebex.fotorsdk.store.db.entity.PurchasedPack;

import java.util.ArrayList;
import java.util.List;

/**
 * A template page of the template picker (classic or poster): a pager of template grids over the
 * categories of one plugin type, loaded off the main thread on the first onReady (and again after
 * a purchase or an update of a pack of that type). Picks go to the TemplateSelectionListener.
 */
public abstract class BaseVFragment extends BaseCollageFragment {

    /** Hears of the picker page's choices. */
    public interface TemplateSelectionListener {
        void onTemplateSelected(TemplateParam param, TemplateCategory category, BaseVFragment adapter);

        void onCategoryUpdated(TemplateCategory category, BaseVFragment adapter);

        /** The floating entry (ad) is shown while the grid rests and slides away while it scrolls. */
        void onAdVisibilityChanged(boolean visibility);

        default void setScrollIdle(boolean idle) {
            onAdVisibilityChanged(idle);
        }
    }

    /** Hears of a pack bought from a page. */
    public interface PackPurchaseListener {
        void onPackPurchased(PurchasedPack pack);
    }

    protected final RatioPickerHost ratioPicker;
    protected List<TemplateCategory> categories;
    protected ViewPager viewPager;
    protected View bottomBar;
    protected View loadingView;
    /** Only templates for the number of pictures already chosen are offered (set by onVisibilityChanged). */
    protected boolean pictureCountFilter;
    protected TemplateSelectionListener listener;
    protected PackPurchaseListener packPurchaseListener;
    protected PluginService pluginService;
    protected Lifecycle lifecycle;
    private boolean loading;

    public BaseVFragment(CollageHost host, RatioPickerHost ratioPicker) {
        super(host);
        this.ratioPicker = ratioPicker;
    }

    /** The plugin (store) type whose packs this page shows. */
    protected abstract String getPluginKey();

    public abstract int getTitleRes();

    /** Fills categoryList with the page's categories; runs off the main thread. */
    protected abstract void loadTemplates(Context context, List<TemplateCategory> categoryList);

    protected abstract Long getItemId(int pageIndex);

    protected void onItemLoaded(long itemId, boolean isFreviously) {
    }

    protected void onPageChanged(int position) {
    }

    @Override
    public View createView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.fotor_collage_template_picker_fragment, null);
        viewPager = contentView.findViewById(R.id.fotor_collage_template_picker_viewpager);
        bottomBar = contentView.findViewById(R.id.fotor_collage_template_picker_bottom_bar);
        loadingView = contentView.findViewById(R.id.fotor_collage_template_picker_loading);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }
        });
        return contentView;
    }

    /** The page is the picker's current one: its categories load the first time. */
    public void onReady() {
        getView();
        if (categories == null) {
            loadCategories();
        }
    }

    public void onHide() {
    }

    public void onVisibilityChanged(boolean visible) {
        pictureCountFilter = visible;
    }

    public void onOptionBarVisibilityChanged(boolean visible) {
    }

    /** On the main thread with the loaded categories. */
    public void onCategoriesLoaded(List<TemplateCategory> categoryList) {
        categories = categoryList;
        if (listener != null && categoryList != null && !categoryList.isEmpty()) {
            listener.onCategoryUpdated(categoryList.get(0), this);
        }
    }

    public boolean isLoaded() {
        return categories != null;
    }

    /** Shows the pager page whose item id (getItemId) is itemId, if there is one. */
    public void scrollToItem(long itemId) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            Long id = getItemId(i);
            if (id != null && id == itemId) {
                viewPager.setCurrentItem(i, true);
                return;
            }
        }
    }

    /** Drops the loaded categories and loads them again (after a pack of this type was bought). */
    public void reloadData() {
        categories = null;
        loadCategories();
    }

    public void resetState(boolean reload) {
        pictureCountFilter = false;
        if (reload && categories != null) {
            reloadData();
        }
    }

    public void onPackUpdated(PurchasedPack pack) {
        reloadData();
    }

    protected List<TemplateCategory> loadPluginCategories(Context context, PluginType type) {
        return new TemplateLoader().loadPluginCategories(type);
    }

    private void loadCategories() {
        if (loading) {
            return;
        }
        loading = true;
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        final Context appContext = context.getApplicationContext();
        new Thread(() -> {
            List<TemplateCategory> list = new ArrayList<>();
            try {
                loadTemplates(appContext, list);
            } catch (RuntimeException e) {
                list = null;
            }
            final List<TemplateCategory> result = list;
            new Handler(Looper.getMainLooper()).post(() -> {
                loading = false;
                onCategoriesLoaded(result);
            });
        }, "collage-templates").start();
    }

    public void setPluginService(PluginService pluginService) {
        this.pluginService = pluginService;
    }

    public void setTemplateSelectionListener(TemplateSelectionListener listener) {
        this.listener = listener;
    }

    public void setPackPurchaseListener(PackPurchaseListener listener) {
        this.packPurchaseListener = listener;
    }

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }
}
