/*
 * Shows one button per background category in a RecyclerView and highlights the selected pack with
 * a border and the button's selected state. Categories are indexed by pack id in categoryMap,
 * rebuilt with viewHolders whenever setCategories runs. setSelectedPack replaces the selection and
 * rebinds every row; binding a selected pack from a plugin that is not built in can also clear a
 * new-install preference.
 */
package com.caldebex.fotorsdk.collage.bp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.collage.R;
import com.caldebex.fotorsdk.collage.entity.ui.BackgroundCategory;
import com.caldebex.fotorsdk.plugins.ExternalPack;
import com.caldebex.fotorsdk.plugins.PluginHost;
import com.caldebex.fotorsdk.preference.PreferenceUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    private List<BackgroundCategory> categories;
    private final Context context;
    private final LayoutInflater inflater;

    /**
     * Holds at most one entry, since setSelectedPack clears it before adding.
     */
    private final HashMap<Long, Boolean> selectedPacks;
    /**
     * Keeps the first holder bound for each pack id; it is emptied whenever the category map is
     * rebuilt.
     */
    private final Map<Long, CategoryViewHolder> viewHolders;
    /**
     * Pack id to category; if two categories share a pack id the later one wins.
     */
    private final Map<Long, BackgroundCategory> categoryMap;

    public CategoryAdapter(Context context, List<BackgroundCategory> categories) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        selectedPacks = new HashMap<>();
        viewHolders = new LinkedHashMap<>();
        categoryMap = new LinkedHashMap<>();
        setCategories(categories);
        // Ids are positions, so the same position always reports the same id.
        setHasStableIds(true);
    }

    private void buildCategoryMap() {
        // make category map
        categoryMap.clear();
        if (categories != null && categories.size() > 0) {
            for (BackgroundCategory category : categories) {
                long packId = category.getRefPlugin().getPackId();
                categoryMap.put(packId, category);
            }
        }
        viewHolders.clear();
    }

    /**
     * On the first call the caller's list is kept as is, so the caller's later changes to it show
     * here; afterwards the held list is emptied and refilled with the given elements.
     */
    private void setCategories(List<BackgroundCategory> list) {
        if (categories != null) {
            categories.clear();
            categories.addAll(list);
        } else {
            categories = list;
        }

        buildCategoryMap();
    }

    @Override public int getItemCount() {
        return categories.size();
    }

    @Override public long getItemId(int position) {
        return position;
    }

    public BackgroundCategory getCategory(int position) {
        return categories.get(position);
    }

    @Override public void onBindViewHolder(CategoryViewHolder holder, int position) {
        BackgroundCategory category = categories.get(position);

        if (category.getPackType() == BackgroundCategory.BackgroundPackType.EXTERNAL) {
            ExternalPack external = (ExternalPack)category.getRefPlugin();
        } else if (category.getPackType() == BackgroundCategory.BackgroundPackType.NORMAL) {
            // Only NORMAL packs get the plugin's drawable as the button background.
            PluginHost plugin = (PluginHost)category.getRefPlugin();
            Drawable background = plugin.getBackground();
            holder.button.setBackground(background);
        }
        holder.button.setTag(position);
        // Holders are recycled, so the selected state is reset before it is worked out again for
        // this category.
        holder.button.setSelected(false);

        long packId = category.getRefPlugin().getPackId();

        // cache holder
        CategoryViewHolder h = viewHolders.get(packId);
        // Only the first holder seen for a pack id is cached. The packId and border visibility
        // below are written to the holder being bound.
        if (h == null) { // 如果开始这个holder不存在
            viewHolders.put(packId, holder);
            h = holder;
        }
        holder.packId = packId;

        // A pack id missing from selectedPacks counts as unselected, for both the border and the
        // button.
        Boolean isSelect = selectedPacks.get(packId);
        holder.selectBorder.setVisibility(isSelect != null && isSelect ? View.VISIBLE : View.INVISIBLE);

        // The button's selected state is set only for NORMAL packs; other types keep the false set
        // above.
        if (category.getPackType() == BackgroundCategory.BackgroundPackType.NORMAL) {
            boolean select = isSelect != null ? isSelect : false;
            holder.button.setSelected(select);

            PluginHost host = (PluginHost)category.getRefPlugin();
            // Built-in plugins skip the preference check; for others, a selected pack with
            // isFontPackEnabled true has setEffectNewInstall written false, and this repeats on
            // every bind of that row.
            if (!(host instanceof PluginHost.BuiltIn)) {
                boolean newbee = PreferenceUtils.isFontPackEnabled(context, packId);
                // 清理enable状态。
                if (select && newbee) {
                    // clear isNew
                    PreferenceUtils.setEffectNewInstall(context, packId, false);
                }
            }
        }
    }

    @Override public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = R.layout.fotor_collage_pack_category_item;
        View view = inflater.inflate(layout, parent, false);
        return new CategoryViewHolder(view);
    }

    /**
     * Zero or a negative id clears the selection; for example setSelectedPack(0) leaves every
     * border hidden. All rows are rebound either way.
     */
    public void setSelectedPack(long packId) {
        selectedPacks.clear();
        if (packId > 0) {
            selectedPacks.put(packId, true);
        }
        notifyDataSetChanged();
    }

    /**
     * packId is written on each bind, so it always names the category last bound to this holder.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageButton button;
        public View selectBorder;
        public long packId;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            button = (ImageButton)itemView.findViewById(R.id.fotor_navigation_button);
            selectBorder = itemView.findViewById(R.id.fotor_collage_category_select_bord);
        }
    }
}
