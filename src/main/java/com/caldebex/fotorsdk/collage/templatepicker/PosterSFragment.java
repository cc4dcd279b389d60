/*
 * Builds the poster-pack page of the template picker. When categories arrive, onCategoriesLoaded
 * links each template to its category, makes one PosterGridPage per category and hands the pages
 * to the ViewPager through PosterPageAdapter. Each page shows its category's templates in a
 * three-column grid drawn by PosterGridAdapter, with thumbnails cached by template name and
 * pressed state. A tap builds a TemplateParam from the pack's feature pack and the template and
 * passes it to the listener. The pages list is the shared state: the pager adapter reads it by
 * position, and resetState walks it to restore each page's scroll.
 */
package com.caldebex.fotorsdk.collage.templatepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.caldebex.fotorsdk.collage.CollageHost;
import com.caldebex.fotorsdk.collage.CollageState;
import com.caldebex.fotorsdk.collage.R;
import com.caldebex.fotorsdk.collage.entity.Template;
import com.caldebex.fotorsdk.collage.entity.ui.TemplateCategory;
import com.caldebex.fotorsdk.collage.entity.ui.TemplateInfo2;
import com.caldebex.fotorsdk.collage.params.TemplateParam;
import com.caldebex.fotorsdk.collage.utils.ImageMemoryCache;
import com.caldebex.fotorsdk.collage.utils.TemplateThumbnailCreator;
import com.caldebex.fotorsdk.paid.PaidResourcesList;
import com.caldebex.fotorsdk.plugins.PluginHost;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.store.utils.PluginTypeUtils;
import com.caldebex.fotorsdk.widget.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Poster (magazine) template page of the template picker: one grid page per installed poster
 * pack; a template keeps its own ratio. The page of a pack is found by its pack id (getItemId).
 */
public class PosterSFragment extends BaseVFragment {

    /**
     * Shared cache; the key holds the template name and the state, so a template's normal and
     * pressed thumbnails are stored apart.
     */
    private final ImageMemoryCache thumbnailCache = ImageMemoryCache.getInstance();
    /**
     * Kept in category order, so pager position n is pages.get(n), and each page's index equals
     * its category's index.
     */
    private final List<PosterGridPage> pages = new ArrayList<>();
    private CirclePageIndicator pageIndicator;

    public PosterSFragment(CollageHost host, RatioPickerHost ratioPicker) {
        super(host, ratioPicker);
    }

    @Override
    protected String getPluginKey() {
        return PluginTypeUtils.posterCollageTypeId;
    }

    @Override
    public int getTitleRes() {
        return R.string.fotor_collage_template_poster;
    }

    @Override
    protected void loadTemplates(Context context, List<TemplateCategory> categoryList) {
        // Adds only the poster-type plugins' categories to the list it is given and leaves the
        // entries already there.
        categoryList.addAll(loadPluginCategories(context, PluginType.COLLAGE_TMP_POSTER));
    }

    @Override
    protected Long getItemId(int pageIndex) {
        // Gives null rather than throwing when categories are not loaded or the index is past the
        // end; with 3 categories, pageIndex 3 gives null.
        return categories != null && pageIndex < categories.size() ? categories.get(pageIndex).getPackID() : null;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        View contentView = super.createView(inflater);
        // The indicator is looked up here, so onCategoriesLoaded must run after createView or
        // pageIndicator is still null.
        pageIndicator = contentView.findViewById(R.id.fotor_collage_template_viewpager_indicator);
        return contentView;
    }

    @Override
    public void onCategoriesLoaded(List<TemplateCategory> categoryList) {
        super.onCategoriesLoaded(categoryList);
        // A null list keeps the earlier pages and adapter, but the loading view below is hidden
        // either way.
        if (categoryList != null) {
            pages.clear();
            for (int i = 0; i < categoryList.size(); i++) {
                TemplateCategory category = categoryList.get(i);
                // The back reference is needed later: the grid adapter reads info.category for the
                // pack id and the plugin when it draws a cell.
                for (TemplateInfo2 info : category.getTemplateInfos()) {
                    info.category = category;
                }
                pages.add(new PosterGridPage(host, category, i));
            }
            // A new adapter on each load makes the pager drop the pages of the old list.
            viewPager.setAdapter(new PosterPageAdapter());
            pageIndicator.setViewPager(viewPager);
            // One pack shows no dots: 1 page gives GONE, 2 or more give VISIBLE.
            pageIndicator.setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);
        }
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void resetState(boolean reload) {
        super.resetState(reload);
        for (PosterGridPage page : pages) {
            // restoreScroll also calls notifyDataSetChanged, so every grid redraws its current and
            // pro marks after the reset.
            page.restoreScroll();
        }
    }

