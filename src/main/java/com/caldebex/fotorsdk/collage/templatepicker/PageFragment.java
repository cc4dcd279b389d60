package com.caldebex.fotorsdk.collage.templatepicker;

import android.widget.AdapterView;

import com.caldebex.fotorsdk.collage.CollageHost;
import com.caldebex.fotorsdk.collage.entity.ui.TemplateCategory;

/**
 * One grid page of a template pager: a slice of a category's templates. The pager keeps the page
 * and its view; saveScroll/restoreScroll keep the grid's position across a removal.
 */
public abstract class PageFragment extends BaseCollageFragment implements AdapterView.OnItemClickListener {

    protected final TemplateCategory category;
    protected int pageIndex;
    protected boolean proEnabled;
    protected TemplateItemAdapter adapter;

    public PageFragment(CollageHost host, TemplateCategory category, int index) {
        super(host);
        this.category = category;
        this.pageIndex = index;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setProEnabled(boolean proEnabled) {
        this.proEnabled = proEnabled;
    }

    /** The category's pack id, or the page index for a page of no category. */
    public long getItemId() {
        return category != null ? category.getPackID() : pageIndex;
    }

    public void saveScroll() {
    }

    public void restoreScroll() {
    }
}
