/*
 * Builds a horizontal strip of effect thumbnails drawn on the picture of the slot being edited.
 * initViews starts an FxEffectPackLoader, whose callback flattens the packs into one effect list
 * and an effect-to-pack map. setSourceBitmap supplies the picture, and bindAdapter builds the
 * CollageEffectAdapter only once both the effects and the picture are present, whichever arrives
 * last. setEffectInfo and showSelection keep the highlight in step with the picture's current
 * effect. release detaches the loader callback and releases the adapter.
 */
package com.caldebex.fotorsdk.collage;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.collage.adapter.CollageEffectAdapter;
import com.caldebex.fotorsdk.collage.widget.SlotEffectListener;
import com.caldebex.fotorsdk.editor.feature.entity.EffectPackInfo;
import com.caldebex.fotorsdk.editor.feature.fxeffect.EffectDataWrapper;
import com.caldebex.fotorsdk.editor.feature.fxeffect.loader.FxEffectPackLoader;
import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.plugins.PackDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The effects of the installed effect packs in a strip, shown on the picture of the slot being
 * edited: a tap hands the effect, the slot and the effect's pack to the listener, which applies it
 * to that slot. The picture's current effect is the selected one.
 */
public class EffectsPanel extends CollagePanel {

    // Set from createView/initViews, which the base constructor runs before field initializers.
    private RecyclerView listView;
    private FxEffectPackLoader loader;
    private CollageEffectAdapter adapter;
    private List<EffectInfo> effects;
    /**
     * HashMap lookups depend on EffectInfo's equals and hashCode; each load replaces both this map
     * and the effects list.
     */
    private Map<EffectInfo, PackDataSource.AssetSource> effectPacks;
    private Bitmap sourceBitmap;
    private EffectInfo effectInfo;
    private SlotEffectListener listener;
    /**
     * Both stay -1 until the host sets them, so a tap before setSlotIndex reports slot -1 to the
     * listener.
     */
    private int imageId = -1;
    private int slotIndex = -1;

    public EffectsPanel(CollageViewHolder viewHolder, CollageHost host) {
        super(viewHolder, host);
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fotor_collage_effects_panel, null);
        listView = view.findViewById(R.id.fotor_collage_effects_list);
        listView.setLayoutManager(new LinearLayoutManager(viewHolder.getContext(), RecyclerView.HORIZONTAL, false));
        return view;
    }

    @Override
    protected void initViews() {
        loader = new FxEffectPackLoader(viewHolder.getContext(), pluginService);
        loader.setCallback(new FxEffectPackLoader.LoadCallback() {
            @Override
            public void onPacksLoaded(EffectDataWrapper data, boolean loaded) {
                // The loaded flag is ignored; any non-null data rebuilds the list.
                onEffectsLoaded(data);
            }

            @Override
            public void onLoadStart() {
            }
        });
        loader.requestLoad(false);
    }

    private void onEffectsLoaded(EffectDataWrapper data) {
        // On null data the previous effects and strip are left in place.
        if (data == null || listView == null) {
            return;
        }
        effects = new ArrayList<>();
        effectPacks = new HashMap<>();
        for (EffectPackInfo pack : data.effectPacks) {
            // A pack is skipped when it has no effects or its pluginRef is not an AssetSource,
            // because every listed effect must map to an AssetSource for the adapter and the
            // listener.
            if (pack.fxEffectInfos == null || !(pack.pluginRef instanceof PackDataSource.AssetSource)) {
                continue;
            }
            for (EffectInfo effect : pack.fxEffectInfos) {
                effects.add(effect);
                effectPacks.put(effect, (PackDataSource.AssetSource) pack.pluginRef);
            }
        }
        bindAdapter();
    }

    /** The strip is (re)built once both the effects and the slot's picture are known. */
    private void bindAdapter() {
        // Returns early until the effects, the picture and the list view are all present, so the
        // loader callback and setSourceBitmap may arrive in either order; whichever comes second
        // builds the strip.
        if (effects == null || sourceBitmap == null || listView == null) {
            return;
        }
        if (adapter != null) {
            // The old adapter is released before a new one replaces it, for example when another
            // slot's picture is set.
            adapter.release();
        }
        // The context is passed as a lambda that asks the view holder each time it is called.
        adapter = new CollageEffectAdapter(() -> viewHolder.getContext(), effects, effect -> effectPacks.get(effect), sourceBitmap);
        adapter.setOnEffectClickListener((index, effect) -> {
            // The highlight moves at once, before the listener applies the effect to the slot.
            adapter.setSelectedPosition(index);
            effectInfo = effect;
            if (listener != null) {
                listener.onEffectApplied(slotIndex, effect, effectPacks.get(effect));
            }
        });
        listView.setAdapter(adapter);
        showSelection();
    }

    private void showSelection() {
        // adapter is non-null only after bindAdapter ran, which needs effects to be set, so
        // effects is not null below.
        if (adapter == null) {
            return;
        }
        // Looks the effect up by equals first; when it is not in this list, selection falls back
        // to its id. With a null effect, -1 is handed to setSelectedPosition.
        int index = effectInfo == null ? -1 : effects.indexOf(effectInfo);
        if (index < 0 && effectInfo != null) {
            adapter.selectItemById(effectInfo.getId());
        } else {
            adapter.setSelectedPosition(index);
        }
    }

    public void setListener(SlotEffectListener listener) {
        this.listener = listener;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setSlotIndex(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    /** The picture's current effect (null: none), shown as the selected one. */
    public void setEffectInfo(EffectInfo effectInfo) {
        this.effectInfo = effectInfo;
        showSelection();
    }

    /** The slot's picture: the effect thumbnails are drawn on it. */
    public void setSourceBitmap(Bitmap bitmap) {
        // The same bitmap instance skips the rebuild, while any other instance rebuilds the whole
        // strip.
        if (bitmap != sourceBitmap) {
            sourceBitmap = bitmap;
            bindAdapter();
        }
    }

    @Override
    public void release() {
        if (loader != null) {
            // Detaches this panel from the loader before the reference is dropped.
            loader.setCallback(null);
            loader = null;
        }
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        listener = null;
        // effects and listView are kept, so after this bindAdapter does nothing until a new bitmap
        // is set.
        sourceBitmap = null;
        super.release();
    }
}
