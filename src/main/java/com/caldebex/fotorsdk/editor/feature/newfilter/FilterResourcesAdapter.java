/*
 * Multi-type RecyclerView adapter for the filter list. Each FilterInfo's itemType picks one of
 * three registered providers: 0 for filter resources, 1 for spacers and 2 for ads. The resource
 * provider receives the source image, effects and download callback passed here, plus a
 * placeholder built from the source bitmap.
 */
package com.caldebex.fotorsdk.editor.feature.newfilter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.caldebex.fotorsdk.entity.FilterInfo;
import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.filter.EffectFilter;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;

public final class FilterResourcesAdapter extends MultipleItemRvAdapter<FilterInfo, BaseViewHolder> {

    private final BaseFilter.FilterCallback filterContext;
    private final Bitmap sourceBitmap;
    private final String sourceBitmapPath;
    private final EffectFilter defaultEffect;
    private final EffectFilter alternateEffect;
    private final BitmapDrawable placeholderDrawable;
    private final Function2<FilterInfo, Integer, Unit> downloadDelegate;

    public FilterResourcesAdapter(BaseFilter.FilterCallback filterContext, Bitmap sourceBitmap, String sourceBitmapPath, EffectFilter defaultEffect, EffectFilter alternateEffect, Function2<? super FilterInfo, ? super Integer, Unit> downloadDelegate) {
        // Starts with an empty mutable list; items are supplied later through the base adapter.
        super(new ArrayList<>());
        Intrinsics.checkNotNullParameter(filterContext, "filterContext");
        Intrinsics.checkNotNullParameter(sourceBitmap, "sourceBitmap");
        Intrinsics.checkNotNullParameter(sourceBitmapPath, "sourceBitmapPath");
        Intrinsics.checkNotNullParameter(downloadDelegate, "downloadDelegate");
        this.filterContext = filterContext;
        this.sourceBitmap = sourceBitmap;
        this.sourceBitmapPath = sourceBitmapPath;
        this.defaultEffect = defaultEffect;
        this.alternateEffect = alternateEffect;
        this.downloadDelegate = (Function2<FilterInfo, Integer, Unit>) downloadDelegate;

        // One placeholder drawable wraps the source bitmap and is shared by every resource row.
        placeholderDrawable = new BitmapDrawable(this.filterContext.getContext().getResources(), this.sourceBitmap);

        // Must run after the fields are assigned, because it triggers registerItemProvider, which
        // passes them to FilterResourceProvider.
        finishInitialize();
    }

    @Override
    protected int getViewType(FilterInfo t) {
        Intrinsics.checkNotNullParameter(t, "t");
        return t.itemType;
    }

    /**
     * Only reorders the backing list and sends no notification; NewFilterSortHelper.onMove
     * notifies the move itself. Out-of-range positions throw IndexOutOfBoundsException.
     */
    public final void swapItems(int fromPosition, int toPosition) {
        Collections.swap(getData(), fromPosition, toPosition);
    }

    @Override
    public void registerItemProvider() {
        this.mProviderDelegate.registerProvider(
                new FilterResourceProvider(filterContext, sourceBitmap, sourceBitmapPath, placeholderDrawable, defaultEffect, alternateEffect, downloadDelegate));
        this.mProviderDelegate.registerProvider(new FilterSpaceProvider());
        this.mProviderDelegate.registerProvider(new AdFilterProvider());
    }
}