    private class PosterPageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A page keeps its view between destroyItem and instantiateItem, and the view may
            // still sit in an earlier parent; it is detached first because addView throws for a
            // child that already has a parent.
            PosterGridPage page = pages.get(position);
            View view = page.getView();
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            page.onAttached();
            // The first visible position saved by destroyItem is restored once the view is back in
            // the container.
            page.restoreScroll();
            // The page itself is the key object; isViewFromObject matches it to its view by
            // identity.
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            PosterGridPage page = (PosterGridPage) object;
            // Saved before removal, while the grid still reports its positions.
            page.saveScroll();
            container.removeView(page.getView());
            page.onDetach();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return ((PosterGridPage) object).getView() == view;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pages.get(position).category.getName();
        }
    }

    /** The templates of one poster pack in a grid; a tap picks the template at its own ratio. */
    private class PosterGridPage extends PageFragment {
        private GridView gridView;
        private int firstVisible;

        PosterGridPage(CollageHost host, TemplateCategory category, int index) {
            super(host, category, index);
        }

        @Override
        public View createView(LayoutInflater inflater) {
            // Inflated with no parent because the pager adapter adds the view to its container
            // later.
            View view = inflater.inflate(R.layout.fotor_collage_template_picker_classic_gridview, null);
            gridView = view.findViewById(R.id.fotor_collage_template_classic_gridview);
            gridView.setNumColumns(3);
            gridView.setOnScrollListener(new android.widget.AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
                    if (listener != null) {
                        // Passes true only for SCROLL_STATE_IDLE; touch scrolling and flinging
                        // both pass false.
                        listener.setScrollIdle(scrollState == SCROLL_STATE_IDLE);
                    }
                }

                @Override
                public void onScroll(android.widget.AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
            // The adapter field comes from PageFragment; saveScroll, restoreScroll and onItemClick
            // use it, and it stays null until this view is made.
            adapter = new PosterGridAdapter(category.getTemplateInfos());
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(this);
            return view;
        }

        @Override
        public void saveScroll() {
            if (gridView != null) {
                // Keeps only the first visible position, not the pixel offset inside that row, so
                // a restore can land up to part of a row off.
                firstVisible = gridView.getFirstVisiblePosition();
            }
        }

        @Override
        public void restoreScroll() {
            if (gridView != null) {
                gridView.setSelection(firstVisible);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TemplateInfo2 info = adapter.getItem(position);
            TemplateParam param = new TemplateParam();
            // The category's plugin must be a PluginHost here, or this cast throws
            // ClassCastException.
            param.setFeaturePack(((PluginHost) category.getRefPlugin()).getFeaturePack().copy());
            param.setTemplate(new Template(info.getTemplate()));
            if (listener != null) {
                listener.onTemplateSelected(param, category, PosterSFragment.this);
            }
            // Redraws the cells so each recomputes its selected state against
            // CollageState.templateParam.
            adapter.notifyDataSetChanged();
        }
    }

    private class PosterGridAdapter extends TemplateItemAdapter {
        PosterGridAdapter(List<TemplateInfo2> templates) {
            super(templates);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.fotor_collage_template_picker_classic_grid_item, parent, false);
            }
            TemplateInfo2 info = getItem(position);
            Template template = info.getTemplate();
            // Cells are compared by template name, so templates with the same name in two packs
            // both show as current.
            boolean current = CollageState.templateParam != null
                    && template.getName().equals(CollageState.templateParam.getTemplate().getName());
            ImageView icon = convertView.findViewById(R.id.fotor_collage_template_icon_view);
            // The current template gets the pressed thumbnail, the others the normal one.
            icon.setImageBitmap(thumbnail(info, current));
            icon.setSelected(current);
            // Depends on info.category having been set in onCategoriesLoaded; without it this line
            // throws NullPointerException.
            boolean paid = PaidResourcesList.getInstance().isPaidPack(info.category.getPackID());
            convertView.findViewById(R.id.fotor_collage_template_pro_mark).setVisibility(paid ? View.VISIBLE : View.GONE);
            return convertView;
        }

        private Bitmap thumbnail(TemplateInfo2 info, boolean pressed) {
            Template template = info.getTemplate();
            // A template named "p1" gives the key "p1_poster_pressed" or "p1_poster_default".
            String key = template.getName() + (pressed ? "_poster_pressed" : "_poster_default");
            Bitmap bitmap = thumbnailCache.get(key);
            // A recycled bitmap left in the cache counts as missing and is built again.
            if (bitmap == null || bitmap.isRecycled()) {
                // 96 dp in pixels; at density 2.0 that is 192.
                int size = (int) (context.getResources().getDisplayMetrics().density * 96);
                bitmap = TemplateThumbnailCreator.createThumbnail(context, template, info.category.getRefPlugin(),
                        pressed ? TemplateThumbnailCreator.ThumbnailState.PRESSED : TemplateThumbnailCreator.ThumbnailState.NORMAL,
                        -1, size, template.getRatio());
                // A failed build is not cached, so the next draw tries again; until then the cell
                // gets a null bitmap.
                if (bitmap != null) {
                    thumbnailCache.put(key, bitmap);
                }
            }
            return bitmap;
        }
    }
}
